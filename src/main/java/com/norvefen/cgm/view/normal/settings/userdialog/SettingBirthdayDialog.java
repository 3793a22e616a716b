/*
 * Bottom-sheet date picker for the user's birthday that hands the chosen day to a static Consumer.
 * show() stores the callback in the static field and the initial date in the arguments. onCreate
 * fetches the activity-scoped UserViewModel and, after recreation, rebinds the callback to the
 * host. initView seeds the calendar widget and wires the confirm button. onDestroy clears the
 * static field unless the activity is only changing configuration.
 */
package com.norvefen.cgm.view.normal.settings.userdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.databinding.DialogSettingSelectionBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.widget.datepicker.ChineseCalendar;
import com.norvefen.cgm.vm.UserViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.function.Consumer;

/**
 * Birthday picker. The chosen day goes to the static callback set by show(), or, once the dialog
 * is recreated, to its host if that implements OnBirthdaySelectListener.
 */
public class SettingBirthdayDialog extends BaseBottomDialogFragment<DialogSettingSelectionBinding> {

    /**
     * Static, so it outlives a single dialog instance and is shared by all of them; a second
     * show() replaces the first callback.
     */
    public static Consumer<Date> dateCallback;
    public UserViewModel userViewModel;

    public interface OnBirthdaySelectListener {
        void onBirthdaySelect(Date date);
    }

    public static SettingBirthdayDialog show(FragmentManager fragmentManager, Date date, Consumer<Date> dateCallback) {
        SettingBirthdayDialog dialog = new SettingBirthdayDialog();
        SettingBirthdayDialog.dateCallback = dateCallback;

        Bundle bundle = new Bundle();
        bundle.putSerializable("date", date);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, SettingBirthdayDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userViewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
        // Recreated with its host: the callback of show() is gone or belongs to the destroyed host.
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        if (savedInstanceState != null && host instanceof OnBirthdaySelectListener) {
            dateCallback = ((OnBirthdaySelectListener) host)::onBirthdaySelect;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // During a configuration change the recreated dialog still needs a callback, and onCreate
        // only rebinds one when the host implements the listener, so the field is kept in that
        // case.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            dateCallback = null;
        }
    }

    @Override
    public DialogSettingSelectionBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogSettingSelectionBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogSettingSelectionBinding binding) {
        binding.buttonClose.setOnClickListener(v -> dismiss());

        binding.calendar.setVisibility(View.VISIBLE);
        Date date = (Date) getArguments().getSerializable("date");
        // The starting date falls back from the argument to the stored user birthday, and then to
        // 1 January 1980 when both are null.
        if (date == null) {
            date = userViewModel.getUser().birthday;
        }
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        } else {
            calendar.set(1980, Calendar.JANUARY, 1);
        }
        binding.calendar.init(calendar);

        binding.textviewEnsure.setOnClickListener(v -> {
            Calendar todayCalendar = Calendar.getInstance();
            ChineseCalendar chineseCalendar = binding.calendar.getCalendarData().chineseCalendar;
            // Calendar.set(year, month, day) leaves the hour, minute and second from getInstance()
            // untouched, so the delivered Date carries the current time of day on the picked date.
            todayCalendar.set(
                    chineseCalendar.get(Calendar.YEAR),
                    chineseCalendar.get(Calendar.MONTH),
                    chineseCalendar.get(Calendar.DAY_OF_MONTH)
            );
            if (dateCallback != null) {
                dateCallback.accept(todayCalendar.getTime());
            }
            dismiss();
        });
    }
}
