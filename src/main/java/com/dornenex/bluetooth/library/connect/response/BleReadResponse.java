/*
 * Receives read's code and bytes; data is null when the read never started.
 */
package com.dornenex.bluetooth.library.connect.response;

public interface BleReadResponse {
    void onResponse(int code, byte[] data);
}
