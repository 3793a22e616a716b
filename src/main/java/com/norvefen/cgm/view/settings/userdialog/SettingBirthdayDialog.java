/*
 * Bottom sheet that edits the user's birthday with the calendar widget and writes the result back
 * through UserViewModel. The view model is fetched from the hosting activity, so it is the
 * activity's instance rather than one private to this dialog. The dialog reads the current
 * birthday from it when opened and calls updateBirthday on confirm.
 */
package com.norvefen.cgm.view.settings.userdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogSettingSelectionBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.widget.datepicker.ChineseCalendar;
import com.norvefen.cgm.vm.UserViewModel;

import java.util.Calendar;
import java.util.Date;

public class SettingBirthdayDialog extends BaseBottomDialogFragment<DialogSettingSelectionBinding> {
    private UserViewModel vm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope, so user data and updates go through the view model the activity also
        // holds.
        vm = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
    }

    @Override
    public DialogSettingSelectionBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSettingSelectionBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogSettingSelectionBinding binding) {
        binding.labelTitle.setText(R.string.birthday1);
        binding.buttonClose.setOnClickListener(v -> dismiss());

        binding.calendar.setVisibility(View.VISIBLE);
        Date date = vm.getUser().birthday;
        if (date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            binding.calendar.init(cal);
        } else {
            Calendar cal = Calendar.getInstance();
            // Without a stored birthday, the calendar opens at 1 January 1980.
            cal.set(1980, Calendar.JANUARY, 1);
            binding.calendar.init(cal);
        }

        binding.textviewEnsure.setOnClickListener(v -> {
            Calendar cal = Calendar.getInstance();
            ChineseCalendar selectCal = binding.calendar.getCalendarData().chineseCalendar;
            // Only year, month and day are copied. The hour, minute and second of the current
            // moment stay in the saved date.
            cal.set(selectCal.get(Calendar.YEAR), selectCal.get(Calendar.MONTH), selectCal.get(Calendar.DAY_OF_MONTH));
            vm.updateBirthday(cal.getTime());
            dismiss();
        });
    }

    public static SettingBirthdayDialog show(FragmentManager fragmentManager) {
        SettingBirthdayDialog dialog = new SettingBirthdayDialog();
        dialog.setArguments(new Bundle());
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        return dialog;
    }
}
