/*
 * Lists past transmitters from WearingHistoryViewModel in a RecyclerView, or shows a no-data text
 * when the load fails. onCreate attaches the LiveData observer and starts the first load, and a
 * transmitter state change to UNBINDED loads again. onResume runs through SystemClickAspect and
 * then SingleClickAspect via two closures. Only when both advices proceed does trackPageBegin call
 * the real super.onResume and begin page tracking, which onPause ends under the same page name.
 */
package com.norvefen.cgm.view.normal.home;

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
import com.norvefen.cgm.databinding.ActivityWearingHistoryBinding;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.WearingHistoryAdapter;
import com.norvefen.cgm.vm.WearingHistoryViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WearingHistory extends ToolbarActivity {
    /**
     * Built once in the static initializer and used for the JoinPoint of every onResume.
     */
    public static JoinPoint.StaticPart onResumeStaticPart = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("WearingHistory.java", WearingHistory.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.WearingHistory", "", "", "",
                        "void"), 50);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WearingHistory.class);
        context.startActivity(intent);
    }

    public WearingHistoryViewModel viewModel;
    public TextView noDataView;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        registerEventReceiver();
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
    }

    @Override
    public void initView() {
        super.initView();
        ActivityWearingHistoryBinding binding = ActivityWearingHistoryBinding.inflate(getLayoutInflater());
        noDataView = binding.textviewNoData;
        recyclerView = binding.recyclerview;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(WearingHistoryViewModel.class);
        // A success builds a new adapter around the returned list, so each reload replaces the
        // whole list. A failure only switches to the no-data text.
        viewModel.getHistory().observe(this, ret -> {
            if (ret.success) {
                showHistory(ret.data);
            } else {
                showNoData();
            }
        });
        // First load, made after the observer is attached. Later reloads come from
        // onTransmitterStateReceived.
        viewModel.getHistoryData();
    }

    @Override
    public int getTitleId() {
        return R.string.wear_history;
    }

    /**
     * No emptiness check here, so a successful empty list shows an empty RecyclerView rather than
     * the no-data text.
     */
    public final void showHistory(List<Transmitter> data) {
        noDataView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        WearingHistoryAdapter adapter = new WearingHistoryAdapter();
        adapter.setData(data);
        recyclerView.setAdapter(adapter);
    }

    public final void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Innermost step of the onResume chain. A static method cannot call super, so it goes through
     * superOnResume before tracking starts.
     */
    public static final void trackPageBegin(WearingHistory history, JoinPoint joinPoint) {
        history.superOnResume();
        TrackingUtil.onPageBegin(history, "历史佩戴页");
    }

    /**
     * Middle step of the onResume chain. It hands the activity and join point to
     * SingleClickAspect, and trackPageBegin runs only if that advice proceeds.
     */
    public static final void singleClickAdvice(WearingHistory history, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {history, joinPoint};
        aspect.aroundSingleClick(new WearingHistoryTrackClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onResume() {
        // Passes through SystemClickAspect and SingleClickAspect before trackPageBegin runs
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundSystemClick(new WearingHistorySingleClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "历史佩戴页");
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        super.onTransmitterStateReceived(state);
        // The base handling runs for every state; only UNBINDED reloads the history.
        if (state.newState == TransmitterState.UNBINDED) {
            viewModel.getHistoryData();//重新加载数据
        }
    }

    /**
     * Rethrows any Throwable unchanged without declaring it, because the generic cast is erased.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Android requires Activity.onResume to be reached from onResume, so the aspect chain has to
     * proceed down to this call.
     */
    private void superOnResume() {
        super.onResume();
    }
}
