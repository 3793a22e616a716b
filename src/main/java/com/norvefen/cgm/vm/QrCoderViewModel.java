/*
 * Renders text as a square black-and-white QR bitmap with ZXing and can stamp a small image onto
 * its centre. getQrIcon runs the steps in order: it converts 224dp to pixels for the side length,
 * calls createQrBitmap, then lets overlayCenter draw the icon onto that same bitmap in place. If
 * encoding fails, createQrBitmap returns null, the overlay is skipped and callers receive null.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.utils.Logger;

import java.util.Hashtable;

public class QrCoderViewModel extends BaseViewModel {

    public QrCoderViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 将icon 画到二维码图片上
     *
     * @param source 原始二维码
     * @param icon   icon
     */
    public final void overlayCenter(Bitmap source, Bitmap icon) {
        if (source != null && icon != null) {
            // The icon is scaled to a fifth of each side. For a 560-pixel code it becomes 112 by
            // 112 and is drawn at (224, 224), covering about 4% of the area.
            int iconWidth = source.getWidth() / 5;
            int iconHeight = source.getHeight() / 5;
            Bitmap scaledIcon = Bitmap.createScaledBitmap(icon, iconWidth, iconHeight, true);
            int centerX = (source.getWidth() - scaledIcon.getWidth()) / 2;
            int centerY = (source.getHeight() - scaledIcon.getHeight()) / 2;

            // The Canvas draws into source itself, so source must be mutable; the bitmap built by
            // createQrBitmap is.
            Canvas canvas = new Canvas(source);
            canvas.drawBitmap(scaledIcon, centerX, centerY, null);
        }
    }

    /**
     * 获取二维码图片
     *
     * @param context context
     * @param content 二维码的内容
     * @param icon    二维码中央的缩略图
     * @return 二维码图片 bitmap
     */
    public Bitmap getQrIcon(Context context, String content, Bitmap icon) {
        float dp = 224.0F;
        Bitmap bitmap = createQrBitmap(content, DensityUtil.dip2px(context, dp));
        overlayCenter(bitmap, icon);
        return bitmap;
    }

    /**
     * 创建二维码图片
     *
     * @param content 内容
     * @param size    图片的边长
     */
    public final Bitmap createQrBitmap(String content, int size) {
        try {
            int[] pixels = new int[size * size];
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // Level H error correction lets the code still scan while the icon hides its centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A zero margin drops the white quiet zone, so the modules fill the whole bitmap.
            hints.put(EncodeHintType.MARGIN, 0);

            BitMatrix bitMatrix = new MultiFormatWriter().encode(
                    content, BarcodeFormat.QR_CODE, size, size, hints);
            for (int i = 0; i < size; ++i) {
                for (int j = 0; j < size; ++j) {
                    // Pixels are stored row by row, with i as the row and j as the column, so the
                    // matrix is read as get(j, i).
                    pixels[i * size + j] = bitMatrix.get(j, i) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);

            return bitmap;
        } catch (Exception e) {
            Logger.e("QrCoderViewModel", "createQrBitmap ", e);
            return null;
        }
    }

}
