/*
 * Backs a list of text labels shown as checkboxes. It tracks which labels are checked in a shared
 * selected list and which row, if any, shows its close icon. The selected list is the one passed
 * to the constructor and is changed in place: setData prunes it, and addToSelected and
 * setUnselected edit it, with single-select mode keeping at most one entry. A checkbox tap goes
 * through SelectClickListener back into addToSelected or setUnselected, a long press sets
 * closePosition, and the close icon reports the row's text to EventOperateCallback.delete. Most
 * mutators end in notifyDataSetChanged, so every row rebinds.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemEventSelectBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.normal.event.EventSelectViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EventSelectAdapter extends RecyclerView.Adapter<EventSelectViewHolder> {
    /**
     * Null until setData is called; getItemCount treats null as zero rows.
     */
    public List<String> data;
    public List<String> selected;
    /**
     * When true, addToSelected clears the list before adding and setUnselected clears it whatever
     * text it gets, so at most one entry stays selected.
     */
    public boolean singleSelect;
    // 关闭或者删除按钮的位置。
    public int closePosition = -1;
    public EventOperateCallback callback;

    public EventSelectAdapter(List<String> checked, boolean singleSelect) {
        this.singleSelect = singleSelect;
        // Stored by reference, so selection changes here show in the caller's list; with a null
        // list every selection method does nothing.
        selected = checked;
        closePosition = -1;
    }

    public static void selectItem(EventSelectAdapter adapter, String content) {
        adapter.addToSelected(content);
    }

    public static EventOperateCallback getCallback(EventSelectAdapter adapter) {
        return adapter.callback;
    }

    /**
     * Sets closePosition without rebinding and returns the value it set.
     */
    public static int setClosePosition(EventSelectAdapter adapter, int position) {
        adapter.closePosition = position;
        return position;
    }

    @NonNull
    @Override
    public EventSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEventSelectBinding viewBinding = ItemEventSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EventSelectViewHolder(viewBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(EventSelectViewHolder holder, @SuppressLint("RecyclerView") int position) {
        String item = data.get(position);
        if (TextUtils.isEmpty(item))
            return;

        holder.checkbox.setText(item);
        holder.checkbox.setOnClickListener(new SelectClickListener(this, holder, item));
        holder.checkbox.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Marks the pressed row and rebinds all rows so the close icon shows only there;
                // the position is the one captured at bind time.
                closePosition = position;
                notifyDataSetChanged();
                return true;
            }
        });

        holder.ivClose.setOnClickListener(v -> {
            // Reports the label read from the checkbox; the adapter does not remove the row itself
            // here.
            Logger.i("EventSelectAdapter", "delete item = " + holder.checkbox.getText().toString());
            if (callback != null)
                callback.delete(holder.checkbox.getText().toString());
        });
        // The check state is rebuilt from selected on every bind, so it survives rebinding.
        holder.checkbox.setChecked(isSelected(item));
        if (closePosition != -1)
            holder.ivClose.setVisibility(position == closePosition ? View.VISIBLE : View.GONE);
        else
            holder.ivClose.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        super.getItemViewType(position);
        return position;
    }

    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public void setData(List<String> data) {
        // Drops selections missing from the new data, only when both lists are non-empty; e.g.
        // selected [A, C] with data [A, B] leaves [A].
        if (null != data && data.size() > 0 && null != selected && selected.size() > 0) {
            List<String> copy = new ArrayList<>(selected);
            for (String str : copy) {
                if (!data.contains(str)) {
                    selected.remove(str);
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

    public final boolean isSelected(String item) {
        return null == selected ? false : selected.contains(item);
    }

    public void setUnselected(String content) {
        if (selected == null) {
            return;
        }
        // The loop stops right after the removal, because continuing to iterate a list it has just
        // changed would make the iterator fail.
        if (!singleSelect) {
            for (String s : selected) {
                if (TextUtils.equals(s, content)) {
                    selected.remove(s);
                    break;
                }
            }
        } else {
            selected.clear();
        }
        notifyDataSetChanged();
    }

    public List<String> getSelected() {
        return selected;
    }

    public void addSelected(String content) {
        if (TextUtils.isEmpty(content))
            return;
        addToSelected(content);
        notifyDataSetChanged();
    }

    public void addItemAndSelect(String content) {
        if (TextUtils.isEmpty(content))
            return;
        // Inserts at the top, so data must already hold a mutable list from setData.
        data.add(0, content);
        // Positions shift after an insertion, so the close button is hidden again.
        closePosition = -1;
        addToSelected(content);
        notifyDataSetChanged();
    }

    /**
     * Returns -1 when there is no data or the text is already listed, -2 once 200 items exist,
     * else 0.
     */
    public int canAddItem(String content) {
        if (data == null || data.contains(content))
            return -1;
        if (data.size() >= 200)
            return -2;
        return 0;
    }

    public void clearAllSelected() {
        if (selected != null) {
            closePosition = -1;
            selected.clear();
        }
        notifyDataSetChanged();
    }

    public void removeItem(String content) {
        // Removes only the first match and stops at once, because iterating on after the removal
        // would make the iterator fail.
        for (String item : data) {
            if (TextUtils.equals(item, content)) {
                data.remove(item);
                break;
            }
        }
        closePosition = -1;
        notifyDataSetChanged();
    }

    public final void addToSelected(String content) {
        if (selected == null) {
            return;
        }
        // In single-select mode, selected [A] plus B gives [B]; in multi-select it gives [A, B].
        if (singleSelect) {
            selected.clear();
        }
        boolean exist = false;
        for (String st : selected) {
            if (TextUtils.equals(st, content)) {
                exist = true;
                break;
            }
        }
        // A duplicate is not added twice; TextUtils.equals also matches null against null.
        if (!exist) {
            selected.add(content);
        }
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return data;
    }

    public void setEventOperateCallback(EventOperateCallback callback) {
        this.callback = callback;
    }

    /**
     * delete receives the close-icon row's text; selected receives every tapped text, whether it
     * was just checked or unchecked.
     */
    public interface EventOperateCallback {
        void delete(String content);
        void selected(String content);
    }
}
