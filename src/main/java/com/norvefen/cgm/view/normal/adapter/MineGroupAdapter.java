/*
 * Shows the "mine" screen as sections. Each MineGroup becomes an optional title plus a nested grid
 * driven by MineAdapter. The care flag selects the larger group layouts, switches the grids from 4
 * to 3 columns, and is passed into each nested adapter. A recycled holder keeps its nested
 * MineAdapter and only receives new data, so the nested adapters, and any popups they cache,
 * persist across rebinds.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.cgm.data.model.local.mine.MineGroup;
import com.norvefen.cgm.databinding.ItemMineGroupBinding;
import com.norvefen.cgm.databinding.ItemMineGroupCareBinding;
import com.norvefen.cgm.view.normal.viewholder.MineGroupViewHolder;

import java.util.List;

public class MineGroupAdapter extends BaseListAdapter<MineGroupViewHolder, MineGroup> {

    public List<MineGroup> groups;
    public Context context;
    public boolean care;

    public MineGroupAdapter(Context context, List<MineGroup> groups) {
        this(context, groups, false);
    }

    /**
     * Chains through the context-only constructor, then stores the groups and care flag.
     */
    public MineGroupAdapter(Context context, List<MineGroup> groups, boolean care) {
        this(context);
        this.groups = groups;
        this.care = care;
    }

    /**
     * With only a context, groups stays null and the count is 0 until setData is called.
     */
    public MineGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setData(List<MineGroup> data) {
        groups = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (groups != null) {
            groups.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public MineGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The care flag is read only at creation, so changing it later affects only holders
        // created after that.
        if (care) {
            ItemMineGroupCareBinding binding = ItemMineGroupCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            view = binding.getRoot();
        } else {
        ItemMineGroupBinding binding = ItemMineGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
         view = binding.getRoot();
        }
        return new MineGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineGroupViewHolder holder, int position) {
        MineGroup group = groups.get(position);
        // A null or empty title hides the title view; otherwise it is shown and filled.
        if (TextUtils.isEmpty(group.getTitle())) {
            holder.textviewTitle.setVisibility(View.GONE);
        } else {
            holder.textviewTitle.setVisibility(View.VISIBLE);
            holder.textviewTitle.setText(group.getTitle());
        }
        if (group.getData() != null && group.getData().size() > 0) {
            holder.recyclerview.setVisibility(View.VISIBLE);
            // A new layout manager is set on every bind. For 7 entries, care mode makes 3 rows
            // (3+3+1) and normal mode makes 2 rows (4+3).
            holder.recyclerview.setLayoutManager(new GridLayoutManager(context, care ? 3 : 4, LinearLayoutManager.VERTICAL, false));
            // The first bind creates the nested adapter. Later binds of a recycled holder reuse it
            // and swap in this group's data.
            if (holder.recyclerview.getAdapter() == null) {
                holder.recyclerview.setAdapter(new MineAdapter(context, group.getData(), care));
            } else {
                MineAdapter mineAdapter = (MineAdapter)holder.recyclerview.getAdapter();
                // MineAdapter reads care only when creating holders, so this update applies to
                // grid cells created after it.
                mineAdapter.setIsCare(care);
                mineAdapter.setData(group.getData());
            }
        } else {
            // An empty or null entry list hides the grid, but the nested adapter keeps whatever
            // data it held before.
            holder.recyclerview.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return (groups == null) ? 0 : groups.size();
    }
}
