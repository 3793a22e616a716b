/*
 * Receives requestMtu's code and mtu; mtu is null when the request never started.
 */
package com.dornenex.bluetooth.library.connect.response;

public interface BleMtuResponse {
    void onResponse(int code, Integer mtu);
}
