/*
 * Hosts a three-tab guide for the CT5, CT3 and CT2 series, with a ViewPager of guide fragments
 * tied to a TabLayout. Each tab selection or retry asks GuideViewModel for that series' video
 * list, and the result switches between the content and a network-error layout. A wearing-state
 * observer hides the start button while wearing is true; pressing the button opens the pre-use
 * screen for the selected tab, and a RESULT_OK result finishes this screen. onClick and onResume
 * only build AspectJ join points and pass their real bodies to the click aspects through closure
 * objects. The help_center extra turns page tracking on in onResume and onPause.
 */
package com.norvefen.cgm.view.normal.home.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityUseGuideBinding;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TextUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.UseGuideAdapter;
import com.norvefen.cgm.view.normal.home.guide.ct2.BeforeUseCT2;
import com.norvefen.cgm.view.normal.home.guide.ct2.UseGuideCT2;
import com.norvefen.cgm.view.normal.home.guide.ct3.BeforeUseCT3;
import com.norvefen.cgm.view.normal.home.guide.ct3.UseGuideCT3;
import com.norvefen.cgm.view.normal.home.guide.ct5.BeforeUseCT5;
import com.norvefen.cgm.view.normal.home.guide.ct5.UseGuideCT5;
import com.norvefen.cgm.vm.guide.GuideViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UseGuide extends ToolbarActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Built once by the static initializer and shared by every instance; onResume and onClick pass
     * them to Factory.makeJP, so they must be set before either runs.
     */
    public static JoinPoint.StaticPart resumeStaticPart = null;
    public static JoinPoint.StaticPart clickStaticPart = null;
    /**
     * Assigned in initViewModel; the click body and onTabSelected call it, so they depend on
     * onCreate having run.
     */
    public GuideViewModel viewModel;
    /**
     * Assigned in initView and read by the observers, the tab listeners and the click body.
     */
    public ActivityUseGuideBinding binding;

    static {
        // Class initialization fills both static parts before any instance can reach onResume or
        // onClick.
        initStaticParts();
    }

    // Join point descriptions used by the click aspects around onResume and onClick
    public static void initStaticParts() {
        // The factory ties each signature to this class and source file name, so the aspects see
        // the method descriptions the join points name.
        Factory factory = new Factory("UseGuide.java", UseGuide.class);
        resumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.guide.UseGuide", "", "", "",
                "void"), 57);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.guide.UseGuide",
                "android.view.View", "view", "", "void"), 182);
    }

    public static void start(Context context) {
        // No help_center extra is set, so getBooleanExtra falls back to false and no page tracking
        // happens.
        context.startActivity(new Intent(context, UseGuide.class));
    }

    /**
     * @param help_center true为帮助中心点击进入
     */
    public static void start(Context context, boolean help_center) {
        Intent intent = new Intent(context, UseGuide.class);
        // Read back in onPause and in the onResume body to decide whether to report page begin and
        // end.
        intent.putExtra("help_center", help_center);
        context.startActivity(intent);
    }


    @Override
    public int getTitleId() {
        return R.string.use_guide;
    }

    @Override
    public void initView() {
        super.initView();
        // Must be set before initViewModel and the TabLayoutMediator in onCreate, because both
        // dereference binding.
        binding = ActivityUseGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
        // List order fixes the tab positions: 0 is CT5, 1 is CT3, 2 is CT2. onConfigureTab,
        // onTabSelected and the click body all assume this same mapping.
        List<Class> fragments = Arrays.asList(UseGuideCT5.class, UseGuideCT3.class, UseGuideCT2.class);
        UseGuideAdapter adapter = new UseGuideAdapter(getSupportFragmentManager(), getLifecycle());
        adapter.setData(fragments);
        binding.viewpager.setAdapter(adapter);

        // Both buttons share onClick, which tells them apart by view id.
        binding.textviewStartUse.setOnClickListener(this);
        binding.textviewRetry.setOnClickListener(this);
        binding.tablayout.addOnTabSelectedListener(this);

    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        // There are three outcomes. Success shows the content and hides the error layout. Failure
        // with a non-empty message only shows that message and leaves both layouts as they were.
        // Failure with a null or empty message shows the network hint and switches to the error
        // layout.
        viewModel.getGuideVideo().observe(this, ret -> {
            if (ret.success) {
                binding.layoutNetError.setVisibility(View.GONE);
                binding.linearlayout.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                } else {
                    showMessage(R.string.check_network);
                    binding.layoutNetError.setVisibility(View.VISIBLE);
                    binding.linearlayout.setVisibility(View.GONE);
                }
            }
        });

        viewModel.getIsWearing().observe(this, isWearing -> {
            // True hides the start button and false shows it.
            binding.textviewStartUse.setVisibility(isWearing ? View.GONE : View.VISIBLE);
        });
        // The first load uses the CT5 key, matching tab position 0.
        viewModel.getVideoLists("Anytime5");
        viewModel.getWearingState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1, 2 and 3 share one branch and finish this screen only when the result is
        // RESULT_OK; any other code or result leaves it open.
        switch (requestCode) {
            case 1:
            case 2:
            case 3:
                if (resultCode == RESULT_OK) {
                    finish();
                    break;
                }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The join point records this activity as both this and target, with the view as its
            // only argument.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // Index order must match UseGuide$HandleClickClosure.run: 0 is the activity, 1 the
            // view, 2 the join point.
            Object[] os = {this, view, point};
            // The click body runs only if SystemClickAspect proceeds through this closure;
            // otherwise the click has no effect.
            aspect.aroundSystemClick(new UseGuide$HandleClickClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow lets any checked Throwable from the advice leave this method unchanged, even
            // though onClick declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    // Body of onClick, run by SystemClickAspect
    public static final void handleClick_aroundBody1(UseGuide guide, View view, JoinPoint point) {
        // Views other than the two buttons match neither branch and do nothing.
        int id = view.getId();
        if (id == R.id.textview_start_use) {
            // Position 0 opens the CT5 pre-use screen and 1 the CT3 one. Any other value opens the
            // CT2 one, including -1 when no tab is selected.
            switch (guide.binding.tablayout.getSelectedTabPosition()) {
                case 0:
                    BeforeUseCT5.start(guide);
                    break;
                case 1:
                    BeforeUseCT3.start(guide);
                    break;
                default:
                    BeforeUseCT2.start(guide);
                    break;
            }
        } else if (id == R.id.textview_retry) {
            // Reloads with the same series keys as onTabSelected, so retry repeats the current
            // tab's request.
            if (guide.binding.tablayout.getSelectedTabPosition() == 0) {
                guide.viewModel.getVideoLists("Anytime5");
            } else if (guide.binding.tablayout.getSelectedTabPosition() == 1) {
                guide.viewModel.getVideoLists("Anytime4_V2.0.0.0");
            } else {
                guide.viewModel.getVideoLists("CT2_V2.0.0.0");
            }
        }
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Same mapping as the fragment list in initView; any position past 1 is labelled CT2.
        if (position == 0) {
            tab.setText(R.string.ct5_series);
        } else if (position == 1) {
            tab.setText(R.string.ct3_series);
        } else {
            tab.setText(R.string.ct2_series);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViewModel and the mediator below dereference binding, so it must already be set when
        // super.onCreate returns.
        initViewModel();
        // The mediator calls onConfigureTab for each adapter page to create and label its tab.
        new TabLayoutMediator(binding.tablayout, binding.viewpager, this).attach();
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // Gives the toolbar the same color that initView gives the status bar.
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Rebuilds the tab text at 17sp in green across its full length; for example, a
        // 4-character title is styled from 0 to 4.
        tab.setText(TextUtil.getText(tab.getText().toString(), DensityUtil.sp2px(this, 17.0F), false, getColor(R.color.green), 0, tab.getText().toString().length(), false));
        // Each selection issues a new video-list request for its series, and the result arrives
        // through the observer set in initViewModel.
        if (binding.tablayout.getSelectedTabPosition() == 0) {
            viewModel.getVideoLists("Anytime5");
        } else if (binding.tablayout.getSelectedTabPosition() == 1) {
            viewModel.getVideoLists("Anytime4_V2.0.0.0");
        } else {
            viewModel.getVideoLists("CT2_V2.0.0.0");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Undoes the selected styling, using 15sp black over the whole text.
        tab.setText(TextUtil.getText(tab.getText().toString(), DensityUtil.sp2px(this, 15.0F), false, getColor(R.color.black), 0, tab.getText().toString().length(), false));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only screens opened from the help center end a tracked page, paired with the page begin
        // in the onResume body.
        if (getIntent().getBooleanExtra("help_center", false)) {
            TrackingUtil.onPageEnd(this, "帮助中心_完整使用指南页");
        }
    }

    // onResume runs through SystemClickAspect, then SingleClickAspect, before its body
    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // State holds the activity and join point in the order
            // UseGuide$SingleClickResumeClosure.run reads them.
            Object[] os = {this, point};
            // If SystemClickAspect does not proceed, neither the single-click layer nor
            // super.onResume runs.
            aspect.aroundSystemClick(new UseGuide$SingleClickResumeClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Second layer of onResume, called from the outer closure. It passes the same activity and
     * join point to SingleClickAspect through UseGuide$TrackResumeClosure.
     */
    public static final void singleClickResume_aroundBody3(UseGuide guide, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] os = {guide, point};
        aspect.aroundSingleClick(new UseGuide$TrackResumeClosure(os).linkClosureAndJoinPoint(69648));
    }

    // Body of onResume
    public static final void trackHelpCenterResume_aroundBody0(UseGuide guide, JoinPoint point) {
        // A static method cannot call super, so the private superOnResume helper makes that call
        // for it.
        guide.superOnResume();
        // Begins page tracking only when the screen was started with help_center true, matching
        // the end call in onPause.
        if (guide.getIntent().getBooleanExtra("help_center", false)) {
            TrackingUtil.onPageBegin(guide, "帮助中心_完整使用指南页");
        }
    }

    /**
     * T is inferred as RuntimeException at each call site, so the unchecked cast throws any
     * Throwable without a throws clause. It never returns; the return type only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Exposes super.onResume to the static onResume body.
     */
    private void superOnResume() {
        super.onResume();
    }
}
