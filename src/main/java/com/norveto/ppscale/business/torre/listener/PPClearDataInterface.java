/*
 * Reports whether a request to clear data on the scale succeeded or failed.
 */
package com.norveto.ppscale.business.torre.listener;

public interface PPClearDataInterface {
    void onClearSuccess();

    void onClearFail();
}
