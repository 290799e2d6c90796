/*
 * Order price choice, market price or counterparty price, coded 0 and 1.
 */
package com.teltavan.futuresapp.type;

public enum CTPTPSLOrderPriceType {
    CTPTPSLOrderPriceType_Market(0),          //市价
    CTPTPSLOrderPriceType_Rival(1);        //对手价

    private int value = 0;
    private CTPTPSLOrderPriceType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Maps 0 and 1 back to constants; other codes give null.
     */
    public static CTPTPSLOrderPriceType valueOf(int value) {
        switch (value) {
            case 0:
                return CTPTPSLOrderPriceType_Market;
            case 1:
                return CTPTPSLOrderPriceType_Rival;
            default:
                return null;
        }
    }
}
