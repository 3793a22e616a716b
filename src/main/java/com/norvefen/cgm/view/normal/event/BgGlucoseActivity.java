/*
 * Form for a finger-stick glucose reading: value, date and time, measuring point and remark, which
 * are saved, applied to an existing record, confirmed as a calibration, or handed back to the
 * caller as an Event when the "from" extra is "AI". onCreate wires view-model observers and the
 * result launcher, initView fills the form from extras, and onResume requests permissions and
 * refreshes the 4G meter bind state. Bluetooth meter readings fill the value field, and
 * transmitter events re-check whether calibration is allowed. onResume, onClick and the permission
 * callbacks reach their bodies through AspectJ aspects, using static helpers and closure classes.
 */
package com.norvefen.cgm.view.normal.event;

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
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.remote.response.glucosemeter.GlucoseMeterBindInfoResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityBgGlucoseBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TaskController;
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

/**
 * 指血
 */
public class BgGlucoseActivity extends ToolbarActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    // AspectJ join point descriptors, filled in by ajc$preClinit
    public static JoinPoint.StaticPart resumePoint = null;
    public static JoinPoint.StaticPart permissionSuccessPoint = null;
    public static JoinPoint.StaticPart permissionFailPoint = null;
    public static JoinPoint.StaticPart permissionFailForeverPoint = null;
    public static JoinPoint.StaticPart clickPoint = null;

    public String tag = BgGlucoseActivity.class.getSimpleName();
    /**
     * Chosen measurement date and time; set in initView, changed by both time-dialog callbacks,
     * and read when saving, editing or building the Event returned to an "AI" caller.
     */
    public Calendar calendar;
    /**
     * Calibration message dialog, used only while getNeedShowBC is false; showCalibrationMessage
     * replaces it and dismissCalibrationDialog clears it.
     */
    public CommonDialog messageDialog;
    public ActivityBgGlucoseBinding binding;
    public BgGlucoseViewModel viewModel;
    /**
     * String form of the extras from the last Bluetooth meter state 1, passed unchanged to
     * saveBgGlucose; stays empty until such a state arrives.
     */
    public String extrasText = "";
    /**
     * Set to true only when the user checks the calibration box, so that a failed calibration
     * check unchecks the box and shows its message. Transmitter, Bluetooth-off and
     * transmitter-observer paths reset it to false before re-querying, so those background checks
     * stay silent.
     */
    public boolean calibrating;
    /**
     * 测量点
     * <li>1-00:00</li>
     * <li>2-03:00</li>
     * <li>3-fasting</li>
     * <li>4-breakfast</li>
     * <li>5-before lunch</li>
     * <li>6-after lunch</li>
     * <li>7-before dinner</li>
     * <li>8-after dinner</li>
     * <li>9-before sleep</li>
     * <li>10-random</li>
     */
    public int measuringPoint;
    /**
     * Record being edited, from the "bgGlucose" extra; null means a new reading. Non-null together
     * with a source other than "AI" selects the edit branch of the save handler.
     */
    public BgGlucose bgGlucose;
    /**
     * Latest transmitter from the view model; its series sets the calibration upper limit (25 or
     * 27.8) and decides whether transmitter and Bluetooth events re-check calibration.
     */
    public Transmitter transmitter;
    /**
     * Value of the "from" extra; "AI" makes save return an Event through setResult instead of
     * saving, and lets refreshMeasurePoint use the record's own measuring point.
     */
    public String source;
    public boolean completeTaskOnSave;
    /**
     * Read once when the activity is constructed; setupListeners and the calibration helpers call
     * getNeedShowBC again each time instead of using this field.
     */
    public boolean needShowBc = PreferenceSource.getNeedShowBC();

    /**
     * Whether a 4G glucose meter is bound; changed only through updateBindState and decides which
     * screen handleBindClick opens.
     */
    public boolean bound;
    /**
     * Serial and model of the bound meter, sent to the unbind screen; set to null when a scan
     * result reports no binding.
     */
    public String deviceSn;
    public String deviceModel;
    /**
     * Registered in onCreate and unregistered in onDestroy; the bind and unbind screens both
     * report back through its callback in registerScanLauncher.
     */
    public ActivityResultLauncher<Intent> scanLauncher;
    /**
     * Non-null while a permission-denied dialog is on screen; it blocks a second dialog and stops
     * aroundResume from requesting permissions again. Each dialog button resets it to null.
     */
    public CommonDialog permissionFailDialog;

    static {
        // Builds the join point static parts when the class is initialized, so they are set before
        // any instance exists and before onResume, onClick or a permission callback wraps one in a
        // JoinPoint.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BgGlucoseActivity.java", BgGlucoseActivity.class);
        resumePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.event.BgGlucoseActivity", "", "", "",
                "void"), 125);
        permissionSuccessPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                "com.norvefen.cgm.view.normal.event.BgGlucoseActivity", "", "", "", "void"), 282);
        permissionFailPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                "com.norvefen.cgm.view.normal.event.BgGlucoseActivity", "java.lang.String", "strPermission", "", "void"),
                293);
        permissionFailForeverPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                "com.norvefen.cgm.view.normal.event.BgGlucoseActivity", "java.lang.String", "strPermission", "", "void"),
                362);
        clickPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.BgGlucoseActivity",
                "android.view.View", "view", "", "void"), 963);
    }

    /**
     * Opens a blank form; initView then defaults the time to now and picks the measuring point
     * from that time.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BgGlucoseActivity.class));
    }

    /**
     * Opens the form in edit mode; the record travels as a Serializable extra and is read back in
     * initView.
     */
    public static void start(Context context, BgGlucose bgGlucose) {
        Intent intent = new Intent(context, BgGlucoseActivity.class);
        intent.putExtra("bgGlucose", bgGlucose);
        context.startActivity(intent);
    }

    /**
     * Opens a new form preset to the given epoch-millisecond time, read in initView from the
     * "time" extra.
     */
    public static void start(Context context, long time) {
        Intent intent = new Intent(context, BgGlucoseActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtils.setStatusBarLightModeOrigin(getWindow(), true);
        registerEventReceiver();
        // Sets up observers, shows a progress dialog and starts the first calibration and device
        // queries; the dialog is dismissed when bind info arrives.
        initViewModel();
        // Must happen in onCreate: activity-result launchers have to be registered before the
        // activity reaches STARTED.
        registerScanLauncher();
    }

    /**
     * 关闭权限对话框
     */
    public final void dismissPermissionDialog() {
        // A failure while dismissing is logged and swallowed; the field is cleared only when
        // dismiss returns normally.
        try {
            if (permissionFailDialog != null) {
                permissionFailDialog.dismiss();
                permissionFailDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(tag, "closePermissionRequestDialog ", e);
        }
    }

    public final void startAppSettings(int requestCode) {
        // Opens this app's page in system settings so denied permissions can be granted by hand;
        // requestCode comes back in the activity result.
        startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getPackageName(), null)), requestCode);
    }

    @Override
    public String[] getPermission() {
        // Below Android 12 the location permission set is requested; from Android 12 on, the
        // Bluetooth permission set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
        }
        return ConstantsLibrary.BLE_PERMISSION;
    }

    @Override
    public void onPermissionRequestSuccess() {
        // Creates the join point and calls the around advice body directly with the
        // PermissionTipUtil aspect instance; the same join point is passed on as the proceeding
        // one.
        JoinPoint point = Factory.makeJP(permissionSuccessPoint, this, this);
        permissionSuccessAround(this, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void permissionSuccessBody(BgGlucoseActivity activity, JoinPoint point) {
        // Base handling runs first through the private bridge, then any permission-denied dialog
        // left from an earlier refusal is closed.
        activity.super$onPermissionRequestSuccess();
        activity.dismissPermissionDialog();
        // The service starts only when both Bluetooth and GPS are on; otherwise a later onBleOn
        // calls requestPermission again, which can lead back here.
        if (activity.permissiontool.isBleEnable() && activity.permissiontool.isGpsEnable()) {
            activity.viewModel.startService(activity);
        }
    }

    public static final void permissionSuccessAround(BgGlucoseActivity activity, JoinPoint point, PermissionTipUtil util,
            ProceedingJoinPoint proceedingPoint) {
        // Anything thrown by these steps, including by the body, is caught and dropped, so the
        // callback returns normally.
        try {
            // Clears the tip flag and closes the PermissionTipUtil tip dialog before the body
            // runs, so the tip is gone before any dialog of this screen appears.
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            permissionSuccessBody(activity, proceedingPoint);
        } catch (Throwable ignored) {}
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailPoint, this, this, strPermission);
        permissionFailAround(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void permissionFailBody(BgGlucoseActivity activity, String strPermission, JoinPoint point) {
        activity.super$onPermissionRequestFail(strPermission);
        // After the base handling, shows the settings dialog that matches the denied permission.
        activity.showPermissionFailDialog(strPermission);
    }

    public static final void permissionFailAround(BgGlucoseActivity activity, String strPermission, JoinPoint point,
            PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        // Same advice as permissionSuccessAround: tip flag cleared, tip dialog closed, then the
        // fail body; throws are dropped.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            permissionFailBody(activity, strPermission, proceedingPoint);
        } catch (Throwable ignored) {}
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailForeverPoint, this, this, strPermission);
        permissionFailForeverAround(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void permissionFailForeverBody(BgGlucoseActivity activity, String strPermission, JoinPoint point) {
        // Handled like a plain refusal: the matching settings dialog is shown.
        activity.super$onPermissionRequestFailForever(strPermission);
        activity.showPermissionFailDialog(strPermission);
    }

    public static final void permissionFailForeverAround(BgGlucoseActivity activity, String strPermission, JoinPoint point,
            PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        // Same advice again, around the permanent-refusal body.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            permissionFailForeverBody(activity, strPermission, proceedingPoint);
        } catch (Throwable ignored) {}
    }

    /**
     * 根据被拒绝的权限显示对应的提示框
     */
    public final void showPermissionFailDialog(String strPermission) {
        // Location permissions and Bluetooth permissions get different dialogs; any other
        // permission string shows nothing.
        switch (strPermission) {
            case "android.permission.ACCESS_FINE_LOCATION":
            case "android.permission.ACCESS_COARSE_LOCATION":
                showLocationPermissionFailDialog();
                break;
            case "android.permission.BLUETOOTH_CONNECT":
            case "android.permission.BLUETOOTH":
            case "android.permission.BLUETOOTH_SCAN":
                showBlePermissionFailDialog();
                break;
            default:
                break;
        }
    }

    public final void showLocationPermissionFailDialog() {
        // Skipped while any permission dialog is already up, so repeated refusals do not stack
        // dialogs.
        if (permissionFailDialog == null) {
            // From Android 10 (Q) on, a different message text is used.
            permissionFailDialog = CommonDialog.showDialog(getString(R.string.location_permission_fail_title),
                    getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? R.string.location_permission_fail_message_q : R.string.location_permission_fail_message),
                    null,
                    "取消", "打开", "", new CommonDialog.OnBtnClickListener() {
                        @Override
                        public void doConfirm() {
                            // Cleared before opening settings so the next onResume requests
                            // permissions again, e.g. after returning from the settings page.
                            permissionFailDialog = null;
                            startAppSettings(1);
                        }

                        @Override
                        public void doCancel() {
                            // Clearing the field also lets the next onResume request permissions
                            // again.
                            permissionFailDialog = null;
                        }
                    });
        }
    }

    public final void showBlePermissionFailDialog() {
        // Same guard as the location dialog: only one permission dialog at a time.
        if (permissionFailDialog == null) {
            permissionFailDialog = CommonDialog.showDialog(getString(R.string.ble_permission_fail_title),
                    getString(R.string.ble_permission_fail_message),
                    null,
                    "取消", "打开", "", new CommonDialog.OnBtnClickListener() {
                        @Override
                        public void doConfirm() {
                            permissionFailDialog = null;
                            startAppSettings(1);
                        }

                        @Override
                        public void doCancel() {
                            permissionFailDialog = null;
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        try {
            // Resume runs through two nested aspects: this closure goes to the system-click
            // aspect, whose proceed calls aroundResumeSingleClick; that passes a second closure to
            // the single-click aspect, whose proceed finally runs aroundResume.
            JoinPoint point = Factory.makeJP(resumePoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new BgGlucoseActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A Throwable coming out of the aspect leaves unchecked through rethrow.
            throw rethrow(throwable);
        }
    }

    public static final void aroundResume(BgGlucoseActivity activity, JoinPoint point) {
        // The superclass onResume is reached through the private bridge, since a static method
        // cannot call super.
        activity.super$onResume();
        // No permission request while a denied dialog is on screen; once its buttons clear the
        // field, the next resume asks again.
        if (activity.permissionFailDialog == null) {
            activity.requestPermission();
        }
        if (PreferenceSource.getIsShowBC()) {
            // Page tracking starts here and ends in onPause under the same flag and page name.
            TrackingUtil.onPageBegin(activity, "院端指血记录页");
        }
        // Re-queries the 4G bind state on each resume; the bind-info observer then updates the
        // card, dismisses the progress dialog and registers the Bluetooth state receiver.
        activity.viewModel.getBindState();
    }

    public static final void aroundResumeSingleClick(BgGlucoseActivity activity, JoinPoint point) throws Throwable {
        // Second layer of the resume chain: hands AjcClosure1 to the single-click aspect, whose
        // proceed runs aroundResume.
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, point};
        aspect.aroundSingleClick(new BgGlucoseActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page tracking opened in aroundResume.
        if (PreferenceSource.getIsShowBC()) {
            TrackingUtil.onPageEnd(this, "院端指血记录页");
        }
    }

    @Override
    public int getTitleId() {
        return R.string.finger_blood;
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // Makes the toolbar background transparent after the base setup.
        getToolbar().setBackgroundColor(getColor(R.color.transparent));
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public void initView() {
        binding = ActivityBgGlucoseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The 4G meter card appears only when needShowBc was true at construction; its clicks go
        // to onClick and so to handleBindClick.
        binding.layoutGlucoseMeter.constraintlayout4g.setVisibility(needShowBc ? View.VISIBLE : View.GONE);
        binding.layoutGlucoseMeter.constraintlayout4g.setOnClickListener(this);

        // A record extra selects edit mode and supplies measure_time; otherwise the "time" extra,
        // or now when it is absent, sets the time.
        bgGlucose = (BgGlucose) getIntent().getSerializableExtra("bgGlucose");
        source = getIntent().getStringExtra("from");
        Date eventTime;
        if (bgGlucose != null) {
            eventTime = bgGlucose.measure_time;
        } else {
            eventTime = new Date(getIntent().getLongExtra("time", System.currentTimeMillis()));
        }
        calendar = Calendar.getInstance();
        calendar.setTime(eventTime);
        // Shown as 24-hour HH:mm; autoSelectMeasurePoint and the time-only dialog parse this same
        // text back, so the format must stay HH:mm.
        String time = new SimpleDateFormat("HH:mm").format(calendar.getTime());
        // Date label: today shows a fixed string, a date in this year shows month and day,
        // anything else adds the year.
        if (DateUtil.isToday(eventTime)) {
            binding.textviewDate.setText(R.string.today_3);
        } else if (DateUtil.isThisYear(eventTime)) {
            binding.textviewDate.setText(DateUtil.formatCustomPattern("M月d日", eventTime));
        } else {
            binding.textviewDate.setText(DateUtil.formatCustomPattern("yyyy年M月d日", eventTime));
        }
        binding.textviewTime.setText(time);

        // Listeners are attached before the value is filled below, so setting that text runs the
        // watchers and enables save. refreshMeasurePoint must come after textviewTime is set,
        // because the time-based choice parses that text.
        setupListeners();
        refreshMeasurePoint();

        //初始化数据
        if (bgGlucose != null) {
            // Edit mode prefills value and remark; the cll row is hidden unless the source is
            // "AI", and the isAsCalibration observer leaves it alone in that case.
            binding.editextBg.setText(String.valueOf(bgGlucose.blood_glucose_level));
            binding.edittextRemark.setText(bgGlucose.Remarks);
            if (!TextUtils.equals(source, "AI")) {
                binding.cll.setVisibility(View.GONE);
            }
        }
    }

    public final void setupListeners() {
        // Remark box and its counter are hidden when getNeedShowBC is true.
        binding.edittextRemark.setVisibility(PreferenceSource.getNeedShowBC() ? View.GONE : View.VISIBLE);
        binding.textviewCount.setVisibility(PreferenceSource.getNeedShowBC() ? View.GONE : View.VISIBLE);
        binding.textviewTime.setOnClickListener(view -> {
            // With needShowBc a full date-and-time dialog opens, and its month argument is
            // 1-based, hence month - 1 for Calendar. Otherwise a time-only dialog keeps the
            // current date.
            if (needShowBc) {
                BgEventTimeDialog.show(getSupportFragmentManager(), getString(R.string.measuring_time), calendar.getTime()).setCallBack((year, month, day, hour, minute) -> {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                    calendar.set(year, month - 1, day, hour, minute);
                    // After a date pick the label uses the full yyyy年MM月dd日 pattern even for this
                    // year, unlike initView.
                    binding.textviewDate.setText(DateUtil.isToday(calendar.getTime()) ? getString(R.string.today_3) : sdf.format(calendar.getTime()));
                    binding.textviewTime.setText(DateUtil.formatTime(hour, minute));
                    refreshMeasurePoint();
                });
            } else {
                // Rebuilds the dialog's start date from the calendar's date plus the shown HH:mm
                // text; e.g. "08:30" gives hour 8 and minute 30.
                String text = binding.textviewTime.getText().toString();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                Date date = DateUtil.getDate(year, month,
                        dayOfMonth, Integer.parseInt(text.split(":")[0]),
                        Integer.parseInt(text.split(":")[1]), 0, 0);

                EventTimeDialog.show(getSupportFragmentManager(),
                        "指血", date).setCallBack((hour, minute) -> {
                    binding.textviewTime.setText(DateUtil.formatTime(hour, minute));
                    // Year, month and day are the values captured when the dialog opened, so only
                    // the time of day changes.
                    calendar.set(year, month, dayOfMonth, hour, minute);
                    refreshMeasurePoint();
                });
            }
        });

        // Numeric keypad with a decimal point; the watcher below further limits the format.
        binding.editextBg.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.editextBg.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //有新输入的字符
                if (count - before >= 1) {
                    //限制输入Emoji表情
                    String content = s.subSequence(start + before, start + count).toString();
                    // Deletions pass untouched; for a net insertion the slice is tested against
                    // the pattern and, on any match, removed from the editable in place.
                    if (containsEmojiOrSymbol(content)) {
                        ((SpannableStringBuilder) s).delete(start + before, start + count);
                    } else {
                        // Keeps at most one digit after the point: in "5.67" the point is at index
                        // 1 and two digits follow, so the text becomes "5.6". setText re-enters
                        // this watcher with fewer characters than before, so the nested call
                        // changes nothing.
                        if (s.toString().contains(".")) {
                            if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                                s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                                binding.editextBg.setText(s);
                                binding.editextBg.setSelection(s.length());
                            }
                        }
                        // A lone "." becomes "0." with the cursor after the point; the re-entered
                        // watcher sees a net insertion, but "0." passes every rule.
                        if (s.toString().trim().substring(0).equals(".")) {
                            s = "0" + s;
                            binding.editextBg.setText(s);
                            binding.editextBg.setSelection(2);
                        }

                        // A leading 0 may be followed only by the point: "05" is reset to "0" and
                        // the method returns.
                        if (s.toString().startsWith("0")) {
                            if (s.toString().trim().length() > 1) {
                                if (!s.toString().substring(1, 2).equals(".")) {
                                    binding.editextBg.setText(s.subSequence(0, 1));
                                    binding.editextBg.setSelection(1);
                                    return;
                                }
                            }
                        }

                        // Without a point at most two integer digits are kept: typing "123" leaves
                        // "12".
                        if (s.toString().trim().length() > 2) {
                            if (!s.toString().contains(".")) {
                                binding.editextBg.setText(s.subSequence(0, 2));
                                binding.editextBg.setSelection(2);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled only while the field has text; this also runs for setText from
                // initView and from the meter reading.
                binding.textviewSave.setEnabled(!TextUtils.isEmpty(s));
            }

            /**
             * 检测Emoji表情
             */
            public final boolean containsEmojiOrSymbol(String content) {
                // Matches characters in the listed surrogate-pair ranges, U+2100 to U+32FF, U+0080
                // to U+00FF, or an ASCII character followed by a mark in U+20D0 to U+20FF; digits
                // and the point match none of these. The pattern is compiled on every call.
                String regex = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|" +
                        "[\u2100-\u32ff]|[0-\u007f][\u20d0-\u20ff]|[\u0080-\u00ff]";
                Pattern pattern = Pattern.compile(regex);
                Matcher m = pattern.matcher(content);
                return m.find();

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
                // Shows the current remark length out of 50, e.g. "12/50".
                binding.textviewCount.setText(s.length() + "/50");
            }
        });
        // Each measuring-point label selects its point directly, overriding the time-based choice
        // until the time is changed again.
        binding.layoutMeasurePoint.textviewLimosis.setOnClickListener(v -> selectLimosis());
        binding.layoutMeasurePoint.textviewBreakfast.setOnClickListener(v -> selectBreakfast());
        binding.layoutMeasurePoint.textviewLunchBefor.setOnClickListener(v -> selectLunchBefore());
        binding.layoutMeasurePoint.textviewLunchAfter.setOnClickListener(v -> selectLunchAfter());
        binding.layoutMeasurePoint.textviewBeforeDinner.setOnClickListener(v -> selectBeforeDinner());
        binding.layoutMeasurePoint.textviewAfterDinner.setOnClickListener(v -> selectAfterDinner());
        binding.layoutMeasurePoint.textviewBeforeSleep.setOnClickListener(v -> selectBeforeSleep());
        binding.layoutMeasurePoint.textviewZero.setOnClickListener(v -> selectZero());
        binding.layoutMeasurePoint.textviewThree.setOnClickListener(v -> selectThreeAm());
        binding.layoutMeasurePoint.textviewRandom.setOnClickListener(v -> selectRandom());
        binding.textviewSave.setOnClickListener(v -> {
            Logger.i(tag, "save");
            // Blank input stops with a message; otherwise the text is parsed as a float, so "0."
            // left by the watcher gives 0.0 and then fails the range check.
            if (TextUtils.isEmpty(binding.editextBg.getText().toString().trim())) {
                showMessage("血糖值输入为空");
                return;
            }
            float result = Float.parseFloat(binding.editextBg.getText().toString().trim());
            // Edit branch: an existing record not from "AI" accepts 0.6 to 33.3 inclusive and is
            // updated with the chosen point, time and remark, or null when the remark is empty.
            if (bgGlucose != null && !TextUtils.equals(source, "AI")) {
                if (result < 0.6f || result > 33.3f) {
                    showMessage("请输入0.6~33.3之间数值进行校准");
                    return;
                }
                viewModel.editBgGlucose(bgGlucose, measuringPoint, calendar.getTime(), result,
                        TextUtils.isEmpty(binding.edittextRemark.getText()) ? null : binding.edittextRemark.getText().toString());
            } else {
                // Calibration branch: lower bound 1.7, upper bound 25 when the transmitter's
                // isCT2Series is true, else 27.8, also when no transmitter is known. E.g. 26.0
                // passes only without a CT2-series transmitter.
                if (binding.checkbox.isChecked()) {
                    float ref;
                    if (transmitter != null && transmitter.isCT2Series()) {
                        ref = 25f;
                    } else {
                        ref = 27.8f;
                    }
                    if (result < 1.7f || result > ref) {
                        showMessage("请输入1.7~" + ref + "之间数值进行校准");
                        return;
                    }
                    // From "AI": instead of saving, the reading goes back to the caller as an
                    // Event with eatFlag "1" and the remark, or an empty string, in useCount.
                    if (TextUtils.equals(source, "AI")) {
                        Event event = new Event();
                        event.eatTime = measuringPoint + "";
                        event.eatFlag = "1";
                        event.eventTime = calendar.getTime();
                        event.resulGlu = result;
                        event.useCount = TextUtils.isEmpty(binding.edittextRemark.getText()) ? "" : binding.edittextRemark.getText().toString();
                        Intent intent = new Intent();
                        intent.putExtra("event", event);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Otherwise a confirmation dialog comes before the calibration save.
                        showCalibrationConfirm(result);
                    }
                } else {
                    // Plain reading: 0.6 to 33.3 inclusive; "AI" gets an Event with eatFlag "0",
                    // any other source is saved with the calibration flag false.
                    if (result < 0.6f || result > 33.3f) {
                        showMessage("请输入0.6~33.3之间数值进行校准");
                        return;
                    }
                    if (TextUtils.equals(source, "AI")) {
                        Event event = new Event();
                        event.eatTime = measuringPoint + "";
                        event.eatFlag = "0";
                        event.eventTime = calendar.getTime();
                        event.resulGlu = result;
                        event.useCount = TextUtils.isEmpty(binding.edittextRemark.getText()) ? "" : binding.edittextRemark.getText().toString();
                        Intent intent = new Intent();
                        intent.putExtra("event", event);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        viewModel.saveBgGlucose(PreferenceSource.getLoginId(), measuringPoint, calendar.getTime(), result, false, extrasText, 0,
                                TextUtils.isEmpty(binding.edittextRemark.getText()) ? null : binding.edittextRemark.getText().toString());
                    }
                }
            }
        });
        binding.checkbox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        try {
            // Same pattern as onResume with one aspect: the closure's proceed calls
            // handleBindClick. In this class only the 4G card registers the activity as click
            // listener, so each click here is a bind or unbind request.
            JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new BgGlucoseActivity$AjcClosure11(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleBindClick(BgGlucoseActivity activity, View view, JoinPoint point) {
        // Bound: the unbind screen opens directly with serial and model. Unbound: the bind dialog
        // shows, and its listener later launches the QR scan screen; both results return through
        // scanLauncher.
        Intent intent = new Intent(activity, activity.bound ? UnbindGlucoseMeter.class : ScanGlucoseMeterQr.class);
        if (activity.bound) {
            TrackingUtil.onEvent(activity, "绑定4G血压计_解除绑定");
            intent.putExtra("sn", activity.deviceSn);
            intent.putExtra("type", activity.deviceModel);
            activity.scanLauncher.launch(intent);
        } else {
            TrackingUtil.onEvent(activity, "绑定4G血压计_扫一扫");
            BindGlucoseMeterDialog.show(activity.getSupportFragmentManager(), new BgGlucoseActivity$ScanLaunchClickListener(activity, intent));
        }
    }

    @Override
    public void onBleOn() {
        super.onBleOn();
        // Bluetooth turned on: permissions are requested again, which can lead to starting the
        // service once Bluetooth and GPS are both on.
        requestPermission();
    }

    @Override
    public void onBleOff() {
        super.onBleOff();
        // Bluetooth off: the service stops, and for CT2 or CT4 series transmitters calibration
        // availability is re-queried silently with calibrating false.
        viewModel.stopService(this);
        if (transmitter != null && (transmitter.isCT2Series() || transmitter.isCT4Series())) {
            calibrating = false;
            viewModel.getAllowInputCalibration();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any permission dialog, releases the result launcher and stops the service.
        dismissPermissionDialog();
        unregisterScanLauncher();
        viewModel.stopService(this);
    }

    @Override
    public void onBgGlucoseStateReceived(BgGlucoseState state) {
        super.onBgGlucoseStateReceived(state);
        // State 0 shows the meter disconnected; 1 shows it connected and keeps String.valueOf of
        // the extras, the text "null" when absent, for later saves; 2 carries a GlucoseData whose
        // value fills the input and so runs the watcher rules; 4 shows an error message. Other
        // states change nothing here.
        if (state.isStateOf(0)) {
            updateBleState(false);
        } else if (state.isStateOf(1)) {
            updateBleState(true);
            extrasText = String.valueOf(state.extras);
        } else if (state.isStateOf(2)) {
            GlucoseData data = (GlucoseData) state.extras;
            // A null reading is ignored without a message.
            if (data != null) {
                binding.editextBg.setText(String.valueOf(data.value));
                showMessage("血糖值已自动传输");
            }
        } else if (state.isStateOf(4)) {
            showMessage("未知错误");
        }
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        super.onTransmitterStateReceived(state);
        // INIT_COMPLETE re-runs the calibration query; disconnect, end of pull and newly pushed
        // data re-check whether calibration input is allowed, for CT2 or CT4 series only. Other
        // states are ignored.
        switch (state.newState) {
            case TransmitterState.INIT_COMPLETE:
                viewModel.getAsCalibration();
                break;
            case TransmitterState.DISCONNECTED:
            case TransmitterState.PULLING_DATA_END:
            case TransmitterState.NEW_DATA_PUSH:
                if (transmitter != null && (transmitter.isCT2Series() || transmitter.isCT4Series())) {
                    calibrating = false;
                    viewModel.getAllowInputCalibration();
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            TrackingUtil.onEvent(this, "院端指血记录页_用于动态血糖校准");
            //已登录手表则不可手动校准
            if (PreferenceSource.getWatchLoggedin()) {
                binding.checkbox.setChecked(false);
                updateCalibrationColors(false);
                showCalibrationMessage(getString(R.string.do_not_support_calibration_by_phone));
            } else {
                // Calibration saves with the current time (see showCalibrationConfirm), so the
                // date and time views are hidden; the result of the allow query may still uncheck
                // the box.
                binding.textviewTime.setVisibility(View.GONE);
                binding.textviewDate.setVisibility(View.GONE);
                calibrating = true;
                viewModel.getAllowInputCalibration();
            }
        } else {
            binding.textviewTime.setVisibility(View.VISIBLE);
            binding.textviewDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 接入4g时，显示接入状态
     */
    public final void show4gBound() {
        binding.layoutGlucoseMeter.imageview4gState.setImageResource(R.drawable.ic_wifi_bind);
        binding.layoutGlucoseMeter.textview4gState.setText(R.string.auto_upload);
    }

    /**
     * 未接入4g时，显示未接入状态
     */
    public final void show4gUnbound() {
        binding.layoutGlucoseMeter.imageview4gState.setImageResource(R.drawable.ic_wifi_unbind);
        binding.layoutGlucoseMeter.textview4gState.setText(R.string.bind_to_auto_upload);
    }

    public final void initViewModel() {
        // Scoped to this activity, so the same view model survives configuration changes.
        viewModel = new ViewModelProvider(this).get(BgGlucoseViewModel.class);
        // Calibration check result: success closes any calibration message; failure unchecks the
        // box and shows the reason only when the user asked (calibrating). Colors and the tip
        // follow the result either way, and the tip stays hidden while a watch is logged in.
        viewModel.getCalibrationResult().observe(this, result -> {
            if (result.success) {
                dismissCalibrationDialog();
            } else {
                if (calibrating) {
                    binding.checkbox.setChecked(false);
                    showCalibrationMessage(result.message);
                }
            }
            updateCalibrationColors(result.success);
            binding.textviewCalibrationTip.setVisibility(PreferenceSource.getWatchLoggedin() || result.success ? View.GONE : View.VISIBLE);
        });
        // The cll row follows the as-calibration flag only for new readings or "AI" source; in
        // edit mode initView keeps it hidden.
        viewModel.getIsAsCalibration().observe(this, aBoolean -> {
            if (bgGlucose == null || TextUtils.equals(source, "AI")) {
                binding.cll.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });
        // Save success optionally completes the task, posts a refresh Message on the default
        // EventBus and closes the screen; failure text goes through showCalibrationMessage.
        viewModel.getSaveResult().observe(this, result -> {
            if (result.success) {
                if (completeTaskOnSave) {
                    TaskController.getInstance().completeTask();
                }
                Message message = Message.obtain();
                message.what = Constant.EVENT_REFRESH_LIST;
                EventBus.getDefault().post(message);
                finish();
            } else {
                showCalibrationMessage(result.msg);
            }
        });
        viewModel.getBindInfo().observe(this, result -> {
            // Serial and model are kept only when the call succeeded and returned data; bound
            // mirrors success, and any message is shown either way.
            if (result.success) {
                GlucoseMeterBindInfoResponse.BindRelationDetail response = result.data;
                if (response != null) {
                    deviceSn = response.DeviceSn;
                    deviceModel = response.DeviceModel;
                }
            }
            updateBindState(result.success);
            if (!TextUtils.isEmpty(result.msg)) {
                showMessage(result.msg);
            }
            // Closes the progress dialog opened in initViewModel; registerBleStateReceiver then
            // runs after every bind-info result, so once per resume.
            dismissProgressDialog();
            registerBleStateReceiver();
        });
        viewModel.getTransmitter().observe(this, transmitter -> {
            // A null transmitter is ignored and the previous one kept.
            if (transmitter != null) {
                this.transmitter = transmitter;
                if (transmitter.isCT2Series() || transmitter.isCT4Series()) {
                    calibrating = false;
                    viewModel.getAllowInputCalibration();
                }
            }
        });
        // Shown before the first queries and dismissed by the bind-info observer, so it stays up
        // until getBindState from onResume returns.
        showProgressDialog(R.string.please_wait);
        viewModel.getAsCalibration();
        viewModel.getCurrentDevice();
    }

    /**
     * 显示校准消息
     */
    public final void showCalibrationMessage(String msg) {
        // With getNeedShowBC a plain message; otherwise the previous dialog is closed first, so at
        // most one message dialog exists.
        if (PreferenceSource.getNeedShowBC()) {
            showMessage(msg);
        } else {
            dismissCalibrationDialog();
            messageDialog = CommonDialog.showDialog("", msg, false, null);
        }
    }

    /**
     * 更新校准字体颜色
     */
    public final void updateCalibrationColors(boolean success) {
        // Normal text colors when calibration is allowed, the dark_blue_text_50 color otherwise.
        binding.checkbox.setTextColor(getColor(success ? R.color.dark_blue_text : R.color.dark_blue_text_50));
        binding.tvSub.setTextColor(getColor(success ? R.color.grey_4 : R.color.dark_blue_text_50));
    }

    /**
     * 隐藏校准消息框
     */
    public final void dismissCalibrationDialog() {
        // Does nothing when getNeedShowBC is true, matching showCalibrationMessage, which creates
        // no dialog in that case.
        if (!PreferenceSource.getNeedShowBC()) {
            if (messageDialog != null) {
                messageDialog.dismiss();
                messageDialog = null;
            }
        }
    }

    /**
     * 显示蓝牙连接状态
     */
    public final void updateBleState(boolean bleState) {
        if (bleState) {
            binding.layoutGlucoseMeter.imageviewBleState.setImageResource(R.drawable.ic_ble_connect_2);
            binding.layoutGlucoseMeter.textviewBleState.setText(R.string.ble_connect);
        } else {
            binding.layoutGlucoseMeter.imageviewBleState.setImageResource(R.drawable.ic_ble_disconnect);
            binding.layoutGlucoseMeter.textviewBleState.setText(R.string.ble_glucose_meter_disconnect);
        }
    }

    /**
     * 更新4G接入状态
     */
    public final void updateBindState(boolean state) {
        // Single place where bound changes; the 4G card's icon and text follow it.
        bound = state;
        if (bound) {
            show4gBound();
        } else {
            show4gUnbound();
        }
    }

    /**
     * 注册扫一扫接入的结果
     */
    public final void registerScanLauncher() {
        // Only RESULT_OK updates the state, so a cancelled scan or unbind keeps the current
        // binding. With OK, a missing intent or a "bind" extra of false means unbound and clears
        // serial and model.
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent intent = result.getData();
                boolean state = intent != null && intent.getBooleanExtra("bind", false);
                deviceSn = state ? intent.getStringExtra("sn") : null;
                deviceModel = state ? intent.getStringExtra("type") : null;
                updateBindState(state);
            }
        });
    }

    public final void unregisterScanLauncher() {
        // Stops result delivery; called from onDestroy.
        scanLauncher.unregister();
    }

    /**
     * 根据时间自动选择测量点
     */
    public final void refreshMeasurePoint() {
        // For "AI" with a record, measuring_point_id 1 to 9 selects that point and 10 selects
        // random; ids outside 1 to 10, no record, or any other source fall back to the time-based
        // choice.
        if (TextUtils.equals(source, "AI")){
            if (bgGlucose!=null){
                int measurePoint = bgGlucose.measuring_point_id;
                if (measurePoint>0&&measurePoint<=10){
                    if (measurePoint==1){
                        selectZero();
                    } else if (measurePoint==2){
                        selectThreeAm();
                    }else if (measurePoint==3){
                        selectLimosis();
                    }else if(measurePoint==4){
                        selectBreakfast();
                    }else if (measurePoint==5){
                        selectLunchBefore();
                    }else if (measurePoint==6){
                        selectLunchAfter();
                    }else if (measurePoint==7){
                        selectBeforeDinner();
                    }else if (measurePoint==8){
                        selectAfterDinner();
                    } else if (measurePoint==9){
                        selectBeforeSleep();
                    }else {
                        selectRandom();
                    }
                }else {
                    autoSelectMeasurePoint();
                }
            } else {
                autoSelectMeasurePoint();
            }
        }else {
            autoSelectMeasurePoint();
        }

    }

    /**
     * 自动选择时间匹配测量点
     */
    private void autoSelectMeasurePoint() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            // Both sides are parsed with the same pattern onto the same day, so only time of day
            // is compared; after and before are strict, so "3:59" and "7:00" bound 04:00 to 06:59,
            // and each branch works the same way.
            Date time = dateFormat.parse(binding.textviewTime.getText().toString());
            if (time.after(dateFormat.parse("3:59")) && time.before(dateFormat.parse("7:00"))) {
                selectLimosis();
            } else if (time.after(dateFormat.parse("6:59")) && time.before(dateFormat.parse("11:00"))) {
                selectBreakfast();
            } else if (time.after(dateFormat.parse("10:59")) && time.before(dateFormat.parse("13:00"))) {
                selectLunchBefore();
            } else if (time.after(dateFormat.parse("12:59")) && time.before(dateFormat.parse("15:00"))) {
                selectLunchAfter();
            } else if (time.after(dateFormat.parse("14:59")) && time.before(dateFormat.parse("17:00"))) {
                selectBeforeDinner();
            } else if (time.after(dateFormat.parse("16:59")) && time.before(dateFormat.parse("21:00"))) {
                selectAfterDinner();
            } else if (time.after(dateFormat.parse("20:59")) && time.before(dateFormat.parse("24:00"))) {
                // "24:00" parses leniently to the next day's 00:00, so 21:00 to 23:59 lands here.
                selectBeforeSleep();
            } else if (time.after(dateFormat.parse("1:59")) && time.before(dateFormat.parse("4:00"))) {
                // 02:00 to 03:59 selects 3 a.m.; what remains, 00:00 to 01:59, selects 0 o'clock.
                // E.g. "12:30" gives before lunch (5) and "01:15" gives 1.
                selectThreeAm();
            } else {
                selectZero();
            }
        } catch (ParseException e) {
            // On a parse failure nothing is selected and measuringPoint keeps its previous value,
            // 0 before any choice.
            e.printStackTrace();
        }
    }

    /**
     * 选择空腹
     */
    public final void selectLimosis() {
        // Exactly one label is selected at a time: each select method marks its own label, clears
        // the other nine, then stores its point id, here 3 (see measuringPoint).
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
        measuringPoint = 3;
    }

    /**
     * 选择早餐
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
        // Id 4; the save handler sends this value as the record's measuring point or as the
        // Event's eatTime.
        measuringPoint = 4;
    }

    /**
     * 选择午餐前
     */
    public final void selectLunchBefore() {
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
        // Id 5, chosen automatically for 11:00 to 12:59.
        measuringPoint = 5;
    }

    /**
     * 选择午餐后
     */
    public final void selectLunchAfter() {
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
        // Id 6, chosen automatically for 13:00 to 14:59.
        measuringPoint = 6;
    }

    /**
     * 选择晚餐前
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
        // Id 7, chosen automatically for 15:00 to 16:59.
        measuringPoint = 7;
    }

    /**
     * 选择晚餐后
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
        // Id 8, chosen automatically for 17:00 to 20:59.
        measuringPoint = 8;
    }

    /**
     * 选择睡前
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
        // Id 9, chosen automatically for 21:00 to 23:59.
        measuringPoint = 9;
    }

    /**
     * 选择0点
     */
    public final void selectZero() {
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
        // Id 1, the fallback for 00:00 to 01:59.
        measuringPoint = 1;
    }

    /**
     * 选择凌晨3点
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
        // Id 2, chosen automatically for 02:00 to 03:59.
        measuringPoint = 2;
    }

    /**
     * 选择随机测量点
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
        // Id 10; never picked by time, only by a tap or an "AI" record with id 10.
        measuringPoint = 10;
    }

    /**
     * 确认后保存并用于校准
     */
    public final void showCalibrationConfirm(float calibrateReference) {
        // On confirm, saves with the current time rather than the calendar, the calibration flag
        // true and the remark or null; cancel does nothing and leaves the form as it is.
        DialogUtil.showConfirmCalibrationDialog(this, new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                Logger.i(tag, "calibrateReference:" + calibrateReference);
                viewModel.saveBgGlucose(PreferenceSource.getLoginId(), measuringPoint, new Date(), calibrateReference, true, extrasText, 0,
                        TextUtils.isEmpty(binding.edittextRemark.getText()) ? null : binding.edittextRemark.getText().toString());
            }

            @Override
            public void doCancel() {

            }
        }, calibrateReference);
    }

    /**
     * Rethrows any Throwable unchecked: T is inferred as RuntimeException at the call site, so
     * checked exceptions from the aspects pass without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridges like this one let the static advice bodies reach the superclass implementations,
     * which a static method cannot call with super.
     */
    private void super$onPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
    }

    private void super$onPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
    }

    private void super$onPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
    }

    private void super$onResume() {
        super.onResume();
    }

}
