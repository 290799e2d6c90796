/*
 * Decodes a single order record pushed by the server into one OrderModel, which callers get
 * through getOrderModel. The constructor sets command ID 71 and the session ID. Decoding ignores
 * the inherited error ID and always reads the full record. Its layout matches the per-order fields
 * of the list push up to the sys ID, but without the condition type, stop price and price type
 * that follow there.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeHedgeType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderStatus;

import io.netty.buffer.ByteBuf;

/**
 *功能:通知界面"正在撤销某单子"
 */

public class TradePushOrderCancelMessage extends TradeMessageBase {

    /**
     * Null until decodeResponseExecute has run.
     */
    private OrderModel orderModel;

    public TradePushOrderCancelMessage(int sessionIDin) {
        super();
        commandID = 71;
        sessionID = sessionIDin;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf message) {

    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf message) {
        // custom ID, not used
        getInt(message);
        OrderModel t = new OrderModel();
        t.setOrderID(getString(message));
        t.setInstrumentCode(getString(message));
        // Direction, offset, hedge and status bytes are converted by each enum's own
        // valueOf(byte), not by the explicit comparisons used in the position pushes.
        t.setDirectionType(TradeDirectionType.valueOf(getByte(message)));
        t.setOffsetType(TradeOffsetType.valueOf(getByte(message)));
        t.setPrice(getDouble(message));
        t.setAveragePrice(getDouble(message));
        t.setInsertTime(getString(message));
        t.setTradeTime(getString(message));
        t.setTradeVolumn(getInt(message));
        t.setVolumn(getInt(message));
        t.setVolumnLeft(getInt(message));
        t.setHedgeType(TradeHedgeType.valueOf(getByte(message)));
        t.setOrderStatus(TradeOrderStatus.valueOf(getByte(message)));
        t.setStatusMessage(getString(message));
        // Any nonzero byte counts as local.
        t.setLocal(getByte(message)!=0);
        t.setCustom(getInt(message));
        t.setSysID(getString(message));
        this.orderModel = t;
        return true;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }
}
