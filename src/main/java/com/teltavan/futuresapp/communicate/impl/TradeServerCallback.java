/*
 * Receives the decoded TradeMessageBase from TradeServerConnector, or null when the exchange
 * fails.
 */
package com.teltavan.futuresapp.communicate.impl;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

public interface TradeServerCallback {
    void onCallback(TradeMessageBase msg);
}
