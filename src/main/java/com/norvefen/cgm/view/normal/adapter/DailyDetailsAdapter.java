/*
 * Shows one day's BgGlucose readings as swipeable rows with time, value, measure point and labels,
 * and colours each value against the hypo and hyper limits held in a Setting. setData and
 * removeEvent change the list and refresh it; setSetting must have been called before any row
 * binds, because binding reads the setting's limits. Each row's swipe menu is re-opened or locked
 * on every bind, so a recycled row never keeps the previous reading's state. Taps on the row and
 * on its delete button go to the two listeners, if set.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.databinding.ItemDailyDetailsBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;

import java.util.List;

public class DailyDetailsAdapter extends RecyclerView.Adapter<DailyDetailsAdapter.DailyDetailsViewHolder> {

    public Context context;
    public Setting setting;
    public List<BgGlucose> glucoseList;
    public OnClickListener itemClickListener;
    public OnDeleteClickListener deleteListener;

    public DailyDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // No list yet means an empty view rather than a failure.
        return glucoseList == null ? 0 : glucoseList.size();
    }

    /**
     * Removes from the same list object passed to setData, so the caller's list shrinks too; pos
     * must be a valid index.
     */
    public void removeEvent(int pos) {
        // 移除
        glucoseList.remove(pos);
        // 刷新列表
        notifyDataSetChanged();
    }

    public void setData(List<BgGlucose> glucoseList) {
        // Keeps the reference without copying it, so later changes to that list show up on the
        // next refresh.
        this.glucoseList = glucoseList;
        notifyDataSetChanged();
    }

    public void setListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.deleteListener = onDeleteClickListener;
    }

    /**
     * Refreshes all rows so each value is re-coloured against the new limits.
     */
    public void setSetting(Setting setting) {
        this.setting = setting;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public DailyDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DailyDetailsViewHolder(ItemDailyDetailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DailyDetailsViewHolder holder, int position) {
        BgGlucose glucose = glucoseList.get(position);
        // Recycled holders may still show an open menu; closing it and re-enabling swipe first
        // lets the rules below decide afresh, leaving swipe on only for non-reference rows with
        // dataSource 0.
        holder.binding.layoutSwipe.smoothCloseMenu();
        holder.binding.layoutSwipe.setSwipeEnable(true);
        if (glucose.is_reference) {
            holder.binding.layoutSwipe.setSwipeEnable(false);
            // The calibration tag shows only for dataSource 0 or device type "CT4"; its text is
            // picked by effect "0" or "1".
            if (glucose.dataSource == 0 || TextUtils.equals("CT4", glucose.cgmDeviceType)) {
                holder.binding.tvCalibration.setVisibility(View.VISIBLE);
                if ("0".equals(glucose.effect)) {
                    holder.binding.tvCalibration.setText("无效校准");
                }else if("1".equals(glucose.effect)) {
                    holder.binding.tvCalibration.setText("校准");
                }
            }else {
                holder.binding.tvCalibration.setVisibility(View.GONE);
            }

        } else {
            holder.binding.tvCalibration.setVisibility(View.GONE);
        }
        if (glucose.dataSource == 0){
            holder.binding.tvRecord.setVisibility(View.GONE);
            holder.binding.tvRecord.setText("");
            holder.binding.tvState.setVisibility(View.GONE);
        }else if (glucose.dataSource == 1) {
            holder.binding.layoutSwipe.setSwipeEnable(false);
            holder.binding.tvState.setVisibility(View.VISIBLE);
            holder.binding.tvState.setText(R.string.hostipal_record);
        }else {
            holder.binding.tvState.setVisibility(View.VISIBLE);
            holder.binding.tvState.setText(R.string.glucose_meter_4g);
            holder.binding.layoutSwipe.setSwipeEnable(false);
        }
        // Hour without padding, e.g. 9:05 or 14:30.
        holder.binding.tvTime.setText(DateUtil.formatCustomPattern("H:mm",glucose.measure_time));
        holder.binding.tvNumber.setText(glucose.blood_glucose_level + "");
        // For dataSource 2 the numeric text is replaced at the edges: 0.5 shows the lo string, 35
        // shows hi; colouring below still uses the raw number.
        if (glucose.dataSource == 2){
            if (glucose.blood_glucose_level <= 0.6){
                holder.binding.tvNumber.setText(R.string.lo);
            }else if (glucose.blood_glucose_level >= 33){
                holder.binding.tvNumber.setText(R.string.hi);
            }
        }
        float lowLimit = FormatUtil.transformatToFloat(setting.limit_hypoglycemia_mm + "", true);
        float topLimit = FormatUtil.transformatToFloat(setting.limit_hyperglycemia_mm + "", true);
        // A measure_type other than empty or "0" marks a reading that was not taken: the value
        // becomes "-", loses its colour, and the calibration tag is reused for "外出" ("1") or "拒绝"
        // ("2"), overriding any calibration text set above.
        if (!TextUtils.isEmpty(glucose.measure_type) && !"0".equals(glucose.measure_type)){
            holder.binding.tvNumber.setText("-");
            holder.binding.tvNumber.setTextColor(Color.BLACK);
            holder.binding.tvNumber.setBackgroundResource(0);
            holder.binding.tvCalibration.setVisibility(View.VISIBLE);
            if ("1".equals(glucose.measure_type)){
                holder.binding.tvCalibration.setText("外出");
            }else if ("2".equals(glucose.measure_type)){
                holder.binding.tvCalibration.setText("拒绝");
            }

        }else {
            // Comparisons are strict, so a value equal to a limit counts as in range, e.g. low 3.9
            // and value 3.9 gives level_0.
            if (glucose.blood_glucose_level < lowLimit){
                holder.binding.tvNumber.setBackgroundResource(R.drawable.bg_calibration_value_level_2);
            }else if (glucose.blood_glucose_level > topLimit){
                holder.binding.tvNumber.setBackgroundResource(R.drawable.bg_calibration_value_level_1);
            }else {
                holder.binding.tvNumber.setBackgroundResource(R.drawable.bg_calibration_value_level_0);
            }
        }
        holder.binding.tvMeasurement.setText(glucose.getMeasurePointText());
        // The lambda captures this bind's reading; rebinding replaces the listener, so a click
        // always reports the currently shown item.
        holder.binding.layoutSwipe.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(glucose);
            }
        });
        holder.binding.rightView.setOnClickListener(v -> {
            holder.binding.layoutSwipe.smoothCloseRightMenu();
            if (deleteListener != null) {
                // getBindingAdapterPosition gives the holder's current position, which can differ
                // from the bind-time position after list changes, or be NO_POSITION once unbound.
                deleteListener.onDeleteClick(holder.getBindingAdapterPosition(), glucose.objId);
            }
        });
    }

    public static class DailyDetailsViewHolder extends RecyclerView.ViewHolder {

        public ItemDailyDetailsBinding binding;

        public DailyDetailsViewHolder(@NonNull ItemDailyDetailsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnClickListener {
        void onItemClick(BgGlucose bgGlucose);
    }

    public interface OnDeleteClickListener {
        /**
         * The position can be passed to removeEvent, and locObjId identifies the reading itself.
         */
        void onDeleteClick(int position, String locObjId);
    }
}
