/*
 * Screen for entering a fingerstick blood glucose reading, either as a new record that may be sent
 * as a calibration value or as an edit of a BgGlucose passed in the intent. initView fills date,
 * time and measure point from the intent, initListeners wires input formatting, the time pickers
 * and the save button, and initViewModel observes BgGlucoseViewModel results that drive the
 * calibration UI, saving, the 4G bind state and the current transmitter. BLE, transmitter and
 * meter callbacks update the connection display and re-check whether calibration input is allowed.
 * onResume, onClick and the three permission callbacks hand their bodies to AspectJ advice through
 * join points and closures, so each body lives in a static method taking the activity as its first
 * argument.
 */
package com.norvefen.cgm.view.care.event;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.bluetooth.le.device.gls.GlucoseData;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.remote.response.glucosemeter.GlucoseMeterBindInfoResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityBgGlucoseCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.dialog.event.BgEventTimeDialog;
import com.norvefen.cgm.view.normal.dialog.event.EventTimeDialog;
import com.norvefen.cgm.view.normal.home.glucosemeter.BindGlucoseMeterDialog;
import com.norvefen.cgm.view.normal.home.glucosemeter.ScanGlucoseMeterQr;
import com.norvefen.cgm.view.normal.home.glucosemeter.UnbindGlucoseMeter;
import com.norvefen.cgm.vm.BgGlucoseViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class BgGlucoseCareActivity extends ToolbarActivity
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Join-point descriptors for the five wrapped methods, built once in the static initializer
     * and shared by all instances; each call makes its own JoinPoint from the matching descriptor.
     */
    public static JoinPoint.StaticPart resumeStaticPart;
    public static JoinPoint.StaticPart permissionSuccessStaticPart;
    public static JoinPoint.StaticPart permissionFailStaticPart;
    public static JoinPoint.StaticPart permissionFailForeverStaticPart;
    public static JoinPoint.StaticPart clickStaticPart;

    static {
        initJoinPointStaticParts();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BgGlucoseCareActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passing a record opens edit mode: initView prefills value and remark and hides the
     * calibration row, and save calls editBgGlucose instead of saveBgGlucose.
     */
    public static void start(Context context, BgGlucose bgGlucose) {
        Intent intent = new Intent(context, BgGlucoseCareActivity.class);
        intent.putExtra("bgGlucose", bgGlucose);
        context.startActivity(intent);
    }

    /**
     * time is in epoch milliseconds and sets the initial date, clock label and derived measure
     * point of a new record.
     */
    public static void start(Context context, long time) {
        Intent intent = new Intent(context, BgGlucoseCareActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    public String logTag = "BgGlucoseActivity";
    public ActivityBgGlucoseCareBinding binding;
    public BgGlucoseViewModel viewModel;
    /**
     * Registered in onCreate and unregistered in onDestroy; both the unbind screen and the scan
     * flow launch through it, so one callback updates the bind state for either.
     */
    public ActivityResultLauncher<Intent> bindLauncher;
    /**
     * Date and time of the reading; normal and edit saves send calendar.getTime(), while a
     * calibration save sends the current time instead.
     */
    public Calendar calendar;
    /**
     * Non-null only when editing an existing record; it keeps the calibration row hidden and
     * switches save to editBgGlucose.
     */
    public BgGlucose bgGlucose;
    /**
     * Latest 4G bind state, written only through updateBindState; onBindClickAction reads it to
     * choose unbind or scan.
     */
    public boolean bound;
    public String deviceSn, deviceType;
    /**
     * Empty until a CONNECTED meter state arrives, then that state's extras as text; passed
     * unchanged into every saveBgGlucose call.
     */
    public String transmittedValue = "";
    /**
     * Written only by the select methods; holds the BgGlucose measuring point constant sent with
     * each save.
     */
    public int measurePoint;
    public Transmitter transmitter;
    /**
     * True only after the user checks the calibration box with no watch logged in; cleared before
     * each background re-check, so a refused check then neither unchecks the box nor shows a
     * message.
     */
    public boolean calibrationMode;
    /**
     * Each reference is non-null while its dialog is shown; a non-null permissionFailDialog also
     * stops handleResume from requesting permissions again.
     */
    public CommonDialog permissionFailDialog, calibrationDialog;

    /**
     * Read once when the activity is constructed and used only to pick the time picker;
     * showCalibrationMessage and dismissCalibrationDialog read the preference afresh on each call.
     */
    public boolean needShowBc = PreferenceSource.getNeedShowBC();

    /**
     * Each descriptor records a method-execution join point with the wrapped method's name,
     * declaring class and parameter, for the Factory.makeJP calls in those methods.
     */
    public static void initJoinPointStaticParts() {
        Factory factory = new Factory("BgGlucoseCareActivity.java", BgGlucoseCareActivity.class);
        resumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.event.BgGlucoseCareActivity", "", "",
                        "", "void"), 122);
        permissionSuccessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                        "com.norvefen.cgm.view.care.event.BgGlucoseCareActivity", "", "", "", "void"), 257);
        permissionFailStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                        "com.norvefen.cgm.view.care.event.BgGlucoseCareActivity", "java.lang.String", "strPermission", "",
                        "void"), 268);
        permissionFailForeverStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                        "com.norvefen.cgm.view.care.event.BgGlucoseCareActivity", "java.lang.String", "strPermission", "",
                        "void"), 337);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.event.BgGlucoseCareActivity",
                        "android.view.View", "view", "", "void"), 883);
    }

    @Override
    public void initView() {
        binding = ActivityBgGlucoseCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The 4G bind row starts hidden; its clicks go to onClick, which routes through the click
        // advice to onBindClickAction.
        binding.layoutGlucoseMeter.constraintlayout4g.setVisibility(View.GONE);
        binding.layoutGlucoseMeter.constraintlayout4g.setOnClickListener(this);

        Intent intent = getIntent();
        Date date = null;

        // A record extra wins over a time extra; with neither, getLongExtra's default makes the
        // date the current time.
        bgGlucose = (BgGlucose) intent.getSerializableExtra("bgGlucose");
        if (bgGlucose != null) {
            date = bgGlucose.measure_time;
        }
        else {
            date = new Date(intent.getLongExtra("time", System.currentTimeMillis()));
        }

        calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The clock label is written as 24-hour HH:mm, and updateMeasurePointByTime and the
        // time-only picker parse that same text back, so all three must agree on the format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String time = simpleDateFormat.format(calendar.getTime());

        // Label choice: today shows the today string, another date in this year shows month and
        // day, and an older date also shows the year.
        if (DateUtil.isToday(date)) {
            binding.textviewDate.setText(R.string.today_3);
        }
        else if(DateUtil.isThisYear(date)){
            binding.textviewDate.setText(DateUtil.formatCustomPattern("M月d日", date));
        }
        else {
            binding.textviewDate.setText(DateUtil.formatCustomPattern("yyyy年M月d日", date));
        }
        binding.textviewTime.setText(time);
        // updateMeasurePointByTime runs after the clock label is set because it reads that label;
        // for example 08:15 selects the breakfast point.
        initListeners();
        updateMeasurePointByTime();
        // When editing, the measure point comes from the record's time, not from any field of the
        // record, and setText here runs the input watcher, which also enables the save button.
        if (bgGlucose != null) {
            binding.editextBg.setText(String.valueOf(bgGlucose.blood_glucose_level));
            binding.edittextRemark.setText(bgGlucose.Remarks);
            // 修改不需要展示复选
            binding.cll.setVisibility(View.GONE);
        }
    }

    public final void initViewModel() {
        // Scoped to this activity, so the same BgGlucoseViewModel is returned across configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(BgGlucoseViewModel.class);
        // Calibration check result: success closes any calibration dialog; failure unchecks the
        // box and shows the reason only when calibrationMode is set, so the silent re-checks just
        // change the text colors.
        viewModel.getCalibrationResult().observe(this, result -> {
            if (result.success) {
                dismissCalibrationDialog();
            }
            else if (calibrationMode){
                binding.checkbox.setChecked(false);
                showCalibrationMessage(result.message);
            }
            updateTextColors(result.success);
            // The calibration tip stays hidden while a watch is logged in or after a successful
            // check.
            binding.constraintlayoutCalibrationTip.setVisibility(
                    PreferenceSource.getWatchLoggedin() || result.success ? View.GONE : View.VISIBLE);
        });

        viewModel.getIsAsCalibration().observe(this, isAsCalibration -> {
            // The calibration row shows only when calibration is allowed and a new record is being
            // created.
            binding.cll.setVisibility(isAsCalibration && bgGlucose == null ? View.VISIBLE : View.GONE);
        });

        viewModel.getSaveResult().observe(this, result -> {
            if (result.success) {
                // 发送一条消息
                Message msg = Message.obtain();
                // The message with what 100 goes to the default EventBus before finish, so
                // subscribers hear of successful saves only.
                msg.what = 100;
                EventBus.getDefault().post(msg);
                // On failure the screen stays open with the entered data and shows the message.
                finish();
            }
            else {
                showCalibrationMessage(result.msg);
            }
        });

        // Bind info result: serial and model are updated only on success with data, so a failed
        // lookup keeps earlier values. Each result also closes the progress dialog opened at the
        // end of initViewModel and registers the BLE state receiver.
        viewModel.getBindInfo().observe(this, ret -> {
            // Shadows the bound field; updateBindState copies it there.
            boolean bound = ret.success;
            if (ret.success) {
                GlucoseMeterBindInfoResponse.BindRelationDetail bindRelationDetail =
                        ret.data;
                if (bindRelationDetail != null) {
                    deviceSn = bindRelationDetail.DeviceSn;
                    deviceType = bindRelationDetail.DeviceModel;
                }
            }
            updateBindState(bound);
            // A non-empty message is shown whether or not the lookup succeeded.
            if (!TextUtils.isEmpty(ret.msg)) {
                showMessage(ret.msg);
            }
            dismissProgressDialog();
            registerBleStateReceiver();
        });

        // A null transmitter is ignored and the previous one kept. For CT2 or CT4 series,
        // calibrationMode is cleared before asking whether calibration input is allowed, so the
        // answer only updates colors and the tip.
        viewModel.getTransmitter().observe(this, transmitter -> {
            if (transmitter != null) {
                this.transmitter = transmitter;
                if (this.transmitter.isCT2Series() || this.transmitter.isCT4Series()) {
                    calibrationMode = false;
                    viewModel.getAllowInputCalibration();
                }
            }
        });

        // The progress dialog shown here is closed in the bind info observer.
        showProgressDialog(R.string.please_wait);
        // Asks whether the calibration row may show and which transmitter is current; the
        // observers above act on the answers.
        viewModel.getAsCalibration();
        viewModel.getCurrentDevice();
    }

    /**
     * 初始化控件监听器
     */
    public final void initListeners() {
        // 点击时间
        binding.textviewTime.setOnClickListener(v -> {
            // needShowBc picks a full date and time picker; otherwise only hour and minute change
            // on the calendar's current day.
            if (needShowBc) {
                // 弹出血糖时间对话框
                BgEventTimeDialog dialog = BgEventTimeDialog.show(getSupportFragmentManager(),
                        getString(R.string.measuring_time), calendar.getTime());
                dialog.setCallBack((year, month,day, hour, minute) -> {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
                    // The callback month is 1-based while Calendar months start at 0, so month 3
                    // sets index 2, which is March.
                    calendar.set(year, (month - 1), day,  hour, minute);
                    // Unlike initView, any day other than today shows the full year, month and
                    // day.
                    binding.textviewDate.setText(DateUtil.isToday(calendar.getTime())  ? getString(R.string.today_3) : df.format(calendar.getTime()));
                    binding.textviewTime.setText(DateUtil.formatTime(hour, minute));
                    // Each new time re-derives the measure point, replacing any manual choice.
                    updateMeasurePointByTime();
                });
            } else {
                // Rebuilds the picker's start time from the HH:mm label: 08:15 gives hour 8 and
                // minute 15 on the calendar's day. The label must contain a colon for this split
                // to work.
                String s = binding.textviewTime.getText().toString();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                Date date = DateUtil.getDate(year, month, day,
                        Integer.parseInt(s.split(":")[0]),
                        Integer.parseInt(s.split(":")[1]), 0, 0);
                // The time-only picker opens at the label's time.
                EventTimeDialog dialog = EventTimeDialog.show(getSupportFragmentManager(), "指血", date);
                dialog.setCallBack((hour, min) -> {
                    binding.textviewTime.setText(DateUtil.formatTime(hour, min));
                    // Only hour and minute change; the captured year, month and day keep the date.
                    calendar.set(year, month, day, hour, min);
                    updateMeasurePointByTime();
                });
            }
        });

        // 数据类型限制
        binding.editextBg.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // 数据格式限制
        binding.editextBg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 禁用Emoji表情
                if (count - before >= 1) {
                    // Runs only on a net insertion; deletions and same-length replacements pass
                    // untouched. b and a bound the added characters: typing 5 after 1 gives start
                    // 1, before 0, count 1, so b is 1 and a is 2.
                    int b = before + start;
                    int a = start + count;
                    String content = s.subSequence(b, a).toString();
                    boolean emoji = containsEmoji(content);
                    if (emoji) {
                        //有表情，删除新输入的内容，达到不输入表情的目的
                        ((SpannableStringBuilder) s).delete(b, a);
                        // The cast above requires the field's text to be a SpannableStringBuilder.
                        // The delete re-enters this watcher as a removal, which the count check
                        // ignores, and return skips the formatting below.
                        return;
                    }
                    // Keeps one decimal digit: for 5.55 the dot is at index 1 and 4 - 1 - 1 = 2 >
                    // 1, so the text becomes 5.5 with the caret at the end. s is then the new
                    // String, used by the checks below.
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                            binding.editextBg.setText(s);
                            binding.editextBg.setSelection(s.length());
                        }
                    }
                    //如果第一个输入的为字符"."转换成"0."
                    if (s.toString().trim().substring(0).equals(".")) {

                        // The caret is placed at index 2, just after the added dot.
                        s = "0" + s;
                        binding.editextBg.setText(s);
                        binding.editextBg.setSelection(2);
                    }
                    //如果第一个字符如果是0第二个跟的不是".",只保留第一个0
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        // For 05 the text becomes 0 and the watcher stops here; 0.5 passes.
                        if (!s.toString().substring(1, 2).equals(".")) {
                            binding.editextBg.setText(s.subSequence(0, 1));
                            binding.editextBg.setSelection(1);
                            return;
                        }
                    }

                    // Without a dot the integer part is capped at two digits: 123 becomes 12.
                    if (s.toString().trim().length() > 2 && !s.toString().contains(".")) {
                        binding.editextBg.setText(s.subSequence(0, 2));
                        binding.editextBg.setSelection(2);
                    }
                }
            }

            /**
             * 返回当前字符串是否包含表情
             */
            public boolean containsEmoji(String content) {
                // The pattern is compiled on each call; find returns true if any part of content
                // matches, not only the whole string.
                Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2100-\u32ff]|[0-\u007f][\u20d0-\u20ff]|[\u0080-\u00ff]");//匹配规则
                Matcher matcher = pattern.matcher(content);
                return matcher.find();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled only while the field has text.
                binding.textviewSave.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        binding.edittextRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remark length over 50, for example 12/50 for twelve characters.
                binding.textviewCount.setText(s.length() + "/50");
            }
        });

        // 时段
        binding.layoutMeasurePoint.textviewLimosis.setOnClickListener(v -> selectLimosisPoint());
        // A tap sets the point by hand; it holds until the time is changed again, which re-derives
        // it.
        binding.layoutMeasurePoint.textviewBreakfast.setOnClickListener(v -> selectBreakfast());
        binding.layoutMeasurePoint.textviewLunchBefor.setOnClickListener(v -> selectBeforeLunch());
        binding.layoutMeasurePoint.textviewLunchAfter.setOnClickListener(v -> selectAfterLunch());
        binding.layoutMeasurePoint.textviewBeforeDinner.setOnClickListener(v->selectBeforeDinner());
        binding.layoutMeasurePoint.textviewAfterDinner.setOnClickListener(v->selectAfterDinner());
        binding.layoutMeasurePoint.textviewBeforeSleep.setOnClickListener(v -> selectBeforeSleep());
        binding.layoutMeasurePoint.textviewZero.setOnClickListener(v -> selectZeroMeasure());
        binding.layoutMeasurePoint.textviewThree.setOnClickListener(v -> selectThreeAm());
        binding.layoutMeasurePoint.textviewRandom.setOnClickListener(v -> selectRandom());

        // 保存
        binding.textviewSave.setOnClickListener(v -> {
            // Three save paths: a new record with the box checked goes to the calibration confirm,
            // a new record otherwise saves, an existing record is edited; each path range-checks
            // the value first.
            Logger.i(logTag, "save");
            String bgText = binding.editextBg.getText().toString().trim();
            if (TextUtils.isEmpty(bgText)) {
                showMessage("血糖值输入为空");
                return;
            }
            // Parses the same trimmed text; Float.parseFloat accepts forms such as 0. and 5.5 that
            // the watcher produces.
            float bg = Float.parseFloat(binding.editextBg.getText().toString().trim());
            if (bgGlucose == null) {
                if (binding.checkbox.isChecked()) {
                    // 校准
                    float gr = 27.8f;
                    // The calibration upper bound is 27.8 unless the transmitter is CT2 series,
                    // then 25; with no transmitter yet, 27.8 applies.
                    if (transmitter != null && transmitter.isCT2Series()) {
                        // CT2不接受27.8mmol
                        gr = 25f;
                    }
                    // Bounds are inclusive: 1.7 and the upper bound pass, so 26 is accepted for
                    // other transmitters but rejected for a CT2 series one.
                    if (bg < 1.7f || bg >gr){
                        showMessage("请输入1.7~" + gr + "之间数值进行校准");
                        return;
                    }
                    // 校准确认
                    confirmCalibration(bg);
                }
                else {
                    // 正常记录
                    if (bg < 0.6f || bg > 33.3f) {
                        // The normal range is 0.6 to 33.3 inclusive; 0.5 or 33.4 stop here.
                        showMessage("请输入0.6~33.3之间数值进行校准");
                        return;
                    }

                    // Normal save: calendar time, calibration flag false, 0, and a null remark
                    // when the field is empty.
                    viewModel.saveBgGlucose(PreferenceSource.getLoginId(), measurePoint,
                            calendar.getTime(), bg, false, transmittedValue, 0,
                            TextUtils.isEmpty(binding.edittextRemark.getText()) ? null : binding.edittextRemark.getText().toString());
                }
            }
            else {
                // Editing uses the same 0.6 to 33.3 range; the calibration row is hidden in this
                // mode, so the checkbox is not consulted.
                if (bg < 0.6f || bg > 33.3f) {
                    showMessage("请输入0.6~33.3之间数值进行校准");
                    return;
                }

                // 修改
                viewModel.editBgGlucose(bgGlucose, measurePoint, calendar.getTime(),
                        bg, TextUtils.isEmpty(binding.edittextRemark.getText()) ? null : binding.edittextRemark.getText().toString());
            }
        });

        // onCheckedChanged drives calibration mode from here on.
        binding.checkbox.setOnCheckedChangeListener(this);
    }

    /**
     * Maps the HH:mm label to a measure point; parsed times fall on one day, so only the clock
     * counts. Each test is exclusive at both ends on whole minutes: after 3:59 and before 7:00
     * means 04:00 to 06:59. A time matching no range, 00:00 to 01:59, goes to selectZeroMeasure.
     */
    public final void updateMeasurePointByTime(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        try {
            Date date = dateFormat.parse(binding.textviewTime.getText().toString());
            if (date.after(dateFormat.parse("3:59")) && date.before(dateFormat.parse("7:00"))) {
                selectLimosisPoint();
            }
            else if (date.after(dateFormat.parse("6:59")) && date.before(dateFormat.parse("11:00"))) {
                selectBreakfast();
            }
            else if (date.after(dateFormat.parse("10:59")) && date.before(dateFormat.parse("13:00"))) {
                selectBeforeLunch();
            }
            else if (date.after(dateFormat.parse("12:59")) && date.before(dateFormat.parse("15:00"))) {
                selectAfterLunch();
            }
            else if (date.after(dateFormat.parse("14:59")) && date.before(dateFormat.parse("17:00"))) {
                selectBeforeDinner();
            }
            else if (date.after(dateFormat.parse("16:59")) && date.before(dateFormat.parse("21:00"))) {
                selectAfterDinner();
            }
            else if (date.after(dateFormat.parse("20:59")) && date.before(dateFormat.parse("24:00"))) {
                selectBeforeSleep();
            }
            else if (date.after(dateFormat.parse("1:59")) && date.before(dateFormat.parse("4:00"))) {
                selectThreeAm();
            }
            else {
                selectZeroMeasure();
            }
        }
        catch (ParseException e) {
            // A label that does not parse leaves the previous selection in place.
            e.printStackTrace();
        }
    }

    /**
     * Saves only after the user confirms, with the calibration flag true; the record uses the
     * current time rather than calendar, matching the hidden time views in calibration mode.
     */
    public final void confirmCalibration(float value) {
        DialogUtil.showConfirmCalibrationDialog(this, new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                Logger.i(logTag, "calibrateReference:" + value);
                viewModel.saveBgGlucose(PreferenceSource.getLoginId(), measurePoint,
                        new Date(), value, true, transmittedValue, 0,
                        TextUtils.isEmpty(binding.edittextRemark.getText()) ? null : binding.edittextRemark.getText().toString());
            }

            @Override
            public void doCancel() {

            }
        }, value);
    }

    /**
     * Enabled draws the checkbox and subtitle in full colors; disabled draws both in the 50 dark
     * blue color.
     */
    public final void updateTextColors(boolean enabled) {
        int textColor = getColor(enabled ? R.color.dark_blue_text : R.color.dark_blue_text_50);
        binding.checkbox.setTextColor(textColor);
        textColor = getColor(enabled ? R.color.grey_4 : R.color.dark_blue_text_50);
        binding.tvSub.setTextColor(textColor);
    }

    /**
     * With the show-BC preference on, the message goes through showMessage; otherwise it replaces
     * any open calibration dialog with a new one.
     */
    public final void showCalibrationMessage(String msg) {
        if (PreferenceSource.getNeedShowBC()) {
            showMessage(msg);
        }
        else {
            dismissCalibrationDialog();
            calibrationDialog = CommonDialog.showDialog("", msg, false, null);
        }
    }

    /**
     * Acts only when the preference is off, matching showCalibrationMessage, which creates the
     * dialog only in that case.
     */
    public final void dismissCalibrationDialog() {
        if (!PreferenceSource.getNeedShowBC() && calibrationDialog != null) {
            calibrationDialog.dismiss();
            calibrationDialog = null;
        }
    }

    /**
     * Opens this app's system details page; both permission fail dialogs pass request code 1.
     */
    public final void startAppSettings(int requestCode) {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    /**
     * Below Android 12 (API 31, S) the location permission set is requested; from 12 on, the BLE
     * permission set.
     */
    @Override
    public String[] getPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
        }
        return ConstantsLibrary.BLE_PERMISSION;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerBindLauncher runs here because the Activity Result API requires registration
        // before the activity is started.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarLightModeOrigin(getWindow(), true);
        registerEventReceiver();
        initViewModel();
        registerBindLauncher();
    }

    @Override
    public void onDestroy() {
        // Closes the permission dialog, releases the launcher and stops the service started on
        // permission success.
        super.onDestroy();
        closePermissionDialog();
        unregisterBindLauncher();
        viewModel.stopService(this);
    }

    /**
     * The resume body runs as handleResume inside two layers of advice: SystemClickAspect around
     * OnResumeAspectClosure, then SingleClickAspect around HandleResumeClosure. If either advice
     * does not proceed, super.onResume is not reached.
     */
    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundSystemClick(new BgGlucoseCareActivity$OnResumeAspectClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice threw, unchecked.
            throw sneakyThrow(throwable);
        }
    }

    // onResume body wrapped by SingleClickAspect
    public static final void onResumeWithClickAspect(BgGlucoseCareActivity activity, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, joinPoint};
        aspect.aroundSingleClick(new BgGlucoseCareActivity$HandleResumeClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Calls the superclass onResume first, requests permissions only while no fail dialog is open,
     * then refreshes the bind state.
     */
    public static final void handleResume(BgGlucoseCareActivity activity, JoinPoint joinPoint) {
        activity.callSuperOnResume();
        if (activity.permissionFailDialog == null) {
            activity.requestPermission();
        }
        activity.viewModel.getBindState();
    }

    @Override
    public void onPermissionRequestSuccess() {
        // The same join point is passed as a JoinPoint and as a ProceedingJoinPoint;
        // Factory.makeJP returns an object that is both.
        JoinPoint joinPoint = Factory.makeJP(permissionSuccessStaticPart, this, this);
        handlePermissionSuccessWithTip(this, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // PermissionTipUtil advice: hides the permission tip before running the body
    public static final void handlePermissionSuccessWithTip(BgGlucoseCareActivity activity, JoinPoint joinPoint,
            PermissionTipUtil permissionTip, ProceedingJoinPoint proceedingJoinPoint) {
        // Throwables from hiding the tip or from the body are caught here and not passed on to the
        // caller.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(permissionTip,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(permissionTip);
            handlePermissionSuccess(activity, proceedingJoinPoint);
        } catch (Throwable e) {}
    }

    /**
     * Runs the superclass handler, closes any fail dialog, and starts the service only when both
     * Bluetooth and GPS report enabled.
     */
    public static final void handlePermissionSuccess(BgGlucoseCareActivity activity, JoinPoint joinPoint) {
        activity.callSuperOnPermissionRequestSuccess();
        activity.closePermissionDialog();
        if (activity.permissiontool.isBleEnable() && activity.permissiontool.isGpsEnable()) {
            activity.viewModel.startService(activity);
        }
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        JoinPoint joinPoint = Factory.makeJP(permissionFailStaticPart, this, this, strPermission);
        handlePermissionFailWithTip(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    // PermissionTipUtil advice: hides the permission tip before running the body
    public static final void handlePermissionFailWithTip(BgGlucoseCareActivity activity, String strPermission,
            JoinPoint joinPoint, PermissionTipUtil permissionTip, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(permissionTip,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(permissionTip);
            handlePermissionFail(activity, strPermission, proceedingJoinPoint);
        } catch (Throwable e) {}
    }

    public static final void handlePermissionFail(BgGlucoseCareActivity activity, String strPermission,
            JoinPoint joinPoint) {
        // Both fail paths end in showPermissionFailDialog, which opens at most one dialog at a
        // time.
        activity.callSuperOnPermissionRequestFail(strPermission);
        activity.showPermissionFailDialog(strPermission);
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint joinPoint = Factory.makeJP(permissionFailForeverStaticPart, this, this, strPermission);
        handlePermissionFailForeverWithTip(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    // PermissionTipUtil advice: hides the permission tip before running the body
    public static final void handlePermissionFailForeverWithTip(BgGlucoseCareActivity activity, String strPermission,
            JoinPoint joinPoint, PermissionTipUtil permissionTip, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(permissionTip,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(permissionTip);
            handlePermissionFailForever(activity, strPermission, proceedingJoinPoint);
        } catch (Throwable e) {}
    }

    public static final void handlePermissionFailForever(BgGlucoseCareActivity activity, String strPermission,
            JoinPoint joinPoint) {
        // A permanent denial shows the same dialog as a single denial.
        activity.callSuperOnPermissionRequestFailForever(strPermission);
        activity.showPermissionFailDialog(strPermission);
    }

    /**
     * With Bluetooth back on, permissions are requested again; success then starts the service.
     */
    @Override
    public void onBleOn() {
        super.onBleOn();
        // 重新动态请求权限
        requestPermission();
    }

    /**
     * Stops the service, and for CT2 or CT4 series re-checks calibration silently by clearing
     * calibrationMode first.
     */
    @Override
    public void onBleOff() {
        super.onBleOff();
        viewModel.stopService(this);
        if (transmitter != null && (transmitter.isCT2Series() || transmitter.isCT4Series())) {
            calibrationMode = false;
            viewModel.getAllowInputCalibration();
        }
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        super.onTransmitterStateReceived(state);
        // Any other state only reaches the super call.
        switch (state.newState) {
            // INIT_COMPLETE asks again whether the calibration row is shown. DISCONNECTED,
            // PULLING_DATA_END and NEW_DATA_PUSH recheck the allowance silently, because
            // calibrationMode is cleared first.
            case TransmitterState.INIT_COMPLETE:
                viewModel.getAsCalibration();
                break;
            case TransmitterState.DISCONNECTED:
            case TransmitterState.PULLING_DATA_END:
            case TransmitterState.NEW_DATA_PUSH:
                if (transmitter != null &&
                        (transmitter.isCT2Series() || transmitter.isCT4Series())) {
                    calibrationMode = false;
                    viewModel.getAllowInputCalibration();
                }
                break;
        }
    }

    @Override
    public void onBgGlucoseStateReceived(BgGlucoseState state) {
        super.onBgGlucoseStateReceived(state);
        if (state.isStateOf(BgGlucoseState.DISCONNECTED)) {
            // ** 未连接
            updateBleState(false);
        }
        else if (state.isStateOf(BgGlucoseState.CONNECTED)) {
            // ** 已连接,待传输
            updateBleState(true);
            // String.valueOf turns a null extra into the text null; the value is later sent with
            // saves.
            transmittedValue = String.valueOf(state.extras);
        }
        else if (state.isStateOf(BgGlucoseState.NEW_DATA)) {
            // ** 已传输
            GlucoseData data = (GlucoseData) state.extras;
            if (data != null) {
                binding.editextBg.setText(String.valueOf(data.value));
                showMessage("血糖值已自动传输");
            }
        }
        else if (state.isStateOf(BgGlucoseState.ERROR)) {
            showMessage("未知错误");
        }
    }

    public final void updateBleState(boolean connected) {
        if (connected) {
            binding.layoutGlucoseMeter.imageviewBleState.setImageResource(R.drawable.ic_ble_connect_2);
            binding.layoutGlucoseMeter.textviewBleState.setText(R.string.ble_connect);
        }
        else {
            binding.layoutGlucoseMeter.imageviewBleState.setImageResource(R.drawable.ic_ble_disconnect);
            binding.layoutGlucoseMeter.textviewBleState.setText(R.string.ble_glucose_meter_disconnect);
        }
    }

    /**
     * Nulling the reference lets the next handleResume request permissions again; if dismiss
     * throws, the error is logged and the reference kept.
     */
    public final void closePermissionDialog() {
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
     * Shows nothing if a fail dialog is already open. Confirm opens app settings with request code
     * 1; cancel does nothing, so the reference stays set until closePermissionDialog.
     */
    public final void showBlePermissionFail() {
        if (permissionFailDialog == null) {
            permissionFailDialog = CommonDialog.showDialog(
                    getString(R.string.ble_permission_fail_title),
                    getString(R.string.ble_permission_fail_message),
                    null, "取消", "打开", "",
                    new CommonDialog.OnBtnClickListener() {
                        @Override
                        public void doConfirm() {
                            startAppSettings(1);
                        }

                        @Override
                        public void doCancel() {

                        }
                    });
        }
    }

    public final void showLocationPermissionFail() {
        if (permissionFailDialog == null) {
            // From Android 10 (Q) a separate location message text is used.
            permissionFailDialog = CommonDialog.showDialog(
                    getString(R.string.location_permission_fail_title),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? getString(R.string.location_permission_fail_message_q) :
                            getString(R.string.location_permission_fail_message),
                    null, "取消", "打开", "",
                    new CommonDialog.OnBtnClickListener() {
                        @Override
                        public void doConfirm() {
                            // Same settings page and request code as the BLE dialog.
                            startAppSettings(1);
                        }

                        @Override
                        public void doCancel() {

                        }
                    });
        }
    }

    @Override
    public int getTitleId() {
        return R.string.finger_blood;
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    /**
     * Bluetooth permissions map to the BLE dialog and location permissions to the location dialog;
     * any other permission string shows nothing.
     */
    public final void showPermissionFailDialog(String strPermission) {
        switch (strPermission) {
            case Manifest.permission.BLUETOOTH_CONNECT:
            case Manifest.permission.BLUETOOTH:
            case Manifest.permission.BLUETOOTH_SCAN:
                showBlePermissionFail();
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                showLocationPermissionFail();
                break;
        }
    }

    /**
     * Stores the state for onBindClickAction and swaps the 4G row's icon and text.
     */
    public final void updateBindState(boolean bound) {
        this.bound = bound;
        if (bound) {
            showBound4gState();
        }
        else {
            showUnbound4gState();
        }
    }

    /**
     * Only RESULT_OK results change state; other results leave bind state, serial and model as
     * they were.
     */
    public final void registerBindLauncher() {
        bindLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        // An OK result without data, or without bind true, counts as unbound and
                        // clears serial and model; a bound result takes sn and type from the
                        // extras.
                        boolean bound = data != null && data.getBooleanExtra("bind", false);
                        deviceSn = bound ? data.getStringExtra("sn") : null;
                        deviceType = bound ? data.getStringExtra("type") : null;
                        updateBindState(bound);
                    }
                });
    }

    public final void unregisterBindLauncher() {
        // Paired with the registration in onCreate.
        bindLauncher.unregister();
    }

    public final void showBound4gState() {
        int iconId = R.drawable.ic_wifi_bind;
        int textId = R.string.auto_upload;
        binding.layoutGlucoseMeter.imageview4gState.setImageResource(iconId);
        binding.layoutGlucoseMeter.textview4gState.setText(textId);
    }

    public final void showUnbound4gState() {
        int iconId = R.drawable.ic_wifi_unbind;
        int textId = R.string.bind_to_auto_upload;
        binding.layoutGlucoseMeter.imageview4gState.setImageResource(iconId);
        binding.layoutGlucoseMeter.textview4gState.setText(textId);
    }

    /**
     * Clicks on the 4G row pass through SystemClickAspect's around advice; when it proceeds,
     * BindClickActionClosure calls onBindClickAction.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundSystemClick(new BgGlucoseCareActivity$BindClickActionClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onBindClickAction(BgGlucoseCareActivity activity, View v, JoinPoint joinPoint) {
        // The target is fixed by bound: the unbind screen when bound, the scan screen otherwise.
        Intent intent = new Intent(activity, activity.bound ? UnbindGlucoseMeter.class : ScanGlucoseMeterQr.class);
        if (activity.bound) {
            TrackingUtil.onEvent(activity, "绑定4G血压计_解除绑定");
            // 解绑
            intent.putExtra("sn", activity.deviceSn);
            intent.putExtra("type", activity.deviceType);
            // Unbind launches at once with the current serial and model; the result returns the
            // bind state through registerBindLauncher.
            activity.bindLauncher.launch(intent);
        }
        else {
            TrackingUtil.onEvent(activity, "绑定4G血压计_扫一扫");
            // Scan waits for the dialog: the listener launches the scan intent through
            // bindLauncher only when its click fires.
            BindGlucoseMeterDialog.show(activity.getSupportFragmentManager(),
                    new BgGlucoseCareActivity$BindClickListener(activity, intent));
        }
    }

    /**
     * Each select method marks one of the ten point views selected, clears the other nine and
     * stores the matching constant in measurePoint; this one is chosen by time for 04:00 to 06:59.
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
        measurePoint = BgGlucose.MEASURING_POINT_FASTING;
    }

    /**
     * Chosen by time for 07:00 to 10:59.
     */
    public final void selectBreakfast() {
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
        measurePoint = BgGlucose.MEASURING_POINT_AFTER_BREAKFAST;
    }

    /**
     * Chosen by time for 11:00 to 12:59.
     */
    public final void selectBeforeLunch(){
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
        measurePoint = BgGlucose.MEASURING_POINT_BEFORE_LUNCH;
    }

    /**
     * Chosen by time for 13:00 to 14:59.
     */
    public final void selectAfterLunch(){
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
        measurePoint = BgGlucose.MEASURING_POINT_AFTER_LUNCH;
    }

    /**
     * Chosen by time for 15:00 to 16:59.
     */
    public final void selectBeforeDinner() {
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
        measurePoint = BgGlucose.MEASURING_POINT_BEFORE_DINNER;
    }

    /**
     * Chosen by time for 17:00 to 20:59.
     */
    public final void selectAfterDinner() {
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
        measurePoint = BgGlucose.MEASURING_POINT_AFTER_DINNER;
    }

    /**
     * Chosen by time for 21:00 to 23:59.
     */
    public final void selectBeforeSleep() {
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
        measurePoint = BgGlucose.MEASURING_POINT_BEFORE_SLEEP;
    }

    /**
     * Chosen by time for 00:00 to 01:59, the fall-through case.
     */
    public final void selectZeroMeasure() {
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
        measurePoint = BgGlucose.MEASURING_POINT_0;
    }

    /**
     * Chosen by time for 02:00 to 03:59.
     */
    public final void selectThreeAm() {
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
        measurePoint = BgGlucose.MEASURING_POINT_3;
    }

    /**
     * Never chosen by time; set only by tapping its view.
     */
    public final void selectRandom() {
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
        measurePoint = BgGlucose.MEASURING_POINT_RANDOM;
    }

    /**
     * Checking with a watch logged in turns the box back off, which calls this method again with
     * false and restores the time views; the text is then greyed and the reason shown.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            TrackingUtil.onEvent(this, "院端指血记录页_用于动态血糖校准");
            if (PreferenceSource.getWatchLoggedin()) {
                binding.checkbox.setChecked(false);
                updateTextColors(false);
                showCalibrationMessage(getString(R.string.do_not_support_calibration_by_phone));
            }
            else {
                // Calibration hides date and time because the calibration save uses the current
                // time, then asks whether input is allowed; a refusal unchecks the box through the
                // calibration observer.
                binding.textviewTime.setVisibility(View.GONE);
                binding.textviewDate.setVisibility(View.GONE);
                calibrationMode = true;
                viewModel.getAllowInputCalibration();
            }
        }
        else {
            // Unchecking, by the user or by a refused check, shows the date and time again.
            binding.textviewTime.setVisibility(View.VISIBLE);
            binding.textviewDate.setVisibility(View.VISIBLE);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }

    /**
     * These helpers let the static bodies reach the superclass versions, since a super call needs
     * an instance method.
     */
    private void callSuperOnPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
    }

    private void callSuperOnPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
    }

    private void callSuperOnPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
    }

    private void callSuperOnResume() {
        super.onResume();
    }
}
