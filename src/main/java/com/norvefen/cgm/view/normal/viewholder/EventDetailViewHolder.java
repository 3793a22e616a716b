/*
 * Caches the views of one list row inflated through ItemEventDetailBinding, so an adapter can fill
 * and wire them without repeated lookups.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.norvefen.cgm.databinding.ItemEventDetailBinding;

public class EventDetailViewHolder extends RecyclerView.ViewHolder {

    public TextView mTextTime;
    public ImageView mImgEvent;
    public TextView mTextMemo;
    public ImageButton mButtonDelete;
    public SwipeMenuLayout mSwipeLayout;

    public EventDetailViewHolder(@NonNull ItemEventDetailBinding binding) {
        // The binding's root becomes this holder's itemView, the view RecyclerView recycles.
        super(binding.getRoot());
        mTextTime = binding.textTime;
        mTextMemo = binding.textMemo;
        mImgEvent = binding.imgEvent;
        // The delete button is the view the binding names rightView.
        mButtonDelete = binding.rightView;
        mSwipeLayout = binding.layoutSwipe;
    }
}
