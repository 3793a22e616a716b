/*
 * Binds FoodInfo entries into hamper rows with a thumbnail, name, count and calorie text. A row
 * tap asks the listener to fix or edit the item, depending on whether it is usable as is. A delete
 * tap goes through a handler that passes via SystemClickAspect. The list passed to setData is kept
 * by reference and drives the item count.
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
import com.norvefen.cgm.databinding.ItemFoodHamperBinding;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;
import com.norvefen.cgm.view.normal.viewholder.FoodHamperViewHolder;

import java.util.List;

public class FoodHamperAdapter extends BaseListAdapter<FoodHamperViewHolder, FoodInfo> {

    public Context context;
    public OnItemClickListener onItemClickListener;

    public FoodHamperAdapter(Context context) {
        this.context = context;
    }

    public static OnItemClickListener listenerOf(FoodHamperAdapter adapter) {
        return adapter.onItemClickListener;
    }

    public interface OnItemClickListener {
        void onFix(FoodInfo info);
        void onDelete(FoodInfo info);
        void onEdit(FoodInfo info);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public FoodHamperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FoodHamperViewHolder(ItemFoodHamperBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(FoodHamperViewHolder holder, int position) {
        FoodInfo info = foods.get(position);
        Glide.with(context).clear(holder.imageView);
        holder.imageView.setImageResource(R.drawable.ic_food_place_holder);
        // The listener is checked when the tap happens, so a row bound before
        // setOnItemClickListener still reports taps.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener == null) {
                return;
            }
            // Missing units always need fixing; otherwise only "customize" items are checked, so
            // type "customize" with name "Soup" and empty amount calls onFix, while any other type
            // with units calls onEdit even with empty fields.
            boolean needFixNumber = info.units == null ? true :
                    // a customized food needs its name, amount and amount unit
                    TextUtils.equals(info.type, "customize")
                        && (TextUtils.isEmpty(info.name)
                        || TextUtils.isEmpty(info.units.amount)
                        || TextUtils.isEmpty(info.units.amount_unit));
            if (needFixNumber) {
                onItemClickListener.onFix(info);
            } else {
                onItemClickListener.onEdit(info);
            }
        });
        //请求网络图片，填充到ImageView上
        if (!TextUtils.isEmpty(info.thumb_image_url)) {
            RequestBuilder<Drawable> apply = Glide.with(context).load(info.thumb_image_url).placeholder(R.drawable.ic_food_place_holder);
            apply.into(holder.imageView);
        }

        holder.textviewName.setText(info.name);

        if (info.units != null) {
            // The details area hides only when all five unit fields are empty; any one of them,
            // such as just calory "80", keeps it visible.
            holder.constraintLayout.setVisibility(
                    TextUtils.isEmpty(info.units.calory)
                    && TextUtils.isEmpty(info.units.weight)
                    && TextUtils.isEmpty(info.units.unit)
                    && TextUtils.isEmpty(info.units.amount)
                    && TextUtils.isEmpty(info.units.amount_unit) ?
                    View.GONE : View.VISIBLE
            );

            // Amount and its unit win over weight and its unit; with neither complete pair the
            // count is hidden.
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

            // Calorie text is set whenever units exist; an empty calory shows "0" followed by the
            // kcal string.
            holder.textviewKcal.setText((TextUtils.isEmpty(info.units.calory) ?
                    "0" : info.units.calory) + context.getString(R.string.kcal_2));
        } else {
            // With no units the whole details area is hidden, so the count and calorie views
            // inside it are left as they were.
            holder.constraintLayout.setVisibility(View.GONE);
        }

        // A new handler per bind ties the delete tap to the FoodInfo now in this recycled holder.
        holder.constraintLayoutDelete.setOnClickListener(new FoodHamperAdapter$HamperDeleteHandler(this, info));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setData.
        return foods == null ? 0 : foods.size();
    }

    public List<FoodInfo> getData() {
        return foods;
    }

    @Override
    public void setData(List<FoodInfo> list) {
        // Stores the caller's list, not a copy, and redraws all rows.
        foods = list;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // Clears the shared list in place; with no list set nothing happens.
        if (foods != null) {
            foods.clear();
            notifyDataSetChanged();
        }
    }

    public List<FoodInfo> foods;
}
