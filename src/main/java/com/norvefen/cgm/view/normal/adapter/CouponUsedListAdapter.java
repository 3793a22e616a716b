/*
 * Lists coupons that have already been used, each with a button for viewing the order it was spent
 * on. setData stores the caller's list and refreshes. onBindViewHolder formats the amount,
 * minimum-spend label, product scope and validity dates, then attaches an OrderCheckClickListener
 * to the check button. On a tap, that listener passes the coupon's OrderId, not the coupon, to
 * whatever OnOrderCheckListener the adapter holds at that moment.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.data.model.local.store.Coupon;
import com.norvefen.cgm.databinding.ItemCouponUsedBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.viewholder.CouponUsedListViewHolder;

import java.util.List;

public class CouponUsedListAdapter extends BaseListAdapter<CouponUsedListViewHolder, Coupon> {
    public List<Coupon> coupons;
    /**
     * May be null, in which case check taps do nothing.
     */
    public OnOrderCheckListener listener;

    public CouponUsedListAdapter() {
        this(null);
    }

    public CouponUsedListAdapter(OnOrderCheckListener listener) {
        setOnItemClickListener(listener);
    }

    public interface OnOrderCheckListener {
        void onOrderCheck(String orderId);
    }

    public void setOnItemClickListener(OnOrderCheckListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CouponUsedListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCouponUsedBinding binding = ItemCouponUsedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CouponUsedListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponUsedListViewHolder viewHolder, int position) {
        // RecyclerView binds only positions below getItemCount, so coupons is non-null here.
        Coupon coupon = coupons.get(position);
        String amount = coupon.getAmountText(false);
        // The integer part is drawn at 28dp and the rest from the dot at 16dp, e.g. "8.00" gives
        // index 1, so "8" is large and ".00" is small. Without a dot, the whole amount is 28dp.
        int index = amount.indexOf(".");
        SpannableString spannableString = new SpannableString(amount);
        if (index != -1) {
            spannableString.setSpan(new AbsoluteSizeSpan(28, true), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), index, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new AbsoluteSizeSpan(28, true), 0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.textviewAmount.setText(spannableString);
        String useText = "满" + coupon.getUseMinProductPriceText(false) + "可用";
        viewHolder.textviewName.setText(useText);
        viewHolder.textviewType.setText(coupon.UserProductType == Coupon.USER_PRODUCT_TYPE_ALL ? "全部商品可用" : "指定商品可用");
        String startTime = DateUtil.formatCustomPattern("yyyy/MM/dd", coupon.StartTime);
        String endTime = DateUtil.formatCustomPattern("yyyy/MM/dd", coupon.EndTime);
        viewHolder.textviewDate.setText(startTime + "-" + endTime);
        // Rebinding replaces the listener, so a recycled row never reports the order of a coupon
        // it no longer shows.
        viewHolder.textviewCheck.setOnClickListener(new OrderCheckClickListener(this, coupon));
    }

    public static class OrderCheckClickListener implements View.OnClickListener {
        /**
         * Kept instead of the listener itself, so setOnItemClickListener calls made after binding
         * still take effect.
         */
        private final CouponUsedListAdapter adapter;
        private final Coupon coupon;

        OrderCheckClickListener(CouponUsedListAdapter adapter, Coupon coupon) {
            this.adapter = adapter;
            this.coupon = coupon;
        }

        @SingleClick(1000)
        @Override
        public void onClick(View v) {
            if (adapter.listener != null) {
                // Only the order id is passed on. If OrderId is null, the listener receives null.
                adapter.listener.onOrderCheck(coupon.OrderId);
            }
        }
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public void setData(List<Coupon> data) {
        coupons = data;
        // Every row is rebound, whatever the size of the change.
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // Empties the same list object given to setData, which the caller may still hold. It is
        // skipped when no list was ever set.
        if (coupons != null) {
            coupons.clear();
            notifyDataSetChanged();
        }
    }
}
