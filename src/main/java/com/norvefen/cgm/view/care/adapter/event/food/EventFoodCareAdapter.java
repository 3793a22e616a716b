/*
 * Binds a list of FoodInfo entries to food rows in a RecyclerView. Each row shows a thumbnail and
 * a name and, when units exist, an amount or weight, calories and carbohydrate. Binding attaches
 * an ItemClickListener to the whole row and a DeleteClickListener to its delete area. Both reach
 * back through getItemClickListener to the OnItemClickListener set on the adapter. The list is
 * kept by reference, so clearData empties the very list the caller passed to setData.
 */
package com.norvefen.cgm.view.care.adapter.event.food;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.databinding.ItemEventFoodCareBinding;
import com.norvefen.cgm.view.care.viewholder.EventFoodCareViewHolder;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;

import java.util.List;

public class EventFoodCareAdapter extends BaseListAdapter<EventFoodCareViewHolder, FoodInfo> {

    public Context context;
    /**
     * Null until setData is called. getItemCount treats null as zero rows, and onBindViewHolder
     * reads it only for positions below that count.
     */
    public List<FoodInfo> data;
    public OnItemClickListener itemClickListener;

    public EventFoodCareAdapter(Context context) {
        this.context = context;
    }

    /**
     * Static accessor the click listener classes in this package use to read the listener at click
     * time.
     */
    public static OnItemClickListener getItemClickListener(EventFoodCareAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public void clearData() {
        // With no list set there is nothing to clear or redraw. Otherwise the shared list itself
        // is emptied and the rows are refreshed.
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public List<FoodInfo> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void setData(List<FoodInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Turns carbohydrate text into a number for the positive check below. Empty or null text gives
     * 0, and unparsable text such as "abc" also gives 0. "12.5" gives 12.5 and "-3" gives -3, so
     * only the "12.5" case shows the carbohydrate label.
     */
    public final float parseFloatOrZero(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EventFoodCareViewHolder holder, int position) {
        FoodInfo info = data.get(position);
        // Rows are recycled, so any pending load is cleared and the placeholder set first. Without
        // it, an item with no thumbnail URL would keep or later get the previous item's picture.
        Glide.with(context).clear(holder.imageView);
        holder.imageView.setImageResource(R.drawable.ic_food_place_holder);
        if (!TextUtils.isEmpty(info.thumb_image_url)) {
            Glide.with(context).load(info.thumb_image_url).placeholder(R.drawable.ic_food_place_holder).into(holder.imageView);
        }
        holder.textviewName.setText(info.name);
        if (info.units != null) {
            holder.constraintLayout.setVisibility(View.VISIBLE);
            // An amount with its unit wins over a weight with its unit, and both parts of a pair
            // must be non-empty. They are joined with no space, so amount "2" and unit "bowl" show
            // "2bowl". An amount with no unit falls through to the weight pair.
            if (!TextUtils.isEmpty(info.units.amount)
                    && !TextUtils.isEmpty(info.units.amount_unit)) {
                holder.textviewCount.setVisibility(View.VISIBLE);
                holder.textviewCount.setText(info.units.amount + info.units.amount_unit);
            } else if (!TextUtils.isEmpty(info.units.weight) && !TextUtils.isEmpty(info.units.unit)) {
                holder.textviewCount.setVisibility(View.VISIBLE);
                holder.textviewCount.setText(info.units.weight + info.units.unit);
            } else {
                holder.textviewCount.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.units.calory)) {
                holder.textviewKcal.setVisibility(View.VISIBLE);
                // The calorie text is shown exactly as stored, followed by the kcal string
                // resource, without being parsed.
                holder.textviewKcal.setText(info.units.calory + context.getString(R.string.kcal_2));
            } else {
                holder.textviewKcal.setVisibility(View.GONE);
            }
            // Carbohydrate is read from info itself, not from info.units, and is shown only when
            // it parses above zero. Because this check sits inside the units branch, the label is
            // never updated when units is null; the whole block is hidden instead.
            if (parseFloatOrZero(info.carbohydrate) > 0) {
                holder.textviewCarbohydrate.setVisibility(View.VISIBLE);
                holder.textviewCarbohydrate.setText(info.carbohydrate + context.getString(R.string.gram_carbohydrate));
            } else {
                holder.textviewCarbohydrate.setVisibility(View.GONE);
            }
        } else {
            // Hides the whole details block, so the count, calorie and carbohydrate labels keep
            // whatever a previous bind left in them.
            holder.constraintLayout.setVisibility(View.GONE);
        }
        // Fresh listeners are made on each bind so each holds the FoodInfo of the row's current
        // position, not the item from a recycled row.
        holder.itemView.setOnClickListener(new ItemClickListener(this, info));
        holder.constraintLayoutDelete.setOnClickListener(new DeleteClickListener(this, info));
    }

    @NonNull
    @Override
    public EventFoodCareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemEventFoodCareBinding binding = ItemEventFoodCareBinding.inflate(inflater,
                parent, false);
        return new EventFoodCareViewHolder(binding);
    }

    public interface OnItemClickListener {

        void onConfirmNumber(FoodInfo info);

        void onDelete(FoodInfo info);

        void onFixInfo(FoodInfo info);
    }
}
