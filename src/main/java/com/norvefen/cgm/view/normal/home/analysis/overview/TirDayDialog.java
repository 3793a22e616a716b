/*
 * Bottom dialog that shows one day's glucose overview by hosting GlucoseOverviewDailyFragment. The
 * factories store a start and an end time in milliseconds under the keys start and end. initView
 * reads them back to title the dialog and passes the same pair to the child, and onStart sizes the
 * window.
 */
package com.norvefen.cgm.view.normal.home.analysis.overview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogTirDayBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.Date;

public class TirDayDialog extends BaseBottomDialogFragment<DialogTirDayBinding> {

    public static TirDayDialog newInstance(Date date) {
        // The window runs from the day start given by DateUtil.currentDateStart to the time
        // DateUtil.getDateDelayDay returns one day later.
        Date start = DateUtil.currentDateStart(date);
        Date end = DateUtil.getDateDelayDay(start, 1);
        return newInstance(start.getTime(), end.getTime());
    }

    public static TirDayDialog newInstance(long start, long end) {
        TirDayDialog dialog = new TirDayDialog();
        Bundle args = new Bundle();
        args.putLong("start", start);
        args.putLong("end", end);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                int width = window.getAttributes().width;
                // Height is 85 percent of the screen; for example, 2000 pixels gives 1700. The
                // width stays as the window already had it.
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85f);
                window.setLayout(width, height);
            }
        }
    }

    @Override
    public int getDialogBackground() {
        return R.drawable.rectangle_round_corner_grey_top_left_and_right_2;
    }

    @Override
    public DialogTirDayBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogTirDayBinding.inflate(inflater);
    }

    @Override
    public void initView(DialogTirDayBinding binding) {
        super.initView(binding);
        Bundle args = getArguments();
        // Without arguments, both ends fall back to 0.
        long start = args != null ? args.getLong("start") : 0L;
        long end = args != null ? args.getLong("end") : 0L;
        binding.textviewDate.setText(OverviewCalc.formatTitleDate(new Date(start)));
        binding.imageviewClose.setOnClickListener(v -> dismiss());
        // After recreation the fragment manager restores the child into this container, so a new
        // child is added only when the container is empty, avoiding a second copy.
        if (getChildFragmentManager().findFragmentById(R.id.layout_daily_container) == null) {
            Fragment fragment = new GlucoseOverviewDailyFragment();
            Bundle fragmentArgs = new Bundle();
            fragmentArgs.putLong("start", start);
            fragmentArgs.putLong("end", end);
            fragment.setArguments(fragmentArgs);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.layout_daily_container, fragment)
                    .commit();
        }
    }
}
