/*
 * Trading session status of a product, each with an integer code. The codes rise in the order the
 * phases are listed, from pre-open preparation through trading, pause, halt and market close to
 * after close.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

public enum ProductTradeStatus implements Serializable {
    ProductTradeStatus_Unknown(0),                          //未知
    ProductTradeStatus_InQuotation_PrepareQuote(10),       //盘前准备期
    ProductTradeStatus_InQuotation_StartTrading(20),       //开盘中，继续交易
    ProductTradeStatus_InQuotation_PauseTrading(25),         //开盘中，暂停交易
    ProductTradeStatus_InQuotation_StopTrading(30),           //开盘中，停牌
    ProductTradeStatus_InQuotation_ExitQuote(40),             //开盘中，闭市
    ProductTradeStatus_AfterQuotation(90);                    //收盘

    private int value = 0;
    private ProductTradeStatus(int value) {
        this.value = value;
    }

    /**
     * Named getValue, unlike the value() accessor on the other coded enums here.
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Only the seven listed codes map. Others, such as 15, return null rather than
     * ProductTradeStatus_Unknown, which needs code 0.
     */
    public static ProductTradeStatus valueOf(int value) {
        switch (value) {
            case 0:
                return ProductTradeStatus_Unknown;
            case 10:
                return ProductTradeStatus_InQuotation_PrepareQuote;
            case 20:
                return ProductTradeStatus_InQuotation_StartTrading;
            case 25:
                return ProductTradeStatus_InQuotation_PauseTrading;
            case 30:
                return ProductTradeStatus_InQuotation_StopTrading;
            case 40:
                return ProductTradeStatus_InQuotation_ExitQuote;
            case 90:
                return ProductTradeStatus_AfterQuotation;
            default:
                return null;
        }
    }
}
