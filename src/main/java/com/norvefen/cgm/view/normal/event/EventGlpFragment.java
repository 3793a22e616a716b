/*
 * Fragment form for adding a GLP event, or showing a passed event read-only with saving hidden.
 * initView registers with EventBus and onDestroy unregisters it; between the two, dealNotify
 * builds the medicine text in tvGlp from selection messages, tracking the last customized name so
 * it can be swapped. saveEvent reads the labels and fields, saves through listViewModel, posts a
 * list-refresh message on success and finishes the host activity either way.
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
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.databinding.FragmentEventGlpBinding;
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

public class EventGlpFragment extends BaseFragment<FragmentEventGlpBinding> {

    /**
     * Kept as a field because initView's parameter has the same name, which is why initView writes
     * this.binding.
     */
    public FragmentEventGlpBinding binding;
    public EventListViewModel listViewModel;
    /**
     * Name added by the last customize selection, so dealNotify can replace it; "" means none is
     * tracked.
     */
    public String lastSelectedName = "";

    @Override
    public FragmentEventGlpBinding createViewBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        binding = FragmentEventGlpBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void initView(FragmentEventGlpBinding binding) {
        super.initView(binding);
        // Registration lasts until onDestroy, so dealNotify can receive selections made on the
        // chooser screen.
        EventBus.getDefault().register(this);
        initViewModel();

        // Day is zero-padded here, e.g. 5 March shows "3月05日".
        SimpleDateFormat sdf = new SimpleDateFormat("M月dd日");
        // getArguments must be non-null; an "event" argument switches the form to read-only.
        Event event = (Event) getArguments().getSerializable("event");
        if (event == null) {
            long time = getArguments().getLong("time", System.currentTimeMillis());
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(time);
            String monthDay = sdf.format(instance.getTime());
            this.binding.tvBeginTimeMonthDay.setText(monthDay);
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            // The hour and minute start from the current clock, while the day label comes from the
            // "time" argument.
            String hourMinute = sdf2.format(new Date());
            this.binding.tvBeginTimeHourMinute.setText(hourMinute);
            this.binding.tvBeginTimeHourMinute.setOnClickListener(v -> {
                // The dialog opens at the argument time; the callback only rewrites the label that
                // saveEvent parses.
                EventTimeDialog.show(getParentFragmentManager(), getString(R.string.glp), new Date(time)).setCallBack((h, m) -> this.binding.tvBeginTimeHourMinute.setText(DateUtil.formatTime(h, m)));
            });
            // Caps the note at 30 characters with the emoji filter; the counter below uses the
            // same limit.
            this.binding.etMark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), new UserActivity.EmojiInputFilter()});
            this.binding.etMark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    EventGlpFragment.this.binding.tvCount.setText(s.length() + "/30");
                }
            });
            // Opens the chooser with the current medicine text passed along.
            this.binding.layoutGlp.setOnClickListener(v -> EventSelectFoodActivity.start(getContext(), Constant.EVENT_ADD_GLP, this.binding.tvGlp.getText().toString()));
            this.binding.tvSave.setOnClickListener(v -> saveEvent());
        } else {
            // Read-only mode swaps editable views for read views, disables inputs and hides the
            // save button.
            this.binding.tvBeginTimeHourMinute.setVisibility(View.INVISIBLE);
            this.binding.tvBeginTimeHourMinuteRead.setVisibility(View.VISIBLE);
            String monthDay = sdf.format(event.eventTime);
            this.binding.tvBeginTimeMonthDay.setText(monthDay);
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            String hourMinute = sdf2.format(event.eventTime);
            this.binding.tvBeginTimeHourMinuteRead.setText(hourMinute);
            this.binding.tvGlp.setVisibility(View.INVISIBLE);
            this.binding.tvGlpRead.setVisibility(View.VISIBLE);
            this.binding.tvGlpRead.setText(event.typeName);
            this.binding.etMg.setEnabled(false);
            // The stored useCount is shown in the dosage field.
            this.binding.etMg.setText(event.useCount);
            this.binding.etMark.setEnabled(false);
            this.binding.etMark.setText(TextUtils.isEmpty(event.content) ? "" : event.content);
            this.binding.tvCount.setText(TextUtils.isEmpty(event.content) ? "0/30" : (event.content.length() + "/30"));
            this.binding.tvSave.setVisibility(View.GONE);
        }
    }

    public final void initViewModel() {
        listViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
    }

    /**
     * An empty medicine label blocks saving. The time is the argument day with the label's hour
     * and minute, keeping the seconds of the "time" argument; e.g. a time argument on 3 March and
     * label "08:15" give 3 March 08:15.
     */
    public final void saveEvent() {
        if (TextUtils.isEmpty(binding.tvGlp.getText().toString())) {
            showMessage(R.string.chose_medicine);
            return;
        }

        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(getArguments().getLong("time", System.currentTimeMillis()));
        instance.set(Calendar.HOUR_OF_DAY, Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString().split(":")[0]));
        instance.set(Calendar.MINUTE, Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString().split(":")[1]));
        listViewModel.saveNewEvent("", enumEvent.GLP.getEventId(), instance.getTime(),
                binding.etMark.getText().toString(), null, binding.tvGlp.getText().toString(), binding.etMg.getText().toString(), null, "0")
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(ret -> {
                    // Failure shows a toast; both outcomes finish the host activity.
                    if (!ret.success) {
                        Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Message message = Message.obtain();
                        // A refresh message is posted only on success, before the upload sync.
                        message.what = Constant.EVENT_REFRESH_LIST;
                        EventBus.getDefault().post(message);
                        listViewModel.syncUpload();
                    }
                    getActivity().finish();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull Message message) {
        // Handles only messages with what 4. With arg1 11, the previously selected name is
        // replaced where it ends the text, or the new one is appended after "、". Any other arg1 replaces the whole text.
        // For example, "A、B" with last name "B" and new "C" gives "A、C". With no last name, "A"
        // plus "X" gives "A、X", and an empty field gives just "X".
        if (Constant.EVENT_ADD_GLP == message.what) {
            String origin = binding.tvGlp.getText().toString();
            String nameStr;
            // When the whole text equals the last name, the substring below is empty, so "B" with
            // new "C" becomes just "C".
            if (message.arg1 == Constant.EVENT_SELECT_CUSTOMIZE) {
                if (!TextUtils.isEmpty(lastSelectedName)
                        && (origin.equals(lastSelectedName) || origin.endsWith("、" + lastSelectedName))) {
                    // Only the trailing name, the one selected last, is swapped.
                    nameStr = origin.substring(0, origin.length() - lastSelectedName.length()) + (String) message.obj;
                } else {
                    if (TextUtils.isEmpty(origin)) {
                        nameStr = origin + (String) message.obj;
                    } else {
                        nameStr = origin + "、" + (String) message.obj;
                    }
                }
                // Remembers the name just added so the next customize message can replace it.
                lastSelectedName = (String) message.obj;
            } else {
                nameStr = (String) message.obj;
                // Clearing the tracked name makes a later customize message append instead of
                // replacing.
                lastSelectedName = "";
            }
            binding.tvGlp.setText(nameStr);
        }
    }
}
