/*
 * Connects the body-fat scale screens to the Bluetooth scale controller, the scale repository and
 * local user and event storage, and publishes every outcome through LiveData fields. Scanning,
 * binding and measuring go through scaleController. The bindMode flag decides whether a discovered
 * scale gets a bind handler or a measure handler, and both handlers report back to this object as
 * their callback. Measurements and offline rows read from the scale are uploaded, merged with
 * local rows, or saved locally when the upload fails, and the login user's weights also become
 * weight events. Member lists, the current member model and the bound device info are cached in
 * fields that later calls read, so loading members and bind info first changes what syncing and
 * uploading do.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.vo.PPUserGender;
import com.dornenex.ppbase.vo.PPUserModel;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.R;
import com.norvefen.cgm.ble.scale.callback.impl.BindBorreScaleCallback;
import com.norvefen.cgm.ble.scale.callback.impl.MeasureBorreScaleCallback;
import com.norvefen.cgm.ble.scale.handler.impl.BindBorreScaleHandler;
import com.norvefen.cgm.ble.scale.handler.impl.MeasureBorreScaleHandler;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.scale.BodyData;
import com.norvefen.cgm.data.model.local.scale.ScaleData;
import com.norvefen.cgm.data.model.local.scale.ScaleRecordPageData;
import com.norvefen.cgm.data.model.remote.request.scale.ScalePlanEndReq;
import com.norvefen.cgm.data.model.remote.request.scale.ScalePlanReq;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleBindInfo;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleMember;
import com.norvefen.cgm.data.model.remote.response.scale.ScalePlanResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.EventDAO;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.scale.ScaleRepository;
import com.norvefen.cgm.service.ScaleService;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.SingleLiveEvent;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.lefu.scale.device.impl.LefuScaleBorre;
import com.norvefen.lefu.scale.log.Logger;
import com.norvefen.lefu.scale.observer.BleObserver;
import com.norvefen.lefu.scale.untils.BodyInfoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import retrofit2.HttpException;

/**
 * 智能体脂秤
 */
public class ScaleViewModel extends BaseViewModel implements BleObserver, Logger, BindBorreScaleCallback, MeasureBorreScaleCallback, ScaleService.ScaleScanListener {

    // 离线数据加载锁：防止并发触发覆盖缓存
    public static volatile boolean offlineLoading = false;

    // 离线数据缓存（上传失败时兜底展示）
    public static List<ScaleData> cachedOfflineData = new ArrayList<>();

    /**
     * Shared helper taken from getInstance and initialised in the constructor with this object
     * passed as its logger.
     */
    public BodyInfoUtil bodyInfoUtil;
    /**
     * Controller taken from getInstance. The constructor registers this object as its BLE
     * observer, and bindScale, startMeasure, startScanForConnect and loadOfflineData register it
     * again before use, because a shared instance may have been given another observer in the
     * meantime.
     */
    public ScaleController scaleController;
    public UserRepository userRepository = new UserRepository();
    public ScaleRepository scaleRepository = new ScaleRepository();
    public EventRepository eventRepository = new EventRepository();
    public SyncRepository syncRepository = new SyncRepository();

    /**
     * Measuring handler. It is built lazily by onDiscoverScale when bindMode is false, by
     * startMeasure when the scale is already connected, or by loadOfflineData, and it receives the
     * current member model and the member list.
     */
    public MeasureBorreScaleHandler measureHandler;
    /**
     * Binding handler. It is built by onDiscoverScale when bindMode is true, or by bindScale when
     * the scale is already connected; setCurrentMember keeps its member model up to date.
     */
    public BindBorreScaleHandler bindHandler;
    /**
     * 当前成员
     */
    public PPUserModel currentUserModel;
    /**
     * 成员列表
     */
    public List<PPUserModel> memberUserModels;
    /**
     * 扫描到设备是否绑定
     */
    public boolean bindMode;

    /**
     * 秤连接状态（true=已连接，false=未连接）
     */
    public MutableLiveData<Boolean> connectState = new MutableLiveData<>();
    /**
     * Result of storing a measurement: true after a successful upload, otherwise whatever the
     * local fallback save in saveBodyData reports.
     */
    public MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
    /**
     * Raw tourist rows as last read from the scale, posted by onTouristDataRead before any upload
     * starts.
     */
    public MutableLiveData<List<ScaleData>> historyData = new MutableLiveData<>();
    /**
     * Set by onFinalDataRead, even when the value is null; processData and lockData below are set
     * in the same way by onProcessDataRead and onLockDataRead.
     */
    public MutableLiveData<ScaleData> finalData = new MutableLiveData<>();
    public MutableLiveData<Float> processData = new MutableLiveData<>();
    public MutableLiveData<ScaleData> lockData = new MutableLiveData<>();

    /**
     * Set by getIsBind. It is successful only when the server lists at least one bound scale, and
     * its data is then the first deviceSn. Upload paths also read it for the device serial when
     * bindInfo is not loaded.
     */
    public MutableLiveData<Ret<String>> bindState = new MutableLiveData<>();
    /**
     * Set by onBindSuccess with the scale's MAC, or an empty string when no scale object exists.
     * Set by onBindFail with the error text as data and success false.
     */
    public MutableLiveData<Ret<String>> bindResult = new MutableLiveData<>();

    /**
     * Set by getAllMembers, with the locally built login member always first; isKnownMember and
     * findMemberModel search only its current value.
     */
    public MutableLiveData<Ret<List<ScaleMember>>> members = new MutableLiveData<>();
    public MutableLiveData<ScaleMember> currentMember = new MutableLiveData<>();
    /**
     * One page from loadRecords, stamped with the requested page index and a page size of 20.
     */
    public MutableLiveData<Ret<ScaleRecordPageData>> records = new MutableLiveData<>();
    public SingleLiveEvent<Ret<Boolean>> deleteResult = new SingleLiveEvent<>();
    /**
     * History for charts, posted by queryScaleData and queryScaleDataByRange, holding server rows
     * merged with local rows that could not be uploaded.
     */
    public MutableLiveData<Ret<List<ScaleData>>> displayData = new MutableLiveData<>();

    /**
     * 离线测量数据（ISNULL）
     */
    public MutableLiveData<Ret<List<ScaleData>>> offlineData = new MutableLiveData<>();
    /**
     * Successful only when every item's delete succeeded; items without a uid count as deleted.
     */
    public SingleLiveEvent<Ret<Boolean>> offlineDeleteResult = new SingleLiveEvent<>();
    /**
     * Data is the number of rows that syncOfflineData updated on the server; success means at
     * least one was updated.
     */
    public SingleLiveEvent<Ret<Integer>> offlineSyncResult = new SingleLiveEvent<>();

    /**
     * 当前用户绑定的秤信息（由 loadBindInfo() 写入）
     */
    public ScaleBindInfo bindInfo;
    /**
     * 绑定信息
     */
    public MutableLiveData<Ret<ScaleBindInfo>> bindInfoResult = new MutableLiveData<>();
    /**
     * Posted by unbindScale; it fails at once when no bindInfo with a uid has been loaded.
     */
    public SingleLiveEvent<Ret<Boolean>> unbindResult = new SingleLiveEvent<>();
    /**
     * 保存/删除成员结果
     */
    public SingleLiveEvent<Ret<String>> memberSaveResult = new SingleLiveEvent<>();
    public SingleLiveEvent<Ret<Boolean>> memberDeleteResult = new SingleLiveEvent<>();
    /**
     * 查询体重计划结果
     */
    public SingleLiveEvent<Ret<ScalePlanResp>> scalePlanResult = new SingleLiveEvent<>();
    /**
     * 添加目标体重计划结果
     */
    public SingleLiveEvent<Ret<ScalePlanResp>> addScalePlanResult = new SingleLiveEvent<>();
    /**
     * 更新目标体重计划结果
     */
    public SingleLiveEvent<Ret<ScalePlanResp>> updateScalePlanResult = new SingleLiveEvent<>();
    /**
     * Posted by endScalePlan. On error the message comes from parseErrorMessage, so the server's
     * own text is shown when present.
     */
    public SingleLiveEvent<Ret<Boolean>> endScalePlanResult = new SingleLiveEvent<>();
    /**
     * Latest weight on a given day from queryLastWeightOnDate; it is 0 when no weighed row with a
     * time exists for that day.
     */
    public SingleLiveEvent<Ret<Float>> dayLastWeight = new SingleLiveEvent<>();

    public MutableLiveData<Ret<List<ScaleBindInfo>>> getMembersLiveData() {
        return null;
    }

    /**
     * The helper is initialised before the controller is fetched, and this object becomes the
     * controller's BLE observer at creation time.
     */
    public ScaleViewModel(@NonNull Application application) {
        super(application);
        bodyInfoUtil = BodyInfoUtil.getInstance();
        bodyInfoUtil.init(application, this);
        scaleController = ScaleController.getInstance();
        scaleController.setBleObserver(this);
    }

    /**
     * 判定某个成员 uid 是否为当前登录人。
     */
    public final boolean isLoginMember(String memberId) {
        // An empty memberId never counts as the login user, even when the stored login id is also
        // empty.
        return !TextUtils.isEmpty(memberId)
                && TextUtils.equals(memberId, PreferenceSource.getLoginId());
    }

    /**
     * 判定某个成员 uid 是否在当前 App 已知成员范围内。
     * 按 uid 匹配已缓存的家庭成员列表。
     */
    public final boolean isKnownMember(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            return false;
        }
        // The login user counts as known even before getAllMembers has posted anything, because
        // the login member is built locally, not loaded from the list.
        if (TextUtils.equals(memberId, PreferenceSource.getLoginId())) {
            return true;
        }
        // Only the latest posted list is searched. Before getAllMembers succeeds, every id except
        // the login id is unknown, so onUserHistoryDataRead uploads those rows as unowned.
        Ret<List<ScaleMember>> membersRet = members.getValue();
        if (membersRet == null || membersRet.data == null) {
            return false;
        }
        for (ScaleMember member : membersRet.data) {
            if (member != null && TextUtils.equals(member.uid, memberId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从服务端重新拉取离线数据展示。
     */
    public final void refreshOfflineData() {
        // Starts a new accumulator at page 1. loadOfflineDataPage then fills it page by page and
        // posts it once, at the end or on the first failure.
        List<ScaleData> result = new ArrayList<>();
        loadOfflineDataPage(1, result);
    }

    /**
     * Pages are requested one at a time: the next request is made from inside the previous page's
     * callback, and all pages append to the same result list. This call does not check
     * offlineLoading.
     */
    public final void loadOfflineDataPage(int pageIndex, List<ScaleData> result) {
        // The device slot is null, the member slot carries the literal ISNULL that the offlineData
        // field ties to offline measurements, there are no date bounds, and the page size is 50.
        scaleRepository.getScaleData(null, "ISNULL", null, null, pageIndex, 50)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                            // On a failed or empty response, the rows gathered from earlier pages
                            // are posted with the same success flag as a complete load, and
                            // cachedOfflineData is left as it was.
                            if (!ret.success || ret.data == null) {
                                Ret<List<ScaleData>> failRet = Ret.newRet(true);
                                failRet.data = result;
                                offlineData.postValue(failRet);
                                return;
                            }
                            if (ret.data.list != null) {
                                result.addAll(ret.data.list);
                            }
                            // With total 120 and pages of 50, the counts go 50, 100, 120, and the
                            // loop stops at 120. An empty page also ends paging, so a total the
                            // server never reaches cannot cause endless requests.
                            if (result.size() < ret.data.total && ret.data.list != null && !ret.data.list.isEmpty()) {
                                loadOfflineDataPage(pageIndex + 1, result);
                            } else {
                                // A copy goes into the shared cache, so later removeAll calls do
                                // not change the list that was just posted.
                                cachedOfflineData = new ArrayList<>(result);
                                Ret<List<ScaleData>> completeRet = Ret.newRet(true);
                                completeRet.data = result;
                                offlineData.postValue(completeRet);
                            }
                        },
                        throwable -> {
                            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "loadOfflineDataPage", throwable);
                            Ret<List<ScaleData>> failRet = Ret.newRet(true);
                            failRet.data = result;
                            offlineData.postValue(failRet);
                        }, () -> {
                        });
    }

    /**
     * Prefers a message from the JSON error body of an HTTP error, trying the key message and then
     * Message. In every other case, and on any read or parse exception (which is logged), it falls
     * back to GlobalError.
     */
    public final String parseErrorMessage(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                if (httpException.response() != null && httpException.response().errorBody() != null) {
                    // Reading the body with string() consumes it, so a later read of the same
                    // exception's body yields no text.
                    String errorBody = httpException.response().errorBody().string();
                    if (!TextUtils.isEmpty(errorBody)) {
                        JSONObject json = JSON.parseObject(errorBody);
                        String message = json == null ? null : json.getString("message");
                        if (TextUtils.isEmpty(message)) {
                            message = json == null ? null : json.getString("Message");
                        }
                        if (!TextUtils.isEmpty(message)) {
                            return message;
                        }
                    }
                }
            } catch (Exception ex) {
                com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "parseErrorMessage ", ex);
            }
        }
        return GlobalError.getErrorMessage(e);
    }

    public final void upsertMember(ScaleMember member) {
        // An empty uid marks a member the server has not created yet, so it is added; any other
        // uid is updated.
        if (TextUtils.isEmpty(member.uid)) {
            addMember(member);
        } else {
            updateMember(member);
        }
    }

    public final PPUserModel findMemberModel(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            return null;
        }
        // The login id is resolved from the locally built login member, matching the entry
        // getAllMembers puts first, not from the server's copy.
        if (TextUtils.equals(memberId, PreferenceSource.getLoginId())) {
            return toPPUserModel(buildLoginMember());
        }
        Ret<List<ScaleMember>> membersRet = members.getValue();
        if (membersRet == null || membersRet.data == null) {
            return null;
        }
        for (ScaleMember member : membersRet.data) {
            if (member != null && TextUtils.equals(member.uid, memberId)) {
                return toPPUserModel(member);
            }
        }
        return null;
    }

    public final void saveBodyData(List<BodyData> bodyData) {

        // Null or empty input returns without posting, so saveResult keeps its previous value.
        if (bodyData == null || bodyData.isEmpty()) {
            return;
        }
        Observable.create(emitter -> {

            // The rows are converted and written on the io scheduler. saveResult gets true once
            // saveOrUpdate returns, or false if conversion or storage throws.
            List<ScaleData> scaleData = bodyData.stream().map(ScaleData::toScaleData).collect(Collectors.toList());

            scaleRepository.saveOrUpdate(scaleData);

            emitter.onNext(true);
            emitter.onComplete();

        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(b -> saveResult.postValue((boolean) b), throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "save ", throwable);
            saveResult.postValue(false);
        }, () -> {
        });
    }

    public final void startScanDevice(String macStr) {

        // The scan listener is set before the scan starts, so a discovered scale reaches
        // onDiscoverScale on this object.
        scaleController.setScaleScanListener(this);
        scaleController.startScan(macStr);
    }

    public final PPUserModel toPPUserModel(ScaleMember member) {

        // userID is always the login id and memberId is the member's uid. Only GENDER_MALE maps to
        // male; any other gender value becomes female.
        PPUserModel.Builder userModelBuilder = new PPUserModel.Builder().setUserID(PreferenceSource.getLoginId()).setMemberId(member.uid).setUserName(member.memberName).setSex(member.gender == ScaleBindInfo.GENDER_MALE ? PPUserGender.PPUserGenderMale : PPUserGender.PPUserGenderFemale);

        // Height and age are set only when positive. A birthday that yields an age of 0, such as
        // one less than a year ago, leaves age unset.
        if (member.height > 0) {
            userModelBuilder.setHeight(member.height);
        }

        Date birthdayDate = member.getBirthdayDate();
        if (birthdayDate != null) {
            int age = DateUtil.getAge(birthdayDate);
            if (age > 0) {
                userModelBuilder.setAge(age);
            }
        }

        return userModelBuilder.build();
    }

    public final ScaleMember toScaleMember(User user) {

        // A null user gives null rather than an empty member.
        if (user != null) {
            ScaleMember scaleMember = new ScaleMember();

            scaleMember.gender = user.gender == User.GENDER_MALE ? ScaleMember.GENDER_MALE : ScaleMember.GENDER_FEMALE;

            scaleMember.uid = user.objId;

            scaleMember.height = user.height;

            scaleMember.setBirthdayDate(user.birthday);

            // Uses the nickname field when it is non-empty, otherwise the plain name, which may
            // itself be null here, unlike buildLoginMember.
            scaleMember.memberName = !TextUtils.isEmpty(user.wechatNickname) ? user.wechatNickname : user.name;

            // The cast drops the fraction, so a weight of 65.8 is stored as 65.
            scaleMember.weight = (int) user.weight;

            return scaleMember;
        }

        return null;
    }

    public final void updateMember(ScaleMember scaleMember) {

        // The server's Ret is posted as is. Stream errors become a failed Ret carrying the
        // GlobalError message.
        scaleRepository.updateMember(scaleMember).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(r -> {
            memberSaveResult.postValue(r);

        }, throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "updateMember", throwable);
            Ret<String> r = Ret.newRet(false);
            r.msg = GlobalError.getErrorMessage(throwable);
            memberSaveResult.postValue(r);
        }, () -> {
        });
    }

    public final Observable<Ret<String>> updateLoginUser(ScaleMember scaleMember) {

        // With no local login user nothing is emitted, so updateRemoteUser is never called and
        // subscribers see completion only; saveMember then posts no memberSaveResult.
        return Observable.create((ObservableOnSubscribe<User>) emitter -> {
            User user = userRepository.getLoginUser();
            if (user != null) {
                user.birthday = scaleMember.getBirthdayDate();
                user.height = scaleMember.height;
                // FEMALE maps to GENDER_FEMALE and anything else to GENDER_MALE, matching the GENDER_MALE check used
                // when the user is read back.
                user.gender = scaleMember.gender == ScaleMember.GENDER_FEMALE ? User.GENDER_FEMALE : User.GENDER_MALE;
                // The local user is saved before the remote update, so a failed remote call leaves
                // the local change in place.
                userRepository.saveUser(user);

                emitter.onNext(user);
            }
            emitter.onComplete();
        }).concatMap(user -> userRepository.updateRemoteUser(user));
    }

    /**
     * 将不属于已知成员的离线测量数据作为无主数据上传到服务端（memberId 为空）。
     *
     * @param offlineDatas 无主的离线 ScaleData 集合
     */
    public final void uploadUnownedData(List<ScaleData> offlineDatas) {

        // The device serial comes from bindInfo when loadBindInfo has filled it, otherwise from a
        // successful bindState, otherwise it stays empty.
        String deviceSn = "";

        // 从已保存的 bindInfo 或绑定状态取设备序列号
        if (bindInfo != null) {
            deviceSn = bindInfo.deviceSn;
        } else {
            Ret<String> bindRet = bindState.getValue();
            if (bindRet != null && bindRet.success && bindRet.data != null) {
                deviceSn = bindRet.data;
            }
        }

        // 转换为 BodyData，清除 memberId 作为无主数据上传
        List<BodyData> uploadData = new ArrayList<>();
        // Null rows and rows that toBodyData cannot convert are dropped, not uploaded.
        for (ScaleData sd : offlineDatas) {
            if (sd == null) {
                continue;
            }
            BodyData bd = BodyData.toBodyData(sd);
            if (bd != null) {
                // 无主数据：memberId 置空，保留 deviceSn
                bd.memberId = null;
                bd.deviceSn = deviceSn;
                uploadData.add(bd);
            }
        }

        // When nothing is convertible, the method returns without a server call and without
        // refreshing the offline list.
        if (uploadData.isEmpty()) {
            return;
        }

        // 上传到服务端
        scaleRepository.upload(uploadData).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
            // Success requires both a successful Ret and data equal to TRUE. The refresh then
            // reloads the ISNULL list, where the newly unowned rows appear.
            if (ret.success && Boolean.TRUE.equals(ret.data)) {
                com.norvefen.cgm.utils.Logger.i("ScaleViewModel", "uploadAsUnownedData 上传成功 count=" + uploadData.size());
                // 上传完成后刷新离线数据展示
                refreshOfflineData();
            } else {
                com.norvefen.cgm.utils.Logger.i("ScaleViewModel", "uploadAsUnownedData 上传失败");
            }
        }, throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "uploadAsUnownedData", throwable);
        }, () -> {
        });
    }

    /**
     * Upload first. A failed Ret or an error sends the same rows to saveBodyData, so saveResult
     * then reports the local save, not the upload.
     */
    public final void uploadData(List<BodyData> bodyData) {
        // 上传失败时保存到本地
        scaleRepository.upload(bodyData).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
            if (!ret.success

                    || !ret.data) {
                saveBodyData(bodyData);
            } else {
                saveResult.postValue(true);
            }
        }, throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "uploadData ", throwable);
            saveBodyData(bodyData);
        }, () -> {

        });
    }

    /**
     * Reads every local row on the io scheduler. success means at least one row exists, and only
     * then does uploadScaleData try to upload them.
     */
    public final Observable<Ret<List<ScaleData>>> loadLocalScaleData() {

        //从本地数据库查找并上传
        return Observable.create((ObservableOnSubscribe<Ret<List<ScaleData>>>) emitter -> {
                    List<ScaleData> data = scaleRepository.getAll();
                    Ret<List<ScaleData>> ret = Ret.newRet(false);
                    // An empty or null table gives success false, which uploadScaleData passes
                    // through without a network call.
                    ret.success = data != null && !data.isEmpty();
                    ret.data = data;
                    emitter.onNext(ret);
                    emitter.onComplete();
                })
                .concatMap(this::uploadScaleData);
    }

    public final void uploadWeightEvents() {

        // Uploads the event table through the sync repository; the result is ignored and only
        // errors are logged.
        syncRepository.uploadTable(new EventDAO()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
        }, throwable -> {

            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "uploadWeightEvents", throwable);
        }, () -> {
        });
    }

    public void addScalePlan(ScalePlanReq req) {
        // A null uid means there is no old plan to end, so the plan is added directly.
        addScalePlan(req, null);
    }

    public void bindScale() {

        // bindMode is set first so that, if a scan is needed, onDiscoverScale builds a bind
        // handler rather than a measure handler.
        bindMode = true;
        //设置用户
        if (currentUserModel == null) {

            //获取登录用户
            User loginUser = userRepository.getLoginUser();
            // Builds the model from the login user the same way initCurrentUserModel does: login
            // id as both user and member id, with height and age only when positive.
            if (loginUser != null) {
                PPUserModel.Builder userModelBuilder =
                        new PPUserModel.Builder().setUserID(loginUser.objId).setMemberId(loginUser.objId)
                                .setUserName(loginUser.name == null ? "" : loginUser.name)
                                .setSex(loginUser.gender == User.GENDER_MALE ? PPUserGender.PPUserGenderMale : PPUserGender.PPUserGenderFemale);

                if (loginUser.height > 0) {
                    userModelBuilder.setHeight(loginUser.height);
                }

                if (loginUser.birthday != null) {
                    int age = DateUtil.getAge(loginUser.birthday);
                    if (age > 0) {
                        userModelBuilder.setAge(age);
                    }
                }

                currentUserModel = userModelBuilder.build();

            } else {
                // Without a local user the model carries only the stored login id, with no name,
                // sex, height or age.
                currentUserModel = new PPUserModel.Builder().setUserID(PreferenceSource.getLoginId())
                        .setMemberId(PreferenceSource.getLoginId()).build();
            }
        }

        // 重新设置回调
        scaleController.setBleObserver(this);
        scaleController.setScaleScanListener(this);

        // When already connected, no scan happens: the existing bind handler is reused with the
        // current model, or a new one is created and made the controller's callback.
        if (scaleController != null && scaleController.isConnected()) {

            if (bindHandler == null) {
                bindHandler = new BindBorreScaleHandler(scaleController.getScale(), currentUserModel);
                bindHandler.setScaleCallback(this);
            } else {
                bindHandler.setCurrentMember(currentUserModel);
            }

            //直接设置回调，并且获取秤的信息
            scaleController.setScaleCallback(bindHandler);

            scaleController.getScale().readDeviceInfo();

        } else {

            //未连接，进行扫描
            startScan();
        }
    }

    public void deleteMember(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            // An empty id posts a failure without any server call.
            memberDeleteResult.postValue(Ret.newRet(false));
            return;
        }

        // The member is deleted on the server first. Its data on the scale is removed only after
        // the server confirms, and the server result is posted either way.
        scaleRepository.deleteMember(memberId)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(r -> {
                    if (r != null && r.success) {
                        deleteMemberFromScale(memberId);
                    }
                    memberDeleteResult.postValue(r);
                }, throwable -> {
                    com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "deleteMember", throwable);
                    Ret<Boolean> r = Ret.newRet(false);
                    r.msg = GlobalError.getErrorMessage(throwable);
                    memberDeleteResult.postValue(r);
                }, () -> {
                });
    }

    /**
     * 删除成员后同步清除体脂秤内对应的用户数据。
     *
     * @param memberId 被删除成员的 uid
     */
    public void deleteMemberFromScale(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            return;
        }

        LefuScaleBorre scale = scaleController.getScale();
        // When the scale is not connected this only logs, so the scale keeps the member's data
        // even though the server deletion already succeeded.
        if (scale == null || !scale.isConnected()) {
            com.norvefen.cgm.utils.Logger.i("ScaleViewModel", "deleteMemberFromScale: 秤未连接，跳过秤内删除");
            return;
        }

        com.norvefen.cgm.utils.Logger.i("ScaleViewModel", "deleteMemberFromScale: " + memberId);
        try {
            // The delete request carries only the login user id and the member id; name, sex and
            // height are not needed to identify the user on the scale.
            PPUserModel deleteModel = new PPUserModel.Builder()
                    .setUserID(PreferenceSource.getLoginId())
                    .setMemberId(memberId)
                    .build();
            scale.deleteAllUserInfo(deleteModel);
        } catch (Exception ex) {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "deleteMemberFromScale", ex);
        }
    }

    /**
     * 删除离线数据
     *
     * @param list 待删除的离线 ScaleData 集合
     */
    public void deleteOfflineData(List<ScaleData> list) {

        // A null or empty list posts failure and touches neither the server nor the cache.
        if (list == null || list.isEmpty()) {
            offlineDeleteResult.postValue(Ret.newRet(false));
            return;
        }

        // concatMap deletes the items one at a time, in list order, and toList waits for all of
        // them before reporting.
        Observable.fromIterable(list).concatMap(scaleData -> {
            // Items without a uid have no server row, so they count as deleted rather than failed.
            if (scaleData == null || TextUtils.isEmpty(scaleData.uid)) {
                Ret<Boolean> skip = Ret.newRet(true);
                skip.data = true;
                return Observable.just(skip);
            }
            // Turning each item's error into a failed Ret lets the rest of the batch continue; the
            // outer error handler only sees errors outside the per-item calls.
            return scaleRepository.delete(scaleData.uid).onErrorReturn(throwable -> {
                com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "deleteOfflineData item", throwable);
                return Ret.newRet(false);
            });
        }).toList().toObservable().subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
            // With three items where one delete fails, allOk becomes false and the Ret posts
            // success false and data false.
            boolean allOk = true;
            for (Ret<Boolean> item : ret) {
                if (item == null || !item.success) {
                    allOk = false;
                    break;
                }
            }
            // Every item is removed from the cache whether or not its delete succeeded.
            cachedOfflineData.removeAll(list);
            Ret<Boolean> r = Ret.newRet(allOk);
            r.data = allOk;
            offlineDeleteResult.postValue(r);
        }, throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "deleteOfflineData", throwable);
            Ret<Boolean> fail = Ret.newRet(false);
            fail.msg = GlobalError.getErrorMessage(throwable);
            offlineDeleteResult.postValue(fail);
        }, () -> {
        });
    }

    /**
     * 删除体重记录
     */
    public void deleteRecord(String uid) {

        // An empty uid posts failure without a server call.
        if (TextUtils.isEmpty(uid)) {
            deleteResult.postValue(Ret.newRet(false));
            return;
        }

        scaleRepository.delete(uid).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(r -> {
            deleteResult.postValue(r);
        }, throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "deleteRecord", throwable);

            Ret<Boolean> r = Ret.newRet(false);
            r.msg = GlobalError.getErrorMessage(throwable);
            deleteResult.postValue(r);
        }, () -> {
        });

    }

    /**
     * 断开秤
     */
    public void disconnect() {

        scaleController.disconnect();
    }

    public void endScalePlan(ScalePlanEndReq req) {
        // Unlike most calls here, the error path uses parseErrorMessage, so a server-supplied
        // message is shown when the body has one.
        scaleRepository.endScalePlan(req)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(r -> {
                    endScalePlanResult.postValue(r);
                }, throwable -> {
                    com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "endScalePlan ", throwable);
                    Ret<Boolean> ret = Ret.newRet(false);
                    ret.msg = parseErrorMessage(throwable);
                    endScalePlanResult.postValue(ret);
                }, () -> {
                });

    }

    public SingleLiveEvent<Ret<ScalePlanResp>> getAddScalePlan() {
        return addScalePlanResult;
    }

    /**
     * 获取所有的成员数据，登录用户作为一个特殊成员放在首位
     */
    public void getAllMembers() {

        // The login member is built locally and placed first whether or not the server call
        // succeeds.
        scaleRepository.getScaleMember().map(ret -> {
            List<ScaleMember> scaleMembers = new ArrayList<>();
            scaleMembers.add(buildLoginMember());
            if (ret.success && ret.data != null) {
                String loginId = PreferenceSource.getLoginId();
                for (ScaleMember member : ret.data) {
                    // The server's own entry for the login user is skipped, so the local data
                    // takes precedence and the id appears only once.
                    if (member == null || TextUtils.equals(member.uid, loginId)) {
                        continue;  // 服务端的登录用户成员直接忽略，以本地登录用户为准
                    }
                    scaleMembers.add(member);
                }
            }
            // The Ret is marked successful even when the server failed, carrying the server's
            // message with a list that holds only the login member.
            Ret<List<ScaleMember>> r = Ret.newRet(true);
            r.msg = ret.msg;
            r.data = scaleMembers;
            return r;
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
            if (ret.success) {
                List<ScaleMember> scaleMembers = ret.data;
                // Because the login member is always present, the list is never empty here, so
                // setAllMembers always runs and caps the list and indexes the members.
                ret.success = scaleMembers != null && !scaleMembers.isEmpty();
                if (ret.success) {
                    // 缓存所有成员 UserModel
                    setAllMembers(scaleMembers);
                }
            }
            members.postValue(ret);
        }, throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "getMembers", throwable);
            Ret<List<ScaleMember>> r = Ret.newRet(false);
            r.msg = GlobalError.getErrorMessage(throwable);
            members.postValue(r);
        }, () -> {
        });
    }

    public MutableLiveData<Ret<ScaleBindInfo>> getBindInfo() {
        return bindInfoResult;
    }

    public MutableLiveData<Ret<String>> getBindResult() {
        return bindResult;
    }

    /**
     * 绑定状态（查询是否绑定秤）
     */
    public MutableLiveData<Ret<String>> getBindState() {
        return bindState;
    }

    public MutableLiveData<Boolean> getBleConnectState() {
        return connectState;
    }

    public MutableLiveData<Boolean> getConnectState() {

        return connectState;
    }

    public MutableLiveData<ScaleMember> getCurrentMember() {
        return currentMember;
    }

    /**
     * 当前选中成员 ID
     *
     * @return 当前 memberID，若未设置则为空字符串
     */
    public String getCurrentMemberId() {
        return currentUserModel != null ? currentUserModel.memberID : "";
    }

    public SingleLiveEvent<Ret<Float>> getDayLastWeight() {
        return dayLastWeight;
    }

    public SingleLiveEvent<Ret<Boolean>> getDeleteResult() {
        return deleteResult;
    }

    public MutableLiveData<Ret<List<ScaleData>>> getDisplayData() {
        return displayData;
    }

    public SingleLiveEvent<Ret<Boolean>> getEndScalePlan() {

        return endScalePlanResult;
    }

    public MutableLiveData<ScaleData> getFinalData() {
        return finalData;
    }

    public MutableLiveData<List<ScaleData>> getHistoryData() {
        return historyData;
    }

    /**
     * 查询是否绑定秤
     */
    public void getIsBind() {
        // Asks the server for the login user's bindings. A successful call with an empty list
        // becomes success false with empty data, which callers read as not bound.
        scaleRepository.getUserScaleBindInfo(PreferenceSource.getLoginId()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
            Ret<String> btnRet = Ret.newRet(ret.success);
            if (ret.success) {
                btnRet.success = ret.data != null && !ret.data.isEmpty();
                // Only the first binding's serial is used when several are returned.
                btnRet.data = btnRet.success ? ret.data.get(0).deviceSn : "";
            }
            bindState.postValue(btnRet);
        }, throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "getMembers", throwable);
            Ret<String> r = Ret.newRet(false);
            r.msg = GlobalError.getErrorMessage(throwable);
            bindState.postValue(r);
        }, () -> {
        });
    }

    public MutableLiveData<ScaleData> getLockData() {
        return lockData;
    }

    public SingleLiveEvent<Ret<Boolean>> getMemberDeleteResult() {
        return memberDeleteResult;
    }

    public SingleLiveEvent<Ret<String>> getMemberSaveResult() {
        return memberSaveResult;
    }

    public MutableLiveData<Ret<List<ScaleMember>>> getMembers() {
        return members;
    }

    public MutableLiveData<Ret<List<ScaleData>>> getOfflineData() {
        return offlineData;
    }

    public SingleLiveEvent<Ret<Boolean>> getOfflineDeleteResult() {
        return offlineDeleteResult;
    }

    public SingleLiveEvent<Ret<Integer>> getOfflineSyncResult() {
        return offlineSyncResult;
    }

    public MutableLiveData<Float> getProcessData() {
        return processData;
    }

    public MutableLiveData<Ret<ScaleRecordPageData>> getRecords() {
        return records;
    }

    public MutableLiveData<Boolean> getSaveResult() {
        return saveResult;
    }

    /**
     * Local rows are uploaded first, then the server is queried. If that chain errors, a failed
     * Ret with null data is passed, so filterLocalData returns empty and only server rows are
     * shown.
     */
    public void getScaleData(String memberId, int days) {

        loadLocalScaleData().subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
            queryScaleData(memberId, days, ret);
        }, throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "getScaleData", throwable);
            queryScaleData(memberId, days, Ret.newRet(false));
        }, () -> {
        });

    }

    /**
     * Same order as getScaleData, with explicit bounds; filterLocalDataByRange treats null bounds
     * as open.
     */
    public void getScaleDataByRange(String memberId, Date dateStart, Date dateEnd) {
        loadLocalScaleData().subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
            queryScaleDataByRange(memberId, dateStart, dateEnd, ret);
        }, throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "getScaleDataByRange", throwable);
            queryScaleDataByRange(memberId, dateStart, dateEnd, Ret.newRet(false));
        }, () -> {
        });
    }

    public SingleLiveEvent<Ret<ScalePlanResp>> getScalePlan() {
        return scalePlanResult;
    }

    public SingleLiveEvent<Ret<Boolean>> getUnbindResult() {
        return unbindResult;
    }

    public SingleLiveEvent<Ret<ScalePlanResp>> getUpdateScalePlan() {
        return updateScalePlanResult;
    }

    public boolean isScaleConnected() {

        return scaleController.isConnected();
    }

    /**
     * 加载当前用户绑定的秤信息
     */
    public void loadBindInfo() {
        // Only the first binding is kept in bindInfo, which unbindScale and the upload paths read
        // later.
        scaleRepository.getUserScaleBindInfo(PreferenceSource.getLoginId()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(r -> {
            Ret<ScaleBindInfo> result = Ret.newRet(r.success);
            result.msg = r.msg;
            if (r.success && r.data != null && !r.data.isEmpty()) {
                bindInfo = r.data.get(0);
                result.data = bindInfo;
            } else {
                // An empty list or a failed call clears bindInfo, so unbindScale then posts
                // failure at once.
                bindInfo = null;
                result.success = false;
            }
            bindInfoResult.postValue(result);
        }, throwable -> {
            // A request error leaves bindInfo holding whatever an earlier call stored.
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "loadBindInfo", throwable);
            Ret<ScaleBindInfo> result = Ret.newRet(false);
            result.msg = GlobalError.getErrorMessage(throwable);
            bindInfoResult.postValue(result);
        }, () -> {
        });
    }

    public void loadOfflineData() {

        // 已连接且未在加载时，读取秤上的离线数据
        if (scaleController != null && scaleController.isConnected() && scaleController.getScale() != null && !offlineLoading) {
            // Within this class, the flag is cleared only when Bluetooth is switched off or the
            // scale disconnects, so a second call while connected skips reading from the scale.
            offlineLoading = true; // 标记离线数据收集中，防止并发触发覆盖缓存
            scaleController.setBleObserver(this);
            scaleController.setScaleScanListener(this);

            // A missing handler is built with the current member model, loading it from the login
            // user first if none is set.
            if (measureHandler == null) {

                if (currentUserModel == null) {
                    initCurrentUserModel();
                }

                measureHandler = new MeasureBorreScaleHandler(scaleController.getScale(), currentUserModel);
                measureHandler.setScaleCallback(this);
                measureHandler.setMembers(memberUserModels);
            }

            // The handler is set on both the controller and the scale object, so both layers
            // report to the same handler before the tourist history is requested.
            scaleController.setScaleCallback(measureHandler);
            scaleController.getScale().setCallback(measureHandler); // 确保 Lefu SDK 层 callback 指向当前 handler

            // 同步游客历史数据
            scaleController.getScale().syncTouristHistory();
        }
        // 从服务端拉取离线数据
        refreshOfflineData();
    }

    public void loadRecords(String deviceSn, String memberId, int page) {
        // The server list is fetched in pages of 20 for the given device and member, with no date
        // bounds.
        scaleRepository.getScaleData(deviceSn, memberId, null, null, page, 20).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(r -> {
            // The page index and size are written into the page data, so observers can tell which
            // page arrived.
            if (r.data != null) {
                r.data.pageIndex = page;
                r.data.pageSize = 20;
            }
            records.postValue(r);
        }, throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "loadRecords", throwable);

            Ret<ScaleRecordPageData> result = Ret.newRet(false);
            result.msg = GlobalError.getErrorMessage(throwable);
            records.postValue(result);
        }, () -> {
        });
    }

    @Override
    public void log(String log) {
        // Sends the scale library's log lines to the app logger under this class's tag.
        com.norvefen.cgm.utils.Logger.i("ScaleViewModel", log);
    }

    @Override
    public void onBindFail(String error) {

        Ret<String> r = Ret.newRet(false);
        r.data = error;
        bindResult.postValue(r);
    }

    @Override
    public void onBindSuccess() {

        Ret<String> r = Ret.newRet(true);
        // Data is the connected scale's MAC, or an empty string when the controller holds no scale
        // object.
        r.data = scaleController.getScale() == null ? "" : scaleController.getScale().getPPDeviceModel().getDeviceMac();
        bindResult.postValue(r);
    }

    @Override
    public void onDiscoverScale(LefuScaleBorre scale) {

        // Each discovery creates a new handler of the kind bindMode selects, bound to
        // currentUserModel as it is at that moment and replacing any earlier handler of that kind.
        if (bindMode) {
            bindHandler = new BindBorreScaleHandler(scaleController.getScale(), currentUserModel);
            bindHandler.setScaleCallback(this);
        } else {
            measureHandler = new MeasureBorreScaleHandler(scaleController.getScale(), currentUserModel);
            measureHandler.setScaleCallback(this);
            measureHandler.setMembers(memberUserModels);
        }

        // The scale's callback is set before connect is called, so the chosen handler is already
        // in place when the connection comes up.
        scaleController.getScale().setCallback(bindMode ? bindHandler : measureHandler);

        scaleController.connect();
    }

    @Override
    public void onFinalDataRead(ScaleData weightData) {

        // Every final reading is posted, including a null one.
        finalData.postValue(weightData);

        // Only the login user's readings become weight events; readings for other members are only
        // posted.
        if (weightData != null && isLoginMember(weightData.memberId)) {
            List<ScaleData> data = new ArrayList<>();
            data.add(weightData);
            generateWeightEvents(data);
        }
    }

    @Override
    public void onLockDataRead(ScaleData weightData) {

        lockData.postValue(weightData);
    }

    @Override
    public void onMonitorBluetoothSwitchState(PPBleSwitchState ppBleSwitchState) {

        // States are compared by enum name; only the off state is handled. It marks the scale
        // disconnected and releases offlineLoading so that a later loadOfflineData can read from
        // the scale again.
        if (TextUtils.equals(ppBleSwitchState.name(), PPBleSwitchState.PPBleSwitchStateOff.name())) {

            connectState.postValue(false);
            offlineLoading = false;
        }
    }

    @Override
    public void onMonitorBluetoothWorkState(PPBleWorkState ppBleWorkState, PPDeviceModel ppDeviceModel) {
        com.norvefen.cgm.utils.Logger.i("ScaleViewModel", "onMonitorBluetoothWorkState:" + ppBleWorkState.name());

        // 连接 → 写入状态 + 拉取离线数据
        if (TextUtils.equals(ppBleWorkState.name(), PPBleWorkState.PPBleWorkStateConnected.name())) {
            // A new connection reloads the server's offline list but does not read from the scale;
            // offlineLoading is not changed here.
            connectState.postValue(true);

            refreshOfflineData();
            return;
        }

        // On disconnect the lock is released, because a collection in progress cannot finish
        // without the scale.
        if (TextUtils.equals(ppBleWorkState.name(), PPBleWorkState.PPBleWorkStateDisconnected.name())) {
            connectState.postValue(false);
            offlineLoading = false;
        }
    }

    @Override
    public void onProcessDataRead(float weightData) {

        processData.postValue(weightData);
    }

    @Override
    public void onTouristDataRead(List<ScaleData> touristDatas) {
        // 更新秤上读取的游客数据，最终展示由 refreshOfflineData() 从服务器完成
        historyData.postValue(touristDatas);

        // With nothing read, only the server list is refreshed.
        if (touristDatas == null || touristDatas.isEmpty()) {
            refreshOfflineData();
            return;
        }

        // 转换为 BodyData 并上传到服务端
        String deviceSn = "";
        // The device serial is resolved as in uploadUnownedData: bindInfo first, then a successful
        // bindState, otherwise empty.
        if (bindInfo != null) {
            deviceSn = bindInfo.deviceSn;
        } else {
            Ret<String> bindRet = bindState.getValue();
            if (bindRet != null && bindRet.success && bindRet.data != null) {
                deviceSn = bindRet.data;
            }
        }

        List<BodyData> uploadData = new ArrayList<>();
        for (ScaleData scaleData : touristDatas) {
            if (scaleData == null) {
                continue;
            }
            BodyData bd = BodyData.toBodyData(scaleData);
            if (bd != null) {
                // Tourist rows have no owner, so memberId is cleared; syncOfflineData later
                // assigns them to a member.
                bd.memberId = null;
                bd.deviceSn = deviceSn;
                uploadData.add(bd);
            }
        }

        // When no row converts, nothing is cached or uploaded and only the server list is
        // refreshed.
        if (uploadData.isEmpty()) {
            refreshOfflineData();
            return;
        }

        // 1. 先缓存本地数据（若上传失败，可离线查看）
        cachedOfflineData = new ArrayList<>(touristDatas);

        // 2. 上传到服务端
        scaleRepository.upload(uploadData).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
            // Before this request the cache is replaced by all the tourist rows just read,
            // including any null entries, so the fallback below shows exactly what the scale
            // returned.
            if (ret.success && Boolean.TRUE.equals(ret.data)) {
                // 上传成功 → 从服务端拉取结果展示
                com.norvefen.cgm.utils.Logger.i("ScaleViewModel", "onTouristDataRead 离线数据上传服务端成功 count=" + uploadData.size());
                refreshOfflineData();
            } else {
                // 上传失败 → 展示本地缓存兜底
                com.norvefen.cgm.utils.Logger.i("ScaleViewModel", "onTouristDataRead 离线数据上传失败，展示本地缓存兜底");
                Ret<List<ScaleData>> localRet = Ret.newRet(true);
                // A copy is posted so later removeAll calls on the cache do not change the list
                // the screen holds.
                localRet.data = new ArrayList<>(cachedOfflineData);
                offlineData.postValue(localRet);
            }
        }, throwable -> {
            // 上传出错 → 同样展示本地缓存兜底
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "onTouristDataRead upload", throwable);
            Ret<List<ScaleData>> localRet = Ret.newRet(true);
            localRet.data = new ArrayList<>(cachedOfflineData);
            offlineData.postValue(localRet);
        }, () -> {
        });
    }

    @Override
    public void onUserHistoryDataRead(List<ScaleData> userIndexDatas, String memberId) {

        // Empty or null history returns without any upload or event.
        if (userIndexDatas == null || userIndexDatas.isEmpty()) {
            return;
        }

        // Rows for known members are not uploaded here. Only the login user's rows become weight
        // events; other known members' rows are dropped at this point.
        if (isKnownMember(memberId)) {
            if (isLoginMember(memberId)) {
                generateWeightEvents(userIndexDatas);
            }
            return;
        }

        com.norvefen.cgm.utils.Logger.i("ScaleViewModel", "onUserHistoryDataRead: memberId=" + memberId + " 不在已知成员中，作为无主数据上传 count=" + userIndexDatas.size());

        // An unknown or empty memberId sends the rows to the server as unowned data, with the
        // member cleared and the device serial attached.
        uploadUnownedData(userIndexDatas);
    }

    public final void addMember(ScaleMember scaleMember) {

        // The server's Ret is posted as is, and an error becomes a failed Ret with the GlobalError
        // message, the same pattern as updateMember.
        scaleRepository.addMember(scaleMember).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(r -> {
            memberSaveResult.postValue(r);

        }, throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "addMember", throwable);
            Ret<String> r = Ret.newRet(false);
            r.msg = GlobalError.getErrorMessage(throwable);
            memberSaveResult.postValue(r);
        }, () -> {
        });
    }

    /**
     * sd must be non-null. The member model controls recalculation: with a model, a measure
     * handler and a connected scale, metrics are recalculated from impedance. Otherwise the row is
     * converted as is and only BMI and the status JSON are derived.
     */
    public final BodyData buildBodyData(ScaleData sd, String memberIdStr, String deviceSnStr, PPUserModel currentUserModelStr) {
        BodyData bd = null;
        if (currentUserModelStr != null && measureHandler != null && scaleController != null
                && scaleController.isConnected()) {
            // Recalculation needs impedance data; a row with both impedance values at 0 uses the
            // plain conversion.
            if (sd.impedance > 0 || sd.impedance100EnCode > 0) {
                try {
                    // A recalculation exception is logged, bd stays null, and the fallback below
                    // runs.
                    bd = measureHandler.recalculateBodyData(sd.ppWeightKg, sd.impedance, sd.impedance100EnCode, currentUserModelStr);
                } catch (Exception ex) {
                    com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "buildClaimBodyData recalc", ex);
                }
            }
        }
        // Fallback example: a member of height 170 with weight 65 kg gives heightM 1.7, and 65 /
        // 2.89 ≈ 22.5, so buildStatusJson marks BMI as standard. Without a model or height, the
        // converted ppBMI is kept.
        if (bd == null) {
            bd = BodyData.toBodyData(sd);
            // 按成员身高重算 BMI 及分档字符串
            if (currentUserModelStr != null && currentUserModelStr.userHeight > 0 && sd.ppWeightKg > 0) {
                float heightM = currentUserModelStr.userHeight / 100f;
                bd.ppBMI = sd.ppWeightKg / (heightM * heightM);
            }
            // statusMap is rebuilt in the fallback path only; the recalculated path keeps whatever
            // the handler produced.
            bd.statusMap = buildStatusJson(bd.ppWeightKg, bd.ppBMI);
        }
        // The server row uid, target member, device serial and formatted time are written last,
        // overriding anything the conversion or recalculation set.
        bd.uid = sd.uid;
        bd.memberId = memberIdStr;
        bd.deviceSn = deviceSnStr;
        // measureTime is sent as yyyy-MM-dd HH:mm:ss text, or null when the row has no time.
        bd.measureTime = sd.measureTime != null
                ? DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss", sd.measureTime) : null;
        return bd;
    }

    public void queryLastWeightOnDate(String memberId, Date dayDate) {

        // An empty member or a null date posts failure without reading local or remote data.
        if (TextUtils.isEmpty(memberId) || dayDate == null) {
            dayLastWeight.postValue(Ret.newRet(false));
            return;
        }

        Date dayStart = DateUtil.currentDateStart(dayDate);
        Date dayEnd = DateUtil.currentDateEnd(dayDate);
        // The local snapshot is read on the calling thread before the request starts. It covers
        // the whole day, both bounds inclusive, for this member only.
        List<ScaleData> localSnapshot = filterLocalDataByRange(
                scaleRepository.getAll(), memberId, dayStart, dayEnd);
        // A page size of 100000 fetches a whole day's server rows in a single page.
        scaleRepository.getScaleData(null, memberId, dayStart, dayEnd, 1, 100000)
                .map(ret -> {
                    // Local rows come before server rows, and only a strictly later time replaces
                    // the current pick, so at equal times the local row wins.
                    List<ScaleData> merged = new ArrayList<>(localSnapshot);
                    if (ret.success && ret.data != null && ret.data.list != null) {
                        merged.addAll(ret.data.list);
                    }
                    Date latestDate = null;
                    float latestWeight = 0f;
                    for (ScaleData scaleData : merged) {
                        // Rows without a positive weight or without a time are ignored.
                        if (scaleData == null || scaleData.ppWeightKg <= 0 || scaleData.measureTime == null) {
                            continue;
                        }
                        if (latestDate == null || scaleData.measureTime.after(latestDate)) {
                            latestDate = scaleData.measureTime;
                            latestWeight = scaleData.ppWeightKg;
                        }
                    }
                    // The result is successful even when no row qualifies, carrying 0, and even
                    // when the server call failed but still returned a Ret.
                    Ret<Float> result = Ret.newRet(true);
                    result.data = latestWeight;
                    return result;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(dayLastWeight::postValue, throwable -> {
                    // On a stream error the answer is computed from the local snapshot alone,
                    // using the same rules as the merged case.
                    com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "queryLastWeightOnDate ", throwable);
                    // 网络失败，用快照兜底
                    Date bestDate = null;
                    float bestWeight = 0f;
                    for (ScaleData d : localSnapshot) {
                        if (d == null || d.ppWeightKg <= 0 || d.measureTime == null) {
                            continue;
                        }
                        if (bestDate == null || d.measureTime.after(bestDate)) {
                            bestDate = d.measureTime;
                            bestWeight = d.ppWeightKg;
                        }
                    }
                    Ret<Float> result = Ret.newRet(true);
                    result.data = bestWeight;
                    dayLastWeight.postValue(result);
                }, () -> {
                });
    }

    public void queryScalePlan(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            com.norvefen.cgm.utils.Logger.i("ScaleViewModel", "queryScalePlan fail：memberId is empty");
            scalePlanResult.postValue(Ret.newRet(false));
            return;
        }

        scaleRepository.getScalePlan(memberId)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this)).subscribe(r -> {
                    scalePlanResult.postValue(r);
                }, throwable -> {
                    com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "queryScalePlan ", throwable);
                    scalePlanResult.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

    /**
     * The uid is always the stored login id. Without a local user, the other fields keep the
     * defaults of a new ScaleMember.
     */
    public final ScaleMember buildLoginMember() {
        ScaleMember loginMember = new ScaleMember();
        loginMember.uid = PreferenceSource.getLoginId();
        User user = userRepository.getLoginUser();
        if (user != null) {
            loginMember.gender = user.gender == User.GENDER_MALE ? ScaleMember.GENDER_MALE : ScaleMember.GENDER_FEMALE;
            loginMember.height = user.height;
            loginMember.setBirthdayDate(user.birthday);
            // The name falls back from the nickname field to the plain name and then to a string
            // resource, so the login member always has a display name when a local user exists.
            loginMember.memberName = !TextUtils.isEmpty(user.wechatNickname)
                    ? user.wechatNickname
                    : !TextUtils.isEmpty(user.name) ? user.name : getApplication().getString(R.string.anytime_cn);
            loginMember.weight = (int) user.weight;
        }
        return loginMember;
    }

    /**
     * 公开刷新入口：重新从服务端拉取离线数据并展示。
     */
    public void reloadOfflineDataFromServer() {
        refreshOfflineData();
    }

    public void refreshCurrentMember() {

        // A member saved earlier by setCurrentMember takes precedence; the login user is used only
        // when nothing is cached.
        ScaleMember cacheMember = PreferenceSource.getCurrentScaleMember();
        // 无缓存则回退登录用户数据
        if (cacheMember == null) {
            // When no login user exists nothing is emitted, so currentMember is not posted and
            // currentUserModel keeps its previous value.
            Observable.create((ObservableOnSubscribe<User>) emitter -> {
                        User user = userRepository.getLoginUser();
                        if (user != null) {
                            emitter.onNext(user);
                        }
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this))
                    .subscribe(user -> {
                        // Step 1: User → ScaleMember
                        ScaleMember loginMember = toScaleMember(user);
                        // Step 2: 持久化为当前成员缓存
                        setCurrentMember(loginMember);
                        // Step 3: 更新 UserModel（同步/测量用）
                        currentUserModel = toPPUserModel(loginMember);
                        // Step 4: 通知刷新当前成员
                        currentMember.postValue(loginMember);
                    }, throwable -> com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "initCurrentMember", throwable), () -> {
                    });
        } else {
            // The cached member is applied at once on the calling thread, with no storage read.
            currentUserModel = toPPUserModel(cacheMember);
            currentMember.postValue(cacheMember);
        }
    }

    /**
     * Returns a JSON string with a ppWeightKg entry whose status and colour are always empty, plus
     * a ppBMI entry only when bmi is positive.
     */
    public final String buildStatusJson(float weight, float bmi) {
        String weightStatus = "";
        String weightStatusColor = "";
        JSONObject status = new JSONObject();
        JSONObject weightObj = new JSONObject();
        weightObj.put("status", weightStatus);
        weightObj.put("statusColor", weightStatusColor);
        status.put("ppWeightKg", weightObj);

        // The bands are below 18.5, below 24, below 28, and otherwise. For example, 17.0 gives the
        // first band and 26.3 the third, and every band except the second shares the same colour.
        if (bmi > 0) {
            String bmiStatus;
            String bmiColor;
            if (bmi < 18.5f) {
                bmiStatus = "偏瘦";
                bmiColor = "#FFCC00";
            } else if (bmi < 24f) {
                bmiStatus = "标准";
                bmiColor = "#7BCB0C";
            } else if (bmi < 28f) {
                bmiStatus = "超重";
                bmiColor = "#FFCC00";
            } else {
                bmiStatus = "肥胖";
                bmiColor = "#FFCC00";
            }
            JSONObject bmiObj = new JSONObject();
            bmiObj.put("status", bmiStatus);
            bmiObj.put("statusColor", bmiColor);
            status.put("ppBMI", bmiObj);
        }
        return status.toJSONString();
    }

    public void saveMember(ScaleMember scaleMember) {
        // A null member or an empty name posts failure without any call.
        if (scaleMember == null || TextUtils.isEmpty(scaleMember.memberName)) {
            memberSaveResult.postValue(Ret.newRet(false));
            return;
        }

        // The login user is not a server-side member, so its edits update the local user and the
        // remote profile instead of the member API.
        if (TextUtils.equals(scaleMember.uid, PreferenceSource.getLoginId())) {
            // 登录用户：通过 updateLoginUser 更新用户信息
            updateLoginUser(scaleMember).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(r -> {
                memberSaveResult.postValue(r);

            }, throwable -> {
                com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "saveMember updateUser", throwable);
                Ret<String> r = Ret.newRet(false);
                r.msg = GlobalError.getErrorMessage(throwable);
                memberSaveResult.postValue(r);
            }, () -> {
            });
            return;
        }

        // Every other member is added or updated according to whether it has a uid yet.
        upsertMember(scaleMember);
    }

    /**
     * 保存体脂数据：先上传，失败时保存到本地
     */
    public void saveSaleData(ScaleData item) {
        // A null item returns without posting anything.
        if (item == null) {
            return;
        }

        // Conversion runs on the io scheduler and then hands the single-item list to uploadData,
        // which uploads it and falls back to a local save on failure.
        Observable.create((ObservableOnSubscribe<List<BodyData>>) emitter -> {
                    List<BodyData> bodyData = new ArrayList<>();
                    bodyData.add(BodyData.toBodyData(item));
                    emitter.onNext(bodyData);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::uploadData, throwable -> {
                    com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "saveSaleData ", throwable);
                    saveResult.postValue(false);
                }, () -> {
                });
    }

    public void setAllMembers(List<ScaleMember> scaleMembers) {

        // An empty or null list leaves memberUserModels and currentUserModel unchanged.
        if (scaleMembers == null || scaleMembers.isEmpty()) {
            return;
        }
        // 限制最多 10 个成员
        memberUserModels = scaleMembers.stream()
                .limit(10)
                .map(sm -> toPPUserModel(sm))
                .collect(Collectors.toList());

        // Only the first 10 members are kept and each model's PIndex is its position. For example
        // [login, A, B] gives 0, 1, 2, and the login member, placed first by getAllMembers,
        // becomes the current model.
        if (memberUserModels != null && !memberUserModels.isEmpty()) {
            for (int i = 0; i < memberUserModels.size(); i++) {
                PPUserModel user = memberUserModels.get(i);
                user.PIndex = i;

                // The login user's model replaces currentUserModel, even when another member was
                // selected earlier through setCurrentMember.
                if (TextUtils.equals(user.memberID, PreferenceSource.getLoginId())) {
                    currentUserModel = user;
                }
            }
        }
    }

    public void setCurrentMember(ScaleMember currentMember) {
        // The member is persisted so that refreshCurrentMember can restore it, and the new model
        // is pushed to any handlers that already exist, so the next reading is attributed to this
        // member.
        PreferenceSource.setCurrentScaleMember(currentMember);
        currentUserModel = toPPUserModel(currentMember);
        if (bindHandler != null) {
            bindHandler.setCurrentMember(currentUserModel);
        }
        if (measureHandler != null) {
            measureHandler.setCurrentMember(currentUserModel);
        }
    }

    public void startMeasure(String macStr) {
        com.norvefen.cgm.utils.Logger.i("ScaleViewModel", "start measure:" + macStr);
        // An empty MAC does nothing, not even a scan.
        if (TextUtils.isEmpty(macStr)) {
            return;
        }
        // bindMode is cleared so that a discovery from the scan below builds a measure handler.
        bindMode = false;
        scaleController.setBleObserver(this);
        scaleController.setScaleScanListener(this);
        if (scaleController != null && scaleController.isConnected()) {

            String macAddress = scaleController.getScale().getPPDeviceModel().getDeviceMac();
            // A connection to a different scale is dropped and the requested MAC is scanned for;
            // onDiscoverScale then connects it.
            if (!TextUtils.equals(macAddress, macStr)) {
                //重新扫描
                scaleController.disconnect();
                startScanDevice(macStr);
            } else {
                // 已连接且 MAC 匹配，重新设置用户信息
                if (measureHandler == null) {
                    // For the same scale, the handler gets the current member and member list
                    // before the clock sync, so readings after the sync are attributed correctly.
                    measureHandler = new MeasureBorreScaleHandler(scaleController.getScale(), currentUserModel);
                    measureHandler.setMembers(memberUserModels);
                    measureHandler.setScaleCallback(this);
                } else {
                    measureHandler.setCurrentMember(currentUserModel);
                    measureHandler.setMembers(memberUserModels);
                }
                scaleController.setScaleCallback(measureHandler);
                scaleController.getScale().syncTime();
            }
        } else {

            startScanDevice(macStr);
        }
    }

    public final void startScan() {

        // Scans with a null MAC; bindScale uses this when no scale is connected.
        startScanDevice(null);
    }

    public void startScanForConnect(String macStr) {

        bindMode = false;
        scaleController.setBleObserver(this);
        scaleController.setScaleScanListener(this);
        // Only scans when not connected; an existing connection is kept whichever scale it is, and
        // no handler is configured here.
        if (scaleController != null && !scaleController.isConnected()) {

            scaleController.startScan(macStr);
        }
    }

    public void startService() {
        scaleController.startService();
    }

    public void stopScan() {
        scaleController.stopScan();
    }

    public void stopService() {

        // The controller is released before its service is stopped.
        scaleController.release();
        scaleController.stopService();
    }

    /**
     * 切换家庭成员（包括登录成员）
     */
    public void switchMember(ScaleBindInfo bindInfo) {
        if (bindInfo == null) return;
        Observable.create((ObservableOnSubscribe<PPUserModel>) emitter -> {
            // The model is built from the binding record with PIndex 0 and an optional height; sex
            // and age are not set.
            PPUserModel.Builder userModelBuilder = new PPUserModel.Builder().setPIndex(0).setUserID(bindInfo.userId).setMemberId(bindInfo.memberId).setUserName(bindInfo.memberName == null ? "" : bindInfo.memberName);

            if (bindInfo.memberHeight > 0) {
                userModelBuilder.setHeight(bindInfo.memberHeight);
            }
            emitter.onNext(userModelBuilder.build());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(userModel -> {
            // Only the field changes here. Handlers receive the model when startMeasure or
            // bindScale pass it on, or when a discovery creates a new handler.
            currentUserModel = userModel;
        }, throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "switchMember", throwable);
        }, () -> {
        });
    }

    /**
     * 将已缓存的成员列表同步到秤。
     */
    public void syncMembersToScale() {
        LefuScaleBorre scale = scaleController.getScale();
        if (scale == null || !scale.isConnected()) {
            com.norvefen.cgm.utils.Logger.i("ScaleViewModel", "syncMembersToScale: 秤未连接，跳过");
            return;
        }

        // Members must have been loaded through setAllMembers first; otherwise nothing is sent.
        if (memberUserModels == null || memberUserModels.isEmpty()) {
            com.norvefen.cgm.utils.Logger.i("ScaleViewModel", "syncMembersToScale: 无成员可同步");
            return;
        }

        com.norvefen.cgm.utils.Logger.i("ScaleViewModel", "syncMembersToScale: 同步成员到秤 count=" + memberUserModels.size());
        // Each cached model, at most 10 with PIndex set, is sent to the scale one after another.
        for (PPUserModel model : memberUserModels) {
            if (model != null) {
                scale.syncUser(model);
            }
        }
    }

    /**
     * 将离线数据批量绑定到指定成员。
     * 后台逐条更新服务端，并按成员重算指标。
     *
     * @param items    待绑定的离线 ScaleData 集合
     * @param memberId 目标成员的 memberId（即 PPUserModel.memberID）
     */
    public void syncOfflineData(List<ScaleData> items, String memberId) {
        // A null or empty list posts failure without any server call.
        if (items == null || items.isEmpty()) {
            offlineSyncResult.postValue(Ret.newRet(false));
            return;
        }

        // 获取 deviceSn（与 uploadUnownedData 同样的取值逻辑）
        String deviceSn = "";
        // The device serial is resolved as in uploadUnownedData. The target model is looked up
        // once before the loop; an unknown member gives null, which makes buildBodyData skip
        // recalculation and BMI.
        if (bindInfo != null) {
            deviceSn = bindInfo.deviceSn;
        } else {
            Ret<String> bindRet = bindState.getValue();
            if (bindRet != null && bindRet.success && bindRet.data != null) {
                deviceSn = bindRet.data;
            }
        }

        // 提前解析目标成员 PPUserModel（用于重算指标）
        PPUserModel targetModel = findMemberModel(memberId);

        // 逐条构建 BodyData，调用 updateScaleData(bd)
        final String finalDeviceSn = deviceSn;
        // Items are updated one at a time, in order; per-item errors become failed Rets so the
        // batch continues.
        Observable.fromIterable(items).concatMap(sd -> {
            // Unlike deleteOfflineData, an item without a uid counts as a failure, because the
            // server row it would update is unknown.
            if (sd == null || TextUtils.isEmpty(sd.uid)) {
                return Observable.just(Ret.newRet(false));
            }
            BodyData bd = buildBodyData(sd, memberId, finalDeviceSn, targetModel);
            return scaleRepository.updateScaleData(bd)
                    .onErrorReturn(throwable -> {
                        com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "syncOfflineData item", throwable);
                        return Ret.newRet(false);
                    });
        }).toList().toObservable().subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(results -> {
            // 统计成功数
            int successCount = 0;
            // For example, with five items of which three update, data is 3 and success is true;
            // with none updated, success is false.
            for (Ret<?> ret : results) {
                if (ret != null && ret.success) {
                    successCount++;
                }
            }

            // All items leave the cache whatever their individual outcome.
            cachedOfflineData.removeAll(items);

            Ret<Integer> r = Ret.newRet(successCount > 0);
            r.data = successCount;
            if (successCount < items.size()) {
                r.success = successCount > 0; // 全部失败则 success=false
            }
            offlineSyncResult.postValue(r);
        }, throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "syncOfflineData", throwable);
            Ret<Integer> r = Ret.newRet(false);
            r.msg = GlobalError.getErrorMessage(throwable);
            offlineSyncResult.postValue(r);
        }, () -> {
        });
    }

    /**
     * 清空秤内用户以及离线数据
     */
    public final void clearScaleData() {
        // Requires a connected scale; otherwise only logs.
        LefuScaleBorre scale = scaleController.getScale();
        if (scale == null || !scale.isConnected()) {
            com.norvefen.cgm.utils.Logger.i("ScaleViewModel", "clearScaleDeviceData: 秤未连接，跳过");
            return;
        }

        com.norvefen.cgm.utils.Logger.i("ScaleViewModel", "clearScaleDeviceData: 清理秤内成员与离线数据");

        try {
            // User info is cleared before all remaining data; an exception from either call is
            // logged and stops the rest.
            scale.clearDeviceUserInfo();
            scale.clearAll();
        } catch (Exception ex) {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "clearScaleDeviceData", ex);
        }
    }

    /**
     * 本地过滤：取指定成员在 (startDate, endDate) 范围内的记录，按时间升序。
     */
    public final List<ScaleData> filterLocalData(List<ScaleData> local, String memberId, int days, Date startDate, Date endDate) {

        // Null or empty input gives an immutable empty list.
        if (local == null || local.isEmpty()) {
            return Collections.emptyList();
        }

        // With days at 0 or more, a row stamped exactly at startDate is dropped because after() is
        // strict. Rows without a time are always dropped, which keeps the time sort below from
        // meeting nulls.
        return local.stream().filter(data -> {
            // When days >= 0 both bounds are exclusive. When days < 0 every row of the member
            // that has a measureTime is kept.
            if (TextUtils.equals(data.memberId, memberId)) {
                if (days >= 0) {
                    return data.measureTime != null && data.measureTime.after(startDate) && data.measureTime.before(endDate);
                }
                return data.measureTime != null;
            }
            return false;
        }).sorted((o1, o2) -> o1.measureTime.compareTo(o2.measureTime)).collect(Collectors.toList());
    }

    public void unbindScale() {
        // Requires bindInfo from loadBindInfo; without its uid, failure is posted with no server
        // call.
        String bindUid = bindInfo != null ? bindInfo.uid : null;
        if (TextUtils.isEmpty(bindUid)) {
            unbindResult.postValue(Ret.newRet(false));
            return;
        }

        scaleRepository.unbindScale(bindUid)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(r -> {
                    // Success needs both a successful call and data equal to TRUE; result.data
                    // mirrors that flag.
                    Ret<Boolean> result = Ret.newRet(r.success && Boolean.TRUE.equals(r.data));
                    result.msg = r.msg;
                    result.data = result.success;

                    if (result.success) {
                        // A cached current member whose uid equals the binding uid is cleared from
                        // preferences.
                        ScaleMember currentMember = PreferenceSource.getCurrentScaleMember();
                        if (currentMember != null && TextUtils.equals(currentMember.uid, bindUid)) {
                            PreferenceSource.setCurrentScaleMember(null);
                        }
                        // The confirmed-profile flag is reset and the scale is wiped, which
                        // happens only if the scale is connected at this moment.
                        PreferenceSource.setScaleProfileConfirmed(false);
                        clearScaleData();
                    }

                    unbindResult.postValue(result);
                }, throwable -> {
                    com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "unbindScale", throwable);
                    Ret<Boolean> r = Ret.newRet(false);
                    r.msg = GlobalError.getErrorMessage(throwable);
                    unbindResult.postValue(r);
                }, () -> {
                });
    }

    public void updateScalePlan(ScalePlanReq req) {
        // The server's Ret is posted as is; on error the message comes from parseErrorMessage, as
        // in endScalePlan.
        scaleRepository.updateScalePlan(req)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(r -> {
                    updateScalePlanResult.postValue(r);
                }, throwable -> {
                    com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "updateScalePlan ", throwable);
                    Ret<ScalePlanResp> ret = Ret.newRet(false);
                    ret.msg = parseErrorMessage(throwable);
                    updateScalePlanResult.postValue(ret);
                }, () -> {
                });
    }

    public Observable<Ret<List<ScaleData>>> uploadScaleData(Ret<List<ScaleData>> data) {

        // Only a successful Ret, meaning there are local rows, is uploaded; any other Ret passes
        // through unchanged.
        if (data.success) {
            List<BodyData> bodyDatas = data.data.stream().map(BodyData::toBodyData).collect(Collectors.toList());

            return scaleRepository.upload(bodyDatas).map(ret -> {
                // The returned Ret keeps the same rows but its success now means the upload
                // succeeded, which tells queryScaleData not to merge them again.
                Ret<List<ScaleData>> r = Ret.newRet(ret.success && ret.data);
                r.data = data.data;
                return r;
            });
        } else {
            return Observable.just(data);
        }
    }

    public final List<ScaleData> filterLocalDataByRange(List<ScaleData> local, String memberId, Date startDate, Date endDate) {
        // Null or empty input gives an immutable empty list.
        if (local == null || local.isEmpty()) {
            return Collections.emptyList();
        }
        return local.stream().filter(data -> {
            if (!TextUtils.equals(data.memberId, memberId) || data.measureTime == null) {
                return false;
            }
            // Both bounds are inclusive and a null bound is open, so a row at exactly dayStart
            // passes, unlike in filterLocalData.
            return (startDate == null || !data.measureTime.before(startDate))
                    && (endDate == null || !data.measureTime.after(endDate));
        }).sorted((o1, o2) -> o1.measureTime.compareTo(o2.measureTime))
                .collect(Collectors.toList());
    }

    /**
     * 基于体重数据（ScaleData）生成体重事件，保存到本地后上传
     */
    public final void generateWeightEvents(List<ScaleData> scaleDatas) {
        // Null or empty input creates no events and starts no upload.
        if (scaleDatas == null || scaleDatas.isEmpty()) {
            return;
        }

        // The list is copied before the background work, so later changes by the caller do not
        // affect which events are created.
        List<ScaleData> datas = new ArrayList<>(scaleDatas);
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {

            String userId = PreferenceSource.getLoginId();

            for (ScaleData sd : datas) {
                // Null rows and rows without a positive weight create no event.
                if (sd == null || sd.ppWeightKg <= 0) {
                    continue;
                }
                Event event = new Event();
                event.objId = "";
                event.userUid = userId;
                event.eventId = enumEvent.WEIGHT.getEventId();
                event.name = enumEvent.getString(getApplication(), enumEvent.WEIGHT.getEventId());
                event.transId = "";
                // A row without a measure time is stamped with the current time.
                event.eventTime = sd.measureTime != null ? sd.measureTime : new Date();
                event.content = "";
                event.eatTime = "";
                // The weight is stored as text with 2 decimals; useCount holds the fat value with
                // 1 decimal, or is empty when there is no fat reading.
                event.weight = String.valueOf(Tool.getDecimal(sd.ppWeightKg, 2));
                event.typeName = enumEvent.getString(getApplication(), enumEvent.WEIGHT.getEventId());
                event.useCount = sd.ppFat > 0 ? String.valueOf(Tool.getDecimal(sd.ppFat, 1)) : "";
                event.eventEndTime = null;
                event.source = "3";//智能体脂秤
                event.eatFlag = "";
                event.ImageInfos = "";

                // 保存到本地数据库
                eventRepository.saveEvent(event);
            }
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(b -> {
            // The event table is uploaded only after every event is saved; an exception part-way
            // through keeps the events already saved and skips this upload.
            uploadWeightEvents();

        }, throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "generateWeightEvents", throwable);
        }, () -> {
        });
    }

    public final void queryScaleData(String memberId, int days, Ret<List<ScaleData>> localRet) {

        Date now = new Date();
        // A negative days value leaves both bounds null, asking for the full history. Otherwise
        // the window ends at the end of today and starts at the start of the day shifted back by
        // days.
        Date endDate = days < 0 ? null : DateUtil.currentDateEnd(now);
        Date startDate = days < 0 ? null : DateUtil.currentDateStart(DateUtil.getDateDelayDay(endDate, -days));

        // A successful localRet means the local rows were just uploaded and are already on the
        // server, so they are left out to avoid duplicates. Otherwise the local rows within the
        // window are merged in.
        List<ScaleData> localData = localRet.success ? Collections.emptyList() : filterLocalData(localRet.data, memberId, days, startDate, endDate);

        scaleRepository.getScaleData(null, memberId, startDate, endDate, 1, 100000).map(ret -> {
            Ret<List<ScaleData>> r = Ret.newRet(false);
            // When the server returns rows, they are merged with the local rows and sorted by
            // time. When the server list is empty, that empty list is used and the local rows are
            // not shown.
            if (ret.success && ret.data != null) {
                List<ScaleData> netData = ret.data.list;
                r.success = netData != null && !netData.isEmpty();
                if (r.success) {
                    r.data = Stream.concat(netData.stream(), localData.stream()).sorted((o1, o2) -> o1.measureTime.compareTo(o2.measureTime)).collect(Collectors.toList());
                } else {
                    r.data = netData;
                }
            } else {
                // When the server call fails, the local rows alone are posted, with success false.
                r.data = localData;
            }
            return r;
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
            displayData.postValue(ret);
        }, throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "getScaleData ", throwable);
            // On a stream error the filtered local rows are posted with success false.
            Ret<List<ScaleData>> fallback = Ret.newRet(false);
            fallback.data = localData;
            displayData.postValue(fallback);
        }, () -> {
        });
    }

    public final void queryScaleDataByRange(String memberId, Date startDate, Date endDate, Ret<List<ScaleData>> localRet) {

        // Same merge rules as queryScaleData, with caller-given bounds that are inclusive and may
        // be null.
        List<ScaleData> localData = localRet.success ? Collections.emptyList() : filterLocalDataByRange(localRet.data, memberId, startDate, endDate);

        scaleRepository.getScaleData(null, memberId, startDate, endDate, 1, 100000).map(ret -> {
            Ret<List<ScaleData>> r = Ret.newRet(false);
            if (ret.success && ret.data != null) {
                List<ScaleData> netData = ret.data.list;
                r.success = netData != null && !netData.isEmpty();
                if (r.success) {
                    r.data = Stream.concat(netData.stream(), localData.stream()).sorted((o1, o2) -> o1.measureTime.compareTo(o2.measureTime)).collect(Collectors.toList());
                } else {
                    r.data = netData;
                }
            } else {
                r.data = localData;
            }
            return r;
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
            displayData.postValue(ret);
        }, throwable -> {
            com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "getScaleDataByRange ", throwable);
            Ret<List<ScaleData>> fallback = Ret.newRet(false);
            fallback.data = localData;
            displayData.postValue(fallback);
        }, () -> {
        });
    }

    public final void initCurrentUserModel() {

        // Builds the model from the login user, with height and age only when positive.
        User loginUser = userRepository.getLoginUser();
        if (loginUser != null) {
            PPUserModel.Builder builder = new PPUserModel.Builder().setUserID(loginUser.objId).setMemberId(loginUser.objId).setUserName(loginUser.name == null ? "" : loginUser.name).setSex(loginUser.gender == User.GENDER_MALE ? PPUserGender.PPUserGenderMale : PPUserGender.PPUserGenderFemale);
            if (loginUser.height > 0) builder.setHeight(loginUser.height);
            if (loginUser.birthday != null) {
                int age = DateUtil.getAge(loginUser.birthday);
                if (age > 0) builder.setAge(age);
            }
            currentUserModel = builder.build();
        } else {
            // Without a local user, only the stored login id is set, as both user and member id.
            currentUserModel = new PPUserModel.Builder().setUserID(PreferenceSource.getLoginId()).setMemberId(PreferenceSource.getLoginId()).build();
        }
    }

    public void addScalePlan(ScalePlanReq req, String hasUid) {
        Observable<Ret<ScalePlanResp>> observableToSubscribe;
        // Without a uid the plan is simply added. With one, the old plan is ended first and the
        // new plan is added only if ending it succeeded.
        if (TextUtils.isEmpty(hasUid)) {
            observableToSubscribe = scaleRepository.addScalePlan(req);
        } else {
            ScalePlanEndReq endReq = new ScalePlanEndReq();
            endReq.uid = hasUid;
            endReq.memberId = req.memberId;
            // 结束旧计划 → 添加新计划
            observableToSubscribe = scaleRepository.endScalePlan(endReq)
                    .concatMap(endRet -> {
                        if (endRet != null && endRet.success) {
                            return scaleRepository.addScalePlan(req);
                        } else {
                            // A failed or null end result stops the chain; the new plan is not
                            // added and the end call's message is posted.
                            Ret<ScalePlanResp> failRet = Ret.newRet(false);
                            failRet.msg = endRet != null ? endRet.msg : null;
                            return Observable.just(failRet);
                        }
                    });
        }
        observableToSubscribe
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(r -> {
                    addScalePlanResult.postValue(r);
                }, throwable -> {
                    com.norvefen.cgm.utils.Logger.e("ScaleViewModel", "addScalePlan ", throwable);
                    Ret<ScalePlanResp> ret = Ret.newRet(false);
                    ret.msg = parseErrorMessage(throwable);
                    addScalePlanResult.postValue(ret);
                }, () -> {
                });
    }
}
