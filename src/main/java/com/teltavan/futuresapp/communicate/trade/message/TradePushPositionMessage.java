/*
 * Decodes a single pushed position record into one InvestorPositionModel, which callers get
 * through getPositionData. The constructor sets command ID 73 and the session ID. Unlike the
 * position-list push, it checks neither the inherited error ID nor a body error code. It drops a
 * leading int and reads one record with the same field order and the same direction and hedge
 * mappings as each entry of that list.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.model.trade.InvestorPositionModel;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeHedgeType;

import io.netty.buffer.ByteBuf;

public class TradePushPositionMessage extends TradeMessageBase{

    public TradePushPositionMessage(int sessionIDin)
    {
        super();
        commandID = 73;
        sessionID = sessionIDin;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf buf) {

    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf message) {
        InvestorPositionModel p = new InvestorPositionModel();
        // leading int field, not used
        getInt(message);
        p.setInstrumentCode(getString(message));
        // Byte 0 means Buy, and any other value becomes Sell.
        byte dirCode = getByte(message);
        byte CODE_1 = 0;
        if (dirCode == CODE_1)
            p.setDirectionType(TradeDirectionType.TradeDirectionType_Buy);
        else
            p.setDirectionType(TradeDirectionType.TradeDirectionType_Sell);
        p.setPrice(getDouble(message));
        p.setPosition(getInt(message));
        p.setYdPosition(getInt(message));
        p.setTdPosition(getInt(message));
        byte CODE0 = 0;
        byte CODE1 = 1;
        // 0 maps to Speculation, 1 to Arbitrage, and anything else to Hedge.
        byte hedgeCode = getByte(message);
        if (hedgeCode == CODE0)
        {
            p.setHedgeType(TradeHedgeType.TradeHedgeType_Speculation);
        }
        else if (hedgeCode == CODE1)
        {
            p.setHedgeType(TradeHedgeType.TradeHedgeType_Arbitrage);
        }
        else
        {
            p.setHedgeType(TradeHedgeType.TradeHedgeType_Hedge);
        }
        p.setCloseProfit(getDouble(message));
        p.setPositionProfit(getDouble(message));
        p.setCommission(getDouble(message));
        p.setMargin(getDouble(message));
        p.setPositionCost(getDouble(message));
        p.setOpenCost(getDouble(message));
        p.setTdPrice(getDouble(message));
        p.setYdPrice(getDouble(message));
        // Replaced on each decode rather than accumulated. It is null before the first decode
        // unless setPositionData was called.
        positionData = p;
        return true;
    }

    private InvestorPositionModel positionData;

    public InvestorPositionModel getPositionData() {
        return positionData;
    }

    public void setPositionData(InvestorPositionModel positionData) {
        this.positionData = positionData;
    }
}
