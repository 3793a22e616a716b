/*
 * Flattens one daily statistics row into eighteen fields. The row embeds three panes (left, middle
 * and right) that share the ItemDailyStatisticsContentBinding layout, and each pane gives a title,
 * value, unit, target and amplitude text plus an image. The constructor copies the same six views
 * from each pane in the same order, so code that fills one pane can be repeated for the others by
 * swapping the Left, Middle or Right suffix.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemDailyStatisticsBinding;
import com.norvefen.cgm.databinding.ItemDailyStatisticsContentBinding;

public class DailyStatisticsViewHolder extends RecyclerView.ViewHolder {

    //left
    public TextView textviewTitleLeft;
    public TextView textviewValueLeft;
    public TextView textviewUnitLeft;
    public TextView textviewTargetLeft;
    public TextView textviewAmplitudeLeft;
    public ImageView imageviewLeft;

    //middle
    public TextView textviewTitleMiddle;
    public TextView textviewValueMiddle;
    public TextView textviewUnitMiddle;
    public TextView textviewTargetMiddle;
    public TextView textviewAmplitudeMiddle;
    public ImageView imageviewMiddle;

    //right
    public TextView textviewTitleRight;
    public TextView textviewValueRight;
    public TextView textviewUnitRight;
    public TextView textviewTargetRight;
    public TextView textviewAmplitudeRight;
    public ImageView imageviewRight;

    public DailyStatisticsViewHolder(@NonNull ItemDailyStatisticsBinding binding) {
        super(binding.getRoot());
        // Left pane. The middle and right panes below follow the same six-field pattern.
        ItemDailyStatisticsContentBinding contentLeft = binding.itemDailyStatisticsContentLeft;
        textviewTitleLeft = contentLeft.textviewTitle;
        textviewValueLeft = contentLeft.textviewValue;
        textviewUnitLeft = contentLeft.textviewUnit;
        textviewTargetLeft = contentLeft.textviewTarget;
        textviewAmplitudeLeft = contentLeft.textviewAmplitude;
        imageviewLeft = contentLeft.imageview;

        // Middle pane, read from its own included binding, so its views stay distinct from the
        // left pane's even though the view ids are the same.
        ItemDailyStatisticsContentBinding contentMiddle = binding.itemDailyStatisticsContentMiddle;
        textviewTitleMiddle = contentMiddle.textviewTitle;
        textviewValueMiddle = contentMiddle.textviewValue;
        textviewUnitMiddle = contentMiddle.textviewUnit;
        textviewTargetMiddle = contentMiddle.textviewTarget;
        textviewAmplitudeMiddle = contentMiddle.textviewAmplitude;
        imageviewMiddle = contentMiddle.imageview;

        // Right pane, the third and last; after it, all eighteen fields are set.
        ItemDailyStatisticsContentBinding contentRight = binding.itemDailyStatisticsContentRight;
        textviewTitleRight = contentRight.textviewTitle;
        textviewValueRight = contentRight.textviewValue;
        textviewUnitRight = contentRight.textviewUnit;
        textviewTargetRight = contentRight.textviewTarget;
        textviewAmplitudeRight = contentRight.textviewAmplitude;
        imageviewRight = contentRight.imageview;
    }


}
