/*
 * Holds the one image view of a guide page item, taken from the page's generated binding so an
 * adapter can set its picture.
 */
package com.norvefen.cgm.view.viewholder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemGuidePageBinding;

public class GuidePagerViewHolder extends RecyclerView.ViewHolder {

    public ImageView mImage;

    public GuidePagerViewHolder(ItemGuidePageBinding binding) {
        super(binding.getRoot());
        mImage = binding.img;
    }

}
