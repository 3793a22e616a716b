/*
 * Bottom dialog that shows the logged-in user's name, a masked phone number and the local
 * transmitter found for a passed QR code, then lets the user accept the configuration. showDialog
 * puts the QR code and phone into the arguments, and initView reads them, fills the views and
 * subscribes to the view model. Taps go from onClick through SystemClickAspect and
 * InHospitalClickClosure into handleClick. Accepting starts a spinning loader and a view-model
 * request. The observed result stops the loader and then either broadcasts a transmitter state and
 * dismisses, or restores the button.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.TransformHosToOutQrCode;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.databinding.DialogInhospitalToOutBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.vm.TransformHosToOutViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 院内到院外提示弹窗
 */
public class InHospitalToOutDialog extends BaseBottomDialogFragment<DialogInhospitalToOutBinding> implements View.OnClickListener {
	/**
	 * Per-instance log tag set to the runtime simple class name; handleClick reads it through the
	 * dialog reference because that method is static.
	 */
	public final String TAG = this.getClass().getSimpleName();

	public static JoinPoint.StaticPart clickStaticPart;

	public TransformHosToOutViewModel viewModel;

	public UserRepository userRepository;
	public TransmitterRepository transmitterRepository;

	public TransformHosToOutQrCode qrCode;
	public User loginUser;
	public String phone;
	public boolean phoneVisible = false;
	public Transmitter transmitter;

	/**
	 * Created lazily by startLoadingAnimation and set back to null by cancelLoading, so a later
	 * start builds a fresh animator.
	 */
	public ObjectAnimator loadingAnimator;

	static {
		ajc$preClinit();
	}

	public static void ajc$preClinit() {
		Factory factory = new Factory("InHospitalToOutDialog.java", InHospitalToOutDialog.class);
		clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.dialog.InHospitalToOutDialog", "android.view.View", "v", "", "void"), 172);
	}

	public static String getPhone(InHospitalToOutDialog dialog) {
		return dialog.phone;
	}

	public static boolean isPhoneVisible(InHospitalToOutDialog dialog) {
		return dialog.phoneVisible;
	}

	/**
	 * Returns the value just stored, not the previous one.
	 */
	public static boolean setPhoneVisible(InHospitalToOutDialog dialog, boolean phoneVisible) {
		dialog.phoneVisible = phoneVisible;
		return phoneVisible;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView reads the login user and the transmitter from these repositories, so they must
		// exist before it runs.
		userRepository = new UserRepository();
		transmitterRepository = new TransmitterRepository();
	}

	@Override
	public DialogInhospitalToOutBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
		return DialogInhospitalToOutBinding.inflate(inflater, container, false);
	}

	@Override
	public void initView(DialogInhospitalToOutBinding binding) {
		super.initView(binding);
		binding.ivClose.setOnClickListener(this);
		binding.btnReject.setOnClickListener(this);
		binding.llConfigure.setOnClickListener(this);
		binding.ivPhoneDisplay.setOnClickListener(new PhoneToggleListener(this));
		// showDialog always supplies both keys; a null QR code skips the whole device section
		// below.
		qrCode = (TransformHosToOutQrCode) getArguments().getSerializable("qr_code");
		phone = getArguments().getString("tel");
		loginUser = userRepository.getLoginUser();
		// 设置姓名
		if (loginUser != null) {
			binding.tvName.setText(loginUser.RealName);
		}
		if (!TextUtils.isEmpty(phone)) {
			// phoneVisible starts false, so this first shows the masked form, keeping the first
			// three characters and everything from index 7, e.g. 12345678901 becomes 123****8901.
			String displayPhone = phoneVisible ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
			binding.tvPhone.setText(displayPhone);
			binding.ivPhoneDisplay.setImageResource(phoneVisible ?
					R.drawable.ic_eye_open : R.drawable.ic_eye_close);
		}
		// 设置院外设备号及剩余时间
		if (qrCode != null) {
			// 从本地仓库获取设备信息
			transmitter = transmitterRepository.getTransmitter(qrCode.anytimeTreatmentUid);
			if (transmitter != null) {
				// For the CT5 series the serial shown is the first non-empty of UpdateSensorInfo,
				// SensorInfo and HandInputSensorCode, falling back to the name; other models show
				// the name.
				if (Transmitter.isCT5Series(transmitter.name)) {
					if (!TextUtils.isEmpty(transmitter.UpdateSensorInfo)) {
						binding.tvDeviceSn.setText(transmitter.UpdateSensorInfo);
					} else if (!TextUtils.isEmpty(transmitter.SensorInfo)) {
						binding.tvDeviceSn.setText(transmitter.SensorInfo);
					} else if (!TextUtils.isEmpty(transmitter.HandInputSensorCode)) {
						binding.tvDeviceSn.setText(transmitter.HandInputSensorCode);
					} else {
						binding.tvDeviceSn.setText(transmitter.name);
					}
				} else {
					binding.tvDeviceSn.setText(transmitter.name);
				}
				updateRemainTime(transmitter);
			}
		}
		initViewModel();
	}

	@Override
	public void onClick(View v) {
		try {
			// The array order must match the casts in InHospitalClickClosure.run; handleClick runs
			// only if SystemClickAspect proceeds with the closure.
			JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
			SystemClickAspect aspect = SystemClickAspect.aspectOf();
			Object[] args = new Object[]{this, v, joinPoint};
			aspect.aroundSystemClick(new InHospitalClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable e) {
			// Checked throwables from the aspect leave onClick unwrapped as well.
			throw sneakyThrow(e);
		}
	}

	// 点击处理逻辑（由 SystemClickAspect 回调）
	public static final void handleClick(InHospitalToOutDialog dialog, View v, JoinPoint joinPoint) {
		int id = v.getId();
		if (id == R.id.ivClose || id == R.id.btn_reject) {
			dialog.dismiss();
		} else if (id == R.id.llConfigure) {
			Logger.i(dialog.TAG, "接受配置：start");
			// When a user is logged in, the argument phone must equal the user's phone
			// (TextUtils.equals treats two nulls as equal); otherwise a mismatch message is shown
			// and no request is sent.
			if (dialog.loginUser != null && !TextUtils.equals(dialog.phone, dialog.loginUser.phone)) {
				dialog.showMessage("手机号与院内系统不匹配");
				return;
			}
			// The label text is what stops a second request, because taps arrive through
			// llConfigure, not the disabled tvConfigure; the text changes below and only
			// onConfigureFailed restores it.
			if (TextUtils.equals("接受配置", dialog.getViewBinding().tvConfigure.getText().toString())) {
				Logger.i(dialog.TAG, "接受配置:" + dialog.qrCode.toString());
				dialog.getViewBinding().tvConfigure.setEnabled(false);
				dialog.getViewBinding().tvConfigure.setText("配置中…");
				dialog.getViewBinding().ivBtnLoading.setVisibility(View.VISIBLE);
				dialog.startLoadingAnimation();
				dialog.viewModel.finishAntTreatmentOut(dialog.qrCode);
			}
		}
	}

	public static InHospitalToOutDialog showDialog(FragmentManager fragmentManager, TransformHosToOutQrCode qrCode, String phone) {
		Bundle args = new Bundle();
		args.putSerializable("qr_code", qrCode);
		args.putString("tel", phone);

		InHospitalToOutDialog dialog = new InHospitalToOutDialog();
		dialog.setArguments(args);

		try {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(dialog, InHospitalToOutDialog.class.getSimpleName());
			// commit throws once the manager's state is saved, so that case uses the state-loss
			// variant; any failure is only logged and the dialog is returned anyway.
			if (!fragmentManager.isStateSaved()) {
				// 安全提交，此时状态尚未丢失
				transaction.commit();
			} else {
				// 状态已保存，使用commitAllowingStateLoss
				transaction.commitAllowingStateLoss();
			}
		} catch (Exception e) {
			Logger.e("InHospitalToOutDialog", "Failed to show dialog", e);
		}

		return dialog;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelLoading();
	}

	public final void cancelLoading() {
		if (loadingAnimator != null) {
			loadingAnimator.cancel();
			loadingAnimator = null;
		}
	}

	/**
	 * Restoring the accept label reopens the guard in handleClick so the user can retry; the
	 * observer has already cancelled the loader before calling this.
	 */
	public final void onConfigureFailed() {
		showMessage("配置失败");
		getViewBinding().tvConfigure.setEnabled(true);
		getViewBinding().tvConfigure.setText("接受配置");
		getViewBinding().ivBtnLoading.setVisibility(View.GONE);
	}

	public final void initViewModel() {
		viewModel = new ViewModelProvider(this).get(TransformHosToOutViewModel.class);
		// Either outcome cancels the loader first; success sends an INIT_SUCCESS transmitter state
		// through MessageSender before the message and the dismiss.
		viewModel.getFinishAntHosToOut().observe(this, ret -> {
			cancelLoading();
			if (ret.success) {
				TransmitterState state = TransmitterState.newState(TransmitterState.INIT_SUCCESS);
				MessageSender.getInstance().sendTransmitterState(state);
				showMessage("配置成功");
				this.dismiss();
			} else {
				onConfigureFailed();
			}
		});
	}

	public final void updateRemainTime(Transmitter transmitter) {
		// Wear ends at the initialization start plus the total duration; the time left picks the
		// format, e.g. 30 h uses formatDH, 90 min formatHM, 20 min formatM, and zero or less shows
		// the expired text.
		long endTime = transmitter.initBeginDate.getTime() + transmitter.getAllTimeMills();
		// 更新剩余时间显示
		long millis = endTime - System.currentTimeMillis();
		if (millis > 0) {
			String timeStr;
			if (millis >= DateUtils.DAY_IN_MILLIS) {
				timeStr = DateUtil.formatDH(millis);
			} else if (millis >= DateUtils.HOUR_IN_MILLIS) {
				timeStr = DateUtil.formatHM(millis);
			} else {
				timeStr = DateUtil.formatM(millis);
			}
			getViewBinding().tvWearRemindTime.setText(getString(R.string.remain_format, timeStr));
		} else {
			getViewBinding().tvWearRemindTime.setText("佩戴已过期");
		}
	}

	public final void startLoadingAnimation() {
		if (loadingAnimator == null) {
			// One full turn every 500 ms at constant speed, repeating until cancelled.
			loadingAnimator = ObjectAnimator.ofFloat(getViewBinding().ivBtnLoading, "rotation", 0f, 360f);
			loadingAnimator.setDuration(500);
			loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			loadingAnimator.setInterpolator(new LinearInterpolator());
		}
		loadingAnimator.start();
	}

	// 原样抛出切面中的异常，不做包装
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		// The cast is unchecked, so nothing is checked at run time; the RuntimeException return
		// type lets callers write throw sneakyThrow(e), and it never returns.
		throw (T) throwable;
	}
}
