/*
 * Stand-in for com.cfmmc.app.cfmmckh.common.ManagerUtil (the CFMMC account-opening SDK, not served by a
 * registry), written from AdvertisementListShowActivity's call: getCfmmcUrl answers, on a worker thread, with the
 * account-opening page of the broker at the given server, to be shown natively (flag "5", sysStatus "0",
 * isIPV6 from the local address given), or fails when the server or broker is missing.
 */
package com.cfmmc.app.cfmmckh.common;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class ManagerUtil {

    public static void getCfmmcUrl(final String url, final String brokerId, final String ip, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (url == null || url.isEmpty() || brokerId == null || brokerId.isEmpty()) {
                    callback.fail("no server or broker");
                    return;
                }
                Map<String, Object> info = new HashMap<>();
                info.put("flag", "5");
                info.put("url", Uri.parse(url).buildUpon().appendQueryParameter("brokerId", brokerId).build().toString());
                info.put("isIPV6", String.valueOf(ip != null && ip.contains(":")));
                info.put("sysStatus", "0");
                callback.success(info);
            }
        }, "cfmmc-url").start();
    }
}
