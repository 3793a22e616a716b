/*
 * Bottom dialog listing the events of one three-hour period, in a current section and a history
 * section, each sorted newest first. newInstance puts the period index and the raw lists into the
 * arguments and sorted copies into the fields; a recreated dialog rebuilds the fields from those
 * arguments in onCreate. initView titles the period, caps the list height and feeds the non-empty
 * sections to one outer adapter.
 */
package com.norvefen.cgm.view.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.overview.EventDetail;
import com.norvefen.cgm.databinding.DialogEventPeriodBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.home.analysis.overview.EventPeriodOuterAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventPeriodDialog extends BaseBottomDialogFragment<DialogEventPeriodBinding> {

    public List<EventDetail> currentEvents = new ArrayList<>();
    public List<EventDetail> historyEvents = new ArrayList<>();

    /**
     * Returns a new list, so the input is left untouched; null input gives an empty list and null
     * entries are dropped. Swapping the arguments to Long.compare sorts descending, and
     * Collections.sort is stable, so equal times keep their input order.
     */
    public static List<EventDetail> sortByStartTimeDesc(List<EventDetail> events) {
        List<EventDetail> sorted = new ArrayList<>();
        if (events == null) {
            return sorted;
        }
        for (EventDetail event : events) {
            if (event != null) {
                sorted.add(event);
            }
        }
        Collections.sort(sorted, (left, right) -> Long.compare(getSortTime(right), getSortTime(left)));
        return sorted;
    }

    /**
     * Falls back from startTime to date; with neither, Long.MIN_VALUE puts the event last.
     * Example: startTime 10:00, date-only 09:00 and an undated event sort as 10:00, 09:00,
     * undated.
     */
    public static long getSortTime(EventDetail event) {
        if (event.startTime != null) {
            return event.startTime.getTime();
        }
        if (event.date != null) {
            return event.date.getTime();
        }
        return Long.MIN_VALUE;
    }

    public static EventPeriodDialog newInstance(int periodIndex,
                                                ArrayList<EventDetail> currentEvents, 
                                                ArrayList<EventDetail> historyEvents) {
        EventPeriodDialog dialog = new EventPeriodDialog();
        Bundle args = new Bundle();
        args.putInt("period_index", periodIndex);
        // The events are kept in the arguments too, so a recreated dialog lists them again.
        args.putSerializable("current_events", currentEvents);
        args.putSerializable("history_events", historyEvents);
        dialog.setArguments(args);
        // The arguments keep the unsorted lists; only the fields are sorted here, and onCreate
        // sorts again when it reads them back.
        dialog.currentEvents = sortByStartTimeDesc(currentEvents);
        dialog.historyEvents = sortByStartTimeDesc(historyEvents);
        return dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the fields set by newInstance are kept; only a recreated fragment,
        // whose fields start as empty lists, reloads them.
        if (savedInstanceState != null) {
            currentEvents = sortByStartTimeDesc((List<EventDetail>) requireArguments().getSerializable("current_events"));
            historyEvents = sortByStartTimeDesc((List<EventDetail>) requireArguments().getSerializable("history_events"));
        }
    }

    public EventPeriodDialog show(FragmentManager fm) {
        show(fm, getClass().getSimpleName());
        return this;
    }

    @Override
    public DialogEventPeriodBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return DialogEventPeriodBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initView(DialogEventPeriodBinding binding) {
        super.initView(binding);
        // Each period spans three hours: index 2 gives 6 to 9, and missing arguments fall back to
        // index 0, so 0 to 3.
        int periodIndex = getArguments() != null ? getArguments().getInt("period_index", 0) : 0;
        int startHour = periodIndex * 3;
        int endHour = startHour + 3;

        binding.textviewPeriodTitle.setText(getString(R.string.overview_event_period_title_format,
                startHour, endHour));
        binding.imageviewClose.setOnClickListener(v -> dismiss());

        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Screen height minus status bar and 124 dp; a 2400 px screen at density 3 with a 72 px
        // status bar gives 2400 - 72 - 372 = 1956 px.
        int topHeight = screenHeight - getStatusBarHeight() - (int) (124 * getResources().getDisplayMetrics().density);
        binding.recyclerviewOuter.setMaxHeight(topHeight);

        binding.recyclerviewOuter.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerviewOuter.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, 
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Only rows after the first get a 24 dp gap above; position 0 and an unbound
                // position of -1 get none.
                if (position > 0) {
                    outRect.top = (int) (24 * getResources().getDisplayMetrics().density);
                }
            }
        });

        EventPeriodOuterAdapter outerAdapter = new EventPeriodOuterAdapter();
        binding.recyclerviewOuter.setAdapter(outerAdapter);

        List<EventPeriodOuterAdapter.Section> sections = new ArrayList<>();
        // Current events come first and an empty list adds no section, so with both empty the
        // adapter gets no sections.
        if (!currentEvents.isEmpty()) {
            sections.add(new EventPeriodOuterAdapter.Section(true, currentEvents));
        }
        if (!historyEvents.isEmpty()) {
            sections.add(new EventPeriodOuterAdapter.Section(false, historyEvents));
        }
        outerAdapter.setData(sections);
    }

    private int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, and the height then
        // stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
