/*
 * Lists reminder events in a RecyclerView, using a single-time row when an event starts and ends
 * at the same instant and a time-range row otherwise. setData replaces the list and redraws
 * everything. RecyclerView then asks getItemViewType for the layout, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder fills in times, reminder text and glucose values.
 * Rows whose reminder text contains the high-glucose marker get yellow dots and value text; all
 * others get red.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.bloodremind.BloodRemindData;
import com.norvefen.cgm.databinding.ItemBloodRemindDetailMultiBinding;
import com.norvefen.cgm.databinding.ItemBloodRemindDetailSingleBinding;
import com.norvefen.cgm.utils.DateUtil;

import java.util.List;

public class BloodWarningRemindListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * getItemViewType returns one of these codes, and onCreateViewHolder gives every value other
     * than VIEW_TYPE_SINGLE the range layout.
     */
    private static final int VIEW_TYPE_SINGLE = 1;
    private static final int VIEW_TYPE_MOUDLE = 2;

    /**
     * Held by reference and replaced by setData; null counts as an empty list.
     */
    public List<BloodRemindData> items;

    public Context context;

    public BloodWarningRemindListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps RecyclerView from binding rows before setData has run.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        BloodRemindData data = items.get(position);
        // Compares millisecond values, so separate Date objects for the same instant count as
        // single, while a one-millisecond difference selects the range layout; both dates must be
        // non-null.
        if (data.startDate.getTime() == data.endDate.getTime()) {
            return VIEW_TYPE_SINGLE;
        } else {
            return VIEW_TYPE_MOUDLE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BloodRemindData data = items.get(position);
        // All four clock fields are computed for both layouts, though single rows show only the
        // start time.
        int startHour = DateUtil.getHour(data.startDate);
        int startMinute = DateUtil.getMinute(data.startDate);
        int endHour = DateUtil.getHour(data.endDate);
        int endMinute = DateUtil.getMinute(data.endDate);
        if (holder instanceof SingleViewHolder) {
            SingleViewHolder singleViewHolder = (SingleViewHolder) holder;
            singleViewHolder.binding.textTime.setText(DateUtil.formatTime(startHour, startMinute));
            singleViewHolder.binding.tvRemind.setText(data.remindStr);
            singleViewHolder.binding.tvValue.setText(data.glucoseLow);
            // The null check sends rows without reminder text to the red branch.
            if (data.remindStr != null && data.remindStr.contains("高血糖")) {
                singleViewHolder.binding.point.setBackground(context.getDrawable(R.drawable.ic_yellow_point));
                singleViewHolder.binding.tvValue.setTextColor(Color.parseColor("#FFCC00"));
            } else {
                singleViewHolder.binding.point.setBackground(context.getDrawable(R.drawable.ic_red_point));
                singleViewHolder.binding.tvValue.setTextColor(Color.parseColor("#F53B3B"));
            }

        } else if (holder instanceof MultiViewHolder) {
            MultiViewHolder multiViewHolder = (MultiViewHolder) holder;
            multiViewHolder.binding.textStartTime.setText(DateUtil.formatTime(startHour, startMinute));
            multiViewHolder.binding.textEndTime.setText(DateUtil.formatTime(endHour, endMinute));
            multiViewHolder.binding.tvRemind.setText(data.remindStr);
            // Builds the duration text from whole hours and leftover minutes, skipping zero parts:
            // 125 minutes gives 2 hours and 5 minutes, 60 minutes gives only the hour part, and
            // under one minute gives neither, leaving just the count.
            int minuteSpace = DateUtil.getMinuteBetween(data.startDate, data.endDate);
            StringBuilder minText = new StringBuilder();
            minText.append("持续");
            int hourCount = minuteSpace / 60;
            if (hourCount > 0) {
                minText.append(hourCount).append("小时");
            }
            int minCount = minuteSpace % 60;
            if (minCount > 0) {
                minText.append(minCount).append("分钟");
            }
            //每3分钟一次数据
            int count = minuteSpace / 3;
            // The count is the minutes divided by 3 with the remainder dropped, so 125 minutes
            // gives 41.
            minText.append(",共").append(count).append("次");

            multiViewHolder.binding.tvRemindTime.setText(minText);
            // Range rows show the low and high values joined by a hyphen, while single rows show
            // only the low value.
            multiViewHolder.binding.tvValue.setText(data.glucoseLow + "-" + data.glucoseHigh);
            if (data.remindStr != null && data.remindStr.contains("高血糖")) {
                multiViewHolder.binding.point1.setBackground(context.getDrawable(R.drawable.ic_yellow_point));
                multiViewHolder.binding.point2.setBackground(context.getDrawable(R.drawable.ic_yellow_point));
                multiViewHolder.binding.tvValue.setTextColor(Color.parseColor("#FFCC00"));
            } else {
                multiViewHolder.binding.point1.setBackground(context.getDrawable(R.drawable.ic_red_point));
                multiViewHolder.binding.point2.setBackground(context.getDrawable(R.drawable.ic_red_point));
                multiViewHolder.binding.tvValue.setTextColor(Color.parseColor("#F53B3B"));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        if (viewType == VIEW_TYPE_SINGLE) {
            ItemBloodRemindDetailSingleBinding binding = ItemBloodRemindDetailSingleBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new SingleViewHolder(binding);
        } else {
            ItemBloodRemindDetailMultiBinding binding = ItemBloodRemindDetailMultiBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new MultiViewHolder(binding);
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row.
     */
    public void setData(List<BloodRemindData> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    /**
     * Keeps the generated binding so the binding code reaches the row views directly.
     */
    public static class SingleViewHolder extends RecyclerView.ViewHolder {

        public ItemBloodRemindDetailSingleBinding binding;

        public SingleViewHolder(@NonNull ItemBloodRemindDetailSingleBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    public static class MultiViewHolder extends RecyclerView.ViewHolder {

        public ItemBloodRemindDetailMultiBinding binding;

        public MultiViewHolder(@NonNull ItemBloodRemindDetailMultiBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
