/*
 * Kinds of order handled: plain, CTP conditional, target profit, stop loss, break-even, or
 * unknown.
 */
package com.teltavan.futuresapp.type;

public enum OrderType {
    OrderType_Normal,                   //普通报单
    OrderType_CTPConditionOrder,        //CTP的条件报单
    OrderType_TargetProfit,             //止盈
    OrderType_StopLoss,                 //止损
    OrderType_BreakEven,                //保本
    OrderType_Unknown                   //未知的类型
}
