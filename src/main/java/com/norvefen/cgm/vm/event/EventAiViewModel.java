/*
 * Drives AI event recognition from voice text. createAiEvent sends the text and publishes the task
 * result, queryAiEventDetail fetches the events parsed for a task id, and queryPrompts loads
 * prompt strings. Each request runs on the IO scheduler, is observed on the main thread and is
 * scoped to this view model through AutoDispose. Each method's errors are logged and replaced with
 * Ret.newRet(false), so observers get a Ret rather than an exception. If any parsed event is dated
 * after the current time, the detail result goes to futureEventDetected instead of aiEventDetail.
 */
package com.norvefen.cgm.vm.event;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.remote.request.event.AiEventCreateReq;
import com.norvefen.cgm.data.source.local.repository.AiRepository;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

/**
 * AI 事件识别的 ViewModel
 *
 * <p>作用：
 * <ul>
 *   <li>创建 AI 事件任务</li>
 *   <li>查询任务详情，拿到解析出的事件列表</li>
 *   <li>调用 {@link AiRepository} 拉取语音提示词列表</li>
 * </ul>
 * 结果通过 LiveData 通知 UI。
 */
public class EventAiViewModel extends BaseViewModel {
    // AI 相关的数据仓库
    public final AiRepository aiRepository = new AiRepository();

    // 创建 AI 任务的结果
    public final MutableLiveData<Ret<String>> aiTaskResult = new MutableLiveData<>();
    // AI 任务解析出的事件列表
    public final MutableLiveData<Ret<List<Event>>> aiEventDetail = new MutableLiveData<>();
    // 语音提示词列表
    public final MutableLiveData<Ret<List<String>>> voicePrompts = new MutableLiveData<>();

    // AI 创建任务
    public final EventRepository eventRepository = new EventRepository();

    public EventAiViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Ret<String>> getAiEventTask() {
        return aiTaskResult;
    }

    public MutableLiveData<Ret<List<Event>>> getAiEventDetail() {
        return aiEventDetail;
    }

    /**
     * futureEventDetected is declared lower in the class. Because it is an instance field with an
     * initializer, it is already set by the time this getter can be called.
     */
    public MutableLiveData<Boolean> getFutureEventDetected() {
        return futureEventDetected;
    }

    public MutableLiveData<Ret<List<String>>> getVoicePrompts() {
        return voicePrompts;
    }

    /**
     * desc 是用户语音的文本，用它创建 AI 事件任务，结果通过 aiTaskResult 推给 UI。
     */
    public void createAiEvent(String desc) {
        AiEventCreateReq aiEventCreateReq = new AiEventCreateReq();
        aiEventCreateReq.voiceDesc = desc;
        // 管理网络请求生命周期：autoDisposable，页面关闭自动断开，防止内存泄漏
        eventRepository.aiEventCreate(aiEventCreateReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(aiTaskResult::postValue, e -> {
                    Logger.i("EventAiViewModel", "createAiEvent Exception: "+ e.toString());
                    // setValue is allowed here because observeOn has moved the error callback to
                    // the main thread.
                    aiTaskResult.setValue(Ret.newRet(false));
                });
    }

    // 解析出的事件时间在当前时间之后时通知 UI
    public final MutableLiveData<Boolean> futureEventDetected = new MutableLiveData<>();

    /**
     * 查询 AI 任务详情。
     * 若有事件时间在未来，不发 aiEventDetail，改为通过 futureEventDetected 单独通知。
     */
    public void queryAiEventDetail(String taskid) {
        eventRepository.queryAiEventDetail(taskid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(eventsRet -> {
                    // The future-time check applies only to a successful Ret that carries data. A
                    // null, failed or data-less Ret is passed straight to aiEventDetail as it is.
                    if (eventsRet != null && eventsRet.success && eventsRet.data != null && hasFutureEvent(eventsRet.data)) {
                        // 有未来事件时不发送事件列表
                        futureEventDetected.setValue(Boolean.TRUE);
                        // Returning here leaves aiEventDetail unchanged for this query, so its
                        // observers still hold the last posted value.
                        return;
                    }
                    aiEventDetail.postValue(eventsRet);
                }, e -> {
                    Logger.i("EventAiViewModel", "queryAiEventDetail Exception: "+ e.toString());
                    aiEventDetail.setValue(Ret.newRet(false));
                });
    }

    /** 判断 events 里是否有任意一条事件时间在未来。eventTime 为 null 一律视作不算未来,保守放行。 */
    public final boolean hasFutureEvent(List<Event> events) {
        // now is read once, so every event is compared against the same instant, and an empty list
        // returns false. For example, an event one minute ahead of now returns true, while one
        // exactly equal to now does not, because after is strict. The list itself must not be
        // null.
        Date now = new Date();
        for (Event item : events) {
            if (item.eventTime != null && item.eventTime.after(now)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 拉取语音提示词列表。
     * 失败或列表为空时发 Ret.newRet(false)。
     */
    public void queryPrompts() {
        aiRepository.getPrompts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // A successful response with an empty list is treated like a failure, so
                    // observers only ever get a non-empty list or a newRet(false) result.
                    if (ret == null || !ret.success || ret.data == null || ret.data.isEmpty()) {
                        voicePrompts.postValue(Ret.newRet(false));
                    } else {
                        voicePrompts.postValue(ret);
                    }
                }, e -> {
                    Logger.i("EventAiViewModel", "queryPrompts Exception: "+ e.toString());
                    voicePrompts.setValue(Ret.newRet(false));
                });
    }
}
