/*
 * Lists coupons the user can pick from and marks the currently selected one. setData stores the
 * list and refreshes. setCoupon records the selected coupon, and onBindViewHolder compares each
 * row's UID with it to choose the selected or unselected icon. Row taps pass the coupon to the
 * OnItemClickListener. Updating the selection is left to that listener, which must call setCoupon
 * and then trigger a rebind.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.Coupon;
import com.norvefen.cgm.databinding.ItemCouponSelectBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.viewholder.CouponViewHolder;

import java.util.List;

public class CouponSelectAdapter extends BaseListAdapter<CouponViewHolder, Coupon> {

    public List<Coupon> coupons;
    public OnItemClickListener listener;
    /**
     * The selection is matched by UID, not by object identity, so an equal coupon from a reloaded
     * list still shows as selected.
     */
    public Coupon selectedCoupon;

    public interface OnItemClickListener {
        void onItemClick(Coupon coupon);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCouponSelectBinding binding =
                ItemCouponSelectBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
        return new CouponViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder viewHolder, int position) {
        Coupon coupon = coupons.get(position);
        // The currency sign is prepended, so the span indices below are shifted by one compared
        // with the other coupon adapters.
        String amount = "¥" + coupon.getAmountText(false);
        int index = amount.indexOf(".");
        SpannableString spannableString = new SpannableString(amount);
        // The sign alone is 20dp. For "¥12.50", index is 3, so "12" (1 to 3) is 28dp and ".50" (3
        // to 6) is 16dp. With no dot, everything after the sign is 28dp.
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (index != -1) {
            spannableString.setSpan(new AbsoluteSizeSpan(28, true), 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), index, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new AbsoluteSizeSpan(28, true), 1, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String useDescription = "满" + coupon.getUseMinProductPriceText(false) + "可用";
        viewHolder.textviewAmount.setText(spannableString);
        viewHolder.textviewName.setText(useDescription);
        viewHolder.textviewType.setText(coupon.UserProductType == Coupon.USER_PRODUCT_TYPE_ALL ? "全部商品可用" : "指定商品可用");
        String startTime = DateUtil.formatCustomPattern("yyyy/MM/dd", coupon.StartTime);
        String endTime = DateUtil.formatCustomPattern("yyyy/MM/dd", coupon.EndTime);
        viewHolder.textviewDate.setText(startTime + "-" + endTime);
        // TextUtils.equals treats two null UIDs as equal, so a selected coupon without a UID would
        // mark every UID-less row.
        viewHolder.imageview.setImageResource(selectedCoupon != null && TextUtils.equals(coupon.UID, selectedCoupon.UID) ? R.drawable.ic_type_selected : R.drawable.ic_type_unselected);
        // The lambda captures this row's coupon, so a recycled view reports the coupon it was last
        // bound to.
        viewHolder.itemView.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onItemClick(coupon);
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * No refresh is triggered here. The icons change only once rows are rebound, for example
     * through setData or a notify call.
     */
    public void setCoupon(Coupon coupon) {
        this.selectedCoupon = coupon;
    }

    @Override
    public void setData(List<Coupon> data) {
        coupons = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // The list is the one passed to setData, so clearing it also empties the caller's copy. It
        // is a no-op before any data is set.
        if (coupons != null) {
            coupons.clear();
            notifyDataSetChanged();
        }
    }
}
