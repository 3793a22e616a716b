/*
 * Shows a list of goods in a RecyclerView, one row for each GoodsItemBean. Each row shows a
 * thumbnail, a title, a name and a price. It prefers the coupon price and shows a discount badge
 * when that price is present. Taps on the price go to the callback's buy method and taps on the
 * row view go to its detail method; nothing happens while no callback is set. setData swaps in a
 * new list and redraws every row.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.databinding.ItemMallGoodsBinding;

import java.util.ArrayList;
import java.util.List;

public class MallGoodsAdapter extends RecyclerView.Adapter<MallGoodsAdapter.ViewHolder>{

    public Context context;

    public List<GoodsItemBean> goods;

    public buyCallBack callback;

    /**
     * Starts with an empty list, so getItemCount returns 0 before setData is called. The context
     * given here is used for every thumbnail load.
     */
    public MallGoodsAdapter(Context context) {
        this.context = context;
        goods = new ArrayList<>();
    }

    public void setCallback(buyCallBack callback) {
        this.callback = callback;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<GoodsItemBean> data) {
        // The caller's list is stored as is, not copied, and notifyDataSetChanged rebinds all
        // rows.
        this.goods = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMallGoodsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsItemBean good = goods.get(position);
        Glide.with(context)
                .load(good.getPicThumbnailPath())
                .into(holder.binding.ivGoods);
        holder.binding.tvGoods.setText(good.getSpuTitle());
        holder.binding.tvGoodsSecond.setText(good.getSpuName());
        // An empty or null coupon price shows the plain price. For example, a coupon price of ""
        // with a price of "99" shows ¥99 with the badge hidden, and a coupon price of "89" shows
        // ¥89 with the badge visible.
        holder.binding.tvBuy.setText("¥" + (TextUtils.isEmpty(good.getPriceWithCoupon()) ? good.getPrice() : good.getPriceWithCoupon()));
        holder.binding.imageviewDiscount.setVisibility(TextUtils.isEmpty(good.getPriceWithCoupon()) ? View.GONE : View.VISIBLE);
        holder.binding.tvBuy.setOnClickListener(v -> {
            // The position is captured at bind time, and the item is looked up in the current list
            // when the tap happens. If the callback is null, the tap is ignored.
            if (callback != null)
                callback.buy(goods.get(position));
        });
        holder.binding.view.setOnClickListener(v -> {
            if (callback != null)
                callback.detail(goods.get(position));
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the size of the list last passed to setData.
        return goods.size();
    }

    public interface buyCallBack {
        void buy(GoodsItemBean goods);
        void detail(GoodsItemBean goods);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ItemMallGoodsBinding binding;

        public ViewHolder(@NonNull ItemMallGoodsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
