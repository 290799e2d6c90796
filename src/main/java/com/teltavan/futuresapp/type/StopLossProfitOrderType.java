/*
 * Maps the order price kind of a stop-loss/profit order to and from its code.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

/**
 * Order price kind of a stop-loss/profit order: 0 rival, 1 market, 2 over price (codes inferred,
 * in the order of the setting screen).
 */
public enum StopLossProfitOrderType implements Serializable {
    StopLossProfitOrderType_DuiShou(0),  //对手价
    StopLossProfitOrderType_ShiChang(1), //市场价
    StopLossProfitOrderType_ChaoChu(2);  //超出价

    /**
     * Code behind value(); equals the ordinal here.
     */
    private int value = 0;
    private StopLossProfitOrderType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for any code not listed above.
     */
    public static StopLossProfitOrderType valueOf(int value) {
        // Here 0 is the rival price, whereas ConditionOrderOp3Mode uses 0 for the given price and
        // 1 for the rival price, so codes cannot pass between the two enums; others give null.
        switch (value) {
            case 0:
                return StopLossProfitOrderType_DuiShou;
            case 1:
                return StopLossProfitOrderType_ShiChang;
            case 2:
                return StopLossProfitOrderType_ChaoChu;
            default:
                return null;
        }
    }
}
