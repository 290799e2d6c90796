/*
 * Decodes a pushed trade notification into a TradeModel. The constructor fixes the command ID and
 * session, decodeResponseExecute reads the fields in wire order and stores the model, and
 * getTradeData hands it to callers. It adds no request fields. Unlike the query messages, it reads
 * the body without checking any error fields first.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.model.trade.TradeModel;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeExchangeType;
import com.teltavan.futuresapp.type.TradeHedgeType;
import com.teltavan.futuresapp.type.TradeOffsetType;

import io.netty.buffer.ByteBuf;

public class TradePushTradeMessage extends TradeMessageBase {

    private TradeModel tradeData;

    public TradePushTradeMessage(int sessionID) {
        commandID = 72;

        this.sessionID = sessionID;
    }

    /**
     * Each get call consumes the next bytes, so the reads must follow the sender's field order;
     * moving or dropping one shifts every later field. The four byte fields pass through the type
     * enums' valueOf.
     */
    @Override
    protected boolean decodeResponseExecute(ByteBuf byteBuf) {
        TradeModel model = new TradeModel();
        // leading int field is read and discarded
        getInt(byteBuf);
        model.setTradeID(getString(byteBuf));
        model.setInstrumentCode(getString(byteBuf));
        model.setExchangeType(TradeExchangeType.valueOf(getByte(byteBuf)));
        model.setDirectionType(TradeDirectionType.valueOf(getByte(byteBuf)));
        model.setOffsetType(TradeOffsetType.valueOf(getByte(byteBuf)));
        model.setHedgeType(TradeHedgeType.valueOf(getByte(byteBuf)));
        model.setPrice(getDouble(byteBuf));
        model.setVolumn(getInt(byteBuf));
        model.setTradeTime(getString(byteBuf));
        model.setTradeDay(getString(byteBuf));
        model.setOrderID(getString(byteBuf));
        model.setSysID(getString(byteBuf));
        // tradeData is replaced only after every read succeeds, so a decode that throws part way
        // keeps the previous value.
        this.tradeData = model;

        return true;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf byteBuf) {

    }

    public TradeModel getTradeData() {
        return tradeData;
    }

    public void setTradeData(TradeModel tradeData) {
        this.tradeData = tradeData;
    }
}
