/*
 * Hosts a web report page for the last 7, 14 or 30 days and switches between them with a radio
 * group. initView places a web fragment showing the 7-day report, and each radio choice reloads it
 * with another period, logs a tracking event and passes the new URL to the shared analysis view
 * model. The page is reloaded when a glucose data-save state arrives, when an EventBus message
 * with what 100 arrives, when the fragment is shown again, and on each resume that follows a
 * pause. onViewCreated reads webFragment, so initView must have created it beforehand.
 */
package com.norvefen.cgm.view.normal.home;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.androidbase.web.ArgsBuilder;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentStatisticsBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewFragment;
import com.norvefen.cgm.vm.AnalysisViewModel;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatisticsFragment extends BaseFragment<FragmentStatisticsBinding> implements RadioGroup.OnCheckedChangeListener {
    public AnalysisViewModel viewModel;
    public boolean needsRefresh;
    /**
     * Indexes 0, 1 and 2 select 7, 14 and 30 days; the login ID is read once when the fragment
     * object is created, so a later login change is not reflected in this instance.
     */
    public String[] urls = new String[] {String.format("https://cgm-report.example/cgmweb2/#/reportCom?days=%s&userUID=%s", "7", PreferenceSource.getLoginId()),
                                             String.format("https://cgm-report.example/cgmweb2/#/reportCom?days=%s&userUID=%s", "14", PreferenceSource.getLoginId()),
                                             String.format("https://cgm-report.example/cgmweb2/#/reportCom?days=%s&userUID=%s", "30", PreferenceSource.getLoginId())};
    public CGMWebViewFragment webFragment;

    @Override
    public FragmentStatisticsBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentStatisticsBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentStatisticsBinding b) {
        super.initView(b);

        webFragment = new CGMWebViewFragment();
        webFragment.setSupportZoom(true);
        // The first page shown is index 0, the 7-day report.
        webFragment.setArguments(buildArgs(0));
        getChildFragmentManager().beginTransaction().replace(R.id.content, webFragment, "web").commitAllowingStateLoss();
        b.radiogroup.setOnCheckedChangeListener(this);
    }

    public final Bundle buildArgs(int index) {
        // Headers are built on every call, so each load carries the authorization value stored at
        // that moment.
        return new ArgsBuilder().setUrl(urls[index]).setHeader(buildHeaders()).create();
    }

    public final HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", PreferenceSource.getAuthorization());
        return headers;
    }

    public final void loadPeriod(int index) {
        webFragment.setArguments(buildArgs(index));
        webFragment.refresh();
        // The view model is updated after the refresh, with whatever URL the web fragment then
        // reports.
        setUrl(webFragment.getUrl());
    }

    public final void setUrl(String url) {
        viewModel.setUrl(url);
    }

    public final void initViewModel() {
        // Scoped to the activity, so other screens of the same activity share this view model and
        // the URL stored in it.
        viewModel = new ViewModelProvider(requireActivity()).get(AnalysisViewModel.class);
    }

    @Override
    public void onBgGlucoseStateReceived(BgGlucoseState state) {
        super.onBgGlucoseStateReceived(state);
        // Only the SAVE_DATA state reloads; other glucose states are passed to the base class
        // only.
        if (state.newState == BgGlucoseState.SAVE_DATA) {
            refreshData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check keeps a repeated onViewCreated from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewModel();
        setUrl(webFragment.getUrl());
        registerEventReceiver();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull Message message) {
        // Messages with any other what value are ignored.
        if (100 == message.what)
            refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onViewCreated, so no events are delivered after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unmatched ID leaves the type empty, and the tracking event is still sent with that
        // empty name.
        String statisticsType = "";
        switch (checkedId) {
            case R.id.radiobutton_7:
                loadPeriod(0);
                statisticsType = "院端统计_近7天";
                break;
            case R.id.radiobutton_14:
                loadPeriod(1);
                statisticsType = "院端统计_近14天";
                break;
            case R.id.radiobutton_30:
                loadPeriod(2);
                statisticsType = "院端统计_近30天";
                break;
        }
        TrackingUtil.onEvent(getContext(), statisticsType);
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(getContext(), "院端指血数据_统计页");
        // The flag is set only in onPause, so the first resume does not reload, while each resume
        // after a pause reloads once.
        if (needsRefresh) {
            needsRefresh = false;
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(),"院端指血数据_统计页");
        needsRefresh = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            refreshData();
    }

    public void refreshData() {
        // The null check covers calls made before initView has created the web fragment.
        if (webFragment != null) {
            webFragment.refresh();
        }
    }
}
