/*
 * Quote subscription mode combined with detail level: codes 0 and 1 mean not subscribed, and 5 and
 * 10 mean subscribed, each with a simple and a full form.
 */
package com.teltavan.futuresapp.type;

public enum QuoteRegistType {
    QuoteRegistType_NoRegist_Simple(0),         //没有订阅行情。简化的行情，发送极简行情
    QuoteRegistType_NoRegist_Full(1),            //没有订阅行情。完整的行情，发送完整行情
    QuoteRegistType_Simple(5),                 //已经订阅行情。简化的行情，发送极简行情
    QuoteRegistType_Full(10);                     //已经订阅行情。完整的行情，发送完整行情

    private int value = 0;
    private QuoteRegistType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Never returns null: unknown codes fall back to NoRegist_Simple.
     */
    public static QuoteRegistType valueOf(int value) {
        switch (value) {
            case 0:
                return QuoteRegistType_NoRegist_Simple;
            case 1:
                return QuoteRegistType_NoRegist_Full;
            case 5:
                return QuoteRegistType_Simple;
            case 10:
                return QuoteRegistType_Full;
            default:
                // An unknown code such as 7 becomes NoRegist_Simple, so value() then gives 0 and
                // the original code is lost.
                return QuoteRegistType_NoRegist_Simple;         //默认这种做法
        }
    }
}
