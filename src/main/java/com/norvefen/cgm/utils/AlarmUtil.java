/*
 * Turns each glucose reading into at most one user alarm, refreshes the ongoing service
 * notification, and may queue a spoken readout of the value. alarm() runs four steps in order:
 * buildNotification picks the alarm through a first-match-wins chain, updateServiceNotification
 * refreshes the status notification, sendUserNotification applies the per-transmitter delay date,
 * and playGlucoseVoice runs only when no alarm or a calibration alarm was built. The setting and
 * transmitter fields are shared by all these methods. Repeat alarms and voice readouts are
 * throttled by timestamps kept in PreferenceSource. shouldNotify writes those timestamps whenever
 * it lets an alarm through, so calling it counts as an alarm having gone out.
 */
package com.norvefen.cgm.utils;

import android.text.TextUtils;

import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.data.model.local.DelayInfo;
import com.norvefen.cgm.data.model.local.Enum.enumCalibrationStatus;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Enum.enumGlucoseStatus;
import com.norvefen.cgm.data.model.local.Enum.enumSound;
import com.norvefen.cgm.data.model.local.Enum.enumTrend;
import com.norvefen.cgm.data.model.local.Enum.enumWarn;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.service.CGMService;
import com.norvefen.cgm.vm.CGMController;

import java.util.Calendar;
import java.util.Date;

/**
 * 报警工具类
 */
public class AlarmUtil {

    private static final String TAG = "AlarmUtil";

    /**
     * User preferences read by the alarm gates. When null, canAutoSpeak returns false,
     * shouldNotify returns true with no gating, and getRingingSoundId falls back to its "1"
     * default.
     */
    public Setting setting;
    /**
     * Transmitter used by alarm(Glucose). It stays null after the no-argument constructor until
     * setTransmitter is called, and until then every alarm(Glucose) call only logs and returns.
     */
    public Transmitter transmitter;
    /**
     * Used only by updateServiceNotification, to check whether a CT2-series transmitter has a
     * first BG event on record.
     */
    public EventRepository eventRepository = new EventRepository();

    public AlarmUtil() {
    }

    /**
     * Sets both fields up front, so alarm(Glucose) can run right away. Any later swap goes through
     * setSetting or setTransmitter.
     */
    public AlarmUtil(Transmitter transmitter, Setting setting) {
        this.transmitter = transmitter;
        this.setting = setting;
    }

    public void setSetting(Setting setting) {
        this.setting = setting;
    }

    public void setTransmitter(Transmitter transmitter){
        this.transmitter = transmitter;
    }

    /**
     * Uses the transmitter field, so it behaves like the two-argument version with that stored
     * transmitter.
     */
    public void alarm(Glucose glucose) {
        alarm(glucose, transmitter);
    }

    /**
     * A null glucose does nothing at all. buildNotification runs first and has side effects of its
     * own: it sets the calibration flag, sends a not-calibration notification and updates throttle
     * timestamps. These happen even if the built alarm is later held back by its delay date.
     */
    public void alarm(Glucose glucose, Transmitter transmitter) {
        if (glucose != null) {
            Logger.i(TAG, "alarm glucoseId:"+glucose.glucoseId);
            if (transmitter == null) {
                Logger.i(TAG, "can not find current transmitter");
                return;
            }
            UserNotification userNotification = buildNotification(glucose,transmitter);
            updateServiceNotification(glucose,transmitter);
            sendUserNotification(userNotification);
            // Voice playback happens only when no alarm was built or when the alarm is the
            // TYPE_CALIBRATION reminder. Every other alarm replaces the spoken reading.
            if(userNotification == null || userNotification.type == UserNotification.TYPE_CALIBRATION){
                playGlucoseVoice(glucose);
            }
        }
    }

    /**
     * Refreshes the persistent service notification only when every gate passes: the service
     * exists, the user kept glucose display on, the data is real-time when BC display is on, and
     * the transmitter series has passed its warm-up check. Otherwise it returns with no change.
     */
    public final void updateServiceNotification(Glucose glucose,Transmitter transmitter){
        CGMService cgmService = CGMController.getInstance(CGMApplication.getInstance()).getCGMService();
        if(cgmService!=null){
            boolean needNotify = PreferenceSource.getUpdateGlucoseNotification();
            if(!needNotify){//已经取消显示血糖
                return;
            }
            // With BC display enabled, only a transmitter whose IsRealTime is exactly "1" updates
            // the notification; null or any other text skips it.
            if(PreferenceSource.getNeedShowBC()){//非实时数据不更新
                String isRealTime = transmitter.IsRealTime;
                if(!TextUtils.equals(isRealTime,"1")){
                    return;
                }
            }
            // CT2-series transmitters update the notification only after at least one BG event
            // exists for this transmitter's objId.
            if(transmitter.isCT2Series()){
                if(eventRepository.getFirstEvent(transmitter.objId,enumEvent.BG.getEventId())==null){
                    return;
                }
            }else if(transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()){
                // For CT3 to CT5 series, readings up to initNumber minus 2 are skipped. Example:
                // initNumber 20 skips ids up to 18 and updates from id 19.
                int checkInterval = 2;
                int glucoseId = glucose.glucoseId;
                if(glucoseId<=transmitter.getInitNumber()-checkInterval){
                    return;
                }
            }else{
                // Transmitters outside the CT2 to CT5 series never update the service
                // notification.
                return;
            }

            NotificationTool.getInstance().createServiceNotification(cgmService,transmitter,glucose);
        }
    }

    /**
     * 判断是否有报警通知需要发送
     *
     * @param glucose
     * @return null-不用发送，非null-要发送
     */
    public final UserNotification buildNotification(Glucose glucose,Transmitter transmitter) {
        // The chain below is first-match-wins: the earliest matching condition decides the alarm,
        // and later checks are not evaluated. The early returns come before the calibration-flag
        // reset, so readings caught by them leave the flag untouched.
        UserNotification userNotification = null;
        // End of sensor life for DataSource 0: any id at or beyond endNumber minus 1 gets no
        // alarm. Example: endNumber 100 silences id 99 onward.
        if (glucose.glucoseId >= transmitter.getEndNumber() - 1 && transmitter.DataSource == 0) {//传感器时间到了，不再提示
            return userNotification;
        }else if (glucose.isErrorOf(enumError.ERROR_TIME_INTERVAL) && transmitter.DataSource == 0) {
            userNotification = new UserNotification("发射器时间异常，已结束本次佩戴", "发射器时间异常", "发射器时间异常，已结束本次佩戴", glucose.glucoseId, false, false, enumSound.ALARM_HIGH.getSoundId(), UserNotification.TYPE_UNBIND);
            return userNotification;
        }else if (glucose.glucoseId < 10) {
            return userNotification;
        } else if (glucose.CalibrationStatus != enumCalibrationStatus.CALIBRATION_MUST.getStatusId()) {//不需要校准的话就重置校准flag
            PreferenceSource.setCalibrationFlag(false);
            UserNotification calibrationNotification = new UserNotification("", "", "", glucose.glucoseId, false, true, enumSound.ALARM_HIGH.getSoundId(), UserNotification.TYPE_NOT_CALIBRATION);
            MessageSender.getInstance().sendNotification(calibrationNotification);
        }
        // canUserNotify is false only when the device source is "3" and the stored real-time value
        // is not "1". Most branches check it. The first-calibration, unknown-data-error and
        // severe-hypoglycemia branches ignore it.
        boolean canUserNotify = true;
        String currentDataSource = PreferenceSource.getDeviceSource();
        if("3".equals(currentDataSource)){
            if(!"1".equals(PreferenceSource.getIsRealTime())){
                canUserNotify = false;
            }
        }
        // For CT2 only, the reading with id initNumber minus 1 triggers the first calibration
        // prompt, ahead of every error check.
        if (transmitter.isCT2Series() && glucose.glucoseId == transmitter.getInitNumber() - 1) {//初始化结束，开始校准吧
            userNotification = new UserNotification("初始化已完成，开始第一次血糖校准吧！记得要空腹喔！",
                    "血糖校准提醒",
                    "初始化已完成，开始第一次血糖校准吧！记得要空腹喔！",
                    glucose.glucoseId, false, false, enumSound.ALARM_HIGH.getSoundId(), UserNotification.TYPE_FIRST_CALIBRATION);
        } else if (glucose.isErrorOf(enumError.ERROR_CURRENT_CONTINUE_FOR_JUMP)) {//电流连续跳变
            if(canUserNotify){
                if(transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()){
                    userNotification = new UserNotification("设备异常", "", "设备异常", "设备异常，请及时查看处理", glucose.glucoseId, false, false, enumSound.ALARM_MID.getSoundId(), UserNotification.TYPE_ERROR,null);
                }else{
                    userNotification = new UserNotification("设备异常", "", "传感器电流突跳", "传感器电流突跳，请及时查看。", glucose.glucoseId, false, false, enumSound.ALARM_MID.getSoundId(), UserNotification.TYPE_ERROR,null);
                }
            }
        } else if (glucose.isErrorOf(enumError.SENSITIVITY_LOW)&&(transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series())) {
            if(canUserNotify){
                userNotification = new UserNotification("设备异常", "", "设备异常", "设备异常，请及时查看处理", glucose.glucoseId, false, false, enumSound.ALARM_HIGH.getSoundId(), UserNotification.TYPE_ERROR,null);
            }
        } else if (glucose.isErrorOf(enumError.ERROR_CURRENT_SMALL, enumError.ERROR_CURRENT_LARGE, enumError.ERROR_CURRENT_ABNORMAL_CONTINUOUS_INIT)) {//电流异常
            if(canUserNotify){
                // Branch choice: CT3 to CT5 with a large current get the wait-for-recovery text
                // with no type, and CT3 to CT5 with a small current get the ringing sound.
                // Everything else takes the delayed TYPE_NORMAL path, including CT3 to CT5
                // readings whose match is only the abnormal-init code.
                if(glucose.isErrorOf(enumError.ERROR_CURRENT_LARGE)
                        &&(transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series())){
                    userNotification = new UserNotification("设备异常，请耐心等待信号恢复",
                            "设备异常",
                            "设备异常，请耐心等待信号恢复",
                            glucose.glucoseId, false, false, enumSound.ALARM_MID.getSoundId());
                }else if(glucose.isErrorOf(enumError.ERROR_CURRENT_SMALL)
                        && (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series())){
                    // getRingingSoundId returns DEVICE_ERROR for CT5 and ALARM_HIGH otherwise for
                    // this error.
                    userNotification = new UserNotification("设备异常", "", "设备异常", "设备异常，请及时查看处理",
                            glucose.glucoseId, false, false, getRingingSoundId(glucose,transmitter), UserNotification.TYPE_ERROR,null);
                }else{
                    // For the remaining series, this alarm is delayed with DELAY_TYPE_ERROR_CURRENT. A stored
                    // per-transmitter date can therefore hold it back.
                    userNotification = new UserNotification("设备异常", "设备异常，请及时查看处理", "设备异常", "设备异常，请及时查看处理",
                            glucose.glucoseId, true, false, enumSound.ALARM_MID.getSoundId(), UserNotification.TYPE_NORMAL,new DelayInfo(glucose.transId,DelayInfo.DELAY_TYPE_ERROR_CURRENT));
                }
            }
        } else if (glucose.isErrorOf(enumError.ERROR_CURRENT_RECOVERY)) {
            // Only the text differs by series. Both variants use ALARM_HIGH and the constructor
            // without a type.
            if(canUserNotify){
                if(transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()){
                    userNotification = new UserNotification("传感器电流异常恢复中，请及时查看", "传感器电流异常恢复中",
                            "传感器电流异常恢复中，请及时查看", glucose.glucoseId, false, false, enumSound.ALARM_HIGH.getSoundId());
                }else{
                    userNotification = new UserNotification("电流异常恢复中，请及时查看", "传感器电流异常恢复中",
                            "电流异常恢复中，请及时查看", glucose.glucoseId, false, false, enumSound.ALARM_HIGH.getSoundId());
                }
            }
        } else if (glucose.isErrorOf(enumError.ERROR_NOISE)) {//严重噪声
            if(canUserNotify){
                // This branch and the four after it build the same device-error alarm. Each uses
                // getRingingSoundId, which returns the device-error sound for these error codes.
                userNotification = new UserNotification("设备异常", "", "设备异常", "设备异常，请及时查看处理",
                        glucose.glucoseId, false, false, getRingingSoundId(glucose,transmitter), UserNotification.TYPE_ERROR,null);
            }
        } else if (glucose.isErrorOf(enumError.ERROR_SENSITIVITY_ATTENUATION)) {//灵敏度衰减
            if(canUserNotify){
                userNotification = new UserNotification("设备异常", "", "设备异常", "设备异常，请及时查看处理",
                        glucose.glucoseId, false, false, getRingingSoundId(glucose,transmitter), UserNotification.TYPE_ERROR,null);
            }
        } else if (glucose.isErrorOf(enumError.ERROR_TAKE_OFF)) {//换能器脱落
            if(canUserNotify){
                userNotification = new UserNotification("设备异常", "", "设备异常", "设备异常，请及时查看处理",
                        glucose.glucoseId, false, false, getRingingSoundId(glucose,transmitter), UserNotification.TYPE_ERROR,null);
            }
        } else if (glucose.isErrorOf(enumError.ERROR_BREAKAGE)) {//换能器断裂
            if(canUserNotify){
                userNotification = new UserNotification("设备异常", "", "设备异常", "设备异常，请及时查看处理",
                        glucose.glucoseId, false, false, getRingingSoundId(glucose,transmitter), UserNotification.TYPE_ERROR,null);
            }
        } else if (glucose.isErrorOf(enumError.ERROR_TOUCH)) {//换能器贴壁
            if(canUserNotify){
                userNotification = new UserNotification("设备异常", "", "设备异常", "设备异常，请及时查看处理",
                        glucose.glucoseId, false, false, getRingingSoundId(glucose,transmitter), UserNotification.TYPE_ERROR,null);
            }
        } else if (glucose.isErrorOf(enumError.ERROR_FLOODING_WATER)) {
            if(canUserNotify){
                userNotification = new UserNotification("设备异常", "", "设备异常", "设备异常，请及时查看处理",
                        glucose.glucoseId, false, false, getRingingSoundId(glucose,transmitter), UserNotification.TYPE_ERROR,null);
            }
        } else if (glucose.errorCode == enumError.ERROR_DATA.getErrorId()) {//未知错误
            userNotification = new UserNotification("未知错误，请联系客服", "未知错误",
                    "未知错误，请联系客服处理", glucose.glucoseId, false, false, enumSound.ALARM_HIGH.getSoundId(), UserNotification.TYPE_ERROR_DATA);
        } else if (glucose.CalibrationStatus == enumCalibrationStatus.CALIBRATION_MUST.getStatusId()) {//需要血糖校准
            // The flag is set, and the calibration alarm state is broadcast, only while
            // canSendCalibrationTip allows it. The flag is set even when canUserNotify blocks the
            // alarm itself.
            if (canSendCalibrationTip(glucose)) {
                PreferenceSource.setCalibrationFlag(true);//要进行校准
                if(canUserNotify){
                    userNotification = new UserNotification("当前需要血糖校准（空腹），请及时完成", "血糖校准提醒", "当前需要血糖校准（空腹），请及时完成",
                            glucose.glucoseId, false, false, enumSound.ALARM_HIGH.getSoundId(),UserNotification.TYPE_CALIBRATION);
                    TransmitterState transmitterState = TransmitterState.newState(TransmitterState.CALIBRATION_ALARM);
                    MessageSender.getInstance().sendTransmitterState(transmitterState);
                }
            } else {//暂不能发送校准提示，检查高低血糖
                Logger.i(TAG, "can not send calibration tip");
                if(canUserNotify){
                    if (glucose.GlucoseStatus == enumGlucoseStatus.HYPERGLYCEMIA.getStatusId()) {
                        // shouldNotify is called only inside these branches, so its throttle
                        // timestamps move only when a limit alarm is actually built.
                        if (shouldNotify(glucose)) {
                            userNotification = new UserNotification("血糖值高于您设定的最高血糖限，请及时查看",
                                    "高血糖提醒",
                                    "血糖值高于您设定的最高血糖限，请及时查看",
                                    glucose.glucoseId, true, false, getRingingSoundId(glucose,transmitter), UserNotification.TYPE_LIMIT,new DelayInfo(glucose.transId,2));
                        }
                    } else if (glucose.GlucoseStatus == enumGlucoseStatus.HYPOGLYCEMIA.getStatusId()) {
                        if (shouldNotify(glucose)) {
                            userNotification = new UserNotification("血糖值低于您设定的最低血糖限，请及时查看", "低血糖提醒",
                                    "血糖值低于您设定的最低血糖限，请及时查看",
                                    glucose.glucoseId, true, false, getRingingSoundId(glucose,transmitter), UserNotification.TYPE_LIMIT,new DelayInfo(glucose.transId,2));
                        }
                    }
                }
            }
        } else if (glucose.warnCode == enumWarn.WARN_HYPOGLYCEMIA.getWarnId()) {//血糖值低于3.1时
            userNotification = new UserNotification("血糖值低于3.1mmol/L，请及时查看",
                    "严重低血糖",
                    "血糖值低于3.1mmol/L，请及时查看",
                    glucose.glucoseId, true, true, getRingingSoundId(glucose,transmitter), UserNotification.TYPE_LIMIT,new DelayInfo(glucose.transId,2));
        } else {
            // A high forecast wins over a low forecast when both minutes are positive. The minutes
            // are placed in the text, so 15 yields "15分钟内…". Forecasts skip shouldNotify, so no
            // quiet hours or repeat interval apply.
            if (glucose.HyperglycemiaEarlyWarnMinutes > 0) {
                if(canUserNotify){
                    userNotification = new UserNotification(glucose.HyperglycemiaEarlyWarnMinutes + "分钟内血糖值可能达到22mmol/L，请及时查看",
                            "血糖高值预报",
                            glucose.HyperglycemiaEarlyWarnMinutes + "分钟内血糖值可能达到22mmol/L，请及时查看",
                            glucose.glucoseId, false, false, enumSound.ALARM_MID.getSoundId());
                }
            } else if (glucose.HypoglycemiaEarlyWarnMinutes > 0) {
                if(canUserNotify){
                    userNotification = new UserNotification(glucose.HypoglycemiaEarlyWarnMinutes + "分钟内血糖值可能达到3.05mmol/L，请及时查看",
                            "血糖低值预报",
                            glucose.HypoglycemiaEarlyWarnMinutes + "分钟内血糖值可能达到3.05mmol/L，请及时查看",
                            glucose.glucoseId, false, false, enumSound.ALARM_MID.getSoundId());
                }
            } else if (glucose.GlucoseStatus == enumGlucoseStatus.HYPERGLYCEMIA.getStatusId()) {
                // The && short-circuits, so when canUserNotify is false, shouldNotify is not
                // called and the hyperglycemia timestamp is not written.
                if (canUserNotify && shouldNotify(glucose)) {
                    userNotification = new UserNotification("血糖值高于您设定的最高血糖限，请及时查看", "高血糖提醒",
                            "血糖值高于您设定的最高血糖限，请及时查看",
                            glucose.glucoseId, true, false, getRingingSoundId(glucose,transmitter), UserNotification.TYPE_LIMIT,new DelayInfo(glucose.transId,2));
                }
            } else if (glucose.GlucoseStatus == enumGlucoseStatus.HYPOGLYCEMIA.getStatusId()) {
                if (canUserNotify && shouldNotify(glucose)) {
                    userNotification = new UserNotification("血糖值低于您设定的最低血糖限，请及时查看", "低血糖提醒",
                            "血糖值低于您设定的最低血糖限，请及时查看",
                            glucose.glucoseId, true, false, getRingingSoundId(glucose,transmitter), UserNotification.TYPE_LIMIT,new DelayInfo(glucose.transId,2));
                }
            } else if (glucose.GlucoseStatus == enumGlucoseStatus.NORMAL.getStatusId()) {
                // shouldNotify runs before the trend is known. For a normal reading with a trend
                // other than these three, it returns true without writing any timestamp, and no
                // alarm is built.
                if (canUserNotify && shouldNotify(glucose)) {
                    if (glucose.trend == enumTrend.RISE_RAPIDLY.getTrendId()) {
                        String cause = "当前血糖值为" + Tool.getDecimal(glucose.showGlu,1) + "mmol/L，迅速升高";
                        userNotification = new UserNotification(cause, "迅速升高提醒", cause, glucose.glucoseId, true, false, getRingingSoundId(glucose,transmitter), UserNotification.TYPE_NONE);
                    } else if (glucose.trend == enumTrend.DROP_RAPIDLY.getTrendId()) {
                        String cause = "当前血糖值为" + Tool.getDecimal(glucose.showGlu,1) + "mmol/L，迅速下降";
                        userNotification = new UserNotification(cause, "迅速下降提醒", cause, glucose.glucoseId, true, false, getRingingSoundId(glucose,transmitter), UserNotification.TYPE_NONE);
                    } else if (glucose.trend == enumTrend.DROP_RAPIDLY_LOW.getTrendId()) {
                        String cause = "当前血糖值为" + Tool.getDecimal(glucose.showGlu,1) +  "mmol/L，迅速下降并靠近临界值";
                        userNotification = new UserNotification(cause, "迅速下降提醒", cause, glucose.glucoseId, true, false, getRingingSoundId(glucose,transmitter), UserNotification.TYPE_NONE);
                    }
                }
            }
        }
        return userNotification;
    }

    /**
     * Null means nothing to send. An alarm marked delay with a DelayInfo is sent only when no date
     * is stored for its transmitter and delay type, or when that date is already past. A delayed
     * alarm without a DelayInfo, and every non-delayed alarm, is sent at once. This method never
     * writes the delay date itself.
     */
    public void sendUserNotification(UserNotification userNotification){
        if(userNotification != null){
            Logger.i(TAG,"userNotification:" + userNotification.notificationTitle + "  type="+ userNotification.type);
            if(userNotification.delay){
                if(userNotification.delayInfo != null){
                    DelayInfo delayInfo = userNotification.delayInfo;
                    Date delayDate = PreferenceSource.getNotificationDelayDate(delayInfo.getTransmitterId(),delayInfo.getDelayType());
                    if(delayDate != null){
                        // The check is strict: an alarm whose stored date equals the current
                        // instant is still held back.
                        if(delayDate.before(new Date())){
                            MessageSender.getInstance().sendNotification(userNotification);
                        }else{
                            Logger.i(TAG,"can not notify before:" + delayDate);
                        }
                    }else{
                        MessageSender.getInstance().sendNotification(userNotification);
                    }
                }else{
                    Logger.i(TAG,"empty delayinfo");
                    MessageSender.getInstance().sendNotification(userNotification);
                }
            }else{
                MessageSender.getInstance().sendNotification(userNotification);
            }
        }else{
            Logger.i(TAG,"empty userNotification");
        }
    }

    /**
     * 播报血糖
     *
     * @param glucose
     */
    public final void playGlucoseVoice(Glucose glucose) {
        // All gating lives in canAutoSpeak. The readout is sent through sendUserNotification with
        // sound id 0, and no last-spoken time is written here.
        if (canAutoSpeak()) {
            Logger.i(TAG, "语音播报血糖");
            UserNotification userNotification = new UserNotification("", "语音播报血糖", AutoSpeakUtil.getSpeakContent(glucose,setting), glucose.glucoseId,
                    false, false, 0, UserNotification.TYPE_SUGAR_VOICE_BROADCAST);
            sendUserNotification(userNotification);
        }
    }

    /**
     * 是否可以自动播报血糖
     *
     * @return
     */
    public final boolean canAutoSpeak() {
        // The checks run in order and the first failure returns false: no setting, auto voice off,
        // the sound switch for the current foreground or background state off, a do-not-disturb
        // window, then the minimum interval since the last readout.
        if (setting == null) {
            return false;
        }
        Logger.i(TAG, setting.toString());
        if (setting.AutoVoicePlayConfig != Setting.ENABLED) {
            Logger.i(TAG, "播报血糖判断：自动播报未开启");
            return false;
        }
        if (CGMApplication.getInstance().isAppInBackground()) {
            if (!setting.isBackgroundSoundEnabled()) {//后台运行音频开关未开启
                Logger.i(TAG, "播报血糖判断：后台运行音频开关未开启");
                return false;
            }
        } else {
            if (!setting.isSoundEnabled()) {//前台运行音频开关未开启
                Logger.i(TAG, "播报血糖判断：前台运行音频开关未开启");
                return false;
            }
        }

        if (setting.notDisturbState == Setting.ENABLED) {//勿扰模式已开启
            Calendar calendar = Calendar.getInstance();
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so after subtracting 1 Sunday is 0 and
            // Saturday is 6. notDisturbDays is matched by substring containment of that digit.
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            day = day - 1;
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMine = calendar.get(Calendar.MINUTE);

            // notDisturbConfig is parsed as "H:M-H:M". Splitting on "-" and then ":" yields start
            // and end hour and minute, which are compared as minutes since midnight.
            String startDate = setting.notDisturbConfig.split("-")[0];
            String endDate = setting.notDisturbConfig.split("-")[1];
            int startHour = Integer.parseInt(startDate.split(":")[0]);
            int startMinute = Integer.parseInt(startDate.split(":")[1]);
            int endHour = Integer.parseInt(endDate.split(":")[0]);
            int endMinute = Integer.parseInt(endDate.split(":")[1]);
            boolean isAfterStartTime = false;
            if ((currentHour * 60 + currentMine) >= (startHour * 60 + startMinute)) {
                isAfterStartTime = true;
            }
            boolean isBeforeEndTime = false;
            if ((currentHour * 60 + currentMine) <= (endHour * 60 + endMinute)) {
                isBeforeEndTime = true;
            }
            // When the end is after the start, the window lies within one day and both ends count.
            // Example: 12:00-14:00 blocks from minute 720 through 840 on listed days.
            if ((endHour * 60 + endMinute) > (startHour * 60 + startMinute)) {//结束时间在开始时间之后
                if (setting.notDisturbDays.contains(String.valueOf(day)) && (isAfterStartTime) && isBeforeEndTime) {//今天配置了勿扰且当前时间大于起始时间，小于结束时间
                    Logger.i(TAG, "勿扰时间1");
                    return false;
                }
            } else {//结束时间在开始时间之前
                if (setting.notDisturbDays.contains(String.valueOf(day)) && isAfterStartTime && (currentHour * 60 + currentMine) < (24 * 60)) {
                    Logger.i(TAG, "勿扰时间2");
                    return false;
                }
                int lastDay;
                // On Sunday (0) the previous day wraps to Saturday (6), so the early part of an
                // overnight window is still matched against the day it began.
                if (day != 0) {
                    lastDay = day - 1;
                } else {
                    lastDay = 6;
                }
                if (setting.notDisturbDays.contains(String.valueOf(lastDay)) && isBeforeEndTime) {
                    Logger.i(TAG, "勿扰时间3");
                    return false;
                }
            }
        }
        // The last readout time is read here, and this class never writes it. Its value must be
        // kept by whatever actually plays the voice.
        long speakTime = PreferenceSource.get_last_sugar_voice_player_time();
        long currentTime = System.currentTimeMillis();
        String currentTimeText = DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss:SSS", new Date(currentTime));
        String speakTimeText = DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss:SSS", new Date(speakTime));

        long differTime = currentTime - speakTime;
        // 30 seconds are subtracted from the interval, so a reading that arrives up to 30 s before
        // the full period still speaks. Example: a 5-minute setting gives 300000 minus 30000,
        // which is 270000 ms.
        long targetMinuteDiff = setting.AutoVoicePlayNotificationMinute * 60 * 1000;
        targetMinuteDiff = targetMinuteDiff - 30000;
        String logInfo = "当前时间：" + currentTimeText + "  上次播报时间："+speakTimeText+"  时间差：" + differTime + "  目标时间差：" + targetMinuteDiff;
        Logger.i(TAG,logInfo);
        if (differTime < targetMinuteDiff) {
            Logger.i(TAG, "还在播报间隔时间之内");
            return false;
        }

        return true;
    }

    /**
     * Returns false when the user turned off this alarm kind, when do-not-disturb is active, or
     * when the repeat interval has not passed. Each time it returns true for hyper, hypo or a
     * rapid trend, it writes the current time as the last alert of that kind. With a null setting
     * it always returns true.
     */
    public final boolean shouldNotify(Glucose glucose) {
        if (setting != null) {
            Logger.i(TAG, "mSetting:" + setting.toLogSummary());
            if (glucose.GlucoseStatus == enumGlucoseStatus.HYPERGLYCEMIA.getStatusId()) {//高血糖时判断是否要需要通知
                if (setting.hyperglycemiaNotificationState == Setting.DISABLED) {
                    Logger.i(TAG, "hyperglycemia notification close");
                    return false;
                }
            } else if (glucose.GlucoseStatus == enumGlucoseStatus.HYPOGLYCEMIA.getStatusId()) {//低血糖时判断是否要需要通知
                if (setting.hypoglycemiaNotificationState == Setting.DISABLED) {
                    Logger.i(TAG, "hypoglycemia notification close");
                    return false;
                }
            } else if (glucose.GlucoseStatus == enumGlucoseStatus.NORMAL.getStatusId()) {
                if (glucose.trend == enumTrend.RISE_RAPIDLY.getTrendId()) {//迅速升高
                    if (setting.rapidRiseNotificationState == Setting.DISABLED) {
                        Logger.i(TAG, "rapidRise notification close");
                        return false;
                    }
                } else if (glucose.trend == enumTrend.DROP_RAPIDLY.getTrendId() || glucose.trend == enumTrend.DROP_RAPIDLY_LOW.getTrendId()) {//迅速下降
                    if (setting.rapidFallNotificationState == Setting.DISABLED) {
                        Logger.i(TAG, "rapidFall notification close");
                        return false;
                    }
                }
            }
            // Uses the same do-not-disturb window logic as canAutoSpeak: days 0 to 6 from Sunday,
            // and same-day versus overnight windows. When the window blocks, it returns before any
            // timestamp is written.
            if (setting.notDisturbState == Setting.ENABLED) {//勿扰模式已开启
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_WEEK);
                day = day - 1;
                int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                int currentMine = calendar.get(Calendar.MINUTE);

                String startDate = setting.notDisturbConfig.split("-")[0];
                String endDate = setting.notDisturbConfig.split("-")[1];
                int startHour = Integer.parseInt(startDate.split(":")[0]);
                int startMinute = Integer.parseInt(startDate.split(":")[1]);
                int endHour = Integer.parseInt(endDate.split(":")[0]);
                int endMinute = Integer.parseInt(endDate.split(":")[1]);
                boolean isAfterStartTime = false;
                if ((currentHour * 60 + currentMine) >= (startHour * 60 + startMinute)) {
                    isAfterStartTime = true;
                }
                boolean isBeforeEndTime = false;
                if ((currentHour * 60 + currentMine) <= (endHour * 60 + endMinute)) {
                    isBeforeEndTime = true;
                }
                if ((endHour * 60 + endMinute) > (startHour * 60 + startMinute)) {//结束时间在开始时间之后
                    if (setting.notDisturbDays.contains(String.valueOf(day)) && (isAfterStartTime) && isBeforeEndTime) {//今天配置了勿扰且当前时间大于起始时间，小于结束时间
                        return false;
                    }
                } else {//结束时间在开始时间之前
                    if (setting.notDisturbDays.contains(String.valueOf(day)) && isAfterStartTime && (currentHour * 60 + currentMine) < (24 * 60)) {
                        return false;
                    }
                    int lastDay;
                    if (day != 0) {
                        lastDay = day - 1;
                    } else {
                        lastDay = 6;
                    }
                    if (setting.notDisturbDays.contains(String.valueOf(lastDay)) && isBeforeEndTime) {
                        return false;
                    }
                }
            } else {
                Logger.i(TAG, "not disturb close");
            }
            if (glucose.GlucoseStatus == enumGlucoseStatus.HYPERGLYCEMIA.getStatusId()) {//高血糖时
                long warmTime = PreferenceSource.get_last_warm_hyperglycemia_time();
                long currentTime = System.currentTimeMillis();
                Logger.i(TAG, "hyperglycemia last warn time:" + DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss.SSS",new Date(warmTime)));
                Logger.i(TAG, "current time:" + DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss.SSS",new Date(currentTime)));
                Logger.i(TAG, "hyperglycemia notification minute:" + setting.hyperglycemiaNotificationMinute);
                // The interval allows 30 seconds of slack. Example: a 30-minute setting allows a
                // repeat after 1770000 ms, which is 29.5 minutes. The time is stored only when the
                // check passes.
                if ((currentTime - warmTime) < (setting.hyperglycemiaNotificationMinute * 60 - 30) * 1000) {
                    return false;
                }
                PreferenceSource.set_last_warm_hyperglycemia_time(currentTime);
            } else if (glucose.GlucoseStatus == enumGlucoseStatus.HYPOGLYCEMIA.getStatusId()) {//低血糖时
                long warmTime = PreferenceSource.get_last_warm_hypoglycemia_time();
                long currentTime = System.currentTimeMillis();
                Logger.i(TAG, "hypoglycemia last warn time:" + DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss.SSS",new Date(warmTime)));
                Logger.i(TAG, "current time:" + DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss.SSS",new Date(currentTime)));
                Logger.i(TAG, "hypoglycemia notification minute:" + setting.hypoglycemiaNotificationMinute);
                if ((currentTime - warmTime) < (setting.hypoglycemiaNotificationMinute * 60 - 30) * 1000) {
                    return false;
                } else {
                    PreferenceSource.set_last_warm_hypoglycemia_time(currentTime);
                }
            } else if (glucose.GlucoseStatus == enumGlucoseStatus.NORMAL.getStatusId()) {//血糖正常但速升速降时
                if (glucose.trend == enumTrend.RISE_RAPIDLY.getTrendId()) {
                    Date currentDate = new Date();
                    // Rapid-trend intervals are computed by adding the setting's minutes to the
                    // stored Date, with no 30-second slack. When no earlier time is stored, the
                    // alert passes and the current time is written.
                    Date d = PreferenceSource.getLastRiseRapidlyTime();
                    if(d != null){
                        Date canNextDate = DateUtil.getDateDelayMinute(d,setting.rapidRiseNotificationMinute);
                        Logger.i(TAG, "rapidRise last warn time:" + DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss.SSS",d));
                        Logger.i(TAG, "current time:" + DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss.SSS",currentDate));
                        Logger.i(TAG, "rapidRise notification minute:" + setting.rapidRiseNotificationMinute);
                        if(currentDate.before(canNextDate)){
                            return false;
                        }else{
                            PreferenceSource.setLastRiseRapidlyTime(currentDate);
                        }
                    }else{
                        Logger.i(TAG, "empty rapidRise last warn time");
                        PreferenceSource.setLastRiseRapidlyTime(currentDate);
                    }
                } else if (glucose.trend == enumTrend.DROP_RAPIDLY.getTrendId() || glucose.trend == enumTrend.DROP_RAPIDLY_LOW.getTrendId()) {
                    Date currentDate = new Date();
                    Date d = PreferenceSource.getLastDropRapidlyTime();
                    if(d != null){
                        Date canNextDate = DateUtil.getDateDelayMinute(d,setting.rapidFallNotificationMinute);
                        Logger.i(TAG, "rapidFall last warn time:" + DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss.SSS",d));
                        Logger.i(TAG, "current time:" + DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss.SSS",currentDate));
                        Logger.i(TAG, "rapidFall notification minute:" + setting.rapidFallNotificationMinute);
                        if(currentDate.before(canNextDate)){
                            return false;
                        }else{
                            PreferenceSource.setLastDropRapidlyTime(currentDate);
                        }
                    }else{
                        Logger.i(TAG, "empty rapidFall last warn time");
                        PreferenceSource.setLastDropRapidlyTime(currentDate);
                    }
                }
            }
        } else {
            Logger.i(TAG, "mSetting is null");
        }
        return true;
    }

    /**
     * 获取忽略血糖校准提醒段内无法发送校准提示
     *
     * @return
     */
    public boolean canSendCalibrationTip(Glucose glucose) {
        // The check uses the reading's own time, not the wall clock. It is strict, so a reading
        // stamped exactly at the allowed time is still blocked. With no stored date, tips are
        // always allowed.
        Date calibrateAlarmAllowDate = PreferenceSource.getNextCalibrationAlarmAllowTime();
        if(calibrateAlarmAllowDate != null){
            Logger.i(TAG,"canSendCalibrationTip:"+DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss.SSS",calibrateAlarmAllowDate));
            return glucose.time.after(calibrateAlarmAllowDate);
        }else{
            return true;
        }
    }

    /**
     * Device-error codes return a fixed sound without consulting setting. For other readings, the
     * user's ring type is chosen by priority: severe hypoglycemia, then high, low, rapid rise,
     * rapid fall.
     */
    public final int getRingingSoundId(Glucose glucose,Transmitter transmitter) {
        if (glucose.isErrorOf(enumError.ERROR_CURRENT_SMALL, enumError.ERROR_NOISE, enumError.ERROR_SENSITIVITY_ATTENUATION, enumError.ERROR_TAKE_OFF, enumError.ERROR_BREAKAGE,
                enumError.ERROR_TOUCH, enumError.ERROR_FLOODING_WATER)) {
            enumSound deviceErrorSound = enumSound.ALARM_HIGH;
            if(transmitter.isCT5Series()){
                deviceErrorSound = enumSound.DEVICE_ERROR;
            }
            return deviceErrorSound.getSoundId();
        }
        // Stays "1" when setting is null or no priority case matches, such as a normal reading
        // with a steady trend.
        String ringType = "1";
        if ((glucose.warnCode == enumWarn.WARN_HYPOGLYCEMIA.getWarnId())
                || (glucose.GlucoseStatus == enumGlucoseStatus.HYPERGLYCEMIA.getStatusId())//高血糖
                || (glucose.GlucoseStatus == enumGlucoseStatus.HYPOGLYCEMIA.getStatusId())//低血糖
                || (glucose.GlucoseStatus == enumGlucoseStatus.NORMAL.getStatusId())) {//普通血糖
            if(setting != null){
                if (glucose.warnCode == enumWarn.WARN_HYPOGLYCEMIA.getWarnId()) {//严重低血糖
                    ringType = setting.SevereHypoglycemicRingingType;
                } else if (glucose.GlucoseStatus == enumGlucoseStatus.HYPERGLYCEMIA.getStatusId()) {//高血糖
                    ringType = setting.HyperglycemicRingingType;
                } else if (glucose.GlucoseStatus == enumGlucoseStatus.HYPOGLYCEMIA.getStatusId()) {//普通低血糖
                    ringType = setting.HypoglycemicRingingType;
                } else if (glucose.trend == enumTrend.RISE_RAPIDLY.getTrendId()) {//迅速升高
                    ringType = setting.RapidRiseRingingType;
                } else if (glucose.trend == enumTrend.DROP_RAPIDLY.getTrendId() || glucose.trend == enumTrend.DROP_RAPIDLY_LOW.getTrendId()) {//迅速下降
                    ringType = setting.RapidFallRingingType;
                }
            }
        }
        // TextUtils.equals is null-safe. A null ring-type string in setting therefore falls
        // through to RING_TYPE_6, while a null setting object yields HIGH through the "1" default.
        if (TextUtils.equals(ringType, "1")) {//默认
            return enumSound.HIGH.getSoundId();
        } else if (TextUtils.equals(ringType, "2")) {//铃声
            return enumSound.ALARM_HIGH.getSoundId();
        } else if (TextUtils.equals(ringType, "3")) {
            return enumSound.RING_TYPE_3.getSoundId();
        } else if (TextUtils.equals(ringType, "4")) {
            return enumSound.RING_TYPE_4.getSoundId();
        } else if (TextUtils.equals(ringType, "5")) {
            return enumSound.RING_TYPE_5.getSoundId();
        } else {
            return enumSound.RING_TYPE_6.getSoundId();
        }
    }

}
