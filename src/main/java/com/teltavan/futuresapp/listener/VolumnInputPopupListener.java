/*
 * Callbacks of the lot-count input popup: keyboard shown, with the popup's model, and popup
 * closed.
 */
package com.teltavan.futuresapp.listener;

import com.teltavan.futuresapp.model.popup.TradeVolumnInputPopupModel;

/**
 * 手数输入弹出框监听器
 */
public interface VolumnInputPopupListener {
    void onKeyboardDisplayed(TradeVolumnInputPopupModel model);

    void onClose();
}
