/*
 * Builds command 114 for one session, asking for the settlement information of a trading day, and
 * holds the decoded reply. The request body is just the trading day string. The reply is read as
 * an error code and message, then settlement ID, broker ID, investor ID and content, in that
 * order.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

import io.netty.buffer.ByteBuf;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/*
 *message code 114 Trade Command
 *param 1: TradingDay
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class TradeQuerySettlementInfoMessage extends TradeMessageBase {
    @Getter
    private String tradingDay;
    /*
    * error code of CTP
    */
    @Getter
    private int errorCode;
    @Getter
    private String errorMessage;
    @Getter
    private int settlementID;
    @Getter
    private String brokerID;
    @Getter
    private String investorID;
    @Getter
    private String content;

    public TradeQuerySettlementInfoMessage(int sessionID) {
        this.commandID = 114;
        this.sessionID = sessionID;
    }

    public void setTradingDay(String tradingDay){
        this.tradingDay = tradingDay;
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf buf) {
        // When the base class has already set a nonzero errorID, no body is read and every reply
        // field keeps its default of null or 0.
        if (this.errorID != 0)
            return true;
        this.errorCode = getInt(buf);
        this.errorMessage = getString(buf);
        // A nonzero error code means the last four fields are not read, so they stay null or 0.
        if (this.errorCode == 0){
            this.settlementID = getInt(buf);
            this.brokerID = getString(buf);
            this.investorID = getString(buf);
            this.content = getString(buf);
        }
        return true;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf buf) {
        putString(buf, tradingDay);
    }
}
