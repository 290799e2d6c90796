package com.teltavan.futuresapp.model.trade;

import java.math.BigDecimal;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates accessors, toString and field-wise equals/hashCode; because the fields are
 * public, callers can also bypass the setters, so no setter logic can be relied on to guard
 * values.
 */
@ToString
@EqualsAndHashCode
@Getter
@Setter
public class TimeConditionOrderModel {
    /**
     * Every field is a boxed type, so an unset value is null rather than 0; comparing flags such
     * as triggered with == 1 unboxes and throws on null.
     */
    public Long id;
    public String userCd;
    public String brokerCd;
    /**
     * 时间条件类型 1-立即触发 2-时间段触发
     */
    public Integer timeTriggerType;
    /**
     * 开始时间 HHMMss
     */
    public String timeTriggerStart;
    /**
     * 结束时间 HHMMss
     */
    public String timeTriggerEnd;
    /**
     * 价格触发 1-自定义价格
     */
    public Integer priceTriggerType;
    /**
     * 自定义价格
     */
    public BigDecimal priceTriggerCustomPrice;
    /**
     * 品种代码
     */
    public String instrumentCd;
    /**
     * 买卖 1-买 2-卖
     */
    public Integer direction;
    /**
     * 开平 1-开仓 2-平昨 3-强平 4-平今 8-平仓
     */
    public Integer offset;
    /**
     * 价格类型 1-超价 2-指价 3-超2价
     */
    public Integer orderPriceType;
    /**
     * 超价点 价格类型=1时有效
     */
    public Integer orderPriceStepover;
    /**
     * 委托价
     */
    public BigDecimal orderPriceCustom;
    /**
     * 手数
     */
    public Integer orderVolume;
    /**
     * 有效期 1-当日有效
     */
    public Integer validType;
    /**
     * 止损点
     */
    public BigDecimal stopLossDelta;
    /**
     * 止盈点
     */
    public BigDecimal targetProfitDelta;

    public String orderDate;
    public String orderTime;
    public Integer tradingDay;
    /**
     * 是否已经触发 1-是
     */
    public Integer triggered;
    /**
     * 已经触发的话，触发的日期
     */
    public String triggeredDate;
    /**
     * 触发时间 HH:mm:ss
     */
    public String triggeredTime;
    /**
     * 是否过期
     */
    public Integer expired;
    /**
     * 是否失效
     */
    public Integer invalid;
    /**
     * 真实委托单号
     */
    public String triggeredOrderid;
    /**
     * 是否已经下止盈止损单
     */
    public Integer tplsOrderedFlag;
    /**
     * Status and message of the order placed on trigger; left unset until triggeredOrderid is
     * filled.
     */
    public Integer triggeredOrderStatus;
    public String triggeredOrderMessage;

}
