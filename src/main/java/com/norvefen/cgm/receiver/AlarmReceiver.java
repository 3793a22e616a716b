/*
 * Turns alarm broadcasts into sounds and notifications for the CGM user. onReceive stores the
 * context and dispatches by action. Each path checks the CGM Bluetooth connection, then loads the
 * logged-in user's Setting on the RxJava io scheduler and acts in the subscriber, so the work can
 * finish after onReceive has returned. The transmitter-state path sets its own alarm again, which
 * repeats the disconnect notification while the link stays down.
 */
package com.norvefen.cgm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.AlarmManagerCompat;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.utils.SoundVibratorTool;
import com.norvefen.cgm.vm.CGMController;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import no.nordicsemi.android.ble.BleManager;

/**
 * Handles "USER_NOTIFICATION" broadcasts that carry a UserNotification under the extra "content".
 * Depending on its type, it becomes a sound, a notification, both or neither. "TRANSMITTER_STATE"
 * comes from the signal-loss alarm (AlarmManagerCompat).
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Created lazily from context on the first sound, then reused for later sounds on this
     * receiver instance.
     */
    public SoundVibratorTool soundVibratorTool;
    /**
     * Overwritten at the start of every onReceive. The helper methods read it, so they rely on
     * onReceive having run first.
     */
    public Context context;

    /**
     * Plays nothing while the CGM is disconnected. The sound index and force flag go straight to
     * SoundVibratorTool together with the user's Setting, which is read on the io thread.
     */
    public final void playAlarm(int SoundIndex, boolean force) {
        if (isCgmConnected()) {
            Observable.create((ObservableEmitter<Setting> emitter) -> {
                UserRepository userRepository = new UserRepository();
                SettingRepository settingRepository = new SettingRepository();
                BaseModel loginUser = userRepository.getLoginUser();
                // Without a logged-in user or a stored setting, nothing is emitted and the stream
                // just completes, so no sound plays.
                if (loginUser != null) {
                    Setting item = settingRepository.getSetting(loginUser.objId);
                    if (item != null) {
                        emitter.onNext(item);
                    }
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).subscribe(item -> {
                if (soundVibratorTool == null) {
                    soundVibratorTool = SoundVibratorTool.getInstance(context);
                }
                soundVibratorTool.play(SoundIndex, false, item, force);
            }, throwable -> Logger.e("AlarmReceiver", "alarm ", throwable));
        }
    }

    /**
     * Returns false when the controller has not yet created a BLE manager; otherwise it reports
     * that manager's live connection state.
     */
    public final boolean isCgmConnected() {
        CGMController controller = CGMController.getInstance(context);
        BleManager cgmManager = controller.getCGMManager();
        return cgmManager != null && cgmManager.isConnected();
    }

    /**
     * TYPE_NONE is shown even when the CGM is disconnected; every other type needs a connection. A
     * notification needs non-empty content plus either notifications enabled in the setting or the
     * force flag. Otherwise it is only logged.
     */
    public final void showNotification(Context context, UserNotification usernotification) {
        // Uses the same setting lookup as playAlarm. When no setting is found the subscriber never
        // runs, so nothing is shown or logged.
        if (isCgmConnected() || usernotification.type == UserNotification.TYPE_NONE) {
            Observable.create((ObservableEmitter<Setting> emitter) -> {
                UserRepository userRepository = new UserRepository();
                SettingRepository settingRepository = new SettingRepository();
                BaseModel loginUser = userRepository.getLoginUser();
                if (loginUser != null) {
                    Setting item = settingRepository.getSetting(loginUser.objId);
                    if (item != null) {
                        emitter.onNext(item);
                    }
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).subscribe(setting -> {
                if (!TextUtils.isEmpty(usernotification.notificationContent)
                        && (setting.canNotification() || usernotification.force)) {
                    NotificationTool.getInstance().createCustomNotification(context, usernotification.notificationId,
                            usernotification.notificationTitle, usernotification.notificationContent);
                } else {
                    // Reached for empty content, or for notifications turned off in the setting
                    // without force; both values are logged.
                    Logger.i("AlarmReceiver", "setting.isNotificationEnabled(): " + setting.canNotification());
                    Logger.i("AlarmReceiver", "usernotification.notificationContent: " + usernotification.notificationContent);
                }
            }, throwable -> Logger.e("AlarmReceiver", "showNotification ", throwable));
        }
    }

    /**
     * Dispatches by type. TYPE_FINISH_SOON, TYPE_SUGAR_VOICE_BROADCAST and TYPE_ERROR_DATA are
     * ignored. TYPE_CALIBRATION gives a notification only. TYPE_NOT_CALIBRATION gives neither and
     * is only logged. All other types get a sound and then a notification. Objects that are not a
     * UserNotification are ignored.
     */
    public final void handleUserNotification(Object obj) {
        if (obj instanceof UserNotification) {
            UserNotification usernotification = (UserNotification) obj;
            if (usernotification.type == UserNotification.TYPE_FINISH_SOON || usernotification.type == UserNotification.TYPE_SUGAR_VOICE_BROADCAST || usernotification.type == UserNotification.TYPE_ERROR_DATA) {
                return;
            }

            Logger.i("AlarmReceiver", "userNotificationSoundNotify " + usernotification.sound + " " + usernotification.force);

            // The sound is requested before the notification, but each starts its own io stream,
            // so the order in which they take effect is not fixed.
            if (usernotification.type != UserNotification.TYPE_CALIBRATION && usernotification.type != UserNotification.TYPE_NOT_CALIBRATION) {
                playAlarm(usernotification.sound, usernotification.force);
            }
            if (usernotification.type != UserNotification.TYPE_NOT_CALIBRATION) {
                showNotification(context, usernotification);
            }
        }
    }

    /**
     * While the CGM is still disconnected and the signal-loss alert is on, the disconnect
     * notification is shown and the alarm is set again bluetoothNotificationMinute later. The
     * setting is loaded on the io scheduler, as in playAlarm.
     */
    public final void handleTransmitterState() {
        if (!isCgmConnected()) {
            Observable.create((ObservableEmitter<Setting> emitter) -> {
                BaseModel loginUser = new UserRepository().getLoginUser();
                if (loginUser != null) {
                    Setting item = new SettingRepository().getSetting(loginUser.objId);
                    // The enabled check runs inside the emitter. When the alert is off the
                    // subscriber never runs and the alarm is not set again, which ends the repeat
                    // cycle.
                    if (item != null && item.bluetoothNotificationState == Setting.ENABLED) {
                        emitter.onNext(item);
                    }
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).subscribe(setting -> {
                NotificationTool.getInstance().createDeviceDisconnectNotification(context);
                // Sets the next alarm relative to now. With bluetoothNotificationMinute = 15, a
                // broadcast at 10:00 sets the next one for 10:15, and the cycle repeats until the
                // CGM reconnects or the alert is turned off.
                AlarmManagerCompat.getInstance(context).setAlarm(DateUtil.getDateDelayMinute(new Date(), setting.bluetoothNotificationMinute));
            }, throwable -> Logger.e("AlarmReceiver", "handleTransmitterState ", throwable));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("AlarmReceiver", "onReceive");
        try {
            // Stored before any check, so the helpers, including their asynchronous subscribers,
            // use the context of this broadcast.
            this.context = context;

            if (intent == null) {
                return;
            }
            String strAction = intent.getAction();
            Logger.i("AlarmReceiver", "strAction:" + strAction);

            if (TextUtils.isEmpty(strAction)) {
                return;
            }
            // Any action other than the two handled here is ignored.
            if (strAction.equals("USER_NOTIFICATION")) {
                Bundle bundle = intent.getExtras();
                // The payload must be present and non-null; handleUserNotification checks whether
                // it is a UserNotification.
                if (bundle != null && bundle.containsKey("content")) {
                    Object obj = bundle.get("content");
                    if (obj != null) {
                        handleUserNotification(obj);
                    }

                }
            } else if (strAction.equals("TRANSMITTER_STATE")) {
                handleTransmitterState();
            }
        } catch (Exception e) {
            // Catches only failures thrown synchronously here; errors inside the Rx streams go to
            // each stream's own error consumer.
            e.printStackTrace();
            Logger.e("AlarmReceiver", "onReceive:", e);
        }
    }
}
