/*
 * Holds a notification to show the user, with separate dialog and system-notification text, an id,
 * sound, type code and optional delay details. Four constructors each delegate to a fuller one,
 * filling omitted values with defaults. Instances are Serializable, so any non-null delayInfo must
 * also be serializable when the object is serialized.
 */
package com.norvefen.cgm.data.model.local;

import java.io.Serializable;

public class UserNotification implements Serializable {

    /**
     * String key identifying this notification kind.
     */
    public static final String TAG = "USER_NOTIFICATION";

    public static final int  TYPE_NONE = 0;
    public static final int  TYPE_NORMAL = 1;
    public static final int  TYPE_ERROR = 2;
    public static final int  TYPE_CALIBRATION = 3;
    public static final int  TYPE_NOT_CALIBRATION = 4;
    public static final int  TYPE_UNBIND = 5;
    public static final int  TYPE_FINISH_SOON = 6;
    public static final int  TYPE_SUGAR_VOICE_BROADCAST = 7;
    public static final int  TYPE_ERROR_DATA = 8;
    public static final int TYPE_LIMIT = 9;
    public static final int TYPE_FIRST_CALIBRATION = 10;

    public String dialogTitle;
    public String dialogContent;
    public String notificationTitle;
    public String notificationContent;
    /**
     * -1 is the default, and every constructor overwrites it with the id passed in.
     */
    public int  notificationId = -1;
    public boolean delay = false;
    public boolean force = false;
    /** 可稍后再提醒（旧版浮窗）；slience 为稍后提醒期间静音 */
    public boolean repeat = false;
    /**
     * Static, so this flag is shared by every instance instead of belonging to one notification.
     */
    public static boolean slience = false;
    /**
     * Also overwritten by every constructor, so -1 survives only when a caller passes it.
     */
    public int sound = -1;
    public int type = TYPE_NONE;
    public DelayInfo delayInfo;

    public UserNotification(String dialogTitle, String dialogContent, String notificationTitle,
                            String notificationContent, int notificationId,
                            boolean delay, boolean force, int sound, int type, DelayInfo delayInfo) {
        this.dialogTitle = dialogTitle;
        this.dialogContent = dialogContent;
        this.notificationTitle = notificationTitle;
        this.notificationContent = notificationContent;
        this.notificationId = notificationId;
        this.delay = delay;
        this.force = force;
        this.sound = sound;
        this.type = type;
        this.delayInfo = delayInfo;
    }

    public UserNotification(String dialogContent, String notificationTitle,
                            String notificationContent, int notificationId,
                            boolean delay, boolean force, int sound,int type ,DelayInfo delayInfo) {
        // Leaves dialogTitle null and passes the given type and delay details through.
        this(null, dialogContent, notificationTitle, notificationContent, notificationId,
                delay, force, sound,type,delayInfo);
    }

    public UserNotification(String dialogContent, String notificationTitle,
                            String notificationContent, int notificationId,
                            boolean delay, boolean force, int sound,int type) {
        // Same as above, with delayInfo null as well.
        this(null, dialogContent, notificationTitle, notificationContent, notificationId,
                delay, force, sound,type,null);
    }

    public UserNotification(String dialogContent, String notificationTitle,
                            String notificationContent, int notificationId,
                            boolean delay, boolean force, int sound) {
        // Defaults type to TYPE_NORMAL, giving a notification with no title, no delay details and
        // normal type.
        this(dialogContent, notificationTitle, notificationContent,
                notificationId, delay, force, sound, TYPE_NORMAL);
    }

    @Override
    public String toString() {
        // Lists every field except dialogTitle and repeat, one per line.
        return     "dialogContent: "+this.dialogContent+ "\n"
                + "notificationTitle:"+this.notificationTitle+"\n"
                + "notificationContent:"+this.notificationContent+"\n"
                + "notificationId:"+this.notificationId+"\n"
                + "delay:"+ this.delay+"\n"
                + "force:"+this.force+"\n"
                + "sound:"+this.sound+"\n"
                + "type:"+this.type+"\n"
                + "delayInfo:"+this.delayInfo+"\n";
    }
}
