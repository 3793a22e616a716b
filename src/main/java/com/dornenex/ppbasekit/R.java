package com.dornenex.ppbasekit;

/**
 * The type R.
 */
public final class R {

    public R() {
    }
}
