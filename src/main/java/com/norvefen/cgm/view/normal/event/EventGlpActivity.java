/*
 * Records a new GLP medicine event or edits an existing one, depending on whether an Event extra
 * is present. onCreate reads the origin tag and builds the view models before base setup, because
 * initView dereferences insulinViewModel. Medicines enter insulinViewModel from EventSelect via
 * onActivityResult or by copying from history, and the hamper adapter and label are refreshed from
 * it after changes. saveEvent passes a built Event to listViewModel, and the result observer set
 * in initViewModel decides how the screen closes. onResume runs through two click aspects before
 * reaching Activity.onResume and page tracking.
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
import com.norvefen.cgm.databinding.ActivityEventGlpBinding;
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

public class EventGlpActivity extends ToolbarActivity {

    /**
     * Static join-point description for onResume, filled by ajc$preClinit from the static
     * initializer, so it exists before any instance resumes.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;
    public ActivityEventGlpBinding binding;
    /**
     * Supplies only the calendar day of the saved event; the hour and minute are taken from
     * textviewTime when saving.
     */
    public Date eventTime;
    /**
     * Null means a new record; otherwise it is the event being edited, and its objId is carried
     * onto the saved event.
     */
    public Event sourceEvent;
    public EventListViewModel listViewModel;
    public EventViewModel eventViewModel;
    public EventInsulinViewModel insulinViewModel;
    /**
     * Value of the "from" extra; "AI" makes a successful save return the event through setResult
     * instead of showing a toast, syncing and completing the task.
     */
    public String source;
    public MedicineHamperAdapter hamperAdapter;
    public MedicineRecordAdapter recordAdapter;
    /**
     * Mirrors whether recyclerGlpHistoryList is visible, so each toggle flips both together.
     */
    public boolean historyExpanded = false;
    /**
     * Set only when no event extra was given; the save observer completes the TaskController task
     * only for such records.
     */
    public boolean isNewRecord;

    static {
        ajc$preClinit();
    }

    /**
     * Opens the screen in edit mode for the given event.
     */
    public static void start(Context context, Event event) {
        Intent starter = new Intent(context, EventGlpActivity.class);
        starter.putExtra("event", event);
        context.startActivity(starter);
    }

    /**
     * Opens the screen for a new record whose day comes from the given epoch millis.
     */
    public static void start(Context context, long eventTime) {
        Intent starter = new Intent(context, EventGlpActivity.class);
        starter.putExtra("time", eventTime);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventGlpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        sourceEvent = (Event) getIntent().getSerializableExtra("event");
        if (sourceEvent == null) {
            isNewRecord = true;
            // Without a "time" extra the new record defaults to the current moment.
            eventTime = new Date(getIntent().getLongExtra("time", System.currentTimeMillis()));
        } else {
            eventTime = sourceEvent.eventTime;
            // Seeds the view model with the edited event's medicines so hamperAdapter shows them
            // when it reads the list below.
            insulinViewModel.initInsulinList(sourceEvent.getMedicineInfo());
            binding.edittextMark.setText(TextUtils.isEmpty(sourceEvent.content) ? "" : sourceEvent.content);
            // Counter matches the 50-character cap, e.g. a note "abc" shows "3/50".
            binding.textviewCount.setText(TextUtils.isEmpty(sourceEvent.content) ? "0/50" : (sourceEvent.content.length() + "/50"));
        }

        // Date label: today's string, "M月d日" within the current year, or the full year pattern for
        // other years.
        if (DateUtil.isToday(eventTime)) {
            binding.textviewDate.setText(R.string.today_3);
        } else {
            if (DateUtil.isThisYear(eventTime)) {
                binding.textviewDate.setText(DateUtil.formatCustomPattern("M月d日", eventTime));
            } else {
                binding.textviewDate.setText(DateUtil.formatCustomPattern("yyyy年M月d日", eventTime));
            }
        }
        binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", eventTime));
        binding.textviewTime.setOnClickListener(v -> {
            String currentTime = binding.textviewTime.getText().toString();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(eventTime);
            // Rebuilds a Date from eventTime's day and the HH:mm currently shown, so the dialog
            // opens at the last chosen time; e.g. "09:05" gives hour 9, minute 5. The callback
            // updates only the label, never eventTime.
            Date date = DateUtil.getDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), Integer.parseInt(currentTime.split(":")[0]), Integer.parseInt(currentTime.split(":")[1]), 0, 0);
            EventTimeDialog.show(getSupportFragmentManager(), getString(R.string.glp), date).setCallBack((hourOfDay, minute) -> binding.textviewTime.setText(DateUtil.formatTime(hourOfDay, minute)));
        });
        // Caps the note at 50 characters and applies the emoji filter; the counter below uses the
        // same limit.
        binding.edittextMark.setFilters(new InputFilter[]{new android.text.InputFilter.LengthFilter(50), new UserActivity.EmojiInputFilter()});
        binding.edittextMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.textviewCount.setText(s.length() + "/50");
            }
        });

        hamperAdapter = new MedicineHamperAdapter(MedicineHamperAdapter.DrugType.GLP);
        binding.recyclerGlpList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerGlpList.setAdapter(hamperAdapter);
        hamperAdapter.setData(insulinViewModel.getInsulinList());
        // On delete, the view model entry is removed before the adapter item at the same position,
        // keeping both lists index-aligned.
        hamperAdapter.setOnItemActionListener(new MedicineHamperAdapter.OnItemActionListener() {
            @Override
            public void onDelete(int position, MedicineInfo item) {
                insulinViewModel.removeInsulin(position);
                hamperAdapter.removeItem(position);
                showSelectedMedicine();
            }

            @Override
            public void onUnitClick(int position, MedicineInfo item) {
            }
        });
        // Opens the medicine chooser with the current type name; its result is handled in
        // onActivityResult.
        binding.textviewGlp.setOnClickListener(v -> EventSelect.start(EventGlpActivity.this, Constant.EVENT_ADD_GLP, insulinViewModel.getTypeName()));

        recordAdapter = new MedicineRecordAdapter();
        binding.recyclerGlpHistoryList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerGlpHistoryList.setAdapter(recordAdapter);
        // History starts expanded, but its header panel stays hidden until the history observer
        // below receives a non-empty list.
        binding.recyclerGlpHistoryList.setVisibility(View.VISIBLE);
        historyExpanded = true;
        binding.ivExpandGlpHistory.setImageResource(R.drawable.ic_arrow_gray_up_list);
        // A copied history entry goes into the view model, the adapter is reloaded from it, and
        // the history list collapses.
        recordAdapter.setOnCopyClickListener(copiedList -> {
            insulinViewModel.copyFromHistory(copiedList);
            hamperAdapter.setData(insulinViewModel.getInsulinList());
            showSelectedMedicine();
            historyExpanded = false;
            binding.recyclerGlpHistoryList.setVisibility(View.GONE);
            binding.ivExpandGlpHistory.setImageResource(R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandGlpHistory.setText(R.string.expand);
        });
        binding.clGlpHistory.setOnClickListener(v -> {
            historyExpanded = !historyExpanded;
            binding.recyclerGlpHistoryList.setVisibility(historyExpanded ? View.VISIBLE : View.GONE);
            binding.ivExpandGlpHistory.setImageResource(historyExpanded ? R.drawable.ic_arrow_gray_up_list : R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandGlpHistory.setText(historyExpanded ? R.string.collapse : R.string.expand);
        });

        binding.textviewSave.setOnClickListener(v -> saveEvent());
        showSelectedMedicine();
        // For an AI-originated event with no typeName, the hint turns red to flag that a medicine
        // is still needed.
        if (TextUtils.equals(source, "AI") && TextUtils.isEmpty(sourceEvent.typeName)) {
            binding.textviewGlp.setHintTextColor(getColor(R.color.color_F53B3B));
        }

        // Shows the history panel and its count title only for a non-empty list; null or empty
        // hides it.
        insulinViewModel.getHistoryData().observe(this, historyList -> {
            if (historyList != null && !historyList.isEmpty()) {
                // 有历史用药记录时显示
                binding.clGlpHistory.setVisibility(View.VISIBLE);
                binding.dividerGlpHistory.setVisibility(View.VISIBLE);
                binding.tvGlpHistory.setText(String.format(getString(R.string.medicine_record_title), historyList.size()));
                recordAdapter.setData(historyList);
            } else {
                // 没有历史用药记录时隐藏
                binding.clGlpHistory.setVisibility(View.GONE);
                binding.dividerGlpHistory.setVisibility(View.GONE);
            }
        });
        // Starts the history load whose result reaches the observer registered just above.
        insulinViewModel.loadInsulinHistory();
    }

    /**
     * Refuses to save with no medicine selected and turns the hint red. Otherwise the time is
     * eventTime's day with the label's hour and minute, e.g. a day of 3 March and "14:30" gives 3
     * March 14:30. The outcome arrives through the save-result observer, not a return value.
     */
    public final void saveEvent() {
        List<MedicineInfo> medicineList = insulinViewModel.getInsulinList();
        if (medicineList == null || medicineList.isEmpty()) {
            showMessage(R.string.chose_medicine);
            binding.textviewGlp.setHintTextColor(getColor(R.color.color_F53B3B));
            return;
        }

        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(eventTime.getTime());
        instance.set(Calendar.HOUR_OF_DAY, Integer.parseInt(binding.textviewTime.getText().toString().split(":")[0]));
        instance.set(Calendar.MINUTE, Integer.parseInt(binding.textviewTime.getText().toString().split(":")[1]));
        // Seconds come from the current clock, not from eventTime.
        instance.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
        // Only the first medicine's display name and dosage go into the name and dosage fields;
        // insulinDetail carries the full selection.
        String insulinName = insulinViewModel.getFirstDisplayName();
        String insulinMg = insulinViewModel.getFirstDosage();
        String insulinDetail = insulinViewModel.getInsulinDetail();

        String recommendSource = EventUtil.resolveSource(sourceEvent, source);

        Event event = EventUtil.getAiEditEvent(this, sourceEvent, enumEvent.GLP.getEventId(), instance.getTime(),
                binding.edittextMark.getText().toString(), null, insulinName, insulinMg,
                null, recommendSource, "", "", "", insulinDetail);
        if (sourceEvent != null) {
            // The edited event's objId is copied onto the new Event object.
            event.objId = sourceEvent.objId;
        }
        listViewModel.saveNewEvent(event);
    }

    public final void applySelectedInsulin(Intent data) {
        // A result without "selected" is ignored, leaving list and history state untouched.
        if (!data.hasExtra("selected")) {
            return;
        }
        insulinViewModel.updateFromSelection(data.getStringExtra("selected"));
        hamperAdapter.setData(insulinViewModel.getInsulinList());
        showSelectedMedicine();

        // 选择药品回到当前页面以后，收起历史记录
        historyExpanded = false;
        binding.recyclerGlpHistoryList.setVisibility(View.GONE);
        binding.ivExpandGlpHistory.setImageResource(R.drawable.ic_arrow_gray_down_list);
        binding.tvExpandGlpHistory.setText(R.string.expand);
    }

    /**
     * The label shows only the first medicine's name, in grey; an empty or null list clears the
     * text but leaves its color as it was.
     */
    public final void showSelectedMedicine() {
        List<MedicineInfo> list = insulinViewModel.getInsulinList();
        if (list != null && !list.isEmpty()) {
            binding.textviewGlp.setText(list.get(0).MedicineName);
            binding.textviewGlp.setTextColor(Color.parseColor("#999999"));
        } else {
            binding.textviewGlp.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the medicine chooser is applied.
        if (requestCode == EventSelect.REQUEST_CODE_EVENT_SELECT && resultCode == RESULT_OK) {
            applySelectedInsulin(data);
        }
    }

    @Override
    public int getTitleId() {
        return R.string.glp;
    }

    @Override
    public boolean onImmersionStatusBar() {
        return false;
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // Makes the toolbar background transparent after the base setup.
        getToolbar().setBackgroundColor(getColor(R.color.transparent));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The origin tag and view models are set before super.onCreate, because initView reads
        // source and uses insulinViewModel.
        source = getIntent().getStringExtra("from");
        initViewModel();
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarLightModeOrigin(getWindow(), true);
    }

    /**
     * Creates the three view models, configures the medicine view model for GLP with the default
     * unit, and registers the save observer. A null result is ignored; a failure shows the server
     * message or a generic one and keeps the screen open.
     */
    public final void initViewModel() {
        listViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        eventViewModel = new ViewModelProvider(this).get(EventViewModel.class);
        insulinViewModel = new ViewModelProvider(this).get(EventInsulinViewModel.class);
        insulinViewModel.setEventType(enumEvent.GLP.getEventId());
        insulinViewModel.setDefaultUnit("毫克");
        listViewModel.getEventSaveResult().observe(this, result -> {
            if (result != null) {
                if (result.success) {
                    if (TextUtils.equals(source, "AI")) {
                        Intent intent = new Intent();
                        intent.putExtra("event", (Event) result.data);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showMessage(R.string.save_success);
                        if (isNewRecord) {
                            // Task completion happens only for newly created records, not edits.
                            TaskController.getInstance().completeTask();
                        }
                        // 添加到常用事件库
                        eventViewModel.sendUserAddFrequentEventLibrary(Constant.EVENT_ADD_GLP, insulinViewModel.getTypeName());
                        listViewModel.syncUpload();
                        finish();
                    }
                } else {
                    showMessage(TextUtils.isEmpty(result.msg) ? getString(R.string.save_fail) : result.msg);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name depends on PreferenceSource.getNeedShowBC; onPageBegin uses the same pair,
        // so begin and end events match.
        TrackingUtil.onPageEnd(this, PreferenceSource.getNeedShowBC()?"院端事件记录_添加GLP_1RA页":"添加GLP_1RA页");
    }

    // onResume 经由点击切面分发执行
    @Override
    public void onResume() {
        // Builds the join point and passes a Closure3 to SystemClickAspect; proceeding runs
        // runResumeBody, which wraps Closure1 for SingleClickAspect, whose proceed calls
        // trackPageBegin and so Activity.onResume.
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundSystemClick(new EventGlpActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice threw unchanged, including checked throwables, without
            // wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Innermost step of onResume: calls Activity.onResume through superOnResume, then records the
     * page start.
     */
    public static final void trackPageBegin(EventGlpActivity activity, JoinPoint joinPoint) {
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity, PreferenceSource.getNeedShowBC()?"院端事件记录_添加GLP_1RA页":"添加GLP_1RA页");
    }

    /**
     * Middle step of onResume: hands the final step to SingleClickAspect as a Closure1 over the
     * same activity and join point.
     */
    public static final void runResumeBody(EventGlpActivity activity, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, joinPoint};
        aspect.aroundSingleClick(new EventGlpActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Builds the method-execution signature for onResume that onResume passes to Factory.makeJP.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("EventGlpActivity.java", EventGlpActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.event.EventGlpActivity", "", "", "",
                        "void"), 68);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Gives the static trackPageBegin a route to Activity.onResume, which it cannot reach with
     * super from a static context.
     */
    private void superOnResume() {
        super.onResume();
    }

}
