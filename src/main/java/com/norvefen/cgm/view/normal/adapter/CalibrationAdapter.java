/*
 * Shows calibration events as rows with the time, glucose value, measurement point and labels.
 * Each value's background is coloured by comparing it with the hypo and hyper limits read from the
 * logged-in user's settings. Swipe is switched off on every row. setData stores the given list and
 * redraws it.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.databinding.ItemCalibrationBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.normal.viewholder.CalibrationViewHolder;

import java.util.List;

public class CalibrationAdapter extends RecyclerView.Adapter<CalibrationViewHolder> {

    /**
     * Stored as given by setData; null shows as an empty list.
     */
    public List<Event> events;

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    public void setData(List<Event> data) {
        this.events = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CalibrationViewHolder holder, int position) {
        Event event = events.get(position);
        //处理手滑
        holder.binding.layoutSwipe.smoothCloseMenu();
        holder.binding.layoutSwipe.setSwipeEnable(false);
        holder.binding.tvCalibration.setVisibility(View.VISIBLE);
        // A deleteFlag of exactly 1 marks the calibration as invalid; any other value shows the
        // plain calibration label.
        if (1==event.deleteFlag) {
            holder.binding.tvCalibration.setText("无效校准");
        } else {
            holder.binding.tvCalibration.setText("校准");
        }
        // The record label is shown only when source is exactly "1"; the emptiness check first
        // also rules out null.
        if (!TextUtils.isEmpty(event.source) && event.source.equals("1")) {
            holder.binding.tvRecord.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvRecord.setVisibility(View.GONE);
        }
        // The "H:mm" pattern has no leading zero on the hour, so 9:05 shows as "9:05".
        holder.binding.tvTime.setText(DateUtil.formatCustomPattern("H:mm", event.eventTime));
        holder.binding.tvNumber.setText(""+event.resulGlu);
        // Two-digit values get a smaller font: 12.3 is drawn at 15sp and 6.8 at 19sp.
        if (event.resulGlu >= 10) {
            holder.binding.tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            holder.binding.tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        }
        // 空值检查
        SettingRepository settingRepository = new SettingRepository();
        // The setting is read again on every bind, so changes to the limits show the next time the
        // rows are bound.
        Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
        if (setting == null) {
            setting = new Setting(); // 使用默认值
            Logger.w("CalibrationAdapter", "onBindViewHolder: Setting not found, using default values");
        }
        float lowThreshold = FormatUtil.transformatToFloat(setting.limit_hypoglycemia_mm + "", true);
        float highThreshold = FormatUtil.transformatToFloat(setting.limit_hyperglycemia_mm + "", true);
        // Both comparisons are strict, so a value equal to a limit uses the in-range level_0
        // background. With a low limit of 3.9, a value of 3.9 gets level_0 and 3.8 gets level_2.
        if (event.resulGlu < lowThreshold) {
            holder.binding.tvNumber.setBackgroundResource(R.drawable.bg_calibration_value_level_2);
        } else if (event.resulGlu > highThreshold) {
            holder.binding.tvNumber.setBackgroundResource(R.drawable.bg_calibration_value_level_1);
        } else {
            holder.binding.tvNumber.setBackgroundResource(R.drawable.bg_calibration_value_level_0);
        }
        // 测量点
        if (!TextUtils.isEmpty(event.eatTime)) {
            // A non-empty eatTime must be an integer string, because Integer.parseInt throws for
            // any other text.
            holder.binding.tvMeasurement.setText(BgGlucose.getMeasurePointText(Integer.parseInt(event.eatTime)));
        } else {
            holder.binding.tvMeasurement.setText("");
        }
    }

    @NonNull
    @Override
    public CalibrationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CalibrationViewHolder(ItemCalibrationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

}
