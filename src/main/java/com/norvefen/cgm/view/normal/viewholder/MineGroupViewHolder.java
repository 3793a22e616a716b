/*
 * Finds a group's title text and its nested RecyclerView by ID. The inner list needs its own
 * layout manager and adapter before it lays out any items.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

public class MineGroupViewHolder extends RecyclerView.ViewHolder {
    public TextView textviewTitle;
    public RecyclerView recyclerview;

    public MineGroupViewHolder(View itemView) {
        super(itemView);
        textviewTitle = itemView.findViewById(R.id.textview_title);
        recyclerview = itemView.findViewById(R.id.recyclerview);
    }
}
