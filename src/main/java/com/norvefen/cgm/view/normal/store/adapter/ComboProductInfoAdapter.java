/*
 * Lists the products of one order inside a combo order row. setData replaces the backing list
 * wholesale and redraws, and onBindViewHolder fills the thumbnail, titles, quantity and a price
 * split into whole and decimal parts. Each view holder wraps the generated view binding of the
 * product row.
 */
package com.norvefen.cgm.view.normal.store.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvefen.cgm.data.model.remote.response.order.PackageOrderInfo;
import com.norvefen.cgm.databinding.ItemOrderProductListBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ComboProductInfoAdapter extends RecyclerView.Adapter<ComboProductInfoAdapter.ProductViewHolder> {
    /**
     * Owned by this adapter: setData copies the given elements in, so later changes to the
     * caller's list are not shown.
     */
    public final List<PackageOrderInfo.OrderProduct> products = new ArrayList<>();
    public final Context context;

    public ComboProductInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<PackageOrderInfo.OrderProduct> items) {
        products.clear();
        // A null list leaves the adapter empty.
        if (items != null) {
            products.addAll(items);
        }
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        PackageOrderInfo.OrderProduct orderProduct = products.get(position);
        PackageOrderInfo.ProductSimple productInfo = orderProduct.productInfo;
        // Uses the productInfo thumbnail when productInfo exists and has a non-empty path, and
        // otherwise the order product's own thumbnail.
        String pic = productInfo != null && !TextUtils.isEmpty(productInfo.picThumbnailPath)
                ? productInfo.picThumbnailPath
                : orderProduct.picThumbnailPath;
        // The image is center-cropped first, then its corners are rounded with a radius of 12 px.
        Glide.with(context).load(pic)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(12))))
                .into(holder.binding.imageviewSensor);
        // A missing productInfo shows empty title and subtitle.
        holder.binding.textviewProductName.setText(productInfo != null ? productInfo.spuTitle : "");
        holder.binding.textviewProductContect.setText(productInfo != null ? productInfo.spuName : "");
        holder.binding.textviewProductCount.setText("x" + orderProduct.quantity);
        // Locale.US fixes '.' as the decimal separator so the split below works; for example, 12.5
        // formats as "12.50" and shows as "12" and ".50".
        String price = String.format(Locale.US, "%.2f", orderProduct.price);
        if (!TextUtils.isEmpty(price) && price.contains(".")) {
            holder.binding.textviewGoodsPrice.setText(price.split("\\.")[0]);
            holder.binding.textviewGoodsPriceDecimal.setText("." + price.split("\\.")[1]);
        } else {
            holder.binding.textviewGoodsPrice.setText(price);
            holder.binding.textviewGoodsPriceDecimal.setText("");
        }
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches item views itself.
        ItemOrderProductListBinding binding = ItemOrderProductListBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductViewHolder(binding);
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public final ItemOrderProductListBinding binding;

        public ProductViewHolder(ItemOrderProductListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
