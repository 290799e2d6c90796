/*
 * Plain data holder for one condition order: enum-typed modes paired with numeric prices, a time,
 * a volume and state flags. Lombok @Data generates accessors, equals, hashCode and toString, and
 * nothing checks the fields against each other.
 */
package com.teltavan.futuresapp.model.trade;

import com.teltavan.futuresapp.type.ConditionOrderOp1Mode;
import com.teltavan.futuresapp.type.ConditionOrderOp2Mode;
import com.teltavan.futuresapp.type.ConditionOrderOp3Mode;
import com.teltavan.futuresapp.type.ConditionOrderPrice1Mode;
import com.teltavan.futuresapp.type.ConditionOrderPrice2Mode;
import com.teltavan.futuresapp.type.ConditionOrderTime2Mode;
import com.teltavan.futuresapp.type.ConditionOrderType;
import com.teltavan.futuresapp.type.ConditionOrderValidMode;

import lombok.Data;

@Data
public class ConditionOrderModel {

    /**
     * Defaults to 0 until set; equals and hashCode include it like every other field.
     */
    private int entityID = 0;

    private ConditionOrderType conditionOrderType;
    private String instrumentCode;

    private ConditionOrderPrice1Mode price1Mode;
    private double price1;

    private ConditionOrderPrice2Mode price2Mode;
    private double price2;

    private int time1;
    private ConditionOrderTime2Mode time2Mode;
    private double priceTime2;

    private ConditionOrderOp1Mode orderOp1Mode;
    private ConditionOrderOp2Mode orderOp2Mode;
    private ConditionOrderOp3Mode orderOp3Mode;
    private double orderPrice;

    private int volumn;
    private ConditionOrderValidMode validType;
    private byte status;
    private byte isTriggered;
    /**
     * Kept as a String, so this class never checks its format.
     */
    private String addTime;
}
