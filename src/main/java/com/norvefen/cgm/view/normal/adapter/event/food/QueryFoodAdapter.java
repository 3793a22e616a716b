/*
 * Lists food search results. Each row shows a name, a thumbnail and, when present, calories with
 * an amount and a unit. setData stores the list; each bind fills one row from its FoodInfo and
 * attaches a QueryFoodItemClickListener, which hands that FoodInfo to the registered
 * OnItemClickListener. No row is kept as selected, and the adapter's state changes only through
 * setData and clearData.
 */
package com.norvefen.cgm.view.normal.adapter.event.food;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.databinding.ItemQueryFoodBinding;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;
import com.norvefen.cgm.view.normal.viewholder.QueryFoodViewHolder;

import java.util.List;

public class QueryFoodAdapter extends BaseListAdapter<QueryFoodViewHolder, FoodInfo> {

    public interface OnItemClickListener {
        void onItemClick(FoodInfo info);

    }

    public Context context;
    public List<FoodInfo> items;

    public OnItemClickListener itemClickListener;

    public QueryFoodAdapter(Context context) {
        this.context = context;
    }

    public static OnItemClickListener getOnItemClickListener(QueryFoodAdapter adapter) {
        return adapter.itemClickListener;
    }

    @NonNull
    @Override
    public QueryFoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QueryFoodViewHolder(ItemQueryFoodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QueryFoodViewHolder holder, int position) {
        FoodInfo info = items.get(position);
        // This is set before the early return further down, so every row gets its click handler.
        holder.itemView.setOnClickListener(new QueryFoodItemClickListener(this, info));

        holder.textviewName.setText(info.name);
        // Cancels any load still pending on this recycled view, so an earlier row's thumbnail
        // cannot land here. Setting the placeholder covers rows that have no URL.
        Glide.with(context).clear(holder.imageview);
        holder.imageview.setImageResource(R.drawable.ic_food_place_holder);
        // A thumbnail that is still loading or fails to load shows the same placeholder.
        if (!TextUtils.isEmpty(info.thumb_image_url)) {
            Glide.with(context)
                    .load(info.thumb_image_url)
                    .placeholder(R.drawable.ic_food_place_holder)
                    .error(R.drawable.ic_food_place_holder)
                    .into(holder.imageview);
        }
        if (info.units != null) {
            // The nutrition area hides only when all five unit fields are null or empty.
            holder.constraintLayout.setVisibility(TextUtils.isEmpty(info.units.calory)
                    && TextUtils.isEmpty(info.units.weight)
                    && TextUtils.isEmpty(info.units.unit)
                    && TextUtils.isEmpty(info.units.amount)
                    && TextUtils.isEmpty(info.units.amount_unit)
                    ? View.GONE : View.VISIBLE);
            // Missing calories show as "0".
            holder.textviewKcal.setText(TextUtils.isEmpty(info.units.calory) ? "0" : info.units.calory);

            // The weight and unit pair wins over the amount pair. For example, weight "100" with
            // unit "g" shows "100 g" even when an amount is set, while weight "100" with an empty
            // unit falls through to the amount pair.
            if (!TextUtils.isEmpty(info.units.weight) && !TextUtils.isEmpty(info.units.unit)) {
                holder.textviewAmount.setText(info.units.weight);
                holder.textviewUnit.setText(info.units.unit);
                // Returning here stops the amount pair below from overwriting the weight.
                return;
            }
            // If neither pair is complete, the amount and unit text are cleared on this bind.
            if (!TextUtils.isEmpty(info.units.amount) && !TextUtils.isEmpty(info.units.amount_unit)) {
                holder.textviewAmount.setText(info.units.amount);
                holder.textviewUnit.setText(info.units.amount_unit);
            } else {
                holder.textviewAmount.setText("");
                holder.textviewUnit.setText("");
            }
        } else {
            // When units is null, the nutrition area is hidden and its texts are not reset.
            holder.constraintLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void setData(List<FoodInfo> items) {
        // The adapter keeps the caller's list, not a copy, and then redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (items != null) {
            // This empties the caller's own list. With no list set yet, it does nothing.
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
