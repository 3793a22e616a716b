/*
 * Routes app state changes from the code that produces them to in-process listeners, keyed by
 * action strings, and keeps the latest value of some states in a static cache. Each typed send
 * method first stores its value in history when it keeps one. It then wraps the value in an Intent
 * under a fixed action, with the value in the "content" extra, and calls sendEvent, which prunes
 * dead references for that action and hands off to dispatchEvent. Listeners are held only through
 * weak references, so a listener that nothing else references can be collected and then silently
 * dropped. Listener callbacks always run on the main looper: inline when the caller is already
 * there, otherwise posted through mainHandler. A component that registers late can read the cached
 * state through getHistory instead of waiting for the next event.
 */
package com.norvefen.cgm.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.BpState;
import com.norvefen.cgm.data.model.local.PushEventState;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.model.local.ZyWatchState;
import com.norvefen.cgm.view.widget.remoteview.CGMWidgetProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息中心（本应用状态通知中心）
 */
public class MessageSender {
    private static final String TAG = "MessageSender";
    /**
     * The only public action constant, used by sendGlucoseSyncState; every other action here is a
     * string literal.
     */
    public static final String GLUCOSE_SYNC_STATE = "GLUCOSE_SYNC_STATE";
    //自定义事件状态监听接口
    public interface EventListener {
        /**
         * Each returned string is an action the listener is added under; a null or empty list
         * makes register do nothing, and the list is read only once, at registration.
         */
        List<String> getAction();       //注册事件
        /**
         * Called on the main thread with the Intent given to sendEvent; the typed senders put
         * their payload in the "content" extra.
         */
        void onEventReceived(Intent intent);//接收事件
    }

    //状态缓存
    public static HashMap<String, Object> history = new HashMap<String, Object>();
    /**
     * Bound to the main looper at construction, so posted dispatch tasks run on the main thread
     * whichever thread calls sendEvent.
     */
    public final Handler mainHandler; // 主线程Handler，用于回调

    static {
        //不一定先注册后发送，需要预置初始状态
        history.put("TRANSMITTER_STATE",TransmitterState.newState(TransmitterState.NONE));
    }

    /**
     * Returns the last value stored under this key. It returns null for an empty key, an empty
     * cache or a key never stored. Keys match the action names, such as "BgGlucoseState",
     * "BpState", "TRANSMITTER_STATE" and "USER_NOTIFICATION". Because of the static preset,
     * "TRANSMITTER_STATE" yields the NONE state even before any send, until it is removed.
     */
    public static Object getHistory(String state){
        Logger.i(TAG, "getHistory:" + state);
        if(!TextUtils.isEmpty(state) && history.size()>0){
            return history.get(state);
        } else{
            return null;
        }
    }

    /**
     * After removal, getHistory returns null for that key, including the preset transmitter state;
     * an empty key or a key not present is a no-op.
     */
    public static void removeHistory(String state){
        Logger.i(TAG, "removeHistory:" + state);
        if(!TextUtils.isEmpty(state) && history.containsKey(state)){
            history.remove(state);
        }
    }

    //单例模式中，需要对外提供一个静态方法
    public static volatile MessageSender instance;
    /**
     * Double-checked lazy creation: the volatile field lets the unlocked first check see a fully
     * built instance, and creation is guarded by a lock on EventUtil.class.
     */
    public static MessageSender getInstance(){
        if(instance==null){
            synchronized (EventUtil.class){
                if(instance == null){
                    instance = new MessageSender();
                }
            }
        }
        return instance;
    }

    // 存储所有事件类型的监听器（线程安全的Map）
    // Key: 事件类型（如"TRANSMITTER_STATE"）
    // Value: 该事件类型对应的监听器列表（线程安全的List）
    public final Map<String, CopyOnWriteArrayList<WeakReference<MessageSender.EventListener>>> listeners = new ConcurrentHashMap<>();

    public MessageSender() {
        // 初始化主线程Handler（使用主Looper）
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 注册事件监听器
     * @param listener 监听器实例（需实现EventListener接口）
     */
    public synchronized void register(EventListener listener){
        if (listener == null) {
            Logger.i(TAG, "register fail: listener is null");
            return;
        }

        // 获取该监听器支持的所有事件类型
        List<String> actions = listener.getAction();
        // getAction is called once here, so actions the listener adds to its list later are not
        // registered until register is called again.
        if (actions == null || actions.isEmpty()) {
            Logger.i(TAG, "register fail: listener has no actions");
            return;
        }

        // 遍历事件类型注册（每个事件类型独立操作，避免跨事件干扰）
        for (String action : actions) {
            // 1. 先清理当前事件类型的空引用
            pruneListeners(action);

            // 2. 获取当前事件类型的监听器列表（清理后可能已被移除，需重新获取）
            CopyOnWriteArrayList<WeakReference<EventListener>> listenerList = listeners.get(action);

            // A fresh list is created when the action was never registered, or when pruning just
            // removed its emptied list from the map.
            if (listenerList == null) {
                // 场景1：该事件类型未被注册过，创建新列表
                CopyOnWriteArrayList<WeakReference<EventListener>> newList = new CopyOnWriteArrayList<>();
                newList.add(new WeakReference<>(listener));
                listeners.put(action, newList);
            } else {
                // 场景2：该事件类型已存在列表，检查是否已注册当前监听器
                boolean isRegistered = false;
                // The duplicate check is by identity (==), not equals. Registering the same object
                // twice under one action leaves a single entry, while two equal but distinct
                // listeners are both added.
                for (WeakReference<EventListener> ref : listenerList) {
                    EventListener existingListener = ref.get();
                    if (existingListener != null && existingListener == listener) {
                        isRegistered = true;
                        break;
                    }
                }

                // 场景3：未注册则添加到列表
                if (!isRegistered) {
                    listenerList.add(new WeakReference<>(listener));
                }
            }
        }
    }

    /**
     * 取消注册事件监听器（同时清理已失效的引用）
     * @param listener 待取消的监听器实例
     */
    public void unregister(EventListener listener) {
        // Removes the listener from every action it sits under, not just the actions in its
        // current getAction list, and prunes collected references along the way.
        if (listener == null) {
            Logger.i(TAG, "unregister fail: listener is null");
            return;
        }

        // 遍历所有事件类型的监听器列表进行清理
        // 注意：通过entrySet()的迭代器遍历，以便移除空的事件类型
        Iterator<Map.Entry<String, CopyOnWriteArrayList<WeakReference<EventListener>>>> iterator =
                listeners.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, CopyOnWriteArrayList<WeakReference<EventListener>>> entry = iterator.next();
            CopyOnWriteArrayList<WeakReference<EventListener>> listenerList = entry.getValue();

            if (listenerList == null) {
                continue;
            }

            // 收集要移除的无效引用（避免在迭代中直接删除导致异常）
            List<WeakReference<EventListener>> toRemove = new ArrayList<>();

            // 遍历列表标记无效引用
            for (WeakReference<EventListener> ref : listenerList) {
                EventListener existingListener = ref.get();
                // Matches both this listener (by identity) and any reference whose target has been
                // collected, so one pass also clears dead entries.
                if (existingListener == null || existingListener == listener) {
                    toRemove.add(ref);
                }
            }

            // 批量移除列表中的无效引用
            if (!toRemove.isEmpty()) {
                listenerList.removeAll(toRemove);
            }

            // 若当前事件类型无剩余监听器，从Map中移除该事件类型
            if (listenerList.isEmpty()) {
                // Removing through the entry-set iterator deletes the action's map entry, so a
                // later dispatchEvent finds no list and only logs.
                iterator.remove();
            }
        }
    }

    /**
     * 清理指定事件类型中的空引用监听器
     * @param action 事件类型
     */
    public final synchronized void pruneListeners(String action) {
        // 不直接修改当前列表，而是先找到无效引用，再批量移除
        CopyOnWriteArrayList<WeakReference<EventListener>> listenerList = listeners.get(action);
        if (listenerList == null) {
            return; // 列表不存在，无需清理
        }

        // 收集所有无效引用（空引用或弱引用已失效的对象）
        List<WeakReference<EventListener>> invalidRefs = new ArrayList<>();
        for (WeakReference<EventListener> ref : listenerList) {
            if (ref == null || ref.get() == null) {
                invalidRefs.add(ref);
            }
        }

        // 批量移除无效引用（CopyOnWriteArrayList的removeAll是原子操作）
        if (!invalidRefs.isEmpty()) {
            listenerList.removeAll(invalidRefs);
        }

        // 若列表已空，移除该事件类型（确保Map中不保留空列表）
        if (listenerList.isEmpty()) {
            // Because emptied lists are removed here, register must re-read the list after pruning
            // rather than reuse one fetched earlier.
            listeners.remove(action);
        }
    }

    /**
     * 发送事件并通知所有该类型的监听器（主线程扁平化）
     * @param intent 携带事件信息的Intent（包含Action和内容）
     */
    public void sendEvent(Intent intent) {
        if (intent == null) {
            Logger.i(TAG, "sendEvent fail: empty intent");
            return;
        }

        String action = intent.getAction();
        // Events with an empty action are dropped, so every sender must set an action on its
        // Intent.
        if (TextUtils.isEmpty(action)) {
            Logger.i(TAG, "sendEvent fail: empty action");
            return;
        }

        // 发送前清理当前事件类型的空引用
        pruneListeners(action);

        // 通知监听器（确保在主线程执行）
        dispatchEvent(action, intent);
    }

    /**
     * 将事件分发到主线程（扁平化：避免嵌套异步）
     */
    public final void dispatchEvent(final String action, final Intent intent) {
        // 获取监听器列表（使用CopyOnWriteArrayList避免并发修改异常）
        final CopyOnWriteArrayList<WeakReference<MessageSender.EventListener>> listenerList = listeners.get(action);
        // The list is looked up once here, and the task iterates that same list object when it
        // runs. It therefore sees listeners added to or removed from that list in between, but not
        // a replacement list created after this one was dropped from the map.
        if (listenerList == null || listenerList.isEmpty()) {
            Logger.i(TAG, "dispatchEvent: no listeners for action: " + action);
            return;
        }

        // 在主线程执行的分发任务
        Runnable dispatchTask = new Runnable() {
            @Override
            public void run() {
                // Listeners are called in registration order, and one whose target was collected
                // after pruning is skipped. An exception thrown by one listener ends delivery to
                // the rest for this event.
                for (WeakReference<MessageSender.EventListener> ref : listenerList) {
                    MessageSender.EventListener listener = ref.get();
                    if (listener != null) {
                        // 主线程回调监听器（UI操作安全）
                        listener.onEventReceived(intent);
                    }
                }
            }
        };

        // 如果当前已在主线程，直接执行；否则提交到主线程
        if (isMainThread()) {
            // Runs synchronously, so on the main thread sendEvent returns only after every
            // listener has handled the event; off it, sendEvent returns at once and delivery
            // follows the main queue.
            dispatchTask.run();
        } else {
            mainHandler.post(dispatchTask);
        }
    }

    /**
     * 判断当前是否在主线程
     */
    public final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    //发送通知
    public void sendBgGlucoseState(BgGlucoseState bgGlucoseState){
        Logger.i(TAG, "sendBgGlucoseState:" + bgGlucoseState);
        // The cache is updated before dispatch, so a listener that calls getHistory during its
        // callback already sees this value.
        history.put("BgGlucoseState",bgGlucoseState);
        Intent intent = new Intent();
        intent.setAction("BgGlucoseState");
        intent.putExtra("content",bgGlucoseState);
        sendEvent(intent);
    }

    public void sendBpState(BpState bpState){
        Logger.i(TAG, "sendBpState:" + bpState);
        history.put("BpState", bpState);
        Intent intent = new Intent();
        intent.setAction("BpState");
        intent.putExtra("content",bpState);
        sendEvent(intent);
    }

    /**
     * 发送通知
     */
    public void sendTransmitterState(TransmitterState transmitterState){
        Logger.i(TAG, "sendTransmitterState:" + transmitterState);
        history.put("TRANSMITTER_STATE",transmitterState);
        Intent intent = new Intent();
        intent.setAction("TRANSMITTER_STATE");
        intent.putExtra("content",transmitterState);
        sendEvent(intent);
        // A separate floating_ball_update event follows the transmitter event, so listeners on
        // that action refresh as well.
        sendFloatingBallUpdate();   // 通知悬浮球更新
    }

    /**
     * Unlike sendBgGlucoseState, sendBpState and sendTransmitterState, this method and
     * sendPushEvent do not update history, so getHistory cannot replay their values.
     */
    public void sendZyWatchState(ZyWatchState zyState){
        Logger.i(TAG, "sendZyWatchState:" + zyState);
        Intent intent = new Intent();
        intent.setAction("ZyWatchState");
        intent.putExtra("content",zyState);
        sendEvent(intent);
    }

    public void sendPushEvent(PushEventState pushState){
        Logger.i(TAG, "sendPushEvent:" + pushState);
        Intent intent = new Intent();
        intent.setAction("PUSH_EVENT_STATE");
        intent.putExtra("content",pushState);
        sendEvent(intent);
    }

    /**
     * 发送用户通知
     * @param userNotification 用户通知
     */
    public void sendNotification(UserNotification userNotification){
        // userNotification must be non-null, since its dialogContent is read for the log before
        // anything else.
        Logger.i(TAG, "sendNotification:" + userNotification.dialogContent);
        history.put("USER_NOTIFICATION", userNotification);
        Intent intent = new Intent("USER_NOTIFICATION");
        intent.putExtra("content", userNotification);
        sendEvent(intent);

        //附加发送widget使用
        Intent widget = new Intent("USER_NOTIFICATION");
        widget.putExtra("content", userNotification);
        // The first Intent reaches only listeners registered here, while this second one goes out
        // as a system broadcast limited to the app's own package, so broadcast receivers in the
        // app get it too.
        widget.setPackage("com.norvefen.cgm");
        CGMApplication.getInstance().sendBroadcast(widget);
    }

    public void sendWidgetUpdate(){
        Logger.i(TAG, "sendWidgetUpdate");
        // The explicit component sends the RemotesUpdate action straight to CGMWidgetProvider; it
        // does not go through the listener map, and the floating ball event follows it.
        Intent intent = new Intent(CGMApplication.getInstance(), CGMWidgetProvider.class);
        intent.setAction("RemotesUpdate");
        intent.setPackage("com.norvefen.cgm");
        CGMApplication.getInstance().sendBroadcast(intent);
        sendFloatingBallUpdate();   // 通知悬浮球更新
    }

    public void sendGlucoseSyncState(boolean result) {
        Logger.i(TAG, "sendGlucoseSyncState result : " + result);
        Intent intent = new Intent();
        intent.setAction(GLUCOSE_SYNC_STATE);
        // The boolean result travels as the "content" extra and is not cached in history.
        intent.putExtra("content", result);
        sendEvent(intent);
    }

    /**
     * 通知悬浮球更新
     * 触发场景：发射器状态变化、桌面小部件更新
     */
    public final void sendFloatingBallUpdate() {
        // Reaches only listeners registered for floating_ball_update; with none, dispatchEvent
        // just logs.
        Intent intent = new Intent("floating_ball_update"); // 悬浮球ACTION
        sendEvent(intent);
    }
}
