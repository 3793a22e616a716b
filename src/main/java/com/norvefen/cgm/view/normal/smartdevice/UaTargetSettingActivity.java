/*
 * Lets the user pick one of five uric acid target groups and shows the target range of the current
 * group. The five option views map to group codes "1" to "5" by position. A tap asks
 * UaTargetSettingViewModel to save the new code, unless it equals the code last reported. The view
 * model's LiveData drive the screen: a group code updates currentGroupCode and the highlight, a
 * target fills the range text, and a false save result shows a failure message. initView must run
 * before any of this, because the observers write into binding and optionViews.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.ua.UaTarget;
import com.norvefen.cgm.databinding.ActivityUaTargetSettingBinding;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.UaTargetSettingViewModel;

/** 尿酸目标值设置。 */
public class UaTargetSettingActivity extends ToolbarActivity {

    public ActivityUaTargetSettingBinding binding;
    public UaTargetSettingViewModel viewModel;
    /**
     * Index i holds the view for group code i + 1, and highlightOption relies on this order.
     */
    public TextView[] optionViews;
    /**
     * Holds the last code reported by the view model, not the last one tapped; it is null until
     * the first emission, so the first tap always saves.
     */
    public String currentGroupCode;

    @Override
    public int getTitleId() {
        return R.string.ua_target_setting;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UaTargetSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.parseColor("#F7F8FA"));
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityUaTargetSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        optionViews = new TextView[] {
                binding.tvOption1,
                binding.tvOption2,
                binding.tvOption3,
                binding.tvOption4,
                binding.tvOption5
        };
        binding.tvOption1.setOnClickListener(v -> selectOption("1"));
        binding.tvOption2.setOnClickListener(v -> selectOption("2"));
        binding.tvOption3.setOnClickListener(v -> selectOption("3"));
        binding.tvOption4.setOnClickListener(v -> selectOption("4"));
        binding.tvOption5.setOnClickListener(v -> selectOption("5"));
        initViewModel();
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(UaTargetSettingViewModel.class);
        viewModel.getCurrentGroupCode().observe(this, groupCode -> {
            currentGroupCode = groupCode;
            highlightOption(groupCode);
        });
        viewModel.getCurrentTarget().observe(this, this::showTarget);
        viewModel.getSaveResult().observe(this, success -> {
            if (!success) {
                showMessage(R.string.save_fail);
            }
        });
        // Loading happens after every observer is registered, so the first values reach all of
        // them.
        viewModel.loadCurrentGroupCode();
    }

    public final void selectOption(String groupCode) {
        // A tap on the option that is already selected skips the save request.
        if (TextUtils.equals(groupCode, currentGroupCode)){
            return;
        }
        viewModel.saveGroupCode(groupCode);
    }

    public final void highlightOption(String groupCode) {
        for (int i = 0; i < optionViews.length; i++) {
            // Exactly one view is highlighted when groupCode is "1" through "5"; any other code,
            // null included, leaves all five in the normal style.
            if (TextUtils.equals(String.valueOf(i + 1), groupCode)) {
                optionViews[i].setBackgroundResource(R.drawable.bg_ua_target_item_selected);
                optionViews[i].setTextColor(getColor(R.color.color_7BCB0C));
            } else {
                optionViews[i].setBackgroundResource(R.drawable.bg_corner_8_f7f8fa);
                optionViews[i].setTextColor(getColor(android.R.color.black));
            }
        }
    }

    public final void showTarget(UaTarget target) {
        if (target == null) {
            return;
        }
        String targetDesc;
        // For example, low "240" with high "360" gives "240~<360μmol/L", and high "360" alone
        // gives "<360μmol/L"; a low value without a high one clears the text.
        if (!TextUtils.isEmpty(target.TargetLow) && !TextUtils.isEmpty(target.TargetHigh)) {
            targetDesc = target.TargetLow + "~<" + target.TargetHigh + "μmol/L";
        } else if (!TextUtils.isEmpty(target.TargetHigh)) {
            targetDesc = "<" + target.TargetHigh + "μmol/L";
        } else {
            targetDesc = "";
        }
        binding.tvTargetValue.setText(targetDesc);
    }

}
