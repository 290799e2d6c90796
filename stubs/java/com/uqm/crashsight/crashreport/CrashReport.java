/*
 * Stand-in for com.uqm.crashsight.crashreport.CrashReport (the CrashSight crash-report SDK, not served by a
 * registry): a crash-report service, so a plain stand-in that reports nothing.
 */
package com.uqm.crashsight.crashreport;

import android.content.Context;

public class CrashReport {

    public static void setServerUrl(String url) {
    }

    /**
     * Does nothing here, whereas the CrashSight SDK starts capturing and uploading crashes.
     */
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
