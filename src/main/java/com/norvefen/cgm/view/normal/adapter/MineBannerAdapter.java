/*
 * Supplies banner pages built from ActivityInfo entries. Each page loads the entry's remote image
 * with Glide, centre-cropped into the holder's image view. Tapping the image reports the entry's
 * urlType, url and page position to the listener. The listener field is read at tap time, so it
 * can be set after pages are bound.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;
import com.norvefen.cgm.data.model.remote.response.activity.ActivityInfo;
import com.norvefen.cgm.databinding.ItemMineBannerBinding;
import com.norvefen.cgm.view.normal.viewholder.MineBannerViewHolder;

import java.util.List;

public class MineBannerAdapter extends BannerAdapter<ActivityInfo, MineBannerViewHolder> {

    public Context context;
    public OnItemClickListener itemClickListener;

    public MineBannerAdapter(Context context, List<ActivityInfo> datas) {
        super(datas);
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MineBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemMineBannerBinding binding = ItemMineBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MineBannerViewHolder(binding);
    }

    @Override
    public void onBindView(MineBannerViewHolder holder, ActivityInfo mData, int position, int size) {
        // Glide is tied to the Context given at construction, and it is not cleared when the
        // holder is rebound.
        Glide.with(context)
                .load(mData.imageUrlBrowserPath)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop())))
                .into(holder.imageview);
        // The listener captures this bind's entry and position, so each rebind installs a fresh
        // click handler for the new page.
        holder.imageview.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(mData.urlType, mData.url, position);
            }
        });
    }

    /**
     * Receives the tapped banner's link type, link and page index.
     */
    public interface OnItemClickListener {

        void onItemClick(int urlType, String url, int position);
    }
}
