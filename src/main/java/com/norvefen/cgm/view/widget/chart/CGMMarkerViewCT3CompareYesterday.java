/*
 * Shows a chart marker for an entry on the previous day's curve: the entry's value as yesterday's
 * reading with its time moved back one day, and, after a background lookup, the reading at the
 * same minute one day later in a today row. The chart calls refreshContent first, which stores the
 * highlight pixel position, then draw, whose offset comes from getOffset; getOffset tests that
 * position against the chart edges, picks a bubble drawable and calls positionViews.
 * queriedTimeMillis holds the minute of the latest lookup; it drops stale results and stops a
 * repeat lookup when the same minute is shown again, including the refreshContent that follows a
 * result's invalidate.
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
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 提示竖条
 */
public class CGMMarkerViewCT3CompareYesterday extends MarkerView {
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Highlight pixel position from refreshContent; getOffset shifts it by the default offset
     * before testing bounds, so it needs a fresh refreshContent before each call.
     */
    public int[] pixelPosition = new int[2];

    public GlucoseRepository glucoseRepository = new GlucoseRepository();
    public TextView yesterdayText;
    public TextView todayText;
    public TextView bgText;
    public TextView bgYesterdayText;
    public TextView dateText;
    public View background;
    public ImageView pointImage;
    public ConstraintLayout todayLayout;
    public ConstraintLayout yesterdayLayout;
    public Date startDate;
    public Transmitter transmitter;
    /**
     * Minute, in ms, of the latest lookup; Long.MIN_VALUE at start and after setTransmitter, so
     * the next refreshContent with a transmitter always queries.
     */
    private long queriedTimeMillis = Long.MIN_VALUE;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *  @param context the context
     * @param startDate the time at x = 0; entry x values are minutes after it, shown one day earlier
     */
    public CGMMarkerViewCT3CompareYesterday(Context context, Date startDate) {
        super(context, R.layout.layout_cgm_marker_view_ct3_compare_yesterday);
        this.startDate = startDate;
        todayText = findViewById(R.id.textview_today);
        yesterdayText = findViewById(R.id.textview_yesterday);
        bgText = findViewById(R.id.textview_bg);
        bgYesterdayText = findViewById(R.id.textview_bg_yesterday);
        dateText = findViewById(R.id.textview_date);
        background = findViewById(R.id.background);
        pointImage = findViewById(R.id.imageview_point);
        todayLayout = findViewById(R.id.constraintlayout_today);
        yesterdayLayout = findViewById(R.id.constraintlayout_yesterday);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The offset comes from getOffset(), which also lays out the child views; restoreToCount
        // keeps the translation away from later chart drawing.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    /**
     * Same layout codes as chosen in getOffset; here the vertical gap between bubble and point is
     * 4 dp and the horizontal bubble shift 3 dp.
     */
    public final void positionViews(int hor, int ver){
        int padding3 = DensityUtil.dip2px(getContext(), 3);
        int padding8 = DensityUtil.dip2px(getContext(), 4);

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

    /**
     * Hides the whole today row; yesterday's row keeps its state.
     */
    public final void hideToday () {
        todayLayout.setVisibility(View.GONE);
    }

    /**
     * Puts today's reading, as Tool.getDecimal(..., 1) returns it, into bgText and shows the today
     * row, the yesterday row and its label, undoing hideToday.
     */
    public final void showGlucose(Glucose glucose) {
        float value = Tool.getDecimal(glucose.showGlu, 1);
        String finalGlu = String.valueOf(value);
        bgText.setText(finalGlu);
        todayLayout.setVisibility(View.VISIBLE);
        yesterdayText.setVisibility(View.VISIBLE);
        yesterdayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The default offset centres the marker and lifts it so its bottom lies half a point height
     * below the highlight. A right overflow gives hor 3 and moves the point to the marker's right
     * edge, a left overflow gives hor 4 and wins when both apply, and a top overflow gives ver 2
     * with the marker hung below; exactly one of the six drawables is set.
     */
    @Override
    public MPPointF getOffset() {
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
     * A non-finite x or y keeps the previous texts; pixelPosition is updated in every case, so
     * highlight must not be null.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);

        if (e != null) {
            float glu = e.getY();
            float xPx = e.getX();
            if (!Float.isNaN(glu) && !Float.isInfinite(glu) && !Float.isNaN(xPx) && !Float.isInfinite(xPx)) {
                float value = Tool.getDecimal(glu, 1);
                String finalGlu = String.valueOf(value);
                // Whole minutes after startDate, fraction cut off, then one day back: startDate at
                // 00:00 on day D and x 600.4 give 10:00 on the day before D, and today's lookup
                // below uses 10:00 on D.
                long timeMillis = startDate.getTime() + (int)xPx * 60000L - 24 * 60 * 60 * 1000L;
                Date date = new Date(timeMillis);
                dateText.setText(timeFormat.format(date));
                bgYesterdayText.setText(finalGlu);
                // Without a transmitter no lookup is made, and the today row is hidden.
                // A lookup is only started when the highlighted time changes.
                if (transmitter != null && timeMillis != queriedTimeMillis) {
                    queriedTimeMillis = timeMillis;
                    Observable.create((ObservableEmitter<Ret> emitter) -> {
                        // Today's reading is only fetched when a stored reading exists at
                        // yesterday's minute; otherwise glucose stays null and the result fails.
                        Glucose glucose = glucoseRepository.getGlucoseByYMDHM(transmitter.objId, DateUtil.getYear(date),
                                DateUtil.getMonth(date), DateUtil.getDay(date), DateUtil.getHour(date), DateUtil.getMinute(date));
                        if (glucose != null) {
                            // Today's reading is looked up at the same minute one day later. It is
                            // null when no reading exists at that minute.
                            Date today = DateUtil.getDateDelayDay(date, 1);
                            glucose = glucoseRepository.getGlucoseByYMDHM(transmitter.objId, DateUtil.getYear(today),
                                    DateUtil.getMonth(today), DateUtil.getDay(today), DateUtil.getHour(today), DateUtil.getMinute(today));
                        }
                        // Success needs today's reading above zero; data carries that reading, or
                        // null.
                        Ret ret = Ret.newRet(glucose != null && glucose.showGlu > 0);
                        ret.data = glucose;
                        emitter.onNext(ret);
                        emitter.onComplete();
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ret -> {
                                // A result for a minute no longer highlighted is dropped, so a
                                // slow lookup cannot overwrite a newer one.
                                if (timeMillis != queriedTimeMillis) {
                                    return;
                                }
                                if (ret.success) {
                                    showGlucose((Glucose) ret.data);
                                } else {
                                    hideToday();
                                }
                                // The redraw calls refreshContent again with the same minute,
                                // which matches queriedTimeMillis and starts no lookup, so the row
                                // just set stays.
                                getChartView().invalidate();
                            }, t -> {
                                Logger.e("CGMMarkerViewCT3CompareYesterday", "refreshContent ", t);
                                if (timeMillis == queriedTimeMillis) {
                                    hideToday();
                                }
                            }, () -> {
                            });
                } else if (transmitter == null) {
                    hideToday();
                }
            }
        }
        pixelPosition[0] = (int) highlight.getXPx();
        pixelPosition[1] = (int) highlight.getYPx();
    }

    public void setDateFormat(SimpleDateFormat dateFormat) {
        this.timeFormat = dateFormat;
    }

    public void setTransmitter(Transmitter transmitter) {
        this.transmitter = transmitter;
        // Clearing the stored minute makes the next refreshContent query with the new transmitter
        // even when the highlight is unchanged.
        this.queriedTimeMillis = Long.MIN_VALUE;
    }
}
