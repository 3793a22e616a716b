// Stand-in for MPAndroidChart's Transformer: maps chart values to pixels and back for one axis.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private final Matrix valueMatrix = new Matrix();
    private final Matrix matrix = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges shown in the content rectangle. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        // A zero range gives scale 1 here, while the library turns the resulting infinite scale
        // into 0.
        float sx = deltaX == 0f ? 1f : mViewPortHandler.contentWidth() / deltaX;
        float sy = deltaY == 0f ? 1f : mViewPortHandler.contentHeight() / deltaY;
        valueMatrix.setTranslate(-xChartMin, -yChartMin);
        valueMatrix.postScale(sx, -sy);
    }

    private Matrix full() {
        matrix.set(valueMatrix);
        matrix.postConcat(mViewPortHandler.getMatrixTouch());
        // The offset is fixed at the content's bottom-left; the library's offset matrix also
        // handles inverted axes.
        matrix.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
        return matrix;
    }

    public void pointValuesToPixel(float[] pts) {
        full().mapPoints(pts);
    }

    public void pathValueToPixel(Path path) {
        path.transform(full());
    }

    public void rectValueToPixel(RectF r) {
        full().mapRect(r);
    }

    public void pixelsToValue(float[] pixels) {
        Matrix inv = new Matrix();
        full().invert(inv);
        inv.mapPoints(pixels);
    }

    public MPPointD getPixelForValues(float x, float y) {
        float[] p = {x, y};
        pointValuesToPixel(p);
        return MPPointD.getInstance(p[0], p[1]);
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        float[] p = {x, y};
        pixelsToValue(p);
        return MPPointD.getInstance(p[0], p[1]);
    }
}
