/*
 * Holds one InstrumentModel for an alert-change notification. A sender fills it with setInstrument
 * and receivers read it back, and it stays null until set.
 */
package com.teltavan.futuresapp.event;

import com.teltavan.futuresapp.model.common.InstrumentModel;

/**
 * 报警更改事件
 */
public class AlertChangeEvent {
    //region 成员变量
    private InstrumentModel instrument ;
    //endregion

    //region 成员变量访问方法
    public InstrumentModel getInstrument() {
        return instrument;
    }

    public void setInstrument(InstrumentModel instrument) {
        this.instrument = instrument;
    }
    //endregion
}
