/*
 * Builds the settings screen: switches for showing yesterday's data, the floating ball and the
 * glucose-update notification, plus entries that open the keep-alive, widget, system-permission
 * and about screens. The show-yesterday switch is driven by view-model LiveData, while the other
 * two switches read and write PreferenceSource directly. Logout goes through the view model, and
 * the screen closes only when the observed result reports success. The unregister entry first
 * calls showConfirmDialog. If no dialog was shown it opens UnregActivity1 at once; otherwise the
 * dialog's confirm button opens it.
 */
package com.norvefen.cgm.view.normal.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivitySettingBinding;
import com.norvefen.cgm.databinding.DialogUnregConfirmBinding;
import com.norvefen.cgm.utils.EventSender;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.settings.unreg.UnregActivity1;
import com.norvefen.cgm.vm.SettingActivityViewModel;

public class SettingActivity extends ToolbarActivity {
    private static final String TAG = "SettingActivity";
    private ActivitySettingBinding binding;
    private SettingActivityViewModel viewModel;

    @Override
    public void initView() {
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(SettingActivityViewModel.class);
        // Wearing is read once when the view is built, and the unregister click uses that value.
        viewModel.getIsWearing();
        viewModel.enableShowYesterday();
        viewModel.getEnableShowYesterday().observe(this, binding.switchcompat::setChecked);
        binding.switchcompat.setOnCheckedChangeListener((button, checked) -> {
            // The LiveData observer above also fires this listener through setChecked. The
            // isPressed check saves only real touches, so the programmatic update is not written
            // back.
            if (button.isPressed()) viewModel.setEnableShowYesterday(checked);
        });
        // The stored value is applied before the listener is attached, so restoring it does not
        // write back to PreferenceSource.
        binding.switchFloatingBall.setChecked(PreferenceSource.getFloatingBallShow());
        binding.switchFloatingBall.setOnCheckedChangeListener((button, checked) -> PreferenceSource.setFloatingBallShow(checked));
        binding.switchUpdateGlucose.setChecked(PreferenceSource.getUpdateGlucoseNotification());
        binding.switchUpdateGlucose.setOnCheckedChangeListener((button, checked) -> PreferenceSource.setUpdateGlucoseNotification(checked));
        binding.tvLiveSetting.setOnClickListener(view -> KeepAliveActivity.start(this));
        binding.tvWidget.setOnClickListener(view -> WidgetActivity.start(this));
        binding.tvSystemPermission.setOnClickListener(view -> SystemPermissionActivity.start(this));
        // A failed logout leaves the screen open, and nothing else is done with the result here.
        viewModel.getLogoutResult().observe(this, ret -> {
            if (ret.success) finish();
        });
        binding.textviewLogout.setOnClickListener(view -> viewModel.logout());

        binding.tvAbout.setOnClickListener(view -> {
            Logger.i(TAG, "tvAbout click");
            AboutActivity.start(this);
        });

        binding.tvUnreg.setOnClickListener(view -> {
            Logger.i(TAG, "tvUnreg click");
            // getValue can be null before a value arrives. Boolean.TRUE.equals treats null as not
            // wearing, so no dialog is shown and UnregActivity1 starts directly.
            if (!showConfirmDialog(Boolean.TRUE.equals(viewModel.getWearing().getValue()))) {
                UnregActivity1.start(SettingActivity.this);
            }
        });
    }

    // Returns true if a confirmation dialog was shown for a bound transmitter that is not in state 8
    private boolean showConfirmDialog(boolean wearing) {
        // This is the last posted TransmitterState event, if any. When none exists the result is
        // null, no dialog is shown, and the caller starts unregistering directly.
        TransmitterState state = (TransmitterState) EventSender.getHistory("TransmitterState");
        if (wearing
                && state != null
                && !state.isStateOf(TransmitterState.UNBINDING)
        ) {
            Dialog dialog = new Dialog(this);
            DialogUnregConfirmBinding binding = DialogUnregConfirmBinding.inflate(getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            float ratio = 0.872f;
            // The width is 87.2% of the screen width, e.g. a 1080 px screen gives (int) 941.76 =
            // 941 px. The height wraps the content.
            dialog.getWindow().setLayout((int) (DensityUtil.getWidthPixels(this) * ratio), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Clears the default window background, so only the inflated layout's own background
            // is drawn.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            binding.tvUnregCancel.setOnClickListener(v -> {
                Logger.i(TAG, "click tvUnregCancel");
                dialog.dismiss();
            });
            binding.tvUnregFinishTransmitter.setOnClickListener(v -> {
                Logger.i(TAG, "click tvUnregFinishTransmitter");
                dialog.dismiss();
                UnregActivity1.start(this);
            });
            dialog.show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public int getTitleId() {
        return R.string.setting;
    }
}
