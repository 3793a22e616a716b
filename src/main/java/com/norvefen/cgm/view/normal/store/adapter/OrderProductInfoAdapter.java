/*
 * Lists the products of one order inside an order row, one line per product with thumbnail, title,
 * subtitle, quantity and price. The owner sets the order type and an addon prize name, which
 * change how titles are chosen, and then the product list. Each of these setters refreshes the
 * whole list.
 */
package com.norvefen.cgm.view.normal.store.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.data.model.local.store.OrderListBean;
import com.norvefen.cgm.databinding.ItemOrderProductListBinding;

import java.util.ArrayList;
import java.util.List;

public class OrderProductInfoAdapter extends RecyclerView.Adapter<OrderProductInfoAdapter.OrderProductViewHolder> {

    public final Context context;
    /**
     * This is the adapter's own list: setData empties it and copies the given items in, so the
     * caller's list is not shared.
     */
    public List<OrderListBean.ListDTO.OrderProductsDTO> products = new ArrayList<>();
    public String orderType;
    /**
     * Used as the product title only when orderType is AddonPurchase and this value is non-empty.
     */
    public String addonPrizeName;

    public OrderProductInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setAddonPrizeName(String addonPrizeName) {
        this.addonPrizeName = addonPrizeName;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<OrderListBean.ListDTO.OrderProductsDTO> data) {
        products.clear();
        // A null list throws NullPointerException from addAll, so callers pass an empty list when
        // an order has no products.
        products.addAll(data);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setOrderType(String orderType) {
        this.orderType = orderType;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OrderProductViewHolder holder, int position) {
        OrderListBean.ListDTO.OrderProductsDTO item = products.get(position);
        OrderListBean.ListDTO.OrderProductsDTO.ProductInfoDTO productInfo = item.getProductInfo();
        Glide.with(context).load(productInfo.getPicThumbnailPath()).into(holder.binding.imageviewSensor);
        // For AddonPurchase orders the prize name, when set, replaces the product title and the
        // subtitle line is hidden; for every other order type the title and subtitle both come
        // from the product info.
        boolean isAddonPurchase = "AddonPurchase".equals(orderType);
        String spuTitle = productInfo.getSpuTitle();
        String finalTitle = isAddonPurchase && !TextUtils.isEmpty(addonPrizeName) ? addonPrizeName : spuTitle;
        holder.binding.textviewProductName.setText(finalTitle);
        holder.binding.textviewProductContect.setVisibility(isAddonPurchase ? View.GONE : View.VISIBLE);
        holder.binding.textviewProductContect.setText(productInfo.getSpuName());
        holder.binding.textviewProductCount.setText("x" + item.getQuantity());
        //显示拆分金额
        String totalFee = item.getTotalFee();
        if (!TextUtils.isEmpty(totalFee) && totalFee.contains(".")) {
            holder.binding.textviewGoodsPrice.setText(totalFee.split("\\.")[0]);
            holder.binding.textviewGoodsPriceDecimal.setText("." + totalFee.split("\\.")[1]);
        } else {
            holder.binding.textviewGoodsPrice.setText(item.getPrice());
            holder.binding.textviewGoodsPriceDecimal.setText("");
        }
    }

    @NonNull
    @Override
    public OrderProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderProductViewHolder(ItemOrderProductListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class OrderProductViewHolder extends RecyclerView.ViewHolder {
        public ItemOrderProductListBinding binding;

        public OrderProductViewHolder(ItemOrderProductListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
