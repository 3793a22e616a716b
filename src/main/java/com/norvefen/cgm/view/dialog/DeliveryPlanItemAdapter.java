/*
 * Shows delivery plan rows in a RecyclerView, one row per DeliveryPlanItem. submitList replaces
 * the whole content and rebinds everything, and onBindViewHolder styles each row by its completed
 * flag: completed rows show a completed label in grey, pending rows show their period index out of
 * the total. Each row's device text can carry a gift suffix.
 */
package com.norvefen.cgm.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ItemDeliveryPlanBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeliveryPlanItemAdapter extends RecyclerView.Adapter<DeliveryPlanItemAdapter.ItemViewHolder> {

    /**
     * The adapter's own list; submitList clears and refills it, so later add or remove calls on
     * the caller's list do not change what is shown.
     */
    public final List<DeliveryPlanItem> items = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    public void submitList(List<DeliveryPlanItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDeliveryPlanBinding binding = ItemDeliveryPlanBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        DeliveryPlanItem item = items.get(position);
        Context context = holder.binding.getRoot().getContext();

        // Completed rows replace the period label with the completed text and grey out period,
        // date and device; pending rows show period of total with the color_666666 and black
        // resources.
        if (item.completed) {
            holder.binding.textviewPeriod.setText(context.getString(R.string.delivery_plan_item_completed));
            holder.binding.textviewPeriod.setBackgroundResource(R.drawable.bg_delivery_period_badge);
            holder.binding.textviewPeriod.setTextColor(context.getResources().getColor(R.color.color_999999));

            holder.binding.textviewDate.setText(formatDeliveryDate(context, item.deliveryDate));
            holder.binding.textviewDate.setTextColor(context.getResources().getColor(R.color.color_999999));

            holder.binding.textviewDevice.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
            holder.binding.textviewPeriod.setText(context.getString(
                    R.string.delivery_plan_item_period, item.periodIndex, item.periodCount));
            holder.binding.textviewPeriod.setBackgroundResource(R.drawable.bg_delivery_period_badge);
            holder.binding.textviewPeriod.setTextColor(context.getResources().getColor(R.color.color_666666));

            holder.binding.textviewDate.setText(formatDeliveryDate(context, item.deliveryDate));
            holder.binding.textviewDate.setTextColor(context.getResources().getColor(R.color.color_666666));

            holder.binding.textviewDevice.setTextColor(context.getResources().getColor(R.color.black));
        }

        // The device part always shows; the gift part is added only for a positive count, so 2
        // devices and 0 gifts give just the device text.
        StringBuilder deviceText = new StringBuilder()
                .append(context.getString(R.string.delivery_plan_item_device, "4Pro", item.deviceCount));
        if (item.giftCount > 0) {
            deviceText.append(context.getString(R.string.delivery_plan_item_gift, item.giftCount));
        }
        holder.binding.textviewDevice.setText(deviceText.toString());
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1: a March date gives month 3. A null date gives an
     * empty string.
     */
    public final String formatDeliveryDate(Context context, Date date) {
        if (date == null) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return context.getString(R.string.delivery_plan_item_date_shipped, month, day);
    }

    /**
     * Keeps the row binding so onBindViewHolder reaches the row's views directly.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemDeliveryPlanBinding binding;

        public ItemViewHolder(ItemDeliveryPlanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
