/*
 * Shows a wearing tip whose picture depends on the init_complete extra, and on confirmation asks
 * WearTipViewModel for an article and opens its Url in CGMWebViewActivity. Taps on the cancel and
 * ensure texts go through onClick, which builds an AspectJ join point and hands a
 * WearTipClickClosure to SystemClickAspect, so handleClick runs only when that advice proceeds.
 * The observer set up in onCreate reacts to the article result.
 */
package com.norvefen.cgm.view.normal.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.service.ArticleResponse;
import com.norvefen.cgm.databinding.ActivityWearTipBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.vm.WearTipViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WearTip extends ToolbarActivity implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by the JoinPoint of every tap.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public ActivityWearTipBinding binding;
    public WearTipViewModel viewModel;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("WearTip.java", WearTip.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.WearTip", "android.view.View",
                        "view", "", "void"), 61);
    }

    /**
     * The flag travels as the init_complete extra; initView and handleClick both read it back,
     * with false when it is absent.
     */
    public static void start(Context context, boolean bInitComplete) {
        Intent intent = new Intent(context, WearTip.class);
        intent.putExtra("init_complete", bInitComplete);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityWearTipBinding.inflate(getLayoutInflater());
        boolean bInitComplete = getIntent().getBooleanExtra("init_complete", false);
        binding.imageview.setImageResource(bInitComplete ? R.drawable.ic_init_complete_tip : R.drawable.ic_continue_wear_tip);
        binding.textviewCancel.setOnClickListener(this);
        binding.textviewEnsure.setOnClickListener(this);
        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        // Activity-scoped, so the view model outlives configuration changes, and the observer
        // stops receiving once this activity is destroyed.
        viewModel = new ViewModelProvider(this).get(WearTipViewModel.class);
        viewModel.getData().observe(this, ret -> {
            if (ret.success) {
                ArticleResponse data = ret.data;
                CGMWebViewActivity.start(this, data.Url);
                // Finishing after opening the page takes the tip off the back stack.
                finish();
            } else {
                showMessage(ret.msg);
            }
        });
    }

    /**
     * Any view other than the ensure text closes the screen. The ensure branch picks the article
     * key from the same flag as the picture, so true asks for the principle article and false for
     * the diet one.
     */
    public static final void handleClick(WearTip tip, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.textview_ensure) {
            boolean bInitComplete = tip.getIntent().getBooleanExtra("init_complete", false);
            tip.viewModel.getArticle(bInitComplete ? "MonitoringPrinciple" : "IntroductionSugarControllDiet");
        } else {//取消
            tip.finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The click is routed through SystemClickAspect, which runs handleClick via the closure
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundSystemClick(new WearTipClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable without declaring it; the cast to T is erased, so the original
     * exception propagates unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
