/*
 * Handles picture files: it launches the camera to write a photo into a prepared file, lets the
 * user pick gallery images and copies them into a target directory on an RxJava io thread, builds
 * half-size JPEG thumbnails, checks image type from leading bytes and wipes the photo directory.
 * Results from both the capture and gallery flows reach the caller only through the
 * pictureListener field, so it should be set before either flow starts. prepareFile is the shared
 * step that creates parent directories and removes any old file at a destination path before
 * anything is written there.
 */
package com.norvefen.cgm.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norvefen.cgm.constant.ConstantsLibrary;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class PictureUtil {
    private static final String TAG = "PictureUtil";
    /**
     * Holds the registration made by the latest takePicture call; the result callback reads it to
     * unregister itself, so each new call replaces it.
     */
    public ActivityResultLauncher launcher;
    public PictureListener pictureListener;

    /**
     * 移除临时文件
     */
    public void clear() {
        // Removes the whole PHOTO_PATH tree, including the directory itself; later writes rely on
        // prepareFile to recreate it.
        File file = new File(ConstantsLibrary.PHOTO_PATH);
        deleteRecursively(file);
    }

    /**
     * Depth-first delete: children go first because File.delete fails on a non-empty directory.
     * Failed deletes are ignored, and a missing path is a no-op.
     */
    public final void deleteRecursively(@NonNull File dir) {
        if (!dir.exists()) {
            return;
        }
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && dir.listFiles().length > 0) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
            dir.delete();
        } else {
            dir.delete();
        }
    }

    /**
     * 选择图片
     */
    public void pickFromGallery(@NonNull AppCompatActivity activity, String pathPrefix, int maxSize) {
        // Opens a single-selection image picker. pathPrefix is joined to each file name by plain
        // concatenation, so it needs a trailing separator.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(false)
                .setMaxSelectNum(maxSize)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            List<File> sources = result.stream().map(localMedia -> new File(localMedia.getRealPath())).collect(Collectors.toList());
                            // No observeOn is applied, so both the copy and the
                            // onPickFromGallerySuccess call run on an io scheduler thread. A copy
                            // failure is only logged, and the listener is not called.
                            copyFiles(sources, pathPrefix).subscribeOn(Schedulers.io())
                                    .subscribe(this::handleResults, e -> Logger.e(TAG, "pickFromGallery ", e), this::onFinished);
                        }
                    }

                    private void handleResults(List<File> files) throws Exception {
                        if (getPictureListener() != null) {
                            getPictureListener().onPickFromGallerySuccess(files);
                        }
                    }

                    private void onFinished() throws Exception {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Reads the first 8 bytes and compares them with the signatures labelled below. Files shorter
     * than 8 bytes, missing files and read errors all yield false.
     */
    public static boolean isImageByHeader(File file) {
        if (null == file || !file.exists()) {
            return false;
        }
        try (InputStream is = new FileInputStream(file)) {
            byte[] header = new byte[8];
            int len = is.read(header, 0, 8);
            if (len < 8) {
                return false;
            }
            if (header[0] == (byte) 0xFF && header[1] == (byte) 0xD8) { // jpg /jpeg
                return true;
            } else if (header[0] == (byte) 0x89 && header[1] == (byte) 0x50 &&
                    header[2] == (byte) 0x4E && header[3] == (byte) 0x47) { // png
                return true;
            } else if (header[0] == (byte) 0x52 && header[1] == (byte) 0x49
                    && header[2] == (byte) 0x46) { // webp
                // The fourth byte must also match before the file counts as an image.
                if (header[3] != (byte) 0x46) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            Logger.e(TAG, "isImageByHeader", e);
        }
        return false;
    }

    /**
     * Copies the files one by one in 1 KB chunks and emits the whole list once at the end. The
     * first failing copy ends the stream with an error and leaves earlier copies on disk. Work
     * starts only on subscribe, on whatever scheduler the caller chooses.
     */
    public final Observable<List<File>> copyFiles(@NonNull List<File> sourceFiles, @NonNull String toDir) {
        return Observable.create(emitter -> {
            List<File> destinationFiles = new ArrayList<>();
            for (File file : sourceFiles) {
                // prepareFile deletes any existing file with that name, so two sources with the
                // same name leave only the later copy, listed twice.
                File destinationFile = prepareFile(toDir + file.getName());
                FileInputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    inputStream = new FileInputStream(file);
                    outputStream = new FileOutputStream(destinationFile);

                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, len);
                    }
                    inputStream.close();
                    outputStream.close();
                    destinationFiles.add(destinationFile);
                } catch (Exception e) {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    emitter.onError(e);
                    return;
                }
            }
            emitter.onNext(destinationFiles);
            emitter.onComplete();
        });
    }

    /**
     * concatMap keeps the thumbnails in source order, and they are gathered into one list that is
     * emitted after all are done.
     */
    public static Observable<List<File>> createThumbnail(@NonNull List<File> sourceFile) {
        return Observable.fromIterable(sourceFile).concatMap(PictureUtil::createThumbnail)
                .<List<File>>collect(ArrayList::new, List::add).toObservable();

    }

    public static Observable<File> createThumbnail(@NonNull File sourceFile) {
        return Observable.create(emitter -> {
            String filePath = sourceFile.getAbsolutePath();
            // The name is split on dots and only the first two parts are kept: photo.jpg becomes
            // photo_min.jpg, while a.b.jpg becomes a_min.b. A name without a dot throws here, and
            // Observable.create passes that to onError.
            String minFileName = sourceFile.getName().split("\\.")[0] + "_min." + sourceFile.getName().split("\\.")[1];
            String minFilePath = filePath.substring(0, filePath.lastIndexOf("/") + 1) + minFileName;
            File minFile = new File(minFilePath);

            File parentFile = minFile.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (minFile.exists()) {
                minFile.delete();
            }

            Bitmap minBitmap = decodeThumbnail(sourceFile);

            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(minFile);
                // Output is always JPEG at quality 80, whatever the source extension. If decoding
                // returned null, compress throws inside the try and the error goes to the emitter.
                minBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                fileOutputStream.close();
                emitter.onNext(minFile);
            } catch (Exception e) {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                emitter.onError(e);
            }
            emitter.onComplete();
        });
    }

    public static Bitmap decodeThumbnail(@NonNull File file) {
        // A sample size of 2 halves both dimensions, so a 4000x3000 source decodes to 2000x1500, a
        // quarter of the pixels.
        return decodeBitmap(file, 2);
    }

    public static Bitmap decodeBitmap(@NonNull File file, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Ensures the parent directory exists and removes any old file at the path. The file itself is
     * not created here; the caller or the camera app writes it.
     */
    public final File prepareFile(@NonNull String filePath) {
        File file = new File(filePath);
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

    private PictureListener getPictureListener() {
        return pictureListener;
    }

    public void setPictureListener(PictureListener listener) {
        this.pictureListener = listener;
    }

    public interface PictureListener {
        /**
         * 照片拍完后的回调，照片已存放在本地文件夹
         */
        void onTakePictureSuccess(File file);

        /**
         * 从图库选完照片后的回调，照片已经存放到本地
         */
        void onPickFromGallerySuccess(List<File> files);
    }

    /**
     * 拍照，照片会保存到PHOTO_PATH
     */
    public void takePicture(@NonNull AppCompatActivity activity) {
        takePicture(activity, ConstantsLibrary.PHOTO_PATH + File.separator);
    }

    /**
     * 拍照，照片会保存到指定目录
     */
    public void takePicture(@NonNull AppCompatActivity activity, String extraPath) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no app can handle the capture intent.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File file = prepareFile(extraPath + System.currentTimeMillis() + ".jpg");
            if (file != null) {
                // FileProvider.getUriForFile needs this authority to match a provider declared in
                // the manifest whose paths cover the file; otherwise it throws
                // IllegalArgumentException.
                String authority = activity.getPackageName().concat(".FileProvider1");
                Uri uri = FileProvider.getUriForFile(activity, authority, file);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Registering directly on the ActivityResultRegistry, without a lifecycle owner,
                // allows registration after onCreate but requires manual unregistration, which the
                // callback does once the result arrives.
                launcher = activity.getActivityResultRegistry().register("PictureUtil",
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            // Only a successful result notifies the listener; on cancel nothing
                            // reports the file path.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                if (pictureListener!=null){
                                    pictureListener.onTakePictureSuccess(file);
                                }
                            }
                            launcher.unregister();
                        });
                launcher.launch(takePictureIntent);
            }
        }
    }
}
