/*
 * Turns text into a monochrome dot matrix: it draws the text in black on a white bitmap of width x
 * height, sets the text size to the height, then reads the pixels row by row into a string of
 * width*height '1' or '0' characters. The bitmap is recycled before returning, so the string is
 * the only result.
 */
package com.norveto.ppscale.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ImageUtilLorre {

    /**
     * 把文字画到 width x height 的单色画布上（左起 x 偏移 offsetX，垂直居中），逐行输出点阵，深色为 1
     */
    public static String bitmapToBinary(String text, int width, int height, int offsetX) {
        if (text == null || width <= 0 || height <= 0) {
            return "";
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(height);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // FontMetrics.top is negative, so (height - bottom - top) / 2 centres the glyph box
        // vertically; for example, height 16 with top -15 and bottom 4 gives a baseline of 13.5.
        canvas.drawText(text, offsetX, (height - fm.bottom - fm.top) / 2, paint);
        StringBuilder sb = new StringBuilder(width * height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                // Gray is a 30/59/11 weighted luminance, and anything below 128 counts as a dark
                // dot, so anti-aliased edge pixels fall on whichever side of the threshold they
                // reach.
                int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                sb.append(gray < 128 ? '1' : '0');
            }
        }
        bitmap.recycle();
        return sb.toString();
    }
}
