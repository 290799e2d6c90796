/*
 * Builds command 110, which queries the session's trading account and sends no request parameters,
 * and decodes the reply into a TradingAccountInfo. Decoding reads an error code and message. Only
 * when that code is zero does it create a fresh TradingAccountInfo and fill it from two strings
 * and fourteen doubles, read in a fixed order.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

import io.netty.buffer.ByteBuf;
import lombok.Getter;
import lombok.Setter;

/*
 *message code 110 Trade Command
 *no request params
 */
public class TradeQueryTradingAccountMessage extends TradeMessageBase {
    /**
     * Plain holder for one account snapshot. Its fields are declared in a different order from the
     * one decoding fills them in, so the wire order comes only from decodeResponseExecute.
     */
    public static class TradingAccountInfo{
        @Getter
        @Setter
        private double available;
        @Getter
        @Setter
        private double closeProfit;
        @Getter
        @Setter
        private double commission;
        @Getter
        @Setter
        private double currentMargin;
        @Getter
        @Setter
        private double frozenCash;
        @Getter
        @Setter
        private double fund;
        @Getter
        @Setter
        private double positionProfit;
        @Getter
        @Setter
        private double preBalance;
        @Getter
        @Setter
        private double risk;
        @Getter
        @Setter
        private String currencyID;
        @Getter
        @Setter
        private double deposit;
        @Getter
        @Setter
        private double frozenCommission;
        @Getter
        @Setter
        private double frozenMargin;
        @Getter
        @Setter
        private String tradingDay;
        @Getter
        @Setter
        private double withdraw;
        @Getter
        @Setter
        private double cashIn;
    }
    /**
     * Stays null until a reply with error code zero has been decoded, or until the setter is
     * called.
     */
    public TradingAccountInfo getTradingAccountInfo() {
        return tradingAccountInfo;
    }

    public void setTradingAccountInfo(TradingAccountInfo tradingAccountInfo) {
        this.tradingAccountInfo = tradingAccountInfo;
    }

    /*
    * error code of CTP
    */
    @Getter
    private int errorCode;
    @Getter
    private String errorMessage;

    private TradingAccountInfo tradingAccountInfo;

    public TradeQueryTradingAccountMessage(int sessionID) {
        this.commandID = 110;
        this.sessionID = sessionID;
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf buf) {
        if (this.errorID != 0)
            return true;
        this.errorCode = getInt(buf);
        this.errorMessage = getString(buf);
        if (this.errorCode == 0){
            // A new object is made on each successful decode, so a reference taken from an earlier
            // reply keeps its old values.
            tradingAccountInfo = new TradingAccountInfo();
            // The trading day and currency strings come first, then the doubles. Each read
            // continues where the previous one stopped, so swapping any two would shift every
            // later value.
            tradingAccountInfo.setTradingDay(getString(buf));
            tradingAccountInfo.setCurrencyID(getString(buf));
            tradingAccountInfo.setDeposit(getDouble(buf));
            tradingAccountInfo.setWithdraw(getDouble(buf));
            tradingAccountInfo.setPreBalance(getDouble(buf));
            tradingAccountInfo.setPositionProfit(getDouble(buf));
            tradingAccountInfo.setCloseProfit(getDouble(buf));
            tradingAccountInfo.setCommission(getDouble(buf));
            tradingAccountInfo.setFund(getDouble(buf));
            tradingAccountInfo.setCurrentMargin(getDouble(buf));
            tradingAccountInfo.setFrozenMargin(getDouble(buf));
            tradingAccountInfo.setFrozenCash(getDouble(buf));
            tradingAccountInfo.setFrozenCommission(getDouble(buf));
            tradingAccountInfo.setAvailable(getDouble(buf));
            tradingAccountInfo.setRisk(getDouble(buf));
            tradingAccountInfo.setCashIn(getDouble(buf));
        }
        return true;
    }

    /**
     * Writes nothing, because command 110 has no request parameters.
     */
    @Override
    protected void encodeRequestExecute(ByteBuf buf) {
    }
}
