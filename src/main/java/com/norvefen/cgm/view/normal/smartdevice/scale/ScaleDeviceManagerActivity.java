/*
 * Shows the user's bound scale (name, serial, bind time, firmware, connection dot) or an unbound
 * layout, and offers unbinding or opening the bind screen. onCreate attaches LiveData observers
 * and requests bind info; those observers switch layouts, keep bindInfo current and start a scan
 * when a bound scale is not connected. onClick and onResume build AspectJ join points and hand
 * closures to aspect objects, and the closures lead to the static advice methods here. Unbinding
 * runs: tap, connection check, confirm dialog, unbindDevice, then the unbind-result observer
 * reloads bind info or shows a retry dialog.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleBindInfo;
import com.norvefen.cgm.databinding.ActivityScaleDeviceManagerBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.vm.ScaleViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScaleDeviceManagerActivity extends ToolbarActivity implements View.OnClickListener {
    /**
     * Built once by the static initializer and reused by every onResume and onClick call to create
     * a fresh JoinPoint through Factory.makeJP.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;

    public ActivityScaleDeviceManagerBinding binding;
    public ScaleViewModel viewModel;
    /**
     * Latest bound device from the bind-info observer, or null when the load failed or nothing is
     * bound; refreshConnectionOnResume rescans only when it is non-null.
     */
    public ScaleBindInfo bindInfo;

    static {
        // Runs at class initialization, so both static parts are set before any onResume or
        // onClick can build a join point from them.
        ajc$preClinit();
    }

    /**
     * 创建 onResume 与 onClick 的切点静态信息
     */
    public static void ajc$preClinit() {
        // The signature strings describe onResume with no parameters and onClick taking a View
        // named view; they must be kept in step with those methods if the methods change.
        Factory factory = new Factory("ScaleDeviceManagerActivity.java", ScaleDeviceManagerActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume",
                        "com.norvefen.cgm.view.normal.smartdevice.scale.ScaleDeviceManagerActivity", "", "", "", "void"), 37);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.norvefen.cgm.view.normal.smartdevice.scale.ScaleDeviceManagerActivity", "android.view.View", "view",
                        "", "void"), 128);
    }

    /**
     * 启动设备管理详情页的跳转方法
     */
    public static void start(Context context) {
        // No extras are passed; the screen loads its own bind info in onCreate.
        Intent intent = new Intent(context, ScaleDeviceManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * 点击事件的实际处理逻辑，由切面回调
     */
    public static final void onClickAdvice(ScaleDeviceManagerActivity activity, View v, JoinPoint joinPoint) {
        // Only the two views registered in initView use this listener; any other id falls through
        // and does nothing.
        int id = v.getId();
        if (id == R.id.textview_unbind) {
            activity.onUnbindClicked();
        } else if (id == R.id.textview_bind_scale) {
            BindScale.start(activity);
        }
    }

    /**
     * onResume 的实际处理逻辑：刷新连接状态，未连接时重新扫描已绑定的秤
     */
    public static final void refreshConnectionOnResume(ScaleDeviceManagerActivity activity, JoinPoint joinPoint) {
        // A static method cannot call super, so superOnResume forwards to the base onResume before
        // the connection state is refreshed.
        activity.superOnResume();
        boolean connected = activity.viewModel.isScaleConnected();
        // Connection may have changed while the screen was paused. For example, if a scale is
        // bound but now disconnected, a scan for its serial starts; if bindInfo is null, no scan
        // runs.
        activity.setConnectStatus(connected);
        ScaleBindInfo bindInfo = activity.bindInfo;
        if (bindInfo != null && !connected) {
            activity.viewModel.startScanForConnect(bindInfo.deviceSn);
        }
    }

    /**
     * 经由防重复点击切面执行 onResume 逻辑
     */
    public static final void resumeWithSingleClickGuard(ScaleDeviceManagerActivity activity, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
        // Slot order (activity at 0, join point at 1) must match the casts in
        // RefreshConnectionClosure.run.
        Object[] state = {activity, joinPoint};
        singleClickAspect.aroundSingleClick(new RefreshConnectionClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Both dialogs' OK buttons call this. It rechecks the connection because the scale may drop
     * while a dialog is open. The progress dialog is dismissed by the unbind-result observer.
     */
    public final void unbindDevice() {
        if (!viewModel.isScaleConnected()) {
            showMessage(R.string.unbind_scale_not_connected_tip);
            return;
        }
        showProgressDialog(R.string.please_wait);
        viewModel.unbindScale();
    }

    /**
     * First gate: an unconnected scale gets a tip instead of the confirm dialog.
     */
    public final void onUnbindClicked() {
        if (!viewModel.isScaleConnected()) {
            showMessage(R.string.unbind_scale_not_connected_tip);
            return;
        }
        showUnbindConfirmDialog();
    }

    public final void showBindInfo(ScaleBindInfo device) {
        binding.layoutBound.setVisibility(View.VISIBLE);
        binding.layoutUnbound.setVisibility(View.GONE);

        String deviceName;
        // An empty model name falls back to the default scale name string.
        if (TextUtils.isEmpty(device.deviceModel)) {
            deviceName = getString(R.string.norvefen_scale_s1);
        } else {
            deviceName = device.deviceModel;
        }

        binding.textviewDeviceName.setText(deviceName);
        binding.textviewSn.setText(device.deviceSn);
        // An empty bind date, or one that parses to null, leaves the bind-time label blank instead
        // of failing.
        Date bindingDate = TextUtils.isEmpty(device.bindingDate) ? null : DateUtil.stringToDate(device.bindingDate);
        String dateString = bindingDate == null ? "" : DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", bindingDate);
        binding.textviewBindTime.setText(dateString);
        binding.textviewFirmware.setText(device.deviceVersion);
        // The status dot is refreshed here too, because the bind-info observer can fire after the
        // connect-state observer last did.
        setConnectStatus(viewModel.isScaleConnected());
    }

    public final void showUnbindConfirmDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(R.string.unbind_scale_confirm_title));
        builder.setContent(getString(R.string.unbind_scale_confirm_msg));
        builder.setCancelText(getString(R.string.cancel));
        builder.setEnsureText(getString(R.string.sure));
        builder.setOnOkClickListener(view -> unbindDevice());
        builder.setOnCancelClickListener(null);
        ConfirmDialog.show(getSupportFragmentManager(), builder);
    }

    public final void showUnbindFailDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(R.string.unbind_scale_fail_title));
        builder.setContent(getString(R.string.unbind_scale_fail_msg));
        builder.setCancelText(getString(R.string.cancel));
        builder.setEnsureText(getString(R.string.retry));
        // The fail dialog's OK button retries through the same connection-checked path as the
        // confirm dialog.
        builder.setOnOkClickListener(view -> unbindDevice());
        builder.setOnCancelClickListener(null);
        ConfirmDialog.show(getSupportFragmentManager(), builder);
    }

    public final void showUnboundLayout() {
        binding.layoutBound.setVisibility(View.GONE);
        binding.layoutUnbound.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        // setConnectStatus dereferences binding, so this inflation must happen before
        // initViewModel calls it.
        binding = ActivityScaleDeviceManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textviewUnbind.setOnClickListener(this);
        binding.textviewBindScale.setOnClickListener(this);
    }

    @Override
    public int getTitleId() {
        return R.string.device_manager;
    }

    public final void initViewModel() {
        // Scoped to this activity, so the observers below are tied to its lifecycle.
        viewModel = new ViewModelProvider(this).get(ScaleViewModel.class);

        viewModel.getBindInfo().observe(this, ret -> {
            // A null result, an unsuccessful response or missing data all count as unbound and
            // clear bindInfo.
            if (ret == null || !ret.success || ret.data == null) {
                bindInfo = null;
                showUnboundLayout();
            } else {
                bindInfo = ret.data;
                showBindInfo(ret.data);
                if (!viewModel.isScaleConnected()) {
                    viewModel.startScanForConnect(ret.data.deviceSn);
                }
            }
        });
        // A null value from the LiveData counts as disconnected because only Boolean.TRUE matches.
        viewModel.getConnectState().observe(this, (connected) -> setConnectStatus(Boolean.TRUE.equals(connected)));
        viewModel.getUnbindResult().observe(this, ret -> {
            // The progress dialog is dismissed on both outcomes. A success reloads bind info,
            // which feeds the bind-info observer so it can switch layouts for the new result.
            dismissProgressDialog();
            if (ret != null && ret.success) {
                viewModel.loadBindInfo();
            } else {
                showUnbindFailDialog();
            }
        });
        viewModel.startService();
        // Sets the dot right away rather than waiting for the first connect-state emission.
        setConnectStatus(viewModel.isScaleConnected());
    }

    @Override
    public void onClick(View v) {
        try {
            // The activity is both this and the target, and the View is the single argument. The
            // state order must match the casts in ClickClosure.run.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect clickAspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            clickAspect.aroundSystemClick(new ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws, so this outer throw never runs; it only tells the compiler
            // the branch ends here.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        // Observers are attached in initViewModel before this request, so its result reaches them.
        viewModel.loadBindInfo();
        // 注册广播
        registerBleStateReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is assigned only in initViewModel, so it is guarded in case that never ran.
        if (viewModel != null) {
            viewModel.stopScan();
        }
    }

    @Override
    public void onResume() {
        try {
            // The resume work does not run directly here; it runs only when the aspect runs
            // ResumeClosure, through the chain that ends in refreshConnectionOnResume.
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect clickAspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            clickAspect.aroundSystemClick(new ResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sets the status text and matching dot drawable together, so the two never disagree.
     */
    public void setConnectStatus(boolean connected) {
        if (connected) {
            binding.textviewConnectStatus.setText(R.string.connected);
            binding.viewStatusDot.setImageResource(R.drawable.dot_green);
        } else {
            binding.textviewConnectStatus.setText(R.string.disconnected_scale);
            binding.viewStatusDot.setImageResource(R.drawable.dot_grey);
        }
    }

    // 原样抛出切面中的异常，无需声明受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred T lets a checked Throwable escape without a throws
        // clause on onClick or onResume.
        throw (T) thrown;
    }

    private void superOnResume() {
        super.onResume();
    }
}
