/*
 * Shows food search results and, when showCustomItem is set, an extra last row that lets the user
 * add a custom food. View type 0 is a food row and view type 1 is the custom row, which sits at
 * position foods.size(). Results are appended with addDataList or replaced with setDataList. Taps
 * are reported to OnItemClickListener as onFoodSelected for a food row or onCustomFood for the
 * custom row.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodSearch;

import java.util.ArrayList;
import java.util.List;

public class BooheeFoodSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public OnItemClickListener itemClickListener;
    /**
     * Fixed by the constructor; it decides whether getItemCount adds one extra row after the
     * foods.
     */
    public boolean showCustomItem = false;
    public List<BooheeFoodSearch.FoodsDTO> foods = new ArrayList<>();

    public BooheeFoodSearchAdapter(Context context, boolean showCustomItem) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.showCustomItem = showCustomItem;
    }

    /**
     * The argument must not be null because its size is read. The items are added to whatever list
     * setDataList last stored, and the list is redrawn even when nothing was added.
     */
    public void addDataList(List<BooheeFoodSearch.FoodsDTO> foods) {
        if (foods.size() > 0) {
            this.foods.addAll(foods);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        if (showCustomItem) {
            // With 3 foods and showCustomItem set, the count is 4, and position 3 is the custom
            // row. An empty or null list gives 0, so the custom row only appears when there are
            // results.
            return foods == null || foods.size() <= 0 ? 0 : foods.size() + 1;
        } else {
            return foods == null || foods.size() <= 0 ? 0 : foods.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position foods.size() exists only when getItemCount added the extra row, so type 1 never
        // appears when showCustomItem is false.
        return foods != null && position == foods.size() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerViewFoodHolder) {
            RecyclerViewFoodHolder holder1 = (RecyclerViewFoodHolder) holder;
            BooheeFoodSearch.FoodsDTO item = foods.get(position);
            holder1.textViewFoodName.setText(item.name);
            holder1.kcal_value.setText(item.calory);
            holder1.amount.setText(item.weight);

            // The custom badge is shown only for items whose type is TYPE_CUSTOM; other rows hide
            // it with GONE, so a recycled row does not keep the badge.
            holder1.textviewCustom.setVisibility(item.type == BooheeFoodSearch.TYPE_CUSTOM ? View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(item.thumb_image_url)) {
                Glide.with(context).load(item.thumb_image_url).placeholder(R.drawable.ic_place_holder).into(holder1.imageViewFood);
            } else {
                // Cancels any pending Glide load on the recycled view, so an earlier item's
                // thumbnail does not appear on a row that has no URL.
                Glide.with(context).clear(holder1.imageViewFood);
            }

            holder.itemView.setOnClickListener((v) -> {
                if (itemClickListener != null) itemClickListener.onFoodSelected(item);
            });

            // Only the last food row, at index foods.size() - 1, shows the bottom view; for 3
            // foods that is position 2.
            holder1.vBottomView.setVisibility(position == foods.size() - 1 ? View.VISIBLE : View.GONE);

        } else {
            RecyclerViewCustomHolder holder2 = (RecyclerViewCustomHolder) holder;
            holder2.itemView.setOnClickListener((v) -> {
                if (itemClickListener != null) itemClickListener.onCustomFood();
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1, the custom row, comes from getItemViewType at position foods.size(); every other
        // position is a food row.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_search_food_custom_food, parent, false);
            return new RecyclerViewCustomHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_search_food_detail, parent, false);
            return new RecyclerViewFoodHolder(view);
        }
    }

    /**
     * Stores the caller's list itself, not a copy, so later addDataList calls add items to that
     * same list.
     */
    public void setDataList(List<BooheeFoodSearch.FoodsDTO> foods) {
        this.foods = foods;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onFoodSelected(BooheeFoodSearch.FoodsDTO food);

        void onCustomFood();
    }

    public static class RecyclerViewFoodHolder extends RecyclerView.ViewHolder {


        public final ImageView imageViewFood;

        public final TextView textViewFoodName;

        public final TextView kcal_value;

        public final TextView amount;

        public final View vBottomView;

        public TextView textviewCustom;

        public final View itemView;


        public RecyclerViewFoodHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            imageViewFood = itemView.findViewById(R.id.imageview_food);
            textViewFoodName = itemView.findViewById(R.id.textview_food_name);
            kcal_value = itemView.findViewById(R.id.textview_kcal_value);
            amount = itemView.findViewById(R.id.textview_amount);
            vBottomView = itemView.findViewById(R.id.vBottomView);
            textviewCustom = itemView.findViewById(R.id.textview_custom);
        }

    }

    public static class RecyclerViewCustomHolder extends RecyclerView.ViewHolder {

        public final TextView textViewCustom;

        public final View itemView;


        public RecyclerViewCustomHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            textViewCustom = itemView.findViewById(R.id.tv_custom);
        }

    }
}
