/*
 * Receives JPush callbacks and turns them into app actions. onMessage parses the custom message's
 * extra JSON. By its "action" and by substrings of the raw extra text, it shows notifications with
 * tap intents, starts or stops the log service, forces a logout or posts in-app events.
 * onNotifyMessageOpened ignores a repeat of the last opened message id, tries to bring the app's
 * task to the front, then routes the tap by action and reports any "fileId" to the server.
 * onCommandResult only logs the push token with a channel label. The retry counter and last
 * message id are instance state shared between these calls.
 */
package com.norvefen.cgm.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.LogMask;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.request.AppPushCallbackReq;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.PromotionRepository;
import com.norvefen.cgm.service.LogService;
import com.norvefen.cgm.utils.JManager;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.LogoutUtil;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.utils.WeChatManager;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.normal.home.BloodAnalysisActivity;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.Relogin;
import com.norvefen.cgm.view.normal.home.service.CouponList;
import com.norvefen.cgm.view.normal.home.service.DoctorAppointmentActivity;
import com.norvefen.cgm.view.normal.home.service.HealthActivity;
import com.norvefen.cgm.view.normal.report.BgManagerPlanActivity;
import com.norvefen.cgm.view.normal.report.ReportReaderResultActivity;
import com.norvefen.cgm.view.normal.share.RelativeShareRemindActivity;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushReceiver extends JPushMessageReceiver {

    public static final String GLU_UA_AI_REPORT_FINISH = "SelfBgmAiReportFinishAppointment"; // AI报告完成时推送
    //维护一个lastId，如果相同的id已经处理过，则忽略
    public String lastMsgId;
    /**
     * Counts moveToFront attempts in the current wake-up. onNotifyMessageOpened sets it to 1 and
     * bringAppToForeground raises it after each attempt. startAsFallback, or a confirmed
     * foreground state, resets it to 0.
     */
    public int foregroundRetryCount;

    /**
     * Prefix of an action that opens a mini program; onNotifyMessageOpened strips it and passes
     * the remainder on as the path.
     */
    public static final String WECHAT_MINI_PROGRAM = "MINIPROGRAM:"; //微信小程序
    /**
     * Recursion with a bound. While the app is in the background, each call that finds the app's
     * own task moves it to the front, raises the counter and calls itself again to re-check.
     * Starting from 1, attempts at 1, 2 and 3 raise the counter to 4; the next call sees 4 > 3 and
     * schedules startAsFallback after 500 ms. Once the app reports foreground, the recursive call
     * finds its task and resets the counter. If no matching task is found, the loop ends with
     * neither recursion nor fallback.
     */
    public final void bringAppToForeground(Context context) {
        if (CGMApplication.getInstance().isAppInBackground()) {
            if (foregroundRetryCount > 3) {
                //使用 Handler 延迟尝试降级方案
                new Handler().postDelayed(() -> startAsFallback(context), 500);
                return;
            }
            Logger.e("PushReceiver", "bringAppToForeground：唤起APP第" + foregroundRetryCount + "次");
            // 尝试唤起APP
            try {
                String packageName = context.getPackageName();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Task scanning uses getAppTasks, available from Lollipop; on older releases this
                // branch does nothing.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                    List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
                    for (ActivityManager.AppTask task : tasks) {
                        // A task without a base activity cannot be matched by package, so it is
                        // skipped.
                        if (task.getTaskInfo().baseActivity == null) {
                            continue;
                        }
                        if (task.getTaskInfo().baseActivity.getPackageName().equals(packageName)) {
                            //将APP所在的Task移至前端
                            task.moveToFront();
                            Logger.e("PushReceiver", "bringAppToForeground：唤起APP");
                            //再次尝试
                            foregroundRetryCount++;
                            bringAppToForeground(context);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e("PushReceiver", "bringAppToForeground moveToFront", e);
            }
        } else {
            boolean running = false;
            String packageName = context.getPackageName();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
                for (ActivityManager.AppTask task : tasks) {
                    if (task.getTaskInfo().baseActivity == null) {
                        continue;
                    }
                    if (task.getTaskInfo().baseActivity.getPackageName().equals(packageName)) {
                        running = true;
                        break;
                    }
                }
                if (running == false) {
                    Logger.e("PushReceiver", "bringAppToForeground：APP未启动，启动APP");
                    //未启动APP，尝试启动
                    startAsFallback(context);
                } else {
                    // Reset so that a later wake-up starts counting afresh.
                    foregroundRetryCount = 0;
                    Logger.e("PushReceiver", "bringAppToForeground:已在前台，无需唤起");
                }
            }
        }
    }

    /**
     * Falls back to the app name when the title is null or empty. The caller's intent is changed
     * in place: FLAG_ACTIVITY_NEW_TASK is added, which a start from a non-activity context needs,
     * before the intent becomes the tap action of the notification with the given id.
     */
    public final void showCustomNotification(Context context, String title, String content, Intent intent, int id) {

        String ntitle = TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //自定义通知点击意图
        NotificationTool.getInstance().createCustomNotification(context, id, ntitle, content, intent);
    }

    /**
     * Last resort: starts the package's launcher intent. REORDER_TO_FRONT brings an existing
     * instance of that activity forward instead of stacking a new one, and a null launch intent
     * means nothing starts. The counter is reset first so that the next wake-up gets its full
     * retries.
     */
    public final void startAsFallback(Context context) {
        Logger.e("PushReceiver", "startAsFallback：唤起APP失败，启动降级方案");
        try {
            foregroundRetryCount = 0;
            String packageName = context.getPackageName();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Logger.e("PushReceiver", "startAsFallback", e);
        }
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.i("PushReceiver", "onAliasOperatorResult: " + jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Logger.e("PushReceiver", "[onCommandResult] " + cmdMessage);

        // Only command 10000 with extras is handled. Its platform code picks a label for the log,
        // and codes not listed leave "unknown"; the token is logged only through LogMask.token.
        if (cmdMessage != null && cmdMessage.cmd == 10000 && cmdMessage.extra != null) {
            String token = cmdMessage.extra.getString("token");
            String channel = "unknown";
            switch (cmdMessage.extra.getInt("platform")) {
                case 1:
                    channel = "小米";
                    break;
                case 2:
                    channel = "华为";
                    break;
                case 4:
                    channel = "OPPO";
                    break;
                case 3:
                    channel = "魅族";
                    break;
                case 5:
                    channel = "VIVO";
                    break;
                case 6:
                    channel = "ASUS";
                    break;
                case 8:
                    channel = "FCM";
                    break;
            }
            Logger.i("PushReceiver", "获取到 " + channel + " 的token:[" + LogMask.token(token) + "]");
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {

        Logger.i("PushReceiver", "onMessage: " + customMessage);

        // A null parse result ends handling here.
        JSONObject extrasObj = JSON.parseObject(customMessage.extra);
        if (extrasObj == null) {
            return;
        }
        String data = extrasObj.getString("data");
        String action = extrasObj.getString("action");
        Logger.i("PushReceiver", "data = " + data + ", action = " + action);

        // A message carrying a "debug" key takes this branch and returns. A false "debug" value
        // stops the log service.
        if (extrasObj.containsKey("debug")) {
            if (extrasObj.getBooleanValue("debug")) {
                LogService.startService(context);
            } else {
                LogService.stopService(context);
            }
            return;
        }

        // Without an action nothing below runs, including the substring checks on the raw extra.
        if (!TextUtils.isEmpty(action)) {
            // The first four actions each return after their step. The report-finish branch does
            // not return and falls through to the checks below.
            if ("Logout".equals(action)) {//异地登录
                if (!TextUtils.isEmpty(data)) {
                    String content = context.getString(R.string.login_format, data);
                    Relogin.start(context, content);
                }
                return;
            } else if ("LogoutOldDevice".equals(action)) {//异地登录
                if (!TextUtils.isEmpty(data)) {
                    // The callback ignores the result code and content, so the forced logout with
                    // data happens whatever the initialization outcome.
                    JManager.getInstance().initJVerification(context, (code, content) -> LogoutUtil.forceLogout(context, data, true));
                }
                return;
            } else if ("YidunDoctorHaveReceivedAppointment".equals(action)) {
                Intent intent = new Intent(context, DoctorAppointmentActivity.class);
                // Both appointment actions use the message text as title and content and open the
                // same appointment screen; only the notification id differs.
                showCustomNotification(context, customMessage.message, customMessage.message, intent, 256);
                return;
            } else if ("YidunHealthRightsAboutToExpire".equals(action)) {
                Intent intent = new Intent(context, DoctorAppointmentActivity.class);
                showCustomNotification(context, customMessage.message, customMessage.message, intent, 257);
                return;
            } else if ("YidunReportFinishAppointment".equals(action) || "SelfAiReportFinishAppointment".equals(action)) {// AI报告完成
                // data holds the report id. It goes to Home as an extra and, through EventBus, to
                // any subscriber in a Message with what 261.
                String reportId = extrasObj.getString("data");
                Intent intent = new Intent(context, Home.class);
                intent.putExtra("reportId", reportId);
                showCustomNotification(context, customMessage.message, customMessage.message, intent, 258);

                Message msg = Message.obtain();
                msg.what = 261;
                msg.obj = reportId;
                EventBus.getDefault().post(msg);
            }
            // These three checks search the raw extra JSON text, not the action. A match in any
            // key or value triggers them, and more than one can fire for the same message.
            if (customMessage.extra.contains("DataReport")) {
                String code = extrasObj.getString("data");
                Logger.i("PushReceiver", "code : " + code);
                Intent intent = new Intent(context, ReportReaderResultActivity.class);
                intent.putExtra("transId", code);
                // The push title is used here, so an empty title becomes the app name in
                // showCustomNotification.
                showCustomNotification(context, customMessage.title, customMessage.message, intent, 0);
            }
            if (customMessage.extra.contains("HealthPlan")) {
                Intent intent = new Intent(context, BgManagerPlanActivity.class);
                showCustomNotification(context, customMessage.title, customMessage.message, intent, 152);
            }
            if (customMessage.extra.contains("FriendApply")) {
                Intent intent = new Intent(context, RelativeShareRemindActivity.class);
                showCustomNotification(context, customMessage.title, customMessage.message, intent, 153);
            }
            if ("DistributeUserCouponAppointment".equals(action)) {//发放平台券后发送通知
                Intent intent = new Intent(context, CouponList.class);
                intent.putExtra("push", true);
                // For coupon actions the notification content is the data field, not the message
                // text. Afterwards a NEW_COUPON broadcast is limited to this package by
                // setPackage.
                showCustomNotification(context, customMessage.message, data, intent, 259);

                Intent aintent = new Intent();
                aintent.setAction("NEW_COUPON");
                aintent.setPackage("com.norvefen.cgm");
                context.sendBroadcast(aintent);
            }
            if ("CouponExpireAlertAppointment".equals(action)) {//优惠卷过期提醒
                Intent intent = new Intent(context, CouponList.class);
                intent.putExtra("push", true);
                showCustomNotification(context, customMessage.message, data, intent, 260);

                Intent aintent = new Intent();
                aintent.setAction("NEW_COUPON");
                aintent.setPackage("com.norvefen.cgm");
                context.sendBroadcast(aintent);
            }
            if (GLU_UA_AI_REPORT_FINISH.equals(action)) {//AI报告完成时推送
                String reportId = extrasObj.getString("data");
                // This intent names only an action, no component. It is both the notification's
                // tap intent and the event sent through MessageSender.
                Intent intent = new Intent(GLU_UA_AI_REPORT_FINISH);
                intent.putExtra("reportId", reportId);
                showCustomNotification(context, customMessage.message, customMessage.message, intent, 261);

                MessageSender.getInstance().sendEvent(intent);
            }
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        Logger.i("PushReceiver", "onNotifyMessageOpened:" + message.toString());
        // Skips a message whose id matches the last one opened on this instance; an empty stored
        // id never matches.
        if (!TextUtils.isEmpty(lastMsgId) && TextUtils.equals(lastMsgId, message.msgId)) {
            Logger.i("PushReceiver", "onNotifyMessageOpened:消息已处理，消息id=" + message.msgId);
            return;
        }
        lastMsgId = message.msgId;
        // Starting at 1 lets bringAppToForeground make three moveToFront attempts before its
        // fallback.
        foregroundRetryCount = 1;
        bringAppToForeground(context);

        // Routing and the callback below run after the foreground attempt; a scheduled fallback
        // runs 500 ms later.
        if (!TextUtils.isEmpty(message.notificationExtras)) {
            JSONObject extrasObj = JSON.parseObject(message.notificationExtras);
            String data = extrasObj.getString("data");
            String action = extrasObj.getString("action");
            if (!TextUtils.isEmpty(action)) {
                // These two actions compare case-insensitively and open a web page whose path ends
                // with data; the other fixed actions are case-sensitive.
                if (action.equalsIgnoreCase("StoreGoodCardSoonExpire") || action.equalsIgnoreCase("StoreGoodCardOrderSendOut")) {
                    String url = "https://cgm.example/cgmapi/cgmweb2/" + data;
                    CGMWebViewActivity.start(context, url);
                } else if ("Recieve4GBgmBlood".equals(action)) {
                    BloodAnalysisActivity.start(context, 1);
                } else if ("Recieve4GPressureMeasureData".equals(action)) {
                    // The pressure report page takes the stored login id as a query parameter.
                    String url = "https://cgm.example/cgmweb2/#/pressReport?activeTab=detail&userUID=" + PreferenceSource.getLoginId();
                    CGMWebViewActivity.start(context, url);
                } else if ("WorkOrderAuditResult".equals(action)) {
                    String url = "https://cgm.example/cgmweb2/#/afterSales";
                    CGMWebViewActivity.start(context, url);
                } else if ("JumpExclusiveConsultant".equals(action)) {
                    HealthActivity.start(context);
                } else if (action.startsWith("LINK:")) {
                    // Everything after the "LINK:" prefix is opened as the URL.
                    CGMWebViewActivity.start(context, action.substring("LINK:".length()));
                } else if (action.startsWith(WECHAT_MINI_PROGRAM)) { //微信小程序
                    // replaceFirst takes a regular expression. The prefix has no special
                    // characters, so it removes the leading "MINIPROGRAM:" literally.
                    WeChatManager.getInstance(context).startMiniProgram("YOUR_MINI_PROGRAM_ID", action.replaceFirst(WECHAT_MINI_PROGRAM, ""));
                } else {
                    Logger.i("PushReceiver", "onNotifyMessageOpened unknow action:" + action);
                }
            }

            // The fileId callback does not depend on the action and runs even when the action is
            // empty or unknown.
            String fileId = extrasObj.getString("fileId");
            if (!TextUtils.isEmpty(fileId)) {
                AppPushCallbackReq req = new AppPushCallbackReq(fileId);
                PromotionRepository repository = new PromotionRepository();
                // Reports the tap on the io scheduler. Only a successful result is logged;
                // failures go to the error consumer, and completion does nothing.
                repository.pushCallbackCount(req)
                        .subscribeOn(Schedulers.io())
                        .subscribe(ret -> {
                                    if (ret.success) {
                                        Logger.e("PushReceiver", "pushCallbackCount：" + fileId);
                                    }
                                }, throwable -> Logger.e("PushReceiver", "pushCallbackCount ", throwable),
                                () -> {
                                });
            }
        }
    }

}
