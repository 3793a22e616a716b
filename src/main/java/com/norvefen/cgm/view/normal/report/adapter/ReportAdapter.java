/*
 * Binds each report item into an item_report_item row. It shows the start and end year and
 * month.day, cut from the item's time strings, and uses the item's status to choose which of the
 * view-report button, the interpreting label and the interpretation group is visible. Clicks on
 * the view-report and view-interpretation views are registered as child clicks, so the owning
 * screen gets them through the adapter's child-click listener.
 */
package com.norvefen.cgm.view.normal.report.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.report.ReportItem;
import com.norvefen.cgm.utils.Logger;

/**
 * 报告adapter
 */
public class ReportAdapter extends BaseQuickAdapter<ReportItem, BaseViewHolder> {

    public ReportAdapter() {
        super(R.layout.item_report_item);
        // Only these two ids raise child-click events; other views in the row do not.
        addChildClickViewIds(R.id.tvViewReport, R.id.tvViewInterpretation);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ReportItem item) {
        // "2021-02-21 21:12:21"
        try {
            String time = item.getStartTime();
            // For "2021-02-21 21:12:21" the first dash is at index 4, so the year is "2021".
            String yearStart = time.substring(0, time.indexOf("-"));
            holder.setText(R.id.tvStartYear, yearStart);
            // The dash index comes from the whole string but also holds for the date part, since
            // the date comes first: "2021-02-21".substring(5) is "02-21", which becomes "02.21".
            String dateStart = time.split(" ")[0].substring(time.indexOf("-") + 1).replace("-", ".");
            holder.setText(R.id.tvStartDate, dateStart);

            String endTime = item.getEndTime();
            String yearEnd = endTime.substring(0, endTime.indexOf("-"));
            holder.setText(R.id.tvEndYear, yearEnd);
            String dateEnd = endTime.split(" ")[0].substring(endTime.indexOf("-") + 1).replace("-", ".");
            holder.setText(R.id.tvEndDate, dateEnd);
        } catch (Exception e) {
            Logger.e("ReportAdapter", "convert : " + item, e);
        }
        // Status 0 shows the view-report button, 1 shows the interpreting label and 2 shows the
        // interpretation group. Any other value changes no visibility and is only logged.
        switch (item.getStatus()) {
            case 0:
                holder.setVisible(R.id.tvViewReport, true);
                holder.setVisible(R.id.tvInterpreting, false);
                holder.setVisible(R.id.gViewInterpretation, false);
                break;

            case 1:
                holder.setVisible(R.id.tvViewReport, false);
                holder.setVisible(R.id.tvInterpreting, true);
                holder.setVisible(R.id.gViewInterpretation, false);
                break;
            case 2:
                holder.setVisible(R.id.tvViewReport, false);
                holder.setVisible(R.id.tvInterpreting, false);
                holder.setVisible(R.id.gViewInterpretation, true);
                break;

            default:
                Logger.i("ReportAdapter", "state err : " + item);
                break;
        }
    }
}
