/*
 * Decodes Glucose Measurement notifications laid out like the Bluetooth glucose profile, where the
 * top three flag bits also select a glucose, urine, hemoglobin or cholesterol device.
 * onDataReceived moves one offset through sequence number, date-time, optional time offset,
 * optional concentration with type and location, and optional status. It then passes the results
 * to onGlucoseMeasurementReceived, which a subclass must supply. Packets that are too short or
 * lack a valid date-time go to onInvalidDataReceived instead.
 */
package com.norvefen.bluetooth.le.device.gls;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;

import androidx.annotation.NonNull;

import java.util.Calendar;

import no.nordicsemi.android.ble.callback.profile.ProfileReadResponse;
import no.nordicsemi.android.ble.common.callback.DateTimeDataCallback;
import no.nordicsemi.android.ble.common.profile.glucose.GlucoseMeasurementCallback;
import no.nordicsemi.android.ble.data.Data;

public abstract class YuGlucoseMeasurementDataCallback extends ProfileReadResponse implements GlsMeasurementCallback {

    /**
     * Internal device-type codes that share their numbering with GlucoseData.TYPE_*.
     */
    private static final int GLS_TYPE_GLU = 0;
    private static final int GLS_TYPE_URINE = 1;
    private static final int GLS_TYPE_HEMO = 2;
    private static final int GLS_TYPE_CHOL = 3;

    public YuGlucoseMeasurementDataCallback() {
    }

    /**
     * Lets the base response be restored from a Parcel.
     */
    public YuGlucoseMeasurementDataCallback(Parcel parcel) {
        super(parcel);
    }

    /**
     * Hands the raw data to the base response before decoding. Each path then ends in exactly one
     * call, either onInvalidDataReceived or onGlucoseMeasurementReceived.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onDataReceived(@NonNull final BluetoothDevice device, @NonNull final Data data) {
        super.onDataReceived(device, data);

        // A Glucose Measurement packet has at least 10 bytes.
        if (data.size() < 10) {
            onInvalidDataReceived(device, data);
            return;
        }

        int offset = 0;
        // Reads the flag byte at offset 0 and leaves the offset at 1.
        final int flags = data.getIntValue(Data.FORMAT_UINT8, offset++);
        final int devType;
        // Flags is unsigned 8-bit, so tmp is 0 to 7; values 0 and 4 to 7 all fall back to glucose.
        int tmp = flags >> 5;
        if (1 == tmp) {//Urine
            devType = GLS_TYPE_URINE;
        } else if (2 == tmp) {//Hemo
            devType = GLS_TYPE_HEMO;
        } else if (3 == tmp) {//Chol
            devType = GLS_TYPE_CHOL;
        } else {//默认为glu
            devType = GLS_TYPE_GLU;
        }
        final boolean timeOffsetPresent = (flags & 0x01) != 0;
        final boolean concentrationTypeAndLocationPresent = (flags & 0x02) != 0;
        // Bit 2 gives 0 or 1, the same numbers as GlucoseData.UNIT_mgpdL and UNIT_mmolpL.
        final int concentrationUnit = (flags & 0x04) != 0 ? 1 : 0;
        final boolean statusAndExtendedFlagsPresent = (flags & 0x08) != 0;
        final boolean contextInfoFollows = (flags & 0x10) != 0;

        // Example: flags 0x23 give tmp 1 (urine), with time offset and concentration present, so
        // minLength is 10 + 2 + 3 = 15. The context-info bit adds nothing because it is not parsed
        // here.
        final int minLength = 10 // minimum length
                + (timeOffsetPresent ? 2 : 0) // +2 bytes
                + (concentrationTypeAndLocationPresent ? 3 : 0) // +3 bytes
                + (statusAndExtendedFlagsPresent ? 2 : 0); // +2 bytes

        // Verify packet length
        if (data.size() < minLength) {
            onInvalidDataReceived(device, data);
            return;
        }

        // Read sequence number
        final int sequenceNumber = data.getIntValue(Data.FORMAT_UINT16, offset);
        offset += 2;

        // Follows the date-time used in a Health Thermometer Profile.
        final Calendar timestamp = DateTimeDataCallback.readDateTime(data, offset);
        if (timestamp == null) {
            onInvalidDataReceived(device, data);
            // The date-time field is mandatory.
            return;
        }
        // Skips the 7-byte date-time field, leaving the offset at 10.
        offset += 7;

        // If time offset is present, then first add the offset to the timestamp
        if (timeOffsetPresent) {
            // The offset is signed minutes, so it can move the timestamp backwards.
            timestamp.add(Calendar.MINUTE, data.getIntValue(Data.FORMAT_SINT16, offset));
            offset += 2;
        }


        // These stay null unless bit 1 marks a concentration field.
        Float concentrationValue = null;
        Integer type = null;
        Integer sampleLocation = null;
        Integer unit = null;
        boolean ishASensorMeasurement = false;

        // If concentration and type-sample location are present in the packet, read them.
        if (concentrationTypeAndLocationPresent) {
            final int ci1 = data.getIntValue(Data.FORMAT_UINT8, offset);
            final int ci2 = data.getIntValue(Data.FORMAT_UINT8, offset + 1);
            // Second byte first: top three bits are the exponent code, the next bit flags a
            // sensor measurement, the low twelve bits hold the value.
            String strConcentration = String.format("%8s", Integer.toBinaryString(ci2)).replace(' ', '0');
            strConcentration += String.format("%8s", Integer.toBinaryString(ci1)).replace(' ', '0');
            // Example: ci1 0x2C and ci2 0x21 give "0010000100101100", so the exponent code is 1,
            // the sensor bit is 0 and the value bits are 0x12C = 300.
            concentrationValue = Float.parseFloat(Integer.parseInt(strConcentration.substring(4), 2) + "");
            if (strConcentration.charAt(3) == '1') {
                // With the sensor bit set, the 12 value bits are XORed with 0xAAA; for example,
                // 0x12C becomes 0xB86 = 2950.
                concentrationValue = Float.parseFloat((Integer.parseInt(strConcentration.substring(4), 2) ^ 0xAAA) + "");
                ishASensorMeasurement = true;
            }
            int exponent = Integer.parseInt(strConcentration.substring(0, 3), 2);
            // Code 6 divides by 10 only when tmp is 0, 2 or 3, so urine and tmp 4 to 7 keep the
            // raw value. Codes 0, 4, 5 and 7 never scale; in the example, code 1 turns 300 into
            // 30.0.
            if (exponent == 6) {
                if (tmp == 0 || 2 == tmp || 3 == tmp) {
                    concentrationValue = concentrationValue / 10;
                }
            } else if (exponent == 1) {
                concentrationValue = concentrationValue / 10;
            } else if (exponent == 2) {
                concentrationValue = concentrationValue / 100;
            } else if (exponent == 3) {
                concentrationValue = concentrationValue / 1000;
            }
            offset += 2;

            // The low nibble holds the type and the high nibble holds the sample location.
            final int typeAndLocation = data.getIntValue(Data.FORMAT_UINT8, offset);
            type = typeAndLocation & 0x0F;
            sampleLocation = typeAndLocation >> 4;
            offset += 1;

            // Here the unit comes from the flag bit, and only when a concentration field was
            // present.
            unit = concentrationUnit;

        }

        GlucoseStatus status = null;

        // Read status,
        if (statusAndExtendedFlagsPresent) {
            final int value = data.getIntValue(Data.FORMAT_UINT16, offset);
            status = new GlucoseStatus(value);
            offset += 2;
        }

        // Overrides the unit for non-glucose devices even when no concentration was read. Glucose
        // keeps the flag unit, or null.
        if (GLS_TYPE_URINE == devType) {
            unit = GlucoseData.UNIT_umol;
        } else if (GLS_TYPE_HEMO == devType) {
            unit = GlucoseData.UNIT_gdL;
        } else if (GLS_TYPE_CHOL == devType) {
            unit = GlucoseData.UNIT_mmolL;
        }

        // Only the context-info flag is passed on; any context bytes after it are not read here.
        onGlucoseMeasurementReceived(device,
                sequenceNumber, timestamp,
                concentrationValue,
                unit,
                type,
                sampleLocation,
                status,
                contextInfoFollows,
                ishASensorMeasurement);
    }
}
