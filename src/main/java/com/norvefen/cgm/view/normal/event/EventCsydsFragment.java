/*
 * Adds a new insulin event or shows a saved one read-only, depending on whether the arguments
 * carry an "event" object. In add mode the user picks a time, a meal period, notes and the insulin
 * meal text. The meal text is filled by a selection screen whose results arrive as EventBus
 * messages in dealNotify. saveEvent builds the event time, saves it through the view model,
 * announces a list refresh on success and closes the activity. The fragment registers on EventBus
 * in initView and unregisters in onDestroy, and only then can it receive those results.
 */
package com.norvefen.cgm.view.normal.event;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.databinding.FragmentEventCsydsBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.dialog.event.EventTimeDialog;
import com.norvefen.cgm.view.normal.settings.UserActivity;
import com.norvefen.cgm.vm.EventListViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 胰岛素事件记录添加
 */
public class EventCsydsFragment extends BaseFragment<FragmentEventCsydsBinding> {

    /**
     * Set in createViewBinding and read by every listener and by dealNotify.
     */
    public FragmentEventCsydsBinding binding;
    public EventListViewModel viewModel;
    /**
     * Last name appended through the customise branch of dealNotify; empty means the next custom
     * name is appended rather than replacing one.
     */
    public String selectedFoodName = "";
    /**
     * Null until a meal button is tapped; "0", "1" and "2" match breakfast, lunch and dinner in
     * the read-only branch, and saveEvent refuses to save while it is empty.
     */
    public String eatTime = null;

    @NonNull
    @Override
    public FragmentEventCsydsBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentEventCsydsBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void initView(FragmentEventCsydsBinding viewBinding) {
        super.initView(viewBinding);
        // The view model is created before any listener exists, so saveEvent always finds it set.
        initViewModel();
        EventBus.getDefault().register(this);
        SimpleDateFormat format = new SimpleDateFormat("M月dd日");
        Bundle arguments = getArguments();
        // A present event switches the screen to read-only; a missing one means a new record.
        Event event = (Event) arguments.getSerializable("event");
        if (event == null) {
            // Only the day part of this value is shown; saveEvent reads the same argument again
            // and replaces its hour and minute.
            long time = getArguments().getLong("time", System.currentTimeMillis());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            binding.tvBeginTimeMonthDay.setText(format.format(calendar.getTime()));

            format = new SimpleDateFormat("HH:mm");
            // The hour and minute start from the current clock, not from the time argument.
            binding.tvBeginTimeHourMinute.setText(format.format(new Date()));

            // saveEvent parses this label by splitting on ":", so any text written here must keep
            // hour and minute around a colon.
            binding.tvBeginTimeHourMinute.setOnClickListener(v -> {
                EventTimeDialog.show(getParentFragmentManager(), getString(R.string.diet), new Date(time))
                        .setCallBack((hourOfDay, minute) -> {
                            binding.tvBeginTimeHourMinute.setText(DateUtil.formatTime(hourOfDay, minute));
                        });

            });
            // The three meal buttons behave as a radio group: each one clears the other two and
            // records its own code in eatTime.
            binding.tvSelBreakfast.setOnClickListener(v -> {
                binding.tvSelBreakfast.setSelected(true);
                binding.tvSelLunch.setSelected(false);
                binding.tvSelDinner.setSelected(false);
                eatTime = "0";
            });
            binding.tvSelLunch.setOnClickListener(v -> {
                binding.tvSelBreakfast.setSelected(false);
                binding.tvSelLunch.setSelected(true);
                binding.tvSelDinner.setSelected(false);
                eatTime = "1";
            });
            binding.tvSelDinner.setOnClickListener(v -> {
                binding.tvSelBreakfast.setSelected(false);
                binding.tvSelLunch.setSelected(false);
                binding.tvSelDinner.setSelected(true);
                eatTime = "2";
            });
            // The 30-character limit matches the counter text below it.
            binding.etMark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), new UserActivity.EmojiInputFilter()});
            binding.etMark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // For example, 12 typed characters show "12/30".
                    binding.tvCount.setText(s.length() + "/30");
                }
            });
            // The current text is passed along so the selection screen can start from it; its
            // choice returns through dealNotify.
            binding.layoutInsulinMeal.setOnClickListener(v -> EventSelectFoodActivity.start(getContext(), Constant.EVENT_ADD_INSULIN_MEAL, binding.tvInsulinMeal.getText().toString()));
            binding.tvSave.setOnClickListener(v -> saveEvent());
        } else {
            binding.tvBeginTimeMonthDay.setText(format.format(event.eventTime));
            binding.tvBeginTimeHourMinuteRead.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the layout space that the read-only label now
            // fills.
            binding.tvBeginTimeHourMinute.setVisibility(View.INVISIBLE);
            format = new SimpleDateFormat("HH:mm");
            binding.tvBeginTimeHourMinuteRead.setText(format.format(event.eventTime));
            binding.tvSelBreakfast.setClickable(false);
            binding.tvSelLunch.setClickable(false);
            binding.tvSelDinner.setClickable(false);
            // An eatTime outside "0" to "2" leaves no meal button selected.
            if ("0".equals(event.eatTime)) { // 早餐
                binding.tvSelBreakfast.setSelected(true);
            } else if ("1".equals(event.eatTime)) { // 午餐
                binding.tvSelLunch.setSelected(true);
            } else if ("2".equals(event.eatTime)) { // 晚餐
                binding.tvSelDinner.setSelected(true);
            }
            binding.tvInsulinMeal.setVisibility(View.INVISIBLE);
            binding.tvInsulinMealRead.setVisibility(View.VISIBLE);
            binding.tvInsulinMealRead.setText(event.typeName);

            binding.etMark.setText(TextUtils.isEmpty(event.content) ? "" : event.content);
            binding.etMark.setEnabled(false);
            binding.etIu.setText(event.useCount);
            binding.etIu.setEnabled(false);
            // Hiding the button means saveEvent cannot run in read-only mode.
            binding.tvSave.setVisibility(View.GONE);
            // For example, content "abc" shows "3/30"; null or empty content shows "0/30".
            binding.tvCount.setText(TextUtils.isEmpty(event.content) ? "0/30" : event.content.length() + "/30");
        }
    }

    public final void saveEvent() {
        if (TextUtils.isEmpty(eatTime)) {
            showMessage(R.string.chose_time_interval);
            return;
        }
        Calendar beginCal = Calendar.getInstance();
        Bundle arguments = getArguments();
        beginCal.setTimeInMillis(arguments.getLong("time", System.currentTimeMillis()));
        // Only hour and minute are replaced. For example, "08:05" splits into "08" and "05",
        // giving hour 8 and minute 5, while seconds and milliseconds stay as they were in the time
        // argument.
        beginCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString()
                .split(":")[0]));
        beginCal.set(Calendar.MINUTE, Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString()
                .split(":")[1]));
        // AutoDispose ties the subscription to this fragment's lifecycle, so a result that arrives
        // after the fragment is torn down is dropped.
        viewModel.saveNewEvent("", enumEvent.INSULIN.getEventId(), beginCal.getTime(), binding.etMark.getText().toString()
                , eatTime, binding.tvInsulinMeal.getText().toString(), binding.etIu.getText().toString(), null, "0").as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(objectRet -> {
                    if (objectRet.success) {
                        // The refresh message goes out before syncUpload starts, so list screens
                        // reload straight after the local save.
                        Message message = Message.obtain();
                        message.what = Constant.EVENT_REFRESH_LIST;
                        EventBus.getDefault().post(message);
                        viewModel.syncUpload();
                    } else {
                        Toast.makeText(getContext(), "保存失败",
                                Toast.LENGTH_SHORT).show();
                    }
                    // The activity closes after the save result whether it succeeded or failed.
                    getActivity().finish();
                });
    }

    public final void initViewModel() {
        // The provider is scoped to this fragment, so the view model lives only as long as the
        // fragment does.
        viewModel = new ViewModelProvider(this).get(EventListViewModel.class);
    }

    /**
     * Delivered on the main thread, so the TextView can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull Message msg) {
        String text;
        if (Constant.EVENT_ADD_INSULIN_MEAL == msg.what) {
            String text_befor = binding.tvInsulinMeal.getText().toString();
            // arg1 11 edits the list. For example, with "A" shown and nothing selected, "B" gives
            // "A、B". A later "C" then replaces that trailing "B", giving "A、C". Any other arg1
            // overwrites the whole text.
            if (msg.arg1 == Constant.EVENT_SELECT_CUSTOMIZE) {
                if (!TextUtils.isEmpty(selectedFoodName)
                        && (text_befor.equals(selectedFoodName) || text_befor.endsWith("、" + selectedFoodName))) {
                    // When the whole text equals the selected name, the cut leaves an empty
                    // string, so "B" followed by "C" becomes just "C".
                    text = text_befor.substring(0, text_befor.length() - selectedFoodName.length()) + (String) msg.obj;
                } else if (TextUtils.isEmpty(text_befor)) {
                    text = text_befor + (String) msg.obj;
                }else {
                    text = text_befor + "、" + (String) msg.obj;
                }
                selectedFoodName = (String) msg.obj;
            } else {
                // A full replacement clears selectedFoodName, so the next custom pick is appended
                // instead of replacing one.
                text = (String) msg.obj;
                selectedFoodName = "";
            }
            binding.tvInsulinMeal.setText(text);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so no further messages reach this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
