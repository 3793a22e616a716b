/*
 * Decides whether the current sensor qualifies for self-service after-sale and, if it does, asks
 * the server whether an application is allowed. checkPsn first filters by transmitter model and
 * source. It then classifies the given reading's error against stored readings and fills a
 * SelfAfterSale with a stage, an error code and a use time. A map step checks preferences to
 * decide whether this stage and transmitter still need a server check, makes that check
 * synchronously, and stores whether the after-sale order should be shown.
 */
package com.norvefen.cgm.data.source.local.repository.sale;

import android.text.TextUtils;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.sale.SelfAfterSale;
import com.norvefen.cgm.data.model.remote.request.sale.CheckPsnRequest;
import com.norvefen.cgm.data.model.remote.response.sale.CheckPsnResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.remote.AfterSaleAPI;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import java.util.List;
import java.util.stream.Collectors;

public class AfterSaleRepository {

    public AfterSaleAPI afterSaleApi = null;

    public AfterSaleRepository() {
        afterSaleApi = ServiceGenerator.createService(AfterSaleAPI.class);
    }

    public Observable<Ret<SelfAfterSale>> checkPsn(Transmitter transmitter, Glucose glucose) {
        // Only two kinds of transmitter pass: CT5-series units from an OTC or online source, and
        // CT3/CT4-series units whose SensorInfo starts with B6. The outer parentheses make the
        // null check guard both branches.
        boolean allow = transmitter != null
                && (transmitter.isCT5Series() && (transmitter.isOTCSource() || transmitter.isOnLineSource())
                || Transmitter.isCt3OrCt4Series(transmitter.name) && !TextUtils.isEmpty(transmitter.SensorInfo) && transmitter.SensorInfo.startsWith("B6"));
        if (!allow) {
            // A rejected case still emits one failed Ret, so subscribers always get exactly one
            // item.
            return Observable.just(Ret.newRet(false));
        }

        return Observable.<Ret<SelfAfterSale>>create(emitter -> {
            SelfAfterSale selfAfterSale = new SelfAfterSale();
            selfAfterSale.setTransmitter(transmitter);
            // The Ret starts as failed. Each branch below sets success only when it finds a case,
            // and it fills the same SelfAfterSale in place.
            Ret<SelfAfterSale> ret = Ret.newRet(false);
            ret.data = selfAfterSale;

            int[] needCheckTypes = new int[]{
                    enumError.ERROR_CURRENT_SMALL.getErrorId(),
                    enumError.ERROR_NOISE.getErrorId(),
                    enumError.ERROR_SENSITIVITY_ATTENUATION.getErrorId(),
                    enumError.ERROR_BREAKAGE.getErrorId(),
                    enumError.ERROR_TAKE_OFF.getErrorId(),
                    enumError.ERROR_TOUCH.getErrorId(),
                    enumError.ERROR_FLOODING_WATER.getErrorId(),
            };
            // A reading with none of these errors skips classification and emits the failed Ret.
            if (glucose.isErrorOf(needCheckTypes)) {
                GlucoseRepository glucoseRepository = new GlucoseRepository();
                List<Glucose> list = glucoseRepository.getAllGlucoses(transmitter.objId);
                if (list != null && !list.isEmpty()) {
                    list = list.stream().filter(g -> g.showGlu > 0F).collect(Collectors.toList());
                }
                // Only readings with a positive displayed value count, and each adds 3: for
                // example, 200 such readings give 600. A null or empty list gives 0.
                int count = list != null && !list.isEmpty() ? list.size() * 3 : 0;
                // Sensitivity attenuation and breakage succeed at once, whatever the reading's
                // position, and are reported as stage1. Attenuation is tested first, so E14 is
                // used only when the reading is not flagged as attenuation.
                if (glucose.isErrorOf(enumError.ERROR_SENSITIVITY_ATTENUATION) || glucose.isErrorOf(enumError.ERROR_BREAKAGE)) {
                    ret.success = true;
                    selfAfterSale.setGlucose(glucoseRepository.getErrorGlucose(transmitter.objId, false,
                            new int[]{
                                    enumError.ERROR_SENSITIVITY_ATTENUATION.getErrorId(),
                                    enumError.ERROR_BREAKAGE.getErrorId(),
                            }));
                    selfAfterSale.setStageCode("stage1");
                    selfAfterSale.setErrorCode(glucose.isErrorOf(enumError.ERROR_SENSITIVITY_ATTENUATION) ? "E12" : "E14");
                    selfAfterSale.setUseTime(count);
                } else {
                    // Readings numbered below the transmitter's init number fall in the
                    // initialisation period, where only the small-current error qualifies.
                    if (glucose.glucoseId < transmitter.getInitNumber()) {
                        // The assignment inside the condition sets success to the test result, so
                        // any other error in this period leaves it false.
                        if (ret.success = glucose.isErrorOf(enumError.ERROR_CURRENT_SMALL)) {
                            selfAfterSale.setGlucose(glucoseRepository.getErrorGlucose(transmitter.objId, false, new int[]{enumError.ERROR_CURRENT_SMALL.getErrorId()}));
                            selfAfterSale.setStageCode("stage1");
                            selfAfterSale.setErrorCode("INIT_103");
                            selfAfterSale.setUseTime(count);
                        }
                    } else {
                        int[] errors = new int[]{
                                enumError.ERROR_CURRENT_SMALL.getErrorId(),
                                enumError.ERROR_NOISE.getErrorId(),
                                enumError.ERROR_TAKE_OFF.getErrorId(),
                                enumError.ERROR_TOUCH.getErrorId(),
                                enumError.ERROR_FLOODING_WATER.getErrorId(),
                        };
                        Glucose errorGlucose = glucoseRepository.getErrorGlucose(transmitter.objId, false, errors);
                        // At least 40 readings must separate the stored error reading from the
                        // current one. For example, current ID 150 with error ID 105 gives 45 and
                        // passes, while error ID 120 gives 30 and fails.
                        ret.success = glucose.glucoseId - errorGlucose.glucoseId >= 40;
                        if (ret.success) {
                            String errorCode;
                            if (errorGlucose.isErrorOf(enumError.ERROR_CURRENT_SMALL)) {
                                errorCode = "WEARING_103";
                            } else if (errorGlucose.isErrorOf(enumError.ERROR_NOISE)) {
                                errorCode = "E11";
                            } else if (errorGlucose.isErrorOf(enumError.ERROR_TAKE_OFF)) {
                                errorCode = "E13";
                            } else if (errorGlucose.isErrorOf(enumError.ERROR_TOUCH)) {
                                errorCode = "E15";
                            } else {
                                // Checks run in this order, so a reading with several errors gets
                                // the first match. Anything else, including flooding water, falls
                                // through to E16.
                                errorCode = "E16";
                            }
                            selfAfterSale.setGlucose(errorGlucose);
                            selfAfterSale.setStageCode("stage2");
                            selfAfterSale.setErrorCode(errorCode);
                            selfAfterSale.setUseTime(count);
                        }
                    }
                }
            }
            emitter.onNext(ret);
            emitter.onComplete();
        }).map(ret -> {
            if (ret.success) {
                SelfAfterSale selfAfterSale = ret.data;
                // setCheckPsnInfo below records this stage and transmitter after a reply, and this
                // lookup on the same pair decides whether a new request is made.
                boolean showAfterSale = PreferenceSource.getNeedCheckPsn(selfAfterSale.getStagetCode(), selfAfterSale.getTransmitter().objId);
                if (showAfterSale) {
                    Logger.i("AfterSaleRepository", "need check psn");
                    try {
                        CheckPsnRequest checkPsnRequest = new CheckPsnRequest(selfAfterSale.getStagetCode(),
                                selfAfterSale.getErrorCode(),
                                selfAfterSale.getTransmitter(),
                                TextUtils.isEmpty(selfAfterSale.getUseTime()) ? 0 : Integer.valueOf(selfAfterSale.getUseTime()));
                        // blockingFirst waits for the network reply on whichever thread runs this
                        // map, so the chain must be subscribed off the Android main thread.
                        Ret<CheckPsnResponse> checkPsnResponse = new AfterSaleRepository().checkPsn(checkPsnRequest).blockingFirst();
                        Logger.i("AfterSaleRepository", "CheckPsnResponse:" + checkPsnResponse);
                        if (checkPsnResponse.success) {
                            CheckPsnResponse data = checkPsnResponse.data;
                            // The order entry is shown only when the reply succeeds with status
                            // AllowApply. Null data or any other status hides it.
                            PreferenceSource.setShowAfterSaleOrder(data != null && TextUtils.equals(data.status, "AllowApply"));
                        } else {
                            PreferenceSource.setShowAfterSaleOrder(false);
                        }
                        // The pair is recorded after any reply, whether it succeeded or not. An
                        // exception skips this line and leaves the record unchanged.
                        PreferenceSource.setCheckPsnInfo(selfAfterSale.getStagetCode(), selfAfterSale.getTransmitter().objId);
                    } catch (Exception e) {
                        Logger.e("AfterSaleRepository", "checkPsn ", e);
                        // Any thrown failure, including a network error from blockingFirst, hides
                        // the order entry but leaves ret.success true.
                        PreferenceSource.setShowAfterSaleOrder(false);
                    }
                } else {
                    // When no check is needed, the caller sees the case as unsuccessful.
                    ret.success = false;
                    Logger.i("AfterSaleRepository", "do not need check psn");
                }
            }
            return ret;
        });
    }

    public Observable<Ret<CheckPsnResponse>> checkPsn(CheckPsnRequest checkPsnRequest) {
        // Sends the request with the authorization from preferences. The other checkPsn reaches
        // this method through a new repository instance.
        return afterSaleApi.checkPsn(PreferenceSource.getAuthorization(), checkPsnRequest);
    }

}
