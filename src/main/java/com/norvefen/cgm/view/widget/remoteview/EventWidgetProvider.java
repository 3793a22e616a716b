/*
 * Binds four shortcut areas of a static widget (diet, medicine, insulin and sport) to
 * WidgetHandlerActivity. Each area sends a target extra naming the screen to open. The widget
 * shows no data, so onUpdate only rebuilds the RemoteViews with these click bindings and pushes
 * them to every instance of this provider. The other callbacks just log.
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
import android.widget.RemoteViews;

import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.normal.event.WidgetHandlerActivity;

public class EventWidgetProvider extends AppWidgetProvider {

    public static final String TAG = EventWidgetProvider.class.getSimpleName();
    public static final String UPDATE_ACTION = "RemotesUpdate";

    /**
     * Each PendingIntent uses the id of its own click area as its request code. The four Intents
     * differ only in their extras, and extras do not count when the system matches PendingIntents.
     * With one shared request code they would resolve to a single PendingIntent, and every area
     * would open the same target.
     */
    public final void bindClickActions(Context context, AppWidgetManager appWidgetManager){
        // 当前小组件的 名字
        ComponentName componentName = new ComponentName(context, EventWidgetProvider.class);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.event_widget);
        // 设置点击多个区域打开不同的 Activity
        Intent dietIntent = new Intent(context, WidgetHandlerActivity.class);
        // The target value is the only thing that tells the four intents apart.
        dietIntent.putExtra("target", "EventFoodActivity");

        PendingIntent dietPendingIntent;
        // On Android 12 and later the intent is immutable. Earlier versions use
        // FLAG_UPDATE_CURRENT, so a rebuilt intent replaces the extras stored under the same
        // request code.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            dietPendingIntent = PendingIntent.getActivity(context,R.id.relativelayout_diet,dietIntent,PendingIntent.FLAG_IMMUTABLE);
        }else{
            dietPendingIntent = PendingIntent.getActivity(context,R.id.relativelayout_diet, dietIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Intent medicineIntent = new Intent(context, WidgetHandlerActivity.class);
        medicineIntent.putExtra("target", "EventMedicineActivity");
        PendingIntent medicinePendingIntent;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            medicinePendingIntent = PendingIntent.getActivity(context,R.id.relativelayout_medicine,medicineIntent,PendingIntent.FLAG_IMMUTABLE);
        }else{
            medicinePendingIntent = PendingIntent.getActivity(context,R.id.relativelayout_medicine, medicineIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Intent insulinIntent = new Intent(context, WidgetHandlerActivity.class);
        insulinIntent.putExtra("target", "EventCsydsActivity");
        PendingIntent insulinPendingIntent;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            insulinPendingIntent = PendingIntent.getActivity(context,R.id.relativelayout_insulin,insulinIntent,PendingIntent.FLAG_IMMUTABLE);
        }else{
            insulinPendingIntent = PendingIntent.getActivity(context,R.id.relativelayout_insulin, insulinIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Intent sportIntent = new Intent(context, WidgetHandlerActivity.class);
        sportIntent.putExtra("target", "EventSportActivity");
        PendingIntent sportPendingIntent;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            sportPendingIntent = PendingIntent.getActivity(context,R.id.relativelayout_sport,sportIntent,PendingIntent.FLAG_IMMUTABLE);
        }else{
            sportPendingIntent = PendingIntent.getActivity(context,R.id.relativelayout_sport, sportIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        // Each area is bound to the PendingIntent built with that same area id as its request
        // code, so the view id and the request code must stay paired.
        remoteViews.setOnClickPendingIntent( R.id.relativelayout_diet,dietPendingIntent);
        remoteViews.setOnClickPendingIntent( R.id.relativelayout_medicine,medicinePendingIntent);
        remoteViews.setOnClickPendingIntent( R.id.relativelayout_insulin,insulinPendingIntent);
        remoteViews.setOnClickPendingIntent( R.id.relativelayout_sport,sportPendingIntent);

        // 给appWidgetManager小组件添加内容
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * A refresh only needs the click bindings, since the layout has no changing content.
     */
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager) {
        bindClickActions(context, appWidgetManager);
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
        TrackingUtil.onEvent(context, "使用小组件");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Only logs after super.onReceive; regular refreshes arrive through the standard update
        // broadcast, which super dispatches to onUpdate.
        Logger.i(TAG, "onReceive: " + intent.getAction());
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
        // appWidgetIds is not used; updateAppWidget with the ComponentName rebinds every instance
        // together.
        updateWidget(context, appWidgetManager);
    }
}
