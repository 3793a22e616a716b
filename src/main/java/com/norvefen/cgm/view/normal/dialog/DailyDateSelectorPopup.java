/*
 * Shows a full-width popup containing a seven-column calendar grid built from the given day data.
 * The grid marks the start date passed in. Picking a day in the adapter passes the Date to the
 * consumer and closes the popup, and a tap on the blank area also closes it.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.normal.home.analysis.CalendarData;
import com.norvefen.cgm.view.normal.home.analysis.CalenderAdapter;

import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

public class DailyDateSelectorPopup extends PopupWindow {
    /**
     * Called without a null check when a day is picked, so it must be non-null.
     */
    public Consumer<Date> onDateSelected;

    public DailyDateSelectorPopup(Context context, List<CalendarData> calendarDataList, Date forStartTime, Consumer<Date> onDateSelected) {
        super(context);
        this.onDateSelected = onDateSelected;
        setFocusable(true);
        setOutsideTouchable(true);
        initContent(context, calendarDataList, forStartTime);
    }

    public final void initContent(Context context, List<CalendarData> calendarDataList, Date forStartTime) {
        View root = View.inflate(context, R.layout.popup_daily_select_date, null);
        RecyclerView dateView = root.findViewById(R.id.dateView);
        // Seven columns give one row per week.
        dateView.setLayoutManager(new GridLayoutManager(context, 7));
        CalenderAdapter adapter = new CalenderAdapter();
        adapter.setCallBack(date -> {
            onDateSelected.accept(date);
            dismiss();
        });
        root.findViewById(R.id.vBlank).setOnClickListener(v -> dismiss());
        dateView.setAdapter(adapter);
        adapter.setCurrentDate(forStartTime);
        adapter.setData(calendarDataList);
        // The content view is set only after the adapter and listeners are wired, and the window
        // settings are applied last.
        setContentView(root);
        initWindow();
    }

    public final void initWindow() {
        // The popup background is a translucent black ARGB color, which dims the screen behind it.
        ColorDrawable dw = new ColorDrawable(0x4D000000);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
    }

}
