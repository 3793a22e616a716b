/*
 * Receives LogoutUtil results for a Relogin screen: success closes it, and either failure callback
 * shows the logout-failure tip over it; the start callback is ignored.
 */
package com.norvefen.cgm.view.normal.home;

import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.LogoutUtil;
import com.norvefen.cgm.view.normal.tip.Tip;

public class LogoutListener implements LogoutUtil.onLogoutListener {
    /**
     * The screen that is finished on success and used as context for the failure tip.
     */
    public final Relogin relogin;

    public LogoutListener(Relogin relogin) {
        this.relogin = relogin;
    }

    @Override
    public void onLogoutStart() {

    }

    @Override
    public void onLogoutSuccess() {
        relogin.finish();
    }

    @Override
    public void onLogoutFail(String message) {
        Tip.start(relogin, relogin.getString(R.string.logout_fail));
    }

    @Override
    public void onLogoutError(Throwable e) {
        Tip.start(relogin, relogin.getString(R.string.logout_fail));
    }
}
