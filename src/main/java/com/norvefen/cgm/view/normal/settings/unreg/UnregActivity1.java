/*
 * First screen of the account-cancellation flow. The user must tick the notice checkbox before
 * moving on to the reason page, and can open the notice text in a web view. onResume is woven with
 * AspectJ: it builds a join point from the static part prepared at class load and runs it through
 * the system-click aspect, then the single-click aspect. Only the innermost level calls the real
 * super.onResume and starts page tracking, which onPause ends with the same page name.
 */
package com.norvefen.cgm.view.normal.settings.unreg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityUnreg1Binding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.vm.UnregViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *第一个页面-点击查看阅读
 */
public class UnregActivity1 extends ToolbarActivity{
    private static final String TAG = "UnregActivity1";
    public static JoinPoint.StaticPart resumeJoinPoint = null;
    public ActivityUnreg1Binding binding;
    public UnregViewModel viewModel = null;

    static {
        // Runs at class initialization, so resumeJoinPoint is ready before any onResume call needs
        // it.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("UnregActivity1.java", UnregActivity1.class);
        resumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.settings.unreg.UnregActivity1", "",
                        "", "", "void"), 34);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UnregActivity1.class);
        context.startActivity(intent);
    }

    // Inner advice: wraps the resume body in the single-click aspect
    public static final void runSingleClickAdvice(UnregActivity1 activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] closureState = {activity, point};
        aspect.aroundSingleClick(new UnregActivity1$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
    }

    // Actual body of onResume
    public static final void runResumeTracking(UnregActivity1 activity, JoinPoint point) {
        // Goes through superOnResume because a static method cannot call super.onResume directly.
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity,"注销账号页");
    }

    @Override
    public void initView() {
        var viewBinding = ActivityUnreg1Binding.inflate(getLayoutInflater());
        this.binding = viewBinding;
        setContentView(viewBinding.getRoot());
        viewModel = new ViewModelProvider(this).get(UnregViewModel.class);
        // Blocks the move to UnregActivity3 with a toast until cbUnreg is checked; the toast is
        // built on the application's base context rather than on this activity.
        viewBinding.tvUnregNext.setOnClickListener(v -> {
            TrackingUtil.onEvent(this,"注销提醒页_下一步");
            Logger.i(TAG, "tvUnregNext click "+viewBinding.cbUnreg.isChecked());
            if (!viewBinding.cbUnreg.isChecked()){
                new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast("请勾选注销须知");
                return;
            }
            UnregActivity3.start(this);
        });
        viewBinding.tvUnregRead.setOnClickCallBack(v -> {
            Logger.i(TAG, "tvUnregNext tvUnregRead");
            CGMWebViewActivity.start(this,"https://wx.article-portal.example/cmsfront/#/article?UID=0ab61cfc60f04565b4795ad837ff09ca", R.string.unreg);
        });
        viewModel.getUnregGetStatusResp().observe(this,result->{
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this,"注销账号页");
    }

    // Woven form: system-click aspect around the single-click aspect around the resume body
    @Override
    public void onResume() {
        try {
            // A fresh join point is made on each call, with this activity as both this and target.
            JoinPoint point = Factory.makeJP(resumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] closureState = {this, point};
            aspect.aroundSystemClick(new UnregActivity1$AjcClosure3(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable raised by the aspects is rethrown as-is, so checked exceptions leave
            // onResume without a wrapper.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    @Override
    public int getTitleId() {
        return R.string.unreg;
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, which lets a checked Throwable pass
        // the compiler unchecked; the declared RuntimeException return type only lets callers
        // write throw.
        throw (T) thrown;
    }

    private void superOnResume() {
        super.onResume();
    }
}
