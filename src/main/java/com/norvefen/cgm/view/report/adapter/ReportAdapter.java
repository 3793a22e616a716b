/*
 * Binds each report row. The start and end timestamps are each split into a year label and a
 * month.day label. The row's status then decides which one of three action views is visible. The
 * two action ids are registered as child-click targets so the hosting screen can react to them.
 */
package com.norvefen.cgm.view.report.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.cgm.R;
import com.norvefen.cgm.bean.report.response.ReportItem;
import com.norvefen.cgm.utils.Logger;

public class ReportAdapter extends BaseQuickAdapter<ReportItem, BaseViewHolder> implements LoadMoreModule {
    private static final String TAG = "ReportAdapter";

    public ReportAdapter() {
        super(R.layout.item_report_item);
        // Only these ids reach an OnItemChildClickListener, so a new button needs its id added
        // here.
        addChildClickViewIds(R.id.tvViewReport, R.id.tvViewInterpretation);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReportItem item) {
        try {
            String startTime = item.getStartTime();
            String endTime = item.getEndTime();

            // For text shaped like YYYY-MM-DD hh:mm, the year is everything before the first '-'.
            // The date is the part before the space, starting just after that '-', with '-' turned
            // into '.', giving MM.DD.
            helper.setText(R.id.tvStartYear, startTime.substring(0, startTime.indexOf("-")));
            helper.setText(R.id.tvStartDate, startTime.split(" ")[0].substring(startTime.indexOf("-")+1).replace("-", "."));

            helper.setText(R.id.tvEndYear, endTime.substring(0, endTime.indexOf("-")));
            helper.setText(R.id.tvEndDate, endTime.split(" ")[0].substring(endTime.indexOf("-")+1).replace("-", "."));
        }catch (Exception e) {
            Logger.e(TAG, "convert : " + item, e);
        }
        // status : 0 申请解读->显示查看按钮;1 解读中；2 解读完成->显示解读报告按钮
        switch (item.getStatus()) {
            case 0:
                helper.setVisible(R.id.tvViewReport, true);
                helper.setVisible(R.id.tvInterpreting, false);
                helper.setVisible(R.id.gViewInterpretation, false);
                break;
            case 1:
                helper.setVisible(R.id.tvViewReport, false);
                helper.setVisible(R.id.tvInterpreting, true);
                helper.setVisible(R.id.gViewInterpretation, false);
                break;
            case 2:
                helper.setVisible(R.id.tvViewReport, false);
                helper.setVisible(R.id.tvInterpreting, false);
                helper.setVisible(R.id.gViewInterpretation, true);
                break;
            // An unknown status changes no visibility, so the row keeps whatever the recycled
            // holder last showed.
            default:
                Logger.i(TAG, "state err : " + item);
                break;
        }
    }
}
