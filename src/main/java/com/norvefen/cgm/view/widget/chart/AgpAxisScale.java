package com.norvefen.cgm.view.widget.chart;

public final class AgpAxisScale {

    /**
     * Defaults the top of the scale to 350 for mg/dL and 19.4 for mmol/L.
     */
    public static float warp(float v, boolean isMgdlUnit) {
        float algoMax = isMgdlUnit ? 350f : 19.4f;
        return warp(v, isMgdlUnit, algoMax);
    }

    public static float[] warpArray(float[] arr, boolean isMgdlUnit) {
        if (arr == null) return null;
        float[] out = new float[arr.length];
        for (int i = 0; i < arr.length; i++) {
            out[i] = warp(arr[i], isMgdlUnit);
        }
        return out;
    }

    /**
     * Piecewise linear scale: values up to the low threshold take the bottom 30% of the axis,
     * values between the threshold and algoMax take the remaining 70%.
     */
    public static float warp(float v, boolean isMgdlUnit, float algoMax) {
        // Output stays within 0..algoMax, and algoMax must be above the threshold. Example in
        // mmol/L with algoMax 19.4: 3.9 maps to 5.82 and 10 maps to about 11.16.
        float lth = isMgdlUnit ? 70f : 3.9f;
        if (v <= 0f) return 0f;

        float warped;
        if (v <= lth) {
            warped = 0.3f * (v / lth);
        } else if (v >= algoMax) {
            return algoMax;
        } else {
            warped = 0.3f + 0.7f * ((v - lth) / (algoMax - lth));
        }
        return warped * algoMax;
    }
}
