/*
 * Serializes an order request carrying a target price and a separately typed order price as
 * command 81 for the given session, then reads the server's single int reply into returnCode.
 * Fields go out in declaration order, with each enum sent as one byte.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.type.CTPTPSLOrderPriceType;
import com.teltavan.futuresapp.type.CTPTPSLOrderType;
import com.teltavan.futuresapp.type.TradeDirectionType;

import io.netty.buffer.ByteBuf;
import lombok.Data;

/**
 * @Describe p商品期货交易服务器-挂单-保护盈亏单服务
 */
@Data
public class TradeRequestCTPTPSLOrderMessage extends TradeMessageBase {

    public static final int RETURN_CODE_SESSION_STATUS_ERROR = -10;
    public static final int RETURN_CODE_CTP_COMMON_ERROR = -1;

    public CTPTPSLOrderType requestType;
    public String instrumentID;
    public TradeDirectionType positionType;
    public long targetPrice;
    public int volume;
    public CTPTPSLOrderPriceType orderPriceType;
    public long orderPrice;
    public int rfu1;
    private int rfu2;
    private int rfu3;
    private int rfu4;

    public int returnCode;

    public TradeRequestCTPTPSLOrderMessage(int sessionID) {
        commandID = 81;

        this.sessionID = sessionID;
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf That) {
        // Always reports success to the caller; whether the server accepted the order is only
        // visible in returnCode.
        returnCode = getInt(That);

        return true;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf To) {
        // requestType, positionType and orderPriceType have no defaults, so a null one throws
        // NullPointerException here.
        putByte(To, (byte)requestType.value());
        putString(To, instrumentID);
        putByte(To, (byte)positionType.value());
        putLong(To, targetPrice);
        putInt(To, volume);
        putByte(To, (byte)orderPriceType.value());
        putLong(To, orderPrice);
        putInt(To, rfu1);
        putInt(To, rfu2);
        putInt(To, rfu3);
        putInt(To, rfu4);
    }

}
