/*
 * Holds the single image view of a pager item, found by id in an already inflated item view rather
 * than through a generated binding.
 */
package com.norvefen.cgm.view.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

public class EventPagerViewHolder extends RecyclerView.ViewHolder {

    public ImageView mImage;

    public EventPagerViewHolder(View itemView) {
        super(itemView);
        mImage = itemView.findViewById(R.id.img);
    }

}
