/*
 * First step of account cancellation: the user must tick the notice checkbox before the next
 * button asks the activity's UnregViewModel for the account's order status. The view model's
 * status LiveData is observed once in initView, and each non-null response is reduced to a boolean
 * and handed to UnregActivity2. The click handler and the observer are linked only through that
 * view model. The read link opens the cancellation notice in the in-app web view.
 */
package com.norvefen.cgm.view.settings.unreg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.UnregGetStatusResp;
import com.norvefen.cgm.databinding.ActivityUnreg1Binding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.vm.UnregViewModel;

/**
 * 注销第一步，确认注销须知
 */
public class UnregActivity1 extends ToolbarActivity {
    private static final String TAG = "UnregActivity1";
    private ActivityUnreg1Binding binding;
    /**
     * Scoped to this activity by ViewModelProvider and assigned in initView before any listener
     * that uses it is registered.
     */
    private UnregViewModel vm = null;

    @Override
    protected int getTitleId() {
        return R.string.unreg;
    }

    @Override
    protected void initView() {
        binding = ActivityUnreg1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        vm = new ViewModelProvider(this).get(UnregViewModel.class);

        binding.tvUnregNext.setOnClickListener(v -> {
            Logger.i(TAG, "tvUnregNext click " + binding.cbUnreg.isChecked());
            if (!binding.cbUnreg.isChecked()) {
                // An unticked notice stops the flow here, and no status request is sent.
                new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast("请勾选注销须知");
                return;
            }
            getStatus();
        });

        binding.tvUnregRead.setOnClickCallBack((v) -> {
            Logger.i(TAG, "tvUnregNext tvUnregRead");
            CGMWebViewActivity.start(UnregActivity1.this, "https://health.vendor.example/cgmapi/PublicArticle/CancelAccount");
        });

        vm.muUnregGetStatusResp.observe(this, ret -> {
            if (ret == null) {
                return;
            }
            // The match ignores letter case, so enable or Enable also count as passed. Any other
            // value sends false, and UnregActivity2 then shows its not-passed panel.
            boolean status = ((UnregGetStatusResp)ret.data).OrderStatus.equalsIgnoreCase("ENABLE");
            UnregActivity2.start(this, status);
        });
    }

    private void getStatus() {
        vm.confirmAccountStatus();
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UnregActivity1.class);
        context.startActivity(intent);
    }
}
