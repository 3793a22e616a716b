/*
 * Bottom sheet that lists transmitters by measurement period in a wheel picker and reports the
 * chosen row. show builds the dialog, stores the list and listener, then displays it. initView
 * turns each transmitter into a date-range label, tracks the wheel position in selectedIndex, and
 * wires the close and confirm buttons. Those buttons' listeners read selectedIndex and listener
 * through the static getters.
 */
package com.norvefen.cgm.view.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.databinding.DialogSelectMeasureTimeBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.List;

/**
 * 选择传感器测量时间段的弹框
 */
public class MeasureTimeSelectDialog extends BaseBottomDialogFragment<DialogSelectMeasureTimeBinding> {
    public List<Transmitter> transmitters;                 // 传感器列表
    public int selectedIndex;                              // 当前选中
    public OnSelectedListener listener;

    public static int getSelectedIndex(MeasureTimeSelectDialog dialog) {
        return dialog.selectedIndex;
    }

    public static OnSelectedListener getListener(MeasureTimeSelectDialog dialog) {
        return dialog.listener;
    }

    public static MeasureTimeSelectDialog show(FragmentManager fragmentManager, List<Transmitter> transmitters, OnSelectedListener listener) {
        MeasureTimeSelectDialog dialog = new MeasureTimeSelectDialog();
        // A null or empty list is not stored, so transmitters stays null and initView leaves the
        // picker unfilled but still wires the buttons.
        if (null != transmitters && transmitters.size() > 0) {
            dialog.setData(transmitters);
        }
        dialog.setOnSelectedListener(listener);
        dialog.show(fragmentManager, MeasureTimeSelectDialog.class.getSimpleName());
        return dialog;
    }

    public void setData(List<Transmitter> transmitters) {
        this.transmitters = transmitters;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public DialogSelectMeasureTimeBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSelectMeasureTimeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogSelectMeasureTimeBinding binding) {
        if (null != transmitters) {
            int size = transmitters.size();
            String[] times = new String[size];
            for (int i = 0; i < size; i++) {
                Transmitter transmitter = transmitters.get(i);
                // The label stays empty without an init end date. With one, it reads "start ~
                // end", and the end part stays blank while unBindDate is null.
                String timeText = "";
                if (null != transmitter.initEndDate) {
                    timeText = DateUtil.formatCustomPattern("yyyy.MM.dd", transmitter.getInitEndDate());
                    String endTimeText = "";
                    if (null != transmitter.unBindDate) {
                        endTimeText = DateUtil.formatCustomPattern("yyyy.MM.dd", transmitter.unBindDate);
                    }
                    timeText += " ~ " + endTimeText;
                }
                times[i] = timeText;
            }
            binding.numberpicker.setDisplayedValues(times);
            // Picker values are the list indexes 0 to size - 1, so a value is directly the row in
            // transmitters. Wrapping is off, so the first and last rows are hard ends.
            binding.numberpicker.setMaxValue(size - 1);
            binding.numberpicker.setMinValue(0);
            binding.numberpicker.setValue(0);
            binding.numberpicker.setWrapSelectorWheel(false);
            binding.numberpicker.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                    // selectedIndex starts at 0, which matches setValue(0), and it changes only
                    // when the user scrolls.
                    selectedIndex = newVal;
                }
            });
        }
        // Each button gets a listener that holds this dialog; both dismiss it, but only confirm
        // reports the index.
        binding.imageviewClose.setOnClickListener(new CloseClickListener(this));
        binding.textviewEnsure.setOnClickListener(new EnsureClickListener(this));
    }

    public interface OnSelectedListener {
        void onSelected(int index);
    }
}
