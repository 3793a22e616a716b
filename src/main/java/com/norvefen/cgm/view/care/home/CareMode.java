/*
 * Shows whether care mode is on and lets the user switch it, then reports a change back to the
 * activity that opened it. onCreate gets the view model, observes its current setting and starts a
 * load. Each delivery goes to applySetting, which records isOnCare and draws one of two screens; a
 * failed or null setting draws the off screen. Each screen sets willOn to the opposite of what it
 * shows, so the confirm button's listener knows which way to switch. isOnCare is only assigned in
 * applySetting, so comparing it with willOn on back press tells whether the user changed the mode.
 */
package com.norvefen.cgm.view.care.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.databinding.ActivityCareModeBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.CareModeViewModel;

/**
 * 关怀模式
 */
public class CareMode extends ToolbarActivity {
    public TextView ensureButton;
    public ImageView imageView;
    public TextView tipText;
    public TextView titleText;
    /**
     * {@code true} 表示操作后为关怀模式否则反之
     */
    public boolean willOn;
    /**
     * 操作之前是否开启关怀模式
     */
    public boolean isOnCare;
    public CareModeViewModel viewModel;

    /**
     * Opened for a result so the caller can read the open_care_mode extra set in onBackPressed.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CareMode.class), requestCode);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the setting on return from another activity, so the screen and isOnCare match
        // the stored setting again.
        viewModel.getSetting();
    }

    @Override
    public void onBackPressed() {
        // The two flags are equal only after a toggle: opened with care mode off, isOnCare is
        // false and willOn true; one toggle draws the on screen and sets willOn false, so they
        // match and the extra carries true. With no toggle they differ and no result is set.
        if (isOnCare == willOn) {
            Intent intent = new Intent();
            intent.putExtra("open_care_mode", !willOn);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // willOn true means the off screen is showing, so the page name ended here matches the one
        // begun by whichever show method ran last.
        TrackingUtil.onPageEnd(this, willOn ? "未开启关怀模式页" : "已开启关怀模式页");
    }

    @Override
    public void initView() {
        super.initView();
        ActivityCareModeBinding binding = ActivityCareModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        imageView = binding.imageview;
        ensureButton = binding.textviewEnsure;
        tipText = binding.textviewTip;
        titleText = binding.textviewTitle;
        // The listener keeps this activity so it can read willOn and redraw after a toggle.
        binding.textviewEnsure.setOnClickListener(new EnsureClickListener(this));
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(CareModeViewModel.class);
        // The observer follows this activity's lifecycle; a failed load is drawn the same way as
        // care mode off.
        viewModel.getCurrentSetting().observe(this, it -> {
            if (it.success) {
                applySetting(it.data);
            } else {
                showCareModeOff();
            }
        });
        viewModel.getSetting();
    }

    public final void applySetting(Setting setting) {
        if (setting != null) {
            // When the setting is null, isOnCare keeps its previous value and only the screen
            // changes.
            isOnCare = setting.isOpenCareMode();
            if (setting.isOpenCareMode()) {
                showCareModeOn();
            } else {
                showCareModeOff();
            }
        } else {
            showCareModeOff();
        }
    }

    public final void showCareModeOff() {
        TrackingUtil.onPageBegin(this, "未开启关怀模式页");
        // The off screen offers to turn care mode on, so the next toggle will pass true.
        willOn = true;
        imageView.setImageResource(R.drawable.ic_care_mode_close);
        titleText.setText(R.string.care_mode);
        tipText.setText(R.string.open_care_mode_tip);
        ensureButton.setVisibility(View.VISIBLE);
        ensureButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ensureButton.setText(R.string.open_care_mode);
        ensureButton.setTextColor(getResources().getColor(R.color.white));
        ensureButton.setBackgroundResource(R.drawable.bg_button_enable);
    }

    public final void showCareModeOn() {
        TrackingUtil.onPageBegin(this, "已开启关怀模式页");
        // The on screen offers to turn care mode off, so the next toggle will pass false.
        willOn = false;
        imageView.setImageResource(R.drawable.ic_care_mode_open);
        titleText.setText(R.string.care_mode_on);
        tipText.setText(R.string.close_care_mode_tip);
        ensureButton.setVisibility(View.VISIBLE);
        ensureButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        ensureButton.setText(R.string.close_care_mode);
        ensureButton.setTextColor(getResources().getColor(R.color.black));
        ensureButton.setBackgroundResource(R.drawable.bg_button_disable);
    }
}
