/*
 * Turns a list of events into rows for the shared glucose screenshot. getItemViewType returns the
 * event's eventId as the view type. onCreateViewHolder maps that id to one of eight row bindings,
 * and any id it does not list gets the "other" layout. onBindViewHolder then picks its branch by
 * the binding's class, which always matches the layout made for that type. Each branch fills the
 * time, name and remark through bind and its type-specific fields through setOrHide, so fields
 * without data are hidden.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.databinding.ItemScreenShotBaseInsulinBinding;
import com.norvefen.cgm.databinding.ItemScreenShotFoodBinding;
import com.norvefen.cgm.databinding.ItemScreenShotGlpBinding;
import com.norvefen.cgm.databinding.ItemScreenShotMealInsulinBinding;
import com.norvefen.cgm.databinding.ItemScreenShotMedicineBinding;
import com.norvefen.cgm.databinding.ItemScreenShotOtherBinding;
import com.norvefen.cgm.databinding.ItemScreenShotSportBinding;
import com.norvefen.cgm.databinding.ItemScreenShotWeightBinding;
import com.norvefen.cgm.utils.DateUtil;

import java.util.List;

/**
 * Events shown on the glucose screenshot to share: one read-only row per event, with a layout per
 * event type (time, name, amount and remark).
 */
public class ScreenShotAdapter extends RecyclerView.Adapter<ScreenShotAdapter.ItemViewHolder> {
    public final Activity activity;
    /**
     * Replaced as a whole by setData; while it is null the adapter reports zero items.
     */
    public List<Event> events;

    public ScreenShotAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<Event> events) {
        this.events = events;
        // Redraws every row, since the list is replaced as a whole.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The event id doubles as the view type, so each event type gets its own pool of recycled
        // rows.
        return events.get(position).eventId;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewBinding binding;
        if (viewType == enumEvent.SPORT.getEventId()) {
            binding = ItemScreenShotSportBinding.inflate(inflater, parent, false);
        } else if (viewType == enumEvent.DIET.getEventId()) {
            binding = ItemScreenShotFoodBinding.inflate(inflater, parent, false);
        } else if (viewType == enumEvent.MEDICINE.getEventId()) {
            binding = ItemScreenShotMedicineBinding.inflate(inflater, parent, false);
        } else if (viewType == enumEvent.GLP.getEventId()) {
            binding = ItemScreenShotGlpBinding.inflate(inflater, parent, false);
        } else if (viewType == enumEvent.BASE_INSULIN.getEventId()) {
            binding = ItemScreenShotBaseInsulinBinding.inflate(inflater, parent, false);
        } else if (viewType == enumEvent.INSULIN.getEventId()) {
            binding = ItemScreenShotMealInsulinBinding.inflate(inflater, parent, false);
        } else if (viewType == enumEvent.WEIGHT.getEventId()) {
            binding = ItemScreenShotWeightBinding.inflate(inflater, parent, false);
        } else {
            binding = ItemScreenShotOtherBinding.inflate(inflater, parent, false);
        }
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Event event = events.get(position);
        ViewBinding b = holder.binding;
        // Shows only the hour and minute of the event time, for example 08:05.
        String time = DateUtil.formatCustomPattern("HH:mm", event.eventTime);
        // A remark gets the "备注：" prefix; when content is empty the value is null, and setOrHide
        // then hides the remark view.
        String mark = TextUtils.isEmpty(event.content) ? null : "备注：" + event.content;
        if (b instanceof ItemScreenShotSportBinding) {
            ItemScreenShotSportBinding v = (ItemScreenShotSportBinding) b;
            bind(v.textviewTime, time, v.textviewName, event.typeName, v.textviewMark, mark);
            setOrHide(v.textviewKal, TextUtils.isEmpty(event.useCount) ? null : event.useCount + "千卡");
            // The duration is the gap between end and start in whole minutes, by integer division:
            // a 90-second activity shows "1分钟" and one of 30 seconds shows "0分钟". The field is
            // hidden when there is no end time.
            setOrHide(v.textviewSportTime, event.eventEndTime == null ? null
                    : (event.eventEndTime.getTime() - event.eventTime.getTime()) / 60000 + "分钟");
        } else if (b instanceof ItemScreenShotFoodBinding) {
            ItemScreenShotFoodBinding v = (ItemScreenShotFoodBinding) b;
            // A diet row uses the meal name as its title and moves typeName into the food field.
            bind(v.textviewTime, time, v.textviewName, activity.getString(mealName(event.eatTime)), v.textviewMark, mark);
            setOrHide(v.textviewFood, event.typeName);
            setOrHide(v.textviewKal, TextUtils.isEmpty(event.useCount) ? null : event.useCount + "千卡");
            // The not-eaten label is always hidden on this screenshot.
            v.textviewNotEat.setVisibility(View.GONE);
        } else if (b instanceof ItemScreenShotMedicineBinding) {
            ItemScreenShotMedicineBinding v = (ItemScreenShotMedicineBinding) b;
            bind(v.textviewTime, time, v.textviewName, event.typeName, v.textviewMark, mark);
            setOrHide(v.textviewMg, TextUtils.isEmpty(event.useCount) ? null : event.useCount + "毫克");
        } else if (b instanceof ItemScreenShotGlpBinding) {
            ItemScreenShotGlpBinding v = (ItemScreenShotGlpBinding) b;
            bind(v.textviewTime, time, v.textviewName, event.typeName, v.textviewMark, mark);
            setOrHide(v.textviewMg, TextUtils.isEmpty(event.useCount) ? null : event.useCount + "毫克");
        } else if (b instanceof ItemScreenShotBaseInsulinBinding) {
            ItemScreenShotBaseInsulinBinding v = (ItemScreenShotBaseInsulinBinding) b;
            bind(v.textviewTime, time, v.textviewName, event.typeName, v.textviewMark, mark);
            setOrHide(v.textviewIu, TextUtils.isEmpty(event.useCount) ? null : event.useCount + "IU");
        } else if (b instanceof ItemScreenShotMealInsulinBinding) {
            ItemScreenShotMealInsulinBinding v = (ItemScreenShotMealInsulinBinding) b;
            bind(v.textviewTime, time, v.textviewName, event.typeName, v.textviewMark, mark);
            setOrHide(v.textviewIu, TextUtils.isEmpty(event.useCount) ? null : event.useCount + "IU");
            // The measure point is shown only when eatTime is non-empty; any non-empty value
            // outside "0" to "2" reads as an extra meal.
            setOrHide(v.textviewMeasurePoint, TextUtils.isEmpty(event.eatTime) ? null : activity.getString(mealName(event.eatTime)));
        } else if (b instanceof ItemScreenShotWeightBinding) {
            ItemScreenShotWeightBinding v = (ItemScreenShotWeightBinding) b;
            bind(v.textviewTime, time, v.textviewName, event.typeName, v.textviewMark, mark);
            // Weight comes from its own field, not from useCount, and gets a "kg" suffix.
            setOrHide(v.textviewWeight, TextUtils.isEmpty(event.weight) ? null : event.weight + "kg");
        } else {
            ItemScreenShotOtherBinding v = (ItemScreenShotOtherBinding) b;
            bind(v.textviewTime, time, v.textviewName, event.typeName, v.textviewMark, mark);
        }
    }

    /**
     * eatTime "0" to "2" are the main meals; anything else is an extra meal.
     */
    public static int mealName(String eatTime) {
        if ("0".equals(eatTime)) {
            return R.string.breakfast;
        } else if ("1".equals(eatTime)) {
            return R.string.lunch;
        } else if ("2".equals(eatTime)) {
            return R.string.dinner;
        }
        return R.string.extra_meal;
    }

    /**
     * The time is always shown. The name and remark go through setOrHide, so each is hidden when
     * it has no value.
     */
    public static void bind(TextView timeView, String time, TextView nameView, String name, TextView markView, String mark) {
        timeView.setText(time);
        setOrHide(nameView, name);
        setOrHide(markView, mark);
    }

    public static void setOrHide(TextView view, String text) {
        // Hides the view for empty text and also for the literal text "null" in any letter case.
        // The text is set even when the view is hidden, so a recycled row never keeps an older
        // value.
        view.setVisibility(TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept as the general ViewBinding type; onBindViewHolder checks the concrete class to
         * reach each layout's fields.
         */
        public final ViewBinding binding;

        public ItemViewHolder(@NonNull ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
