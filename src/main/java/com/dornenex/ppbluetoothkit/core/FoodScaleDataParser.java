/*
 * Decodes an 11-byte food-scale frame, given as hex text, into an LFFoodScaleGeneral and passes it
 * to a single listener on the main thread. sourceParseData checks length and checksum, reads flag,
 * weight and unit, derives the stable or processing state, then posts the callbacks, which read
 * the listener field only when they run.
 */
package com.dornenex.ppbluetoothkit.core;

import android.os.Handler;
import android.os.Looper;

import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.PPScaleDefine;
import com.dornenex.ppbase.vo.PPFoodScaleState;
import com.dornenex.ppbase.vo.PPScaleStateMeasureResultType;
import com.dornenex.ppbase.vo.PPScaleStateWeightType;
import com.norveto.ppscale.business.ble.listener.FoodScaleDataChangeListener;
import com.norveto.ppscale.util.ByteUtil;
import com.norveto.ppscale.util.UnitUtil;
import com.norveto.ppscale.vo.LFFoodScaleGeneral;

/**
 * 食物秤数据帧(11 字节)：标志(bit0 稳定，bit1 负数，bit2 归零)，重量 2 字节小端(克，0.1g 精度的秤为 0.1 克)，单位，
 * 其余保留，末字节异或。回调在主线程执行。
 */
public class FoodScaleDataParser {

    private static final FoodScaleDataParser INSTANCE = new FoodScaleDataParser();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read on the main thread when each posted task runs, so a listener set after a frame arrives
     * but before its task runs still receives that frame.
     */
    private FoodScaleDataChangeListener dataChangeListener;

    public static FoodScaleDataParser getInstance() {
        return INSTANCE;
    }

    public FoodScaleDataChangeListener getDataChangeListener() {
        return dataChangeListener;
    }

    public void setDataChangeListener(FoodScaleDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public void sourceParseData(String data, PPDeviceModel deviceModel) {
        // 22 hex characters are 11 bytes; shorter frames, or frames whose first 10 bytes don't XOR
        // to the byte at characters 20-22, are dropped with no callback.
        if (data == null || data.length() < 22 || !ByteUtil.isXorValue(data.substring(0, 20), data.substring(20, 22))) {
            return;
        }
        int flag = ByteUtil.hexToTen(data.substring(0, 2));
        // Bytes 1-2 are swapped before conversion, e.g. "E803" becomes "03E8", which is 1000.
        int raw = ByteUtil.hexToTen(ByteUtil.hexToLittleEndianMode(data.substring(2, 6)));
        boolean point01 = deviceModel != null
                && deviceModel.getDeviceAccuracyType() == PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01G;
        LFFoodScaleGeneral general = new LFFoodScaleGeneral();
        // On a 0.1 g scale that 1000 becomes 100.0; a null deviceModel is treated as a whole-unit
        // scale.
        general.lfWeightKg = point01 ? raw / 10.0 : raw;
        // thanZero is 0 when the negative bit is set and 1 otherwise.
        general.thanZero = (flag & 0x02) != 0 ? 0 : 1;
        general.unit = UnitUtil.unitKorre2PPUnit(ByteUtil.hexToByte(data.substring(6, 8))[0]);
        PPFoodScaleState state = new PPFoodScaleState();
        boolean stable = (flag & 0x01) != 0;
        state.weightType = stable ? PPScaleStateWeightType.PP_SCALE_STATE_WEIGHT_LOCK : PPScaleStateWeightType.PP_SCALE_STATE_WEIGHT_PROCESSING;
        state.measureResultType = stable ? PPScaleStateMeasureResultType.PP_SCALE_STATE_MEASURE_RESULT_FINISH
                : PPScaleStateMeasureResultType.PP_SCALE_STATE_MEASURE_RESULT_PROCESSING;
        general.scaleState = state;
        boolean zero = (flag & 0x04) != 0;
        handler.post(() -> {
            FoodScaleDataChangeListener listener = dataChangeListener;
            if (listener != null) {
                // For the same frame the zero-clearing notice comes before the weight.
                if (zero) {
                    listener.zeroClearing(true, deviceModel);
                }
                listener.processData(general, deviceModel);
            }
        });
    }
}
