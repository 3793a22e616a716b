/*
 * Final step of cancellation: it collects cancellation reasons and, after a confirm dialog,
 * submits them through UnregViewModel.executeCancel. The ticked boxes are joined into one
 * semicolon-separated string, and the free text is sent separately. initData observes the cancel
 * result. A failure only re-enables the screen, while success clears local calibration and
 * transmitter state, logs the user out, finishes the open activities and starts Login. The dialog
 * field is shared between the click handler that builds the dialog and the observer that dismisses
 * it.
 */
package com.norvefen.cgm.view.settings.unreg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.UserRepository;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityUnreg3Binding;
import com.norvefen.cgm.databinding.DialogUnregConfirmBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.login.Login;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.UnregViewModel;

/**
 * 注销第三步，选择注销原因
 */
public class UnregActivity3 extends ToolbarActivity {
    private static final String TAG = "UnregActivity3";
    private ActivityUnreg3Binding binding;
    private UnregViewModel vm = null;
    /**
     * Reason tick boxes, in the order their texts are joined by logout.
     */
    private CheckBox[] rbs = null;
    private Dialog dialog = null;

    @Override
    protected int getTitleId() {
        return R.string.unreg_reason;
    }

    @Override
    protected void initView() {
        binding = ActivityUnreg3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        vm = new ViewModelProvider(this).get(UnregViewModel.class);

        rbs = new CheckBox[] {binding.cb1, binding.cb2, binding.cb3, binding.cb4};

        binding.etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only updates the counter, so 37 characters show 37/100. The watcher itself
                // enforces no limit.
                binding.tvLetters.setText(s.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.tvUnreg.setOnClickListener(v -> {
            Logger.i(TAG, "tvUnreg click");
            // A new dialog is built on every click and overwrites the field, so the observer
            // dismisses only the most recent one.
            dialog = new Dialog(this);
            DialogUnregConfirmBinding b = DialogUnregConfirmBinding.inflate(getLayoutInflater());
            dialog.setContentView(b.getRoot());
            // Width is 87.2% of the screen width, so a 1080 px screen gives (int)941.76 = 941 px.
            dialog.getWindow().setLayout((int)(DensityUtil.getWidthPixels(UnregActivity3.this) * 0.872f), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

            b.tvUnregCancel.setTextColor(getColor(R.color.cancel));
            b.tvUnregFinishTransmitter.setTextColor(getColor(R.color.dark_blue_text));
            b.tvUnregCont.setText("注销后会清空该账号的所有信息和数据");

            b.tvUnregCancel.setText(R.string.cancel);
            b.tvUnregFinishTransmitter.setText("确定注销");

            b.tvUnregCancel.setOnClickListener(it -> {
                Logger.i(TAG, "click tvUnregCancel");
                dialog.dismiss();
            });

            b.tvUnregFinishTransmitter.setOnClickListener(it -> {
                Logger.i(TAG, "click tvUnregFinishTransmitter");
                // Disabled at once so repeated taps cannot send a second cancel request. After a
                // failure, the user needs a fresh dialog from tvUnreg.
                it.setEnabled(false);
                logout();
            });
            dialog.show();
        });

        initData();
    }

    private void logout() {
        // The muExecUnreg observer re-enables this whatever the outcome.
        binding.tvUnreg.setEnabled(false);
        StringBuilder s = new StringBuilder();
        for (CheckBox v : rbs) {
            if (v.isChecked()) {
                s.append(v.getText()).append(";");
            }
        }
        String ss = s.toString();
        // Drops the last separator: ticking boxes with texts A and C gives A;C; and then A;C. With
        // none ticked, the string stays empty.
        if (ss.endsWith(";")) {
            ss = ss.substring(0, ss.length() - 1);
        }
        String reason = binding.etReason.getText().toString();
        vm.executeCancel(ss, reason);
    }

    private void initData() {
        vm.muExecUnreg.observe(this, ret -> {
            // Runs for every result, success or failure, before the success check.
            binding.tvUnreg.setEnabled(true);
            try {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }catch (Exception e) {
                Logger.e(TAG, e.getMessage(), e);
            }
            if (ret == null || !ret.success) {
                Logger.e(TAG, "ret error");
                return;
            }
            // 注销前解绑
            try {
                PreferenceSource.setCalibrationFlag(false);
                // Errors here are only logged, so the logout below still happens.
                CGMController.getInstance(UnregActivity3.this).unbindTransmitter();
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage(), e);
            }

            new ToastUtil(CGMApplication.getInstance().getBaseContext())
                    .showToast("账号已注销");
            new UserRepository().forceLogout();
            // The activity stack is finished first, and FLAG_ACTIVITY_NEW_TASK lets Login start
            // even though the activities are being closed.
            NorvefenActivityManager.finishAll(UnregActivity3.this);
            Intent intent = new Intent(UnregActivity3.this, Login.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        });

        // 检测注销条件
        vm.confirmAccountStatus();
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UnregActivity3.class);
        context.startActivity(intent);
    }
}
