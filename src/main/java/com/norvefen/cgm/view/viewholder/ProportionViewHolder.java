/*
 * Caches a pie chart and its percent and status text views for one proportion item, found by id in
 * an inflated view, so an adapter can bind chart data and labels without repeated lookups.
 */
package com.norvefen.cgm.view.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.norvefen.cgm.R;

public class ProportionViewHolder extends RecyclerView.ViewHolder {

    public PieChart piechart;
    public TextView percent, status;

    public ProportionViewHolder(View itemView) {
        super(itemView);
        piechart = itemView.findViewById(R.id.piechart);
        percent = itemView.findViewById(R.id.textview_percent);
        status = itemView.findViewById(R.id.textview_status);
    }

}
