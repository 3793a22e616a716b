/*
 * Write result, reported through BleResponse.onResponse with the code only.
 */
package com.dornenex.bluetooth.library.connect.response;

public interface BleWriteResponse extends BleResponse {
}
