// Stand-in for the Aliyun face/OCR SDK's MiscUtil: bitmap crop and scale.
package com.dtf.face.utils;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class MiscUtil {
    /** Crops to a rectangle given in fractions of the bitmap's size. */
    public static Bitmap cropBitmap(Bitmap src, RectF rect) {
        int w = src.getWidth();
        int h = src.getHeight();
        int left = Math.max(0, (int) (rect.left * w));
        int top = Math.max(0, (int) (rect.top * h));
        int right = Math.min(w, (int) (rect.right * w));
        int bottom = Math.min(h, (int) (rect.bottom * h));
        return Bitmap.createBitmap(src, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    /** Scales down so the longer side is at most maxSide. */
    public static Bitmap scaleBitmap(Bitmap src, int maxSide) {
        float scale = (float) maxSide / Math.max(src.getWidth(), src.getHeight());
        if (scale >= 1) {
            return src;
        }
        return Bitmap.createScaledBitmap(src, Math.round(src.getWidth() * scale), Math.round(src.getHeight() * scale), true);
    }
}
