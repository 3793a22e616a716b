/*
 * Draws a bitmap icon as an entry's shape, either standing on the point with its bottom edge there
 * or centred on it. The icon is decoded once in the constructor and reduced when it is larger than
 * 50 by 50 pixels. The radius and paint given to renderShape are ignored.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.norvefen.cgm.R;

public class OutOfRangeAddRenderer implements IShapeRender {

    public static final int GRAVITY_BOTTOM = 0;
    public static final int GRAVITY_CENTER = 1;

    /**
     * GRAVITY_BOTTOM places the icon above the point; any other value centres it.
     */
    public int gravity = GRAVITY_BOTTOM;
    public final Bitmap icon;

    public OutOfRangeAddRenderer(Context context) {
        this.icon = decodeSampledBitmap(context, R.drawable.ic_out_of_range_add);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // For example, a 200 by 120 image gives ratios 4 and 2 (120 / 50 = 2.4 rounds to 2).
            // The sample size is then 2, and the image is decoded at about 100 by 60.
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }

        return inSampleSize;
    }

    public final Bitmap decodeSampledBitmap(Context context, int resId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        // The bounds-only pass fills outWidth and outHeight without decoding pixels. Only images
        // with more than 2500 pixels get a sample size.
        if (options.outWidth * options.outHeight > 50 * 50) {
            options.inSampleSize = calculateInSampleSize(options, 50, 50);
        }
        // Decode the actual bitmap
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    @Override
    public void renderShape(Canvas c, int set, int entry, float cx, float cy, float radius, Paint paint) {
        // A failed decode leaves icon null, and then no shape is drawn.
        if (this.icon == null) {
            return;
        }
        Rect from = new Rect(0, 0, icon.getWidth(), icon.getHeight());
        RectF to = new RectF();
        if (this.gravity == GRAVITY_BOTTOM) {
            to.left = cx - icon.getWidth() / 2f;
            to.top = cy - icon.getHeight();
            to.right = cx + icon.getWidth() / 2f;
            to.bottom = cy;
        }
        else {
            to.left = cx - icon.getWidth() / 2f;
            to.top = cy - icon.getHeight() / 2f;
            to.right = cx + icon.getWidth() / 2f;
            to.bottom = cy + icon.getHeight() / 2f;
        }
        Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        c.drawBitmap(icon, from, to, imagePaint);
    }

    public void setGravity(int gravity) {
        this.gravity =  gravity;
    }
}
