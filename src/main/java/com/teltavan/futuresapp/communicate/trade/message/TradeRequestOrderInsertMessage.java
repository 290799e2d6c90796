/*
 * Builds the order insert request, command 70, for the session given to the constructor and
 * decodes the server's one-int reply into returnCode. Fields are written as instrument, direction,
 * offset, price, volume, custom, order type and hedge, with enums as single bytes. Decoding always
 * returns true, so success must be judged from returnCode.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeHedgeType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderType;

import io.netty.buffer.ByteBuf;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Describe 交易服务器-挂单-下单
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TradeRequestOrderInsertMessage extends TradeMessageBase {

    /**
     * CTP程序内部异常
     */
    public static final int RETURN_CODE_CTP_COMMON_ERROR = -1;
    /**
     * 报单ID被重复提交
     */
    public static final int RETURN_CODE_DUPLICATED_CUSTOM_ID = -100;
    public static final int RETURN_CODE_SESSION_STATUS_ERROR = -10;
    private String instrumentCode;
    /**
     * With these defaults, setting only instrumentCode, price and volumn yields a buy-to-open
     * limit order flagged as speculation.
     */
    private TradeDirectionType tradeDirection = TradeDirectionType.TradeDirectionType_Buy;
    private TradeOffsetType tradeOffset = TradeOffsetType.TradeOffsetType_Open;
    /**
     * price stays a double until encoding; the scaling to the wire's fixed-point form happens only
     * in encodeRequestExecute.
     */
    private double price;
    private int volumn;
    private int custom;
    private TradeOrderType tradeOrder = TradeOrderType.TradeOrderType_Limit;
    private TradeHedgeType tradeHedge = TradeHedgeType.TradeHedgeType_Speculation;
    private int returnCode;

    public TradeRequestOrderInsertMessage(int sessionID) {
        commandID = 70;

        this.sessionID = sessionID;
    }


    @Override
    protected boolean decodeResponseExecute(ByteBuf That) {
        returnCode = getInt(That);

        return true;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf To) {
        putString(To, instrumentCode);
        putByte(To, (byte) tradeDirection.value());
        putByte(To, (byte) tradeOffset.value());
        // Price is sent as a fixed-point long scaled by 10000 and rounded to the nearest 1/10000, so
        // 3521.5 becomes 35215000; an input such as 0.00019 that needs more than four decimals is
        // rounded.
        putLong(To, Math.round(price * 10000));
        putInt(To, volumn);
        // custom goes out via putInt directly after the volume, unchanged.
        putInt(To, custom);
        putByte(To, (byte) tradeOrder.value());
        putByte(To, (byte) tradeHedge.value());
    }
}
