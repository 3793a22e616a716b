/*
 * Caches the title text view and two image views of one list row, each found by ID once when the
 * holder is built.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

public class MineViewHolder extends RecyclerView.ViewHolder {
    public TextView textviewTitle;
    public ImageView imageview;
    public ImageView imageviewDot;

    public MineViewHolder(@NonNull View itemView) {
        super(itemView);
        textviewTitle = itemView.findViewById(R.id.textview_title);
        imageview = itemView.findViewById(R.id.imageview);
        // A missing imageview_dot ID leaves this field null. Since rows are reused, the dot's
        // visibility must be set on every bind.
        imageviewDot = itemView.findViewById(R.id.imageview_dot);
    }
}
