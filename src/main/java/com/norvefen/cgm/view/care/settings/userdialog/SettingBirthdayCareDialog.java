/*
 * Lets the user pick a birthday in a calendar widget inside a bottom sheet, starting from the
 * birthday held by the activity-scoped UserViewModel, and hands the chosen date to a static
 * callback. show() stores the callback before showing the dialog, and onCreate fetches the shared
 * view model that initView reads later. onDestroy clears the callback unless the activity is only
 * being recreated for a configuration change.
 */
package com.norvefen.cgm.view.care.settings.userdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogSettingSelectionCareBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.widget.datepicker.ChineseCalendar;
import com.norvefen.cgm.vm.UserViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.function.Consumer;

public class SettingBirthdayCareDialog extends BaseBottomDialogFragment<DialogSettingSelectionCareBinding> {

    public UserViewModel userViewModel;
    /**
     * Static, so a dialog recreated after a configuration change still reaches the callback. There
     * is one slot for all instances, so each show() replaces the previous callback.
     */
    public static Consumer<Date> birthdayCallback;

    public static SettingBirthdayCareDialog show(FragmentManager manager,Consumer<Date> birthdayCallbacks) {
        SettingBirthdayCareDialog dialog = new SettingBirthdayCareDialog();
        birthdayCallback = birthdayCallbacks;
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        dialog.show(manager, SettingBirthdayCareDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userViewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // During a configuration change the recreated dialog still needs the callback, so it is
        // kept. Otherwise it is cleared so the static field stops referencing the caller's lambda.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            birthdayCallback = null;
        }
    }

    @Override
    public DialogSettingSelectionCareBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        return DialogSettingSelectionCareBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void initView(DialogSettingSelectionCareBinding binding) {
        binding.labelTitle.setText(R.string.birthday1);
        binding.buttonClose.setOnClickListener(view -> dismiss());
        binding.tvCancel.setOnClickListener(view -> dismiss());

        binding.calendar.setVisibility(View.VISIBLE);
        Date date = userViewModel.getUser().birthday;
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            binding.calendar.init(c);
        } else {
            Calendar c = Calendar.getInstance();
            // Without a stored birthday, the calendar opens at 1 January 1980.
            c.set(1980, Calendar.JANUARY, 1);
            binding.calendar.init(c);
        }
        binding.tvSure.setOnClickListener(view -> {
            // The new Calendar starts at the current moment, and only year, month and day are then
            // overwritten, so the time of day is kept. For example, picking 1 January 1980 at
            // 14:05 yields 1 January 1980 14:05.
            Calendar c = Calendar.getInstance();
            ChineseCalendar chineseCalendar = binding.calendar.getCalendarData().chineseCalendar;
            c.set(chineseCalendar.get(Calendar.YEAR), chineseCalendar.get(Calendar.MONTH), chineseCalendar.get(Calendar.DATE));
            // When the slot is empty, the tap only closes the dialog.
            if (birthdayCallback != null) {
                birthdayCallback.accept(c.getTime());
            }
            dismiss();
        });
    }
}
