/*
 * Keeps the single image view found under the img ID in a pager page, so each bind can set its
 * picture directly.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

public class EventPagerViewHolder extends RecyclerView.ViewHolder {
    public ImageView mImage;

    public EventPagerViewHolder(@NonNull View itemView) {
        super(itemView);
        mImage = itemView.findViewById(R.id.img);
    }
}
