/*
 * Heartbeat with command 11 that carries no payload in either direction and always decodes as a
 * success.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

import io.netty.buffer.ByteBuf;

public class TradeHeartbeatMessage extends TradeMessageBase {
    public TradeHeartbeatMessage(int sessionID) {
        super();
        this.commandID = 11;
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
