/*
 * Shows event periods grouped into sections, each section being a high or low glucose group with
 * its own nested list of events. setData replaces the section list. Each holder builds one
 * EventPeriodInnerAdapter when it is created, and on bind it styles the header dot and total from
 * the section's hyper flag and hands the section's details to that inner adapter.
 */
package com.norvefen.cgm.view.normal.home.analysis.overview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.overview.EventDetail;
import com.norvefen.cgm.databinding.ItemOverviewEventPeriodOuterBinding;

import java.util.ArrayList;
import java.util.List;

public class EventPeriodOuterAdapter extends RecyclerView.Adapter<EventPeriodOuterAdapter.OuterViewHolder> {

    public final List<Section> sections = new ArrayList<>();

    @NonNull
    @Override
    public OuterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OuterViewHolder(ItemOverviewEventPeriodOuterBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OuterViewHolder holder, int position) {
        holder.bind(sections.get(position));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public void setData(List<Section> data) {
        sections.clear();
        if (data != null) {
            sections.addAll(data);
        }
        notifyDataSetChanged();
    }

    public static class OuterViewHolder extends RecyclerView.ViewHolder {

        public final ItemOverviewEventPeriodOuterBinding binding;
        /**
         * Created once per holder and reused on every bind, so a recycled holder just receives new
         * details through setData.
         */
        public final EventPeriodInnerAdapter innerAdapter;

        public OuterViewHolder(@NonNull ItemOverviewEventPeriodOuterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.innerAdapter = new EventPeriodInnerAdapter();
            binding.recyclerviewInner.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
            // The inner list does not scroll on its own, which leaves scrolling to the outer list.
            binding.recyclerviewInner.setNestedScrollingEnabled(false);
            binding.recyclerviewInner.setAdapter(innerAdapter);
        }

        public void bind(Section section) {
            // The total is the number of detail rows; for example, a section with three events
            // passes 3 into the total string.
            int total = section.details.size();
            binding.viewTypeDot.setBackgroundResource(section.hyper ? R.drawable.bg_dot_warning : R.drawable.bg_dot_error);
            binding.textviewTypeTotal.setText(getString(section.hyper ? R.string.overview_event_period_hyper_total : R.string.overview_event_period_hypo_total, total));
            innerAdapter.setData(section.details);
        }

        public final String getString(int resId, Object... args) {
            return CGMApplication.getInstance().getString(resId, args);
        }
    }

    public static class Section {

        public final boolean hyper;
        public final List<EventDetail> details;

        public Section(boolean hyper, List<EventDetail> details) {
            this.hyper = hyper;
            // A null list becomes empty, so bind can always call size() and the inner adapter
            // always receives a list.
            this.details = details == null ? new ArrayList<>() : details;
        }
    }
}
