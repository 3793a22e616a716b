/*
 * A bottom dialog that shows the status log of an order's return request and, based on that log
 * and the return type, may offer a button to cancel the request. show() stores orderCode,
 * expressNo and returnType as fragment arguments. initView wires the list and calls requestData,
 * which loads the log through the view model, refills the adapter's list in place and sets the
 * cancel button's visibility. Tapping cancel asks for confirmation before requestCancel sends the
 * cancel request. Both subscriptions are bound to this fragment's lifecycle through AutoDispose.
 */
package com.norvefen.cgm.view.normal.postsale;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.databinding.DialogPostSaleProgressBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.data.model.remote.request.postsale.CancelReturnOrderData;
import com.norvefen.cgm.data.model.remote.response.postsale.ReturnOrderStatusLogList;
import com.norvefen.cgm.vm.postsale.PostSaleViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostSaleDialog extends BaseBottomDialogFragment<DialogPostSaleProgressBinding>
        implements View.OnClickListener {

    private PostSaleViewModel viewModel;

    /**
     * Kept so the subscription callbacks can reach the cancel button after initView has returned.
     */
    private DialogPostSaleProgressBinding mBinding;

    @Override
    public DialogPostSaleProgressBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogPostSaleProgressBinding.inflate(inflater, container, false);
    }

    private PostSaleAdapter mAdapter;
    /**
     * The adapter gets this same list instance, so requestData refills it in place and only needs
     * to notify the adapter, never to replace it.
     */
    private List<ReturnOrderStatusLogList> mAdapterDatas;

    @SuppressLint("CheckResult")
    @Override
    public void initView(DialogPostSaleProgressBinding binding) {
        super.initView(binding);
        mBinding = binding;
        // Scoped to this fragment, so the view model lives as long as the dialog does.
        viewModel = new ViewModelProvider(this).get(PostSaleViewModel.class);
        binding.imgClose.setOnClickListener(view -> dismiss());
        mAdapterDatas = new ArrayList<>();
        mAdapter = new PostSaleAdapter(getContext(), mAdapterDatas);
        binding.rcyProgress.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rcyProgress.setAdapter(mAdapter);
        binding.textviewCancelRequest.setOnClickListener(this);
        // Starts hidden, so only a successful log response can show it.
        binding.textviewCancelRequest.setVisibility(View.GONE);
        requestData();
    }

    /**
     * 请求数据
     */
    @SuppressLint("CheckResult")
    private void requestData() {
        String orderCode = getArguments().getString("orderCode");
        // The loading indicator is dismissed in both the success and the error callback, so it
        // does not stay on screen after either outcome.
        StoreUtils.getInstance().showLoading(getActivity());
        viewModel.getReturnOrderStatusLogList(orderCode)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(ret -> {
                    StoreUtils.getInstance().dismissLoading();
                    // When the server reports failure, the old list and button state stay as they
                    // were and only the message is shown.
                    if (ret.success) {
                        mAdapterDatas.clear();
                        mAdapterDatas.addAll(ret.data);
                        // Only the entry at index 0 decides the button. With OptType "Reject" it
                        // shows for any return type. Otherwise "OnlyRefund" shows it only when
                        // index 0 is "Apply", so an empty list or a "Reject" at index 1 hides it.
                        // "RefundAndGood" shows it only while no express number was passed.
                        if (ret.data.size() > 0 && ret.data.get(0).OptType.equals("Reject")) {
                            // 已拒绝
                            mBinding.textviewCancelRequest.setVisibility(View.VISIBLE);
                        } else {
                            // A returnType matching neither "OnlyRefund" nor "RefundAndGood"
                            // leaves the button as it was, which is hidden after initView.
                            if (getArguments().getString("returnType").equals("OnlyRefund")) {
                                // 仅退款
                                mBinding.textviewCancelRequest.setVisibility(
                                        ret.data.size() > 0 && ret.data.get(0).OptType.equals("Apply") ? View.VISIBLE : View.GONE);
                            } else if (getArguments().getString("returnType").equals("RefundAndGood")) {
                                // 退货退款
                                mBinding.textviewCancelRequest
                                        .setVisibility(!TextUtils.isEmpty(getArguments().getString("expressNo")) ? View.GONE : View.VISIBLE);
                            }
                        }
                        // The RecyclerView picks up the refilled list only after this call.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), ret.msg, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    StoreUtils.getInstance().dismissLoading();
                    // Any stream error is reported as the no-network message, whatever its cause.
                    Toast.makeText(getContext(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Static factory: the arguments must be set before show(), because requestData and the
     * visibility rules read them back. The fragment tag is the simple class name.
     */
    public static PostSaleDialog show(String orderCode, String expressNo, String returnType, FragmentManager fm) {
        PostSaleDialog dialog = new PostSaleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", orderCode);
        bundle.putString("expressNo", expressNo);
        bundle.putString("returnType", returnType);
        dialog.setArguments(bundle);
        dialog.show(fm, dialog.getClass().getSimpleName());
        return dialog;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Only the cancel button has this class as its click listener.
        switch (view.getId()) {
            case R.id.textview_cancel_request:
                // The cancel request is sent only if the user presses OK in the confirmation
                // dialog.
                DialogUtil.showMessageDialog(getContext(), getString(R.string.are_you_sure_cancel), new DialogUtil.OnDialogViewListener() {
                    @Override
                    public void onOkClick(View contentView) {
                        requestCancel();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 取消售后申请
     */
    @SuppressLint("CheckResult")
    private void requestCancel() {
        String orderCode = getArguments().getString("orderCode");
        // The cancel request carries only the order code taken from the arguments.
        CancelReturnOrderData data = new CancelReturnOrderData(orderCode);
        viewModel.cancelReturnOrder(data)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(ret -> {
                            // On success, this refreshes, hides the button, closes the dialog and
                            // posts a StoreActionBean to EventBus subscribers. Failures only show
                            // the server message, and errors are only logged; no loading indicator
                            // is shown for this request itself.
                            if (ret.success) {
                                requestData();
                                mBinding.textviewCancelRequest.setVisibility(View.GONE);
                                dismiss();
                                StoreUtils.getInstance().dismissLoading();
                                EventBus.getDefault().post(new StoreActionBean(StoreActionBean.REFRESH, null));
                            } else {
                                Toast.makeText(getActivity(), ret.msg, Toast.LENGTH_SHORT).show();
                            }
                        }, e -> Log.e("requestCancel", "requestCancel: " + e)
                );
    }
}
