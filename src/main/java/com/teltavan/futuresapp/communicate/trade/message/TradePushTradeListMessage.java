/*
 * Decodes a push of executed trades into a list of TradeModel entries. The constructor sets
 * command ID 53 and the session ID. Decoding checks neither the inherited error ID nor a body
 * error code. It reads an int count and then that many trade records, each beginning with a
 * leading int that is read and dropped.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.model.trade.TradeModel;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeExchangeType;
import com.teltavan.futuresapp.type.TradeHedgeType;
import com.teltavan.futuresapp.type.TradeOffsetType;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:获取当前账户的所有成交记录
 */

public class TradePushTradeListMessage extends TradeMessageBase {

    public TradePushTradeListMessage(int sessionIDin) {
        super();
        commandID = 53;
        sessionID = sessionIDin;
    }


    @Override
    protected void encodeRequestExecute(ByteBuf message) {

    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf message) {
        // A count of zero or less leaves tradeList empty.
        int count = getInt(message);
        if ((count > 0)) {
            for (int i = 0; i < count; i++) {
                TradeModel t = new TradeModel();
                // custom ID, not used
                getInt(message);
                t.setTradeID(getString(message));
                t.setInstrumentCode(getString(message));
                // Exchange, direction, offset and hedge are one byte each, read in this order and
                // converted by each enum's valueOf(byte).
                t.setExchangeType(TradeExchangeType.valueOf(getByte(message)));
                t.setDirectionType(TradeDirectionType.valueOf(getByte(message)));
                t.setOffsetType(TradeOffsetType.valueOf(getByte(message)));
                t.setHedgeType(TradeHedgeType.valueOf(getByte(message)));
                t.setPrice(getDouble(message));
                t.setVolumn(getInt(message));
                t.setTradeTime(getString(message));
                t.setTradeDay(getString(message));
                t.setOrderID(getString(message));
                t.setSysID(getString(message));
                tradeList.add(t);
            }
        }
        return true;
    }

    public List<TradeModel> getTradeList() {
        return tradeList;
    }

    /**
     * Package-private, with a getter that returns this same list object. Records are appended, so
     * a second decode on one instance adds to the first.
     */
    List<TradeModel> tradeList = new ArrayList<>();


}
