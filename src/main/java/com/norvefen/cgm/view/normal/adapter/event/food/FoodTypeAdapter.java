/*
 * Shows food categories as a selectable list with one highlighted row. setData stores the list;
 * each bind sets the row's name, divider and selected or unselected colours, then attaches a
 * FoodTypeItemClickListener that carries the row's position and category. A click goes through
 * that listener, which writes selectedPosition, tells the OnItemClickListener and refreshes every
 * row so the highlight moves. Binds and clicks share the items and selectedPosition fields.
 */
package com.norvefen.cgm.view.normal.adapter.event.food;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodType;
import com.norvefen.cgm.databinding.ItemFoodTypeBinding;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;
import com.norvefen.cgm.view.normal.viewholder.FoodTypeViewHolder;

import java.util.List;

public class FoodTypeAdapter extends BaseListAdapter<FoodTypeViewHolder, FoodType> {

    public interface OnItemClickListener {
        void onItemClick(int position, FoodType type);
    }

    public Context context;
    public List<FoodType> items;
    /**
     * Index of the row drawn as selected. Java starts it at 0, so the first row is highlighted
     * until a click changes it.
     */
    public int     selectedPosition;

    /**
     * When false, every row hides its divider.
     */
    public boolean showDivider = true;

    public OnItemClickListener itemClickListener;

    public FoodTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Static setter used by FoodTypeItemClickListener. It returns the position it stored.
     */
    public static int setSelectedPosition(FoodTypeAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }

    public static OnItemClickListener getOnItemClickListener(FoodTypeAdapter adapter) {
        return adapter.itemClickListener;
    }

    @NonNull
    @Override
    public FoodTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToParent set to false because the list attaches each row
        // itself.
        return new FoodTypeViewHolder(ItemFoodTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FoodTypeViewHolder holder, int position) {
        FoodType type = items.get(position);
        // A null or empty name clears the text on this bind.
        if (!TextUtils.isEmpty(type.name)) {
            // Only one trailing 类 is dropped, so "Fruit类" shows as "Fruit". Other names show
            // unchanged.
            if (type.name.endsWith("类")) {
                holder.textviewName.setText(type.name.substring(0, type.name.length() - 1));
            } else {
                holder.textviewName.setText(type.name);
            }
        } else {
            holder.textviewName.setText("");
        }
        // Only the row at position 1 gets a divider, and only while showDivider is true. Every
        // other row hides it, so a recycled view never keeps a stale divider.
        holder.viewDivider.setVisibility(showDivider && position == 1 ? View.VISIBLE : View.GONE);
        // Both branches set the background, the text colour and the marker, so a recycled holder
        // never keeps its previous row's look.
        if (position == selectedPosition) {
            selectItem(holder);
        } else {
            unselectItem(holder);
        }
        // Each bind makes a new listener that captures this bind's position and category.
        holder.itemView.setOnClickListener(new FoodTypeItemClickListener(this, position, type));
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void setData(List<FoodType> items) {
        // The adapter keeps the caller's list itself, not a copy, and then redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // This empties that same list, so the caller's list is emptied too. Before any setData it
        // does nothing.
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public final void selectItem(FoodTypeViewHolder holder) {
        holder.constraintlayoutTop.setBackgroundColor(context.getColor(R.color.white));
        holder.textviewName.setTextColor(context.getColor(R.color.green));
        holder.viewSelected.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses selectItem: the window background, dark text and a hidden selection marker.
     */
    public final void unselectItem(FoodTypeViewHolder holder) {
        holder.constraintlayoutTop.setBackgroundColor(context.getColor(R.color.window_background));
        holder.textviewName.setTextColor(context.getColor(R.color.dark_blue_text));
        holder.viewSelected.setVisibility(View.GONE);
    }
}
