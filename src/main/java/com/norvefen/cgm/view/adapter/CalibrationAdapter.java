/*
 * Lists calibration events, showing each one's time as hours and minutes and its glucose result on
 * a background picked by range. setData swaps in a new list reference and redraws every row.
 */
package com.norvefen.cgm.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.databinding.ItemCalibrationBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.viewholder.CalibrationViewHolder;

import java.util.List;

public class CalibrationAdapter extends RecyclerView.Adapter<CalibrationViewHolder> {

    private List<Event> calibrationList;

    @NonNull
    @Override
    public CalibrationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CalibrationViewHolder(
                ItemCalibrationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CalibrationViewHolder holder, int position) {
        Event calibration = calibrationList.get(position);
        holder.mTextTime.setText(DateUtil.formatCustomPattern("HH:mm", calibration.eventTime));
        holder.mValue.setText(String.valueOf(calibration.resulGlu));
        // Results fall into three bands: below 3.9 uses level 2, above 11.1 uses level 1, and 3.9
        // through 11.1 inclusive use level 0. For example, 3.9 gets level 0 and 11.2 gets level 1.
        if (calibration.resulGlu < 3.9f) {
            holder.mValue.setBackgroundResource(R.drawable.bg_calibration_value_level_2);
        } else if (calibration.resulGlu > 11.1f) {
            holder.mValue.setBackgroundResource(R.drawable.bg_calibration_value_level_1);
        } else {
            holder.mValue.setBackgroundResource(R.drawable.bg_calibration_value_level_0);
        }
    }

    @Override
    public int getItemCount() {
        // The list is null until setData is first called, and that shows as no rows.
        return calibrationList == null ? 0 : calibrationList.size();
    }

    public void setData(List<Event> calibrationList) {
        // The list is stored, not copied, so later edits to it show only after another refresh.
        this.calibrationList = calibrationList;
        notifyDataSetChanged();
    }
}
