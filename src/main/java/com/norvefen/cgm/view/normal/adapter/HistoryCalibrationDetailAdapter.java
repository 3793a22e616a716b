/*
 * Binds a list of BgGlucose calibration readings into RecyclerView rows. Each row shows the
 * measurement time, the value, an invalid tag, a doctor-input tag and a background colour chosen
 * by comparing the value with the low and high limits. setData swaps in a new list and redraws
 * every row. setSetting only stores the limits; they take effect the next time rows are bound.
 * clearData empties the list it currently holds, in place.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.databinding.ItemHistoryCalibrationDetailBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.normal.viewholder.HistoryCalibrationDetailViewHolder;

import java.util.List;

public class HistoryCalibrationDetailAdapter extends BaseListAdapter<HistoryCalibrationDetailViewHolder, BgGlucose> {

    public List<BgGlucose> data;
    public Setting setting;

    public void setSetting(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void setData(List<BgGlucose> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public HistoryCalibrationDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHistoryCalibrationDetailBinding binding = ItemHistoryCalibrationDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HistoryCalibrationDetailViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryCalibrationDetailViewHolder holder, int position) {
        BgGlucose bgGlucose = data.get(position);
        // One float drives the displayed text, the font size and the limit comparison, so all
        // three always agree.
        float value = Tool.getDecimal(bgGlucose.blood_glucose_level, 1);

        // TextUtils.equals treats a null effect as different from "0", so a null effect hides the
        // invalid tag.
        holder.textviewInvalid.setVisibility((TextUtils.equals(bgGlucose.effect, "0")) ? View.VISIBLE : View.GONE);
        holder.textviewDoctorInput.setVisibility(bgGlucose.dataSource == 1 ? View.VISIBLE : View.GONE);
        holder.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", bgGlucose.measure_time));

        holder.textviewValue.setText(value + "");
        // Values of 10 or more shrink from 19sp to 15sp, e.g. 12.3 is drawn at 15sp and 5.6 at
        // 19sp.
        holder.textviewValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, (value >= 10) ? 15 : 19);
        // With no Setting, the built-in defaults are used; otherwise each limit is turned into a
        // string and parsed back by FormatUtil.
        float limitLow = (setting == null) ? Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT :
                FormatUtil.transformatToFloat(setting.limit_hypoglycemia_mm + "", true);
        float limitHigh = (setting == null) ? Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT :
                FormatUtil.transformatToFloat(setting.limit_hyperglycemia_mm + "", true);
        // A value equal to either limit falls through to level_0. For example, with a low limit of
        // 3.9, a value of 3.9 gets level_0 and 3.8 gets level_2.
        if (value < limitLow) {
            holder.textviewValue.setBackgroundResource(R.drawable.bg_calibration_value_level_2);
        } else if (value > limitHigh) {
            holder.textviewValue.setBackgroundResource(R.drawable.bg_calibration_value_level_1);
        } else {
            holder.textviewValue.setBackgroundResource(R.drawable.bg_calibration_value_level_0);
        }

        holder.textviewMeasurePoint.setText(bgGlucose.getMeasurePointText());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
