/*
 * Screen that shows the current transmitter and lets the user end wearing it. onCreate builds the
 * view model and observes the transmitter result; the observer either offers an unbind button,
 * guarded by a Bluetooth or location permission check, or shows a watch tip. Confirming the slide
 * dialog starts a 10-second timer and requests an unbind. An UNBINDED state event cancels the
 * timer and closes the screen; if none arrives in time, the timer forces the unbind. onResume runs
 * through two nested around-advice closures before the real resume and page tracking.
 */
package com.norvefen.cgm.view.normal.home.unbind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Enum.enumUnBind;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityUnbindTransmitterBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.SlideConfirmDialog;
import com.norvefen.cgm.view.normal.home.WearingHistory;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.UnbindTransmitterViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UnbindTransmitterActivity extends ToolbarActivity implements SlideConfirmDialog.OnItemClickListener {

    /**
     * Set once by the static initializer; onResume builds each execution JoinPoint from it.
     */
    public static JoinPoint.StaticPart onResumeStaticPart = null;

    public UnbindTransmitterViewModel viewModel;

    public ActivityUnbindTransmitterBinding binding;

    /**
     * Latest successful transmitter from the view model, read by unbindByUserForce when the timer
     * fires; null until the first successful result.
     */
    public Transmitter transmitter;
    /**
     * At most one overtime timer is pending; stopTimerOverTime cancels it and nulls both fields.
     */
    public Timer timer;
    public TimerTask timerTask;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("UnbindTransmitterActivity.java", UnbindTransmitterActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume",
                        "com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterActivity", "", "", "", "void"), 60);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UnbindTransmitterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // The observer in initViewModel and showEmptyState both dereference binding, so it must
        // exist before any transmitter result is delivered.
        binding = ActivityUnbindTransmitterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(UnbindTransmitterViewModel.class);
        // Each delivered result re-renders the card and replaces the click listener; a failed
        // result switches to the empty state.
        viewModel.getTransmitter().observe(this, ret ->{
            if (ret.success){
                Transmitter transmitter = ret.data;
                this.transmitter = ret.data;
                binding.textTransmitter.setText(transmitter.name);
                // Only DataSource 0 offers the unbind button; any other value hides it and shows
                // the tip formatted with WatchModel instead.
                if (transmitter.DataSource == 0){
                    binding.textUnbind.setVisibility(View.VISIBLE);
                    binding.textWatchUnbindTip.setVisibility(View.GONE);

                    // The listener captures this result's transmitter; if any permission is
                    // lacking, the settings dialog is shown and no unbind dialog opens.
                    binding.textUnbind.setOnClickListener(v -> {
                        if (hasLackingPermission()) {
                            showBlePermissionDialog();
                        } else {
                            confirmUnbind(transmitter);
                        }
                    });
                }else{
                    binding.textUnbind.setVisibility(View.GONE);
                    binding.textWatchUnbindTip.setVisibility(View.VISIBLE);
                    String format = getString(R.string.zy_watch_unbind_tip);
                    binding.textWatchUnbindTip.setText(String.format(format, transmitter.WatchModel));
                }
            }else{
                showEmptyState();
            }
        });
        // Starts the load; the result arrives through the observer registered above.
        viewModel.getCurrentTransmitter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        registerEventReceiver();
        getToolbar().setBackgroundColor(getColor(R.color.white));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending timer so a forced unbind cannot fire after the screen is destroyed.
        stopTimerOverTime();
    }

    public final boolean hasLackingPermission() {
        // From API 31 the Bluetooth permission set is checked, on older releases the foreground
        // location set; any lacking entry returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return permissiontool.getPermissionsLacked(ConstantsLibrary.BLE_PERMISSION).size() > 0;
        } else {
            return permissiontool.getPermissionsLacked(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION).size() > 0;
        }
    }

    public final void showBlePermissionDialog() {
        DialogUtil.showOpenBlePermissionDialog(this, new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                // Sends the user to this app's settings page to grant the permission; cancelling
                // does nothing.
                startApplicationDetailsSettings();
            }

            @Override
            public void doCancel() {
            }
        });
    }

    public final void confirmUnbind(Transmitter transmitter){
        TransmitterState newState =  (TransmitterState) MessageSender.getHistory("TRANSMITTER_STATE");
        // The dialog appears only for a bound transmitter with no unbind already in progress;
        // otherwise the click has no effect.
        if (transmitter.isBound() && !newState.isStateOf(TransmitterState.UNBINDING)) {
            boolean isConnected = CGMController.getInstance(this).isDeviceConnected();
            // The dialog text differs depending on whether the device is currently connected.
            String tip = getString(isConnected ? R.string.confirm_unbind_connect : R.string.confirm_unbind_disconnect);
            DialogUtil.showSlideConfirmDialog(getSupportFragmentManager(), getString(R.string.confirm_unbind),
                    tip,
                    "滑动结束佩戴",
                    "取消",
                    this);
        }
    }

    @Override
    public void onConfirm() {
        TrackingUtil.onEvent(UnbindTransmitterActivity.this, "CGM设备_强制结束佩戴");
        PreferenceSource.setCalibrationFlag(false);
        // The timer starts before the unbind request, so if no UNBINDED event arrives within 10 s
        // a forced unbind follows.
        startTimerOverTime();
        CGMController.getInstance(UnbindTransmitterActivity.this).unbindTransmitter(false);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.item_wear_history) {
            TrackingUtil.onEvent(this, "CGM设备_历史佩戴");
            WearingHistory.start(this);
        }
        // Always delegates to super so the toolbar's other items keep their default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    @Override
    public int getTitleId() {
        return R.string.cgm_device;
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState ret) {
        // Only UNBINDED is acted on; every other state leaves the screen unchanged.
        if (ret.newState == TransmitterState.UNBINDED){
            showEmptyState();
            stopTimerOverTime();
            finish();
        }
    }

    public final void startTimerOverTime() {
        Logger.i(TAG, "startTimerOverTime");
        // Stopping first means repeated confirms never leave more than one timer pending.
        stopTimerOverTime();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Logger.i(TAG, "TimerOverTime run");
                // Runs on the Timer's own thread, not the main thread, and uses the transmitter
                // field as last set by the observer.
                unbindByUserForce();
            }
        };

        // One-shot delay of 10000 ms, that is 10 seconds; there is no repeat period.
        timer.schedule(timerTask, 10000);
    }

    public final void stopTimerOverTime() {
        Logger.i(TAG, "stopTimerOverTime");
        if (timer != null){
            // A cancelled Timer cannot schedule again, so startTimerOverTime always creates a new
            // one.
            timer.cancel();
            timer = null;
        }

        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
    }

    public final void unbindByUserForce() {
        CGMController.getInstance(this).unbindForce(transmitter, enumUnBind.UNBIND_BY_USER_FORCE);
    }

    public final void showEmptyState() {
        // Hides the current-device group, the button and the tip, then shows the empty text.
        binding.groupCurrent.setVisibility(View.GONE);
        binding.textUnbind.setVisibility(View.GONE);
        binding.textWatchUnbindTip.setVisibility(View.GONE);
        binding.textEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page session that onResumeTrackingAdvice begins.
        TrackingUtil.onPageEnd(this, "CGM设备页");
    }

    // Woven advice chain: SystemClickAspect wraps SingleClickAspect, which wraps the original body.
    @Override
    public void onResume() {
        try {
            // The activity is passed as both the this and the target object of the join point.
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, point};
            // Outer layer: the closure's state holds the activity and join point, and running it
            // calls onResumeClickAdvice.
            aspect.aroundSystemClick(new UnbindTransmitterActivity$OnResumeClickClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows any Throwable from the advice chain unchanged, including checked ones, so
            // onResume needs no throws clause; the method never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    public static final void onResumeTrackingAdvice(UnbindTransmitterActivity activity, JoinPoint point) {
        // The real lifecycle resume runs first, then page tracking begins.
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity, "CGM设备页");
    }

    public static final void onResumeClickAdvice(UnbindTransmitterActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] os = {activity, point};
        // Inner layer: running this closure calls onResumeTrackingAdvice.
        aspect.aroundSingleClick(new UnbindTransmitterActivity$OnResumeTrackingClosure(os).linkClosureAndJoinPoint(69648));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates without being
        // wrapped.
        throw (T) thrown;
    }

    private void superOnResume(){
        // A static advice method cannot call super.onResume itself, so this instance bridge does
        // it.
        super.onResume();
    }
}
