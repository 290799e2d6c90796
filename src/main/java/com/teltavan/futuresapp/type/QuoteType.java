/*
 * Quote source, native or outer, as reported through QuoteLongConnectionCallback.
 */
package com.teltavan.futuresapp.type;

public enum QuoteType {
    QuoteType_Native,           //本地行情
    QuoteType_Outer;            //外部行情
}
