/*
 * Screen for creating or editing an insulin event tied to a meal slot: a time, a meal type code, a
 * list of insulin entries with doses, and a note. onCreate fetches the view models first, and
 * initView then builds the views and seeds state from an Event extra when editing or from a time
 * extra when adding. EventInsulinViewModel owns the working insulin list and its history. The
 * adapter is re-synced from it after every selection, history copy or deletion, and saveEvent
 * reads the list back along with mealType and the time text. onResume passes through two aspect
 * closures before the real resume and the page tracking run.
 */
package com.norvefen.cgm.view.care.event;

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
import android.widget.RadioGroup;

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
import com.norvefen.cgm.databinding.ActivityEventCsydsCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.adapter.event.MedicineHamperCareAdapter;
import com.norvefen.cgm.view.care.adapter.event.MedicineRecordCareAdapter;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.dialog.event.EventTimeDialog;
import com.norvefen.cgm.view.normal.home.Home;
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

/**
 * 添加胰岛素页面
 */
public class EventCsydsCareActivity extends ToolbarActivity implements RadioGroup.OnCheckedChangeListener {

    public ActivityEventCsydsCareBinding binding;
  public  EventViewModel eventViewModel;
    /**
     * Event being edited, read from the "event" extra. Null means a new event: the delete menu
     * item is hidden and saveEvent passes an empty object id.
     */
    public Event currentEvent;
    /**
     * Only the date part and milliseconds are used on save. Hour and minute come from the time
     * text view, and the time dialog updates only that text, never this field.
     */
    public Date eventTime;
    /**
     * Meal slot code: "0" breakfast, "1" lunch, "2" dinner, "3" extra. It is set by
     * onCheckedChanged or copied from the edited event, and saveEvent refuses to save while it is
     * null or empty.
     */
    public String mealType=null;

    public EventListViewModel eventListViewModel;

    /**区分 小组建：widget*/
    public String fromSource;

    /**
     * Holds the working insulin list and the history. It is fetched in initViewModel before
     * super.onCreate because initView dereferences it.
     */
    public EventInsulinViewModel insulinViewModel;

    // 其他UI组件
    public MedicineHamperCareAdapter medicineHamperAdapter;
    public MedicineRecordCareAdapter medicineRecordAdapter;
    /**
     * Kept in step with the history list's visibility and the arrow icon. Every place that shows
     * or hides the list sets this flag too.
     */
    public boolean historyExpanded = false;

    @Override
    public void initView() {
        super.initView();

        binding = ActivityEventCsydsCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 设置饮食时间选择监听
        binding.radiogroupDiet.setOnCheckedChangeListener(this);

        // 获取传入的Event
        currentEvent = (Event) getIntent().getSerializableExtra("event");

        // 初始化时间
        if (currentEvent == null) {
            // 新增事件
            eventTime = new Date(getIntent().getLongExtra("time", System.currentTimeMillis()));
            // Checking a radio button here fires the listener registered above, which fills
            // mealType before any user action.
            selectMealTypeByHour(); // 根据小时选择餐型
        } else {
            // 编辑现有事件
            eventTime = currentEvent.eventTime;
            // Each check fires onCheckedChanged, which already sets mealType. The assignment below
            // also keeps an eatTime outside "0" to "3", for which no button is checked.
            if ("0".equals(currentEvent.eatTime)) {
                binding.radiogroupDiet.check(binding.radiobuttonBreakfast.getId());
            } else if ("1".equals(currentEvent.eatTime)) {
                binding.radiogroupDiet.check(binding.radiobuttonLunch.getId());
            } else if ("2".equals(currentEvent.eatTime)) {
                binding.radiogroupDiet.check(binding.radiobuttonDinner.getId());
            } else if ("3".equals(currentEvent.eatTime)) {
                binding.radiogroupDiet.check(binding.radiobuttonExtra.getId());
            }
            mealType = currentEvent.eatTime;

            // 初始化胰岛素数据
            insulinViewModel.initInsulinList(currentEvent.getMedicineInfo());

            // 初始化备注
            binding.etMark.setText(TextUtils.isEmpty(currentEvent.content) ? "" : currentEvent.content);
            // Shows the note length against the 50-character limit applied by the input filter
            // below; a 12-character note shows "12/50".
            binding.tvCount.setText(TextUtils.isEmpty(currentEvent.content) ? "0/50" : currentEvent.content.length() + "/50");
        }

        // 设置日期显示
        if (DateUtil.isToday(eventTime)) {
            // Header label: "今天" for today, month and day for other dates this year, and the full
            // year otherwise.
            binding.tvBeginTimeTitle.setText("今天");
        } else if (DateUtil.isThisYear(eventTime)) {
            binding.tvBeginTimeTitle.setText(DateUtil.formatCustomPattern("M月d日", eventTime));
        } else {
            binding.tvBeginTimeTitle.setText(DateUtil.formatCustomPattern("yyyy年M月d日", eventTime));
        }

        // 设置时间显示与点击事件
        binding.tvBeginTimeHourMinute.setText(DateUtil.formatCustomPattern("HH:mm", eventTime));
        binding.tvBeginTimeHourMinute.setOnClickListener(view -> {
            // Rebuilds a Date from eventTime's year, month and day plus the hour and minute parsed
            // from the "HH:mm" text. For example, "08:30" gives 8 and 30, so the dialog opens on
            // the last chosen time.
            String time = binding.tvBeginTimeHourMinute.getText().toString();
            Calendar c = Calendar.getInstance();
            c.setTime(eventTime);
            Date date = DateUtil.getDate(
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DATE),
                    Integer.parseInt(time.split(":")[0]),
                    Integer.parseInt(time.split(":")[1]),
                    0, 0
            );
            // The callback only rewrites the text. saveEvent parses that text again, so the label
            // is the one place the chosen hour and minute are kept.
            EventTimeDialog.show(getSupportFragmentManager(), getString(R.string.insulin), date).setCallBack((hourOfDay, minute) -> binding.tvBeginTimeHourMinute.setText(DateUtil.formatTime(hourOfDay, minute)));
        });

        // 设置备注EditText的格式化
        binding.etMark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new UserActivity.EmojiInputFilter()});
        binding.etMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every change, so pasted or filtered text also updates the
                // counter.
                binding.tvCount.setText(s.length() + "/50");
            }
        });

        // 胰岛素列表
        medicineHamperAdapter = new MedicineHamperCareAdapter(MedicineHamperCareAdapter.DrugType.INSULIN);
        binding.recyclerInsulinList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerInsulinList.setAdapter(medicineHamperAdapter);
        // The adapter displays the view model's list. Later changes go to the view model first and
        // are then pushed to the adapter.
        medicineHamperAdapter.setData(insulinViewModel.getInsulinList());

        medicineHamperAdapter.setOnItemActionListener(new MedicineHamperCareAdapter.OnItemActionListener() {
            @Override
            public void onDelete(int position, MedicineInfo item) {
                // The same position is removed from the view model and the adapter so both lists
                // stay index-aligned, and the summary is recounted afterwards.
                insulinViewModel.removeInsulin(position);
                medicineHamperAdapter.removeItem(position);
                updateInsulinSummary();
            }

            // Unit clicks are ignored on this screen.
            @Override
            public void onUnitClick(int position, MedicineInfo item) {
            }
        });

        // 胰岛素选择
        binding.textviewInsulin.setOnClickListener(view -> {
            // Opens the selection screen with code 3 and the current type names. Its result
            // returns through onActivityResult.
            EventSelectCareActivity.start(this, 3, insulinViewModel.getTypeName());
        });

        // 胰岛素历史记录列表
        medicineRecordAdapter = new MedicineRecordCareAdapter();
        binding.recyclerInsulinHistoryList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerInsulinHistoryList.setAdapter(medicineRecordAdapter);

        // 默认展开列表
        binding.recyclerInsulinHistoryList.setVisibility(View.VISIBLE);
        // History starts expanded, with the arrow pointing up.
        historyExpanded = true; // 初始状态为展开
        binding.ivExpandInsulinHistory.setImageResource(R.drawable.ic_arrow_gray_up_list);

        // Hands the chosen history items to the view model, re-syncs the adapter and the summary,
        // then collapses the history the same way a new selection does.
        medicineRecordAdapter.setOnCopyClickListener(historyItems -> {
            // 使用ViewModel处理复制逻辑
            insulinViewModel.copyFromHistory(historyItems);
            medicineHamperAdapter.setData(insulinViewModel.getInsulinList());
            updateInsulinSummary();

            // 收起历史记录
            historyExpanded = false;
            binding.recyclerInsulinHistoryList.setVisibility(View.GONE);
            binding.ivExpandInsulinHistory.setImageResource(R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandInsulinHistory.setText(R.string.expand);
        });

        // 展开/收起胰岛素历史记录
        binding.clInsulinHistory.setOnClickListener(view -> {
            // Visibility, arrow and label are all derived from this single flag after it flips.
            historyExpanded = !historyExpanded;
            binding.recyclerInsulinHistoryList.setVisibility(historyExpanded ? View.VISIBLE : View.GONE);
            binding.ivExpandInsulinHistory.setImageResource(historyExpanded ? R.drawable.ic_arrow_gray_up_list : R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandInsulinHistory.setText(historyExpanded ? R.string.collapse : R.string.expand);
        });

        // 保存按钮
        binding.tvSave.setOnClickListener(view -> saveEvent());

        // 初始加载
        updateInsulinSummary();

        // 监听历史记录数据变化
        insulinViewModel.getHistoryData().observe(this, historyItems -> {
            // A null or empty history hides the whole history block and its divider. Otherwise the
            // title shows the record count.
            if (historyItems != null && !historyItems.isEmpty()) {
                binding.clInsulinHistory.setVisibility(View.VISIBLE);
                binding.dividerInsulinHistory.setVisibility(View.VISIBLE);
                binding.tvInsulinHistory.setText(String.format(getString(R.string.medicine_record_title), historyItems.size()));
                medicineRecordAdapter.setData(historyItems);
            } else {
                binding.clInsulinHistory.setVisibility(View.GONE);
                binding.dividerInsulinHistory.setVisibility(View.GONE);
            }
        });

        // 加载历史记录
        insulinViewModel.loadInsulinHistory();
    }

    /**
     * Chooses the slot from the current clock hour, not from eventTime. Hours 5 to 9 give
     * breakfast, 10 to 13 lunch, 14 to 19 dinner, and anything else extra; for example, 13 gives
     * lunch and 22 or 3 gives extra.
     */
    public final void selectMealTypeByHour() {
        // 根据当前小时选择对应的餐型radio
        int hourOfDay = DateUtil.getHour(new Date());
        if (hourOfDay >= 5 && hourOfDay < 10) {
            // 早餐时间 05:00-10:00
            binding.radiobuttonBreakfast.setChecked(true);
        } else if (hourOfDay >= 10 && hourOfDay < 14) {
            // 午餐时间 10:00-14:00
            binding.radiobuttonLunch.setChecked(true);
        } else if (hourOfDay >= 14 && hourOfDay < 20) {
            // 晚餐时间 14:00-20:00
            binding.radiobuttonDinner.setChecked(true);
        } else {
            // 加餐 其他时间
            binding.radiobuttonExtra.setChecked(true);
        }
    }

    /**
     * Called from onCreate before super.onCreate. All three view models are scoped to this
     * activity.
     */
    public final void initViewModel() {
        // 初始化EventListViewModel
        eventListViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        eventViewModel = new ViewModelProvider(this).get(EventViewModel.class);

        // 初始化EventInsulinViewModel
        insulinViewModel = new ViewModelProvider(this).get(EventInsulinViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the selection screen is handled. Cancellations and other
        // request codes leave the list untouched.
        if (requestCode == EventSelectCareActivity.REQUEST_CODE_EVENT_SELECT && resultCode == RESULT_OK) {
            // 处理胰岛素选择结果
            applySelectedInsulin(data);
        }
    }

    /**
     * Expects the result as a string under "selected", which the view model parses. Without that
     * extra nothing changes, including the history's expanded state.
     */
    public final void applySelectedInsulin(Intent data) {
        if (data.hasExtra("selected")) {
            insulinViewModel.updateFromSelection(data.getStringExtra("selected"));
            medicineHamperAdapter.setData(insulinViewModel.getInsulinList());
            updateInsulinSummary();

            // 收起历史记录
            historyExpanded = false;
            // Collapses the history after a new selection, matching the copy-from-history path.
            binding.recyclerInsulinHistoryList.setVisibility(View.GONE);
            binding.ivExpandInsulinHistory.setImageResource(R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandInsulinHistory.setText(R.string.expand);
        }
    }

    /**
     * A null or empty list clears the summary. Otherwise the count is filled into the format in
     * gray; three entries, for example, fill it with 3.
     */
    public final void updateInsulinSummary() {
        List<MedicineInfo> medicineList = insulinViewModel.getInsulinList();
        if (medicineList == null || medicineList.isEmpty()) {
            binding.textviewInsulin.setText("");
        } else {
            String summary = String.format(getString(R.string.medicine_count), medicineList.size());
            binding.textviewInsulin.setText(summary);
            binding.textviewInsulin.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Checks the meal type, then the insulin list. Each failure shows a message and returns before
     * anything is written.
     */
    public final void saveEvent() {
        // 验证必填项
        if (TextUtils.isEmpty(mealType)) {
            showMessage(R.string.chose_time_interval);
            return;
        }

        // 从ViewModel获取有效的胰岛素数据
        List<MedicineInfo> medicineList = insulinViewModel.getInsulinList();
        if (medicineList == null || medicineList.isEmpty()) {
            showMessage(R.string.please_input_meal_insulin);
            return;
        }

        // 获取事件时间
        Calendar c = Calendar.getInstance();
        // Keeps eventTime's date and milliseconds, overrides hour and minute from the text, and
        // takes the seconds from the current clock. For example, the text "07:45" sets hour 7 and
        // minute 45.
        c.setTimeInMillis(eventTime.getTime());
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString().split(":")[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString().split(":")[1]));
        c.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));

        // 准备数据
        String medicineInfoName = insulinViewModel.getFirstDisplayName();
        // The first entry's name and dosage fill the flat fields, while the whole list travels as
        // JSON in the last argument.
        String medicineInfoAmount = insulinViewModel.getFirstDosage();
        String jsonMedicine = insulinViewModel.getInsulinDetail();

        // The edited event's objId is passed back, or an empty string for a new event. AutoDispose
        // ties the subscription to this activity's lifecycle.
        eventListViewModel.saveNewEvent(
                        currentEvent == null ? "" : currentEvent.objId,
                        enumEvent.INSULIN.getEventId(),
                        c.getTime(),
                        binding.etMark.getText().toString(),  // content
                        mealType,                            // 餐型 eatTime
                        medicineInfoName,                    // medicineInfoName
                        medicineInfoAmount,                  // medicineInfoAmount
                        null,
                        "0",
                        "",
                        jsonMedicine                        // 胰岛素详细信息
                ).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(success -> {
                    if (!success) {
                        showMessage("保存失败");
                    } else {
                        showMessage("保存成功");
                        // Type 3 matches the code passed to the selection screen.
                        int eventType =   3;
                        eventViewModel.sendUserAddFrequentEventLibrary(eventType, insulinViewModel.getTypeName());
                        // A Message with what set to 100 is posted on the default EventBus for any
                        // subscribed screen.
                        Message msg = Message.obtain();
                        msg.what = 100;
                        EventBus.getDefault().post(msg);
                        // 上传到服务器
                        eventListViewModel.syncUpload();
                    }
                    // Runs after success and failure alike, so the screen closes after every save
                    // attempt.
                    onBackPressed();
                });
    }

    @Override
    public void onBackPressed() {
        // When launched from the widget, the home screen is started before the normal back
        // handling finishes this one.
        if ("widget".equals(fromSource)){
            navigateHome();
        }
        super.onBackPressed();
    }

    public final void navigateHome() {
        Home.start(this,true);
    }



    @Override
    public int getTitleId() {
        return R.string.insulin;
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Maps each radio id to its meal code. Any other id leaves mealType unchanged.
        switch (checkId){
            case R.id.radiobutton_breakfast:
                mealType = "0";
                break;
            case R.id.radiobutton_lunch:
                mealType = "1";
                break;
            case R.id.radiobutton_dinner:
                mealType = "2";
                break;
            case R.id.radiobutton_extra:
                mealType = "3";
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launch source is read first so widget launches are tracked and onBackPressed can
        // route to home.
        fromSource = getIntent().getStringExtra("from");
        if ("widget".equals(fromSource)){
            TrackingUtil.onEvent(this, "小组件_记餐时胰岛素");
        }
        // The view models must exist before super.onCreate because initView uses insulinViewModel.
        initViewModel();
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_delete_event, menu);
        MenuItem item = menu.findItem(R.id.item_delete_event);
        // Restyles the delete title across its full length: red, 20 dp and bold.
        SpannableString ss = new SpannableString(item.getTitle());
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E91818")), 0, ss.length(), 0);
        ss.setSpan(new AbsoluteSizeSpan(20, true), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setTitle(ss);

        // Delete is offered only when editing an existing event.
        if (currentEvent == null) {
            hideDeleteMenuItem();
        } else {
            showDeleteMenuItem();
        }
        return true;
    }
    /**
     * Both helpers do nothing when the menu is null or lacks the delete item.
     */
    public final void hideDeleteMenuItem() {
        Menu menu = getMenu();
        if (menu != null) {
            MenuItem deleteEventItem = menu.findItem(R.id.item_delete_event);
            if (deleteEventItem != null) {
                deleteEventItem.setVisible(false);
            }
        }
    }

    public final void showDeleteMenuItem() {
        Menu menu = getMenu();
        if (menu != null) {
            MenuItem deleteEventItem = menu.findItem(R.id.item_delete_event);
            if (deleteEventItem != null) {
                deleteEventItem.setVisible(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item_delete_event) {
            // 删除埋点
            TrackingUtil.onEvent(this, "关怀模式事件详情删除");
            // Deletion runs only after confirmation; cancelling does nothing.
            CommonDialog.showDialog("", "确定删除吗", "取消", "确定", 1, new CommonDialog.OnBtnClickListener() {
                @Override
                public void doConfirm() {
                    eventListViewModel.delete(currentEvent.objId)
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(EventCsydsCareActivity.this)))
                            .subscribe(this::onDeleteResult);
                }

                // As with saving, the screen closes whatever the result, and a server sync runs
                // only on success.
                private void onDeleteResult(Boolean aBoolean) throws Exception {
                    if (!aBoolean) {
                        showMessage("删除失败");
                    } else {
                        showMessage("删除成功");
                        // 上传到服务器
                        eventListViewModel.syncUpload();
                    }
                    onBackPressed();
                }

                @Override
                public void doCancel() {
                }
            });
        }
        // The superclass is called for every item, including delete.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static description of the onResume execution, built once when the class loads and reused on
     * every resume.
     */
    public static JoinPoint.StaticPart onResumeJoinPoint;
    static{initOnResumeJoinPoint();}

    public static void initOnResumeJoinPoint() {
        Factory factory = new Factory("EventCsydsCareActivity.java", EventCsydsCareActivity.class);
        onResumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.event.EventCsydsCareActivity", "", "", "", "void"), 97);
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(EventCsydsCareActivity.this, "添加餐时胰岛素页");
    }

    /**
     * The framework resume is not called directly. A join point for this call goes through
     * SystemClickAspect's around advice, whose closure leads to processSystemClick, and any
     * throwable is rethrown unchecked.
     */
    @Override
    public void onResume() {

        try {
            JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
            SystemClickAspect systemClickAspect=SystemClickAspect.aspectOf();
            ProcessClickClosure processClickClosure = new ProcessClickClosure(new Object[]{this, joinPoint});
            systemClickAspect.aroundSystemClick(processClickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable s) {
            throw rethrow(s);
        }
    }

    /**
     * Innermost step: runs the framework onResume, then starts the page timing that onPause ends.
     */
    public static final void resumeAndTrackPage(EventCsydsCareActivity activity, JoinPoint joinPoint) {
        activity.callSuperOnResume();
        TrackingUtil.onPageBegin(activity, "添加餐时胰岛素页");
    }

    /**
     * Second layer: wraps the same join point in SingleClickAspect's around advice, whose closure
     * ends in resumeAndTrackPage.
     */
    public static final void processSystemClick(EventCsydsCareActivity eventDetailActivity, JoinPoint joinPoint){
        try {
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ResumeClosure resumeClosure = new ResumeClosure(new Object[]{eventDetailActivity, joinPoint});
            singleClickAspect.aroundSingleClick(resumeClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable s) {
            throw rethrow(s);
        }
    }

    // 以非受检方式重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, and the cast is unchecked after
        // erasure, so the original throwable propagates unchanged.
        throw (T) thrown;
    }

    /**
     * Gives the static closure path a way to reach the superclass onResume, which it cannot call
     * directly.
     */
    private void callSuperOnResume() {
        super.onResume();
    }

    /**
     * Edit entry point: the Event is passed serialized under "event".
     */
    public static void start(Context context, Event event) {
        Intent starter = new Intent(context, EventCsydsCareActivity.class);
        starter.putExtra("event", event);
        context.startActivity(starter);
    }

    /**
     * New-event entry point: the time in milliseconds goes under "time", and initView falls back
     * to the current time if it is absent.
     */
    public static void start(Context context, long time) {
        Intent starter = new Intent(context, EventCsydsCareActivity.class);
        starter.putExtra("time", time);
        context.startActivity(starter);
    }

}
