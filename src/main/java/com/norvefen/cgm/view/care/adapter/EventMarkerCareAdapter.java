/*
 * Turns event markers into a title line and an optional content line for each row. The title is
 * the event time as HH:mm followed by the type name from string resources, and the content comes
 * from getContent, which picks one formatter by eventId. The medicine, GLP, base insulin and
 * insulin formatters first parse MedicineEventDetail as a JSON array of MedicineInfo and join
 * their display strings with "、". When that field is empty, the array is empty or parsing throws,
 * they build text from typeName and useCount with a unit instead. Titles and content both read
 * strings through the application context from CGMApplication rather than a view's context.
 */
package com.norvefen.cgm.view.care.adapter;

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
import com.norvefen.cgm.databinding.ItemEventMarkerCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;
import com.norvefen.cgm.view.normal.viewholder.EventMarkerViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 事件标记
 */
public class EventMarkerCareAdapter extends BaseListAdapter<EventMarkerViewHolder, Event> {

    /**
     * Created without a locale, so the default locale applies; every row formats its title through
     * this one instance.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Held by reference, so clearData empties the list the caller passed to setData.
     */
    public List<Event> events;

    @Override
    public void clearData() {
        if (events != null) {
            events.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 获取具体标记的内容
     *
     * @param event 标记实体
     * @return 需显示的内容
     */
    public final String getContent(Event event) {
        Context context = CGMApplication.getInstance();
        String result = "";
        // Ids are compared with each enum's id in turn; OTHER and any id not listed leave the
        // content empty, which onBindViewHolder turns into a hidden content view.
        if (event.eventId == enumEvent.SPORT.getEventId()) {//运动
            result = formatSport(event, context);
        } else if (event.eventId == enumEvent.DIET.getEventId()) {//饮食
            result = formatDiet(event, context);
        } else if (event.eventId == enumEvent.MEDICINE.getEventId()) {//药物
            result = formatMedicine(event);
        } else if (event.eventId == enumEvent.INSULIN.getEventId()) {//加餐胰岛素
            result = formatInsulin(event, context);
        } else if (event.eventId == enumEvent.GLP.getEventId()) {//GLP
            result = formatGlp(event);
        } else if (event.eventId == enumEvent.BASE_INSULIN.getEventId()) {//基础胰岛素
            result = formatBaseInsulin(event);
        } else if (event.eventId == enumEvent.OTHER.getEventId()) {//其他：无内容
        } else if (event.eventId == enumEvent.WEIGHT.getEventId()) {//体重
            result = formatWeight(event);
        }

        return result;
    }

    /**
     * 体重对应的内容
     */
    public final String formatWeight(Event event) {
        StringBuilder result = new StringBuilder();
        // Weight and body fat are each optional and joined by "、" only when both exist, e.g.
        // weight "60" and useCount "25" give 体重(60千克)、体脂率(25%), while useCount alone gives
        // 体脂率(25%).
        if (!TextUtils.isEmpty(event.weight)) {
            result.append("体重(").append(event.weight).append("千克)");
        }
        if (!TextUtils.isEmpty(event.useCount)) {
            if (!TextUtils.isEmpty(result.toString())) {
                result.append("、");
            }
            result.append("体脂率(").append(event.useCount).append("%)");
        }
        return result.toString();
    }

    /**
     * 基础胰岛素标记对应的内容
     */
    public final String formatBaseInsulin(Event event) {
        String result;
        // 优先解析新格式（药物详情JSON）
        if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
            try {
                // A parse failure is swallowed by the catch below, and a null or empty list also
                // falls through, so both reach the legacy text path.
                List<MedicineInfo> medicines = com.alibaba.fastjson.JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (medicines != null && !medicines.isEmpty()) {
                    StringBuilder medicineDetails = new StringBuilder();
                    for (int i = 0; i < medicines.size(); i++) {
                        MedicineInfo m = medicines.get(i);
                        String displayStr = m.toDisplayString();
                        medicineDetails.append(displayStr);
                        // The separator goes only between entries, so three medicines give A、B、C
                        // with no trailing mark.
                        if (i < medicines.size() - 1) {
                            medicineDetails.append("、");
                        }
                    }
                    return medicineDetails.toString();
                }
            } catch (Exception e) {
                // JSON解析失败，使用降级逻辑处理旧数据
            }
        }
        // 降级处理：使用旧数据字段
        String base = TextUtils.isEmpty(event.typeName) ? "" : event.typeName;
        // The space is added only after a non-empty name, e.g. typeName "X" and useCount "8" give
        // "X 8IU", useCount alone gives "8IU", and neither gives an empty string.
        String detail = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(base) ? "" : " ") + event.useCount + "IU";
        result = base + detail;

        return result;
    }

    /**
     * GLP 标记对应的内容
     */
    public final String formatGlp(Event event) {
        String result;
        // 优先解析新格式（药物详情JSON）
        if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
            try {
                List<MedicineInfo> medicines = com.alibaba.fastjson.JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (medicines != null && !medicines.isEmpty()) {
                    StringBuilder medicineDetails = new StringBuilder();
                    for (int i = 0; i < medicines.size(); i++) {
                        MedicineInfo m = medicines.get(i);
                        String displayStr = m.toDisplayString();
                        medicineDetails.append(displayStr);
                        if (i < medicines.size() - 1) {
                            medicineDetails.append("、");
                        }
                    }
                    return medicineDetails.toString();
                }
            } catch (Exception e) {
                // JSON解析失败，使用降级逻辑处理旧数据
            }
        }
        // 降级处理：使用旧数据字段
        String base = TextUtils.isEmpty(event.typeName) ? "" : event.typeName;
        // Same layout as the base insulin text but with a mg unit, e.g. typeName "X" and useCount
        // "0.5" give "X 0.5mg".
        String detail = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(base) ? "" : " ") + event.useCount + "mg";
        result = base + detail;

        return result;
    }

    /**
     * 运动标记对应的内容
     */
    public final String formatSport(Event event, Context context) {
        String base = TextUtils.isEmpty(event.typeName) ? "" : event.typeName;
        // Without an end time the duration counts as zero and is left out; only a positive minute
        // count from DateUtil.getMinuteBetween is shown.
        int minuteBetween = event.eventEndTime == null ? 0 :
                DateUtil.getMinuteBetween(event.eventTime, event.eventEndTime);
        String detail = "";
        if (minuteBetween > 0) {
            detail = (String.valueOf(minuteBetween) + context.getString(R.string.minute2));
            if (!TextUtils.isEmpty(base)) {
                detail = " " + detail;
            }
        }
        // The kcal part gets a leading space whenever a name or duration precedes it, e.g.
        // typeName "Run", 30 minutes and useCount "200" give Run, a space, 30 with the minute2
        // text, then " 200kcal".
        String useCount = TextUtils.isEmpty(event.useCount) ? "" :
                ((TextUtils.isEmpty(base) && TextUtils.isEmpty(detail) ? "" : " ") + event.useCount + "kcal");
        return base + detail + useCount;
    }

    /**
     * 饮食标记对应的内容
     */
    public final String formatDiet(Event event, Context context) {
        String eat = getMealName(event, context);
        // Meal name, food name and kcal get single spaces only between present parts, e.g. a lunch
        // meal, typeName "Rice" and useCount "500" give the lunch string followed by " Rice
        // 500kcal".
        String typeName = TextUtils.isEmpty(event.typeName) ? "" :
                ((TextUtils.isEmpty(eat) ? "" : " ") + event.typeName);
        String useCount = TextUtils.isEmpty(event.useCount) ? "" :
                ((TextUtils.isEmpty(eat) && TextUtils.isEmpty(typeName) ? "" : " ") + event.useCount + "kcal");
        return eat + typeName + useCount;
    }

    /**
     * 获取饭点
     */
    public final String getMealName(Event event, Context context) {
        String result = "";
        // eatTime "0" to "3" map to the breakfast, lunch, dinner and extra-meal strings; any other
        // value leaves the meal name empty.
        if (!TextUtils.isEmpty(event.eatTime)) {
            if (event.eatTime.equals("0")) {
                result = context.getString(R.string.breakfast);
            } else if (event.eatTime.equals("1")) {
                result = context.getString(R.string.lunch);
            } else if (event.eatTime.equals("2")) {
                result = context.getString(R.string.dinner);
            } else if (event.eatTime.equals("3")) {
                result = context.getString(R.string.extra_meal);
            }
        }

        if (!TextUtils.isEmpty(event.eatFlag)) {//就餐状态 1:未就餐
            // The not-eaten suffix is appended even when no meal name was found, which gives "
            // 未就餐" with a leading space.
            if (event.eatFlag.equals("1")) {
                result += " 未就餐";
            }
        }

        return result;
    }

    /**
     * 加餐胰岛素标记对应的内容
     */
    public final String formatInsulin(Event event, Context context) {
        String eat = getMealName(event, context);
        // 优先解析新格式（药物详情JSON）
        if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
            try {
                List<MedicineInfo> medicines = com.alibaba.fastjson.JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (medicines != null && !medicines.isEmpty()) {
                    StringBuilder medicineDetails = new StringBuilder();
                    for (int i = 0; i < medicines.size(); i++) {
                        MedicineInfo m = medicines.get(i);
                        String displayStr = m.toDisplayString();
                        medicineDetails.append(displayStr);
                        if (i < medicines.size() - 1) {
                            medicineDetails.append("、");
                        }
                    }
                    String detailStr = medicineDetails.toString();
                    // A meal name, when present, prefixes the joined medicine details with one
                    // space between them.
                    return (TextUtils.isEmpty(eat) ? "" : eat + " ") + detailStr;
                }
            } catch (Exception e) {
                // JSON解析失败，使用降级逻辑处理旧数据
            }
        }
        // 降级处理：使用旧数据字段
        String typeName = TextUtils.isEmpty(event.typeName) ? "" : (TextUtils.isEmpty(eat) ? "" : " ") + event.typeName;
        // Legacy text follows the same spacing rule as formatDiet with an IU unit, e.g. a meal
        // name, typeName "X" and useCount "4" give the meal string followed by " X 4IU".
        String useCount = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(eat) && TextUtils.isEmpty(typeName) ? "" : " ") + event.useCount + "IU";

        return eat + typeName + useCount;
    }

    /**
     * 药物标记对应的内容（用药标记）
     */
    public final String formatMedicine(Event event) {
        String result;
        // 优先解析新格式（药物详情JSON）
        if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
            try {
                List<MedicineInfo> medicines = com.alibaba.fastjson.JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (medicines != null && !medicines.isEmpty()) {
                    StringBuilder medicineDetails = new StringBuilder();
                    for (int i = 0; i < medicines.size(); i++) {
                        MedicineInfo m = medicines.get(i);
                        String displayStr = m.toDisplayString();
                        medicineDetails.append(displayStr);
                        if (i < medicines.size() - 1) {
                            medicineDetails.append("、");
                        }
                    }
                    return medicineDetails.toString();
                }
            } catch (Exception e) {
                // JSON解析失败，使用降级逻辑处理旧数据
            }
        }
        // 降级处理：使用旧数据字段
        String base = TextUtils.isEmpty(event.typeName) ? "" : event.typeName;
        // Legacy medicine text is the name plus a mg dose, e.g. typeName "X" and useCount "100"
        // give "X 100mg".
        String detail = TextUtils.isEmpty(event.useCount) ? "" : (TextUtils.isEmpty(base) ? "" : " ") + event.useCount + "mg";

        result = base + detail;

        return result;
    }

    /**
     * 标记的标题
     *
     * @param event 标记实体
     * @return 需显示的标题
     */
    public final String getTitle(Event event) {
        Context context = CGMApplication.getInstance();
        // A null event time drops the time prefix rather than failing; otherwise a time of 08:05
        // puts "08:05 " before the type name.
        String prefix = event.eventTime == null ? "" : (timeFormat.format(event.eventTime) + " ");
        String result;
        if (event.eventId == enumEvent.SPORT.getEventId()) {//运动
            result = prefix + context.getText(R.string.sport);
        } else if (event.eventId == enumEvent.DIET.getEventId()) {//饮食
            result = prefix + context.getText(R.string.diet);
        } else if (event.eventId == enumEvent.MEDICINE.getEventId()) {//药物
            result = prefix + context.getText(R.string.medicine);
        } else if (event.eventId == enumEvent.INSULIN.getEventId()) {//加餐胰岛素
            result = prefix + context.getText(R.string.insulin);
        } else if (event.eventId == enumEvent.GLP.getEventId()) {//GLP
            result = prefix + context.getText(R.string.glp);
        } else if (event.eventId == enumEvent.BASE_INSULIN.getEventId()) {//基础胰岛素
            result = prefix + context.getText(R.string.base_insulin);
        } else if (event.eventId == enumEvent.OTHER.getEventId()) {//其他
            // Only OTHER titles carry typeName, after a space, because getContent gives OTHER no
            // content line.
            String title = TextUtils.isEmpty(event.typeName) ? "" : (" " + event.typeName);
            result = prefix + context.getText(R.string.other) + title;
        } else if (event.eventId == enumEvent.WEIGHT.getEventId()) {//体重
            result = prefix + context.getText(R.string.weight);
        } else {
            // Unknown event ids show "···" with no time prefix.
            result = "···";
        }

        return result;
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    @Override
    public void setData(List<Event> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull EventMarkerViewHolder holder, int position) {
        Event event = events.get(position);
        String content = getContent(event);
        holder.textviewTitle.setText(getTitle(event));
        holder.textviewContent.setText(content);
        // Empty content, as for OTHER events or events whose fields are all blank, hides the
        // content view so the row shows only its title.
        holder.textviewContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public EventMarkerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view holder is built from the inflated root view, not from the binding object.
        return new EventMarkerViewHolder(ItemEventMarkerCareBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
    }
}
