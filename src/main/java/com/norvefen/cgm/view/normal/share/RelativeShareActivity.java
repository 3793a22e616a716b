/*
 * Two-page relative-share screen: a ViewPager2 holding RelativeFragment and RelativeNoticeFragment
 * kept in step with a two-tab TabLayout, an unread badge seeded from the "count" extra, and a
 * share-strategy banner with open and close handlers. onCreate runs initViewModel and then
 * setupTabs, and both rely on the binding inflated in initView. Selecting the notice tab while
 * unreadCount is positive sends a read request, and a successful result zeroes the count and hides
 * the badge. A url result opens a web page on success or shows its error message.
 */
package com.norvefen.cgm.view.normal.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.remote.request.share.ShareReadApplicationRequest;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.databinding.ActivityRelativeShareBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.normal.adapter.AttachTransmitterAdapter;
import com.norvefen.cgm.vm.ShareViewModel;

import java.util.Arrays;
import java.util.List;

public class RelativeShareActivity extends ToolbarActivity {
    public ActivityRelativeShareBinding binding = null;
    public ShareViewModel viewModel;
    public final UserRepository userRepository = new UserRepository();
    /**
     * Unread notice count; while positive, selecting the notice tab sends a read request, and only
     * a successful read result resets it.
     */
    public int unreadCount = 0;

    /**
     * Puts the unread count in the "count" extra that initView reads; no "tab" extra is set here,
     * so setupTabs falls back to the first tab.
     */
    public static void start(Context ctx, int count) {
        Intent intent = new Intent(ctx, RelativeShareActivity.class);
        intent.putExtra("count", count);
        ctx.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.tag_relativeshare;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityRelativeShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        unreadCount = getIntent().getIntExtra("count", 0);
        // Badge caps at two digits: 7 shows "7", 150 shows "99+"; zero or a missing extra hides
        // it.
        if (unreadCount > 0) {
            binding.layoutNoRead.setVisibility(View.VISIBLE);
            binding.tvTagNoRead.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        } else {
            binding.layoutNoRead.setVisibility(View.GONE);
        }
        // Page order must match the tab order built in setupTabs, index 0 relative and 1 notice,
        // because positions are passed straight between the pager and the tabs.
        List<Class<?>> fragmentList = Arrays.asList(RelativeFragment.class, RelativeNoticeFragment.class);
        AttachTransmitterAdapter adapter = new AttachTransmitterAdapter(getSupportFragmentManager(), getLifecycle());
        adapter.setData(fragmentList);
        binding.viewpager.setAdapter(adapter);
        // Swiping pages moves the tab selection; the tab listener in setupTabs moves the pages the
        // other way.
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.tablayout.selectTab(binding.tablayout.getTabAt(position));
            }
        });
        // With only two pages, a limit of one keeps the other fragment created while either is
        // shown.
        binding.viewpager.setOffscreenPageLimit(1);

        // Banner is shown only until the preference records the strategy as read, and its click
        // handlers are attached only when it is visible.
        binding.layoutStrategy.getRoot().setVisibility(PreferenceSource.getReadShareStrategy() ? View.GONE : View.VISIBLE);
        if (binding.layoutStrategy.getRoot().getVisibility() == View.VISIBLE) {
            binding.layoutStrategy.textviewStrategyTip.setText(getString(R.string.check_format, getString(R.string.cgm_share)));
            binding.layoutStrategy.textviewStrategy.setOnClickListener(new ShareStrategyClickListener(this));
            binding.layoutStrategy.imageviewClose.setOnClickListener(new CloseStrategyClickListener(this));
        }
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        viewModel.getReadApplicationLiveData().observe(this, ret -> {
            if (ret.success) {
                unreadCount = 0;
                binding.layoutNoRead.setVisibility(View.GONE);
            }
        });

        // Each successful url result launches the web view with its url and title; a failure shows
        // the returned message instead.
        viewModel.getUrl().observe(this, ret -> {
            if (ret.success) {
                CGMWebViewActivity.start(this, ret.data.Url, ret.data.Title);
            } else {
                showMessage(ret.msg);
            }
        });
        viewModel.preloadUrl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupTabs uses binding, and its selection listener calls viewModel, so the view model
        // must exist before the tabs are built.
        initViewModel();
        setupTabs();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads "tab" from the new intent, defaulting to 0, and bumps the count so that landing on
        // the notice tab sends a fresh read request; if that tab is already selected, TabLayout
        // calls the empty onTabReselected and no request is sent.
        int tab = intent.getIntExtra("tab", 0);
        unreadCount++;
        binding.tablayout.selectTab(binding.tablayout.getTabAt(tab));
    }

    public final void setupTabs() {
        // Both tabs are created with a count of 0, so their own badges start hidden.
        TabLayout.Tab tabCurrent = createTab(getString(R.string.tag_relative), 0);
        binding.tablayout.addTab(tabCurrent);
        TabLayout.Tab tabHis = createTab(getString(R.string.tag_notice), 0);
        binding.tablayout.addTab(tabHis);
        // Registered after both addTab calls, so the automatic selection of the first added tab
        // does not reach this listener.
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = binding.tablayout.getSelectedTabPosition();
                binding.viewpager.setCurrentItem(pos);
                // Only the notice page marks applications read, and only while something is
                // unread.
                if (pos == 1 && unreadCount > 0) {
                    BaseModel loginUser = userRepository.getLoginUser();
                    ShareReadApplicationRequest request = new ShareReadApplicationRequest(loginUser.objId);
                    viewModel.readApplication(request);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A starting tab of 0 is already selected and only triggers onTabReselected; 1 switches
        // the pager and may send the read request.
        int pos = getIntent().getIntExtra("tab", 0);
        binding.tablayout.selectTab(binding.tablayout.getTabAt(pos));
    }

    /**
     * Builds a tab from the tab_item_relative_share layout with its title and its own badge, using
     * the same 99+ cap as the screen badge.
     */
    public final TabLayout.Tab createTab(String text, int count) {
        TabLayout.Tab tab = binding.tablayout.newTab();
        tab.setCustomView(R.layout.tab_item_relative_share);
        TextView tvTagItem = tab.getCustomView().findViewById(R.id.tvTagItemTag);
        tvTagItem.setText(text);
        tvTagItem.setTextSize(16);
        TextView tvTagNoRead = tab.getCustomView().findViewById(R.id.tvTagNoRead);
        FrameLayout layoutNoRead = tab.getCustomView().findViewById(R.id.layout_NoRead);
        if (count > 0) {
            layoutNoRead.setVisibility(View.VISIBLE);
            tvTagNoRead.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            layoutNoRead.setVisibility(View.GONE);
        }
        return tab;
    }
}
