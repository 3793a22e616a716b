/*
 * Declares one Retrofit GET that sends the session in the Authorization header and returns the
 * voice check-in prompts as a Ret-wrapped list of strings.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface VoiceCheckInAPI {
    /**
     * 获取语音提示
     */
    @GET("api/voiceCheckin/promptsv")
    Observable<Ret<List<String>>> getPrompts(@Header("Authorization") String session);
}
