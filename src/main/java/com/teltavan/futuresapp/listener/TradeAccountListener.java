/*
 * Callbacks for account funds: an init call, then change calls whose int may hold several change
 * flags at once, so each flag must be tested by bit rather than compared with ==.
 */
package com.teltavan.futuresapp.listener;

import com.teltavan.futuresapp.manager.trade.TradeAccountManager;

/**
 * 交易账户资金信息监听器
 */
public interface TradeAccountListener {
    void onTradeAccountInfoInit(TradeAccountManager tradeAccountManager);

    /**
     * infoType：TradeAccountManager.ACCOUNT_CHANGE_* 的位组合
     */
    void onTradeAccountInfoChanged(TradeAccountManager tradeAccountManager, int infoType);
}
