/*
 * Caches the title, content, image and top and bottom divider views of one ItemApplyDetailBinding
 * row. Each field is assigned once in the constructor, so an adapter can set every view directly.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemApplyDetailBinding;

public class ApplyDetailViewHolder extends RecyclerView.ViewHolder {

    public TextView textviewTitle;
    public TextView textviewContent;
    public ImageView imageview;
    public View dividerTop;
    public View dividerBottom;

    public ApplyDetailViewHolder(ItemApplyDetailBinding binding) {
        super(binding.getRoot());
        textviewTitle = binding.textviewTitle;
        textviewContent = binding.textviewContent;
        imageview = binding.imageview;
        dividerTop = binding.dividerTop;
        dividerBottom = binding.dividerBottom;
    }
}
