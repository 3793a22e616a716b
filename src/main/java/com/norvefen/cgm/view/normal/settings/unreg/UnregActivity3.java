/*
 * Final cancellation screen: collects checked reasons and free text, confirms through a
 * CommonDialog, then drives the view model through a chain of LiveData results. A successful
 * unregister triggers getBindState, and the needUnbind result then either unbinds the transmitter
 * or uploads directly. In the unbind case the UNBINDED state event starts the upload. The upload
 * result finally dismisses the dialog and forces a logout. The observers are registered in
 * onCreate, right after super.onCreate.
 */
package com.norvefen.cgm.view.normal.settings.unreg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.databinding.ActivityUnreg3Binding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.LogoutUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.UnregViewModel;

/**
 * 第3个页面-注销原因页面
 */
public class UnregActivity3 extends ToolbarActivity {
    private static final String TAG = "UnregActivity3";
    public UnregViewModel viewModel;
    public ActivityUnreg3Binding binding;
    public CheckBox[] checkBoxes = null;
    //确认注销dialog
    public CommonDialog confirmDialog = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, UnregActivity3.class);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        var viewBinding = ActivityUnreg3Binding.inflate(getLayoutInflater());
        this.binding = viewBinding;
        setContentView(viewBinding.getRoot());

        // Array order cb1 to cb4 sets the order in which checked reasons are joined in
        // submitUnregister.
        checkBoxes= new CheckBox[]{binding.cb1, binding.cb2, binding.cb3, binding.cb4};

        viewBinding.etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 100, e.g. 37 characters display "37/100".
                binding.tvLetters.setText(s.length()+"/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        viewBinding.tvUnreg.setOnClickListener(v -> {
            TrackingUtil.onEvent(this,"注销原因页_注销");
            Logger.i(TAG, "tvUnreg click");

            showConfirmDialog();
        });
    }

    public final void dismissConfirmDialog() {
        // Callable before the dialog exists; any exception from dismiss is logged, not thrown.
        try{
            if (confirmDialog != null){
                confirmDialog.dismiss();
            }
        }catch (Exception e){
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    public final void showConfirmDialog(){
        // Keeps the returned dialog in confirmDialog so later results can dismiss it; cancelling
        // only logs, while confirming starts submitUnregister.
        confirmDialog = CommonDialog.showDialog("确认注销",
                "注销后会清空该账号的所有信息和数据",
                getString(R.string.cancel),
                "确定注销",
                1,new CommonDialog.OnBtnClickListener() {
            @Override
            public void doCancel() {
                TrackingUtil.onEvent(UnregActivity3.this,"注销原因页_取消");
                Logger.i(TAG, "click tvUnregCancel");
            }

            @Override
            public void doConfirm() {
                TrackingUtil.onEvent(UnregActivity3.this,"注销原因页_确认注销");
                Logger.i(TAG, "click tvUnregFinishTransmitter");
                submitUnregister();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        registerEventReceiver();
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(UnregViewModel.class);
        //注销账号执行结果
        viewModel.getExecUnreg().observe(this,result->{
            // On failure the submit button is re-enabled and the returned message shown; on
            // success it stays disabled while the rest of the chain runs.
            if (result.success){
                viewModel.getBindState();
            }else {
                binding.tvUnreg.setEnabled(true);
                dismissConfirmDialog();
                Logger.e(TAG, "ret error");
                showMessage(result.msg);
            }
        });
        //是否需要解绑传感器
        viewModel.getNeedUnbind().observe(this,need->{
            // When true, the upload waits for the transmitter to report UNBINDED; otherwise it
            // starts at once.
            if (need){
                CGMController.getInstance(this).unbindTransmitter(true);
            }else {
                viewModel.upLoadData();
            }
        });
        //上传remove数据
        viewModel.getUpload().observe(this,res->{
            // Any upload result, whatever its content, ends in logout.
            finishUnregister();
        });
        viewModel.confirmAccountStatus();
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        super.onTransmitterStateReceived(state);
        // Only the UNBINDED transition continues the flow; other states just reach the base
        // handler.
        if (state.newState == TransmitterState.UNBINDED){
            viewModel.upLoadData();
        }
    }


    public final void finishUnregister(){
        dismissConfirmDialog();
        LogoutUtil.forceLogout(this,"账号已注销");

    }
    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    @Override
    public int getTitleId() {
        return R.string.unreg_reason;
    }

    //提交注销
    public final void submitUnregister() {
        // Disabling the button stops a second confirm dialog from being opened while the request
        // runs; only a failed result re-enables it.
        binding.tvUnreg.setEnabled(false);
        StringBuilder reasonKeyBuilder = new StringBuilder();
        for (CheckBox cb : checkBoxes) {
            if (cb.isChecked()) {
                reasonKeyBuilder.append(cb.getText());
                reasonKeyBuilder.append(";");
            }
        }
        // Checked texts are joined with ';' and the trailing one dropped, e.g. cb1 "A" and cb3 "C"
        // give "A;C"; with nothing checked the key is empty.
        String reasonKey = reasonKeyBuilder.toString();
        if (reasonKey.endsWith(";")){
            reasonKey = reasonKeyBuilder.substring(0, reasonKeyBuilder.length() - 1);
        }
        String reasonText = binding.etReason.getText().toString();
        viewModel.unregister(reasonKey,reasonText);
    }

}
