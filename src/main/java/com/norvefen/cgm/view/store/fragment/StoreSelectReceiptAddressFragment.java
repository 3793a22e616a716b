/*
 * Lets the user pick one of their saved shipping addresses and place an order for the current
 * product with it. When the view is created, it asks the view model for coupon info and observes
 * the view model's LiveData outputs. onResume reloads the address list: if it has rows they fill
 * the adapter, and if it is empty the fragment navigates to the no-address screen. The confirm
 * button builds a create-order request from the selected row and the product code held in
 * StoreUtils, and a returned order navigates to payment. Each row's popup menu can toggle the
 * default, edit or delete an address; update and delete results trigger a reload of the list.
 */
package com.norvefen.cgm.view.store.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.bean.store.request.ReqCreateOrder;
import com.norvefen.cgm.data.model.remote.request.store.ReqDeleteUserAddress;
import com.norvefen.cgm.data.model.remote.request.store.ReqUpdateUserAddress;
import com.norvefen.cgm.constant.StoreConstants;
import com.norvefen.cgm.databinding.FragmentStoreSelectReceiptAddressBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.postsale.remote.response.CouponUserInfoResponse;
import com.norvefen.cgm.view.store.adapter.ShowAddressAdapter;
import com.norvefen.cgm.view.store.dialog.StoreAddressEditDialog;
import com.norvefen.cgm.view.store.dialog.StoreNotifyDialog;
import com.norvefen.cgm.vm.store.StoreSelectReceiptViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreSelectReceiptAddressFragment extends AbsStoreFragment {
    private final static String TAG = "StoreSelectReceiptAddressFragment";
    private StoreSelectReceiptViewModel addressVM;
    private ShowAddressAdapter adapter;
    private FragmentStoreSelectReceiptAddressBinding binding;
    /**
     * The edit popup currently open. It is kept so that opening a new one can dismiss the old one
     * instead of stacking two.
     */
    private StoreAddressEditDialog addressEditDialog = null;
    private ShippingAddressInfoBean lastSelBean = null;

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStoreSelectReceiptAddressBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment through ViewModelProvider(this), so the same instance is
        // returned across configuration changes.
        addressVM = new ViewModelProvider(this).get(StoreSelectReceiptViewModel.class);
        // Fetched once here. createOrder reads this coupon's LiveData value later, so if the
        // response has not arrived by then, the order is sent without a coupon.
        addressVM.getCouponUserInfo();
        regObserve();
        binding.ivStoreBuyClose.setOnClickListener(v -> {
            Logger.i(TAG, "close click : " + binding.clNoAddressBack.getParent());
            if (getActivity() == null) {
                Logger.e(TAG, "getActivity is null");
                return;
            }
            // The close button does not pop this fragment itself. It posts a StoreActionBean with
            // action 65535 and no payload on the default EventBus.
            EventBus.getDefault().post(new StoreActionBean(65535, null));
        });
        binding.tvStoreSure.setOnClickListener(v -> {
            Logger.i(TAG, "click create order");
            // The button is disabled while the order is built. createOrder returns true only when
            // a request was sent, so the button stays disabled until the createOrderRes observer
            // or onResume enables it again. When validation fails it is re-enabled at once.
            binding.tvStoreSure.setEnabled(false);
            boolean b = createOrder();
            binding.tvStoreSure.setEnabled(!b);
        });
        adapter = new ShowAddressAdapter(this);
        // Adapter type 2 opens the edit popup for the tapped row, type 0 goes to the add-address
        // screen, and any other type is only logged.
        adapter.setOnClick((type, position, bean, view1) -> {
            Logger.i(TAG, "setOnClick : " + type + " , " + position + " , " + bean);
            switch (type) {
                case 2:
                    pupEditDialog(view1, (ShippingAddressInfoBean) bean);
                    break;
                case 0:
                    addAddress(view1);
                    break;
                default:
                    Logger.e(TAG, "type err : " + type);
                    break;
            }
        });

        binding.rvAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvAddress.setAdapter(adapter);
    }

    /**
     * Every observer is bound to the view lifecycle, so it stops with the view and is registered
     * again on the next onViewCreated.
     */
    private void regObserve() {
        addressVM.getNoteMutableLiveData().observe(getViewLifecycleOwner(), str -> {
            Logger.i(TAG, "show toast : " + str);
            new ToastUtil(requireContext()).showToast(str);
        });
        addressVM.getCreateOrderRes().observe(getViewLifecycleOwner(), bean -> {
            // Enabled again whether or not the order succeeded, so the user can retry. A null bean
            // means the request failed.
            binding.tvStoreSure.setEnabled(true);
            if (bean == null) {
                Logger.e(TAG, "create order failed");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("orderCode", bean.getOrderCode());
            // The payment screen receives only the order code, under the key "orderCode".
            Navigation.findNavController(requireView()).navigate(R.id.action_sel_receipt_address_to_pay, bundle);
        });
        addressVM.getAddress().observe(getViewLifecycleOwner(), data -> {
            Logger.i(TAG, "addressVM setData : " + data);
            showAddressList(data);
        });
        addressVM.getUpdateAddressRes().observe(getViewLifecycleOwner(), retResult -> {
            Logger.i(TAG, "addressVM getUpdateAddressRes");
            flushAfterUpdOrDel(retResult);
        });
        addressVM.getDeleteAddressRes().observe(getViewLifecycleOwner(), retResult -> {
            Logger.i(TAG, "addressVM getDeleteAddressRes");
            flushAfterUpdOrDel(retResult);
        });
    }

    /**
     * On success the addresses are requested again; the new list arrives through the getAddress
     * observer and refreshes the adapter. On failure the message carried in Ret is shown as a
     * toast.
     */
    private void flushAfterUpdOrDel(Ret<Object> retResult) {
        if (retResult.success) {
            addressVM.getUserAddress();
        } else {
            new ToastUtil(requireContext()).showToast(retResult.msg);
        }
    }

    /**
     * Returns false without sending anything when the list is empty or no row is selected. Only
     * the first row with isSelect set is used. For example, with rows [unselected, selected,
     * selected], the second row's address is the one ordered.
     */
    private boolean createOrder() {
        if (adapter.getData().isEmpty()) {
            Logger.e(TAG, "adapter is empty");
            return false;
        }
        ShippingAddressInfoBean selBean = null;
        for (ShowAddressAdapter.UIShippingAddressInfoBean uiBean : adapter.getData()) {
            if (uiBean != null && uiBean.isSelect) {
                selBean = uiBean.shippingAddressInfoBean;
                break;
            }
        }
        if (selBean == null) {
            Logger.e(TAG, "selBean is null");
            DialogUtil.showMessageDialog(getActivity(), getString(R.string.store_input_error), null);
            return false;
        }
        // The chosen address is stored as the current shipping address before the request is sent.
        StoreUtils.getInstance().setCurrShippingAddressInfo(selBean);
        ReqCreateOrder reqCreateOrderBean = new ReqCreateOrder();
        // The order always holds a single product line: the current SPU code with quantity 1.
        ReqCreateOrder.OrderProductsDTO orderProductsDTO = new ReqCreateOrder.OrderProductsDTO(StoreUtils.getInstance().getCurrSpuCode(), 1);
        reqCreateOrderBean.getOrderProducts().add(orderProductsDTO);
        reqCreateOrderBean.setReceiveAddress(selBean.getAddress());
        reqCreateOrderBean.setReceiveArea(selBean.getArea());
        reqCreateOrderBean.setReceiveTel(selBean.getTel());
        reqCreateOrderBean.setReceiveName(selBean.getName());
        // The coupon is only applied when it belongs to the product being ordered
        if (addressVM.getCouponMutableLiveData().getValue() != null &&
                addressVM.getCouponMutableLiveData().getValue().couponUserInfo != null) {
            CouponUserInfoResponse.CouponUserInfo couponUserInfo
                    = addressVM.getCouponMutableLiveData().getValue().couponUserInfo;
            Logger.i(TAG, "couponUserInfo : " + couponUserInfo + " , "
                    + StoreUtils.getInstance().getCurrSpuCode());
            // For example, with current SPU "A": a coupon whose SpuCode is "A" adds its
            // CouponUserUID to the request, while a coupon for "B" leaves the request without a
            // coupon.
            if (StoreUtils.getInstance().getCurrSpuCode().equals(couponUserInfo.SpuCode)) {
                reqCreateOrderBean.setCouponUserUID(addressVM.getCouponMutableLiveData().getValue().couponUserInfo.CouponUserUID);
            }
        }
        // The result arrives asynchronously through the getCreateOrderRes observer, not through
        // this return value.
        addressVM.createOrder(reqCreateOrderBean);
        return true;
    }

    private void showAddressList(List<ShippingAddressInfoBean> data) {
        // An empty list sends the user to the no-address screen instead of showing an empty list.
        if (data.size() > 0) {
            adapter.setData(data);
        } else {
            Navigation.findNavController(requireView()).navigate(R.id.action_sel_receipt_address_to_no_address);
        }
    }

    private void addAddress(View view) {
        // Clears the current shipping address in StoreUtils before navigating, so no earlier
        // selection is left there for the add screen.
        StoreUtils.getInstance().setCurrShippingAddressInfo(null);
        Navigation.findNavController(view).navigate(R.id.action_sel_receipt_address_to_add_address);
    }

    private void pupEditDialog(View view, ShippingAddressInfoBean shippingAddressInfoBean) {
        StoreAddressEditDialog addressEditDialog = getAddressEditDialog(requireActivity(), view);
        // def is the address's current default state. The default toggle sends an update with
        // every other field copied and isDefault flipped, so a default address is sent back as
        // non-default and the reverse.
        boolean def = StoreConstants.IsDefaultEnum.isDefault(shippingAddressInfoBean.getIsDefault());
        addressEditDialog.setDefaultClick(def, v -> {
            ReqUpdateUserAddress reqUpdateUserAddress = new ReqUpdateUserAddress();
            reqUpdateUserAddress.setuId(shippingAddressInfoBean.getUid());
            reqUpdateUserAddress.setName(shippingAddressInfoBean.getName());
            reqUpdateUserAddress.setTel(shippingAddressInfoBean.getTel());
            reqUpdateUserAddress.setArea(shippingAddressInfoBean.getArea());
            reqUpdateUserAddress.setAddress(shippingAddressInfoBean.getAddress());
            reqUpdateUserAddress.setIsDefault(StoreConstants.IsDefaultEnum.getDefaultStr(!def));
            addressVM.updateUserAddress(reqUpdateUserAddress);
        }).setEditClick(v -> {
            // The address being edited is passed two ways: as the current address in StoreUtils
            // and as a serializable bundle entry under "address".
            StoreUtils.getInstance().setCurrShippingAddressInfo(shippingAddressInfoBean);
            Bundle bundle = new Bundle();
            bundle.putSerializable("address", shippingAddressInfoBean);
            Navigation.findNavController(requireView()).navigate(
                    R.id.action_sel_receipt_address_to_edit_address, bundle);
        }).setDelClick(v -> {
            // Deleting goes through a confirmation dialog. Cancel has no listener, and only
            // confirm sends deleteUserAddress with the row's uid.
            StoreNotifyDialog adDialog2 = new StoreNotifyDialog(requireActivity());
            adDialog2.setNotifyTitle(R.string.sure_del_addr).setLeft(R.string.cancel, null)
                    .setRight(R.string.confirm, v2 -> {
                        ReqDeleteUserAddress reqDeleteUserAddress = new ReqDeleteUserAddress();
                        reqDeleteUserAddress.setuId(shippingAddressInfoBean.getUid());
                        addressVM.deleteUserAddress(reqDeleteUserAddress);
                    }).show();
        }).show();
    }

    /**
     * Dismisses any popup still showing, then creates a new one anchored to the tapped view. It
     * uses top-start gravity, x is the screen width minus 157 dp, and y is 5 px below the view's
     * top edge on screen. For example, on a 1080 px wide screen where 157 dp converts to 471 px, x
     * is 609.
     */
    public StoreAddressEditDialog getAddressEditDialog(Context context, View view) {
        if (addressEditDialog != null && addressEditDialog.isShowing()) {
            addressEditDialog.dismiss();
        }
        addressEditDialog = new StoreAddressEditDialog(context, R.style.edit_address_dialog);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        WindowManager.LayoutParams attributes = addressEditDialog.getWindow().getAttributes();
        attributes.gravity = Gravity.TOP | Gravity.START;
        attributes.x = DensityUtil.getWidthPixels(context)
                - DensityUtil.dip2px(context, 157);
        // location[1] is the anchor view's top edge in screen coordinates.
        attributes.y = location[1] + 5;
        addressEditDialog.getWindow().setAttributes(attributes);
        return addressEditDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the confirm button in case it was left disabled when a created order
        // navigated away. The list is also reloaded so that changes made on the add or edit
        // screens show up on return.
        binding.tvStoreSure.setEnabled(true);
        // addressVM is only set in onViewCreated, so this guard only logs if onResume runs before
        // it.
        if (addressVM != null) {
            addressVM.getUserAddress();
        } else {
            Logger.e(TAG, "addressVM is null");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.onDestroy();
        }
    }
}
