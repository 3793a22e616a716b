/*
 * Reads an image file and returns it as Base64 JPEG text. The file size in whole megabytes, read
 * before decoding, decides whether getScaleBitmap shrinks the bitmap and which JPEG quality is
 * used. getScaleBitmap keeps the aspect ratio and makes the shorter side SCALE_THRESH pixels.
 */
package com.norvefen.customer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

public class PictureUtil {
    private static int SCALE_THRESH = 1080;

    public static String fileToBase64(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) return null;
        FileInputStream fis = null;
        int mb;
        try {
            fis = new FileInputStream(fileUrl);
            // For a freshly opened file this is its byte count; integer division floors, so a 5.9
            // MB file counts as 5 and is left unscaled.
            mb = fis.available()/(1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(fis);
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(fis);
        closeQuietly(fis);
        if (mb > 5) {
            bitmap = getScaleBitmap(bitmap);
        }
        if (bitmap != null) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (mb > 5) {
                    // Since mb > 5, mb / 5 is at least 1: 12 MB gives quality 50, while 7 MB still
                    // gives 100.
                    int quality = 100 / (mb / 5);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                }
                byte[] imageBytes = baos.toByteArray();
                return Base64.encodeToString(imageBytes, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private static void closeQuietly(FileInputStream fis) {
        if (fis == null) return;
        try {
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap getScaleBitmap(Bitmap inputBitmap) {
        if (inputBitmap == null) return null;
        Bitmap bitmap  = null;
        int w = inputBitmap.getWidth();
        int h = inputBitmap.getHeight();
        int minSide = Math.min(w, h);
        // For a 2160x4000 bitmap, scale is 0.5 and the result is 1080x2000.
        float scale = SCALE_THRESH / (float) minSide;
        int maxLength = SCALE_THRESH;
        // Square bitmaps take this branch because w equals minSide.
        if (minSide == w) {
            maxLength = (int) (h * scale);
            if (minSide > SCALE_THRESH) {
                bitmap  = Bitmap.createScaledBitmap(inputBitmap, SCALE_THRESH,maxLength , true);
            } else {
                // Bitmaps whose shorter side is at most SCALE_THRESH are returned as the same
                // object.
                bitmap = inputBitmap;
            }
        } else {
            maxLength = (int) (w * scale);
            if (minSide > SCALE_THRESH) {
                bitmap  = Bitmap.createScaledBitmap(inputBitmap, maxLength, SCALE_THRESH, true);
            } else {
                bitmap = inputBitmap;
            }
        }
        return bitmap;
    }
}
