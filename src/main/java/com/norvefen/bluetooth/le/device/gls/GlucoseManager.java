/*
 * Connects to blood glucose meters and reads their live and stored readings over BLE, on top of
 * the battery-level manager it extends. When a device connects, the GATT callback looks up the
 * glucose, current-time and vendor characteristics. It registers notification handlers, writes the
 * phone's clock to the device, and enables notifications after a short delay. Live readings go
 * straight to the callbacks. A history read sends a record-access request, retries it, and
 * collects each incoming reading into a shared list, which is delivered once the device stops
 * sending. One shared Handler times every delay, retry and timeout, so clearing it cancels all of
 * them together.
 */
package com.norvefen.bluetooth.le.device.gls;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.norvefen.bluetooth.le.constants.Characteristic;
import com.norvefen.bluetooth.le.constants.Service;
import com.norvefen.bluetooth.le.device.battery.BatteryManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.common.callback.RecordAccessControlPointDataCallback;
import no.nordicsemi.android.ble.common.data.RecordAccessControlPointData;
import no.nordicsemi.android.ble.common.profile.glucose.GlucoseMeasurementCallback;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.data.MutableData;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

/**
 * The connection flag fields below are public and mutated from callbacks, the Handler and the
 * public request methods. Any new history or timeout path has to keep readingHistory,
 * abortRequested and racpAttempts consistent with the ones already here.
 */
public class GlucoseManager extends BatteryManager<GlucoseManagerCallbacks> {
    public static final String NORVEFEN_GLUCOSE = "Norvefen Glucose";
    /**
     * Readings collected during a history read. Cleared at the start of each read; a copy is
     * handed to the callback so later clearing does not affect what was delivered.
     */
    public List<GlucoseData> records = new ArrayList<>();
    public BluetoothGattCharacteristic mBloodGlucose, mRacp, mContext;
    public BluetoothGattCharacteristic mCurrentTime;
    public BluetoothGattCharacteristic mSpTx;
    public BluetoothGattCharacteristic mGlsTx;
    /**
     * Last live urine or plain glucose reading; reset to null at the start of every measurement
     * notification, even for one that is rejected.
     */
    public GlucoseData currentData;
    /**
     * True while stored records are being collected; it routes incoming measurements into the
     * records list instead of the live callbacks.
     */
    public boolean readingHistory = false;
    /**
     * When set, deliverHistoryFor drops the first collected record before delivering the list.
     */
    public boolean skipFirstRecord = false;

    /**
     * Set once the first history reading arrives or on abort; stops further retries of the report
     * request and suppresses the retry timeout.
     */
    public volatile boolean abortRequested = false;
    /**
     * Count of report requests sent for the current history read; capped at 8 by sendRacpCommand
     * and reset by getAllRecords and abortHistory.
     */
    public int racpAttempts = 0;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this manager.
     */
    public Handler handler = new Handler();

    /**
     * Null or empty names never match. The equals check is also covered by startsWith, and "Norvefen
     * BG" may appear anywhere in the name.
     */
    public static boolean isSpecfiedDevice(final String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return TextUtils.equals(NORVEFEN_GLUCOSE, name)
                || name.startsWith(NORVEFEN_GLUCOSE)
                || name.contains("Norvefen BG")
                || name.startsWith("Norvefen POCT")
                || name.startsWith("Norvefen GUC");
    }

    /**
     * The isSpecfiedDevice call supplies the null and empty guard; any name that passes the
     * startsWith test already matches one of its prefixes.
     */
    public static boolean isGuDevice(final String name) {
        return isSpecfiedDevice(name) && name.startsWith("Norvefen POCT-GU");
    }

    public static boolean isGHDevice(final String name) {
        return isSpecfiedDevice(name) && name.startsWith("Norvefen POCT-GH");
    }

    /**
     * Each call builds a new manager; no instance is kept or reused between calls.
     */
    public static synchronized GlucoseManager getInstance(final Context context) {
        return new GlucoseManager(context);
    }

    public GlucoseManager(final Context context) {
        super(context);
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean connectable(final BluetoothDevice device, final int rssi, final ScanRecord scanRecord) {
        // A device is accepted only if the base class accepts it and its advertised name passes
        // isSpecfiedDevice.
        return super.connectable(device, rssi, scanRecord) && isSpecfiedDevice(device.getName());
    }

    @Override
    public BleManager.BleManagerGattCallback getGattCallback() {
        return new GlucoseGattCallback();
    }

    public class GlucoseGattCallback extends BatteryManagerGattCallback {

        @Override
        public boolean isRequiredServiceSupported(@NonNull final BluetoothGatt gatt) {
            // Only the glucose service decides the result. The current-time and vendor services
            // just fill their fields when present, and a missing service leaves its field
            // untouched.
            final BluetoothGattService bloodGlucoseService = gatt.getService(Service.BLOOD_GLUCOSE_MEASUREMMENT);
            if (bloodGlucoseService != null) {
                mBloodGlucose = bloodGlucoseService.getCharacteristic(Characteristic.BLOOD_GLUCOSE);
                mRacp = bloodGlucoseService.getCharacteristic(Characteristic.RACP);
                mContext = bloodGlucoseService.getCharacteristic(Characteristic.GLUCOSE_MEASUREMENT_CONTEXT);
            }

            final BluetoothGattService currentTimeService = gatt.getService(Service.CURRENT_TIME);
            if (currentTimeService != null) {
                mCurrentTime = currentTimeService.getCharacteristic(Characteristic.CURRENT_TIME);
            }

            BluetoothGattService serviceServices = gatt.getService(Service.D618D); // SPService
            if (serviceServices != null) {
                mSpTx = serviceServices.getCharacteristic(Characteristic.SP_TX1);
                log(Log.DEBUG, "mSPService : " + serviceServices + " , mSpTx : " + mSpTx);
            }
            serviceServices = gatt.getService(Service.FE60);
            if (serviceServices != null) {
                mGlsTx = serviceServices.getCharacteristic(Characteristic.GLS_TX);
                log(Log.DEBUG, "mGlsService : " + serviceServices + " , mGlsTx : " + mGlsTx);
            }
            return bloodGlucoseService != null;
        }

        @Override
        public void onDeviceDisconnected() {
            // The four standard characteristics are cleared so request methods that check for null
            // become no-ops until the next connection.
            super.onDeviceDisconnected();
            mCurrentTime = null;
            mBloodGlucose = null;
            mRacp = null;
            mContext = null;
        }

        @Override
        public void onServicesInvalidated() {

        }
        @Override
        public void initialize() {
            // Callbacks are registered first, then the clock write is queued, and notifications
            // are enabled 500 ms later through the Handler.
            super.initialize();
            setNotificationCallback(mBloodGlucose).with(new YuGlucoseMeasurementDataCallback() {

                private void deliverHistoryLater(final BluetoothDevice device) {
                    deliverHistoryFor(device);
                }

                @RequiresPermission("android.permission.BLUETOOTH")
                @Override
                public void onGlucoseMeasurementReceived(@NonNull final BluetoothDevice device, final int sequenceNumber,
                                                         @NonNull final Calendar calendar, @Nullable final Float glucoseConcentration, @Nullable final Integer type,
                                                         @Nullable final Integer errorType, @Nullable final Integer sampleType,
                                                         @Nullable final GlucoseMeasurementCallback.GlucoseStatus status,
                                                         final boolean isCloudMeasure, final boolean isMmolUnit) {
                    // A reading is accepted only if the unit/type value is present. Values 2, 3
                    // and 4 pick the urine, hemoglobin and cholesterol subclasses; 0, 1 or any
                    // other value falls back to plain glucose data.
                    currentData = null;
                    GlucoseData data;
                    if (type == null) {
                        log(Log.ERROR, "unit is null");
                        return;
                    }
                    if (2 == type) {
                        data = new UrineData();
                    } else if (3 == type) {
                        data = new HemoglobinData();
                    } else if (4 == type) {
                        data = new CholesterolData();
                    } else {
                        data = new GlucoseData();
                    }

                    // When the concentration is null, value keeps the object's default.
                    if (glucoseConcentration != null) {
                        data.value = glucoseConcentration;
                    }
                    data.sequenceNumber = sequenceNumber;
                    data.unit = type;
                    // Type 0 is glucose even without a concentration. Types 1 to 4 only get a data
                    // type when a concentration was sent; otherwise, as for any other value,
                    // data.type keeps its default.
                    if (type == 0) {
                        data.type = GlucoseData.TYPE_GLU;
                    } else if (type == 1 && glucoseConcentration != null) {
                        data.type = GlucoseData.TYPE_GLU;
                    } else if (type == 2 && glucoseConcentration != null) { // urine
                        data.type = GlucoseData.TYPE_UA;
                    } else if (type == 3 && glucoseConcentration != null) { // Hemoglobin
                        data.type = GlucoseData.TYPE_HEMO;
                    } else if (type == 4 && glucoseConcentration != null) { // Cholesterol
                        data.type = GlucoseData.TYPE_CHOL;
                    }

                    data.time = calendar.getTime();
                    log(Log.DEBUG, "Received Data: " + data.toJsonString());
                    if (getCallbacks() != null) {
                        // In history mode every kind of reading goes into records, but the unit
                        // conversion below applies only to glucose readings.
                        if (readingHistory) {
                            // The first history reading proves the request was received, so this
                            // stops sendRacpCommand from sending more retries.
                            abortRequested = true;
                            if (data.type == GlucoseData.TYPE_GLU) {
                                String deviceName = device.getName();
                                String checkDeviceName = "";
                                if (!TextUtils.isEmpty(deviceName) && deviceName.contains("-")) {
                                    // The name is split on every '-' with trailing empties kept;
                                    // element 1 is the segment between the first and second dash.
                                    // For example, "A-GU300-X" gives "GU300".
                                    checkDeviceName = deviceName.split("-", -1)[1].trim();
                                }
                                if (TextUtils.equals(checkDeviceName, "GU300")
                                        && type == 1 && !isMmolUnit) {
                                    // Converts to one decimal place, rounding half up: a value of
                                    // 100 becomes 100 * 10 / 18 = 55.55…, sent as 55.6. This
                                    // applies only while reading history, when the name segment
                                    // after the first '-' is exactly "GU300" (so "Norvefen
                                    // POCT-GU300" matches), the unit is 1 and the mmol flag is
                                    // false.
                                    data.value = BigDecimal.valueOf(data.value * 10f / 18f).setScale(1, RoundingMode.HALF_UP).floatValue();
                                }
                            }
                            records.add(data);
                            getCallbacks().onHistoryMeasurementRead(device, data);
                            // Clears every pending post on the shared Handler, including queued
                            // retries and timeouts, then restarts a 3 s wait. History is delivered
                            // 3 s after the last reading, unless the RACP completion delivers it
                            // first.
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(() -> deliverHistoryLater(device), 3000);
                        } else {
                            // Live readings go to the callback that matches their subclass. Only
                            // urine and plain glucose readings are kept in currentData.
                            if (data instanceof UrineData) {
                                currentData = data;
                                getCallbacks().onUrineMeasurementRead(device, (UrineData) data);
                            } else if (data instanceof HemoglobinData) {
                                getCallbacks().onHemoglobinMeasurementRead(device, (HemoglobinData) data);
                            } else if (data instanceof CholesterolData) {
                                getCallbacks().onCholesterolMeasurementRead(device, (CholesterolData) data);
                            } else {
                                currentData = data;
                                getCallbacks().onGlucoseMeasurementRead(device, data);
                            }
                        }
                    }
                }

                @Override
                public void onGlucoseMeasurementReceived(@NonNull final BluetoothDevice device, final int sequenceNumber,
                                                         @NonNull final Calendar calendar, @Nullable final Float glucoseConcentration, @Nullable final Integer type,
                                                         @Nullable final Integer errorType, @Nullable final Integer sampleType,
                                                         @Nullable final GlucoseMeasurementCallback.GlucoseStatus status,
                                                         final boolean isCloudMeasure) {

                }
            });
            // Context notifications carry vendor messages, which onGlsDataReceived decodes.
            setNotificationCallback(mContext).with(this::onGlsDataReceived);
            // The time write is queued before notifications are enabled. On success, the battery
            // read is scheduled 2 s later.
            writeCharacteristic(findCurrentTimeCharacteristic(), buildCurrentTimeValue())
                    .done(this::readBatteryLater).enqueue();
            // Without a record access control point, no history callbacks are registered and
            // history requests return early.
            if (mRacp != null) {
                setNotificationCallback(mRacp).with(new RecordAccessControlPointDataCallback() {

                    @Override
                    public void onNumberOfRecordsReceived(@NonNull final BluetoothDevice device, final int numberOfRecords) {
                        log(Log.DEBUG, "onNumberOfRecordsReceived: " + numberOfRecords);
                    }

                    @Override
                    public void onDataReceived(@NonNull final BluetoothDevice device, @NonNull final Data data) {
                        // A notification equal to this exact four-byte sequence ends any history
                        // read through abortHistory. Every other payload is parsed by the base
                        // RACP callback.
                        byte[] resetSignal = {0x00, 0x01, 0x01, (byte) 0x8f};
                        if (Arrays.equals(data.getValue(), resetSignal)) {
                            log(Log.DEBUG, "RACP received glucose measurement signal(00 01 01 8F), reset reading history flag");
                            GlucoseManager.this.abortHistory();
                        } else {
                            super.onDataReceived(device, data);
                        }
                    }

                    @Override
                    public void onRecordAccessOperationCompleted(@NonNull final BluetoothDevice device, final int opCode) {
                        log(Log.DEBUG, "onRecordAccessOperationCompleted: " + opCode);
                        // op code 1: report stored records
                        if (opCode == 1) {
                            // Delivers at once when the device reports the report request
                            // finished. The later delayed call then finds readingHistory false and
                            // does nothing.
                            deliverHistoryFor(device);
                        }
                    }

                    @Override
                    public void onRecordAccessOperationCompletedWithNoRecordsFound(@NonNull final BluetoothDevice device,
                                                                                   final int opCode) {
                        log(Log.DEBUG, "onRecordAccessOperationCompletedWithNoRecordsFound: " + opCode);
                    }

                    @Override
                    public void onRecordAccessOperationError(@NonNull final BluetoothDevice device, final int requestCode,
                                                             final int errorCode) {
                        log(Log.DEBUG, "onRecordAccessOperationError:" + requestCode + ", error:" + errorCode);
                    }
                });
            }
            // The 500 ms delay lets the queued time write go first; a Handler clear during that
            // window would cancel it.
            handler.postDelayed(() -> enableAllNotifications(), 500);
        }

        private void enableAllNotifications() {
            // Each characteristic is enabled only if it was found. The glucose point uses
            // indications; the other two use notifications.
            if (mBloodGlucose != null) {
                enableNotifications(mBloodGlucose).then(this::onBloodGlucoseEnabled).enqueue();
            }
            if (mRacp != null) {
                enableIndications(mRacp).then(this::onRacpEnabled).enqueue();
            }
            if (mContext != null) {
                enableNotifications(mContext).then(this::onContextEnabled).enqueue();
            }
        }

        @NonNull
        public final byte[] buildCurrentTimeValue() {

            final Calendar calendar = Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH) + 1;
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            final int hour = calendar.get(Calendar.HOUR_OF_DAY);
            final int minute = calendar.get(Calendar.MINUTE);
            final int second = calendar.get(Calendar.SECOND);

            // Returns an empty array when there is no current-time characteristic. Otherwise it
            // fills 10 bytes, with bytes 7 to 9 left at zero.
            byte[] data = new byte[mCurrentTime != null ? 10 : 0];
            if (data.length == 0) {
                return data;
            }
            // The year is little-endian in bytes 0 and 1. The month is 1-based because
            // Calendar.MONTH counts from 0, so March (2) is written as 3.
            data[0] = (byte) (year & 0xFF);
            data[1] = (byte) ((year >> 8) & 0xFF);
            data[2] = (byte) (month & 0xFF);
            data[3] = (byte) (day & 0xFF);
            data[4] = (byte) (hour & 0xFF);
            data[5] = (byte) (minute & 0xFF);
            data[6] = (byte) (second & 0xFF);
            return data;
        }

        private void onBloodGlucoseEnabled(final BluetoothDevice device) {
            log(Log.DEBUG, "enableNotifications onRequestFinished: " +
                    (GlucoseManager.this.mBloodGlucose != null ?
                            GlucoseManager.this.mBloodGlucose.getUuid().toString() : ""));
        }

        private void onRacpEnabled(final BluetoothDevice device) {
            log(Log.DEBUG, "enableNotifications onRequestFinished: " +
                    (mRacp != null ?
                            mRacp.getUuid().toString() : ""));
        }

        private void onContextEnabled(final BluetoothDevice device) {
            log(Log.DEBUG, "enableNotifications onRequestFinished: " +
                    (mContext != null ?
                            mContext.getUuid().toString() : ""));
        }

        private void readBatteryLater(final BluetoothDevice device) {
            // Battery is read 2 s after the clock write completes, through the shared Handler.
            handler.postDelayed(GlucoseManager.this::readBatteryLevelCharacteristic, 2000);
        }

        private void onGlsDataReceived(@NonNull final BluetoothDevice device, @NonNull final Data data) {
            final byte[] response = data.getValue();
            if (response == null) {
                return;
            }
            // The first byte is the message key. Both checks below are independent, so a 4-byte
            // message starting with 0x0e fires both callbacks.
            final int key = data.getIntValue(Data.FORMAT_UINT8, 0);
            // A 4-byte message is read as a 16-bit mode at offset 1 and a result byte at offset 3.
            if (4 == response.length && getCallbacks() != null) {
                final int mode = data.getIntValue(Data.FORMAT_UINT16, 1);
                final int result = data.getIntValue(Data.FORMAT_UINT8, 3);
                getCallbacks().onModeChange(mode, result);
            }
            // For this key, the 16-bit value at offset 1 is 0x07ff for blood-sample detection; any
            // other value is passed on as an error code.
            if (key == 0x0e) {
                final int result = data.getIntValue(Data.FORMAT_UINT16, 1);
                if (result == 0x07ff) {
                    log(Log.DEBUG, "onDataReceived: blood took");
                    if (getCallbacks() != null) {
                        getCallbacks().onBloodTook();
                    }
                } else {
                    log(Log.DEBUG, "onDataReceived: error" + result);
                    if (getCallbacks() != null) {
                        getCallbacks().onGlucoseErrorRead(device, result);
                    }
                }
            }
        }

        @Nullable
        public final BluetoothGattCharacteristic findCurrentTimeCharacteristic() {
            if (mCurrentTime != null) {
                return mCurrentTime;
            }
            return null;
        }
    }

    /**
     * Does nothing when the device has no record access control point.
     */
    public void deleteAllRecords() {
        if (mRacp == null) {
            return;
        }
        writeCharacteristic(mRacp, RecordAccessControlPointData.deleteAllStoredRecords())
                .enqueue();
    }

    private void resendRacpOnError() {
        sendRacpCommand();
    }

    private void resendRacp() {
        sendRacpCommand();
    }

    /**
     * Reports failure only if no reading has arrived, since the first reading sets abortRequested.
     */
    private void onHistoryTimeout() {
        if (!abortRequested && getCallbacks() != null) {
            readingHistory = false;
            getCallbacks().onReadHistoryFail();
        }
    }

    private void onRacpSent(final BluetoothDevice device) {
        // Every successful write schedules another send 20 ms later. Sends repeat until a reading
        // arrives or the eighth attempt is reached.
        handler.postDelayed(() -> resendRacp(), 20);
    }

    /**
     * A failed write is retried the same way as a successful one; both count toward the 8-attempt
     * cap.
     */
    private void onRacpSendFailed(final BluetoothDevice device, final int status) {
        log(Log.ERROR, "sendRacpCommand fail, attempt: " + racpAttempts + " error:" + status);
        handler.postDelayed(() -> resendRacpOnError(), 20);
    }

    public final void sendRacpCommand() {
        // Example: on the ninth call racpAttempts is already 8, so nothing is written and, if no
        // reading arrived, a 3 s failure timeout is posted instead.
        if (!abortRequested && racpAttempts < 8) {
            log(Log.DEBUG, "sendRacpCommand attempt: " + (++racpAttempts));
            writeCharacteristic(mRacp, RecordAccessControlPointData.reportAllStoredRecords())
                    .done(this::onRacpSent)
                    .fail(this::onRacpSendFailed)
                    .enqueue();
            return;
        }
        if (!abortRequested) {
            handler.postDelayed(() -> onHistoryTimeout(), 3000); // report failure if no response arrives
        }
    }

    /**
     * Reads all the records stored on the device. When data are obtained a callback
     * {@link GlucoseManagerCallbacks#onHistoryGlucoseMeasurementsRead(BluetoothDevice, List)} is called.
     */
    public void getAllRecords(final boolean skipFirstRecord) {
        if (mRacp == null) {
            log(Log.ERROR, "mRecordAccessControlPointCharacteristic is null");
            return;
        }
        // Resets all history state before the first request, so a read started after an abort can
        // retry again.
        this.skipFirstRecord = skipFirstRecord;
        records.clear();
        abortRequested = false;
        racpAttempts = 0;
        readingHistory = true;
        sendRacpCommand();
    }

    public void getSpecificRecord(final Date date, boolean isAfter) {
        if (mRacp == null) {
            return;
        }
        // Unlike getAllRecords, this does not reset abortRequested or racpAttempts. It also sends
        // once, without retries.
        this.records.clear();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DATE);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        // The seven operands are the low and high year bytes, the 1-based month, day, hour, minute
        // and a trailing zero for seconds.
        int[] operands = new int[]{
                ((year) & 0xff),
                ((year >> 8) & 0xff),
                (month & 0xff),
                (day & 0xff),
                (hour & 0xff),
                (minute & 0xff),
                0};
        // op code 1: report stored records; operator 3: greater than or equal, 2: less than or equal
        writeCharacteristic(mRacp, buildRacpRequest(
                1,
                isAfter ? 3 : 2, operands))
                .done((device) -> onSpecificRecordWritten(device))
                .enqueue();
    }

    /**
     * Can be reached from the RACP completion and from the delayed call after the last reading.
     * Whichever comes first delivers and clears readingHistory, which turns the other into a
     * no-op.
     */
    public final void deliverHistoryFor(final BluetoothDevice device) {
        if (readingHistory) {
            // With no records, nothing is delivered and readingHistory stays true, so a later
            // reading can still trigger delivery.
            if (records != null && !records.isEmpty()) {
                if (skipFirstRecord) {
                    records.remove(0);
                }
                if (getCallbacks() != null) {
                    getCallbacks().onHistoryGlucoseMeasurementsRead(device, new ArrayList<>(records));
                }
                readingHistory = false;
            }
        }
    }

    private void onSpecificRecordWritten(final BluetoothDevice device) {
        // readingHistory is set only after the write succeeds. The 3 s failure is cancelled only
        // when a reading arrives and clears the Handler.
        readingHistory = true;
        handler.postDelayed(() -> failHistoryRead(), 3000); // Timeout if no response.
    }

    /**
     * Reports failure whenever it runs, whatever readingHistory is at that time.
     */
    private void failHistoryRead() {
        if (getCallbacks() != null) {
            readingHistory = false;
            getCallbacks().onReadHistoryFail();
        }
    }

    public final void abortHistory() {
        readingHistory = false;
        abortRequested = true;
        racpAttempts = 0;
        // Cancels every post on the shared Handler, including delayed delivery, retries, timeouts,
        // and any pending notification enable or battery read.
        handler.removeCallbacksAndMessages(null);
    }

    public final Data buildRacpRequest(final int opCode, final int operator, final int... params) {
        // filter type 2
        return buildRacpData(opCode, operator, 2, params);
    }

    public final Data buildRacpData(final int opCode, final int operator, final int filterType, final int... operand) {
        // One byte each for the op code and operator, one for the filter type when there are
        // operands, then one byte per operand. For example, getSpecificRecord's 7 operands give 2
        // + 1 + 7 = 10 bytes.
        final int length = 2 + (operand.length > 0 ? 1 : 0) + operand.length; // 1 byte for opCode, 1 for operator, possible 1 byte for filter type, + number of parameters
        final MutableData data = new MutableData(new byte[length]);
        data.setValue(opCode, Data.FORMAT_UINT8, 0);
        data.setValue(operator, Data.FORMAT_UINT8, 1);
        if (operand.length > 0) {
            data.setValue(filterType, Data.FORMAT_UINT8, 2);
            int position = 3;
            for (final int o : operand) {
                // Each operand is written as one unsigned byte, so callers must pass values
                // already reduced to 0–255.
                data.setValue(o, Data.FORMAT_UINT8, position);
                position++;
            }
        }
        return data;
    }

    public void setGlsMeasureType(int type) {
        if (mGlsTx != null) {
            // Payload is two zero bytes followed by the low 8 bits of type (300 becomes 44). It
            // uses the characteristic's own write type and does nothing if the vendor
            // characteristic is missing.
            writeCharacteristic(mGlsTx, new byte[]{0x0, 0x0, (byte) type}, mGlsTx.getWriteType())
                    .done(device -> onGlsMeasureTypeSet(type, device))
                    .fail((device, status) -> onGlsMeasureTypeFailed(type, device, status))
                    .enqueue();
        }
    }

    public void setMeasureType(int type) {
        if (mSpTx != null) {
            // Same payload layout as setGlsMeasureType, sent to the other vendor characteristic
            // instead.
            writeCharacteristic(mSpTx, new byte[]{0x0, 0x0, (byte) type}, mSpTx.getWriteType())
                    .done(device -> onMeasureTypeSet(type, device))
                    .fail((device, status) -> onMeasureTypeFailed(type, device, status))
                    .enqueue();
        }
    }

    private void onGlsMeasureTypeSet(int type, BluetoothDevice device) {
        log(Log.DEBUG, "setGlsMeasureType success type:" + type);
    }

    private void onGlsMeasureTypeFailed(int type, BluetoothDevice device, int status) {
        log(Log.DEBUG, "setGlsMeasureType fail type:" + type + " error:" + status);
    }

    private void onMeasureTypeSet(int type, BluetoothDevice device) {
        log(Log.DEBUG, "setMeasureType success type:" + type);
    }

    private void onMeasureTypeFailed(int type, BluetoothDevice device, int status) {
        log(Log.DEBUG, "setMeasureType fail type:" + type + " error:" + status);
    }

    public void setMode(@GlucoseData.MeasureMode int mode) {
        // Same three-byte layout as the measure-type writes. This write has no success or failure
        // handlers.
        byte[] data = {0x0, 0x0, (byte) mode};
        log(Log.DEBUG, "setMode : " + Arrays.toString(data));

        if (mSpTx == null) {
            log(Log.ERROR, "setMode mSpTx is null");
            return;
        }
        writeCharacteristic(mSpTx, data, mSpTx.getWriteType()).enqueue();
    }
}
