/*
 * Adapter for a list of event names shown as checkboxes, with single- or multi-select held in a
 * list shared with the caller. Clicks reach addToSelected or setUnselected through
 * CheckboxClickListener. A long press reveals that row's close icon, and tapping it asks the
 * callback to delete the name. canAddItem, addItemAndSelect and removeItem read data without a
 * null check, so setData must come first. setData also drops selected names that are no longer in
 * the data.
 */
package com.norvefen.cgm.view.care.adapter.event;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemEventSelectCareBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.normal.adapter.event.EventSelectAdapter;
import com.norvefen.cgm.view.normal.event.EventSelectViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventSelectCareAdapter extends RecyclerView.Adapter<EventSelectViewHolder> {

    public boolean singleMode;
    /**
     * The caller's list itself, not a copy: every selection change made here is visible to the
     * caller, and getSelected returns this same list.
     */
    public List<String> selectedItems;
    public EventSelectAdapter.EventOperateCallback operateCallback;
    /**
     * Every close icon seen while binding, so hideCloseIcons can hide them all before one is
     * shown.
     */
    public List<ImageView> closeIcons = new ArrayList<>();
    public List<String> data;

    public EventSelectCareAdapter(List<String> selectedList, boolean isSingleSelect) {
        singleMode = isSingleSelect;
        this.selectedItems = selectedList;
    }

    public interface EventOperateCallback {
        // 删除某一项
        void delete(String name);

        // 选中某一项
        void selected(String name);
    }

    /**
     * Puts the name at the top and selects it; in single mode any earlier selection is dropped.
     */
    public void addItemAndSelect(String name) {
        data.add(0, name);
        addSelected(name);
    }

    public List<String> getData() {
        return data;
    }

    /**
     * Returns -1 if the name is already listed, -2 if it is new but the list already holds 200 or
     * more names, and 0 otherwise; for example, 200 names plus a new one gives -2.
     */
    public int canAddItem(String name) {
        if (!data.contains(name)) {
            if (data.size() >= 200) {
                return -2;
            }
        } else {
            return -1;
        }
        return 0;
    }

    public void addSelected(String name) {
        addToSelected(name);
        notifyDataSetChanged();
    }

    public void removeItem(String name) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(name)) {
                data.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public final boolean isSelected(String name) {
        if (selectedItems != null) {
            return selectedItems.contains(name);
        }
        return false;
    }

    public final void hideCloseIcons() {
        for (ImageView icon : closeIcons) {
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when there is no selection list. In single mode the list is cleared first, so
     * it ends up holding just this name; in multi mode the scan keeps a name from being added
     * twice.
     */
    public final void addToSelected(String name) {
        if (selectedItems != null) {
            if (singleMode) {
                selectedItems.clear();
            }
            boolean isAlreadyInList = false;
            for (String item : selectedItems) {
                if (item.equals(name)) {
                    isAlreadyInList = true;
                    break;
                }
            }
            if (!isAlreadyInList) {
                selectedItems.add(name);
            }
            notifyDataSetChanged();
        }
    }

    public void setUnselected(String name) {
        if (selectedItems != null) {
            if (!singleMode) {
                for (String item : selectedItems) {
                    if (item.equals(name)) {
                        // The break right after remove ends the for-each before it advances, which
                        // would otherwise fail on the changed list.
                        selectedItems.remove(item);
                        break;
                    }
                }
            } else {
                selectedItems.clear();
            }
            notifyDataSetChanged();
        }
    }

    public void clearAllSelected() {
        if (selectedItems != null) {
            hideCloseIcons();
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    // 清空数据
    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public void setEventOperateCallback(EventSelectAdapter.EventOperateCallback callback) {
        this.operateCallback = callback;
    }

    public List<String> getSelected() {
        return selectedItems;
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // 每个位置使用独立的 view type
        return position;
    }

    @NonNull
    @Override
    public EventSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ItemEventSelectCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
        return new EventSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventSelectViewHolder holder, int position) {
        String name = data.get(position);
        // A null or empty name leaves the holder unbound.
        if (!TextUtils.isEmpty(name)) {
            holder.checkbox.setText(name);
            holder.checkbox.setOnClickListener(new CheckboxClickListener(EventSelectCareAdapter.this, holder, name));
            closeIcons.add(holder.ivClose);
            holder.checkbox.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(@NonNull View v) {
                    // Hiding all icons first keeps at most one close icon visible.
                    hideCloseIcons();
                    holder.ivClose.setVisibility(View.VISIBLE);
                    return true;
                }
            });
            holder.ivClose.setOnClickListener(view -> {
                //点击关闭
                Logger.i("EventSelectAdapter", "delete item = " + holder.checkbox.getText().toString());
                if (this.operateCallback != null) {
                    // Only reports the name read from the checkbox; this adapter does not remove
                    // the row.
                    this.operateCallback.delete(holder.checkbox.getText().toString());
                }
            });
            holder.checkbox.setChecked(isSelected(name));
            // Runs on every bind, so any data refresh hides a close icon that a long press had
            // shown.
            hideCloseIcons();
        }
    }

    public void setData(List<String> data) {
        // Pruning is skipped when the new data is null or empty, so the old selection is kept in
        // that case. Example: selected [A, B] and data [B, C] leave selected [B].
        if (data != null && data.size() > 0 && selectedItems != null && selectedItems.size() > 0) {
            // Iterating a copy lets names be removed from selectedItems without disturbing the
            // loop.
            List<String> selectedClone = new ArrayList<>(this.selectedItems);
            for (String item : selectedClone) {
                if (!data.contains(item)) {
                    selectedItems.remove(item);
                }
            }
        }
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
