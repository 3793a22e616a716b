/*
 * Add/edit screen for a base-insulin event, where the user sets a day and time, builds a list of
 * insulin entries, adds a note of up to 50 characters and saves. The insulin list lives in
 * EventInsulinViewModel, and the adapter, summary label and history panel are refreshed from it
 * after each change, whether that is a deletion, a selection-screen result or a copied history
 * record. Saving assembles an Event and hands it to EventListViewModel. Its result observer either
 * returns the event to an "AI" caller or completes the task, uploads and closes. onCreate reads
 * the source and creates the view models before super.onCreate, and initView relies on
 * insulinViewModel already existing. Page tracking starts in onResume and ends in onPause.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.medicine.MedicineInfo;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityEventJcydsBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.EventUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TaskController;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.event.MedicineHamperAdapter;
import com.norvefen.cgm.view.normal.adapter.event.MedicineRecordAdapter;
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

public class EventJcydsActivity extends ToolbarActivity {
    /**
     * Static description of the onResume execution, built once in the static block and reused to
     * make a join point on every resume.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;
    public ActivityEventJcydsBinding binding;
    public EventListViewModel listViewModel;
    public EventViewModel eventViewModel;
    public Event event;
    /**
     * True only when no event was passed, meaning a new record; after a successful save it decides
     * whether TaskController.completeTask runs.
     */
    public boolean taskEligible;
    /**
     * Holds the day of the record; the hour and minute that get saved come from the time label,
     * not from this field.
     */
    public Date selectedDate;
    /**
     * Value of the "from" extra; "AI" makes a successful save return the event to the caller
     * instead of showing a toast and syncing.
     */
    public String source;
    public EventInsulinViewModel insulinViewModel;
    public MedicineHamperAdapter insulinAdapter;
    public MedicineRecordAdapter historyAdapter;
    /**
     * Mirrors whether the history list is visible; toggles, copies and selection results update it
     * together with the arrow icon.
     */
    public boolean historyExpanded = false;

    static {
        initJoinPointParts();
    }

    public static void initJoinPointParts() {
        Factory factory = new Factory("EventJcydsActivity.java", EventJcydsActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.event.EventJcydsActivity", "", "",
                "", "void"), 70);
    }

    // onResume runs through SystemClickAspect, then SingleClickAspect, before reaching trackPageBegin
    @Override
    public void onResume() {
        try {
            // The join point carries this activity as both this and target, with no arguments.
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new EventJcydsActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow lets the checked Throwable from the aspect leave onResume unchanged, without
            // wrapping it.
            throw rethrow(thrown);
        }
    }

    public static final void handleSingleClick(EventJcydsActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, point};
        aspect.aroundSingleClick(new EventJcydsActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    public static final void trackPageBegin(EventJcydsActivity activity, JoinPoint point) {
        // trackPageBegin is static, so it reaches super.onResume through the private superOnResume
        // helper; the base resume runs before tracking starts.
        activity.superOnResume();
        boolean needShowBC = PreferenceSource.getNeedShowBC();
        // The page title depends on the needShowBC preference. onPause builds the same title, so
        // the begin and end tracking calls match.
        String title = needShowBC ? "院端事件记录_添加基础胰岛素页" :"添加基础胰岛素页";
        TrackingUtil.onPageBegin(activity, title);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T makes the compiler treat this throw as unchecked, and the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private void superOnResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        boolean needShowBC = PreferenceSource.getNeedShowBC();
        String title = needShowBC ? "院端事件记录_添加基础胰岛素页" :"添加基础胰岛素页";
        TrackingUtil.onPageEnd(this, title);
    }

    public static void start(Context context, long time) {
        Intent intent = new Intent(context, EventJcydsActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    public static void start(Context context, long time, String selectedTime) {
        Intent intent = new Intent(context, EventJcydsActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    public static void start(Context context, Event event) {
        Intent intent = new Intent(context, EventJcydsActivity.class);
        intent.putExtra("event", event);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.base_insulin;
    }

    @Override
    public boolean onImmersionStatusBar() {
        return false;
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // 背景透明
        getToolbar().setBackgroundColor(getColor(R.color.transparent));
    }


    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventJcydsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //  event (有为编辑)
        event = (Event) getIntent().getSerializableExtra("event");
        if (event == null) {
            taskEligible = true;
            // Without a "time" extra, the record defaults to the current moment.
            selectedDate = new Date(getIntent().getLongExtra("time", System.currentTimeMillis()));
        } else {
            selectedDate = event.eventTime;
            // In edit mode, the view model's list is seeded from the event before the adapter
            // reads it further down.
            insulinViewModel.initInsulinList(event.getMedicineInfo());
            binding.edittextMark.setText(TextUtils.isEmpty(event.content) ? "" : event.content);
            // The counter uses the same 50-character limit as the LengthFilter set on the note
            // field.
            binding.textviewCount.setText(TextUtils.isEmpty(event.content) ? "0/50" : event.content.length() + "/50");
        }
        // 日期(当天 或者 今年有“月日” 非这年有“年月日”)
        if (DateUtil.isToday(selectedDate)) {
            binding.textviewDate.setText(R.string.today_3);
        } else if (DateUtil.isThisYear(selectedDate)) {
            binding.textviewDate.setText(DateUtil.formatCustomPattern("M月d日", selectedDate));
        } else {
            binding.textviewDate.setText(DateUtil.formatCustomPattern("yyyy年M月d日", selectedDate));
        }
        // 时间
        binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", selectedDate));
        // The dialog gets selectedDate's year, month and day plus the hour and minute parsed from
        // the label; for example, "08:30" gives 8 and 30. Its callback rewrites only the label,
        // which saveInsulinEvent reads later.
        binding.textviewTime.setOnClickListener(v -> {
            String s = binding.textviewTime.getText().toString();
            Calendar date = Calendar.getInstance();
            date.setTime(selectedDate);
            EventTimeDialog.show(getSupportFragmentManager(), getString(R.string.base_insulin), DateUtil.getDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), Integer.parseInt(s.split(":")[0]), Integer.parseInt(s.split(":")[1]), 0, 0)).setCallBack((hour, minute) -> binding.textviewTime.setText(DateUtil.formatTime(hour, minute)));
        });
        // 备注
        binding.edittextMark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new UserActivity.EmojiInputFilter()});
        binding.edittextMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so pasted or filtered text also updates the counter.
                binding.textviewCount.setText(s.length() + "/50");
            }
        });

        // 胰岛素区域
        insulinAdapter = new MedicineHamperAdapter(MedicineHamperAdapter.DrugType.INSULIN);
        binding.recyclerInsulinList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerInsulinList.setAdapter(insulinAdapter);
        insulinAdapter.setData(insulinViewModel.getInsulinList());

        //删除
        insulinAdapter.setOnItemActionListener(new MedicineHamperAdapter.OnItemActionListener() {
            @Override
            public void onDelete(int position, MedicineInfo info) {
                // The view model entry is removed first, then the adapter row at the same
                // position, which keeps both lists aligned before the summary is recounted.
                insulinViewModel.removeInsulin(position);
                insulinAdapter.removeItem(position);
                updateInsulinSummary();
            }
            @Override
            public void onUnitClick(int position, MedicineInfo info) {
            }
        });
        //选胰岛素跳转
        binding.textviewInsulin.setOnClickListener(v -> {
            // The chosen items come back through onActivityResult and applySelection.
            EventSelect.start(this, Constant.EVENT_ADD_INSULIN, insulinViewModel.getTypeName());
        });



        // 历史点击复制
        historyAdapter = new MedicineRecordAdapter();
        binding.recyclerInsulinHistoryList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerInsulinHistoryList.setAdapter(historyAdapter);
        // The history list starts out visible, so historyExpanded is set to true to match it.
        binding.recyclerInsulinHistoryList.setVisibility(View.VISIBLE);
        historyExpanded = true;
        binding.ivExpandInsulinHistory.setImageResource(R.drawable.ic_arrow_gray_up_list);
        historyAdapter.setOnCopyClickListener(infoList -> {
            // After a copy, the adapter is reset from the view model's list rather than from
            // infoList, so it shows whatever copyFromHistory produced.
            insulinViewModel.copyFromHistory(infoList);
            insulinAdapter.setData(insulinViewModel.getInsulinList());
            updateInsulinSummary();
            // 选择历史之后，历史收起
            historyExpanded = false;
            binding.recyclerInsulinHistoryList.setVisibility(View.GONE);
            binding.ivExpandInsulinHistory.setImageResource(R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandInsulinHistory.setText(R.string.expand);
        });

        // 展开/收起
        binding.clInsulinHistory.setOnClickListener(v -> {
            // Each tap flips the flag, and visibility, arrow and label all follow from it. For
            // example, expanded becomes collapsed, with a down arrow and the expand text.
            historyExpanded = !historyExpanded;
            binding.recyclerInsulinHistoryList.setVisibility(historyExpanded ? View.VISIBLE : View.GONE);
            binding.ivExpandInsulinHistory.setImageResource(historyExpanded ? R.drawable.ic_arrow_gray_up_list  : R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandInsulinHistory.setText(historyExpanded ? R.string.collapse : R.string.expand);
        });

        binding.textviewSave.setOnClickListener(v -> saveInsulinEvent());

        updateInsulinSummary();
        if (TextUtils.equals(source, "AI") && TextUtils.isEmpty(event.typeName)) {
            binding.textviewInsulin.setHintTextColor(getColor(R.color.color_F53B3B));
        }

        // A null or empty history hides the header and divider. Otherwise the record count goes
        // into the title; for example, 3 records fill medicine_record_title with 3.
        insulinViewModel.getHistoryData().observe(this, recordList -> {
            if (recordList != null && !recordList.isEmpty()) {
                binding.clInsulinHistory.setVisibility(View.VISIBLE);
                binding.dividerInsulinHistory.setVisibility(View.VISIBLE);
                binding.tvInsulinHistory.setText(String.format(getString(R.string.medicine_record_title), recordList.size()));
                historyAdapter.setData(recordList);
            } else {
                binding.clInsulinHistory.setVisibility(View.GONE);
                binding.dividerInsulinHistory.setVisibility(View.GONE);
            }
        });

        // 加载历史记录
        insulinViewModel.loadInsulinHistory();
    }

    public final void initViewModel() {
        // The providers are scoped to this activity, so the same view model instances come back
        // after a configuration change.
        listViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        eventViewModel = new ViewModelProvider(this).get(EventViewModel.class);
        insulinViewModel = new ViewModelProvider(this).get(EventInsulinViewModel.class);
        // Fixes the view model to the base-insulin event type before any list or history call.
        insulinViewModel.setEventType(enumEvent.BASE_INSULIN.getEventId());
        listViewModel.getEventSaveResult().observe(this, eventRet -> {
            // A null result is ignored. On failure, the returned message is shown, or save_fail
            // when that message is empty.
            if (eventRet == null) return;
            if (!eventRet.success) {
                showMessage(TextUtils.isEmpty(eventRet.msg) ? getString(R.string.save_fail) : eventRet.msg);
            } else {
                // An "AI" caller gets the saved event back as the activity result, and the screen
                // closes with no toast, task completion or upload.
                if (TextUtils.equals(source, "AI")) {
                    Intent intent = new Intent();
                    intent.putExtra("event", (Event) eventRet.data);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showMessage(R.string.save_success);
                    // Only new records complete a task. After that, the insulin type name is sent
                    // as a frequent event, syncUpload is called and the screen closes.
                    if (taskEligible) TaskController.getInstance().completeTask();
                    eventViewModel.sendUserAddFrequentEventLibrary(Constant.EVENT_ADD_INSULIN, insulinViewModel.getTypeName());
                    listViewModel.syncUpload();
                    finish();
                }
            }
        });
    }

    public final void saveInsulinEvent() {
        List<MedicineInfo> insulinList = insulinViewModel.getInsulinList();
        // A null or empty list stops the save and turns the insulin hint red.
        if (insulinList == null || insulinList.isEmpty()) {
            showMessage("请选择胰岛素");
            binding.textviewInsulin.setHintTextColor(getColor(R.color.color_F53B3B));
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(selectedDate.getTime());
        // The day comes from selectedDate and the hour and minute from the label; for example,
        // "21:05" sets 21 and 5. Seconds are taken from the current clock, while milliseconds stay
        // those of selectedDate.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(binding.textviewTime.getText().toString().split(":")[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(binding.textviewTime.getText().toString().split(":")[1]));
        calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
        // Only the first entry supplies typeName and typeValue; the detail string covers the whole
        // list.
        String typeName = insulinViewModel.getFirstDisplayName();
        String typeValue = insulinViewModel.getFirstDosage();
        String insulinDetail = insulinViewModel.getInsulinDetail();
        // event is null for a new record; resolveSource gets both the event and the "from" value
        // to decide the saved source.
        Event newEvent = EventUtil.getAiEditEvent(this, event, enumEvent.BASE_INSULIN.getEventId(),
                calendar.getTime(), binding.edittextMark.getText().toString(),  null,
                typeName, typeValue, null,
                EventUtil.resolveSource(event, source), "", "", "", insulinDetail);
        if (event != null) {
            // Copying objId ties the saved event to the record being edited.
            newEvent.objId = event.objId;
        }
        listViewModel.saveNewEvent(newEvent);
    }

    public final void updateInsulinSummary() {
        List<MedicineInfo> totalInsulinList = insulinViewModel.getInsulinList();
        if (totalInsulinList != null && !totalInsulinList.isEmpty()) {
            // For example, two entries show "共2种胰岛素" in gray; an empty list clears the text.
            binding.textviewInsulin.setText("共" + totalInsulinList.size() + "种胰岛素" );
            binding.textviewInsulin.setTextColor(Color.parseColor("#999999"));
        } else {
            binding.textviewInsulin.setText("");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the selection screen is applied; any other result is ignored.
        if (requestCode == EventSelect.REQUEST_CODE_EVENT_SELECT && resultCode == RESULT_OK) {
            applySelection(data);
        }
    }

    public final void applySelection(Intent data) {
        // Without the "selected" extra nothing changes. With it, the JSON string updates the view
        // model's list, the adapter and summary are refreshed, and the history panel collapses.
        if (data.hasExtra("selected")) {
            String jsonStr = data.getStringExtra("selected");
            insulinViewModel.updateFromSelection(jsonStr);
            insulinAdapter.setData(insulinViewModel.getInsulinList());
            updateInsulinSummary();

            // 选择完成后折叠
            historyExpanded = false;
            binding.recyclerInsulinHistoryList.setVisibility(View.GONE);
            binding.ivExpandInsulinHistory.setImageResource(R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandInsulinHistory.setText(R.string.expand);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //  source 区分 ai 回写
        source = getIntent().getStringExtra("from");
        initViewModel();
        // initViewModel runs before super.onCreate, so the view models and the save observer exist
        // before anything the base onCreate triggers.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarLightModeOrigin(getWindow(), true);
    }
}
