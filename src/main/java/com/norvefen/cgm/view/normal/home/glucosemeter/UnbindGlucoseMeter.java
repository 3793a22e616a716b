/*
 * Screen for a bound meter that shows the "sn" and "type" intent extras and lets the user unbind
 * it. A tap on the unbind text passes through SystemClickAspect before showUnbindDialog opens a
 * confirmation dialog, and that dialog's confirm button calls the view model's unbind. The
 * observer in initViewModel then dismisses the progress dialog and shows any message. On success
 * it returns RESULT_OK with "bind" false and finishes. onResume runs through SystemClickAspect and
 * then SingleClickAspect before trackPageOnResume calls the base onResume and begins page
 * tracking, which onPause ends.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityUnbindGlucoseMeterBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.vm.glucosemeter.UnbindGlucoseMeterViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @ClassName: UnbindGlucoseMeter
 * @Description: 已绑定糖仪 Activity
 */
@SuppressWarnings("unchecked")
public class UnbindGlucoseMeter extends ToolbarActivity implements View.OnClickListener {
    /**
     * Describes the execution of onResume; filled once by ajc$preClinit in the static initializer
     * and reused each time onResume builds its join point.
     */
    public static JoinPoint.StaticPart resumeStaticPart = null;
    /**
     * Describes onClick(View); filled in ajc$preClinit and reused by every click to build a join
     * point carrying this activity and the tapped view.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;

    static {
        ajc$preClinit();
    }

    // Builds the join point descriptions for onResume and onClick
    public static void ajc$preClinit() {
        Factory factory = new Factory("UnbindGlucoseMeter.java", UnbindGlucoseMeter.class);
        resumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume",
                "com.norvefen.cgm.view.normal.home.glucosemeter.UnbindGlucoseMeter", "", "", "", "void"), 30);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.glucosemeter.UnbindGlucoseMeter",
                "android.view.View", "view", "", "void"), 80);
    }

    @Override
    public int getTitleId() {
        return R.string.yuewell_4g_glucose_meter;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityUnbindGlucoseMeterBinding.inflate(getLayoutInflater());
        // Both extras are shown as given; a missing extra yields null, which setText shows as
        // empty text.
        binding.textviewSnValue.setText(getIntent().getStringExtra("sn"));
        binding.textviewTypeValue.setText(getIntent().getStringExtra("type"));
        // The activity itself is the listener, so taps on the unbind text go to onClick.
        binding.textviewUnbind.setOnClickListener(this);
        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        // The provider is scoped to this activity, so the same view model survives a configuration
        // change and a pending unbind result is still delivered.
        viewModel = new ViewModelProvider(this).get(UnbindGlucoseMeterViewModel.class);
        viewModel.getUnbindResult().observe(this, ret -> {//解绑结果
            dismissProgressDialog();
            // Any non-empty message is shown whether or not the unbind succeeded.
            if (!TextUtils.isEmpty(ret.msg))
                showMessage(ret.msg);
            // Only a successful unbind closes the screen; on failure the user stays here and can
            // confirm again.
            if (ret.success) {
                Intent intent = new Intent();
                intent.putExtra("bind", false);
                UnbindGlucoseMeter.this.setResult(RESULT_OK, intent);
                UnbindGlucoseMeter.this.finish();
            }
        });
    }

    // The click body runs through SystemClickAspect
    @Override
    public void onClick(View view) {
        try {
            // The join point records this activity as both this and target, with the tapped view
            // as its only argument.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, point};
            // The dialog opens only if SystemClickAspect proceeds with the linked closure, which
            // carries this activity, the view and the join point.
            aspect.aroundSystemClick(new UnbindGlucoseMeter$ShowUnbindDialogClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Checked throwables from the aspect are rethrown unchanged through rethrow$, since
            // onClick cannot declare them.
            throw rethrow$(undeclared$);
        }
    }

    public static final void showUnbindDialog(UnbindGlucoseMeter meter, View view, JoinPoint point) {
        // The title is empty and the unbind tip is the message; the think_again and ensure_unbind
        // strings label the buttons, and the listener handles their clicks.
        CommonDialog.showDialog("", meter.getString(R.string.unbind_glucose_mete_tip), null, meter.getString(R.string.think_again), meter.getString(R.string.ensure_unbind), null, new UnbindGlucoseMeter$UnbindDialogListener(meter));
    }

    /**
     * Static accessor the dialog listener uses to show the progress dialog with the given string
     * resource.
     */
    public static void accessShowProgressDialog(UnbindGlucoseMeter meter, int resId) {
        meter.showProgressDialog(resId);
    }

    /**
     * Returns the field as is; it stays null until initViewModel has run in onCreate.
     */
    public static UnbindGlucoseMeterViewModel accessViewModel(UnbindGlucoseMeter meter) {
        return meter.viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the observer is registered with this activity as its
        // lifecycle owner before the user can confirm an unbind.
        initViewModel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that trackPageOnResume began, using the same label string.
        TrackingUtil.onPageEnd(UnbindGlucoseMeter.this, "\u7ed1\u5b9a4G\u8840\u7cd6\u4eea_\u5df2\u7ed1\u5b9a\u9875");
    }

    // Call chain: SystemClickAspect -> SingleClickAspect -> trackPageOnResume
    @Override
    public void onResume() {
        try {
            // No arguments are recorded because onResume takes none.
            JoinPoint point = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            // If the aspect does not proceed, neither the base onResume nor page tracking runs for
            // this resume.
            aspect.aroundSystemClick(new UnbindGlucoseMeter$GuardResumeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void trackPageOnResume(UnbindGlucoseMeter meter, JoinPoint point) {
        // A static method cannot call super directly, so this goes through super$onResume;
        // tracking begins only after the base call returns.
        meter.super$onResume();
        TrackingUtil.onPageBegin(meter, "\u7ed1\u5b9a4G\u8840\u7cd6\u4eea_\u5df2\u7ed1\u5b9a\u9875");
    }

    public static final void guardResumeClick(UnbindGlucoseMeter meter, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {meter, point};
        // Second layer of the resume chain: trackPageOnResume runs only when SingleClickAspect
        // proceeds with this closure.
        aspect.aroundSingleClick(new UnbindGlucoseMeter$TrackPageClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Throws the given throwable without wrapping it. The RuntimeException return type only lets
     * callers write throw rethrow$(...), and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static trackPageOnResume reach ToolbarActivity.onResume, which this class's own
     * onResume overrides.
     */
    private void super$onResume() {
        super.onResume();
    }

    /**
     * Set in initViewModel and read by the dialog listener through accessViewModel.
     */
    public UnbindGlucoseMeterViewModel viewModel;
    /**
     * Set in initView; its views show the extras and receive the unbind tap.
     */
    public ActivityUnbindGlucoseMeterBinding binding;
}
