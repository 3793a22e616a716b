/*
 * Shows goods that can be bought with a coupon. Each row has a picture loaded by Glide, a title, a
 * name, and a price split into integer and decimal parts. Every bind attaches a new
 * BuyClickListener to the buy text and a new DetailClickListener to the whole row. When tapped,
 * both fetch this adapter's listener through getListener and pass the row's GoodsItemBean to buy
 * or onDetailClick.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.databinding.ItemCouponDetailBinding;
import com.norvefen.cgm.view.normal.viewholder.CouponDetailViewHolder;

import java.util.List;

public class CouponDetailAdapter extends BaseListAdapter<CouponDetailViewHolder, GoodsItemBean> {

    public Context context;
    public List<GoodsItemBean> items;
    public OnItemClickListener listener;

    public CouponDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Static accessor that the two click listener classes use to read the current listener at tap
     * time; it returns null until setOnItemClickListener is called.
     */
    public static OnItemClickListener getListener(CouponDetailAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void clearData() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void setData(List<GoodsItemBean> data) {
        // The caller's list is kept, not copied, so clearData empties that same list.
        this.items = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CouponDetailViewHolder holder, int position) {
        GoodsItemBean item = items.get(position);
        bindPrice(holder, item.getPriceWithCoupon());
        Glide.with(context).load(item.getPicPath()).into(holder.imageview);
        holder.textViewTitle.setText(item.getSpuTitle());
        holder.textViewContent.setText(item.getSpuName());
        //购买
        holder.textviewBuy.setOnClickListener(new BuyClickListener(this, item));
        //详情
        holder.itemView.setOnClickListener(new DetailClickListener(this, item));
    }

    @NonNull
    @Override
    public CouponDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCouponDetailBinding binding = ItemCouponDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CouponDetailViewHolder(binding);
    }

    /**
     * "19.90" shows "19" in textviewPrice and ".90" in textviewDecimal with the unit visible, and
     * "20" shows "20" with an empty decimal. An empty string, or "null" in any letter case, hides
     * the unit and clears both fields.
     */
    public final void bindPrice(CouponDetailViewHolder holder, String price) {
        if (!TextUtils.isEmpty(price) && !TextUtils.equals(price.toLowerCase(), "null")) {
            holder.textviewUnit.setVisibility(View.VISIBLE);
            if (price.contains(".")) {
                holder.textviewPrice.setText(price.split("\\.")[0]);
                holder.textviewDecimal.setText("." + price.split("\\.")[1]);
            } else {
                holder.textviewPrice.setText(price);
                holder.textviewDecimal.setText("");
            }
        } else {
            holder.textviewUnit.setVisibility(View.GONE);
            holder.textviewPrice.setText("");
            holder.textviewDecimal.setText("");
        }
    }

    public interface OnItemClickListener {
        void buy(GoodsItemBean item);
        void onDetailClick(GoodsItemBean item);
    }
}
