/*
 * Backs the diet-event screen. It turns taken or picked photos into thumbnail entries, uploads the
 * new ones, serializes the chosen foods, and then stores or returns the finished Event. Pictures
 * arrive through PictureUtil callbacks into mPictureLiveData. At save time uploadFoodPicture sends
 * only entries marked new, and the returned URLs, toFoodJson output and joinFoodNames output are
 * written onto the event. The event is then linked to a transmitter and to a glucose reading found
 * within four minutes either side of the event time. Results reach the UI through LiveData or
 * through returned Observables the caller must subscribe to, while changed foods and event names
 * are pushed to the server's diet and frequent-event libraries.
 */
package com.norvefen.cgm.vm.event;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.PictureData;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.food.CommonFood;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.data.model.local.food.UserDiet;
import com.norvefen.cgm.data.model.remote.request.event.EditUserEventLibraryReq;
import com.norvefen.cgm.data.model.remote.request.food.EditUserDietCommonLibRequest;
import com.norvefen.cgm.data.model.remote.response.food.EditUserDietResponse;
import com.norvefen.cgm.data.model.remote.response.food.UserDietLibResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.EventDAO;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.food.UserDietLibRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.NetworkUtil;
import com.norvefen.cgm.utils.PictureUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 保存饮食事件
 */
public class EventFoodViewModel extends BaseViewModel {
    private static final String TAG = "EventFoodViewModel";
    /**
     * Each view model instance creates its own repositories and picture helper; the save paths
     * call mPictureUtil.clear() once the pictures have been used.
     */
    public UserDietLibRepository mUserDietLibRepository = new UserDietLibRepository();
    public EventRepository mEventRepository = new EventRepository();
    public PictureUtil mPictureUtil = new PictureUtil();
    public TransmitterRepository mTransmitterRepository = new TransmitterRepository();
    public GlucoseRepository mGlucoseRepository = new GlucoseRepository();
    public SyncRepository mSyncRepository = new SyncRepository();

    /**
     * 事件图片保存目录
     */
    public static final String PHOTO_DIR = ConstantsLibrary.PHOTO_PATH + File.separator + "Event" + File.separator;
    /**
     * Receives the success flag of the frequent-library request, or false on an error; nothing is
     * posted for an empty name or when no user is logged in.
     */
    public final MutableLiveData<Boolean> sendEventLibMediatorLiveData = new MutableLiveData<>();
    /**
     * Fed from background threads via postValue; each post holds only the pictures of one capture
     * or one gallery pick, not an accumulated set.
     */
    public final MutableLiveData<List<PictureData>> mPictureLiveData = new MutableLiveData<>();
    /**
     * Set only by the Event-based saveEvent; the overloads that return an Observable report
     * through their stream instead.
     */
    public final MutableLiveData<Ret> mEventSaveResult = new MutableLiveData<>();

    public EventFoodViewModel(@NonNull Application application) {
        super(application);
        // Registered in the constructor, so it is in place before takePhoto or pickFromGallery can
        // deliver results.
        mPictureUtil.setPictureListener(new PictureUtil.PictureListener() {
            @Override
            public void onPickFromGallerySuccess(List<File> pictures) {
                //属于同一次上传的通用diet
                mPictureUtil.createThumbnail(pictures)
                        .map(thumbnails -> {
                            // Pairs each picture with the thumbnail at the same index, so
                            // createThumbnail is relied on to return one thumbnail per picture in
                            // input order; isNew=true marks every entry for upload in
                            // uploadFoodPicture.
                            List<PictureData> pictureData = new ArrayList<>();
                            for (int i = 0; i < pictures.size(); i++) {
                                pictureData.add(new PictureData(pictures.get(i).getAbsolutePath(), thumbnails.get(i).getAbsolutePath(), true));
                            }
                            return pictureData;
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::postPictures,
                                throwable -> Logger.e(TAG, "createThumbnail ", throwable),
                                this::onGalleryThumbDone);
            }

            // Completion needs no action; the list has already been posted in onNext.
            private void onGalleryThumbDone() {

            }

            private void postPictures(List<PictureData> pictureData) {
                // postValue rather than setValue, because this runs on the io scheduler.
                mPictureLiveData.postValue(pictureData);
            }

            @Override
            public void onTakePictureSuccess(File picture) {
                // Single-picture path: the photo is wrapped in a one-element list so observers
                // handle it the same way as a gallery result.
                mPictureUtil.createThumbnail(picture)
                        .subscribeOn(Schedulers.io())
                        .subscribe(thumbnail -> postTakenPicture(picture, thumbnail),
                                throwable -> Logger.e(TAG, "createThumbnail ", throwable),
                                this::onTakeThumbDone);
            }

            private void onTakeThumbDone() {
            }

            private void postTakenPicture(File picture, File thumbnail) {
                List<PictureData> pictureData = new ArrayList<>();
                pictureData.add(new PictureData(picture.getAbsolutePath(), thumbnail.getAbsolutePath(), true));
                mPictureLiveData.postValue(pictureData);
            }
        });
    }

    /**
     * 拍照或相册选取后生成的图片及缩略图
     */
    public MutableLiveData<List<PictureData>> getPicture() {
        return mPictureLiveData;
    }

    /**
     * 保存事件的结果
     */
    public MutableLiveData<Ret> getEventSaveResult() {
        return mEventSaveResult;
    }

    /**
     * Both capture paths save into PHOTO_DIR; results come back asynchronously through the
     * listener set up in the constructor.
     */
    public void takePhoto(AppCompatActivity activity) {
        mPictureUtil.takePicture(activity, PHOTO_DIR);
    }

    /**
     * count is passed unchanged to PictureUtil.
     */
    public void pickFromGallery(AppCompatActivity activity, int count) {
        mPictureUtil.pickFromGallery(activity, PHOTO_DIR, count);
    }

    /**
     * 把新增或有改动的通用/自定义饮食加入通用饮食库
     */
    public void updateUserDietLib(List<FoodInfo> foodInfoList, List<FoodInfo> lastEventFoodInfoList, List<FoodInfo> foodInfoCommonList) {
        // A null or empty selection has nothing to compare or upload.
        if (foodInfoList == null || foodInfoList.isEmpty()) {
            return;
        }

        // Gathers foods for a single Add request; only common and custom foods are considered, and
        // each must differ from the previous event according to isFoodChanged.
        List<FoodInfo> addFoodInfoCommonList = new ArrayList<>();
        //计算新的饮食与之前的饮食的差异
        foodInfoList.stream()
                .filter(foodInfo -> foodInfo.isCommonFood() || foodInfo.isCustomFood())
                .filter(foodInfo -> {
                    //判断changeAmount是否有改变，判断是否要请求服务器
                    if (!isFoodChanged(foodInfo, lastEventFoodInfoList)) {
                        return false;
                    }
                    return true;
                })
                .forEach(foodInfo -> {
                    // A changed common food is always sent. A changed custom food is sent only
                    // when its UID is absent from the previous event, and containsFoodUid treats
                    // an empty UID as absent, so a custom food without a UID counts as new.
                    if (foodInfo.isCommonFood()) {
                        addFoodInfoCommonList.add(foodInfo);
                    } else {
                        if (!containsFoodUid(foodInfo, lastEventFoodInfoList)) {
                            //新的自定义
                            addFoodInfoCommonList.add(foodInfo);
                        }
                    }
                });
        //如果有增加的通用库，服务器更新通用库
        addCommonFood(addFoodInfoCommonList);
    }

    /**
     * Compares foodInfo with the first same-named entry, and that entry alone decides. Both units
     * null means unchanged, one null means changed, and otherwise any difference in amount,
     * amount_unit, weight or unit means changed. No name match, or a null or empty list, gives
     * true. Example: previous rice with amount "1", current rice with amount "2" gives true.
     */
    public final boolean isFoodChanged(FoodInfo foodInfo, List<FoodInfo> foodInfoList) {
        if (foodInfoList != null && !foodInfoList.isEmpty()) {
            for (FoodInfo info : foodInfoList) {
                if (TextUtils.equals(foodInfo.name, info.name)) {
                    if (foodInfo.units == null && info.units == null) {
                        return false;
                    }
                    if (foodInfo.units == null || info.units == null) {
                        return true;
                    }
                    return !TextUtils.equals(foodInfo.units.amount, info.units.amount)
                            || !TextUtils.equals(foodInfo.units.amount_unit, info.units.amount_unit)
                            || !TextUtils.equals(foodInfo.units.weight, info.units.weight)
                            || !TextUtils.equals(foodInfo.units.unit, info.units.unit);
                }
            }
        }
        return true;
    }

    /**
     * True only if foodInfo has a non-empty UID equal to the UID of some entry; a null or empty
     * list gives false.
     */
    public final boolean containsFoodUid(FoodInfo foodInfo, List<FoodInfo> foodInfoList) {
        if (TextUtils.isEmpty(foodInfo.UID) || foodInfoList == null || foodInfoList.isEmpty()) {
            return false;
        }

        for (FoodInfo info : foodInfoList) {
            if (TextUtils.equals(foodInfo.UID, info.UID)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 如果有通用饮食库，更新通用饮食库
     */
    public final void addCommonFood(List<FoodInfo> list) {
        // Skips the network call when there is nothing to add.
        if (list == null || list.isEmpty()) {
            return;
        }
        EditUserDietCommonLibRequest req = new EditUserDietCommonLibRequest();
        // Each FoodInfo is flattened into a CommonFood; fields taken from units fall back to empty
        // strings when units is null, while identity, image and nutrition fields are copied as
        // they are.
        req.EditType = "Add";
        req.EditFoodDto = list.stream().map(foodInfo -> {
            CommonFood commonFood = new CommonFood();
            commonFood.UID = foodInfo.UID;
            commonFood.name = foodInfo.name;
            commonFood.code = foodInfo.code;
            commonFood.unit = foodInfo.units == null ? "" : foodInfo.units.unit;
            commonFood.weight = foodInfo.units == null ? "" : foodInfo.units.weight;
            commonFood.calory = foodInfo.units == null ? "" : foodInfo.units.calory;
            commonFood.thumb_image_url = foodInfo.thumb_image_url;
            commonFood.amount = foodInfo.units == null ? "" : foodInfo.units.amount;
            commonFood.amount_unit = foodInfo.units == null ? "" : foodInfo.units.amount_unit;
            commonFood.fat = foodInfo.fat;
            commonFood.carbohydrate = foodInfo.carbohydrate;
            commonFood.protein = foodInfo.protein;
            return commonFood;
        }).collect(Collectors.toList());

        // The outcome is only logged and never reported to the UI; AutoDispose ties the
        // subscription to this view model's lifecycle.
        mUserDietLibRepository.editUserDietCommonLib(req)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if (ret.success) {
                        EditUserDietResponse response = ret.data;
                        if (response != null) {
                            // A successful transport result still counts as a server-side failure
                            // unless EnumErrorCode is "None".
                            if (TextUtils.equals(response.EnumErrorCode, "None")) {
                                //成功
                                Logger.i(TAG, "addCommonFood success");
                            } else {
                                //失败
                                Logger.i(TAG, "addCommonFood fail:" + response.EnumErrorCode);
                            }
                        } else {
                            Logger.i(TAG, "addCommonFood unknown");
                        }
                    } else {
                        Logger.i(TAG, "addCommonFood fail");
                    }
                }, throwable -> Logger.e(TAG, "addCommonFood ", throwable)
                        , () -> {
                        });
    }

    /**
     * 饮食事件显示名称由选中的通用库展示名+自定义名
     */
    public final String joinFoodNames(List<FoodInfo> foodInfoList) {
        // Returns null rather than an empty string when there are no foods, so the event's
        // typeName stays null.
        if (foodInfoList == null || foodInfoList.isEmpty()) {
            return null;
        }
        String typeName = "";
        for (int i = 0; i < foodInfoList.size(); i++) {
            FoodInfo FoodInfo = foodInfoList.get(i);
            // Names are joined with "、" without a trailing separator: rice and egg give
            // "rice、egg". sendUserAddFrequentEventLibrary splits on the same character.
            typeName += FoodInfo.name;
            if (i != foodInfoList.size() - 1) {
                typeName += "、";
            }
        }
        return typeName;
    }

    /**
     * Mutates the passed FoodInfo objects in place: UID and type are cleared, and each food's
     * amount and weight pairs are aligned before serializing. saveEvent calls it before
     * joinFoodNames, which reads only names, so that order leaves the display name unaffected.
     * Returns null for a null or empty list.
     */
    public final String toFoodJson(List<FoodInfo> foodInfoList) {
        if (foodInfoList == null || foodInfoList.isEmpty()) {
            return null;
        }
        for (FoodInfo FoodInfo : foodInfoList) {
            FoodInfo.setUId(null);
            FoodInfo.setType(null);
            if (FoodInfo.units != null) {
                // Example: units with an empty amount, weight "100" and unit "g" pass "100" and
                // "g" to setAmount and setAmountUnit; units with amount "2" and amount_unit "bowl"
                // pass those to setWeight and setUnit.
                if (TextUtils.isEmpty(FoodInfo.units.amount)) {
                    //没有amount时，用weight和unit补全amount和amount_unit
                    FoodInfo.setAmount(FoodInfo.units.weight);
                    FoodInfo.setAmountUnit(FoodInfo.units.unit);
                } else {
                    //有amount时，用amount和amount_unit覆盖weight和unit
                    FoodInfo.setWeight(FoodInfo.units.amount);
                    FoodInfo.setUnit(FoodInfo.units.amount_unit);
                }
            }
        }

        // Serialized, parsed back into a JSONArray and serialized again, so the result is the JSON
        // text of that array.
        return JSON.parseArray(JSON.toJSONString(foodInfoList)).toJSONString();
    }

    /**
     * Uploads new pictures and fills the event's image, food-detail and display-name fields. It
     * then either hands the event back (source "4") or attaches transmitter and glucose data and
     * saves it locally. Every outcome reaches mEventSaveResult, including errors turned into a
     * failed Ret.
     */
    public void saveEvent(Event event, List<PictureData> pictureData, List<FoodInfo> foodInfoList) {
        uploadFoodPicture(pictureData)
                .concatMap(ret -> {
                    if (ret.success) {
                        List<PictureData> uploadedPicture = ret.data;
                        String ImageInfos;
                        // ImageInfos becomes a JSON array of UrlPath/UrlThumbnailPath objects, or
                        // an empty string when there are no pictures.
                        if (uploadedPicture != null && !uploadedPicture.isEmpty()) {
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.addAll(uploadedPicture.stream().map(pictureData1 -> {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("UrlPath", pictureData1.UrlPath);
                                jsonObject.put("UrlThumbnailPath", pictureData1.UrlThumbnailPath);
                                return jsonObject;
                            }).collect(Collectors.toList()));
                            ImageInfos = jsonArray.toJSONString();
                        } else {
                            ImageInfos = "";
                        }
                        event.ImageInfos = ImageInfos;
                        event.DietEventDetail = toFoodJson(foodInfoList);
                        event.typeName = joinFoodNames(foodInfoList);
                        // Picture state is cleared only after a successful upload; on failure it
                        // is left untouched.
                        mPictureUtil.clear();
                        // Events with source "4" are returned in ret.data without transmitter
                        // lookup or local saving; for every other source data stays unset and the
                        // event is persisted here.
                        if ("4".equals(event.source)) {
                            Ret retT = Ret.newRet(true);
                            retT.data = event;
                            return Observable.just(retT);
                        } else {
                            fillTransmitterAndGlucose(event);
                            mEventRepository.saveEvent(event);
                            return Observable.just(Ret.newRet(true));
                        }
                    } else {
                        Ret retT = Ret.newRet(false);
                        retT.msg = ret.msg;
                        return Observable.just(retT);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> mEventSaveResult.postValue(ret), throwable -> {
                    // Errors from upload or saving become a failed Ret carrying GlobalError's
                    // message, so the observer always receives a Ret value.
                    Ret ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(throwable);
                    mEventSaveResult.postValue(ret);
                });
    }

    /**
     * Looks up the transmitter active at eventTime, giving an empty transId when there is none.
     * When readings exist nearby, it also sets lastGluId and nextGluId. Both repository calls
     * return their results directly, so this runs on the io thread of saveEvent's chain.
     */
    public final void fillTransmitterAndGlucose(Event event) {
        String userUid = PreferenceSource.getLoginId();
        BaseModel transmitter = mTransmitterRepository.findTransmitterWithinTime(userUid, event.eventTime);
        event.transId = transmitter == null ? "" : transmitter.objId;
        if (transmitter != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(event.eventTime);
            // The +8 is applied to the already shifted calendar, so the window is four minutes
            // either side: an event at 12:00 searches 11:56 to 12:04.
            calendar.add(Calendar.MINUTE, -4);
            Date start = calendar.getTime();
            calendar.add(Calendar.MINUTE, 8);
            Date end = calendar.getTime();
//                计算每条事件的数据
            List<Glucose> glucoses = mGlucoseRepository.getGlucoseBetween(transmitter.objId, start, end);
            if (glucoses != null && !glucoses.isEmpty()) {
                Date now = new Date();
                // Starts at the first reading's id and keeps the id of the last reading in list
                // order whose time is before now; if none is before now, the first id remains.
                // nextGluId is that id plus one, e.g. 57 gives "57" and "58".
                int index = glucoses.get(0).glucoseId;
//                    一次遍历同时获取当前值和下一条数据
                for (Glucose glucose : glucoses) {
                    if (glucose.time.before(now)) {
                        index = glucose.glucoseId;
                    }
                }
                event.lastGluId = String.valueOf(index);
                event.nextGluId = String.valueOf(index + 1);
            }
        }
    }

    /**
     * Fills UID, code and type "customize" on custom foods whose names match an entry of the
     * server's CustomizeLib. It mutates foodInfoList on the io thread and signals no completion;
     * failures are only logged.
     */
    public void updataFoodInfo(List<FoodInfo> foodInfoList) {
        //获取自定义饮食库，更新列表中自定义食物的UID和code
        mUserDietLibRepository.getUserDietLib("CustomizeLib")
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(userDietLibResponseRet -> {
                    if (userDietLibResponseRet.success) {
                        UserDietLibResponse response = userDietLibResponseRet.data;
                        if (response != null) {
                            List<UserDiet> dietLib = response.ListDietLib;
                            if (dietLib != null && !dietLib.isEmpty()) {
                                for (UserDiet userDiet : dietLib) {
                                    for (FoodInfo foodInfo : foodInfoList) {
                                        // Matching is by name only; if several library entries
                                        // share a name, the last one applied wins.
                                        if (foodInfo.isCustomFood() && TextUtils.equals(userDiet.name, foodInfo.name)) {
                                            foodInfo.UID = userDiet.UID;
                                            foodInfo.setCode(userDiet.code);
                                            foodInfo.setType("customize");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, throwable -> Logger.e(TAG, "updataFoodInfo ", throwable)
                , () -> {
                });
    }

    /**
     * 上传饮食图片
     *
     * @param pictures 待上传的图片
     */
    public final Observable<Ret<List<PictureData>>> uploadFoodPicture(List<PictureData> pictures) {
        // A null or empty list yields a success Ret with null data, which the save paths turn into
        // an empty ImageInfos.
        if (pictures != null && !pictures.isEmpty()) {
            List<PictureData> needUpload = pictures.stream()
                    .filter(pictureData -> pictureData.isNew)
                    .collect(Collectors.toList());
            // When no entry is new, the original list is returned as success without checking the
            // network.
            if (needUpload == null || needUpload.isEmpty()) {
                Ret<List<PictureData>> uploadFinished = Ret.newRet(true);
                uploadFinished.data = pictures;
                return Observable.just(uploadFinished);
            }
            // Reached only when there are new pictures; offline gives a failed Ret whose msg the
            // save paths forward.
            if (!NetworkUtil.isOnline(CGMApplication.getInstance())) {
                Ret<List<PictureData>> uploadFinished = Ret.newRet(false);
                uploadFinished.msg = "网络异常，请检查网络";
                return Observable.just(uploadFinished);
            }
            // Uploads under the diet event id. On success the new entries are removed from
            // pictures and the uploaded results appended, so the caller's list is mutated and
            // earlier uploads come first. A failed Ret is returned unchanged.
            return mEventRepository.uploadEventPicture(needUpload, enumEvent.DIET.getEventId())
                    .map(uploadedPicture -> {
                        if (uploadedPicture.success) {
                            pictures.removeAll(needUpload);
                            pictures.addAll(uploadedPicture.data);
                            uploadedPicture.data = pictures;
                        }
                        return uploadedPicture;
                    });
        }
        return Observable.just(Ret.newRet(true));
    }

    public void sendUserAddFrequentEventLibrary(int eventType, String eventName) {
        // An empty name is logged and ignored, so no request is sent.
        if (TextUtils.isEmpty(eventName)) {
            Logger.i(TAG, "eventName is " + eventName);
            return;
        }
        // Emits the logged-in user once; with no user the stream completes empty, so no request is
        // made and nothing is posted.
        Observable.create((ObservableOnSubscribe<User>) emitter -> {
            User user = new UserRepository().getLoginUser();
            if (user != null) {
                emitter.onNext(user);
            }
            emitter.onComplete();
        }).flatMap(user -> {
            List<String> list = new ArrayList<>();
            // Splits a name built by joinFoodNames back into single food names so each one is
            // added to the library separately.
            if (eventName.contains("、")) {
                list.addAll(Arrays.asList(eventName.split("、")));
            } else {
                list.add(eventName);
            }
            EditUserEventLibraryReq req = new EditUserEventLibraryReq();
            req.UserUid = user.objId;
            req.EventType = eventType;
            req.EditTypeCode = 0;
            req.FrequentLibOrBasicLib = 0;
            req.ListEventName = list;
            return mEventRepository.editUserEventLibrary(req);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(listRet -> {
                    Logger.i(TAG, "保存事件常用库结果: " + listRet);
                    sendEventLibMediatorLiveData.postValue(listRet.success);
                }, throwable -> {
                    Logger.i(TAG, "保存事件常用库异常: " + throwable.toString());
                    sendEventLibMediatorLiveData.postValue(false);
                });
    }

    /**
     * 上传新图片后保存饮食事件
     *
     * @param delete true：不在本地保存，false：在本地保存
     */
    public Observable<Ret> saveEvent(String uuid, int eventId, Date eventTime, String content, String eatTime,
                                     String useCount, Date eventEndTime, String source, String eatFlag,
                                     List<PictureData> pictureData, List<FoodInfo> foodInfoList, boolean delete) {
        // Same upload and ImageInfos steps as the Event-based saveEvent, but delegates to the
        // 13-argument overload and returns the stream; nothing runs until the caller subscribes.
        return uploadFoodPicture(pictureData)
                .concatMap(ret -> {
                    if (ret.success) {
                        List<PictureData> uploadedPicture = ret.data;
                        String ImageInfos;
                        if (uploadedPicture != null && !uploadedPicture.isEmpty()) {
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.addAll(uploadedPicture.stream().map(pictureData1 -> {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("UrlPath", pictureData1.UrlPath);
                                jsonObject.put("UrlThumbnailPath", pictureData1.UrlThumbnailPath);
                                return jsonObject;
                            }).collect(Collectors.toList()));
                            ImageInfos = jsonArray.toJSONString();
                        } else {
                            ImageInfos = "";
                        }
                        return saveEvent(uuid, eventId, eventTime, content, eatTime, joinFoodNames(foodInfoList), useCount,
                                eventEndTime, source, eatFlag, ImageInfos, toFoodJson(foodInfoList), delete);
                    }
                    // A failed upload Ret is passed through unchanged; the cast widens it to the
                    // raw Ret this stream carries.
                    return Observable.just((Ret) ret);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存事件
     *
     * @param delete true：不在本地保存，false：在本地保存
     */
    public Observable<Ret> saveEvent(String uuid, int eventId, Date eventTime, String content, String eatTime,
                                     String typeName, String useCount, Date eventEndTime, String source
            , String eatFlag, String ImageInfos, String DietEventDetail, boolean delete) {
        // The lookups and the local save run inside create, so they execute on the subscriber's
        // scheduler; the upload overload subscribes on io.
        return Observable.create((ObservableOnSubscribe<Ret>) emitter -> {
            Event event;
            String userUid = PreferenceSource.getLoginId();
            BaseModel transmitter = mTransmitterRepository.findTransmitterWithinTime(userUid, eventTime);
            List<Glucose> glucoses = null;
            if (transmitter != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(eventTime);
                calendar.add(Calendar.MINUTE, -4);
                Date start = calendar.getTime();
                calendar.add(Calendar.MINUTE, 8);
                Date end = calendar.getTime();
//                计算每条事件的数据
                glucoses = mGlucoseRepository.getGlucoseBetween(transmitter.objId, start, end);
            }
            // An existing event with this uuid is updated rather than replaced, keeping any field
            // not set below; an empty uuid always starts a new Event.
            if (!TextUtils.isEmpty(uuid)) {
                event = mEventRepository.getEventByObjId(uuid);
            } else {
                event = null;
            }
            if (event == null) {
                event = new Event();
            }
            // objId takes uuid even when it is empty.
            event.objId = uuid;
            event.userUid = userUid;
            event.eventId = eventId;
            event.name = enumEvent.getString(getApplication(), eventId);
            event.transId = transmitter == null ? "" : transmitter.objId;
            event.eventTime = eventTime;
            event.content = content;
            event.eatTime = eatTime;
            event.typeName = typeName;
            event.useCount = useCount;
            event.eventEndTime = eventEndTime;
            event.source = source;
            event.eatFlag = eatFlag;
            event.ImageInfos = ImageInfos;
            event.DietEventDetail = DietEventDetail;

            // Same glucose choice as fillTransmitterAndGlucose. Without a transmitter or readings,
            // a reused event keeps its earlier lastGluId and nextGluId.
            Date now = new Date();
            if (glucoses != null && glucoses.size() > 0) {
                int index = glucoses.get(0).glucoseId;
//                    一次遍历同时获取当前值和下一条数据
                for (Glucose glucose : glucoses) {
                    if (glucose.time.before(now)) {
                        index = glucose.glucoseId;
                    }
                }
                event.lastGluId = String.valueOf(index);
                event.nextGluId = String.valueOf(index + 1);
            }
            mPictureUtil.clear();

            // With delete true the event is built but not persisted; either way it is returned in
            // ret.data.
            if (!delete) {
                mEventRepository.saveEvent(event);
            }
            Ret ret = Ret.newRet(true);
            ret.data = event;

            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    /**
     * Uploads the local event table. Results and errors are discarded, and the subscription is not
     * bound to the view model's lifecycle, which is why the AutoDispose lint is suppressed.
     */
    @SuppressLint("AutoDispose")
    public void syncUpload() {
        mSyncRepository.uploadTable(new EventDAO())
                .subscribeOn(Schedulers.io())
                .subscribe(list -> {
                }, throwable -> {
                });
    }

    /**
     * Only the schedulers are set here; the caller subscribes and handles the Boolean result on
     * the main thread.
     */
    public Observable<Boolean> delete(String uuid) {
        return mEventRepository.deleteEvent(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
