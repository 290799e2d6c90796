/*
 * Walks every network interface and each of its addresses once, building the joined string that
 * getAllLocalIp returns.
 */
package com.wellebex.khylib.utils;

import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 描述：网络相关工具
 */
public class NetworkUtils {

    /**
     * 获取本机全部非回环IP地址（IPv4与IPv6，IPv6去掉%后的网卡名），以","分隔；没有时为空字符串
     */
    public static String getAllLocalIp() {
        StringBuilder ips = new StringBuilder();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String ip = address.getHostAddress();
                    // Example: fe80::1%wlan0 becomes fe80::1.
                    int scope = ip.indexOf('%');
                    // The comma goes only between entries, never first or last.
                    if (ips.length() > 0) {
                        ips.append(',');
                    }
                    ips.append(scope < 0 ? ip : ip.substring(0, scope));
                }
            }
        } catch (Exception e) {
            // Any failure ends the walk but keeps the addresses already collected.
            Log.w("NetworkUtils", "getAllLocalIp: " + e);
        }
        return ips.toString();
    }
}
