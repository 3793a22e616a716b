/*
 * Screen for adding or editing one weight record, with optional body fat, a time of day and a note
 * of up to 50 characters. initView fills the form from the intent: an "event" extra means editing,
 * otherwise a "time" extra or the current time means adding. saveEvent validates the input and
 * then either hands the built event back as the activity result when "from" is "AI", or saves it
 * through EventListViewModel. A successful save or delete posts a Message with what 100 on
 * EventBus and calls syncUpload. onResume is routed through two AspectJ around advices,
 * SystemClickAspect and then SingleClickAspect, before trackPageBegin calls the real
 * super.onResume and starts page tracking.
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
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.databinding.ActivityEventWeightCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DecimalDigitsInputFilter;
import com.norvefen.cgm.utils.EventUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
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
import org.greenrobot.eventbus.EventBus;

public class EventWeightCareActivity extends ToolbarActivity {
    public EventListViewModel eventListViewModel;
    public SmartDeviceViewModel smartDeviceViewModel;
    /**
     * Supplies only the day of the record; saveEvent takes hour and minute from the time text
     * view, and the picker never changes the day.
     */
    public Date eventDate;
    /**
     * Null when adding and the record being edited otherwise; it decides whether the delete item
     * is shown and whether saveEvent passes an objId or an empty string.
     */
    public Event event;//传入编辑事件的事件

    public ActivityEventWeightCareBinding binding;
    /**
     * Read in onCreate from the "from" extra: "widget" makes back navigation open Home first, and
     * "AI" makes saveEvent return a result instead of saving.
     */
    public String fromPage;

    @Override
    public int getTitleId() {
        return R.string.add_weight;
    }

    /**
     * Opens the screen in edit mode; initView checks this "event" extra before it looks for a
     * time.
     */
    public static void start(Context context, Event event) {
        Intent starter = new Intent(context, EventWeightCareActivity.class);
        starter.putExtra("event", event);
        context.startActivity(starter);
    }

    /**
     * Opens the screen in add mode at the given epoch milliseconds; when the extra is missing,
     * initView falls back to the current time.
     */
    public static void start(Context context, long time) {
        Intent starter = new Intent(context, EventWeightCareActivity.class);
        starter.putExtra("time", time);
        context.startActivity(starter);
    }

    public final void returnToHome() {
        Home.start(this, true);
    }

    public final void hideDeleteMenuItem() {
        Menu menu = getMenu();
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.item_delete_event);
            if (item != null) {
                item.setVisible(false);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: an empty weight turns its hint red, then
     * the weight range is checked, then the optional body-fat range; only then is the time rebuilt
     * and the record saved or returned.
     */
    public final void saveEvent() {
        String weightStr = binding.etWeight.getText().toString().trim();
        String bodyFat = binding.etBodyFat.getText().toString().trim();
        if (TextUtils.isEmpty(weightStr)) {
            showMessage(getString(R.string.event_weight_hint));
            binding.etWeight.setHintTextColor(getColor(R.color.color_F53B3B));
            return;
        }
        // The bounds are inclusive, so "20" and "300" pass while "19.9" or "300.5" show the range
        // error.
        double weightD = Double.parseDouble(weightStr);
        if (weightD < 20 || weightD > 300) {
            showMessage(getString(R.string.event_weight_range_error));
            return;
        }
        // An empty body fat skips the check entirely and is passed on as an empty string;
        // otherwise it must be in 3–70, e.g. "2.5" is rejected.
        if (!TextUtils.isEmpty(bodyFat)) {
            double a = Double.parseDouble(bodyFat);
            if (a < 3 || a > 70) {
                showMessage(getString(R.string.event_body_fat_range_error));
                return;
            }
        }

        // The text always comes from formatCustomPattern("HH:mm") or formatTime, so splitting on
        // ":" gives hour and minute, e.g. "08:05" becomes 8 and 5.
        int hour = Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString().split(":")[0]);
        int minute = Integer.parseInt(binding.tvBeginTimeHourMinute.getText().toString().split(":")[1]);


        // Starts from eventDate so its year, month, day, seconds and milliseconds are kept, and
        // only the hour and minute are replaced.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(eventDate.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        Date eventTime = calendar.getTime();
        // The AI flow saves nothing here: it builds the event with EventUtil, returns it under
        // "event" with RESULT_OK and finishes.
        if (TextUtils.equals(fromPage, "AI")) {
            Event eventTmp = EventUtil.getAiEditEvent(EventWeightCareActivity.this, event, enumEvent.WEIGHT.getEventId(), eventTime, binding.etMark.getText().toString(), "", getString(R.string.weight), bodyFat, null, "4", "", "", "", "", weightStr);
            Intent intent = new Intent();
            intent.putExtra("event", eventTmp);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        // An empty objId is passed for a new record, and the existing objId when editing.
        eventListViewModel.saveWeightEvent(event == null ? "" : event.objId, enumEvent.WEIGHT.getEventId(),
                eventTime, binding.etMark.getText().toString(),
                enumEvent.getString(EventWeightCareActivity.this, enumEvent.WEIGHT.getEventId()),
                bodyFat, "0", weightStr
        ).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(ret -> {
            if (ret.success) {
                showMessage("保存成功");
                // This is the same what=100 broadcast that a successful delete sends, so EventBus
                // subscribers can treat both alike.
                Message msg = Message.obtain();
                msg.what = 100;
                EventBus.getDefault().post(msg);
                eventListViewModel.syncUpload();
            } else {
                showMessage("保存失败");
            }
            // The screen is left whether the save succeeded or failed, through onBackPressed so
            // the widget redirect to Home also applies.
            onBackPressed();
        });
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
    public void initView() {
        super.initView();
        binding = ActivityEventWeightCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        event = (Event) getIntent().getSerializableExtra("event");
        if (event == null) {
            // 新增“体重”
            eventDate = new Date(getIntent().getLongExtra("time", System.currentTimeMillis()));
            binding.tvBeginTimeHourMinute.setText(DateUtil.formatCustomPattern("HH:mm", eventDate));

        } else {// 编辑体重事件
            // Editing: the weight is prefilled from event.weight and the body fat from
            // event.useCount, and only when they are not empty.
            eventDate = event.eventTime;
            binding.tvBeginTimeHourMinute.setText(DateUtil.formatCustomPattern("HH:mm", eventDate));
            if (!TextUtils.isEmpty(event.weight)) {
                binding.etWeight.setText(event.weight);
            }
            if (!TextUtils.isEmpty(event.useCount)) {
                binding.etBodyFat.setText(event.useCount);
            }
            // The note is prefilled from event.content, or left empty if it is null, and the
            // counter shows its length out of 50, e.g. "12/50".
            binding.etMark.setText(TextUtils.isEmpty(event!=null && event.content!=null? event.content : "") ? "" : event!=null && event.content!=null? event.content : "");
            binding.tvCount.setText(TextUtils.isEmpty(event!=null && event.content!=null? event.content : "") ? "0/50" : (event!=null && event.content!=null? event.content : "").length() + "/50");
        }

        // The date label reads "today", else a month and day without the year within the current
        // year, else the full year, month and day.
        if (DateUtil.isToday(eventDate)) {
            binding.tvBeginTimeTitle.setText(R.string.today_3);
        } else if (DateUtil.isThisYear(eventDate)) {
            binding.tvBeginTimeTitle.setText(DateUtil.formatCustomPattern("M月d日", eventDate));
        } else {
            binding.tvBeginTimeTitle.setText(DateUtil.formatCustomPattern("yyyy年M月d日", eventDate));
        }

        binding.tvBeginTimeHourMinute.setOnClickListener(v -> {
            String text = binding.tvBeginTimeHourMinute.getText().toString();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(eventDate);

            // Rebuilds a Date from eventDate's day and the currently shown HH:mm, so the picker
            // opens at the time on screen; its callback only rewrites the text.
            Date date = DateUtil.getDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), Integer.parseInt(text.split(":")[0]),
                    Integer.parseInt(text.split(":")[1]), 0, 0);

            EventTimeDialog eventTimeDialog = EventTimeDialog.show(getSupportFragmentManager(), getString(R.string.add_weight), date);
            eventTimeDialog.setCallBack((hourOfDay, minute) -> binding.tvBeginTimeHourMinute.setText(DateUtil.formatTime(hourOfDay, minute)));
        });
        // Records with source "3" lock the time, weight and body fat, while the note stays
        // editable.
        if (event != null && TextUtils.equals(event.source, "3")) {
            binding.tvBeginTimeHourMinute.setEnabled(false);
            binding.etWeight.setEnabled(false);
            binding.etBodyFat.setEnabled(false);
        }

        // The 50-character limit matches the "/50" counter, and UserActivity.EmojiInputFilter is
        // added alongside it.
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

        // These filters only restrict what can be typed; the numeric ranges are still enforced in
        // saveEvent.
        binding.etWeight.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(3, 2)));
        binding.etBodyFat.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(2, 1)));

        binding.layoutScale.setOnClickListener(v -> {
            startActivity(new Intent(EventWeightCareActivity.this, ScaleActivity.class));
        });

        binding.tvSave.setOnClickListener(v -> {
            saveEvent();
        });
    }

    /**
     * Observes the scale bind state and switches the tip text between the bound message and the
     * default tip; getIsBind asks for a fresh state, and onRestart asks again after ScaleActivity
     * returns.
     */
    public final void initViewModel() {
        eventListViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        smartDeviceViewModel = new ViewModelProvider(this).get(SmartDeviceViewModel.class);
        smartDeviceViewModel.getBindState().observe(EventWeightCareActivity.this, ret -> {
            if (ret.success) {
                binding.tvScaleTip.setText(getString(R.string.bound_format, getString(R.string.cf621ble)));
            } else {
                binding.tvScaleTip.setText(getString(R.string.scale_tip));
            }
        });
        smartDeviceViewModel.getIsBind();
    }

    @Override
    public void onBackPressed() {
        // When opened from the widget, Home is started before the normal back handling finishes
        // this screen.
        if ("widget".equals(fromPage)) {
            returnToHome();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // "from" is read and tracked before super.onCreate, so fromPage is already set during the
        // rest of creation.
        fromPage = getIntent().getStringExtra("from");
        if ("widget".equals(fromPage)) {
            TrackingUtil.onEvent(this, "小组件_记体重");
        }
        super.onCreate(savedInstanceState);
        // The view models are created after super.onCreate, and the bind-state observer writes
        // into binding.
        initViewModel();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_delete_event, menu);
        MenuItem item = menu.findItem(R.id.item_delete_event);
        // The delete title is restyled red, bold and 20dp across its whole length.
        SpannableString spannableString = new SpannableString(item.getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E91818")), 0, spannableString.length(), 0); //fore
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // size

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //fontStyle
        item.setTitle(spannableString);
        // The delete item is hidden when adding, since there is no stored record yet.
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
            // Only "confirm" acts: it deletes by event.objId, and the menu item only exists in
            // edit mode.
            CommonDialog.showDialog("", "确定删除吗", "取消", "确定", 1, new CommonDialog.OnBtnClickListener() {
                @Override
                public void doCancel() {

                }

                @Override
                public void doConfirm() {
                    eventListViewModel.delete(event.objId).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(EventWeightCareActivity.this))).subscribe(this::handleDeleteResult);
                }

                // Mirrors the save callback: it shows success or failure, sends the EventBus
                // message and syncUpload only on success, and leaves the screen either way.
                private void handleDeleteResult(Boolean success) throws Exception {
                    if (!success) {
                        showMessage("删除失败");
                    } else {
                        showMessage("删除成功");
                        Message msg = Message.obtain();
                        msg.what = 100;
                        EventBus.getDefault().post(msg);
                        eventListViewModel.syncUpload();
                    }
                    onBackPressed();
                }
            });
        }
        // Every item, including delete, still goes through the base class handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "添加体重页");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The null check covers the case where the view model has not been created.
        if (smartDeviceViewModel != null) {
            smartDeviceViewModel.getIsBind();
        }
    }

    /**
     * =========================================================================
     * aspect(AOP)
     * =========================================================================
     */

    public static JoinPoint.StaticPart onResumeJoinPoint = null;

    /**
     * super.onResume is not called here directly. The call runs SystemClickAspect, which can
     * proceed into SingleClickResumeClosure, then singleClickResume and SingleClickAspect, then
     * PageBeginClosure and finally trackPageBegin, so the real resume and page tracking run only
     * if both advices proceed.
     */
    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            aspect.aroundSystemClick((new EventWeightCareActivity$SingleClickResumeClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown along the advice chain, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Body of {@link #onResume()}, run at the end of the aspect chain.
     */
    public static final void trackPageBegin(EventWeightCareActivity activity, JoinPoint joinPoint) {
        // A static method cannot use super, so this private helper reaches
        // ToolbarActivity.onResume; page tracking starts only after it returns.
        activity.callSuperOnResume();
        TrackingUtil.onPageBegin(activity, "添加体重页");
    }

    /**
     * Passes the page-begin body through the single-click advice.
     */
    public static final void singleClickResume(EventWeightCareActivity activity, JoinPoint joinPoint) {
        try {
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = new Object[]{activity, joinPoint};
            // Same flag value as the outer closure in onResume.
            aspect.aroundSingleClick((new EventWeightCareActivity$PageBeginClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds the static join-point part for onResume; the static initializer runs it once, so it
     * is set before any onResume call.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("EventWeightCareActivity.java", EventWeightCareActivity.class);
        onResumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.event.EventWeightCareActivity", "", "", "", "void"), 87);
    }

    static {
        initJoinPoints();
    }

    // Rethrows any throwable unchanged, without wrapping checked ones
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable leaves unwrapped; the RuntimeException
        // return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

    private void callSuperOnResume() {
        super.onResume();
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // The toolbar takes window_background, the same color onCreate gives the status bar.
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }
}
