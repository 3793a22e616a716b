/*
 * Provides a screen for adding or editing a basal-insulin event in care mode. The screen opens
 * either with only a timestamp, for a new event, or with an existing Event to edit. initView fills
 * the form, and insulin lines come from EventInsulinViewModel, either picked on the selection
 * screen or copied from the history list. saveEvent combines the date held in beginTime with the
 * hour and minute shown on screen, then saves through EventListViewModel. The options menu deletes
 * the event, but only when an existing Event was passed in. The view models must exist before
 * initView runs, because it reads insulinViewModel straight away.
 */
package com.norvefen.cgm.view.care.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.medicine.MedicineInfo;
import com.norvefen.cgm.databinding.ActivityEventJcydsCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.adapter.event.MedicineHamperCareAdapter;
import com.norvefen.cgm.view.care.adapter.event.MedicineRecordCareAdapter;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.dialog.event.EventTimeDialog;
import com.norvefen.cgm.view.normal.settings.UserActivity;
import com.norvefen.cgm.vm.EventListViewModel;
import com.norvefen.cgm.vm.EventViewModel;
import com.norvefen.cgm.vm.event.EventInsulinViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EventJcydsCareActivity extends ToolbarActivity {

    /**
     * Holds the working list of insulin lines shared by both adapters, the count label and
     * saveEvent.
     */
    public EventInsulinViewModel insulinViewModel;
    public EventListViewModel eventListViewModel;
    public ActivityEventJcydsCareBinding binding;
    public Event event;
    /**
     * Only the year, month and day of this value are used when saving; the hour and minute always
     * come from the text of tvBeginTimeHourMinute.
     */
    public Date beginTime;
    public EventViewModel eventViewModel;
    public MedicineHamperCareAdapter insulinAdapter;
    public MedicineRecordCareAdapter historyAdapter;
    /**
     * Mirrors the visibility of the history list so the header click can toggle it; it is reset to
     * false whenever a selection or copy collapses the list.
     */
    public boolean historyExpanded = false;

    /**
     * Starts a new-event screen for the day of the given epoch-millisecond time, since no "event"
     * extra is set.
     */
    public static void start(Context context, long time) {
        Intent intent = new Intent(context, EventJcydsCareActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    /**
     * Starts the screen in edit mode, because initView checks the "event" extra first and then
     * shows the delete item.
     */
    public static void start(Context context, Event event) {
        Intent intent = new Intent(context, EventJcydsCareActivity.class);
        intent.putExtra("event", event);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.base_insulin;
    }

    /**
     * Runs in this order: pick the mode, label the date, wire the time picker, remark box, insulin
     * list, selection link, history panel and save button, then start loading history.
     */
    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventJcydsCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        event = (Event) this.getIntent().getSerializableExtra("event");
        // Without an "event" extra, the time falls back to now when "time" is missing, but the
        // shown hour and minute are always the current clock, not those of beginTime.
        if (event == null) {
            // New event: date comes from the intent, time of day starts at the current time
            beginTime = new Date(getIntent().getLongExtra("time", System.currentTimeMillis()));
            binding.tvBeginTimeHourMinute.setText(DateUtil.formatCustomPattern("HH:mm", new Date()));
        } else {
            beginTime = event.eventTime;
            binding.tvBeginTimeHourMinute.setText(DateUtil.formatCustomPattern("HH:mm", beginTime));
            // Seeds the view model from the stored medicine info before the adapter below reads
            // the list, so an edited event opens with its lines already shown.
            insulinViewModel.initInsulinList(event.getMedicineInfo());
            binding.etMark.setText(TextUtils.isEmpty(event.content) ? "" : event.content);
            binding.tvCount.setText(TextUtils.isEmpty(event.content) ? "0/50" : event.content.length() + "/50");
        }

        // Picks the date label: today uses a string resource, a date this year prints as month and
        // day (5 March gives "3月5日"), and older dates add the year.
        if (DateUtil.isToday(beginTime)) {
            binding.tvBeginTimeTitle.setText(R.string.today_3);
        } else if (DateUtil.isThisYear(beginTime)) {
            binding.tvBeginTimeTitle.setText(DateUtil.formatCustomPattern("M月d日", beginTime));
        } else {
            binding.tvBeginTimeTitle.setText(DateUtil.formatCustomPattern("yyyy年M月d日", beginTime));
        }

        // Rebuilds the picker's start value from the date in beginTime plus the shown "HH:mm"
        // text, so "08:05" gives 8 and 5.
        binding.tvBeginTimeHourMinute.setOnClickListener(v -> {
            String hourMinuteStr = binding.tvBeginTimeHourMinute.getText().toString();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(beginTime);
            Date date = DateUtil.getDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                    Integer.parseInt(hourMinuteStr.split(":")[0]), Integer.parseInt(hourMinuteStr.split(":")[1]),0,0);
            EventTimeDialog.show(getSupportFragmentManager(), getString(R.string.base_insulin), date)
                    .setCallBack((hour, minute) -> binding.tvBeginTimeHourMinute.setText(DateUtil.formatTime(hour, minute)));
        });

        // LengthFilter caps the remark at 50 characters, which matches the "/50" counter, and the
        // emoji filter from UserActivity is applied as well.
        binding.etMark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new UserActivity.EmojiInputFilter()});
        binding.etMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts from the edited text after the filters have run, so it never shows more
                // than 50.
                binding.tvCount.setText(s.length() + "/50");
            }
        });

        insulinAdapter = new MedicineHamperCareAdapter(MedicineHamperCareAdapter.DrugType.INSULIN);
        binding.recyclerInsulinList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerInsulinList.setAdapter(insulinAdapter);
        insulinAdapter.setData(insulinViewModel.getInsulinList());
        insulinAdapter.setOnItemActionListener(new MedicineHamperCareAdapter.OnItemActionListener() {
            @Override
            public void onDelete(int position, MedicineInfo item) {
                // Removes the item from the view model and then from the adapter at the same
                // position, so the two lists stay aligned by index.
                insulinViewModel.removeInsulin(position);
                insulinAdapter.removeItem(position);
                updateInsulinCount();
            }

            @Override
            public void onUnitClick(int position, MedicineInfo item) { }
        });

        binding.tvInsulin.setOnClickListener(v -> {
            // Opens the selection screen with type 2 and the current type name; the choice comes
            // back through onActivityResult.
            EventSelectCareActivity.start(this, 2, insulinViewModel.getTypeName());
        });

        historyAdapter = new MedicineRecordCareAdapter();
        binding.recyclerInsulinHistoryList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerInsulinHistoryList.setAdapter(historyAdapter);
        // The history panel starts expanded and is collapsed only by the header click, a copy or a
        // selection.
        binding.recyclerInsulinHistoryList.setVisibility(View.VISIBLE);
        historyExpanded = true;
        binding.ivExpandInsulinHistory.setImageResource(R.drawable.ic_arrow_gray_up_list);

        historyAdapter.setOnCopyClickListener(record -> {
            // Copying replaces or extends the working list inside the view model, so the adapter
            // is handed the fresh list and the count is recomputed.
            insulinViewModel.copyFromHistory(record);
            insulinAdapter.setData(insulinViewModel.getInsulinList());
            updateInsulinCount();
            historyExpanded = false;
            binding.recyclerInsulinHistoryList.setVisibility(View.GONE);
            binding.ivExpandInsulinHistory.setImageResource(R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandInsulinHistory.setText(R.string.expand);
        });

        binding.clInsulinHistory.setOnClickListener(v -> {
            historyExpanded = !historyExpanded;
            binding.recyclerInsulinHistoryList.setVisibility(historyExpanded ? View.VISIBLE : View.GONE);
            binding.ivExpandInsulinHistory.setImageResource(historyExpanded
                    ? R.drawable.ic_arrow_gray_up_list : R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandInsulinHistory.setText(historyExpanded ? R.string.collapse : R.string.expand);
        });

        binding.tvSave.setOnClickListener(v -> saveEvent());

        updateInsulinCount();

        // The observer is registered before loadInsulinHistory so the first result is not missed;
        // null or empty data hides the header and the divider.
        insulinViewModel.getHistoryData().observe(this, data -> {
            if (data != null && !data.isEmpty()) {
                binding.clInsulinHistory.setVisibility(View.VISIBLE);
                binding.dividerInsulinHistory.setVisibility(View.VISIBLE);
                binding.tvInsulinHistory.setText(String.format(getString(R.string.medicine_record_title), data.size()));
                historyAdapter.setData(data);
            } else {
                binding.clInsulinHistory.setVisibility(View.GONE);
                binding.dividerInsulinHistory.setVisibility(View.GONE);
            }
        });
        insulinViewModel.loadInsulinHistory();
    }

    /**
     * Does nothing unless the result carries a "selected" extra; otherwise it refreshes the list
     * and count and collapses the history list as a copy does.
     */
    public final void applySelectedInsulin(Intent data) {
        if (data.hasExtra("selected")) {
            insulinViewModel.updateFromSelection(data.getStringExtra("selected"));
            insulinAdapter.setData(insulinViewModel.getInsulinList());
            updateInsulinCount();
            historyExpanded = false;
            binding.recyclerInsulinHistoryList.setVisibility(View.GONE);
            binding.ivExpandInsulinHistory.setImageResource(R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandInsulinHistory.setText(R.string.expand);
        }
    }

    /**
     * With three lines the label reads "共3种胰岛素" in grey; an empty or null list just clears the
     * text.
     */
    public final void updateInsulinCount() {
        List<MedicineInfo> list = insulinViewModel.getInsulinList();
        if (list != null && !list.isEmpty()) {
            binding.tvInsulin.setText("共"+list.size()+"种胰岛素");
            binding.tvInsulin.setTextColor(Color.parseColor("#999999"));
        } else {
            binding.tvInsulin.setText("");
        }
    }

    /**
     * Refuses to save with no insulin lines. It then builds the event time from the date in
     * beginTime and the shown hour and minute, with seconds taken from the current clock. For
     * example, a day with "21:30" shown gives 21:30:ss.
     */
    public final void saveEvent() {
        List<MedicineInfo> insulinList = insulinViewModel.getInsulinList();
        if (insulinList == null || insulinList.isEmpty()) {
            showMessage("请选择胰岛素");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(beginTime.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString().split(":")[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString().split(":")[1]));
        calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));

        // Only the first line's name and dosage go into the main fields; the full detail of all
        // lines goes in inCuff.
        String mainName = insulinViewModel.getFirstDisplayName();
        String content = insulinViewModel.getFirstDosage();
        String inCuff = insulinViewModel.getInsulinDetail();

        // An empty id marks a new event, while an existing objId makes this an update of that
        // record.
        eventListViewModel.saveNewEvent(event == null ? "" : event.objId,
                enumEvent.BASE_INSULIN.getEventId(), calendar.getTime(), binding.etMark.getText().toString(),
                null, mainName,content, null, "0", "", inCuff)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(success1 -> {
                    if (!success1) {
                        showMessage("保存失败");
                    } else {
                        showMessage("保存成功");
                        // After a successful save, the frequent-event library is updated, other
                        // listeners get a Message with what 100 through EventBus, and an upload
                        // sync starts.
                        eventViewModel.sendUserAddFrequentEventLibrary(2, insulinViewModel.getTypeName());
                        Message message = Message.obtain();
                        message.what = 100;
                        EventBus.getDefault().post(message);
                        eventListViewModel.syncUpload();
                    }
                    // The screen closes after either outcome, so a failed save still leaves the
                    // form.
                    finish();
                });
    }

    /**
     * Every view model is scoped to this activity; setting the event type here comes before
     * loadInsulinHistory is called in initView.
     */
    public final void initViewModel() {
        eventListViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        eventViewModel = new ViewModelProvider(this).get(EventViewModel.class);
        insulinViewModel = new ViewModelProvider(this).get(EventInsulinViewModel.class);
        insulinViewModel.setEventType(enumEvent.BASE_INSULIN.getEventId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the selection screen's request code with RESULT_OK is handled; other results go no
        // further than super.
        if (requestCode == EventSelectCareActivity.REQUEST_CODE_EVENT_SELECT && resultCode == Activity.RESULT_OK) {
            applySelectedInsulin(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the view models already exist if the base class builds the
        // view during its own onCreate.
        initViewModel();
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // Gives the toolbar the same window background colour as the status bar set in onCreate.
        getToolbar().setBackgroundColor(this.getColor(R.color.window_background));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page-tracking span opened in onResume under the same page name.
        TrackingUtil.onPageEnd(this, "添加基础胰岛素页");
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(this, "添加基础胰岛素页");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Styles the delete title red, 20dp and bold across its full length before setting it back
        // on the item.
        getMenuInflater().inflate(R.menu.menu_delete_event, menu);
        MenuItem deleteItem = menu.findItem(R.id.item_delete_event);
        SpannableString spannableDeleteItem = new SpannableString(deleteItem.getTitle());
        spannableDeleteItem.setSpan(new ForegroundColorSpan(Color.parseColor("#E91818")), 0, spannableDeleteItem.length(), 0);
        spannableDeleteItem.setSpan(new AbsoluteSizeSpan(20,true),0,spannableDeleteItem.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableDeleteItem.setSpan(new StyleSpan(Typeface.BOLD),0,spannableDeleteItem.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        deleteItem.setTitle(spannableDeleteItem);
        // Hides delete for a new event, since there is no objId to delete yet.
        if(event == null) hideDeleteItem();
        else showDeleteItem();
        return true;
    }

    /**
     * getMenu comes from the base class; both null checks guard against the menu or the item not
     * being available yet.
     */
    public final void hideDeleteItem() {
        Menu menu = this.getMenu();
        if (menu != null) {
            MenuItem deleteEvent = menu.findItem(R.id.item_delete_event);
            if (deleteEvent != null) deleteEvent.setVisible(false);
        }
    }

    public final void showDeleteItem() {
        Menu menu = this.getMenu();
        if (menu != null) {
            MenuItem deleteEvent = menu.findItem(R.id.item_delete_event);
            if (deleteEvent != null) deleteEvent.setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Logs a tracking event, then asks for confirmation before deleting anything.
        if (item.getItemId() == R.id.item_delete_event) {
            TrackingUtil.onEvent(this, "关怀模式事件详情删除");
            CommonDialog.showDialog("", "确定删除吗",
                    "取消", "确定", 1, new CommonDialog.OnBtnClickListener() {

                        @Override
                        public void doConfirm() {
                            // Reaching this path needs a non-null event, which holds because the
                            // item is shown only in edit mode.
                            eventListViewModel.delete(event.objId)
                                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(EventJcydsCareActivity.this))).subscribe(success -> {
                                        if (!success) showMessage("删除失败");
                                        else {
                                            showMessage("删除成功");
                                            eventListViewModel.syncUpload();
                                        }
                                        // As with saving, the screen closes whether or not the
                                        // delete succeeded.
                                        finish();
                                    });
                        }

                        @Override
                        public void doCancel() {

                        }
                    });
        }
        // Every item, including delete, is passed to super as well, so base-class handling such as
        // the toolbar's own items still runs.
        return super.onOptionsItemSelected(item);
    }
}
