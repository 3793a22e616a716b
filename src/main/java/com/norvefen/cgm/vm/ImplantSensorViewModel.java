/*
 * Drives the sensor initialisation step with a transmitter and records its outcome in flags that
 * later become a status code. startInit picks, from the stored sensor code and device version,
 * whether to change voltage, send a self-check request or stop. It then installs a receive handler
 * on the shared CGMController that evaluates check responses. When connected it sends directly;
 * otherwise it connects and has a send handler swap in the chosen request. checkPassed,
 * requestFailed, batteryLow and voltageLevel are written by these callbacks and read by
 * checkPreconditions, whose code uploadInitFail reports, so startInit must run first for that code
 * to mean anything.
 */
package com.norvefen.cgm.vm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.cgm.data.model.local.Enum.enumSound;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.tracking.TrackingRepository;
import com.norvefen.cgm.service.CGMService;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.OTAUtils;
import com.norvefen.cgm.utils.PermissionTool;
import com.norvefen.cgm.utils.QrScannerUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import ist.com.sdk.EDevice;
import ist.com.sdk.ProtocolTools;

import java.util.Date;

/**
 * Also serves as the controller's connect-fail callback, which only records the failure in
 * requestFailed.
 */
@SuppressLint("MissingPermission")
public class ImplantSensorViewModel extends BaseViewModel implements CGMService.ConnectFailCallback {
	public TransmitterRepository transmitterRepository = new TransmitterRepository();
	public TrackingRepository trackingRepository = new TrackingRepository();
	public UserRepository userRepository = new UserRepository();
	public MutableLiveData<Boolean> guideFinish = new MutableLiveData<>();

	/**
	 * Becomes true when any response with first byte 0x05 arrives, even if that check reports an
	 * error.
	 */
	public boolean checkPassed;

	/**
	 * Set to 1 for a new sensor on a new device and 0 for an old sensor on a new device; the
	 * receive handler reads it to pick the check threshold and to push the voltage to the manager.
	 */
	public int voltageLevel = 0;

	public ImplantSensorViewModel(@NonNull Application application) {
        super(application);
    }

	/**
	 * Posts true after marking the current device's guide finished with "2", and false when there
	 * is no current device or the update throws.
	 */
	public void finishGuide(){
		Observable.create(emitter -> {
			Transmitter transmitter = transmitterRepository.getCurrentDevice();
			if(transmitter != null){
				transmitterRepository.deviceFinishGuide(transmitter, "2");
				emitter.onNext(true);
			}else {
				emitter.onNext(false);
			}
			emitter.onComplete();
		}).subscribeOn(Schedulers.io()
		).as(AutoDispose.autoDisposable(this)
		).subscribe(o -> {
			guideFinish.postValue((boolean)o);
		}, e -> {
			Logger.e("ImplantSensorViewModel", "finishGuide", e);
			guideFinish.postValue(false);
		}, () -> {
		});
	}

	public MutableLiveData<Boolean> getGuideFinish() {
		return guideFinish;
	}

	public boolean requestFailed;

	public boolean batteryLow;

	/**
	 * With keepData true the three flags from an earlier attempt are kept, so checkPreconditions
	 * still sees its result.
	 */
	public void startInit(Context context, String deviceName, Date startTime, boolean skipVerifyKr, boolean keepData) {
		if (!keepData) {
			requestFailed = false;
			checkPassed = false;
			batteryLow = false;
		}
		CGMController controller = CGMController.getInstance(context);
		ProtocolTools protocolTools = new ProtocolTools();
		EDevice device = EDevice.getEnumDevice(deviceName, null, 0, null);
		String sensorCode = "";
		// Sensor code priority is update info, then stored sensor info, then the hand-typed code;
		// e.g. empty update info and non-empty sensor info uses the sensor info.
		if (!TextUtils.isEmpty(PreferenceSource.getUpdateSensorInfo()) || !TextUtils.isEmpty(PreferenceSource.getSensorInfo())) {
			if (TextUtils.isEmpty(PreferenceSource.getUpdateSensorInfo())) {
				sensorCode = PreferenceSource.getSensorInfo();
			} else {
				sensorCode = PreferenceSource.getUpdateSensorInfo();
			}
		} else {
			sensorCode = PreferenceSource.getHandInputSensorCode();
		}

		boolean isNewSensor = false;
		if (!TextUtils.isEmpty(sensorCode)) {
			// Only the first character of the code decides whether the sensor counts as new.
			char h = sensorCode.charAt(0);
			isNewSensor = OTAUtils.isNewSensorMarket(h);
		}

		boolean isNewDevice = false;
		if (!TextUtils.isEmpty(PreferenceSource.getCgmDeviceVersion())) {
			// The device counts as new only on an exact match with one of these five version
			// strings.
			if (PreferenceSource.getCgmDeviceVersion().equals("V1000")
					|| PreferenceSource.getCgmDeviceVersion().equals("V1300")
					|| PreferenceSource.getCgmDeviceVersion().equals("V1400")
					|| PreferenceSource.getCgmDeviceVersion().equals("V1410")
					|| PreferenceSource.getCgmDeviceVersion().equals("V1500")) {
				isNewDevice = true;
			}
		}

		// Clearing both handlers removes any left by an earlier call; the connected branch
		// installs no send handler, so none stays active there.
		controller.setOnDataReceiveHandler(null);
		controller.setOnDataSendHandler(null);
		controller.setOnDataReceiveHandler(new CGMManager.OnDataReceiveHandler() {
			@Override
			public boolean filter(byte[] data) {
				// Only packets whose first byte is 0x05 or 0x15 reach the handler; data is assumed
				// to be non-empty.
				return data[0] == 0x05 || data[0] == 0x15;
			}

			@Override
			public boolean handler(BluetoothDevice bluetoothDevice, byte[] data) {
				if (controller != null) {
					if (controller.getCGMHandler() != null) {
						if (data[0] == 0x05) {
							checkPassed = true;
							// The threshold argument is 0 when skipVerifyKr is set, otherwise 3f
							// at voltage level 1 and 5f at level 0; a non-zero error goes to
							// notifyCheckFail, zero reports success, and only this branch returns
							// true.
							int error = protocolTools.check_response2(data, device, skipVerifyKr ? 0 : voltageLevel == 1 ? 3f : 5f);
							Logger.i("ImplantSensorViewModel", "handleCheck: " + error);
							if (error != 0) {
								notifyCheckFail(bluetoothDevice, controller, error, startTime);
							} else {
								controller.getCGMHandler().onCheckSuccess(bluetoothDevice);
							}
							return true;
						} else if (data[0] == 0x15) {
							// A 0x15 response pushes the current voltageLevel to the manager and
							// still returns false.
							if (controller.getCGMManager() != null) {
								controller.getCGMManager().setVoltage(voltageLevel);
							}
						}
					} else {
						Logger.i("ImplantSensorViewModel", "empty cgmcallbackhandler");
					}
				} else {
					Logger.i("ImplantSensorViewModel", "empty cgmcontroller");
				}
				return false;
			}
		});

		if (controller.isDeviceConnected()) {
			CGMManager cgmManager = controller.getCGMManager();
			if (cgmManager != null) {
				// A new sensor on an old device is a mismatch and disconnects; a new device gets a
				// voltage request at level 1 or 0; an old pair sends a check only when QR scanning
				// is not required, can be skipped, or K or R is non-zero, and otherwise
				// disconnects.
				if (isNewSensor && !isNewDevice) {
					Logger.i("ImplantSensorViewModel", "transmitter do not match sensor");
					MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.MISMATCH));
					cgmManager.disconnect();
				} else if (isNewSensor && isNewDevice) {
					voltageLevel = 1;
					cgmManager.sendModifyVoltageRequest(voltageLevel);
				} else if (isNewDevice) {
					voltageLevel = 0;
					cgmManager.sendModifyVoltageRequest(voltageLevel);
				} else if (!QrScannerUtil.needScanQr(deviceName) || QrScannerUtil.canSkipScanQr(deviceName) ||
						PreferenceSource.getK() != 0.0F || PreferenceSource.getR() != 0.0F) {
					Logger.i("ImplantSensorViewModel", "K:" + PreferenceSource.getK() + " R:" + PreferenceSource.getR());
					cgmManager.sendCheckRequest();
				} else {
					Logger.i("ImplantSensorViewModel", "empty KR");
					cgmManager.disconnect();
				}
			}
		} else {
			// The same decision without a connection: a mismatch or missing K/R returns before
			// connecting, so no handler sends anything.
			byte[] data;
			if (isNewSensor && !isNewDevice) {
				Logger.i("ImplantSensorViewModel", "transmitter do not match sensor");
				MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.MISMATCH));
				return;
			} else if (isNewSensor && isNewDevice) {
				voltageLevel = 1;
				data = protocolTools.modifyVoltage_request(device, 1);
			} else if (isNewDevice) {
				voltageLevel = 0;
				data = protocolTools.modifyVoltage_request(device, 0);
			} else {
				if (QrScannerUtil.needScanQr(deviceName)
						&& !QrScannerUtil.canSkipScanQr(deviceName)
						&& PreferenceSource.getK() == 0.0F
						&& PreferenceSource.getR() == 0.0F) {
					Logger.i("ImplantSensorViewModel", "empty KR");
					return;
				}

				Logger.i("ImplantSensorViewModel", "K:" + PreferenceSource.getK() + " R:" + PreferenceSource.getR());
				data = protocolTools.check_request(device);
			}
			// An effectively final copy so the anonymous send handler can capture the chosen
			// request.
			byte[] checkRequest = data;
			controller.setOnDataSendHandler(new CGMManager.OnDataSendHandler() {
				@Override
				public boolean filter(byte[] data) {
					// Any outgoing packet whose first byte is 0x20 is replaced by the prepared
					// request.
					return data[0] == 0x20;
				}

				@Override
				public byte[] handler(BluetoothDevice bluetoothDevice, byte[] data) {
					return checkRequest;
				}
			});
			// Registering this instance lets a failed connection set requestFailed, which
			// checkPreconditions reports.
			controller.setFailCallback(this);
			controller.connectForeground(deviceName, null);
		}
	}

	@Override
    public boolean onRequestFailed(@NonNull BluetoothDevice device, int error) {
        requestFailed = true;
        return false;
    }

    public final void notifyCheckFail(BluetoothDevice d, CGMController c, int failReason, Date startTime) {
        Logger.i("ImplantSensorViewModel", "onCheckFail failReason:" + failReason);
        // batteryLow reflects only the latest failure; any reason other than 3 clears it.
        batteryLow = failReason == 3;
        TransmitterState state = TransmitterState.newState(TransmitterState.CHECK_FAIL);
        MessageSender.getInstance().sendTransmitterState(state);

        // Prefers the controller's device name and falls back to the Bluetooth name; CT2 series
        // get a different battery text.
        String deviceName = TextUtils.isEmpty(c.getDeviceName()) ? d.getName() : c.getDeviceName();
        String batteryHitText = "";
        if (Transmitter.isCT2Series(deviceName)) {
            batteryHitText = "发射器电池电量低，请及时更换电池";
        } else {
            batteryHitText = "发射器电池电量低，请充满电后使用";
        }

        String tmpheadText = "发射器自检失败，温度异常";
        // startTime must be non-null. Reason 3, or a failure within 30,000 ms of startTime, sends
        // only CHECK_FAIL and no notification; a failure 20 s after start is silent.
        if (failReason == 3 || (new Date().getTime() - startTime.getTime() < 30 * 1000)) {
            return;
        }
        // Reason 1 uses the battery texts, every other reason the temperature texts; the
        // notification uses 4, two false flags and the ALARM_MID sound.
        String messageHeadText = failReason == 1 ? batteryHitText : tmpheadText;
        String headText = failReason == 1 ? "发射器电池电量低" : tmpheadText;
        String messageContentText = failReason == 1 ? batteryHitText : "传感器失效（温度异常），请结束本轮监测";
        UserNotification notification = new UserNotification(messageHeadText, headText, messageContentText,
                4, false, false, enumSound.ALARM_MID.getSoundId());
        MessageSender.getInstance().sendNotification(notification);
    }

	/**
	 * Checks run in order and the first failure wins: permissions and radios per SDK level, then
	 * scanning or requestFailed, no check response, low battery, else W310; e.g. all permissions
	 * granted, checkPassed true and batteryLow true gives W301.
	 */
	public final String checkPreconditions(Activity activity) {
        PermissionTool tool = new PermissionTool(activity);
        // Below Android S location permission, Bluetooth and GPS are checked; from S on only
        // BLUETOOTH_SCAN and Bluetooth.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (tool.lacksPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return "W306";
            }

            if (!tool.isBleEnable()) {
                return "W303";
            }

            if (!tool.isGpsEnable()) {
                return "W305";
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (tool.lacksPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                return "W304";
            }

            if (!tool.isBleEnable()) {
                return "W303";
            }
        }



        if (CGMController.getInstance(activity).isDeviceScanning() || requestFailed) {
            return "W309";
        }

        if (!checkPassed) {
            return "W308";
        }

        if (batteryLow) {
            return "W301";
        }

        return "W310";
    }

    /**
     * Uploads only for a logged-in user; checkPreconditions is called inside concatMap, so the
     * code reflects the flags when the upload runs, not when this method is called.
     */
    public void uploadInitFail(Activity activity, String emitterSn, String sensorSn) {
        Observable.create(emitter -> {
            User cgmUser = userRepository.getLoginUser();
            if (cgmUser != null) {
                emitter.onNext(cgmUser);
            }
            emitter.onComplete();
        }).concatMap(cgmUser ->
                trackingRepository.uploadInitFail((User)cgmUser, emitterSn, sensorSn, checkPreconditions(activity))
        ).subscribeOn(Schedulers.io()
        ).as(AutoDispose.autoDisposable(this)
        ).subscribe(
				uploadRet -> {
                    Logger.i("ImplantSensorViewModel", "uploadInitFail ret:" + uploadRet.toString());
                }, e -> {
                    Logger.e("ImplantSensorViewModel", "uploadInitFail", e);
                }, () -> {
                }
        );
    }
}
