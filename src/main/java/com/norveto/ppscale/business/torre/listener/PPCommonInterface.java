/*
 * A single callback carrying a boxed Boolean result, which may therefore be null.
 */
package com.norveto.ppscale.business.torre.listener;

public interface PPCommonInterface {
    void onResult(Boolean result);
}
