/*
 * Shows a two-page swipeable image guide, setting the toolbar title for each page and reporting
 * page begin and end to TrackingUtil. The launch type given to start is forwarded to both pages
 * and picks the page name used in tracking; it defaults to TYPE_ARM. onResume passes through two
 * AspectJ around-advices in turn, SystemClickAspect and then SingleClickAspect, before
 * trackPageBegin calls the real super.onResume and logs the page start. The static initializer
 * must set onResumeStaticPart before onResume can build its join point.
 */
package com.norvefen.cgm.view.normal.home.guide.ct5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityImageGuideCt5Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.ImageGuideAdapter;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageGuideCT5 extends ToolbarActivity {

    /**
     * The type extra is read back by initView, trackPageBegin and onPause.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ImageGuideCT5.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    public ActivityImageGuideCt5Binding binding;

    @Override
    public void initView() {
        super.initView();
        binding = ActivityImageGuideCt5Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // One Bundle goes to the adapter for both pages: video hidden, plus the launch type, which
        // falls back to TYPE_ARM when the extra is missing.
        Bundle arguments = new Bundle();
        arguments.putBoolean("show_video", false);
        arguments.putInt("type", getIntent().getIntExtra("type", AttachTransmiiterCT5.TYPE_ARM));
        List<Class<? extends Fragment>> fragments = Arrays.asList(
                UseStepCT5_1.class,
                UseStepCT5_2.class);

        ImageGuideAdapter adapter = new ImageGuideAdapter(getSupportFragmentManager(), getLifecycle());
        adapter.setData(fragments);
        adapter.setArgument(arguments);
        binding.viewpager.setAdapter(adapter);
        // Keeps one neighbouring page alive, so with only two pages both fragments stay created
        // while swiping.
        binding.viewpager.setOffscreenPageLimit(1);
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only positions 0 and 1 exist, matching the two fragment classes; any other
                // position would leave the title unchanged.
                if (position == 0) {
                    setTitle(R.string.disinfect_skin);
                } else if (position == 1){
                    setTitle(R.string.wear_device_help);
                }

            }
        });
        binding.dotsIndicator.setViewPager2(binding.viewpager);

    }

    public static JoinPoint.StaticPart onResumeStaticPart;
    static {
        // Runs at class load, before any onResume, so onResumeStaticPart is non-null when makeJP
        // uses it.
        ajc$preClinit();
    }
    public static void ajc$preClinit() {
        Factory factory = new Factory("ImageGuideCT5.java", ImageGuideCT5.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume",
                        "com.norvefen.cgm.view.normal.home.guide.ct5.ImageGuideCT5", "",
                        "", "", "void"), 27);
    }

    // Second advice stage: passes the onResume body through SingleClickAspect.
    public static final void guardResume(ImageGuideCT5 ct, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
        aspectOf.aroundSingleClick(new ImageGuideCT5$AjcClosure1(new Object[]{ct, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Innermost stage. It is static, so it reaches the Activity's super.onResume through
     * callSuperOnResume, then starts page tracking under the same name onPause later ends.
     */
    public static final void trackPageBegin(ImageGuideCT5 ct, JoinPoint joinPoint) {
        ct.callSuperOnResume();
        TrackingUtil.onPageBegin(ct,
                ct.getIntent().getIntExtra("type",AttachTransmiiterCT5.TYPE_ARM)==AttachTransmiiterCT5.TYPE_ARM
                        ?"上臂图文页":"腹部图文页");
    }

    @Override
    public void onResume() {
        try {
            // The real onResume body runs in trackPageBegin, wrapped by the click aspects.
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
            aspectOf.aroundSystemClick(new ImageGuideCT5$AjcClosure3(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // rethrow throws e itself, so checked throwables from the aspects leave onResume
            // unchanged; the throw keyword here is never reached.
            throw rethrow(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // super.onPause runs first, then the page end is logged under the name chosen by the same
        // type test that trackPageBegin uses.
        TrackingUtil.onPageEnd(this,
                getIntent().getIntExtra("type",AttachTransmiiterCT5.TYPE_ARM)==AttachTransmiiterCT5.TYPE_ARM
                        ?"上臂图文页":"腹部图文页");
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Needed because a static method cannot call super directly; trackPageBegin is its only
     * caller.
     */
    private void callSuperOnResume() {
        super.onResume();
    }
}
