/*
 * Backs a screenshot screen for glucose data. It loads the current transmitter, login user,
 * settings, chart data and a 24-hour in-range percentage on RxJava background schedulers and posts
 * each result into its own LiveData. It can also capture a view into a PNG to save in the device
 * picture album or hand to a share intent. A caller starts a loader (getCurrentDevice,
 * getUserInfo, getUserSetting, getData, getTirIn24) and observes the LiveData returned by the
 * matching getter. Each subscription is bound to this view model through AutoDispose, and both
 * album paths report their outcome through saveResultLiveData.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.daily.DailyData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScreenShotViewModel extends BaseViewModel {

    private static final String LOG_TAG = "ScreenShotViewModel";

    public TransmitterRepository transmitterRepository;

    public GlucoseRepository glucoseRepository;

    public EventRepository eventRepository;

    public SettingRepository settingRepository;

    public UserRepository userRepository;

    /**
     * Posted only by getCurrentDevice, and only when a current device exists, so observers keep
     * the previous value otherwise.
     */
    public MutableLiveData<Transmitter> transmitterLiveData;

    public MutableLiveData<Setting> settingLiveData;

    /**
     * Posted by getData with the current window's DailyData first and, when requested, a
     * previous-day entry second; an empty list means nothing could be charted.
     */
    public MutableLiveData<List<DailyData>> chartDataLiveData;

    /**
     * In-range percentage as text from getInRangePercent, for example "75.0", or an empty string
     * when no reading could be counted.
     */
    public MutableLiveData<String> tirLiveData;

    public MutableLiveData<User> userLiveData;

    /**
     * Receives one Ret per save attempt from saveToAlbum and its two storage variants;
     * shareToWechart never posts here.
     */
    public MutableLiveData<Ret> saveResultLiveData;

    /**
     * Each instance creates its own repository objects and empty LiveData holders, so nothing is
     * observed until a loader method runs.
     */
    public ScreenShotViewModel(@NonNull Application application) {
        super(application);
        transmitterRepository = new TransmitterRepository();
        glucoseRepository = new GlucoseRepository();
        eventRepository = new EventRepository();
        settingRepository = new SettingRepository();
        userRepository = new UserRepository();
        transmitterLiveData = new MutableLiveData<>();
        settingLiveData = new MutableLiveData<>();
        chartDataLiveData = new MutableLiveData<>();
        tirLiveData = new MutableLiveData<>();
        userLiveData = new MutableLiveData<>();
        saveResultLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<List<DailyData>> getChartData() {
        return chartDataLiveData;
    }

    public void getCurrentDevice() {

        // Runs the lookup on the computation scheduler; a null device ends the stream with only
        // onComplete, which leaves transmitterLiveData untouched.
        Observable.create(emitter -> {
            Transmitter transmitter = transmitterRepository.getCurrentDevice();

            if (transmitter != null) {
                emitter.onNext(transmitter);
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        transmitter -> transmitterLiveData.postValue((Transmitter) transmitter),
                        error -> {
                            Logger.e(LOG_TAG, "getCurrentDevice ", error);
                        },
                        () -> {
                        });

    }

    /**
     * Builds chart data for the window from beginTime to endTime on the io scheduler. The
     * transmitter must not be null, because objId is read before any check. The window is clamped
     * to the transmitter's start date, and show_last_day adds the previous day's readings moved
     * forward onto the same time axis.
     */
    public void getData(Transmitter transmitter, Date beginTime, Date endTime, boolean show_last_day) {

        Observable.create(emitter -> {

            Date beginDate = beginTime;

            List<Glucose> glucoseList = new ArrayList<>();
            List<Event> bgInfoList = new ArrayList<>();

            // Events are fetched over the caller's unclamped window, so they can include entries
            // from before the start date used for glucose and BG below.
            List<Event> eventList = eventRepository.getEventListBetweenByTransmitter(transmitter.objId, beginDate, endTime,
                    enumEvent.SPORT.getEventId(),
                    enumEvent.DIET.getEventId(),
                    enumEvent.MEDICINE.getEventId(),
                    enumEvent.INSULIN.getEventId(),
                    enumEvent.BASE_INSULIN.getEventId(),
                    enumEvent.GLP.getEventId(),
                    enumEvent.OTHER.getEventId(),
                    enumEvent.WEIGHT.getEventId());


            List<DailyData> dailyDataList = new ArrayList<>();

            // An unbound transmitter, or one with no resolvable start date, falls through and
            // emits an empty list.
            if (transmitter.isBound()) {
                Date startDate;

                // The start date comes from a glucose record looked up by id getInitNumber() - 2
                // for these three series, and from the first BG event for every other transmitter.
                if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
                    Glucose glucose = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 2);
                    startDate = glucose == null ? null : glucose.time;
                } else {
                    Event bgEvent = eventRepository.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                    startDate = bgEvent == null ? null : bgEvent.eventTime;

                }
                if (startDate != null) {

                    // Moves the window start forward so no data older than the start date is
                    // queried; a later beginTime is kept as given.
                    if (beginDate.before(startDate)) {
                        beginDate = startDate;
                    }

                    glucoseList = glucoseRepository.getGlucoseBetween(transmitter.objId, beginDate, endTime);

                    bgInfoList = eventRepository.getEventListBetween(transmitter.objId, beginDate, endTime, enumEvent.BG.getEventId());


                    // With no readings in the window, the single latest reading is shown instead,
                    // but only if it is newer than the start date.
                    if (glucoseList == null || glucoseList.size() == 0) {
                        Glucose glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                        if (glucose != null) {
                            if (glucose.time.after(startDate)) {
                                glucoseList = new ArrayList<>();
                                glucoseList.add(glucose);
                            }
                        }
                    }

                    // The current window's entry carries glucose, events and BG records; the
                    // previous-day entry added below carries glucose only.
                    DailyData todayData = new DailyData(null, glucoseList, eventList, bgInfoList);

                    dailyDataList.add(todayData);

                    if (show_last_day) {
                        // Both ends move back one day. For a window from 08:00 to 20:00, the query
                        // covers 08:00 to 20:00 of the day before, with its start raised to the
                        // start date if that is later.
                        Date beginDateTmp = DateUtil.getDateDelayDay(beginDate, -1);
                        Date endDateTmp = DateUtil.getDateDelayDay(endTime, -1);
                        startDate = beginDateTmp.before(startDate) ? startDate : beginDateTmp;

                        // Skips the previous-day entry when the start date falls at or after the
                        // shifted end, since that range would be empty or inverted.
                        if (endDateTmp.after(startDate)) {
                            List<Glucose> glucoseListTmp = glucoseRepository.getGlucoseBetween(transmitter.objId, startDate, endDateTmp);
                            if (glucoseListTmp != null && glucoseListTmp.size() > 0) {
                                for (Glucose glucose : glucoseListTmp) {
                                    // Shifts each reading forward one day so it lines up with the
                                    // current window. For example, a 10:00 reading from the day
                                    // before is stored with today's 10:00. The Glucose objects
                                    // returned by the repository are changed in place.
                                    glucose.time = DateUtil.getDateDelayDay(glucose.time, 1);
                                }
                            }
                            // glucoseListTmp may be null or empty here; it is passed to DailyData
                            // unchanged.
                            DailyData lastData = new DailyData(null, glucoseListTmp, null, null);
                            dailyDataList.add(lastData);
                        }
                    }
                }
            }

            // Emits exactly once, possibly an empty list, so observers always get a value unless
            // an exception is thrown.
            emitter.onNext(dailyDataList);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        result -> chartDataLiveData.postValue((List<DailyData>) result),
                        error -> Logger.e(LOG_TAG, "getData", error));
    }

    public MutableLiveData<Ret> getSaveResult() {
        return saveResultLiveData;
    }

    public MutableLiveData<Setting> getSetting() {
        return settingLiveData;
    }

    public MutableLiveData<String> getTir() {
        return tirLiveData;
    }

    /**
     * Computes the in-range percentage over the last 24 hours, or since the start date when that
     * is later. Each path that ends without an exception emits once, with a value or an empty
     * string, and posts it to tirLiveData.
     */
    public void getTirIn24(Transmitter transmitter) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {

            List<Glucose> glucoseList = new ArrayList<>();

            if (transmitter != null && transmitter.isBound()) {
                Date startDate = null;

                // Same start-date rule as getData: a glucose record by id for these series,
                // otherwise the first BG event.
                if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
                    Glucose glucose = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 2);
                    startDate = glucose == null ? null : glucose.time;
                } else {
                    Event bgEvent = eventRepository.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                    startDate = bgEvent == null ? null : bgEvent.eventTime;
                }
                if (startDate != null) {
                    Date endTime = new Date();
                    Date beginDate = DateUtil.getDateDelayDay(endTime, -1);

                    // Keeps the later of the two dates. A start date 6 hours ago gives a 6-hour
                    // window, and one 3 days ago gives a 24-hour window.
                    beginDate = startDate.before(beginDate) ? beginDate : startDate;

                    glucoseList = glucoseRepository.getGlucoseBetween(transmitter.objId, beginDate, endTime);

                    if (glucoseList != null && glucoseList.size() > 0) {
                        emitter.onNext(getInRangePercent(glucoseList));
                    } else {
                        emitter.onNext("");
                    }
                } else {
                    emitter.onNext("");
                }


            } else {
                Logger.i(LOG_TAG, "transmitter unbind");
                emitter.onNext("");
            }

            emitter.onComplete();

        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        result -> tirLiveData.postValue(result),
                        error -> {
                            Logger.e(LOG_TAG, "getTirIn24 ", error);
                        });
    }

    public MutableLiveData<Transmitter> getTransmitter() {
        return transmitterLiveData;
    }

    public MutableLiveData<User> getUser() {
        return userLiveData;
    }

    public void getUserInfo() {

        // Emits only when a login user exists; with no user the stream just completes and
        // userLiveData keeps its value.
        Observable.create(emitter -> {
            User user = userRepository.getLoginUser();

            if (user != null) {
                emitter.onNext(user);
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        user -> userLiveData.postValue((User) user),
                        error -> {
                            Logger.e(LOG_TAG, "getUserInfo ", error);
                        },
                        () -> {
                        });

    }

    public void getUserSetting() {
        // Looks up the setting for the stored login id with the same arguments getInRangePercent
        // uses.
        Observable.create(emitter -> {
            Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId(), true);

            // Falls back to a new default Setting, so settingLiveData receives a non-null value on
            // every run that does not throw.
            if (setting == null) {
                setting = new Setting();
            }
            emitter.onNext(setting);

            emitter.onComplete();
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        setting -> settingLiveData.postValue((Setting) setting),
                        error -> {
                            Logger.e(LOG_TAG, "getUserSetting ", error);
                        },
                        () -> {
                        });

    }

    /**
     * Captures the view on the calling thread and delegates to the bitmap overload; a null bitmap
     * is reported straight away as a failed save.
     */
    public void saveToAlbum(Context context, View contentView) {
        Bitmap bitmap = captureView(contentView);
        if (bitmap != null) {
            saveToAlbum(context, bitmap);
        } else {
            Logger.i(LOG_TAG, "empty bitmap");
            saveResultLiveData.postValue(Ret.newRet(false));
        }
    }

    public void saveToAlbum(Context context, Bitmap bitmap) {
        // The timestamp has second resolution, so two saves in the same second get the same file
        // name.
        String fileName = DateUtil.formatCustomPattern("yyyyMMddHHmmss", new Date()) + ".png";
        // Below Android Q the file is written straight into the public Pictures directory. From Q
        // onward it goes through MediaStore, which needs no direct file path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveToAlbumBeforeQ(context, bitmap, fileName);
        } else {
            saveToAlbumQ(context, bitmap, fileName);
        }
    }

    /**
     * Captures the view into a timestamped PNG under ConstantsLibrary.SCREENSHOT_PATH and passes
     * that file to shareFileToWechat. Any failure is only logged, and saveResultLiveData is not
     * touched.
     */
    public void shareToWechart(Context context, View contentView) {

        String fileName = DateUtil.formatCustomPattern("yyyyMMddHHmmss", new Date()) + ".png";

        String savePath = ConstantsLibrary.SCREENSHOT_PATH + File.separator + fileName;

        File saveFile = new File(savePath);

        // Creates the screenshot directory on first use; the mkdirs result is not checked, so a
        // failure shows up as an exception from FileOutputStream.
        if (!saveFile.getParentFile().exists()) {
            saveFile.getParentFile().mkdirs();
        }

        // Removes a same-named file from an earlier share in the same second before it is written
        // again.
        if (saveFile.exists()) {
            saveFile.delete();
        }

        FileOutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(saveFile);
            Bitmap bitmap = captureView(contentView);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                // The share intent is started after compress returns and before the stream is
                // closed in the finally block.
                shareFileToWechat(context, saveFile);
            } else {
                Logger.i(LOG_TAG, "empty bitmap");
            }

        } catch (Exception e) {
            Logger.e(LOG_TAG, "shareToWechart ", e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Counts readings with showGlu above zero, and counts one as in range when its one-decimal
     * value lies inclusively between the setting's low and high limits. It returns the rounded
     * percentage as a float string, or an empty string when no positive reading exists. With no
     * stored setting, every counted reading is out of range and the result is "0.0".
     */
    public final String getInRangePercent(List<Glucose> glucoseList) {
        float percent = 0;
        int inRangeCount = 0;
        int totalCount = 0;
        if (glucoseList != null && glucoseList.size() > 0) {
            Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId(), true);
            for (Glucose glucose : glucoseList) {
                if (glucose.showGlu > 0) {
                    totalCount += 1;
                    float roundedGlu = Tool.getDecimal(glucose.showGlu, 1);
                    if (setting != null) {
                        if (roundedGlu >= setting.limit_hypoglycemia_mm && roundedGlu <= setting.limit_hyperglycemia_mm) {
                            inRangeCount += 1;
                        }
                    }
                }
            }
        }
        if (totalCount > 0) {
            // Example: 3 of 4 readings in range gives Math.round(75.0) = 75, stored as float 75.0
            // and returned as "75.0"; 2 of 3 gives 66.67, which rounds to "67.0".
            percent = inRangeCount == 0 ? 0 : Math.round(1.0 * inRangeCount / totalCount * 100);
            return String.valueOf(percent);
        } else {
            return "";
        }
    }

    /**
     * Writes the PNG into the public Pictures directory, asks the media scanner to index it, and
     * posts whether the file exists afterwards. A failed directory creation or any exception posts
     * false.
     */
    public void saveToAlbumBeforeQ(Context context, Bitmap bitmap, String fileName) {

        FileOutputStream outputStream = null;

        try {

            File albumPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            // A missing Pictures directory is created; if that fails the method posts false and
            // returns before any file is opened.
            if (!albumPath.exists()) {
                if (!albumPath.mkdirs()) {
                    Logger.i(LOG_TAG, "album do not exist");
                    saveResultLiveData.postValue(Ret.newRet(false));
                    return;
                }
            }
            File saveFile = new File(albumPath, fileName);

            // Replaces a same-named file, so a second save within the same second overwrites the
            // first.
            if (saveFile.exists()) {
                saveFile.delete();
            }

            outputStream = new FileOutputStream(saveFile);

            // A failed compress deletes the partial file, so the exists() check below reports
            // false.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                saveFile.delete();
            }

            //通知图库更新
            MediaScannerConnection.scanFile(context, new String[]{saveFile.getAbsolutePath()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Logger.i(LOG_TAG, "onScanCompleted:" + path);
                        }
                    });
            // The result reflects whether the file exists, not whether scanning has finished;
            // scanning completes later in its callback.
            saveResultLiveData.postValue(Ret.newRet(saveFile.exists()));

        } catch (Exception e) {
            Logger.e(LOG_TAG, "saveToAlbumBeforeQ ", e);
            saveResultLiveData.postValue(Ret.newRet(false));

        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Inserts a pending MediaStore image row under Pictures, writes the PNG through the returned
     * URI, then clears the pending flag to publish it. Any failure after the insert deletes the
     * row and posts false.
     */
    public void saveToAlbumQ(Context context, Bitmap bitmap, String fileName) {

        OutputStream outputStream = null;
        Uri uri = null;

        try {

            ContentResolver resolver = context.getContentResolver();

            ContentValues contentValues = new ContentValues();

            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // While IS_PENDING is 1, the new entry stays hidden from other apps until the bytes
            // are written and the flag is cleared.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);


            // A null URI means the provider refused the insert; nothing was created, so there is
            // nothing to delete.
            uri = resolver.insert(
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                    contentValues);

            if (uri == null) {
                Logger.i(LOG_TAG, "empty uri");
                saveResultLiveData.postValue(Ret.newRet(false));
                return;
            }

            outputStream = resolver.openOutputStream(uri);

            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            // The stream is closed before the pending flag is cleared, so the data is complete
            // when the entry becomes visible. Setting it to null keeps the finally block from
            // closing it again.
            outputStream.close();
            outputStream = null;
            if (!compressed) {
                throw new IOException("compress failed");
            }

            // Reuses the same ContentValues, so the update rewrites the name, type and path
            // together with IS_PENDING = 0.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);

            resolver.update(uri, contentValues, null, null);

            saveResultLiveData.postValue(Ret.newRet(true));

        } catch (Exception e) {
            Logger.e(LOG_TAG, "saveToAlbumQ ", e);
            // Removes the half-written pending row so a failed save leaves no empty entry; an
            // error during removal is only logged.
            if (uri != null) {
                try {
                    context.getContentResolver().delete(uri, null, null);
                } catch (Exception deleteError) {
                    Logger.e(LOG_TAG, "saveToAlbumQ delete ", deleteError);
                }
            }
            saveResultLiveData.postValue(Ret.newRet(false));
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends an existing file through an ACTION_SEND intent aimed at a fixed external component,
     * wrapped in a chooser. A null, missing or non-regular file is only logged.
     */
    public final void shareFileToWechat(Context context, File file) {
        if (file != null && file.isFile() && file.exists()) {
            Intent intent = new Intent();
            // The explicit component targets one specific receiving activity rather than any app
            // that accepts images.
            ComponentName cop = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(cop);
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            // The authority, package name plus ".FileProvider1", must match a FileProvider
            // declared in the manifest, or getUriForFile throws IllegalArgumentException.
            Uri shareFileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider1", file);
            intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
            // This flag is set on the inner share intent; createChooser returns a separate wrapper
            // intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, "sharePictureToWechatFriend"));
        } else {
            Logger.i(LOG_TAG, "shareToWechart file does not exist");
        }
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap as wide as the view and as tall as its bottom
     * edge, then returns it. A zero width or bottom makes Bitmap.createBitmap throw. The layout
     * call below changes the view's bounds, and those new bounds stay in place after the method
     * returns.
     */
    public static Bitmap captureView(@NonNull View contentView) {
        int viewWidth = contentView.getWidth();
        int viewHeight = contentView.getBottom();

        //让视图内容全部显示在一个空白的Bitmap上面
        Bitmap screenShot = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShot);
        // Fills the bitmap with white first, so transparent areas of the view come out white in
        // the PNG rather than transparent.
        canvas.drawColor(Color.WHITE);
        // The view is laid out again with right set to its left edge plus its width and bottom set
        // to its bottom edge before drawing, so the whole content fits the bitmap.
        contentView.layout(contentView.getLeft(), contentView.getTop(), contentView.getLeft() + viewWidth, viewHeight);
        contentView.draw(canvas);
        return screenShot;
    }


}
