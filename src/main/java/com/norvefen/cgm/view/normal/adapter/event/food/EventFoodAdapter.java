/*
 * Binds a list of FoodInfo into event food rows that show a thumbnail, the name, a count and, for
 * complete entries, calories and carbohydrate. A row is complete when it has a name and either an
 * amount with its unit or a weight with its unit; incomplete rows show a fix prompt instead of
 * nutrition figures. Taps are reported to one OnItemClickListener. Row and delete taps go through
 * handler objects that pass via SystemClickAspect, while the fix prompt calls the listener
 * directly. The list is held by reference from setData.
 */
package com.norvefen.cgm.view.normal.adapter.event.food;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.databinding.ItemEventFoodBinding;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;
import com.norvefen.cgm.view.normal.viewholder.EventFoodViewHolder;

import java.util.List;

public class EventFoodAdapter extends BaseListAdapter<EventFoodViewHolder, FoodInfo> {
    public Context context;
    /**
     * Null until setOnItemClickListener is called; every click path checks it before use.
     */
    public OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onFixInfo(FoodInfo info);
        void onDelete(FoodInfo info);
        void onConfirmNumber(FoodInfo info);
    }

    public EventFoodAdapter(Context context) {
        this.context = context;
    }

    /**
     * Static accessor used by the click handler classes to reach the listener at click time.
     */
    public static OnItemClickListener listenerOf(EventFoodAdapter adapter) {
        return adapter.onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public EventFoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventFoodViewHolder(ItemEventFoodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(EventFoodViewHolder holder, int position) {
        // Any pending load is cleared and the placeholder set first so a recycled holder never keeps
        // another row's image when this row has no thumbnail URL.
        FoodInfo info = foods.get(position);
        Glide.with(context).clear(holder.imageView);
        holder.imageView.setImageResource(R.drawable.ic_food_place_holder);
        //请求网络图片，填充到ImageView上
        if (!TextUtils.isEmpty(info.thumb_image_url)) {
            // Only rows with a thumbnail URL start a network load; the placeholder also covers the
            // time until it arrives.
            RequestBuilder<Drawable> apply = Glide.with(context).load(info.thumb_image_url).placeholder(R.drawable.ic_food_place_holder);
            apply.into(holder.imageView);
        }

        holder.textviewName.setText(info.name);

        boolean foodInfoComplete = isFoodInfoComplete(info);

        if (info.units != null) {
            holder.constraintLayout.setVisibility(View.VISIBLE);

            // Amount wins over weight: amount "2" and amount_unit "cups" show "2cups" with no
            // space, even if weight and unit are also set.
            if (!TextUtils.isEmpty(info.units.amount)
                    && !TextUtils.isEmpty(info.units.amount_unit)) {
                holder.textviewCount.setVisibility(View.VISIBLE);
                holder.textviewCount.setText(
                        info.units.amount + info.units.amount_unit);
            } else if (!TextUtils.isEmpty(info.units.weight)
                    && !TextUtils.isEmpty(info.units.unit)) {
                holder.textviewCount.setVisibility(View.VISIBLE);
                holder.textviewCount.setText(
                        info.units.weight + info.units.unit);
            } else {
                holder.textviewCount.setVisibility(View.GONE);
            }

            if (foodInfoComplete) {
                holder.textviewKcal.setVisibility(View.VISIBLE);
                // An empty calory shows "0" followed by the kcal string, so complete rows always
                // show a calorie figure.
                holder.textviewKcal.setText((TextUtils.isEmpty(info.units.calory) ?
                        "0" : info.units.calory) + context.getString(R.string.kcal_2));
                holder.textviewFix.setVisibility(View.GONE);

                // Carbohydrate is shown only when it parses above zero: "12.5" shows "12.5" plus
                // the gram text, while "", "abc", "0" or "-3" hide it.
                float cholsterol = parseFloatOrZero(info.carbohydrate);
                if (cholsterol > 0) {
                    holder.textviewCarbohydrate.setVisibility(View.VISIBLE);
                    holder.textviewCarbohydrate.setText(info.carbohydrate + context.getString(R.string.gram_carbohydrate));
                } else {
                    holder.textviewCarbohydrate.setVisibility(View.GONE);
                }
            } else {
                holder.textviewKcal.setVisibility(View.GONE);
                holder.textviewCarbohydrate.setVisibility(View.GONE);
                holder.textviewFix.setVisibility(View.VISIBLE);
            }
        } else {
            // A row without units still shows its details area, but only the fix prompt inside it.
            holder.constraintLayout.setVisibility(View.VISIBLE);
            holder.textviewCount.setVisibility(View.GONE);
            holder.textviewKcal.setVisibility(View.GONE);
            holder.textviewCarbohydrate.setVisibility(View.GONE);
            holder.textviewFix.setVisibility(View.VISIBLE);
        }
        // Fresh handlers are made on every bind so each one carries the FoodInfo of the position
        // now bound to this recycled holder.
        holder.itemView.setOnClickListener(new EventFoodAdapter$ItemClickHandler(this, info));

        // Unlike the row and delete taps, the fix prompt calls the listener directly, without
        // going through SystemClickAspect.
        holder.textviewFix.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onFixInfo(info);
            }
        });
        holder.constraintLayoutDelete.setOnClickListener(new EventFoodAdapter$DeleteClickHandler(this, info));
    }

    /**
     * Turns null, empty or unparsable text into 0 instead of throwing.
     */
    public final float parseFloatOrZero(String strValue) {
        if (TextUtils.isEmpty(strValue)) {
            return 0f;
        }

        try {
            return Float.parseFloat(strValue);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Needs a non-null info; a name alone, or units with only one half of a pair, is not enough:
     * amount "1" with empty amount_unit and empty weight returns false.
     */
    public static boolean isFoodInfoComplete(FoodInfo info) {
        if (TextUtils.isEmpty(info.name)) {
            return false;
        }
        if (info.units == null) {
            return false;
        }
        boolean isValidAmount = !TextUtils.isEmpty(info.units.amount)
                && !TextUtils.isEmpty(info.units.amount_unit);
        boolean isValidWeight = !TextUtils.isEmpty(info.units.weight)
                && !TextUtils.isEmpty(info.units.unit);
        return isValidAmount || isValidWeight;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called before setData.
        return foods == null ? 0 : foods.size();
    }

    /**
     * Returns the adapter's own list, so changes to it show only after a notify call.
     */
    public List<FoodInfo> getData() {
        return foods;
    }

    @Override
    public void setData(List<FoodInfo> list) {
        // Keeps the caller's list itself, not a copy, and redraws every row.
        foods = list;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (foods != null) {
            // Empties the list in place, which is the same object the caller passed to setData;
            // with no list set it does nothing.
            foods.clear();
            notifyDataSetChanged();
        }
    }

    public List<FoodInfo> foods;
}
