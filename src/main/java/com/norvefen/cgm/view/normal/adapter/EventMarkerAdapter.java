/*
 * Turns a list of Event records into timeline rows. Each row gets a title from getEventTitle (time
 * plus event kind) and a detail line from getEventDetail, which picks one summary builder per kind
 * by eventId. The summary builders read the same Event fields (typeName, useCount, eatTime,
 * MedicineEventDetail, weight) and join only the non-empty parts, so a missing field leaves no
 * stray separator. All text comes from the application instance rather than the item view's
 * context.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.medicine.MedicineInfo;
import com.norvefen.cgm.databinding.ItemEventMarkerBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.viewholder.EventMarkerViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EventMarkerAdapter extends BaseListAdapter<EventMarkerViewHolder, Event> {

    /**
     * Held by reference, not copied, so clearData empties the same list the caller passed to
     * setData. It stays null until setData runs, and until then the adapter reports zero rows.
     */
    public List<Event> events;
    /**
     * A 24-hour clock pattern used only for the title prefix; the date part of eventTime is never
     * shown.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    @Override
    public void clearData() {
        // When no data was ever set, nothing is cleared and no refresh is posted.
        if (events != null) {
            events.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    @Override
    public void setData(List<Event> events) {
        // Replaces the whole list and redraws every row; no per-item changes are reported.
        this.events = events;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EventMarkerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEventMarkerBinding binding = ItemEventMarkerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EventMarkerViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull EventMarkerViewHolder holder, int position) {
        Event event = events.get(position);
        // The detail is computed once, so the same string both fills the content view and decides
        // whether that view is shown.
        String content = getEventDetail(event);
        // The share marker shows only for events that carry a wxUserid. An empty detail hides the
        // content line, which always happens for OTHER events and for unknown event ids.
        holder.textviewShare.setVisibility(TextUtils.isEmpty(event.wxUserid) ? View.GONE : View.VISIBLE);
        holder.textviewTitle.setText(getEventTitle(event));
        holder.textviewContent.setText(content);
        holder.textviewContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds "HH:mm Label" by comparing eventId against each enumEvent kind in turn, and the first
     * match wins. Without an eventTime, both the time prefix and its trailing space are left out.
     * OTHER also adds its typeName after a space: with typeName "Yoga" and time 08:30 the title is
     * 08:30, the other label, then " Yoga". An id that matches none of the eight kinds gives the
     * placeholder "···" with no time at all.
     */
    public final String getEventTitle(Event event) {
        Context context = CGMApplication.getInstance();
        String timeString = event.eventTime == null ? "" : timeFormat.format(event.eventTime) + " ";
        return event.eventId == enumEvent.SPORT.getEventId() ? timeString + context.getText(R.string.sport) :
                event.eventId == enumEvent.DIET.getEventId() ? timeString + context.getText(R.string.diet) :
                        event.eventId == enumEvent.MEDICINE.getEventId() ? timeString + context.getText(R.string.medicine) :
                                event.eventId == enumEvent.INSULIN.getEventId() ? timeString + context.getText(R.string.insulin) :
                                        event.eventId == enumEvent.GLP.getEventId() ? timeString + context.getText(R.string.glp) :
                                                event.eventId == enumEvent.BASE_INSULIN.getEventId() ? timeString + context.getText(R.string.base_insulin) :
                                                        event.eventId == enumEvent.OTHER.getEventId() ? timeString + context.getText(R.string.other) + (TextUtils.isEmpty(event.typeName) ? "" : " " + event.typeName) :
                                                                event.eventId == enumEvent.WEIGHT.getEventId() ? timeString + context.getText(R.string.weight) :
                                                                        "···";
    }

    /**
     * Picks one summary builder per kind. OTHER and any unrecognised id return an empty string,
     * which onBindViewHolder treats as "hide the content line".
     */
    public final String getEventDetail(Event event) {
        CGMApplication context = CGMApplication.getInstance();
        String content = "";
        if (event.eventId == enumEvent.SPORT.getEventId()) {
            content = sportSummary(event, context);
        } else if (event.eventId == enumEvent.DIET.getEventId()) {
            content = dietSummary(event, context);
        } else if (event.eventId == enumEvent.MEDICINE.getEventId()) {
            content = medicineSummary(event, context);
        } else if (event.eventId == enumEvent.INSULIN.getEventId()) {
            content = insulinSummary(event, context);
        } else if (event.eventId == enumEvent.GLP.getEventId()) {
            content = glpSummary(event);
        } else if (event.eventId == enumEvent.BASE_INSULIN.getEventId()) {
            content = baseInsulinSummary(event);
        } else if (event.eventId == enumEvent.OTHER.getEventId()) {
            // 自定义事件主标题已拼接名称，此处不重复展示
            content = "";
        } else if (event.eventId == enumEvent.WEIGHT.getEventId()) {
            content = weightSummary(event);
        }
        return content;
    }

    /**
     * Joins the activity name, duration and energy, and puts a space before a part only when some
     * earlier part is non-empty. The duration is DateUtil.getMinuteBetween from eventTime to
     * eventEndTime; it is dropped when there is no end time or the result is not positive.
     * Example: typeName "Run", a 30-minute span and useCount "200" give "Run 30" plus the minute2
     * text plus " 200kcal"; with no typeName the text starts at "30".
     */
    public final String sportSummary(Event event, Context context) {
        String activity = TextUtils.isEmpty(event.typeName) ? "" : event.typeName;
        int duration = event.eventEndTime == null ? 0
                : DateUtil.getMinuteBetween(event.eventTime, event.eventEndTime);
        String durationSummary = "";
        if (duration > 0) {
            durationSummary = (TextUtils.isEmpty(activity) ? "" : " ")
                    + duration + context.getString(R.string.minute2);
        }
        String energySummary = "";
        if (!TextUtils.isEmpty(event.useCount)) {
            energySummary = (TextUtils.isEmpty(activity) && TextUtils.isEmpty(durationSummary) ? "" : " ")
                    + event.useCount + "kcal";
        }
        return activity + durationSummary + energySummary;
    }

    /**
     * Maps the eatTime codes "0" to "3" to a label. For MEDICINE events these codes mean dose
     * timing relative to meals or sleep; for every other kind they are meal names. An empty
     * eatTime or any other code gives an empty label.
     */
    public final String mealTimeLabel(Event event, Context context) {
        if (TextUtils.isEmpty(event.eatTime)) {
            return "";
        }
        String mealPeriod;
        if (event.eventId == enumEvent.MEDICINE.getEventId()) {
            if (event.eatTime.equals("0")) {
                mealPeriod = context.getString(R.string.medicine_time_before_meal);
            } else if (event.eatTime.equals("1")) {
                mealPeriod = context.getString(R.string.medicine_time_after_meal);
            } else if (event.eatTime.equals("2")) {
                mealPeriod = context.getString(R.string.medicine_time_with_meal);
            } else if (event.eatTime.equals("3")) {
                mealPeriod = context.getString(R.string.medicine_time_before_sleep);
            } else {
                mealPeriod = "";
            }
        } else {
            if (event.eatTime.equals("0")) {
                mealPeriod = context.getString(R.string.breakfast);
            } else if (event.eatTime.equals("1")) {
                mealPeriod = context.getString(R.string.lunch);
            } else if (event.eatTime.equals("2")) {
                mealPeriod = context.getString(R.string.dinner);
            } else if (event.eatTime.equals("3")) {
                mealPeriod = context.getString(R.string.extra_meal);
            } else {
                mealPeriod = "";
            }
            // Only non-medicine events get this fixed suffix, and only when eatFlag is "1". It is
            // added even after an unrecognised code, and then the label starts with a space.
            if (!TextUtils.isEmpty(event.eatFlag) && event.eatFlag.equals("1")) {
                mealPeriod = mealPeriod + " \u672a\u5c31\u9910";
            }
        }
        return mealPeriod;
    }

    /**
     * Joins the meal label, the food name in typeName, and useCount with a kcal unit, each with a
     * leading space only when an earlier part is non-empty. For example: the lunch label, then "
     * Rice", then " 450kcal".
     */
    public final String dietSummary(Event event, Context context) {
        String mealPeriod = mealTimeLabel(event, context);
        String food = TextUtils.isEmpty(event.typeName) ? "" : (TextUtils.isEmpty(mealPeriod) ? "" : " ")
                + event.typeName;
        String calorie = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(mealPeriod) && TextUtils.isEmpty(food) ? "" : " ")
                + event.useCount + "kcal";
        return mealPeriod + food + calorie;
    }

    /**
     * Prefers the structured MedicineEventDetail JSON. When it parses to a non-empty MedicineInfo
     * list, each item's toDisplayString is joined with "、" and returned without the meal label. A
     * blank field, a null or empty list, or any parse exception falls through to the flat fields:
     * meal label, typeName, and useCount in mg.
     */
    public final String medicineSummary(Event event, Context context) {
        String mealPeriod = mealTimeLabel(event, context);
        if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
            try {
                // Any parse error is swallowed by the catch below, so a malformed record still
                // shows the fallback text instead of failing the bind.
                List<MedicineInfo> list = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (list != null && !list.isEmpty()) {
                    StringBuilder detail = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        detail.append(list.get(i).toDisplayString());
                        // The separator goes only between items, so a single item gets none.
                        if (i < list.size() - 1) {
                            detail.append("、");
                        }
                    }
                    return detail.toString();
                }
            } catch (Exception ignored) {
            }
        }
        String drug = TextUtils.isEmpty(event.typeName) ? "" : (TextUtils.isEmpty(mealPeriod) ? "" : " ")
                + event.typeName;
        String dose = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(mealPeriod) && TextUtils.isEmpty(drug) ? "" : " ")
                + event.useCount + "mg";
        return mealPeriod + drug + dose;
    }

    /**
     * Built the same way as medicineSummary, except the meal label plus one space is kept in front
     * of the structured list, and the fallback dose unit is IU.
     */
    public final String insulinSummary(Event event, Context context) {
        String mealPeriod = mealTimeLabel(event, context);
        if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
            try {
                List<MedicineInfo> list = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (list != null && !list.isEmpty()) {
                    StringBuilder detail = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        detail.append(list.get(i).toDisplayString());
                        if (i < list.size() - 1) {
                            detail.append("、");
                        }
                    }
                    return (TextUtils.isEmpty(mealPeriod) ? "" : mealPeriod + " ") + detail.toString();
                }
            } catch (Exception ignored) {
            }
        }
        String type = TextUtils.isEmpty(event.typeName) ? "" : (TextUtils.isEmpty(mealPeriod) ? "" : " ")
                + event.typeName;
        String dose = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(mealPeriod) && TextUtils.isEmpty(type) ? "" : " ")
                + event.useCount + "IU";
        return mealPeriod + type + dose;
    }

    /**
     * Uses the structured list when there is one, otherwise typeName and useCount in mg. This kind
     * uses no meal label, so it needs no Context.
     */
    public final String glpSummary(Event event) {
        if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
            try {
                List<MedicineInfo> list = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (list != null && !list.isEmpty()) {
                    StringBuilder detail = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        detail.append(list.get(i).toDisplayString());
                        if (i < list.size() - 1) {
                            detail.append("、");
                        }
                    }
                    return detail.toString();
                }
            } catch (Exception ignored) {
            }
        }
        String type = TextUtils.isEmpty(event.typeName) ? "" : event.typeName;
        String dose = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(type) ? "" : " ")
                + event.useCount + "mg";
        return type + dose;
    }

    /**
     * Works exactly like glpSummary, but the fallback unit is IU.
     */
    public final String baseInsulinSummary(Event event) {
        if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
            try {
                List<MedicineInfo> list = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (list != null && !list.isEmpty()) {
                    StringBuilder detail = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        detail.append(list.get(i).toDisplayString());
                        if (i < list.size() - 1) {
                            detail.append("、");
                        }
                    }
                    return detail.toString();
                }
            } catch (Exception ignored) {
            }
        }
        String type = TextUtils.isEmpty(event.typeName) ? "" : event.typeName;
        String dose = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(type) ? "" : " ")
                + event.useCount + "IU";
        return type + dose;
    }

    /**
     * Wraps weight and useCount (shown with a % unit) each in its own fixed label. The "、"
     * separator is added only when both are present, and an event with neither gives an empty
     * string.
     */
    public final String weightSummary(Event event) {
        StringBuilder summary = new StringBuilder();
        if (!TextUtils.isEmpty(event.weight)) {
            summary.append("体重(").append(event.weight).append("千克)");
        }
        if (!TextUtils.isEmpty(event.useCount)) {
            if (!TextUtils.isEmpty(summary.toString())) {
                summary.append("、");
            }
            summary.append("体脂率(").append(event.useCount).append("%)");
        }
        return summary.toString();
    }
}
