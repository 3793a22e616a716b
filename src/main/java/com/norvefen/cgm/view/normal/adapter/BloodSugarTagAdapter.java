/*
 * Manages a two-column grid of toggleable tags. The outer class owns the tag list and a map of
 * checked flags keyed by position, and hands both to the inner TagAdapter, which reads and writes
 * the same map. A tap flips the flag for that position, redraws the row and forwards the change
 * through the inner listener to whatever OnTagSelectedListener the outer class holds.
 * getSelectedCodeList reads the shared map to collect the checked names in list order.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BloodSugarTagAdapter{
    public final TagAdapter tagAdapter;
    public final List<TagItem> tagItems;
    /**
     * Keyed by list position, not by tag; shared with TagAdapter, so changes made by taps are seen
     * here without copying.
     */
    public final Map<Integer, Boolean> checkedStates = new HashMap<>();
    public static class TagItem {
        public String name;
        public TagItem(String name) {
            this.name = name;
        }
    }
    public OnTagSelectedListener tagSelectedListener;
    public interface OnTagSelectedListener {
        void onTagSelected(TagItem item, boolean isSelected);
    }
    public static class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

        public final List<TagItem> items;
        /**
         * The same map instance as the outer class's checkedStates.
         */
        public final Map<Integer, Boolean> checkedStates;
        public final OnTagSelectedListener listener;

        public final Context context;

        public TagAdapter(Context context, List<TagItem> items, Map<Integer, Boolean> checkedStates, OnTagSelectedListener listener) {
            this.context = context;
            this.items = items;
            this.checkedStates = checkedStates;
            this.listener = listener;
        }

        public static class TagViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public ImageView checkIcon;

            public TagViewHolder(@NonNull View v) {
                super(v);
                textView = v.findViewById(com.norvefen.cgm.R.id.tv_tag);
                checkIcon = v.findViewById(com.norvefen.cgm.R.id.iv_check);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull TagAdapter.TagViewHolder holder, @SuppressLint("RecyclerView") int position) {
            TagItem item = items.get(position);
            holder.textView.setText(item.name);

            // A position missing from the map counts as unchecked.
            if (checkedStates.getOrDefault(position, false)) {
                holder.textView.setBackgroundResource(com.norvefen.cgm.R.drawable.bg_tag_selected);
                holder.textView.setTextColor(context.getResources().getColor(com.norvefen.cgm.R.color.color_7BCB0C));
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setBackgroundResource(com.norvefen.cgm.R.drawable.bg_tag_unselected);
                holder.textView.setTextColor(context.getResources().getColor(com.norvefen.cgm.R.color.dark_blue_text));
                holder.checkIcon.setVisibility(View.GONE);
            }

            // The click toggles the flag stored under the position this holder was bound with. It
            // then rebinds that row so its background, text color and check icon follow the new
            // state.
            holder.itemView.setOnClickListener(v -> {
                boolean newState = !checkedStates.getOrDefault(position, false);
                checkedStates.put(position, newState);
                notifyItemChanged(position);

                // Called after the map is updated, so a listener that calls getSelectedCodeList
                // already sees the new selection.
                listener.onTagSelected(item, newState);
            });
        }

        @NonNull
        @Override
        public TagAdapter.TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(com.norvefen.cgm.R.layout.item_blood_sugar_tag, parent, false);
            return new TagAdapter.TagViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
    public BloodSugarTagAdapter(Context context, List<TagItem> tagItems) {
        this.tagItems = tagItems;

        // 初始化状态，默认全部未选中
        for (int i = 0; i < tagItems.size(); i++) {
            checkedStates.put(i, false);
        }

        // The inner listener reads tagSelectedListener at tap time, so a listener set after
        // construction through setOnTagSelectedListener still receives events. With none set, taps
        // only change the map.
        this.tagAdapter = new TagAdapter(context, tagItems, checkedStates, (tagItem, isSelected) -> {
            // 当有标签被选中或取消时调用外部实现的接口方法
            if (this.tagSelectedListener != null) {
                this.tagSelectedListener.onTagSelected(tagItem, isSelected);
            }
        });
    }

    public void setSelectedCodes(List<String> codes) {}

    /**
     * Installs a two-column GridLayoutManager and the tag adapter on the given RecyclerView.
     */
    public void addTagsToFlexbox(RecyclerView recyclerView) {
        GridLayoutManager manager = new GridLayoutManager(recyclerView.getContext(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(tagAdapter);
    }

    /**
     * 获取已选中的码值列表
     */
    public List<String> getSelectedCodeList() {
        List<String> selectedCodeList = new ArrayList<>();
        // With tags A, B and C and only positions 0 and 2 checked, the result is [A, C].
        for (int i = 0; i < tagItems.size(); i++) {
            if (checkedStates.getOrDefault(i, false)) {
                selectedCodeList.add(tagItems.get(i).name);
            }
        }
        return selectedCodeList;
    }

    public void setOnTagSelectedListener(OnTagSelectedListener listener) {
        this.tagSelectedListener = listener;
    }
}
