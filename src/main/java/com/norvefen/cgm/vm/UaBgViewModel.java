/*
 * Loads glucose and uric-acid readings plus their limits off the main thread and posts the results
 * to LiveData fields for a chart screen. getUaBgData filters both reading lists for a date window
 * and a measuring point into a UaBgData. getGluRatio turns a list of glucose readings into a
 * three-slice pie chart of low, normal and high counts, using the user's Setting limits.
 * getUaRenge and getUserSetting post the uric-acid target range and the glucose limits. Every
 * pipeline is bound to this ViewModel with AutoDispose, so results that arrive after it is cleared
 * are dropped.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto;
import com.norvefen.cgm.data.model.local.GluBgMeasure;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.UricacidMeasureDto;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.chart.UaBgData;
import com.norvefen.cgm.data.model.remote.response.ua.UaTarget;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.BloodSugarMeasureRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.UricacidMeasureRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class UaBgViewModel extends BaseViewModel {
    public SettingRepository settingRepository = new SettingRepository();
    public UserRepository userRepository = new UserRepository();
    public BloodSugarMeasureRepository bloodSugarMeasureRepository = new BloodSugarMeasureRepository();
    public UricacidMeasureRepository uricacidMeasureRepository = new UricacidMeasureRepository();
    public MutableLiveData<UaBgData> data = new MutableLiveData<>();
    public MutableLiveData<Setting> setting = new MutableLiveData<>();
    /**
     * Holds a failed Ret when the input is empty or the work throws, and otherwise a successful
     * Ret that carries the PieData.
     */
    public MutableLiveData<Ret<PieData>> gluRatio = new MutableLiveData<>();
    /**
     * Reuses the Setting type for the uric-acid range: limit_hyperglycemia_mm holds the target
     * high and limit_hypoglycemia_mm holds the target low.
     */
    public MutableLiveData<Setting> uaLimit = new MutableLiveData<>();

    public UaBgViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<UaBgData> getData() {
        return data;
    }

    /**
     * Returns nothing; the result arrives in gluRatio. A null or empty list posts a failure at
     * once, without background work, which also keeps the percentage divisor from ever being zero.
     */
    public void getGluRatio(List<GluBgMeasure> gluBgMeasures) {
        if(gluBgMeasures == null || gluBgMeasures.isEmpty()) {
            gluRatio.postValue(Ret.newRet(false));
            return;
        }
        Observable.create((ObservableOnSubscribe<PieData>) emitter -> {
            Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
            // Falls back to a default Setting so the limits below can still be read when no
            // setting is stored.
            if(setting == null) {
                setting = new Setting();
            }
            int countOfNorm = 0;
            int countOfHypo = 0;
            int countOfHyper = 0;
            for(GluBgMeasure gluBgMeasure : gluBgMeasures) {
                float decimal = Tool.getDecimal(Float.parseFloat(gluBgMeasure.Value), 1);
                // A value equal to either limit is neither below the low limit nor above the high
                // limit, so it counts as normal.
                if (decimal < setting.limit_hypoglycemia_mm) {
                    countOfHypo ++;
                } else if (decimal > setting.limit_hyperglycemia_mm) {
                    countOfHyper ++;
                } else {
                    countOfNorm ++;
                }
            }
            // Always at least 1, because the list is non-empty and every reading lands in exactly
            // one bucket.
            int limit = countOfNorm + countOfHypo + countOfHyper;
            float hypo = Tool.getDecimal((float) (countOfHypo * 1.00 / limit *100), 1);
            float hyper = Tool.getDecimal((float) (countOfHyper * 1.00 / limit * 100), 1);
            // The normal share is taken as the remainder, so the three labels add up to 100 before
            // the final getDecimal call. For example, 2 low, 1 high and 7 normal readings give
            // 20.0, 10.0 and 70.0, shown as "20%", "10%" and "70%".
            float norm = Tool.getDecimal(100 - hypo - hyper, 1);
            String normStr = new StringBuilder().append(String.valueOf(norm).replace(".0",""))
                    .append("%").toString();
            String hypoStr = new StringBuilder().append(String.valueOf(hypo).replace(".0",""))
                    .append("%").toString();
            String hyperStr = new StringBuilder().append(String.valueOf(hyper).replace(".0",""))
                    .append("%").toString();
            //构造饼状图数据
            PieEntry pieEntryNorm = new PieEntry(countOfNorm,normStr);
            PieEntry pieEntryHypo = new PieEntry(countOfHypo,hypoStr);
            PieEntry pieEntryHyper = new PieEntry(countOfHyper,hyperStr);
            // The slice order is normal, high, low, and setColors assigns its three colors to the
            // slices by this position.
            PieDataSet pieDataSet = new PieDataSet(Arrays.asList(pieEntryNorm, pieEntryHyper, pieEntryHypo), "");
            pieDataSet.setColors(Color.parseColor("#7BCB0C"), Color.parseColor("#FFCC00"), Color.parseColor("#F53B3B"));
            pieDataSet.setValueLineColor(Color.TRANSPARENT);
            pieDataSet.setSliceSpace(2f);
            pieDataSet.setHighlightEnabled(false);

            PieData pieData = new PieData();
            pieData.setDrawValues(false);
            pieData.setDataSet(pieDataSet);
            // Slice values are hidden both here and through setDrawValues(false), so only the
            // percentage labels on the entries are shown.
            pieData.setValueFormatter(new IValueFormatter(){

                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "";
                }
            });
            emitter.onNext(pieData);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(pieData -> {
                    Ret ret = Ret.newRet(true);
                    ret.data = pieData;
                    gluRatio.postValue(ret);;
                }, throwable -> {
                    Logger.e("GluBgViewModel", "getGluRatio ", throwable);
                    Ret ret = Ret.newRet(false);
                    gluRatio.postValue(ret);
                }, () -> {});

    }

    public MutableLiveData<Setting> getSetting() {
        return setting;
    }

    /**
     * queryFlag is the number of days in the window. measuringPoint 0 keeps every point, and any
     * other value keeps only readings with that measuring_point_id. Errors are only logged, so
     * data keeps its previous value.
     */
    public void getUaBgData(int queryFlag, int measuringPoint, String deviceId) {
        Observable.create((ObservableOnSubscribe<UaBgData>) emitter -> {
            // end is DateUtil.currentDateStart of the date one day after now, and start lies
            // queryFlag days before end. For example, queryFlag 7 gives a 7-day window that ends
            // at that boundary.
            Date end = DateUtil.currentDateStart(DateUtil.getDateDelayDay(new Date(), 1));
            Date start = DateUtil.getDateDelayDay(end, -queryFlag);
            List<BloodSugarMeasureDto> bloodSugarMeasures = bloodSugarMeasureRepository.getBloodSugarMeasure(PreferenceSource.getLoginId(), deviceId, start, end);
            List<UricacidMeasureDto> uricacidMeasures = uricacidMeasureRepository.getUricacidMeasure(PreferenceSource.getLoginId(), deviceId, start, end);
            UaBgData uaBgData = new UaBgData(
                    bloodSugarMeasures == null ? null : bloodSugarMeasures.stream()
                            .map(dto -> {
                                // A stored id of 0 is replaced, on the dto itself, with the point
                                // derived from MeasureTime, so the measuringPoint filter below
                                // still works for those readings.
                                if (dto.measuring_point_id == 0) {
                                    dto.measuring_point_id = BloodSugarMeasureDto.getMeasurePoint(dto.MeasureTime);
                                }
                                return dto;
                            })
                            .filter(dto -> {return FormatUtil.shouldShowGlucoseUnit(dto.Value)
                                    && (measuringPoint == 0 || dto.measuring_point_id == measuringPoint);})
                            .map(GluBgMeasure::new)
                            .collect(Collectors.toList()),
                    uricacidMeasures != null ? uricacidMeasures.stream()
                            .filter(dto -> FormatUtil.shouldShowUaUnit(dto.Value, dto.ModelName))
                            .map(GluBgMeasure::new)
                            .collect(Collectors.toList()) : null);
            emitter.onNext(uaBgData);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> {
                    this.data.postValue(data);
        }, throwable -> Logger.e("GluBgViewModel", "getGluBgData ", throwable), () -> {});
    }

    public MutableLiveData<Setting> getUaLimit() {
        return uaLimit;
    }

    /**
     * Emits nothing when there is no logged-in user. Each target whose GroupCode matches the
     * user's group posts a new value, so if several match, the last one posted is what observers
     * are left with.
     */
    public void getUaRenge() {
        getLoginUserObservable()
                .concatMap(this::getUaTargetsByUser)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(uaTarget -> {
                    Setting uaLimit = new Setting();
                    uaLimit.limit_hyperglycemia_mm = Tool.getDecimal(Float.parseFloat(uaTarget.TargetHigh), 1);
                    // An empty TargetLow becomes a low limit of 0. An unparsable TargetHigh
                    // throws, so the error is only logged and nothing is posted.
                    uaLimit.limit_hypoglycemia_mm = TextUtils.isEmpty(uaTarget.TargetLow) ? 0F : Tool.getDecimal(Float.parseFloat(uaTarget.TargetLow), 1);
                    this.uaLimit.postValue(uaLimit);
                }, throwable -> Logger.e("GluBgViewModel", "getUaRenge ", throwable), () -> {});
    }

    /**
     * Always posts a Setting, either the stored one or a default, even when loading fails.
     */
    public void getUserSetting() {
        Observable.create((ObservableOnSubscribe<Setting>) emitter -> {
            Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
            if(setting == null) {
                setting = new Setting();
            }
            emitter.onNext(setting);;
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe((Setting setting) -> {
                    this.setting.postValue(setting);
                }, throwable -> {
                    Logger.e("GluBgViewModel", "getUserSetting ", throwable);
                    this.setting.postValue(new Setting());
                }, () -> {});
    }

    public MutableLiveData<Ret<PieData>> getGluRatio() {
        return gluRatio;
    }

    /**
     * An empty uricacidGroupCode defaults to "1" on the emitted User object only, since nothing
     * here saves it. With no logged-in user the observable completes without emitting.
     */
    public final Observable<User> getLoginUserObservable() {
        return Observable.create(emitter -> {
            User loginUser = userRepository.getLoginUser();
            if (loginUser != null) {
                if (TextUtils.isEmpty(loginUser.uricacidGroupCode)) {
                    loginUser.uricacidGroupCode = "1";
                }
                emitter.onNext(loginUser);
            }
            emitter.onComplete();
        });
    }

    /**
     * Flattens the target list carried in the Ret and keeps only the targets whose GroupCode
     * equals the user's group code.
     */
    public final Observable<UaTarget> getUaTargetsByUser(User user) {
        return uricacidMeasureRepository.getTargetConfigList()
                .map(ret -> ret.data)
                .concatMap(Observable::fromIterable)
                .filter(target -> TextUtils.equals(target.GroupCode, user.uricacidGroupCode));
    }
}
