/*
 * Backs a profile-completion screen for the logged-in user. The constructor loads that user once,
 * the setters edit the cached object in memory, and saveUser sends it to the repository and
 * reports the outcome on userSaveResult. Alongside this it loads the selectable diabetes types,
 * looks up a hospital patient glycuresis type by phone number, and writes low and high alarm
 * thresholds into the user's stored Setting. Each call does its work on the io scheduler and
 * reports through a MutableLiveData with postValue. Each error path posts a fallback instead: a
 * locally built list, an empty string or false.
 */
package com.norvefen.cgm.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.source.local.repository.DiseaseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.TransformHosToOutRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.DiabetesTypeUtil;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

/**
 * 完善信息
 */
public class FixInfoViewModel extends BaseViewModel {

    public UserRepository userRepository = new UserRepository();
    public SettingRepository settingRepository = new SettingRepository();
    public DiseaseRepository diseaseRepository = new DiseaseRepository();
    public TransformHosToOutRepository transformHosToOutRepository = new TransformHosToOutRepository();
    /**
     * Carries ret.success from saveUser, or false when the save throws; nothing is posted while
     * user is null.
     */
    public MutableLiveData<Boolean> userSaveResult = new MutableLiveData<>();
    /**
     * True only when a login user and its Setting both exist and the thresholds were saved; false
     * when either record is missing or the work throws.
     */
    public MutableLiveData<Boolean> settingSaveResult = new MutableLiveData<>();

    public MutableLiveData<List<DiabetesTypeResponse>> diabetesTypeList = new MutableLiveData<>();
    public MutableLiveData<List<DiabetesTypeResponse>> bloodSugarTagList = new MutableLiveData<>();
    /**
     * Holds the looked-up type, or an empty string when the lookup failed or returned nothing, so
     * observers should test for empty rather than null.
     */
    public MutableLiveData<String> hospitalGlycuresisType = new MutableLiveData<>();

    /**
     * A snapshot taken once in the constructor. Every setter mutates this same instance and
     * saveUser sends it, so edits stay in memory until saveUser runs. It is null when no user is
     * logged in, which turns the setters and saveUser into no-ops.
     */
    public User user;

    public FixInfoViewModel(@NonNull Application application) {
        super(application);
        // Runs synchronously on the thread that constructs the view model.
        user = userRepository.getLoginUser();
    }

    public MutableLiveData<List<DiabetesTypeResponse>> getBloodSugarTagList() {
        return bloodSugarTagList;
    }

    /**
     * Posts listRet.data as it arrives. On a thrown error it logs and posts the list built by
     * DiabetesTypeUtil instead, so the picker still has entries when the request fails.
     */
    public  void getDiabetesType() {
        // AutoDispose ties the subscription to the scope this view model provides.
        diseaseRepository.getDiabetesType().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new Consumer<Ret<List<DiabetesTypeResponse>>>() {
                    @Override
                    public void accept(Ret<List<DiabetesTypeResponse>> listRet) throws Exception {

                        diabetesTypeList.postValue(listRet.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Logger.e("FixInfoViewModel","getDiabetesType ",e);
                        diabetesTypeList.postValue(DiabetesTypeUtil.getInstance().createLocaleDiabetes());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    public MutableLiveData<List<DiabetesTypeResponse>> getDiabetesTypeList() {
        return diabetesTypeList;
    }

    public MutableLiveData<String> getHospitalGlycuresisType() {
        return hospitalGlycuresisType;
    }

    /**
     * Looks up the type for the phone number tel. Only a successful Ret with non-empty data posts
     * that data. An unsuccessful Ret, empty data or a thrown error all post "", so success=true
     * with data "" still yields "".
     */
    public  void getHospitalPatientGlycuresisType(String tel) {
        transformHosToOutRepository.getHospitalPatientGlycuresisType(tel).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new Consumer<Ret<String>>() {
                    @Override
                    public void accept(Ret<String> listRet) throws Exception {
                        if(listRet.success && !TextUtils.isEmpty(listRet.data)){
                            hospitalGlycuresisType.postValue(listRet.data);
                        } else {
                            hospitalGlycuresisType.postValue("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Logger.e("FixInfoViewModel","getHospitalPatientGlycuresisType ",e);
                        hospitalGlycuresisType.postValue("");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
    }

    public MutableLiveData<Boolean> getSettingSaveResult() {
        return settingSaveResult;
    }

    public MutableLiveData<Boolean> getUserSaveResult() {
        return userSaveResult;
    }

    /**
     * Reloads the login user from the repository rather than using the cached user field, then
     * fetches its Setting by objId. alarmLow goes into both the hypoglycemia limit and alarm, and
     * alarmHigh into both hyperglycemia fields, before saving. For saveCriteria(3.9f, 10.0f), both
     * low fields end at 3.9, both high fields at 10.0, and settingSaveResult receives true.
     */
    public void saveCriteria(float alarmLow,float alarmHigh) {
        // Each branch sends exactly one Boolean and then completes, so the subscriber sees a
        // single result per call. A repository call that throws goes to the error consumer
        // instead.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            BaseModel loginUser = userRepository.getLoginUser();
            if(loginUser!=null){
                Setting setting = settingRepository.getSetting(loginUser.objId);
                if(setting!=null){
                    Logger.i("FixInfoViewModel","saveCriteria: "+alarmLow+", high: "+alarmHigh);
                    setting.setLimit_hypoglycemia(alarmLow);
                    setting.setAlarm_hypoglycemia(alarmLow);
                    setting.setLimit_hyperglycemia(alarmHigh);
                    setting.setAlarm_hyperglycemia(alarmHigh);
                    // Saved on an io thread, since the whole block runs under
                    // subscribeOn(Schedulers.io()).
                    settingRepository.saveSetting(setting);
                    emitter.onNext(true);
                }else{
                    Logger.i("FixInfoViewModel","empty setting");
                    emitter.onNext(false);
                }
            }else {
                Logger.i("FixInfoViewModel","empty user");
                emitter.onNext(false);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Logger.i("FixInfoViewModel","saveCriteria: "+aBoolean);
                        settingSaveResult.postValue(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e("FixInfoViewModel","saveCriteria",throwable);
                        settingSaveResult.postValue(false);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    @SuppressLint("AutoDispose")
    public void saveUser(boolean isBackgroundValue) {
        if(user!=null){
            userRepository.saveUser(user).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Ret>() {
                        @Override
                        public void accept(Ret ret) throws Exception {
                            userSaveResult.postValue(ret.success);
                            Logger.d("FixInfoViewModel","saveUser: "+ret);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logger.e("FixInfoViewModel","saveUser",throwable);
                            userSaveResult.postValue(false);
                        }
                    });
        }
    }

    /**
     * The date, number and name setters overwrite unconditionally, so a null birthday or name
     * replaces the stored value.
     */
    public void setBirthday(Date birthday) {
        if(user!=null){
            user.birthday = birthday;
        }
    }

    /**
     * Null or empty input is ignored and keeps the previous diabetes type. The other string
     * setters below follow the same rule.
     */
    public void setDiabetesType(String diabetesTypeStr) {
        if(user!=null&& !TextUtils.isEmpty(diabetesTypeStr)){
            user.DiabetesType = diabetesTypeStr;
        }
    }

    public void setGender(int gender) {
        if(user!=null){
            user.gender = gender;
        }
    }

    public void setHeathOther(String heathOtherStr) {
        if(user!=null&& !TextUtils.isEmpty(heathOtherStr)){
            user.listOtherHealthStatus = heathOtherStr;
        }
    }

    public void setHeight(int height) {
        if(user!=null){
            user.height = height;
        }
    }

    public void setName(String name) {
        if(user!=null){
            user.RealName = name;
        }
    }

    public void setWeight(float weight) {
        if(user!=null){
            user.weight = weight;
        }
    }

    /**
     * Stores the string as given, with no parsing.
     */
    public void setsuagerGoal(String suagerGoalStr) {
        if(user!=null&& !TextUtils.isEmpty(suagerGoalStr)){
            user.listBloodglucoseManageObjectives = suagerGoalStr;
        }
    }

    public void setuagerAction(String suagerActionStr) {
        if(user!=null&& !TextUtils.isEmpty(suagerActionStr)){
            user.listBloodglucoseManageMode = suagerActionStr;
        }
    }
}
