/*
 * Builds, validates and limit-checks Event objects for the event edit flow. resolveSource picks an
 * origin code, and the two getAiEditEvent overloads fill a new or existing Event with form values
 * plus the stored login id and a name derived from the event id. isEventRequiredFieldsValid
 * applies per-type required-field rules and hands food checks to isFoodListComplete, which relies
 * on EventFoodAdapter.isFoodInfoComplete. The two count checks scan a batch of events for insulin
 * or medicine entries holding too many medicine items. All methods are static and share no state,
 * and the Event given to getAiEditEvent is changed in place and returned.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.view.normal.adapter.event.food.EventFoodAdapter;

import java.util.Date;
import java.util.List;

public class EventUtil {

    /**
     * An existing event keeps its own source even when jumpType is "AI". Otherwise "AI" gives "4"
     * and anything else, including null, gives "0". For example, resolveSource(null, "AI") returns
     * "4".
     */
    public static String resolveSource(@Nullable Event event, @Nullable String jumpType) {
        if (event != null) return event.source;
        if ("AI".equals(jumpType)) return "4";
        return "0";
    }

    /**
     * Every listed field of original is overwritten, even with null arguments, while unlisted
     * fields such as weight keep their existing values. A null original is replaced by a fresh
     * Event, so the result is never null.
     */
    public static Event getAiEditEvent(
            Context context,
            @Nullable Event original,
            int eventId,
            Date eventTime,
            String content,
            @Nullable String eatTime,
            @Nullable String typeName,
            String useCount,
            Date eventEndTime,
            String source,
            @Nullable String eatFlag,
            @Nullable String imageInfos,
            @Nullable String dietEventDetail,
            @Nullable String medicineEventDetail
    ) {
        if (original == null) {
            original = new Event();
        }
        // userUid always comes from PreferenceSource.getLoginId(), never from the arguments, so an
        // edited event is assigned to the current login id.
        original.userUid             = PreferenceSource.getLoginId();
        original.eventId             = eventId;
        // name follows eventId through enumEvent.getString, so callers cannot set a different name
        // through this method.
        original.name               = enumEvent.getString(context, eventId);
        original.eventTime          = eventTime;
        original.content            = content;
        original.eatTime            = eatTime;
        original.typeName           = typeName;
        original.useCount           = useCount;
        original.eventEndTime       = eventEndTime;
        original.source             = source;
        original.eatFlag           = eatFlag;
        original.ImageInfos        = imageInfos;
        original.DietEventDetail   = dietEventDetail;
        original.MedicineEventDetail = medicineEventDetail;
        return original;
    }

    /**
     * Only the fields required for the event's type are checked, and any eventId matching no
     * branch returns true. Fields are read directly, so a null event throws. The literal text
     * "null" in typeName or weight, in any case, counts as empty.
     */
    public static boolean isEventRequiredFieldsValid(Event event) {
        // 体力活动
        if (event.eventId == enumEvent.SPORT.getEventId()) {
            if (TextUtils.isEmpty(event.typeName) || event.typeName.equalsIgnoreCase("null"))
                return false;
            // 饮食事件
        } else if (event.eventId == enumEvent.DIET.getEventId()) {
            // eatFlag must be exactly "1" or "0". Only "0" triggers the eat-time and food-list
            // checks, so "1" passes with nothing more checked.
            if (TextUtils.isEmpty(event.eatFlag))
                return false;
            if (!TextUtils.equals(event.eatFlag, "1") && !TextUtils.equals(event.eatFlag, "0"))
                return false;
            if (TextUtils.equals(event.eatFlag, "0")) {
                if (!event.isValidEatTime()) {
                    return false;
                }
                // eatFlag is always "0" here, so isFoodListComplete skips its "1" shortcut and
                // goes straight to the food list.
                if (!isFoodListComplete(event)) {
                    return false;
                }
            }
            // 服药事件
        } else if (event.eventId == enumEvent.MEDICINE.getEventId()) {
            if (TextUtils.isEmpty(event.typeName) || event.typeName.equalsIgnoreCase("null"))
                return false;
            // Medicine events check their time with isValidMedicineEatTime, while diet and insulin
            // events use isValidEatTime.
            if (!event.isValidMedicineEatTime()) {
                return false;
            }
            // 胰岛素
        } else if (event.eventId == enumEvent.INSULIN.getEventId()) {
            if (!event.isValidEatTime())
                return false;
            if (TextUtils.isEmpty(event.typeName) || event.typeName.equalsIgnoreCase("null"))
                return false;
            // GLP-1 单独校验 typeName
        } else if (event.eventId == enumEvent.GLP.getEventId()) {
            if (TextUtils.isEmpty(event.typeName) || event.typeName.equalsIgnoreCase("null"))
                return false;
        } else if (event.eventId == enumEvent.BASE_INSULIN.getEventId()) {
            if (TextUtils.isEmpty(event.typeName) || event.typeName.equalsIgnoreCase("null"))
                return false;
        } else if (event.eventId == enumEvent.OTHER.getEventId()) {
            if (TextUtils.isEmpty(event.typeName) || event.typeName.equalsIgnoreCase("null"))
                return false;
        } else if (event.eventId == enumEvent.WEIGHT.getEventId()) {
            if (TextUtils.isEmpty(event.weight) || event.weight.equalsIgnoreCase("null"))
                return false;
        } else if (event.eventId == enumEvent.BG.getEventId()) {
            // Glucose must lie within 0.6 to 33.3 inclusive, the same bounds FormatUtil uses for
            // Hi/Lo display. eatTime, eatFlag and eventTime must also be present. For example,
            // 33.3 passes and 33.4 fails.
            if (event.resulGlu < 0.6f || event.resulGlu > 33.3f || TextUtils.isEmpty(event.eatTime) || TextUtils.isEmpty(event.eatFlag) || event.eventTime == null)
                return false;
        }
        return true;
    }

    /**
     * Returns true when eatFlag is "1", and also when the food list is null or empty, so an event
     * with no foods counts as complete. Otherwise each FoodInfo must pass
     * EventFoodAdapter.isFoodInfoComplete, and the first one that fails returns false.
     */
    public static boolean isFoodListComplete(Event event) {
        if (TextUtils.equals(event.eatFlag, "1")) {
            return true;
        }
        List<FoodInfo> foodInfoList = event.getFoodInfo();
        if (foodInfoList != null && !foodInfoList.isEmpty()) {
            for (FoodInfo foodInfo : foodInfoList) {
                if (!EventFoodAdapter.isFoodInfoComplete(foodInfo)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true as soon as one BASE_INSULIN or INSULIN event holds more than 2 medicine
     * entries, so 3 entries trip it and 2 do not. A null or empty list returns false.
     */
    public static boolean isInsulinCountExceedLimit(List<Event> eventList) {
        if (eventList != null && !eventList.isEmpty()) {
            for (Event eventDto : eventList) {
                if (eventDto.eventId == enumEvent.BASE_INSULIN.getEventId() || eventDto.eventId == enumEvent.INSULIN.getEventId()) {
                    if (eventDto.getMedicineInfo() != null && eventDto.getMedicineInfo().size() > 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same scan for MEDICINE events with a limit of 10, so an event with 11 entries returns true.
     */
    public static boolean isMedicineCountExceedLimit(List<Event> eventList) {
        if (eventList != null && !eventList.isEmpty()) {
            for (Event eventDto : eventList) {
                if (eventDto.eventId == enumEvent.MEDICINE.getEventId() && eventDto.getMedicineInfo() != null && eventDto.getMedicineInfo().size() > 10) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same as the other overload but also overwrites weight, which the WEIGHT check in
     * isEventRequiredFieldsValid reads. Use this one when weight must be set or cleared.
     */
    public static Event getAiEditEvent(
            Context context,
            @Nullable Event original,
            int eventId,
            Date eventTime,
            String content,
            @Nullable String eatTime,
            @Nullable String typeName,
            String useCount,
            Date eventEndTime,
            String source,
            @Nullable String eatFlag,
            @Nullable String imageInfos,
            @Nullable String dietEventDetail,
            @Nullable String medicineEventDetail,
            String weight
    ) {
        if (original == null) {
            original = new Event();
        }
        original.userUid             = PreferenceSource.getLoginId();
        original.eventId             = eventId;
        original.name               = enumEvent.getString(context, eventId);
        original.eventTime          = eventTime;
        original.content            = content;
        original.eatTime            = eatTime;
        original.typeName           = typeName;
        original.useCount           = useCount;
        original.eventEndTime       = eventEndTime;
        original.source             = source;
        original.eatFlag           = eatFlag;
        original.ImageInfos        = imageInfos;
        original.DietEventDetail   = dietEventDetail;
        original.MedicineEventDetail = medicineEventDetail;
        original.weight = weight;
        return original;
    }
}
