/*
 * Displays the mall tab: a featured item at the top, a goods list filtered by one of three
 * categories, and a coupon button with a read/unread icon. The lifecycle methods call refreshData,
 * which asks the two view models for the featured item, the current category's list and the coupon
 * state; the LiveData observers in initViewModel then update the views. selectedGoods, currentType
 * and binding are shared between the observers and the click handlers. initViewModel must run
 * before any refresh has an effect, because refreshData skips a view model that is still null.
 * Buying or opening a detail page also reports the product code through MallViewModel.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.remote.response.store.MallGoodsResponse;
import com.norvefen.cgm.databinding.FragmentServiceMallBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.utils.TaskController;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.store.StoreGoodsDetailActivity;
import com.norvefen.cgm.vm.MallViewModel;
import com.norvefen.cgm.vm.store.GoodsListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城
 */
public class MallFragment extends BaseFragment<FragmentServiceMallBinding> {
    /**
     * Tag passed to Logger for every log line in this class.
     */
    public static final String TAG = MallFragment.class.getSimpleName();

    /**
     * Kept from initView so that observers and listeners can reach the views after setup.
     */
    public FragmentServiceMallBinding binding;

    /**
     * Scoped to this fragment in initViewModel; null until then.
     */
    public GoodsListViewModel goodsViewModel;

    /**
     * Scoped to the hosting activity, so other fragments in the same activity get the same
     * instance.
     */
    public MallViewModel mallViewModel;

    /**
     * Created in initView before it is attached to the RecyclerView; receives each list result
     * from the goods observer.
     */
    public MallAdapter adapter;

    public TaskController taskController;

    /**
     * Featured item taken from the top-goods result. It is null until the first result arrives, so
     * the top-item click handlers check it first.
     */
    public GoodsItemBean selectedGoods;

    // Category types
    public int typeOther = 0;
    /**
     * Category codes passed straight to getGoodsListByType: other is 0, category 4 is 1, category
     * 5 is 2.
     */
    public int typeCat4 = 1;
    public int typeCat5 = 2;

    /**
     * Replaced, not copied, by each list result, and then handed to the adapter.
     */
    public List<MallGoodsResponse> goodsList = new ArrayList<>();

    /**
     * Starts as category 5 (value 2) because typeCat5 is declared above. Field initializers run in
     * order, so moving this line above typeCat5 would make it start as 0.
     */
    public int currentType = typeCat5;
    /**
     * Stays 0 until initView converts 500 dp into pixels for the current screen.
     */
    public int headerThreshold = 0;

    // One listener instance each, shared by the list tab and the header tab
    public final View.OnClickListener cat5ClickListener = new Cat5ClickListener();
    /**
     * The same listener instance serves both the in-page tab and the header tab, so either tab
     * styles both rows and loads the same category.
     */
    public final View.OnClickListener cat4ClickListener = new Cat4ClickListener();
    public final View.OnClickListener otherClickListener = new OtherClickListener();

    @Override
    public FragmentServiceMallBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentServiceMallBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentServiceMallBinding binding) {
        // The field is assigned here so that the callbacks and listeners set up below can use it.
        super.initView(binding);
        this.binding = binding;
        adapter = new MallAdapter();
        // 下拉刷新
        binding.swiperefreshlayout.setOnRefreshListener(this::refreshData);

        // Setup RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter is created before this call so the list has an adapter from the start.
        binding.recyclerView.setAdapter(adapter);

        // Setup adapter callbacks
        adapter.setGoodCallBack(new MallAdapter.mallCallBack() {
            @Override
            public void buy(GoodsItemBean goods) {
                Logger.i(TAG, "buy = " + goods.toString());
                // Buy and detail from a list row go through the same helpers as the featured item.
                startBuy(goods);
            }

            @Override
            public void detail(GoodsItemBean goods) {
                Logger.i(TAG, "detail = " + goods.toString());
                openGoodsDetail(goods.getSpuCode());
            }
        });

        // Setup category click listeners
        binding.tvCt5.setOnClickListener(cat5ClickListener);
        binding.tvHeaderCt5.setOnClickListener(cat5ClickListener);
        binding.tvCt4.setOnClickListener(cat4ClickListener);
        binding.tvHeaderCt4.setOnClickListener(cat4ClickListener);
        binding.tvOther.setOnClickListener(otherClickListener);
        binding.tvHeaderOther.setOnClickListener(otherClickListener);

        // The image and the know-more button both open the detail page. The buy button starts a
        // purchase. All three do nothing until the first featured-item result has set
        // selectedGoods.
        binding.layoutMallItem.ivDevice.setOnClickListener(view -> {
            if (selectedGoods != null) {
                openGoodsDetail(selectedGoods.getSpuCode());
            }
        });
        binding.layoutMallItem.tvBuy.setOnClickListener(view -> {
            if (selectedGoods != null) {
                startBuy(selectedGoods);
            }
        });
        binding.layoutMallItem.tvKnowMore.setOnClickListener(view -> {
            if (selectedGoods != null) {
                openGoodsDetail(selectedGoods.getSpuCode());
            }
        });

        // The scroll listener compares scroll offsets against this value. For example, on a screen
        // with density 3 the header appears after about 1500 px of scrolling.
        headerThreshold = DensityUtil.dip2px(requireContext(), 500f);

        // Setup scroll listener
        binding.nestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Show/hide header based on scroll position
                    if (scrollY >= headerThreshold) {
                        // Show header
                        if (binding.layoutHeader.getVisibility() == View.VISIBLE) return;
                        // The early return above skips setVisibility on every scroll event while
                        // the header is already shown. The hide branch does the same for an
                        // already hidden header.
                        binding.layoutHeader.setVisibility(View.VISIBLE);
                    } else {
                        // Hide header
                        if (binding.layoutHeader.getVisibility() == View.GONE) return;
                        binding.layoutHeader.setVisibility(View.GONE);
                    }
                });

        // Setup check button
        binding.textCheck.setOnClickListener(v -> refreshData());

        // Setup coupon button
        binding.dragtextview.setOnClickListener(v -> {
            // The read icon is set at once, and the view model is told the coupons are read,
            // before the coupon list opens.
            TrackingUtil.onEvent(getContext(), "商城_优惠券");
            getViewBinding().dragtextview.setBackgroundResource(R.drawable.ic_coupon_read);
            mallViewModel.setUserCouponReadState();
            CouponList.start(getContext());
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        taskController = TaskController.getInstance();
        // Runs here because getViewLifecycleOwner, used by the observers, is valid only once the
        // view exists.
        initViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(getContext(), "商城页");
        // Reloads on each resume, so returning from a detail page or a purchase shows fresh data.
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "商城页");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment with a transaction does not call onResume or onPause, so
        // page tracking and the refresh are repeated here. Hiding also stops the TaskController
        // service.
        if (!hidden) {
            TrackingUtil.onPageBegin(getContext(), "商城页");
            refreshData();
        } else {
            TrackingUtil.onPageEnd(getContext(), "商城页");
            TaskController.getInstance().stopService();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading indicator the StoreUtils singleton may still show once this fragment
        // is gone.
        StoreUtils.getInstance().dismissLoading();
    }

    /**
     * Requests the featured item, the list for the last chosen category and the unread-coupon
     * state. Each null check skips a call made before initViewModel has run. The results arrive
     * later through the observers.
     */
    public final void refreshData() {
        if (goodsViewModel != null) {
            goodsViewModel.getTopHomeProductList();
            goodsViewModel.getGoodsListByType(currentType);
        }
        if (mallViewModel != null) {
            mallViewModel.getCouponUnread();
        }
    }

    public final void initViewModel() {
        mallViewModel = new ViewModelProvider(getActivity()).get(MallViewModel.class);
        mallViewModel.getUnread().observe(getViewLifecycleOwner(), ret -> {
            // The icon changes only on a successful result. A data value of true shows the unread
            // icon, and false shows the read icon.
            if (ret.success) {
                getViewBinding().dragtextview.setBackgroundResource(
                        ret.data? R.drawable.ic_coupon_unread : R.drawable.ic_coupon_read);
            }
        });

        goodsViewModel = new ViewModelProvider(this).get(GoodsListViewModel.class);
        goodsViewModel.getMallGoods().observe(getViewLifecycleOwner(), rs -> {
            // Any result ends the pull-to-refresh spinner, hides the no-network layout and brings
            // the coupon button back. The no-network observer reverses the last two.
            binding.swiperefreshlayout.setRefreshing(false);
            binding.layoutNoNet.setVisibility(View.GONE);
            binding.dragtextview.setVisibility(View.VISIBLE);
            this.goodsList = rs;
            Logger.i(TAG, goodsList.toString());
            adapter.setData(goodsList);
            // Called after the adapter gets its data, so a pending scroll to the bottom sees the
            // new rows.
            scrollToBottomIfNeeded();
        });
        goodsViewModel.getTopGoods().observe(getViewLifecycleOwner(), goodsItemBeans -> {
            binding.swiperefreshlayout.setRefreshing(false);
            binding.layoutNoNet.setVisibility(View.GONE);
            binding.dragtextview.setVisibility(View.VISIBLE);
            // The first element becomes the featured item, so this relies on the list holding at
            // least one element. It is set before showTopGoods, which reads it.
            selectedGoods = goodsItemBeans.get(0);
            showTopGoods();
        });
        goodsViewModel.getNoteMutableLiveData().observe(getViewLifecycleOwner(), data -> {
            // This result only stops the refresh spinner.
            binding.swiperefreshlayout.setRefreshing(false);
        });
        // 监听无网络状态
        goodsViewModel.getNoNetwork().observe(getViewLifecycleOwner(), ret -> {
            showMessage(R.string.check_network);
            binding.swiperefreshlayout.setRefreshing(false);
            binding.layoutNoNet.setVisibility(View.VISIBLE);
            binding.dragtextview.setVisibility(View.GONE);
        });
    }

    public final void startBuy(GoodsItemBean goods) {
        Logger.i(TAG, "startBuy " + goods);
        // The product code is counted before buying.
        mallViewModel.countProductPage(goods.getSpuCode());
        // The StoreUtils singleton is filled before the event is posted, so whatever handles the
        // message can read the current product code and item from it.
        StoreUtils.getInstance().setCurrSpuCode(goods.getSpuCode());
        StoreUtils.getInstance().setCurrGoods(goods);
        Message msg = Message.obtain();
        msg.what = 259;
        EventBus.getDefault().post(msg);
    }

    public final void openGoodsDetail(String spuCode) {
        mallViewModel.countProductPage(spuCode);
        StoreGoodsDetailActivity.start(requireContext(), spuCode);
    }

    /**
     * The static flag on Home is a one-shot request: it is cleared first, so only the next list
     * update scrolls. The scroll is posted so it runs after the new rows are laid out.
     */
    public final void scrollToBottomIfNeeded() {
        if (Home.SCROLL_MALL_TO_BOTTOM) {
            Home.SCROLL_MALL_TO_BOTTOM = false;
            binding.nestedScrollView.post(() -> {
                binding.nestedScrollView.fullScroll(View.FOCUS_DOWN);
            });
        }
    }

    /**
     * Reads selectedGoods without a null check, so it must be called only after that field has
     * been set.
     */
    public final void showTopGoods() {
        // Update the top item view
        binding.layoutMallItem.tvTitle.setText(selectedGoods.getDesc1());
        binding.layoutMallItem.tvTitleSecond.setText(selectedGoods.getDesc2());

        // Load device image
        Glide.with(requireContext())
                .load(selectedGoods.getPicPath())
                .into(binding.layoutMallItem.ivDevice);
    }

    // Helper method to reset all category styles
    public final void resetCategoryStyles() {
        // A background resource of 0 removes the background. Each tab in both rows goes back to
        // black text on no background, before the clicked tab is highlighted.
        binding.tvCt5.setBackgroundResource(0);
        binding.tvCt5.setTextColor(Color.BLACK);
        binding.tvHeaderCt5.setBackgroundResource(0);
        binding.tvHeaderCt5.setTextColor(Color.BLACK);

        binding.tvCt4.setBackgroundResource(0);
        binding.tvCt4.setTextColor(Color.BLACK);
        binding.tvHeaderCt4.setBackgroundResource(0);
        binding.tvHeaderCt4.setTextColor(Color.BLACK);

        binding.tvOther.setBackgroundResource(0);
        binding.tvOther.setTextColor(Color.BLACK);
        binding.tvHeaderOther.setBackgroundResource(0);
        binding.tvHeaderOther.setTextColor(Color.BLACK);
    }

    public class Cat5ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            TrackingUtil.onEvent(MallFragment.this.getContext(), "商城_Anytime5分类");
            // Reset all styles first
            resetCategoryStyles();

            // Apply the selected style to the category 5 button
            binding.tvCt5.setBackgroundResource(R.drawable.bg_mall_text);
            binding.tvCt5.setTextColor(Color.WHITE);
            binding.tvHeaderCt5.setBackgroundResource(R.drawable.bg_mall_text);
            binding.tvHeaderCt5.setTextColor(Color.WHITE);
            // currentType is stored so that later calls to refreshData reload this category and
            // not the default.
            currentType = typeCat5;
            goodsViewModel.getGoodsListByType(typeCat5);
        }
    }

    public class Cat4ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            TrackingUtil.onEvent(MallFragment.this.getContext(), "商城_Anytime4分类");
            // Reset all styles first
            resetCategoryStyles();

            // Apply the selected style to the category 4 button
            binding.tvCt4.setBackgroundResource(R.drawable.bg_mall_text);
            binding.tvCt4.setTextColor(Color.WHITE);
            binding.tvHeaderCt4.setBackgroundResource(R.drawable.bg_mall_text);
            binding.tvHeaderCt4.setTextColor(Color.WHITE);
            // Same pattern as category 5: the header and list tabs are styled together and the
            // category code 1 is remembered.
            currentType = typeCat4;
            goodsViewModel.getGoodsListByType(typeCat4);
        }
    }

    public class OtherClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            TrackingUtil.onEvent(MallFragment.this.getContext(), "商城_其他分类");
            // Reset all styles first
            resetCategoryStyles();

            // Apply the selected style to the other category button
            binding.tvOther.setBackgroundResource(R.drawable.bg_mall_text);
            binding.tvOther.setTextColor(Color.WHITE);
            binding.tvHeaderOther.setBackgroundResource(R.drawable.bg_mall_text);
            binding.tvHeaderOther.setTextColor(Color.WHITE);
            // The other category uses code 0, which is also stored for later refreshes.
            currentType = typeOther;
            goodsViewModel.getGoodsListByType(typeOther);
        }
    }
}
