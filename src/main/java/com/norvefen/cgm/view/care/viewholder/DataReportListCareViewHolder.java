/*
 * Caches the views of one data report row, looked up by id in a view inflated elsewhere. An
 * adapter can then fill the dates, years, counts, serial number, type, state and source, and
 * attach actions to the two view texts, without repeating the lookups.
 */
package com.norvefen.cgm.view.care.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

public class DataReportListCareViewHolder extends RecyclerView.ViewHolder {

    public TextView textviewStart;
    public TextView textviewEnd;
    public TextView textviewStartYear;
    public TextView textviewEndYear;
    public TextView textviewMeasureCount;
    public TextView textviewCount;
    public TextView textviewSN;
    public TextView textviewType;
    public TextView textviewState;
    public TextView textviewViewData;
    public TextView textviewViewDetail;
    public TextView textviewSource;

    /**
     * findViewById returns null for an id the passed view does not contain, so itemView must come
     * from a layout that declares all twelve ids; otherwise the matching field stays null.
     */
    public DataReportListCareViewHolder(@NonNull View itemView) {
        super(itemView);
        textviewStart = itemView.findViewById(R.id.textview_start_date);
        textviewEnd = itemView.findViewById(R.id.textview_end_date);
        textviewStartYear = itemView.findViewById(R.id.textview_start_date_year);
        textviewEndYear = itemView.findViewById(R.id.textview_end_date_year);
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
