// Stand-in for MPAndroidChart's ViewPortHandler: the chart's content rectangle and its pan/zoom state.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;
    private float scaleX = 1f, scaleY = 1f, transX, transY;
    private float maxScaleX = Float.MAX_VALUE, maxScaleY = Float.MAX_VALUE;

    public void setChartDimens(float width, float height) {
        float l = offsetLeft(), t = offsetTop(), r = offsetRight(), b = offsetBottom();
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(l, t, r, b);
    }

    public boolean hasChartDimens() {
        return mChartWidth > 0 && mChartHeight > 0;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
        limit();
    }

    public float offsetLeft() { return mContentRect.left; }
    public float offsetRight() { return mChartWidth - mContentRect.right; }
    public float offsetTop() { return mContentRect.top; }
    public float offsetBottom() { return mChartHeight - mContentRect.bottom; }
    public float contentLeft() { return mContentRect.left; }
    public float contentRight() { return mContentRect.right; }
    public float contentTop() { return mContentRect.top; }
    public float contentBottom() { return mContentRect.bottom; }
    public float contentWidth() { return mContentRect.width(); }
    public float contentHeight() { return mContentRect.height(); }
    public RectF getContentRect() { return mContentRect; }
    public float getChartWidth() { return mChartWidth; }
    public float getChartHeight() { return mChartHeight; }

    public MPPointF getContentCenter() {
        return MPPointF.getInstance(mContentRect.centerX(), mContentRect.centerY());
    }

    public boolean isInBoundsTop(float y) { return mContentRect.top <= y + 1f; }
    public boolean isInBoundsBottom(float y) { return mContentRect.bottom >= y - 1f; }
    public boolean isInBoundsLeft(float x) { return mContentRect.left <= x + 1f; }
    public boolean isInBoundsRight(float x) { return mContentRect.right >= x - 1f; }
    public boolean isInBoundsX(float x) { return isInBoundsLeft(x) && isInBoundsRight(x); }
    public boolean isInBoundsY(float y) { return isInBoundsTop(y) && isInBoundsBottom(y); }
    public boolean isInBounds(float x, float y) { return isInBoundsX(x) && isInBoundsY(y); }

    public float getScaleX() { return scaleX; }
    public float getScaleY() { return scaleY; }
    public float getTransX() { return transX; }
    public float getTransY() { return transY; }

    /**
     * A zero maximum becomes 1 here, which locks the zoom, while the library treats 0 as no limit.
     */
    public void setMaximumScaleX(float max) { maxScaleX = Math.max(1f, max); limit(); }
    public void setMaximumScaleY(float max) { maxScaleY = Math.max(1f, max); limit(); }

    /** Multiplies the zoom by the factors, keeping the pixel (x, y) in place. */
    public void zoom(float factorX, float factorY, float x, float y) {
        // The zoom is applied at once here, while the library's zoom only returns a matrix for the
        // chart to refresh with.
        float oldX = scaleX, oldY = scaleY;
        scaleX *= factorX;
        scaleY *= factorY;
        clampScale();
        float px = x - mContentRect.left, py = y - mContentRect.bottom;
        transX = px - (px - transX) * scaleX / oldX;
        transY = py - (py - transY) * scaleY / oldY;
        limit();
    }

    public void resetZoom() {
        scaleX = scaleY = 1f;
        transX = transY = 0f;
    }

    public void translate(float dx, float dy) {
        transX += dx;
        transY += dy;
        limit();
    }

    public boolean canScrollX() {
        return scaleX > 1f;
    }

    private void clampScale() {
        scaleX = Math.max(1f, Math.min(maxScaleX, scaleX));
        scaleY = Math.max(1f, Math.min(maxScaleY, scaleY));
    }

    private void limit() {
        clampScale();
        float w = mContentRect.width(), h = mContentRect.height();
        transX = Math.min(0f, Math.max(-(w * scaleX - w), transX));
        transY = Math.max(0f, Math.min(h * scaleY - h, transY));
    }

    /** Content-relative zoom and pan: x' = x * scaleX + transX, with y measured upwards from the content bottom. */
    public Matrix getMatrixTouch() {
        // A fresh matrix is built on each call, so changes to it leave the zoom untouched; the
        // library hands out its own touch matrix instance.
        Matrix m = new Matrix();
        m.setScale(scaleX, scaleY);
        m.postTranslate(transX, transY);
        return m;
    }
}
