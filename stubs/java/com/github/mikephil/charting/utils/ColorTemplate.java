// Stand-in for MPAndroidChart's ColorTemplate: the colour value meaning "no colour".
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int COLOR_NONE = 0x00000001;
}
