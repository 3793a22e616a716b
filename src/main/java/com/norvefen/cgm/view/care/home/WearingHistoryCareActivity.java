/*
 * Lists the transmitters from wearing history, or shows a no-data message when loading fails.
 * onCreate gets the view model, observes its history and starts the first load, then registers for
 * transmitter state events; an UNBINDED state starts another load, which the same observer draws.
 * onResume passes through the system click and single click aspects by way of two closures before
 * the superclass resume runs and page tracking begins; onPause ends that tracking.
 */
package com.norvefen.cgm.view.care.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.databinding.ActivityWearingHistoryCareBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.adapter.WearingHistoryCareAdapter;
import com.norvefen.cgm.vm.WearingHistoryViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WearingHistoryCareActivity extends ToolbarActivity {
    /** Join point description of {@link #onResume()} used by the click aspects. */
    public static JoinPoint.StaticPart staticPart;
    public RecyclerView recyclerView;
    public TextView noDataText;
    public WearingHistoryViewModel viewModel;

    public static void start(Context context) {
        // Started without a request code, so nothing is returned to the caller.
        context.startActivity(new Intent(context, WearingHistoryCareActivity.class));
    }

    @Override
    public int getTitleId() {
        return R.string.wear_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is assigned before registerEventReceiver runs, and onTransmitterStateReceived
        // reads it without a null check.
        initViewModel();
        registerEventReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "历史佩戴页");
    }

    @Override
    public void initView() {
        super.initView();
        ActivityWearingHistoryCareBinding b = ActivityWearingHistoryCareBinding.inflate(getLayoutInflater());
        noDataText = b.textviewNoData;
        recyclerView = b.recyclerview;
        // The list needs a layout manager before showHistory attaches an adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(b.getRoot());
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(WearingHistoryViewModel.class);
        // A successful result always hides the no-data text, even when the list it carries is
        // empty.
        viewModel.getHistory().observe(this, it -> {
            if (it.success) showHistory(it.data);
            else showEmptyState();
        });
        viewModel.getHistoryData();
    }

    public final void showHistory(List<Transmitter> dataList) {
        noDataText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Each delivery builds a new adapter instead of updating the old one, so a reload replaces
        // the whole list.
        WearingHistoryCareAdapter adapter = new WearingHistoryCareAdapter();
        adapter.setData(dataList);
        recyclerView.setAdapter(adapter);
    }

    public final void showEmptyState() {
        noDataText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        super.onTransmitterStateReceived(state);
        // Only UNBINDED triggers a reload. Every other state is left to the superclass.
        if (state.newState == TransmitterState.UNBINDED) {
            viewModel.getHistoryData();
        }
    }

    /**
     * Resume handling runs through SystemClickAspect, then SingleClickAspect, then {@link #onResumeAdvice}.
     */
    @Override
    public void onResume() {
        try {
            // Unlike a click, there is no argument here, only this activity as both this and
            // target.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
            SystemClickAspect.aspectOf().aroundSystemClick(new WearingHistoryCareAjcClosure3(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // Any Throwable from the advice chain, checked ones included, propagates unchanged.
            throw sneakyThrow(t);
        }
    }

    public static final void onResumeAdvice(WearingHistoryCareActivity wearingHistoryCareActivity, JoinPoint joinPoint) {
        // A static method cannot call super directly, so the private helper does it; page tracking
        // begins only after the superclass resume returns.
        wearingHistoryCareActivity.callSuperOnResume();
        TrackingUtil.onPageBegin(wearingHistoryCareActivity, "历史佩戴页");
    }

    public static void preClinit() {
        Factory factory = new Factory("WearingHistoryCareActivity.java", WearingHistoryCareActivity.class);
        // Describes onResume as a method execution for the aspects; built once, by the static
        // block below.
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.home.WearingHistoryCareActivity", "", "", "", "void"), 45);
    }

    static {
        preClinit();
    }

    public static final void onSingleClickAdvice(WearingHistoryCareActivity wearingHistoryCareActivity, JoinPoint joinPoint) throws Throwable {
        // The resume body, super.onResume included, runs only if this aspect proceeds into its
        // closure.
        SingleClickAspect.aspectOf().aroundSingleClick(new WearingHistoryCareAjcClosure1(new Object[]{wearingHistoryCareActivity, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /** Rethrows a checked exception from the advice chain without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void callSuperOnResume() {
        super.onResume();
    }
}
