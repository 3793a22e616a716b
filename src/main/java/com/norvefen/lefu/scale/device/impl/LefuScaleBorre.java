/*
 * Wraps a Bluetooth body-fat scale controller and turns its listener replies into calls on the
 * callback from getCallback() and on a settable BleObserver. Commands go out through
 * getController().getTorreDeviceManager(); replies come back either through an anonymous listener
 * made for that call or through this object itself, which implements the listener interfaces, so a
 * command such as deleteAllUserInfo is answered by deleteUserInfoFail or deleteUserInfoSuccess
 * here. The connected field is written by the work-state listener set up in connect and read by
 * isConnected. Each forwarded reply checks for a null callback or observer first, so with none set
 * the event is only logged.
 */
package com.norvefen.lefu.scale.device.impl;

import android.text.TextUtils;

import com.dornenex.ppbase.PPBodyBaseModel;
import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.vo.PPUnitType;
import com.dornenex.ppbase.vo.PPUserModel;
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack;
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface;
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface;
import com.norveto.ppscale.business.ble.listener.PPTorreDeviceModeChangeInterface;
import com.norveto.ppscale.business.ble.listener.PPUserInfoInterface;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.norveto.ppscale.business.torre.listener.PPClearDataInterface;
import com.norveto.ppscale.device.PeripheralBorre.PPBlutoothPeripheralBorreController;
import com.norveto.ppscale.vo.PPScaleSendState;
import com.norvefen.lefu.scale.callback.impl.LefuScaleCallbackBorre;
import com.norvefen.lefu.scale.device.base.LefuScale;
import com.norvefen.lefu.scale.feature.impl.FeatureConnect;
import com.norvefen.lefu.scale.feature.impl.FeatureHistory;
import com.norvefen.lefu.scale.feature.impl.FeatureMeasure;
import com.norvefen.lefu.scale.feature.impl.FeatureTime;
import com.norvefen.lefu.scale.feature.impl.FeatureUnit;
import com.norvefen.lefu.scale.feature.impl.FeatureUser;
import com.norvefen.lefu.scale.observer.BleObserver;

import java.util.List;

public class LefuScaleBorre extends LefuScale<PPBlutoothPeripheralBorreController, LefuScaleCallbackBorre> implements
		PPTorreDeviceModeChangeInterface,
		PPUserInfoInterface,
		PPClearDataInterface,
		FeatureTime,
		FeatureUnit,
		FeatureConnect,
		FeatureHistory,
		FeatureUser,
		FeatureMeasure { // Borre 体脂称：基于蓝牙的秤

	/**
	 * Set true on the connected work state and false on the disconnected one; it starts false, so
	 * isConnected reports false until a connect succeeds.
	 */
	public boolean connected;
	/**
	 * Receives Bluetooth switch and work-state events from the connect listener; while null those
	 * events are only logged.
	 */
	public BleObserver bleObserver;

	public LefuScaleBorre(PPDeviceModel deviceModel) {
		super(deviceModel);
	}

	@Override
	public PPBlutoothPeripheralBorreController initController() {
		return new PPBlutoothPeripheralBorreController();
	}

	// 清空秤内的所有数据
	public void clearAll() {
		// Passes this as the PPClearDataInterface, so the outcome lands in onClearFail or
		// onClearSuccess below and is reported as onDataClearResult(false or true).
		getController().getTorreDeviceManager().clearAllDeviceInfo(this);
	}

	// 清空秤内的用户数据
	@Override
	public void clearDeviceUserInfo() {
		log("clearDeviceUserInfo");
		// An anonymous listener is used here instead of this, so clearing user data reports
		// through its own success and fail callbacks and does not share onClearFail and
		// onClearSuccess with clearAll.
		getController().getTorreDeviceManager().clearDeviceUserInfo(new PPClearDataInterface() {
			@Override
			public void onClearFail() {
				log("clearDeviceUserInfo fail");
				if (getCallback() != null) {
					getCallback().onClearDeviceUserInfoFail();
				}
			}

			@Override
			public void onClearSuccess() {
				log("clearDeviceUserInfo success");
				if (getCallback() != null) {
					getCallback().onClearDeviceUserInfoSuccess();
				}
			}
		});
	}

	// 确认当前用户
	@Override
	public void confirmCurrentUser(PPUserModel userModel) {
		// userModel must not be null, since its fields are read for the log before anything is
		// sent; the answer returns through confirmCurrentUserInfoFail or
		// confirmCurrentUserInfoSuccess.
		log("confirmCurrentUser user:" + userModel.userID + " member：" + userModel.memberID);
		getController().getTorreDeviceManager().confirmCurrentUser(userModel, this);
	}

	@Override
	public void confirmCurrentUserInfoFail() {
		log("confirmCurrentUserInfoFail");
		if (getCallback() != null) {
			getCallback().onConfirmCurrentUserInfoFail();
		}
	}

	@Override
	public void confirmCurrentUserInfoSuccess() {
		log("confirmCurrentUserInfoSuccess");
		if (getCallback() != null) {
			getCallback().onConfirmCurrentUserInfoSuccess();
		}
	}

	@Override
	public void connect(final PPDeviceModel deviceModel) {
		// Switch-state and work-state events go to the BleObserver, while MTU changes go to the
		// scale callback instead.
		this.getController().startConnect(deviceModel, new PPBleStateInterface() {
			@Override
			public void monitorBluetoothSwitchState(PPBleSwitchState bleSwitchState) {
				log("monitorBluetoothSwitchState：" + bleSwitchState.name());
				if (getBleObserver() != null) {
					getBleObserver().onMonitorBluetoothSwitchState(bleSwitchState);
				}
			}

			@Override
			public void monitorBluetoothWorkState(PPBleWorkState workState, PPDeviceModel deviceModel) {
				log("monitorBluetoothWorkState：" + workState.name());
				// 蓝牙连接断开信息监听
				if (TextUtils.equals(workState.name(), PPBleWorkState.PPBleWorkStateConnected.name())) {
					connected = true;
				} else if (TextUtils.equals(workState.name(), PPBleWorkState.PPBleWorkStateDisconnected.name())) {
					connected = false;
				}
				if (getBleObserver() != null) {
					getBleObserver().onMonitorBluetoothWorkState(workState, deviceModel);
				}
			}

			@Override
			public void monitorMtuChange(PPDeviceModel deviceModel) {
				// 协商回调
				log("monitorMtuChange " + deviceModel.getMtu());
				if (getCallback() != null) {
					getCallback().onMonitorMtuChange(deviceModel);
				}
			}
		});
	}

	// 控制测阻抗结果回调
	// 0成功，1失败
	@Override
	public void controlImpendanceCallBack(int typeState, int controlState) {
		// typeState picks the target and controlState the outcome: type 1 goes to
		// onImpendanceResult, type 2 to onImpendanceState, with 0 mapped to true and 1 to false.
		// For example (2, 1) calls onImpendanceState(false); any other value of either argument is
		// only logged.
		log("controlImpendanceCallBack type:" + typeState + " state:" + controlState);
		if (getCallback() != null) {
			if (typeState == 1) {
				if (controlState == 0) {
					getCallback().onImpendanceResult(true);
				} else if (controlState == 1) {
					getCallback().onImpendanceResult(false);
				}
			} else if (typeState == 2) {
				if (controlState == 0) {
					getCallback().onImpendanceState(true);
				} else if (controlState == 1) {
					getCallback().onImpendanceState(false);
				}
			}
		}
	}

	// 删除秤上的用户信息
	@Override
	public void deleteAllUserInfo(PPUserModel userModel) {
		// userModel must not be null; the result comes back through deleteUserInfoFail or
		// deleteUserInfoSuccess, which hand the model to the callback.
		log("deleteAllUserInfo user:" + userModel.userID + " member：" + userModel.memberID);
		getController().getTorreDeviceManager().deleteAllUserInfo(userModel, this);
	}

	@Override
	public void deleteUserInfoFail(PPUserModel userModel) {
		log("deleteUserInfoFail");
		if (getCallback() != null) {
			getCallback().onDeleteUserInfoFail(userModel);
		}
	}

	@Override
	public void deleteUserInfoSuccess(PPUserModel userModel) {
		log("deleteUserInfoSuccess");
		if (getCallback() != null) {
			getCallback().onDeleteUserInfoSuccess(userModel);
		}
	}

	@Override
	public BleObserver getBleObserver() {
		return bleObserver;
	}

	/**
	 * 发送读取阻抗状态的命令
	 */
	public void getImpendanceState() {
		// Passes this as the listener, so the reply arrives at one of this class's handler
		// methods.
		getController().getTorreDeviceManager().getImpendanceState(this);
	}

	@Override
	public void getUnit() {
		// The reply is delivered to this object, and readDeviceUnitCallBack is the handler here
		// that forwards a unit.
		getController().getTorreDeviceManager().getUnit(this);
	}

	// 读取存在秤上的用户id，会从getUserListByUserModelSuccess和getUserListSuccess回调
	@Override
	public void getUserList() {
		log("getUserList");
		getController().getTorreDeviceManager().getUserList(this);
	}

	@Override
	public void getUserListByUserModelSuccess(List<PPUserModel> array) {
		log("getUserListByUserModelSuccess");
		if (getCallback() != null) {
			getCallback().onUserListReceivedByUserModelSuccess(array);
		}
	}

	@Override
	public void getUserListSuccess(List<String> array) {
		log("getUserListSuccess");
		if (getCallback() != null) {
			getCallback().onUserListReceivedSuccess(array);
		}
	}

	@Override
	public boolean isConnected() {
		// Reflects only the last connected or disconnected work state seen since connect was
		// called.
		return connected;
	}

	@Override
	public void onClearFail() {
		log("onClearFail");
		if (getCallback() != null) {
			getCallback().onDataClearResult(false);
		}
	}

	@Override
	public void onClearSuccess() {
		log("onClearSuccess");
		if (getCallback() != null) {
			getCallback().onDataClearResult(true);
		}
	}

	@Override
	public void onReadDeviceInfo(PPDeviceModel deviceModel) {
		log("readDeviceInfo " + deviceModel);
		if (getCallback() != null) {
			getCallback().onReadDeviceInfo(deviceModel);
		}
	}

	/**
	 * 读取设备信息，从onReadDeviceInfo回调
	 */
	public void readDeviceInfo() {
		getController().getTorreDeviceManager().readDeviceInfoFromCharacter(this);
	}

	@Override
	public void readDeviceUnitCallBack(int type, int state, PPUnitType deviceUnit) {
		// deviceUnit must not be null because its name is logged before any check. Only type 2 is
		// forwarded, and here state 0 means failure and 1 success, the reverse of the impedance
		// callback. For example (2, 1, unit) calls onUnitReadSuccess(unit), while (2, 0, unit)
		// calls onUnitReadFail().
		log("readDeviceUnitCallBack type = " + type + " state = " + state + " unit = " + deviceUnit.name());
		if (getCallback() != null && type == 2) {
			if (state == 0) {
				getCallback().onUnitReadFail();
			} else if (state == 1) {
				getCallback().onUnitReadSuccess(deviceUnit);
			}
		}
	}

	@Override
	public void registerDataChangedListener() {
		// Hands over whatever getCallback() returns at the moment of the call, which can be null.
		getController().getTorreDeviceManager().registDataChangeListener(getCallback());
	}

	@Override
	public void setBleObserver(BleObserver bleObserver) {
		this.bleObserver = bleObserver;
	}

	// 发送控制阻抗测量的命令
	public void setImpendance(boolean isTouristsMode) {
		// Tourist mode sends 0 and normal mode sends 1; for example setImpendance(false) sends
		// controlImpendance(1, this).
		getController().getTorreDeviceManager().controlImpendance(!isTouristsMode ? 1 : 0, this);
	}

	@Override
	public void startMeasure() {
		// Only PP_SEND_SUCCESS, compared by name, counts as success; every other send state is
		// reported as onStartMeasureFail.
		getController().getTorreDeviceManager().startMeasure(new PPBleSendResultCallBack() {
			@Override
			public void onResult(PPScaleSendState sendState) {
				log("startMeasure onResult:" + sendState.name());
				if (getCallback() != null) {
					if (TextUtils.equals(sendState.name(), PPScaleSendState.PP_SEND_SUCCESS.name())) {
						getCallback().onStartMeasureSuccess();
					} else {
						getCallback().onStartMeasureFail();
					}
				}
			}
		});
	}

	@Override
	public void stopMeasure() {
		// Same mapping as startMeasure: PP_SEND_SUCCESS calls onStopMeasureSuccess and every other
		// state onStopMeasureFail.
		getController().getTorreDeviceManager().stopMeasure(new PPBleSendResultCallBack() {
			@Override
			public void onResult(PPScaleSendState sendState) {
				log("stopMeasure onResult:" + sendState.name());
				if (getCallback() != null) {
					if (TextUtils.equals(sendState.name(), PPScaleSendState.PP_SEND_SUCCESS.name())) {
						getCallback().onStopMeasureSuccess();
					} else {
						getCallback().onStopMeasureFail();
					}
				}
			}
		});
	}

	// onResult状态为PP_SEND_SUCCESS时同步成功
	@Override
	public void syncTime() {
		// Any send state other than PP_SEND_SUCCESS is reported as onSyncTimeFail.
		getController().getTorreDeviceManager().syncTime(new PPBleSendResultCallBack() {
			@Override
			public void onResult(PPScaleSendState sendState) {
				log("syncTime onResult:" + sendState.name());
				if (getCallback() != null) {
					if (TextUtils.equals(sendState.name(), PPScaleSendState.PP_SEND_SUCCESS.name())) {
						getCallback().onSyncTimeSuccess();
					} else {
						getCallback().onSyncTimeFail();
					}
				}
			}
		});
	}

	// 同步游客历史数据数据
	@Override
	public void syncTouristHistory() {
		// Tourist records belong to no user, so all four history events pass null as the user
		// argument; receivers must treat null as the tourist case.
		getController().getTorreDeviceManager().syncTouristHistory(new PPHistoryDataInterface() {
			// 在monitorHistoryData监听历史数据，monitorHistoryEnd监听历史数据传输完成

			@Override
			public void monitorHistoryData(PPBodyBaseModel bodyBaseModel, String unit) {
				// 监听每条历史数据
				log("syncTouristHistory monitorHistoryData：" + bodyBaseModel + "\n" + unit);
				if (getCallback() != null) {
					getCallback().onMonitorHistoryData(bodyBaseModel, unit, null);
				}
			}

			@Override
			public void monitorHistoryEnd(PPDeviceModel connectedPeripheral) {
				log("syncTouristHistory monitorHistoryEnd");
				// 同步数据结束
				if (getCallback() != null) {
					getCallback().onMonitorHistoryEnd(connectedPeripheral, null);
				}
			}

			@Override
			public void monitorHistoryFail() {
				log("syncTouristHistory monitorHistoryFail");
				if (getCallback() != null) {
					getCallback().onMonitorHistoryFail(null);
				}
			}

			@Override
			public void onHistoryChange() {
				log("syncTouristHistory onHistoryChange");
				if (getCallback() != null) {
					getCallback().onHistoryChange(null);
				}
			}
		});
	}

	/**
	 * 同步称上单位信息
	 */
	@Override
	public void syncUnit(PPUnitType deviceUnit) {
		// The chosen unit is sent with the command; any state other than PP_SEND_SUCCESS is
		// reported through onSyncUnitFail.
		getController().getTorreDeviceManager().syncUnit(deviceUnit, new PPBleSendResultCallBack() {
			@Override
			public void onResult(PPScaleSendState sendState) {
				log("syncUnit onResult:" + sendState.name());
				if (getCallback() != null) {
					if (TextUtils.equals(sendState.name(), PPScaleSendState.PP_SEND_SUCCESS.name())) {
						getCallback().onSyncUnitSuccess();
					} else {
						getCallback().onSyncUnitFail();
					}
				}
			}
		});
	}

	/**
	 * 同步称上用户信息，成功后会从syncUserInfoSuccess回调
	 */
	@Override
	public void syncUser(PPUserModel userModel) {
		log("syncUser user:" + userModel.userID + " member：" + userModel.memberID);
		// userModel must not be null; a failed sync is reported through syncUserInfoFail.
		getController().getTorreDeviceManager().syncUserInfo(userModel, this);
	}

	// 同步单个用户历史数据
	@Override
	public void syncUserHistory(final PPUserModel userModel) {
		log("syncUserHistory user:" + userModel.userID + " member：" + userModel.memberID);
		// The final userModel is captured by the listener and attached to every history event, so
		// the receiver can tell which user the data, end, failure or change belongs to.
		getController().getTorreDeviceManager().syncUserHistory(userModel, new PPHistoryDataInterface() {
			// 在monitorHistoryData监听历史数据，monitorHistoryEnd监听历史数据传输完成

			@Override
			public void monitorHistoryData(PPBodyBaseModel bodyBaseModel, String unit) {
				// 监听每条历史数据
				log("syncUserHistory monitorHistoryData：" + bodyBaseModel + "\n" + unit);
				if (getCallback() != null) {
					getCallback().onMonitorHistoryData(bodyBaseModel, unit, userModel);
				}
			}

			@Override
			public void monitorHistoryEnd(PPDeviceModel connectedPeripheral) {
				log("syncUserHistory monitorHistoryEnd");
				// 同步数据结束
				if (getCallback() != null) {
					getCallback().onMonitorHistoryEnd(connectedPeripheral, userModel);
				}
			}

			@Override
			public void monitorHistoryFail() {
				log("syncUserHistory monitorHistoryFail");
				if (getCallback() != null) {
					getCallback().onMonitorHistoryFail(userModel);
				}
			}

			@Override
			public void onHistoryChange() {
				log("syncUserHistory onHistoryChange");
				if (getCallback() != null) {
					getCallback().onHistoryChange(userModel);
				}
			}
		});
	}

	@Override
	public void syncUserInfoFail() {
		// Called back by the manager after syncUser, because syncUser passed this as the listener.
		log("syncUserInfoFail");
		if (getCallback() != null) {
			getCallback().onSyncUserInfoFail();
		}
	}

	@Override
	public void syncUserInfoSuccess() {
		// Paired with syncUserInfoFail as the two outcomes of a syncUser call.
		log("syncUserInfoSuccess");
		if (getCallback() != null) {
			getCallback().onSyncUserInfoSuccess();
		}
	}

	/**
	 * These handlers only satisfy the listener interfaces; any event they receive is dropped
	 * without logging or forwarding.
	 */
	@Override
	public void syncUserSevenWeightInfoFail() {
		// 不使用
	}

	@Override
	public void syncUserSevenWeightInfoSuccess() {
		// 不使用
	}

	@Override
	public void bindStateCallBack(int type, int state) {
		// 不使用
	}

	@Override
	public void bindStateCallBackFail() {
		// 不使用
	}

	@Override
	public void demoModeSwitchCallBack(int type, int state) {
		// 不使用
	}

	@Override
	public void getRGBModeCallBack(int defaultColorState, int lightState, String defaultColor, String againColor, String lossColor) {
		// 不使用
	}

	@Override
	public void readDevicePower(int power) {
		// 不使用
	}

	@Override
	public void readHeartRateStateCallBack(int type, int state) {
		// 不使用
	}

	@Override
	public void setRGBCallBack(int state) {
		// 不使用
	}

	@Override
	public void startMeasureCallBack(int state) {
		// 不使用
	}

	@Override
	public void switchBabyModeCallBack(int state) {
		// 不使用
	}

	@Override
	public void userInfoEditStateCallBack(int type, int state) {
		// 不使用
	}
}
