package com.teltavan.futuresapp.model.trade;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class PriceConditionOrderModel {
    public Long id; // 聪明单编号
    public String userCd; // 用户代码
    public String brokerCd; // 经纪公司代码
    public String instrumentCd; // 合约代码
    public Integer priceTriggerType1; // 触发方式1
    public BigDecimal priceTriggerPrice1; // 触发价格1
    public Integer priceTriggerType2; // 触发方式2
    public BigDecimal priceTriggerPrice2; // 触发价格2
    public Integer direction; // 买卖方向
    public Integer offset; // 开平标志
    public Integer orderPriceType; // 委托价类型
    public BigDecimal orderPriceCustom; // 自定义委托价格
    public Integer orderVolume; // 委托手数
    /**
     * This is kept apart from orderPriceCustom because it holds the price actually used when the
     * trigger fired.
     */
    public BigDecimal triggeredOrderPrice; // 触发时刻委托价格
    public Integer validType; // 有效期类型
    public BigDecimal stopLossDelta; // 止损点
    public BigDecimal targetProfitDelta; // 止盈点
    public String orderDate; // 下单日期
    public String orderTime; // 下单时间
    public Integer tradingDay; // 交易日
    /**
     * Flags such as triggered, expired, invalid and tplsOrderedFlag are Integer, not boolean, so
     * each may be null as well as hold a number.
     */
    public Integer triggered; // 是否已经触发
    public String  triggeredDate; // 触发日期
    public String  triggeredTime; // 触发时间
    public Integer expired; // 是否已过期失效
    public Integer invalid; // 是否已经失效
    public String triggeredOrderid; // 触发后的报单Id
    public Integer tplsOrderedFlag; // 是否已创建止盈止损单
    public Integer triggeredOrderStatus; // 触发后报单的订单状态
    public String  triggeredOrderMessage; // 触发后报单的订单回报消息
}
