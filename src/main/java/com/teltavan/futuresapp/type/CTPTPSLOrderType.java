/*
 * Maps the CTP target-profit, stop-loss and break-even request types to and from their codes.
 */
package com.teltavan.futuresapp.type;

/**
 * Request type of a CTP target-profit/stop-loss order: the same digit the server puts in the
 * order ID (OrderIDUtil.getOrderType: 2 target profit, 3 stop loss, 4 break even).
 */
public enum CTPTPSLOrderType {
    CTPTPSLOrderType_Target_Profit(2), //止盈
    CTPTPSLOrderType_Stop_Loss(3),     //止损
    CTPTPSLOrderType_Break_Even(4);    //保本

    /**
     * Codes start at 2, so value() never equals ordinal() here; always send value().
     */
    private int value = 0;
    private CTPTPSLOrderType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for any code not listed above.
     */
    public static CTPTPSLOrderType valueOf(int value) {
        // Codes 0, 1 and anything above 4 give null: valueOf(1) is null while valueOf(2) is
        // Target_Profit.
        switch (value) {
            case 2:
                return CTPTPSLOrderType_Target_Profit;
            case 3:
                return CTPTPSLOrderType_Stop_Loss;
            case 4:
                return CTPTPSLOrderType_Break_Even;
            default:
                return null;
        }
    }
}
