/*
 * Extends DataFragmentCT3 with its own click routing, connection-status display and failure
 * handling. onClick hands a DispatchClickClosure to SystemClickAspect. The closure's dispatchClick
 * sends taps on constraintlayout_sn to UnbindTransmitterCT5 with the allowChange flag loaded by
 * DataFragmentCT5ViewModel, and sends every other tap to the parent's onClick. The fragment
 * registers itself with CGMController as its failure callback, so a failed request produces the
 * same disconnected display as onBleDisconnected. The binding field used by the disconnect
 * handling is set only in initView, which must therefore run before any disconnect reaches this
 * class.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentDataCt3Binding;
import com.norvefen.cgm.service.CGMService;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT5;
import com.norvefen.cgm.view.normal.settings.Check;
import com.norvefen.cgm.view.normal.watch.WatchSystemPermissionActivity;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.DataFragmentCT5ViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DataFragmentCT5 extends DataFragmentCT3 implements CGMService.ConnectFailCallback {
    /**
     * Built from the runtime class's simple name, so a subclass logs under its own name.
     */
    public final String tag2 = this.getClass().getSimpleName();
    public DataFragmentCT5ViewModel viewModel;
    public FragmentDataCt3Binding binding;
    /**
     * Stays false until the view model's first result arrives, so an early tap on
     * constraintlayout_sn passes false to UnbindTransmitterCT5.
     */
    public boolean allowChange;
    /**
     * Set by the static initializer and passed to makeJP on every onClick.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoint();
    }

    public static final void dispatchClick(DataFragmentCT5 fragment, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.constraintlayout_sn) {
            UnbindTransmitterCT5.start(fragment.getContext(), fragment.allowChange);
        } else {
            // Goes through superOnClick because a static method cannot call super.onClick, and
            // calling fragment.onClick would loop back into this class's aspect-wrapped override.
            fragment.superOnClick(view);
        }

    }

    public final void initViewModel() {
        this.viewModel = new ViewModelProvider(this).get(DataFragmentCT5ViewModel.class);
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        // allowChange becomes true only when the result reports success and its data is true.
        this.viewModel.getAllowChange().observe(this.getViewLifecycleOwner(), (ret) -> {
            this.allowChange = ret.success && ret.data;
        });
        // The request starts after the observer is attached, and its result comes back through
        // that observer.
        this.viewModel.getAllowChangeDevice();
    }

    @Override
    public void onBleConnected() {
        // The parent's connected handling runs first, and only then is the status icon set.
        super.onBleConnected();
        // With isWatchLogin true and a device source other than "3" (null included, since
        // "3".equals(null) is false), the watch icon is shown. In every other case the connected
        // icon is shown.
        this.getViewBinding().imageviewConnectStatus.setImageResource(this.isWatchLogin && !"3".equals(PreferenceSource.getDeviceSource()) ? R.drawable.ic_watch : R.drawable.ic_ct5_connected);
    }

    @Override
    public void onBleDisconnected() {
        // With a watch login in both the field and the preferences, the error state is not shown.
        // If mTransmitter is null or the source is "3" in this case, nothing changes at all.
        if (this.isWatchLogin && PreferenceSource.getWatchLoggedin()) {
            if (this.mTransmitter != null && !"3".equals(PreferenceSource.getDeviceSource())) {
                Logger.i(this.tag2, "oppo onBleDisconnected");
                this.mConnectNormalState = true;
                this.binding.textviewTimeRemind.setVisibility(View.VISIBLE);
                this.binding.imageviewConnectStatus.setRotation(0.0F);
                this.binding.imageviewConnectStatus.setImageResource(R.drawable.ic_watch);
                this.binding.textviewConnectTip.setVisibility(View.GONE);
                this.binding.textviewConnectTip.setCompoundDrawables(null, null, null, null);
                // Dropping the listener keeps the hidden tip from still opening the permission or
                // check screen set by the other branch.
                this.binding.textviewConnectTip.setOnClickListener(null);
                this.updateRepurchaseEntry();
                this.stopConnectStateAnimator();
            }
        } else {
            Logger.i(this.tag2, "onBleDisconnected");
            // requireContext throws IllegalStateException when the fragment is not attached, which
            // is why onRequestFailed checks isAdded before calling here.
            TrackingUtil.onEvent(this.requireContext(), "设备未连接，请检查");
            SpannableString content = new SpannableString(this.getString(R.string.device_diconnect_please_check));
            // The underline spans the whole text, from 0 to its length.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            this.mConnectNormalState = false;
            this.binding.imageviewConnectStatus.setImageResource(R.drawable.ic_connecting);
            this.binding.textviewTimeRemind.setVisibility(View.GONE);
            this.binding.textviewConnectTip.setVisibility(View.VISIBLE);
            this.binding.textviewConnectTip.setText(content);
            this.binding.textviewConnectTip.setOnClickListener((v) -> {
                // TextUtils.isEmpty treats null and an empty string alike. Either one sends the
                // tap to Check instead of WatchSystemPermissionActivity.
                if (!TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())) {
                    WatchSystemPermissionActivity.start(this.getContext());
                } else {
                    Check.start(this.getContext());
                }

            });
            this.updateRepurchaseEntry();
            this.startConnectStateAnimator();
        }

    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DataFragmentCT5.java", DataFragmentCT5.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.monitor.DataFragmentCT5", "android.view.View", "view", "", "void"), 136);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The order fragment, view, join point must match the indexes that
            // DispatchClickClosure.run casts.
            DataFragmentCT5$DispatchClickClosure closure = new DataFragmentCT5$DispatchClickClosure(new Object[]{this, view, joinPoint});
            // dispatchClick runs only if the aspect proceeds through the closure.
            aspect.aroundSystemClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers as soon as it is created, so a failure can arrive before or after
        // its view exists. onRequestFailed guards against a detached fragment.
        CGMController.getInstance(this.getContext()).setFailCallback(this);
    }

    @Override
    public boolean onRequestFailed(@NonNull BluetoothDevice device, int status) {
        // A failure that arrives while the fragment is detached or has no context is dropped, with
        // no UI change.
        if (this.isAdded() && this.getContext() != null) {
            this.onBleDisconnected();
        }

        // Returns true whether or not the UI was updated.
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here, not in onCreate, because getViewLifecycleOwner throws IllegalStateException
        // until the view has been created.
        this.initViewModel();
    }

    @Override
    public void showLastData(Glucose glucose) {
        // The parent renders first. Only the seven error codes tested below replace its error text
        // with a fixed string. Any other code, or a null glucose, keeps the parent's display.
        super.showLastData(glucose);
        if (glucose != null && (glucose.errorCode == enumError.ERROR_CURRENT_SMALL.getErrorId() || glucose.errorCode == enumError.ERROR_NOISE.getErrorId() || glucose.errorCode == enumError.ERROR_SENSITIVITY_ATTENUATION.getErrorId() || glucose.errorCode == enumError.ERROR_TAKE_OFF.getErrorId() || glucose.errorCode == enumError.ERROR_BREAKAGE.getErrorId() || glucose.errorCode == enumError.ERROR_TOUCH.getErrorId() || glucose.errorCode == enumError.ERROR_FLOODING_WATER.getErrorId())) {
            this.getViewBinding().textviewError.setText("设备异常");
        }

    }

    @Override
    public void initView(FragmentDataCt3Binding binding) {
        super.initView(binding);
        // Keeps its own reference to the binding after the parent's setup. onBleDisconnected uses
        // this field, so it stays null until this method runs.
        this.binding = binding;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Lets the static click handler reach the parent's onClick.
    private void superOnClick(View view) {
        // This is the only way for the static dispatchClick to reach DataFragmentCT3's handler
        // without going back through the aspect.
        super.onClick(view);
    }
}
