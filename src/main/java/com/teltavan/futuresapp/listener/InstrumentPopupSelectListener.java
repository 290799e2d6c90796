/*
 * One callback gives the popup's result to whoever opened it.
 */
package com.teltavan.futuresapp.listener;

/**
 * 合约选择弹出框监听器；取消选择时instrumentCode为null
 */
public interface InstrumentPopupSelectListener {
    void onInstrumentSelected(String instrumentCode);
}
