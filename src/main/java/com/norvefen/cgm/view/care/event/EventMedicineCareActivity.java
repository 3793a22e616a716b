/*
 * Records a new medicine-taking event, or edits or deletes an existing one, in care mode. It is
 * launched with either a day timestamp or an Event. initView fills the form from that event and
 * wires the picked-medicine list, the history list and the time picker. saveMedicineEvent reads
 * the form back into EventListViewModel.saveNewEvent. The medicine list lives in
 * EventMedicineViewModel, and after each change the adapter is reset from it and
 * refreshMedicineCount runs. onResume passes through two aspects via closures before the real
 * super.onResume and page tracking run.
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
import com.norvefen.cgm.databinding.ActivityEventMedicineCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.adapter.event.MedicineHamperCareAdapter;
import com.norvefen.cgm.view.care.adapter.event.MedicineRecordCareAdapter;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.MedicineUnitDialog;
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
import org.greenrobot.eventbus.EventBus;

public class EventMedicineCareActivity extends ToolbarActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Opens the screen for a new record; the "time" extra only fixes the day, because the hour and
     * minute shown start from the current clock.
     */
    public static void start(Context context, long time) {
        Intent intent = new Intent(context, EventMedicineCareActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    /**
     * Opens the screen to edit an existing event; a non-null "event" extra is what later makes the
     * delete menu item visible and makes save pass the event's objId.
     */
    public static void start(Context context, Event event) {
        Intent intent = new Intent(context, EventMedicineCareActivity.class);
        intent.putExtra("event", event);
        context.startActivity(intent);
    }

    private ActivityEventMedicineCareBinding binding;
    private EventMedicineViewModel medicineViewModel;
    private EventViewModel eventViewModel;
    private EventListViewModel listViewModel;
    private MedicineHamperCareAdapter hamperAdapter;
    private MedicineRecordCareAdapter recordAdapter;
    /**
     * Null for a new record, set for an edit; the branches in initView, saveMedicineEvent and
     * onCreateOptionsMenu all test this.
     */
    private @Nullable Event event;
    /**
     * Supplies only the calendar day of the event; the saved hour and minute come from
     * tvBeginTimeHourMinute's text instead.
     */
    private Date date;
    /**
     * 历史记录展开状态
     */
    private boolean historyExpanded = false;
    /**
     * Meal-timing code "0" to "3" as set by onCheckedChanged; it stays empty until a radio button
     * is chosen, and save refuses to run while it is empty.
     */
    private String eatTime = "";
    /**
     * Launch source from the "from" extra; the value "widget" adds a tracking event in onCreate
     * and a jump to Home on back.
     */
    private String from;

    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventMedicineCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The listener is attached before the edit branch below calls check(), so those calls also
        // run onCheckedChanged and set eatTime.
        binding.radiogroupMedicineTime.setOnCheckedChangeListener(this);

        event = (Event) getIntent().getSerializableExtra("event");
        if (event == null) {
            // Without a "time" extra the day defaults to now. The label still shows the current
            // clock time, not the time part of the extra.
            date = new Date(getIntent().getLongExtra("time", System.currentTimeMillis()));
            binding.tvBeginTimeHourMinute.setText(DateUtil.formatCustomPattern("HH:mm", new Date()));
        } else {
            date = event.eventTime;
            binding.tvBeginTimeHourMinute.setText(DateUtil.formatCustomPattern("HH:mm", date));
            if ("0".equals(event.eatTime)) {
                binding.radiogroupMedicineTime.check(binding.radiobuttonBeforeMeal.getId());
            } else if ("1".equals(event.eatTime)) {
                binding.radiogroupMedicineTime.check(binding.radiobuttonAfterMeal.getId());
            } else if ("2".equals(event.eatTime)) {
                binding.radiogroupMedicineTime.check(binding.radiobuttonWithMeal.getId());
            } else if ("3".equals(event.eatTime)) {
                binding.radiogroupMedicineTime.check(binding.radiobuttonBeforeSleep.getId());
            }
            // A code is copied over only if the event itself accepts it as valid, so an unknown
            // value leaves eatTime empty and save will ask for a choice.
            if (!TextUtils.isEmpty(event.eatTime) && event.isValidMedicineEatTime()) {
                eatTime = event.eatTime;
            }
            // The edited event's medicines seed the view model before the adapter is created and
            // filled from it further down.
            medicineViewModel.initMedicineList(event.getMedicineInfo());
            binding.etMark.setText(TextUtils.isEmpty(event.content) ? "" : event.content);
            // The counter matches the 50-character filter set below; for example, a note of "abc"
            // shows "3/50".
            binding.tvCount.setText(TextUtils.isEmpty(event.content) ? "0/50" : (event.content.length() + "/50"));
        }
        // The title picks its format by distance from now. For example, a date in the current year
        // but not today shows "3月5日", and one from an earlier year also shows the year.
        if (DateUtil.isToday(date)) {
            binding.tvBeginTimeTitle.setText(R.string.today_3);
        } else if (DateUtil.isThisYear(date)) {
            binding.tvBeginTimeTitle.setText(DateUtil.formatCustomPattern("M月d日", date));
        } else {
            binding.tvBeginTimeTitle.setText(DateUtil.formatCustomPattern("yyyy年M月d日", date));
        }
        // The handler parses the "HH:mm" label, so the label must always hold that format. For
        // example, "08:30" gives hour 8 and minute 30, which are combined with the stored day to
        // preset the dialog. The local date here hides the field.
        binding.tvBeginTimeHourMinute.setOnClickListener(view -> {
            String str = binding.tvBeginTimeHourMinute.getText().toString();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Date date = DateUtil.getDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                    Integer.parseInt(str.split(":")[0]), Integer.parseInt(str.split(":")[1]), 0, 0);
            EventTimeDialog.show(getSupportFragmentManager(), getString(R.string.medicine), date).setCallBack((hourOfDay, minute) -> {
                // Only the label changes here; saveMedicineEvent reads the chosen time back from
                // this text.
                binding.tvBeginTimeHourMinute.setText(DateUtil.formatTime(hourOfDay, minute));
            });
        });

        // Caps the note at 50 characters, matching the "/50" counter, and applies UserActivity's
        // emoji filter.
        binding.etMark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new UserActivity.EmojiInputFilter()});
        binding.etMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.tvCount.setText(editable.length() + "/50");
            }
        });
        hamperAdapter = new MedicineHamperCareAdapter();
        binding.recyclerMedicineList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerMedicineList.setAdapter(hamperAdapter);
        hamperAdapter.setData(medicineViewModel.getMedicineList());
        hamperAdapter.setOnItemActionListener(new MedicineHamperCareAdapter.OnItemActionListener() {
            //药品删除
            @Override
            public void onDelete(int position, MedicineInfo medicine) {
                // The view model and the adapter are trimmed at the same position, so the two
                // lists stay index-aligned.
                medicineViewModel.removeMedicine(position);
                hamperAdapter.removeItem(position);
                refreshMedicineCount();
            }

            //选择药品单位
            @Override
            public void onUnitClick(int position, MedicineInfo medicine) {
                MedicineUnitDialog.show(getSupportFragmentManager(), new MedicineUnitDialog.OnUnitSelectedListener() {
                    @Override
                    public void onConfirm(String unit) {
                        // The unit is written straight onto the row's MedicineInfo object, and
                        // only that row is redrawn.
                        medicine.UnitName = unit;
                        hamperAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
        //点击添加药品
        binding.layoutMedicine.setOnClickListener(view -> {
            // Opens the picker with type 5 and the current type name. Its result is handled in
            // onActivityResult under REQUEST_CODE_EVENT_SELECT.
            EventSelectCareActivity.start(this, 5, medicineViewModel.getTypeName());
        });
        recordAdapter = new MedicineRecordCareAdapter();
        binding.recyclerMedicineHistoryList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerMedicineHistoryList.setAdapter(recordAdapter);
        //默认展开
        binding.recyclerMedicineHistoryList.setVisibility(View.VISIBLE);
        historyExpanded = true;
        binding.ivExpandMedicineHistory.setImageResource(R.drawable.ic_arrow_gray_up_list);
        recordAdapter.setOnCopyClickListener(medicines -> {
            // After copying a history entry, the adapter is reset from the view model, the count
            // is refreshed and the history is collapsed, the same steps as in
            // handleSelectedMedicine.
            medicineViewModel.copyFromHistory(medicines);
            hamperAdapter.setData(medicineViewModel.getMedicineList());
            refreshMedicineCount();
            historyExpanded = false;
            binding.recyclerMedicineHistoryList.setVisibility(View.GONE);
            binding.ivExpandMedicineHistory.setImageResource(R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandMedicineHistory.setText(R.string.expand);
        });
        binding.clMedicineHistory.setOnClickListener(v -> {
            // Flips the flag first, then derives visibility, arrow icon and label from it, so
            // these three always agree with the flag.
            historyExpanded = !historyExpanded;
            binding.recyclerMedicineHistoryList.setVisibility(historyExpanded ? View.VISIBLE : View.GONE);
            binding.ivExpandMedicineHistory.setImageResource(historyExpanded ? R.drawable.ic_arrow_gray_up_list : R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandMedicineHistory.setText(historyExpanded ? R.string.collapse : R.string.expand);
        });
        binding.tvSave.setOnClickListener(v -> saveMedicineEvent());

        refreshMedicineCount();
        // With a null or empty history, the whole section and its divider are hidden. Otherwise,
        // the title shows the entry count and the list is filled.
        medicineViewModel.getHistoryData().observe(this, list -> {
            if (list != null && !list.isEmpty()) {
                binding.clMedicineHistory.setVisibility(View.VISIBLE);
                binding.dividerMedicineHistory.setVisibility(View.VISIBLE);
                binding.tvMedicineHistory.setText(String.format(getString(R.string.medicine_record_title), list.size()));
                recordAdapter.setData(list);
            } else {
                binding.clMedicineHistory.setVisibility(View.GONE);
                binding.dividerMedicineHistory.setVisibility(View.GONE);
            }
        });
        // Loading starts after the observer is registered, so the first result reaches the handler
        // above.
        medicineViewModel.loadMedicineHistory();
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    @Override
    public int getTitleId() {
        return R.string.medicine;
    }

    /**
     * All three view models are scoped to this activity. They must exist before initView, which
     * reads medicineViewModel at once.
     */
    private void initViewModel() {
        listViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        eventViewModel = new ViewModelProvider(this).get(EventViewModel.class);
        medicineViewModel = new ViewModelProvider(this).get(EventMedicineViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the medicine picker is handled; other requests and cancels
        // change nothing.
        if (requestCode == EventSelectCareActivity.REQUEST_CODE_EVENT_SELECT && resultCode == RESULT_OK) {
            handleSelectedMedicine(data);
        }
    }

    private void handleSelectedMedicine(Intent data) {
        if (data.hasExtra("selected")) {
            // The picker returns its choice as one string in the "selected" extra; the view model
            // parses it and rebuilds the medicine list.
            medicineViewModel.updateFromSelection(data.getStringExtra("selected"));
            hamperAdapter.setData(medicineViewModel.getMedicineList());
            refreshMedicineCount();
            //收起历史记录
            historyExpanded = false;
            binding.recyclerMedicineHistoryList.setVisibility(View.GONE);
            binding.ivExpandMedicineHistory.setImageResource(R.drawable.ic_arrow_gray_down_list);
            binding.tvExpandMedicineHistory.setText(R.string.expand);
        }
    }

    /**
     * For an empty or null list the label is blanked. Otherwise, it shows the count through
     * medicine_count, so three medicines fill in the number 3, in grey.
     */
    private void refreshMedicineCount() {
        List<MedicineInfo> medicineList = medicineViewModel.getMedicineList();
        if (medicineList == null || medicineList.isEmpty()) {
            binding.tvMedicine.setText("");
        } else {
            binding.tvMedicine.setText(String.format(getString(R.string.medicine_count), medicineList.size()));
            binding.tvMedicine.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * getMenu can be null before the options menu is created, and the item may be absent, so both
     * are checked.
     */
    private void showDeleteItem() {
        Menu menu = getMenu();
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.item_delete_event);
            if (item != null) {
                item.setVisible(true);
            }
        }
    }

    /**
     * Same null checks as showDeleteItem, but hides the item.
     */
    private void hideDeleteItem() {
        Menu menu = getMenu();
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.item_delete_event);
            if (item != null) {
                item.setVisible(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // "from" is read before super.onCreate so the widget launch is tracked even if the rest of
        // setup fails.
        from = getIntent().getStringExtra("from");
        if ("widget".equals(from)) {
            TrackingUtil.onEvent(this, "小组件_记口服药");
        }
        // View models are created before super.onCreate, so the fields are set by the time the
        // base class builds the view.
        initViewModel();
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
    }

    @Override
    public void onBackPressed() {
        // A widget launch has no screen of ours beneath it, so Home is opened before the normal
        // back handling finishes this activity.
        if ("widget".equals(from)) {
            returnHome();
        }
        super.onBackPressed();
    }

    private void returnHome() {
        Home.start(this, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps each radio button to its stored code; any other id leaves eatTime unchanged.
        if (i == R.id.radiobutton_before_meal) {
            eatTime = "0";
        } else if (i == R.id.radiobutton_after_meal) {
            eatTime = "1";
        } else if (i == R.id.radiobutton_with_meal) {
            eatTime = "2";
        } else if (i == R.id.radiobutton_before_sleep) {
            eatTime = "3";
        }
    }

    /**
     * 保存服药事件
     */
    private void saveMedicineEvent() {
        // Checks run in order: meal timing first, then at least one medicine; each failure shows a
        // message and returns without saving.
        if (TextUtils.isEmpty(eatTime)) {
            showMessage(R.string.chose_time_interval);
            return;
        }
        List<MedicineInfo> medicineList = medicineViewModel.getMedicineList();
        if (medicineList == null || medicineList.isEmpty()) {
            showMessage(R.string.chose_medicine);
            return;
        }
        // Builds the event time as the stored day plus the label's hour and minute, with the
        // seconds taken from the current clock. For example, day 5 March, label "14:05" and
        // current second 37 give 5 March 14:05:37.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString().split(":")[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString().split(":")[1]));
        calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));

        String firstName = medicineViewModel.getFirstDisplayName();
        String firstDosage = medicineViewModel.getFirstDosage();
        String medicineJson = medicineViewModel.getMedicineDetail();
        // An empty id means a new record and the edited event's objId means an update. The
        // subscription is disposed with this activity's lifecycle.
        listViewModel.saveNewEvent(event == null ? "" : event.objId, enumEvent.MEDICINE.getEventId(),
                        calendar.getTime(), binding.etMark.getText().toString(), eatTime,
                        firstName, firstDosage, null, "0", "", medicineJson)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(b -> {
                    if (!b) {
                        showMessage("保存失败");
                    } else {
                        showMessage("保存成功");
                        // On success, the type is reported to the frequent-event library, a
                        // Message with what = 100 is posted on EventBus, and an upload sync
                        // starts.
                        eventViewModel.sendUserAddFrequentEventLibrary(5, medicineViewModel.getTypeName());
                        Message message = Message.obtain();
                        message.what = 100;
                        EventBus.getDefault().post(message);
                        listViewModel.syncUpload();
                    }
                    // The screen closes whether or not the save succeeded, and for a widget launch
                    // this also opens Home.
                    onBackPressed();
                });
    }

    /**
     * Static description of onResume's execution join point, built once when the class loads;
     * onResume creates a JoinPoint from it on every call.
     */
    private static JoinPoint.StaticPart resumeStaticPart = null;
    static {
        initJoinPoints();
    }


    private static void initJoinPoints(){
        Factory factory = new Factory("EventMedicineCareActivity.java", EventMedicineCareActivity.class);
        resumeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.event.EventMedicineCareActivity", "", "", "", "void"), 98);
    }

    // 实际的 onResume 逻辑：调用父类并记录页面开始
    public static final void resumeAndTrackPage(EventMedicineCareActivity activity, JoinPoint joinPoint) {
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity, "添加口服药页");
    }

    /**
     * Inner step of the chain: it wraps resumeAndTrackPage in a ResumeClosure and hands it to
     * SingleClickAspect.aroundSingleClick, so the resume continues only if that aspect proceeds.
     * Any Throwable is rethrown unwrapped.
     */
    public static final void handleSingleClick(EventMedicineCareActivity activity, JoinPoint joinPoint) {
        try {
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] os = {activity, joinPoint};
            aspect.aroundSingleClick(new EventMedicineCareActivity$ResumeClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Outer step of the chain: it wraps handleSingleClick in a SingleClickClosure for
     * SystemClickAspect.aroundSystemClick. Android requires super.onResume to be called, so both
     * aspects must proceed for resumeAndTrackPage to reach it.
     */
    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, joinPoint};
            aspect.aroundSystemClick(new EventMedicineCareActivity$SingleClickClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Needed because a static method such as resumeAndTrackPage cannot call super.onResume on an
     * instance; this method does it for the activity.
     */
    private void superOnResume() {
        super.onResume();
    }

    // 不包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the page timer begun in resumeAndTrackPage; the page names must match exactly for
        // the pair to link.
        TrackingUtil.onPageEnd(this, "添加口服药页");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_delete_event, menu);
        MenuItem item = menu.findItem(R.id.item_delete_event);
        // Restyles the whole delete title as red, bold and 20 dp; the spans cover index 0 to the
        // title's length.
        SpannableString spannableString = new SpannableString(item.getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E91818")), 0, spannableString.length(),
                0);
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setTitle(spannableString);
        // Delete is offered only when editing an existing event, so the delete handler can rely on
        // event being non-null.
        if (event == null) {
            hideDeleteItem();
        } else {
            showDeleteItem();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.item_delete_event) {
            TrackingUtil.onEvent(this, "关怀模式事件详情删除");
            CommonDialog.showDialog("", "确定删除吗", "取消", "确定",
                    1, new CommonDialog.OnBtnClickListener() {
                        @Override
                        public void doConfirm() {
                            // A delete that succeeds posts the same what = 100 message and upload
                            // sync as a save. The screen then closes whatever the result.
                            listViewModel.delete(event.objId)
                                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(EventMedicineCareActivity.this)))
                                    .subscribe(b -> {
                                        if (!b) {
                                            showMessage("删除失败");
                                        } else {
                                            showMessage("删除成功");
                                            Message message = Message.obtain();
                                            message.what = 100;
                                            EventBus.getDefault().post(message);
                                            listViewModel.syncUpload();
                                        }
                                        onBackPressed();
                                    });
                        }

                        @Override
                        public void doCancel() {
                        }
                    });
        }
        // The base handler still runs for every item, including after the delete dialog is shown.
        return super.onOptionsItemSelected(item);
    }
}
