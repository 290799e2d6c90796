/*
 * Sends command 0x69 on an existing session with an empty body and accepts any reply without
 * reading it.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

import io.netty.buffer.ByteBuf;

public class TradeLongConnectionInitMessage extends TradeMessageBase {

    public TradeLongConnectionInitMessage(int sessionID) {
        super();
        this.commandID = 0x69;
        this.sessionID = sessionID;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf buf) {
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf buf) {
        return true;
    }
}
