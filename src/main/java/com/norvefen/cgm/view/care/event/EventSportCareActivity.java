/*
 * Lets the user record or edit a sport event: start time, duration in minutes, sport names, an
 * energy value and a note of up to 50 characters. An Intent extra chooses the mode, either an
 * existing Event to edit or a timestamp for a new one, and initView fills the form from it. Sport
 * names come in through EventBus messages handled by dealNotify or through an activity result.
 * saveEvent turns the form into a begin Date and an optional end Date for EventListViewModel.
 * onResume passes through two AspectJ aspects, using the closure classes, before page tracking
 * begins.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.databinding.ActivityEventSportCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DecimalDigitsInputFilter;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.dialog.event.EventTimeDialog;
import com.norvefen.cgm.view.normal.event.EventSelect;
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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运动记事
 */
public class EventSportCareActivity extends ToolbarActivity {
    /**
     * Describes the method-execution join point of onResume. ajc$preClinit builds it once in the
     * static initializer, and every resume passes it to Factory.makeJP.
     */
    private static JoinPoint.StaticPart resumeStaticPart;

    private EventListViewModel listViewModel;
    private EventViewModel eventViewModel;
    private ActivityEventSportCareBinding binding;
    /**
     * Launch source, read from the "from" extra. The value "widget" adds a tracking event on
     * create and a jump to Home on back.
     */
    private String from;
    /**
     * The event being edited, or null when creating a new one. Null also hides the delete menu
     * item and makes saveEvent send an empty objId.
     */
    private Event event;
    /**
     * The day the event belongs to. saveEvent keeps its date and replaces only the hour and
     * minute.
     */
    private Date eventDate;
    /**
     * The last name added by a type-11 selection message, so the next such message replaces it
     * instead of appending. Any other selection resets it to empty.
     */
    private String previousSportName = "";

    static {
        // Runs in the static initializer so resumeStaticPart is set before any onResume builds a
        // join point from it.
        ajc$preClinit();
    }

    @Override
    public int getTitleId() {
        return R.string.sport;
    }

    /**
     * Opens the form in edit mode. initView reads this Event back with getSerializableExtra.
     */
    public static void start(Context context, Event event) {
        Intent starter = new Intent(context, EventSportCareActivity.class);
        starter.putExtra("event", event);
        context.startActivity(starter);
    }

    /**
     * Opens the form for a new event on the day of time, in epoch milliseconds. The start-time
     * label still shows the current clock time, not the time of this value.
     */
    public static void start(Context context, long time) {
        Intent starter = new Intent(context, EventSportCareActivity.class);
        starter.putExtra("time", time);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        from = getIntent().getStringExtra("from");
        if ("widget".equals(from)) {
            TrackingUtil.onEvent(this, "小组件_记运动");
        }
        super.onCreate(savedInstanceState);
        // Registering lets dealNotify receive posted selection messages. onDestroy unregisters.
        EventBus.getDefault().register(this);
        initViewModel();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull Message msg) {
        // 选择运动类型
        if (1 == msg.what) {
            // what 1 carries a sport name in obj. arg1 11 adds one more name; any other arg1
            // replaces the whole text.
            String sportNames = binding.tvSport.getText().toString();
            if (msg.arg1 == 11) {
                // Example: the text is "A、B", previousSportName is "B" and obj is "C". The text
                // ends with "、B", so its last character is cut, giving "A、C". With
                // previousSportName empty, "A" becomes "A、C" and an empty text becomes "C".
                if (!TextUtils.isEmpty(previousSportName)
                        && (sportNames.equals(previousSportName) || sportNames.endsWith("、" + previousSportName))) {
                    // Only the trailing name, the one added last, is swapped.
                    sportNames = sportNames.substring(0, sportNames.length() - previousSportName.length()) + (String) msg.obj;
                } else {
                    sportNames = TextUtils.isEmpty(sportNames) ? (sportNames + ((String) msg.obj)) : (sportNames + "、" + (String) msg.obj);
                }
                previousSportName = (String) msg.obj;

            } else {
                // Replaces the text with obj as a whole and clears previousSportName, so the next
                // type-11 message appends.
                sportNames = (String) msg.obj;
                previousSportName = "";
            }
            binding.tvSport.setText(sportNames);
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventSportCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Edit mode when an Event extra is present. Otherwise a new event is created on the day of
        // the "time" extra, which defaults to now.
        event = (Event) getIntent().getSerializableExtra("event");
        if (event == null) {
            eventDate = new Date(getIntent().getLongExtra("time", System.currentTimeMillis()));
            binding.tvBeginTimeHourMinute.setText(DateUtil.formatCustomPattern("HH:mm", new Date()));// 开始时间
        } else {
            eventDate = event.eventTime;
            binding.tvBeginTimeHourMinute.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));// 开始时间
            if (event.eventEndTime != null) {
                // Duration in whole minutes, truncated. An end 5,400,000 ms after the start gives
                // 5400000/1000/60 = 90. An end before the start leaves the field empty.
                if ((event.eventEndTime.getTime() - event.eventTime.getTime()) >= 0) {
                    binding.etTime.setText((event.eventEndTime.getTime() - event.eventTime.getTime()) / 1000 / 60 + "");// 维持时间
                } else {
                    binding.etTime.setText("");// 维持时间
                }
            } else {
                binding.etTime.setText("");
            }
            binding.tvSport.setText(event.typeName);// 运动项目
            binding.etKa.setText(event.useCount);// 消耗能量
            binding.etMark.setText(TextUtils.isEmpty(event.content) ? "" : event.content);// 备注
            binding.tvCount.setText(TextUtils.isEmpty(event.content) ? "0/50" : event.content.length() + "/50");// 备注
            if (event.eventEndTime != null) {
                if ((event.eventEndTime.getTime() - event.eventTime.getTime()) >= 0) {
                    binding.etTime.setText((event.eventEndTime.getTime() - event.eventTime.getTime()) / 1000 / 60 + "");// 维持时间
                } else {
                    binding.etTime.setText("");// 维持时间
                }
            } else {
                binding.etTime.setText("");
            }
        }

        // Labels the day: today uses a fixed string, a date in this year omits the year, and any
        // other date includes it.
        if (DateUtil.isToday(eventDate)) {
            binding.tvBeginTimeTitle.setText(R.string.today_3);
        } else if (DateUtil.isThisYear(eventDate)) {
            binding.tvBeginTimeTitle.setText(DateUtil.formatCustomPattern("M月d日", eventDate));
        } else {
            binding.tvBeginTimeTitle.setText(DateUtil.formatCustomPattern("yyyy年M月d日", eventDate));
        }

        binding.tvBeginTimeHourMinute.setOnClickListener(v -> {
            // Rebuilds the start Date from eventDate's year, month and day plus the hour and
            // minute currently shown as "HH:mm", so the dialog opens at the displayed time.
            String time = binding.tvBeginTimeHourMinute.getText().toString();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(eventDate);
            Date start = DateUtil.getDate(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE),
                    Integer.parseInt(time.split(":")[0]),
                    Integer.parseInt(time.split(":")[1]),
                    0,
                    0);
            // The chosen hour and minute only update the label. saveEvent later parses them back
            // from it.
            EventTimeDialog.show(getSupportFragmentManager(), getString(R.string.sport), start)
                    .setCallBack((hour, minute) -> binding.tvBeginTimeHourMinute.setText(DateUtil.formatTime(hour, minute)));
        });

        // Caps the note at 50 characters and runs it through the emoji filter. The watcher below
        // keeps the "n/50" counter in step with the text.
        binding.etMark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new UserActivity.EmojiInputFilter()});
        binding.etMark.addTextChangedListener(
                new TextWatcher() {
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
                }
        );

        binding.layoutSport.setOnClickListener(v -> {
            EventSelectCareActivity.start(this, 1, binding.tvSport.getText().toString());
        });

        binding.tvSave.setOnClickListener(v -> {
            saveEvent();
        });

        binding.etKa.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(5, 2)));
    }

    private void initViewModel() {
        // Both view models are scoped to this activity. listViewModel saves, deletes and syncs;
        // eventViewModel records the sport name after a save.
        listViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        eventViewModel = new ViewModelProvider(this).get(EventViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the event-select request code updates the sport text.
        if (requestCode == EventSelect.REQUEST_CODE_EVENT_SELECT && resultCode == RESULT_OK) {
            applySelectedSport(data);
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from the widget, Home is started first, and the default back handling still
        // closes this screen.
        if ("widget".equals(from)) {
            navigateHome();
        }
        super.onBackPressed();
    }

    private void navigateHome() {
        Home.start(this, true);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Restyles the delete item's title with a fixed color, a 20 dp size and bold; the true
        // flag makes the size density-independent.
        getMenuInflater().inflate(R.menu.menu_delete_event, menu);
        MenuItem deleteEvent = menu.findItem(R.id.item_delete_event);
        SpannableString spannableString = new SpannableString(deleteEvent.getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E91818")), 0, spannableString.length(), 0);
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        deleteEvent.setTitle(spannableString);
        // The delete item is shown only when editing an existing event.
        if (event == null) {
            hideDeleteMenuItem();
        } else {
            showDeleteMenuItem();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.item_delete_event) {
            TrackingUtil.onEvent(this, "关怀模式事件详情删除");
            CommonDialog.showDialog("", "确定删除吗", "取消", "确定", 1, new CommonDialog.OnBtnClickListener() {
                @Override
                public void doConfirm() {
                    // Deletes by the edited event's objId, and AutoDispose ends the subscription
                    // with the activity lifecycle. On success a Message with what 100 is posted on
                    // EventBus and an upload sync starts. The screen closes whether or not the
                    // delete succeeded.
                    listViewModel.delete(event.objId).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(EventSportCareActivity.this)))
                            .subscribe(b -> {
                                if (!b) {
                                    showMessage("删除失败");
                                } else {
                                    showMessage("删除成功");
                                    Message msg = Message.obtain();
                                    msg.what = 100;
                                    EventBus.getDefault().post(msg);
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
        // Falls through to the superclass, so other items keep their default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that trackPageResume begins.
        TrackingUtil.onPageEnd(this, "添加运动页");
    }

    @Override
    public void onResume() {
        // Passes through SystemClickAspect and SingleClickAspect before the actual resume work
        try {
            // No resume work happens here. SystemClickAspect receives AjcClosure3, whose run calls
            // runResumeClickAspect; that method hands AjcClosure1 to SingleClickAspect, whose run
            // calls trackPageResume. super.onResume is reached only if both aspects proceed.
            JoinPoint point = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new EventSportCareActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspects is rethrown unchanged through rethrow$.
            throw rethrow$(throwable);
        }
    }

    public static final void trackPageResume(EventSportCareActivity activity, JoinPoint point) {
        // Reaches super.onResume through super$onResume, because this static method cannot call
        // super itself.
        activity.super$onResume();
        TrackingUtil.onPageBegin(activity, "添加运动页");
    }

    public static final void runResumeClickAspect(EventSportCareActivity activity, JoinPoint point) {
        try {
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {activity, point};
            aspect.aroundSingleClick(new EventSportCareActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Creates the static join point for onResume's method execution. The signature strings and the
     * number are passed to Factory as given.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("EventSportCareActivity.java", EventSportCareActivity.class);
        resumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.event.EventSportCareActivity", "", "",
                        "", "void"), 85);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave without being declared or
        // wrapped. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Instance bridge that lets the static trackPageResume run the superclass onResume.
     */
    private void super$onResume() {
        super.onResume();
    }

    private void applySelectedSport(Intent data) {
        // Only a non-empty "selected" extra replaces the sport text. previousSportName is left
        // unchanged.
        if (data.hasExtra("selected")) {
            String name = data.getStringExtra("selected");
            if (!TextUtils.isEmpty(name)) {
                binding.tvSport.setText(name);
            }
        }
    }

    private void saveEvent() {
        // A sport name is required; without one nothing is saved.
        if (TextUtils.isEmpty(binding.tvSport.getText().toString())) {
            showMessage(R.string.chose_type);
            return;
        }
        // 开始时间的时、分
        int beginHour = Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString().split(":")[0]);
        int beginMin = Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString().split(":")[1]);
        Calendar calendar = Calendar.getInstance();
        // Starts from eventDate and overrides only the hour and minute, so its seconds and
        // milliseconds carry over. For example, eventDate 10:15:42 with the label 08:30 gives
        // 08:30:42.
        calendar.setTimeInMillis(eventDate.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, beginHour);
        calendar.set(Calendar.MINUTE, beginMin);
        Date begin = calendar.getTime();
        Date end = null;
        // The end is begin plus the duration in minutes. With an empty duration, end stays null.
        if (!TextUtils.isEmpty(binding.etTime.getText().toString())) {
            end = DateUtil.getDateDelayMinute(begin, Integer.parseInt(binding.etTime.getText().toString()));
        }
        // Sends an empty objId for a new event and the edited event's objId otherwise. The sport
        // text goes in as the type name and the energy text is passed unchanged.
        listViewModel.saveNewEvent(event == null ? "" : event.objId, enumEvent.SPORT.getEventId(),
                begin,
                binding.etMark.getText().toString(),
                null,
                binding.tvSport.getText().toString(),
                binding.etKa.getText().toString(),
                end,
                "0").as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(r -> {
                    if (!r.success) {
                        showMessage("保存失败");
                    } else {
                        showMessage("保存成功");
                        // After a successful save, eventViewModel records the sport text, a
                        // Message with what 100 goes out on EventBus and an upload sync starts.
                        eventViewModel.sendUserAddFrequentEventLibrary(1, binding.tvSport.getText().toString());
                        Message msg = Message.obtain();
                        msg.what = 100;
                        EventBus.getDefault().post(msg);
                        listViewModel.syncUpload();
                    }
                    // The screen closes after both success and failure.
                    onBackPressed();
                });

    }

    private void showDeleteMenuItem() {
        // Both the menu and the item are null-checked, so a call before the menu exists does
        // nothing.
        Menu menu = getMenu();
        if (menu != null) {
            MenuItem delete = menu.findItem(R.id.item_delete_event);
            if (delete != null) {
                delete.setVisible(true);
            }
        }
    }

    /**
     * Same lookup as showDeleteMenuItem, but it makes the item invisible.
     */
    private void hideDeleteMenuItem() {
        Menu menu = getMenu();
        if (menu != null) {
            MenuItem delete = menu.findItem(R.id.item_delete_event);
            if (delete != null) {
                delete.setVisible(false);
            }
        }
    }
}
