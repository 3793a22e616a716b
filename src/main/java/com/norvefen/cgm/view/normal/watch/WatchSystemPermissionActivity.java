/*
 * Checklist screen for a watch in which each row shows whether Bluetooth, GPS and the
 * nearby-device, foreground-location and background-location permissions are on or granted.
 * Tapping a missing item opens the switch or starts a request. A tap stores a request code, which
 * getPermission maps to the permission set to request, and the success callback redraws the rows
 * through updatePermissionStatus. These callbacks and onResume pass through AspectJ join points
 * built once in the static block: onResume runs inside the system-click aspect and then the
 * single-click aspect, and each permission callback first clears the PermissionTipUtil tip dialog.
 * Bluetooth callbacks and location-provider broadcasts also redraw the rows, and the location
 * receiver lives from initView until onDestroy.
 */
package com.norvefen.cgm.view.normal.watch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityWatchSystemPermissionBinding;
import com.norvefen.cgm.utils.JumpPermissionManageUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WatchSystemPermissionActivity extends ToolbarActivity {
    /**
     * Static join-point descriptors for onResume and the three permission callbacks. Each callback
     * turns its descriptor into a runtime join point with Factory.makeJP on every call.
     */
    public static JoinPoint.StaticPart onResumeJoinPoint;
    public static JoinPoint.StaticPart permissionSuccessJoinPoint;
    public static JoinPoint.StaticPart permissionFailJoinPoint;
    public static JoinPoint.StaticPart permissionFailForeverJoinPoint;
    public ActivityWatchSystemPermissionBinding binding;
    /**
     * A row click sets this to a value from 2000 to 2003 just before requestPermission, and
     * getPermission reads it to pick the permission set.
     */
    public int requestCode;
    /**
     * Null until registerLocationReceiver runs and null again after unregisterLocationReceiver,
     * which is how both methods avoid a double register or unregister.
     */
    public BroadcastReceiver locationReceiver;
    /**
     * Time in milliseconds at which getPermission last ran. onPermissionRequestFailForeverBody
     * compares it with the time its callback arrives.
     */
    public long lastPermissionCheckTime;

    static {
        // Runs once when the class loads, so the descriptor fields are set before any instance
        // callback builds a join point from them.
        initJoinPoints();
    }

    // Static join points for the aspects woven around onResume and the permission callbacks
    public static void initJoinPoints() {
        Factory factory = new Factory("WatchSystemPermissionActivity.java", WatchSystemPermissionActivity.class);
        // Each descriptor is a method-execution signature that names the method and its declaring
        // class. For the two failure callbacks it also names the String strPermission parameter,
        // which makeJP later fills with the actual argument.
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.watch.WatchSystemPermissionActivity",
                "", "", "", "void"), 114);
        permissionSuccessJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                "com.norvefen.cgm.view.normal.watch.WatchSystemPermissionActivity", "", "", "", "void"), 215);
        permissionFailJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                "com.norvefen.cgm.view.normal.watch.WatchSystemPermissionActivity", "java.lang.String", "strPermission",
                "", "void"), 222);
        permissionFailForeverJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                "com.norvefen.cgm.view.normal.watch.WatchSystemPermissionActivity", "java.lang.String", "strPermission",
                "", "void"), 228);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WatchSystemPermissionActivity.class);
        context.startActivity(intent);
    }

    /**
     * Records when it was called, then maps requestCode: 2000 to the BLE set, 2001 and 2003 both
     * to the foreground location set, and 2002 to the background set. Any other value, such as the
     * initial 0, yields null.
     */
    @Override
    public String[] getPermission() {
        lastPermissionCheckTime = System.currentTimeMillis();
        Logger.i("WatchSystemPermissionActivity", "getPermission time " + lastPermissionCheckTime);

        if (requestCode == 2000) {
            return ConstantsLibrary.BLE_PERMISSION;
        } else if (requestCode == 2001) {
            return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
        } else if (requestCode == 2002) {
            return ConstantsLibrary.BACKGROUND_LOCATION_PERMISSION;
        } else if (requestCode == 2003) {
            return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
        }
        return null;
    }

    @Override
    public void initView() {
        super.initView();

        // The binding has to exist before the receivers below are registered, because their
        // callbacks call updatePermissionStatus, which writes into it.
        binding = ActivityWatchSystemPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The same stored watch name fills one placeholder in the first tip and three in the
        // second.
        String watchName = PreferenceSource.getZyWatchName();

        binding.tvTip1.setText(String.format(getString(R.string.connect_watch_permission_tip1), watchName));

        String tip2 = String.format(getString(R.string.connect_watch_permission_tip2), watchName, watchName, watchName);
        // Both phrases are made bold and black. They must occur in the formatted text in this
        // order, since a missing one makes indexOf return -1 and the span range invalid.
        String[] mainStrings = new String[]{"长亮", "靠近"};
        SpannableString span = new SpannableString(tip2);
        for (int i = 0; i < mainStrings.length; i++) {
            // The second phrase is searched for from where the first one starts, so it is matched
            // at or after it. For example, the first search begins at 0; if the first phrase sits
            // at index 10, the search for the second begins at 10.
            int start = tip2.indexOf(mainStrings[i], i > 0 ? tip2.indexOf(mainStrings[i - 1]) : 0);
            int end = start + mainStrings[i].length();
            span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tvTip2.setText(span);

        registerBleStateReceiver();
        registerLocationReceiver();
    }

    /**
     * Both Bluetooth callbacks keep the base behaviour and then redraw every row, not only the
     * Bluetooth row.
     */
    @Override
    public void onBleOff() {
        super.onBleOff();

        updatePermissionStatus();
    }

    @Override
    public void onBleOn() {
        super.onBleOn();

        updatePermissionStatus();
    }

    /**
     * Redraws every row from the current system state and can be called any number of times.
     * Enabled or granted rows get #7BCB0C text, and missing ones get #FFAA00 text plus a click
     * action.
     */
    public final void updatePermissionStatus() {
        if (permissiontool.isBleExist() && permissiontool.isBleEnable()) {
            binding.tvBle.setText("已打开");
            binding.tvBle.setTextColor(Color.parseColor("#7BCB0C"));
        } else {
            binding.tvBle.setText("去打开");
            binding.tvBle.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutBle.setOnClickListener(view -> permissiontool.openBle());
        }


        if (permissiontool.isGpsEnable()) {
            binding.tvGps.setText("已打开");
            binding.tvGps.setTextColor(Color.parseColor("#7BCB0C"));
        } else {
            binding.tvGps.setText("去打开");
            binding.tvGps.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutGps.setOnClickListener(view -> permissiontool.openGps());
        }


        // Only the rows for the running Android level are made visible. From S upward that is the
        // nearby-device row; from Q up to below S it is the layoutAndroid11and10 group plus the
        // access-location row; below Q it is the access-location row alone. Nothing here hides a
        // row again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.layoutNearbyDevice.setVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.layoutAndroid11and10.setVisibility(View.VISIBLE);
            binding.layoutAccessLocation.setVisibility(View.VISIBLE);
        } else {
            binding.layoutAccessLocation.setVisibility(View.VISIBLE);
        }

        // A granted permission row drops its listener, so tapping it does nothing. A missing one
        // stores a request code for getPermission and then calls requestPermission.
        if (hasPermission(ConstantsLibrary.BLE_PERMISSION)) {
            binding.tvNearByDevice.setText("已授权");
            binding.tvNearByDevice.setTextColor(Color.parseColor("#7BCB0C"));
            binding.layoutNearbyDevice.setOnClickListener(null);
        } else {
            binding.tvNearByDevice.setText("去授权");
            binding.tvNearByDevice.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutNearbyDevice.setOnClickListener(v -> {
                requestCode = 2000;
                requestPermission();
            });
        }


        if (hasPermission(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION)) {
            binding.tvForeLocation.setText("已授权");
            binding.tvForeLocation.setTextColor(Color.parseColor("#7BCB0C"));
            binding.layoutForeLocation.setOnClickListener(null);
        } else {
            binding.tvForeLocation.setText("去授权");
            binding.tvForeLocation.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutForeLocation.setOnClickListener(v -> {
                requestCode = 2001;
                requestPermission();
            });
        }

        if (hasPermission(ConstantsLibrary.BACKGROUND_LOCATION_PERMISSION)) {
            binding.tvBackLocation.setText("已授权");
            binding.tvBackLocation.setTextColor(Color.parseColor("#7BCB0C"));
            binding.layoutBackLocation.setOnClickListener(null);
        } else {
            binding.tvBackLocation.setText("去授权");
            binding.tvBackLocation.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutBackLocation.setOnClickListener(v -> {
                requestCode = 2002;
                requestPermission();
            });
        }

        // The access-location row checks the same foreground location set as the foreground row
        // but requests it under code 2003.
        if (hasPermission(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION)) {
            binding.tvAccessLocation.setText("已授权");
            binding.tvAccessLocation.setTextColor(Color.parseColor("#7BCB0C"));
            binding.layoutAccessLocation.setOnClickListener(null);
        } else {
            binding.tvAccessLocation.setText("去授权");
            binding.tvAccessLocation.setTextColor(Color.parseColor("#FFAA00"));
            binding.layoutAccessLocation.setOnClickListener(v -> {
                requestCode = 2003;
                requestPermission();
            });
        }
    }

    /**
     * The null check makes repeated calls register only one receiver.
     */
    public final void registerLocationReceiver() {
        if (this.locationReceiver == null) {
            final IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
            this.locationReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // A location provider change, such as GPS being switched on or off, redraws
                    // the checklist so the GPS row follows the system setting while this screen is
                    // open.
                    if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
                        updatePermissionStatus();
                    }
                }
            };
            this.registerReceiver(locationReceiver, filter);
        }
    }

    /**
     * Success body: logs, runs the base success handling, then redraws the checklist so the newly
     * granted row switches to the granted style.
     */
    public static final void onPermissionRequestSuccessBody(WatchSystemPermissionActivity activity, JoinPoint point) {
        Logger.i("WatchSystemPermissionActivity", "onPermissionRequestSuccess: ");
        activity.superOnPermissionRequestSuccess();
        activity.updatePermissionStatus();
    }

    // Permission tip advice: hides the tip dialog, then runs the callback body
    public static final void onPermissionRequestSuccessAdvice(WatchSystemPermissionActivity activity, JoinPoint point,
            PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        // Both PermissionTipUtil accessors run before the body. Any throwable from them or from
        // the body is caught and dropped, so the callback returns normally.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            onPermissionRequestSuccessBody(activity, proceedingPoint);
        } catch (Throwable e) {}
    }

    @Override
    public void onPermissionRequestSuccess() {
        // Builds the runtime join point for this call. The same object is passed to the advice
        // both as a JoinPoint and as a ProceedingJoinPoint.
        JoinPoint point = Factory.makeJP(permissionSuccessJoinPoint, this, this);
        onPermissionRequestSuccessAdvice(this, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void onPermissionRequestFailForeverBody(WatchSystemPermissionActivity activity,
            String strPermission, JoinPoint point) {
        Logger.i("WatchSystemPermissionActivity", "onPermissionRequestFailForever: ");
        activity.superOnPermissionRequestFailForever(strPermission);
        // Calls JumpPermissionManageUtil.GoToSetting only when this failure arrives less than 500
        // ms after getPermission last ran. For example, with getPermission at time t, a callback
        // at t+120 opens it and one at t+800 does not.
        if (System.currentTimeMillis() - activity.lastPermissionCheckTime < 500) {
            JumpPermissionManageUtil.GoToSetting(activity);
        }
    }

    public static final void onPermissionRequestFailForeverAdvice(WatchSystemPermissionActivity activity,
            String strPermission, JoinPoint point, PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            onPermissionRequestFailForeverBody(activity, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        // The join point also carries strPermission as its argument, matching the String parameter
        // named in the descriptor.
        JoinPoint point = Factory.makeJP(permissionFailForeverJoinPoint, this, this, strPermission);
        onPermissionRequestFailForeverAdvice(this, strPermission, point, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * Only the success body redraws the rows; this one just logs and runs the base failure
     * handling.
     */
    public static final void onPermissionRequestFailBody(WatchSystemPermissionActivity activity,
            String strPermission, JoinPoint point) {
        Logger.i("WatchSystemPermissionActivity", "onPermissionRequestFail: ");
        activity.superOnPermissionRequestFail(strPermission);
    }

    public static final void onPermissionRequestFailAdvice(WatchSystemPermissionActivity activity,
            String strPermission, JoinPoint point, PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            onPermissionRequestFailBody(activity, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailJoinPoint, this, this, strPermission);
        onPermissionRequestFailAdvice(this, strPermission, point, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * Innermost step of the onResume chain: runs the base onResume first, then redraws the rows so
     * they reflect any change made while the screen was paused.
     */
    public static final void onResumeAdvice(WatchSystemPermissionActivity activity, JoinPoint point) {
        activity.superOnResume();
        activity.updatePermissionStatus();
    }

    // Single-click advice wrapped inside the system-click advice of onResume
    public static final void aroundResume(WatchSystemPermissionActivity activity, JoinPoint point) throws Throwable {
        // Called from SystemClickResumeClosure.run. The activity and join point are passed on
        // unchanged in a new state array for the inner closure.
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, point};
        aspect.aroundSingleClick(new SingleClickResumeClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onResume() {
        // onResume declares no checked exceptions, so any Throwable from the aspect chain goes to
        // rethrow, which throws it unchanged. The base onResume and the redraw run only if both
        // aspects run their closures.
        try {
            JoinPoint point = Factory.makeJP(onResumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new SystemClickResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public int getTitleId() {
        return R.string.please_check;
    }

    /**
     * Setting the field to null after unregistering makes a second call do nothing and lets
     * registerLocationReceiver register again.
     */
    public final void unregisterLocationReceiver() {
        if (locationReceiver != null) {
            unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterLocationReceiver();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast checks nothing and the original throwable leaves
        // unchanged, whether checked or not. The RuntimeException return type only lets callers
        // write throw rethrow(...), because this method never returns.
        throw (T) thrown;
    }

    /**
     * These helpers exist because the static advice and body methods cannot call super on the
     * activity they receive as a parameter.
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
