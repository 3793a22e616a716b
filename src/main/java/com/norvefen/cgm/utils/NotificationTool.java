/*
 * Posts and cancels the app's notifications through one shared instance that lazily holds the
 * system NotificationManager and a single low-importance channel. Each create method first calls
 * initNotificationManager and, on Android O and later, ensureChannel. It then builds a
 * NotificationCompat notification on that channel and posts it under a fixed id, so a new post
 * replaces the earlier one with the same id. The foreground-service notification always goes out
 * through Service.startForeground with id 1, and its text can come from the latest glucose reading
 * after a background lookup of the current transmitter. The cancel methods depend on the manager
 * field that an earlier create call set, while isChannelEnabled and enableNotificationSetting
 * check or open the system notification settings.
 */
package com.norvefen.cgm.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Enum.enumTrend;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.view.normal.home.Home;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public class NotificationTool {

    /**
     * Each builder here uses this id, and on O and later it must match the channel registered in
     * ensureChannel or the post has no channel to land on.
     */
    public static final String mChannelId = "CGM";
    /**
     * Id for the short-lived data-state notification; reposting under it replaces the one already
     * shown.
     */
    public static final int mNotificationDataId= 3;
    /**
     * Shared by the disconnect notice, the reconnecting notice and the three-argument
     * createCustomNotification overload, so each of these replaces whatever the others last
     * showed.
     */
    public static final int mNotificationDeviceState= 4;

    /**
     * Stays null until ensureChannel succeeds; that null check is what limits the channel setup to
     * one run.
     */
    public NotificationChannel notificationChannel=null;
    /**
     * Set by initNotificationManager; until then cancelNotification does nothing and ensureChannel
     * skips its setup.
     */
    public NotificationManager notificationManager=null;

    public static NotificationTool getInstance(){
        return InstanceHolder.getInstance2();
    }

    /**
     * Holder idiom: the JVM creates instance when this class is first used, so getInstance needs
     * no locking. The constructor is public, so other instances can still be made, each with its
     * own manager and channel fields.
     */
    public static class InstanceHolder {
        public final static NotificationTool instance = new NotificationTool();

        public static NotificationTool getInstance2() {
            return instance;
        }
    }


    public NotificationTool(){
    }

    /**
     * Registers the channel only once, and only if initNotificationManager ran first, because the
     * guard needs a non-null manager. With low importance, no vibration and a null sound, every
     * post on this channel is silent on O and later, even when a builder asks for high priority,
     * since the channel's settings decide there.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void ensureChannel(@NonNull Context context){
        try {
            if(notificationManager!=null&&notificationChannel==null){

                //通知重要等级：低，静音显示
                notificationChannel = new NotificationChannel(mChannelId, "持续血糖监测", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableVibration(false);//禁用振动
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.enableLights(true);   // 设置通知出现时的闪灯（如果 android 设备支持的话）
                // Context.getColor(int) needs API 23, which holds because this method only runs on
                // O and later.
                notificationChannel.setLightColor(context.getColor(R.color.colorPrimary));   // 设置闪灯颜色
                notificationChannel.setBypassDnd(true); // 设置绕过免打扰模式
                notificationChannel.setShowBadge(false); //不启用角标，类似于未读消息
                notificationChannel.setDescription("持续血糖通知");
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationChannel.setSound(null,null);
                }
                notificationManager.createNotificationChannel(notificationChannel);
            }
        } catch (Exception e){
            // Resetting the field to null after a failure makes the next call try the whole setup
            // again instead of treating a half-built channel as registered.
            e.printStackTrace();
            notificationChannel = null;
        }
    }

    /**
     * Caches the system NotificationManager on first use, and later calls keep it whatever context
     * they pass. M and later use the typed getSystemService overload, and older versions cast the
     * result of the string-keyed lookup.
     */
    public final void initNotificationManager(Context context){
        if (notificationManager==null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                notificationManager =context.getSystemService(NotificationManager.class);
            } else {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
        }
    }

    /**
     * 创建一个通用的主页intent
     */
    public final void setHomeContentIntent(@NonNull Context context, @NonNull NotificationCompat.Builder builder) {
        // Tapping opens Home, and NEW_TASK is needed because the context may be a service rather
        // than an activity.
        Intent intent = new Intent(context,  Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 12 (S) a PendingIntent must state its mutability, hence FLAG_IMMUTABLE.
        // Request code 0 with FLAG_UPDATE_CURRENT means every caller shares one PendingIntent for
        // Home, refreshed in place.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.S){
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
        }else{
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
        }
    }

    /**
     * Id kept apart from 1 to 4 used by the other notifications here.
     */
    public static final int NOTIFICATION_CALIBRATION = 5;

    /**
     * Id of the foreground-service notification. The startForeground calls below pass the literal
     * 1, which must stay equal to this so that the lookup and the cancel hit the same
     * notification.
     */
    public int getNotificationServiceId(){
        return 1;
    }

    public void createDataNotification(@NonNull Context context) {

        try {
            // Clears the previous data notification before posting a new one. On the very first
            // call the manager is still null, so this cancel does nothing until
            // initNotificationManager has run.
            cancelDataNotification();
            initNotificationManager(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ensureChannel(context);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, mChannelId);
            // setTimeoutAfter(6000) lets the system remove it after six seconds on O and later,
            // and auto-cancel also clears it when tapped.
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(context.getResources().getString(R.string.notice_data_title))
                    .setContentText(context.getResources().getString(R.string.notice_data_text))
                    .setAutoCancel(true)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setOngoing(false)
                    .setLocalOnly(true)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setTimeoutAfter(6000l);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                builder.setCategory(NotificationCompat.CATEGORY_ALARM);
            }
            setHomeContentIntent(context,builder);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.notify(mNotificationDataId, builder.build());
            Logger.i("NotificationTool","开启异常状态的通知");
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public void cancelDataNotification(){
        cancelNotification(mNotificationDataId);
    }

    /**
     * Posts under the fixed id 2, which cancelPendingIntentNotification clears.
     */
    public void createFullScreenNotification(Context context,PendingIntent fullScreenIntent){
        try{

            initNotificationManager(context);
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
                ensureChannel(context);
            }
            String title = context.getResources().getString(R.string.app_name);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, mChannelId);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(context.getResources().getString(R.string.app_name))
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis())
                    .setTimeoutAfter(6000l);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                builder.setCategory(NotificationCompat.CATEGORY_ALARM);
            }
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            // A given intent serves both as the tap action and as the full-screen intent. With
            // null, the notification shows as an ongoing one with no tap action.
            if(fullScreenIntent!=null){
                builder.setContentIntent(fullScreenIntent);
                builder.setFullScreenIntent(fullScreenIntent,true);
            }
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            Notification notification = builder.build();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // The literal 2 here and in cancelPendingIntentNotification must change together.
            notificationManager.notify(2, notification);
        }catch (Exception e){
            e.printStackTrace();
        }
   }

    public void cancelPendingIntentNotification(){
        cancelNotification(2);
    }

    /**
     * Puts msg in both the collapsed text and a BigTextStyle, so long messages can be read in full
     * when expanded.
     */
    public void createCustomNotification(Context context,int notificationId, String title, String msg){
        try {
            initNotificationManager(context);
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
                ensureChannel(context);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, mChannelId);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setLocalOnly(true)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(msg);
            // A null or empty title leaves both titles unset, so only the message shows.
            if(!TextUtils.isEmpty(title)) {
                builder.setContentTitle(title);
                bigTextStyle.setBigContentTitle(title);
            }
            builder.setStyle(bigTextStyle);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                builder.setCategory(NotificationCompat.CATEGORY_ALARM);
            }
            setHomeContentIntent(context,builder);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Posts under the caller's id, so reusing an id replaces the earlier notification with
            // that id.
            notificationManager.notify(notificationId, builder.build());
         }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void createCustomNotification(Context context, String title, String msg){
        // Uses the device-state id, so this notice replaces the disconnect or reconnecting notice
        // (and is replaced by them), and cancelDeviceStateNotification clears it.
        createCustomNotification(context,mNotificationDeviceState,title,msg);
    }

    /**
     * Same as the four-argument overload, except that a tap opens the caller's intent instead of
     * Home.
     */
    public void createCustomNotification(Context context,int notificationId,String title,String msg,Intent intent){
        try {
            initNotificationManager(context);
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
                ensureChannel(context);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, mChannelId);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setLocalOnly(true)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(msg);
            if(!TextUtils.isEmpty(title)) {
                builder.setContentTitle(title);
                bigTextStyle.setBigContentTitle(title);
            }
            builder.setStyle(bigTextStyle);

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                builder.setCategory(NotificationCompat.CATEGORY_ALARM);
            }

            // Same mutability rule as setHomeContentIntent. Because request code 0 is reused, two
            // intents that differ only in extras resolve to one PendingIntent, and
            // FLAG_UPDATE_CURRENT makes the later extras replace the earlier ones.
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.S){
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(contentIntent);
            }else{
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(contentIntent);
            }

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.notify(notificationId, builder.build());
        }catch (Exception e){
            Logger.e("NotificationTool","createCustomNotification",e);
        }
    }

    /**
     * Posts under the device-state id, so it replaces a reconnecting notice and the other way
     * round.
     */
    public void createDeviceDisconnectNotification(Context context){
        try {
            initNotificationManager(context);

            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
                ensureChannel(context);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, mChannelId);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(context.getResources().getString(R.string.notice_disconnect))
                    .setAutoCancel(true)
                    .setLocalOnly(true)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setVisibility(Notification.VISIBILITY_PUBLIC);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                builder.setCategory(NotificationCompat.CATEGORY_ALARM);
            }
            setHomeContentIntent(context,builder);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.notify(mNotificationDeviceState, builder.build());

            Logger.d("NotificationTool","开启断开连接的通知");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of the disconnect notice on the same id 4; only the text differs.
     */
    public void createDeviceReconnecting(Context context){
        try {
            initNotificationManager(context);

            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
                ensureChannel(context);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, mChannelId);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(context.getResources().getString(R.string.notice_try_to_connect))
                    .setAutoCancel(true)
                    .setLocalOnly(true)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setVisibility(Notification.VISIBILITY_PUBLIC);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                builder.setCategory(NotificationCompat.CATEGORY_ALARM);
            }
            setHomeContentIntent(context,builder);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.notify(mNotificationDeviceState, builder.build());

            Logger.d("NotificationTool","开启尝试连接的通知");
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Clears whichever of the disconnect, reconnecting or default-id custom notices is showing,
     * since all three share this id.
     */
    public void cancelDeviceStateNotification(){
        cancelNotification(mNotificationDeviceState);
    }

    public void createServiceNotification(Service service,Transmitter transmitter, Glucose glucose){

        try {
            initNotificationManager(service);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                ensureChannel(service);
            }
            String title = service.getResources().getString(R.string.app_name);
            String text;
            // Builds "HH:mm " from the reading's time. A null glucose or time throws here and ends
            // in the fallback below.
            String time = DateUtil.formatCustomPattern("HH:mm",glucose.time)+" ";
            // Error code NONE shows the value, ERROR_DATA shows 未知错误, and any other code shows
            // 设备异常. For example, a reading at 08:05 with ERROR_DATA gives "08:05 未知错误".
            if(glucose.errorCode== enumError.NONE.getErrorId()){
                String trendName="";
                // A trend id that matches none of these leaves trendName empty, so the text ends
                // at the unit.
                if (glucose.trend == enumTrend.RISE_RAPIDLY.getTrendId()) {
                    trendName = " 迅速升高";
                } else if (glucose.trend == enumTrend.RISE_STEADILY.getTrendId()) {
                    trendName = " 缓慢升高";
                } else if (glucose.trend == enumTrend.DROP_RAPIDLY.getTrendId()) {
                    trendName = " 迅速下降";
                } else if (glucose.trend == enumTrend.DROP_STEADILY.getTrendId()) {
                    trendName = " 缓慢下降";
                } else if(glucose.trend== enumTrend.DROP_RAPIDLY_LOW.getTrendId()){
                    trendName=" 迅速下降并靠近临界值";
                } else if(glucose.trend== enumTrend.STEADY.getTrendId()){
                    trendName=" 维持稳定状态";
                }
                // One decimal place, then the unit, then the trend label; a steady rise appends "
                // 缓慢升高" right after "mmol/L".
                text = time + Tool.getDecimal(glucose.showGlu,1)+"mmol/L"+trendName;
            }else if(glucose.errorCode == enumError.ERROR_DATA.getErrorId()){
                text = time + "未知错误";
            }else {
                text = time + "设备异常";
            }
            // Uses the reading's time as the notification time, so the shade shows when the value
            // was measured and not when it was posted.
            updateServiceNotification(service, R.mipmap.ic_launcher, title, text, glucose.time.getTime());
        }catch (Exception e){
            Logger.i("NotificationTool",e.getMessage());
            // On any failure it falls back to the one-argument overload, which reposts the active
            // service notification or a default one.
            createServiceNotification(service);
        }

    }

    public void createServiceNotification(Service service,Glucose glucose){

        // Loads the current transmitter from the repository on the io scheduler, so the
        // notification is then built and posted on that background thread.
        ObservableOnSubscribe<Transmitter> mObservableOnSubscribe = new ObservableOnSubscribe<Transmitter>() {
            @Override
            public void subscribe(ObservableEmitter<Transmitter> emitter) throws Exception {
                TransmitterRepository mTransmitterRepository = new TransmitterRepository();
                Transmitter transmitter = mTransmitterRepository.getCurrentDevice();
                // With no stored device it emits only completion, so the notification stays
                // unchanged in that case.
                if(transmitter!=null)
                    emitter.onNext(transmitter);
                emitter.onComplete();
            }
        };

        //在io线程查询当前设备
        Observable.create(mObservableOnSubscribe)
                .subscribeOn(Schedulers.io())
                .subscribe(transmitter -> {
                            createServiceNotification(service,transmitter,glucose);
                        },
                        error -> {
                            Logger.e("NotificationTool","createServiceNotification ",error);
                            // After a lookup error the notification is still updated from the
                            // reading, with a null transmitter.
                            createServiceNotification(service,null,glucose);
                        }, () -> {

                        });

     }

    /**
     * Puts the service in the foreground right away with fixed default texts, with no repository
     * lookup and no reading.
     */
    public void createServiceNotificationImmediately(Service service){
        try {
            Logger.i("NotificationTool",service.getClass().getSimpleName()+" createServiceNotificationImmediately");

            initNotificationManager(service);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                ensureChannel(service);
            }
            String title = service.getResources().getString(R.string.app_name);
            String text = service.getResources().getString(R.string.notification_content);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(service, mChannelId);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setOngoing(true)//常驻通知
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_LOW)
                    .setVisibility(Notification.VISIBILITY_SECRET)
            .setSound(null);

            setHomeContentIntent(service,builder);
            Logger.i("NotificationTool",service.getClass().getSimpleName()+" startForeground");
            // Id 1 matches getNotificationServiceId. Any exception from startForeground is logged
            // and swallowed, so the caller gets no failure signal.
            service.startForeground(1, builder.build());
            Logger.i("NotificationTool",service.getClass().getSimpleName()+" startForeground success");
        }catch (Exception e){
            Logger.e("NotificationTool","createServiceNotificationImmediately ",e);
        }
    }

    /**
     * Brings the service back to the foreground and keeps the current text when a service
     * notification is already showing.
     */
    public void createServiceNotification(Service service){
 
        try {
            initNotificationManager(service);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                ensureChannel(service);
            }
            Notification notification=null;
            // Needs the manager set just above. Only this app's active notifications are listed,
            // and the first with id 1 is reused unchanged.
            StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
            if(notifications!=null&&notifications.length>0){
                Optional<Notification> optional = Arrays.stream(notifications).filter(sbn->sbn.getId()==getNotificationServiceId()).map(item->item.getNotification()).findFirst();
                if(optional.isPresent()){
                    notification = optional.get();
                }
            }
            // When none is active, it posts the default title and text stamped with the current
            // time.
            if(notification==null){
                String title = service.getResources().getString(R.string.app_name);
                String text = service.getResources().getString(R.string.notification_content);
                long time = System.currentTimeMillis();
                updateServiceNotification(service, R.mipmap.ic_launcher, title, text, time);
            }else{
                // Reposting the same Notification object keeps the last glucose text instead of
                // resetting it.
                service.startForeground(1, notification);
            }
        }catch (Exception e){
            Logger.e("NotificationTool","createServiceNotification ",e);
        }
    }

    /**
     * Swaps the service text back to the default texts; a null service is ignored.
     */
    public void resetServiceNotification(Service service){
        if(service!=null) {
            String title = service.getResources().getString(R.string.app_name);
            String text = service.getResources().getString(R.string.notification_content);
            long time = System.currentTimeMillis();
            updateServiceNotification(service, R.mipmap.ic_launcher, title, text, time);

        }
    }

    /**
     * Shared builder for most foreground posts: createServiceNotification, its fallback and
     * resetServiceNotification go through it. The notification is ongoing, low priority, without
     * sound and secret, so it is hidden on a secure lock screen. Calling startForeground again
     * with id 1 updates the shown notification in place.
     */
    public final void updateServiceNotification(Service service, int iconId, String title, String content,long time) {
        try {
            if (service != null) {

                NotificationCompat.Builder builder = new NotificationCompat.Builder(service, mChannelId);
                builder.setSmallIcon(iconId)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setOngoing(true)//常驻通知
                        .setWhen(time)
                        .setSound(null)
                        .setPriority(Notification.PRIORITY_LOW)
                        .setVisibility(Notification.VISIBILITY_SECRET);
                setHomeContentIntent(service,builder);
                service.startForeground(1, builder.build());
            }else{
                Logger.i("NotificationTool","empty service");
            }
        }catch (Exception e){
            Logger.e("NotificationTool","updateServiceNotification ",e);
        }
    }

    public void cancelServiceNotification(){
        cancelNotification(getNotificationServiceId());
    }

    /**
     * Does nothing until a create method has set the manager; any exception from the system call
     * is logged.
     */
    public void cancelNotification(int id){
        try {
            if(notificationManager!=null){
                notificationManager.cancel(id);
            }
        }catch (Exception e){
            Logger.e("NotificationTool","cancelNotification  ",e);
        }
    }

    /**
     * On O and later it opens the app's details screen through a package URI. Earlier versions
     * open the app notification screen with package name and uid extras. The result comes back to
     * the activity's onActivityResult under requestCode.
     */
    public void enableNotificationSetting(Activity activity,int requestCode) {
        Intent intent = new Intent();

        //8.0 跳转到应用详情(或应用设置)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else {
            //跳转到APP通知设置
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * False when notifications are off for the app. With an empty channelID, false if any of the
     * app's channels has importance NONE; with an id, the result follows that channel's
     * importance. When that channel does not exist, or no channel is blocked, it falls through to
     * the compat check, which is also the only check below O. For example, CGM set to NONE gives
     * false even while app notifications are on.
     */
    public boolean isChannelEnabled(Context context,@Nullable String channelID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initNotificationManager(context);
            boolean enabled = notificationManager.areNotificationsEnabled();
            if (!enabled) {
                return false;
            }

            if (TextUtils.isEmpty(channelID)) {
                List<NotificationChannel> channels = notificationManager.getNotificationChannels();
                for (NotificationChannel value : channels) {
                    if (value.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        return false;
                    }
                }
            } else {
                NotificationChannel channel = notificationManager.getNotificationChannel(channelID);
                if (channel != null) {
                    return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
                }
            }
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }



}
