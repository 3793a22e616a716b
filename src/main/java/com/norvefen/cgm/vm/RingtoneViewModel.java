/*
 * Reads and writes the ring type string for each alarm kind on the login user's Setting, picking
 * the field by an int code from 1 to 5, and can upload the setting table. Reads post a stored
 * value or a per-code default to ringTypeLiveData. Saves and uploads start on the io scheduler
 * with no observer and do not report back.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.SettingDAO;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class RingtoneViewModel extends BaseViewModel {
    public SettingRepository settingRepository = new SettingRepository();
    public SyncRepository syncRepository = new SyncRepository();

    public MutableLiveData<String> ringTypeLiveData = new MutableLiveData<>();

    public RingtoneViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Codes map as follows: 1 hypoglycemic, 2 hyperglycemic, 3 severe hypoglycemic, 4 rapid rise
     * and 5 rapid fall. With no setting, an empty stored value or a code outside 1 to 5, a default
     * is chosen: code 3 gives "2", codes 1 and 2 give "1", 4 gives "5", 5 gives "6" and any other
     * code gives "1". An error posts "1".
     */
    public void getRingType(int type){
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                String ringType = null;
                if (setting != null) {
                    if (type == 1) {
                        ringType = setting.HypoglycemicRingingType;
                    } else if (type == 2) {
                        ringType = setting.HyperglycemicRingingType;
                    } else if (type == 3) {
                        ringType = setting.SevereHypoglycemicRingingType;
                    } else if (type == 4) {
                        ringType = setting.RapidRiseRingingType;
                    } else if (type == 5) {
                        ringType = setting.RapidFallRingingType;
                    }
                }
                if (TextUtils.isEmpty(ringType)) {
                    if (type == 3) {
                        ringType = "2";
                    } else if (type == 1 || type == 2) {
                        ringType = "1";
                    } else if (type == 4) {
                        ringType = "5";
                    } else if (type == 5) {
                        ringType = "6";
                    } else {
                        ringType = "1";
                    }
                }
                emitter.onNext(ringType);
                emitter.onComplete();
            }
        })
        .subscribeOn(Schedulers.io())
        .as(AutoDispose.autoDisposable(this))
        .subscribe(
                ringType -> {
                    ringTypeLiveData.postValue(ringType);
                },
                throwable -> {
                    Logger.e("RingtoneViewModel", "getRingType ", throwable);
                    ringTypeLiveData.postValue("1");
                },
                () ->{

                });
    }

    /**
     * With no setting, nothing is written. A code outside 1 to 5 still saves the unchanged
     * setting. publish().connect() starts the work at once, and its Disposable is discarded, so
     * AutoDispose does not stop it when the ViewModel goes away.
     */
    public void saveRingType(int type, String ringType) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                if (setting != null) {
                    if (type == 1) {
                        setting.HypoglycemicRingingType  = ringType;
                    } else if (type == 2) {
                        setting.HyperglycemicRingingType = ringType;
                    } else if (type == 3) {
                        setting.SevereHypoglycemicRingingType = ringType;
                    } else if (type == 4) {
                        setting.RapidRiseRingingType = ringType;
                    } else if (type == 5) {
                        setting.RapidFallRingingType = ringType;
                    }
                    settingRepository.saveSetting(setting);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .publish()
                .connect();
    }

    /**
     * This runs on io apart from saveRingType, so calling the two back to back does not make the
     * upload wait for the save to finish.
     */
    public void syncUpload() {
        syncRepository.uploadTable(new SettingDAO())
                .subscribeOn(Schedulers.io())
                .publish()
                .connect();
    }

    public MutableLiveData<String> getRingType() {
        return ringTypeLiveData;
    }
}
