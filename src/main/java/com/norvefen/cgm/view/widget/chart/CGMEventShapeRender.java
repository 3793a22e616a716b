/*
 * Draws a bitmap for each entry in place of a chart shape, choosing the image by the entry's index
 * in resourceIds. setData decodes every listed resource once, downsampled to the suitable size
 * (50×50 by default), and stores it in a static LRU cache keyed by resource id. renderShape then
 * only reads that cache. Because the cache is static and keyed only by id, a bitmap decoded at one
 * instance's size is reused by every other instance. Entries whose bitmap is not cached, whether
 * evicted or never decoded, draw nothing. setSuitableSize must therefore come before setData to
 * take effect.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.LruCache;

import java.util.List;

public class CGMEventShapeRender implements IShapeRender {
    public static final int GRAVITY_BOTTOM = 0;
    public static final int GRAVITY_CENTER = 1;

    /**
     * With the default sizeOf, capacity counts bitmaps (50), not bytes.
     */
    public static LruCache<Integer, Bitmap> bitmapCache = new LruCache<>(50);
    public List<Integer> resourceIds;
    public Context context;
    public int suitableWidth = 0;
    public int suitableHeight = 0;
    public int gravity = GRAVITY_BOTTOM;

    public CGMEventShapeRender(Context context) {
        this.context = context;
    }

    /**
     * @param options 该对象包含了图片的部分属性
     * @param reqWidth 所需图片压缩尺寸的最小宽度
     * @param reqHeight 所需图片压缩尺寸的最小高度
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int widthSampleSize = Math.round((float) width / (float) reqWidth);
            int heightSampleSize = Math.round((float) height / (float) reqHeight);
            //选择宽和高中最小的比例作为inSampleSize的比例,保证最终的图片大小大于所要求的值
            inSampleSize = Math.min(heightSampleSize, widthSampleSize);
        }
        return inSampleSize;
    }

    /*LRU中是否存在该图片的缓存*/
    public final boolean isCached(Integer id) {
        return getCachedBitmap(id) != null;
    }

    /*获取LRU中的缓存*/
    public final Bitmap getCachedBitmap(Integer id) {
        return bitmapCache.get(id);
    }

    public final Bitmap decodeBitmap(int id) {
        //图片加载配置信息类
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, which the sampling choice needs. The second
        // pass decodes the pixels.
        options.inJustDecodeBounds = true;//不加载图片
        BitmapFactory.decodeResource(context.getResources(), id, options);
        if (suitableWidth > 0 && suitableHeight > 0) {//已设置合适尺寸
            // Sampling starts only when the image's area exceeds the target area, so a tall narrow
            // image within that area is decoded at full size.
            if (options.outWidth * options.outHeight > suitableWidth * suitableHeight) {
                options.inSampleSize = calculateInSampleSize(options, suitableWidth, suitableHeight);
            }
        } else if (options.outWidth * options.outHeight > 50 * 50) {
            options.inSampleSize = calculateInSampleSize(options, 50, 50);
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), id, options);
    }

    /*将第一次使用的图片加入LRU中*/
    public final void cacheBitmap(Integer id, Bitmap bitmap) {
        bitmapCache.put(id, bitmap);
    }

    @Override
    public void renderShape(Canvas canvas, int index, int dataSetIndex, float x, float y, float innerRadius, Paint paint) {
        // index is the entry's position in its data set, so resourceIds must parallel the entries.
        if(resourceIds != null && index >= 0 && index < resourceIds.size()) {
            Bitmap bitmap = getCachedBitmap(resourceIds.get(index));
            if(bitmap != null) {
                // This changes the caller's shared paint to black.
                paint.setColor(Color.BLACK);
                Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                RectF dst = new RectF();
                // GRAVITY_BOTTOM puts the bitmap's bottom-centre on the point, so the image sits
                // above it. Any other gravity centres the image on the point.
                if(gravity == GRAVITY_BOTTOM) {
                    dst.left = x - bitmap.getWidth() / 2;
                    dst.top = y - bitmap.getHeight();
                    dst.right = x + bitmap.getWidth() / 2;
                    dst.bottom = y;
                } else {
                    dst.left = x - bitmap.getWidth() / 2;
                    dst.top = y - bitmap.getHeight() / 2;
                    dst.right = x + bitmap.getWidth() / 2;
                    dst.bottom = y + bitmap.getHeight() / 2;
                }
                canvas.drawBitmap(bitmap, src, dst, paint);
            }
        }
    }

    public void setData(List<Integer> resourceIds) {
        this.resourceIds = resourceIds;
        if(resourceIds == null) {
            return;
        }
        for (Integer id : resourceIds) {
            // Ids already cached, including by another instance, are not decoded again.
            if (!isCached(id)) {
                Bitmap bitmap = decodeBitmap(id);
                if (bitmap != null) {
                    cacheBitmap(id, bitmap);
                }
            }
        }
    }

    public void setSuitableSize(int width, int height) {
        this.suitableWidth = width;
        this.suitableHeight = height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

}
