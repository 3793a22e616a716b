/*
 * Runs the checkout step where the user picks a shipping address, sets a quantity and confirms an
 * order. When the view is created it gets a ViewModel, observes its LiveData results, wires the
 * click handlers and fills the goods card from the goods held by the StoreUtils singleton. Each
 * resume reloads the addresses and redraws the quantity buttons. Confirming either submits the
 * order at once or, for "Package" goods, first fetches combo info and shows a delivery-plan
 * dialog. The chosen plan is kept in a field until the order code returns; the plan is then
 * created before moving to payment. The confirm button is disabled while a request is pending and
 * re-enabled on each failure path.
 */
package com.norvefen.cgm.view.normal.store.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.StoreConstants;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.request.delivery.DeliveryPlan;
import com.norvefen.cgm.data.model.remote.request.store.ReqCreateOrder;
import com.norvefen.cgm.data.model.remote.request.store.ReqDeleteUserAddress;
import com.norvefen.cgm.data.model.remote.request.store.ReqUpdateUserAddress;
import com.norvefen.cgm.data.model.remote.response.combo.ComboInfo;
import com.norvefen.cgm.data.model.remote.response.postsale.CouponUserInfoResponse;
import com.norvefen.cgm.data.model.remote.response.store.RespCreateOrder;
import com.norvefen.cgm.databinding.FragmentStoreSelectReceiptAddressBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.DeliveryPlanDialog;
import com.norvefen.cgm.view.normal.store.adapter.ShowAddressAdapter;
import com.norvefen.cgm.view.normal.store.dialog.StoreAddressEditDialog;
import com.norvefen.cgm.view.widget.store.MallAddressOperateDialog;
import com.norvefen.cgm.vm.store.StoreSelectReceiptViewModel;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreSelectReceiptAddressFragment extends AbsStoreFragment {

    /**
     * Inflated in onCreateView; every handler and observer reads its views, so none of them may
     * run before the view exists.
     */
    public FragmentStoreSelectReceiptAddressBinding binding;

    /**
     * Holds the address rows; submitOrder reads the selected row from it, and onDestroy releases
     * it.
     */
    public ShowAddressAdapter addressAdapter;

    /**
     * Created in onViewCreated, which is why onResume checks it for null; every network request
     * and its result go through it.
     */
    public StoreSelectReceiptViewModel viewModel;

    /**
     * Last dialog built by getAddressEditDialog, kept so a showing one can be dismissed before a
     * new one replaces it.
     */
    public StoreAddressEditDialog addressEditDialog = null;

    public ShippingAddressInfoBean currAddress = null;

    /**
     * Set from the last successful create-order result; navigateToPay passes it on as the
     * "orderCode" argument.
     */
    public String orderCode = null;

    /**
     * Plan picked in the delivery-plan dialog, held only from the dialog's confirm until the
     * create-order result arrives. While it is non-null, the create-order observer creates the
     * plan instead of going to payment, so each failure path resets it to null.
     */
    public DeliveryPlan deliveryPlan = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment machinery adds the returned
        // root view itself.
        binding = FragmentStoreSelectReceiptAddressBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared quantity so the next checkout starts from one item.
        StoreUtils.getInstance().setCurrGoodsCount(1);
        if (addressAdapter != null) {
            addressAdapter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A confirm click leaves the button disabled when the screen moves on to payment, so it is
        // turned back on whenever the screen is shown again.
        binding.tvStoreSure.setEnabled(true);
        if (viewModel != null) {
            // Reloading here picks up addresses added, edited or deleted in the screens opened
            // from this one; the list arrives through the getAddress observer.
            viewModel.getUserAddress();
        } else {
            Logger.e("StoreSelectReceiptAddressFragment", "addressVM is null");
        }

        // The count comes from StoreUtils, which the edit path saves before leaving, so it
        // survives the round trip. At 1 the minus icon shows as disabled, at MAX_BUY_COUNT the add
        // icon does, and otherwise both show as active.
        binding.layoutGoods.tvCount.setText(String.valueOf(StoreUtils.getInstance().getCurrGoodsCount()));
        if (StoreUtils.getInstance().getCurrGoodsCount() == 1){
            binding.layoutGoods.ivMinus.setBackgroundResource(R.drawable.ic_minus_disable);
            binding.layoutGoods.ivAdd.setBackgroundResource(R.drawable.ic_shop_add);
        }else if (StoreUtils.getInstance().getCurrGoodsCount() == StoreUtils.MAX_BUY_COUNT){
            binding.layoutGoods.ivMinus.setBackgroundResource(R.drawable.ic_shop_minus);
            binding.layoutGoods.ivAdd.setBackgroundResource(R.drawable.ic_shop_add_dismiss);
        }else {
            binding.layoutGoods.ivMinus.setBackgroundResource(R.drawable.ic_shop_minus);
            binding.layoutGoods.ivAdd.setBackgroundResource(R.drawable.ic_shop_add);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment; coupon info is requested at once so that submitOrder can read
        // it later from getCouponMutableLiveData.
        viewModel = new ViewModelProvider(this).get(StoreSelectReceiptViewModel.class);
        viewModel.getCouponUserInfo();

        // Observers are registered before any click can start a request, so no result is missed.
        observeViewModel();

        binding.ivStoreBuyClose.setOnClickListener(v -> {
            Logger.i("StoreSelectReceiptAddressFragment", "close click : " + binding.clNoAddressBack.getParent());
            if (getActivity() == null) {
                Logger.e("StoreSelectReceiptAddressFragment", "getActivity is null");
                return;
            }

            // Quitting is posted as an event for whoever listens, rather than handled here; the
            // activity check only stops the post when the fragment is detached.
            EventBus.getDefault().post(new StoreActionBean(StoreActionBean.ACTION_QUIT, null));
        });

        binding.tvStoreSure.setOnClickListener(v -> {
            Logger.i("StoreSelectReceiptAddressFragment", "click confirm");
            // Disabled at once to block double submits; the observers turn it back on when a step
            // fails.
            binding.tvStoreSure.setEnabled(false);
            GoodsItemBean goodsItemBean = StoreUtils.getInstance().getCurrGoods();
            // Package goods first clear any plan left from an earlier attempt, so it cannot attach
            // to this order; the combo info result then decides whether a plan dialog is needed.
            if (goodsItemBean != null && "Package".equals(goodsItemBean.getProductType())) {
                deliveryPlan = null;
                viewModel.getComboInfo(Collections.singletonList(goodsItemBean.getSpuCode()));
            } else {
                // submitOrder returns false when nothing was sent (no addresses, or none
                // selected), which brings the button back. On true it stays off until the
                // create-order observer answers.
                boolean startCreateOrder = submitOrder();
                binding.tvStoreSure.setEnabled(!startCreateOrder);
            }
        });

        binding.addAddress.setOnClickListener(v -> navigateToAddAddress(v));

        addressAdapter = new ShowAddressAdapter(this);
        // ACTION_ADD opens the add-address screen; ACTION_PUP opens the operate menu for the
        // tapped row, whose data is cast to ShippingAddressInfoBean.
        addressAdapter.setOnClick((type, position, data, v) -> {
            Logger.i("StoreSelectReceiptAddressFragment","setOnClick : "+ type + " , " + position + " , " + data);
            switch (type)
            {
                case ShowAddressAdapter.ACTION_ADD:
                {
                    navigateToAddAddress(v);
                    break;
                }
                case ShowAddressAdapter.ACTION_PUP:
                {
                    ShippingAddressInfoBean shippingAddressInfoBean = (ShippingAddressInfoBean)data;
                    showAddressOperateDialog(v, shippingAddressInfoBean);
                    break;
                }
                default:
                    Logger.e("StoreSelectReceiptAddressFragment", "type err : " + type);
                    break;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.rvAddress.setLayoutManager(linearLayoutManager);
        binding.rvAddress.setAdapter(addressAdapter);

        // The count is parsed back from the text view, which these handlers and onResume only ever
        // set to an integer. The minus icon goes active first, since any add click leaves the
        // count above 1. Example: at 11 a click gives 12 and switches add to its disabled icon; at
        // 12 a message is shown instead.
        binding.layoutGoods.ivAdd.setOnClickListener(v -> {
            binding.layoutGoods.ivMinus.setBackgroundResource(R.drawable.ic_shop_minus);
            String textCount = binding.layoutGoods.tvCount.getText().toString();
            int count = Integer.parseInt(textCount);

            if (count < 12) {
                count +=1;
                binding.layoutGoods.tvCount.setText(String.valueOf(count));
                StoreUtils.getInstance().setCurrGoodsCount(count);

                if (count == 12){
                    binding.layoutGoods.ivAdd.setBackgroundResource(R.drawable.ic_shop_add_dismiss);
                }else {
                    binding.layoutGoods.ivAdd.setBackgroundResource(R.drawable.ic_shop_add);
                }

            } else {
                showMessage("最多购买12件");
            }
        });

        binding.layoutGoods.ivMinus.setOnClickListener(v -> {
            // Mirrors the add handler: at 2 a click gives 1 and disables the minus icon; at 1 only
            // a message is shown.
            binding.layoutGoods.ivAdd.setBackgroundResource(R.drawable.ic_shop_add);
            String textCount = binding.layoutGoods.tvCount.getText().toString();
            int count = Integer.parseInt(textCount);

            if (count > 1) {
                count -=1;
                binding.layoutGoods.tvCount.setText(String.valueOf(count));
                // Stored in StoreUtils so onResume and later screens see the same count as this
                // text view.
                StoreUtils.getInstance().setCurrGoodsCount(count);

                if (count == 1){
                    binding.layoutGoods.ivMinus.setBackgroundResource(R.drawable.ic_minus_disable);
                }else {
                    binding.layoutGoods.ivMinus.setBackgroundResource(R.drawable.ic_shop_minus);
                }

            } else {
                showMessage("最少购买1件");
            }
        });

        // The goods card is filled once per view creation from the goods chosen before this
        // screen.
        GoodsItemBean goodsItemBean = StoreUtils.getInstance().getCurrGoods();
        if (goodsItemBean != null) {
            Glide.with(getActivity()).load(goodsItemBean.getPicPath()).into(binding.layoutGoods.imageviewSensor);
            binding.layoutGoods.textviewProductName.setText(goodsItemBean.getSpuTitle());
            binding.layoutGoods.textviewProductDetail.setText(goodsItemBean.getSpuName());
            binding.layoutGoods.textviewProductCount.setText(goodsItemBean.getSellPoint());

            // The after-discount label shows only when a coupon price exists, and that price is
            // then shown instead of the plain one.
            binding.layoutGoods.textviewAfterDiscount.setVisibility(TextUtils.isEmpty(goodsItemBean.getPriceWithCoupon())?View.GONE:View.VISIBLE);

            String price = TextUtils.isEmpty(goodsItemBean.getPriceWithCoupon())?goodsItemBean.getPrice():goodsItemBean.getPriceWithCoupon();
            // The price is split at the dot into whole and decimal parts. For example, "199.50"
            // shows as "199" and ".50"; a price with no dot is shown whole.
            if (!TextUtils.isEmpty(price) && price.contains(".")) {
                binding.layoutGoods.textviewGoodsPrice.setText(price.split("\\.")[0]);
                binding.layoutGoods.textviewGoodsPriceDecimal.setText("." + price.split("\\.")[1]);
            } else {
                binding.layoutGoods.textviewGoodsPrice.setText(price);
            }

            StoreUtils.bindGoodsDurationStyle(binding.layoutGoods, goodsItemBean);
            // Package goods get the "next" label because confirming opens the plan dialog rather
            // than placing the order.
            binding.tvStoreSure.setText("Package".equals(goodsItemBean.getProductType()) ? R.string.next : R.string.confirm);

        }
    }

    public final void navigateToAddAddress(View v) {
        // Clears the current address so the add screen starts empty, not with the last selected or
        // edited address.
        StoreUtils.getInstance().setCurrShippingAddressInfo(null);
        Navigation.findNavController(v).navigate(R.id.action_sel_receipt_address_to_add_address);
    }

    /**
     * Builds a create-order request from the first selected row, the shown quantity and the
     * current spu code, and sends it. It returns true only when the request was sent; its result
     * arrives in the getCreateOrderRes observer.
     */
    public final boolean submitOrder() {
        if (addressAdapter.getData().isEmpty()) {
            Logger.e("StoreSelectReceiptAddressFragment", "adapter is empty");
            return false;
        }

        ShippingAddressInfoBean selBean = null;
        for (ShowAddressAdapter.UIShippingAddressInfoBean bean:addressAdapter.getData()) {
            if (bean != null && bean.isSelect) {
                selBean = bean.shippingAddressInfoBean;
                break;
            }
        }
        if (selBean == null) {
            Logger.e("StoreSelectReceiptAddressFragment", "selBean is null");
            // No row is selected, so an error dialog is shown and the caller restores the button.
            DialogUtil.showMessageDialog(getActivity(), getString(R.string.store_input_error), null);
            return false;
        }

        // The chosen address is stored in StoreUtils before the request goes out.
        StoreUtils.getInstance().setCurrShippingAddressInfo(selBean);
        //创建订单
        ReqCreateOrder reqCreateOrder = new ReqCreateOrder();
        ReqCreateOrder.OrderProductsDTO product = new ReqCreateOrder.OrderProductsDTO(StoreUtils.getInstance().getCurrSpuCode(), Integer.parseInt(binding.layoutGoods.tvCount.getText().toString()));
        reqCreateOrder.getOrderProducts().add(product);
        reqCreateOrder.setReceiveAddress(selBean.getAddress());
        reqCreateOrder.setReceiveArea(selBean.getArea());
        reqCreateOrder.setReceiveTel(selBean.getTel());
        reqCreateOrder.setReceiveName(selBean.getName());
        // The coupon is applied only when its SpuCode equals the current goods' spu code;
        // otherwise the order is sent without a coupon UID.
        if(viewModel.getCouponMutableLiveData().getValue() != null && viewModel.getCouponMutableLiveData().getValue().couponUserInfo != null){
            CouponUserInfoResponse.CouponUserInfo couponUserInfo = viewModel.getCouponMutableLiveData().getValue().couponUserInfo;
            Logger.i("StoreSelectReceiptAddressFragment", "couponUserInfo : " + couponUserInfo + " , " + StoreUtils.getInstance().getCurrSpuCode());
            if(StoreUtils.getInstance().getCurrSpuCode().equals(couponUserInfo.SpuCode)){
                reqCreateOrder.setCouponUserUID(viewModel.getCouponMutableLiveData().getValue().couponUserInfo.CouponUserUID);
            }
        }
        GoodsItemBean goodsItemBean = StoreUtils.getInstance().getCurrGoods();
        // The add-on order type is copied onto the request; other types leave the request's own
        // order type unchanged.
        if (goodsItemBean != null && goodsItemBean.getOrderType() == GoodsItemBean.ORDER_TYPE_ADDON) {
            reqCreateOrder.setOrderType(GoodsItemBean.ORDER_TYPE_ADDON);
        }

        viewModel.createOrder(reqCreateOrder);
        return  true;
    }

    /**
     * Shared by the update and delete results. On success the list is reloaded and reaches
     * showAddressList through the getAddress observer; on failure the server message is shown.
     */
    public final void handleAddressResult(Ret<Object> result) {
        if (result.success) {
            viewModel.getUserAddress();
        } else {
            showMessage(result.msg);
        }
    }

    /**
     * Reads the orderCode field, so it is only called after the create-order observer has set it.
     */
    public final void navigateToPay() {
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", orderCode);
        Navigation.findNavController(requireView()).navigate(R.id.action_sel_receipt_address_to_pay, bundle);
    }

    public final void observeViewModel() {
        // Bound to the view lifecycle owner, so observers stop when the view is destroyed and do
        // not pile up when it is rebuilt.
        viewModel.getNoteMutableLiveData().observe(getViewLifecycleOwner(), msg -> {
            Logger.i("StoreSelectReceiptAddressFragment", "show toast : " + msg);
            showMessage(msg);
        });

        viewModel.getCreateOrderRes().observe(getViewLifecycleOwner(), res -> {
            // A null result means the order failed. If a plan was pending, showDeliveryPlanDialog
            // had hidden the root, so the root is shown again and the plan is dropped.
            if (res == null) {
                Logger.e("StoreSelectReceiptAddressFragment", "create order failed");
                if (deliveryPlan != null) {
                    deliveryPlan = null;
                    binding.getRoot().setVisibility(View.VISIBLE);
                }
                binding.tvStoreSure.setEnabled(true);
                return;
            }

            orderCode = res.getOrderCode();
            StoreUtils.getInstance().bindOrderIfDurationTask(orderCode);
            if (deliveryPlan != null) {
                // The plan is copied to a local and the field is cleared before the request, so a
                // later create-order result cannot reuse it. The plan gets the new order code, and
                // moving to payment waits for the plan observer.
                DeliveryPlan dp = deliveryPlan;
                deliveryPlan = null;
                dp.orderCode = orderCode;
                viewModel.createDeliveryPlan(dp);
            } else {
                binding.tvStoreSure.setEnabled(true);
                navigateToPay();
            }
        });

        viewModel.getComboInfoRes().observe(getViewLifecycleOwner(), r -> {
            if (r == null) {
                Logger.e("StoreSelectReceiptAddressFragment", "getComboInfo res null");
                binding.tvStoreSure.setEnabled(true);
                return;
            }
            // Three outcomes. Success with combos shows the dialog for the first one. Success with
            // an empty list places a plain order, as for other goods. Failure shows the message
            // and restores the button.
            if (!r.success || r.data == null || r.data.isEmpty()) {
                if (r.success) {
                    deliveryPlan = null;
                    boolean startCreateOrder = submitOrder();
                    binding.tvStoreSure.setEnabled(!startCreateOrder);
                } else {
                    showMessage(r.msg);
                    binding.tvStoreSure.setEnabled(true);
                }
                return;
            }
            showDeliveryPlanDialog(r.data.get(0));
        });

        // The root is still hidden from the plan dialog, so each failure shows it again and
        // restores the button; on success orderCode is already set for payment.
        viewModel.getCreateDeliveryPlanRes().observe(getViewLifecycleOwner(), r -> {
            if (r == null) {
                Logger.e("StoreSelectReceiptAddressFragment", "createDeliveryPlan res null");
                binding.getRoot().setVisibility(View.VISIBLE);
                binding.tvStoreSure.setEnabled(true);
                return;
            }
            if (r.success) {
                navigateToPay();
            } else {
                showMessage(r.msg);
                binding.getRoot().setVisibility(View.VISIBLE);
                binding.tvStoreSure.setEnabled(true);
            }
        });

        viewModel.getAddress().observe(getViewLifecycleOwner(), data -> {
            Logger.i("StoreSelectReceiptAddressFragment", "addressVM setData : " + data);
            showAddressList(data);
        });

        viewModel.getUpdateAddressRes().observe(getViewLifecycleOwner(), result -> {
            Logger.i("StoreSelectReceiptAddressFragment","addressVM getUpdateAddressRes");
            handleAddressResult(result);
        });

        viewModel.getDeleteAddressRes().observe(getViewLifecycleOwner(), result -> {
            Logger.i("StoreSelectReceiptAddressFragment","addressVM getDeleteAddressRes");
            handleAddressResult(result);
        });

    }

    /**
     * A non-empty list goes to the adapter, and the add button hides once two or more addresses
     * exist (one shows it, two hide it). An empty list moves to the no-address screen instead.
     */
    public final void showAddressList(List<ShippingAddressInfoBean> data) {
        if (data.size() > 0) {
            addressAdapter.setData(data);
            if (data.size() >= 2) {
                binding.addAddress.setVisibility(View.GONE);
            } else {
                binding.addAddress.setVisibility(View.VISIBLE);
            }

        }
        else {  //navigate NoAddressFragment
            Navigation.findNavController(requireView()).navigate(R.id.action_sel_receipt_address_to_no_address);
        }
    }

    /**
     * Dismisses a showing edit dialog, then builds a new one placed with END and BOTTOM gravity,
     * so x and y count from the right and bottom edges. x is the screen width minus 128 dp: on a
     * 1080 px screen at density 2 that is 1080 - 256 = 824. y is the anchor's top on screen plus 5
     * px.
     */
    public StoreAddressEditDialog getAddressEditDialog(Context mContext, View parent){
        if (addressEditDialog != null && addressEditDialog.isShowing()) {
            addressEditDialog.dismiss();
        }

        addressEditDialog = new StoreAddressEditDialog(mContext, R.style.edit_address_dialog);
        int[] parent_location = new int[2];
        parent.getLocationOnScreen(parent_location);
        WindowManager.LayoutParams lp = addressEditDialog.getWindow().getAttributes();
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        lp.x = DensityUtil.getWidthPixels(mContext) - DensityUtil.dip2px(mContext, 128);
        lp.y = parent_location[1] + 5;
        addressEditDialog.getWindow().setAttributes(lp);
        return addressEditDialog;
    }

    /**
     * Hides the root while the dialog is open; the confirm button stays disabled from the click
     * that led here. Back restores the root and the button. Confirm stores the plan and submits;
     * if nothing was sent, the plan is cleared and the screen restored.
     */
    public final void showDeliveryPlanDialog(ComboInfo comboInfo) {
        GoodsItemBean currGoods = StoreUtils.getInstance().getCurrGoods();
        binding.getRoot().setVisibility(View.GONE);
        DeliveryPlanDialog dialog = DeliveryPlanDialog.show(getChildFragmentManager(), comboInfo, currGoods);
        dialog.setOnBackListener(() -> {
            binding.getRoot().setVisibility(View.VISIBLE);
            binding.tvStoreSure.setEnabled(true);
        });
        dialog.setOnConfirmListener(dp -> {
            deliveryPlan  = dp;
            if (!submitOrder()) {
                deliveryPlan = null;
                binding.getRoot().setVisibility(View.VISIBLE);
                binding.tvStoreSure.setEnabled(true);
            }
        });
    }

    public final void showAddressOperateDialog(View anchorView, ShippingAddressInfoBean item) {
        // The default state is read once when the menu opens. The default action sends the full
        // address with that flag inverted, so it sets or clears the default; the result arrives in
        // the getUpdateAddressRes observer.
        boolean isDefalut = StoreConstants.IsDefaultEnum.isDefault(item.getIsDefault());
        MallAddressOperateDialog operateDialog = new MallAddressOperateDialog(requireContext());
        operateDialog.setDefaultClick(isDefalut, v -> {
                ReqUpdateUserAddress reqUpdateUserAddress = new ReqUpdateUserAddress();
                reqUpdateUserAddress.setuId(item.getUid());
                reqUpdateUserAddress.setName(item.getName());
                reqUpdateUserAddress.setTel(item.getTel());
                reqUpdateUserAddress.setCountryCode(item.getCountryCode());
                reqUpdateUserAddress.setArea(item.getArea());
                reqUpdateUserAddress.setAddress(item.getAddress());
                reqUpdateUserAddress.setIsDefault(StoreConstants.IsDefaultEnum.getDefaultStr(!isDefalut));
                viewModel.updateUserAddress(reqUpdateUserAddress);
            })
            .setEditClick(v -> {
                // The address goes both to StoreUtils and to the "address" argument. The shown
                // count is saved too, so onResume restores it on return.
                StoreUtils.getInstance().setCurrShippingAddressInfo(item);
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", item);
                StoreUtils.getInstance().setCurrGoodsCount(Integer.parseInt(binding.layoutGoods.tvCount.getText().toString()));
                Navigation.findNavController(requireView()).navigate(R.id.action_sel_receipt_address_to_edit_address, bundle);
            })
            .setDelClick(v -> CommonDialog.showDialog("", getString(R.string.sure_del_addr), getString(R.string.cancel), getString(R.string.confirm), 1, new CommonDialog.OnBtnClickListener() {
                @Override
                public void doConfirm() {
                    ReqDeleteUserAddress reqDeleteUserAddress = new ReqDeleteUserAddress();
                    reqDeleteUserAddress.setuId(item.getUid());
                    viewModel.deleteUserAddress(reqDeleteUserAddress);
                }

                @Override
                public void doCancel() {
                }
            }));

            // The menu is anchored to the tapped row at 104 by 140 dp and shifted by -24 on x.
            operateDialog.setClickedView(anchorView)
                .setLayout(DensityUtil.dip2px(requireContext(), 104), DensityUtil.dip2px(requireContext(), 140), 0)
                .setOffsetX(-24)
                .show();

    }
}
