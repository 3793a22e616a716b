/*
 * Draws a data point as a bitmap from a drawable resource instead of a circle. The constructor
 * decodes the resource once, downsampled when its pixel area exceeds 80 by 80. renderShape then
 * centers that cached bitmap on the point's pixel position and ignores the index, count, radius
 * and paint it is given.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BgInputShapeRender implements IShapeRender {

    public Bitmap bitmap;
    public Context context;

    /**
     * Returns the decode sample factor as the smaller of the two rounded ratios of actual to
     * requested size. For a 200 x 160 image and 80 x 80, the ratios round to 3 and 2, so 2 is
     * returned; an image no larger than requested gives 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = Math.round((float) height / (float) reqHeight);
            int halfWidth = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(halfHeight, halfWidth);
        }
        return inSampleSize;
    }

    /**
     * context is assigned before loadBitmap runs, because loadBitmap reads resources through it.
     */
    public BgInputShapeRender(Context c, int imageResId){
        this.context = c;
        bitmap = loadBitmap(imageResId);
    }

    public final Bitmap loadBitmap(int imageResId){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag the first decode only fills outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(),imageResId,options);
        // The test is on pixel area, so a 100 x 100 image (10000 > 6400) is sampled, but 1.25
        // rounds to a factor of 1 and the image stays full size.
        if (options.outWidth * options.outHeight > (80 * 80)){
            options.inSampleSize = calculateInSampleSize(options, 80, 80);
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(),imageResId,options);
    }

    @Override
    public void renderShape(Canvas c, int index, int totalCount, float posX, float posY,
                            float circleRadius, Paint renderPaint) {
        if (bitmap != null){
            // Integer halving centers the bitmap, so an odd width leaves it half a pixel off.
            c.drawBitmap(bitmap,posX - bitmap.getWidth() / 2, posY - bitmap.getHeight() / 2, null);
        }
    }
}
