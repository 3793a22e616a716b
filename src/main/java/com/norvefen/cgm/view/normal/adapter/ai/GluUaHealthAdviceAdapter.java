/*
 * Shows a list of health-advice groups, each a type title above its own nested vertical list of
 * advice lines. setData swaps in the caller's list. onBindViewHolder then builds a fresh
 * GluUaHealthAdviceContentAdapter for each row from the item's content and sets it on the row's
 * inner RecyclerView, with a one-column grid and an 8 dp gap between inner entries.
 */
package com.norvefen.cgm.view.normal.adapter.ai;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.data.model.local.GluUaHealthAdviceItem;
import com.norvefen.cgm.databinding.ItemGluUaHealthAdviceBinding;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GluUaHealthAdviceAdapter extends BaseListAdapter<GluUaHealthAdviceAdapter.ViewHolder, GluUaHealthAdviceItem> {
    /**
     * Starts as an empty list so getItemCount returns 0 before setData. After setData it is the
     * caller's own list object, so clearData empties that list for its owner too.
     */
    public List<GluUaHealthAdviceItem> items = new ArrayList<>();

    @Override
    public void setData(List<GluUaHealthAdviceItem> data) {
        // A null list is ignored, so the rows already shown stay in place.
        if (null == data) return;
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A decoration is created on every bind but attached only when the inner list has none
        // yet, so each inner RecyclerView keeps the first one it received. The 8 dp gap is
        // converted to pixels using the row's context.
        RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
            public int offset = DensityUtil.dip2px(holder.itemView.getContext(), 8.0F);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // No spacing below the last entry
                outRect.bottom = (parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1)) ? 0 : offset;
            }
        };
        GluUaHealthAdviceItem item = items.get(position);
        GluUaHealthAdviceContentAdapter adapter = new GluUaHealthAdviceContentAdapter();
        adapter.setData(item.content);
        holder.textviewType.setText(item.typeName);
        // A GridLayoutManager with span count 1 lays the entries out one per line, like a vertical
        // list.
        holder.recyclerviewContent.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 1));
        // Without this check, rebinding a recycled row would stack another decoration and add the
        // 8 dp gap again each time.
        if (holder.recyclerviewContent.getItemDecorationCount() == 0) {
            holder.recyclerviewContent.addItemDecoration(mItemDecoration);
        }
        // The adapter is set after the layout manager and decoration, so the inner list is laid
        // out with both already in place.
        holder.recyclerviewContent.setAdapter(adapter);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ItemGluUaHealthAdviceBinding binding = ItemGluUaHealthAdviceBinding.inflate(layoutInflater, parent, false);
        return new ViewHolder(binding);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textviewType;
        public RecyclerView recyclerviewContent;

        public ViewHolder(@NonNull ItemGluUaHealthAdviceBinding binding) {
            super(binding.getRoot());
            textviewType = binding.textviewType;
            recyclerviewContent = binding.recyclerviewContent;
        }
    }
}
