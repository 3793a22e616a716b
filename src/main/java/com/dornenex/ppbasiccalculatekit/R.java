package com.dornenex.ppbasiccalculatekit;

/**
 * The type R.
 */
public final class R {

    public R() {
    }
}
