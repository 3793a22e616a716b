/*
 * Holds the title, content, image and the top and bottom divider views of one withdrawal-detail
 * row. They are taken from the row binding in the constructor so a list adapter can set them for
 * each position.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemWithdrawalDetailBinding;

public class WithdrawalDetailViewHolder extends RecyclerView.ViewHolder {
    public TextView textviewTitle;
    public TextView textviewContent;
    public ImageView imageview;
    public View dividerTop;
    public View dividerBottom;

    public WithdrawalDetailViewHolder(ItemWithdrawalDetailBinding binding) {
        super(binding.getRoot());
        textviewTitle = binding.textviewTitle;
        textviewContent = binding.textviewContent;
        imageview = binding.imageview;
        dividerTop = binding.dividerTop;
        dividerBottom = binding.dividerBottom;
    }
}
