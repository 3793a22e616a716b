/*
 * Binds a banner item whose layout root is itself an ImageView.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemMineBannerBinding;

public class MineBannerViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageview;

    public MineBannerViewHolder(@NonNull ItemMineBannerBinding binding) {
        super(binding.getRoot());
        // The root and imageview are the same view; this line compiles only while the binding's
        // root type is ImageView.
        imageview = binding.getRoot();
    }
}
