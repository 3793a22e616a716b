/*
 * Caches the views of one event list row from its generated binding: time, memo and event image,
 * plus the swipe layout and delete button used by the row's swipe menu.
 */
package com.norvefen.cgm.view.viewholder;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.norvefen.cgm.databinding.ItemEventDetailBinding;

public class EventDetailViewHolder extends RecyclerView.ViewHolder {
    public TextView mTextTime;
    public TextView mTextMemo;
    public ImageView mImgEvent;

    public SwipeMenuLayout mSwipeLayout;
    public ImageButton mButtonDelete;

    public EventDetailViewHolder(ItemEventDetailBinding binding) {
        super(binding.getRoot());
        mTextTime = binding.textTime;
        mTextMemo = binding.textMemo;
        mImgEvent = binding.imgEvent;

        // The delete button is bound from the view the layout names rightView.
        mButtonDelete = binding.rightView;
        mSwipeLayout = binding.layoutSwipe;
    }
}
