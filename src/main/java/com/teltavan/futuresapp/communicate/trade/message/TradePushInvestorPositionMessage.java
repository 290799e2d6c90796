/*
 * Decodes a push of the investor's positions into a list of InvestorPositionModel entries.
 * Construction sets command ID 51 and the session ID. Decoding runs only when the inherited
 * errorID is 0. It first reads a body-level error code and message, and only when that code is 0
 * does it read a count followed by that many position records. Direction and hedge bytes are
 * turned into enum constants by explicit comparisons rather than by each enum's valueOf. Callers
 * read the list, the error code and the error message through the getters after decoding.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.model.trade.InvestorPositionModel;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeHedgeType;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

public class TradePushInvestorPositionMessage extends TradeMessageBase{

    public TradePushInvestorPositionMessage(int sessionIDin)
    {
        super();
        commandID = 51;
        sessionID = sessionIDin;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf buf) {

    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf message) {
        if (errorID==0) {
            byte CODE_1 = 0;
            this.errorCode = getInt(message);
            this.errorMessage = getString(message);
            // With a nonzero error code the list stays empty, while errorCode and errorMessage
            // still hold what the server sent.
            if (errorCode == CODE_1) {
                int count = getInt(message);
                if ((count>0)) {
                    for(int i=0;i<count;i++) {
                        InvestorPositionModel p = new InvestorPositionModel();
                        p.setInstrumentCode(getString(message));
                        // Direction byte 0 becomes Buy, and every other value, not only 1, becomes
                        // Sell.
                        byte dirCode = getByte(message);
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
                        // Hedge byte 0 maps to Speculation and 1 to Arbitrage. Any other value
                        // falls through to Hedge, so an unknown code is mapped rather than
                        // rejected.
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
                        // Appended to the list created at construction, so a second decode on the
                        // same instance adds to the first.
                        investorPositionList.add(p);
                    }
                }
            }
        }
        return true;
    }

    private List<InvestorPositionModel> investorPositionList = new ArrayList<>();
    /**
     * Keeps its default of 0, and errorMessage stays null, when the inherited errorID is nonzero,
     * because the body is then not read at all.
     */
    private int errorCode;
    private String errorMessage;

    public List<InvestorPositionModel> getInvestorPositionList() {
        return investorPositionList;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
