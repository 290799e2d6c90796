/*
 * Decodes a push of stop-loss and take-profit entries into a list of StopLossProfitModel, along
 * with a message type. Command ID 80 and the session ID are set at construction. When the
 * inherited error ID is 0, decoding drops a leading int, then reads the message-type byte, a short
 * count, and that many records. Prices arrive as longs scaled by 10000 and are divided back into
 * doubles. Each entry's stop style comes from its already-decoded stop type combined with a style
 * byte.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.model.trade.StopLossProfitModel;
import com.teltavan.futuresapp.type.StopLossProfitMessageType;
import com.teltavan.futuresapp.type.StopLossProfitOrderType;
import com.teltavan.futuresapp.type.StopLossProfitStyle;
import com.teltavan.futuresapp.type.StopLossProfitType;
import com.teltavan.futuresapp.type.StopLossProfitValidType;
import com.teltavan.futuresapp.type.TradeDirectionType;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

public class TradePushStopLossProfitMessage extends TradeMessageBase
{
    public TradePushStopLossProfitMessage(int sessionIDin)
    {
        super();
        commandID = 80;
        sessionID = sessionIDin;
    }

    /**
     * Stays null when the error ID is nonzero, since nothing in the body is read.
     */
    private StopLossProfitMessageType messageType;
    private List<StopLossProfitModel> stopLossProfitList = new ArrayList<>();
    public StopLossProfitMessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(StopLossProfitMessageType messageType) {
        this.messageType = messageType;
    }

    public List<StopLossProfitModel> getStopLossProfitList() {
        return stopLossProfitList;
    }

    public void setStopLossProfitList(List<StopLossProfitModel> stopLossProfitList) {
        this.stopLossProfitList = stopLossProfitList;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf buf)    {

    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf message)
    {
        if (this.getErrorID()==0)
        {
            // custom ID, not used
            getInt(message);
            messageType = StopLossProfitMessageType.valueOf(getByte(message));
            int count = 0;
            // The count is a 16-bit value, so it allows at most 32767 entries, and a negative
            // short skips the loop.
            count = (int)getShort(message);
            if ((count>0))
            {
                for(int i=0;i<count;i++)
                {
                    StopLossProfitModel t = new StopLossProfitModel();
                    t.setEntityID(getInt(message));
                    t.setStopLossProfitType(StopLossProfitType.valueOf(getByte(message)));
                    t.setInstrumentCode(getString(message));
                    t.setDirectionType(TradeDirectionType.valueOf(getByte(message)));
                    // Fixed-point price: a wire value of 123450000 becomes 12345.0, and a value of
                    // 5 becomes 0.0005.
                    t.setOpenPrice(getLong(message)/10000.0);

                    // The style byte is always read, even when it ends up unused, so that the
                    // later fields stay aligned.
                    byte b = getByte(message);
                    // For stop loss, byte 0 gives the fixed-price style, 1 gives the dynamic-trace
                    // style, and any other byte leaves stopStyle unset. For stop profit, the byte
                    // is ignored and the style is always the price style. For any other type, no
                    // style is set.
                    if (t.getStopLossProfitType()==StopLossProfitType.StopLossProfitType_StopLoss)
                    {
                        if (b==0)
                        {
                            t.setStopStyle(StopLossProfitStyle.StopLossProfitStyle_StopLoss_Price);
                        }
                        else if (b==1)
                        {
                            t.setStopStyle(StopLossProfitStyle.StopLossProfitStyle_StopLoss_DynamicTrace);
                        }

                    }
                    else if (t.getStopLossProfitType()==StopLossProfitType.StopLossProfitType_StopProfit)
                    {
                        t.setStopStyle(StopLossProfitStyle.StopLossProfitStyle_StopProfit_Price);
                    }

                    // Uses the same 10000 scale as the open price, so a wire value of 98765000
                    // becomes 9876.5.
                    t.setPrice(getLong(message)/10000.0);
                    t.setVolumn(getInt(message));
                    // order ID, not used
                    getInt(message);
                    t.setOrderType(StopLossProfitOrderType.valueOf(getByte(message)));
                    t.setValidType(StopLossProfitValidType.valueOf(getByte(message)));
                    // Status and the triggered flag are stored as raw bytes and are not mapped to
                    // enums.
                    t.setStatus(getByte(message));
                    t.setIsTriggered(getByte(message));
                    t.setAddTime(getString(message));
                    // Appended to the list built at construction, so decoding again on the same
                    // instance adds to the earlier entries.
                    stopLossProfitList.add(t);
                }
            }
        }
        return true;
    }
}
