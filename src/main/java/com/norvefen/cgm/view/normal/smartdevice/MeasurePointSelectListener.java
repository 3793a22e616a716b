/*
 * Receives the measure-point dialog's callbacks for the click listener that opened it, restoring
 * the down arrow on dismissal and storing a selected type before reloading the fragment.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.normal.dialog.gluua.SelectMeasurePointDialog;

public class MeasurePointSelectListener implements SelectMeasurePointDialog.OnSelectListener {
    public final MeasurePointClickListener listener;

    public MeasurePointSelectListener(MeasurePointClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        listener.binding.imageviewArrow.setImageResource(R.drawable.ic_report_down);
    }

    @Override
    public void onSelected(int type) {
        UaBgFragment.setMeasurePointType(listener.fragment, type);
        // Passing the fragment's own mac keeps the new type, because refresh resets the type to 0
        // only when the mac differs.
        listener.fragment.refresh(UaBgFragment.getDayRange(listener.fragment), UaBgFragment.getMac(listener.fragment));
    }
}
