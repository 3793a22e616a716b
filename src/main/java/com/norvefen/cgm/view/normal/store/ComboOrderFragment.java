/*
 * Lists the user's package orders page by page in a refreshable recycler view, with per-item
 * actions for delivery, cancelling, paying and opening the order state. onViewCreated builds the
 * list, then the observers, and requests page 1 of 20. Each result lands in onOrdersLoaded, which
 * replaces the list on page 1, appends later pages and advances pageIndex. pageIndex, hasMore and
 * isLoading are the shared paging state: onLoadMore reads them to avoid overlapping requests, and
 * refresh resets them. Toasts appear only when the host is an OrderActivity.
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

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.order.PackageOrderInfo;
import com.norvefen.cgm.databinding.FragmentComboOrderBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.dialog.ApplayDeliveryDialog;
import com.norvefen.cgm.view.dialog.UpdateDeliveryDialog;
import com.norvefen.cgm.view.normal.dialog.OrderCancelDialog;
import com.norvefen.cgm.view.normal.store.adapter.ComboOrderAdapter;
import com.norvefen.cgm.view.normal.store.combo.DeliveryContext;
import com.norvefen.cgm.view.normal.store.combo.DeliveryRecord;
import com.norvefen.cgm.view.widget.RefreshRecyclerView;
import com.norvefen.cgm.vm.ComboOrderViewModel;

import java.util.ArrayList;
import java.util.List;

public class ComboOrderFragment extends Fragment implements OrderActivity.Refreshable, RefreshRecyclerView.OnScrollListener {
    private static final String TAG = "ComboOrderFragment";

    public FragmentComboOrderBinding binding;
    public ComboOrderViewModel viewModel;
    public ComboOrderAdapter adapter;
    /**
     * Next page to request, starting at 1 and advanced after each loaded page.
     */
    public int pageIndex = 1;
    /**
     * Turns false once the adapter holds at least the server's total.
     */
    public boolean hasMore = true;
    /**
     * Set only by onLoadMore; cleared by a loaded page, an error event or refresh.
     */
    public boolean isLoading = false;

    public final void initRecyclerView() {
        adapter = new ComboOrderAdapter();
        binding.recyclerviewComboOrder.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerviewComboOrder.setOnUserScrollListener(this);
        binding.recyclerviewComboOrder.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            // Uses the field adapter because the lambda parameter shadows it.
            PackageOrderInfo.MyPackageOrder item = this.adapter.getData().get(i);
            switch (view.getId()) {
                case R.id.button_apply_delivery:
                    // 申请配送
                    applyDelivery(item);
                    break;
                case R.id.button_change_delivery:
                    // 更改配送
                    changeDelivery(item);
                    break;
                case R.id.button_delivery_record:
                    // 配送记录
                    showDeliveryRecord(item);
                    break;
                case R.id.textview_cancel_order:
                    // 取消订单
                    Logger.i(TAG, "click cancel combo order : " + item.orderCode);
                    // The order is cancelled only after a reason is chosen; the cancel result is
                    // handled in regObserve, which toasts and refreshes.
                    OrderCancelDialog.showDialog(getChildFragmentManager(), reason -> viewModel.cancelOrder(item, reason));
                    break;
                case R.id.textview_go_pay:
                    // 去支付
                    Logger.i(TAG, "click pay combo order : " + item.orderCode);
                    // With any other host activity, the pay tap does nothing.
                    if (getActivity() instanceof OrderActivity) {
                        ((OrderActivity) getActivity()).showPayFragment(item.orderCode);
                    }
                    break;
            }
        });

        // 订单项点击
        adapter.setOnItemClickListener((adapter, view, i) -> {
            PackageOrderInfo.MyPackageOrder item = ComboOrderFragment.this.adapter.getData().get(i);
            Logger.i(TAG, "click combo item : " + item.orderCode);
            // 点击订单进入订单状态页面
            OrderStateActivity.start(requireContext(), item.orderCode);
        });

        // Retry on the error panel restarts from page 1.
        binding.incErr.tvStoreRetry.setOnClickListener(v -> refresh());
    }

    // 申请配送
    public final void applyDelivery(PackageOrderInfo.MyPackageOrder item) {
        DeliveryContext deliveryContext = DeliveryContext.fromListItem(item);
        Logger.i(TAG, "onApplyDelivery : " + deliveryContext.orderCode);
        ApplayDeliveryDialog dialog = ApplayDeliveryDialog.show(getChildFragmentManager(), deliveryContext);
        // A successful delivery request reloads the list from page 1.
        dialog.setOnSuccessListener(ComboOrderFragment.this::refresh);
    }

    // 更改配送
    public final void changeDelivery(PackageOrderInfo.MyPackageOrder item) {
        DeliveryContext deliveryContext = DeliveryContext.fromListItem(item);
        Logger.i(TAG, "onChangeDelivery : " + deliveryContext.orderCode);
        UpdateDeliveryDialog dialog = UpdateDeliveryDialog.show(getChildFragmentManager(), deliveryContext);
        dialog.setOnSuccessListener(ComboOrderFragment.this::refresh);
    }

    // 配送记录
    public final void showDeliveryRecord(PackageOrderInfo.MyPackageOrder item) {
        Logger.i(TAG, "onDeliveryRecord : " + item.orderCode);
        DeliveryRecord.start(requireContext(), item.orderCode);
    }


    public final void onOrdersLoaded(PackageOrderInfo info) {
        // Any result, even null, ends the pending load and hides the loading-more footer.
        isLoading = false;
        binding.constraintlayoutLoadingMore.setVisibility(View.GONE);

        // A null first page shows the error panel and stops; a null later page only logs and keeps
        // the rows already listed.
        if (1 == pageIndex && info == null) {
            binding.incErr.clErr.setVisibility(View.VISIBLE);
            showToastRes(R.string.delivery_plan_network_error);
            return;
        } else {
            binding.incErr.clErr.setVisibility(View.GONE);
        }

        if (null == info) {
            Logger.e(TAG, "info is null");
            return;
        }

        List<PackageOrderInfo.MyPackageOrder> list = info.list;
        // A missing list counts as empty, so page 1 clears the adapter and later pages add
        // nothing.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (1 == pageIndex) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }


        // Compares the loaded count with the total: e.g. total 45 with 20 per page gives 20, 40,
        // then 45 items, so hasMore turns false after the third page.
        hasMore = adapter.getData().size() < info.total;
        binding.recyclerviewComboOrder.setCanLoadMore(hasMore);
        // pageIndex advances even on an empty page, so the next load asks for the following page.
        pageIndex++;

        binding.llNoData.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void regObserve() {
        // Built directly rather than through a ViewModelProvider, so a new instance is made each
        // time the view is created.
        viewModel = new ComboOrderViewModel(requireActivity().getApplication());
        viewModel.getListResult().observe(getViewLifecycleOwner(), this::onOrdersLoaded);

        // An error leaves pageIndex and hasMore unchanged, so the next load-more asks for the same
        // page again.
        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), errorEvent -> {
            if (Boolean.TRUE.equals(errorEvent)) {
                isLoading = false;
                binding.constraintlayoutLoadingMore.setVisibility(View.GONE);
                showToastRes(R.string.delivery_plan_network_error);
            }
        });
        // A null cancel result is logged and ignored.
        viewModel.getCancelResMutableLiveData().observe(getViewLifecycleOwner(), o -> {
            if (null == o) {
                Logger.e(TAG, "getCancelResMutableLiveData order is null");
                return;
            }
            showToastRes(R.string.cancel_order_success);
            refresh();
        });
        viewModel.getNoteMutableLiveData().observe(getViewLifecycleOwner(), note -> {
            Logger.i(TAG, "show toast : " + note);
            showToastText(note);
        });

        // Paging restarts at page 1 whenever the view is created; 20 is the page size for every
        // request here.
        pageIndex = 1;
        viewModel.loadPackageOrders(pageIndex, 20);
    }

    public final void showToastRes(int text) {
        if (getActivity() instanceof OrderActivity) {
            ((OrderActivity) getActivity()).showToast(text);
        }
    }

    public final void showToastText(String text) {
        if (getActivity() instanceof OrderActivity) {
            ((OrderActivity) getActivity()).showToast(text);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentComboOrderBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adapter is still null if initRecyclerView never ran.
        if (null != adapter) {
            adapter.cancelCountDown();
        }
        binding = null;
    }

    @Override
    public void onLoadMore() {
        // Ignored while a page is pending or when no pages remain; the flag is set before the
        // request so a second scroll cannot start another.
        if (hasMore && !isLoading) {
            isLoading = true;
            binding.constraintlayoutLoadingMore.setVisibility(View.VISIBLE);
            viewModel.loadPackageOrders(pageIndex, 20);
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        regObserve();
    }

    @Override
    public void refresh() {
        // Refresh calls that arrive before regObserve has created the view model, or after the
        // view is destroyed, are ignored.
        if (null == viewModel || null == binding) {
            return;
        }
        // Resets the same paging state that onOrdersLoaded and onLoadMore use, and re-enables
        // load-more before requesting page 1.
        pageIndex = 1;
        hasMore = true;
        isLoading = false;
        binding.recyclerviewComboOrder.setCanLoadMore(true);
        binding.constraintlayoutLoadingMore.setVisibility(View.GONE);
        viewModel.loadPackageOrders(pageIndex, 20);
    }

}
