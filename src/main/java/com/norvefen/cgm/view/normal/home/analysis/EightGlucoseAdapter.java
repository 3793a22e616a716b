/*
 * Renders a RecyclerView of daily glucose rows, with one EightGlucoseItem per row showing a date,
 * a predawn reading, a bedtime reading and three meal columns. setList swaps in a new list and
 * redraws every row. onBindViewHolder then fills the single readings through bindPointView and
 * each meal column through updateMealRow, which shows either two readings or a plus button
 * depending on the item's showAdd checks. Tapping a plus calls notifyAddMeal, which passes the
 * row's item and a MEAL_ constant to the optional OnAddMealListener.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ItemEightGlucoseBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 八次血糖列表 Adapter
 *
 * 每行一天：日期、凌晨血糖、睡前血糖，以及早餐 / 中餐 / 晚餐各两个值。
 * 餐次列无事件且无测量值时显示 +号，否则显示两个值（按 high/low 设置颜色）。
 */
public class EightGlucoseAdapter extends RecyclerView.Adapter<EightGlucoseAdapter.ViewHolder> {

    /**
     * Meal codes are passed to OnAddMealListener as mealType, so the receiver can tell which plus
     * button in a row was tapped.
     */
    public static final int MEAL_BREAKFAST = 0;
    public static final int MEAL_LUNCH     = 1;
    public static final int MEAL_DINNER    = 2;

    /**
     * Rows are kept in adapter order. setList never stores null here, so the null check in
     * getItemCount only matters if this public field is assigned directly.
     */
    public List<EightGlucoseItem> items = new ArrayList<>();
    public OnAddMealListener onAddMealListener;

    public interface OnAddMealListener {
        /**
         * @param item 当前日期 item
         * @param mealType MEAL_BREAKFAST / MEAL_LUNCH / MEAL_DINNER
         */
        void onAddMeal(EightGlucoseItem item, int mealType);
    }

    public void setOnAddMealListener(OnAddMealListener listener) {
        this.onAddMealListener = listener;
    }

    /**
     * The given list itself is kept rather than a copy, and null becomes an empty list.
     * notifyDataSetChanged rebinds every visible row because no per-item change is computed.
     */
    public void setList(List<EightGlucoseItem> list) {
        this.items = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        ItemEightGlucoseBinding binding = ItemEightGlucoseBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EightGlucoseItem item = items.get(position);
        ItemEightGlucoseBinding b = holder.binding;

        b.tvDate.setText(item.date);
        bindPointView(b.tvPredawn, item.predawn);
        bindPointView(b.tvBedtime, item.bedtime);

        // breakfast: 无事件且无值时显示+号（值行 invisible 占位），否则显示两个值
        updateMealRow(item.showAddBreakfast(),
                b.layoutBreakfastValues, b.tvAddBreakfast,
                item.breakfast1, item.breakfast2,
                b.tvBreakfast1, b.tvBreakfast2);
        // The listener is set on every bind, so a recycled holder reports the item it currently
        // shows, not the one it was first bound to.
        b.tvAddBreakfast.setOnClickListener(v -> notifyAddMeal(item, MEAL_BREAKFAST));

        // lunch
        updateMealRow(item.showAddLunch(),
                b.layoutLunchValues, b.tvAddLunch,
                item.lunch1, item.lunch2,
                b.tvLunch1, b.tvLunch2);
        b.tvAddLunch.setOnClickListener(v -> notifyAddMeal(item, MEAL_LUNCH));

        // dinner
        updateMealRow(item.showAddDinner(),
                b.layoutDinnerValues, b.tvAddDinner,
                item.dinner1, item.dinner2,
                b.tvDinner1, b.tvDinner2);
        b.tvAddDinner.setOnClickListener(v -> notifyAddMeal(item, MEAL_DINNER));
    }

    /**
     * 核心：统一的餐次列渲染逻辑
     *
     * showAdd=true  → 隐藏 values，显示 +号 按钮
     * showAdd=false → 显示 values 两行，隐藏 +号 按钮
     */
    public final void updateMealRow(boolean showAdd,
                               View layoutValues, TextView tvAdd,
                               EightGlucoseItem.Point p1, EightGlucoseItem.Point p2,
                               TextView tv1, TextView tv2) {
        // The plus shows only when the showAdd check found no meal event and neither reading has
        // data. An event alone is enough to show the two values, which then read "--" if they are
        // empty.
        if (showAdd) {
            // 隐藏值的行（只占空间不显示内容），显示+号
            layoutValues.setVisibility(View.INVISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            // 显示值的行，隐藏+号
            layoutValues.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            // Values are rebound only on this branch, so while the plus shows, the hidden value
            // row may still hold text from an earlier recycled item.
            bindPointView(tv1, p1);
            bindPointView(tv2, p2);
        }
    }

    /**
     * 按 Point 数据与 HIGH/LOW/NORMAL 设置文字和颜色
     *
     * 无数据（empty） → 显示 "--"，颜色为 color_999999
     * 有数据、正常   → black
     * HIGH           → high
     * LOW            → low
     */
    @SuppressLint("SetTextI18n")
    public final void bindPointView(TextView tv, EightGlucoseItem.Point p) {
        // A null point and a no-data point both show grey "--" and skip the level, so a level set
        // on an empty point has no effect.
        if (p == null || !p.hasData) {
            tv.setText("--");
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.color_999999));
            return;
        }
        tv.setText(formatValue(p.value));
        // Any level other than HIGH or LOW, including LEVEL_NORMAL, falls through to the default
        // black.
        switch (p.level) {
            case EightGlucoseItem.Point.LEVEL_HIGH:
                tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.high));
                break;
            case EightGlucoseItem.Point.LEVEL_LOW:
                tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.low));
                break;
            default:
                // 有数据、正常值 → 普通文字颜色
                tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.black));
                break;
        }
    }

    public final String formatValue(float v) {
        // The value is shown with one decimal in the device locale, so 5.64f shows as "5.6", or as
        // "5,6" where the locale uses a decimal comma.
        return String.format(Locale.getDefault(), "%.1f", v);
    }

    public final void notifyAddMeal(EightGlucoseItem item, int mealType) {
        if (onAddMealListener != null) {
            onAddMealListener.onAddMeal(item, mealType);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ItemEightGlucoseBinding binding;
        public ViewHolder(@NonNull ItemEightGlucoseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
