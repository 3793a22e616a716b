/*
 * Condition-check screen of the cancellation flow. It shows either the passed or the not-passed
 * panel, and lets the user continue to UnregActivity3 only while the passed panel is visible. The
 * panel normally comes from the boolean "status" extra given to start. If reading the intent
 * throws, both panels are hidden and the status is fetched through the view model instead.
 */
package com.norvefen.cgm.view.normal.settings.unreg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityUnreg2Binding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.UnregViewModel;

public class UnregActivity2 extends ToolbarActivity {
    private static final String TAG = "UnregActivity2";
    public UnregViewModel viewModel = null;
    public ActivityUnreg2Binding binding;

    public static void start(Context context,boolean status) {
        Intent intent = new Intent(context, UnregActivity2.class);
        intent.putExtra("status",status);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        var viewBinding = ActivityUnreg2Binding.inflate(getLayoutInflater());
        this.binding = viewBinding;
        setContentView(viewBinding.getRoot());
        viewModel = new ViewModelProvider(this).get(UnregViewModel.class);

        viewBinding.tvUnregNext.setOnClickListener(v -> {
            Logger.i(TAG, "tvUnregNext click");
            // Panel visibility is the only gate here, so whatever made llPassed visible, the extra
            // or the fetched status, decides whether the user may proceed.
            if (viewBinding.llPassed.getVisibility() != View.VISIBLE){
                Logger.e(TAG, "no pass");
                new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast("存在未完成交易，无法注销");

            }else {
                UnregActivity3.start(this);
            }
        });
        try {
            // Without the extra, getBooleanExtra returns false and the not-passed panel is shown.
            if (getIntent().getBooleanExtra("status", false)){
                viewBinding.llNoPassed.setVisibility(View.GONE);
                viewBinding.llPassed.setVisibility(View.VISIBLE);
            }else {
                viewBinding.llNoPassed.setVisibility(View.VISIBLE);
                viewBinding.llPassed.setVisibility(View.GONE);
            }
        }catch (Exception e){
            viewBinding.llNoPassed.setVisibility(View.GONE);
            viewBinding.llPassed.setVisibility(View.GONE);
            Logger.e(TAG, e.getMessage(), e);
            observeAccountStatus();
        }
    }


    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    @Override
    public int getTitleId() {
        return R.string.unreg_condition;
    }

    public final void observeAccountStatus(){
        // The observer is attached before confirmAccountStatus starts the request. A response
        // whose data.OrderStatus equals "ENABLE" ignoring case, such as "enable", shows the passed
        // panel; a null response or any other status shows the not-passed one.
        viewModel.getUnregGetStatusResp().observe(this,resp -> {
            if (resp!=null && resp.data.OrderStatus.equalsIgnoreCase("ENABLE")){
                binding.llNoPassed.setVisibility(View.GONE);
                binding.llPassed.setVisibility(View.VISIBLE);
            }else {
                binding.llNoPassed.setVisibility(View.VISIBLE);
                binding.llPassed.setVisibility(View.GONE);
            }
        });
        viewModel.confirmAccountStatus();
    }
}
