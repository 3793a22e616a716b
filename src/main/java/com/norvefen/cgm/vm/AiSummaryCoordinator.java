/*
 * Runs a streamed AI summary for a date range and publishes each state change as a Snapshot
 * through snapshotLive. The host calls setRange when the range changes, onDataReady or
 * onDataLoadFailed as page data settles, and onVisibilityEnter when the summary is shown. If
 * visibility comes before data, pendingVisibility defers the request. showSummary serves a cached
 * result when one exists; otherwise startStream appends tokens from the provider's Observable and
 * caches the final text. publishSnapshot uses setValue, so callers must be on the main thread, and
 * stream callbacks are observed there.
 */
package com.norvefen.cgm.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norvefen.cgm.data.model.local.daily.DataRange;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * AI 综述流式生成协调器：按日期范围缓存生成结果，
 * 并把范围切换、可见性、数据就绪/失败和请求流合成为一条 {@link Snapshot} 状态。
 */
public class AiSummaryCoordinator {

    public static final int STATE_IDLE = 0;
    /**
     * Used both while tokens arrive and for a complete result; Snapshot.streamFinished tells the
     * two apart.
     */
    public static final int STATE_STREAMING = 1;
    // 无可用反馈或无数据
    public static final int STATE_EMPTY = 2;
    public static final int STATE_FAILED = 3;

    public static class Snapshot {
        public final int state;
        public final String text;
        /** 仅在结果完整且有可用反馈时为 true */
        public final boolean streamFinished;

        public Snapshot(int state, String text, boolean streamFinished) {
            this.state = state;
            this.text = text;
            this.streamFinished = streamFinished;
        }
    }

    /** 由宿主实现：建立 SSE 请求、或告知数据集是否为空 */
    public interface RequestProvider {
        Observable<String> newRequest();
        boolean isPageNoData();
    }

    /**
     * 15 × 60 × 1000 = 900000 ms, measured from each cache key's operate date.
     */
    private static final long CACHE_TTL_MILLIS = 15 * 60 * 1000L;

    public final RequestProvider requestProvider;
    public final MutableLiveData<Snapshot> snapshotLive = new MutableLiveData<>();
    /**
     * Each key also carries the time it was written, so lookups scan the entries with isSameRange
     * instead of calling get.
     */
    public final Map<DataRange, String> cache = new LinkedHashMap<>();

    /**
     * Mirrors the state of the last published snapshot, because publishSnapshot writes both.
     */
    public int state = STATE_IDLE;
    public boolean dataReady;
    public boolean pendingVisibility;
    /**
     * True once complete text is on screen, which stops onVisibilityEnter from requesting again.
     */
    public boolean hasSummary;
    public Disposable streamDisposable;

    public Date startDate;
    public Date endDate;

    public AiSummaryCoordinator(RequestProvider requestProvider) {
        this.requestProvider = requestProvider;
    }

    public LiveData<Snapshot> getSnapshot() { return snapshotLive; }

    /**
     * When the range changes, the loaded data no longer applies, so dataReady is cleared and any
     * stream is cancelled before IDLE is published.
     */
    public void setRange(Date start, Date end) {
        DataRange incoming = new DataRange(start, end, null);
        // 范围未变则不重置
        if (currentRange(null).isSameRange(incoming)) {
            return;
        }
        startDate = incoming.startDate;
        endDate = incoming.endDate;
        dataReady = false;
        resetToIdle();
    }

    public void onDataReady() {
        dataReady = true;
        if (pendingVisibility) {
            pendingVisibility = false;
            showSummary();
        }
    }

    /**
     * While data is still loading, an empty STREAMING snapshot is shown as a loading state, and
     * onDataReady or onDataLoadFailed settles it later.
     */
    public void onVisibilityEnter() {
        if (state == STATE_STREAMING) return;
        if (hasSummary) return;
        if (!dataReady) {
            pendingVisibility = true;
            publishSnapshot(STATE_STREAMING, "", false);
            return;
        }
        showSummary();
    }

    /**
     * A FAILED snapshot is shown only if the user was waiting; otherwise the failure only marks
     * the data as not ready.
     */
    public void onDataLoadFailed() {
        dataReady = false;
        if (pendingVisibility) {
            pendingVisibility = false;
            publishSnapshot(STATE_FAILED, "", false);
        }
    }

    // 取消进行中的流，并清除已生成与待显示标记
    public void cancel() {
        if (streamDisposable != null) {
            streamDisposable.dispose();
            streamDisposable = null;
        }
        hasSummary = false;
        pendingVisibility = false;
        // Only a running stream is reset to IDLE, so FAILED and EMPTY snapshots stay visible.
        if (state == STATE_STREAMING) {
            publishSnapshot(STATE_IDLE, "", false);
        }
    }

    public void clearCache() { cache.clear(); }

    public final DataRange currentRange(Date operateDate) {
        return new DataRange(startDate, endDate, operateDate);
    }

    /**
     * The order matters: an empty page wins over everything, then the cache, then a new stream. A
     * cached blank string counts as a hit and shows EMPTY, because startStream also caches blank
     * results.
     */
    public final void showSummary() {
        if (requestProvider.isPageNoData()) {
            publishSnapshot(STATE_EMPTY, "", false);
            return;
        }
        // 失败后再次显示时不读缓存，强制刷新
        if (state != STATE_FAILED) {
            String cached = getCached(currentRange(null));
            if (cached != null) {
                if (isBlank(cached)) {
                    publishSnapshot(STATE_EMPTY, "", false);
                } else {
                    hasSummary = true;
                    publishSnapshot(STATE_STREAMING, cached, true);
                }
                return;
            }
        }
        startStream();
    }

    public final void startStream() {
        // Only one stream runs at a time; a second call while a request is active does nothing.
        if (streamDisposable != null && !streamDisposable.isDisposed()) {
            return;
        }
        final StringBuilder builder = new StringBuilder();
        // The key is taken now, so the entry's 15-minute lifetime counts from the request start.
        final DataRange rangeAtStart = currentRange(new Date());
        hasSummary = false;
        publishSnapshot(STATE_STREAMING, "", false);
        streamDisposable = requestProvider.newRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    builder.append(token);
                    publishSnapshot(STATE_STREAMING, builder.toString(), false);
                }, throwable -> {
                    Logger.e("AiSummaryCoordinator", "startSse aborted", throwable);
                    streamDisposable = null;
                    // Publishing FAILED makes the next showSummary skip the cache and start a new
                    // stream.
                    publishSnapshot(STATE_FAILED, "", false);
                }, () -> {
                    streamDisposable = null;
                    String content = builder.toString();
                    cacheSummary(rangeAtStart, content);
                    if (isBlank(content)) {
                        publishSnapshot(STATE_EMPTY, "", false);
                    } else {
                        hasSummary = true;
                        publishSnapshot(STATE_STREAMING, content, true);
                    }
                });
    }

    public final String getCached(DataRange range) {
        return findCached(cache, range, System.currentTimeMillis());
    }

    public final void cacheSummary(DataRange range, String summary) {
        putCached(cache, range, summary);
    }

    public void resetToIdle() {
        cancel();
        publishSnapshot(STATE_IDLE, "", false);
    }

    /**
     * setValue throws off the main thread, which is why stream results are observed on the main
     * thread.
     */
    public final void publishSnapshot(int next, String text, boolean finished) {
        state = next;
        snapshotLive.setValue(new Snapshot(next, text, finished));
    }

    public static boolean isBlank(String s) { return s == null || s.trim().isEmpty(); }

    // 清理超过 15 分钟的条目，并返回与查询范围相同的缓存内容
    public static String findCached(Map<DataRange, String> cache, DataRange queryDataRange, long now) {
        String result = null;
        Iterator<Map.Entry<DataRange, String>> iterator = cache.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<DataRange, String> entry = iterator.next();
            DataRange dataRange = entry.getKey();
            // Example: an entry stamped at time t is removed when now is t + 900001 and kept at t
            // + 900000. Each key needs a non-null operate date, which startStream supplies.
            if (now - dataRange.operateDate.getTime() > CACHE_TTL_MILLIS) {
                iterator.remove();
                continue;
            }
            if (dataRange.isSameRange(queryDataRange)) {
                result = entry.getValue();
            }
        }
        return result;
    }

    // 写入前清理同范围旧条目，保证每个范围只保留最新值
    public static void putCached(Map<DataRange, String> cache, DataRange dataRange, String content) {
        Iterator<Map.Entry<DataRange, String>> iterator = cache.entrySet().iterator();
        while (iterator.hasNext()) {
            // Keys with the same range but different write times are not replaced by put alone, so
            // earlier entries for the range are removed first.
            if (iterator.next().getKey().isSameRange(dataRange)) {
                iterator.remove();
            }
        }
        cache.put(dataRange, content);
    }

}
