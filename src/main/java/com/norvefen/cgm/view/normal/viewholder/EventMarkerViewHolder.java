/*
 * Looks up the share, title and content text views of an event marker item once by ID, so binding
 * reuses them. A missing ID leaves its field null.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

public class EventMarkerViewHolder extends RecyclerView.ViewHolder {
    public TextView textviewShare;
    public TextView textviewTitle;
    public TextView textviewContent;

    public EventMarkerViewHolder(@NonNull View itemView) {
        super(itemView);
        textviewShare = itemView.findViewById(R.id.textview_share);
        textviewTitle = itemView.findViewById(R.id.textview_title);
        textviewContent = itemView.findViewById(R.id.textview_content);
    }
}
