/*
 * Lets the user enter a glucose reading, set its measuring time and pick one of ten measurement
 * points, then confirm and save it through BgCalibrationViewModel; the screen closes once the save
 * succeeds. A Bluetooth glucose meter can fill in the reading through onBgGlucoseStateReceived. A
 * 4G meter's bind state is loaded into bound, sn and deviceType, and bindLauncher opens the scan
 * and unbind screens that change it. onResume and the three permission callbacks pass through
 * AspectJ aspects: each builds a join point and reaches its body only through a closure or an
 * around method, and the body calls the superclass version through a private superOn helper. A
 * permission failure shows at most one settings dialog at a time, tracked in permissionFailDialog.
 * A permission success starts the meter service only when Bluetooth and GPS are both on.
 */
package com.norvefen.cgm.view.normal.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.bluetooth.le.device.gls.GlucoseData;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.remote.response.glucosemeter.GlucoseMeterBindInfoResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityBgCalibrationBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.calibration.HistoryCalibration;
import com.norvefen.cgm.view.normal.dialog.event.BgEventTimeDialog;
import com.norvefen.cgm.view.normal.home.glucosemeter.BindGlucoseMeterDialog;
import com.norvefen.cgm.view.normal.home.glucosemeter.ScanGlucoseMeterQr;
import com.norvefen.cgm.view.normal.home.glucosemeter.UnbindGlucoseMeter;
import com.norvefen.cgm.vm.BgCalibrationViewModel;
import com.norvefen.cgm.vm.BgGlucoseViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * requestPermission, permissiontool, showMessage, dismissProgressDialog and the receiver
 * registrations used below are inherited, not declared here.
 */
public class BgCalibrationActivity extends ToolbarActivity {

    // AspectJ join point static parts of the advised methods
    public static JoinPoint.StaticPart resumeStaticPart = null;
    public static JoinPoint.StaticPart permissionSuccessStaticPart = null;
    public static JoinPoint.StaticPart permissionFailStaticPart = null;
    public static JoinPoint.StaticPart permissionFailForeverStaticPart = null;

    /**
     * Assigned in initView; every view read and write in this class goes through it.
     */
    public ActivityBgCalibrationBinding binding;
    /**
     * Code of the chosen measurement point, from 1 to 10. Only the select*Point methods write it,
     * and it is sent with the saved reading. It stays 0 until one of them runs.
     */
    public int measurePointCode;
    /**
     * Measuring date and time set through the time dialog; initView starts it at the current
     * moment.
     */
    public Calendar calendar;
    public BgGlucoseViewModel glucoseViewModel;
    public BgCalibrationViewModel calibrationViewModel;
    /**
     * True while a 4G meter is bound. It decides whether a click on the 4G row opens the unbind
     * screen or the scan flow.
     */
    public boolean bound;
    /**
     * Serial and model of the bound 4G meter, filled from the bind-info response or the bind
     * screen's result and passed to the unbind screen. Both are set to null when a bind result
     * reports no binding.
     */
    public String sn;
    public String deviceType;
    public String logTag = BgCalibrationActivity.class.getSimpleName();
    /**
     * Failure dialog currently created by this activity, or null. While it is set, runResumeAdvice
     * makes no permission request and no second failure dialog is created.
     */
    public CommonDialog permissionFailDialog;
    /**
     * Launcher for the scan and unbind screens, registered in onCreate and unregistered in
     * onDestroy; its result updates the bind state.
     */
    public ActivityResultLauncher<Intent> bindLauncher;
    /**
     * Extras of the last CONNECTED meter state as text, sent with each saved reading. It stays
     * empty until a connection arrives.
     */
    public String extrasText = "";

    static {
        // Runs once when the class loads, so the static parts exist before onResume or a
        // permission callback builds a join point from them.
        initJoinPointStaticParts();
    }

    /**
     * Makes one method-execution static part per advised method, each recording the method name,
     * declaring type, any parameter type and name, and the void return.
     */
    public static void initJoinPointStaticParts() {
        Factory factory = new Factory("BgCalibrationActivity.java", BgCalibrationActivity.class);
        resumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.BgCalibrationActivity", "", "",
                "", "void"), 100);
        permissionSuccessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                "com.norvefen.cgm.view.normal.home.BgCalibrationActivity", "", "", "", "void"), 195);
        permissionFailStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                "com.norvefen.cgm.view.normal.home.BgCalibrationActivity", "java.lang.String", "strPermission", "",
                "void"), 206);
        permissionFailForeverStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                "com.norvefen.cgm.view.normal.home.BgCalibrationActivity", "java.lang.String", "strPermission", "",
                "void"), 265);
    }

    @Override
    public int getTitleId() {
        return R.string.bg_calibration;
    }

    @Override
    public void initView() {
        // Inflates the layout, keeps the binding and attaches the root in one step.
        setContentView((binding = ActivityBgCalibrationBinding.inflate(getLayoutInflater())).getRoot());
        calendar = Calendar.getInstance();
        // The HH:mm text shown here is read back by selectMeasurePointByTime, so this format must
        // stay parseable by the same pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        binding.textviewTime.setText(sdf.format(calendar.getTime()));
        initOnclick();
        // Sets the default point from the time just shown: for example, 07:15 falls in 04:30–08:29
        // and selects the Limosis point (code 3).
        selectMeasurePointByTime();
    }

    /**
     * Gets both view models scoped to this activity and subscribes to their results. onCreate
     * calls it before anything else that touches glucoseViewModel or calibrationViewModel.
     */
    public final void initViewModel() {
        glucoseViewModel = new ViewModelProvider(this).get(BgGlucoseViewModel.class);
        // Each bind-info answer updates the 4G row. On success with a detail, the serial and model
        // are stored. On failure, the old values are kept but the row shows as unbound.
        glucoseViewModel.getBindInfo().observe(this, ret -> {
            boolean success = ret.success;
            if (success) {
                GlucoseMeterBindInfoResponse.BindRelationDetail detail = ret.data;
                if (detail != null) {
                    sn = detail.DeviceSn;
                    deviceType = detail.DeviceModel;
                }
            }
            updateBindState(success);
            if (!TextUtils.isEmpty(ret.msg)) {
                showMessage(ret.msg);
            }
            // The progress dialog is dismissed and the BLE receiver registered once the bind
            // answer arrives, whether or not it succeeded.
            dismissProgressDialog();
            registerBleStateReceiver();
        });
        calibrationViewModel = new ViewModelProvider(this).get(BgCalibrationViewModel.class);
        // A failed calibration result shows the calibration tip; a successful one hides it.
        calibrationViewModel.getCalibrationResult().observe(this, data -> {
            boolean success = data.success;
            binding.textviewCalibrationTip.setVisibility(success ? View.GONE : View.VISIBLE);
        });
        // A successful save closes the screen. Otherwise the server message is shown, falling back
        // to the save-fail text because success is false in this branch.
        calibrationViewModel.getSaveResult().observe(this, ret -> {
            if (ret.success) {
                finish();
            } else {
                showMessage(!TextUtils.isEmpty(ret.msg) ? ret.msg : getString(ret.success ? R.string.save_success : R.string.save_fail));
            }
        });
        // Asks at startup whether calibration input is allowed; onTransmitterStateReceived repeats
        // the request on some transmitter states.
        calibrationViewModel.getAllowInputCalibration();
    }

    /**
     * Wires the time picker, the input filter on the glucose field, the ten point buttons, save,
     * and the 4G meter row.
     */
    public final void initOnclick() {
        // The picker opens at the stored calendar time. Its callback writes the picked moment back
        // into calendar and refreshes both labels.
        binding.textviewTime.setOnClickListener(v -> BgEventTimeDialog.show(getSupportFragmentManager(), getString(R.string.measuring_time), calendar.getTime()).setCallBack((year, monthOfYear, dayOfMonth, hourOfDay, minute) -> {
            SimpleDateFormat sdf7 = new SimpleDateFormat("yyyy年MM月dd日");
            // The dialog's month is treated as 1-based while Calendar months are 0-based, so a
            // picked 3 for March is stored as 2.
            calendar.set(year, monthOfYear - 1, dayOfMonth, hourOfDay, minute);
            // A date that is today shows the today label; any other date is shown in the
            // year-month-day pattern.
            binding.textviewDate.setText(DateUtil.isToday(calendar.getTime()) ? getString(R.string.today_3) : sdf7.format(calendar.getTime()));
            binding.textviewTime.setText(DateUtil.formatTime(hourOfDay, minute));
            // Picks the point again from the new time, overriding any manual choice.
            selectMeasurePointByTime();
        }));
        // Numeric keyboard with a decimal point. The watcher below further limits the text to two
        // digits without a point and to one decimal with one.
        binding.editextBg.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.editextBg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when the change makes the text longer by at least one character. The
                // setText calls below that shorten the text re-enter this method and stop at this
                // check.
                if (count - before >= 1) {
                    // Takes the characters from start + before to start + count. If the emoji
                    // pattern matches any of them, they are deleted from the text in place.
                    String subString = s.subSequence(start + before, start + count).toString();
                    if (containsEmoji(subString)) {
                        ((SpannableStringBuilder) s).delete(start + before, start + count);
                        return;
                    }
                    if (s.toString().contains(".")) {
                        // Keeps at most one digit after the point: for 5.67 the length 4 minus 1
                        // minus index 1 gives 2, so the text becomes 5.6 with the cursor at the
                        // end. The later checks then see the shortened s.
                        if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 2);
                            binding.editextBg.setText(s);
                            binding.editextBg.setSelection(s.length());
                        }
                    }
                    // A lone point becomes 0. with the cursor after it. This setText makes the
                    // text longer, so the watcher runs again on 0. and leaves it unchanged.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        binding.editextBg.setText(s);
                        binding.editextBg.setSelection(2);
                    }
                    // A leading zero may only be followed by a point: 05 is cut back to 0, while
                    // 0.5 passes.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            binding.editextBg.setText(s.subSequence(0, 1));
                            binding.editextBg.setSelection(1);
                            return;
                        }
                    }
                    // Without a point only two digits are kept, so 123 becomes 12; with a point
                    // the integer part is not limited here.
                    if (s.toString().trim().length() > 2 && !s.toString().contains(".")) {
                        binding.editextBg.setText(s.subSequence(0, 2));
                        binding.editextBg.setSelection(2);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            // Matches code points U+1F000 to U+1FBFF, symbols from U+2100 to U+32FF, a character
            // from 0 to U+007F followed by a combining mark for symbols, and Latin-1 characters
            // from U+0080 to U+00FF. Digits and the point match none of these. The pattern is
            // compiled again on every call.
            public final boolean containsEmoji(String source) {
                String emotion = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u32FF]|[0-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]";
                Pattern pattern = Pattern.compile(emotion);
                return pattern.matcher(source).find();
            }
        });
        // A tapped point holds until the time is changed again, which picks the point by time.
        binding.layoutMeasurePoint.textviewLimosis.setOnClickListener(v -> selectLimosisPoint());
        binding.layoutMeasurePoint.textviewBreakfast.setOnClickListener(v -> selectBreakfastPoint());
        binding.layoutMeasurePoint.textviewLunchBefor.setOnClickListener(v -> selectLunchBeforePoint());
        binding.layoutMeasurePoint.textviewLunchAfter.setOnClickListener(v -> selectLunchAfterPoint());
        binding.layoutMeasurePoint.textviewBeforeDinner.setOnClickListener(v -> selectBeforeDinnerPoint());
        binding.layoutMeasurePoint.textviewAfterDinner.setOnClickListener(v -> selectAfterDinnerPoint());
        binding.layoutMeasurePoint.textviewBeforeSleep.setOnClickListener(v -> selectBeforeSleepPoint());
        binding.layoutMeasurePoint.textviewZero.setOnClickListener(v -> selectZeroPoint());
        binding.layoutMeasurePoint.textviewThree.setOnClickListener(v -> selectThreePoint());
        binding.layoutMeasurePoint.textviewRandom.setOnClickListener(v -> selectRandomPoint());
        // Checks the typed value before asking for confirmation. Empty text only shows a message.
        // Otherwise the value must lie between 1.7 and 27.8 inclusive: 1.7 and 27.8 pass, while
        // 1.6 or 27.9 show the range message.
        binding.textviewSave.setOnClickListener(view -> {
            Logger.i(logTag, "save");
            if (TextUtils.isEmpty(binding.editextBg.getText().toString().trim())) {
                showMessage("血糖值输入为空");
            }else {
                float calibrateReference = Float.parseFloat(binding.editextBg.getText().toString().trim());
                if (!(calibrateReference < 1.7F) && !(calibrateReference > 27.8F)) {
                    showCalibrationConfirm(calibrateReference);
                } else {
                    showMessage("请输入1.7~27.8之间数值进行校准");
                }
            }
        });
        // When bound, the row opens the unbind screen with the stored serial and model. When
        // unbound, it shows the bind dialog, whose BindClickListener later starts the QR scan
        // screen. Both paths go through bindLauncher, so their result reaches
        // registerActivityResultLauncher.
        binding.layoutGlucoseMeter.constraintlayout4g.setOnClickListener(v -> {
            Intent intent = new Intent(this, bound ? UnbindGlucoseMeter.class : ScanGlucoseMeterQr.class);
            if (bound) {
                TrackingUtil.onEvent(this, "绑定4G血压计_解除绑定");
                intent.putExtra("sn", sn);
                intent.putExtra("type", deviceType);
                bindLauncher.launch(intent);
            } else {
                TrackingUtil.onEvent(this, "绑定4G血压计_扫一扫");
                BindGlucoseMeterDialog.show(getSupportFragmentManager(), new BindClickListener(this, intent));
            }
        });
    }
    /**
     * Shows the confirm dialog for the value. Confirming saves the login id, the selected point
     * code, the moment of confirming, the value, a true flag, the meter extras text and 0.
     * Cancelling does nothing.
     */
    public final void showCalibrationConfirm(float calibrateReference) {
        DialogUtil.showConfirmCalibrationDialog(this, new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                Logger.i(logTag, "calibrateReference:" + calibrateReference);
                calibrationViewModel.saveBgGlucose(PreferenceSource.getLoginId(), measurePointCode, new Date(), calibrateReference, true, extrasText, 0);
            }

            @Override
            public void doCancel() {

            }
        },calibrateReference);
    }

    /**
     * Stores the flag and switches the 4G row between its bound and unbound look; called from the
     * bind-info observer and from the bind screen result.
     */
    public final void updateBindState(boolean bound) {
        this.bound = bound;
        if (bound) {
            show4gBound();
        } else {
            show4gUnbound();
        }
    }

    public final void show4gUnbound() {
        binding.layoutGlucoseMeter.imageview4gState.setImageResource(R.drawable.ic_wifi_unbind);
        binding.layoutGlucoseMeter.textview4gState.setText(R.string.bind_to_auto_upload);
    }

    public final void show4gBound() {
        binding.layoutGlucoseMeter.imageview4gState.setImageResource(R.drawable.ic_wifi_bind);
        binding.layoutGlucoseMeter.textview4gState.setText(R.string.auto_upload);
    }

    /**
     * Shows the Bluetooth meter as connected or disconnected; driven by onBgGlucoseStateReceived.
     */
    public final void updateBleState(boolean connect) {
        if (connect) {
            binding.layoutGlucoseMeter.imageviewBleState.setImageResource(R.drawable.ic_ble_connect_2);
            binding.layoutGlucoseMeter.textviewBleState.setText(R.string.ble_connect);
        } else {
            binding.layoutGlucoseMeter.imageviewBleState.setImageResource(R.drawable.ic_ble_disconnect);
            binding.layoutGlucoseMeter.textviewBleState.setText(R.string.ble_glucose_meter_disconnect);
        }
    }

    /**
     * Maps the shown HH:mm time to a point with strict after/before bounds, so each range runs
     * from the minute after its lower bound to the minute before its upper bound. The ranges are:
     * 04:30–08:29 Limosis (3), 08:30–10:59 breakfast (4), 11:00–12:29 lunch-before (5),
     * 12:30–15:59 lunch-after (6), 16:00–18:29 before-dinner (7), 18:30–21:29 after-dinner (8),
     * 21:30–23:29 before-sleep (9), 02:30–04:29 three (2). Everything else, 23:30–02:29, selects
     * zero (1).
     */
    public final void selectMeasurePointByTime() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            // Both sides are parsed with the same pattern onto the same base date, so only hour
            // and minute are compared; the date in calendar plays no part.
            Date current = sdf.parse(binding.textviewTime.getText().toString());
            if (current.after(sdf.parse("4:29")) && current.before(sdf.parse("8:30"))) {//清晨
                selectLimosisPoint();
            } else if (current.after(sdf.parse("8:29")) && current.before(sdf.parse("11:00"))) {//早餐后
                selectBreakfastPoint();
            } else if (current.after(sdf.parse("10:59")) && current.before(sdf.parse("12:30"))) {//午餐前
                selectLunchBeforePoint();
            } else if (current.after(sdf.parse("12:29")) && current.before(sdf.parse("16:00"))) {//午餐后
                selectLunchAfterPoint();
            } else if (current.after(sdf.parse("15:59")) && current.before(sdf.parse("18:30"))) {//晚餐前
                selectBeforeDinnerPoint();
            } else if (current.after(sdf.parse("18:29")) && current.before(sdf.parse("21:30"))) {//晚餐后
                selectAfterDinnerPoint();
            } else if (current.after(sdf.parse("21:29")) && current.before(sdf.parse("23:30"))) {//睡前
                selectBeforeSleepPoint();
            } else if (current.after(sdf.parse("2:29")) && current.before(sdf.parse("4:30"))) {//凌晨
                selectThreePoint();
            } else {
                selectZeroPoint();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }



    /**
     * Each select method marks exactly one of the ten point views as selected, clears the other
     * nine and stores that point's code. Keep the ten views and their codes in step when changing
     * any of them.
     */
    public final void selectLimosisPoint() {
        binding.layoutMeasurePoint.textviewLimosis.setSelected(true);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
        measurePointCode = 3;
    }

    public final void selectBreakfastPoint() {
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(true);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
        measurePointCode = 4;
    }

    public final void selectLunchBeforePoint() {
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(true);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
        measurePointCode = 5;
    }


    public final void selectLunchAfterPoint() {
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(true);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
        measurePointCode = 6;
    }

    public final void selectBeforeDinnerPoint() {
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(true);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
        measurePointCode = 7;
    }

    public final void selectAfterDinnerPoint() {
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(true);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
        measurePointCode = 8;
    }

    public final void selectBeforeSleepPoint() {
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(true);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
        measurePointCode = 9;
    }

    /**
     * Zero point, code 1, is also what selectMeasurePointByTime falls back to.
     */
    public final void selectZeroPoint() {
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(true);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
        measurePointCode = 1;
    }

    /**
     * Three point, code 2, is chosen by time for 02:30–04:29.
     */
    public final void selectThreePoint() {
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(true);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
        measurePointCode = 2;
    }

    /**
     * Random point, code 10, can be reached only by tapping its view.
     */
    public final void selectRandomPoint() {
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(true);
        measurePointCode = 10;
    }


    /**
     * Sets up the view models, the event and BLE receivers and the result launcher. The launcher
     * must be registered here because AndroidX allows registerForActivityResult only before the
     * activity is started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
        initViewModel();
        registerEventReceiver();
        registerBleStateReceiver();
        registerActivityResultLauncher();
    }

    public final void registerActivityResultLauncher() {
        // A RESULT_OK from the scan or unbind screen carries a bind flag. If it is true, the
        // returned serial and model are kept. If it is false, or the data is missing, both are
        // cleared and the row shows as unbound. Other result codes change nothing.
        bindLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                boolean bindResult = intent != null && intent.getBooleanExtra("bind",false);
                sn = bindResult ? intent.getStringExtra("sn") : null;
                deviceType = bindResult ? intent.getStringExtra("type") : null;
                updateBindState(bindResult);
            }
        });
    }

    /**
     * Closes the failure dialog, stops the meter service and unregisters the launcher registered
     * in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        closePermissionRequestDialog();
        calibrationViewModel.stopService(this);
        unregisterBindLauncher();
    }

    public final void unregisterBindLauncher() {
        bindLauncher.unregister();
    }

    /**
     * Any menu item, whatever its id, logs a tracking event and opens the calibration history,
     * then the base class handles the item too.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        TrackingUtil.onEvent(this, "院端指血校准页_血糖校准");
        HistoryCalibration.start(this);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_calibration;
    }


    /**
     * Passes AroundResumeClosure to the system-click aspect; that closure calls aroundResume,
     * which passes ResumeAdviceClosure to the single-click aspect. The resume work in
     * runResumeAdvice runs only if both aspects run their closures.
     */
    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundSystemClick(new AroundResumeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect chain raises as it is, even though onResume declares no
            // checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The resume work: the superclass onResume first, as Android requires. Then a permission
     * request unless a failure dialog is held. Then a new query for the 4G bind state.
     */
    public static final void runResumeAdvice(BgCalibrationActivity activity, JoinPoint joinPoint) {
        activity.superOnResume();
        if(activity.permissionFailDialog == null){
            activity.requestPermission();
        }
        activity.glucoseViewModel.getBindState();
    }

    public static final void aroundResume(BgCalibrationActivity activity, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, joinPoint};
        aspect.aroundSingleClick(new ResumeAdviceClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Dismisses and forgets the failure dialog. If dismiss throws, the error is logged and the
     * field keeps the dialog.
     */
    public final void closePermissionRequestDialog() {
        try {
            if (permissionFailDialog != null) {
                permissionFailDialog.dismiss();
                permissionFailDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(logTag, "closePermissionRequestDialog ", e);
        }
    }

    /**
     * Each permission callback builds its join point and calls its around method directly with the
     * PermissionTipUtil aspect, passing the same join point as the proceeding one.
     */
    @Override
    public void onPermissionRequestFail(String strPermission) {
        JoinPoint joinPoint = Factory.makeJP(permissionFailStaticPart, this, this, strPermission);
        aroundPermissionRequestFail(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Failure body: the superclass handling first, then the settings dialog that matches the
     * permission.
     */
    public static final void onPermissionRequestFailBody(BgCalibrationActivity activity, String strPermission, JoinPoint joinPoint) {
        activity.superOnPermissionRequestFail(strPermission);
        activity.handlePermissionFail(strPermission);
    }

    /**
     * Clears the tip util's show flag and dismisses its dialog before running the failure body.
     */
    public static final void aroundPermissionRequestFail(BgCalibrationActivity activity, String strPermission, JoinPoint joinPoint,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onPermissionRequestFailBody(activity, strPermission, proceedingJoinPoint);
        } catch (Throwable ignored) {}
    }

    @Override
    public void onPermissionRequestSuccess() {
        JoinPoint joinPoint = Factory.makeJP(permissionSuccessStaticPart, this, this);
        aroundPermissionRequestSuccess(this, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Success body: closes any failure dialog. The meter service starts only if Bluetooth and GPS
     * are both enabled; otherwise none is started here.
     */
    public static final void onPermissionRequestSuccessBody(BgCalibrationActivity activity, JoinPoint joinPoint) {
        activity.superOnPermissionRequestSuccess();
        activity.closePermissionRequestDialog();
        if (activity.permissiontool.isBleEnable() && activity.permissiontool.isGpsEnable()) {
            activity.calibrationViewModel.startService(activity);
        }
    }

    /**
     * Prepares the tip util the same way as the failure paths, then runs the success body.
     */
    public static final void aroundPermissionRequestSuccess(BgCalibrationActivity activity, JoinPoint joinPoint,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onPermissionRequestSuccessBody(activity, proceedingJoinPoint);
        } catch (Throwable ignored) {}
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint joinPoint = Factory.makeJP(permissionFailForeverStaticPart, this, this, strPermission);
        aroundPermissionRequestFailForever(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * A permanent denial shows the same dialogs as a single denial.
     */
    public static final void onPermissionRequestFailForeverBody(BgCalibrationActivity activity, String strPermission, JoinPoint joinPoint) {
        activity.superOnPermissionRequestFailForever(strPermission);
        activity.handlePermissionFail(strPermission);
    }

    public static final void aroundPermissionRequestFailForever(BgCalibrationActivity activity, String strPermission, JoinPoint joinPoint,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onPermissionRequestFailForeverBody(activity, strPermission, proceedingJoinPoint);
        } catch (Throwable ignored) {}
    }

    /**
     * The two location permissions lead to the location dialog and the three Bluetooth ones to the
     * Bluetooth dialog; any other permission is ignored. Both dialogs share permissionFailDialog,
     * so while one is held the other is not created.
     */
    public final void handlePermissionFail(String strPermission) {
        switch (strPermission) {
            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.ACCESS_FINE_LOCATION": {
                showLocationPermissionDialog();
                break;
            }
            case "android.permission.BLUETOOTH":
            case "android.permission.BLUETOOTH_SCAN":
            case "android.permission.BLUETOOTH_CONNECT": {
                showBlePermissionDialog();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 打开app详情页
     */
    public final void openAppDetailsSettings(int requestCode) {
        // Opens the system details page for this app's own package; both failure dialogs pass
        // request code 1.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        android.net.Uri uri = android.net.Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * DISCONNECTED and CONNECTED switch the meter icon. CONNECTED also stores the extras as text,
     * which is the string null when there are none. NEW_DATA writes a non-null reading into the
     * input; that runs the watcher, so when the field gets longer a value printed as 6.25 ends up
     * as 6.2. ERROR shows a generic message, and other states are ignored.
     */
    @Override
    public void onBgGlucoseStateReceived(@NonNull BgGlucoseState bgGlucoseState) {
        super.onBgGlucoseStateReceived(bgGlucoseState);
        if(bgGlucoseState.isStateOf(BgGlucoseState.DISCONNECTED)){
            updateBleState(false);
        }else if (bgGlucoseState.isStateOf(BgGlucoseState.CONNECTED)){
            updateBleState(true);
            extrasText = String.valueOf(bgGlucoseState.extras);
        }else if (bgGlucoseState.isStateOf(BgGlucoseState.NEW_DATA)){
            GlucoseData glucoseData = (GlucoseData) bgGlucoseState.extras;
            if(glucoseData != null){
                binding.editextBg.setText(String.valueOf(glucoseData.value));
            }
        }else if (bgGlucoseState.isStateOf(BgGlucoseState.ERROR)){
            showMessage("未知错误");
        }
    }

    /**
     * Asks again whether calibration input is allowed after a transmitter disconnect, the end of a
     * data pull, or a new data push.
     */
    @Override
    public void onTransmitterStateReceived(@NonNull TransmitterState state) {
        super.onTransmitterStateReceived(state);
        if (state.newState == TransmitterState.DISCONNECTED || state.newState == TransmitterState.PULLING_DATA_END || state.newState == TransmitterState.NEW_DATA_PUSH) {
            calibrationViewModel.getAllowInputCalibration();
        }
    }

    /**
     * Bluetooth turning on repeats the permission request.
     */
    @Override
    public void onBleOn() {
        super.onBleOn();
        requestPermission();
    }

    /**
     * Bluetooth turning off stops the meter service.
     */
    @Override
    public void onBleOff() {
        super.onBleOff();
        calibrationViewModel.stopService(this);
    }
    /**
     * Makes the toolbar transparent after the base setup.
     */
    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.transparent));
    }

    /**
     * Creates the location failure dialog only if no failure dialog is held. Its message differs
     * from Android 10 (Q) on, and confirming opens the app details settings.
     */
    public final void showLocationPermissionDialog() {
        if (permissionFailDialog == null) {
            permissionFailDialog = CommonDialog.showDialog(getString(R.string.location_permission_fail_title), getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? R.string.location_permission_fail_message_q : R.string.location_permission_fail_message), null, "取消", "打开", "", new CommonDialog.OnBtnClickListener() {
                @Override
                public void doConfirm() {
                    openAppDetailsSettings(1);
                }

                @Override
                public void doCancel() {
                }
            });
        }
    }

    /**
     * 申请蓝牙权限失败的操作，弹出对话框
     */
    public final void showBlePermissionDialog() {
        // Creates the Bluetooth failure dialog only if no failure dialog is held; confirming opens
        // the app details settings.
        if (permissionFailDialog == null) {
            permissionFailDialog = CommonDialog.showDialog(getString(R.string.ble_permission_fail_title),
                    getString(R.string.ble_permission_fail_message), null, "取消", "打开", "", new CommonDialog.OnBtnClickListener() {
                        @Override
                        public void doConfirm() {
                            openAppDetailsSettings(1);
                        }

                        @Override
                        public void doCancel() {
                        }
                    });
        }
    }

    /**
     * Below Android 12 (S) the location permission set is requested; from Android 12 on, the
     * Bluetooth permission set.
     */
    @Override
    public String[] getPermission() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
        }
        return ConstantsLibrary.BLE_PERMISSION;
    }


    /**
     * 启动
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BgCalibrationActivity.class);
        context.startActivity(intent);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable itself is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Static body methods cannot use super, so these private helpers give them the superclass
     * versions of the advised methods.
     */
    private void superOnPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
    }

    private void superOnPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
    }

    private void superOnPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
    }

    private void superOnResume() {
        super.onResume();
    }


}
