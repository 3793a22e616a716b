/*
 * Lays out DailyStatistics three per row as left, middle and right cells, reading them as
 * consecutive triples of one flat list. Each cell shows title, value, unit, amplitude, an optional
 * target line and an optional arrow image. Target lines of a row are aligned: if any cell in the
 * row has a target, the cells without one keep blank space instead of collapsing.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.data.model.local.daily.DailyStatistics;
import com.norvefen.cgm.databinding.ItemDailyStatisticsBinding;
import com.norvefen.cgm.view.normal.viewholder.DailyStatisticsViewHolder;

import java.util.List;

public class DailyStatisticsAdapter extends BaseListAdapter<DailyStatisticsViewHolder, DailyStatistics> {

    /**
     * Flat list read in groups of three; entry i goes to row i / 3, column i % 3.
     */
    public List<DailyStatistics> statisticsList;

    @Override
    public int getItemCount() {
        // Integer division drops a partial last group, e.g. 7 entries give 2 rows and the seventh
        // is never shown.
        return statisticsList == null ? 0 : statisticsList.size() / 3;
    }

    @Override
    public void clearData() {
        if (statisticsList != null) {
            statisticsList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void setData(List<DailyStatistics> list) {
        statisticsList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DailyStatisticsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DailyStatisticsViewHolder(ItemDailyStatisticsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DailyStatisticsViewHolder holder, int position) {
        // Row 2 reads entries 6, 7 and 8.
        int pos = position * 3;
        DailyStatistics data1 = statisticsList.get(pos);
        DailyStatistics data2 = statisticsList.get(pos + 1);
        DailyStatistics data3 = statisticsList.get(pos + 2);
        holder.textviewTitleLeft.setText(data1.title);
        holder.textviewValueLeft.setText(data1.value);
        holder.textviewUnitLeft.setText(data1.unit);
        holder.textviewAmplitudeLeft.setText(data1.amplitude);
        boolean hasTarget1 = !TextUtils.isEmpty(data1.target);
        boolean hasTarget2 = !TextUtils.isEmpty(data2.target);
        boolean hasTarget3 = !TextUtils.isEmpty(data3.target);
        // One flag for the whole row, used by all three cells to decide between INVISIBLE and
        // GONE.
        boolean hasTarget = hasTarget1 || hasTarget2 || hasTarget3;
        if (hasTarget1) {
            holder.textviewTargetLeft.setVisibility(View.VISIBLE);
            holder.textviewTargetLeft.setText(data1.target);
        } else {
            // INVISIBLE keeps the cell's height equal to its neighbours that do show a target;
            // GONE applies only when no cell in the row has one.
            holder.textviewTargetLeft.setVisibility(hasTarget ? View.INVISIBLE : View.GONE);
        }
        // arrow is used as a drawable resource id, with 0 meaning no arrow.
        if (data1.arrow != 0) {
            holder.imageviewLeft.setVisibility(View.VISIBLE);
            holder.imageviewLeft.setImageResource(data1.arrow);
        } else {
            holder.imageviewLeft.setVisibility(View.GONE);
        }
        // Middle and right cells follow the same rules with the second and third entry.
        holder.textviewTitleMiddle.setText(data2.title);
        holder.textviewValueMiddle.setText(data2.value);
        holder.textviewUnitMiddle.setText(data2.unit);
        holder.textviewAmplitudeMiddle.setText(data2.amplitude);
        if (hasTarget2) {
            holder.textviewTargetMiddle.setVisibility(View.VISIBLE);
            holder.textviewTargetMiddle.setText(data2.target);
        } else {
            holder.textviewTargetMiddle.setVisibility(hasTarget ? View.INVISIBLE : View.GONE);
        }
        if (data2.arrow != 0) {
            holder.imageviewMiddle.setVisibility(View.VISIBLE);
            holder.imageviewMiddle.setImageResource(data2.arrow);
        } else {
            holder.imageviewMiddle.setVisibility(View.GONE);
        }
        holder.textviewTitleRight.setText(data3.title);
        holder.textviewValueRight.setText(data3.value);
        holder.textviewUnitRight.setText(data3.unit);
        holder.textviewAmplitudeRight.setText(data3.amplitude);
        if (hasTarget3) {
            holder.textviewTargetRight.setVisibility(View.VISIBLE);
            holder.textviewTargetRight.setText(data3.target);
        } else {
            holder.textviewTargetRight.setVisibility(hasTarget ? View.INVISIBLE : View.GONE);
        }
        if (data3.arrow != 0) {
            holder.imageviewRight.setVisibility(View.VISIBLE);
            holder.imageviewRight.setImageResource(data3.arrow);
        } else {
            holder.imageviewRight.setVisibility(View.GONE);
        }
    }
}
