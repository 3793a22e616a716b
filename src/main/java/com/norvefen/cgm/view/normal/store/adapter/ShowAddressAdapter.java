/*
 * Shows shipping addresses as rows with a checkbox so that one can be chosen, and reports add and
 * menu taps to an IClickItem listener with ACTION_ codes. Each address is wrapped in
 * UIShippingAddressInfoBean, whose isSelect flag drives the checkbox. The chosen address is also
 * kept in the static selectedAddress, shared by every instance, so a later setData restores the
 * choice until onDestroy clears it. Checkboxes are collected in checkViews as rows bind, and a row
 * tap unchecks them all before checking its own.
 */
package com.norvefen.cgm.view.normal.store.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.StoreConstants;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;
import com.norvefen.cgm.view.normal.store.fragment.StoreSelectReceiptAddressFragment;

import java.util.ArrayList;
import java.util.List;

public class ShowAddressAdapter extends BaseListAdapter<RecyclerView.ViewHolder, ShippingAddressInfoBean> {

    /**
     * getItemViewType returns TYPE_ADD for a null entry in addressItems and TYPE_NORMAL otherwise,
     * while onCreateViewHolder builds a VhAddressInfo for either type.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ADD = 1;
    private static final String TAG = "ShowAddressAdapter";
    public final List<UIShippingAddressInfoBean> addressItems = new ArrayList<>();
    /**
     * Holds the checkboxes in the order they were first bound, each at most once. The row tap
     * unchecks them by matching index i in addressItems against this list and skips any index it
     * has no entry for.
     */
    public final List<View> checkViews = new ArrayList<>();
    public static final int ACTION_ADD = 0;
    public static final int ACTION_SELECT = 1;
    public static final int ACTION_PUP = 2;
    /**
     * Because it is static, it outlives the adapter and is shared by every instance; a row tap
     * sets it, setData reads it to preselect by uid, and only onDestroy resets it.
     */
    public static ShippingAddressInfoBean selectedAddress;
    public IClickItem clickListener = null;
    public final StoreSelectReceiptAddressFragment fragment;

    public ShowAddressAdapter(StoreSelectReceiptAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static class VhAdd extends RecyclerView.ViewHolder {
        public View vBack;

        public VhAdd(@NonNull final View itemView) {
            super(itemView);
            vBack = itemView.findViewById(R.id.llBack);
        }

    }

    public interface IClickItem {
        /**
         * 选择索引item，
         *
         * @param eventIdx   事件类型，如 ACTION_ADD、ACTION_PUP
         * @param btnIdx     条目位置
         * @param buttonView 触发的view
         */
        void onItemClicked(int eventIdx, int btnIdx, Object obj, final View buttonView);
    }

    public IClickItem getOnClick() {
        return clickListener;
    }

    public void setOnClick(final IClickItem onclick) {
        clickListener = onclick;
    }


    /**
     * Clears the static selection, so the next setData on any instance falls back to the default
     * flags.
     */
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        selectedAddress = null;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<ShippingAddressInfoBean> datas) {
        addressItems.clear();
        if (null != datas) {
            for (ShippingAddressInfoBean bean : datas) {
                if (selectedAddress == null) {
                    addressItems.add(new UIShippingAddressInfoBean(bean, StoreConstants.IsDefaultEnum.isDefault(bean.getIsDefault())));
                } else {
                    addressItems.add(new UIShippingAddressInfoBean(bean, selectedAddress.getUid().equals(bean.getUid())));
                }
            }
            boolean hasSelect = false;
            for (UIShippingAddressInfoBean addressItem : addressItems) {
                if (addressItem.isSelect) {
                    hasSelect = true;
                    break;
                }
            }
            if (!hasSelect && !addressItems.isEmpty()) {
                addressItems.get(0).isSelect = true;
            }
        }
        // Emptied because the notify below rebinds the visible rows, and each bind adds its
        // checkbox again.
        checkViews.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(final int position) {
        return (null == addressItems.get(position)) ? TYPE_ADD : TYPE_NORMAL;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //==防止越界错误==
        if (position >= addressItems.size()) {
            Logger.e(TAG, "position err " + position);
            return;
        }
        // VhAdd rows report ACTION_ADD with no object. Address rows report ACTION_PUP from the
        // menu icon with the address, while a body tap changes the selection locally without
        // calling the listener.
        if (holder instanceof VhAdd) {
            ((VhAdd) holder).vBack.setOnClickListener(v -> {
                Logger.i(TAG, "click add");
                final IClickItem listener = clickListener;
                if (null != listener) {
                    listener.onItemClicked(ACTION_ADD, position, null, v);
                }
            });
        } else if (holder instanceof VhAddressInfo) {
            ShippingAddressInfoBean addressInfo = addressItems.get(position).shippingAddressInfoBean;

            if (addressInfo == null) {
                Logger.e(TAG, "bean is null : " + position);
                return;
            }
            Logger.i(TAG, "bean : " + addressInfo);
            String name = addressInfo.getName();
            // Names longer than five characters are cut, so ABCDEFG shows as ABCDE... while ABCDE
            // stays whole.
            if (name.length() > 5) {
                name = name.substring(0, 5) + "...";
            }
            final VhAddressInfo vh = (VhAddressInfo) holder;
            vh.tvName.setText(name);
            vh.tvPhoneNumber.setText(addressInfo.getTel());
            vh.tvAddress.setText(addressInfo.getArea() + " " + addressInfo.getAddress());
            if (StoreConstants.IsDefaultEnum.isDefault(addressInfo.getIsDefault())) {
                vh.tvIsDefault.setVisibility(View.VISIBLE);
            } else {
                vh.tvIsDefault.setVisibility(View.GONE);
            }
            // The checkbox is set from the wrapper's flag on every bind, so a recycled holder
            // never keeps the previous row's state.
            vh.cbSelect.setChecked(addressItems.get(position).isSelect);
            if (!checkViews.contains(vh.cbSelect)) {
                checkViews.add(vh.cbSelect);
            }

            // Both click listeners are replaced on each bind and capture this bind's position and
            // address.
            vh.ivMenu.setOnClickListener(v -> {
                Logger.i(TAG, "click menu");
                final IClickItem listener = clickListener;
                if (null != listener) {
                    listener.onItemClicked(ACTION_PUP, position, addressInfo, v);
                }
            });
            // Clears every wrapper's flag and unchecks the tracked boxes, skipping null wrappers,
            // then checks this row and records its address in selectedAddress.
            vh.rootLayout.setOnClickListener(v -> {
                Logger.i(TAG, "click select : " + position);
                for (int i = 0; i < addressItems.size(); i++) {
                    UIShippingAddressInfoBean tmpBean = addressItems.get(i);
                    if (tmpBean == null) {
                        Logger.e(TAG, "tmpBean is null : " + i + " , " + addressItems);
                        continue;
                    }
                    tmpBean.isSelect = false;
                    //检查下不越界
                    if (i >= checkViews.size()) {
                        Logger.i(TAG, "checkViews err : " + i + " , " + checkViews.size());
                        continue;
                    }
                    if (checkViews.get(i) instanceof CheckBox) {
                        ((CheckBox) checkViews.get(i)).setChecked(false);
                    }
                }
                vh.cbSelect.setChecked(true);
                addressItems.get(position).isSelect = true;
                selectedAddress = addressInfo;
            });

        } else {
            Logger.e(TAG, "vh is err " + holder);
        }
    }

    @Override
    public int getItemCount() {
        return addressItems.size();
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
        return new VhAddressInfo(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_address_info, parent, false));
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it alter what the
     * adapter shows without notifying it.
     */
    public List<UIShippingAddressInfoBean> getData() {
        return addressItems;
    }

    @Override
    public void clearData() {
        // Empties the wrappers without notifying, so the owner has to trigger a refresh for the
        // rows to disappear.
        addressItems.clear();
    }

    /**
     * Pairs an address with its row's selected flag, so the selection survives rebinding without
     * touching the address bean.
     */
    public static class UIShippingAddressInfoBean {
        public ShippingAddressInfoBean shippingAddressInfoBean;
        public boolean isSelect;

        public UIShippingAddressInfoBean(ShippingAddressInfoBean shippingAddressInfoBean, boolean isSelect) {
            this.shippingAddressInfoBean = shippingAddressInfoBean;
            this.isSelect = isSelect;
        }
    }

    public static class VhAddressInfo extends RecyclerView.ViewHolder {
        private final ConstraintLayout rootLayout;
        public TextView tvName;
        public TextView tvPhoneNumber;
        public TextView tvIsDefault;
        public TextView tvAddress;
        public CheckBox cbSelect;
        public ImageView ivMenu;

        public VhAddressInfo(@NonNull final View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.clBack);
            tvName = itemView.findViewById(R.id.tvName);
            tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber);
            tvIsDefault = itemView.findViewById(R.id.tvIsDefault);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            cbSelect = itemView.findViewById(R.id.cbSelect);
            ivMenu = itemView.findViewById(R.id.ivMenu);
        }
    }
}
