/*
 * Second step of cancellation shows whether cancellation may go ahead by making one of two panels
 * visible, passed or not passed, from the boolean extra that UnregActivity1 supplies through
 * start. If reading that extra throws, both panels are hidden and initData asks the view model for
 * the status itself, filling the panels when the answer arrives. The next button checks panel
 * visibility rather than the flag, so whichever path set the panels also decides whether
 * UnregActivity3 opens.
 */
package com.norvefen.cgm.view.settings.unreg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.UnregGetStatusResp;
import com.norvefen.cgm.databinding.ActivityUnreg2Binding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.UnregViewModel;

/**
 * 注销第二步，验证
 */
public class UnregActivity2 extends ToolbarActivity {
    private static final String TAG = "UnregActivity2";
    private ActivityUnreg2Binding binding;
    private UnregViewModel vm = null;

    @Override
    protected int getTitleId() {
        return R.string.unreg_condition;
    }

    @Override
    protected void initView() {
        binding = ActivityUnreg2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        vm = new ViewModelProvider(this).get(UnregViewModel.class);

        binding.tvUnregNext.setOnClickListener(v -> {
            Logger.i(TAG, "tvUnregNext click");
           // Visibility of llPassed is the only gate. While both panels are hidden during the
           // fallback query, the click is refused as well.
           if (binding.llPassed.getVisibility() != View.VISIBLE) {
                Logger.e(TAG, "no pass");
               new ToastUtil(CGMApplication.getInstance().getBaseContext())
                       .showToast("存在未完成交易，无法注销");
                return;
           }
           UnregActivity3.start(this);
        });

        try {
            // A missing extra defaults to false, which shows the not-passed panel.
            boolean b = getIntent().getBooleanExtra("status", false);
            if (b) {
                binding.llNoPassed.setVisibility(View.GONE);
                binding.llPassed.setVisibility(View.VISIBLE);
            }else{
                binding.llNoPassed.setVisibility(View.VISIBLE);
                binding.llPassed.setVisibility(View.GONE);
            }
        }catch (Exception e) {
            binding.llNoPassed.setVisibility(View.GONE);
            binding.llPassed.setVisibility(View.GONE);
            Logger.e(TAG, e.getMessage(), e);
            initData();
        }
    }

    private void initData() {
        vm.muUnregGetStatusResp.observe(this, ret -> {
            // A null response counts as not passed, the same as any OrderStatus other than ENABLE
            // in any letter case.
            boolean status = ret != null && ((UnregGetStatusResp)ret.data).OrderStatus.equalsIgnoreCase("ENABLE");
            if (status) {
                binding.llNoPassed.setVisibility(View.GONE);
                binding.llPassed.setVisibility(View.VISIBLE);
            }else{
                binding.llNoPassed.setVisibility(View.VISIBLE);
                binding.llPassed.setVisibility(View.GONE);
            }
        });

        vm.confirmAccountStatus();
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    public static void start(Context context, boolean status) {
        Intent intent = new Intent(context, UnregActivity2.class);
        // This key must match the getBooleanExtra lookup in initView.
        intent.putExtra("status", status);
        context.startActivity(intent);
    }
}
