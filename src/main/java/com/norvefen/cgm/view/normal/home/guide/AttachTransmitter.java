/*
 * Help screen that pages through three fragments in a ViewPager2 kept in step with a TabLayout. A
 * page change selects the matching tab, and a tab selection moves the pager to the selected
 * position. onResume passes through SystemClickAspect and then SingleClickAspect before
 * trackPageOnResume calls the base onResume and begins page tracking, which onPause ends with the
 * same label. The static join point description for onResume is built once in the static
 * initializer, and start launches the screen with no extras.
 */
package com.norvefen.cgm.view.normal.home.guide;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityAttachTransmiiterBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.AttachTransmitterAdapter;
import com.norvefen.cgm.view.normal.home.guide.ct2.AttachTransmiiterCT2;
import com.norvefen.cgm.view.normal.home.guide.ct3.AttachTransmiiterCT3;
import com.norvefen.cgm.view.normal.home.guide.ct5.AttachTransmiiterCT5;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 帮助手册  界面
 */
@SuppressWarnings("unchecked")
public class AttachTransmitter extends ToolbarActivity implements TabLayout.OnTabSelectedListener {
    /**
     * Describes the execution of onResume; set by ajc$preClinit in the static initializer and
     * reused by every onResume call.
     */
    public static JoinPoint.StaticPart resumeStaticPart = null;

    static {
        ajc$preClinit();
    }

    // Builds the join point description for onResume
    public static void ajc$preClinit() {
        Factory factory = new Factory("AttachTransmitter.java", AttachTransmitter.class);
        resumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.guide.AttachTransmitter", "",
                "", "", "void"), 30);
    }

    @Override
    public int getTitleId() {
        return R.string.applicator_sensor;
    }

    @Override
    public void initView() {
        // The binding must exist before the callbacks below, which read binding.tablayout and
        // binding.viewpager whenever they fire.
        binding = ActivityAttachTransmiiterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // List order fixes page order: position 0 is CT5, 1 is CT3 and 2 is CT2, and tab index i
        // selects page i.
        List<Class<?>> fragments = Arrays.asList(AttachTransmiiterCT5.class, AttachTransmiiterCT3.class, AttachTransmiiterCT2.class);
        // The adapter uses this activity's fragment manager and lifecycle, so the page fragments
        // follow the activity's state.
        AttachTransmitterAdapter attachTransmitter_adapter = new AttachTransmitterAdapter(getSupportFragmentManager(), getLifecycle());
        attachTransmitter_adapter.setData(fragments);
        binding.viewpager.setAdapter(attachTransmitter_adapter);
        //ViewPager 监听器
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the tab fires onTabSelected, which calls setCurrentItem with the same
                // position. For example, swiping to page 2 selects tab 2, and the pager is then
                // asked to stay at 2.
                binding.tablayout.selectTab(binding.tablayout.getTabAt(position));
            }
        });

        // Keeps one page on each side of the visible one alive, so with three pages the middle
        // page keeps both neighbours.
        binding.viewpager.setOffscreenPageLimit(1);
        //TabLayout 监听器
        binding.tablayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the tracking begun in trackPageOnResume, with the same label string.
        TrackingUtil.onPageEnd(this, "\u5e2e\u52a9\u4e2d\u5fc3_\u5982\u4f55\u6577\u8d34\u4f20\u611f\u5668\u9875");
    }

    // Call chain: SystemClickAspect -> SingleClickAspect -> trackPageOnResume
    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            // If SystemClickAspect does not proceed, neither the base onResume nor page tracking
            // runs for this resume.
            aspect.aroundSystemClick(new AttachTransmitter$GuardResumeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Checked throwables are rethrown unchanged, since onResume cannot declare them.
            throw rethrow$(undeclared$);
        }
    }

    public static final void trackPageOnResume(AttachTransmitter transmitter, JoinPoint point) {
        // super$onResume gives this static method access to the base onResume; tracking begins
        // only after it returns.
        transmitter.super$onResume();
        TrackingUtil.onPageBegin(transmitter,
                "\u5e2e\u52a9\u4e2d\u5fc3_\u5982\u4f55\u6577\u8d34\u4f20\u611f\u5668\u9875");
    }

    public static final void guardResumeClick(AttachTransmitter transmitter, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {transmitter, point};
        // Inner layer of the resume chain: trackPageOnResume runs only when SingleClickAspect
        // proceeds.
        aspect.aroundSingleClick(new AttachTransmitter$TrackPageClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Uses the TabLayout's selected position; selecting the third tab gives 2 and shows the
        // CT2 page.
        int current = binding.tablayout.getSelectedTabPosition();
        binding.viewpager.setCurrentItem(current);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab leaves the pager where it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Starts the screen with no extras; initView reads none.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AttachTransmitter.class);
        context.startActivity(intent);
    }

    /**
     * Throws the given throwable unwrapped; the return type only lets callers write throw
     * rethrow$(...), and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static trackPageOnResume reach ToolbarActivity.onResume, which this class's
     * onResume overrides.
     */
    private void super$onResume() {
        super.onResume();
    }

    /**
     * Set in initView; the page callback and onTabSelected read it.
     */
    public ActivityAttachTransmiiterBinding binding;
}
