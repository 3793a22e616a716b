/*
 * Looks up the container, title, status, pie chart and percent views of a proportion report item
 * by ID and keeps them in fields for binding.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.norvefen.cgm.R;

public class ProportionReportViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout item;
    public TextView title;
    public TextView status;
    public PieChart piechart;
    public TextView percent;

    public ProportionReportViewHolder(@NonNull View itemView) {
        super(itemView);
        item = itemView.findViewById(R.id.constraintLayout_item);
        title = itemView.findViewById(R.id.textview_title);
        status = itemView.findViewById(R.id.textview_status);
        // The view under piechart must be the charting library's PieChart, or the generic cast in
        // findViewById throws ClassCastException here.
        piechart = itemView.findViewById(R.id.piechart);
        percent = itemView.findViewById(R.id.textview_percent);
    }
}
