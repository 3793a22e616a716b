/*
 * Holds the checkbox and close icon of one event-list item, looked up once from the item view so
 * that binding code can reuse them.
 */
package com.norvefen.cgm.view.normal.event;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

public class EventSelectViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkbox;
    public ImageView ivClose;

    public EventSelectViewHolder(View itemView) {
        super(itemView);
        checkbox = itemView.findViewById(R.id.checkbox);
        ivClose = itemView.findViewById(R.id.iv_close);
    }
}
