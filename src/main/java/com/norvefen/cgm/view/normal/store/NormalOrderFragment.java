/*
 * Shows a paged list of orders in a RecyclerView. It loads pages of 20 from OrderListViewModel and
 * adds each new page as the user scrolls to the end. The fields pageIndex, hasMore and loadingMore
 * are shared by onLoadMore, refresh and the list observer. Each request uses the current
 * pageIndex, and the observer moves it forward once a result arrives. Cancelling an order goes
 * through a reason dialog and the view model; on success the fragment fetches that order's detail
 * and swaps it into its row in place. Paying and toasts are handed to the host OrderActivity and
 * do nothing under any other host.
 */
package com.norvefen.cgm.view.normal.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.OrderDetailBean;
import com.norvefen.cgm.data.model.local.store.OrderListBean;
import com.norvefen.cgm.databinding.FragmentNormalOrderBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.normal.dialog.OrderCancelDialog;
import com.norvefen.cgm.view.normal.store.adapter.OrderAdapter;
import com.norvefen.cgm.view.widget.RefreshRecyclerView;
import com.norvefen.cgm.vm.store.OrderListViewModel;

public class NormalOrderFragment extends Fragment implements OrderActivity.Refreshable, RefreshRecyclerView.OnScrollListener {

    public FragmentNormalOrderBinding binding;
    public OrderListViewModel viewModel;
    public OrderAdapter adapter;
    /**
     * Next page to request, starting at 1. The list observer moves it forward after each non-null
     * result, and refresh sets it back to 1.
     */
    public int pageIndex = 1;
    /**
     * Becomes false once a page returns fewer than 20 items, which stops onLoadMore from asking
     * for more.
     */
    public boolean hasMore = true;
    /**
     * True while a load-more request is in flight, so repeated scroll callbacks send only one
     * request. The list observer or refresh clears it.
     */
    public boolean loadingMore = false;

    private static final String TAG = "NormalOrderFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNormalOrderBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is built here each time the view is created, so its state lives only as
        // long as this view.
        viewModel = new OrderListViewModel(requireActivity().getApplication());
        initView();
        registerObservers();
        // Asks for the first page with a size of 20. The observer uses the same 20 to decide
        // hasMore.
        viewModel.getOrderList(pageIndex, 20);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the adapter's countdowns when the view goes away. Nulling binding makes later
        // refresh calls do nothing.
        if (adapter != null) adapter.cancelCountDown();
        binding = null;
    }

    public final void initView() {
        adapter = new OrderAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.recyclerviewOrder.setLayoutManager(layoutManager);
        // The list's scroll listener calls onLoadMore and onRefresh on this fragment.
        binding.recyclerviewOrder.setOnUserScrollListener(this);
        binding.recyclerviewOrder.setAdapter(adapter);

        // Index i points into adapter data. Cancel opens a reason dialog, then sends the item and
        // the chosen reason to the view model. Pay opens the host's pay overlay for this order
        // code.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            OrderListBean.ListDTO item = adapter.getData().get(i);
            int vid = view.getId();
            if (vid == R.id.textview_cancel_order) {
                Logger.i(TAG, "click cancel order ");
                OrderCancelDialog.showDialog(getChildFragmentManager(), reason ->
                        viewModel.cancelOrder(item, reason));
            } else if (vid == R.id.textview_go_pay) {
                Logger.i(TAG, "click pay order : " + item.getOrderCode());
                if (getActivity() instanceof OrderActivity) {
                    ((OrderActivity) getActivity()).showPayFragment(item.getOrderCode());
                }
            }
        });

        // Tapping anywhere else on a row opens the order state screen for that order code.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            OrderListBean.ListDTO item = adapter.getData().get(i);
            OrderStateActivity.start(requireContext(), item.getOrderCode());
        });

        // Retry on the error view reloads from page 1.
        binding.incErr.tvStoreRetry.setOnClickListener(v -> refresh());
    }

    public final void registerObservers() {
        // A non-null cancel result starts a detail fetch for that one order. The detail observer
        // then replaces its row, so the list changes without reloading every page.
        viewModel.getCancelResMutableLiveData().observe(getViewLifecycleOwner(), changedOrderListBean -> {
            if (changedOrderListBean == null) {
                Logger.e(TAG, "getCancelResMutableLiveData listDTO is null");
                return;
            }
            showToastRes(R.string.cancel_order_success);
            Logger.i(TAG, "flush cancel item : " + changedOrderListBean);
            fetchOrderDetail(changedOrderListBean.getOrderCode());
        });

        viewModel.getNoteMutableLiveData().observe(getViewLifecycleOwner(), note -> {
            Logger.i(TAG, "show toast : " + note);
            showToastText(note);
        });

        viewModel.getOrderListResult().observe(getViewLifecycleOwner(), orderListBean -> {
            // Every result, null included, ends the in-flight load-more.
            loadingMore = false;
            binding.constraintlayoutLoadingMore.setVisibility(View.GONE);
            // A failed first page shows the error view with retry. A failed later page is only
            // logged, and the rows already shown stay.
            if (1 == pageIndex && orderListBean == null) {
                binding.incErr.clErr.setVisibility(View.VISIBLE);
                showToastRes(R.string.check_network);
                return;
            }
            binding.incErr.clErr.setVisibility(View.GONE);
            if (orderListBean == null) {
                Logger.e(TAG, "orderListBean is null");
                return;
            }

            // The response's own page number, not pageIndex, decides whether to replace the list
            // or append to it.
            if (orderListBean.getPage().getPageIndex() == 1) {
                adapter.setList(orderListBean.getList());
            } else {
                adapter.addData(orderListBean.getList());
            }

            // A full page means more may follow. For example, 20 items keep scroll loading on,
            // while 7 items turn it off. If the total is an exact multiple of 20, one extra
            // request returns an empty page and turns it off.
            hasMore = orderListBean.getList().size() >= 20;
            binding.recyclerviewOrder.setCanLoadMore(hasMore);
            // Moves forward only after a non-null result, so a failed load-more asks for the same
            // page on the next scroll.
            pageIndex++;

            // The placeholder depends on all loaded rows, not only on this page.
            if (adapter.getData().isEmpty()) {
                binding.llNoData.setVisibility(View.VISIBLE);
            } else {
                binding.llNoData.setVisibility(View.GONE);
            }
        });

        viewModel.getOrderDetailBeanMutableLiveData().observe(getViewLifecycleOwner(), orderDetailBean -> {
            Logger.i(TAG, "observe " + orderDetailBean);
            flushItemByOrderDetail(orderDetailBean);
        });
    }

    @Override
    public void refresh() {
        // The activity may call this before onViewCreated has run; nothing happens until the view
        // model exists, nor after the view is destroyed.
        if (viewModel == null || binding == null) return;
        // Resets paging so the next result replaces the list. setCanLoadMore(true) turns scroll
        // loading back on after a short last page turned it off.
        pageIndex = 1;
        hasMore = true;
        loadingMore = false;
        binding.recyclerviewOrder.setCanLoadMore(true);
        binding.constraintlayoutLoadingMore.setVisibility(View.GONE);
        viewModel.getOrderList(pageIndex, 20);
    }

    @Override
    public void onLoadMore() {
        // Sends nothing after a short page or while a request is still in flight.
        if (hasMore && !loadingMore) {
            loadingMore = true;
            binding.constraintlayoutLoadingMore.setVisibility(View.VISIBLE);
            viewModel.getOrderList(pageIndex, 20);
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    public final void fetchOrderDetail(String orderCode) {
        viewModel.getOrderDetail(orderCode);
    }

    public final void flushItemByOrderDetail(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null) {
            Logger.e(TAG, "orderDetailBean is null");
            return;
        }

        String orderCode = orderDetailBean.getOrderCode();
        int found = -1;
        // Searches rows in order by order code; the first match wins.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (orderCode.equals(adapter.getData().get(i).getOrderCode())) {
                found = i;
                break;
            }
        }

        // An order no longer in the loaded rows is only logged.
        if (found < 0) {
            Logger.e(TAG, "cancelOrderCode err : " + orderCode);
            return;
        }

        try {
            // Turns the detail into a list item by going through JSON. Only fields whose JSON
            // names match ListDTO carry over. Any conversion error is logged and the row stays as
            // it was.
            String orderDetailBeanStr = new Gson().toJson(orderDetailBean);
            OrderListBean.ListDTO item = new Gson().fromJson(orderDetailBeanStr, OrderListBean.ListDTO.class);
            // This writes straight into the adapter's data list, so notifyItemChanged is needed to
            // redraw that row.
            adapter.getData().set(found, item);
            adapter.notifyItemChanged(found);
        } catch (Exception e) {
            Logger.e(TAG, "flushItemByOrderDetail", e);
        }
    }

    /**
     * Toasts are shown by the host activity, and only when it is an OrderActivity.
     */
    public final void showToastRes(int resId) {
        if (getActivity() instanceof OrderActivity) {
            ((OrderActivity) getActivity()).showToast(resId);
        }
    }

    public final void showToastText(String note) {
        if (getActivity() instanceof OrderActivity) {
            ((OrderActivity) getActivity()).showToast(note);
        }
    }
}
