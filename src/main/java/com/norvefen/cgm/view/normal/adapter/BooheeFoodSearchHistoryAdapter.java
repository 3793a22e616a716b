/*
 * Shows search history strings in two modes. In normal mode, tapping a row reports it through
 * onFoodSelected. In delete mode, each row shows a close icon that reports onDeleteItem, and
 * tapping the row itself does nothing. setDeleteMode rebinds every row so a mode switch takes
 * effect at once. setDataList stores the caller's list without copying it, and null shows as an
 * empty list.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

import java.util.ArrayList;
import java.util.List;

public class BooheeFoodSearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public OnItemClickListener itemClickListener;
    public List<String> history = new ArrayList<>();
    // 是否删除模式
    public boolean deleteMode = false;

    public BooheeFoodSearchHistoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return history == null ? 0 : history.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String item = history.get(position);
        RecyclerViewFoodHolder recyclerViewFoodHolder = (RecyclerViewFoodHolder) holder;
        recyclerViewFoodHolder.textViewFoodName.setText(item);
        // Each bind sets the row's listener and icon visibility for the current mode, so a
        // recycled row cannot keep the behaviour of the other mode.
        if (deleteMode) {
            recyclerViewFoodHolder.ivClose.setVisibility(View.VISIBLE);
            // 如果是删除模式时，禁用item 点击事件
            recyclerViewFoodHolder.itemView.setOnClickListener(null);
            recyclerViewFoodHolder.ivClose.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onDeleteItem(item);
                }
            });
        } else {
            // The close icon keeps the listener from an earlier delete-mode bind, but it is GONE
            // and so cannot be tapped.
            recyclerViewFoodHolder.ivClose.setVisibility(View.GONE);

            recyclerViewFoodHolder.itemView.setOnClickListener((v) -> {
                if (itemClickListener != null) {
                    itemClickListener.onFoodSelected(item);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search_history, parent, false);
        return new RecyclerViewFoodHolder(view);
    }

    /**
     * A null list is allowed; getItemCount then returns 0 and no row is bound.
     */
    public void setDataList(List<String> history) {
        this.history = history;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onFoodSelected(String history);

        void onDeleteItem(String history);
    }

    public static class RecyclerViewFoodHolder extends RecyclerView.ViewHolder {


        public final TextView textViewFoodName;

        public final ImageView ivClose;

        public final View itemView;


        public RecyclerViewFoodHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            textViewFoodName = itemView.findViewById(R.id.textview_food_name);
            ivClose = itemView.findViewById(R.id.iv_close);
        }

    }
}
