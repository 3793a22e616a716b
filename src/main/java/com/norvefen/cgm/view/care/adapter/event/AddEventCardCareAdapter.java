/*
 * Each row binds one AddEventCardBean: its typeName goes to the text and its icon, used as a
 * drawable resource id, goes to the image. The adapter keeps the caller's list reference, so later
 * edits to that list appear only after a RecyclerView notify call. Taps are resolved by indexing
 * cards with the position given at bind time.
 */
package com.norvefen.cgm.view.care.adapter.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.data.model.local.event.AddEventCardBean;
import com.norvefen.cgm.databinding.ItemDialogAddEventCareBinding;

import java.util.List;
import java.util.function.Consumer;

/**
 * Care-mode (large print) grid of event types that can be added. Tapping a card hands that card's bean to the click
 * consumer.
 */
public class AddEventCardCareAdapter extends RecyclerView.Adapter<AddEventCardCareAdapter.CardViewHolder> {

    public List<AddEventCardBean> cards;
    public Consumer<AddEventCardBean> clickListener;

    public AddEventCardCareAdapter(List<AddEventCardBean> card, Consumer<AddEventCardBean> clickListener) {
        this.cards = card;
        this.clickListener = clickListener;
    }


    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ItemDialogAddEventCareBinding binding = ItemDialogAddEventCareBinding.inflate(layoutInflater, parent, false);
        return new CardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        holder.textCard.setText(cards.get(position).typeName);
        holder.imageIcon.setImageResource(cards.get(position).icon);
        // The lambda captures the bind-time position and looks the bean up when tapped;
        // clickListener must be non-null or the tap throws.
        holder.itemView.setOnClickListener(v -> clickListener.accept(cards.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before its data exists.
        return null == cards ? 0 : cards.size();
    }


    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView textCard;
        public ImageView imageIcon;

        public CardViewHolder(@NonNull ItemDialogAddEventCareBinding binding) {
            super(binding.getRoot());
            imageIcon = binding.ivIcon;
            textCard = binding.textviewCard;
        }
    }


}
