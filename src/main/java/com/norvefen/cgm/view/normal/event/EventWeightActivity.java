/*
 * Lets the user add or edit a weight record with optional body fat, a time of day and a note of up
 * to 50 characters. initView fills the form from an Event extra, or starts a new record for a
 * given date. saveWeight validates the input and hands the built event to EventListViewModel,
 * whose save result, observed in initViewModel, decides whether to return the event to the caller
 * or go back. Scale binding state from SmartDeviceViewModel sets the scale tip text. onResume is
 * routed through SystemClickAspect and SingleClickAspect via the two closure classes before the
 * superclass resume and page tracking run, and onPause ends that tracking.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityEventWeightBinding;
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
import com.norvefen.cgm.view.normal.smartdevice.scale.ScaleActivity;
import com.norvefen.cgm.vm.EventListViewModel;
import com.norvefen.cgm.vm.SmartDeviceViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.Calendar;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 添加体重记录页面
 */
public class EventWeightActivity extends ToolbarActivity {

    /**
     * Static join point for onResume, built once by initStaticParts when the class loads; each
     * onResume pairs it with this instance.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;
    public ActivityEventWeightBinding binding;
    public EventListViewModel eventListViewModel;
    public SmartDeviceViewModel smartDeviceViewModel;
    /**
     * Day the record belongs to; the hour and minute saved come from textviewTime, not from this
     * field, so the time picker never changes it.
     */
    public Date eventDate;
    public Event event;
    /**
     * Value of the "from" extra, compared with "widget" and "AI"; the start helpers set no such
     * extra, so it is null for those launches.
     */
    public String fromSource;
    /**
     * True only when no Event extra was given; a successful save then completes the TaskController
     * task.
     */
    public boolean isNewRecord;

    static {
        initStaticParts();
    }

    // Original onResume body, reached through SystemClickAspect and then SingleClickAspect
    public static final void trackPageBegin(EventWeightActivity activity, JoinPoint point) {
        activity.superOnResume();
        // The page name depends on getNeedShowBC and matches the name onPause uses, so begin and
        // end events pair up.
        TrackingUtil.onPageBegin(activity, PreferenceSource.getNeedShowBC() ? "院端事件记录_添加体重页" : "添加体重页");
    }

    /**
     * Second hop of onResume: when SystemClickAspect runs its closure, this passes the same
     * activity and join point inside a ResumeSingleClickClosure to SingleClickAspect, whose
     * closure finally calls trackPageBegin.
     */
    public static final void resumeSingleClick(EventWeightActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, point};
        aspect.aroundSingleClick(new EventWeightActivity$ResumeSingleClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    public static void initStaticParts() {
        Factory factory = new Factory("EventWeightActivity.java", EventWeightActivity.class);
        // Describes onResume as a method-execution join point; "4" is the protected modifier
        // value.
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.event.EventWeightActivity", "", "",
                "", "void"), 69);
    }

    public static void start(Context context, long time) {
        Intent intent = new Intent(context, EventWeightActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    /**
     * The event travels as a Serializable extra because initView reads it back with
     * getSerializableExtra.
     */
    public static void start(Context context, Event event) {
        Intent intent = new Intent(context, EventWeightActivity.class);
        intent.putExtra("event", event);
        context.startActivity(intent);
    }

    public final void openHome(){
        startActivity(new Intent(this, Home.class));
    }

    public final void saveWeight() {
        String weight = binding.edittextWeight.getText().toString().trim();
        String fat = binding.edittextBodyFat.getText().toString().trim();
        // Weight is required: an empty field shows the hint as a message, turns the hint red, and
        // nothing is saved.
        if (TextUtils.isEmpty(weight)){
            showMessage(getString(R.string.event_weight_hint));
            binding.edittextWeight.setHintTextColor(getColor(R.color.color_F53B3B));
            return;
        }
        double w = Double.parseDouble(weight);
        // Bounds are inclusive: 20 and 300 pass, while 19.9 or 300.5 stop the save with a range
        // message.
        if (w < 20 || w > 300){
            showMessage(getString(R.string.event_weight_range_error));
            return;
        }

        // Body fat is optional; an empty field skips the check, otherwise it must lie in 3 to 70,
        // so 2.5 is rejected.
        if (!TextUtils.isEmpty(fat)) {
            double f = Double.parseDouble(fat);
            if (f < 3 || f > 70){
                showMessage(getString(R.string.event_body_fat_range_error));
                return;
            }
        }

        // textviewTime holds "HH:mm"; "08:30" gives hour 8 and minute 30.
        int hour = Integer.parseInt(binding.textviewTime.getText().toString().split(":")[0]);
        int minute = Integer.parseInt(binding.textviewTime.getText().toString().split(":")[1]);
        // 时间设置
        Calendar cal = Calendar.getInstance();
        // Starting from eventDate keeps the day, seconds and milliseconds and replaces only hour
        // and minute; for example 14:05:12 on a given day with "08:30" becomes 08:30:12 that day.
        cal.setTimeInMillis(eventDate.getTime());
        cal.set(Calendar.HOUR_OF_DAY,hour);
        cal.set(Calendar.MINUTE,minute);
        Date time = cal.getTime();
        String source = EventUtil.resolveSource(event, fromSource);
        Event editEvent = EventUtil.getAiEditEvent(this, event, enumEvent.WEIGHT.getEventId(),
                time, binding.edittextMark.getText().toString(), "", enumEvent.getString(this, enumEvent.WEIGHT.getEventId()),
                fat, null, source, "", "", "", "", weight);
        // When editing, the new event takes the original objId so the save refers to the same
        // record.
        if(event != null) editEvent.objId = event.objId;
        eventListViewModel.saveWeightEvent(editEvent);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventWeightBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // No Event extra means a new record dated by the "time" extra, or now if that extra is
        // missing.
        event = (Event) getIntent().getSerializableExtra("event");
        if (event == null) {
            isNewRecord = true;
            eventDate = new Date(getIntent().getLongExtra("time", System.currentTimeMillis()));
        } else {
            eventDate = event.eventTime;
            if (!TextUtils.isEmpty(event.weight)) {
                binding.edittextWeight.setText(event.weight);
            }
            if (!TextUtils.isEmpty(event.useCount)) {
                // Body fat is kept in the event's useCount field, and saveWeight passes the fat
                // value back through getAiEditEvent.
                binding.edittextBodyFat.setText(event.useCount);
            }
            binding.edittextMark.setText(TextUtils.isEmpty(event.content) ? "" : event.content);
            // The counter mirrors the 50-character limit put on the note below.
            binding.textviewCount.setText(TextUtils.isEmpty(event.content) ? "0/50" : event.content.length() + "/50");
        }
        // 日期
        if (DateUtil.isToday(eventDate)) {
            binding.textviewDate.setText(R.string.today_3);
        } else if (DateUtil.isThisYear(eventDate)) {
            binding.textviewDate.setText(DateUtil.formatCustomPattern("M月d日", eventDate));
        } else {
            binding.textviewDate.setText(DateUtil.formatCustomPattern("yyyy年M月d日", eventDate));
        }
        // 时间显示
        binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", eventDate));
        // The picker opens at the day of eventDate with the time currently shown; its callback
        // only rewrites textviewTime, which saveWeight reads later.
        binding.textviewTime.setOnClickListener(v -> {
                String time = binding.textviewTime.getText().toString();
                Calendar cal = Calendar.getInstance();
                cal.setTime(eventDate);
                Date date = DateUtil.getDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
                Integer.parseInt(time.split(":")[0]), Integer.parseInt(time.split(":")[1]), 0, 0);
                EventTimeDialog.show(getSupportFragmentManager(),getString(R.string.add_weight), date)
                        .setCallBack((hour, minute) -> {
                    binding.textviewTime.setText(DateUtil.formatTime(hour, minute));
                });
        });
        // Events with source "3" keep time, weight and body fat read-only; only the note stays
        // editable.
        if (event != null && TextUtils.equals(event.source, "3")) {
            binding.textviewTime.setEnabled(false);
            binding.edittextWeight.setEnabled(false);
            binding.edittextBodyFat.setEnabled(false);
        }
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
                // Recounted after each edit, so the counter reflects the text left after the
                // length and emoji filters act.
                binding.textviewCount.setText(s.length() + "/50");
            }
        });
        binding.edittextWeight.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(3, 2)));
        binding.edittextBodyFat.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(2, 1)));
        // Set at once from the stored flag; the bind state observer in initViewModel may replace
        // it later.
        if(PreferenceSource.isScaleBound()){
            binding.textviewScaleTip.setText(getString(R.string.bound_format, getString(R.string.cf621ble)));
        }

        binding.layoutScale.setOnClickListener(view -> {
            startActivity(new Intent(this, ScaleActivity.class));
        });
        binding.textviewSave.setOnClickListener(v -> { saveWeight(); });
    }

    public final void initViewModel() {
        eventListViewModel = new ViewModelProvider(this).get(EventListViewModel.class);

        smartDeviceViewModel = new ViewModelProvider(this).get(SmartDeviceViewModel.class);
        smartDeviceViewModel.getBindState().observe(this, state -> {
            // A bound state shows the bound-device tip, otherwise the generic scale tip; getIsBind
            // is called right after to refresh this state.
            binding.textviewScaleTip.setText(state.success ? getString(R.string.bound_format, getString(R.string.cf621ble)) : getString(R.string.scale_tip));
        });
        smartDeviceViewModel.getIsBind();

        eventListViewModel.getEventSaveResult().observe(this,r -> {
            // A null result carries nothing to show and is ignored.
            if (r == null) return;
            if (!r.success) {
                showMessage(TextUtils.isEmpty(r.msg) ? getString(R.string.save_fail) : r.msg);
            } else {
                // Launches from "AI" get the saved event back through setResult and the page
                // closes; other launches show success, complete the task only for new records,
                // start an upload sync and go back.
                if (TextUtils.equals(fromSource, "AI")) {
                    Intent data = new Intent();
                    data.putExtra("event", (Event) r.data);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    showMessage(R.string.save_success);
                    if (isNewRecord) TaskController.getInstance().completeTask();
                    eventListViewModel.syncUpload();
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Widget launches start Home before this page closes.
        if ("widget".equals(fromSource)) openHome();
        super.onBackPressed();
    }

    @Override
    public int getTitleId() {
        return R.string.add_weight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Read before super.onCreate, so the widget tracking event fires first and fromSource is
        // already set for the rest of the setup.
        fromSource = getIntent().getStringExtra("from");
        if ("widget".equals(fromSource)) TrackingUtil.onEvent(this, "小组件_记体重");

        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarLightModeOrigin(getWindow(), true);
        initViewModel();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Refreshes the bind state on return, for example after binding a scale in ScaleActivity.
        if(smartDeviceViewModel != null) smartDeviceViewModel.getIsBind();
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.transparent));
    }

    @Override
    public void onResume() {
        try {
            // Builds the join point for this call; the TrackPageBeginClosure handed to
            // SystemClickAspect carries this activity and the join point on to resumeSingleClick.
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new EventWeightActivity$TrackPageBeginClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves onResume as it is instead of being wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, PreferenceSource.getNeedShowBC() ? "院端事件记录_添加体重页" : "添加体重页");
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets any
        // throwable pass as is; the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private void superOnResume() {
        // Lets the static trackPageBegin reach the superclass onResume, which a static method
        // cannot call through super.
        super.onResume();
    }
}
