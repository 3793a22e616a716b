/*
 * Keeps the signed-in account in three places and gives callers RxJava streams over them: an
 * in-memory cache under the key "user", the user table reached through UserDAO, and preference
 * entries for tokens, login id and MQTT server. Login and token refresh write all three,
 * getLoginUser reads them back memory-first, and the logout paths clear them. Profile reads and
 * edits pair a local step with a remote call, either emitting the local copy first or saving
 * locally before uploading. Authenticated requests read the current authorization from
 * PreferenceSource at the moment each one is built.
 */
package com.norvefen.cgm.data.source;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.LoginBody;
import com.norvefen.cgm.data.model.remote.request.RefreshTokenBody;
import com.norvefen.cgm.data.model.remote.request.VerifyCodeBody;
import com.norvefen.cgm.data.model.remote.response.LoginResp;
import com.norvefen.cgm.data.model.remote.response.UploadResp;
import com.norvefen.cgm.data.source.local.MemorySource;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.UserDAO;
import com.norvefen.cgm.data.source.remote.AccountAPI;
import com.norvefen.cgm.data.source.remote.UserAPI;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserRepository {

    private final UserDAO userDAO = new UserDAO();

    private final AccountAPI accountAPI = ServiceGenerator.createService(AccountAPI.class);
    private final UserAPI userAPI = ServiceGenerator.createService(UserAPI.class);

    /**
     * Cache shared by login, getLoginUser and the logout paths; only the key "user" is used here.
     */
    private final MemorySource memorySource = new MemorySource();

    public Observable<Ret<String>> sendVerifyCode(String phone) {
        // The request carries the device id and the current time in epoch milliseconds; the API's
        // stream is returned as-is, with no local side effects.
        VerifyCodeBody body = new VerifyCodeBody(phone, BaseModel.DEVICE_ID, System.currentTimeMillis());
        return accountAPI.sendVerifyCode(body);
    }

    public Observable<Ret<LoginResp>> login(String phone, String verifyCode) {
        LoginBody body = new LoginBody(phone, BaseModel.DEVICE_ID, verifyCode);
        return accountAPI.login(body).map((ret) -> {
            // Only a successful response touches local state; a failed one passes through
            // unchanged so callers can read its error.
            if (ret.success) {
                // MQTT config
                LoginResp.MQTTConnectionParam connection = ret.data.connection;
                PreferenceSource.setMqttServer(connection.serverIp, connection.port);
                // Reusing the stored row for this uid keeps profile fields such as name and
                // birthday from an earlier session, since only account, token and MQTT fields are
                // overwritten below.
                User user = userDAO.getByObjId(ret.data.userUid);
                if (user == null) {
                    user = new User();
                }
                user.phone = phone;
                user.objId = ret.data.userUid;
                user.accessToken = ret.data.accessToken;
                user.accessTokenExpireTime = ret.data.accessTokenExpireTime;
                user.refreshToken = ret.data.refreshToken;
                user.refreshTokenExpireTime = ret.data.refreshTokenExpireTime;
                user.clientId = connection.clientId;
                user.userName = connection.userName;
                user.password = connection.password;
                // The row is persisted before the login id is published, so a later getLoginUser
                // that falls back to the database finds the row that id points to.
                updateUser(user);
                PreferenceSource.setToken(user.accessToken, user.refreshToken);
                PreferenceSource.setLoginId(user.objId);
                memorySource.put("user", user);
            }
            return ret;
        });
    }

    /**
     * 尝试从内存、数据库获取已登录的User对象
     */
    public User getLoginUser() {
        // Lookup order is memory cache, then the database row named by the stored login id; a row
        // found there is cached so later calls skip the database. Returns null when no login id is
        // stored or its row is missing.
        User user = (User) memorySource.get("user");
        if (user != null) {
            return user;
        }
        String id = PreferenceSource.getLoginId();
        if (!TextUtils.isEmpty(id)) {
            user = userDAO.getByObjId(id);
            if (user != null) {
                memorySource.put("user", user);
            }
        }
        return user;
    }

    /**
     * 获取用户信息，尝试先从内存、数据库中取
     *
     * @param lastLogin 若为True则从服务器获取；若为False则仅从本地获取
     */
    public Observable<User> getUserInfo(boolean lastLogin) {
        // Emits the locally known user if there is one and completes either way, so with lastLogin
        // false a subscriber may receive no items at all.
        Observable<User> local = Observable.create((data) -> {
            User user = getLoginUser();
            if (user != null) {
                data.onNext(user);
            }
            data.onComplete();
        });
        if (lastLogin) {
            // concatWith subscribes to the server request only after the local stream completes,
            // so a subscriber sees the cached user first and then the copy refreshed from the
            // server.
            return local.concatWith((ObservableSource<User>) (service) -> {
                String at = PreferenceSource.getAuthorization();
                userAPI.getUserInfo(at).map((ret) -> {
                    User user = getLoginUser();
                    // Server fields are merged into the current local user and saved; height is
                    // narrowed to int by a cast that drops any fraction, e.g. 172.9 becomes 172.
                    if (ret.success && (user != null)) {
                        user.gender = ret.data.gender;
                        user.birthday = ret.data.birthday;
                        user.weight = ret.data.weight;
                        user.height = (int) ret.data.height;
                        user.avatarUrl = ret.data.avatarUrl;
                        user.name = ret.data.nickName;
                        user.cityArea = ret.data.cityArea;
                        userDAO.saveOrUpdate(user);
                    }
                    return user;
                }).subscribe(service);
            });
        }
        return local;
    }

    /**
     * 读取地区信息
     */
    public Observable<Map<String, String[]>> getObservableDistrict(Context context) {
        // Reads the raw district resource fully into a string in 1024-char chunks, then emits it
        // once as a parsed JSON array.
        return Observable.<JSONArray>create(subscriber -> {
            String result;
            InputStream in = context.getResources().openRawResource(R.raw.district);
            //创建一个Buffer字符串
            char[]buffer = new char[1024];
            //每次读取的字符串长度，如果为-1，代表全部读取完毕
            int len = 0;
            //创建一个Writer流
            Writer writer = new StringWriter();
            //创建一个Buffer读取流
            Reader reader = new BufferedReader(new InputStreamReader(in));
            try {
                while ((len = reader.read(buffer)) != -1) {
                    writer.write(buffer,0,len);
                }
            } finally {
                in.close();
                reader.close();
            }
            result = writer.toString();
            subscriber.onNext(JSON.parseArray(result));
            subscriber.onComplete();
        }).map(array -> {
            // LinkedHashMap keeps the file's order. Each top-level object's name maps to its
            // children's names, so [{"name":"A","children":[{"name":"a1"},{"name":"a2"}]}] becomes
            // {A=[a1, a2]}.
            Map<String, String[]> district = new LinkedHashMap<>();
            for (int i = 0; i < array.size(); i++) {
                JSONObject obj = array.getJSONObject(i);
                JSONArray subArray = obj.getJSONArray("children");
                String[] items = new String[subArray.size()];
                for (int j = 0; j < subArray.size(); j++) {
                    items[j] = subArray.getJSONObject(j).getString("name");
                }
                district.put(obj.getString("name"), items);
            }
            return district;
        });
    }

    /**
     * 上传头像
     */
    public Observable<Ret<UploadResp>> uploadAvatar(String file) {
        // Emits the file only when the path is non-empty and the file exists; otherwise the stream
        // completes with no item and no upload request is made.
        return Observable.<File>create((data) -> {
            if (!TextUtils.isEmpty(file)) {
                File f = new File(file);
                if (f.exists()) {
                    data.onNext(f);
                }
            }
            data.onComplete();
        }).concatMap(o -> {
            // The media type is image/ plus the extension taken from the path, e.g. /sdcard/a.png
            // gives image/png; the part goes under the form field name file with the file's own
            // name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + MimeTypeMap.getFileExtensionFromUrl(o.getPath())), o);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", o.getName(), requestBody);
            String at = PreferenceSource.getAuthorization();
            return userAPI.uploadImage(at, part);
        });
    }

    /**
     * 本地保存，再上传修改结果（异步）
     */
    public Observable<Ret<String>> saveUser(User user) {
        // The local save runs at subscription time; a zero or negative row result becomes a stream
        // error and the server update is skipped.
        return Observable.<Boolean>create((data) -> {
            data.onNext(updateUser(user));
            data.onComplete();
        }).flatMap(saved -> {
            if (!saved) {
                throw new RuntimeException("Save Failed");
            }
            return updateRemoteUser(user);
        });
    }

    /**
     * 注销
     */
    public Observable<Ret<String>> logout() {
        User user = getLoginUser();
        // 如果之前登录过
        if (user != null) {
            // 清除内存中的数据
            memorySource.clear();
            // Memory is cleared before the server call, so the cached user is gone even if logout
            // fails; the login id and tokens are cleared only on success, so getLoginUser can
            // still reload the user from the database afterwards.
            RefreshTokenBody body = new RefreshTokenBody(BaseModel.DEVICE_ID, user.refreshToken);
            String at = PreferenceSource.getAuthorization();
            return accountAPI.logout(at, body).map((ret) -> {
                if (ret.success) {
                    // 清除登录状态
                    PreferenceSource.setToken(null, null);
                    PreferenceSource.setLoginId(null);
                }
                return ret;
            });
        } else {
            /**
             * 未登录时点退出，退出操作
             */
            PreferenceSource.setLoginId(null);
            PreferenceSource.setToken(null,null);
            memorySource.clear();
            /**
             * 向异步任务返回登出表示为false，提醒执行登出操作
             */
            return Observable.just(Ret.newRet(false));
        }
    }

    /**
     * 强制登出
     */
    public void forceLogout() {
        // Clears the same state as a successful logout, locally only: no server call is made and
        // the user table is not touched.
        memorySource.clear();
        PreferenceSource.setLoginId(null);
        PreferenceSource.setToken(null, null);
    }

    /**
     * 获取AccessToken
     */
    public Observable<String> getAuthorization() {
        // Both failures below are thrown synchronously when this method is called, not delivered
        // through the returned stream, so callers must catch them around the call itself.
        User user = getLoginUser();
        if (user == null) {
            throw new RuntimeException("User is null");
        } else {
            if (!user.isAccessTokenExpired()) {
                // A still-valid access token is returned straight from preferences without any
                // network request.
                return Observable.just(PreferenceSource.getAuthorization());
            } else if (!user.isRefreshTokenExpired()) {
                if (user.isAccessTokenExpired()) {
                    RefreshTokenBody body = new RefreshTokenBody(BaseModel.DEVICE_ID, PreferenceSource.getRefreshToken());
                    // The result is re-read from preferences after the response, so an
                    // unsuccessful refresh emits the previously stored authorization unchanged.
                    return accountAPI.refreshTokenObservable(body).map((ret) -> {
                        if (ret.success) {
                            user.objId = ret.data.userUid;
                            user.accessToken = ret.data.accessToken;
                            user.accessTokenExpireTime = ret.data.accessTokenExpireTime;
                            user.refreshToken = ret.data.refreshToken;
                            user.refreshTokenExpireTime = ret.data.refreshTokenExpireTime;
                            updateUser(user);
                            PreferenceSource.setToken(user.accessToken, user.refreshToken);
                            PreferenceSource.setLoginId(user.objId);
                        }
                        return PreferenceSource.getAuthorization();
                    });
                }
            }
            // Reached when both the access and refresh tokens have expired, which means a fresh
            // login is needed.
            throw new RuntimeException("refresh token expired");
        }
    }

    /**
     * 判断账号是否曾经登录过
     */
    public boolean isLoginedBefore(String phone) {
        // Delegates to the user table lookup by phone and does not consult the current login
        // state.
        return userDAO.isPhoneExists(phone);
    }

    /**
     * 设置（更新）JPushId
     */
    public Observable<Ret<String>> updateJPushId(String registrationId) {
        // The body pairs the fixed device id with the given registration id under the keys
        // DeviceID and RegistrationId.
        JSONObject obj = new JSONObject();
        obj.put("DeviceID", BaseModel.DEVICE_ID);
        obj.put("RegistrationId", registrationId);
        String at = PreferenceSource.getAuthorization();
        return userAPI.updateJPushId(at, obj);
    }

    private Observable<Ret<String>> updateRemoteUser(User user) {
        JSONObject obj = new JSONObject();
        obj.put("Gender", user.gender);
        // A null birthday is sent as an empty string, otherwise as year/month/day such as
        // 2000/01/31; height and weight are sent as strings.
        obj.put("Birthday", user.birthday == null ? "" :
                DateUtil.formatCustomPattern("yyyy/MM/dd", user.birthday));
        obj.put("Height", String.valueOf(user.height));
        obj.put("Weight", String.valueOf(user.weight));
        obj.put("NickName", user.name);
        obj.put("AvatarUrl", user.avatarUrl);
        obj.put("CityArea", user.cityArea);
        String at = PreferenceSource.getAuthorization();
        return userAPI.updateInfo(at, obj);
    }

    public boolean updateUser(User user) {
        long row = userDAO.saveOrUpdate(user);
        // Reports success only when the DAO returns a positive row value; saveUser relies on this
        // to decide whether to upload.
        return (row > 0);
    }

    public long getUserCount() {
        return userDAO.getUserCount();
    }
}
