/*
 * Lets the user record a medication event, or view an existing one read-only, depending on whether
 * an "event" argument is present. In edit mode, the chosen medicine comes back as an EventBus
 * Message and is merged into the medicine text by dealNotify. save() then builds the event time
 * from the "time" argument plus the shown HH:mm text and stores it through the view model. The
 * fragment registers with EventBus in initView and unregisters in onDestroy, so dealNotify only
 * receives messages between those two calls.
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
import com.norvefen.cgm.databinding.FragmentEventMedicineBinding;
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
 * 用药记录
 */
public class EventMedicineFragment extends BaseFragment<FragmentEventMedicineBinding> {

    /**
     * Also assigned in createViewBinding, which initView and the listeners rely on.
     */
    public FragmentEventMedicineBinding binding;
    public EventListViewModel viewModel;
    /**
     * Name of the last custom medicine added, so the next custom entry replaces it instead of
     * appending; empty means there is nothing to replace.
     */
    public String lastMedicine = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull Message msg) {

        // Only EVENT_ADD_MEDICINE messages matter here; other Message types posted on the bus are
        // ignored.
        if (Constant.EVENT_ADD_MEDICINE == msg.what) {
            String text = binding.tvMedicine.getText().toString();
            if (msg.arg1 == Constant.EVENT_SELECT_CUSTOMIZE) {
                // Replacing the last custom name only works if it is still the whole text or the
                // last "、"-separated item. Example: with lastMedicine "A", text "X、A" and a new
                // custom "B", the result is "X、B".
                if (!TextUtils.isEmpty(lastMedicine)
                        && (text.equals(lastMedicine) || text.endsWith("、" + lastMedicine))) {
                    text = text.substring(0, text.length() - lastMedicine.length()) + (String) msg.obj;
                } else {
                    // Without this check an empty text would gain a leading "、" separator.
                    if (TextUtils.isEmpty(text)) {
                        text = text + (String) msg.obj;
                    } else {
                        text = text + "、" + (String) msg.obj;
                    }
                }
                lastMedicine = (String) msg.obj;
            } else {
                // A non-custom selection replaces the whole text, so the custom-replace state is
                // reset.
                text = (String) msg.obj;
                lastMedicine = "";
            }

            binding.tvMedicine.setText(text);
        }
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(EventListViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public FragmentEventMedicineBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentEventMedicineBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void initView(FragmentEventMedicineBinding viewBinding) {
        super.initView(viewBinding);
        EventBus.getDefault().register(this);
        initViewModel();

        SimpleDateFormat monthDayFormat = new SimpleDateFormat("M月dd日");

        Event event = (Event) getArguments().getSerializable("event");
        if (event == null) {
            // Missing "time" falls back to now; the same key and default are read again in save().
            long time = getArguments().getLong("time", System.currentTimeMillis());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);

            binding.tvBeginTimeMonthDay.setText(monthDayFormat.format(calendar.getTime()));
            SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
            // The date part comes from the "time" argument, but this starting hour and minute are
            // the current clock time.
            binding.tvBeginTimeHourMinute.setText(hourMinuteFormat.format(new Date()));
            binding.tvBeginTimeHourMinute.setOnClickListener(v -> {
                EventTimeDialog.show(getParentFragmentManager(), getString(R.string.medicine), new Date(time)).setCallBack((hourOfDay, minute) ->
                        binding.tvBeginTimeHourMinute.setText(DateUtil.formatTime(hourOfDay, minute)));
            });

            //备注相关
            binding.etMark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), new UserActivity.EmojiInputFilter()});  //设置总长度限制
            binding.etMark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    binding.tvCount.setText(s.length() + "/30");
                }
            });

            //选择药物
            binding.layoutMedicine.setOnClickListener(v -> {
                // Passes the current medicine text along with EVENT_ADD_MEDICINE, the same code
                // dealNotify filters on.
                EventSelectFoodActivity.start(getContext(), Constant.EVENT_ADD_MEDICINE, binding.tvMedicine.getText().toString());
            });

            binding.tvSave.setOnClickListener(view1 -> save());
        } else {
            // Read-only branch: editable views are swapped for read views, inputs are disabled and
            // Save is hidden, so save() is never reachable here.
            binding.tvBeginTimeHourMinute.setVisibility(View.INVISIBLE);
            binding.tvBeginTimeHourMinuteRead.setVisibility(View.VISIBLE);
            binding.tvBeginTimeMonthDay.setText(monthDayFormat.format(event.eventTime));
            SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
            binding.tvBeginTimeHourMinuteRead.setText(hourMinuteFormat.format(event.eventTime));

            binding.tvMedicine.setVisibility(View.INVISIBLE);
            binding.tvMedicineRead.setVisibility(View.VISIBLE);
            binding.tvMedicineRead.setText(event.typeName);
            binding.etMedicine.setEnabled(false);
            binding.etMedicine.setText(event.useCount);

            binding.etMark.setEnabled(false);
            binding.etMark.setText(TextUtils.isEmpty(event.content) ? "" : event.content);
            // Keeps the counter consistent with the edit-mode display, for example content "abc"
            // shows "3/30".
            binding.tvCount.setText(TextUtils.isEmpty(event.content) ? "0/30" : event.content.length() + "/30");

            binding.tvSave.setVisibility(View.GONE);
        }

    }

    public final void save() {
        // 判断有没有选择药物
        if (TextUtils.isEmpty(binding.tvMedicine.getText().toString())) {
            showMessage(R.string.chose_medicine);
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getArguments().getLong("time", System.currentTimeMillis()));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString().split(":")[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString().split(":")[1]));
        viewModel.saveNewEvent("", enumEvent.MEDICINE.getEventId(), calendar.getTime(), binding.etMark.getText().toString(), null,
                binding.tvMedicine.getText().toString(), binding.etMedicine.getText().toString(), null, "0")
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(ret -> {
                    // On success, EVENT_REFRESH_LIST is posted to the bus before syncUpload is
                    // started.
                    if (ret.success) {
                        Message msg = Message.obtain();
                        msg.what = Constant.EVENT_REFRESH_LIST;
                        EventBus.getDefault().post(msg);
                        viewModel.syncUpload();
                    } else {
                        Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
                    }
                    // The host activity closes whether or not the save succeeded.
                    getActivity().finish();
                });
    }
}
