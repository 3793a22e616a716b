/*
 * Draws one fixed icon centered on each chart point it is asked to render. The drawable is decoded
 * once in the constructor, down-sampled when its area exceeds 80 x 80 pixels, and the same bitmap
 * is reused for every point whatever its position.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.DrawableRes;

public class BgInputShapeRenderer implements IShapeRenderer {

    private Context mContext;

    private Bitmap mBitmap;

    private static final int SUITABLE_WIDTH = 80;
    private static final int SUITABLE_HEIGHT = 80;
    private static final int SUITABLE_SIZE = SUITABLE_WIDTH * SUITABLE_HEIGHT;

    public BgInputShapeRenderer(Context context, @DrawableRes int resId) {
        mContext = context;
        mBitmap = getCompressedBitmap(resId);
    }

    @Override
    public void renderShape(Canvas c, int position, float cx, float cy, Paint paint) {
        // A resource that fails to decode leaves the bitmap null, and then nothing is drawn;
        // position and paint are not used.
        if (mBitmap != null) {
            Bitmap scaledBitmap = mBitmap;
            // Half sizes use integer division, so a 45 px wide bitmap is shifted left by 22.
            c.drawBitmap(scaledBitmap, cx - scaledBitmap.getWidth() / 2, cy - scaledBitmap.getHeight() / 2, null);
        }
    }

    private Bitmap getCompressedBitmap(@DrawableRes int resId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(mContext.getResources(), resId, options);

        // The test is on area, so a 100 x 60 image (6000 px) is decoded at full size though it is
        // wider than 80.
        if (options.outWidth * options.outHeight > SUITABLE_SIZE) {
            options.inSampleSize = BgInputShapeRenderer.calculateInSampleSize(options, SUITABLE_WIDTH, SUITABLE_HEIGHT);
        }

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(mContext.getResources(), resId, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
}
