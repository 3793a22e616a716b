/*
 * Manages the signed-in user's account and profile by combining a local user table, an in-memory
 * cache and remote account and user services. The logged-in user is looked up first in the memory
 * cache under the key "user", then by the login id stored in preferences, and login paths fill all
 * three. Login, one-key login and token refresh all copy the returned user id, tokens and expiry
 * times onto a User, save it, and store the tokens and login id in preferences. Most remote calls
 * read the current authorization header from preferences when the call is built, so a login or
 * token refresh must finish first. Requests are returned as Observables for callers to subscribe
 * to, except the two device-registration calls, which subscribe themselves on the IO scheduler.
 */
package com.norvefen.cgm.data.source.local.repository;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.AddUserDeviceRequest;
import com.norvefen.cgm.data.model.remote.request.UserAgreeAgreementandPolicyReq;
import com.norvefen.cgm.data.model.remote.request.account.GetSingleDeviceBody;
import com.norvefen.cgm.data.model.remote.request.account.LoginBody;
import com.norvefen.cgm.data.model.remote.request.account.LoginWechatRequest;
import com.norvefen.cgm.data.model.remote.request.account.OneKeyLoginBody;
import com.norvefen.cgm.data.model.remote.request.account.RefreshTokenBody;
import com.norvefen.cgm.data.model.remote.request.account.VerifyCodeBody;
import com.norvefen.cgm.data.model.remote.response.account.GetSingleDeviceIdResp;
import com.norvefen.cgm.data.model.remote.response.account.LoginResp;
import com.norvefen.cgm.data.model.remote.response.account.OneKeyLoginResp;
import com.norvefen.cgm.data.model.remote.response.report.ReportFeedbackTagResponse;
import com.norvefen.cgm.data.model.remote.response.user.PrivacyAgreementResp;
import com.norvefen.cgm.data.model.remote.response.user.UploadResp;
import com.norvefen.cgm.data.model.remote.response.user.UserBadge;
import com.norvefen.cgm.data.model.remote.response.user.UserResp;
import com.norvefen.cgm.data.model.remote.response.verify.VerifyResponse;
import com.norvefen.cgm.data.source.local.MemorySource;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.UserDAO;
import com.norvefen.cgm.data.source.remote.AccountAPI;
import com.norvefen.cgm.data.source.remote.UserAPI;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.WatchUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserRepository {
    /**
     * Log tag shared by every log line in this repository.
     */
    private static final String TAG = "UserRepository";
    /**
     * Local user table; every login path, profile update and lookup by object id goes through it.
     */
    public final UserDAO userDAO = new UserDAO();
    public final AccountAPI accountAPI = ServiceGenerator.createService(AccountAPI.class);
    public final UserAPI userAPI = ServiceGenerator.createService(UserAPI.class);
    /**
     * Process-memory cache that keeps the logged-in User under the key "user", so repeated reads
     * skip the database; login paths write it and logout paths clear it.
     */
    public final MemorySource memorySource = new MemorySource();

    /**
     * 添加用户终端设备信息
     */
    public void addUserTerminalDevice() {
        // The request is sent with only its default field values, unlike the watch variant below,
        // which fills brand, model, type, time and versions.
        AddUserDeviceRequest request = new AddUserDeviceRequest();
        // Fire-and-forget: the call subscribes itself on the IO thread, and a failure is only
        // printed and logged, never passed back to the caller.
        userAPI.addUserTerminalDevice(PreferenceSource.getAuthorization(), request)
                .subscribeOn(Schedulers.io())
                .subscribe(ret -> Logger.i(TAG, "addUserTerminalDevice:" + ret), e -> {
                    e.printStackTrace();
                    Logger.e(TAG, "addUserTerminalDevice", e);
                }, () -> {
                });
    }

    public void forceLogout() {
        // Clears only local state and makes no server call, unlike logout(), so the server-side
        // refresh token is not revoked here.
        memorySource.clear();
        PreferenceSource.setLoginId(null);
        PreferenceSource.setToken(null, null);
        PreferenceSource.clearNextCalibrationAlarmAllowTime();
    }

    public Observable<String> getAuthorization() {
        // Both failure cases below throw at call time, before any Observable exists, so callers
        // must catch them around the call itself, not in onError.
        User user = getLoginUser();
        if(user == null)
            throw new RuntimeException("User is null");

        // A valid access token needs no network trip; the header already stored in preferences is
        // emitted at once.
        if(!user.isAccessTokenExpired())
            return Observable.just(PreferenceSource.getAuthorization());

        if(user.isRefreshTokenExpired())
            throw new RuntimeException("refresh token expired");

        // 如果accessToken过期，刷新accessToken
        if (user.isAccessTokenExpired()) {
            // The refresh request uses the stored app id and refresh token from preferences, not
            // the fields on the cached User.
            RefreshTokenBody requestBody = new RefreshTokenBody(PreferenceSource.getAppId(), PreferenceSource.getRefreshToken());
            // The mapping runs when the caller subscribes, so the refreshed tokens are saved only
            // then.
            return accountAPI.refreshTokenObservable(requestBody).map(loginResp -> {
                // On a failed refresh nothing is updated, and the stored, already expired
                // authorization is still emitted.
                if(loginResp.success) {
                    user.objId = loginResp.data.userUid;
                    user.accessToken = loginResp.data.accessToken;
                    user.accessTokenExpireTime = new Date(loginResp.data.timeStampAccessTokenExpire);
                    user.refreshToken = loginResp.data.refreshToken;
                    user.refreshTokenExpireTime = loginResp.data.refreshTokenExpireTime;
                    // 更新登陆用户信息
                    updateUser(user);
                    PreferenceSource.setToken(user.accessToken, user.refreshToken);
                    PreferenceSource.setLoginId(user.objId);
                }
                // Read back from preferences after setToken, so the emitted header reflects the
                // new access token on success.
                return PreferenceSource.getAuthorization();
            });
        }

        throw new RuntimeException("refresh token expired");
    }

    public Observable<Ret<GetSingleDeviceIdResp>> getLastSingleDeviceID(String tel) {
        GetSingleDeviceBody body = new GetSingleDeviceBody(tel);
        // The request body is logged in full before it is sent.
        Logger.i(TAG, "getLastSingleDeviceID body : " + body);
        return accountAPI.getLastSingleDeviceID(body);
    }

    public User getLatestUser() {
        return userDAO.getLatestUser();
    }

    @Nullable
    public User getLoginUser() {
        // A cache hit returns at once; the database is read only when the cache is empty, and an
        // empty or missing login id means nobody is logged in and null is returned.
        User user = (User) memorySource.get("user");
        Logger.i(TAG, "memorySource user : " + user);
        if (user == null) {
            String loginId = PreferenceSource.getLoginId();
            Logger.i(TAG, "loginId : " + loginId);
            if (!TextUtils.isEmpty(loginId)) {
                user = userDAO.getByObjId(loginId);
                Logger.i(TAG, "dataBase user : " + user);
                if (user != null) {
                    // Caching the database result means later calls skip the lookup until the
                    // cache is cleared by a logout.
                    memorySource.put("user", user);
                }
            }
        }
        return user;
    }

    @SuppressLint("CheckResult")
    public Observable<Map<String, String[]>> getObservableDistrict(Context context) {
        // Reading and parsing run on whatever thread subscribes, since no scheduler is set here.
        return Observable.create((ObservableOnSubscribe<JSONArray>) emitter -> {
            InputStream in = context.getResources().openRawResource(R.raw.district);  // 得到数据的输入流
            char buf[] = new char[1024];
            Writer writer = new StringWriter();
            Reader reader = new BufferedReader(new InputStreamReader(in));
            try {
                int len;
                // Copies the raw resource into a string in 1024-char chunks; the whole file is
                // held in memory before parsing.
                while ((len = reader.read(buf)) != -1) {
                    writer.write(buf, 0, len);
                }
            } finally {
                // Closing in the finally block releases the stream even when a read throws, and
                // the error then reaches the subscriber.
                in.close();
                reader.close();
            }
            emitter.onNext(JSON.parseArray(writer.toString()));
            emitter.onComplete();
        }).map(jsonArray -> {
            // A LinkedHashMap keeps provinces in file order, so a list built from it matches the
            // resource's order.
            Map<String, String[]> provinceAndCity = new LinkedHashMap<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject provinceJSON = jsonArray.getJSONObject(i);
                // Each top-level entry's "children" array holds its cities; for example
                // [{"name":"A","children":[{"name":"a1"},{"name":"a2"}]}] becomes A mapped to [a1,
                // a2].
                JSONArray cityArray = provinceJSON.getJSONArray("children");
                String[] cities = new String[cityArray.size()];
                for (int j = 0; j < cityArray.size(); j++) {
                    JSONObject cityJSON = cityArray.getJSONObject(j);
                    cities[j] = cityJSON.getString("name");
                }
                provinceAndCity.put(provinceJSON.getString("name"), cities);
            }
            return provinceAndCity;
        });
    }

    public Observable<Ret<List<ReportFeedbackTagResponse>>> getReportFeedbackTag() {
        return userAPI.getReportFeedbackTag(PreferenceSource.getAuthorization(), "ReportFeedbackTag");
    }

    public Observable<Ret<Boolean>> getSelfAiReportModel() {
        return userAPI.getSelfAiReportModel(PreferenceSource.getAuthorization());
    }

    public User getUser(String objId) {
        // An empty or null id is answered with null without touching the database.
        if (!TextUtils.isEmpty(objId)) {
            return userDAO.getByObjId(objId);
        }
        return null;
    }

    public Observable<Ret<List<UserBadge>>> getUserBadgeList() {
        // Sends both the authorization header and the stored login id from preferences.
        return userAPI.getUserBadgeList(PreferenceSource.getAuthorization(), PreferenceSource.getLoginId());
    }

    public long getUserCount() {
        return userDAO.getUserCount();
    }

    public Observable<Ret<Boolean>> getUserHaveUnReadCoupon() {
        return userAPI.getUserHaveUnReadCoupon(PreferenceSource.getAuthorization());
    }

    public Observable<User> getUserInfo(boolean refresh) {
        // The local stream emits the cached or stored user only if one exists, and then completes,
        // so an empty stream means no login user.
        Observable<User> localInfo = Observable.create(emitter -> {
            User user = getLoginUser();
            if (user != null) {
                emitter.onNext(user);
            }
            emitter.onComplete();
        });
        if (refresh) {
            // concatWith subscribes to the remote call only after the local user has been emitted,
            // so a subscriber sees the stored profile first and the server copy second.
            return localInfo.concatWith((ObservableSource<User>) observer -> {
                userAPI.getUserInfo(PreferenceSource.getAuthorization())
                        .map(this::updateLoginUserInfo)
                        .subscribe(observer);
            });
        }
        return localInfo;
    }

    public Observable<Ret<PrivacyAgreementResp>> getUserNeedUpdateAgreementAndPrivacy() {
        return userAPI.getUserNeedUpdateAgreementAndPrivacy(PreferenceSource.getAuthorization());
    }

    public boolean isLoginedBefore(String phone) {
        // Answers from the local table only, so it reflects phones that logged in on this device.
        return userDAO.isPhoneExists(phone);
    }

    public Observable<Boolean> isShowBC() {
        // True only when the call succeeded, data is present and isShowBC equals 1; any other
        // value gives false.
        return userAPI.getUserInfo(PreferenceSource.getAuthorization()).map(ret -> ret.success && ret.data != null && ret.data.isShowBC == 1);
    }

    public Observable<Ret<LoginResp>> login(String tel, String verifyCode, String wechatAppCode, String countryCode, boolean isLogoutOldDevice) {
        // The country code is saved before the request, so it changes even if the login fails.
        PreferenceSource.setCountryCode(countryCode);
        LoginBody body = new LoginBody(tel, PreferenceSource.getAppId(), verifyCode, wechatAppCode, countryCode, isLogoutOldDevice);
        Logger.i(TAG, "login body : " + body);
        // saveLoginResult runs inside map, so tokens are stored only when a subscriber receives
        // the response.
        return accountAPI.login(body).map(ret -> {
            saveLoginResult(ret, tel);
            return ret;
        });
    }

    /**
     * 微信登录
     */
    public Observable<Ret<LoginResp>> loginWechat(LoginWechatRequest request) {
        return accountAPI.loginWechat(request).map(ret -> {
            // Passes null as the phone, so the saved phone comes only from the server's tel field.
            saveLoginResult(ret, null);
            return ret;
        });
    }

    /**
     * 退出登录
     */
    public Observable<Ret<String>> logout() {
        // With no logged-in user, the server is not called and a failed Ret is returned.
        User user = getLoginUser();
        if (user != null) {
            // The memory cache is cleared at once, while preferences are cleared only after the
            // server confirms, so after a failed logout the user is reloaded from the database on
            // the next lookup.
            memorySource.clear();
            // The refresh token comes from the cached User here, not from preferences as in token
            // refresh.
            RefreshTokenBody requestBody = new RefreshTokenBody(PreferenceSource.getAppId(), user.refreshToken);
            return accountAPI.logout(PreferenceSource.getAuthorization(), requestBody).map(ret -> {
                if (ret.success) {
                    PreferenceSource.setToken(null, null);
                    PreferenceSource.setLoginId(null);
                    PreferenceSource.clearNextCalibrationAlarmAllowTime();
                }
                return ret;
            });
        }
        return Observable.just(Ret.newRet(false));
    }

    public Observable<Ret<OneKeyLoginResp>> oneKeyLogin(String loginToken, String phone, boolean isLogoutOldDevice) {
        // The country code is stored once from the phone argument here and again from the saved
        // user after a successful login.
        PreferenceSource.setCountryCode(User.getCountryCode(phone));
        OneKeyLoginBody body = new OneKeyLoginBody(loginToken, phone, PreferenceSource.getAppId(), isLogoutOldDevice);
        Logger.i(TAG, "login body : " + body);
        // On success the user is saved like in saveLoginResult, except that the phone always comes
        // from the response.
        return accountAPI.loginWithJpushToken(body).map(ret -> {
            if (ret.success) {
                // Reusing the stored row by user id keeps profile fields already saved for this
                // account.
                User user = userDAO.getByObjId(ret.data.userUid);
                if (user == null) {
                    user = new User();
                }
                user.phone = ret.data.phone;
                user.objId = ret.data.userUid;
                user.accessToken = ret.data.accessToken;
                // The response expiry is a millisecond timestamp, turned into a Date for the
                // expiry check.
                user.accessTokenExpireTime = new Date(ret.data.timeStampAccessTokenExpire);
                user.refreshToken = ret.data.refreshToken;
                user.refreshTokenExpireTime = ret.data.refreshTokenExpireTime;
                updateUser(user);
                PreferenceSource.setToken(user.accessToken, user.refreshToken);
                PreferenceSource.setCountryCode(user.getCountryCode());
                PreferenceSource.setLoginId(user.objId);
                memorySource.put("user", user);
            }
            return ret;
        });
    }

    public Observable<SyncRet> refreshUser() {
        // Merges the server profile into the login user and reports the sync as a download named
        // "remote_user"; the success flag mirrors the response.
        return userAPI.getUserInfo(PreferenceSource.getAuthorization()).map(ret -> {
            updateLoginUserInfo(ret);
            return new SyncRet(SyncRet.TYPE_DOWNLOAD, "remote_user", ret.success, true);
        });
    }

    public Observable<Ret<String>> saveUser(User user) {
        // The local save runs first; the remote update is sent only if the database write
        // succeeded, otherwise the stream ends with "Save Failed".
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            emitter.onNext(updateUser(user));
            emitter.onComplete();
        }).flatMap(b -> {
            if (b) {
                return updateRemoteUser(user);

            } else {
                throw new RuntimeException("Save Failed");
            }
        });
    }

    public Observable<Ret<String>> sendSmsCodePassedCaptcha(final String tel, final String countryCode) {
        // Each verification body carries the current time in milliseconds when the call is built.
        VerifyCodeBody body = new VerifyCodeBody(tel, PreferenceSource.getAppId(), countryCode, System.currentTimeMillis());
        Logger.i(TAG, "sendSmsCodePassedCaptcha body : " + body);
        return accountAPI.sendSmsCodePassedCaptcha(body);
    }

    public Observable<Ret<VerifyResponse>> sendVerifyCode(String tel, String countryCode) {
        VerifyCodeBody body = new VerifyCodeBody(tel, PreferenceSource.getAppId(), countryCode, System.currentTimeMillis());
        Logger.i(TAG, "sendVerifyCode body : " + body);
        return accountAPI.sendVerifyCode(body);
    }

    public Observable<Ret<String>> sendVerifyCodeNoSingleSignON(String tel, String countryCode) {
        VerifyCodeBody body = new VerifyCodeBody(tel, PreferenceSource.getAppId(), countryCode, System.currentTimeMillis());
        Logger.i(TAG, "SendVerifyCodeNoSingleSignON body : " + body);
        return accountAPI.sendVerifyCodeNoSingleSignON(body);
    }

    public Observable<Ret> setUserCouponReadState() {
        return userAPI.setUserCouponReadState(PreferenceSource.getAuthorization(), PreferenceSource.getLoginId());
    }

    public Observable<Ret<String>> updateJPushId(String jpushId) {
        // Links the push registration id to this installation by sending the app id as the device
        // id.
        JSONObject param = new JSONObject();
        param.put("DeviceID", PreferenceSource.getAppId());
        param.put("RegistrationId", jpushId);
        return userAPI.updateJPushId(PreferenceSource.getAuthorization(), param);
    }

    public Observable<Ret<String>> updateRemoteUser(User user) {
        JSONObject param = new JSONObject();
        param.put("Gender", user.gender);
        // A null birthday is sent as an empty string; otherwise it is formatted as year/month/day,
        // such as 1990/05/07.
        param.put("Birthday", user.birthday == null ? "" : DateUtil.formatCustomPattern("yyyy/MM/dd", user.birthday));
        // Height and weight are sent as strings, e.g. 170 becomes "170".
        param.put("Height", String.valueOf(user.height));
        param.put("Weight", String.valueOf(user.weight));
        param.put("NickName", user.name);
        param.put("AvatarUrl", user.avatarUrl);
        param.put("CityArea", user.cityArea);
        param.put("RealName", user.RealName);
        param.put("DiabetesType", user.DiabetesType);
        param.put("ListOtherHealthStatus", user.listOtherHealthStatus);
        param.put("ListBloodglucoseManageMode", user.listBloodglucoseManageMode);
        param.put("ListBloodglucoseManageObjectives", user.listBloodglucoseManageObjectives);
        param.put("UricacidGroupCode", user.uricacidGroupCode);
        return userAPI.updateInfo(PreferenceSource.getAuthorization(), param);
    }

    public boolean updateUser(User user) {
        // A positive result from saveOrUpdate counts as success; only then is the memory cache
        // replaced, so a failed write leaves the old cached user in place.
        if (userDAO.saveOrUpdate(user) > 0) {
            memorySource.put("user", user);
            return true;
        }
        return false;
    }

    public Observable<Ret<UploadResp>> uploadAvatar(String path) {
        // A null or empty path, or a file that does not exist, makes the stream complete with no
        // item, so no upload is sent and the subscriber gets no result.
        return Observable.create((ObservableOnSubscribe<File>) emitter -> {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    emitter.onNext(file);
                }
            }
            emitter.onComplete();
        }).concatMap(file -> {
            // The content type comes from the path's extension: "/x/avatar.png" is sent as
            // image/png under the form field "file".
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/" + MimeTypeMap.getFileExtensionFromUrl(file.getPath())), file);
            MultipartBody.Part multipartTypedOutput = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            return userAPI.uploadImage(PreferenceSource.getAuthorization(), multipartTypedOutput);
        });
    }

    public Observable<Ret<String>> userAgreeAgreementandPolicy() {
        UserAgreeAgreementandPolicyReq userAgreeAgreementandPolicyReq = new UserAgreeAgreementandPolicyReq(true, true);
        return userAPI.userAgreeAgreementandPolicy(PreferenceSource.getAuthorization(), userAgreeAgreementandPolicyReq);
    }

    public final User updateLoginUserInfo(Ret<UserResp> ret) {
        // When the response failed or nobody is logged in, nothing is changed and the current
        // login user, possibly null, is returned.
        User user = getLoginUser();
        if (ret.success && user != null) {
            Logger.i(TAG, "isShowBC : " + String.valueOf(ret.data));
            // The show flag is stored in preferences as well as being read by isShowBC from the
            // live response.
            PreferenceSource.setIsShowBC(ret.data.isShowBC);
            user.gender = ret.data.gender;
            user.birthday = ret.data.birthday;
            user.weight = ret.data.weight;
            // Height is cast to int, so a fractional value loses its fraction, e.g. 170.9 becomes
            // 170.
            user.height = (int) ret.data.height;
            user.avatarUrl = ret.data.avatarUrl;
            user.name = ret.data.nickName;
            user.phone = ret.data.phone;
            user.cityArea = ret.data.cityArea;
            user.RealName = ret.data.RealName;
            user.openId = ret.data.openId;
            user.wechatHeadimgUrl = ret.data.wechatheadimgurl;
            user.wechatNickname = ret.data.wechatNickname;
            user.countryCode = ret.data.countryCode;
            // Empty list fields are stored as empty strings, never null.
            user.listOtherHealthStatus = TextUtils.isEmpty(ret.data.listOtherHealthStatus) ? "" : ret.data.listOtherHealthStatus;
            user.listBloodglucoseManageMode = TextUtils.isEmpty(ret.data.listBloodglucoseManageMode) ? "" : ret.data.listBloodglucoseManageMode;
            user.listBloodglucoseManageObjectives = TextUtils.isEmpty(ret.data.listBloodglucoseManageObjectives) ? "" : ret.data.listBloodglucoseManageObjectives;
            // An empty uric-acid group code defaults to "1".
            user.uricacidGroupCode = TextUtils.isEmpty(ret.data.uricacidGroupCode) ? "1" : ret.data.uricacidGroupCode;
            // An empty diabetes type from the server keeps the locally stored one.
            if (!TextUtils.isEmpty(ret.data.diabetesType)) {
                user.DiabetesType = ret.data.diabetesType;
            }
            // 更新登陆用户信息
            PreferenceSource.setCountryCode(user.getCountryCode());
            // Saved straight through the DAO without updateUser; the cached object is the same one
            // changed above, so the cache already shows the new values.
            userDAO.saveOrUpdate(user);
        }
        return user;
    }

    public final void saveLoginResult(Ret<LoginResp> ret, String tel) {
        if (ret.success) {
            LoginResp data = ret.data;
            // Reusing the row for this user id keeps previously saved profile fields when the same
            // account logs in again.
            User user = userDAO.getByObjId(data.userUid);
            if (user == null) {
                user = new User();
            }
            // The server's phone is preferred; the phone typed at login is the fallback, and it is
            // null for the WeChat path.
            user.phone = !TextUtils.isEmpty(data.tel) ? data.tel : tel;
            user.objId = data.userUid;
            user.accessToken = data.accessToken;
            user.accessTokenExpireTime = new Date(data.timeStampAccessTokenExpire);
            user.refreshToken = data.refreshToken;
            user.refreshTokenExpireTime = data.refreshTokenExpireTime;
            updateUser(user);
            PreferenceSource.setToken(user.accessToken, user.refreshToken);
            // The country code is taken from the saved user, so it may replace the one login()
            // stored before the request.
            PreferenceSource.setCountryCode(user.getCountryCode());
            PreferenceSource.setLoginId(user.objId);
            // Puts the user into the memory cache again, even if updateUser already did, so a
            // failed database write still leaves the cache holding the new user.
            memorySource.put("user", user);
        }
    }

    /**
     * 添加中游手表用户终端设备信息
     */
    public void zyWatchAddUserTerminalDevice(String watchId, String versionName) {
        AddUserDeviceRequest request = new AddUserDeviceRequest();

        String zyWatchName = WatchUtils.getZyWatchName(watchId);
        // A name with a space is split on spaces: "A B C" gives brand A and model B, and any later
        // parts are dropped; a name with no space leaves both unset.
        if (!TextUtils.isEmpty(zyWatchName) && zyWatchName.contains(" ")) {
            String[] watchSplit = zyWatchName.split(" ");
            request.DeviceBrand = watchSplit[0];
            request.DeviceModel = watchSplit[1];
        }
        int watchType = WatchUtils.getWatchType(watchId);
        // Watch type 1 and 2 each map to their own device-type string; every other value,
        // including unknown ids, is reported as "Phone".
        if (watchType == 1) {
            request.AppDeviceType = "NorvefenSelfDevelopedWatch";
        } else if (watchType == 2) {
            request.AppDeviceType = "NorvefenSelfDevelopedReceiver";
        } else {
            request.AppDeviceType = "Phone";
        }
        // The use time is the current local time, formatted like 2000-01-31 08:05:09.
        request.UseDeviceTime = DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss", new Date());
        request.PhoneAppVersion = "3.8.22.0";
        request.WatchAppVersion = versionName;
        userAPI.addUserTerminalDevice(PreferenceSource.getAuthorization(), request)
                .subscribeOn(Schedulers.io())
                .subscribe(ret -> Logger.i(TAG, "addUserTerminalDevice:" + ret), e -> {
                    e.printStackTrace();
                    Logger.e(TAG, "addUserTerminalDevice", e);
                }, () -> {
                });
    }

    /**
     * Goes through the same saveLoginResult path as the full overload, so the typed phone is still
     * used as the fallback.
     */
    public Observable<Ret<LoginResp>> login(String tel, String verifyCode, String countryCode, boolean isLogoutOldDevice) {
        // Login without a WeChat code.
        return login(tel, verifyCode, null, countryCode, isLogoutOldDevice);
    }
}
