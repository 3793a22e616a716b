/*
 * Screen for recording or editing a medicine-taking event. The user picks a meal-timing option and
 * a time on the event's day, chooses one or more medicines (from a selection screen or by copying
 * a past record), adds an optional note of up to 50 characters, and saves. initView reads the
 * intent's event or time extra and fills the views. The medicine list lives in
 * EventMedicineViewModel, and the adapter is reloaded from it after each change. saveEvent builds
 * an Event for EventListViewModel, whose save-result observer in initViewModel either returns the
 * event to the caller or shows success, uploads and goes back. onResume passes through two click
 * aspects before the real super.onResume and page tracking run.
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
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.medicine.MedicineInfo;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityEventMedicineBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.EventUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TaskController;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.MedicineUnitDialog;
import com.norvefen.cgm.view.normal.adapter.event.MedicineHamperAdapter;
import com.norvefen.cgm.view.normal.adapter.event.MedicineRecordAdapter;
import com.norvefen.cgm.view.normal.dialog.event.EventTimeDialog;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.settings.UserActivity;
import com.norvefen.cgm.vm.EventListViewModel;
import com.norvefen.cgm.vm.EventViewModel;
import com.norvefen.cgm.vm.event.EventMedicineViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//服药
public class EventMedicineActivity extends ToolbarActivity implements RadioGroup.OnCheckedChangeListener {

    // onResume 的织入连接点
    public static JoinPoint.StaticPart onResumeStaticPart = null;

    public ActivityEventMedicineBinding binding;
    public EventListViewModel eventListViewModel;
    public EventViewModel eventViewModel;
    /**
     * Null for a new record; when editing, its objId is copied onto the saved event.
     */
    public Event event; //服药事件
    /**
     * Supplies the saved day; the saved hour and minute come from the time text instead.
     */
    public Date eventTime; //事件记录的时间
    /**
     * Empty means no timing chosen; saveEvent refuses to save until it holds one of these codes.
     */
    public String mealTime = "";//餐 0：餐前 1：餐后    2：随餐     3：睡前

    /**
     * Read from the "from" extra; "widget" and "AI" change the tracking, save and back behaviour.
     */
    public String source; //事件来源
    /**
     * Set only in initView when no event extra is given; it gates completeTask after a save.
     */
    public boolean isNewEvent; //true 新事件 false 旧事件

    public MedicineHamperAdapter hamperAdapter; //已选药品列表适配器
    public MedicineRecordAdapter recordAdapter;     // 药品记录列表
    public EventMedicineViewModel medicineViewModel;

    // ---------- 记录列表展开状态 ----------
    public boolean historyExpanded = false;

    static {
        // Runs before any instance exists, so onResumeStaticPart is set before onResume builds its
        // join point from it; otherwise makeJP would receive null.
        ajc$preClinit();
    }

    /**
     * Opens the screen for a new record; initView reads the "time" extra as the event date and
     * uses the current time when it is absent.
     */
    public static void start(Context context, long time) {
        Intent intent = new Intent(context, EventMedicineActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    /**
     * Opens the screen to edit an existing record; initView takes the date, meal timing, medicines
     * and note from this serialized event.
     */
    public static void start(Context context, Event event) {
        Intent intent = new Intent(context, EventMedicineActivity.class);
        intent.putExtra("event", event);
        context.startActivity(intent);
    }

    // 页面开始埋点，在切面放行后执行
    public static final void trackPageBegin(EventMedicineActivity activity, JoinPoint point) {
        // Last step of the onResume chain: the framework onResume runs only here, after both
        // SystemClickAspect and SingleClickAspect have proceeded, so an aspect that does not
        // proceed also skips it and the page-begin tracking. The page name must match the one
        // onPause sends.
        activity.callSuperOnResume();
        TrackingUtil.onPageBegin(activity,
                PreferenceSource.getNeedShowBC()
                        ? "院端事件记录_添加口服药页"
                        : "添加口服药页");
    }

    public static final void guardSingleClick(EventMedicineActivity activity, JoinPoint point) throws Throwable {
        // Second link of the chain: SingleClickAspect receives a closure that calls trackPageBegin
        // with the same activity and join point if the aspect proceeds.
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, point};
        aspect.aroundSingleClick(new EventMedicineActivity$TrackPageBeginClosure(args).linkClosureAndJoinPoint(69648));
    }

    public static void ajc$preClinit() {
        // Describes onResume of this class as a method-execution join point; the result is stored
        // once in onResumeStaticPart and reused by every onResume call.
        Factory factory = new Factory("EventMedicineActivity.java", EventMedicineActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.event.EventMedicineActivity", "", "",
                        "", "void"), 83);
    }

    public final void initViewModel() {
        // All three view models are created here, before super.onCreate runs in onCreate, because
        // initView and saveEvent use them directly.
        eventListViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        eventViewModel = new ViewModelProvider(this).get(EventViewModel.class);
        medicineViewModel = new ViewModelProvider(this)
                .get(EventMedicineViewModel.class);

        // 保存结果
        eventListViewModel.getEventSaveResult().observe(this, ret -> {
            // A null result is ignored. A failed save shows the returned message, or the generic
            // save-failure text, and leaves the screen open for another try.
            if (ret == null) return;
            if (!ret.success) {
                showMessage(TextUtils.isEmpty(ret.msg) ? getString(R.string.save_fail) : ret.msg);
                return;
            }
            // For the AI source, the saved event is handed back to the caller through setResult
            // and the screen closes, skipping the success toast, task completion, frequent-library
            // update and upload below.
            if (TextUtils.equals(source, "AI")) {
                Intent intent = new Intent();
                intent.putExtra("event", (Event) ret.data);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            showMessage(R.string.save_success);
            // Task completion is counted only for newly created records, not for edits.
            if (isNewEvent) {
                TaskController.getInstance().completeTask();
            }
            eventViewModel.sendUserAddFrequentEventLibrary(Constant.EVENT_ADD_MEDICINE, medicineViewModel.getTypeName());
            // After the save, a sync upload starts. onBackPressed then also opens Home when the
            // screen came from the widget.
            eventListViewModel.syncUpload();
            onBackPressed();
        });
    }

    //----------- 统一导航 ----------
    public final void goHome() {
        startActivity(new Intent(this, Home.class));
    }

    //----------- 选择药品回调处理 ----------

    public final void handleSelection(Intent data) {
        // The selection screen returns its choice in the "selected" string extra; without it
        // nothing changes. The view model is updated first and the adapter is reloaded from its
        // list, so both stay in step.
        if (!data.hasExtra("selected")) return;
        String selected = data.getStringExtra("selected");
        medicineViewModel.updateFromSelection(selected);
        hamperAdapter.setData(medicineViewModel.getMedicineList());
        updateMedicineCountView();

        // 选完药品自动折叠
        historyExpanded = false;
        // Flag, list visibility, arrow and label are changed together, as in the copy-from-history
        // path, so the next header tap expands the list again.
        binding.recyclerMedicineHistoryList.setVisibility(View.GONE);
        binding.ivExpandMedicineHistory.setImageResource(R.drawable.ic_arrow_gray_down_list);
        binding.tvExpandMedicineHistory.setText(R.string.expand);
    }

    //----------- 保存事件 ----------

    public final void saveEvent() {
        // Meal timing is mandatory. mealTime stays empty until a radio button is checked or a
        // valid stored eatTime is loaded.
        if (TextUtils.isEmpty(mealTime)) {
            showMessage(R.string.chose_time_interval);
            return;
        }
        List<MedicineInfo> list = medicineViewModel.getMedicineList();
        // An empty medicine list blocks saving and turns the medicine hint red to point at the
        // missing field.
        if (list == null || list.isEmpty()) {
            showMessage(R.string.chose_medicine);
            binding.textviewMedicine.setHintTextColor(getColor(R.color.color_F53B3B));
            return;
        }
        // The date comes from eventTime, while hour and minute come from the displayed HH:mm text,
        // which the time dialog may have changed. For "08:30", the result is 08:30 on eventTime's
        // day, with seconds taken from the current clock. The text must hold two colon-separated
        // integers, or parseInt throws.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(eventTime.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(binding.textviewTime.getText().toString().split(":")[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(binding.textviewTime.getText().toString().split(":")[1]));
        calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
        // Only the first medicine's name and dosage fill the dedicated fields; the whole list is
        // passed as medicineDetail.
        String medicineName = medicineViewModel.getFirstDisplayName();
        String Dosage = medicineViewModel.getFirstDosage();
        String medicineDetail = medicineViewModel.getMedicineDetail();
        String sourceInfo = EventUtil.resolveSource(event, source);
        Event eventNew = EventUtil.getAiEditEvent(this, event, enumEvent.MEDICINE.getEventId(),
                calendar.getTime(), binding.edittextMark.getText().toString(),
                mealTime, medicineName, Dosage, null, sourceInfo, "",
                "", "", medicineDetail);
        // Copying objId ties the saved event to the record being edited.
        if (event != null) {
            eventNew.objId = event.objId;
        }
        eventListViewModel.saveNewEvent(eventNew);
    }

    public final void updateMedicineCountView() {
        List<MedicineInfo> list = medicineViewModel.getMedicineList();
        // An empty list clears the text so the hint shows. Otherwise the count is formatted into
        // medicine_count (for example, 3 selected medicines put 3 into that string) and the text
        // turns grey.
        if (list == null || list.isEmpty()) {
            binding.textviewMedicine.setText("");
        } else {
            binding.textviewMedicine.setText(String.format(getString(R.string.medicine_count), list.size()));
            binding.textviewMedicine.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void onResume() {
        try {
            // super.onResume is not called directly. A join point for this execution is built and
            // a closure is handed to SystemClickAspect. If that aspect proceeds, guardSingleClick
            // passes control on to SingleClickAspect, and only then does trackPageBegin run
            // super.onResume.
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new EventMedicineActivity$GuardSingleClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow lets any Throwable, checked ones included, leave onResume unwrapped, even
            // though onResume declares no exceptions.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The codes match those in mealTime's comment; an unknown id leaves mealTime unchanged.
        // This listener also fires when initView checks a button programmatically.
        if (checkedId == R.id.radiobutton_before_meal) {
            mealTime = "0";
        } else if (checkedId == R.id.radiobutton_after_meal) {
            mealTime = "1";
        } else if (checkedId == R.id.radiobutton_with_meal) {
            mealTime = "2";
        } else if (checkedId == R.id.radiobutton_before_sleep) {
            mealTime = "3";
        }
    }

    @Override
    public boolean onImmersionStatusBar() {
        return false;
    }

    @Override
    public int getTitleId() {
        return R.string.medicine;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // source drives the widget tracking here, and later the AI return path in the save
        // observer and the Home redirect in onBackPressed.
        source = getIntent().getStringExtra("from");
        if ("widget".equals(source)) {
            TrackingUtil.onEvent(this, "小组件_记口服药");
        }
        // View models are created before super.onCreate; initView reads medicineViewModel, so it
        // must already be set when initView runs.
        initViewModel();
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarLightModeOrigin(this.getWindow(), true);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.transparent));
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from the widget, Home is started before the normal back
        // handling runs.
        if ("widget".equals(source)) goHome();
        super.onBackPressed();
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventMedicineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The listener is attached before the stored eatTime is checked below, so check() also
        // sets mealTime through onCheckedChanged.
        binding.radiogroupMedicineTime.setOnCheckedChangeListener(this);
        // ---------- 初始化事件 ----------
        event = (Event) getIntent().getSerializableExtra("event");
        // No event extra means a new record; its date comes from the "time" extra, or from the
        // current time if that extra is missing.
        if (event == null) {
            isNewEvent = true;
            eventTime = new Date(getIntent().getLongExtra("time", System.currentTimeMillis()));
        } else {
            eventTime = event.eventTime;
            if ("0".equals(event.eatTime)) {
                binding.radiogroupMedicineTime.check(binding.radiobuttonBeforeMeal.getId());
            } else if ("1".equals(event.eatTime)) {
                binding.radiogroupMedicineTime.check(binding.radiobuttonAfterMeal.getId());
            } else if ("2".equals(event.eatTime)) {
                binding.radiogroupMedicineTime.check(binding.radiobuttonWithMeal.getId());
            } else if ("3".equals(event.eatTime)) {
                binding.radiogroupMedicineTime.check(binding.radiobuttonBeforeSleep.getId());
            }
            // mealTime is also set directly, but only for a non-empty eatTime that the event
            // accepts as valid.
            if (!TextUtils.isEmpty(event.eatTime) && event.isValidMedicineEatTime()) {
                mealTime = event.eatTime;
            }
            medicineViewModel.initMedicineList(event.getMedicineInfo());
            binding.edittextMark.setText(TextUtils.isEmpty(event.content) ? "" : event.content);
            // The counter mirrors the 50-character limit set below; for example, a 12-character
            // note shows "12/50".
            binding.textviewCount.setText(TextUtils.isEmpty(event.content) ? "0/50" : event.content.length() + "/50");
        }
        // Date label: the today string for today, month and day for other dates this year, and
        // year, month and day otherwise.
        if (DateUtil.isToday(eventTime)) {
            binding.textviewDate.setText(R.string.today_3);
        } else if (DateUtil.isThisYear(eventTime)) {
            binding.textviewDate.setText(DateUtil.formatCustomPattern("M月d日", eventTime));
        } else {
            binding.textviewDate.setText(DateUtil.formatCustomPattern("yyyy年M月d日", eventTime));
        }
        binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", eventTime));
        // The dialog opens on eventTime's date with the hour and minute currently shown and zero
        // seconds. Its callback only rewrites the time text, which saveEvent reads back, and
        // leaves eventTime unchanged.
        binding.textviewTime.setOnClickListener(v -> {
            String textviewTime = binding.textviewTime.getText().toString();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(eventTime);
            Date time = DateUtil.getDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), Integer.parseInt(textviewTime.split(":")[0]), Integer.parseInt(textviewTime.split(":")[1]), 0, 0);
            EventTimeDialog.show(getSupportFragmentManager(), getString(R.string.medicine), time).setCallBack((hour, minute) -> binding.textviewTime.setText(DateUtil.formatTime(hour, minute)));
        });
        // ---------- 备注输入框最大 50 字 ----------
        binding.edittextMark.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(50),
                new UserActivity.EmojiInputFilter()
        });
        binding.edittextMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is rebuilt from the filtered text on every change, so it follows the
                // 50-character limit.
                binding.textviewCount.setText(s.length() + "/50");
            }
        });

        // ---------- 已选药品列表 ----------
        hamperAdapter = new MedicineHamperAdapter();
        binding.recyclerMedicineList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerMedicineList.setAdapter(hamperAdapter);
        // For an edited event, the list was already filled from the event above by
        // initMedicineList.
        hamperAdapter.setData(medicineViewModel.getMedicineList());

        hamperAdapter.setOnItemActionListener(new MedicineHamperAdapter.OnItemActionListener() {
            @Override
            public void onUnitClick(int position, MedicineInfo item) {
                MedicineUnitDialog.show(getSupportFragmentManager(),
                        new MedicineUnitDialog.OnUnitSelectedListener() {
                            @Override
                            public void onConfirm(String selectedUnit) {
                                // The chosen unit is written onto the row's item, and only that
                                // row is redrawn.
                                item.UnitName = selectedUnit;
                                hamperAdapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

            @Override
            public void onDelete(int position, MedicineInfo item) {
                // Removing at the same position from both the view model and the adapter keeps the
                // two lists aligned with the rows shown.
                medicineViewModel.removeMedicine(position);
                hamperAdapter.removeItem(position);
                updateMedicineCountView();
            }
        });

        // Opens the selection screen with the current type name; its result comes back through
        // onActivityResult and handleSelection.
        binding.textviewMedicine.setOnClickListener((view) -> EventSelect.start(EventMedicineActivity.this, Constant.EVENT_ADD_MEDICINE, medicineViewModel.getTypeName()));

        // ---------- 记录列表（折叠/展开） ----------
        recordAdapter = new MedicineRecordAdapter();
        binding.recyclerMedicineHistoryList.setLayoutManager(
                new LinearLayoutManager(this));
        binding.recyclerMedicineHistoryList.setAdapter(recordAdapter);

        // 默认展开，箭头向上
        binding.recyclerMedicineHistoryList.setVisibility(View.VISIBLE);
        // The history starts expanded, so the first header tap collapses it.
        historyExpanded = true;
        binding.ivExpandMedicineHistory.setImageResource(R.drawable.ic_arrow_gray_up_list);

        recordAdapter.setOnCopyClickListener(list -> {
            // Copies the tapped record's medicines through the view model, then refreshes the
            // adapter and count and collapses the history, as handleSelection does.
            medicineViewModel.copyFromHistory(list);
            hamperAdapter.setData(medicineViewModel.getMedicineList());
            updateMedicineCountView();
            // 选完自动折叠
            historyExpanded = false;
            binding.recyclerMedicineHistoryList.setVisibility(View.GONE);
            binding.ivExpandMedicineHistory.setImageResource(R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandMedicineHistory.setText(R.string.expand);
        });


        // 点击标题行展开/折叠
        binding.clMedicineHistory.setOnClickListener(v -> {
            // One tap flips historyExpanded and sets visibility, arrow and label from the new
            // value. For example, true becomes false: the list is hidden, the arrow points down
            // and the label reads expand.
            historyExpanded = !historyExpanded;
            binding.recyclerMedicineHistoryList.setVisibility(
                    historyExpanded ? View.VISIBLE : View.GONE);
            binding.ivExpandMedicineHistory.setImageResource(
                    historyExpanded
                            ? R.drawable.ic_arrow_gray_up_list
                            : R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandMedicineHistory.setText(historyExpanded ? R.string.collapse : R.string.expand);
        });

        // ---------- 保存按钮 ----------
        binding.textviewSave.setOnClickListener(v -> saveEvent());

        // ---------- 初始状态 ----------
        updateMedicineCountView();
        // For the AI source, when the event has no type name, the medicine hint starts red to
        // prompt a choice.
        if (TextUtils.equals(source, "AI") && TextUtils.isEmpty(event.typeName)) {
            binding.textviewMedicine.setHintTextColor(getColor(R.color.color_F53B3B));
        }

        // ---------- 订阅历史记录数据 ----------
        medicineViewModel.getHistoryData().observe(this, list -> {
            // Header and divider are hidden when there is no history; otherwise the title shows
            // the record count and the adapter gets the list.
            if (list == null || list.isEmpty()) {
                binding.clMedicineHistory.setVisibility(View.GONE);
                binding.dividerMedicineHistory.setVisibility(View.GONE);
            } else {
                binding.clMedicineHistory.setVisibility(View.VISIBLE);
                binding.dividerMedicineHistory.setVisibility(View.VISIBLE);
                binding.tvMedicineHistory.setText(String.format(getString(R.string.medicine_record_title), list.size()));
                recordAdapter.setData(list);
            }
        });

        // ---------- 加载历史记录 ----------
        medicineViewModel.loadMedicineHistory();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page with the same name chosen in trackPageBegin, so the begin and end tracking
        // pair up.
        TrackingUtil.onPageEnd(this,
                PreferenceSource.getNeedShowBC()
                        ? "院端事件记录_添加口服药页"
                        : "添加口服药页");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the selection screen is handled; other request codes and
        // cancellations get only the super call.
        if (requestCode == EventSelect.REQUEST_CODE_EVENT_SELECT &&
                resultCode == RESULT_OK) {
            handleSelection(data);
        }
    }

    // 不声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable is thrown
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private void callSuperOnResume() {
        // Gives the static trackPageBegin a way to reach the superclass onResume, which it cannot
        // call directly.
        super.onResume();
    }
}
