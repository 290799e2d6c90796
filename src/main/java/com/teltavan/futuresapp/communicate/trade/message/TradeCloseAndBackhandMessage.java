/*
 * Builds the request that asks the server to close a position on one instrument and, depending on
 * the backhand flag, take the opposite side. It uses command 0x4B on the caller's session. The
 * server answers with a single integer result code.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

import io.netty.buffer.ByteBuf;
import lombok.Data;

@Data
public class TradeCloseAndBackhandMessage extends TradeMessageBase {
    private String instrumentID;
    private byte directionType;
    private byte backhandFlag;
    private int rfu1;
    private int rfu2;
    private int rfu3;
    private int rfu4;
    private String rfu5;
    private String rfu6;
    /**
     * Holds 0 until decodeResponseExecute overwrites it with the server's integer.
     */
    private int returnCode = 0;

    /**
     * Named negative result codes for callers to compare with returnCode; decodeResponseExecute
     * itself stores the code without checking it.
     */
    public final static int RETURN_CODE_CTP_COMMON_ERROR = -1;
    public final static int RETURN_CODE_NO_POSITION = -2;
    public final static int RETURN_CODE_DUPLICATED_OPERATION = -3;
    public final static int RETURN_CODE_SESSION_STATUS_ERROR = -10;

    public TradeCloseAndBackhandMessage(int sessionID) {
        super();
        this.commandID = 0x4B;
        this.sessionID = sessionID;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf buf) {
        // The field order here is the wire layout: a string, two bytes, four ints, then two
        // strings. Reordering these lines breaks the server's parsing.
        putString(buf, this.instrumentID);
        putByte(buf, this.directionType);
        putByte(buf, this.backhandFlag);
        putInt(buf, this.rfu1);
        putInt(buf, this.rfu2);
        putInt(buf, this.rfu3);
        putInt(buf, this.rfu4);
        putString(buf, this.rfu5);
        putString(buf, this.rfu6);
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf buf) {
        this.returnCode = getInt(buf);
        return true;
    }
}
