/*
 * Lets the user record a new sport event or edit an existing one, with a sport type, a time of
 * day, a duration in minutes, calories and a note of up to 50 characters. When an Event extra is
 * present, initView fills the form from it and saveEvent keeps its objId. When only a time is
 * passed, a successful save also completes a pending task. initViewModel observes the save result.
 * Callers marked "AI" get the saved event back as the activity result; other callers see a toast,
 * the sport is recorded as frequent, an upload runs and the screen closes. onResume passes through
 * two around-advice closures before the base resume and page tracking run.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityEventSportBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DecimalDigitsInputFilter;
import com.norvefen.cgm.utils.EventUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TaskController;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.dialog.event.EventTimeDialog;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.settings.UserActivity;
import com.norvefen.cgm.vm.EventListViewModel;
import com.norvefen.cgm.vm.EventViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.Calendar;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EventSportActivity extends ToolbarActivity {
    /**
     * Static join-point descriptor for onResume, built once in the static initializer; each resume
     * wraps it in a fresh JoinPoint.
     */
    private static JoinPoint.StaticPart onResumeJoinPoint;

    private ActivityEventSportBinding binding;
    private Date selectedDate;
    private String from;
    private Event event;
    private boolean shouldCompleteTask;
    private EventListViewModel listViewModel;
    private EventViewModel viewModel;

    static {
        // Must run before any onResume call, because onResume hands onResumeJoinPoint to
        // Factory.makeJP.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("EventSportActivity.java", EventSportActivity.class);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.event.EventSportActivity", "", "",
                        "", "void"), 65);
    }

    @Override
    public int getTitleId() {
        return R.string.sport;
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    /**
     * Edit entry: the Event travels as a Serializable extra under "event", and initView prefills
     * the form from it.
     */
    public static void start(Context context, Event event) {
        Intent intent = new Intent(context, EventSportActivity.class);
        intent.putExtra("event", event);
        context.startActivity(intent);
    }

    /**
     * New-entry entry: time is in epoch millis, and initView falls back to the current time when
     * this extra is missing.
     */
    public static void start(Context context, long time) {
        Intent intent = new Intent(context, EventSportActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventSportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        event = (Event) getIntent().getSerializableExtra("event");
        // A missing event means a new record, so shouldCompleteTask is set and a successful save
        // calls TaskController.completeTask.
        if (event == null) {
            shouldCompleteTask = true;
            selectedDate = new Date(getIntent().getLongExtra("time", System.currentTimeMillis()));
        } else {
            selectedDate = event.eventTime;
            if (event.eventEndTime != null) {
                // Duration is shown in whole minutes, truncated; for example, ends 90,000 ms apart
                // show 1. An end before the start leaves the field empty.
                if (event.eventEndTime.getTime() - event.eventTime.getTime() >= 0) {
                    binding.editextSportTime.setText(((event.eventEndTime.getTime() - event.eventTime.getTime()) / 1000 / 60) + "");
                } else {
                    binding.editextSportTime.setText("");
                }
            } else {
                binding.editextSportTime.setText("");
            }
            binding.textviewSport.setText(event.typeName);
            // An AI-sourced event that has no type name gets a red hint, the same cue saveEvent
            // gives when the type is missing.
            if (TextUtils.equals(from, "AI") && TextUtils.isEmpty(event.typeName)) {
                binding.textviewSport.setHintTextColor(getColor(R.color.color_F53B3B));
            }
            binding.editextKcal.setText(event.useCount);
            binding.edittextMark.setText(TextUtils.isEmpty(event.content) ? "" : event.content);
            // The counter matches the 50-character LengthFilter set on the note field below.
            binding.textviewCount.setText(TextUtils.isEmpty(event.content) ? "0/50" : (event.content.length() + "/50"));
            if (event.eventEndTime != null) {
                if (event.eventEndTime.getTime() - event.eventTime.getTime() >= 0) {
                    binding.editextSportTime.setText(((event.eventEndTime.getTime() - event.eventTime.getTime()) / 1000 / 60) + "");
                } else {
                    binding.editextSportTime.setText("");
                }
            } else {
                binding.editextSportTime.setText("");
            }
        }
        // The date label reads today, or month and day within this year, or year, month and day
        // otherwise.
        if (DateUtil.isToday(selectedDate)) {
            binding.textviewDate.setText(R.string.today_3);
        } else {
            if (DateUtil.isThisYear(selectedDate)) {
                binding.textviewDate.setText(DateUtil.formatCustomPattern("M月d日", selectedDate));
            } else {
                binding.textviewDate.setText(DateUtil.formatCustomPattern("yyyy年M月d日", selectedDate));
            }
        }
        binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", selectedDate));
        // The dialog is seeded from the HH:mm label on selectedDate's day. The picked hour and
        // minute only rewrite the label, and saveEvent later parses them back from it.
        binding.textviewTime.setOnClickListener(v -> {
            String time = binding.textviewTime.getText().toString();
            Calendar instance = Calendar.getInstance();
            instance.setTime(selectedDate);
            Date date = DateUtil.getDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH),
                    Integer.parseInt(time.split(":")[0]), Integer.parseInt(time.split(":")[1]), 0, 0);
            EventTimeDialog.show(getSupportFragmentManager(), getString(R.string.sport), date).setCallBack((hour, minute) -> {
                binding.textviewTime.setText(DateUtil.formatTime(hour, minute));
            });
        });
        // Caps the note at 50 characters so the "/50" counter stays accurate, and adds the emoji
        // filter from UserActivity.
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
                // Recounts after every edit, including text set programmatically.
                binding.textviewCount.setText(s.length() + "/50");
            }
        });
        // Opens the picker with the current type; the chosen name comes back through
        // onActivityResult.
        binding.textviewSport.setOnClickListener(v -> EventSelect.start(this, Constant.EVENT_ADD_SPORT, binding.textviewSport.getText().toString()));
        binding.textviewSave.setOnClickListener(v -> saveEvent());
        // Calorie input is restricted by DecimalDigitsInputFilter configured with 5 and 2.
        binding.editextKcal.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(5, 2)));
    }

    private void initViewModel() {
        listViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        viewModel = new ViewModelProvider(this).get(EventViewModel.class);
        // Null results are ignored. Failures show the returned message, or the generic save-fail
        // text when that message is empty.
        listViewModel.getEventSaveResult().observe(this, ret -> {
            if (ret == null) {
                return;
            }
            if (!ret.success) {
                showMessage(TextUtils.isEmpty(ret.msg) ? getString(R.string.save_fail) : ret.msg);
                return;
            }
            // The AI flow returns the saved event as RESULT_OK data and finishes, skipping the
            // toast, task completion, frequent-library update and upload.
            if (TextUtils.equals(from, "AI")) {
                Intent i = new Intent();
                i.putExtra("event", (Event) ret.data);
                setResult(RESULT_OK, i);
                finish();
            } else {
                showMessage(R.string.save_success);
                if (shouldCompleteTask) {
                    TaskController.getInstance().completeTask();
                }
                viewModel.sendUserAddFrequentEventLibrary(Constant.EVENT_ADD_SPORT, binding.textviewSport.getText().toString());
                listViewModel.syncUpload();
                // onBackPressed also opens Home when the screen was launched from the widget.
                onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the sport picker changes the type, taken from the "selected"
        // extra.
        if (requestCode == EventSelect.REQUEST_CODE_EVENT_SELECT && resultCode == RESULT_OK) {
            if (data.hasExtra("selected")) {
                binding.textviewSport.setText(data.getStringExtra("selected"));
            }
        }
    }

    /**
     * 保存
     */
    private void saveEvent() {
        // A sport type is required; with none chosen, nothing is saved.
        if (TextUtils.isEmpty(binding.textviewSport.getText().toString())) {
            showMessage(R.string.chose_type);
            binding.textviewSport.setHintTextColor(getColor(R.color.color_F53B3B));
            return;
        }
        // Hour and minute are parsed back from the HH:mm label; for example, "07:30" gives 7 and
        // 30. They are applied to selectedDate's day, keeping its seconds and milliseconds.
        int hour = Integer.parseInt(binding.textviewTime.getText().toString().split(":")[0]);
        int minute = Integer.parseInt(binding.textviewTime.getText().toString().split(":")[1]);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(selectedDate.getTime());
        instance.set(Calendar.HOUR_OF_DAY, hour);
        instance.set(Calendar.MINUTE, minute);
        Date date = instance.getTime();
        Date eventEndTime = null;
        // An empty duration leaves eventEndTime null; otherwise the end is derived from the start
        // and the entered minutes.
        if (!TextUtils.isEmpty(binding.editextSportTime.getText().toString())) {
            int time = Integer.parseInt(binding.editextSportTime.getText().toString());
            eventEndTime = DateUtil.getDateDelayMinute(date, time);
        }
        // The source is resolved from the original event and the launch origin and passed into the
        // built event.
        String source = EventUtil.resolveSource(event, from);
        Event aiEditEvent = EventUtil.getAiEditEvent(
                this,
                event,
                enumEvent.SPORT.getEventId(),
                date,
                binding.edittextMark.getText().toString(),
                null,
                binding.textviewSport.getText().toString(),
                binding.editextKcal.getText().toString(),
                eventEndTime,
                source,
                "",
                "",
                "",
                ""
        );
        if (event != null) {
            // Copying objId makes the saved event carry the edited record's id.
            aiEditEvent.objId = event.objId;
        }
        listViewModel.saveNewEvent(aiEditEvent);
    }

    private void navigateHome() {
        Intent intent = new Intent(this, Home.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // from is read before super.onCreate; widget launches are also logged as a tracking event.
        from = getIntent().getStringExtra("from");
        if ("widget".equals(from)) {
            TrackingUtil.onEvent(this, "小组件_记运动");
        }
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarLightModeOrigin(getWindow(), true);
        initViewModel();
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.transparent));
    }

    @Override
    public void onBackPressed() {
        // For widget launches, Home is started before the normal back handling finishes this
        // screen.
        if ("widget".equals(from)) {
            navigateHome();
        }
        super.onBackPressed();
    }

    // Woven onResume: system-click advice wraps single-click advice, which wraps the original body.
    @Override
    public void onResume() {
        try {
            // Builds a new JoinPoint on each call, with this as both the this-object and the
            // target.
            JoinPoint point = Factory.makeJP(onResumeJoinPoint, this, this);
            SystemClickAspect.aspectOf().aroundSystemClick(
                    new HandleSingleClickClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any Throwable from the advice chain unchanged, without wrapping
            // it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Middle layer: the single-click advice receives a closure whose run calls trackPageBegin.
     */
    static void handleSingleClick(EventSportActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect.aspectOf().aroundSingleClick(
                new TrackPageBeginClosure(new Object[]{activity, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Innermost body: runs the base onResume, then starts page tracking with a name chosen by
     * PreferenceSource.getNeedShowBC.
     */
    static void trackPageBegin(EventSportActivity activity, JoinPoint point) {
        activity.super$onResume();
        TrackingUtil.onPageBegin(activity, PreferenceSource.getNeedShowBC() ? "院端事件记录_添加运动页" : "添加运动页");
    }

    /**
     * Gives the static closure path a way to reach the base-class onResume, since static code
     * cannot call super.
     */
    private void super$onResume() {
        super.onResume();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page with the same name choice used by onPageBegin, so each begin has a
        // matching end.
        TrackingUtil.onPageEnd(this, PreferenceSource.getNeedShowBC() ? "院端事件记录_添加运动页" : "添加运动页");
    }
}
