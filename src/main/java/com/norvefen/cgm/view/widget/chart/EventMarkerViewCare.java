/*
 * Shows a chart marker for event points: when an entry is highlighted, it finds the matching event
 * by the entry's position in one data set, lists up to four events from the same minute in a
 * RecyclerView, and passes a text label for the picked event to an optional listener. getOffset
 * then places the marker above the point, shifting or flipping it when it would leave the chart,
 * and picks a matching background. The label is a time-and-kind title plus a kind-specific
 * description, built by the describe helpers. refreshContent must run before each getOffset
 * because they share drawPosition.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.medicine.MedicineInfo;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.care.adapter.EventMarkerCareAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Custom implementation of the MarkerView.
 * 
 * The marker can show events on lineChart
 */
public class EventMarkerViewCare extends MarkerView {

    public Context context;
    /**
     * Found in the inflated layout by R.id.recyclerview, so any custom layout passed to the
     * four-argument constructor must contain that id.
     */
    public RecyclerView recyclerView;
    /**
     * Indexed by the position of an entry inside data set eventPosition, so the order of this list
     * must match the order of that data set's entries.
     */
    public List<Event> events;
    /**
     * When true, only events with the same event id as the picked one are grouped; when false,
     * every event in the same minute is grouped.
     */
    public boolean sameTypeOnly;

    public OnEventListener eventListener;

    /**
     * 24-hour hour:minute text placed before each title; a SimpleDateFormat is not thread safe, so
     * it is only meant for the drawing thread.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Pixel position of the highlight, stored by refreshContent and then shifted in place by
     * getOffset to the marker's top-left corner.
     */
    public int[] drawPosition = new int[2];

    /**
     * Index of the chart data set whose entries line up with events; it starts at 0, the first
     * data set.
     */
    public int eventPosition;

    /**
     * Groups only same-kind events by default.
     */
    public EventMarkerViewCare(Context context, List<Event> events){
        this(context, events, true);
    }

    public EventMarkerViewCare(Context context, List<Event> events, boolean sameTypeOnly) {
        this(context, R.layout.layout_event_marker_view_care, events, sameTypeOnly);
    }

    public EventMarkerViewCare(Context context, int layoutResource, List<Event> events, boolean sameTypeOnly) {
        super(context, layoutResource);
        this.context = context;
        recyclerView = findViewById(R.id.recyclerview);
        this.events = events;
        this.sameTypeOnly = sameTypeOnly;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Entries with an infinite x are skipped, but drawPosition and the base refresh below
        // still run.
        if (e != null && !Float.isInfinite(e.getX())) {

            if (events != null && events.size() > 0) {
                IDataSet dataSet = getChartView().getData().getDataSetByIndex(eventPosition);
                int index = dataSet.getEntryIndex(e);
                // getEntryIndex gives -1 for an entry not in the data set; the size check guards a
                // data set with more entries than events.
                if (index != -1 && index < events.size()) {
                    Event event = events.get(index);

                    List<Event> sameTimeEvent = new ArrayList<>();
                    for (int i = 0; i < events.size(); i++) {
                        final Event item = events.get(i);
                        // The picked event is compared by minute and, if sameTypeOnly, by event id
                        // from getEnumEvent.
                        if (DateUtil.isSameMinute(item.eventTime, event.eventTime) && (!sameTypeOnly || item.getEnumEvent().getEventId() == event.getEnumEvent().getEventId())) {
                            // 最多展示4条
                            if (sameTimeEvent.size() == 3) {
                                // A blank Event is added as the fourth row instead of the fourth
                                // match, and the scan stops; five matches give three real events
                                // plus one blank, so the list never holds more than four items.
                                sameTimeEvent.add(new Event());
                                break;
                            } else {
                                sameTimeEvent.add(item);
                            }
                        }
                    }
                    // A new adapter is built on every refresh, so no rows carry over from the last
                    // highlight.
                    EventMarkerCareAdapter adapter = new EventMarkerCareAdapter();
                    adapter.setData(sameTimeEvent);
                    recyclerView.setAdapter(adapter);

                    // Only the picked event, not the grouped list, is sent, with the highlight's
                    // pixel position and a flag that is true when its source equals "5".
                    if(eventListener != null) {
                        // 具体事件描述
                        eventListener.showEvent(highlight.getXPx(), highlight.getYPx(), getEventLabel(event), event.objId, TextUtils.equals(event.source, "5"));
                    }
                }
            }
        }

        // Stored even when no event matched, because getOffset reads these values on the next
        // draw.
        drawPosition[0] = (int) highlight.getXPx();
        drawPosition[1] = (int) highlight.getYPx();
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Chart width bounds the right edge; the left and top edges are compared with 0.
        final int width = getChartView().getWidth();

        final int markerWidth = getWidth();
        final int markerHeight = getHeight();

        MPPointF offset = new MPPointF();

        // 12dp gap between the point and the bottom of the marker when drawn above.
        float marginBottom = DensityUtil.dip2px(getContext(), 12);

        // Default: centered horizontally and raised by its full height plus the gap. Integer
        // division means an odd width leaves the marker half a pixel off center.
        offset.x = -markerWidth / 2;
        offset.y = -markerHeight - marginBottom;

        // 根据标记超出图表的方向选择背景：x 为 0 居中、3 右侧、4 左侧；y 为 1 上方、2 下方
        drawPosition[0] = (int) (drawPosition[0] + offset.x);
        // drawPosition is updated in place, so calling getOffset twice without a refreshContent in
        // between would shift it twice.
        drawPosition[1] = (int) (drawPosition[1] + offset.y);

        int x = 0;
        int y = 0;
        // Marker would pass the right edge: move it a further half width left so it ends at the
        // point.
        if (drawPosition[0] + markerWidth > width) {
            x = 3;
            offset.x = offset.x - markerWidth / 2;
        }
        // 显示在左边
        if (drawPosition[0] < 0) {
            x = 4;
            // Moves the left edge of the marker to the point. Example: width 200, point x 50,
            // offset.x -100 gives left -50, so offset.x becomes 0. If the marker is wider than the
            // chart both tests pass, this one runs last, x ends as 4 and the offset returns to
            // centered.
            offset.x = offset.x + markerWidth / 2;
        }
        if (drawPosition[1] < 0) {
            y = 2;
            // Flip below the point: adding height plus two gaps turns -height-gap into +gap.
            // Example: height 100, gap 36, offset.y -136 becomes 36.
            offset.y = offset.y + (markerHeight + marginBottom * 2);
        } else {
            y = 1;
        }

        // y is always 1 or 2 and x is 0, 3 or 4, so these six cases cover every combination and
        // one background is always set.
        if (x == 0 && y == 1) {
            recyclerView.setBackgroundResource(R.drawable.ic_marker_center_top_black);
        }
        if (x == 0 && y == 2) {
            recyclerView.setBackgroundResource(R.drawable.ic_marker_center_bottom_black);
        }
        if (x == 4 && y == 1) {
            recyclerView.setBackgroundResource(R.drawable.ic_marker_left_top_black);
        }
        if (x == 4 && y == 2) {
            recyclerView.setBackgroundResource(R.drawable.ic_marker_left_bottom_black);
        }
        if (x == 3 && y == 1) {
            recyclerView.setBackgroundResource(R.drawable.ic_marker_right_top_black);
        }
        if (x == 3 && y == 2) {
            recyclerView.setBackgroundResource(R.drawable.ic_marker_right_bottom_black);
        }
        return offset;
    }

    @Override
    public void draw(Canvas canvas, float posX,float posY) {
        // Hidden markers draw nothing.
        if(getVisibility() == View.VISIBLE) {
            // The base MarkerView computes this from getOffset, so the background and flip chosen
            // there apply here.
            MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
            // Saving and restoring keeps the translation out of the rest of the chart's drawing.
            int saveId = canvas.save();
            canvas.translate(posX + offset.x, posY + offset.y);
            draw(canvas);
            canvas.restoreToCount(saveId);
        }
    }

    public final String getEventLabel(Event event) {
        // Example for a sport event: a time prefix and the sport name from the title, followed by
        // the sport description.
        return getEventTitle(event) + describeEvent(event);
    }

    public final String getEventTitle(Event event){
        String title = "";
        // Text comes from the application instance, not the context field.
        Context context = CGMApplication.getInstance();
        // A null eventTime leaves out the time prefix; ids not listed below give an empty title.
        String timeFormatString = event.eventTime != null ? timeFormat.format(event.eventTime) + " " : "";
        if (event.eventId == enumEvent.SPORT.getEventId()) {
            title = timeFormatString + context.getText(R.string.sport).toString() + " ";
        } else if (event.eventId == enumEvent.DIET.getEventId()) {
            title = timeFormatString + context.getText(R.string.diet).toString() + " ";
        } else if (event.eventId == enumEvent.MEDICINE.getEventId()) {
            title = timeFormatString + context.getText(R.string.medicine).toString() + " ";
        } else if (event.eventId == enumEvent.INSULIN.getEventId()) {
            title = timeFormatString + context.getText(R.string.insulin).toString() + " ";
        } else if (event.eventId == enumEvent.GLP.getEventId()) {
            title = timeFormatString + context.getText(R.string.glp).toString() + " ";
        } else if (event.eventId == enumEvent.BASE_INSULIN.getEventId()) {
            title = timeFormatString + context.getText(R.string.base_insulin).toString() + " ";
        } else if (event.eventId == enumEvent.OTHER.getEventId()) {
            // No trailing space here because describeOther adds its own leading space.
            title = timeFormatString + context.getText(R.string.other).toString();
        } else if (event.eventId == enumEvent.WEIGHT.getEventId()) {
            // Weight events get only the time, since describeWeight already names its values.
            title = "" + timeFormatString;
        }
        return title;
    }

    /**
     * Picks one helper by eventId; an id not matched returns an empty string.
     */
    public final String describeEvent(Event event) {
        Context context = CGMApplication.getInstance();
        String result = "";
        if (event.eventId == enumEvent.SPORT.getEventId()) {
            // 运动 -> 运动类型 运动时间（结束时间-开始时间）分钟 运动消耗能量kcal
            result += describeSport(event, context);
        } else if (event.eventId == enumEvent.DIET.getEventId()) {
            // 饮食 -> 早餐/午餐/晚餐/加餐 食物名称 热量kcal
            result += describeDiet(event, context);
        } else if (event.eventId == enumEvent.MEDICINE.getEventId()) {
            // 口服药物 -> 餐前/餐后/餐中/睡前 药物名称 服药剂量 mg
            result += describeMedicine(event, context);
        } else if (event.eventId == enumEvent.INSULIN.getEventId()) {
            // 速效胰岛素 -> 早餐/午餐/晚餐/加餐 药物名称 单次使用量 IU
            result += describeInsulin(event, context);
        } else if (event.eventId == enumEvent.GLP.getEventId()) {
            // 胰高血糖素样肽-1（GLP-1） -> 药物名称 单次使用量 mg
            result += describeGlp(event);
        } else if (event.eventId == enumEvent.BASE_INSULIN.getEventId()) {
            // 基础胰岛素 -> 药物名称 单次使用量 IU
            result += describeBaseInsulin(event);
        } else if (event.eventId == enumEvent.OTHER.getEventId()) {
            // 其他
            result += describeOther(event);
        } else if (event.eventId == enumEvent.WEIGHT.getEventId()) {
            // 体重 -> 体重（）千克 体脂率  %
            result += describeWeight(event);
        }
        return result;
    }

    public final String describeSport(Event event, Context context) {
        String sportTypeName = TextUtils.isEmpty(event.typeName) ? "" : event.typeName;
        // Minutes between start and end from DateUtil; a missing end time gives 0, and only a
        // positive count is shown.
        int sportTime = event.eventEndTime == null ? 0 : DateUtil.getMinuteBetween(event.eventTime, event.eventEndTime);

        String sportTimeName = "";
        if (sportTime > 0) {
            // Each part gets a leading space only if an earlier part is non-empty. Example: type
            // "Run", 30 minutes, useCount "200" gives "Run 30", the minute text, then " 200kcal".
            sportTimeName = (TextUtils.isEmpty(sportTypeName) ? "" : " ") + sportTime + context.getString(R.string.minute2);
        }

        String kcalName = "";
        if (!TextUtils.isEmpty(event.useCount)) {
            kcalName = (TextUtils.isEmpty(sportTypeName) && TextUtils.isEmpty(sportTimeName) ? "" : " ") + event.useCount + "kcal";
        }

        return sportTypeName + sportTimeName + kcalName;
    }

    public final String describeDiet(Event event, Context context) {
        String mealTimeName = getMealTimeLabel(event, context);
        // Same spacing rule as sport: meal label, then food name, then useCount with a kcal
        // suffix.
        String foodName = TextUtils.isEmpty(event.typeName) ? "" : (TextUtils.isEmpty(mealTimeName) ? "" : " ") + event.typeName;
        String foodWeightName = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(mealTimeName) && TextUtils.isEmpty(foodName) ? "" : " ") + event.useCount + "kcal";
        return mealTimeName + foodName + foodWeightName;
    }

    public final String describeMedicine(Event event, Context context) {
        // For medicine events the meal label uses the medicine timing strings.
        String mealTimeName = getMealTimeLabel(event, context);

        if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
            try {
                // If the detail text parses to a non-empty MedicineInfo list, each item's display
                // string is joined with "、" after the meal label; a parse error or an empty list
                // falls through to typeName and useCount below.
                List<MedicineInfo> info = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (info != null && !info.isEmpty()) {
                    StringBuilder useMedicineName = new StringBuilder();
                    for (int i = 0; i < info.size(); i++) {
                        useMedicineName.append(info.get(i).toDisplayString());
                        if (i < info.size() - 1) {
                            useMedicineName.append("、");
                        }
                    }

                    return (TextUtils.isEmpty(mealTimeName) ? "" : mealTimeName + " ") + useMedicineName.toString();
                }
            } catch (Exception ignored) {
            }
        }

        String medicineName = TextUtils.isEmpty(event.typeName) ? "" : (TextUtils.isEmpty(mealTimeName) ? "" : " ") + event.typeName;
        // Dose is shown in mg.
        String medicineDosageName = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(mealTimeName) && TextUtils.isEmpty(medicineName) ? "" : " ") + event.useCount + "mg";
        return mealTimeName + medicineName + medicineDosageName;
    }

    public final String describeInsulin(Event event, Context context) {
        // Insulin events take the meal-name branch of getMealTimeLabel, so they show breakfast,
        // lunch and similar labels.
        String mealTimeName = getMealTimeLabel(event, context);

        if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
            try {
                List<MedicineInfo> info = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (info != null && !info.isEmpty()) {
                    StringBuilder useMedicineName = new StringBuilder();
                    for (int i = 0; i < info.size(); i++) {
                        useMedicineName.append(info.get(i).toDisplayString());
                        if (i < info.size() - 1) {
                            useMedicineName.append("、");
                        }
                    }

                    return (TextUtils.isEmpty(mealTimeName) ? "" : mealTimeName + " ") + useMedicineName.toString();
                }
            } catch (Exception ignored) {
            }
        }

        String medicineName = TextUtils.isEmpty(event.typeName) ? "" : (TextUtils.isEmpty(mealTimeName) ? "" : " ") + event.typeName;
        // Same as the medicine fallback but the dose is shown in IU.
        String medicineDosageName = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(mealTimeName) && TextUtils.isEmpty(medicineName) ? "" : " ") + event.useCount + "IU";
        return mealTimeName + medicineName + medicineDosageName;
    }

    public final String describeGlp(Event event) {
        // Like describeMedicine but with no meal label in front of the joined list.
        if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
            try {
                List<MedicineInfo> info = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (info != null && !info.isEmpty()) {
                    StringBuilder useMedicineName = new StringBuilder();
                    for (int i = 0; i < info.size(); i++) {
                        useMedicineName.append(info.get(i).toDisplayString());
                        if (i < info.size() - 1) {
                            useMedicineName.append("、");
                        }
                    }
                    return useMedicineName.toString();
                }
            } catch (Exception ignored) {
            }
        }

        String glpName = TextUtils.isEmpty(event.typeName) ? "" : event.typeName;
        // Fallback: name, then dose in mg with a space only when a name exists.
        String glpDosageName = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(glpName) ? "" : " ") + event.useCount + "mg";
        return glpName + glpDosageName;
    }

    public final String describeBaseInsulin(Event event) {
        // Same parsing and join as describeGlp, with IU in the fallback.
        if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
            try {
                List<MedicineInfo> info = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (info != null && !info.isEmpty()) {
                    StringBuilder useMedicineName = new StringBuilder();
                    for (int i = 0; i < info.size(); i++) {
                        useMedicineName.append(info.get(i).toDisplayString());
                        if (i < info.size() - 1) {
                            useMedicineName.append("、");
                        }
                    }
                    return useMedicineName.toString();
                }
            } catch (Exception ignored) {
            }
        }

        String insulinName = TextUtils.isEmpty(event.typeName) ? "" : event.typeName;
        String insulinDosageName = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(insulinName) ? "" : " ") + event.useCount + "IU";
        return insulinName + insulinDosageName;
    }

    public final String describeOther(Event event) {
        // Leading space separates it from the OTHER title, which has no trailing space.
        return TextUtils.isEmpty(event.typeName) ? "" : " " + event.typeName;
    }

    public final String describeWeight(Event event) {
        StringBuilder item = new StringBuilder();
        // useCount holds the body fat value here; each value is added only when non-empty, and the
        // separator only when both are present. Both empty gives "".
        if (!TextUtils.isEmpty(event.weight)) {
            item.append("体重(");
            item.append(event.weight);
            item.append("千克)");
        }

        // 体脂率
        if (!TextUtils.isEmpty(event.useCount)) {
            if (!TextUtils.isEmpty(item.toString())) {
                item.append("、");
            }
            item.append("体脂率(");
            item.append(event.useCount);
            item.append("%)");
        }
        return item.toString();
    }

    public final String getMealTimeLabel(Event event, Context context) {
        String mealTimeName = "";
        // An empty eatTime gives "" and skips the eatFlag suffix as well.
        if (!TextUtils.isEmpty(event.eatTime)) {
            if (event.eventId == enumEvent.MEDICINE.getEventId()) {//服药
                // Codes "0" to "3" map to medicine timing strings here and to meal strings in the
                // other branch; any other code leaves the label empty.
                if (event.eatTime.equals("0")) {
                    mealTimeName = context.getString(R.string.medicine_time_before_meal);
                } else if (event.eatTime.equals("1")) {
                    mealTimeName = context.getString(R.string.medicine_time_after_meal);
                } else if (event.eatTime.equals("2")) {
                    mealTimeName = context.getString(R.string.medicine_time_with_meal);
                } else if (event.eatTime.equals("3")) {
                    mealTimeName = context.getString(R.string.medicine_time_before_sleep);
                }
            } else {
                if (event.eatTime.equals("0")) {
                    mealTimeName = context.getString(R.string.breakfast);
                } else if (event.eatTime.equals("1")) {
                    mealTimeName = context.getString(R.string.lunch);
                } else if (event.eatTime.equals("2")) {
                    mealTimeName = context.getString(R.string.dinner);
                } else if (event.eatTime.equals("3")) {
                    mealTimeName = context.getString(R.string.extra_meal);
                }

                // eatFlag "1" adds a fixed suffix with a leading space, even when no meal label
                // matched.
                if (!TextUtils.isEmpty(event.eatFlag) && event.eatFlag.equals("1")) {
                    mealTimeName += " 未就餐";
                }
            }
        }
        return mealTimeName;
    }

    /**
     * Holds one listener; a new one replaces the old, and null stops the callbacks.
     */
    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Should be set before highlights arrive, since refreshContent reads it for every entry.
     */
    public void setEventPosition(int eventPosition) {
        this.eventPosition = eventPosition;
    }

    public interface OnEventListener {
        /**
         * x and y are highlight pixels, label comes from getEventLabel, and the flag is true when
         * the event's source equals "5".
         */
        void showEvent(float x, float y, String label, String objId, boolean isCgm10Record);
    }
}
