/*
 * Plays alert sounds through a SoundPool limited to five streams and vibrates the device, as a
 * process-wide singleton. Samples load on first use: soundPlay starts an asynchronous load and
 * records which sound it is for. The load-complete callback then caches the sample id and plays
 * it. Later plays use the cached sample directly. lastStreamId keeps the most recent stream so
 * that pause, resume and stop act on it.
 */
package com.norvefen.cgm.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.norvefen.cgm.data.model.local.Enum.enumSound;
import com.norvefen.cgm.data.model.local.Setting;

import java.util.HashMap;

public class SoundVibratorTool {
    public static SoundVibratorTool instance;
    public Context context;
    public Vibrator vibrator = null;
    public  SoundPool soundPool;
    /**
     * Maps a sound id to its loaded SoundPool sample id; only successful loads add entries.
     */
    public HashMap<Integer, Integer> sampleIdMap;

    /**
     * 0 means no stream yet. SoundPool.play also returns 0 when it fails, and pause, resume and
     * stop skip that case.
     */
    public int lastStreamId = 0;

    /**
     * Keyed by the sample id that load returns and guarded by locking this map; pendingRepeats
     * uses the same keys and the same lock.
     */
    private final HashMap<Integer, Integer> pendingSoundIds = new HashMap<>();
    private final HashMap<Integer, Boolean> pendingRepeats = new HashMap<>();

    @SuppressLint("UseSparseArrays")
    public SoundVibratorTool(Context con){
        context = con.getApplicationContext();
        // Both fields start null in a new instance, so this always creates the pool and an empty
        // map.
        if (soundPool == null){
            soundPool = new SoundPool.Builder().setMaxStreams(5).build();
            if (sampleIdMap == null) {
                sampleIdMap = new HashMap<>();
            } else {
                sampleIdMap.clear();
            }
        }
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * The context of the first caller decides the instance; contexts passed later are ignored.
     */
    public static synchronized SoundVibratorTool getInstance(Context con) {
        if(instance == null){
            instance = new SoundVibratorTool(con);
        }
        return instance;
    }

    public void SoundPause(){
        if(lastStreamId>0){
            soundPool.pause(lastStreamId);
        }
    }

    public void SoundResume(){
        if(lastStreamId>0){
            soundPool.resume(lastStreamId);
        }
    }

    public void SoundStop() {
        if(lastStreamId>0) {
            soundPool.stop(lastStreamId);
        }
    }

    /**
     * The pattern waits 0 ms, vibrates 1000, pauses 1000, then vibrates 1000. A repeat index of 0
     * loops from the start, and -1 plays the pattern once. On Android O and later, alarm usage
     * attributes are passed with it.
     */
    public final void vibrate(boolean repeat){
        if ((vibrator != null)&& vibrator.hasVibrator()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                //0表示立即开启；
                final VibrationEffect vibrationEffect=VibrationEffect.createWaveform(new long[]{0L, 1000L, 1000L, 1000L},repeat?0:-1);
                vibrator.vibrate(vibrationEffect,audioAttributes);
            } else {
                vibrator.vibrate(new long[]{0L, 1000L, 1000L, 1000L}, repeat ? 0 : -1);
            }
        }
    }

    /**
     *
     * @param repeat 重复
     */
    public synchronized void play(int soundId,boolean repeat,Setting  setting,boolean force){
        // Nothing happens for the NONE sound. Sound and vibration are checked against the setting
        // separately, and force turns both on regardless of it.
        if(soundId != enumSound.NONE.getSoundId()) {
            if (setting.canSound() || force) {
                soundPlay(soundId, repeat);
            }
            if (setting.canVibration() || force) {
                vibrate(repeat);
            }
        }
    }

    /**
     * Nulls the pool so that a second release does nothing.
     */
    public void release(){
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * Plays a cached sample at a volume equal to the music stream's current level over its
     * maximum, e.g. 6 of 15 gives 0.4 on both channels. Loop -1 repeats without end and 0 plays
     * once, at priority 1 and normal rate.
     */
    public void soundPlay(int soundId, boolean repeat){
        if(sampleIdMap.containsKey(soundId)){
            if (context != null) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    float maxV = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxV;
                    lastStreamId = soundPool.play(sampleIdMap.get(soundId), volume, volume, 1, repeat ? -1: 0, 1);
                }
            }
        } else {
            enumSound sound=  enumSound.getEnumSound(soundId);
            // SoundPool holds a single load listener, so each pending load is tracked by its sample
            // id. When loading succeeds (status 0), the sample is cached and played again;
            // otherwise nothing plays.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    Logger.i("SoundVibratorTool", "sampleId:"+sampleId+" status:"+status);
                    Integer pendingSoundId;
                    Boolean pendingRepeat;
                    synchronized (pendingSoundIds) {
                        pendingSoundId = pendingSoundIds.remove(sampleId);
                        pendingRepeat = pendingRepeats.remove(sampleId);
                    }
                    if(status==0 && pendingSoundId != null){
                        sampleIdMap.put(pendingSoundId,sampleId);
                        // The sample is now cached, so this call finds it in sampleIdMap and plays
                        // it.
                        soundPlay(pendingSoundId, pendingRepeat != null && pendingRepeat);
                    }
                }
            });
            synchronized (pendingSoundIds) {
                // The load and its map entries are made under the same lock the listener takes, so
                // a callback for this sample id cannot look up the maps before the entries exist.
                int loadId = soundPool.load(context, sound.getSoundRawId(), 1);
                // Keyed by the enum's own id, so the cached sample is found later under that id.
                pendingSoundIds.put(loadId, sound.getSoundId());
                pendingRepeats.put(loadId, repeat);
            }
        }
    }
}
