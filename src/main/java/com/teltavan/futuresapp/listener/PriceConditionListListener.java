/*
 * Callback contract for TimeAndPriceConditionOrderManager: the init call hands over the whole
 * order list, and each later change call carries one order with its change type.
 */
package com.teltavan.futuresapp.listener;

import com.teltavan.futuresapp.manager.trade.TimeAndPriceConditionOrderManager;
import com.teltavan.futuresapp.model.trade.PriceConditionOrderModel;

import java.util.List;

/**
 * 价格条件单列表监听器
 */
public interface PriceConditionListListener {
    /**
     * Beyond add, update and delete, this also reports an order being triggered and an order's
     * status changing.
     */
    enum ConditionOrderChangeType {
        ConditionOrderChangeType_Add,
        ConditionOrderChangeType_Updated,
        ConditionOrderChangeType_Deleted,
        ConditionOrderChangeType_Triggered,
        ConditionOrderChangeType_StatusChanged,
    }

    void onPriceConditionOrderInit(TimeAndPriceConditionOrderManager manager, List<PriceConditionOrderModel> orderList);

    /**
     * Unlike ConditionOrderListener, a change here carries a single order instead of a list.
     */
    void onPriceConditionOrderChanged(TimeAndPriceConditionOrderManager manager, PriceConditionOrderModel orderModel, ConditionOrderChangeType changeType);
}
