/*
 * A screen for a base-insulin event that either builds a new one or shows a stored one read-only,
 * depending on whether an "event" argument is present. In compose mode the date comes from the
 * "time" argument and the hour and minute come from an editable label. The insulin name is picked
 * in a separate activity and arrives back as an EventBus Message handled by dealNotify. saveEvent
 * merges the date and time, hands all fields to the view model, then closes the activity. The
 * fragment registers on the bus in initView and unregisters in onDestroy.
 */
package com.norvefen.cgm.view.normal.event;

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
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.databinding.FragmentEventJcydsBinding;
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

public class EventJcydsFragment extends BaseFragment<FragmentEventJcydsBinding> {

    /**
     * Same object that initView receives; dealNotify and saveEvent read it, so both need the view
     * to be created first.
     */
    public FragmentEventJcydsBinding binding;
    public EventListViewModel viewModel;
    /**
     * Empty when no customized pick is pending; otherwise the text tail that the next customized
     * pick may overwrite.
     */
    public String lastFoodName = "";

    /**
     * Runs on the main thread because it writes to views; while registered it sees every posted
     * Message but acts only on EVENT_ADD_INSULIN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull Message msg) {
        if (Constant.EVENT_ADD_INSULIN == msg.what) {
            String text = binding.tvInsulin.getText().toString();
            if (msg.arg1 == Constant.EVENT_SELECT_CUSTOMIZE) {
                // Replace the previously picked name, or append the new one
                if (!TextUtils.isEmpty(lastFoodName)
                        && (text.equals(lastFoodName) || text.endsWith("、" + lastFoodName))) {
                    // Swaps the trailing previous pick, so a new pick with arg1 11 replaces the
                    // old one instead of being added.
                    text = text.substring(0, text.length() - lastFoodName.length()) + (String) msg.obj;
                } else if (TextUtils.isEmpty(text)) {
                    // Nothing to join to, so the pick becomes the whole text with no leading
                    // separator.
                    text = text + (String) msg.obj;
                } else {
                    // Example: text "A", lastFoodName empty, pick "C" gives "A、C"; had
                    // lastFoodName been "A", the first branch would give just "C".
                    text = text + "、" + (String) msg.obj;
                }
                lastFoodName = (String) msg.obj;
            } else {
                // Any other arg1 replaces the whole text and forgets the previous pick.
                text = (String) msg.obj;
                lastFoodName = "";
            }
            binding.tvInsulin.setText(text);
        }
    }

    public final void initViewModel() {
        // Scoped to this fragment; initView calls this before the save button can be tapped.
        viewModel = new ViewModelProvider(this).get(EventListViewModel.class);
    }

    /**
     * Example: a "time" argument at 08:15:42 on some day with label "19:05" yields that same day
     * at 19:05:42, since only hour and minute are overwritten.
     */
    public final void saveEvent() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getArguments().getLong("time", System.currentTimeMillis()));
        String hourMinute = binding.tvBeginTimeHourMinute.getText().toString();
        // Expects "H:mm" text as written by initView or the time dialog; "19:05" splits into 19
        // and 5.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourMinute.split(":")[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(hourMinute.split(":")[1]));
        // Sends the base-insulin event id, the merged time, the remark, the picked insulin name
        // and the entered dose text.
        viewModel
                .saveNewEvent(
                        "",
                        enumEvent.BASE_INSULIN.getEventId(),
                        calendar.getTime(),
                        binding.etMark.getText().toString(),
                        null,
                        binding.tvInsulin.getText().toString(),
                        binding.etMedicine.getText().toString(),
                        null,
                        "0")
                .as(
                        AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        (Ret ret) -> {
                            // Success posts EVENT_REFRESH_LIST so bus subscribers can reload, then
                            // starts an upload sync.
                            if (!ret.success) {
                                Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
                            } else {
                                Message msg = Message.obtain();
                                msg.what = Constant.EVENT_REFRESH_LIST;
                                EventBus.getDefault().post(msg);
                                viewModel.syncUpload();
                            }
                            // Runs on both outcomes, so a failed save still closes the screen
                            // after its toast; AutoDispose drops this callback if the fragment's
                            // lifecycle ends first.
                            getActivity().finish();
                        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView; without it the bus would keep delivering to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public FragmentEventJcydsBinding createViewBinding(
            LayoutInflater inflater, ViewGroup container) {
        // Stored in the field so handlers outside initView can reach the views; the host attaches
        // the root, hence false.
        binding = FragmentEventJcydsBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void initView(FragmentEventJcydsBinding binding) {
        super.initView(binding);
        // Registers in both modes, so messages still reach dealNotify when the read-only view is
        // shown.
        EventBus.getDefault().register(this);
        initViewModel();
        SimpleDateFormat sdf = new SimpleDateFormat("M月dd日");
        Event event = (Event) getArguments().getSerializable("event");
        // No stored event means compose mode; otherwise the event is only displayed.
        if (event == null) {
            long time = getArguments().getLong("time", System.currentTimeMillis());
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            String dayMonth = sdf.format(c.getTime());
            this.binding.tvBeginTimeMonthDay.setText(dayMonth);
            SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
            // Starts from the current clock time, not the argument's time; only the month and day
            // come from the argument.
            String beginTime = hhmm.format(new Date());
            this.binding.tvBeginTimeHourMinute.setText(beginTime);
            this.binding.tvBeginTimeHourMinute.setOnClickListener(v -> {
                // The dialog opens at the argument's time; its callback writes the label that
                // saveEvent later parses.
                EventTimeDialog dialog = EventTimeDialog.show(getParentFragmentManager(),
                        getString(R.string.base_insulin), new Date(time));
                dialog.setCallBack((hour, min) -> {
                    this.binding.tvBeginTimeHourMinute
                            .setText(DateUtil.formatTime(hour, min));
                });
            });

            // Caps the remark at 30 characters and filters emoji, matching the "/30" counter.
            this.binding.etMark.setFilters(
                    new InputFilter[]{
                            new InputFilter.LengthFilter(30),
                            new UserActivity.EmojiInputFilter()});
            this.binding.etMark.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(
                                CharSequence charSequence,
                                int start,
                                int count,
                                int after) {
                        }

                        @Override
                        public void onTextChanged(
                                CharSequence charSequence, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Example: 12 characters shows "12/30".
                            EventJcydsFragment.this.binding.tvCount.setText(editable.length() + "/30");
                        }
                    });
            this.binding.layoutInsulin.setOnClickListener(v -> {
                // Passes the current insulin text along; the chosen name returns through
                // dealNotify.
                EventSelectFoodActivity.start(getContext(), Constant.EVENT_ADD_INSULIN, this.binding.tvInsulin.getText().toString());
            });
            this.binding.tvSave.setOnClickListener(v -> {
                saveEvent();
            });
        } else {
            // Editable views are swapped for read-only twins and the save button is removed, so
            // this mode never writes.
            this.binding.tvBeginTimeHourMinute.setVisibility(View.INVISIBLE);
            this.binding.tvBeginTimeHourMinuteRead.setVisibility(View.VISIBLE);
            this.binding.tvBeginTimeMonthDay.setText(sdf.format(event.eventTime));
            SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
            String beginTime = hhmm.format(event.eventTime);
            this.binding.tvBeginTimeHourMinuteRead.setText(beginTime);
            this.binding.tvInsulin.setVisibility(View.INVISIBLE);
            this.binding.tvInsulinRead.setVisibility(View.VISIBLE);
            this.binding.tvInsulinRead.setText(event.typeName);
            this.binding.etMedicine.setEnabled(false);
            this.binding.etMedicine.setText(event.useCount);
            this.binding.etMark.setEnabled(false);
            this.binding.etMark.setText(TextUtils.isEmpty(event.content) ? "" : event.content);
            // Null or empty content shows "0/30".
            this.binding.tvCount.setText(TextUtils.isEmpty(event.content) ? "0/30" : event.content.length() + "/30");
            this.binding.tvSave.setVisibility(View.GONE);
        }
    }
}
