/*
 * Shows a bound device's serial, type and optional image from intent extras, and lets the user
 * unbind it. A click on the unbind text passes through the system-click aspect to a confirmation
 * dialog. Confirming calls UnbindBpViewModel.unbind. The observer registered in onCreate then
 * dismisses progress, shows any message and, on success, finishes with RESULT_OK and "bind" set to
 * false. onResume passes through two nested aspect closures before the framework resume and
 * page-begin tracking run, and onPause ends that tracking.
 */
package com.norvefen.cgm.view.normal.home.bp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityUnbindBpBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.vm.bp.UnbindBpViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 血压已绑定页面
 */
public class UnbindBp extends ToolbarActivity implements View.OnClickListener {

    /**
     * Join-point descriptions built once by the static initializer. Factory.makeJP reads them on
     * every onResume and onClick, so they must be set before either method runs.
     */
    public static JoinPoint.StaticPart onResumeStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public ActivityUnbindBpBinding binding;
    public UnbindBpViewModel viewModel;

    static {
        initJoinPoints();
    }

    /**
     * Describes both methods as method-execution join points whose signatures name the declaring
     * class, parameter types and names, and the void return.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("UnbindBp.java", UnbindBp.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.bp.UnbindBp", "", "", "",
                "void"), 31);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.bp.UnbindBp",
                "android.view.View", "view", "", "void"), 87);
    }

    // Resume handling runs through the system-click and single-click aspects
    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            // The closure reaches guardResumeSingleClick only if the system-click aspect proceeds.
            // super.onResume and the page-begin tracking run only after both aspects proceed.
            aspect.aroundSystemClick(new UnbindBp$GuardResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the advice chain, checked or not, leaves unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Second layer of the resume chain. Wraps beginPageTracking in the single-click aspect,
     * reusing the join point built in onResume.
     */
    public static final void guardResumeSingleClick(UnbindBp bp, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {bp, point};
        aspect.aroundSingleClick(new UnbindBp$BeginPageTrackingClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Calls the framework onResume through superOnResume, because a static method cannot call
     * super. It then starts tracking under the same label that onPause ends.
     */
    public static final void beginPageTracking(UnbindBp bp, JoinPoint point) {
        bp.superOnResume();
        TrackingUtil.onPageBegin(bp, "\u7ed1\u5b9a4G\u8840\u538b\u8ba1_\u5df2\u7ed1\u5b9a\u9875");
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "\u7ed1\u5b9a4G\u8840\u538b\u8ba1_\u5df2\u7ed1\u5b9a\u9875");
    }

    @Override
    public int getTitleId() {
        return R.string.norvefen_4g_bp;
    }

    @Override
    public void initView() {
        super.initView();
        // The "sn" extra shown here is also the serial the confirm listener sends to unbind. The
        // "image" extra is optional and is skipped when null or empty.
        binding = ActivityUnbindBpBinding.inflate(getLayoutInflater());
        binding.textviewSnValue.setText(getIntent().getStringExtra("sn"));
        binding.textviewTypeValue.setText(getIntent().getStringExtra("type"));
        String image = getIntent().getStringExtra("image");
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this).load(image).into(binding.imageview);
        }
        binding.textviewUnbind.setOnClickListener(this);
        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(UnbindBpViewModel.class);
        // Runs for each unbind result while the activity is at least started. The progress dialog
        // opened on confirm is dismissed whether or not unbinding succeeded.
        viewModel.getUnbindResult().observe(this, ret -> {
            dismissProgressDialog();
            if (!TextUtils.isEmpty(ret.msg)) {
                showMessage(ret.msg);
            }
            // On failure the page stays open so the user can retry. On success the caller gets
            // RESULT_OK with "bind" false before the page closes.
            if (ret.success) {
                Intent intent = new Intent();
                intent.putExtra("bind", false);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    // Click handling runs through the system-click aspect
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new UnbindBp$ShowUnbindDialogClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The view is ignored because textviewUnbind is the only view given this listener. The dialog
     * has an empty title and the unbind tip, and confirming is handled by
     * UnbindBp$UnbindConfirmListener.
     */
    public static final void showUnbindDialog(UnbindBp bp, View view, JoinPoint point) {
        CommonDialog.showDialog("", bp.getString(R.string.unbind_bp_tip), null,
                bp.getString(R.string.think_again), bp.getString(R.string.ensure_unbind),
                null, new UnbindBp$UnbindConfirmListener(bp));
    }

    /**
     * Static accessors let UnbindBp$UnbindConfirmListener reach the progress dialog and view model
     * of the activity it holds.
     */
    public static void showProgress(UnbindBp bp, int messageId) {
        bp.showProgressDialog(messageId);
    }

    public static UnbindBpViewModel getViewModel(UnbindBp bp) {
        return bp.viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The observer is registered once per activity instance. ViewModelProvider returns the
        // same view model across configuration changes.
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    /**
     * Throws the given Throwable as is, without wrapping. The unchecked cast to T lets a checked
     * exception leave methods that declare none. The return type only lets callers write throw
     * rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static beginPageTracking invoke Activity.onResume on the instance.
     */
    private void superOnResume() {
        super.onResume();
    }

}
