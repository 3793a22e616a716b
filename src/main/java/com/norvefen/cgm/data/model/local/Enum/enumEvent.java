/*
 * Lists the event kinds a user can record, each tied to an event id, a drawable icon, a chart
 * point icon and a name string resource. A stored id is turned into its constant by getEnumEvent,
 * and getString resolves that constant's name through an Android Context; a resource id of 0 marks
 * a missing icon or name.
 */
package com.norvefen.cgm.data.model.local.Enum;

import android.content.Context;

import com.norvefen.cgm.R;

public enum  enumEvent {
    /**
     * 无事件
     */
    NONE(0x0,0,0,0),
    /**
     * 运动
     */
    SPORT(0x01,R.drawable.ic_event_sports,0, R.string.sport),
    /**
     * 饮食
     */
    DIET(0x02,R.drawable.ic_event_food,0,R.string.diet),
    /**
     * 口服药物
     */
    MEDICINE(0x03,R.drawable.ic_event_oral_medicine,0,R.string.medicine),
    /**
     * 餐时胰岛素
     */
    INSULIN(0x04,R.drawable.ic_event_meal_insulin,0,R.string.insulin),
    /**
     * GLP-1
     */
    GLP(0x05,R.drawable.ic_event_glp,0,R.string.glp),
    /**
     * 基础胰岛素
     */
    BASE_INSULIN(0x06,R.drawable.ic_event_base_insulin,0,R.string.base_insulin),
    /**
     * 其他
     */
    OTHER(0x07,R.drawable.ic_event_other,0,R.string.other),
    /**
     * 体重
     */
    WEIGHT(0x08,R.drawable.ic_event_weight,0,R.string.weight),

    /**
     * 血糖
     */
    BG(0x80,0,0,R.string.bg_input),
    /**
     * 血糖_运动事件
     */
    BG_SPORT(0x81,0,0,0),
    /**
     * 血糖_饮食事件
     */
    BG_DIET(0x82,0,0,0),
    /**
     * 血糖_口服药物事件
     */
    BG_MEDICINE(0x83,0,0,0),
    /**
     * 血糖_餐时胰岛素事件
     */
    BG_INSULIN(0x84,0,0,0);

    /**
     * The BG_ entries use 0x80 plus the id of the matching plain event, so BG_DIET is 0x80 + 0x02
     * = 0x82.
     */
    private int eventId;

    private int  drawableId;



    /**
     * Every constant passes 0 here, so getChartPointIconId returns 0 for each of them.
     */
    private int chartPointIconId;

    private int nameId;

    enumEvent(int eventId, int drawableId, int chartPointIconId, int nameId) {
        this.eventId = eventId;
        this.drawableId = drawableId;
        this.chartPointIconId = chartPointIconId;
        this.nameId = nameId;
    }

    public int getEventId() {
        return eventId;
    }

    /**
     * Unknown ids return NONE, whose resource ids are all 0.
     */
    public static enumEvent getEnumEvent(int eventId){
        for (enumEvent event : values()){
            if (eventId == event.getEventId())
                return event;
        }
        return NONE;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getNameId() {
        return nameId;
    }

    /**
     * Returns an empty string when the id is unknown or the entry has no name: 0x81 resolves to
     * BG_SPORT, whose nameId is 0, so the result is "", while 0x80 yields the bg_input text.
     */
    public static String getString(Context context, int eventId) {
        enumEvent event = getEnumEvent(eventId);
        if (event.getNameId() != 0) {
            return context.getString(event.getNameId());
        } else {
            return "";
        }
    }

    public int getChartPointIconId() {
        return chartPointIconId;
    }

}
