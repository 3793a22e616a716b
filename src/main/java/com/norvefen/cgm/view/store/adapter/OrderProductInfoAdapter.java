/*
 * Plain RecyclerView adapter for the products inside one order. setData copies the given list into
 * the adapter's own list. Each row shows a thumbnail loaded with Glide, the title, the name, the
 * quantity prefixed with "x", and the product's total fee.
 */
package com.norvefen.cgm.view.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.data.model.local.store.OrderListBean;
import com.norvefen.cgm.databinding.ItemOrderProductListBinding;

import java.util.ArrayList;
import java.util.List;

public class OrderProductInfoAdapter extends RecyclerView.Adapter<OrderProductInfoAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The adapter owns this list, so changes to the caller's list later do not show here.
     */
    private List<OrderListBean.ListDTO.OrderProductsDTO> mData = new ArrayList<>();

    public OrderProductInfoAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<OrderListBean.ListDTO.OrderProductsDTO> data){
        this.mData.clear();
        // A null list throws here, and an empty one leaves no rows.
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches rows itself.
        return new ViewHolder(ItemOrderProductListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderListBean.ListDTO.OrderProductsDTO model = mData.get(position);
        // Each product must carry product info, or the lines below throw.
        OrderListBean.ListDTO.OrderProductsDTO.ProductInfoDTO productInfo = model.getProductInfo();
        Glide.with(mContext)
                .load(productInfo.getPicThumbnailPath())
                .into(holder.binding.imageviewSensor);
        holder.binding.textviewProductName.setText(productInfo.getSpuTitle());
        holder.binding.textviewProductDetail.setText(productInfo.getSpuName());
        // A quantity of 2 shows as "x2".
        holder.binding.textviewProductCount.setText("x"+model.getQuantity());
        // The fee is shown as given, without the "¥" prefix used in the outer order row.
        holder.binding.textviewGoodsPrice.setText(model.getTotalFee());
    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ItemOrderProductListBinding binding;
        public ViewHolder(ItemOrderProductListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
