/*
 * Lists the states of a long-lived trade connection, including the settlement confirmation steps;
 * the constants carry no explicit code, so only name() and ordinal() identify them.
 */
package com.teltavan.futuresapp.type;

/**
 * 交易长连接状态
 */
public enum TradeLongConnectionStatus {
    TradeLongConnectionStatus_Connected,       //已连接
    TradeLongConnectionStatus_Connecting,      //连接中
    TradeLongConnectionStatus_Disconnected,    //已断开
    TradeLongConnectionStatus_Reconnected,     //已重连
    TradeLongConnectionStatus_SettlementConfirming, //结算单确认中
    TradeLongConnectionStatus_SettlementConfirmed,  //结算单已确认
    TradeLongConnectionStatus_SettlementConfirmFailed, //结算单确认失败
}
