/*
 * Shows one day of glucose data and lets the user browse, open, add and delete that day's records.
 * Picking a day goes through selectDate, which loads the list and the meter card; once the user
 * setting has arrived, it also loads the daily data that updateChartData turns into the curve,
 * axis limits and markers. Month changes fetch the dots for days with records. Saves, bus
 * messages, share pushes and resumes call refreshEvents, while deletes update the list in place.
 * Chart gestures switch the markers and the text panel under the chart on and off.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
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
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.PushEventState;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.chart.CgmCompareChartData;
import com.norvefen.cgm.data.model.local.daily.DailyOverData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityEventListBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.adapter.event.EventListAdapter;
import com.norvefen.cgm.view.normal.dialog.event.AddEventDialog;
import com.norvefen.cgm.view.normal.event.food.EventFoodActivity;
import com.norvefen.cgm.view.normal.home.analysis.DailyGlucoseLandscapeChart;
import com.norvefen.cgm.view.normal.smartdevice.GluRecordActivity;
import com.norvefen.cgm.view.widget.SharePopupWindow;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT3Compare;
import com.norvefen.cgm.view.widget.chart.CalibrationMarkerView;
import com.norvefen.cgm.view.widget.chart.EventMarkerViewCT3;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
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
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Event record of one day: the day's glucose curve with its events and calibrations, a calendar
 * with dots on days that have records, the day's events (and, when getNeedShowBC() is false, the
 * blood glucose readings) and the latest glucose meter readings. The floating button adds an
 * event for the selected day. The care-mode twin is EventListCareActivity.
 */
public class EventList extends ToolbarActivity implements OnChartGestureListener {
    private static final String TAG = "EventList";

    /**
     * Built once in the static block. onResume reads it to create the join point for every resume.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;

    static {
        // Runs when the class loads, so onResumeStaticPart is set before any instance reaches
        // onResume.
        initStaticJoinPoints();
    }

    public ActivityEventListBinding binding;
    public EventListAdapter adapter;
    public EventListViewModel eventViewModel;
    public BgGlucoseViewModel bgGlucoseViewModel;
    public GluUaViewModel uaViewModel;
    /**
     * Last card data from uaViewModel, null until the first answer; updateEmptyLabel reads it to
     * decide whether the no-data label shows.
     */
    public GluBgCardData cardData;
    public LinearLayoutManager layoutManager;
    public CalendarView calendarView;

    /**
     * Created in initChart and replaced by each updateChartData; the gesture callbacks reach its
     * data sets through setMarkersEnabled, so it must be set before the chart can be touched.
     */
    public CgmCompareChartData chartData;
    public CGMLineChartRenderCare lineRenderer;
    /**
     * Null until getSetting() first emits; while null, selectDate skips loading the curve and
     * updateAxisLimits does nothing.
     */
    public Setting setting;
    /** Day shown by the list and the curve */
    public Date selectedDate;
    /** X values of the curve are minutes after this */
    public Date dayStartDate;
    /**
     * Written only by setMarkersEnabled; showMarkerText shows the panel only while it is true.
     */
    public boolean markersVisible;

    /** "SmartDevice" keeps the meter service running when the page closes */
    public String fromSource;
    /** objId of the event to scroll to once the list has loaded */
    public String focusEventId;
    /**
     * selectedPosition and anchorView are set by a family-input tap and read later by
     * showSharePopup, when the family info arrives.
     */
    public int selectedPosition;
    public View anchorView;

    /**
     * Today, no add dialog, no clear-top, no source and no event to focus.
     */
    public static void start(Context context) {
        start(context, false, null, false, "", null);
    }

    public static void start(Context context, boolean showAddEvent, Date date, boolean clearTop) {
        start(context, showAddEvent, date, clearTop, "", null);
    }

    public static void start(Context context, boolean showAddEvent, Date date, boolean clearTop, String fromSource) {
        start(context, showAddEvent, date, clearTop, fromSource, null);
    }

    /**
     * @param showAddEvent opens the add-event dialog at once
     * @param date         the day to show; null is today
     * @param clearTop     returns to an event list already in the task instead of stacking one
     * @param fromSource   where the page was opened from, e.g. "SmartDevice"
     * @param eventObjId   an event of that day to scroll to
     */
    public static void start(Context context, boolean showAddEvent, Date date, boolean clearTop, String fromSource, String eventObjId) {
        Intent intent = new Intent(context, EventList.class);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("add", showAddEvent);
        if (date != null) {
            // The day travels as epoch milliseconds; initView turns it back into a Date and falls
            // back to now when the extra is absent.
            intent.putExtra("date", date.getTime());
        }
        // An empty source or event id is left out, so the page reads it as null.
        if (!TextUtils.isEmpty(fromSource)) {
            intent.putExtra("from", fromSource);
        }
        if (!TextUtils.isEmpty(eventObjId)) {
            intent.putExtra("eventObjId", eventObjId);
        }
        context.startActivity(intent);
    }

    public static void initStaticJoinPoints() {
        // The static part describes the execution of onResume and is made once; each resume only
        // builds a new join point from it.
        Factory factory = new Factory("EventList.java", EventList.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.event.EventList", "", "",
                        "", "void"), 160);
    }

    @Override
    public int getTitleId() {
        return R.string.event_record;
    }

    // X轴: minutes of the day as HH:mm, the end of the day as 24:00
    public IAxisValueFormatter timeAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Before the first updateChartData no day start is known, so the labels stay blank.
            if (dayStartDate == null) {
                return "";
            }
            Date date = DateUtil.getDateDelayMinute(dayStartDate, (int) value);
            String text = DateUtil.formatCustomPattern("HH:mm", date);
            // Example: value 90 gives 01:30 on the same day. Value 1440 lands on the next day's
            // midnight, which is not the same day and reads 00:00, so it shows as 24:00 and the
            // last label does not repeat the first.
            return DateUtil.isSameDay(date, dayStartDate) || !text.equals("00:00") ? text : "24:00";
        }
    };

    /**
     * Labels below zero are blank; the others are cut to whole numbers, so 4.5 shows as 4.
     */
    public IAxisValueFormatter valueAxisFormatter = (value, axis) -> value < 0 ? "" : String.valueOf((int) value);

    @Override
    public void initView() {
        // Every later step reads views through binding, so it is inflated and set first.
        binding = ActivityEventListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        fromSource = intent.getStringExtra("from");
        focusEventId = intent.getStringExtra("eventObjId");
        // The fallback in getLongExtra is never reached because the extra is checked first; with
        // no extra the page opens on now.
        selectedDate = intent.hasExtra("date") ? new Date(intent.getLongExtra("date", System.currentTimeMillis())) : new Date();

        calendarView = binding.calendarView;
        Calendar calendar = Calendar.getInstance();
        // Days from the first of 2021 through today can be picked; Calendar.MONTH counts from 0,
        // hence the +1.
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
                // isClick is not checked, so selections from a tap and from scrollToCalendar or
                // scrollToCurrent all reload the day here.
                selectDate(DateUtil.getDate(calendar));
            }
        });
        // Only the dots of the newly shown month are fetched; dots already added for other months
        // stay.
        calendarView.setOnMonthChangeListener((year, month) -> fetchMonthScheme(year, month));

        // The button is hidden while today is shown (see selectDate).
        binding.constraintlayoutDate.textviewBackToday.setOnClickListener(v -> calendarView.scrollToCurrent());
        // Opens the landscape chart for the day shown.
        binding.constraintlayoutDate.imageviewResize.setOnClickListener(v -> DailyGlucoseLandscapeChart.start(this, selectedDate));

        layoutManager = new LinearLayoutManager(this);
        binding.recyclerview.setLayoutManager(layoutManager);
        adapter = new EventListAdapter(this);
        binding.recyclerview.setAdapter(adapter);
        // Deletes first go through a confirmation dialog.
        adapter.setOnDeleteClickListener(this::confirmDelete);
        adapter.setOnClickListener(new EventListAdapter.OnClickListener() {
            @Override
            public void onItemClick(Event event, boolean scan) {
                openEvent(event, scan);
            }

            @Override
            public void onFamilyInputClick(int position, Event event, View v) {
                // The popup shows when getFamilyInfo answers, if the row is still in view.
                if (TextUtils.isEmpty(event.wxUserid)) {
                    return;
                }
                selectedPosition = position;
                anchorView = v;
                eventViewModel.getFamilyInfo(event.wxUserid);
            }

            @Override
            public void onSportAnalysisClick(Event event) {
                SportAnalysis.start(EventList.this, event);
            }

            @Override
            public void onPictureClick(ImageView view, List<String> urls, int position) {
                // The viewer gets a copy of the URL list and loads each page with Glide into the
                // shown ImageView, showing a placeholder until the image arrives.
                PictureViewer.Companion.getInstance()
                        .setClickImg(view)
                        .setData(new ArrayList<>(urls))
                        .setCurrentPage(position)
                        .setImgContainer(binding.recyclerview)
                        .setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
                            @Override
                            public void show(@NonNull ImageView imageView, @NonNull String url) {
                                Glide.with(EventList.this).load(url).placeholder(R.drawable.ic_place_holder).into(imageView);
                            }
                        })
                        .start(EventList.this);
            }

            @Override
            public void onDietAnalysisClick(Event event) {
                DietAnalysis.start(EventList.this, event);
            }
        });

        binding.dragtextviewEventRecord.setBadge(R.drawable.ic_event_add_voice, 28, 22, -14, -8);
        // The floating button records a tracking event, then asks for the event type.
        binding.dragtextviewEventRecord.setOnClickListener(v -> {
            TrackingUtil.onEvent(this, "事件记录_添加事件");
            showAddEventDialog();
        });
        binding.llDeviceMeasure.tvLookAll.setOnClickListener(v -> GluRecordActivity.start(this, "", ""));
        // Runs after selectedDate is set above, since the first chart data is built from that
        // day's start.
        initChart();
    }

    public final void initChart() {
        chartData = new CgmCompareChartData(DateUtil.currentDateStart(selectedDate));
        lineRenderer = new CGMLineChartRenderCare(binding.linechart, binding.linechart.getAnimator(), binding.linechart.getViewPortHandler());
        // Slot 0 of the renderer draws calibration points with the calibration icon;
        // updateChartData fills slot 3 with event icons.
        lineRenderer.setShapeRender(0, new BgInputShapeRender(this, R.drawable.ic_select_point_calibration));
        lineRenderer.drawFullHighLight(true);
        binding.linechart.getDescription().setEnabled(false);
        binding.linechart.getLegend().setEnabled(false);
        binding.linechart.getAxisRight().setEnabled(false);
        // The chart can be dragged but never zoomed: scaling and double-tap zoom are off.
        binding.linechart.enableScroll();
        binding.linechart.setDoubleTapToZoomEnabled(false);
        binding.linechart.setDragEnabled(true);
        binding.linechart.setScaleEnabled(false);
        binding.linechart.setNoDataText("");
        binding.linechart.setXAxisRenderer(new WrapXAxisRender(binding.linechart.getViewPortHandler(),
                binding.linechart.getXAxis(), binding.linechart.getTransformer(YAxis.AxisDependency.LEFT)));
        binding.linechart.setRenderer(lineRenderer);
        binding.linechart.setClipDataToContent(false);
        binding.linechart.setExtraLeftOffset(20);
        binding.linechart.setExtraTopOffset(25);
        binding.linechart.setExtraRightOffset(48);
        binding.linechart.setExtraBottomOffset(17);
        // The gesture callbacks below switch the markers on and off.
        binding.linechart.setOnGestureListener(this);

        // A 3dp dash then a long gap: each vertical grid line is a short tick
        DashPathEffect effect = new DashPathEffect(new float[]{DensityUtil.dip2px(this, 3), 10000}, 0);
        XAxis xAxis = binding.linechart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.ZERO);
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.dark_blue_text_50));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(effect);
        xAxis.setGridColor(ContextCompat.getColor(this, R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.dark_blue_text_50));
        // Forced to four labels; over the 0 to 1440 minute range set in updateChartData, they sit
        // at 00:00, 08:00, 16:00 and 24:00.
        xAxis.setLabelCount(4, true);
        xAxis.setGranularity(180f);
        xAxis.setValueFormatter(timeAxisFormatter);
        xAxis.setTextSize(12);

        YAxis yAxis = binding.linechart.getAxisLeft();
        yAxis.setValueFormatter(valueAxisFormatter);
        yAxis.setTextColor(ContextCompat.getColor(this, R.color.dark_blue_text_50));
        yAxis.setAxisLineColor(Color.TRANSPARENT);
        // Until updateAxisLimits runs, Y spans 0 to 12 with five labels: 0, 3, 6, 9, 12.
        yAxis.setAxisMinimum(0f);
        yAxis.setGranularity(3f);
        yAxis.setAxisMaximum(12f);
        yAxis.setLabelCount(5, true);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(getColor(R.color.divider));
        yAxis.setDrawGridLinesBehindData(false);
        yAxis.setDrawZeroLine(true);
        yAxis.setTextSize(12);
    }

    public final void initViewModel() {
        eventViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        bgGlucoseViewModel = new ViewModelProvider(this).get(BgGlucoseViewModel.class);
        uaViewModel = new ViewModelProvider(this).get(GluUaViewModel.class);

        // The setting arrives asynchronously. Each emission stores it and loads the curve of the
        // day selected now, which covers a day picked before the setting was known.
        eventViewModel.getSetting().observe(this, s -> {
            setting = s;
            eventViewModel.loadDailyData(selectedDate);
        });
        // Failed or empty answers leave the previous curve on screen.
        eventViewModel.getDailyOverData().observe(this, ret -> {
            if (ret != null && ret.success && ret.data != null) {
                updateChartData(ret.data);
            }
        });
        // A successful save reloads the selected day and that day's month of dots.
        eventViewModel.getEventSaveResult().observe(this, ret -> {
            if (ret != null && ret.success) {
                refreshEvents();
            }
        });
        // The format string is filled with the returned data; showSharePopup then decides whether
        // the popup may still show.
        eventViewModel.getFamilyInfo().observe(this, ret -> {
            if (ret.success) {
                showSharePopup(getString(R.string.family_input_format, ret.data));
            }
        });
        // Answers to getBgGlucoseById, requested from openEvent, open the reading's own page.
        bgGlucoseViewModel.getBgGlucose().observe(this, bgGlucose -> BgGlucoseActivity.start(EventList.this, bgGlucose));
        // Card data requested by queryGluBgCardData goes to updateDeviceCard.
        uaViewModel.getGluBgCardData().observe(this, this::updateDeviceCard);
        // The meter service starts only when getIsShowBC() is false; onDestroy stops it unless the
        // page came from the smart-device source.
        if (!PreferenceSource.getIsShowBC()) {
            uaViewModel.startService(this, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // calendarView, binding and selectedDate are read below, so initView must already have run
        // at this point.
        super.onCreate(savedInstanceState);
        registerEventReceiver();
        initViewModel();
        // Asks for the user setting; the curve loads when it arrives (see initViewModel).
        eventViewModel.getUserSetting();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        // Selecting the day loads its list, curve and card through the select listener.
        calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        selectDate(selectedDate);
        // Dots for the month of the opening day.
        fetchMonthScheme(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        // Registered here and unregistered in onDestroy, so dealNotify also receives messages
        // while the page is in the background.
        EventBus.getDefault().register(this);
        // The add extra from start opens the type picker right away.
        if (getIntent().getBooleanExtra("add", false)) {
            showAddEventDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (!TextUtils.equals(fromSource, "SmartDevice")) {
            uaViewModel.stopService(this);
        }
    }

    public final void selectDate(Date date) {
        selectedDate = date;
        // Today shows as a word; other days show as year/month/day.
        binding.constraintlayoutDate.textviewDate.setText(DateUtil.isToday(date) ? getString(R.string.today_3)
                : DateUtil.getYear(date) + "/" + DateUtil.getMonth(date) + "/" + DateUtil.getDay(date));
        binding.constraintlayoutDate.textviewBackToday.setVisibility(DateUtil.isToday(date) ? View.GONE : View.VISIBLE);
        // The list and meter card load at once. The curve waits for setting, and the observer in
        // initViewModel loads it when setting arrives.
        fetchList(date);
        if (setting != null) {
            eventViewModel.loadDailyData(date);
        }
    }

    /**
     * Reloads the list and card, the curve and the month's dots for the selected day; unlike
     * selectDate, it loads the curve even while setting is null.
     */
    public final void refreshEvents() {
        fetchList(selectedDate);
        eventViewModel.loadDailyData(selectedDate);
        fetchMonthScheme(DateUtil.getYear(selectedDate), DateUtil.getMonth(selectedDate));
    }

    /**
     * With getNeedShowBC() true only events are listed; otherwise the day's blood glucose readings
     * are merged in (eventId -1), newest first.
     */
    public final void fetchList(Date date) {
        // The meter card follows the same day as the list.
        uaViewModel.queryGluBgCardData(date);
        // The subscription is bound to this activity's lifecycle through AutoDispose; errors are
        // only logged, leaving the shown list unchanged.
        eventViewModel.getNormalEventsList(date)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(events -> {
                    // The preference is read when the answer arrives, not when the request starts.
                    if (PreferenceSource.getNeedShowBC()) {
                        showList(events);
                    } else {
                        // The events list is handed on and extended with readings before it is
                        // shown.
                        fetchBgList(date, events);
                    }
                }, throwable -> Logger.e(TAG, "fetchList", throwable));
    }

    public final void fetchBgList(Date date, List<Event> list) {
        bgGlucoseViewModel.getBgGlucoseList(PreferenceSource.getLoginId(), date)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(bgList -> {
                    // Each reading becomes a row with eventId -1. Event fields carry the reading's
                    // data: eatTime holds the measuring point id, eatFlag is "1" for a reference
                    // reading, typeName holds the emitter serial and useCount holds the remarks.
                    for (BgGlucose bgGlucose : bgList) {
                        Event event = new Event();
                        event.eventTime = bgGlucose.measure_time;
                        event.eventId = -1;
                        event.objId = bgGlucose.objId;
                        event.resulGlu = bgGlucose.blood_glucose_level;
                        // source holds the reading's data source as text; openEvent checks it for
                        // "0" and eatFlag for "1" to decide whether a tap opens the reading.
                        event.source = String.valueOf(bgGlucose.dataSource);
                        event.eatTime = String.valueOf(bgGlucose.measuring_point_id);
                        event.eatFlag = bgGlucose.is_reference ? "1" : "0";
                        event.content = bgGlucose.effect;
                        event.typeName = bgGlucose.EmitterSN;
                        event.name = enumEvent.getString(getApplication(), event.eventId);
                        event.useCount = bgGlucose.Remarks;
                        list.add(event);
                    }
                    // Events and readings are sorted together by eventTime, newest first, because
                    // o2 is compared to o1.
                    list.sort((o1, o2) -> o2.eventTime.compareTo(o1.eventTime));
                    showList(list);
                });
    }

    public final void showList(List<Event> list) {
        adapter.setData(list);
        if (list.isEmpty()) {
            // An empty day drops the dot of the selected date, since fetchMonthScheme never
            // removes dots.
            calendarView.removeSchemeDate(calendarView.getSelectedCalendar());
        }
        updateEmptyLabel();
        // focusEventId is used once. It is cleared after the first load even when no row matched,
        // so later reloads keep the user's scroll position.
        if (!TextUtils.isEmpty(focusEventId)) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(focusEventId, list.get(i).objId)) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
            focusEventId = null;
        }
    }

    public final void updateEmptyLabel() {
        boolean showCard = cardData != null && cardData.isShowCard;
        // The label shows only when the list is empty and the meter card is hidden, whether
        // because there is no card data or because isShowCard is false.
        binding.textviewNoData.setVisibility(adapter.getItemCount() == 0 && !showCard ? View.VISIBLE : View.GONE);
    }

    /**
     * Event dots and, when readings are merged, reading dots; both only add dots.
     */
    public final void fetchMonthScheme(int year, int month) {
        // The two requests run independently and may finish in either order; each adds its own
        // map.
        eventViewModel.getNormalEventsSchemeMap(year, month)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(map -> calendarView.addSchemeDate(map));
        if (!PreferenceSource.getNeedShowBC()) {
            bgGlucoseViewModel.getBgSchemeMap(year, month)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(map -> calendarView.addSchemeDate(map));
        }
    }

    public final void confirmDelete(int position, Event event) {
        TrackingUtil.onEvent(this, "事件列表左滑删除");
        CommonDialog.showDialog("", "确定删除吗", getString(R.string.cancel), getString(R.string.confirm), 1, new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                // eventId -1 marks a blood glucose reading, which lives in its own store
                if (event.eventId == -1) {
                    // The row is found by indexOf when the result arrives, so the position
                    // reflects the list at that moment; both branches end in onDeleted.
                    bgGlucoseViewModel.deleteBgGlucose(event.objId)
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(EventList.this)))
                            .subscribe(ret -> onDeleted(ret, adapter.events.indexOf(event)));
                } else {
                    eventViewModel.delete(event.objId)
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(EventList.this)))
                            .subscribe(ret -> onDeleted(ret, adapter.events.indexOf(event)));
                }
            }

            @Override
            public void doCancel() {
            }
        });
    }

    /**
     * A failed delete changes nothing on screen. On success the row is removed; if that emptied
     * the list, all dots are cleared and the month is fetched again, so only the emptied day loses
     * its dot. The curve then reloads and syncUpload runs last.
     */
    public final void onDeleted(boolean success, int position) {
        if (!success) {
            return;
        }
        adapter.removeEvent(position);
        if (adapter.getItemCount() == 0) {
            calendarView.clearSchemeDate();
            fetchMonthScheme(DateUtil.getYear(selectedDate), DateUtil.getMonth(selectedDate));
        }
        updateEmptyLabel();
        eventViewModel.loadDailyData(selectedDate);
        eventViewModel.syncUpload();
    }

    /**
     * Opens the editor of the event's type. Hospital rows (source "1" or empty) are read-only; a
     * manual blood glucose reading (source "0", not a reference) opens its own page.
     */
    public final void openEvent(Event event, boolean scan) {
        // Example: a row with source "1", or with no source, ignores taps entirely, even when it
        // is a diet event.
        if (TextUtils.isEmpty(event.source) || event.source.equals("1")) {
            return;
        }
        if (event.eventId == enumEvent.DIET.getEventId()) {
            EventFoodActivity.start(this, event);
        } else if (event.eventId == enumEvent.SPORT.getEventId()) {
            EventSportActivity.start(this, event);
        } else if (event.eventId == enumEvent.MEDICINE.getEventId()) {
            EventMedicineActivity.start(this, event);
        } else if (event.eventId == enumEvent.BASE_INSULIN.getEventId()) {
            EventJcydsActivity.start(this, event);
        } else if (event.eventId == enumEvent.INSULIN.getEventId()) {
            EventCsydsActivity.start(this, event);
        } else if (event.eventId == enumEvent.GLP.getEventId()) {
            EventGlpActivity.start(this, event);
        } else if (event.eventId == enumEvent.OTHER.getEventId()) {
            EventOtherActivity.start(this, event);
        } else if (event.eventId == enumEvent.WEIGHT.getEventId()) {
            EventWeightActivity.start(this, event);
        } else if (scan && TextUtils.equals(event.source, "0") && !TextUtils.equals(event.eatFlag, "1")) {
            bgGlucoseViewModel.getBgGlucoseById(event.objId);
        }
    }

    /**
     * New events get the selected day with the current time of day.
     */
    public final void showAddEventDialog() {
        // The dialog answers with a type code, which startRecordActivity handles.
        AddEventDialog.show(getSupportFragmentManager(), 0, type -> startRecordActivity(type, DateUtil.getCurrentHMS(selectedDate)));
    }

    /**
     * The type codes come from AddEventDialog; unknown codes do nothing.
     */
    public final void startRecordActivity(int type, Date time) {
        // Each editor receives the time as epoch milliseconds.
        long ts = time.getTime();
        switch (type) {
            case 1:
                TrackingUtil.onEvent(this, "事件记录_添加基础胰岛素");
                EventJcydsActivity.start(this, ts);
                break;
            case 2:
                TrackingUtil.onEvent(this, "事件记录_添加餐时胰岛素");
                EventCsydsActivity.start(this, ts);
                break;
            case 3:
                TrackingUtil.onEvent(this, "事件记录_添加GLP_1RA");
                EventGlpActivity.start(this, ts);
                break;
            case 4:
                TrackingUtil.onEvent(this, "事件记录_添加口服药");
                EventMedicineActivity.start(this, ts);
                break;
            case 5:
                TrackingUtil.onEvent(this, "事件记录_添加饮食");
                EventFoodActivity.start(this, ts);
                break;
            case 6:
                TrackingUtil.onEvent(this, "事件记录_添加运动");
                EventSportActivity.start(this, ts);
                break;
            case 7:
                TrackingUtil.onEvent(this, "事件记录_添加指血");
                BgGlucoseActivity.start(this, ts);
                break;
            case 8:
                TrackingUtil.onEvent(this, "事件记录_添加其他");
                EventOtherActivity.start(this, ts);
                break;
            case 9:
                TrackingUtil.onEvent(this, "事件记录_添加体重");
                EventWeightActivity.start(this, ts);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the curve of selectedDate: glucose, events, calibrations and, when the setting asks
     * for it, yesterday's curve.
     */
    public final void updateChartData(DailyOverData data) {
        // X values count minutes from this day start; dayStartDate is set here so
        // timeAxisFormatter labels from the same origin.
        Date start = DateUtil.currentDateStart(selectedDate);
        Date end = DateUtil.getDateDelayDay(start, 1);
        dayStartDate = start;
        chartData = new CgmCompareChartData(start);
        XAxis xAxis = binding.linechart.getXAxis();
        xAxis.setAxisMinimum(0);
        // Each end is turned into whole minutes before subtracting; for a 24-hour day the axis
        // runs from 0 to 1440.
        xAxis.setAxisMaximum(end.getTime() / 60000 - start.getTime() / 60000);

        // The glucose line is drawn black, 2 wide, without dots.
        chartData.addGlucoses(data.glucose);
        chartData.getBgDataSet().setColor(getColor(R.color.black));
        chartData.getBgDataSet().setCircleColor(getColor(R.color.black));
        chartData.getBgDataSet().setHighLightColor(getColor(R.color.grey_2));
        chartData.getBgDataSet().setLineWidth(2);
        chartData.getBgDataSet().setDrawCircles(false);
        chartData.addCalibrations(data.calibration);
        boolean showYesterday = setting != null && setting.enableShowYesterdayData();
        // Hidden with INVISIBLE, the legend keeps its space. It shows whenever the setting asks
        // for yesterday, even when no yesterday data came.
        binding.constraintlayoutDate.constraintlayoutLegend.setVisibility(showYesterday ? View.VISIBLE : View.INVISIBLE);
        if (showYesterday && data.yesterdayGlucose != null) {
            chartData.addGlucosesYesterday(data.yesterdayGlucose);
            chartData.getBgDataSetYesterday().setColor(getColor(R.color.grey_2));
            chartData.getBgDataSetYesterday().setCircleColor(getColor(R.color.grey_2));
            chartData.getBgDataSetYesterday().setLineWidth(2);
            chartData.getBgDataSetYesterday().setDrawCircles(false);
        }
        CGMEventShapeRender eventsRenderer = new CGMEventShapeRender(this);
        // Event icons follow the order of data.event. The renderer goes into slot 3, the same
        // position the event marker uses.
        if (data.event != null) {
            eventsRenderer.setData(data.event.stream().map(event -> event.getEventImage()).collect(Collectors.toList()));
        }
        lineRenderer.setShapeRender(3, eventsRenderer);
        chartData.addEvents(data.event, 0.3f);
        // Must follow building chartData, since it sets highlight flags on the new data sets; a
        // new curve starts with markers off.
        setMarkersEnabled(false);
        // Runs after glucose and calibrations are added, because it reads the new chartData's
        // maxima.
        updateAxisLimits();
        setupMarkerViews(data);
        // setData and invalidate come last, so the chart draws with the new limits, renderers and
        // markers.
        binding.linechart.setData(chartData.getData());
        binding.linechart.invalidate();
    }

    /**
     * The Y range reaches the higher of the day's maximum and the high limit, at least 12, in
     * steps of 3.
     */
    public final void updateAxisLimits() {
        // Without setting, the Y axis keeps its earlier limits, 0 to 12 from initChart.
        if (setting == null) {
            return;
        }
        float max = Math.max(setting.limit_hyperglycemia_mm, Math.max(chartData.getGlucoseMax(), chartData.getCalibrationMax()));
        max = max < 12 ? 12 : max;
        // Example: high limit 10 and day maximum 15.2 give max 15.2. Since 15.2 % 3 = 0.2, (int)
        // 15.2 / 3 + 1 = 6 and max becomes 18, with 7 labels 0, 3, ..., 18. A maximum of 9 is
        // raised to 12 with 5 labels.
        if (max % 3 > 0) {
            max = ((int) max / 3 + 1) * 3;
        }
        YAxis yAxis = binding.linechart.getAxisLeft();
        yAxis.setAxisMaximum(max);
        yAxis.setLabelCount((int) (max / 3 + 1), true);
        lineRenderer.clearAllExtraArea();
        lineRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
        lineRenderer.setCircleColor(R.color.black);
        // The white background spans the chart width down to the bottom of the content area; the
        // band between the low and high limits is filled and its values are labelled.
        lineRenderer.setExtraBackgroundRect(new RectF(0, 0, binding.linechart.getWidth(), binding.linechart.getContentRect().bottom));
        lineRenderer.setExtraBackground(getColor(R.color.white));
        lineRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
        lineRenderer.showLimitValue(true);
        lineRenderer.setLimitValueTextSize(12);
    }

    public final void setupMarkerViews(DailyOverData data) {
        Date dayStart = DateUtil.currentDateStart(selectedDate);
        // Each marker reports the touched point through a callback, and every callback writes into
        // the text panel under the chart through showMarkerText.
        CalibrationMarkerView calibrationMarker = new CalibrationMarkerView(this, dayStart);
        calibrationMarker.setChartView(binding.linechart);
        calibrationMarker.setOnCalibration((x, y, date, glucose) ->
                showMarkerText(DateUtil.formatCustomPattern("HH:mm", date) + " " + glucose + " mmol/L", false));
        // Today's and yesterday's markers share this listener; showTwiceDay writes both values
        // side by side.
        CGMMarkerViewCT3Compare.OnGlucoseListener glucoseListener = new CGMMarkerViewCT3Compare.OnGlucoseListener() {
            @Override
            public void showToday(float x, float y, Glucose glucose) {
                showMarkerText(DateUtil.formatCustomPattern("HH:mm", glucose.time) + " " + Tool.getDecimal(glucose.showGlu, 1) + " mmol/L", false);
            }

            @Override
            public void showTwiceDay(Glucose glucose, Glucose yesterdayGlucose) {
                showMarkerText(DateUtil.formatCustomPattern("HH:mm", glucose.time) + " 今日 " + Tool.getDecimal(glucose.showGlu, 1)
                        + " mmol/L 昨日 " + Tool.getDecimal(yesterdayGlucose.showGlu, 1) + " mmol/L", false);
            }
        };
        CGMMarkerViewCT3Compare glucoseMarker = new CGMMarkerViewCT3Compare(this, dayStart);
        CGMMarkerViewCT3Compare yesterdayMarker = new CGMMarkerViewCT3Compare(this, dayStart);
        if (setting != null) {
            // This setLimit takes the high limit first, the reverse of the order in
            // lineRenderer.setLimit.
            glucoseMarker.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
        }
        glucoseMarker.setChartView(binding.linechart);
        glucoseMarker.setOnGlucoseListener(glucoseListener);
        yesterdayMarker.setChartView(binding.linechart);
        yesterdayMarker.setOnGlucoseListener(glucoseListener);
        EventMarkerViewCT3 eventMarker = new EventMarkerViewCT3(this, data.event);
        // Position 3 matches the slot that updateChartData gives the event shape renderer.
        eventMarker.setEventPosition(3);
        eventMarker.setChartView(binding.linechart);
        // Only the event marker can show the share label.
        eventMarker.setOnEventListener((x, y, time, content, showShare) -> showMarkerText(time, showShare));
        // The chart receives all four markers in this order.
        binding.linechart.setMarker(calibrationMarker, yesterdayMarker, glucoseMarker, eventMarker);
    }

    public final void showMarkerText(CharSequence text, boolean showShare) {
        binding.textviewShare.setVisibility(showShare ? View.VISIBLE : View.GONE);
        binding.textviewMarker.setText(text);
        // Callbacks that arrive while markers are off update the text but keep the panel hidden.
        binding.constraintlayoutMarker.setVisibility(markersVisible ? View.VISIBLE : View.GONE);
    }

    public final void setMarkersEnabled(boolean enabled) {
        markersVisible = enabled;
        // Turns marker drawing and the highlight cross lines of the glucose, event and calibration
        // data sets on or off together; turning them off also hides the panel.
        binding.linechart.setDrawMarkers(enabled);
        chartData.getBgDataSet().setDrawVerticalHighlightIndicator(enabled);
        chartData.getBgDataSet().setDrawHorizontalHighlightIndicator(enabled);
        chartData.getEventDataSet().setDrawVerticalHighlightIndicator(enabled);
        chartData.getEventDataSet().setDrawHorizontalHighlightIndicator(enabled);
        chartData.getCalibrationDataSet().setDrawVerticalHighlightIndicator(enabled);
        chartData.getCalibrationDataSet().setDrawHorizontalHighlightIndicator(enabled);
        if (!enabled) {
            binding.constraintlayoutMarker.setVisibility(View.GONE);
        }
    }

    public final void updateDeviceCard(GluBgCardData data) {
        cardData = data;
        // With no data or a hidden card, the card is removed and the empty label is checked again,
        // since it depends on cardData.
        if (data == null || !data.isShowCard) {
            binding.llDeviceMeasure.getRoot().setVisibility(View.GONE);
            updateEmptyLabel();
            return;
        }
        binding.llDeviceMeasure.getRoot().setVisibility(View.VISIBLE);
        if (data.bgDto != null) {
            // Unit "1" shows the formatted value, with the mmol unit only when FormatUtil allows
            // it. Unit "0" shows the raw value in mg/dL. Any other unit leaves the value and unit
            // text as they were.
            if (TextUtils.equals(data.bgDto.Unit, "1")) {
                binding.llDeviceMeasure.tvMeasureBloodValue.setText(FormatUtil.formatBgGlucose(this, data.bgDto.Value));
                binding.llDeviceMeasure.tvMeasureBloodUnit.setText(FormatUtil.shouldShowGlucoseUnit(data.bgDto.Value) ? getString(R.string.mmol) : "");
            } else if (TextUtils.equals(data.bgDto.Unit, "0")) {
                binding.llDeviceMeasure.tvMeasureBloodValue.setText(data.bgDto.Value);
                binding.llDeviceMeasure.tvMeasureBloodUnit.setText("mg/dL");
            }
            binding.llDeviceMeasure.tvMeasureBloodTime.setText(DateUtil.formatLongToString(data.bgDto.MeasureTime, "HH:mm"));
        } else {
            binding.llDeviceMeasure.tvMeasureBloodValue.setText(getString(R.string.empty_value1));
            binding.llDeviceMeasure.tvMeasureBloodUnit.setText("");
            binding.llDeviceMeasure.tvMeasureBloodTime.setText("");
        }
        // The second line shows the latest reading. With no reading, it still shows a placeholder
        // when the device name contains either listed model string, and is hidden otherwise.
        if (data.uaDto != null) {
            binding.llDeviceMeasure.llMeasureGlu.setVisibility(View.VISIBLE);
            binding.llDeviceMeasure.tvMeasureGluTime.setText(DateUtil.formatLongToString(data.uaDto.MeasureTime, "HH:mm"));
            binding.llDeviceMeasure.tvMeasureGluValue.setText(FormatUtil.formatUaData(this, data.uaDto.Value, data.uaDto.ModelName));
            binding.llDeviceMeasure.tvMeasureGluUnit.setText(FormatUtil.shouldShowUaUnit(data.uaDto.Value, data.uaDto.ModelName) ? getString(R.string.uric_acid_unit) : "");
        } else if (!TextUtils.isEmpty(data.deviceName) && (data.deviceName.contains("GU300") || data.deviceName.contains("GU100"))) {
            binding.llDeviceMeasure.llMeasureGlu.setVisibility(View.VISIBLE);
            binding.llDeviceMeasure.tvMeasureGluValue.setText(getString(R.string.empty_value1));
            binding.llDeviceMeasure.tvMeasureGluTime.setText("");
            binding.llDeviceMeasure.tvMeasureGluUnit.setText("");
        } else {
            binding.llDeviceMeasure.llMeasureGlu.setVisibility(View.GONE);
        }
        // "Meter - Alpha" shows "Alpha"; a name without a hyphen shows the default name
        String sourceName = !TextUtils.isEmpty(data.deviceName) && data.deviceName.contains("-")
                ? data.deviceName.split("-", -1)[1].trim() : "血糖仪";
        binding.llDeviceMeasure.tvMeasureSource.setText(String.format(getString(R.string.event_device_measure_source), sourceName));
        updateEmptyLabel();
    }

    /**
     * Shows who entered the record above the tapped icon, if that row is still fully in view.
     */
    public final void showSharePopup(String text) {
        // Nothing shows when there is no text or no anchor yet.
        if (TextUtils.isEmpty(text) || anchorView == null) {
            return;
        }
        // The tapped row must lie between the first and last visible positions when the answer
        // arrives; a row scrolled away gets no popup.
        if (selectedPosition < layoutManager.findFirstVisibleItemPosition() || selectedPosition > layoutManager.findLastVisibleItemPosition()) {
            return;
        }
        SharePopupWindow window = new SharePopupWindow(this);
        window.setText(text);
        window.setFocusable(false);
        // Centres the popup over the anchor and lifts it above. showAsDropDown places it below the
        // anchor, so subtracting the anchor height, the popup height and 4dp puts it 4dp above.
        // Example: a 40px anchor and a 100px popup give an x offset of -30.
        window.showAsDropDown(anchorView, (anchorView.getWidth() - window.getMeasuredWith()) / 2,
                -anchorView.getHeight() - window.getMeasuredHeight() - DensityUtil.dip2px(this, 4));
    }

    /**
     * Runs on the main thread, so refreshEvents can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull Message message) {
        // Message 100: events were saved elsewhere
        if (Constant.EVENT_REFRESH_LIST == message.what) {
            refreshEvents();
        }
    }

    @Override
    public void onBgGlucoseStateReceived(BgGlucoseState newState) {
        super.onBgGlucoseStateReceived(newState);
        // Only these three states query the card again for the shown day; every state reaches the
        // superclass first.
        if (newState.isStateOf(2) || newState.isStateOf(9) || newState.isStateOf(8)) {
            uaViewModel.queryGluBgCardData(selectedDate);
        }
    }

    @Override
    public void onPushEventStateReceived(PushEventState newState) {
        super.onPushEventStateReceived(newState);
        // A shared-event push reloads the day, its curve and the month's dots.
        if (newState.newState == PushEventState.SHARE_EVENT) {
            refreshEvents();
        }
    }

    /**
     * Start, scroll and single tap show the markers; gesture end and double tap hide them; long
     * press, fling, scale and translate change nothing.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        setMarkersEnabled(true);
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        setMarkersEnabled(false);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        setMarkersEnabled(false);
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        setMarkersEnabled(true);
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    @Override
    public void onChartScroll(MotionEvent e, MotionEvent moveEvent, float distanceX, float distanceY) {
        setMarkersEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageBegin in trackPageResume and uses the same page name.
        TrackingUtil.onPageEnd(this, "事件记录页");
    }

    // The resume body runs inside the system-click aspect, which wraps the single-click aspect
    @Override
    public void onResume() {
        try {
            // Each resume gets a fresh join point, with this activity as both this and target,
            // built from the static part made at class load.
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // The closure carries the activity and the join point; when the aspect proceeds, its
            // run calls guardResume.
            aspect.aroundSystemClick(new EventList$GuardResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the same Throwable unwrapped, so checked exceptions from the
            // aspects leave onResume unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Second layer: wraps the resume body in the single-click aspect, with a closure that leads to
     * trackPageResume.
     */
    public static final void guardResume(EventList activity, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, joinPoint};
        aspect.aroundSingleClick(new EventList$TrackResumeClosure(state).linkClosureAndJoinPoint(69648));
    }

    public static final void trackPageResume(EventList activity, JoinPoint joinPoint) {
        // A static method cannot call super.onResume, so it goes through superOnResume, which runs
        // before the page work.
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity, "事件记录页");
        // Back from an event page: the shown day and the month's dots pick up what it saved
        activity.refreshEvents();
    }

    /**
     * The cast to T is unchecked and erased, so the Throwable is thrown as it is; the return type
     * only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge to the superclass's onResume, used by trackPageResume.
     */
    private void superOnResume() {
        super.onResume();
    }
}
