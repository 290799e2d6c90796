/*
 * Three stop styles with no int code and no lookup by code; because both price styles share one
 * wire value, that value alone cannot tell stop-loss from take-profit price.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

/**
 * Stop style; the messages map it to the wire by hand (dynamic trace 1, both price styles 0).
 */
public enum StopLossProfitStyle implements Serializable {
    StopLossProfitStyle_StopLoss_Price,          //止损价
    StopLossProfitStyle_StopProfit_Price,        //止盈价
    StopLossProfitStyle_StopLoss_DynamicTrace    //动态跟踪止损
}
