/*
 * Builds the cancel request, command 71, whose body is only the orderID string, and decodes the
 * reply as one int into returnCode; decoding always returns true, so callers must test returnCode.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

import io.netty.buffer.ByteBuf;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Describe 交易服务器-挂单-撤单
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TradeRequestOrderActionMessage extends TradeMessageBase {

    private String orderID;

    private int returnCode;

    public TradeRequestOrderActionMessage(int sessionID) {
        commandID = 71;

        this.sessionID = sessionID;
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf That) {
        returnCode = getInt(That);

        return true;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf To) {
        putString(To, orderID);
    }
}
