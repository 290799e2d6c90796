/*
 * Order callbacks for one account: an init call, a call per new or modified order, and a cancel
 * report, each with the manager. The two error callbacks get no manager; instead they get the CTP
 * callback that failed, its error ID and message, and the order concerned.
 */
package com.teltavan.futuresapp.listener;

import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.type.TradeOrderErrorSource;

/**
 * 报单信息监听器
 */
public interface TradeOrderListener {
    /**
     * Only two kinds: a pushed order is either new or a change to one already reported.
     */
    enum TradeOrderChangeType {
        TradeOrderChangeType_New,
        TradeOrderChangeType_Modify,
    }

    void onTradeOrderInit(TradeAccountManager tradeAccountManager);

    void onTradeOrderChanged(TradeOrderChangeType changeType, TradeAccountManager tradeAccountManager, OrderModel orderModel);

    void onTradeOrderError(TradeOrderErrorSource errorSource, int errorID, String errorMessage, OrderModel orderModel);

    /**
     * 撤单回报
     */
    void onTradeAction(TradeAccountManager tradeAccountManager, OrderModel orderModel);

    void onTradeActionError(TradeOrderErrorSource errorSource, int errorID, String errorMessage, OrderModel orderModel);
}
