/*
 * Draws the points of a line series: a filled circle for each point but the last, and a bitmap
 * centred on the last one, or that bitmap and its target rectangle handed to an
 * OnLastRenderListener that draws instead. The bitmap is decoded once in the constructor through
 * loadBitmap, which downsamples images above 2500 pixels toward 50 by 50 with
 * calculateInSampleSize.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 折线点绘制为图片
 */
public class CGMShapeRender implements IShapeRender {

    /**
     * Null when decoding fails; the last point is then not drawn at all.
     */
    public Bitmap bitmap;
    public Context context;
    public OnLastRenderListener lastRenderListener;

    /**
     * 绘制图片自定义的渲染形状
     * @param context 上下文
     * @param drawableId 图片的资源id
     */
    public CGMShapeRender(Context context, int drawableId) {
        this.context = context;
        bitmap = loadBitmap(drawableId);
    }

    /**
     * 计算图片所未来的压缩比
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // Takes the smaller of the rounded height and width ratios: 200 by 120 gives ratios 4 and
        // 2 and returns 2; 60 by 60 rounds 1.2 to 1 and returns 1, so no downsampling.
        int inSampleSize = 1;
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smaller ratio as inSampleSize value
            inSampleSize = Math.min(heightRatio, widthRatio);
        }

        return inSampleSize;
    }

    public final Bitmap loadBitmap(int id) {
        /*load bitmap by decode resources*/
        BitmapFactory.Options options = new BitmapFactory.Options();
        /*设置成 true 不把图片解码到内存，只是得到图片大小*/
        options.inJustDecodeBounds = true;
        // This first pass only fills outWidth and outHeight, allocating no pixels.
        BitmapFactory.decodeResource(context.getResources(), id, options);

        /*inSampleSize 缩放比例修改内存使用*/
        int maxSize = options.outWidth * options.outHeight;
        int thredshold = 50 * 50;

        // Images of 2500 pixels or fewer are decoded at full size.
        if (maxSize > thredshold) {
            options.inSampleSize = calculateInSampleSize(options,
                    50, 50);
        }

        // The second pass decodes the pixels with the chosen inSampleSize.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), id, options);
    }

    /**
     * index is the point's position among total points; only index total - 1 gets the bitmap, its
     * rectangle sized by the bitmap and not by radius.
     */
    @Override
    public void renderShape(Canvas c, int index, int total, float cx, float cy, float radius, Paint paint) {

        /* render bitmap when drawing the last point.*/
        if (index == total - 1) {
            if (bitmap != null) {
                Rect srcRect = new Rect(0, 0, bitmap.getWidth(),
                        bitmap.getHeight());
                RectF desRect = new RectF();
                desRect.left = cx - bitmap.getWidth() / 2;
                desRect.top = cy - bitmap.getHeight() / 2;
                desRect.right = cx + bitmap.getWidth() / 2;
                desRect.bottom = cy + bitmap.getHeight() / 2;

                // A listener replaces the drawBitmap call entirely and receives the computed
                // rectangle.
                if (lastRenderListener != null) {
                    lastRenderListener.onLastRender(desRect, bitmap);
                } else {
                    c.drawBitmap(bitmap, srcRect, desRect, paint);
                }
            }
        } else {
            c.drawCircle(cx, cy, radius, paint);
        }
    }

    public void setOnLastRenderListener(OnLastRenderListener listener) {
        lastRenderListener = listener;
    }

    public interface OnLastRenderListener {
        /**
         * 绘制折线最后一个点
         * 可以由使用者代替drawBitmap
         * @param desRect bitmap在canvas的位置和大小
         * @param bitmap the bitmap for the last point
         */
        void onLastRender(RectF desRect, Bitmap bitmap);
    }
}
