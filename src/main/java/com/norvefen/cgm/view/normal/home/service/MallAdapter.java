/*
 * Shows a list of mall groups, one row per MallGoodsResponse. Each row's header uses the first
 * product of the group's homeProductList: its image, two descriptions and a buy label. The row
 * also passes the whole product list to a nested vertical list run by MallGoodsAdapter. Header
 * clicks call mallCallBack directly. Clicks in the nested list pass through the ViewHolder's
 * goodCallBack, which each bind points at this adapter's mallCallBack.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.remote.response.store.MallGoodsResponse;
import com.norvefen.cgm.databinding.ItemMallItemBinding;

import java.util.ArrayList;
import java.util.List;

public class MallAdapter extends RecyclerView.Adapter<MallAdapter.ViewHolder> {
    public List<MallGoodsResponse> goods = new ArrayList<>();
    public mallCallBack callBack;

    public interface mallCallBack {
        void buy(GoodsItemBean bean);

        void detail(GoodsItemBean bean);
    }


    @Override
    public int getItemCount() {
        return goods.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMallItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    public void setData(List<MallGoodsResponse> goodsList) {
        this.goods = goodsList;
        notifyDataSetChanged();
    }


    public void setGoodCallBack(mallCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each group's homeProductList needs at least one element, because element 0 supplies the
        // header content and its click targets.
        MallGoodsResponse temp = goods.get(position);
        Glide.with(holder.binding.getRoot().getContext()).load(temp.homeProductList.get(0).getPicPath()).into(holder.binding.ivDevice);

        holder.binding.tvTitle.setText(temp.homeProductList.get(0).getDesc1());
        holder.binding.tvTitleSecond.setText(temp.homeProductList.get(0).getDesc2());


        // Default label with no colouring. For example, a price of "99" gives "¥99 购买".
        SpannableString spannableString = new SpannableString(String.format("¥%s 购买", temp.homeProductList.get(0).getPrice()));
        // A non-empty coupon price replaces the default label entirely.
        if (!TextUtils.isEmpty(temp.homeProductList.get(0).getPriceWithCoupon())) {
            String price = "券后 ¥" + temp.homeProductList.get(0).getPriceWithCoupon() + " 购买";
            spannableString = new SpannableString(price);
            // Colours everything before "购买". For example, coupon "79" gives "券后 ¥79 购买", where
            // "购买" starts at index 7, so indices 0 to 6 are red.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F53B3B")), 0, price.indexOf("购买"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.binding.tvBuy.setText(spannableString);


        // The image and the "know more" text both open details, and the buy label buys. These
        // header clicks do nothing while no callback is set.
        holder.binding.ivDevice.setOnClickListener(view -> {
            if (callBack != null) callBack.detail(temp.homeProductList.get(0));
        });

        holder.binding.tvBuy.setOnClickListener(view -> {
            if (callBack != null) callBack.buy(temp.homeProductList.get(0));
        });

        holder.binding.tvKnowMore.setOnClickListener(view -> {
            if (callBack != null) callBack.detail(temp.homeProductList.get(0));
        });


        // The nested list gets the whole product list, including the product already shown in the
        // header.
        holder.bind(temp.homeProductList);

        // Set again on every bind, so a recycled holder forwards to this adapter's current
        // callBack.
        holder.setGoodCallBack(new ViewHolder.goodCallBack() {
            @Override
            public void buy(GoodsItemBean bean) {
                callBack.buy(bean);
            }

            @Override
            public void detail(GoodsItemBean bean) {
                callBack.detail(bean);
            }
        });
    }


    /**
     * Each holder creates one MallGoodsAdapter and keeps it for its lifetime. Binding only swaps
     * that adapter's data.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final MallGoodsAdapter goodsAdapter;
        public goodCallBack callBack;
        public ItemMallItemBinding binding;

        public ViewHolder(@NonNull ItemMallItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;

            goodsAdapter = new MallGoodsAdapter(itemView.getRoot().getContext());
            binding.recyclerView.setAdapter(goodsAdapter);

            // Reads the holder's callBack field when a click happens, so it follows whatever
            // setGoodCallBack set last.
            goodsAdapter.setCallback(new MallGoodsAdapter.buyCallBack() {
                @Override
                public void buy(GoodsItemBean bean) {
                    callBack.buy(bean);
                }

                @Override
                public void detail(GoodsItemBean bean) {
                    callBack.detail(bean);
                }
            });


            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));


        }

        public void bind(List<GoodsItemBean> devices) {
            this.goodsAdapter.setData(devices);
        }

        public void setGoodCallBack(goodCallBack callBack) {
            this.callBack = callBack;
        }

        public interface goodCallBack {
            void buy(GoodsItemBean bean);

            void detail(GoodsItemBean bean);
        }
    }
}
