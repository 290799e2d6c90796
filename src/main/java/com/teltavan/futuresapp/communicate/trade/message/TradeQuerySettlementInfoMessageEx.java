/*
 * Builds command 115 for one session, asking for a trading day's settlement information, and holds
 * the decoded reply. The request sends only the trading day. The reply gives an error code and
 * message, then settlement ID, broker ID, investor ID and content only when that code is zero.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

import io.netty.buffer.ByteBuf;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/*
 *message code 115 Trade Command
 * long string for settlement info with huge data
 *param 1: TradingDay
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class TradeQuerySettlementInfoMessageEx extends TradeMessageBase {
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

    public TradeQuerySettlementInfoMessageEx(int sessionID) {
        this.commandID = 115;
        this.sessionID = sessionID;
    }

    public void setTradingDay(String tradingDay){
        this.tradingDay = tradingDay;
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf buf) {
        // A nonzero errorID already set by the base class skips the whole body, leaving every
        // reply field at null or 0.
        if (this.errorID != 0)
            return true;
        this.errorCode = getInt(buf);
        this.errorMessage = getString(buf);
        if (this.errorCode == 0){
            this.settlementID = getInt(buf);
            this.brokerID = getString(buf);
            this.investorID = getString(buf);
            // Only this read uses getLongString, for settlement text too large for an ordinary
            // string; the reads before it match command 114.
            this.content = getLongString(buf);
        }
        return true;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf buf) {
        putString(buf, tradingDay);
    }
}
