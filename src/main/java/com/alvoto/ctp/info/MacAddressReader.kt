/*
 * Looks up the wlan0 interface through java.net.NetworkInterface and turns its hardware address
 * bytes into text; any exception from the lookup is logged under the MacAddressReader tag and
 * becomes null.
 */
package com.alvoto.ctp.info

import android.content.Context
import java.net.NetworkInterface

/**
 * Reads the Wi-Fi MAC address ("aa:bb:cc:dd:ee:ff") from the wlan0 interface; null when the
 * interface is absent or hides its hardware address.
 */
object MacAddressReader {
    fun getMacAddress(context: Context): String? {
        return try {
            val bytes = NetworkInterface.getByName("wlan0")?.hardwareAddress ?: return null
            // "%02x" keeps leading zeros and prints a negative byte as its unsigned value, so 0x0A
            // gives "0a" and -1 gives "ff".
            if (bytes.isEmpty()) null else bytes.joinToString(":") { String.format("%02x", it) }
        } catch (e: Exception) {
            DebugLog.logger.log("MacAddressReader", "Occur exception when try to read wlan0.")
            null
        }
    }
}
