/*
 * Shows a screen for adding or editing a GLP medicine event: it takes an existing Event or a
 * timestamp from the launching Intent, fills the time, note and medicine list, and saves or
 * deletes through EventListViewModel. EventInsulinViewModel owns the chosen medicine list; the
 * hamper adapter mirrors it, and updateMedicineName refreshes the summary after each change from a
 * deletion, a history copy or the selection screen. The day comes from eventDate, while hours and
 * minutes are read back from the time text view at save time, so that text must stay in HH:mm
 * form. onResume is routed through two aspect closures before the real onResume runs and page
 * tracking starts.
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
import android.text.Spannable;
import android.text.SpannableString;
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
import com.norvefen.cgm.databinding.ActivityEventGlpCareBinding;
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
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class EventGlpCareActivity extends ToolbarActivity {
    /**
     * Static join point for onResume, filled by ajc$preClinit from the static initializer so it is
     * set before any instance can resume.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;
    public ActivityEventGlpCareBinding binding;
    public EventListViewModel eventListViewModel;
    public EventViewModel eventViewModel;
    public EventInsulinViewModel insulinViewModel;
    /**
     * Supplies only the calendar day of the event; the hour and minute saved come from
     * tvBeginTimeHourMinute.
     */
    public Date eventDate;
    /**
     * Null when the screen was opened with a timestamp (new event); non-null when editing, and
     * this decides the saved objId and whether the delete menu item shows.
     */
    public Event event;
    public MedicineHamperCareAdapter hamperAdapter;
    public MedicineRecordCareAdapter recordAdapter;
    /**
     * Mirrors the visibility of recyclerGlpHistoryList; every place that flips it also sets the
     * arrow icon, and most also set the expand/collapse label.
     */
    public boolean historyExpanded = false;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("EventGlpCareActivity.java", EventGlpCareActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.event.EventGlpCareActivity", "", "",
                        "", "void"), 77);
    }

    @Override
    public int getTitleId() {
        return R.string.glp;
    }

    /**
     * Opens the screen for a new event; initView falls back to this "time" extra only when no
     * "event" extra is present.
     */
    public static void start(Context context, long time) {
        Intent intent = new Intent(context, EventGlpCareActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    public static void start(Context context, Event event) {
        Intent intent = new Intent(context, EventGlpCareActivity.class);
        intent.putExtra("event", event);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventGlpCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // An "event" extra takes precedence; without it a new event is assumed and the "time"
        // extra, defaulting to now, gives the date.
        event = (Event) getIntent().getSerializableExtra("event");
        if (event == null) {
            eventDate = new Date(getIntent().getLongExtra("time", System.currentTimeMillis()));
            binding.tvBeginTimeHourMinute.setText(DateUtil.formatCustomPattern("HH:mm", new Date()));
        } else {
            eventDate = event.eventTime;
            binding.tvBeginTimeHourMinute.setText(DateUtil.formatCustomPattern("HH:mm", eventDate));
            // Seeds the view model's medicine list from the stored event so the adapter set up
            // below starts with it.
            insulinViewModel.initInsulinList(event.getMedicineInfo());
            binding.etMark.setText(TextUtils.isEmpty(event.content) ? "" : event.content);
            // The counter uses the same 50-character limit as the length filter, e.g. a
            // 12-character note shows "12/50".
            binding.tvCount.setText(TextUtils.isEmpty(event.content) ? "0/50" : event.content.length() + "/50");
        }

        // Title shows a "today" string, a month/day pattern for other dates this year, or a
        // pattern with the year otherwise.
        if (DateUtil.isToday(eventDate)) {
            binding.tvBeginTimeTitle.setText(R.string.today_3);
        } else if (DateUtil.isThisYear(eventDate)) {
            binding.tvBeginTimeTitle.setText(DateUtil.formatCustomPattern("M月d日", eventDate));
        } else {
            binding.tvBeginTimeTitle.setText(DateUtil.formatCustomPattern("yyyy年M月d日", eventDate));
        }

        binding.tvBeginTimeTitle.setOnClickListener(v -> {
            final String hourAndMin = binding.tvBeginTimeHourMinute.getText().toString();
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(eventDate);
            // Builds the dialog's initial value from eventDate's year, month and day plus the
            // displayed time, e.g. "08:30" gives hour 8, minute 30, seconds and millis 0.
            Date date = DateUtil.getDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), Integer.parseInt(hourAndMin.split(":")[0]),
                    Integer.parseInt(hourAndMin.split(":")[1]), 0, 0);
            final EventTimeDialog eventTimeDialog = EventTimeDialog.show(getSupportFragmentManager(),
                    getString(R.string.glp), date);
            // The callback only rewrites the HH:mm text; eventDate is not changed, so the dialog
            // adjusts the time of day only.
            eventTimeDialog.setCallBack((hour, min) -> binding.tvBeginTimeHourMinute.setText(DateUtil.formatTime(hour, min)));
        });

        // The length filter caps the note at 50 characters, matching the "/50" counter.
        binding.etMark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                50), new UserActivity.EmojiInputFilter()});
        binding.etMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvCount.setText(s.length() + "/50");
            }
        });

        // 初始化 GLP_1RA 列表
        hamperAdapter = new MedicineHamperCareAdapter(MedicineHamperCareAdapter.DrugType.GLP);
        binding.recyclerGlpList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerGlpList.setAdapter(hamperAdapter);
        // The adapter shows the view model's list; the two must stay in step because positions
        // from the adapter are used to remove from the view model.
        hamperAdapter.setData(insulinViewModel.getInsulinList());
        hamperAdapter.setOnItemActionListener(new MedicineHamperCareAdapter.OnItemActionListener() {
            @Override
            public void onDelete(int position, MedicineInfo info) {
                // Removes from the view model first and then from the adapter at the same
                // position, keeping both lists aligned before the summary text is refreshed.
                insulinViewModel.removeInsulin(position);
                hamperAdapter.removeItem(position);
                updateMedicineName();
            }

            @Override
            public void onUnitClick(int position, MedicineInfo info) {
            }
        });

        // 点击选择 GLP_1RA
        binding.tvGlp.setOnClickListener(v ->
                EventSelectCareActivity.start(this, 4, insulinViewModel.getTypeName()));

        // 初始化历史记录
        recordAdapter = new MedicineRecordCareAdapter();
        binding.recyclerGlpHistoryList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerGlpHistoryList.setAdapter(recordAdapter);

        // 默认展开历史记录
        binding.recyclerGlpHistoryList.setVisibility(View.VISIBLE);
        historyExpanded = true;
        binding.ivExpandGlpHistory.setImageResource(R.drawable.ic_arrow_gray_up_list);

        // 历史记录复制按钮
        recordAdapter.setOnCopyClickListener(list -> {
            // Replaces the current selection with the copied history entry, then re-binds the
            // adapter and collapses the history panel, matching the collapse done after a
            // selection result.
            insulinViewModel.copyFromHistory(list);
            hamperAdapter.setData(insulinViewModel.getInsulinList());
            updateMedicineName();
            // 复制后折叠历史记录
            historyExpanded = false;
            binding.recyclerGlpHistoryList.setVisibility(View.GONE);
            binding.ivExpandGlpHistory.setImageResource(R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandGlpHistory.setText(R.string.expand);
        });

        // 展开/折叠历史记录
        binding.clGlpHistory.setOnClickListener(v -> {
            // Toggles the panel and keeps the recycler visibility, arrow icon and label consistent
            // with the new flag.
            historyExpanded = !historyExpanded;
            binding.recyclerGlpHistoryList.setVisibility(historyExpanded ? View.VISIBLE : View.GONE);
            binding.ivExpandGlpHistory.setImageResource(
                    historyExpanded ? R.drawable.ic_arrow_gray_up_list : R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandGlpHistory.setText(historyExpanded ? R.string.collapse : R.string.expand);
        });

        // 保存按钮
        binding.tvSave.setOnClickListener(v -> saveEvent());

        // Runs once after setup so an edited event's first medicine name is shown at once.
        updateMedicineName();

        // 历史记录数据变化时更新 UI
        insulinViewModel.getHistoryData().observe(this, list -> {
            if (list == null || list.isEmpty()) {
                binding.clGlpHistory.setVisibility(View.GONE);
                binding.dividerGlpHistory.setVisibility(View.GONE);
            } else {
                binding.clGlpHistory.setVisibility(View.VISIBLE);
                binding.dividerGlpHistory.setVisibility(View.VISIBLE);
                binding.tvGlpHistory.setText(String.format(getString(R.string.medicine_record_title), list.size()));
                recordAdapter.setData(list);
            }
        });

        // Triggers the history load whose result reaches the observer registered just above.
        insulinViewModel.loadInsulinHistory();
    }

    /**
     * Called from onCreate before super.onCreate; initView dereferences insulinViewModel, so these
     * fields must already be set if the base class builds the view during that call.
     */
    public final void initViewModel() {
        eventListViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        eventViewModel = new ViewModelProvider(this).get(EventViewModel.class);
        insulinViewModel = new ViewModelProvider(this).get(EventInsulinViewModel.class);
        // Sets the event type and default dose unit on the insulin view model so it serves GLP
        // entries on this screen.
        insulinViewModel.setEventType(enumEvent.GLP.getEventId());
        insulinViewModel.setDefaultUnit("毫克");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the selection screen is handled; cancelled or other
        // requests are ignored.
        if (requestCode == EventSelectCareActivity.REQUEST_CODE_EVENT_SELECT && resultCode == Activity.RESULT_OK) {
            handleSelectionResult(data);
        }
    }

    public final void handleSelectionResult(Intent data) {
        // Leaves the current list untouched when the result carries no "selected" extra.
        if (!data.hasExtra("selected")) {
            return;
        }
        String selectedName = data.getStringExtra("selected");
        // Updates the view model from the chosen name, re-binds the adapter, and collapses history
        // so the new selection is in view.
        insulinViewModel.updateFromSelection(selectedName);
        hamperAdapter.setData(insulinViewModel.getInsulinList());
        updateMedicineName();
        historyExpanded = false;
        binding.recyclerGlpHistoryList.setVisibility(View.GONE);
        binding.ivExpandGlpHistory.setImageResource(R.drawable.ic_arrow_gray_down_list);
        binding.tvExpandGlpHistory.setText(R.string.expand);
    }

    /**
     * Shows only the first medicine's name; when one is present it also resets the title color
     * that saveEvent turns red for an empty selection.
     */
    public final void updateMedicineName() {
        List<MedicineInfo> drugInfos = insulinViewModel.getInsulinList();
        if (drugInfos == null || drugInfos.isEmpty()) {
            binding.tvGlp.setText("");
        } else {
            binding.tvGlp.setText(drugInfos.get(0).MedicineName);
            binding.tvFoodTitle.setTextColor(Color.parseColor("#999999"));
        }
    }

    public final void saveEvent() {
        List<MedicineInfo> drugInfos = insulinViewModel.getInsulinList();
        // An empty selection blocks saving: the title is colored red and a prompt is shown, and
        // nothing is written.
        if (drugInfos == null || drugInfos.isEmpty()) {
            binding.tvFoodTitle.setTextColor(Color.parseColor("#F53B3B"));
            showMessage(R.string.chose_medicine);
            return;
        }

        // Combines eventDate's day with the displayed HH:mm and the current second, e.g. eventDate
        // on some day, text "21:05" and now at second 42 gives 21:05:42 on that day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(eventDate.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString().split(":")[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString().split(":")[1]));
        calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));

        String medicineName = insulinViewModel.getFirstDisplayName();
        String dosage = insulinViewModel.getFirstDosage();
        String medicineInfoStr = insulinViewModel.getInsulinDetail();

        // An empty objId is sent for a new event and the stored objId when editing; the note text,
        // first display name, first dosage and full medicine detail string are passed along.
        eventListViewModel.saveNewEvent(
                event == null ? "" : event.objId,
                enumEvent.GLP.getEventId(),
                calendar.getTime(),
                binding.etMark.getText().toString(),
                null,
                medicineName,
                dosage,
                null,
                "0",
                "",
                medicineInfoStr)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(result -> {
                    if (!result) {
                        showMessage("保存失败");
                    } else {
                        showMessage("保存成功");
                        // On success it records the frequent-event entry, posts a Message with
                        // what = 100 on the EventBus, and starts an upload sync.
                        eventViewModel.sendUserAddFrequentEventLibrary(4, insulinViewModel.getTypeName());
                        Message message = Message.obtain();
                        message.what = 100;
                        EventBus.getDefault().post(message);
                        eventListViewModel.syncUpload();
                    }
                    finish();
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // View models are created before super.onCreate for the reason given on initViewModel.
        initViewModel();
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
    }

    /**
     * Does nothing when the menu or item is not yet available, so it is safe before
     * onCreateOptionsMenu has run.
     */
    public final void hideDeleteMenuItem() {
        Menu menu = getMenu();
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.item_delete_event);
            if (item != null) {
                item.setVisible(false);
            }
        }
    }

    public final void showDeleteMenuItem() {
        Menu menu = getMenu();
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.item_delete_event);
            if (item != null) {
                item.setVisible(true);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_delete_event, menu);
        MenuItem item = menu.findItem(R.id.item_delete_event);
        // Restyles the delete title as red, 20dp (the true flag makes the size
        // density-independent) and bold across its whole length.
        SpannableString spannableString = new SpannableString(item.getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E91818")), 0, spannableString.length(), 0);
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setTitle(spannableString);

        // The delete item only appears when editing an existing event, which is what guarantees
        // event is non-null in the delete handler.
        if (event == null) {
            hideDeleteMenuItem();
        } else {
            showDeleteMenuItem();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.item_delete_event) {
            TrackingUtil.onEvent(this, "关怀模式事件详情删除");
            CommonDialog.showDialog("", "确定删除吗", "取消", "确定", 1, new CommonDialog.OnBtnClickListener() {
                @Override
                public void doConfirm() {
                    // Deletes by the stored objId; on success it syncs, and the screen finishes
                    // whether or not the delete succeeded.
                    eventListViewModel.delete(event.objId)
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(EventGlpCareActivity.this)))
                            .subscribe(result -> {
                                if (!result) {
                                    showMessage("删除失败");
                                } else {
                                    showMessage("删除成功");
                                    eventListViewModel.syncUpload();
                                }
                                finish();
                            });
                }

                @Override
                public void doCancel() {

                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page-tracking session that trackPageBegin starts on resume, under the same page
        // name.
        TrackingUtil.onPageEnd(this, "添加GLP_1RA页");
    }

    // onResume 先经过系统点击切面和单击切面，再执行页面统计
    @Override
    public void onResume() {
        try {
            // Wraps onResume in SystemClickAspect's around advice; if the advice proceeds, closure
            // 3 calls handleSystemClick, which nests SingleClickAspect, whose closure 1 reaches
            // trackPageBegin.
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, point};
            aspect.aroundSystemClick(new EventGlpCareActivity$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Rethrows any throwable unchanged, including checked ones onResume cannot declare.
            throw rethrow$(undeclared$);
        }
    }

    public static final void handleSystemClick(EventGlpCareActivity activity, JoinPoint point) {
        try {
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] os = {activity, point};
            aspect.aroundSingleClick(new EventGlpCareActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The real resume body: calls the superclass onResume through super$onResume, since a static
     * method cannot use super, then begins page tracking.
     */
    public static final void trackPageBegin(EventGlpCareActivity activity, JoinPoint point) {
        activity.super$onResume();
        TrackingUtil.onPageBegin(activity, "添加GLP_1RA页");
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    /**
     * Throws the given throwable as an unchecked generic type, so checked exceptions pass through
     * without being declared; it never returns, and callers write "throw" only so the branch is
     * seen to end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static trackPageBegin access to the superclass onResume.
     */
    private void super$onResume() {
        super.onResume();
    }
}
