/*
 * Chart marker for a glucose chart that turns a highlighted event point into a one-line
 * description and hands it to a listener rather than filling its own layout. When the chart calls
 * refreshContent, the entry is matched to an Event by its index in the data set chosen by
 * eventPosition. buildEventText then joins a time and category title with detail text chosen by
 * eventId, and each category has its own builder. Several builders parse a JSON medicine list and
 * fall back to typeName and useCount when parsing fails or yields nothing. Separators are added
 * only between parts that are not empty.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.medicine.MedicineInfo;
import com.norvefen.cgm.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EventMarkerViewCT3 extends MarkerView {

    /**
     * Must be index-aligned with the entries of the data set at eventPosition, since
     * refreshContent looks events up by entry index.
     */
    public List<Event> events;
    /**
     * 24-hour hour:minute pattern used for the title prefix.
     */
    public SimpleDateFormat timeFormat;
    /**
     * Index of the chart data set whose entries correspond to events; it must be a valid data set
     * index before the first highlight.
     */
    public int eventPosition;

    /**
     * Receives the highlight's pixel coordinates, the built text, the event's objId and whether
     * the event counts as manual.
     */
    public interface OnEventListener {
        void showEvent(float x, float y, String description, String objId, boolean isManual);
    }

    public OnEventListener listener;

    public EventMarkerViewCT3(Context context, List<Event> events) {
        this(context, R.layout.layout_event_marker_view, events);
        timeFormat = new SimpleDateFormat("HH:mm");
    }

    public void setEventPosition(int eventPosition) {
        this.eventPosition = eventPosition;
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    // constructor which accepts the layout id of the view
    public EventMarkerViewCT3(Context context, int layoutResource, List<Event> events) {
        super(context, layoutResource);
        this.events = events;
        // The layout's constraintlayout view and the marker itself are set GONE; the text leaves
        // this class only through OnEventListener.showEvent.
        findViewById(R.id.constraintlayout).setVisibility(View.GONE);
        setVisibility(View.GONE);
        timeFormat = new SimpleDateFormat("HH:mm");
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Starts from getOffset(), which is (0,0), so the marker's top-left sits at the touch
        // point unless the library shifts it to stay inside the chart.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        // Saving and restoring to this count keeps the translation from leaking into later chart
        // drawing.
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF();
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if(e != null && !Float.isInfinite(e.getX())) {
            if (events != null && events.size() > 0) {
                // The entry is matched by its position in the data set, so the third entry, for
                // example, gives index 2 and selects events.get(2).
                int entryIndex = getChartView().getData().getDataSetByIndex(eventPosition).getEntryIndex(e);
                // Guards against entries the data set does not contain (-1) and against a data set
                // longer than the events list.
                if (entryIndex != -1 && entryIndex < events.size()) {
                    Event event = events.get(entryIndex);
                    // Only source "5" is flagged as manual; TextUtils.equals also treats a null
                    // source as not manual.
                    if (listener != null)
                        listener.showEvent(highlight.getXPx(), highlight.getYPx(), buildEventText(event), event.objId, TextUtils.equals(event.source, "5"));
                }
            }
        }
        // Runs on every call, even when no event matched or no listener is set.
        super.refreshContent(e, highlight);
    }

    public final String buildEventText(Event event) {
        return getEventTitle(event) + buildMarkerText(event);
    }

    /**
     * Returns "" for an eventId outside the listed categories, and no time prefix when eventTime
     * is null. Most titles end in a space so the detail text can follow directly. OTHER gets none
     * because buildOtherText supplies its own leading space, and WEIGHT shows only the time.
     */
    public final String getEventTitle(Event event) {
        Context context = CGMApplication.getInstance();
        String eventTitle = "";
        String time = event.eventTime == null ? "" : timeFormat.format(event.eventTime) + " ";
        if (event.eventId == enumEvent.SPORT.getEventId()) {
            eventTitle = time + context.getText(R.string.sport) + " ";
        } else if (event.eventId == enumEvent.DIET.getEventId()) {
            eventTitle = time + context.getText(R.string.diet) + " ";
        } else if (event.eventId == enumEvent.MEDICINE.getEventId()) {
            eventTitle = time + context.getText(R.string.medicine) + " ";
        } else if (event.eventId == enumEvent.INSULIN.getEventId()) {
            eventTitle = time + context.getText(R.string.insulin) + " ";
        } else if (event.eventId == enumEvent.GLP.getEventId()) {
            eventTitle = time + context.getText(R.string.glp) + " ";
        } else if (event.eventId == enumEvent.BASE_INSULIN.getEventId()) {
            eventTitle = time + context.getText(R.string.base_insulin) + " ";
        } else if (event.eventId == enumEvent.OTHER.getEventId()) {
            eventTitle = time + context.getText(R.string.other);
        } else if (event.eventId == enumEvent.WEIGHT.getEventId()) {
            eventTitle = "" + time;
        }
        return eventTitle;
    }

    /**
     * Uses the same eventId branches as getEventTitle, so an unknown id yields an empty
     * description overall.
     */
    public final String buildMarkerText(Event event) {
        String eventText = "";
        Context context = CGMApplication.getInstance();

        if (event.eventId == enumEvent.SPORT.getEventId()) {
            eventText = buildSportText(event, context);
        } else if (event.eventId == enumEvent.DIET.getEventId()) {
            eventText = buildDietText(event, context);
        } else if (event.eventId == enumEvent.MEDICINE.getEventId()) {
            eventText = buildMedicineText(event, context);
        } else if (event.eventId == enumEvent.INSULIN.getEventId()) {
            eventText = buildInsulinText(event, context);
        } else if (event.eventId == enumEvent.GLP.getEventId()) {
            eventText = buildGlpText(event);
        } else if (event.eventId == enumEvent.BASE_INSULIN.getEventId()) {
            eventText = buildBaseInsulinText(event);
        } else if (event.eventId == enumEvent.OTHER.getEventId()) {
            eventText = buildOtherText(event);
        } else if (event.eventId == enumEvent.WEIGHT.getEventId()) {
            eventText = buildWeightText(event);
        }

        return eventText;
    }


    public final String buildWeightText(Event event) {
        StringBuilder result = new StringBuilder();
        // Example: weight "60" and useCount "20" give "体重(60千克)、体脂率(20%)"; for weight events,
        // useCount carries the body fat percentage.
        if(!TextUtils.isEmpty(event.weight)){
            result.append("体重(");
            result.append(event.weight);
            result.append("千克)");
        }
        if(!TextUtils.isEmpty(event.useCount)){
            // The "、" separator is added only when a weight part precedes it.
            if(!TextUtils.isEmpty(result.toString())) result.append("、");
            result.append("体脂率(");
            result.append(event.useCount);
            result.append("%)");
        }
        return result.toString();
    }

    public final String buildOtherText(Event event) {
        return TextUtils.isEmpty(event.typeName) ? "" : " " + event.typeName;
    }

    public final String buildBaseInsulinText(Event event) {
        // A parsed, non-empty medicine list replaces typeName and useCount entirely. Malformed
        // JSON is swallowed and falls through to the fallback.
        if(!TextUtils.isEmpty(event.MedicineEventDetail)){
            try {
                java.util.List<MedicineInfo> medicineList = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (medicineList != null && !medicineList.isEmpty()) {
                    StringBuilder medicineText = new StringBuilder();
                    for (int i = 0; i < medicineList.size(); i++) {
                        medicineText.append(medicineList.get(i).toDisplayString());
                        if (i < medicineList.size() - 1) {
                            medicineText.append("、");
                        }
                    }
                    return medicineText.toString();
                }
            } catch (Exception ignore) {}
        }

        // Fallback example: typeName "A" and useCount "10" give "A 10IU", and useCount alone gives
        // "10IU".
        String eventText = TextUtils.isEmpty(event.typeName) ? "" : event.typeName;
        if (!TextUtils.isEmpty(event.useCount))
            eventText += (TextUtils.isEmpty(eventText) ? "" : " ") + event.useCount + "IU";
        return eventText;
    }

    public final String buildGlpText(Event event) {
        // Same parse-then-fallback flow as buildBaseInsulinText, with "mg" as the fallback unit.
        if(!TextUtils.isEmpty(event.MedicineEventDetail)){
            try {
                java.util.List<MedicineInfo> medicineList = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (medicineList != null && !medicineList.isEmpty()) {
                    StringBuilder medicineText = new StringBuilder();
                    for (int i = 0; i < medicineList.size(); i++) {
                        medicineText.append(medicineList.get(i).toDisplayString());
                        if (i < medicineList.size() - 1) {
                            medicineText.append("、");
                        }
                    }
                    return medicineText.toString();
                }
            } catch (Exception ignore) {}
        }

        String eventText = TextUtils.isEmpty(event.typeName) ? "" : event.typeName;
        if (!TextUtils.isEmpty(event.useCount))
            eventText += (TextUtils.isEmpty(eventText) ? "" : " ") + event.useCount + "mg";
        return eventText;
    }

    public final String buildMedicineText(Event event, Context context) {
        //时间
        String timeStr = getTime(event, context);

        //药物详情
        String medicineDetail = "";
        // A parsed list is returned right after the meal-timing text, separated by a space only
        // when that text is not empty.
        if(!TextUtils.isEmpty(event.MedicineEventDetail)){
            try {
                java.util.List<com.norvefen.cgm.data.model.local.medicine.MedicineInfo> medicineList =
                    JSON.parseArray(event.MedicineEventDetail, com.norvefen.cgm.data.model.local.medicine.MedicineInfo.class);
                if (medicineList != null && !medicineList.isEmpty()) {
                    StringBuilder medicineText = new StringBuilder();
                    for (int i = 0; i < medicineList.size(); i++) {
                        medicineText.append(medicineList.get(i).toDisplayString());
                        if (i < medicineList.size() - 1) {
                            medicineText.append("、");
                        }
                    }
                    medicineDetail = medicineText.toString();
                    return timeStr + (TextUtils.isEmpty(timeStr) ? "" : " ") + medicineDetail;
                }
            } catch (Exception ignore) {}
        }

        // Each piece carries a leading space only if something precedes it. For example, timing
        // "before meal", typeName "A" and useCount "5" join as "before meal A 5mg".
        String medicineName = TextUtils.isEmpty(event.typeName) ? "" : (TextUtils.isEmpty(timeStr) ? "" : " ") + event.typeName;

        String medicinObj = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(timeStr) && TextUtils.isEmpty(medicineName) ? "" : " ") + event.useCount + "mg";

        return timeStr + medicineName + medicinObj;
    }

    /**
     * Maps eatTime codes "0" to "3" to strings: medication-timing strings for MEDICINE events and
     * meal names for all others, including insulin and diet. Any other code leaves the text empty.
     */
    public final String getTime(Event event, Context context) {
        String timeStr = "";
        if(!TextUtils.isEmpty(event.eatTime)) {
            if(event.eventId == enumEvent.MEDICINE.getEventId()){
                if (event.eatTime.equals("0")) {
                    timeStr = context.getString(R.string.medicine_time_before_meal);
                } else if (event.eatTime.equals("1")) {
                    timeStr = context.getString(R.string.medicine_time_after_meal);
                } else if (event.eatTime.equals("2")) {
                    timeStr = context.getString(R.string.medicine_time_with_meal);
                } else if (event.eatTime.equals("3")) {
                    timeStr = context.getString(R.string.medicine_time_before_sleep);
                }
            }else {
                if (event.eatTime.equals("0")) {
                    timeStr = context.getString(R.string.breakfast);
                } else if (event.eatTime.equals("1")) {
                    timeStr = context.getString(R.string.lunch);
                } else if (event.eatTime.equals("2")) {
                    timeStr = context.getString(R.string.dinner);
                } else if (event.eatTime.equals("3")) {
                    timeStr = context.getString(R.string.extra_meal);
                }
                // For non-medicine events, eatFlag "1" appends the not-eaten note. With an
                // unmapped eatTime the result still starts with this space.
                if (!TextUtils.isEmpty(event.eatFlag) && event.eatFlag.equals("1")) {
                    timeStr += " " + "未就餐";
                }
            }
        }
        return timeStr;
    }

    public final String buildInsulinText(Event event, Context context) {
        //时间
        String timeStr = getTime(event, context);

        //药物详情
        String medicineDetail = "";
        // Same list handling as buildMedicineText, prefixed by the meal name from getTime when
        // there is one.
        if(!TextUtils.isEmpty(event.MedicineEventDetail)){
            try {
                java.util.List<MedicineInfo> medicineList = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (medicineList != null && !medicineList.isEmpty()) {
                    StringBuilder medicineText = new StringBuilder();
                    for (int i = 0; i < medicineList.size(); i++) {
                        medicineText.append(medicineList.get(i).toDisplayString());
                        if (i < medicineList.size() - 1) {
                            medicineText.append("、");
                        }
                    }
                    medicineDetail = medicineText.toString();
                    return (TextUtils.isEmpty(timeStr) ? "" : timeStr + " ") + medicineDetail;
                }
            } catch (Exception ignore) {}
        }

        String insulinName = TextUtils.isEmpty(event.typeName) ? "" : (TextUtils.isEmpty(timeStr) ? "" : " ") + event.typeName;

        // The dose follows with a space only if meal text or a name precedes it, and its unit is
        // "IU".
        String insulinObj = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(timeStr) && TextUtils.isEmpty(insulinName) ? "" : " ") + event.useCount + "IU";

        return timeStr + insulinName + insulinObj;
    }

    public final String buildDietText(Event event, Context context) {
        //时间
        String timeStr = getTime(event, context);
        // Same spacing rule as the medicine and insulin fallbacks, ending with the calorie count
        // in "kcal".
        String typeName = TextUtils.isEmpty(event.typeName) ? "" : (TextUtils.isEmpty(timeStr) ? "" : " ") + event.typeName;
        String useCount = TextUtils.isEmpty(event.useCount) ? "" :
                (TextUtils.isEmpty(timeStr) && TextUtils.isEmpty(typeName) ? "" : " ") + event.useCount + "kcal";
        return timeStr+typeName+useCount;
    }

    /**
     * Unlike the diet and insulin builders, this one includes no meal timing from getTime.
     */
    public final String buildSportText(Event event, Context context) {
        //运动名称
        String typeName = TextUtils.isEmpty(event.typeName) ? "" : event.typeName;

        //运动时长
        int sportTime = 0;
        Date endTime = event.eventEndTime;
        // The duration is computed only when an end time exists, and a result of zero or less is
        // omitted.
        if (endTime != null) {
            sportTime = DateUtil.getMinuteBetween(event.eventTime, endTime);
        }
        // Example: typeName "Run", 30 minutes and useCount "200" give "Run", then " 30" plus the
        // minute string, then " 200kcal".
        String sportTimeStr = sportTime > 0 ? ((TextUtils.isEmpty(typeName) ? "" : " ") + sportTime + context.getString(R.string.minute2)) : "";

        //热量
        String useCount = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(typeName) && TextUtils.isEmpty(sportTimeStr) ? "" : " ") + event.useCount + "kcal";
        return typeName + sportTimeStr + useCount;
    }
}
