/*
 * Shows an inpatient's transfer details and runs the configure step from one button. The details
 * are the name and inpatient number (only when networkType is 0), a maskable contact phone, a
 * device SN and the remaining wear time. initView fills prepareResp, qrCode, networkType and type
 * from the Intent extras, and updateViews renders them before initViewModel registers the
 * observers. With networkType 0, configuring first finishes the treatment-out or multi-wear record
 * chosen by type, and a successful reply then creates the transmitter. Other network types create
 * the transmitter directly. A created transmitter broadcasts INIT_SUCCESS and closes the screen,
 * while any failure restores the button and rolls back by type.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.TransformHosToOutQrCode;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.remote.response.hosToOut.PrepareTreatmentOutResp;
import com.norvefen.cgm.databinding.ActivityInhospitalInformationBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.TransformHosToOutViewModel;

/*
 * 显示住院号、住院患者姓名、剩余佩戴时长、联系电话和传感器的SN码，并且提供一个“确认无误，立即配置”按钮，
 * 用以完成对传感器的配置工作
 * */

public class InHospitalInformationActivity extends ToolbarActivity {

    public ActivityInhospitalInformationBinding binding;
    public TransformHosToOutViewModel viewModel;
    public ObjectAnimator loadingAnimator;

    public PrepareTreatmentOutResp prepareResp;
    public TransformHosToOutQrCode qrCode;
    public int type;
    public int networkType;

    /**
     * When true, the full number is shown with the open-eye icon. When false, the middle digits
     * are masked.
     */
    public boolean phoneHidden = false;

    @Override
    public void initView() {
        binding = ActivityInhospitalInformationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prepareResp = (PrepareTreatmentOutResp)getIntent().getSerializableExtra("data");
        qrCode = (TransformHosToOutQrCode) getIntent().getSerializableExtra("qr_code");
        // Missing extras default to 0, which selects the network-0, treatment-out path.
        networkType = getIntent().getIntExtra("network_type", 0);
        type = getIntent().getIntExtra("type", 0);

        // updateViews reads prepareResp, so the extras must be loaded before this call.
        updateViews();

        initViewModel();

        binding.ivPhoneDisplay.setOnClickListener(v -> {
            phoneHidden = !phoneHidden;

            // The mask keeps characters 0 to 2 and everything from index 7, so 12345678901 shows
            // as 123****8901. anytimeTelephone must be non-null and at least 7 characters long.
            binding.tvPhone.setText(phoneHidden ? prepareResp.anytimeTelephone
                    : prepareResp.anytimeTelephone.substring(0, 3) + "****" + prepareResp.anytimeTelephone.substring(7));
            binding.ivPhoneDisplay.setImageResource(phoneHidden ? R.drawable.ic_eye_open : R.drawable.ic_eye_close);
        });

        binding.llConfigure.setOnClickListener(v -> {
            // The label works as the busy flag. It becomes 配置中… here and only onConfigureFailed
            // restores it, so taps made while configuring do nothing.
            if (TextUtils.equals("确认无误，立即配置", binding.tvConfigure.getText().toString())) {
                binding.tvConfigure.setEnabled(false);
                binding.tvConfigure.setText("配置中…");
                binding.ivBtnLoading.setVisibility(View.VISIBLE);
                startLoading();
                if (networkType == 0) {
                    if (type == 0) {
                        viewModel.finishTreatmentOut(qrCode, prepareResp);
                    } else if (type == 1) {
                        viewModel.finishMultiWear(qrCode, prepareResp);
                    }
                } else {
                    // This path has no QR code and skips the finish step. A failure still rolls
                    // back according to type.
                    viewModel.createTransmitter(null, prepareResp);
                }
            }
        });
    }

    /**
     * These extra keys must match the ones initView reads back.
     */
    public static void start(Context context, PrepareTreatmentOutResp data, TransformHosToOutQrCode qrCode, int networkType, int type) {
        Intent intent = new Intent(context, InHospitalInformationActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("qr_code", qrCode);
        intent.putExtra("network_type", networkType);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(TransformHosToOutViewModel.class);

        // A finish reply counts as success only when data is non-null. Only then is the
        // transmitter created with the scanned QR code.
        viewModel.getFinishHosToOut().observe(this, ret -> {
            if(ret.success && ret.data != null){
                viewModel.createTransmitter(qrCode, prepareResp);
            }else{
                onConfigureFailed();
            }
        });

        // Same rule as the treatment-out observer, for the multi-wear finish step.
        viewModel.getFinishMultiWear().observe(this, ret -> {
            if(ret.success && ret.data != null){
                viewModel.createTransmitter(qrCode, prepareResp);
            }else{
                onConfigureFailed();
            }
        });

        // The final step of every configure path: true means the transmitter was created.
        viewModel.getCreateTransmitter().observe(this, data -> {
            if(data){
                TransmitterState state = TransmitterState.newState(TransmitterState.INIT_SUCCESS);
                // Other parts of the app are told the transmitter initialised before this screen
                // closes.
                MessageSender.getInstance().sendTransmitterState(state);
                cancelLoading();
                showMessage("配置成功");
                finish();
            }else{
                onConfigureFailed();
            }
        });
    }

    public final void updateViews(){
        if(networkType == 0){
            binding.tvName.setText(prepareResp.patientName);
            binding.tvInHospitalNumber.setText(prepareResp.inhospitalNumber);
        }else{
            // Without network type 0, the name and inpatient-number rows and the divider between
            // them are hidden.
            binding.rlName.setVisibility(View.GONE);
            binding.rlInHospitalNumber.setVisibility(View.GONE);
            binding.vLine.setVisibility(View.GONE);
        }
        binding.tvPhone.setText(phoneHidden ? prepareResp.anytimeTelephone
                : prepareResp.anytimeTelephone.substring(0, 3) + "****" + prepareResp.anytimeTelephone.substring(7));
        binding.ivPhoneDisplay.setImageResource(phoneHidden ? R.drawable.ic_eye_open : R.drawable.ic_eye_close);

        //发射器编码为CT5系列,使用sensorQr字段，如果为空则使用sensorInfo字段
        if(Transmitter.isCT5Series(prepareResp.emitterSn)){
            if(!TextUtils.isEmpty(prepareResp.sensorQr)){
                binding.tvDeviceSn.setText(prepareResp.sensorQr);
            }else if(!TextUtils.isEmpty(prepareResp.sensorInfo)){
                binding.tvDeviceSn.setText(prepareResp.sensorInfo);
            }else{
                // If both sensor fields are empty, a CT5-series device still shows its emitter SN.
                binding.tvDeviceSn.setText(prepareResp.emitterSn);
            }
        }else {
            binding.tvDeviceSn.setText(prepareResp.emitterSn);
        }
        binding.tvWearRemindTime.setText(formatRemainTime(prepareResp.remainTime));
    }

    public final String formatRemainTime(long mins){
        // mins is a long, so the product is computed in long arithmetic.
        long ms = mins * 60 * 1000;
        String line;
        if(ms > 0){
            // The thresholds are one day (86,400,000 ms) and one hour (3,600,000 ms). 1500 minutes
            // gives 90,000,000 ms and uses formatDH, 90 minutes uses formatHM, and 30 minutes uses
            // formatM.
            if(ms >= 24 * 60 * 60 * 1000){
                line = DateUtil.formatDH(ms);
            }else if(ms >= 60 * 60 * 1000){
                line = DateUtil.formatHM(ms);
            }else{
                line = DateUtil.formatM(ms);
            }
            return line;
        }
        // Zero or negative remaining minutes mean the wear period is over.
        return "佩戴已过期";
    }

    public final void startLoading() {
        // The animator is built on first use and reused afterwards. It turns the loading icon 0 to
        // 360 degrees every 500 ms, at constant speed, until cancelled.
        if(loadingAnimator == null){
            loadingAnimator = ObjectAnimator.ofFloat(binding.ivBtnLoading, "rotation",0f, 360f);
            loadingAnimator.setDuration(500);
            loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            loadingAnimator.setInterpolator(new LinearInterpolator());
        }
        loadingAnimator.start();
    }

    public final void cancelLoading() {
        // This is a no-op when loading never started.
        if(loadingAnimator != null){
            loadingAnimator.cancel();
        }
    }

    /**
     * Puts the button back into its idle, tappable state, so the configure listener accepts taps
     * again. It then undoes the server-side step for the current type.
     */
    public final void onConfigureFailed(){
        showMessage("配置失败");
        binding.tvConfigure.setEnabled(true);
        binding.tvConfigure.setText("确认无误，立即配置");
        cancelLoading();
        binding.ivBtnLoading.setVisibility(View.GONE);
        // The rollback choice depends only on type. Type values other than 0 and 1 roll nothing
        // back.
        if(type == 0){
            viewModel.rollbackTreatmentOut(qrCode);
        }else if(type == 1){
            viewModel.rollbackMultiWear(qrCode);
        }
    }
}
