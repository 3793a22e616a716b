/*
 * Shows a web report table of readings for the last 7, 14 or 30 days inside a child web fragment,
 * switched by a radio group. initView loads the 7-day page first, and each radio change swaps in
 * the matching URL with a fresh Authorization header, then reloads. The table also reloads through
 * refreshData on a resume after a pause, on the fragment becoming visible again, on an EventBus
 * message whose what is 100, and on a SAVE_DATA glucose state.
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

import com.norvefen.androidbase.web.ArgsBuilder;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentTabBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Table tab of the hospital finger-stick data: the readings of the last 7, 14 or 30 days as a web
 * table, like StatisticsFragment shows the statistics.
 */
public class TabFragment extends BaseFragment<FragmentTabBinding> implements RadioGroup.OnCheckedChangeListener {
    /**
     * Set by onPause and consumed by onResume, so each return after a pause reloads the table
     * once.
     */
    public boolean needsRefresh;
    /**
     * Indexes 0, 1 and 2 match the 7, 14 and 30 day buttons.
     */
    public String[] urls = new String[]{String.format("https://cgm-report.example/cgmweb2/#/reportTable?days=%s&userUID=%s", "7", PreferenceSource.getLoginId()),
            String.format("https://cgm-report.example/cgmweb2/#/reportTable?days=%s&userUID=%s", "14", PreferenceSource.getLoginId()),
            String.format("https://cgm-report.example/cgmweb2/#/reportTable?days=%s&userUID=%s", "30", PreferenceSource.getLoginId())};
    /**
     * Null until initView runs; refreshData checks for this, so a refresh request that arrives
     * earlier does nothing.
     */
    public CGMWebViewFragment webFragment;

    @Override
    public FragmentTabBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentTabBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentTabBinding binding) {
        super.initView(binding);
        webFragment = new CGMWebViewFragment();
        webFragment.setSupportZoom(true);
        // Index 0 selects the 7-day table as the first page loaded.
        webFragment.setArguments(buildArgs(0));
        // commitAllowingStateLoss lets the transaction go through even after state is saved, at
        // the cost of it not being restored if that state is later reused.
        getChildFragmentManager().beginTransaction().replace(R.id.content, webFragment, "web").commitAllowingStateLoss();
        binding.radiogroup.setOnCheckedChangeListener(this);
    }

    /**
     * Builds web fragment arguments for urls[index]; an index outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException. The Authorization header is read from PreferenceSource on
     * each call, while the login id inside urls was fixed when this fragment was constructed.
     */
    public final Bundle buildArgs(int index) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", PreferenceSource.getAuthorization());
        return new ArgsBuilder().setUrl(urls[index]).setHeader(headers).create();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice, and onViewCreated can run again
        // for a recreated view while unregister only happens in onDestroy, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerEventReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull Message message) {
        // Only what == 100 reloads the table; other messages reaching this subscriber are ignored,
        // and delivery is on the main thread.
        if (100 == message.what) {
            refreshData();
        }
    }

    @Override
    public void onBgGlucoseStateReceived(BgGlucoseState state) {
        super.onBgGlucoseStateReceived(state);
        // Only SAVE_DATA states reload the table; other state changes are passed to the base class
        // only.
        if (state.newState == BgGlucoseState.SAVE_DATA) {
            refreshData();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: radiobutton_14 gives index 1 and the 14-day URL; an unmatched id keeps index 0
        // and sends an empty event name.
        int index = 0;
        String tableType = "";
        if (checkedId == R.id.radiobutton_7) {
            tableType = "院端表格_近7天";
        } else if (checkedId == R.id.radiobutton_14) {
            index = 1;
            tableType = "院端表格_近14天";
        } else if (checkedId == R.id.radiobutton_30) {
            index = 2;
            tableType = "院端表格_近30天";
        }
        // Arguments are replaced before refresh, so a refresh that reads them picks up the newly
        // chosen range.
        webFragment.setArguments(buildArgs(index));
        webFragment.refresh();
        TrackingUtil.onEvent(getContext(), tableType);
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(getContext(), "院端指血数据_表格页");
        // needsRefresh starts false, so the first resume does not reload.
        if (needsRefresh) {
            needsRefresh = false;
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "院端指血数据_表格页");
        needsRefresh = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment does not call onResume, so becoming visible reloads here
        // instead.
        if (!hidden) {
            refreshData();
        }
    }

    public void refreshData() {
        if (webFragment != null) {
            webFragment.refresh();
        }
    }
}
