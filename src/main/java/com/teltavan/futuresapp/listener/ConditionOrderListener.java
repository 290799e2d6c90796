/*
 * Callback contract for a ConditionOrderManager: one method for initialisation and one for
 * changes, each with the manager passed back, so a single listener can tell its sources apart.
 */
package com.teltavan.futuresapp.listener;

import com.teltavan.futuresapp.manager.trade.ConditionOrderManager;
import com.teltavan.futuresapp.model.trade.ConditionOrderModel;

import java.util.List;

/**
 * 云条件单监听器
 */
public interface ConditionOrderListener {
    /**
     * Tells the listener whether the orders in a change were added, updated or deleted.
     */
    enum ConditionOrderChangeType {
        ConditionOrderChangeType_Add,
        ConditionOrderChangeType_Update,
        ConditionOrderChangeType_Delete,
    }

    void onConditionOrderInit(ConditionOrderManager conditionOrderManager);

    /**
     * A single change can carry several orders, all of the same changeType.
     */
    void onConditionOrderChanged(ConditionOrderManager conditionOrderManager, List<ConditionOrderModel> conditionOrderList, ConditionOrderChangeType changeType);
}
