/*
 * Collects device, SIM and network identifiers into a fixed 264-byte record. The record is an
 * 8-byte header (marker 0x1, a status character, and the GMT+08:00 time as bytes), followed by an
 * '@'-separated text body that ByteEncoder encodes. CTP_GetSystemInfo fills the caller's buffer
 * through CTP_GetSystemInfoUnAesEncode, writes 'P' at index 264 and encrypts the buffer. The
 * deprecated getCollectInfo repeats the same assembly into a new array. The private getters return
 * "" when a value is unavailable, and the assembler turns each "" into one bit of the returned
 * exception code. truncateUtf8 caps field lengths, and the object keeps no mutable state between
 * calls.
 */
package com.alvoto.ctp.info

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import java.net.Inet4Address
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

/**
 * 系统信息采集工具类
 * 外部使用时，请使用静态方法CTP_GetSystemInfo和CTP_GetSystemInfoUnAesEncode；
 * (Android)使用前请向用户申请如下权限：
 * Manifest.permission.ACCESS_NETWORK_STATE
 * Manifest.permission.READ_PHONE_STATE     (Android M 需要动态申请)
 * Manifest.permission.ACCESS_FINE_LOCATION (Android M 需要动态申请)
 * Manifest.permission.ACCESS_WIFI_STATE
 * Manifest.permission.READ_SMS (Android M 需要动态申请)
 * Manifest.permission.READ_PHONE_NUMBERS (Android O 需要动态申请)
 */
object DeviceInfoManager {
    /**
     * 数据格式(中间用@符号隔开)：
     * 数据包类型5@采集时间@IP地址@经纬度@操作系统版本@终端设备名称@制式@IMEI1@IMEI2@MEID@MAC地址@手机号@序列号@IMSI@ICCID
     * 采集不到或为空时置空，仅保留隔开符号
     */
    const val EXCEPTION_CODE_TERMINAL_TYPE = 0x01                   //终端类型异常
    /**
     * Each code is a distinct single bit, so codes combine with or. The assemblers set bits 0x02
     * through 0x4000 using literal values equal to these constants.
     */
    const val EXCEPTION_CODE_COLLECT_TIME = 0x02                    //时间格式异常
    const val EXCEPTION_CODE_IP = 0x04                              //IP格式异常
    const val EXCEPTION_CODE_LOCATION = 0x08                        //GPS定位信息异常
    const val EXCEPTION_CODE_OS_VERSION = 0x10                      //操作系统版本信息异常
    const val EXCEPTION_CODE_DEVICE_NAME = 0x20                     //终端设备名称采集异常
    const val EXCEPTION_CODE_DEVICE_TYPE = 0x40                     //终端制式采集异常
    const val EXCEPTION_CODE_IMEI_1 = 0x80                          //IMEI-1采集异常
    const val EXCEPTION_CODE_IMEI_2 = 0x100                          //IMEI-2采集异常
    const val EXCEPTION_CODE_MEID = 0x200                           //MEID信息采集异常
    const val EXCEPTION_CODE_MAC_ADDRESS = 0x400                    //MAC地址信息采集异常
    const val EXCEPTION_CODE_PHONE_NUMBER = 0x800                   //当前设备手机号信息采集异常
    const val EXCEPTION_CODE_DEVICE_SERIAL = 0x1000                 //设备序列号信息采集异常
    const val EXCEPTION_CODE_DEVICE_IMSI = 0x2000                   //IMSI信息采集异常
    const val EXCEPTION_CODE_DEVICE_ICCID = 0x4000                  //ICCID信息采集异常

    /**
     * 采集系统信息并加密，结果写入resultArr
     * 输出字节数组长度不足265时返回-1
     * @return 异常码（各采集项异常位的组合），-1 输出数组长度不足，-2 加密异常
     */
    @JvmStatic
    fun CTP_GetSystemInfo(context: Context, resultArr: ByteArray): Int {
        // 265 bytes are needed: 264 for the record written by CTP_GetSystemInfoUnAesEncode, plus
        // index 264 for the 'P' byte set before encryption.
        if (resultArr.size < 265) { // 检查输出字节数组长度
            Log.e(this::class.java.simpleName, "Error:resultArr length < 265 ")
            return -1
        }
        // -1 and -2 pass straight through. Any other value is the exception bitmask, which is
        // never negative, so the error codes and the bitmask cannot be confused.
        val code = CTP_GetSystemInfoUnAesEncode(context, resultArr)
        return when (code) {
            -1, -2 -> code
            else -> {
                //加密数据
                resultArr[264] = 'P'.toByte()
                // encrypt receives the caller's whole array, including the 'P' byte and any bytes
                // past index 264. Only a return of -1 counts as failure.
                val result = ByteEncoder.encrypt(resultArr)
                if (result == -1) {
                    Log.e(this::class.java.simpleName, "Error:Encode data error !")
                    -2 // 加密异常
                } else {
                    // On success the caller gets the bitmask of uncollected fields. When
                    // encryption fails, -2 replaces that bitmask, so the missing fields are no
                    // longer reported through the return value.
                    code
                }
            }
        }
    }

    /**
     * 采集系统信息，结果不加密写入resultArr
     * 输出字节数组长度不足264时返回-1
     * @return 异常码（各采集项异常位的组合），-1 输出数组长度不足，-2 编码异常
     */
    @JvmStatic
    fun CTP_GetSystemInfoUnAesEncode(context: Context, resultArr: ByteArray): Int {
        // When called from CTP_GetSystemInfo, this test always passes, because that method has
        // already required at least 265 bytes.
        if (resultArr.size < 264) { // 检查输出字节数组长度
            Log.e(this::class.java.simpleName, "Error:resultArr length < 264 ")
            return -1
        }
        // Assigned once, after every field has been collected, from the running tmpExceptionCode.
        val exceptionCode: Int
        val result = StringBuilder()
        /**
         * 信息之间使用@隔开，若为空则不填，仅保留隔开符号；
         */
        fun appendInfo(info: String?) {
            // The '@' is written even for an empty field, so the body always has 14 separators
            // after the leading '5' and a field is identified by its position. For example, a
            // missing IP and location give "5@time@@@os...".
            result.append("@")
            // Null and blank values both add nothing after the separator. The == "" checks below
            // rely on the getters returning "" for a missing value.
            if (info?.isNotBlank() == true) {
                result.append(info)
            } else {
                result.append("")
            }
        }

        //数据包类型
        result.append('5')
        // One Calendar instance supplies both the body's time text and the header bytes, so both
        // describe the same instant in GMT+08:00.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"))
        var tmpExceptionCode = 0
        //2采集时间
        //2为时间采集异常
        val collectTime = formatDate(calendar.time)
        appendInfo(collectTime)
        // formatDate returns "" only when formatting throws.
        if (collectTime == "") {
            tmpExceptionCode = tmpExceptionCode or 0x02
        }
        //3传感地址  否
        //4IP采集异常
        val ip = getLocalIpAddress(context)
        // getLocalIpAddress returns "" without ACCESS_NETWORK_STATE, with no active network, or
        // when the transport is not cellular, Wi-Fi or Ethernet.
        appendInfo(ip)
        if (ip == "") {
            tmpExceptionCode = tmpExceptionCode or 0x04
        }
        //4经纬度     否
        //8GPS定位信息异常
        val location = getLocation(context)
        // getLocation yields text such as "N39.90,E116.40", or "" when LocationUtil has no
        // position.
        appendInfo(location)
        if (location == "") {
            tmpExceptionCode = tmpExceptionCode or 0x08
        }
        //5终端登陆版本号>5   否
        //16操作系统版本信息异常
        val osVersion = getOsVersion()
        // The OS release is cut to 5 bytes, so "4.4.4" fits unchanged.
        appendInfo(osVersion)
        if (osVersion == "") {
            tmpExceptionCode = tmpExceptionCode or 0x10
        }
        //6终端型号>9      否
        //32终端设备名称采集异常
        val deviceName = getDeviceModel()
        // Build.DEVICE is cut to 9 bytes and Build.TYPE to 12 bytes by truncateUtf8.
        appendInfo(deviceName)
        if (deviceName == "") {
            tmpExceptionCode = tmpExceptionCode or 0x20
        }
        //7制式>12  否
        //64终端制式采集异常
        val systemVersion = getBuildType()
        appendInfo(systemVersion)
        if (systemVersion == "") {
            tmpExceptionCode = tmpExceptionCode or 0x40
        }

        //8IMEI1>15
        val imei1 = getImei1(context)
        //9IMEI2>15
        val imei2 = getImei2(context)
        // Both IMEIs are fetched before either is appended, and they are appended in slot order so
        // that they match the field order of the record.
        appendInfo(imei1)
        appendInfo(imei2)
        //128IMEI-1采集异常
        //256IMEI-2采集异常
        if (imei1 == "") {
            tmpExceptionCode = tmpExceptionCode or 0x80
        }
        if (imei2 == "") {
            tmpExceptionCode = tmpExceptionCode or 0x100
        }

        //10MEID>14
        val meid = getMeid(context)
        // The MEID is capped at 14 bytes, one fewer than the IMEI fields.
        appendInfo(meid)
        if (meid == "") {
            //512MEID信息采集异常
            tmpExceptionCode = tmpExceptionCode or 0x200
        }

        //11MAC>12       否
        //1024MAC地址信息采集异常
        val macAddress = getMacAddress(context)
        // The MAC arrives as 12 upper-case hex characters without separators, or "".
        appendInfo(macAddress)
        if (macAddress == "") {
            tmpExceptionCode = tmpExceptionCode or 0x400
        }

        //12MSISDNs>11
        //2048当前设备手机号信息采集异常
        val phoneNumberArr = getPhoneNumber(context)
        // The phone number is at most 11 characters, taken from the end of the line number.
        appendInfo(phoneNumberArr)
        if (phoneNumberArr == "") {
            tmpExceptionCode = tmpExceptionCode or 0x800
        }

        //13序列号
        //4096当前设备序列号信息采集异常
        val serialNum = getSerialNumber(context)
        // The serial is at most 12 characters and upper-cased.
        appendInfo(serialNum)
        if (serialNum == "") {
            tmpExceptionCode = tmpExceptionCode or 0x1000
        }

        //14IMSI>15
        //8192当前设备IMSI信息采集异常
        val imsi = getImsi(context)
        // The IMSI is capped at 15 bytes and the ICCID below at 20.
        appendInfo(imsi)
        if (imsi == "") {
            tmpExceptionCode = tmpExceptionCode or 0x2000
        }

        //15ICCID>20
        //16384当前设备ICCID信息采集异常
        val iccid = getIccid(context)
        appendInfo(iccid)
        if (iccid == "") {
            tmpExceptionCode = tmpExceptionCode or 0x4000
        }
        exceptionCode = tmpExceptionCode
        // Stored as the ASCII character '0' or '3', not as a number. '0' means no field bit is
        // set.
        val sysLen = if (exceptionCode == 0) '0' else '3'
        //归一化信息
        val info = result.toString()
        // The argument 1 is passed to ByteEncoder.encode. A null or empty result returns before
        // anything is written to resultArr, so the caller's buffer is left untouched on -2.
        val infoByte = ByteEncoder.encode(info, 1)
        if (infoByte == null || infoByte.isEmpty()) {
            Log.e(this::class.java.simpleName, "Encode data error !")
            return -2 // 编码异常
        }
        // Bytes 0-7 are the header and bytes 8-263 hold the encoded body, leaving room for 256
        // body bytes. Unfilled trailing bytes stay zero because a new ByteArray is zero-filled.
        val systemInfoByte = ByteArray(264)
        systemInfoByte[0] = 0x1
        systemInfoByte[1] = sysLen.toByte()
        // The year is stored as its offset from 2000 and reduced to one byte by toByte.
        val year = calendar.get(Calendar.YEAR) - 2_000
        systemInfoByte[2] = year.toByte()
        // Calendar.MONTH counts from 0, so January (MONTH 0) is stored as 1.
        val month = calendar.get(Calendar.MONTH) + 1
        systemInfoByte[3] = month.toByte()
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        systemInfoByte[4] = day.toByte()
        // HOUR_OF_DAY gives 0-23, so an afternoon hour such as 3 pm is stored as 15.
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        systemInfoByte[5] = hour.toByte()
        val minute = calendar.get(Calendar.MINUTE)
        systemInfoByte[6] = minute.toByte()
        val second = calendar.get(Calendar.SECOND)
        systemInfoByte[7] = second.toByte()
        System.arraycopy(infoByte, 0, systemInfoByte, 8, infoByte.size)
        // 输出数据
        System.arraycopy(systemInfoByte, 0, resultArr, 0, systemInfoByte.size)

        // For example, missing IMEI-2 and MEID give 0x100 or 0x200 = 0x300, which is 768.
        return exceptionCode
    }

    /**
     * 废弃此方法。建议根据需要使用CTP_GetSystemInfo接口替代。
     */
    @Deprecated(message = "建议根据需要使用CTP_GetSystemInfo接口替代。")
    @JvmStatic
    @JvmOverloads
    fun getCollectInfo(context: Context, isNeedAESEncode: Boolean = true): ByteArray? {
        // Builds the same body and header as CTP_GetSystemInfoUnAesEncode, but returns a newly
        // allocated 264-byte array. The exception bitmask survives only as the '0' or '3' status
        // byte.
        val result = StringBuilder()
        /**
         * 信息之间使用@隔开，若为空则不填，仅保留隔开符号；
         */
        fun appendInfo(info: String?) {
            result.append("@")
            if (info?.isNotBlank() == true) {
                result.append(info)
            } else {
                result.append("")
            }
        }

        //数据包类型
        result.append('5')
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"))
        var tmpExceptionCode = 0
        //2采集时间
        //2为时间采集异常
        val collectTime = formatDate(calendar.time)
        appendInfo(collectTime)
        if (collectTime == "") {
            tmpExceptionCode = tmpExceptionCode or 0x02
        }
        //3传感地址  否
        //4IP采集异常
        val ip = getLocalIpAddress(context)
        appendInfo(ip)
        if (ip == "") {
            tmpExceptionCode = tmpExceptionCode or 0x04
        }
        //4经纬度     否
        //8GPS定位信息异常
        val location = getLocation(context)
        appendInfo(location)
        if (location == "") {
            tmpExceptionCode = tmpExceptionCode or 0x08
        }
        //5终端登陆版本号>5   否
        //16操作系统版本信息异常
        val osVersion = getOsVersion()
        appendInfo(osVersion)
        if (osVersion == "") {
            tmpExceptionCode = tmpExceptionCode or 0x10
        }
        //6终端型号>9      否
        //32终端设备名称采集异常
        val deviceName = getDeviceModel()
        appendInfo(deviceName)
        if (deviceName == "") {
            tmpExceptionCode = tmpExceptionCode or 0x20
        }
        //7制式>12  否
        //64终端制式采集异常
        val systemVersion = getBuildType()
        appendInfo(systemVersion)
        if (systemVersion == "") {
            tmpExceptionCode = tmpExceptionCode or 0x40
        }

        //8IMEI1>15
        val imei1 = getImei1(context)
        //9IMEI2>15
        val imei2 = getImei2(context)
        appendInfo(imei1)
        appendInfo(imei2)
        //128IMEI-1采集异常
        //256IMEI-2采集异常
        if (imei1 == "") {
            tmpExceptionCode = tmpExceptionCode or 0x80
        }
        if (imei2 == "") {
            tmpExceptionCode = tmpExceptionCode or 0x100
        }

        //10MEID>14
        val meid = getMeid(context)
        appendInfo(meid)
        if (meid == "") {
            //512MEID信息采集异常
            tmpExceptionCode = tmpExceptionCode or 0x200
        }

        //11MAC>12       否
        //1024MAC地址信息采集异常
        val macAddress = getMacAddress(context)
        appendInfo(macAddress)
        if (macAddress == "") {
            tmpExceptionCode = tmpExceptionCode or 0x400
        }

        //12MSISDNs>11
        //2048当前设备手机号信息采集异常
        val phoneNumberArr = getPhoneNumber(context)
        appendInfo(phoneNumberArr)
        if (phoneNumberArr == "") {
            tmpExceptionCode = tmpExceptionCode or 0x800
        }

        //13序列号
        //4096当前设备序列号信息采集异常
        val serialNum = getSerialNumber(context)
        appendInfo(serialNum)
        if (serialNum == "") {
            tmpExceptionCode = tmpExceptionCode or 0x1000
        }

        //14IMSI>15
        //8192当前设备IMSI信息采集异常
        val imsi = getImsi(context)
        appendInfo(imsi)
        if (imsi == "") {
            tmpExceptionCode = tmpExceptionCode or 0x2000
        }

        //15ICCID>20
        //16384当前设备ICCID信息采集异常
        val iccid = getIccid(context)
        appendInfo(iccid)
        if (iccid == "") {
            tmpExceptionCode = tmpExceptionCode or 0x4000
        }
        val exceptionCode = tmpExceptionCode
        val sysLen = if (exceptionCode == 0) '0' else '3'
        //归一化信息
        val info = result.toString()
        // Encoding failure is reported as null, because this method has no integer code to return.
        val infoByte = ByteEncoder.encode(info, 1)
        if (infoByte == null || infoByte.isEmpty()) {
            Log.e(this::class.java.simpleName, "Error:Encode data error !")
            return null
        }
        // Same layout as in CTP_GetSystemInfoUnAesEncode: the header in 0-7 and the encoded body
        // from index 8.
        val systemInfoByte = ByteArray(264)
        systemInfoByte[0] = 0x1
        systemInfoByte[1] = sysLen.toByte()
        val year = calendar.get(Calendar.YEAR) - 2_000
        systemInfoByte[2] = year.toByte()
        val month = calendar.get(Calendar.MONTH) + 1
        systemInfoByte[3] = month.toByte()
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        systemInfoByte[4] = day.toByte()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        systemInfoByte[5] = hour.toByte()
        val minute = calendar.get(Calendar.MINUTE)
        systemInfoByte[6] = minute.toByte()
        val second = calendar.get(Calendar.SECOND)
        systemInfoByte[7] = second.toByte()
        System.arraycopy(infoByte, 0, systemInfoByte, 8, infoByte.size)

        //加密数据
        if (isNeedAESEncode && ByteEncoder.encrypt(systemInfoByte) == -1) {
            Log.e(this::class.java.simpleName, "Error:Encode data error !")
            return null
        }
        // The same array is returned whether or not it was encrypted.
        return systemInfoByte
    }

    /**
     * 格式化时间：yyyy-MM-dd HH:mm:ss
     */
    private fun formatDate(date: Date): String {
        // Any exception while formatting becomes "", which sets bit 0x02 in the caller.
        return try {
            // The formatter is built on every call, so no instance is shared across threads. The
            // date is formatted in GMT+08:00, the same zone as the calendar's header bytes. Note
            // that SimpleDateFormat uses the default time zone unless one is set.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)
            sdf.timeZone = TimeZone.getTimeZone("GMT+08:00")
            sdf.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取地址信息
     * N北纬，S南纬，E东经，W西经
     *  拼接后结果： N34.23,E34.23
     */
    private fun getLocation(context: Context): String {
        // LocationUtil.getLocation supplies "longitude,latitude". This method reorders it to
        // latitude first and replaces each sign with a hemisphere letter.
        val gpsLocation = LocationUtil.getLocation(context)
        val result = StringBuilder()
        if (gpsLocation?.isNotBlank() == true) {
            val location = gpsLocation.split(",")
            // The parsed numbers only decide the letter. The digits themselves are copied from the
            // raw text with any leading '-' removed, so "116.40,-39.90" becomes "S39.90,E116.40".
            val lng = location[0].toDouble()
            val lat = location[1].toDouble()
            //N/S
            if (lat >= 0) {
                result.append("N")
            } else {
                result.append("S")
            }
            if (location[1].startsWith('-')) {
                result.append(location[1].substring(1))
            } else {
                result.append(location[1])
            }
            result.append(",")
            //E/W
            if (lng >= 0) {
                result.append("E")
            } else {
                result.append("W")
            }
            if (location[0].startsWith('-')) {
                result.append(location[0].substring(1))
            } else {
                result.append(location[0])
            }
        } else {
            result.append("")
        }
        return result.toString()
    }

    /**
     * 获取设备mac地址，有可能为空
     * 去掉分隔符后只取前12位，并转为大写
     */
    private fun getMacAddress(context: Context): String {
        var tmpMacAddress = ""
        // Without ACCESS_WIFI_STATE, neither MacAddressReader nor the WifiManager fallback is
        // tried.
        if (!hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            return tmpMacAddress // 在未授权前返回空字串
        }
        var macAddress: String? = MacAddressReader.getMacAddress(context)

        // Android 10通过WifiManager获取
        if (macAddress == null || macAddress.isBlank()) {
            // The WifiManager fallback runs only when MacAddressReader gives null or blank, and
            // only on API 29 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                macAddress = getWifiMacAddressQ(context)
            }
        }
        if (macAddress?.isNotBlank() == true) {
            // Both ':' and '-' separators are removed, so "aa:bb:cc:dd:ee:ff" becomes
            // "aabbccddeeff" before the length cap.
            macAddress = macAddress.replace(":", "").replace("-", "")
            // After the separators are removed the string is ASCII hex, so a 12-byte cap keeps
            // exactly six address bytes. Longer input keeps only its first 12 characters.
            macAddress = truncateUtf8(macAddress.trim(), 12)
            tmpMacAddress = macAddress.toUpperCase()
        }
        return tmpMacAddress
    }

    //通过WifiManager获取mac地址
    private fun getWifiMacAddressQ(context: Context): String {
        var tmpMac = ""
        // This duplicates the API check in getMacAddress, so the method returns "" if called on a
        // lower level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            wifiManager?.let {
                // Both Wi-Fi state and fine location permission are required before the configured
                // networks are read.
                if (!hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
                    || !hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                ) {
                    return tmpMac // 在未授权前返回空字串
                }
                var netWorkList: List<WifiConfiguration?>? = null
                try {
                    // configuredNetworks may throw. The exception is logged and the list stays
                    // null, which leads to the empty return below.
                    netWorkList = it.configuredNetworks
                } catch (e: Exception) {
                    e.printStackTrace()
                    DebugLog.logger.log("DeviceInfoManager", "Occur exception when try to fetch Mac Address on Android Q.")
                }
                if (netWorkList.isNullOrEmpty()) {
                    return tmpMac
                }
                // Networks are scanned in list order, and the first non-null entry whose
                // randomized MAC has a non-empty text wins. Its colon-separated form is cleaned up
                // by getMacAddress.
                for (config in netWorkList) {
                    if (config != null && config.randomizedMacAddress?.toString()?.isNotEmpty() == true) {
                        tmpMac = config.randomizedMacAddress.toString()
                        break
                    }
                }
            }
        }
        return tmpMac
    }

    /**
     * 获取ip地址
     * 格式为：xx.xx.xx.xx
     */
    private fun getLocalIpAddress(context: Context): String {
        if (!hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            DebugLog.logger.log("DeviceInfoManager", "Can not get IP Address,does not have required permission.")
            return "" // 在未授权前返回空字串
        }
        var ipAddress: String? = ""
        // The type comes from getNetworkType: 1 cellular, 2 Wi-Fi, 3 Ethernet, 0 none.
        when (getNetworkType(context)) {
            1, 3 -> {
                try {
                    // For cellular and Ethernet, every interface is enumerated looking for a
                    // non-loopback IPv4 address.
                    val en = NetworkInterface.getNetworkInterfaces()
                    while (en.hasMoreElements()) {
                        val networkInterface = en.nextElement()
                        val ipEnum = networkInterface.inetAddresses
                        while (ipEnum.hasMoreElements()) {
                            val inetAddress = ipEnum.nextElement()
                            if (inetAddress is Inet4Address && !inetAddress.isLoopbackAddress) {
                                ipAddress = inetAddress.hostAddress
                                // The break leaves only the inner loop. The outer loop keeps
                                // going, so a later interface with a matching address overwrites
                                // the value, and the result comes from the last such interface in
                                // enumeration order.
                                break
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    DebugLog.logger.log("DeviceInfoManager", "Occur exception when try to fetch IP Address.")
                }
            }
            2 -> {
                // WifiInfo中的IP为小端序整数
                val intIP2StringIP = { ip: Int ->
                    "${ip and 0xFF}.${ip shr 8 and 0xFF}.${ip shr 16 and 0xFF}.${ip shr 24 and 0xFF}"
                }
                // This cast is not the safe as? form used elsewhere, so a non-WifiManager service
                // here would throw.
                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager.connectionInfo
                if (wifiInfo != null) {
                    ipAddress = intIP2StringIP(wifiInfo.ipAddress)
                }
            }
            else -> {
                // An unknown or absent network skips the address lookup entirely.
                return ""
            }
        }
        return if (ipAddress?.isNotBlank() == true) {
            // The 39-byte cap leaves any dotted IPv4 text unchanged, since that is at most 15
            // characters.
            truncateUtf8(ipAddress, 39)
        } else {
            ""
        }
    }

    /**
     * 获取当前网络类型
     * @return 0-无网络，1-移动网络，2-WIFI，3-以太网
     */
    private fun getNetworkType(context: Context): Int {
        // Without the permission the caller sees 0, and getLocalIpAddress has already returned ""
        // by its own check in that case.
        if (!hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return 0 // 在未授权前返回0
        }
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (connectivityManager.activeNetwork == null) {
                return 0
            }
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?: return 0
            // Transports are tested in the order Ethernet, Wi-Fi, cellular, so a network reporting
            // several transports is classified by the first match.
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 3
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1
                else -> 0
            }
        }
        // Below API 23, the active NetworkInfo's legacy type constant is used instead of
        // capabilities.
        val networkInfo = connectivityManager.activeNetworkInfo ?: return 0
        return when (networkInfo.type) {
            ConnectivityManager.TYPE_MOBILE -> 1
            ConnectivityManager.TYPE_WIFI -> 2
            ConnectivityManager.TYPE_ETHERNET -> 3
            else -> 0
        }
    }

    /**
     * 终端设备名称采集（Build.DEVICE）
     */
    @Suppress("DEPRECATION")
    private fun getDeviceModel(): String {
        var model = Build.DEVICE
        model = if (model?.isNotBlank() == true) {
            // Whitespace runs are collapsed and the value is cut to 9 bytes. For example, a
            // 12-character ASCII device name keeps its first 9 characters.
            val str = truncateUtf8(model.trim(), 9)
            str
        } else {
            ""
        }
        return model
    }

    /**
     * 制式（Build.TYPE）
     */
    private fun getBuildType(): String {
        var userType = Build.TYPE
        userType = if (userType?.isNotBlank() == true) {
            // Typical values such as "user" or "userdebug" fit within the 12-byte cap unchanged.
            val str = truncateUtf8(userType.trim(), 12)
            str
        } else {
            ""
        }
        return userType
    }

    /**
     * 获取当前设备的手机号。有可能为空
     */
    private fun getPhoneNumber(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        // Holding any one of the three permissions is enough to attempt the read. Only when all
        // three are denied does the method return "" early.
        if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)
            && !hasPermission(context, Manifest.permission.READ_SMS)
            && !hasPermission(context, Manifest.permission.READ_PHONE_NUMBERS)
        ) {
            DebugLog.logger.log(
                "DeviceInfoManager",
                "Can not get LineNumber,does not have required permission."
            )
            return "" // 在未授权前返回空字串
        }
        var lineNumber: String? = ""
        try {
            // Any exception from line1Number, including a security exception, is logged and leaves
            // lineNumber as "".
            lineNumber = manager.line1Number
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.logger.log("DeviceInfoManager", "Occur exception when try to fetch LineNumber.")
        }
        var number = if (lineNumber?.isNotBlank() == true) {
            lineNumber.trim()
        } else {
            ""
        }
        // Keeps the last 11 characters. A 14-character "+86" followed by 11 digits loses its first
        // 3 characters, the country code.
        if (number.length > 11) {
            // 取后11位
            val len = number.length - 11
            number = number.substring(len)
        }
        return number
    }

    /**
     * 国际移动用户识别码
     */
    private fun getImsi(context: Context): String {
        // On API 29 and above, no permission check is made first. A SecurityException is caught
        // and yields "", but other exception types are not caught on this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var imsi: String? = ""
            try {
                val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? ?: return ""
                @Suppress("DEPRECATION")
                imsi = manager.subscriberId
            } catch (e: SecurityException) {
                e.printStackTrace()
                DebugLog.logger.log(
                    "DeviceInfoManager",
                    "Occur exception when try to fetch IMSI on Android Q."
                )
            }
            return if (imsi?.isNotBlank() == true) {
                // Trimmed, with whitespace runs collapsed, and cut to 15 bytes.
                val str = truncateUtf8(imsi.trim(), 15)
                str
            } else {
                ""
            }
        }
        // Below API 29, READ_PHONE_STATE is checked up front and any exception from subscriberId
        // is caught.
        if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            DebugLog.logger.log("DeviceInfoManager", "Can not get IMSI,does not have required permission.")
            return "" // 在未授权前返回空字串
        }
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        var imsi: String? = ""
        try {
            @Suppress("DEPRECATION")
            imsi = manager.subscriberId
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.logger.log("DeviceInfoManager", "Occur exception when try to fetch IMSI.")
        }
        return if (imsi?.isNotBlank() == true) {
            val str = truncateUtf8(imsi.trim(), 15)
            str
        } else {
            ""
        }
    }

    /**
     * 集成电路卡识别码
     */
    private fun getIccid(context: Context): String {
        // Same structure as getImsi: API 29 and above relies on catching SecurityException, lower
        // levels check READ_PHONE_STATE and catch any exception.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var iccid: String? = ""
            try {
                val manager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
                @Suppress("DEPRECATION")
                iccid = manager.simSerialNumber
            } catch (e: SecurityException) {
                e.printStackTrace()
                DebugLog.logger.log(
                    "DeviceInfoManager",
                    "Occur exception when try to fetch ICCID on Android Q."
                )
            }
            return if (iccid?.isNotBlank() == true) {
                // The ICCID is cut to 20 bytes after trimming.
                truncateUtf8(iccid.trim(), 20)
            } else {
                ""
            }
        }
        if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            DebugLog.logger.log("DeviceInfoManager", "Can not get ICCID,does not have required permission.")
            return "" // 在未授权前返回空字串
        }
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        var iccId: String? = ""
        try {
            @Suppress("DEPRECATION")
            iccId = manager.simSerialNumber
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.logger.log("DeviceInfoManager", "Occur exception when try to fetch ICCID.")
        }
        return if (iccId?.isNotBlank() == true) {
            val str = truncateUtf8(iccId.trim(), 20)
            str
        } else {
            ""
        }
    }

    /**
     * Reads the slot-0 IMEI. On API 26 and above it tries getImei(0) and then the default-slot
     * imei. On API 23-25 it tries getDeviceId(0) and then deviceId. Below 23 it uses deviceId. The
     * result is capped at 15 bytes.
     */
    private fun getImei1(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var imei: String? = ""
            try {
                val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
                imei = manager.getImei(0)
                // The default-slot read is attempted only when slot 0 returns null or empty.
                if (imei.isNullOrEmpty()) {
                    @Suppress("DEPRECATION")
                    imei = manager.imei
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
                DebugLog.logger.log(
                    "DeviceInfoManager",
                    "Occur exception when try to fetch IMEI-1 on Android Q."
                )
            }
            return if (imei?.trim()?.isNotEmpty() == true) {
                truncateUtf8(imei.trim(), 15)
            } else {
                ""
            }
        }
        // This permission gate applies only below API 29, because the branch above has already
        // returned.
        if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            DebugLog.logger.log(
                "DeviceInfoManager",
                "Can not get IMEI-1,does not have required permission."
            )
            return "" // 在未授权前返回空字串
        }
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        var imei: String? = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                imei = manager.getImei(0)
                if (imei.isNullOrEmpty()) {
                    @Suppress("DEPRECATION")
                    imei = manager.imei
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DebugLog.logger.log("DeviceInfoManager", "Occur exception when try to fetch IMEI-1.")
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23-25 the slot-specific getDeviceId(0) is tried first, with the slot-less
            // deviceId as the fallback.
            @Suppress("DEPRECATION")
            try {
                imei = manager.getDeviceId(0)
                if (imei.isNullOrEmpty()) {
                    imei = manager.deviceId
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DebugLog.logger.log("DeviceInfoManager", "Occur exception when try to fetch IMEI-1.")
            }

        } else {
            @Suppress("DEPRECATION")
            try {
                imei = manager.deviceId
            } catch (e: Exception) {
                e.printStackTrace()
                DebugLog.logger.log("DeviceInfoManager", "Occur exception when try to fetch IMEI-1.")
            }

        }
        // A value that is only whitespace counts as missing and gives "".
        return if (imei?.trim()?.isNotEmpty() == true) {
            truncateUtf8(imei.trim(), 15)
        } else {
            ""
        }
    }

    /**
     * Reads the slot-1 IMEI only, with no fallback to the default slot. Below API 23 neither
     * branch runs, so imei stays "" and the method returns "", setting bit 0x100.
     */
    private fun getImei2(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var imei: String? = ""
            try {
                val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
                imei = manager.getImei(1)
            } catch (e: SecurityException) {
                e.printStackTrace()
                DebugLog.logger.log(
                    "DeviceInfoManager",
                    "Occur exception when try to fetch IMEI-2 on Android Q."
                )
            }
            return if (imei?.trim()?.isNotEmpty() == true) {
                truncateUtf8(imei.trim(), 15)
            } else {
                ""
            }
        }
        if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            DebugLog.logger.log("DeviceInfoManager", "Can not get IMEI-2,does not have required permission.")
            return "" // 在未授权前返回空字串
        }
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? ?: return ""
        var imei: String? = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Unlike getImei1, an empty slot-1 result is not retried through another call.
                imei = manager.getImei(1)
            } catch (e: Exception) {
                e.printStackTrace()
                DebugLog.logger.log("DeviceInfoManager", "Occur exception when try to fetch IMEI-2.")
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            try {
                // getDeviceId(1) is the only source on API 23-25.
                imei = manager.getDeviceId(1)
            } catch (e: Exception) {
                e.printStackTrace()
                DebugLog.logger.log("DeviceInfoManager", "Occur exception when try to fetch IMEI-2.")
            }
        }
        return if (imei?.trim()?.isNotEmpty() == true) {
            truncateUtf8(imei.trim(), 15)
        } else {
            ""
        }
    }

    /**
     * Reads the MEID with fallbacks whose order depends on the API level, and caps the result at
     * 14 bytes.
     */
    @Suppress("LocalVariableName")
    private fun getMeid(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                ?: return ""
            var meid: String? = ""
            try {
                // On API 29 and above the order is the default meid, then slot 0, then slot 1.
                // Each step runs only if the previous one was null or empty.
                meid = manager.meid
                if (meid.isNullOrEmpty()) {
                    meid = manager.getMeid(0)
                }
                if (meid.isNullOrEmpty()) {
                    meid = manager.getMeid(1)
                }

            } catch (e: SecurityException) {
                e.printStackTrace()
                DebugLog.logger.log(
                    "DeviceInfoManager",
                    "Occur exception when try to fetch MEID on Android Q."
                )
            }
            return if (meid?.trim()?.isNotEmpty() == true) {
                truncateUtf8(meid.trim(), 14)
            } else {
                ""
            }
        }
        if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            DebugLog.logger.log("DeviceInfoManager", "Can not get MEID,does not have required permission.")
            return "" // 在未授权前返回空字串
        }
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        var meid: String? = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // On API 26-28 the order is reversed relative to the branch above: slot 0, slot 1,
                // then the default meid.
                meid = manager.getMeid(0)
                if (meid.isNullOrEmpty()) {
                    meid = manager.getMeid(1)
                }
                if (meid.isNullOrEmpty()) {
                    meid = manager.meid
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DebugLog.logger.log("DeviceInfoManager", "Occur exception when try to fetch MEID.")
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            try {
                // On API 23-25 the MEID is read through getDeviceId for slot 0, then slot 1.
                meid = manager.getDeviceId(0)
                if (meid.isNullOrEmpty()) {
                    meid = manager.getDeviceId(1)
                }
                // This last fallback runs only for null, so an empty string from getDeviceId(1) is
                // kept and later becomes "".
                if (meid == null) {
                    meid = manager.deviceId
                }

            } catch (e: Exception) {
                e.printStackTrace()
                DebugLog.logger.log("DeviceInfoManager", "Occur exception when try to fetch MEID.")
            }
        } else {
            @Suppress("DEPRECATION")
            try {
                meid = manager.deviceId
            } catch (e: Exception) {
                e.printStackTrace()
                DebugLog.logger.log("DeviceInfoManager", "Occur exception when try to fetch MEID.")
            }
        }
        return if (meid?.trim()?.isNotEmpty() == true) {
            truncateUtf8(meid.trim(), 14)
        } else {
            ""
        }
    }

    /**
     * 获取操作系统版本
     * 例子 4.4.4
     */
    private fun getOsVersion(): String {
        var version = Build.VERSION.RELEASE
        if (version?.isNotBlank() == true) {
            version = truncateUtf8(version.trim(), 5)
        } else {
            version = ""
        }
        return version
    }

    /**
     * 获取设备序列号
     */
    private fun getSerialNumber(context: Context): String {
        // SDK 29后，不再允许读取serial，否则抛异常
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A SecurityException leaves serial as "", which sets bit 0x1000.
            var serial: String? = ""
            try {
                serial = Build.getSerial()
            } catch (e: SecurityException) {
                e.printStackTrace()
                DebugLog.logger.log(
                    "DeviceInfoManager",
                    "Occur exception when try to fetch Device Serial on Android Q."
                )
            }
            return if (serial?.isNotBlank() == true) {
                // Cut to 12 bytes and upper-cased using the default locale.
                truncateUtf8(serial.trim(), 12).toUpperCase(Locale.getDefault()) // 大写
            } else {
                ""
            }
        }
        // 26-28的系统版本，需要权限
        @Suppress("DEPRECATION")
        var serial: String? = ""
        // On API 26-28, getSerial is called only with READ_PHONE_STATE granted. Without it, serial
        // stays "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                try {
                    serial = Build.getSerial()
                } catch (e: Exception) {
                    e.printStackTrace()
                    DebugLog.logger.log(
                        "DeviceInfoManager",
                        "Occur exception when try to fetch Device Serial on Android O+."
                    )
                    // If getSerial throws, the legacy Build.SERIAL field is used instead.
                    serial = Build.SERIAL
                }
            }
        } else {
            // Below API 26, the static Build.SERIAL field is read with no permission check.
            serial = Build.SERIAL
        }
        return if (serial?.isNotBlank() == true) {
            truncateUtf8(serial.trim(), 12).toUpperCase(Locale.getDefault()) // 大写
        } else {
            ""
        }
    }

    /**
     * 判断是否有指定权限
     * @return true-有权限
     */
    private fun hasPermission(context: Context, permission: String): Boolean {
        // Below API 23, permissions are granted at install time, so this check always reports
        // true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 6.0以下不需要判断授权与否
            return true
        }
        // Each denial is logged with the permission name before false is returned.
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            DebugLog.logger.log("DeviceInfoManager", "No permission:$permission")
            return false
        }
        return true
    }

    /**
     * 根据截取后的字节数（UTF-8），对字符串内容进行截断，返回新字符串
     * @param str 欲截取的字符串
     * @param maxByteLen 字节数
     * @return  新字符串
     */
    private fun truncateUtf8(str: String, maxByteLen: Int): String {
        // Whitespace runs are collapsed first, so both the length check and the result use the
        // collapsed text.
        val str1 = trimBuffer(str)
        // toByteArray uses the platform default charset, which is UTF-8 on Android, so realLen is
        // the UTF-8 byte count.
        val realLen = str1.toByteArray().size
        // Strings that already fit are returned whole, without the per-character loop.
        if (realLen <= maxByteLen) {
            return str1
        }
        val sBuilder = StringBuilder()
        var len = 0
        for (i in str1.indices) {
            val c = str1[i]
            // Characters in the ideograph range are counted as 3 bytes and all others as 1. With
            // maxByteLen 5, "中文ab" keeps '中' (len 3), then stops at '文' because 3 + 2 < 5 is
            // false, giving "中".
            if (isChineseChar(c)) {
                if (len + 2 < maxByteLen) {
                    sBuilder.append(c)
                    len += 3
                } else {
                    break
                }
            } else {
                // Each remaining character is counted as one byte, so ASCII input is cut to
                // exactly maxByteLen characters.
                if (len < maxByteLen) {
                    sBuilder.append(c)
                    len++
                } else {
                    break
                }
            }
        }
        return sBuilder.toString()
    }

    /**
     * Covers U+4E00 through U+9FA5 of the CJK Unified Ideographs block.
     */
    private fun isChineseChar(c: Char) = c in '\u4e00'..'\u9fa5'

    /**
     * 去掉多余的空格的字符串
     * @param content 欲处理的字符串
     * @return    新字符串
     */
    fun trimBuffer(content: String): String {
        // The pattern is compiled on every call. Any run of two or more whitespace characters,
        // including tabs and newlines, becomes a single space, while a lone tab or newline is left
        // unchanged.
        val p: Pattern = Pattern.compile("\\s{2,}")
        val m: Matcher = p.matcher(content)
        val newStr: String = m.replaceAll(" ")
        return newStr
    }

    /**
     * Returns a constant identifier string. It reads no device state and needs no permission.
     */
    @JvmStatic
    fun CTP_GetDataCollectApiVersion(): String {
        return "Sfit_pro_1.0_20240319P1_3535"
    }
}
