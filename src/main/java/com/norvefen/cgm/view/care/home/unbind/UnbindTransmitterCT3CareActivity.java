/*
 * Shows the current transmitter and sensor on the care-mode device page and lets the user end
 * wearing by unbinding. onCreate registers the view model observer and requests the current
 * transmitter. The result fills the page with either an unbind button or a watch tip, or it shows
 * an empty state. Tapping unbind checks permissions, then opens a slide-to-confirm dialog whose
 * onConfirm asks CGMController to unbind, and a later UNBINDED state empties and closes the page.
 * onResume passes through two nested aspect closures before it reaches the real superclass resume
 * and the page-begin tracking that onPause ends.
 */
package com.norvefen.cgm.view.care.home.unbind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityUnbindTransmitterCt3CareBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.home.WearingHistoryCareActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.SlideConfirmDialog;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.UnbindTransmitterViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class UnbindTransmitterCT3CareActivity extends ToolbarActivity implements SlideConfirmDialog.OnItemClickListener {
    /**
     * The static initializer builds this once, and every onResume wraps it into a fresh JoinPoint,
     * so it must be set before any resume.
     */
    public static JoinPoint.StaticPart onResumeJoinPoint = null;
    public UnbindTransmitterViewModel viewModel;
    public ActivityUnbindTransmitterCt3CareBinding binding;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("UnbindTransmitterCT3CareActivity.java", UnbindTransmitterCT3CareActivity.class);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume",
                        "com.norvefen.cgm.view.care.home.unbind.UnbindTransmitterCT3CareActivity", "", "", "", "void"), 52);
    }

    /**
     * Innermost step of the resume chain, reached from BeginPageTrackingClosure.run. It performs
     * the real Activity resume, then begins page tracking under the same label that onPause ends.
     * point is not used.
     */
    public static final void onResumeBody(UnbindTransmitterCT3CareActivity activity, JoinPoint point) {
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity, "关怀模式_CGM设备页");
    }

    /**
     * Reached from HandleSingleClickClosure.run. It packs the activity at index 0 and the join
     * point at index 1, the order BeginPageTrackingClosure.run reads. onResumeBody runs only if
     * the single-click advice proceeds.
     */
    public static final void onResumeWithSingleClick(UnbindTransmitterCT3CareActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, point};
        aspect.aroundSingleClick(new BeginPageTrackingClosure(args).linkClosureAndJoinPoint(69648));
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, UnbindTransmitterCT3CareActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getTitleId() {
        return R.string.cgm_device;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityUnbindTransmitterCt3CareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    /**
     * The observer is attached before getCurrentTransmitter is called, so the requested result
     * reaches it. A failed result shows the empty state.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(UnbindTransmitterViewModel.class);
        viewModel.getTransmitter().observe(this, ret -> {
            if (ret.success) {
                Transmitter transmitter = ret.data;
                binding.textTransmitter.setText(transmitter.name);
                // SensorInfo wins when it is non-empty. Otherwise HandInputSensorCode is shown
                // upper-cased, or as is when it is also empty. For example, an empty SensorInfo
                // with the code "ab12" shows "AB12".
                binding.textSensor.setText(!TextUtils.isEmpty(transmitter.SensorInfo) ? transmitter.SensorInfo :
                        !TextUtils.isEmpty(transmitter.HandInputSensorCode) ? transmitter.HandInputSensorCode.toUpperCase() : transmitter.HandInputSensorCode);
                // Any non-zero DataSource hides the unbind button and shows the tip with
                // WatchModel formatted in, so only DataSource 0 can be unbound here.
                if (transmitter.DataSource != 0) {
                    binding.textUnbind.setVisibility(View.GONE);
                    binding.textWatchUnbindTip.setVisibility(View.VISIBLE);
                    binding.textWatchUnbindTip.setText(String.format(getString(R.string.zy_watch_unbind_tip), transmitter.WatchModel));
                } else {
                    binding.textUnbind.setVisibility(View.VISIBLE);
                    binding.textWatchUnbindTip.setVisibility(View.GONE);
                    binding.textUnbind.setOnClickListener(v -> {
                        if (isPermissionLacked()) {
                            showBlePermissionDialog();
                        } else {
                            confirmUnbind(transmitter);
                        }
                    });
                }
            } else {
                showEmptyState();
            }
        });

        viewModel.getCurrentTransmitter();
    }

    /**
     * On Android 12 (S) and later the Bluetooth permission set is checked, and on earlier versions
     * the foreground location set. Any single missing permission counts as lacking.
     */
    public final boolean isPermissionLacked() {
        boolean permissionLack;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            List<String> missedPermission = permissiontool.getPermissionsLacked(ConstantsLibrary.BLE_PERMISSION);
            permissionLack = missedPermission.size() > 0;
        } else {
            List<String> missedPermission = permissiontool.getPermissionsLacked(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION);
            permissionLack = missedPermission.size() > 0;
        }
        return permissionLack;
    }

    public final void confirmUnbind(Transmitter transmitter) {
        TransmitterState state = (TransmitterState) MessageSender.getHistory("TRANSMITTER_STATE");
        // The dialog appears only for a bound transmitter whose last recorded state is not UNBINDING;
        // otherwise the click does nothing.
        if (transmitter.isBound() && !state.isStateOf(TransmitterState.UNBINDING)) {
            // The dialog message depends on whether CGMController reports a live connection. This
            // activity is passed as the listener, so it receives onConfirm and onCancel.
            boolean deviceConnected = CGMController.getInstance(this).isDeviceConnected();
            String msg = getString(deviceConnected ? R.string.confirm_unbind_connect : R.string.confirm_unbind_disconnect_ct3);
            DialogUtil.showSlideConfirmDialog(getSupportFragmentManager(), getString(R.string.confirm_unbind), msg,"滑动结束佩戴","取消", this);
        }
    }

    @Override
    public void onConfirm() {
        // This logs the event, clears the calibration flag, then asks CGMController to unbind with
        // false. The page stays open until onTransmitterStateReceived sees UNBINDED.
        TrackingUtil.onEvent(UnbindTransmitterCT3CareActivity.this, "CGM设备_强制结束佩戴");
        PreferenceSource.setCalibrationFlag(false);
        CGMController.getInstance(UnbindTransmitterCT3CareActivity.this).unbindTransmitter(false);
    }

    @Override
    public void onCancel() {
    }

    public final void showEmptyState() {
        binding.groupCurrent.setVisibility(View.GONE);
        binding.textUnbind.setVisibility(View.GONE);
        binding.textWatchUnbindTip.setVisibility(View.GONE);
        binding.textEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        registerEventReceiver();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wear_history, menu);
        MenuItem item = menu.findItem(R.id.item_wear_history);
        SpannableString spanString = new SpannableString(item.getTitle());
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#7BCB0C")), 0, spanString.length(), 0);
        spanString.setSpan(new AbsoluteSizeSpan(20, true), 0, spanString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 重新设置，不然没效果
        item.setTitle(spanString);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the wear-history item is handled here. Every item still goes to super, and super's
        // result is returned.
        if (item.getItemId() == R.id.item_wear_history) {
            TrackingUtil.onEvent(this, "CGM设备_历史佩戴");
            WearingHistoryCareActivity.start(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        // UNBINDED empties the page and closes it.
        if (state.newState == TransmitterState.UNBINDED) {
            showEmptyState();
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The label must match the one in onResumeBody so that the begin and end tracking calls
        // pair up.
        TrackingUtil.onPageEnd(this, "关怀模式_CGM设备页");
    }

    // Woven: the page-begin tracking runs through the system-click and single-click aspects
    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // Keep this order, because HandleSingleClickClosure.run reads the activity at index 0
            // and the join point at index 1.
            Object[] args = {this, point};
            aspect.aroundSystemClick(new HandleSingleClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns normally. The throw keyword only ends the catch block, while
            // the original Throwable, checked or not, propagates unwrapped.
            throw rethrow(throwable);
        }
    }

    public final void showBlePermissionDialog(){
        DialogUtil.showOpenBlePermissionDialog(this , new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                startApplicationDetailsSettings();
            }

            @Override
            public void doCancel() {

            }
        });
    }

    /**
     * The unchecked cast to T is erased at runtime, so the original object is thrown. Because T is
     * inferred as an unchecked type at the call site, a checked Throwable can leave a method that
     * does not declare it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A static method cannot invoke super.onResume on an instance, so this private method lets
     * onResumeBody reach the superclass resume.
     */
    private void superOnResume() {
        super.onResume();
    }
}
