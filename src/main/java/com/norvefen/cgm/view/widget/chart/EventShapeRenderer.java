/*
 * Draws a per-point event icon on a scatter chart: setData gives a drawable resource id for each
 * point index, and the position-based renderShape draws that icon centered on the point. Decoded
 * icons are down-sampled toward 50 x 50 and kept in an LruCache shared by all instances and keyed
 * by resource id. The library's dataset-based renderShape draws nothing.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.LruCache;

import androidx.annotation.DrawableRes;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class EventShapeRenderer implements com.github.mikephil.charting.renderer.scatter.IShapeRenderer {
    private Context mContext;

    private static final int SUITABLE_WIDTH = 50;
    private static final int SUITABLE_HEIGHT = 50;
    private static final int SUITABLE_SIZE = SUITABLE_WIDTH * SUITABLE_HEIGHT;

    /**
     * LruCache counts each entry as size 1 by default, so at most five bitmaps are kept and the
     * least recently used is evicted first.
     */
    private static LruCache<Integer, Bitmap> memoryCache = new LruCache<>(5);

    /**
     * Resource ids indexed by chart point position, set through setData before the first render.
     */
    private List<Integer> mList;

    public EventShapeRenderer(Context context) {
        mContext = context;
    }

    public void renderShape(Canvas c, int position, float cx, float cy, Paint paint) {
        // A cache miss, such as an eviction when more than five ids are in use, decodes the icon
        // again and caches it.
        Bitmap mBitmap = get(mList.get(position));
        if (mBitmap == null) {
            mBitmap = getCompressedBitmap(mList.get(position));
            if (mBitmap != null) {
                put(mList.get(position), mBitmap);
            }
        }
        // An undecodable bitmap leaves this point without an icon.
        if (mBitmap != null) {
            // The whole bitmap is drawn with the given paint into a rect of its own size centered
            // on (cx, cy); a 50 px icon spans cx - 25 to cx + 25.
            Rect src = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            RectF dst = new RectF();
            dst.left = cx - mBitmap.getWidth() / 2;
            dst.top = cy - mBitmap.getHeight() / 2;
            dst.right = cx + mBitmap.getWidth() / 2;
            dst.bottom = cy + mBitmap.getHeight() / 2;
            c.drawBitmap(mBitmap, src, dst, paint);
        }
    }

    public void setData(List<Integer> list) {
        mList = list;
        // Duplicate ids are decoded once, since contains finds the first copy; an id that fails to
        // decode is retried on each render.
        for (int resId : list) {
            if (!contains(resId)) {
                Bitmap bitmap = getCompressedBitmap(resId);
                if (bitmap != null) {
                    put(resId, bitmap);
                }
            }
        }
    }

    private Bitmap getCompressedBitmap(@DrawableRes int resId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(mContext.getResources(), resId, options);

        // A 100 x 100 image (10000 px) passes this gate, and both ratios round(100 / 50) give 2,
        // so it decodes at 50 x 50.
        if (options.outWidth * options.outHeight > SUITABLE_SIZE) {
            options.inSampleSize = calculateInSampleSize(options, SUITABLE_WIDTH, SUITABLE_HEIGHT);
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

    @Override
    public void renderShape(Canvas canvas, IScatterDataSet dataSet, ViewPortHandler viewPortHandler, float posX, float posY, Paint renderPaint) {

    }

    private void put(Integer key, Bitmap value) {
        memoryCache.put(key, value);
    }

    private void remove(Integer key) {
        memoryCache.remove(key);
    }

    private Bitmap get(Integer key) {
        return memoryCache.get(key);
    }

    private boolean contains(Integer key) {
        // Goes through get, so checking an entry also marks it as most recently used.
        return get(key) != null;
    }

}
