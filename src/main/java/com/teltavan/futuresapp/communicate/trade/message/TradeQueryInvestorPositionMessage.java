/*
 * Queries the investor's open positions and decodes them into a list of InvestorPositionInfo
 * records. The request carries no fields. The response passes the same two error checks as the
 * account message, then gives a count followed by that many fixed-layout records. Lombok generates
 * the accessors, and equals and hashCode include base-class state.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

import io.netty.buffer.ByteBuf;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
public class TradeQueryInvestorPositionMessage extends TradeMessageBase {

    /**
     * Starts empty and is only appended to. It stays empty when either error check stops decoding
     * or when the count is zero or negative.
     */
    private List<InvestorPositionInfo> investorPositionList = new ArrayList<>();

    private int errorCode;
    private String errorMessage;

    public TradeQueryInvestorPositionMessage(int sessionID) {
        commandID = 112;

        this.sessionID = sessionID;
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf byteBuf) {
        if(this.errorID != 0) {
            return true;
        }

        this.errorCode = getInt(byteBuf);
        this.errorMessage = getString(byteBuf);

        if(this.errorCode != 0) {
            return true;
        }

        // A count of 3 makes three passes, each reading thirteen values in the order below. A
        // wrong count or layout misaligns every following record.
        int count = getInt(byteBuf);
        if(count > 0) {
            for(int i=0;i<count;i++) {
                InvestorPositionInfo info = new InvestorPositionInfo();
                info.setInstrumentCode(getString(byteBuf));
                info.setDirectionType(getByte(byteBuf));
                info.setPrice(getDouble(byteBuf));
                info.setPosition(getInt(byteBuf));
                info.setYdPosition(getInt(byteBuf));
                info.setTdPosition(getInt(byteBuf));
                info.setHedge(getByte(byteBuf));
                info.setCloseProfit(getDouble(byteBuf));
                info.setPositionProfit(getDouble(byteBuf));
                info.setCommission(getDouble(byteBuf));
                info.setMargin(getDouble(byteBuf));
                info.setPositionCost(getDouble(byteBuf));
                info.setOpenCost(getDouble(byteBuf));
                investorPositionList.add(info);
            }
        }

        return true;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf byteBuf) {

    }

    /**
     * Plain holder for one decoded position. Direction and hedge stay raw bytes here, rather than
     * the enum types used for pushed trades.
     */
    @Data
    public static class InvestorPositionInfo {
        private String instrumentCode;
        private byte directionType;
        private double price;
        private int position;
        private int ydPosition;
        private int tdPosition;
        private byte hedge;
        private double closeProfit;
        private double positionProfit;
        private double commission;
        private double margin;
        private double positionCost;
        private double openCost;
    }
}
