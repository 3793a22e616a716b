/*
 * Holds one event record as public fields and offers static lookups that turn numeric event and
 * period codes into display labels. getEventName maps event codes 0 to 6, while getTimePeriod
 * reads the period code differently for each event kind.
 */
package com.norvefen.bluetooth.le_device.zy_watch;

/**
 * description: 事件数据
 */
public class EventData {

    /**
     * 事件编号 0:餐时胰岛素 1:基础胰岛素 2:GLP-1RA 3:口服药 4:饮食 5:运动 6:指血
     */
    public int eventNo;

    /**
     * 事件名 0:餐时胰岛素 1:基础胰岛素 2:GLP-1RA 3:口服药 4:饮食 5:运动 6:指血
     */
    public String eventName;

    /**
     * 时间段
     * 指血事件专用
     * 0:空腹 1:早餐后 2:午餐前 3：午餐后 4:晚餐前 5：晚餐后 6:睡前 7: 0点 8: 3点 9：随机
     * 饮食事件、餐时胰岛素事件专用
     * 0:早餐 1:午餐 2:晚餐 3:未就餐(仅饮食事件)
     * 运动事件专用
     * 0:轻度 1:中度 2:高度
     * GLP-1RA\口服药
     * 固定为00
     */
    public String timePeriod;
    /**
     * 事件时间 YYYY-MM-DD hh:mm:ss
     */
    public String eventTime;

    /**
     * 0：血糖
     */
    public String showGlu;

    /**
     * Codes outside 0 to 6 fall back to the number as text, e.g. 9 gives "9", so the result is
     * never null or empty.
     */
    public static String getEventName(int eventNo) {
        if (eventNo == 0) {
            return "餐时胰岛素";
        } else if (eventNo == 1) {
            return "基础胰岛素";
        } else if (eventNo == 2) {
            return "GLP-1RA";
        } else if (eventNo == 3) {
            return "口服药";
        } else if (eventNo == 4) {
            return "饮食";
        } else if (eventNo == 5) {
            return "运动";
        } else if (eventNo == 6) {
            return "指血";
        }
        return "" + eventNo;
    }

    @Override
    public String toString() {
        return "EventData{" +
                "eventNo=" + eventNo +
                ", eventName='" + eventName + '\'' +
                ", timePeriod='" + timePeriod + '\'' +
                ", eventTime='" + eventTime + '\'' +
                ", showGlu='" + showGlu + '\'' +
                '}';
    }

    public static String getTimePeriod(int eventNo, int timePeriod) {
        // Codes 0 and 4 share the breakfast, lunch and dinner labels, but period 3 is only
        // labelled for code 4, so getTimePeriod(0, 3) returns an empty string.
        if (eventNo == 0 || eventNo == 4) {
            if (timePeriod == 0) {
                return "早餐";
            } else if (timePeriod == 1) {
                return "午餐";
            } else if (timePeriod == 2) {
                return "晚餐";
            } else if (timePeriod == 3 && eventNo == 4) {
                return "未就餐";
            }
        } else if (eventNo == 6) {
            if (timePeriod == 0) {
                return "空腹";
            } else if (timePeriod == 1) {
                return "早餐后";
            } else if (timePeriod == 2) {
                return "午餐前";
            } else if (timePeriod == 3) {
                return "午餐后";
            } else if (timePeriod == 4) {
                return "晚餐前";
            } else if (timePeriod == 5) {
                return "晚餐后";
            } else if (timePeriod == 6) {
                return "睡前";
            } else if (timePeriod == 7) {
                return "0点";
            } else if (timePeriod == 8) {
                return "3点";
            } else if (timePeriod == 9) {
                return "随机";
            }
        }
        // Every other event code, including 1, 2, 3 and 5, and any unlisted period give an empty
        // string.
        return "";
    }
}
