/*
 * Decodes a single pushed order, optionally preceded by an order-error block, into one OrderModel
 * plus error details. The constructor sets command ID 70 and the session ID. Decoding does not
 * check the inherited error ID. It drops a leading int, reads an error flag byte, and reads the
 * error source, ID and message only when that flag is nonzero. It then reads the same order layout
 * as each record of the list push, including condition type, stop price and price type. Callers
 * should check isError before using the error getters.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.type.TradeContingentConditionType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeHedgeType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderErrorSource;
import com.teltavan.futuresapp.type.TradeOrderStatus;
import com.teltavan.futuresapp.type.TradePriceType;

import io.netty.buffer.ByteBuf;

/**
 * 服务器收到交易指令后,发送该指令给客户端,客户端在界面上生成交易挂单
 */

public class TradePushOrderMessage extends TradeMessageBase {

    private OrderModel orderModel;
    /**
     * Set from the flag byte on every decode. orderErrID, orderErrMessage and orderErrSource are
     * written only when the flag is set, so after a decode without an error they keep their
     * earlier values, which are 0 and null on a fresh object.
     */
    private boolean isError;
    private int orderErrID;
    private String orderErrMessage;
    private TradeOrderErrorSource orderErrSource;

    public TradePushOrderMessage(int sessionIDin) {
        super();
        commandID = 70;
        sessionID = sessionIDin;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf message) {

    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf message) {
        // custom ID, not used
        getInt(message);
        // Any nonzero flag byte means an error block follows. With a flag of 0, the next field
        // read is the order ID.
        boolean isErr = getByte(message) != 0;
        if (isErr) {
            this.isError = true;
            this.orderErrSource = TradeOrderErrorSource.valueOf(getByte(message));
            this.orderErrID = getInt(message);
            // The error fields come before the order body rather than replacing it, so a message
            // flagged as an error still yields a full OrderModel.
            this.orderErrMessage = getString(message);
        } else {
            this.isError = false;
        }
        OrderModel t = new OrderModel();
        t.setOrderID(getString(message));
        t.setInstrumentCode(getString(message));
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
        boolean isLocal = getByte(message) != 0;
        t.setLocal(isLocal);
        int custom = getInt(message);
        t.setCustom(custom);
        String sysID = getString(message);
        t.setSysID(sysID);

        // Unlike the cancel push, this record ends with condition type, stop price and price type,
        // read in that order.
        TradeContingentConditionType conditionType =
                TradeContingentConditionType.valueOf(getByte(message));
        t.setConditionType(conditionType);
        double stopPrice = getDouble(message);
        t.setStopPrice(stopPrice);
        t.setPriceType(TradePriceType.valueOf(getByte(message)));

        this.orderModel = t;
        // Returns true on every path.
        return true;
    }

    public boolean isError() {
        return isError;
    }

    public int getOrderErrID() {
        return orderErrID;
    }

    public String getOrderErrMessage() {
        return orderErrMessage;
    }

    public TradeOrderErrorSource getOrderErrSource() {
        return orderErrSource;
    }


    public OrderModel getOrderModel() {
        return orderModel;
    }



}
