/*
 * A Lombok-generated data holder for one stop-loss/take-profit setting on an instrument: its
 * direction, trigger style, open and trigger prices, lot count, order and validity types, byte
 * status flags and add time.
 */
package com.teltavan.futuresapp.model.trade;

import com.teltavan.futuresapp.type.StopLossProfitOrderType;
import com.teltavan.futuresapp.type.StopLossProfitStyle;
import com.teltavan.futuresapp.type.StopLossProfitType;
import com.teltavan.futuresapp.type.StopLossProfitValidType;
import com.teltavan.futuresapp.type.TradeDirectionType;

import lombok.Data;

@Data
public class StopLossProfitModel {
    /**
     * Starts at 0 until set, since no field is final and Lombok leaves a no-argument constructor.
     */
    private int entityID = 0;
    // 止盈止损类型
    private StopLossProfitType stopLossProfitType;
    // 产品编码
    private String instrumentCode;
    // 订单方向
    private TradeDirectionType directionType;
    // 触发模式
    private StopLossProfitStyle stopStyle;
    // 开仓价格
    private double openPrice;
    // 价格(对于止盈止损来说是触发价格)
    private double price;
    // 手数
    private int volumn;
    // 委托方式
    private StopLossProfitOrderType orderType;
    // 有效类型
    private StopLossProfitValidType validType;
    // 状态
    private byte status;
    // 是否已触发
    private byte isTriggered;
    // 添加时间
    private String addTime;
}
