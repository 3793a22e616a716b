/*
 * Shows one day's care-mode event records under a month calendar, with a device-measurement card
 * above them, and lets the user open, delete or add records. Picking a day calls fetchList, which
 * asks GluUaViewModel for the card and EventListViewModel for that day's events. When
 * PreferenceSource.getNeedShowBC() is false, fetchBgList adds blood-glucose readings as events
 * with eventId -1 before the adapter gets the list. fetchMonthScheme marks the days that have
 * data, and saves, EventBus message 100, push SHARE_EVENT, month changes and deletions rerun one
 * or both loads. Whether the empty label shows depends on both the list and cardData, which the
 * card observer sets. onResume passes through two aspect closures before it reaches superOnResume
 * and page tracking.
 */
package com.norvefen.cgm.view.care.event;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.GluBgCardData;
import com.norvefen.cgm.data.model.local.PushEventState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityCalibrationListCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.adapter.event.EventListCareAdapter;
import com.norvefen.cgm.view.care.dialog.event.EventCT3ChooseCareDialog;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.smartdevice.GluRecordActivity;
import com.norvefen.cgm.view.widget.SharePopupWindow;
import com.norvefen.cgm.view.widget.picture.PictureViewer;
import com.norvefen.cgm.vm.BgGlucoseViewModel;
import com.norvefen.cgm.vm.EventListViewModel;
import com.norvefen.cgm.vm.GluUaViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventListCareActivity extends ToolbarActivity {
    private static final String TAG = "EventListActivity";
    /**
     * Static join point for onResume, built once by initStaticJoinPoints; onResume turns it into a
     * fresh JoinPoint on every call.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;
    /**
     * Supplies the device card data and starts and stops the background service.
     */
    private GluUaViewModel uaViewModel;
    /**
     * Latest card from the card observer, null until the first emission. Every empty-label
     * decision reads it, so the label stays hidden while a card is shown.
     */
    private GluBgCardData cardData;

    static {
        // Has to run before any onResume, because onResume passes onResumeStaticPart to
        // Factory.makeJP.
        initStaticJoinPoints();
    }

    /**
     * Puts no "from" or "tag" extra, so fromSource stays null and onDestroy stops the service.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EventListCareActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.event_record;
    }

    private ActivityCalibrationListCareBinding binding;
    private EventListCareAdapter adapter;
    private EventListViewModel eventViewModel;

    private BgGlucoseViewModel bgGlucoseViewModel;
    private CalendarLayout calendarLayout;
    private CalendarView calendarView;
    private ImageButton collapseButton;
    private TextView dateText;
    private RecyclerView recyclerView;
    private TextView emptyLabel;
    private View anchorView;
    /**
     * Adapter position of the last family-input tap. It is kept together with anchorView until the
     * family info arrives and showSharePopup reads them.
     */
    private int selectedPosition;
    private LinearLayoutManager layoutManager;
    /**
     * The "from" extra. Only the value "SmartDevice" keeps the service running after onDestroy.
     */
    private String fromSource;

    /**
     * Builds the method-execution static part for onResume with AspectJ's Factory, using its
     * arguments as they stand.
     */
    public static void initStaticJoinPoints() {
        Factory factory = new Factory("EventListCareActivity.java", EventListCareActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.event.EventListCareActivity", "", "",
                        "", "void"), 109);
    }

    /**
     * Innermost step of the resume chain. It runs Activity.onResume through superOnResume and then
     * starts page tracking, which onPause ends with onPageEnd.
     */
    public static final void trackPageResume(EventListCareActivity activity, JoinPoint joinPoint) {
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity, "关怀模式_事件记录页");
    }

    /**
     * Middle step, called from GuardSystemClickClosure. It hands a TrackPageResumeClosure to
     * SingleClickAspect's around advice, and trackPageResume runs only if that advice proceeds;
     * any Throwable is rethrown unchecked.
     */
    public static final void guardSystemClick(EventListCareActivity activity, JoinPoint joinPoint) {
        try {
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {activity, joinPoint};
            aspect.aroundSingleClick(new TrackPageResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onBgGlucoseStateReceived(BgGlucoseState newState) {
        super.onBgGlucoseStateReceived(newState);
        if (newState.isStateOf(BgGlucoseState.NEW_DATA)
            || newState.isStateOf(BgGlucoseState.NEW_DATA_UA)
            || newState.isStateOf(BgGlucoseState.GET_HISTORY_DATA_OVER)) {
            uaViewModel.queryGluBgCardData(DateUtil.getDate(calendarView.getSelectedCalendar()));
        }
    }

    public static void start(Context context, boolean calibrationDataChanged) {
        start(context, calibrationDataChanged, null);
    }

    public static void start(Context context, boolean calibrationDataChanged, String fromSource) {
        Intent intent = new Intent(context, EventListCareActivity.class);
        // With CLEAR_TOP, an instance already in the task is reused and the activities above it
        // are closed.
        if (calibrationDataChanged) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // The extra is put only when it is non-empty, so getStringExtra("from") returns null
        // otherwise.
        if (!TextUtils.isEmpty(fromSource)) {
            intent.putExtra("from", fromSource);
        }
        context.startActivity(intent);
    }

    /**
     * The add button reads this tag to prefix its tracking event and passes it on to the choose
     * dialog.
     */
    public static void start(Context context, String tag) {
        Intent intent = new Intent(context, EventListCareActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    /**
     * Loads the readings for the date and turns each one into an Event that is appended to list,
     * so the caller's list is changed in place. The merged list is then sorted and handed to the
     * adapter. The subscription is disposed with the activity's lifecycle.
     */
    public final void fetchBgList(Date date, List<Event> list) {
        bgGlucoseViewModel.getBgGlucoseList(PreferenceSource.getLoginId(), date)
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(list2 -> {
            for (int i = 0; i < list2.size(); i++) {
                BgGlucose bgGlucose = list2.get(i);
                Event event = new Event();
                event.eventTime = bgGlucose.measure_time;
                // The delete listener checks for -1 to send the deletion to bgGlucoseViewModel
                // instead of eventViewModel.
                event.eventId = -1;
                event.objId = bgGlucose.objId;
                event.resulGlu = bgGlucose.blood_glucose_level;
                // dataSource is stored as text. onItemClick returns early when it is empty or "1",
                // and opens reading details only when it is "0".
                event.source = String.valueOf(bgGlucose.dataSource);
                event.eatTime = String.valueOf(bgGlucose.measuring_point_id);
                // A reference reading becomes "1", and onItemClick does not open details for such
                // rows.
                event.eatFlag = bgGlucose.is_reference ? "1" : "0";
                event.content = bgGlucose.effect;
                event.typeName = bgGlucose.EmitterSN;
                event.name = enumEvent.getString(getApplication(), event.eventId);
                event.useCount = bgGlucose.Remarks;
                list.add(event);
            }
            // Sorts in descending eventTime.compareTo order: o2 is compared to o1, so if B
            // compares greater than A, B comes first.
            list.sort((o1, o2) -> o2.eventTime.compareTo(o1.eventTime));
            adapter.setData(list);
            // With no rows, the selected day's mark is removed from the calendar, and the empty
            // label shows only if no card is being shown. The card observer hides the label again
            // if a card arrives later.
            if (list.isEmpty()) {
                calendarView.removeSchemeDate(calendarView.getSelectedCalendar());
                if (cardData != null && cardData.isShowCard) {
                    emptyLabel.setVisibility(View.GONE);
                } else {
                    emptyLabel.setVisibility(View.VISIBLE);
                }
            } else {
                emptyLabel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds the reading-day marks for the month. fetchMonthScheme calls it only when readings are
     * merged into the list.
     */
    public final void fetchBgMonthScheme(int year, int month) {
        bgGlucoseViewModel.getBgSchemeMap(year, month)
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe((schemeMap) -> {
            calendarView.addSchemeDate(schemeMap);
        });
    }

    /**
     * Starts the card query and the event query at the same time with no order between them, so
     * the empty-label check uses whatever cardData holds when the events arrive. When
     * getNeedShowBC() is true, only events are shown; otherwise the events are passed to
     * fetchBgList and appear only after the readings load. Errors are swallowed, leaving the list
     * unchanged.
     */
    public final void fetchList(Date date) {
        uaViewModel.queryGluBgCardData(date);
        eventViewModel.getNormalEventsList(date)
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(events -> {
            if (PreferenceSource.getNeedShowBC()) {
                adapter.setData(events);
                if (events.isEmpty()) {
                    calendarView.removeSchemeDate(calendarView.getSelectedCalendar());
                    if (cardData != null && cardData.isShowCard) {
                        emptyLabel.setVisibility(View.GONE);
                    } else {
                        emptyLabel.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyLabel.setVisibility(View.GONE);
                }
            } else {
                fetchBgList(date, events);
            }
        }, throwable -> {
        });
    }

    /**
     * Adds the event marks for the month, plus the reading marks when readings are merged into the
     * list. These are two separate asynchronous loads.
     */
    public final void fetchMonthScheme(int year, int month) {
        eventViewModel.getNormalEventsSchemeMap(year, month)
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe((map) -> {
            calendarView.addSchemeDate(map);
        });
        if (!PreferenceSource.getNeedShowBC()) {
            fetchBgMonthScheme(year, month);
        }
    }

    /**
     * Unlike dealNotify, it takes the month from getCurYear/getCurMonth rather than from the
     * selected day.
     */
    public final void refreshEvents() {
        fetchList(DateUtil.getDate(calendarView.getSelectedCalendar()));
        fetchMonthScheme(calendarView.getCurYear(), calendarView.getCurMonth());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull Message message) {
        if (100 == message.what) {
            fetchList(DateUtil.getDate(calendarView.getSelectedCalendar()));
            fetchMonthScheme(calendarView.getSelectedCalendar().getYear(), calendarView.getSelectedCalendar().getMonth());
        }
    }

    /**
     * Rotates the button from the first value to the last over 240 ms. Collapsing passes 180→0 and
     * expanding passes 0→180, so the arrow follows the layout's state.
     */
    public final void animateCollapseButton(float... value) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(collapseButton, "rotation", value);
        objectAnimator.setDuration(240);
        objectAnimator.start();
    }

    /**
     * Shows the bubble only when the text is non-empty, the stored row is still between the first
     * and last visible positions, and the anchor's screen rect lies fully inside the list's,
     * because the list may have scrolled since the tap. The x offset centres the popup: a 40 px
     * anchor and a 120 px popup give (40-120)/2 = -40. The y offset puts the popup above the
     * anchor: height 40, popup 60 and 4 dp at density 2 give -40-60-8 = -108.
     */
    public final void showSharePopup(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (!(selectedPosition >= layoutManager.findFirstVisibleItemPosition() && selectedPosition <= layoutManager.findLastVisibleItemPosition())) {
                return;
            }
            if (anchorView == null) {
                return;
            }
            // RecyclerView 可见，然后显示气泡
            int[] intPosition = new int[2];
            int[] anchorPos = new int[2];
            binding.recyclerview.getLocationOnScreen(intPosition);
            anchorView.getLocationOnScreen(anchorPos);

            // Both rects use screen coordinates from getLocationOnScreen, so the containment test
            // compares like with like.
            Rect recyclerBounds = new Rect(intPosition[0], intPosition[1], intPosition[0] + binding.recyclerview.getWidth(), intPosition[1] + binding.recyclerview.getHeight());
            Rect iconBounds = new Rect(anchorPos[0], anchorPos[1], anchorPos[0] + anchorView.getWidth(), anchorPos[1] + anchorView.getHeight());
            if (recyclerBounds.contains(iconBounds)) {
                SharePopupWindow window = new SharePopupWindow(this);
                window.setText(text);
                window.setFocusable(false);
                window.showAsDropDown(anchorView, (anchorView.getWidth() - window.getMeasuredWith()) / 2, -anchorView.getHeight() - window.getMeasuredHeight() - DensityUtil.dip2px(this, 4));
            }
        }
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        binding = ActivityCalibrationListCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fromSource = getIntent().getStringExtra("from");
        calendarLayout = binding.calendarLayout;
        calendarView = binding.calendarView;
        Calendar calendar = Calendar.getInstance();
        // The +1 converts java.util.Calendar's zero-based month to the one-based month the range
        // uses: MONTH 2 (March) becomes 3.
        calendarView.setRange(2021, 1, 1, calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        calendarView.setSelectedColor(Color.parseColor("#7BCB0C"), Color.parseColor("#ffffff"), 0);
        calendarView.setWeeColor(0, Color.parseColor("#000000"));

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Sets the header from the selected day's year and month, then loads that day's
                // list.
                dateText.setText(String.valueOf(calendar.getYear()) + "年" + String.valueOf(calendar.getMonth()) + "月");
                fetchList(DateUtil.getDate(calendar));
            }
        });

        // A month change refreshes only the calendar marks, not the list.
        calendarView.setOnMonthChangeListener((year, month) -> {
            fetchMonthScheme(year, month);
        });

        collapseButton = binding.buttonCollapse;
        collapseButton.setOnClickListener(v -> {
            if (calendarLayout.isExpand()) {
                calendarLayout.shrink();
                animateCollapseButton(180, 0);
            } else {
                calendarLayout.expand();
                animateCollapseButton(0, 180);
            }
        });
        dateText = binding.textDate;
        dateText.setText(String.valueOf(calendarView.getCurYear()) + "年" + String.valueOf(calendarView.getCurMonth()) + "月");
        layoutManager = new LinearLayoutManager(this);
        recyclerView = binding.recyclerview;
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EventListCareAdapter(this);
        recyclerView.setAdapter(adapter);
        // pos is the event's index in the list at swipe time. eventType -1 marks a reading built in
        // fetchBgList, and readings live in a different store from events.
        adapter.setOnDeleteClickListener((pos, id, eventType) -> {
            Logger.i(TAG, "onDeleteClick: " + id);
            TrackingUtil.onEvent(this, "关怀模式事件列表左滑删除");
            // Nothing is deleted unless the user confirms; cancel does nothing.
            CommonDialog.showDialog("", "确定删除吗", getString(R.string.cancel), getString(R.string.confirm), 1, new CommonDialog.OnBtnClickListener() {
                @Override
                public void doConfirm() {
                    Logger.i(TAG, "onDeleteClick: id = " + id + "  eventType = " + eventType);
                    // Readings go to bgGlucoseViewModel and events to eventViewModel. After a
                    // successful delete, both branches remove row pos, update the calendar and
                    // empty label, then call syncUpload; a false result changes nothing.
                    if (eventType == -1) {
                        bgGlucoseViewModel.deleteBgGlucose(id)
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(EventListCareActivity.this))).subscribe(ret -> {
                            if (ret) {
                                adapter.removeEvent(pos);
                                if (adapter.getItemCount() == 0) {
                                    // clearSchemeDate removes the marks of every day, so the
                                    // month's marks are reloaded right after to restore the days
                                    // that still have data.
                                    calendarView.clearSchemeDate();
                                    fetchMonthScheme(calendarView.getSelectedCalendar().getYear(), calendarView.getSelectedCalendar().getMonth());
                                    if (cardData != null && cardData.isShowCard) {
                                        emptyLabel.setVisibility(View.GONE);
                                    } else {
                                        emptyLabel.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    emptyLabel.setVisibility(View.GONE);
                                }
                                // Runs only after the local delete succeeded.
                                eventViewModel.syncUpload();
                            }
                        });
                    } else {
                        eventViewModel.delete(id)
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(EventListCareActivity.this))).subscribe(ret -> {
                            if (ret) {
                                adapter.removeEvent(pos);
                                if (adapter.getItemCount() == 0) {
                                    calendarView.clearSchemeDate();
                                    // Same reason as in the reading branch: the month's marks are
                                    // reloaded because all of them were just cleared.
                                    fetchMonthScheme(calendarView.getSelectedCalendar().getYear(), calendarView.getSelectedCalendar().getMonth());
                                    if (cardData != null && cardData.isShowCard) {
                                        emptyLabel.setVisibility(View.GONE);
                                    } else {
                                        emptyLabel.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    emptyLabel.setVisibility(View.GONE);
                                }
                                eventViewModel.syncUpload();
                            }
                        });
                    }
                }

                @Override
                public void doCancel() {

                }

            });
        });

        adapter.setOnClickListener(new EventListCareAdapter.OnClickListener() {

            @Override
            public void onItemClick(Event event, boolean onEventListCare) {
                if (TextUtils.isEmpty(event.source) || event.source.equals("1")) {
                    return;
                }
                if (event.eventId == enumEvent.DIET.getEventId()) {
                    EventFoodCareActivity.start(EventListCareActivity.this, event);
                } else if (event.eventId == enumEvent.SPORT.getEventId()) {
                    EventSportCareActivity.start(EventListCareActivity.this, event);
                } else if (event.eventId == enumEvent.MEDICINE.getEventId()) {
                    EventMedicineCareActivity.start(EventListCareActivity.this, event);
                } else if (event.eventId == enumEvent.BASE_INSULIN.getEventId()) {
                    EventJcydsCareActivity.start(EventListCareActivity.this, event);
                } else if (event.eventId == enumEvent.INSULIN.getEventId()) {
                    EventCsydsCareActivity.start(EventListCareActivity.this, event);
                } else if (event.eventId == enumEvent.GLP.getEventId()) {
                    EventGlpCareActivity.start(EventListCareActivity.this, event);
                } else if (event.eventId == enumEvent.OTHER.getEventId()) {
                    EventOtherCareActivity.start(EventListCareActivity.this, event);
                } else if (event.eventId == enumEvent.WEIGHT.getEventId()) {
                    EventWeightCareActivity.start(EventListCareActivity.this, event);
                } else if (onEventListCare && TextUtils.equals(event.source, "0") && !TextUtils.equals(event.eatFlag, "1")) {
                    // No screen opens here. The result comes back through the getBgGlucose
                    // observer in initViewModel, which starts BgGlucoseCareActivity.
                    bgGlucoseViewModel.getBgGlucoseById(event.objId);
                }
            }

            @Override
            public void onPictureClick(ImageView view, List<String> pictures, int pos) {
                // Opens the viewer at page pos, from the tapped image, inside the recycler. Glide
                // loads each url with a placeholder.
                PictureViewer.Companion.getInstance()
                    .setClickImg(view)
                    .setData((ArrayList<String>) pictures)//图片数据
                    .setCurrentPage(pos)//起始页位置
                    .setImgContainer(recyclerView)
                    .setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {

                        @Override
                        public void show(@NonNull ImageView imageView, @NonNull String url) {
                            Glide.with(EventListCareActivity.this)
                                .load(url)
                                .placeholder(R.drawable.ic_place_holder)
                                .into(imageView);
                        }
                    })
                    .start(EventListCareActivity.this);
            }

            @Override
            public void onFamilyInputClick(int pos, Event event, View anchorView) {
                if (TextUtils.isEmpty(event.wxUserid)) {
                    return;
                }
                selectedPosition = pos;
                EventListCareActivity.this.anchorView = anchorView;
                eventViewModel.getFamilyInfo(event.wxUserid);
            }
        });

        emptyLabel = binding.labelEmpty;
        binding.buttonAdd.setOnClickListener(view -> {
            String tag = getIntent().getStringExtra("tag");
            if (!TextUtils.isEmpty(tag)) {
                TrackingUtil.onEvent(this, tag + "_添加事件");
            }

            // Passes the selected day as milliseconds from Date.getTime(), along with the tag,
            // which may be null.
            EventCT3ChooseCareDialog.show(getSupportFragmentManager(), DateUtil.getDate(calendarView.getSelectedCalendar()).getTime(), tag);
        });

        binding.llDeviceMeasure.tvLookAll.setOnClickListener(view -> GluRecordActivity.start(this, "", ""));
    }

    /**
     * Creates the activity-scoped view models and their observers. It must run before any fetch,
     * since fetchList uses uaViewModel and eventViewModel.
     */
    public final void initViewModel() {
        eventViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        // A successful save reloads both the selected day and its month's marks; a null or failed
        // result is ignored.
        eventViewModel.getEventSaveResult().observe(this, ret -> {
            if (ret != null && ret.success) {
                fetchList(DateUtil.getDate(calendarView.getSelectedCalendar()));
                fetchMonthScheme(calendarView.getSelectedCalendar().getYear(), calendarView.getSelectedCalendar().getMonth());
            }
        });

        eventViewModel.getFamilyInfo().observe(this, ret -> {
            // On success, ret.data is formatted into the bubble text and shown over the row stored
            // by onFamilyInputClick.
            if (ret.success) {
                showSharePopup(getString(R.string.family_input_format, ret.data));
            }
        });

        bgGlucoseViewModel = new ViewModelProvider(this).get(BgGlucoseViewModel.class);
        uaViewModel = new ViewModelProvider(this).get(GluUaViewModel.class);
        bgGlucoseViewModel.getBgGlucose().observe(this, bgGlucose -> {
            BgGlucoseCareActivity.start(EventListCareActivity.this, bgGlucose);
        });

        // Stores the card in cardData. When the card is shown, this hides the empty label and
        // fills the card; otherwise it hides only the card and leaves the empty label as it was.
        uaViewModel.getGluBgCardData().observe(this, gluBgCardData -> {
            cardData = gluBgCardData;
            if (cardData != null && cardData.isShowCard) {
                emptyLabel.setVisibility(View.GONE);
                binding.llDeviceMeasure.getRoot().setVisibility(View.VISIBLE);
                if (cardData.bgDto != null) {
                    // With Unit "1", the value is formatted and the mmol unit shows only when
                    // shouldShowGlucoseUnit allows it. With Unit "0", the raw value shows with
                    // mg/dL. Any other unit leaves both views as they were.
                    if (TextUtils.equals(cardData.bgDto.Unit, "1")) {
                        binding.llDeviceMeasure.tvMeasureBloodValue.setText(FormatUtil.formatBgGlucose(this, cardData.bgDto.Value));
                        binding.llDeviceMeasure.tvMeasureBloodUnit.setText(FormatUtil.shouldShowGlucoseUnit(cardData.bgDto.Value) ? getString(R.string.mmol) : "");
                    } else if (TextUtils.equals(cardData.bgDto.Unit, "0")) {
                        binding.llDeviceMeasure.tvMeasureBloodValue.setText(cardData.bgDto.Value);
                        binding.llDeviceMeasure.tvMeasureBloodUnit.setText("mg/dL");
                    }

                    binding.llDeviceMeasure.tvMeasureBloodTime.setText(DateUtil.formatLongToString(cardData.bgDto.MeasureTime, "HH:mm"));
                } else {
                    binding.llDeviceMeasure.tvMeasureBloodValue.setText(getString(R.string.empty_value1));
                    binding.llDeviceMeasure.tvMeasureBloodUnit.setText("");
                    binding.llDeviceMeasure.tvMeasureBloodTime.setText("");
                }

                // The uric-acid row shows when uaDto exists. Without it, the row shows with a
                // placeholder when deviceName contains GU300 or GU100, and is hidden otherwise.
                if (cardData.uaDto != null) {
                    binding.llDeviceMeasure.llMeasureGlu.setVisibility(View.VISIBLE);
                    binding.llDeviceMeasure.tvMeasureGluTime.setText(DateUtil.formatLongToString(cardData.uaDto.MeasureTime, "HH:mm"));
                    binding.llDeviceMeasure.tvMeasureGluValue.setText(FormatUtil.formatUaData(this, cardData.uaDto.Value, cardData.uaDto.ModelName));
                    binding.llDeviceMeasure.tvMeasureGluUnit.setText(FormatUtil.shouldShowUaUnit(cardData.uaDto.Value, cardData.uaDto.ModelName) ? getString(R.string.uric_acid_unit) : "");
                } else {
                    if (!TextUtils.isEmpty(cardData.deviceName) && (cardData.deviceName.contains("GU300") || cardData.deviceName.contains("GU100"))) {
                        binding.llDeviceMeasure.llMeasureGlu.setVisibility(View.VISIBLE);
                        binding.llDeviceMeasure.tvMeasureGluValue.setText(getString(R.string.empty_value1));
                        binding.llDeviceMeasure.tvMeasureGluTime.setText("");
                        binding.llDeviceMeasure.tvMeasureGluUnit.setText("");
                    } else {
                        binding.llDeviceMeasure.llMeasureGlu.setVisibility(View.GONE);
                    }
                }

                //设置设备的名称
                String sourceName;
                // Takes the trimmed text after the first hyphen. "GU300-Meter" gives "Meter" and
                // "A-B-C" gives "B"; with limit -1, "ABC-" gives an empty name. With no hyphen, a
                // fixed default name is used.
                if (!TextUtils.isEmpty(cardData.deviceName) && cardData.deviceName.contains("-")) {
                    sourceName = cardData.deviceName.split("-", -1)[1].trim();
                } else {
                    sourceName = "血糖仪";
                }
                binding.llDeviceMeasure.tvMeasureSource.setText(String.format(getString(R.string.event_device_measure_source), sourceName));
            } else {
                binding.llDeviceMeasure.getRoot().setVisibility(View.GONE);
            }
        });

        // onDestroy stops this service again unless fromSource is "SmartDevice".
        if (!PreferenceSource.getIsShowBC()) {
            uaViewModel.startService(this, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventReceiver();
        initViewModel();
        fetchList(new Date());
        fetchMonthScheme(calendarView.getCurYear(), calendarView.getCurMonth());
        registerEventReceiver();
        // Lets dealNotify receive messages; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (!TextUtils.equals(fromSource, "SmartDevice")) {
            uaViewModel.stopService(this);
        }
    }

    @Override
    public void onPushEventStateReceived(PushEventState newState) {
        super.onPushEventStateReceived(newState);
        Logger.i(TAG, "onPushEventStateReceived: " + newState);
        // Only SHARE_EVENT reloads the list and the displayed month.
        if (newState.newState == PushEventState.SHARE_EVENT) {
            refreshEvents();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(EventListCareActivity.this, "关怀模式_事件记录页");
    }

    @Override
    public void onResume() {
        // The resume body runs inside the system-click aspect, which wraps the single-click aspect
        try {
            // Each call makes a new JoinPoint with this as both this and target. Super.onResume
            // and tracking run only if both around advices proceed.
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundSystemClick(new GuardSystemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws
     * clause. The RuntimeException return type lets callers write throw sneakyThrow(...) so their
     * catch block ends in a throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static trackPageResume reach Activity.onResume, because a super call can only be
     * made from an instance method of this class.
     */
    private void superOnResume() {
        super.onResume();
    }
}
