/*
 * Brings this app's task to the foreground when the BRINGTASKTOFRONT action arrives. It scans up
 * to 100 running tasks for one whose top activity belongs to this package. If none is found, it
 * launches EntranceActivity instead.
 */
package com.teltavan.futuresapp.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltavan.futuresapp.activity.EntranceActivity;

import java.util.List;

//广播接收器，收到 com.teltavan.futuresapp.BRINGTASKTOFRONT 时将本应用的任务切换到前台
public class FutureQuoteBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.teltavan.futuresapp.BRINGTASKTOFRONT")) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo taskInfo : tasks) {
                 //判断运行中的任务是否属于本应用
                if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    activityManager.moveTaskToFront(taskInfo.id, 0);
                    // Returning after the first match moves only one task and skips the launch of
                    // EntranceActivity below.
                    return;
                }
            }
            //未找到本应用的任务，启动入口Activity
            Intent newIntent = new Intent(context, EntranceActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a receiver's
            // Context rather than from an Activity.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(newIntent);
        }
    }
}
