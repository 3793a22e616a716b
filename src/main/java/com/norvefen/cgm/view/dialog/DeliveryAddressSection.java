/*
 * Drives the delivery-address list inside the delivery dialog. It binds the RecyclerView and its
 * adapter, and it refills the list and reselects an address whenever the view model publishes
 * addresses. Add, update and delete results are handled by refetching on success or showing a
 * toast on failure. A per-row popup menu toggles the default address, opens the edit dialog or
 * asks before deleting. Callers must call observe before results can reach the list. They call
 * load to trigger a fetch, and they can register a callback that runs after each selection change.
 */
package com.norvefen.cgm.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.StoreConstants;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.data.model.remote.request.store.ReqUpdateUserAddress;
import com.norvefen.cgm.databinding.DialogDeliveryActionBinding;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.vm.store.StoreEditAddressViewModel;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressSection {

    public final DialogDeliveryActionBinding binding;
    public final StoreEditAddressViewModel viewModel;
    public final Context context;
    public final FragmentManager fragmentManager;
    public final ToastUtil toastUtil;

    /**
     * Owned copy of the latest fetched addresses; updateAddressList clears and refills it, and the
     * adapter is always handed this same list.
     */
    public final List<ShippingAddressInfoBean> addresses = new ArrayList<>();
    public ShippingAddressInfoBean selectedAddress;
    /**
     * Optional; runAddressChangedCallback skips it when null.
     */
    public Runnable addressChangedCallback;

    public final DeliveryAddressAdapter adapter;

    public DeliveryAddressSection(DialogDeliveryActionBinding binding,
                                  StoreEditAddressViewModel viewModel,
                                  Context context,
                                  FragmentManager fragmentManager) {
        this.binding = binding;
        this.viewModel = viewModel;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.toastUtil = new ToastUtil(context);
        this.adapter = new DeliveryAddressAdapter();
        // Runs last because it uses adapter, binding and context, which are all assigned above.
        initViews();
    }

    /**
     * Static accessor used by DeleteAddressListener to reach the view model when a delete is
     * confirmed.
     */
    public static StoreEditAddressViewModel getViewModel(DeliveryAddressSection section) {
        return section.viewModel;
    }

    public void observe(LifecycleOwner owner) {
        registerObservers(owner);
    }

    public void load() {
        viewModel.getUserAddress();
    }

    public ShippingAddressInfoBean getSelectedAddress() {
        return selectedAddress;
    }

    /**
     * Picks the first address whose name and tel both equal the arguments; with no match the
     * previous selection stays, and neither the adapter nor the change callback is refreshed.
     */
    public void selectMatchingAddress(String name, String tel) {
        if (name == null || tel == null || addresses.isEmpty()) {
            return;
        }
        for (int i = 0; i < addresses.size(); i++) {
            ShippingAddressInfoBean address = addresses.get(i);
            if (name.equals(address.getName()) && tel.equals(address.getTel())) {
                selectedAddress = address;
                break;
            }
        }
    }

    public void setOnAddressChanged(Runnable callback) {
        this.addressChangedCallback = callback;
    }

    public final void initViews() {
        binding.recyclerviewAddress.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerviewAddress.setAdapter(adapter);
        adapter.setOnItemActionListener(new DeliveryAddressAdapter.OnItemActionListener() {
            @Override
            public void onSelect(ShippingAddressInfoBean bean) {
                selectedAddress = bean;
                // Re-binds the list with the chosen uid so the adapter can mark the new selection
                // before listeners are told.
                adapter.setData(addresses, bean.getUid());
                runAddressChangedCallback();
            }

            @Override
            public void onMenu(ShippingAddressInfoBean bean, View anchor) {
                showOperateMenuAt(bean, anchor);
            }
        });
        binding.layoutAddressSelected.setVisibility(View.GONE);
        binding.layoutAddressList.setVisibility(View.VISIBLE);
        // Passes null as the bean to the edit dialog.
        binding.layoutAddAddressRow.setOnClickListener(v -> showEditDialog(null));
    }

    public final void registerObservers(LifecycleOwner owner) {
        // A fetched list flows into updateAddressList, while all three write results share
        // handleResult.
        viewModel.getAddress().observe(owner, this::updateAddressList);
        viewModel.getAddAddressRes().observe(owner, this::handleResult);
        viewModel.getUpdateAddressRes().observe(owner, this::handleResult);
        viewModel.getDeleteAddressRes().observe(owner, this::handleResult);
        viewModel.getNoteMutableLiveData().observe(owner, note -> {
            if (!TextUtils.isEmpty(note)) {
                toastUtil.showToast(note, 0, 0, R.drawable.toast_black);
            }
        });
    }

    public final void updateAddressList(List<ShippingAddressInfoBean> list) {
        addresses.clear();
        // A null list is treated as empty, which leaves selectedAddress null and the adapter given
        // an empty uid.
        if (list != null) {
            addresses.addAll(list);
        }
        selectedAddress = findPreferredAddress();
        adapter.setData(addresses, selectedAddress == null ? "" : selectedAddress.getUid());
        binding.layoutAddressSelected.setVisibility(View.GONE);
        binding.layoutAddressList.setVisibility(View.VISIBLE);
        // The add row shows only while fewer than two addresses exist: one address keeps it
        // visible, two hide it.
        binding.layoutAddAddressRow.setVisibility(addresses.size() < 2 ? View.VISIBLE : View.GONE);
        // Runs even when the list is empty, so listeners can see a null selection.
        runAddressChangedCallback();
    }

    public final void handleResult(Ret<Object> result) {
        if (result == null) {
            return;
        }
        // On success, refetching is how the list refreshes: the new list arrives through the
        // getAddress observer and updateAddressList. A failure with an empty message stays silent.
        if (result.success) {
            viewModel.getUserAddress();
        } else if (!TextUtils.isEmpty(result.msg)) {
            toastUtil.showToast(result.msg, 0, 0, R.drawable.toast_black);
        }
    }

    // Keeps the current selection if still listed, else the default address, else the first one.
    public final ShippingAddressInfoBean findPreferredAddress() {
        if (addresses.isEmpty()) {
            return null;
        }
        // Matches by uid and returns the fresh instance from the new list, not the stale selected
        // object; a null uid never matches.
        if (selectedAddress != null) {
            for (ShippingAddressInfoBean address : addresses) {
                if (address.getUid() != null && address.getUid().equals(selectedAddress.getUid())) {
                    return address;
                }
            }
        }
        for (ShippingAddressInfoBean address : addresses) {
            if (StoreConstants.IsDefaultEnum.isDefault(address.getIsDefault())) {
                return address;
            }
        }
        return addresses.get(0);
    }

    public final void showOperateMenuAt(ShippingAddressInfoBean bean, View anchor) {
        boolean isDefault = StoreConstants.IsDefaultEnum.isDefault(bean.getIsDefault());
        View popupContent = LayoutInflater.from(context).inflate(R.layout.popup_address_operate, null);
        float dp = context.getResources().getDisplayMetrics().density;
        // Fixed 104dp width converted to pixels, e.g. density 3 gives 312px; the offset at the end
        // of this method depends on this width.
        int popupWidth = (int) (104 * dp);
        PopupWindow popupWindow = new PopupWindow(popupContent, popupWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(8 * dp);

        TextView tvDefault = popupContent.findViewById(R.id.textview_default);
        TextView tvEdit = popupContent.findViewById(R.id.textview_edit);
        TextView tvDelete = popupContent.findViewById(R.id.textview_delete);

        tvDefault.setText(isDefault ? context.getString(R.string.store_address_set_not_default)
                : context.getString(R.string.store_address_set_default));

        tvDefault.setOnClickListener(v -> {
            popupWindow.dismiss();
            // Sends a full update that copies every shown field from the bean and flips only
            // isDefault; a successful result refetches the list through handleResult.
            ReqUpdateUserAddress req = new ReqUpdateUserAddress();
            req.setuId(bean.getUid());
            req.setName(bean.getName());
            req.setTel(bean.getTel());
            req.setCountryCode(bean.getCountryCode());
            req.setArea(bean.getArea());
            req.setAddress(bean.getAddress());
            String defaultValue = StoreConstants.IsDefaultEnum.getDefaultStr(!isDefault);
            req.setIsDefault(defaultValue);
            viewModel.updateUserAddress(req);
        });

        tvEdit.setOnClickListener(v -> {
            popupWindow.dismiss();
            showEditDialog(bean);
        });

        tvDelete.setOnClickListener(v -> {
            popupWindow.dismiss();
            // Deletion happens only if the user confirms, in DeleteAddressListener.doConfirm.
            CommonDialog.showDialog("", context.getString(R.string.sure_del_addr),
                    context.getString(R.string.cancel),
                    context.getString(R.string.confirm),
                    1, new DeleteAddressListener(this, bean));
        });

        // The x offset of minus popup width plus anchor width aligns the popup's right edge with
        // the anchor's right edge, e.g. a 312px popup under a 48px anchor shifts left by 264px.
        popupWindow.showAsDropDown(anchor, -popupWindow.getWidth() + anchor.getWidth(), 0);
    }

    public final void showEditDialog(ShippingAddressInfoBean bean) {
        // Hands the dialog viewModel::getUserAddress as its callback, which triggers a refetch of
        // the list.
        AddressEditDialog.show(fragmentManager, bean, viewModel::getUserAddress);
    }

    public final void runAddressChangedCallback() {
        if (addressChangedCallback != null) {
            addressChangedCallback.run();
        }
    }
}
