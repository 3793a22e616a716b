/*
 * Shows unused coupons in a RecyclerView and reports a coupon back when its use button is tapped.
 * setData stores the caller's list by reference and refreshes every row. onBindViewHolder then
 * formats each coupon's amount with mixed text sizes, a minimum-spend label, a product-scope label
 * and a date range. Each bind gives the use button a UseClickListener, which hands that row's
 * coupon to whichever OnCouponUseListener is set on the adapter when the tap happens.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.data.model.local.store.Coupon;
import com.norvefen.cgm.databinding.ItemCouponNotUseBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.viewholder.CouponNotUsedListViewHolder;

import java.util.List;

public class CouponNotUseListAdapter extends BaseListAdapter<CouponNotUsedListViewHolder, Coupon> {
    /**
     * Null until setData is first called, so getItemCount reports zero and no rows are bound
     * before then.
     */
    public List<Coupon> coupons;
    /**
     * May be null. Taps are then ignored, and it can be replaced at any time because clicks read
     * it only when they happen.
     */
    public OnCouponUseListener listener;

    public interface OnCouponUseListener {
        void onOnCouponUse(Coupon coupon);
    }

    public CouponNotUseListAdapter() {
        this(null);
    }

    public CouponNotUseListAdapter(OnCouponUseListener listener) {
        setOnCouponUseListener(listener);
    }

    public void setOnCouponUseListener(OnCouponUseListener listener) {
        this.listener = listener;
    }

    @Override
    public CouponNotUsedListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        ItemCouponNotUseBinding binding = ItemCouponNotUseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CouponNotUsedListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CouponNotUsedListViewHolder viewHolder, int position) {
        Coupon coupon = coupons.get(position);
        String amount = coupon.getAmountText(false);
        // The integer part is drawn at 28dp and the rest from the dot at 16dp. For example,
        // "12.50" gives index 2, so "12" is 28dp and ".50" is 16dp. With no dot, the whole string
        // is 28dp.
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
        // Both ends use the same pattern and are joined with a hyphen, e.g.
        // "2020/01/01-2020/01/31".
        String startTime = DateUtil.formatCustomPattern("yyyy/MM/dd", coupon.StartTime);
        String endTime = DateUtil.formatCustomPattern("yyyy/MM/dd", coupon.EndTime);
        viewHolder.textviewDate.setText(startTime + "-" + endTime);
        // A fresh listener is made on each bind, so a recycled view always carries the coupon of
        // its current position.
        viewHolder.textviewUse.setOnClickListener(new UseClickListener(this, coupon));
    }

    /**
     * Keeps the adapter rather than its listener, so a listener set after binding still receives
     * the tap.
     */
    public static class UseClickListener implements View.OnClickListener {
        private final CouponNotUseListAdapter adapter;
        private final Coupon coupon;

        UseClickListener(CouponNotUseListAdapter adapter, Coupon coupon) {
            this.adapter = adapter;
            this.coupon = coupon;
        }

        @SingleClick(1000)
        @Override
        public void onClick(View v) {
            if (adapter.listener != null) {
                adapter.listener.onOnCouponUse(coupon);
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
        // Every row is rebound, since no finer-grained change is worked out.
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // Because setData keeps the caller's list itself, this empties that same list for its
        // owner too. It does nothing when no data was ever set.
        if (coupons != null) {
            coupons.clear();
            notifyDataSetChanged();
        }
    }
}
