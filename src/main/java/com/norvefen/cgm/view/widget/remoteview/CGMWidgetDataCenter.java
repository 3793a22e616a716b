/*
 * Works out what the home-screen glucose widget should show. The result is a Ret<Glucose> whose
 * code is one of the STATE_ strings below and whose data is the reading to display.
 * getCurrentState is the entry point: two stored preferences can short-circuit it to
 * STATE_HOSPITAL. Otherwise getTransmitterState picks the current transmitter and its latest
 * reading, or a placeholder or calibration reading. getGlucoseState then refines the code by
 * comparing that reading with the user's limits, or by reading its error flags. Both steps do
 * their repository reads inside Observable.create, so the work runs on whatever scheduler the
 * subscriber chooses.
 */
package com.norvefen.cgm.view.widget.remoteview;

import android.content.Context;
import android.text.TextUtils;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.vm.CGMController;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class CGMWidgetDataCenter {

    /**
     * State codes travel as strings in Ret.code and the widget renderer matches them with equals,
     * so each value must stay distinct; only codes 1 to 3 get the colored glucose display.
     */
    public static final String STATE_HIGHER_THAN_TARGET = "1";
    public static final String STATE_WITHIN_TARGET = "2";
    public static final String STATE_LOWER_THAN_TARGET = "3";
    public static final String STATE_GLUCOSE_ERROR = "4";
    public static final String STATE_INITING = "5";
    public static final String STATE_NOT_WEAR = "6";
    public static final String STATE_WAIT_CALIBRATION = "7";
    public static final String STATE_HOSPITAL = "8";
    public static final String STATE_CURRENT_ERROR = "9";
    public static final String STATE_DEVICE_ERROR = "10";

    /**
     * Each data center creates its own repository instances, which both observable steps and
     * needsInitState read from.
     */
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public GlucoseRepository glucoseRepository = new GlucoseRepository();
    public SettingRepository settingRepository = new SettingRepository();
    public EventRepository eventRepository = new EventRepository();

    /**
     * Fills in ret.code in place and re-emits the same Ret once. A code is only assigned when
     * ret.success is set and the reading has a non-empty transId; otherwise the code set by the
     * previous step passes through unchanged.
     */
    public final Observable<Ret<Glucose>> getGlucoseState(Ret<Glucose> ret) {
        return Observable.create((ObservableEmitter<Ret<Glucose>> emitter) -> {
            if (ret.success) {
                Glucose glucose = ret.data;
                if (glucose != null && !TextUtils.isEmpty(glucose.transId)) {
                    // A positive display value is a usable reading; zero or below is handled as an
                    // error reading in the else branch.
                    if (glucose.showGlu > 0) {
                        Setting setting = settingRepository.getSetting(glucose.useruid, true);
                        // Without a stored setting for this user, the class-wide default limits
                        // apply.
                        float high = setting != null ? setting.limit_hyperglycemia_mm : Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
                        float low = setting != null ? setting.limit_hypoglycemia_mm : Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
                        float showgluc = Tool.getDecimal(glucose.showGlu, 1);
                        // The value is reduced to one decimal by Tool.getDecimal before comparing,
                        // and a value equal to a limit counts as within target: with limits 3.9
                        // and 10.0, a reading of 10.0 gives STATE_WITHIN_TARGET, 12.3 gives
                        // STATE_HIGHER_THAN_TARGET and 3.5 gives STATE_LOWER_THAN_TARGET.
                        if(showgluc > high){
                            ret.code = STATE_HIGHER_THAN_TARGET;
                        }else if (showgluc < low){
                            ret.code = STATE_LOWER_THAN_TARGET;
                        }else {
                            ret.code = STATE_WITHIN_TARGET;
                        }
                    } else {
                        // Current-related errors map to STATE_CURRENT_ERROR. Any other error
                        // except INFO_COMPLETE_INIT maps to STATE_GLUCOSE_ERROR, and
                        // INFO_COMPLETE_INIT leaves the incoming code as it is.
                        if (glucose.isErrorOf(enumError.ERROR_CURRENT_SMALL, enumError.ERROR_CURRENT_LARGE,
                                enumError.ERROR_CURRENT_ABNORMAL_CONTINUOUS_INIT, enumError.ERROR_CURRENT_RECOVERY)) {
                            ret.code = STATE_CURRENT_ERROR;
                        } else if (!glucose.isErrorOf(enumError.INFO_COMPLETE_INIT)) {
                            ret.code = STATE_GLUCOSE_ERROR;
                        }
                        // Checked last so that, for a CT5-series transmitter, STATE_DEVICE_ERROR
                        // replaces whichever error code was chosen above; if the lookup returns
                        // null, the earlier code stands.
                        Transmitter transmitter = transmitterRepository.getTransmitter(glucose.transId);
                        if(transmitter != null && transmitter.isCT5Series()){
                            ret.code = STATE_DEVICE_ERROR;
                        }
                    }
                }
            }
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    /**
     * Builds the first Ret from the current transmitter. With no current device the result is
     * STATE_NOT_WEAR with no data. Otherwise the data is either a placeholder Glucose carrying
     * only the init end time (STATE_INITING) or the reading to display, and a code is only set
     * here when calibration is still pending.
     */
    public final Observable<Ret<Glucose>> getTransmitterState(Context context) {
        return Observable.create((ObservableEmitter<Ret<Glucose>> emitter) -> {
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            // Success is built from whether a current device exists, and the branches below depend
            // on it, so transmitter is only dereferenced when it was found.
            final Ret<Glucose> ret = Ret.newRet(transmitter != null);
            if (ret.success) {
                Glucose latestGlucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                Logger.i("CGMWidgetDataCenter", "transmitter:" + transmitter.toLogSummary());
                if(latestGlucose != null){
                    Logger.i("CGMWidgetDataCenter", "glucose:" + latestGlucose.toString());
                }
                // With no live connection and no logged-in watch, the widget shows stored data
                // only and skips the calibration lookup done in the connected branch.
                if (!CGMController.getInstance(context).isDeviceConnected() &&
                        !PreferenceSource.getWatchLoggedin()) {
                    if (needsInitState(transmitter, latestGlucose)) {
                        final Glucose glucose = new Glucose();
                        glucose.time = transmitter.initEndDate;
                        ret.code = STATE_INITING;
                        ret.data = glucose;
                    }else {
                        ret.data = latestGlucose;
                    }
                } else {
                    if(needsInitState(transmitter, latestGlucose)){
                        final Glucose glucose = new Glucose();
                        glucose.time = transmitter.getInitEndDate();
                        ret.code = STATE_INITING;
                        ret.data = glucose;
                    }else {
                        // CT2-series transmitters are treated as calibration-based. The newest BG
                        // event replaces the sensor reading when it is more recent. With no BG
                        // event at all, the state becomes STATE_WAIT_CALIBRATION while the sensor
                        // reading is still attached.
                        if(transmitter.isCT2Series()) {
                            Event event = eventRepository.getLastEvent(transmitter.objId, enumEvent.BG.getEventId());
                            if (event != null) {
                                // 校准血糖比最新的传感器血糖更新时，显示校准血糖
                                if (latestGlucose == null || event.eventTime.after(latestGlucose.time)) {
                                    // The synthetic reading copies only the value, time, user and
                                    // transmitter id; every other field keeps whatever a new
                                    // Glucose holds.
                                    latestGlucose = new Glucose();
                                    latestGlucose.showGlu = event.resulGlu;
                                    latestGlucose.time = event.eventTime;
                                    latestGlucose.useruid = event.userUid;
                                    latestGlucose.transId = transmitter.objId;
                                }
                            } else {
                                ret.code = STATE_WAIT_CALIBRATION;
                            }
                        }
                        ret.data = latestGlucose;
                    }
                }
            } else {
                ret.code = STATE_NOT_WEAR;
            }
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    /**
     * Decides whether the widget should still show the warm-up state. A CT2-series transmitter
     * that already has any BG event is never in init. Otherwise init lasts until there is a
     * reading whose glucoseId reaches initNumber - 1: with an init number of 10, ids 0 to 8 still
     * count as initializing and id 9 ends it. transmitter must be non-null.
     */
    public final boolean needsInitState(Transmitter transmitter, Glucose latestGlucose){
        if (transmitter.isCT2Series() && eventRepository.getFirstEvent(transmitter.objId,
                enumEvent.BG.getEventId()) != null) {
            return false;
        } else if (latestGlucose == null || latestGlucose.glucoseId <
                transmitter.getInitNumber() - 1) {
            return true;
        }
        return false;
    }

    public Observable<Ret<Glucose>> getCurrentState(Context context) {
        // Device source "3" together with real-time "0" yields STATE_HOSPITAL at once, with
        // success false and no repository read.
        if ("3".equals(PreferenceSource.getDeviceSource()) && "0".equals(PreferenceSource.getIsRealTime())) {
            Ret<Glucose> ret = Ret.newRet(false);
            ret.code = STATE_HOSPITAL;
            return Observable.just(ret);
        }
        // concatMap runs getGlucoseState only after the transmitter step has emitted, so the
        // refinement always works on the Ret built there.
        return getTransmitterState(context).concatMap(ret -> getGlucoseState(ret));
    }
}
