/*
 * Lists single glucose event periods as rows showing an optional date, a start time and a duration
 * in minutes. setData copies the given events into the adapter's own list and redraws everything.
 * onBindViewHolder then asks hasSameDateAsPrevious whether the row falls on the same calendar day
 * as the row just above it, and the holder hides the date when it does, so a run of same-day
 * events shows the date only once. Text comes from application string resources through the
 * holder's getString.
 */
package com.norvefen.cgm.view.normal.home.analysis.overview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.overview.EventDetail;
import com.norvefen.cgm.databinding.ItemOverviewEventPeriodInnerBinding;
import com.norvefen.cgm.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventPeriodInnerAdapter extends RecyclerView.Adapter<EventPeriodInnerAdapter.InnerViewHolder> {

    /**
     * Rows in display order. Grouping only compares neighbours, so same-day events separated by
     * another day's event each show their date again.
     */
    public final List<EventDetail> events = new ArrayList<>();

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InnerViewHolder(ItemOverviewEventPeriodInnerBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
        holder.bind(events.get(position), hasSameDateAsPrevious(position));
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * A null argument empties the list rather than failing.
     */
    public void setData(List<EventDetail> data) {
        events.clear();
        if (data != null) {
            events.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Position 0 always keeps its date. A null event or a missing date on either side also counts
     * as a different day, so the date stays shown.
     */
    public final boolean hasSameDateAsPrevious(int position) {
        if (position <= 0) {
            return false;
        }
        EventDetail current = events.get(position);
        EventDetail previous = events.get(position - 1);
        if (current == null || current.date == null || previous == null || previous.date == null) {
            return false;
        }
        return isSameDay(current.date, previous.date);
    }

    /**
     * Compares the two days by their formatted text, so different times on one day match while
     * events on consecutive days do not.
     */
    public final boolean isSameDay(Date current, Date previous) {
        return DateUtil.formatCustomPattern("yyyy/M/d", current).equals(DateUtil.formatCustomPattern("yyyy/M/d", previous));
    }

    public static class InnerViewHolder extends RecyclerView.ViewHolder {

        public final ItemOverviewEventPeriodInnerBinding binding;

        public InnerViewHolder(@NonNull ItemOverviewEventPeriodInnerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A null item still clears every field, because the holder may be reused and would
         * otherwise keep the previous row's text.
         */
        public void bind(EventDetail item, boolean hideDate) {
            if (item == null) {
                binding.textviewDetailDate.setVisibility(View.GONE);
                binding.textviewDetailStartTime.setText("");
                binding.textviewDetailDuration.setText("");
                return;
            }
            if (hideDate || item.date == null) {
                binding.textviewDetailDate.setVisibility(View.GONE);
            } else {
                binding.textviewDetailDate.setVisibility(View.VISIBLE);
                binding.textviewDetailDate.setText(DateUtil.formatCustomPattern("yyyy/M/d", item.date));
            }
            // With no start time the format string is filled with an empty value instead of the
            // row being skipped.
            String startTime = "";
            if (item.startTime != null) {
                startTime = DateUtil.formatCustomPattern("HH:mm", item.startTime);
            }
            binding.textviewDetailStartTime.setText(getString(R.string.overview_event_period_start_format, startTime));
            binding.textviewDetailDuration.setText(getString(R.string.overview_event_period_duration_format, item.durationMinutes));
        }

        public final String getString(int resId, Object... args) {
            return CGMApplication.getInstance().getString(resId, args);
        }
    }
}
