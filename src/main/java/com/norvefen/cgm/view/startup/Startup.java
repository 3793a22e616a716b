/*
 * Launch screen that gates entry on the privacy statement and user agreement. If the stored
 * preference says they were accepted, onCreate runs the application's delayed initialisation and
 * initView schedules the jump to Login. Otherwise the agreement dialog is shown. Agreeing, or
 * confirming in the follow-up dialog shown after disagreeing, leads to the same delayed jump.
 */
package com.norvefen.cgm.view.startup;

import android.os.Bundle;

import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityStartUpBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.home.guide.PrivacyStatementAndUserAgreementConfirmDialog;
import com.norvefen.cgm.view.home.guide.PrivacyStatementAndUserAgreementDialog;
import com.norvefen.cgm.view.login.Login;

public class Startup extends ToolbarActivity {
    private static final String TAG = "Startup";
    private ActivityStartUpBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDelay runs here only when the agreement was already accepted before this launch;
        // accepting in the dialog does not reach this call.
        if (PreferenceSource.getPrivacyStatementAndUserAgreement()) {
            ((CGMApplication) getApplication()).initDelay();
        }
        Logger.i(TAG, "onCreate");
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding = ActivityStartUpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The first cold start shall show the user agreement + privacy agreement
        if (PreferenceSource.getPrivacyStatementAndUserAgreement()) {
            starLoginDelay();
        } else {
            // The listener is the only route forward on first launch: agree goes to login,
            // disagree opens a confirmation dialog.
            PrivacyStatementAndUserAgreementDialog.show(getSupportFragmentManager(), new PrivacyStatementAndUserAgreementDialog.OnButtonClickListener() {
                @Override
                public void onDisagreeButtonClick() {
                    showConfirmExitDialog();
                }

                @Override
                public void onAgreeButtonClick() {
                    starLoginDelay();
                }
            });
        }
    }

    @Override
    protected boolean onFullScreen() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showConfirmExitDialog() {
        // The confirmation dialog's single callback also proceeds to the delayed login jump.
        PrivacyStatementAndUserAgreementConfirmDialog.show(getSupportFragmentManager(), () -> starLoginDelay());
    }

    /**
     * Jump to the login page after a delay
     */
    private void starLoginDelay() {
        // Posts to the activity's handler so the startup screen stays visible for 1000 ms. It then
        // starts Login and finishes this activity so Back does not return here.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Login.start(Startup.this);
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        // Clear the reference of binding
        mBinding = null;
    }
}
