/*
 * A chart marker that lists the events sharing the highlighted event's minute in a RecyclerView.
 * refreshContent finds the highlighted entry's index in the data set at eventPosition and uses
 * that index into events. So events must be in the same order as that data set's entries. It then
 * gathers events with the same minute, and optionally the same event id, into a new adapter. It
 * also stores the touch pixels in offsets, which getOffset reads to place the bubble above or
 * below and left, centre or right, and to pick the matching background drawable.
 */
package com.norvefen.cgm.view.widget.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.adapter.EventMarkerAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class EventMarkerView extends MarkerView {
    /**
     * Pixel position of the highlight, set in refreshContent and shifted by the default offset in
     * getOffset for the bounds tests.
     */
    public int[] offsets = new int[2];
    public RecyclerView eventList;

    /**
     * When true, only events with the same event id as the highlighted one are grouped. When
     * false, any event in the same minute is grouped.
     */
    public boolean matchEventId;
    public List<Event> events;
    /**
     * Index of the chart data set whose entries line up with events.
     */
    public int eventPosition;

    public EventMarkerView(Context context, List<Event> events) {
        // Groups by event id by default.
        this(context, events, true);
    }

    public EventMarkerView(Context context, List<Event> events, boolean matchEventId) {
        this(context, R.layout.layout_event_marker_view, events, matchEventId);
    }

    public EventMarkerView(Context context, int layoutResource, List<Event> events, boolean matchEventId) {
        super(context, layoutResource);
        eventList = findViewById(R.id.recyclerview);
        this.events = events;
        this.matchEventId = matchEventId;
    }

    public void setEventPosition(int eventPosition) {
        this.eventPosition = eventPosition;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e != null && !Float.isInfinite(e.getX())) {
            if (events != null && events.size() > 0) {
                // getEntryIndex gives −1 when the entry is not in the data set. That case, and an
                // index past the end of events, leave the list unchanged.
                int position = getChartView().getData().getDataSetByIndex(eventPosition).getEntryIndex(e);
                if (position != -1 && position < this.events.size()) {
                    Event event = this.events.get(position);
                    List<Event> items = new ArrayList<>();
                    // The highlighted event matches itself, so it is always one of the listed
                    // items.
                    for (int i = 0; i < this.events.size(); i++) {
                        Event event1 = this.events.get(i);
                        if (DateUtil.isSameMinute(event1.eventTime, event.eventTime)
                                && (matchEventId ? (event1.getEnumEvent().getEventId() == event.getEnumEvent().getEventId()) : true)) {
                            // When a fourth match is found, an empty Event is added instead and
                            // the scan stops, so the adapter gets at most four items.
                            if (items.size() == 3) {
                                items.add(new Event());
                                break;
                            }
                            items.add(event1);
                        }
                    }
                    EventMarkerAdapter eventAdapter = new EventMarkerAdapter();
                    eventAdapter.setData(items);
                    eventList.setAdapter(eventAdapter);
                }
            }
        }
        // Stored before super.refreshContent, so getOffset sees this highlight's position.
        offsets[0] = (int) highlight.getXPx();
        offsets[1] = (int) highlight.getYPx();
        super.refreshContent(e, highlight);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // This call runs getOffset, which also sets the list's background.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    @Override
    public MPPointF getOffset() {
        int chartWidth = getChartView().getWidth();
        int width = getWidth();
        int height = getHeight();
        MPPointF offset = new MPPointF();
        // Vertical gap of 10 dp between the touch point and the bubble.
        float imageHeight = DensityUtil.dip2px(getContext(), 10);
        offset.x = -width / 2;
        // Example: height 120 px and a 30 px gap put the bubble's bottom edge 30 px above the
        // touch (offset.y = −150).
        offset.y = -height - imageHeight;
        offsets[0] = (int) (offsets[0] + offset.x);
        offsets[1] = (int) (offsets[1] + offset.y);
        int h = 0;
        int v = 1;
        if (offsets[0] + width > chartWidth) {
            h = 3;
            // Near the right edge, the bubble's right edge is moved onto the touch x.
            offset.x = -width / 2 - width / 2;
        }
        if (offsets[0] < 0) {
            h = 4;
            // Past the left edge, adding width/2 to the centred −width/2 gives 0, so the bubble
            // starts at the touch x.
            offset.x += width / 2;
        }
        if (offsets[1] < 0) {
            v = 2;
            // With the same numbers, −150 + 120 + 60 = 30, so the bubble's top edge is 30 px below
            // the touch.
            offset.y += height + 2 * imageHeight;
        }
        if (h == 0 && v == 1) {
            eventList.setBackgroundResource(R.drawable.ic_marker_center_top_black);
        }

        if (h == 0 && v == 2) {
            eventList.setBackgroundResource(R.drawable.ic_marker_center_bottom_black);
        }

        if (h == 4 && v == 1) {
            eventList.setBackgroundResource(R.drawable.ic_marker_left_top_black);
        }

        if (h == 4 && v == 2) {
            eventList.setBackgroundResource(R.drawable.ic_marker_left_bottom_black);
        }

        if (h == 3 && v == 1) {
            eventList.setBackgroundResource(R.drawable.ic_marker_right_top_black);
        }

        if (h == 3 && v == 2) {
            eventList.setBackgroundResource(R.drawable.ic_marker_right_bottom_black);
        }
        // The list background is swapped here, but child views are not moved.
        return offset;
    }
}
