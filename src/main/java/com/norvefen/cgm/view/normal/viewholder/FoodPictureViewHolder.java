/*
 * Finds a picture image view and its delete image view by ID once when built, so a food picture
 * cell can be bound without repeated lookups.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

public class FoodPictureViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageview;
    public ImageView imageviewDelete;

    public FoodPictureViewHolder(@NonNull View itemView) {
        super(itemView);
        imageview = itemView.findViewById(R.id.imageview);
        imageviewDelete = itemView.findViewById(R.id.imageview_delete);
    }
}
