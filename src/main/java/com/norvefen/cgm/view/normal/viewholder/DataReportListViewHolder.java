/*
 * Caches the nine text views of a report list row by ID at construction, so binding reads fields
 * instead of calling findViewById each time. An ID absent from the inflated layout leaves its
 * field null.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

public class DataReportListViewHolder extends RecyclerView.ViewHolder {
    public TextView textviewTime;
    public TextView textviewMeasureCount;
    public TextView textviewCount;
    public TextView textviewSN;
    public TextView textviewType;
    public TextView textviewState;
    /**
     * Here textview_view_data is read as a TextView, so this holder only fits a layout where that
     * ID is a TextView.
     */
    public TextView textviewViewData;
    public TextView textviewViewDetail;
    public TextView textviewSource;

    public DataReportListViewHolder(@NonNull View itemView) {
        super(itemView);
        textviewTime = itemView.findViewById(R.id.textview_time);
        textviewMeasureCount = itemView.findViewById(R.id.textview_measure_count_value);
        textviewCount = itemView.findViewById(R.id.textview_count);
        textviewSN = itemView.findViewById(R.id.textview_sn_value);
        textviewType = itemView.findViewById(R.id.textview_type_value);
        textviewState = itemView.findViewById(R.id.textview_state);
        textviewViewData = itemView.findViewById(R.id.textview_view_data);
        textviewViewDetail = itemView.findViewById(R.id.textview_view_detail);
        textviewSource = itemView.findViewById(R.id.textview_source);
    }
}
