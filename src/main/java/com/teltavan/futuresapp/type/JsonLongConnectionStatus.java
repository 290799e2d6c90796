/*
 * Connection states for a long-lived JSON connection, without numeric codes.
 */
package com.teltavan.futuresapp.type;

public enum JsonLongConnectionStatus {
    LongConnectionStatus_Connected,         //已经连接
    LongConnectionStatus_Connecting,        //正在连接中
    LongConnectionStatus_Disconnected;      //已经断开连接
}
