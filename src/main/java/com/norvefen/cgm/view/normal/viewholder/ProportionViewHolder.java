/*
 * Caches a pie chart, the percent and status texts, a container, the low and high texts and a
 * divider for one proportion item, each found once by ID when the holder is built.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.norvefen.cgm.R;

public class ProportionViewHolder extends RecyclerView.ViewHolder {
    public PieChart piechart;
    public TextView percent;
    public TextView status;
    public ConstraintLayout constraintLayout;
    public TextView low;
    public TextView high;
    public View divier;

    public ProportionViewHolder(@NonNull View itemView) {
        super(itemView);
        piechart = itemView.findViewById(R.id.piechart);
        percent = itemView.findViewById(R.id.textview_percent);
        status = itemView.findViewById(R.id.textview_status);
        constraintLayout = itemView.findViewById(R.id.constraintlayout);
        low = itemView.findViewById(R.id.textview_low);
        high = itemView.findViewById(R.id.textview_high);
        // Held as a plain View, so only View methods such as visibility apply. Holders are reused,
        // so any per-position visibility must be set on every bind.
        divier = itemView.findViewById(R.id.divider);
    }
}
