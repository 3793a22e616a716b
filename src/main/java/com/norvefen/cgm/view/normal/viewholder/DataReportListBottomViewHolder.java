/*
 * Holds direct references to the text, image and layout views of one report list row. Each view is
 * looked up once by ID when the holder is built, so later binding can set them without searching
 * the view tree again. A lookup returns null if the inflated layout has no view with that ID.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

public class DataReportListBottomViewHolder extends RecyclerView.ViewHolder {
    public TextView textviewTime;
    public TextView textviewMeasureCount;
    public TextView textviewCount;
    public TextView textviewSN;
    public TextView textviewType;
    public TextView textviewState;
    /**
     * Typed as ImageView, so the view under textview_view_data must be an ImageView, or the
     * generic cast in findViewById throws ClassCastException when the holder is built.
     */
    public ImageView textviewViewData;
    public TextView textviewViewDetail;
    public TextView textViewWearing;
    public LinearLayout layoutCount;
    public ConstraintLayout layout;
    public ConstraintLayout layoutSensor;
    public TextView textViewSensor;
    /**
     * Bound to textview_sn, while textviewSN takes textview_sn_value.
     */
    public TextView textviewSNTitle;
    public TextView textViewSource;
    public TextView textViewSourceValue;

    public DataReportListBottomViewHolder(@NonNull View itemView) {
        super(itemView);
        textviewTime = itemView.findViewById(R.id.textview_time);
        textviewMeasureCount = itemView.findViewById(R.id.textview_measure_count_value);
        textviewCount = itemView.findViewById(R.id.textview_count);
        textviewSN = itemView.findViewById(R.id.textview_sn_value);
        textviewType = itemView.findViewById(R.id.textview_type_value);
        textviewState = itemView.findViewById(R.id.textview_state);
        textviewViewData = itemView.findViewById(R.id.textview_view_data);
        textviewViewDetail = itemView.findViewById(R.id.textview_view_detail);
        textViewWearing = itemView.findViewById(R.id.tvWearing);
        layoutCount = itemView.findViewById(R.id.layoutCount);
        layout = itemView.findViewById(R.id.layoutView);
        // Holders are reused across rows, so any visibility set on this group for one row must be
        // set again for every row.
        layoutSensor = itemView.findViewById(R.id.layoutSensor);
        textViewSensor = itemView.findViewById(R.id.textviewSensor);
        textviewSNTitle = itemView.findViewById(R.id.textview_sn);
        textViewSource = itemView.findViewById(R.id.textview_source);
        textViewSourceValue = itemView.findViewById(R.id.textview_source_value);
    }
}
