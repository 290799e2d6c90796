/*
 * Vibrates the device or cancels vibration through the system Vibrator service, but only while the
 * vibration setting in PrivateSettingManager is enabled. Each call reads that setting and fetches
 * the service afresh.
 */
package com.teltavan.futuresapp.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.teltavan.futuresapp.manager.PrivateSettingManager;

public class VibrateToolUtil {
    /**
     * 在开启震动设置时震动指定的毫秒数
     */
    public static void vibrate(Activity activity, long milliseconds) {
        if (PrivateSettingManager.getInstance().isEnableVibrate()) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(milliseconds);
        }
    }
    /**
     * pattern holds alternating off and on durations in milliseconds. repeat is the pattern index
     * to loop from, or -1 to play it once, as Android's Vibrator defines.
     */
    public static void vibrate(Activity activity, long[] pattern, int repeat) {
        if (PrivateSettingManager.getInstance().isEnableVibrate()) {
            Vibrator vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(pattern, repeat);
        }
    }

    /**
     * Cancelling depends on the same setting, so it does nothing while vibration is disabled.
     */
    public static void virateCancle(Activity activity) {
        if (PrivateSettingManager.getInstance().isEnableVibrate()) {
            Vibrator vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.cancel();
        }
    }
}
