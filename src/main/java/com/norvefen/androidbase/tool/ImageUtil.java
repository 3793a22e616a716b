/*
 * Helps pick or capture an image, turn its Uri into a readable file path and shrink it to a JPEG.
 * takePhoto and chooseFromLib only launch the camera or gallery, and the image comes back in the
 * caller's onActivityResult. resolveImageUriToActual then gives a path that getSmallBitmap can
 * decode, copying the content into the cache directory when no existing file backs the Uri.
 * getCompressedFile samples the image down toward MAX_SIZE on each side and writes it at QUALITY
 * into a new file.
 */
package com.norvefen.androidbase.tool;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtil {

    /**
     * Used as both the requested width and the requested height, so sampling keeps both sides at
     * 1280 or more.
     */
    private static final int MAX_SIZE = 1280;
    /**
     * JPEG quality on the 0 to 100 scale used by Bitmap.compress.
     */
    private static final int QUALITY = 80;

    public static void takePhoto(Activity activity, int requestCode, Uri uri) {
        activity.startActivityForResult(getTakePhotoIntent(uri), requestCode);
    }

    public static void takePhoto(Fragment fragment, int requestCode, Uri uri) {
        fragment.startActivityForResult(getTakePhotoIntent(uri), requestCode);
    }

    public static void chooseFromLib(Activity activity, int requestCode) {
        activity.startActivityForResult(getChooseIntent(), requestCode);
    }

    public static void chooseFromLib(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getChooseIntent(), requestCode);
    }

    /**
     * The camera app writes the full-size image into uri, and the flags let it read and write that
     * Uri.
     */
    private static Intent getTakePhotoIntent(Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private static Intent getChooseIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * uri转为文件路径, 无法直接取得路径时复制到缓存目录; 失败返回null
     */
    public static String resolveImageUriToActual(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Any failure of the query, such as a provider without the DATA column, is treated the
        // same as getting no path.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            path = null;
        }
        // A reported path can point at a file that no longer exists or can't be reached, so the
        // code falls back to copying.
        if (path != null && new File(path).exists()) {
            return path;
        }
        File file = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null, and the cache file opened by the same try block is
            // left in place.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 按目标宽高采样解码图片
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // Doubling stops before either side would drop below its target, e.g. 4000x3000 with
        // 1280x1280: 2000x1500 passes, 1000x750 doesn't, so inSampleSize is 2. If the bounds can't
        // be read, the loop does not run and the second decode returns null.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static void compress(ByteArrayOutputStream baos, Bitmap bitmap, int quality) {
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
    }

    /**
     * 压缩图片到dir目录下, 图片无法解码时返回null
     */
    public static File getCompressedFile(String filePath, String dir) throws FileNotFoundException {
        // A file that cannot be decoded produces no output file.
        Bitmap bitmap = getSmallBitmap(filePath, MAX_SIZE, MAX_SIZE);
        if (bitmap == null) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Throws FileNotFoundException when dir does not exist or the file can't be created there.
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
