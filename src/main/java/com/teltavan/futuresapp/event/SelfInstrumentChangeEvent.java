/*
 * Describes a change to a set of instruments. changedList holds the affected InstrumentModel
 * entries, and type says whether they were added, deleted or the whole set was reset. Defaults are
 * an empty ArrayList and Added, so a new event has neither field null.
 */
package com.teltavan.futuresapp.event;

import com.teltavan.futuresapp.model.common.InstrumentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选商品更改事件
 */
public class SelfInstrumentChangeEvent {
    //region 枚举
    public enum SelfInstrumentChangeType {
        SelfInstrumentChangeType_Added,
        SelfInstrumentChangeType_Deleted,
        SelfInstrumentChangeType_Reset,
    }
    //endregion

    //region 成员变量
    private List<InstrumentModel> changedList = new ArrayList<>() ;
    private SelfInstrumentChangeType type = SelfInstrumentChangeType.SelfInstrumentChangeType_Added ;
    //endregion

    //region 成员变量访问方法
    public List<InstrumentModel> getChangedList() {
        return changedList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the sender makes to that list
     * are seen by receivers.
     */
    public void setChangedList(List<InstrumentModel> changedList) {
        this.changedList = changedList;
    }

    public SelfInstrumentChangeType getType() {
        return type;
    }

    public void setType(SelfInstrumentChangeType type) {
        this.type = type;
    }
    //endregion
}
