/*
 * Serves as OkHttp's Authenticator: when a response challenges a request, it either supplies a new
 * Authorization header or returns null so OkHttp gives up. authenticate records, under the object
 * lock, whether the failed request carried the header that is still stored. getAuthorization
 * consumes that flag to decide whether to call the refresh-token endpoint synchronously. A
 * successful refresh writes the new tokens to the user repository and to preferences, while a
 * failed refresh or a missing login user forces a logout through LogoutUtil.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.account.RefreshTokenBody;
import com.norvefen.cgm.data.model.remote.response.account.LoginResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.remote.AccountAPI;

import java.io.IOException;
import java.util.Date;

import javax.annotation.Nullable;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {

    public final Context appContext;

    public TokenAuthenticator(Context appContext) {
        this.appContext = appContext;
    }
    
    /**
     * Counts the getAuthorization calls that found a login user and is reset only by logout. Once
     * it is above 10, every further call refreshes the token.
     */
    public int refreshCount = 0;
    public UserRepository userRepository;
    /**
     * Set in authenticate and cleared at the start of getAuthorization, both under this object's
     * lock, so the flag is read by the call it was set for.
     */
    private boolean refreshRejected = false;

    public final void logout() {
        Logger.i("TokenAuthenticator", "logout");
        refreshCount = 0;
        LogoutUtil.forceLogout(appContext, appContext.getString(R.string.login_expired));
   }

    @Nullable
    @Override
    public Request authenticate(@Nullable Route route, @NonNull Response response) throws IOException {
        try {
            String authorization;
            synchronized (this) {
                String rejected = response.request().header("Authorization");
                // A different header means another request has already refreshed the token, so the
                // stored header is retried without a new refresh. A matching header means the
                // stored token itself was rejected, so a refresh is forced.
                refreshRejected = rejected != null && rejected.equals(PreferenceSource.getAuthorization());
                authorization = getAuthorization();
            }
            if (!TextUtils.isEmpty(authorization))
                return response.request().newBuilder()
                    .header("Authorization", authorization)
                    .build();

        } catch (Exception e) {
            // Any failure, including an IOException from the refresh call, ends in null, so OkHttp
            // stops retrying.
            Logger.e("TokenAuthenticator", "authenticate exception", e);
        }
        return null;
    }
    
    public synchronized String getAuthorization() throws IOException {
        Logger.i("TokenAuthenticator", "getAuthorization");
        boolean rejected = refreshRejected;
        refreshRejected = false;
        if (userRepository == null){
            userRepository = new UserRepository();
        }
        // An empty stored header means there is no session; the method returns null without
        // logging out.
        if (!TextUtils.isEmpty(PreferenceSource.getAuthorization())) {
            User user = userRepository.getLoginUser();
            if(user != null) {
                refreshCount++;
                Logger.i("TokenAuthenticator", "getAuthorization: " + refreshCount);
                if (user.isAccessTokenExpired() || rejected || refreshCount > 10) { // 刷新accessToken
                    RefreshTokenBody body = new RefreshTokenBody(PreferenceSource.getAppId(), user.refreshToken);
                    Logger.i("TokenAuthenticator", "RefreshTokenBody "+body);
                    AccountAPI api = ServiceGenerator.createService(AccountAPI.class);
                    // This runs synchronously on the calling OkHttp thread while the lock is held,
                    // so concurrent challenges wait and then see the new token.
                    Ret<LoginResp> token = api.refreshToken(body).execute().body();
                    Logger.i("TokenAuthenticator", "getToken: "+token);
                    if (token != null && token.success) {
                        LoginResp resp = token.data;
                        user.accessToken = resp.accessToken;
                        // The response timestamp goes into Date(long), so it is read as
                        // milliseconds since the epoch.
                        user.accessTokenExpireTime = new Date(resp.timeStampAccessTokenExpire);
                        user.refreshToken = resp.refreshToken;
                        user.refreshTokenExpireTime = resp.refreshTokenExpireTime;
                        userRepository.updateUser(user);
                        PreferenceSource.setToken(user.accessToken, user.refreshToken);
                    } else {
                        logout();
                        return null;
                    }
                }
                return PreferenceSource.getAuthorization();
            } else {
                Logger.i("TokenAuthenticator", "RefreshTokenExpired");
                logout();
            }
        } else {
            Logger.i("TokenAuthenticator", "empty Authorization");
        }
        return null;
    }
}
