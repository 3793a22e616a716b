/*
 * Lists high and low glucose event summaries. Each card shows its time range, duration, extreme
 * value and time, plus a block of related records that may be collapsed or expanded. Each card's
 * kind becomes its view type, so a holder's colours and titles are set once in its constructor and
 * the holder is only reused for cards of the same kind. Expanded flags live in expandStates on the
 * adapter, keyed by buildExpandKey, and survive rebinding and setData. The toggle flips the flag
 * and asks the adapter to rebind that card. Clicks on related records and on the add button go out
 * through the adapter's listener.
 */
package com.norvefen.cgm.view.normal.home.analysis.overview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.overview.EventSummaryItem;
import com.norvefen.cgm.databinding.ItemOverviewEventSummaryBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventSummaryAdapter extends RecyclerView.Adapter<EventSummaryAdapter.EventSummaryViewHolder> {

    public final List<EventSummaryItem> items = new ArrayList<>();
    /**
     * Holds only the flags a user has toggled; cards without an entry fall back to the default
     * from isExpanded.
     */
    public final Map<String, Boolean> expandStates = new HashMap<>();
    /**
     * Shared by every card's nested related list, so row views move between cards instead of each
     * card keeping its own.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    public OnEventSummaryActionListener listener;

    @NonNull
    @Override
    public EventSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 marks a hyper card, matching getItemViewType.
        return new EventSummaryViewHolder(ItemOverviewEventSummaryBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false), viewType == 0, recycledViewPool);
    }

    @Override
    public void onBindViewHolder(@NonNull EventSummaryViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).hyper ? 0 : 1;
    }

    public void setData(List<EventSummaryItem> data) {
        items.clear();
        if (data != null) {
            // Null entries are dropped here, so bind and getItemViewType never see a null item.
            for (EventSummaryItem item : data) {
                if (item != null) {
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOnEventSummaryActionListener(OnEventSummaryActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does not redraw; cards return to their default expanded state only on their next bind.
     */
    public void clearExpandState() {
        expandStates.clear();
    }

    public interface OnEventSummaryActionListener {
        void onRelatedRecordClick(String eventObjId);
        void onAddRelatedRecord(Date startTime);
    }

    public static String getExpandKey(EventSummaryItem item) {
        return buildExpandKey(item);
    }

    /**
     * The key is the start time in milliseconds joined to the kind; for example, start 5000 with
     * hyper true gives "5000_true". A missing start time uses 0, so two cards of the same kind
     * with no start time share one flag.
     */
    public static String buildExpandKey(EventSummaryItem item) {
        long startTime = item.startTime == null ? 0L : item.startTime.getTime();
        return startTime + "_" + item.hyper;
    }

    public class EventSummaryViewHolder extends RecyclerView.ViewHolder {

        public final ItemOverviewEventSummaryBinding binding;
        public final RelatedRecordAdapter relatedAdapter;
        public final boolean hyper;

        /**
         * Kind-specific styling is applied only here, which works because the view types keep
         * hyper and hypo cards in separate holders.
         */
        public EventSummaryViewHolder(@NonNull ItemOverviewEventSummaryBinding binding, boolean hyper, RecyclerView.RecycledViewPool recycledViewPool) {
            super(binding.getRoot());
            this.binding = binding;
            this.hyper = hyper;
            this.relatedAdapter = new RelatedRecordAdapter();
            binding.recyclerviewRelated.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
            binding.recyclerviewRelated.setNestedScrollingEnabled(false);
            binding.recyclerviewRelated.setRecycledViewPool(recycledViewPool);
            binding.recyclerviewRelated.setAdapter(relatedAdapter);
            binding.layoutEventHeader.setBackgroundResource(hyper ? R.drawable.bg_event_summary_header_hyper : R.drawable.bg_event_summary_header_hypo);
            binding.textviewEventTitle.setText(hyper ? R.string.event_summary_hyper_title : R.string.event_summary_hypo_title);
            binding.textviewEventExtremePrefix.setText(hyper ? R.string.event_summary_extreme_hyper : R.string.event_summary_extreme_hypo);
            binding.textviewEventExtremeValue.setBackgroundResource(hyper ? R.drawable.bg_event_extreme_hyper : R.drawable.bg_event_extreme_hypo);
            binding.textviewEventExtremeTime.setBackgroundResource(hyper ? R.drawable.bg_event_time_pill_hyper : R.drawable.bg_event_time_pill_hypo);
        }

        public void bind(EventSummaryItem item, OnEventSummaryActionListener listener) {
            Context context = binding.getRoot().getContext();
            binding.textviewEventTimeRange.setText(item.timeRangeText);
            binding.textviewEventDuration.setText(context.getString(R.string.event_summary_duration, item.durationText));
            binding.textviewEventExtremeValue.setText(item.extremeValueText);
            binding.textviewEventExtremeTime.setText(item.extremeTimeText);

            // The block counts as present only when the item's flag is set and the list holds at
            // least one record; otherwise the add prompt shows.
            int relatedCount = item.relatedRecords == null ? 0 : item.relatedRecords.size();
            boolean hasRelatedRecords = item.hasRelatedRecords && relatedCount > 0;
            boolean needToggle = OverviewCalc.needRelatedToggle(relatedCount);

            if (hasRelatedRecords) {
                binding.layoutRelated.setVisibility(View.VISIBLE);
                binding.layoutNoRelated.setVisibility(View.GONE);
                // Computed once per bind. The toggle lambda captures this value, so each tap
                // stores its opposite and the rebind reads the new flag.
                boolean expanded = isExpanded(item, needToggle);
                // The listener passed to bind is captured, so a listener set later only reaches
                // this card after it is bound again.
                relatedAdapter.setOnRelatedRecordClickListener(eventObjId ->
                        dispatchRelatedRecordClick(listener, eventObjId));
                relatedAdapter.setData(item.relatedRecords, expanded);
                if (needToggle) {
                    binding.imageviewRelatedToggle.setVisibility(View.VISIBLE);
                    binding.imageviewRelatedToggle.setImageResource(expanded ? R.drawable.ic_grey_up : R.drawable.ic_grey_down);
                    binding.imageviewRelatedToggle.setOnClickListener(v -> toggleExpand(item, expanded, v));
                } else {
                    binding.imageviewRelatedToggle.setVisibility(View.GONE);
                    binding.imageviewRelatedToggle.setOnClickListener(null);
                }
                // The add button is cleared here because this holder may earlier have shown a card
                // without records.
                binding.imageviewAddRelated.setOnClickListener(null);
            } else {
                binding.layoutRelated.setVisibility(View.GONE);
                binding.imageviewRelatedToggle.setVisibility(View.GONE);
                binding.imageviewRelatedToggle.setOnClickListener(null);
                binding.layoutNoRelated.setVisibility(View.VISIBLE);
                // Emptying the nested list keeps a reused holder from showing the previous card's
                // records.
                relatedAdapter.setData(new ArrayList<>(), false);
                binding.imageviewAddRelated.setOnClickListener(v -> dispatchAddRelatedRecord(listener, item, v));
            }
        }

        public static void dispatchRelatedRecordClick(OnEventSummaryActionListener listener,
                                                      String eventObjId) {
            if (listener != null) {
                listener.onRelatedRecordClick(eventObjId);
            }
        }

        public static void dispatchAddRelatedRecord(OnEventSummaryActionListener listener,
                                                    EventSummaryItem item,
                                                    View view) {
            if (listener != null) {
                // Passes the card's start time, which may be null.
                listener.onAddRelatedRecord(item.startTime);
            }
        }

        private void toggleExpand(EventSummaryItem item, boolean expanded, View view) {
            // Writes to the adapter's map and rebinds through the adapter, which is why this
            // holder is an inner class.
            expandStates.put(getExpandKey(item), !expanded);
            notifyItemChanged(getBindingAdapterPosition());
        }

        /**
         * A stored flag wins. With none, cards that need no toggle start expanded and cards that
         * need one start collapsed.
         */
        public final boolean isExpanded(EventSummaryItem item, boolean needToggle) {
            Boolean expanded = expandStates.get(getExpandKey(item));
            if (expanded != null) {
                return expanded;
            }
            return !needToggle;
        }
    }
}
