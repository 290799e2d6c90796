/*
 * Builds a header-only request: the constructor fixes the command ID from
 * COMMAND_ID_TRADE_ACCOUNT_PASSWORD_SIGN and takes the session ID from the caller, and both body
 * hooks do nothing.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageConst;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

import io.netty.buffer.ByteBuf;

/**
 * Command 0x0c, sent once on the long connection right after a successful login, with the new
 * session ID in the header and an empty body. No response is expected.
 */
public class TradePhoneSignMessage extends TradeMessageBase {
    public TradePhoneSignMessage(int sessionID) {
        super();
        this.commandID = TradeMessageConst.COMMAND_ID_TRADE_ACCOUNT_PASSWORD_SIGN;
        // The sessionID is stored exactly as given; this class does not check it.
        this.sessionID = sessionID;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf buf) {
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf buf) {
        return false;
    }
}
