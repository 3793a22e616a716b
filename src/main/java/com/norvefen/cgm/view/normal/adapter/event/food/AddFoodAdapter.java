/*
 * Shows a list of foods in swipeable rows with a thumbnail, name, calories and amount, and keeps a
 * separate list of selected foods that the rows' checkboxes reflect. During binding each food is
 * judged incomplete when it has no units, or when it is a "customize" food missing a name, amount
 * or amount unit. Incomplete rows get a disabled checkbox and a visible fix marker. Checkbox
 * changes go through selectItem and deselectItem, which update selectedItems and report onAdd or
 * onCancel. Row taps, the delete button and the marker report to the single OnItemClickListener.
 * Selection matching uses canRegardedAsTheSame rather than equals.
 */
package com.norvefen.cgm.view.normal.adapter.event.food;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.databinding.ItemAddFoodBinding;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;
import com.norvefen.cgm.view.normal.viewholder.AddFoodViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddFoodAdapter extends BaseListAdapter<AddFoodViewHolder, FoodInfo> {
    /**
     * Used only to give Glide a context for loading and clearing thumbnails.
     */
    public Context context;
    /**
     * Rows to show; set by setData and read by reference, so null gives zero rows.
     */
    public List<FoodInfo> items;
    /**
     * Read only during binding to turn swiping to the delete button on or off; the setter does not
     * redraw rows.
     */
    public boolean allowDelete;
    /**
     * May be swapped for the caller's own list by initSelected, after which adds and removes
     * change that caller's list directly.
     */
    public List<FoodInfo> selectedItems = new ArrayList<>();
    /**
     * When false, checkboxes are hidden and isChecked reports false even for foods in
     * selectedItems.
     */
    public boolean allowSelect = true;
    public OnItemClickListener itemClickListener;

    public AddFoodAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public AddFoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAddFoodBinding binding = ItemAddFoodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AddFoodViewHolder(binding);
    }

    /**
     * Closes the row's swipe menu first, then reports the bound food for deletion.
     */
    private final class DeleteClickListener implements View.OnClickListener {
        private final FoodInfo info;
        private final AddFoodViewHolder holder;
        private final AddFoodAdapter adapter;

        DeleteClickListener(AddFoodAdapter adapter, AddFoodViewHolder holder, FoodInfo foodInfo) {
            this.adapter = adapter;
            this.holder = holder;
            this.info = foodInfo;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            holder.swipemenulayout.smoothCloseMenu();
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onDelete(info);
            }
        }
    }

    /**
     * Uses the incomplete flag worked out at bind time, so a row tap asks for a fix on incomplete
     * foods and an edit on complete ones.
     */
    private final class ItemClickListener implements View.OnClickListener {
        private final FoodInfo info;
        private final boolean incomplete;
        private final AddFoodAdapter adapter;

        ItemClickListener(AddFoodAdapter adapter, boolean incomplete, FoodInfo info) {
            this.adapter = adapter;
            this.incomplete = incomplete;
            this.info = info;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (adapter.itemClickListener != null) {
                if (incomplete) {
                    adapter.itemClickListener.onFix(info);
                } else {
                    adapter.itemClickListener.onEdit(info);
                }
            }
        }
    }

    /**
     * Reports only for incomplete foods; the marker it is attached to is hidden for complete foods
     * anyway.
     */
    final class FixClickListener implements View.OnClickListener {
        private final FoodInfo info;
        private final boolean incomplete;
        private final AddFoodAdapter adapter;

        FixClickListener(AddFoodAdapter adapter, boolean incomplete, FoodInfo info) {
            this.adapter = adapter;
            this.incomplete = incomplete;
            this.info = info;
        }

        @Override
        public void onClick(View view) {
            if (adapter.itemClickListener != null) {
                if (incomplete) {
                    adapter.itemClickListener.onFix(info);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AddFoodViewHolder holder, int position) {
        final FoodInfo food = items.get(position);
        // A custom food without name or amount must be completed before it can be selected
        final boolean incomplete = food.units == null || (TextUtils.equals(food.type, "customize")
                && (TextUtils.isEmpty(food.name) || TextUtils.isEmpty(food.units.amount) || TextUtils.isEmpty(food.units.amount_unit)));
        // A recycled holder may still show an open menu from its previous food, so a short close
        // duration and an immediate close reset it before the new food is drawn.
        holder.swipemenulayout.setScrollerDuration(20);
        holder.swipemenulayout.smoothCloseMenu();
        holder.swipemenulayout.setSwipeEnable(allowDelete);
        holder.imageviewDelete.setOnClickListener(new DeleteClickListener(this, holder, food));
        holder.itemView.setOnClickListener(new ItemClickListener(this, incomplete, food));
        holder.textviewName.setText(food.name);
        // Cancels any pending load for the previous food, so a slow image cannot land in this
        // reused view, then shows the placeholder until the new thumbnail arrives.
        Glide.with(context).clear(holder.imageview);
        holder.imageview.setImageResource(R.drawable.ic_food_place_holder);
        if (!TextUtils.isEmpty(food.thumb_image_url)) {
            Glide.with(context).load(food.thumb_image_url)
                    .placeholder(R.drawable.ic_food_place_holder)
                    .error(R.drawable.ic_food_place_holder)
                    .into(holder.imageview);
        }
        holder.checkbox.setVisibility(allowSelect ? View.VISIBLE : View.GONE);
        // The old listener is removed before restoring the checked state, so setChecked does not
        // call selectItem or deselectItem and send a false onAdd or onCancel.
        holder.checkbox.setEnabled(false);
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(isChecked(food));
        // Incomplete foods cannot be ticked by the user.
        holder.checkbox.setEnabled(!incomplete);
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectItem(food);
                } else {
                    deselectItem(food);
                }
            }
        });
        // The fix marker is shown only for incomplete foods.
        holder.viewCheck.setVisibility(incomplete ? View.VISIBLE : View.GONE);
        holder.viewCheck.setOnClickListener(new FixClickListener(this, incomplete, food));
        if (food.units != null) {
            final FoodInfo.units unit = food.units;
            // The info block is hidden only when all five unit fields are empty.
            final boolean empty = TextUtils.isEmpty(unit.calory) && TextUtils.isEmpty(unit.weight) && TextUtils.isEmpty(unit.unit)
                    && TextUtils.isEmpty(unit.amount) && TextUtils.isEmpty(unit.amount_unit);
            holder.constraintLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
            holder.textviewKcal.setText(TextUtils.isEmpty(unit.calory) ? "0" : unit.calory);
            // The amount pair wins over the weight pair: amount "2", amount_unit "bowl", weight
            // "300" and unit "g" show "2 bowl". If neither pair is complete, the texts are cleared
            // so a recycled row shows no stale values.
            if (!TextUtils.isEmpty(unit.amount) && !TextUtils.isEmpty(unit.amount_unit)) {
                holder.textviewAmount.setText(unit.amount);
                holder.textviewUnit.setText(unit.amount_unit);
            } else if (!TextUtils.isEmpty(unit.weight) && !TextUtils.isEmpty(unit.unit)) {
                holder.textviewAmount.setText(unit.weight);
                holder.textviewUnit.setText(unit.unit);
            } else {
                holder.textviewAmount.setText("");
                holder.textviewUnit.setText("");
            }
        } else {
            holder.constraintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the food up through getSelected, so a different instance that counts as the same food
     * is also checked.
     */
    public final boolean isChecked(FoodInfo foodInfo) {
        return allowSelect && getSelected(foodInfo) != null;
    }

    /**
     * Adds and reports onAdd only when no matching food is already selected, so repeated ticks do
     * not duplicate entries.
     */
    public final void selectItem(FoodInfo foodInfo) {
        FoodInfo seled = getSelected(foodInfo);
        if (seled == null) {
            selectedItems.add(foodInfo);
            if (itemClickListener != null) {
                itemClickListener.onAdd(foodInfo);
            }
        }
    }

    /**
     * Removes the stored match, which may be a different instance from the argument, while
     * onCancel receives the argument.
     */
    public final void deselectItem(FoodInfo foodInfo) {
        FoodInfo seled = getSelected(foodInfo);
        if (seled != null) {
            selectedItems.remove(seled);
            if (itemClickListener != null) {
                itemClickListener.onCancel(foodInfo);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Linear scan returning the first stored entry that counts as the same food, or null when
     * nothing is selected.
     */
    public FoodInfo getSelected(FoodInfo foodInfo) {
        if (selectedItems == null || selectedItems.isEmpty()) {
            return null;
        }
        for (FoodInfo item : selectedItems) {
            if (item.canRegardedAsTheSame(foodInfo)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Null or empty input gets a fresh list, so later additions never go into a caller's empty
     * list.
     */
    public void initSelected(List<FoodInfo> infos) {
        if (infos != null && !infos.isEmpty()) {
            selectedItems = infos;
        } else {
            selectedItems = new ArrayList<>();
        }
    }

    /**
     * Calls copy on the stored match with the given food and redraws; it does nothing when the
     * food is not selected.
     */
    public void updateSelected(FoodInfo foodInfo) {
        if (selectedItems == null || selectedItems.isEmpty()) {
            return;
        }
        FoodInfo selected = getSelected(foodInfo);
        if (selected != null) {
            selected.copy(foodInfo);
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing while the selection is empty, so it only adds to or merges into an existing
     * selection. Unlike selectItem, it sends no onAdd.
     */
    public void addSelected(FoodInfo foodInfo) {
        if (selectedItems == null || selectedItems.isEmpty()) {
            return;
        }
        FoodInfo selected = getSelected(foodInfo);
        if (selected == null) {
            selectedItems.add(foodInfo);
        } else {
            selected.copy(foodInfo);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the match and redraws without calling onCancel.
     */
    public void removeSelected(FoodInfo foodInfo) {
        if (selectedItems == null || selectedItems.isEmpty()) {
            return;
        }
        FoodInfo selected = getSelected(foodInfo);
        if (selected != null) {
            selectedItems.remove(selected);
            notifyDataSetChanged();
        }
    }

    @Override
    public void clearData() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void setAllowDelete(boolean allowDelete) {
        this.allowDelete = allowDelete;
    }

    public void setAllowSelect(boolean allowSelect) {
        this.allowSelect = allowSelect;
    }

    /**
     * Keeps the given list by reference rather than copying it.
     */
    @Override
    public void setData(List<FoodInfo> data) {
        items = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * onAdd and onCancel come from checkboxes, onDelete from the swipe delete button, onFix from
     * incomplete rows or their marker, and onEdit from taps on complete rows.
     */
    public interface OnItemClickListener {
        void onAdd(FoodInfo info);

        void onCancel(FoodInfo info);

        void onDelete(FoodInfo info);

        void onFix(FoodInfo info);

        void onEdit(FoodInfo info);
    }
}
