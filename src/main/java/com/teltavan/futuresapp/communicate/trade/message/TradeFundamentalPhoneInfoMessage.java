/*
 * Builds the opening request of the trade connection, whose only content is a local port; the
 * constructor sets the header fields, and encodeRequestExecute writes the body through the base
 * class's putInt.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageConst;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

import io.netty.buffer.ByteBuf;

/**
 * Command 0x0f, sent with session 0 as the first message of the trade long connection. The body is
 * the client's local port (i32), which the server reports with the terminal information. No
 * response is expected.
 */
public class TradeFundamentalPhoneInfoMessage extends TradeMessageBase {
    private int localPort;

    public TradeFundamentalPhoneInfoMessage(int localPort) {
        super();
        this.commandID = TradeMessageConst.COMMAND_ID_FUNDAMENTAL_PHONE_INFO;
        this.sessionID = 0;
        this.localPort = localPort;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf buf) {
        // putInt writes the one i32 that forms the whole body, so the body is exactly four bytes.
        putInt(buf, this.localPort);
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf buf) {
        // Returns false without reading buf, so this message never reports a decoded response.
        return false;
    }
}
