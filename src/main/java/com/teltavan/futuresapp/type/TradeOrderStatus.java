/*
 * Models an order's lifecycle state with the integer codes 0 to 5; valueOf decodes a code and
 * isFinished tells end states from working ones.
 */
package com.teltavan.futuresapp.type;

/**
 * 订单状态
 */
public enum TradeOrderStatus  {
    TradeOrderStatus_Normal(0),   //未成交
    TradeOrderStatus_Partial(1),  //部分成交
    TradeOrderStatus_Filled(2),   //全部成交
    TradeOrderStatus_Canceled(3), //已撤销
    TradeOrderStatus_Error(4),    //错误
    TradeOrderStatus_Touched(5);  //触发

    private int value = 0;

    private TradeOrderStatus(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for codes outside 0 to 5, so callers must check the result before calling
     * isFinished.
     */
    public static TradeOrderStatus valueOf(int value) {
        switch (value) {
            case 0: return TradeOrderStatus_Normal;
            case 1: return TradeOrderStatus_Partial;
            case 2: return TradeOrderStatus_Filled;
            case 3: return TradeOrderStatus_Canceled;
            case 4: return TradeOrderStatus_Error;
            case 5: return TradeOrderStatus_Touched;
            default: return null;
        }
    }

    /**
     * Only Normal and Partial, codes 0 and 1, count as still working; for example,
     * valueOf(1).isFinished() is false while valueOf(5).isFinished() is true.
     */
    public boolean isFinished() {
        return (this == TradeOrderStatus_Filled ||
                this == TradeOrderStatus_Canceled ||
                this == TradeOrderStatus_Error ||
                this == TradeOrderStatus_Touched);
    }
}
