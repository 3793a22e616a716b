/*
 * Shows shipping addresses in a RecyclerView list that ends with an "add address" row, and keeps
 * track of which address is selected. setData wraps each address with a selection flag. The flag
 * comes from a static remembered selection that outlives the adapter instance, or else from the
 * address's default flag, and the first address is used when nothing matches. A null marker is
 * then appended, which getItemViewType maps to the add row. Menu and add clicks go out through
 * IClickItem; row clicks change the selection in place by unchecking the check boxes gathered in
 * checkViews. onDestroy clears the remembered selection.
 */
package com.norvefen.cgm.view.store.adapter;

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
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.constant.StoreConstants;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.adapter.BaseListAdapter;
import com.norvefen.cgm.view.store.fragment.StoreSelectReceiptAddressFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送地址列表
 */
public class ShowAddressAdapter extends BaseListAdapter<RecyclerView.ViewHolder, ShippingAddressInfoBean> {

    /**
     * Log tag passed to Logger in every call of this adapter.
     */
    private static final String TAG = "ShowAddressAdapter";

    /**
     * Action codes passed as the first argument of IClickItem.onItemClicked; ACTION_ADD comes from
     * the add row and ACTION_PUP from a row's menu icon.
     */
    public static final int ACTION_ADD = 0;
    public static final int ACTION_SELECT = 1;
    public static final int ACTION_PUP = 2;

    /**
     * 地址类型 普通
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 按钮 添加
     */
    public static final int TYPE_ADD = 1;

    /**
     * Static, so it outlives this adapter instance until onDestroy clears it; it is set on a row
     * click, and setData matches addresses against its uid.
     */
    private static ShippingAddressInfoBean lastSelBean = null;


    /**
     * One wrapper per address plus a trailing null for the add row; getItemViewType and the click
     * loop both rely on that null entry.
     */
    private final List<UIShippingAddressInfoBean> mData = new ArrayList<>();
    /**
     * Check boxes of bound address rows, kept in first-bind order; the row click handler unchecks
     * them by the same index it uses for mData.
     */
    private final List<View> checkViews = new ArrayList<>();

    private final StoreSelectReceiptAddressFragment fragment;

    public ShowAddressAdapter(StoreSelectReceiptAddressFragment fragment) {
        this.fragment = fragment;
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setData(List<ShippingAddressInfoBean> list) {

        // The list is rebuilt from scratch, so selection flags from an earlier call are not kept
        // except through lastSelBean.
        mData.clear();

        if (null != list) {
            for (ShippingAddressInfoBean bean : list) {
                // With no remembered selection, the default flag decides; otherwise only the uid
                // match counts, e.g. remembered uid "b" with addresses a, b, c selects just b.
                if (lastSelBean == null) {
                    UIShippingAddressInfoBean tmp = new UIShippingAddressInfoBean(bean, StoreConstants.IsDefaultEnum.isDefault(bean.getIsDefault()));
                    mData.add(tmp);
                } else {
                    UIShippingAddressInfoBean tmp = new UIShippingAddressInfoBean(bean, lastSelBean.getUid().equals(bean.getUid()));
                    mData.add(tmp);
                }

            }
            // If no address ended up selected, for example when no address is default or the
            // remembered one is gone, the first one is selected; an empty list selects nothing.
            boolean sel = false;
            for (UIShippingAddressInfoBean bean : mData) {
                if (bean.isSelect) {
                    sel = true;
                    break;
                }
            }
            if (!sel && !mData.isEmpty()) {
                mData.get(0).isSelect = true;
            }
        }

        // trailing null entry is the "add address" item
        mData.add(null);

        // Cleared before the notify so that only boxes bound for the new data are unchecked later.
        checkViews.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including the trailing null and the current isSelect flags, so
     * callers can find the chosen address.
     */
    public List<UIShippingAddressInfoBean> getData() {
        return mData;
    }

    /**
     * Does not notify and drops the null add entry, so the item count is 0 until setData runs
     * again.
     */
    @Override
    public void clearData() {
        mData.clear();
    }

    /**
     * The null entry appended by setData is the only one that yields the add row.
     */
    @Override
    public int getItemViewType(int position) {
        UIShippingAddressInfoBean uiShippingAddressInfo = mData.get(position);
        if (uiShippingAddressInfo == null) {
            return TYPE_ADD;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only VhAdd and VhAddressInfo are created, matching the two view types.
        if (TYPE_ADD == viewType) {
            return new VhAdd(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_add_address, parent, false));
        } else {
            return new VhAddressInfo(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_address_info, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        // Guards against a stale position after mData has shrunk.
        if (position >= mData.size()) {
            Logger.e(TAG, "position err " + position);
            return;
        }
        // The listener captures the position at bind time and sends null as data.
        if (vh instanceof VhAdd) {

            ((VhAdd) vh).vBack.setOnClickListener(v -> {
                Logger.i(TAG, "click add");
                if (onClick != null) {
                    onClick.onItemClicked(ACTION_ADD, position, null, v);
                }
            });
        } else if (vh instanceof VhAddressInfo){

            // The wrapper is non-null here because only the null entry produces a VhAdd.
            ShippingAddressInfoBean bean = mData.get(position).shippingAddressInfoBean;
            if (bean == null) {
                Logger.e(TAG, "bean is null : " + position);
                return;
            }
            Logger.i(TAG, "bean : " + bean);

            String name = bean.getName();
            // Names longer than 5 characters are cut, e.g. "ABCDEFG" becomes "ABCDE...".
            if (name.length() > 5) {
                name = name.substring(0, 5) + "...";
            }
            ((VhAddressInfo) vh).tvName.setText(name);
            ((VhAddressInfo) vh).tvPhoneNumber.setText(bean.getTel());
            ((VhAddressInfo) vh).tvAddress.setText(bean.getArea() + " " + bean.getAddress());

            // The default badge follows the stored default flag, not the current selection.
            if (StoreConstants.IsDefaultEnum.isDefault(bean.getIsDefault())) {
                ((VhAddressInfo) vh).tvIsDefault.setVisibility(View.VISIBLE);
            } else {
                ((VhAddressInfo) vh).tvIsDefault.setVisibility(View.GONE);
            }

            ((VhAddressInfo) vh).cbSelect.setChecked(mData.get(position).isSelect);
            // The contains check stops a rebound holder from adding its check box twice.
            if (!checkViews.contains(((VhAddressInfo) vh).cbSelect)) {
                checkViews.add(((VhAddressInfo) vh).cbSelect);
            }

            ((VhAddressInfo) vh).ivMenu.setOnClickListener((v) -> {

                Logger.i(TAG, "click menu");
                if (onClick != null) {
                    onClick.onItemClicked(ACTION_PUP, position, bean, v);
                }
            });

            ((VhAddressInfo) vh).clBack.setOnClickListener(v -> {

                Logger.i(TAG, "click select : " + position);
                // Every flag is cleared first, skipping the null add entry, and each recorded box
                // at the same index is unchecked, so one address stays selected.
                for (int i = 0; i < mData.size(); i++) {
                    UIShippingAddressInfoBean tmpBean = mData.get(i);
                    if (tmpBean == null) {
                        Logger.e(TAG, "tmpBean is null : " + i + " , " + mData);
                        continue;
                    }
                    tmpBean.isSelect = false;
                    // Rows never bound have no recorded box; only their flag is cleared.
                    if (i >= checkViews.size()) {
                        Logger.i(TAG, "checkViews err : " + i + " , " + checkViews.size());
                        continue;
                    }
                    if (checkViews.get(i) instanceof CheckBox) {
                        ((CheckBox)checkViews.get(i)).setChecked(false);
                    }
                }
                ((VhAddressInfo) vh).cbSelect.setChecked(true);
                // The flag is updated and the address remembered, so the next setData selects it
                // again.
                mData.get(position).isSelect = true;
                lastSelBean = bean;
            });
        } else {
            Logger.e(TAG, "vh is err " + vh);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * When null, clicks are only logged.
     */
    private IClickItem onClick = null;

    public IClickItem getOnClick() {
        return onClick;
    }

    public void setOnClick(IClickItem onClick) {
        this.onClick = onClick;
    }

    /**
     * data is the address for ACTION_PUP and null for ACTION_ADD; view is the clicked view.
     */
    public interface IClickItem {
        void onItemClicked(int action, int position, Object data, View view);
    }

    /**
     * Pairs an address with a selection flag held only in this list; the flag is changed in place
     * by setData and the click handler.
     */
    public static class UIShippingAddressInfoBean {
        public ShippingAddressInfoBean shippingAddressInfoBean;
        public boolean isSelect;

        public UIShippingAddressInfoBean(ShippingAddressInfoBean shippingAddressInfoBean, boolean isSelect) {
            this.shippingAddressInfoBean = shippingAddressInfoBean;
            this.isSelect = isSelect;
        }
    }


    /**
     * clBack is the whole row's click target, used for selection.
     */
    public static class VhAddressInfo extends RecyclerView.ViewHolder {

        private final ConstraintLayout clBack;
        public TextView tvName;
        public TextView tvPhoneNumber;
        public TextView tvAddress;
        public TextView tvIsDefault;
        public CheckBox cbSelect;
        public ImageView ivMenu;

        public VhAddressInfo(@NonNull View itemView) {
            super(itemView);

            clBack = itemView.findViewById(R.id.clBack);
            tvName = itemView.findViewById(R.id.tvName);
            tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber);
            tvIsDefault = itemView.findViewById(R.id.tvIsDefault);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            cbSelect = itemView.findViewById(R.id.cbSelect);
            ivMenu = itemView.findViewById(R.id.ivMenu);
        }
    }

    /**
     * vBack is the add row's click target.
     */
    public static class VhAdd extends RecyclerView.ViewHolder {

        public View vBack;

        public VhAdd(@NonNull View itemView) {
            super(itemView);

            vBack = itemView.findViewById(R.id.llBack);
        }
    }

    /**
     * Clears the remembered selection so a later adapter falls back to default flags; the list is
     * not refreshed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void onDestroy(){
        Logger.i(TAG,"onDestroy");
        lastSelBean = null;
    }
}
