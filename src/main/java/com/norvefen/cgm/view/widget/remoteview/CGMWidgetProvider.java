/*
 * Draws the glucose widget from the state that CGMWidgetDataCenter computes. Every refresh goes
 * through updateWidget, whether it comes from onUpdate or from the custom RemotesUpdate broadcast.
 * updateWidget loads the state on an IO thread and hands it to renderWidget on the main thread.
 * renderWidget builds a new RemoteViews and pushes it to every instance of this provider at once.
 */
package com.norvefen.cgm.view.widget.remoteview;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.normal.startup.Startup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ist.com.sdk.Trend;

public class CGMWidgetProvider extends AppWidgetProvider {

    public static final String TAG = CGMWidgetProvider.class.getSimpleName();
    public static final String UPDATE_ACTION = "RemotesUpdate";

    /**
     * The system creates a new provider object for each broadcast it delivers to a manifest
     * receiver, so each refresh gets its own data center and repositories.
     */
    public CGMWidgetDataCenter dataCenter = new CGMWidgetDataCenter();

    /**
     * Maps ret.code to views. Codes 1 to 3 show the value, time and trend arrow on a colored
     * background. Every other code, including an empty one, shows the neutral background together
     * with a status text or the init end time.
     */
    public final void renderWidget(Context context, Ret<Glucose> ret, AppWidgetManager appWidgetManager){
        // 当前小组件的 名字
        ComponentName componentName = new ComponentName(context, CGMWidgetProvider.class);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.cgm_widget);
        // 点击小组件打开启动页
        Intent intent = new Intent(context, Startup.class);
        // A fixed request code of 0 is enough because this widget has a single click target that
        // always opens the startup screen.
        int requestCode = 0;
        PendingIntent pendingIntent;
        // 获取 pendingIntent 对象;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            // Android 12 requires a PendingIntent to declare its mutability, so FLAG_IMMUTABLE is
            // used there; older versions use FLAG_UPDATE_CURRENT.
            pendingIntent = PendingIntent.getActivity(context,requestCode,intent,PendingIntent.FLAG_IMMUTABLE);
        }else{
            pendingIntent = PendingIntent.getActivity(context,requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent( R.id.layout,pendingIntent);
        String strType = ret.code;
        final Glucose glucose = ret.data;

        Logger.i(TAG, "strType:" + strType);
        // Only the three in-range codes take this branch; a null, empty or any other code goes to
        // the status branch below.
        if (!TextUtils.isEmpty(strType) && (
                (strType.equals(CGMWidgetDataCenter.STATE_HIGHER_THAN_TARGET) || strType.equals(CGMWidgetDataCenter.STATE_WITHIN_TARGET) || strType.equals(CGMWidgetDataCenter.STATE_LOWER_THAN_TARGET))
        )) {
            remoteViews.setViewVisibility(R.id.tv_state, View.GONE);
            remoteViews.setViewVisibility(R.id.textview_init_tip, View.GONE);
            remoteViews.setViewVisibility(R.id.textview_init_value, View.GONE);
            // If an in-range Ret carries no reading, the value, time and trend views are not set
            // at all in this pass.
            if (glucose != null) {
                Logger.i(TAG, "glucose:" + glucose.toString());
                remoteViews.setViewVisibility(R.id.tv_time, View.VISIBLE);
                remoteViews.setTextViewText(R.id.tv_time, DateUtil.formatCustomPattern("HH:mm", glucose.time));
                remoteViews.setViewVisibility(R.id.tv_glucose, View.VISIBLE);
                // Formatted with the same one-decimal Tool.getDecimal call that the data center
                // uses before comparing with the limits, so the number shown matches the state
                // color.
                remoteViews.setTextViewText(R.id.tv_glucose, String.valueOf(Tool.getDecimal(glucose.showGlu, 1)));
                // Each of the six SDK trend ids maps to its own arrow drawable; any other id
                // yields 0.
                int trendResId;
                if(glucose.trend == Trend.TREND_RISE_FAST.getTrendId()){
                    trendResId = R.drawable.ic_widget_trend_rise_rapidly;
                }else if(glucose.trend == Trend.TREND_RISE_SLOW.getTrendId()){
                    trendResId = R.drawable.ic_widget_trend_rise_steadily;
                }else if(glucose.trend == Trend.TREND_STEADY.getTrendId()){
                    trendResId = R.drawable.ic_widget_trend_steady;
                }else if(glucose.trend == Trend.TREND_DROP_SLOW.getTrendId()){
                    trendResId = R.drawable.ic_widget_trend_drop_steadily;
                }else if(glucose.trend == Trend.TREND_DROP_FAST.getTrendId()){
                    trendResId = R.drawable.ic_widget_trend_drop_rapidly;
                }else if(glucose.trend == Trend.TREND_DROP_FAST_LOW.getTrendId()){
                    trendResId = R.drawable.ic_widget_trend_drop_rapidly_low;
                }else{
                    trendResId = 0;
                }
                // An unknown trend makes the arrow INVISIBLE rather than GONE, so it still takes
                // its space and the rest of the row does not shift.
                if(trendResId == 0){
                    remoteViews.setViewVisibility(R.id.imageview, View.INVISIBLE);
                }else{
                    remoteViews.setViewVisibility(R.id.imageview, View.VISIBLE);
                    remoteViews.setImageViewResource(R.id.imageview, trendResId);
                }
                // Only the background color tells the three in-range states apart; all of them use
                // the white logo.
                switch (strType){
                    case CGMWidgetDataCenter.STATE_HIGHER_THAN_TARGET:
                        //高于目标值
                        remoteViews.setInt(R.id.layout, "setBackgroundResource", R.drawable.remote_bg_ffcc00);
                        remoteViews.setImageViewResource(R.id.iv_logo, R.mipmap.ic_widget_logo_white);
                        break;
                    case CGMWidgetDataCenter.STATE_WITHIN_TARGET:
                        //达标
                        remoteViews.setInt(R.id.layout, "setBackgroundResource", R.drawable.remote_bg_7bcb0c);
                        remoteViews.setImageViewResource(R.id.iv_logo, R.mipmap.ic_widget_logo_white);
                        break;
                    case CGMWidgetDataCenter.STATE_LOWER_THAN_TARGET:
                        //低于目标值
                        remoteViews.setInt(R.id.layout, "setBackgroundResource", R.drawable.remote_bg_f53b3b);
                        remoteViews.setImageViewResource(R.id.iv_logo, R.mipmap.ic_widget_logo_white);
                        break;
                }
            }
        } else {
            // Status branch: the value and trend are hidden, the neutral background and regular
            // logo are set, and tv_state is shown; each case below then adjusts that. An empty
            // code stops after this setup with no state text set.
            remoteViews.setViewVisibility(R.id.imageview, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_glucose, View.GONE);
            remoteViews.setViewVisibility(R.id.textview_init_value, View.GONE);
            remoteViews.setViewVisibility(R.id.textview_init_tip, View.GONE);

            remoteViews.setInt(R.id.layout, "setBackgroundResource", R.drawable.remote_bg);
            remoteViews.setImageViewResource(R.id.iv_logo, R.mipmap.ic_widget_logo);

            remoteViews.setViewVisibility(R.id.tv_state, View.VISIBLE);
            if (!TextUtils.isEmpty(strType)) {
                switch (strType) {
                    case CGMWidgetDataCenter.STATE_INITING:
                        //初始化中
                        remoteViews.setViewVisibility(R.id.tv_state, View.GONE);
                        // During init the status text is hidden and cleared. The init tip and the
                        // init end time carried in glucose.time, formatted HH:mm, take its place.
                        remoteViews.setTextViewText(R.id.tv_state, "");
                        remoteViews.setViewVisibility(R.id.tv_time, View.INVISIBLE);
                        remoteViews.setViewVisibility(R.id.textview_init_tip, View.VISIBLE);
                        if(glucose != null){
                            remoteViews.setViewVisibility(R.id.textview_init_value, View.VISIBLE);
                            remoteViews.setTextViewText(R.id.textview_init_value, DateUtil.formatCustomPattern("HH:mm", glucose.time));
                        }
                        break;
                    case CGMWidgetDataCenter.STATE_NOT_WEAR:
                        //未佩戴
                        remoteViews.setViewVisibility(R.id.tv_time, View.INVISIBLE);
                        remoteViews.setTextViewText(R.id.tv_state, "未佩戴");
                        break;
                    case CGMWidgetDataCenter.STATE_WAIT_CALIBRATION:
                        //待校准
                        remoteViews.setViewVisibility(R.id.tv_time, View.INVISIBLE);
                        remoteViews.setTextViewText(R.id.tv_state, "待校准");
                        break;
                    // Unlike the not-worn and calibration cases, the hospital case leaves tv_time
                    // untouched.
                    case CGMWidgetDataCenter.STATE_HOSPITAL:
                        remoteViews.setTextViewText(R.id.tv_state, "医护监测中");
                        break;
                    // All three error codes share one message. The time of the reading is added
                    // only when the Ret carries one, for example the last stored reading of a
                    // connected device.
                    case CGMWidgetDataCenter.STATE_GLUCOSE_ERROR:
                    case CGMWidgetDataCenter.STATE_CURRENT_ERROR:
                    case CGMWidgetDataCenter.STATE_DEVICE_ERROR:
                        if (glucose != null) {
                            remoteViews.setViewVisibility(R.id.tv_time, View.VISIBLE);
                            remoteViews.setTextViewText(R.id.tv_time, DateUtil.formatCustomPattern("HH:mm", glucose.time));
                        }
                        remoteViews.setTextViewText(R.id.tv_state, "设备异常");
                        break;
                }
            }
        }
        // 给appWidgetManager小组件添加内容
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * Subscribes on Schedulers.io because the data center reads repositories inside
     * Observable.create, then renders on the main thread. An error is only logged and nothing is
     * drawn for that refresh. The completion handler does nothing, and the subscription is not
     * kept.
     */
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager) {
        dataCenter.getCurrentState(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ret -> {
                            renderWidget(context, ret, appWidgetManager);
                        },
                        e -> {
                            Logger.e(TAG, "update ", e);
                        },
                        () -> {

                        });
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Logger.i(TAG, "onAppWidgetOptionsChanged");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Logger.i(TAG, "onDeleted");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Logger.i(TAG, "onDisabled");
    }

    // 小组件第一次启动的时候调用
    @SuppressLint("CheckResult")
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Logger.i(TAG, "onEnabled");
        // Records a usage event when the first instance of this widget is added.
        TrackingUtil.onEvent(context, "使用小组件");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches the standard widget broadcasts to onUpdate, onDeleted and the
        // other callbacks, so those still fire; only the custom action is handled by the check
        // below.
        super.onReceive(context, intent);
        Logger.i(TAG, "onReceive: " + intent.getAction());
        // Any broadcast with the RemotesUpdate action reaching this receiver refreshes all
        // instances of the widget.
        if (TextUtils.equals(intent.getAction(), UPDATE_ACTION)) {
            updateWidget(context, AppWidgetManager.getInstance(context));
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        Logger.i(TAG, "onRestored");
    }

    // 小组件被添加 / 小组件每次更新时得到被调用
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Logger.i(TAG, "onUpdate: ");
        // The ids passed in are not used, because the refresh updates every instance through the
        // provider's ComponentName.
        updateWidget(context, appWidgetManager);
    }
}
