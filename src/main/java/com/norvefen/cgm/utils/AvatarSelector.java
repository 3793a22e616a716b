/*
 * Drives picking an avatar image from the camera or the gallery, cropping it to a fixed square and
 * publishing the cropped file through avatarLiveData. The host activity must forward
 * onActivityResult and its save-state call here. A camera shot is cropped from imageUri, and a
 * gallery pick is first resolved to a file path and then cropped. A successful crop result sets
 * filePath and the LiveData value.
 */
package com.norvefen.cgm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.norvefen.androidbase.tool.ImageUtil;
import com.norvefen.cgm.R;

import java.io.File;

public class AvatarSelector {
    /**
     * These request codes are matched in onActivityResult; gallery results started with any other
     * code are not handled there.
     */
    public static final int CMD_CAMERA = 0;
    public static final int CMD_LIBRARY = 1;

    public final Activity activity;
    /**
     * Target of the camera shot and source for cropping. It is saved under "img_uri" so it
     * survives the activity being recreated while the camera app is open.
     */
    public Uri imageUri;
    public String filePath;

    public MutableLiveData<File> avatarLiveData = new MutableLiveData<>();

    public AvatarSelector(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("img_uri");
        }
    }

    public Uri getImageUri() {
        if (imageUri == null) {
            // Created lazily in the avatar directory with a .jpg name taken from the current
            // milliseconds, so each new capture gets a fresh file.
            imageUri = getTargetImageUri(activity, "FileProvider1");
        }
        return imageUri;
    }

    public void onSavedInstanceState(Bundle outState) {
        outState.putParcelable("img_uri", imageUri);
    }

    public MutableLiveData<File> getAvatarLiveData() {
        return avatarLiveData;
    }

    public static String getAvatarPath(Context context) {
        return FileManager.getDir(context, "avatar");
    }

    public static Uri getTargetImageUri(Context context, String authority) {
        return FileManager.getFileUri(context, getAvatarPath(context),
                System.currentTimeMillis() + ".jpg", authority);
    }

    public void pickFromGallery() {
        pickFromGallery(CMD_LIBRARY);
    }

    public void pickFromGallery(int requestCode) {
        Intent pickImageIntent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        // 设置可选的文件类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] minTypes = new String[]{"image/jpeg", "image/png"};
            pickImageIntent.putExtra(Intent.EXTRA_MIME_TYPES, minTypes);
        }
        activity.startActivityForResult(Intent.createChooser(pickImageIntent, activity.getString(R.string.pick_from_gallery)), requestCode);
    }

    public void takePhoto(Activity activity) {
        // Makes sure a target URI exists before the camera is launched with it.
        getImageUri();
        ImageUtil.takePhoto(activity, CMD_CAMERA, imageUri);
    }

    public void cropImageUri() {
        // Crops whatever imageUri holds at call time into a fixed-ratio 501x501 output.
        CropImage.activity(imageUri)
                .setFixAspectRatio(true)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setRequestedSize(501, 501)
                .start(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == CMD_CAMERA && resultCode == Activity.RESULT_OK) {
            // 拍照后裁剪
            cropImageUri();
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (result != null) {
                if (resultCode == Activity.RESULT_OK) {
                    filePath = result.getUriFilePath(activity, false);
                    Logger.i("AvatarSelector", "onActivityResult: " + filePath + ", uri" + imageUri);
                    // setValue must run on the main thread, which is where onActivityResult is
                    // called.
                    avatarLiveData.setValue(new File(filePath));
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Logger.e("AvatarSelector", "onActivityResult: ", result.getError());
                }
            }
        } else if (requestCode == CMD_LIBRARY && resultCode == Activity.RESULT_OK) {
            // 选择相册
            Uri photoUri = data.getData();
            String imagePath = ImageUtil.resolveImageUriToActual(activity, photoUri);
            if (!TextUtils.isEmpty(imagePath)) {
                imageUri = Uri.fromFile(new File(imagePath));
                // 裁剪图片
                cropImageUri();
                // Cleared after the crop starts, so the next takePhoto creates a new target
                // instead of reusing the gallery file's URI.
                imageUri = null;
            }
        }
    }

    public String getFilePath() {
        return filePath;
    }
}
