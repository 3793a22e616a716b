/*
 * Bound service that gives the system account manager an authenticator for the app's account type.
 * The authenticator is built once in onCreate, and every onBind returns its binder, so onCreate
 * must run before onBind, which the service lifecycle ensures. Each authenticator operation either
 * returns null or throws UnsupportedOperationException.
 */
package com.norvefen.cgm.keeplive.account_service;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Description: 账号类型ACCOUNT_TYPE的认证服务, AccountUtils.addAccount添加的账号由它承载
 */
public class AuthenticatorService extends Service {
    /**
     * Set in onCreate and shared by all bindings; it is null before then.
     */
    private Authenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The returned binder is how the system reaches the callbacks of the nested Authenticator.
        return authenticator.getIBinder();
    }

    /**
     * The account only keeps the sync running: it has no tokens, and adding or editing it from
     * the system settings is not offered.
     */
    static class Authenticator extends AbstractAccountAuthenticator {
        Authenticator(Service service) {
            super(service);
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            // Throws instead of returning a Bundle, so a request to edit properties ends in an
            // error.
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
            // Returns null rather than throwing, unlike editProperties, so an add request gets no
            // Bundle back.
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            // Returns null as well, so confirming credentials produces no result Bundle and no
            // exception.
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            throw new UnsupportedOperationException();
        }
    }
}
