/*
 * Callbacks for time condition orders. The init call passes the manager and the full order list.
 * After that, each call carries one order and the kind of its change.
 */
package com.teltavan.futuresapp.listener;

import com.teltavan.futuresapp.manager.trade.TimeAndPriceConditionOrderManager;
import com.teltavan.futuresapp.model.trade.TimeConditionOrderModel;

import java.util.List;

/**
 * 时间条件单列表监听器
 */
public interface TimeConditionListListener {
    /**
     * Besides add, update and delete, a change can say that an order fired or that only its status
     * moved, so listeners can handle those apart from edits.
     */
    enum ConditionOrderChangeType {
        ConditionOrderChangeType_Add,
        ConditionOrderChangeType_Updated,
        ConditionOrderChangeType_Deleted,
        ConditionOrderChangeType_Triggered,
        ConditionOrderChangeType_StatusChanged,
    }

    void onTimeConditionOrderInit(TimeAndPriceConditionOrderManager manager, List<TimeConditionOrderModel> orderList);

    void onTimeConditionOrderChanged(TimeAndPriceConditionOrderManager manager, TimeConditionOrderModel orderModel, ConditionOrderChangeType changeType);
}
