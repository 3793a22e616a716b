/*
 * Takes the title and content text views and the image view of a smart device row from its view
 * binding, so they can be set directly on bind.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemSmartDeviceBinding;

public class SmartDeviceViewHolder extends RecyclerView.ViewHolder {
    public TextView textviewTitle;
    public TextView textviewContent;
    public ImageView imageview;

    public SmartDeviceViewHolder(ItemSmartDeviceBinding binding) {
        super(binding.getRoot());
        textviewTitle = binding.textviewTitle;
        textviewContent = binding.textviewContent;
        imageview = binding.imageview;
    }
}
