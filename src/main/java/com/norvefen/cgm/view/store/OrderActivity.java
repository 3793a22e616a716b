/*
 * Paged order list backed by OrderListViewModel. onCreate registers LiveData observers and
 * requests page 1 of 20. The list observer replaces or appends rows, advances pageIndex and sets
 * the load-more state, while pull-to-refresh and retry reset pageIndex to 1. Cancelling, paying
 * and EventBus notices refresh single rows by fetching that order's detail and converting it into
 * a list item through Gson. Payment runs in an embedded fragment container that Back and some
 * events hide.
 */
package com.norvefen.cgm.view.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.OrderDetailBean;
import com.norvefen.cgm.data.model.local.store.OrderListBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.databinding.ActivityOrderBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.normal.newer.SpacesItemDecoration;
import com.norvefen.cgm.view.store.adapter.OrderAdapter;
import com.norvefen.cgm.view.store.dialog.StoreNotifyDialog;
import com.norvefen.cgm.vm.store.OrderListViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 */
public class OrderActivity extends AbsStoreActivity {
    private static final String TAG = "OrderActivity";
    private ActivityOrderBinding binding;
    private OrderAdapter mAdapter;
    private OrderListViewModel orderListViewModel;
    //页码从1开始
    private int pageIndex = 1;
    //每页数量
    private final int PAGE_SIZE = 20;

    @Override
    protected int getTitleId() {
        return R.string.title_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created directly with new, so each onCreate gets a fresh view model and requests page 1
        // again.
        orderListViewModel = new OrderListViewModel(getApplication());
        regObserve();
        orderListViewModel.getOrderList(pageIndex, PAGE_SIZE);
    }

    /**
     * 注册观察者
     */
    private void regObserve() {
        // After a successful cancel, the detail of that order is fetched so the detail observer
        // can replace its row with the new status.
        orderListViewModel.getCancelResMutableLiveData().observe(this, cancelOrder -> {
            if (cancelOrder == null) {
                Logger.e(TAG, "getCancelResMutableLiveData listDTO is null");
                return;
            }
            new ToastUtil(this).showToast(R.string.cancel_order_success);
            Logger.i(TAG, "flush cancel item : " + cancelOrder);
            reqItemByOrderId(cancelOrder.getOrderCode());
        });

        orderListViewModel.getNoteMutableLiveData().observe(this, note -> {
            Logger.i(TAG, "show toast : " + note);
            // Uses the application context for the toast.
            new ToastUtil(getApplication()).showToast(note);
        });
        orderListViewModel.getOrderListResult().observe(this, orderListBean -> {
            binding.srlOrderList.setRefreshing(false);
            // A null result on page 1 shows the error view. On a later page it is logged, the list
            // stays as it was, and load-more is marked failed.
            if (1 == pageIndex && orderListBean == null) {
                binding.incErr.clErr.setVisibility(View.VISIBLE);
                return;
            }
            binding.incErr.clErr.setVisibility(View.GONE);
            if (orderListBean == null) {
                Logger.e(TAG, "orderListBean is null");
                mAdapter.getLoadMoreModule().loadMoreFail();
                return;
            }
            // The response's own page index decides the update: page 1 replaces the whole list
            // (first load, refresh or retry) and later pages are appended.
            if (orderListBean.getPage().getPageIndex() == 1) {
                mAdapter.setList(orderListBean.getList());
            } else {
                mAdapter.addData(orderListBean.getList());
            }
            //每页数量未达到默认分页数量，停止加载
            if (orderListBean.getList().size() < PAGE_SIZE) {
                // A short page ends paging, while a full page allows another request. With 45
                // orders, pages 1 and 2 return 20 each and complete, page 3 returns 5 and ends,
                // and pageIndex finishes at 4.
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // Advances only after a non-null result, so load-more asks for the following page and
            // a failed page is requested again.
            pageIndex++;
            // The empty view follows the adapter's contents after the update, not the size of this
            // response.
            if (mAdapter.getData().isEmpty()) {
                binding.llNoData.setVisibility(View.VISIBLE);
            } else {
                binding.llNoData.setVisibility(View.GONE);
            }
        });
        // Detail results from cancel, pay and action 17 all arrive here and replace the matching
        // row.
        orderListViewModel.getOrderDetailBeanMutableLiveData().observe(this, orderDetailBean -> {
            Logger.i(TAG, "observe " + orderDetailBean);
            flushItemByOrderDetail(orderDetailBean);
        });
    }

    /**
     * 使用orderDetail更新列表中的item
     *
     * @param orderDetailBean 订单详细信息
     */
    private void flushItemByOrderDetail(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null) {
            Logger.e(TAG, "orderDetailBean is null");
            return;
        }
        //使用订单号判断是否相同
        String cancelOrderCode = orderDetailBean.getOrderCode();
        int index = -1;
        // Linear search by order code; the first match wins. The code comes from any detail
        // result, not only cancellations.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (cancelOrderCode.equals(mAdapter.getData().get(i).getOrderCode())) {
                index = i;
                break;
            }
        }
        // An order that is not in the loaded pages leaves the list unchanged.
        if (index < 0) {
            Logger.e(TAG, "cancelOrderCode err : " + orderDetailBean.getOrderCode());
            return;
        }
        try {
            //通过gson将订单详情转换为列表项
            String t = new Gson().toJson(orderDetailBean);
            // Gson copies the fields whose JSON names match ListDTO; fields with no matching name
            // keep their defaults.
            OrderListBean.ListDTO replaceItem = new Gson().fromJson(t, OrderListBean.ListDTO.class);
            mAdapter.getData().set(index, replaceItem);
            // Rebinds only the replaced row.
            mAdapter.notifyItemChanged(index);
        } catch (Exception e) {
            Logger.e(TAG, "flushItemByOrderDetail", e);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        binding = ActivityOrderBinding.inflate(getLayoutInflater());
        //设置View
        setContentView(binding.getRoot());
        //初始化RecyclerView
        mAdapter = new OrderAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderActivity.this);
        binding.recyclerviewOrder.setLayoutManager(linearLayoutManager);
        //设置recycler间隔
        binding.recyclerviewOrder.addItemDecoration(new SpacesItemDecoration(8));
        binding.recyclerviewOrder.setAdapter(mAdapter);
        //设置刷新回调
        binding.srlOrderList.setOnRefreshListener(() -> {
            Logger.i(TAG, "refresh ==================");
            binding.srlOrderList.setRefreshing(true);
            // Resets paging so the result replaces the list from page 1.
            pageIndex = 1;
            orderListViewModel.getOrderList(pageIndex, PAGE_SIZE);
        });
        //设置item点击事件
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderListBean.ListDTO tmp = mAdapter.getData().get(position);
            int i = view.getId();
            // Opens the payment flow for this order inside the fragmentStoreBuy container instead
            // of starting a new screen.
            if (i == R.id.textview_go_pay) {
                Logger.i(TAG, "click pay order : " + tmp.getOrderCode());
                StoreUtils.getInstance().startPayFragments(this,
                        binding.fragmentStoreBuy, tmp.getOrderCode());
            } else if (i == R.id.textview_cancel_order) {
                Logger.i(TAG, "click cancel order ");
                new StoreNotifyDialog(this).setNotifyTitle(R.string.sure_cancel_order).setLeft(R.string.confirm, v -> {
                    // The cancel request runs only after the user confirms; the result comes back
                    // through getCancelResMutableLiveData.
                    orderListViewModel.cancelOrder(tmp);
                }).setRight(R.string.think_again, null).show();
            }
        });

        // 添加item监听，进入订单状态界面
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderListBean.ListDTO tmp = mAdapter.getData().get(position);
            // Tapping a row opens the order state screen for that order code.
            OrderStateActivity.start(this, tmp.getOrderCode());
        });

        // 添加错误点击重试监听
        binding.incErr.tvStoreRetry.setOnClickListener(v -> {
            // Retry starts again from page 1, the only page whose null result shows the error
            // view.
            pageIndex = 1;
            orderListViewModel.getOrderList(pageIndex, PAGE_SIZE);
        });
        //设置分页加载
        initLoadMore();
    }

    /**
     * 初始化分页加载数据
     */
    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // pageIndex already points at the next page because the list observer increments it
            // after each result.
            orderListViewModel.getOrderList(pageIndex, PAGE_SIZE);
        });
        //是否开启自动加载
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //当recyclerview中数据项不满一页时，是否加载
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // mAdapter is null only if initView never ran.
            mAdapter.cancelCountDown();
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, OrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        // Back first checks the embedded payment host. If that host or its current destination is
        // missing, the method returns without calling super.
        NavHostFragment currentFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentStoreBuy);
        if (currentFragment == null) {
            Logger.e(TAG, "navHostFragment is null");
            return;
        }
        if (currentFragment.getNavController().getCurrentDestination() == null) {
            Logger.e(TAG, "navHostFragment is null");
            return;
        }
        // While the payment container is visible and at its graph's start destination, Back hides
        // the container instead of leaving the activity.
        if (binding.fragmentStoreBuy.getVisibility() == View.VISIBLE && currentFragment.getNavController().getCurrentDestination().getId() == currentFragment.getNavController().getGraph().getStartDestination()) {
            binding.fragmentStoreBuy.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * 通过订单号获取当前订单详情
     *
     * @param id 订单号
     */
    private void reqItemByOrderId(String id) {
        orderListViewModel.getOrderDetail(id);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvNotify(StoreActionBean storeActionBean) {
        Logger.i(TAG, "recvNotify : " + storeActionBean);
        // Calling super first keeps the loading show and hide for actions 33 and 34.
        super.recvNotify(storeActionBean);
        // Action 17 carries an order code as data; its detail is fetched to refresh that row.
        if (17 == storeActionBean.getAction()) {
            //使用订单号更新数据
            Object data = storeActionBean.getData();
            if (data != null) {
                String orderCode = data.toString();
                reqItemByOrderId(orderCode);
            } else {
                Logger.e(TAG, "cancelOrderCode is null");
            }
        }
        // Action 0xFFFF only hides the payment container.
        if (0xFFFF == storeActionBean.getAction()) {
            binding.fragmentStoreBuy.setVisibility(View.GONE);
        }
        // Action 0xf2 carries "code,orderCode". For "240,X1", payRes is 240 and payOrderCode is
        // "X1". Any leading code other than 240 is logged and ignored.
        if (0xf2 == storeActionBean.getAction()) {
            if (storeActionBean.getData() == null) {
                Logger.i(TAG, "payOrderCode is null");
                return;
            }
            String data = storeActionBean.getData().toString();
            int payRes = Integer.parseInt(data.split(",")[0]);
            if (240 != payRes) {
                Logger.e(TAG, "pay res : " + payRes);
                return;
            }
            binding.fragmentStoreBuy.setVisibility(View.GONE);
            //使用订单号更新数据
            if (storeActionBean.getData() == null) {
                Logger.i(TAG, "payOrderCode is null");
                return;
            }
            String payOrderCode = storeActionBean.getData().toString().split(",")[1];
            int index = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (payOrderCode.equals(mAdapter.getData().get(i).getOrderCode())) {
                    index = i;
                    break;
                }
            }
            // The detail is fetched only when the paid order is in the loaded list; otherwise the
            // event is just logged.
            if (index < 0) {
                Logger.e(TAG, "payOrderCode is not exits." + payOrderCode);
                return;
            }
            reqItemByOrderId(payOrderCode);
        }
    }
}
