/*
 * Picks one IPv4 address of the device by walking every network interface and its addresses in the
 * order the platform lists them. The first routable address is returned at once. Otherwise the
 * first private one seen is kept. Any exception while listing ends the walk and returns what was
 * kept so far.
 */
package com.teltavan.futuresapp.util;

import com.orhanobut.logger.Logger;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 手机特征信息
 */
public class PhoneFeatureUtil {

    /**
     * 获取手机的公网IP：网卡上的公网IPv4地址，没有时为第一个非回环IPv4地址（NAT之后的内网地址），都没有时为null。
     */
    public static String getPublicIp() {
        String fallback = null;
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Skips IPv6 addresses, loopback addresses and link-local addresses, which
                    // never identify the device on a network.
                    if (!(address instanceof Inet4Address) || address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    if (!address.isSiteLocalAddress()) {
                        return address.getHostAddress();
                    }
                    // Only the first private address is kept, so later ones on other interfaces
                    // never replace it.
                    if (fallback == null) {
                        fallback = address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.w("获取手机IP时出现异常:" + e.toString());
        }
        return fallback;
    }
}
