package com.norvefen.cgm.view.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.udesk.UdeskSDKManager;

import com.tencent.bugly.beta.Beta;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.UserRepository;
import com.norvefen.cgm.databinding.ActivityAboutBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.VersionUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

public class AboutActivity extends ToolbarActivity {
    private ActivityAboutBinding binding;
    private UserRepository userRepository;

    @Override
    protected int getTitleId() {
        return R.string.about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userRepository = new UserRepository();
        // Beta.upgradeListener is a static field and this lambda captures the activity, which is
        // why onDestroy sets it back to null. A row is marked only when a non-null upgrade
        // strategy arrives.
        Beta.upgradeListener = (ret, strategy, isManually, isSilently) -> {
            if (strategy != null) {
                onNewVersionAvailable();
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Beta.upgradeListener = null;
    }

    @Override
    protected void initView() {
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.labelNewVersion.setOnClickListener(v -> {
            showProgressDialog(R.string.checking_new_version);
            // AutoDispose drops the result if the activity's lifecycle ends first. The progress
            // dialog is closed on both success and error, and on error the user gets no message.
            VersionUtil.checkVersion().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(hasNewVersion -> {
                        if (hasNewVersion){
                            DialogUtil.showVersionUpDataDialog(this);
                        }else {
                            showMessage("当前已是最新版本");
                        }
                        dismissProgressDialog();
                    }, throwable -> dismissProgressDialog());
        });

        // Each row opens a fixed CMS article in CGMWebViewActivity and passes the title resource
        // for that page.
        binding.labelLicence.setOnClickListener(v -> CGMWebViewActivity.start(this, "https://cms.example/cmsfront#/article?UID=486dd8f4180d404c93a97d2971278f73", true, R.string.software_licence));
        binding.labelPrivacy.setOnClickListener(v -> CGMWebViewActivity.start(this, "https://cms.example/cmsfront/#/article?UID=3fc0bb745a9b4ae8aaa2f3e9d8984ba4", true, R.string.legal_notice_privacy));

        binding.labelFeedback.setOnClickListener(v -> {
            // The chat starts only for a logged-in user, identified by the Udesk config and the
            // user's phone number; with no user, a tap does nothing.
            User loginUser = userRepository.getLoginUser();
             if (loginUser != null){
                 UdeskSDKManager.getInstance().entryChat(getApplicationContext(), Tool.createUdeskConfig(loginUser),loginUser.phone);
             }
        });
        binding.labelVersion.setText(getString(R.string.current_version, "2.0.0.8"));
        binding.labelCopyright.setText(getString(R.string.copyright, Calendar.getInstance().get(Calendar.YEAR)));
        // Marks the row straight away if Beta already holds upgrade info, without waiting for the
        // listener.
        if (Beta.getUpgradeInfo() != null)
            onNewVersionAvailable();
    }

    /**
     * Only sets the row to the upgrade state; nothing in this screen sets it back.
     */
    private void onNewVersionAvailable() {
        binding.labelNewVersion.setText(R.string.new_version_available);
        binding.imgUpdate.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }
}
