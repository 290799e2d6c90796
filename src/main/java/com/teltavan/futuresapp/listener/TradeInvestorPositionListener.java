/*
 * Position callbacks: an init call with the account manager, then one call per position, tagged as
 * added, updated or removed.
 */
package com.teltavan.futuresapp.listener;

import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.model.trade.InvestorPositionModel;

/**
 * 持仓信息监听器
 */
public interface TradeInvestorPositionListener {
    /**
     * Tells the receiver whether the position passed with it is new, changed or gone.
     */
    enum InvestorPositionChangeType {
        InvestorPositionChangeType_Add,
        InvestorPositionChangeType_Update,
        InvestorPositionChangeType_Remove,
    }

    void onTradeInvestorPositionInit(TradeAccountManager tradeAccountManager);

    void onTradeInvestorPositionChanged(TradeAccountManager tradeAccountManager, InvestorPositionModel investorPositionModel, InvestorPositionChangeType changeType);
}
