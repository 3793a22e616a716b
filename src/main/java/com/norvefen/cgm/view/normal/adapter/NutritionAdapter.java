/*
 * Renders a flat list of NutritionItem as three kinds of rows, chosen by each item's type: a
 * header, a content row with name, value and unit, and an expand/collapse button. The adapter does
 * not expand anything itself. A button tap only forwards its position to OnExpandClickListener,
 * and the rows and each item's expanded flag come from whatever list the caller supplies through
 * setData. The adapter-level expanded field is only stored and returned for the caller; binding
 * never reads it.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.NutritionItem;

import java.util.List;

public class NutritionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<NutritionItem> items;
    /**
     * Kept for the caller through setExpanded and isExpanded. Row labels use each item's own
     * isExpanded instead.
     */
    public boolean expanded = false;
    public OnExpandClickListener expandClickListener;

    public NutritionAdapter(List<NutritionItem> items) {
        this.items = items;
    }

    public void setOnExpandClickListener(OnExpandClickListener listener) {
        this.expandClickListener = listener;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public List<NutritionItem> getData() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the item's own type as the view type keeps a separate holder pool per row kind, so
        // onBindViewHolder always gets a holder of the matching class.
        return items.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type that is neither header nor button falls through to the content layout.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // 0: header, 2: expand button, anything else: content row
        if (viewType == NutritionItem.TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_nutrition_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == NutritionItem.TYPE_EXPAND_BUTTON) {
            View view = inflater.inflate(R.layout.item_expand_button, parent, false);
            return new ExpandViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_nutrition_content, parent, false);
            return new ContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NutritionItem item = items.get(position);
        // The holder's class mirrors the view type picked in onCreateViewHolder, so each branch
        // reads the item fields that its row needs.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.titleView.setText(item.getName());
            // When the unit is shown, the title and unit both use color_666666. Otherwise the unit
            // is hidden and the title is drawn in color_999999, while the unit keeps its previous
            // colour.
            if (item.isShowTitleUnit()) {
                headerHolder.unitView.setVisibility(View.VISIBLE);
                headerHolder.titleView.setTextColor(holder.itemView.getResources().getColor(R.color.color_666666));
                ((HeaderViewHolder) holder).unitView.setTextColor(holder.itemView.getResources().getColor(R.color.color_666666));
            } else {
                headerHolder.unitView.setVisibility(View.GONE);
                headerHolder.titleView.setTextColor(holder.itemView.getResources().getColor(R.color.color_999999));
            }
        } else if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            contentHolder.nameView.setText(item.getName());
            contentHolder.valueView.setText(item.getValue());
            contentHolder.unitView.setText(item.getUnit());
        } else if (holder instanceof ExpandViewHolder) {
            ExpandViewHolder expandHolder = (ExpandViewHolder) holder;
            // The label follows the item's own flag: "收起" when expanded, "展开" otherwise.
            if (item.isExpanded()) {
                expandHolder.expandView.setText("收起");
            } else {
                expandHolder.expandView.setText("展开");
            }
            // The lambda captures this bind's position, which is the index into items at bind
            // time. setData's full refresh rebinds every row, so the positions are renewed.
            expandHolder.itemView.setOnClickListener(v -> {
                if (expandClickListener != null) {
                    expandClickListener.onExpandClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list and rebinds every row, which is how a caller shows an expanded or
     * collapsed list.
     */
    public void setData(List<NutritionItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnExpandClickListener {
        void onExpandClick(int position);
    }

    /**
     * Looks up the header's title and unit views once, when the holder is created.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView unitView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textview_title);
            unitView = itemView.findViewById(R.id.textview_unit);
        }
    }

    /**
     * Caches the name, value and unit views of one content row.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView valueView;
        public TextView unitView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.textview_name);
            valueView = itemView.findViewById(R.id.textview_value);
            unitView = itemView.findViewById(R.id.textview_unit);
        }
    }

    /**
     * Caches the label view of the expand/collapse row.
     */
    public static class ExpandViewHolder extends RecyclerView.ViewHolder {
        public TextView expandView;

        public ExpandViewHolder(View itemView) {
            super(itemView);
            expandView = itemView.findViewById(R.id.textview_expand);
        }
    }
}
