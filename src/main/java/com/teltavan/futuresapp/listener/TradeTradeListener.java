/*
 * Trade callbacks: an init call, then one call per added trade; no callback here reports a trade
 * changed or removed.
 */
package com.teltavan.futuresapp.listener;

import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.model.trade.TradeModel;

/**
 * 成交信息监听器
 */
public interface TradeTradeListener {
    void onTradeTradeInit(TradeAccountManager tradeAccountManager);

    void onTradeTradeAdded(TradeAccountManager tradeAccountManager, TradeModel tradeModel);
}
