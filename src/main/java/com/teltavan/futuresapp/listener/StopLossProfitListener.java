/*
 * Callbacks for stop-loss/profit orders. The first carries only the manager. Each later call
 * carries the manager, a list of the orders that changed, and one change kind for the whole list.
 */
package com.teltavan.futuresapp.listener;

import com.teltavan.futuresapp.manager.trade.TradeStopLossProfitManager;
import com.teltavan.futuresapp.model.trade.StopLossProfitModel;

import java.util.List;

/**
 * 止损止盈单监听器
 */
public interface StopLossProfitListener {
    /**
     * One kind covers every order in the list passed with it, so mixed adds and deletes need
     * separate calls.
     */
    enum StopLossProfitChangeType {
        StopLossProfitChangeType_Add,
        StopLossProfitChangeType_Update,
        StopLossProfitChangeType_Delete,
    }

    void onStopLossProfitInit(TradeStopLossProfitManager stopLossProfitManager);

    void onStopLossProfitChanged(TradeStopLossProfitManager stopLossProfitManager, List<StopLossProfitModel> stopLossProfitList, StopLossProfitChangeType changeType);
}
