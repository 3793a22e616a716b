/*
 * Keeps the img image view of a guide page binding, and uses the binding's root as the page's
 * itemView.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemGuidePageBinding;

public class GuidePagerViewHolder extends RecyclerView.ViewHolder {
    public ImageView mImage;

    public GuidePagerViewHolder(@NonNull ItemGuidePageBinding binding) {
        super(binding.getRoot());
        mImage = binding.img;
    }
}
