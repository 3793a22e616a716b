/*
 * Plays raw sound resources through one static MediaPlayer shared by all callers, either as a
 * single clip or as a queue played back to back. startPlayback releases any previous player before
 * creating the next, so only one sound plays at a time. play walks its list by removing the head
 * in a completion listener that starts the next clip. When the list runs out or a clip fails to
 * start, it clears the shared player and notifies TtsCompleteListener. A separate helper inspects
 * a TextToSpeech instance by reflection to tell whether its service connection is present.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import androidx.annotation.RawRes;

import java.lang.reflect.Field;
import java.util.List;

public class TtsUtil {

    /**
     * Non-null while a clip is loaded, and play refuses to start a queue until it is null again. A
     * clip started by playSound or startPlayback leaves it set after finishing, so setPlayer(null)
     * is needed before the next queue.
     */
    public static MediaPlayer player;

    /**
     * 播放声音
     * 
     * @param context
     * @param resid
     *            声音资源
     * @param oncompletion
     *            播放结束监听
     */
    public static void playSound(Context context, @RawRes int resid, MediaPlayer.OnCompletionListener oncompletion) {
        startPlayback(context, resid, oncompletion);
    }

    /**
     * 设置播放器，null表示没有播放
     */
    public static MediaPlayer setPlayer(MediaPlayer player) {
        TtsUtil.player = player;
        return player;
    }

    /**
     * 开始播放
     * @param context 
     * @param resid 声音资源
     * @param completion 播放结束监听
     */
    public static void startPlayback(Context context, @RawRes int resid, MediaPlayer.OnCompletionListener completion){
        if (player != null) {
            player.release();
        }
        // MediaPlayer.create returns null when the resource cannot be prepared. The next call then
        // throws, and within play that exception is caught.
        player = MediaPlayer.create(context, resid);
        player.setOnCompletionListener(completion);
        // Returning false makes MediaPlayer call the completion listener after an error, so a
        // queue moves on to its next clip.
        player.setOnErrorListener((mediaPlayer, nWhat, nExtra) -> {
            Logger.e("TtsUtil", "play error nWhat : " + nWhat + " nExtra : " + nExtra);
            return false;
        });
        player.start();
    }

    /**
     * 判断 TTS 服务连接是否可用
     * @param textToSpeech TextToSpeech
     * @return 是否可用
     */
    public static boolean isTTSServiceConnectionUsable(TextToSpeech textToSpeech) {
        boolean usable = true;
        if (textToSpeech != null) {
            ///////////反射判断 TTS -> mServiceConnection == null///////////////
            Field[] fields = textToSpeech.getClass().getDeclaredFields();
            for (int j = 0; j < fields.length; j++) {
                fields[j].setAccessible(true);
                // 反射获取TTS -> mServiceConnection
                if (TextUtils.equals("mServiceConnection", fields[j].getName()) && TextUtils.equals("android.speech.tts.TextToSpeech$Connection", fields[j].getType().getName())) {
                    try {
                        //mServiceConnection == null
                        if (fields[j].get(textToSpeech) == null) {
                            usable = false;
                            Logger.e("TtsUtil", "*******反射判断 TTS -> mServiceConnection == null*******");
                        }
                    }catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            ///////////////////反射判断///////////////////////
        }else {
            // A null instance counts as unusable.
            return false;
        }
        return usable;
    }
    
    /**
     * 播放声音队列
     * 
     * @param context
     * @param list
     *            播放队列
     */
    public static void play(Context context, List<Integer> list) {
        play(context, list, null);
    }

    /**
     * 播放声音队列
     * 
     * @param context
     * @param list
     *            播放队列
     * @param completeListener
     *            播放结束监听
     */
    public static void play(Context context, List<Integer> list, TtsCompleteListener completeListener) {
        try {
            if (list == null || list.size() == 0) {
                Logger.i("TtsUtil", "empty sound");
                return;
            }
            if (player != null) {
                Logger.i("TtsUtil", "playing");
                return;
            }
            startPlayback(context, list.get(0), new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The caller's list is consumed in place, so it must support remove and should
                    // not be reused while it is playing.
                    list.remove(0);
                    if (list.size() > 0) {
                        try {
                            // Passing this reuses the same listener for the next clip, and
                            // startPlayback releases mp before creating the next player.
                            playSound(context, list.get(0), this);
                        } catch (Exception e) {
                            Logger.e("TtsUtil", "play ", e);
                            setPlayer(null);
                            if (completeListener != null)
                                completeListener.onTtsComplete();
                        }
                    } else {
                        // After the last clip the shared player is released and cleared, so a new
                        // queue may start.
                        mp.release();
                        setPlayer(null);
                        if (completeListener != null)
                            completeListener.onTtsComplete();
                    }
                }
            });
        } catch (Exception e) {
            Logger.e("TtsUtil", "play ", e);
        }
    }

    /**
     * 播放结束监听
     */
    public interface TtsCompleteListener {

        /**
         * 播放结束
         */
        void onTtsComplete();
    }
}
