/*
 * Wraps an OkHttp server-sent-events POST in an RxJava Observable of event payload strings. post
 * serializes the body to JSON with fastjson and opens an event source from the factory that
 * ServiceGenerator provides. A listener then turns each event into onNext, a normal close into
 * onComplete, and a failure into onError or onComplete. Disposing the Observable cancels the event
 * source.
 */
package com.norvefen.cgm.data.source.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

public class SseSource {
    /**
     * UTF-8 JSON media type for every request body, parsed once when the class loads.
     */
    public final static MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * 发起SSE事件流POST请求
     */
    public static Observable<String> post(@NonNull String url, String token, @NonNull Object body, @Nullable SerializeFilter filter) {
        // Nothing is sent until subscription, and each subscriber builds and opens its own
        // request.
        return Observable.create((ObservableEmitter<String> emitter) -> {
            // A null token becomes an empty Authorization header rather than an omitted one. When
            // a filter is given, serialization uses it with an empty feature array.
            Request request = new Request.Builder()
                    .url(url)
                    .header("Authorization", token == null ? "" : token)
                    .header("Accept", "text/event-stream")
                    .post(RequestBody.create(jsonMediaType,
                            filter == null ? JSON.toJSONString(body) : JSON.toJSONString(body, filter, new SerializerFeature[0])))
                    .build();

            EventSource.Factory factory = ServiceGenerator.getEventSourceFactory();
            EventSource eventSource = factory.newEventSource(request, new EventSourceListener() {

                @Override
                public void onOpen(@NonNull EventSource eventSource, @NonNull Response response) {
                    Logger.i("SseSource", "onOpen: " + url + " code:" + response.code());
                }

                @Override
                public void onEvent(@NonNull EventSource eventSource, @Nullable String id, @Nullable String type, @NonNull String data) {
                    // Only the data field goes downstream; the event id and type are dropped, and
                    // events arriving after disposal are skipped.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(data);
                    }
                }

                @Override
                public void onClosed(@NonNull EventSource eventSource) {
                    Logger.i("SseSource", "onClosed: " + url);
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }

                @Override
                public void onFailure(@NonNull EventSource eventSource, @Nullable Throwable t, @Nullable Response response) {
                    // The code is -1 when the failure came with no HTTP response.
                    int code = response == null ? -1 : response.code();
                    Logger.e("SseSource", "onFailure: " + url + " code:" + code, t);
                    if (emitter.isDisposed()) {
                        return;
                    }
                    // With neither a cause nor a response, the stream is treated as ended rather
                    // than failed. Otherwise a missing cause is replaced by an IOException
                    // carrying the code, so a 401 reply with no throwable errors with "SSE failed,
                    // code: 401".
                    if (t == null && response == null) {
                        emitter.onComplete();
                    } else {
                        emitter.onError(t == null ? new IOException("SSE failed, code: " + code) : t);
                    }
                }
            });

            // Ties the event source's lifetime to the subscription, so disposing the Observable
            // closes the connection.
            emitter.setCancellable(eventSource::cancel);
        });
    }

}
