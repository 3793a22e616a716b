/*
 * Shows a four-page swipeable image guide in an upper-arm or an abdomen variant, chosen by the
 * "type" extra that start puts on the launching intent. initView picks the page fragments, gives
 * them one shared argument bundle and retitles the toolbar as pages change. onResume passes
 * through two nested click aspects whose closures lead to trackPageBegin, which runs the real
 * superclass onResume and begins page tracking; onPause ends tracking under the same page name.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityImageGuideCt3Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.ImageGuideAdapter;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageGuideCT3 extends ToolbarActivity {
    public static JoinPoint.StaticPart onResumeStaticPart = null;

    public ActivityImageGuideCt3Binding binding;

    static {
        initJoinPoints();
    }

    /**
     * Called once from the static initializer, so every onResume call reuses the same static join
     * point part.
     */
    public static void initJoinPoints() {
        Factory factory;
        onResumeStaticPart = (factory = new Factory("ImageGuideCT3.java", ImageGuideCT3.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.guide.ct3.ImageGuideCT3", "",
                "", "", "void"), 30);
    }

    /**
     *
     * @param type 1=上臂,其他=腹部
     */
    public static void start(Context from, int type) {
        Intent intent = new Intent(from, ImageGuideCT3.class);
        intent.putExtra("type",type);
        from.startActivity(intent);
    }

    /**
     * Innermost step of the resume chain, reached through TrackPageBeginClosure. A static method
     * cannot call super on the activity, so it goes through superOnResume; the page name it tracks
     * matches the one onPause ends.
     */
    public static final void trackPageBegin(ImageGuideCT3 ct, JoinPoint point) {
        ct.superOnResume();
        TrackingUtil.onPageBegin(ct,ct.getIntent().getIntExtra("type",AttachTransmiiterCT3.TYPE_ARM)==AttachTransmiiterCT3.TYPE_ARM?"上臂图文页":"腹部图文页");
    }

    /**
     * Middle step, run by ApplySingleClickClosure: it wraps trackPageBegin in a closure holding
     * the same activity and join point and gives that closure to the single-click aspect.
     */
    public static final void applySingleClick(ImageGuideCT3 ct, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {ct, point};
        aspect.aroundSingleClick(new ImageGuideCT3$TrackPageBeginClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityImageGuideCt3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle arg = new Bundle();
        arg.putBoolean("show_video",false);
        // A missing extra counts as arm, and any value other than TYPE_ARM selects the abdomen
        // page list below.
        arg.putInt("type", getIntent().getIntExtra("type",AttachTransmiiterCT3.TYPE_ARM));
        List<Class> pages;
        if (getIntent().getIntExtra("type",AttachTransmiiterCT3.TYPE_ARM)==AttachTransmiiterCT3.TYPE_ARM) {
            pages = Arrays.asList(UseStepCT3_2.class, UseStepCT3_3_Arm.class, UseStepCT3_4_Arm.class, UseStepCT3_5.class);
        } else {
            pages = Arrays.asList(UseStepCT3_2.class, UseStepCT3_3_Adbomen.class, UseStepCT3_4_Adbomen.class, UseStepCT3_5.class);
        }
        ImageGuideAdapter adapter = new ImageGuideAdapter(getSupportFragmentManager(),getLifecycle());
        adapter.setData(pages);
        adapter.setArgument(arg);
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.setOffscreenPageLimit(1);
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // With four pages, position 0 gets the skin-disinfection title, position 3 the
                // last-step title, and positions 1 and 2 share the middle title.
                if (position == 0){
                    setTitle(R.string.disinfect_skin);
                } else if (position == pages.size()-1) {
                    setTitle(R.string.use_step_ct3_5);
                } else {
                    setTitle(R.string.use_step_ct3_3);
                }
            }
        });
        binding.dotsIndicator.setViewPager2(binding.viewpager);
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this,getIntent().getIntExtra("type",AttachTransmiiterCT3.TYPE_ARM)==AttachTransmiiterCT3.TYPE_ARM?"上臂图文页":"腹部图文页");
    }

    // Woven advice: the system-click aspect wraps the single-click aspect, which wraps the page-begin body
    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new ImageGuideCT3$ApplySingleClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns normally; its generic cast lets a checked Throwable from the
            // aspects leave onResume, which declares none, without being wrapped.
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static trackPageBegin run Activity.onResume on this instance; Android throws if an
     * activity's onResume skips the superclass call.
     */
    private void superOnResume(){
        super.onResume();
    }
}
