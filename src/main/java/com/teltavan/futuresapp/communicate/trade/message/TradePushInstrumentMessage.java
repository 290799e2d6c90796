/*
 * Decodes a server push carrying a batch of instrument definitions into OuterTradeInstrumentModel
 * objects held in a list. The constructor sets command ID 55 and stores the session ID in fields
 * inherited from TradeMessageBase. Decoding reads the body only when the inherited error ID is 0.
 * The body is an int count followed by that many fixed-layout records. Callers read the result
 * through getOuterTradeInstrumentList after decoding.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.model.trade.OuterTradeInstrumentModel;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

public class TradePushInstrumentMessage extends TradeMessageBase{

    /**
     * Starts empty, so callers see an empty list when the error ID is nonzero or the count is zero
     * or negative. The getter returns this same list object, so changes a caller makes to it
     * change the message's list.
     */
    private List<OuterTradeInstrumentModel> outerTradeInstrumentList = new ArrayList<>();
    public List<OuterTradeInstrumentModel> getOuterTradeInstrumentList() {
        return outerTradeInstrumentList;
    }

    public void setOuterTradeInstrumentList(List<OuterTradeInstrumentModel> outerTradeInstrumentList) {
        this.outerTradeInstrumentList = outerTradeInstrumentList;
    }

    public TradePushInstrumentMessage(int sessionIDin)
    {
        super();
        commandID = 55;
        sessionID = sessionIDin;
    }
    /**
     * Writes nothing to the buffer, so this message only gets content through decoding.
     */
    @Override
    protected void encodeRequestExecute(ByteBuf message) {

    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf message) {
        try {
            if (this.getErrorID()==0) {
                // Unlike the position and order-list pushes, no error code or error message comes
                // before the count here. The count is the first body field read.
                int count = getInt(message);
                if ((count>0)) {
                    for(int i=0;i<count;i++) {
                        // Fields are read in wire order with no length or tag. Every getter call
                        // must stay in exactly this sequence, because adding, dropping or
                        // reordering one shifts every later field of this record and of all the
                        // records after it.
                        OuterTradeInstrumentModel t = new OuterTradeInstrumentModel();
                        t.setInstrumentCode(getString(message));
                        t.setExchangeID(getString(message));
                        t.setInstrumentName(getString(message));
                        t.setExchangeInstID(getString(message));
                        t.setProductID(getString(message));
                        t.setProductClass(getString(message));
                        t.setDeliveryYear(getInt(message));
                        t.setDeliveryMonth(getInt(message));
                        t.setMaxMarketOrderVolume(getInt(message));
                        t.setMinMarketOrderVolume(getInt(message));
                        t.setMaxLimitOrderVolume(getInt(message));
                        t.setMinLimitOrderVolume(getInt(message));
                        t.setVolumeMultiple(getInt(message));
                        // The price tick is read directly as a double, unlike the stop-loss push,
                        // which divides a long by 10000.
                        t.setPriceTick(getDouble(message));
                        t.setCreateDate(getString(message));
                        t.setOpenDate(getString(message));
                        t.setExpireDate(getString(message));
                        t.setStartDelivDate(getString(message));
                        t.setEndDelivDate(getString(message));
                        t.setLongMarginRatio(getDouble(message));
                        t.setShortMarginRatio(getDouble(message));
                        t.setUnderlyingInstrID(getString(message));
                        t.setStrikePrice(getDouble(message));
                        t.setOptionsType(getString(message));
                        t.setUnderlyingMultiple(getDouble(message));
                        t.setCombinationType(getString(message));
                        t.setCurrencyCode(getString(message));
                        t.setFxToBaseCurrency(getDouble(message));
                        // Each record is appended to the list created at construction, so decoding
                        // again on the same object adds to the earlier entries.
                        outerTradeInstrumentList.add(t);
                    }
                }
            }
        }
        catch(Exception ex) {
            ex.getMessage();
        }
        // Returns true on every path, even after an exception stops the loop early. Records
        // appended before that point stay in the list.
        return true;
    }
}
