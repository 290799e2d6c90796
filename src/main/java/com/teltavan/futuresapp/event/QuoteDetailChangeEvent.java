/*
 * Carries one instrument code as a String. Lombok @Data adds equals, hashCode and toString, while
 * the hand-written accessors are kept instead of generated ones.
 */
package com.teltavan.futuresapp.event;

import lombok.Data;

@Data
public class QuoteDetailChangeEvent {
    //region 成员变量访问方法
    private String instrumentCode ;

    public String getInstrumentCode() {
        return instrumentCode;
    }

    public void setInstrumentCode(String instrumentCode) {
        this.instrumentCode = instrumentCode;
    }
    //endregion
}
