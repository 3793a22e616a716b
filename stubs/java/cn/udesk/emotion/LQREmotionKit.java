// Stand-in for Udesk's LQREmotionKit: gives the application context.
package cn.udesk.emotion;

import android.app.ActivityThread;
import android.content.Context;

public class LQREmotionKit {
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
