/*
 * Loads a transmitter's glucose readings for a report screen and exports a spreadsheet report for
 * sharing, sending each result to observers through LiveData fields. getData runs syncTransmitter,
 * which pulls history from the transmitter only when the checks pass, and then loadGlucoseData,
 * whose result goes to glucoseLiveData. shareReport builds a file name in downloadReportFromUrl,
 * downloads the file and hands it to sharePdfFile, and every outcome ends as true or false in
 * shareLiveData. getUserSetting separately reads the logged-in user's Setting into
 * settingLiveData.
 */
package com.norvefen.cgm.vm.report;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DownLoadUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ShareUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 生成葡萄糖报表
 * 分享
 */
public class GlucoseReportViewModel extends BaseViewModel {
    public EventRepository eventRepository = new EventRepository();
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public GlucoseRepository glucoseRepository = new GlucoseRepository();
    public UserRepository userRepository = new UserRepository();
    public SettingRepository settingRepository = new SettingRepository();
    public SyncRepository syncRepository = new SyncRepository();
    /**
     * Holds the readings from the latest loadGlucoseData, newest order reversed from the
     * repository; an empty list stands for no transmitter id or a failed load.
     */
    public MutableLiveData<List<Glucose>> glucoseLiveData = new MutableLiveData<>();
    /**
     * True when a report file was handed to the share sheet; false for any failure in shareReport
     * or a missing file.
     */
    public MutableLiveData<Boolean> shareLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret<Setting>> settingLiveData = new MutableLiveData<>();

    public GlucoseReportViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 分享
     */
    public final void sharePdfFile(Activity activity, File filePdfZip){
        // A file that does not exist on disk posts false instead of opening the share sheet.
        if(filePdfZip.exists()){
            ShareUtil.sharePdf(activity,filePdfZip,"分享");
            shareLiveData.postValue(true);
        }else {
            shareLiveData.postValue(false);
        }
    }

    /**
     * 满足条件时同步发射器历史血糖，否则直接返回默认结果
     */
    public final Observable<SyncRet> syncTransmitter(String transmitterId) {
        // Decides whether to sync: no transmitter gives false, an unbound one syncs unless
        // archived, and a bound one syncs only when not archived and enough time has passed since
        // initEndDate.
        return Observable.<Ret<Transmitter>>create(emitter -> {
            Transmitter transmitter = transmitterRepository.getTransmitter(transmitterId);
            Ret<Transmitter> ret = Ret.newRet(true);
            ret.data = transmitter;
            if (transmitter == null) {
                ret.success = false;
            } else if (!transmitter.isBound()) {
                ret.success = !transmitter.isArchived;
            } else {
                if (transmitter.isArchived) {
                    ret.success = false;
                }
                else {
                    Date now = new Date();
                    // 30 * 24 * 60 = 43200 minutes, so sync needs 30 days as measured by
                    // DateUtil.getMinuteBetween from initEndDate to now.
                    ret.success = DateUtil.getMinuteBetween(transmitter.initEndDate, now) >= (30 * 24 * 60);
                }
            }
            emitter.onNext(ret);
            emitter.onComplete();
        }).flatMap(ret -> {
            if (ret.success) {
                return syncRepository.syncHistoryTransmitterGlucose(ret.data);
            }
            // When sync is skipped, a single ready-made SyncRet is emitted so the stream still
            // completes and the caller goes on to load data.
            return Observable.just(new SyncRet(SyncRet.TYPE_DOWNLOAD,"",true,true));
        });
    }

    /**
     * 获取最新数据
     */
    public void getData(String transmitterId) {
        Logger.i("GlucoseReportViewModel", "getData:" + transmitterId);
        if (!TextUtils.isEmpty(transmitterId)) {
            // Emitted sync results are ignored; both completion and error lead to loadGlucoseData,
            // so the list still loads from whatever is stored locally when sync fails.
            syncTransmitter(transmitterId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret -> {
                    }, e -> {
                        Logger.e("GlucoseReportViewModel", "getData ", e);
                        loadGlucoseData(transmitterId);
                    }, () -> loadGlucoseData(transmitterId));
        } else {
            Logger.i("GlucoseReportViewModel", "empty transmitter");
            // An empty id skips sync and loading and shows an empty list straight away.
            glucoseLiveData.postValue(Collections.emptyList());
        }
    }

    public MutableLiveData<Ret<Setting>> getSetting() {
        return settingLiveData;
    }

    /**
     * 获取报告生成状态
     */
    public MutableLiveData<Boolean> getShare() {
        return shareLiveData;
    }

    public void getUserSetting() {
        // Runs the database read on Schedulers.single(); the Ret's success flag is true only when
        // a Setting exists for the current login id.
        Observable.create((ObservableOnSubscribe<Ret<Setting>>) emitter -> {
            Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
            Ret<Setting> rtn = Ret.newRet(setting != null);
            rtn.data = setting;
            emitter.onNext(rtn);
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> settingLiveData.postValue(ret), e -> {
                    Logger.e("GlucoseReportViewModel", "getUserSetting ", e);
                    // Errors still post a failed Ret so observers always get an answer.
                    settingLiveData.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

    /**
     *
     * @param activity 用于分享
     * @param strTransId 传感器transId
     * @param sourceType 导出数据类型  0：仅血糖值报告 1：血糖值和事件报告
     */
    public void shareReport(Activity activity, String strTransId, int sourceType) {
        if(!TextUtils.isEmpty(strTransId)){
            // The transmitter id and sourceType go into the query string without encoding, so
            // strTransId must already be URL-safe.
            String dataUrl = "https://cgm.example/cgmapi/PdfReport/ExportGluseDataExcel?transId=" + strTransId + "&sourceType=" + sourceType;
            this.downloadReportFromUrl(dataUrl,sourceType)
                    .subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret -> {
                        if(ret.success){
                            File file = ret.data;
                            if(file != null){
                                // The downloaded spreadsheet is passed to sharePdfFile, which
                                // posts true once the share sheet is opened.
                                sharePdfFile(activity,file);
                            }else {
                                Logger.i("GlucoseReportViewModel","can not find file");
                                shareLiveData.postValue(false);
                            }
                        }else {
                            Logger.i("GlucoseReportViewModel","downLoadReport fail");
                            shareLiveData.postValue(false);
                        }
                    }, e->{
                        Logger.e("GlucoseReportViewModel", "shareReport fail", e);
                        shareLiveData.postValue(false);
                    }, ()
                            -> {
                    });
        }else {
            Logger.i("GlucoseReportViewModel","empty strTransId");
            shareLiveData.postValue(false);
        }

    }

    /**
     * 根据分享和下载的逻辑获取指定文件路径
     * @param dataUrl 下载地址
     * @param sourceType 导出数据类型  0：仅血糖值报告 1：血糖值和事件报告
     */
    public final Observable<Ret<File>> downloadReportFromUrl(String dataUrl, int sourceType) {
        // Builds the local file name: sourceType 0 picks the glucose-only prefix and any other
        // value the glucose-and-event prefix, followed by today's date as "_yyyy-MM-dd" and
        // ".xlsx".
        return Observable.<String>create(emitter -> {
            User u = userRepository.getLoginUser();
            String name = "";
            if (u != null && !TextUtils.isEmpty(u.name)) {
                name = u.name;
            }
            String dataSuffix = DateUtil.formatCustomPattern("_yyyy-MM-dd", new Date()) + ".xlsx";
            String dataPrefix = CGMApplication.getInstance().getString(R.string.blood_glucose_data_prefix);
            String dataAndEventPrefix = CGMApplication.getInstance().getString(R.string.bloodglucose_and_event_data);
            String dataType = sourceType == 0 ? dataPrefix : dataAndEventPrefix;
            if(!TextUtils.isEmpty(name)){
                // With a user name, the name is formatted through glucose_data_report_format and
                // joined to the type with "_"; without one, the name part is left out.
                emitter.onNext(CGMApplication.getInstance().getString(R.string.glucose_data_report_format,name) + "_" + dataType + dataSuffix);
            }else {
                emitter.onNext(dataType + dataSuffix);
            }
            emitter.onComplete();
        }).flatMap(path -> DownLoadUtil.downLoadReport(dataUrl,path));
    }

    /**
     * 加载血糖数据
     */
    public final void loadGlucoseData(String transmitterId) {
        Observable.create((ObservableOnSubscribe<List<Glucose>>) emitter -> {
            // A null transmitter makes the dereference below throw inside create; the error
            // handler then posts an empty list.
            Transmitter transmitter = transmitterRepository.getTransmitter(transmitterId);
            List<Glucose> glucoseList = new ArrayList<>();
            // CT2-series transmitters start the range at the first BG event; if there is none, the
            // list stays empty.
            if (transmitter.isCT2Series()) {
                Event firstEvent = eventRepository.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                if (firstEvent != null) {
                    glucoseList = glucoseRepository.getGlucoseBetween(transmitter.objId, firstEvent.eventTime, new Date());
                }
            } else {
                // Other transmitters start from the reading whose id is the init number minus 2,
                // e.g. init number 10 looks up reading 8 and uses its time.
                Glucose glucose = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 2);
                if (glucose != null) {
                    glucoseList = glucoseRepository.getGlucoseBetween(transmitter.objId, glucose.time, new Date());
                }
            }
            if (glucoseList != null && glucoseList.size() > 0) {
                // Reverses the repository order in place before posting.
                Collections.reverse(glucoseList);
            }
            emitter.onNext(glucoseList);
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(glucoseList -> glucoseLiveData.postValue(glucoseList),
                        e -> {
                            Logger.e("GlucoseReportViewModel", "getData ", e);
                            glucoseLiveData.postValue(Collections.emptyList());
                        }, () -> {
                        });

    }

    public MutableLiveData<List<Glucose>> getData() {
        return glucoseLiveData;
    }

}
