/*
 * Shows a chart marker for a highlighted glucose entry: the entry's time and value at once and,
 * after a background database lookup, a second row with the reading at the same minute one day
 * earlier when both days have one. The chart calls refreshContent first, which stores the
 * highlight pixel position in pixelPosition, then draw, whose offset comes from getOffset;
 * getOffset tests that position against the chart edges, picks a bubble drawable and lays out the
 * child views through positionViews. Lookup results arrive on the main thread and are dropped
 * unless their minute still equals lookupMillis. A kept result is passed to the optional
 * OnGlucoseListener, sets redrawMillis and invalidates the chart, and the refreshContent call
 * brought by that redraw is recognised through redrawMillis so it starts no second lookup.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 提示竖条
 */
public class CGMMarkerViewCT3Compare extends MarkerView {
    /**
     * Formats the highlighted minute for dateText; setDateFormat can replace it.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Highlight pixel position written at the end of refreshContent; getOffset shifts it by the
     * default offset before testing the chart bounds, so each getOffset call needs a fresh
     * refreshContent before it.
     */
    public int[] pixelPosition = new int[2];
    /**
     * Its objId selects the readings in getGlucoseAt; when it is null, null is passed as the id.
     */
    public Transmitter transmitter;
    public OnGlucoseListener glucoseListener;

    public GlucoseRepository glucoseRepository = new GlucoseRepository();
    public SettingRepository settingRepository = new SettingRepository();
    public TextView bgYesterdayText;
    public TextView todayText;
    public TextView bgText;
    public TextView dateText;
    public View background;
    public ImageView pointImage;
    public ConstraintLayout yesterdayLayout;
    /** 低值 */
    public float lowLimit;
    /** 高值 */
    public float highLimit;
    public Date startDate;
    /** Minute, in ms, whose lookup result requested the pending redraw; Long.MIN_VALUE when none. */
    private long redrawMillis = Long.MIN_VALUE;
    /** Minute, in ms, of the latest lookup; results of older lookups are dropped. */
    private long lookupMillis = Long.MIN_VALUE;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *  @param context the context
     * @param startDate the time at x = 0; entry x values are minutes after it
     */
    public CGMMarkerViewCT3Compare(Context context, Date startDate) {
        super(context, R.layout.layout_cgm_marker_view_ct3_compare);
        this.startDate = startDate;
        bgYesterdayText = findViewById(R.id.textview_bg_yesterday);
        todayText = findViewById(R.id.textview_today);
        bgText = findViewById(R.id.textview_bg);
        dateText = findViewById(R.id.textview_date);
        background = findViewById(R.id.background);
        pointImage = findViewById(R.id.imageview_point);
        yesterdayLayout = findViewById(R.id.constraintlayout_yesterday);
        pointImage.setVisibility(View.VISIBLE);
        background.setVisibility(View.INVISIBLE);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // getOffsetForDrawingAtPoint starts from getOffset(), which also lays out the child views;
        // the save and restoreToCount pair keeps the translation from reaching whatever the chart
        // draws after the marker.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    /**
     * Looks a stored reading up by the date split into year, month, day, hour and minute, so the
     * seconds of date play no part; refreshContent calls it on the io scheduler.
     */
    public final Glucose getGlucoseAt(Date date) {
        return glucoseRepository.getGlucoseByYMDHM(transmitter == null ? null : transmitter.objId,
                DateUtil.getYear(date), DateUtil.getMonth(date), DateUtil.getDay(date),
                DateUtil.getHour(date), DateUtil.getMinute(date));
    }

    /**
     * Lays out bubble and point for the codes chosen in getOffset: ver 1 puts the bubble on top
     * with the point 8 dp below it, ver 2 puts the point on top with the bubble below; hor 0
     * centres the point, 3 pins it to the right edge and 4 to the left, each with a 3 dp shift of
     * the bubble. Any other code leaves that axis as it was.
     */
    public final void positionViews(int hor, int ver){
        int padding3 = DensityUtil.dip2px(getContext(), 3);
        int padding8 = DensityUtil.dip2px(getContext(), 8);

        // y-axis repositions
        switch(ver){
            case 1: {
                background.setY(0);
                pointImage.setY(background.getHeight() + padding8);
                break;
            }
            case 2: {
                pointImage.setY(0);
                background.setY(pointImage.getHeight() + padding8);
                break;
            }
        }

        // x-axis repositions
        switch(hor){
            case 3: {
                background.setX(-padding3);
                pointImage.setX(getWidth() - pointImage.getWidth());
                break;
            }
            case 0: {
                background.setX(padding3);
                pointImage.setX((getWidth() - pointImage.getWidth()) / 2);
                break;
            }
            case 4: {
                background.setX(pointImage.getWidth() / 2 - padding3);
                pointImage.setX(0);
                break;
            }
        }
    }

    @Override
    public MPPointF getOffset() {
        // The default offset centres the marker on the highlight and lifts it so its bottom lies
        // half a point height below. Example with a 200 px marker, 40 px point and 1000 px chart,
        // highlight at x 950: pixelPosition[0] becomes 850, 850 + 200 exceeds 1000, so hor is 3
        // and offset.x is -100 - 100 + 20 = -180; the marker spans 770 to 970 and positionViews
        // puts the point at 160 to 200 inside it, centred on 950.
        int xPos = getChartView().getWidth();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int ver = 0;
        int hor = 0;

        MPPointF offset = new MPPointF();
        offset.y = - viewHeight + pointImage.getHeight() / 2;
        offset.x = - viewWidth / 2;
        pixelPosition[0] += offset.x;
        pixelPosition[1] += offset.y;
        // Check horizontal bounds
        if (pixelPosition[0] + viewWidth > xPos) {
            hor = 3;
            offset.x = -viewWidth / 2 + offset.x;
            offset.x += pointImage.getWidth() / 2;
        }
        // Tested after the right edge, so a marker overflowing on both sides ends with hor 4.
        if (pixelPosition[0] < 0) {
            hor = 4;
            offset.x += viewWidth / 2;
            offset.x -= pointImage.getWidth() / 2;
        }

        // Check vertical bounds

        if (pixelPosition[1] < 0) {
            ver = 2;
            offset.y = -pointImage.getHeight() / 2;
        } else {
            ver = 1;
        }
        // ver is always 1 or 2 and hor 0, 3 or 4 here, so exactly one of the six drawables below
        // is applied.
        if(hor == 0 && ver == 1) {
            background.setBackgroundResource(R.drawable.ic_marker_center_top_black);
        }
        if(hor == 0 && ver == 2) {
            background.setBackgroundResource(R.drawable.ic_marker_center_bottom_black);
        }

        if(hor == 4 && ver == 1) {
            background.setBackgroundResource(R.drawable.ic_marker_left_top_black);
        }

        if(hor == 4 && ver == 2) {
            background.setBackgroundResource(R.drawable.ic_marker_left_bottom_black);
        }

        if(hor == 3 && ver == 1) {
            background.setBackgroundResource(R.drawable.ic_marker_right_top_black);
        }

        if(hor == 3 && ver == 2) {
            background.setBackgroundResource(R.drawable.ic_marker_right_bottom_black);
        }
        positionViews(hor, ver);
        return offset;
    }

    /**
     * Fills time and value at once and starts the yesterday lookup. A non-finite x or y keeps the
     * texts of the previous entry; pixelPosition is updated in every case, so highlight must not
     * be null.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);

        if (e != null) {
            float glu = e.getY();
            float xPx = e.getX();
            if (!Float.isNaN(glu) && !Float.isInfinite(glu) && !Float.isNaN(xPx) && !Float.isInfinite(xPx)) {
                float value = Tool.getDecimal(glu, 1);
                String bgString = String.valueOf(value);
                // x counts whole minutes after startDate with the fraction cut off: startDate at
                // 00:00 and x 90.7 give 01:30.
                long timeMillis = startDate.getTime() + (int)xPx * 60000L;
                Date date = new Date(timeMillis);
                dateText.setText(timeFormat.format(date));
                bgText.setText(bgString);
                // The redraw requested by a kept result calls refreshContent again for the same
                // minute; that call only clears the token, so a later highlight of this minute
                // queries again.
                if (redrawMillis == timeMillis) {
                    redrawMillis = Long.MIN_VALUE;
                } else {
                // Marks this lookup as the latest; a result whose minute differs from lookupMillis
                // when it arrives is ignored.
                lookupMillis = timeMillis;
                Observable.create((ObservableOnSubscribe<Ret>) emitter -> {
                    Ret ret;
                    // Readings are only fetched when the setting for the logged-in id allows
                    // yesterday's data; otherwise the result fails and carries no data.
                    Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                    if (setting != null && setting.enableShowYesterdayData()) {
                        Glucose today = getGlucoseAt(date);
                        Glucose yesterday = getGlucoseAt(DateUtil.getDateDelayDay(date, -1));
                        List<Glucose> glucoses = new ArrayList<>();
                        if (today != null && today.showGlu > 0) {
                            glucoses.add(today);
                        }
                        // Yesterday is only added after today's positive reading, so success,
                        // which needs two readings, means both days have one above zero.
                        if (yesterday != null && yesterday.showGlu > 0 && !glucoses.isEmpty()) {
                            glucoses.add(yesterday);
                        }
                        ret = Ret.newRet(glucoses.size() > 1);
                        ret.data = glucoses;
                        emitter.onNext(ret);
                    } else {
                        ret = Ret.newRet(false);
                        emitter.onNext(ret);
                    }
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ret -> {
                            if (timeMillis != lookupMillis) {
                                return;
                            }
                            // Null when the setting branch sent no data; on success the list holds
                            // two readings, today's first.
                            List<Glucose> glucoses = (List<Glucose>) ret.data;
                            if (ret.success) {
                                Glucose today = glucoses.get(0);
                                Glucose yesterday = glucoses.get(1);
                                bgYesterdayText.setText(String.valueOf(Tool.getDecimal(yesterday.showGlu, 1)));
                                todayText.setVisibility(View.VISIBLE);
                                yesterdayLayout.setVisibility(View.VISIBLE);
                                if (glucoseListener != null) {
                                    glucoseListener.showTwiceDay(today, yesterday);
                                }
                            } else {
                                todayText.setVisibility(View.GONE);
                                yesterdayLayout.setVisibility(View.GONE);
                                if (glucoseListener != null) {
                                    // Without a stored pair the listener gets a reading built from
                                    // the entry's value and minute.
                                    Glucose glucose = new Glucose();
                                    glucose.time = date;
                                    glucose.showGlu = value;
                                    // When only today's positive reading was found, it replaces the
                                    // reading built from the entry.
                                    if (glucoses != null && !glucoses.isEmpty()) {
                                        glucose = glucoses.get(0);
                                    }
                                    glucoseListener.showToday(highlight.getXPx(), highlight.getYPx(), glucose);
                                }
                            }
                            // Lets the refreshContent call caused by this invalidate skip a second
                            // lookup.
                            redrawMillis = timeMillis;
                            getChartView().invalidate();
                        }, t -> {
                            Logger.e("CGMMarkerViewCT3Compare", "refreshContent ", t);
                            // Only a failure of the latest lookup hides the rows; the listener is
                            // not called.
                            if (timeMillis == lookupMillis) {
                                todayText.setVisibility(View.GONE);
                                yesterdayLayout.setVisibility(View.GONE);
                            }
                        }, () -> {
                        });
                }
            }
        }

        pixelPosition[0] = (int) highlight.getXPx();
        pixelPosition[1] = (int) highlight.getYPx();
    }

    /**
     * Takes effect on the next refreshContent.
     */
    public void setDateFormat(SimpleDateFormat dateFormat) {
        this.timeFormat = dateFormat;
    }

    public void setLimit(float lowLimit, float highLimit) {
        this.lowLimit = lowLimit;
        this.highLimit = highLimit;
    }

    public void setTransmitter(Transmitter transmitter) {
        this.transmitter = transmitter;
    }

    public void setOnGlucoseListener(OnGlucoseListener listener) {
        this.glucoseListener = listener;
    }

    /**
     * Receives each kept lookup result on the main thread: showTwiceDay when both days have
     * positive readings, showToday in every other case.
     */
    public interface OnGlucoseListener {
        /**
         * 显示两天的血糖
         * @param today 今天血糖
         * @param yesterday 昨天血糖
         */
        void showTwiceDay(Glucose today, Glucose yesterday);

        /**
         * 只显示当天的血糖
         * @param xPx x pixel position of the highlight
         * @param yPx y pixel position of the highlight
         * @param today 今天血糖
         */
        void showToday(float xPx, float yPx, Glucose today);
    }
}
