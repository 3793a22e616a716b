/*
 * Lets a screen pick a food photo from the gallery or take one with the camera, and then upload it
 * to save a custom food entry. `pickFromGallery` and `takePhoto` hand the work to `PictureUtil`,
 * pointing it at `photoDirPath`. Results come back through the listener registered in the
 * constructor. There, thumbnails are built on an io thread and paired with their source files into
 * `PictureData` lists for `pictureLiveData`. `addCustomFood` chains two steps: the image upload,
 * then a library edit request that carries the returned image URL. It reports a single `Ret`
 * through `resultLiveData`.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.PictureData;
import com.norvefen.cgm.data.model.local.food.CustomeFood;
import com.norvefen.cgm.data.model.remote.request.food.EditUserDietCustomeLibRequest;
import com.norvefen.cgm.data.model.remote.response.food.EditUserDietResponse;
import com.norvefen.cgm.data.source.local.repository.UpLoadRepository;
import com.norvefen.cgm.data.source.local.repository.food.UserDietLibRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PictureUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EventAddCustomFoodViewModel extends BaseViewModel {
    private static final String TAG = "EventAddCustomFoodViewModel";
    /**
     * Ends with a separator, so `PictureUtil` receives a directory path; gallery picks and camera
     * captures both use it.
     */
    public final static String photoDirPath = ConstantsLibrary.PHOTO_PATH + File.separator + "Event" + File.separator;
    /**
     * Gets one value per `addCustomFood` run. The value always carries the `CustomeFood` that was
     * passed in, even on failure.
     */
    public MutableLiveData<Ret<CustomeFood>> resultLiveData = new MutableLiveData<>();
    public UserDietLibRepository userDietLibRepository;
    public UpLoadRepository upLoadRepository;
    public PictureUtil pictureUtil;
    /**
     * Each post replaces the whole list rather than adding to it; a camera capture posts a
     * one-element list.
     */
    public final MutableLiveData<List<PictureData>> pictureLiveData = new MutableLiveData<>();

    public EventAddCustomFoodViewModel(@NonNull Application application) {
        super(application);
        userDietLibRepository = new UserDietLibRepository();
        upLoadRepository = new UpLoadRepository();
        pictureUtil = new PictureUtil();
        // Set once here, so every gallery pick or camera capture started through this view model
        // reports back into `pictureLiveData`.
        pictureUtil.setPictureListener(new PictureUtil.PictureListener() {
            @Override
            public void onPickFromGallerySuccess(List<File> files) {
                // The thumbnail list is paired with `files` by index, so thumbnail `i` must belong
                // to file `i`, and there must be at least as many thumbnails as files.
                pictureUtil.createThumbnail(files)
                        .map(thumbnails -> {
                            List<PictureData> pictures = new ArrayList<>();
                            for (int i = 0; i < files.size(); i++) {
                                pictures.add(new PictureData(files.get(i).getAbsolutePath(), thumbnails.get(i).getAbsolutePath(), true));
                            }
                            return pictures;
                        }).subscribeOn(Schedulers.io())
                        .subscribe(this::postPictures,
                                throwable -> Logger.e(TAG, "createThumbnail ", throwable),
                                this::onGalleryComplete);
            }

            @Override
            public void onTakePictureSuccess(File temp) {
                // A capture yields a single temp file, so one thumbnail is built and paired with
                // it.
                pictureUtil.createThumbnail(temp).subscribeOn(Schedulers.io())
                        .subscribe(thumbnail -> postPicture(temp, thumbnail),
                                throwable -> Logger.e(TAG, "createThumbnail ", throwable),
                                this::onCaptureComplete);
            }

            private void postPicture(File srcFile, File thumbFile) throws Exception {
                List<PictureData> pictures = new ArrayList<>();
                pictures.add(new PictureData(srcFile.getAbsolutePath(), thumbFile.getAbsolutePath(), true));
                // `postValue` is needed because these callbacks run on the io scheduler, with no
                // `observeOn` to switch threads.
                pictureLiveData.postValue(pictures);
            }

            private void postPictures(List<PictureData> pictures) throws Exception {
                pictureLiveData.postValue(pictures);
            }

            private void onCaptureComplete() throws Exception {
            }

            private void onGalleryComplete() throws Exception {
            }
        });
    }

    public void addCustomFood(File photo, CustomeFood customeFood, String editType) {
        // A random UUID name gives each upload its own file name, for example a 36-character UUID
        // followed by ".jpg".
        String fileName = UUID.randomUUID().toString() + ".jpg";
        upLoadRepository.uploadFoodImage(photo, fileName)
                .concatMap(ret -> {
                    // The food is saved only when the upload returns an image URL; otherwise the
                    // upload's own `Ret` flows downstream as the final result.
                    if (ret != null && ret.data != null) {
                        // This mutates the caller's `CustomeFood`, so the object posted later
                        // already holds the uploaded URL.
                        customeFood.thumb_image_url = ret.data;
                        List<CustomeFood> customeFoods = new ArrayList<>();
                        customeFoods.add(customeFood);
                        EditUserDietCustomeLibRequest request = new EditUserDietCustomeLibRequest();
                        request.EditType = editType;
                        request.EditFoodDto = customeFoods;
                        return userDietLibRepository.editUserDietCustomeLib(request);
                    } else {
                        return Observable.just(ret);
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this)) //管理生命周期，解决内存泄漏
                .subscribe(ret -> {
                    EditUserDietResponse userDietResponse = null;
                    // The cast to `EditUserDietResponse` is only tried on success, since only then
                    // is `ret.data` read as the edit response.
                    if (ret.success) {
                        userDietResponse = (EditUserDietResponse) ret.data;
                    }
                    Ret<CustomeFood> customeFoodRet = Ret.newRet(ret.success);
                    customeFoodRet.data = customeFood;
                    // `msg` takes the response's `EnumErrorCode` when there is one, and otherwise
                    // stays null.
                    customeFoodRet.msg = userDietResponse != null ? userDietResponse.EnumErrorCode : null;
                    resultLiveData.postValue(customeFoodRet);
                    Logger.i(TAG, "addCustomFood ret: " + ret.toString());
                }, throwable -> {
                    // A failure in either the upload or the edit ends here, and the posted `Ret`
                    // has no data and no message.
                    resultLiveData.postValue(Ret.newRet(false));
                    Logger.e(TAG, "addCustomFood exception: ", throwable);
                });
    }

    public MutableLiveData<List<PictureData>> getPicture() {
        return pictureLiveData;
    }

    public MutableLiveData<Ret<CustomeFood>> getResult() {
        return resultLiveData;
    }

    /**
     * `requestCode` is passed through unchanged; the picked files arrive later in
     * `onPickFromGallerySuccess`.
     */
    public void pickFromGallery(AppCompatActivity activity, int requestCode) {
        pictureUtil.pickFromGallery(activity, photoDirPath, requestCode);
    }

    /**
     * The captured file arrives later in `onTakePictureSuccess`.
     */
    public void takePhoto(AppCompatActivity activity) {
        pictureUtil.takePicture(activity, photoDirPath);
    }
}
