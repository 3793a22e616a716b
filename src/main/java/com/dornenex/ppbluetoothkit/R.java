package com.dornenex.ppbluetoothkit;

public final class R {

    public R() {
    }
}
