/*
 * Callbacks of the price input popup: keyboard shown, with the popup's model, and popup closed.
 */
package com.teltavan.futuresapp.listener;

import com.teltavan.futuresapp.model.popup.TradePriceInputPopupModel;

/**
 * 价格输入弹出框监听器
 */
public interface PriceInputPopupListener {
    void onKeyboardDisplayed(TradePriceInputPopupModel model);

    void onClose();
}
