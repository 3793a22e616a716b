/*
 * Hosts the service screen: a tab bar that swaps a service child and a mall child, plus a banner,
 * an FAQ list and shortcut entries. initView wires the list, click handlers and tabs, then
 * initViewModel attaches LiveData observers and starts the carousel and FAQ loads; each observer
 * fills its part of the view when a result arrives. Selecting a tab goes through loadFragment into
 * the Switcher, and the status bar colour follows whichever child is current. An EventBus message
 * can switch to the mall tab, and Home.SERVICE_TAB_SELECTED picks the opening tab only once.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.shehuan.niv.Utils;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.remote.response.card.CardResponse;
import com.norvefen.cgm.data.model.remote.response.service.BannerResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentServiceBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.Switcher;
import com.norvefen.cgm.utils.TabLayoutUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.normal.adapter.ServiceAnswerAdapter;
import com.norvefen.cgm.view.normal.adapter.ServiceBannerImageAdapter;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.MallViewModel;
import com.norvefen.cgm.vm.ServiceViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Service extends BaseFragment<FragmentServiceBinding> implements ServiceAnswerAdapter.itemClick {

    /**
     * Tab positions. The same numbers index the TabLayout tabs and serve as the keys that
     * loadFragment hands to the Switcher.
     */
    public static final int FRAGMENT_SERVICE = 0;
    public static final int FRAGMENT_SHOP = 1;
    /**
     * Built in onCreate with the saved state, and queried by onHiddenChanged and onResume for the
     * current child.
     */
    public Switcher fragmentSwitcher;
    /**
     * The binding passed to initView. It is kept so the EventBus handler and showBanner can reach
     * the views.
     */
    public FragmentServiceBinding viewBinding2;
    public HomeViewModel homeViewModel;
    public MallViewModel mallViewModel;


    public ServiceAnswerAdapter answerAdapter;
    public ServiceViewModel serviceViewModel;

    /**
     * Called by ServiceAnswerAdapter for a tapped FAQ. Only the title is URI-encoded, so a title
     * such as "A&B" becomes "A%26B" and cannot split the query string.
     */
    @Override
    public void click(String id, String title) {
        Logger.i("ServiceFragment", "click id = " + id + " title = " + title);
        String url = String.format("http://cgm.app.example/cgmweb2/#/faqDetail?articleUID=%s&title=%s", id, Uri.encode(title));
        CGMWebViewActivity.start(requireContext(), url);
    }

    /**
     * ThreadMode.MAIN delivers the message on the UI thread, whichever thread posted it, so the
     * tab can be selected directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealMessage(Message message) {
        // 35: switch to the mall tab
        if (message.what == 35) {
            // getTabAt returns null for a missing position, hence the check.
            TabLayout.Tab tabAt = viewBinding2.tablayout.getTabAt(FRAGMENT_SHOP);
            if (tabAt != null) {
                tabAt.select();
            }
        }
    }

    public final void initViewModel() {
        // The service and home view models are scoped to this fragment. MallViewModel is scoped to
        // the activity, so every fragment in that activity that asks for it gets the same
        // instance.
        serviceViewModel = new ViewModelProvider(this).get(ServiceViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        mallViewModel = new ViewModelProvider(getActivity()).get(MallViewModel.class);
        serviceViewModel.getBannerRet().observe(this, bannerResponseRet -> {
            // Only the first group is used. Success, a non-empty list and a non-empty first group
            // are all required, so showBanner always gets at least one article from here.
            if (bannerResponseRet.success && !bannerResponseRet.data.isEmpty() && !bannerResponseRet.data.get(0).ArticleDtos.isEmpty()) {
                Logger.i("ServiceFragment", "bannerResponseRet data = " + bannerResponseRet.data.get(0));
                showBanner(bannerResponseRet.data.get(0).ArticleDtos);
            }
        });
        serviceViewModel.getArticleRet().observe(this, bannerResponseRet -> {
            if (bannerResponseRet.success && !bannerResponseRet.data.isEmpty()) {
                Logger.i("ServiceFragment", "articleRet data = " + bannerResponseRet.data.get(0));
                // Replaces the list with the first group's articles. An empty first group is
                // passed through and clears the list.
                answerAdapter.setData(bannerResponseRet.data.get(0).ArticleDtos);
            }
        });
        // Opens the first article of the first group, if that group holds any.
        serviceViewModel.getHealthRet().observe(this, bannerResponseRet -> {
            // Same guard as the banner. It fires once per health-management result, which the
            // health entry's click requests.
            if (bannerResponseRet.success && !bannerResponseRet.data.isEmpty() && !bannerResponseRet.data.get(0).ArticleDtos.isEmpty()) {
                String url = String.format("http://cgm.app.example/cgmweb2/#/faqDetail?articleUID=%s&title=%s", bannerResponseRet.data.get(0).ArticleDtos.get(0).ArticleUID, Uri.encode(bannerResponseRet.data.get(0).ArticleDtos.get(0).Title));
                CGMWebViewActivity.start(requireContext(), url);
            }
        });
        serviceViewModel.getTransmitter().observe(this, transmitterRet -> {
            // "1" from the server shows toolbar2 and hides the hospital-service text. If the
            // request fails, the cached card's activation state makes the same choice instead.
            // INVISIBLE keeps toolbar2's space in the layout, where GONE would collapse it.
            if (transmitterRet.success) {
                if ("1".equals(transmitterRet.data.getFinalSource())) {
                    getViewBinding().toolbar2.setVisibility(View.VISIBLE);
                    getViewBinding().tvHosService.setVisibility(View.GONE);
                } else {
                    getViewBinding().toolbar2.setVisibility(View.INVISIBLE);
                    getViewBinding().tvHosService.setVisibility(View.VISIBLE);
                }
            } else {
                CardResponse cardResponse = PreferenceSource.getCardResponse();
                if (cardResponse != null && cardResponse.IsUserHaveActivedCard) {
                    getViewBinding().toolbar2.setVisibility(View.VISIBLE);
                    getViewBinding().tvHosService.setVisibility(View.GONE);
                } else {
                    getViewBinding().toolbar2.setVisibility(View.INVISIBLE);
                    getViewBinding().tvHosService.setVisibility(View.VISIBLE);
                }
            }
        });
        mallViewModel.getUnread().observe(this, ret -> {
            // A failed request leaves the dot as it was. A success shows or hides it by the
            // boolean.
            if (ret.success) {
                getViewBinding().imageviewDot.setVisibility(ret.data ? View.VISIBLE : View.GONE);
            }
        });
        mallViewModel.getRead().observe(this, ret -> {
            // Any read event hides the dot, whether or not the request succeeded.
            getViewBinding().imageviewDot.setVisibility(View.GONE);
        });
        // 轮播图和服务首页的常见问题
        serviceViewModel.getCarouselList();
        serviceViewModel.getFAQs(1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state lets the Switcher restore its children after the fragment is recreated.
        fragmentSwitcher = new Switcher(getChildFragmentManager(), savedInstanceState, View.NO_ID);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A child is not told when its parent is hidden or shown, so the change is passed on to
        // the current child. When becoming visible, the status bar text turns green under
        // ServiceFragment and white under any other child.
        super.onHiddenChanged(hidden);
        if (fragmentSwitcher.getCurrentFragment() != null) {
            fragmentSwitcher.getCurrentFragment().onHiddenChanged(hidden);
        }
        if (!hidden) {
            if (fragmentSwitcher.getCurrentFragment() instanceof ServiceFragment) {
                StatusBarUtils.setWindowStatusBarColorText(requireActivity(), R.color.green);
            } else {
                StatusBarUtils.setWindowStatusBarColorText(requireActivity(), R.color.white);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the flag is true, the customer, health and food entries are hidden. The check runs
        // on every resume, so a flag change shows up on return.
        boolean needShowBC = PreferenceSource.getNeedShowBC();
        getViewBinding().tvCustom.setVisibility(needShowBC ? View.GONE : View.VISIBLE);
        getViewBinding().tvHealthManage.setVisibility(needShowBC ? View.GONE : View.VISIBLE);
        getViewBinding().tvFoodQuery.setVisibility(needShowBC ? View.GONE : View.VISIBLE);
        serviceViewModel.getLatestDevice();
        // Assumes the host activity is Home. The status bar is recoloured only when Home's
        // selected fragment is this one, so resuming behind another tab leaves it alone.
        if (((Home) getActivity()).getSwitchFragment() instanceof Service) {
            if (fragmentSwitcher.getCurrentFragment() instanceof ServiceFragment) {
                StatusBarUtils.setWindowStatusBarColor(requireActivity(), R.color.green);
            } else {
                StatusBarUtils.setWindowStatusBarColor(requireActivity(), R.color.white);
            }
        }
    }

    public final void setupTabs(FragmentServiceBinding binding) {
        // Selected and unselected text share one colour, so the tabs differ only through the sizes
        // and style applied by TabLayoutUtil.
        binding.tablayout.setTabTextColors(getContext().getColor(R.color.dark_blue_text), getContext().getColor(R.color.dark_blue_text));
        binding.tablayout.setTabIndicatorFullWidth(false);
        binding.tablayout.setSelectedTabIndicator(R.drawable.bg_service_tab_indicator);
        TabLayoutUtil.build(binding.tablayout).setTextSizes(20, 16).enableChangeStyle().setOnSelectedListener(position -> {
            Logger.i("ServiceFragment", "onSelected nPosition = " + position);
            if (position == FRAGMENT_SERVICE) {
                TrackingUtil.onEvent(getContext(), "服务_服务");
                loadFragment(FRAGMENT_SERVICE);
                // The indicator drawable is reapplied 100 ms later through TabIndicatorRunnable,
                // after the mall branch may have swapped it for bg_tab_indicator.
                new Handler().postDelayed(new TabIndicatorRunnable(Service.this, binding), 100);
                binding.getRoot().setBackgroundResource(R.drawable.bg_service_tab);
            } else if (position == FRAGMENT_SHOP) {
                TrackingUtil.onEvent(getContext(), "服务_商城");
                // Records a mall index visit each time the mall tab is selected, before its
                // fragment loads.
                serviceViewModel.countIndexPage();
                loadFragment(FRAGMENT_SHOP);
                binding.tablayout.setSelectedTabIndicator(R.drawable.bg_tab_indicator);
                binding.getRoot().setBackgroundResource(R.color.white);
            }
        });
    }

    /**
     * Maps a tab position to its child class and status bar text colour. Any position other than 0
     * or 1 loads nothing. The bundle is always empty.
     */
    public final void loadFragment(int position) {
        Logger.i("ServiceFragment", "loadFragment:" + position);
        Bundle bundle = new Bundle();
        Class<? extends Fragment> fragmentClass = null;
        switch (position) {
            case FRAGMENT_SERVICE:
                fragmentClass = ServiceFragment.class;
                StatusBarUtils.setWindowStatusBarColorText(requireActivity(), R.color.green);
                break;
            case FRAGMENT_SHOP:
                fragmentClass = MallFragment.class;
                StatusBarUtils.setWindowStatusBarColorText(requireActivity(), R.color.white);
                break;
            default:
                break;
        }
        if (fragmentClass != null) {
            fragmentSwitcher.load(R.id.content, position, fragmentClass, bundle);
        }
    }

    public final void showBanner(List<BannerResponse.ArticleDtosBean> articleDtos) {
        // Two or more articles get a sliding banner. The normal and selected indicators share one
        // colour and differ only in width, 6 dp against 20 dp. A single article gets a static
        // image instead. INVISIBLE keeps both views' space, so switching between them does not
        // shift the layout.
        if (articleDtos.size() > 1) {
            viewBinding2.banner.setVisibility(View.VISIBLE);
            viewBinding2.ivBanner.setVisibility(View.INVISIBLE);
            viewBinding2.banner.setAdapter(new ServiceBannerImageAdapter<BannerResponse.ArticleDtosBean>(articleDtos) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerResponse.ArticleDtosBean data, int position, int size) {
                    // The image comes from the captured list by position. It is the same list
                    // given to the adapter, so it matches the data argument.
                    Glide.with(holder.itemView).load(articleDtos.get(position).RawCoverImage).into(holder.imageView);
                }
            }).addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setIndicator(new RectangleIndicator(requireContext()))
                    .setIndicatorHeight(Utils.dp2px(requireContext(), 6))
                    .setIndicatorWidth(Utils.dp2px(requireContext(), 6), Utils.dp2px(requireContext(), 20))
                    .setIndicatorNormalColor(Color.parseColor("#4D000000"))
                    .setIndicatorSelectedColor(Color.parseColor("#4D000000"))
                    .setIndicatorRadius(Utils.dp2px(requireContext(), 4))
                    .setIndicatorGravity(IndicatorConfig.Direction.LEFT)
                    .setIndicatorMargins(new IndicatorConfig.Margins(Utils.dp2px(requireContext(), 24), 0, 0, Utils.dp2px(requireContext(), 11)))
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            Logger.i("ServiceFragment", "ArticleUID = " + articleDtos.get(position).ArticleUID);
                            String url = String.format("http://cgm.app.example/cgmweb2/#/faqDetail?articleUID=%s&title=%s", articleDtos.get(position).ArticleUID, Uri.encode(articleDtos.get(position).Title));
                            CGMWebViewActivity.start(requireContext(), url);
                        }
                    });
        } else {
            viewBinding2.banner.setVisibility(View.INVISIBLE);
            viewBinding2.ivBanner.setVisibility(View.VISIBLE);
            Glide.with(requireContext()).load(articleDtos.get(0).RawCoverImage).into(viewBinding2.ivBanner);
            viewBinding2.ivBanner.setOnClickListener(v -> {
                Logger.i("ServiceFragment", "ArticleUID = " + articleDtos.get(0).ArticleUID);
                String url = String.format("http://cgm.app.example/cgmweb2/#/faqDetail?articleUID=%s&title=%s", articleDtos.get(0).ArticleUID, Uri.encode(articleDtos.get(0).Title));
                CGMWebViewActivity.start(requireContext(), url);
            });
        }
    }

    @Override
    public FragmentServiceBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentServiceBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentServiceBinding viewBinding) {
        super.initView(viewBinding);
        viewBinding2 = viewBinding;
        // This fragment is the item-click listener, so taps on the list reach click().
        answerAdapter = new ServiceAnswerAdapter(1, this);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        viewBinding.recyclerView.setAdapter(answerAdapter);
        viewBinding.tvAnswerMore.setOnClickListener(v -> FAQActivity.start(requireContext()));
        viewBinding.tvCustom.setOnClickListener(v -> homeViewModel.startOnlineSupport(requireContext()));
        viewBinding.tvFoodQuery.setOnClickListener(v -> CGMWebViewActivity.start(requireContext(), "http://cgm.app.example/cgmweb2/#/foodList"));
        viewBinding.tvHealthManage.setOnClickListener(v -> serviceViewModel.getHealthManagement());
        // Tabs are set up before the observers and the initial tab selection below.
        setupTabs(viewBinding);
        initViewModel();

        Logger.i("ServiceFragment", "Home.SERVICE_TAB_SELECTED = " + Home.SERVICE_TAB_SELECTED);
        // Must come after initViewModel: selecting the mall tab fires the listener, which calls
        // serviceViewModel.countIndexPage.
        TabLayout.Tab tabAt = viewBinding2.tablayout.getTabAt(Home.SERVICE_TAB_SELECTED);
        if (tabAt != null) {
            tabAt.select();
        }
        EventBus.getDefault().register(this);
        // Resets to the service tab, so a later creation opens there unless Home sets the value
        // again.
        Home.SERVICE_TAB_SELECTED = FRAGMENT_SERVICE;
    }
}
