/*
 * Lists expired coupons followed by one footer row. getItemCount adds one to the coupon count, and
 * getItemViewType marks the last position as type 2. onCreateViewHolder inflates type 2 from the
 * foot layout, and onBindViewHolder leaves it unbound. Every earlier position is type 1 and is
 * bound from the coupon at the same index.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norvefen.cgm.data.model.local.store.Coupon;
import com.norvefen.cgm.databinding.ItemCouponExpiredBodyBinding;
import com.norvefen.cgm.databinding.ItemCouponExpiredFootBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.viewholder.CouponExpiredListViewHolder;

import java.util.List;

public class CouponExpiredListAdapter extends BaseListAdapter<CouponExpiredListViewHolder, Coupon> {

    public List<Coupon> coupons;

    @Override
    public void clearData() {
        if (coupons != null) {
            coupons.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // With no coupons, or before setData is called, the count is 1 and only the footer shows.
        return 1 + (coupons == null ? 0 : coupons.size());
    }

    // Last position is the footer (type 2), the rest are coupons (type 1)
    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? 2 : 1;
    }

    @Override
    public void setData(List<Coupon> data) {
        this.coupons = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CouponExpiredListViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case 1:
                // The index is in range because type 1 positions run from 0 to one less than the
                // coupon count.
                Coupon item = coupons.get(position);
                String amount = item.getAmountText(false);
                // The integer part is drawn at 28 dip and the dot with everything after it at 16
                // dip. For "5.50", point is 1, so "5" is large and ".50" small; without a dot the
                // whole text is large.
                int point = amount.indexOf(".");
                SpannableString ss = new SpannableString(amount);
                if(point != -1){
                    ss.setSpan(new AbsoluteSizeSpan(28,true),0,point, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(16,true),point,amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ss.setSpan(new AbsoluteSizeSpan(28,true),0,amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.textviewAmount.setText(ss);
                String title = "满"+item.getUseMinProductPriceText(false) + "可用";
                holder.textviewName.setText(title);
                // Any UserProductType other than USER_PRODUCT_TYPE_ALL shows the specified-goods
                // text.
                holder.textviewType.setText(item.UserProductType == Coupon.USER_PRODUCT_TYPE_ALL ? "全部商品可用" : "指定商品可用");
                // StartTime and EndTime are each formatted as year/month/day and joined with a
                // hyphen into one date range.
                holder.textviewDate.setText(DateUtil.formatCustomPattern("yyyy/MM/dd", item.StartTime)
                        + "-" + DateUtil.formatCustomPattern("yyyy/MM/dd", item.EndTime));
                break;
        }
    }

    @Override
    public CouponExpiredListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            ItemCouponExpiredFootBinding foot = ItemCouponExpiredFootBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CouponExpiredListViewHolder(foot);
        }else {
            ItemCouponExpiredBodyBinding body = ItemCouponExpiredBodyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CouponExpiredListViewHolder(body);
        }
    }
}
