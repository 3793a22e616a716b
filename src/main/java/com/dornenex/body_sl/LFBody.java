/*
 * Exposes one native routine that turns a BodyInput into a BodyOutput.
 */
package com.dornenex.body_sl;

import kotlin.jvm.JvmStatic;

public final class LFBody {
    public static final LFBody INSTANCE = new LFBody();

    @JvmStatic
    public static final native BodyOutput fun_getBodyFat_sl(BodyInput bodyfatIn);
}
