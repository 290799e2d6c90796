/*
 * Decodes a pushed trading-account snapshot into fields exposed by read-only getters. The
 * constructor fixes the command ID and session, and no request fields are written.
 * decodeResponseExecute works in two error stages. If the base class's errorID is non-zero,
 * nothing is read. Otherwise errorCode and errorMessage are read, and the balance fields follow
 * only when errorCode is zero.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

import io.netty.buffer.ByteBuf;

public class TradePushTradingAccountMessage extends TradeMessageBase {

    /**
     * Trading day string, the first value read after the error pair.
     */
    private String tradingDay;
    //    48	CurrencyID	CharString	m_CURRENCYID	币种
    private String currencyID;
    //    8	Deposit	Double	m_DEPOSIT	入金金额
    private double deposit;
    //    8	Withdraw	Double	m_WITHDRAW	出金金额
    private double withdraw;
    //    8	PreBalance	Double	m_PREBALANCE	静态权益
    private double preBalance;
    //    8	PositionProfit	Double	m_POSITIONPROFIT	持仓盈亏
    private double positionProfit;
    //    8	CloseProfit	Double	m_CLOSEPROFIT	平仓盈亏
    private double closeProfit;
    //    8	Commission	Double	m_COMMISSION	手续费
    private double commission;
    //    8	Fund	Double	m_FUND	动态权益
    private double fund;
    //    8	CurrentMargin	Double	m_CURRENTMARGIN	当前保证金总额
    private double currentMargin;
    //    8	FrozenMargin	Double	m_FROZENMARGIN	冻结的保证金
    private double frozenMargin;
    //    8	FrozenCash	Double	m_FROZENCASH	冻结的资金
    private double frozenCash;
    //    8	FrozenCommission	Double	m_FROZENCOMMISSION	冻结的手续费
    private double frozenCommission;
    //    8	Available	Double	m_AVALIABLE	可用资金
    private double available;
    //    8	Risk	Double	m_RISK	风险度
    private double risk;
    //    4	ErrorCode	Int	m_ERRORCODE	错误码
    //    50	ErrorMessage	CharString	m_ERRORMESSAGE	错误信息
    private int errorCode;
    private String errorMessage;
    //    8    Cashln         Double    m_CASHIN	期货结算准备金
    private double cashIn;

    public TradePushTradingAccountMessage(int sessionID) {
        commandID = 50;

        this.sessionID = sessionID;
    }

    /**
     * When decoding stops at either check, the balance fields keep their defaults of zero or null.
     * After the errorID stop, errorCode also stays 0, so a zero errorCode alone does not show that
     * the body was read. Every path returns true.
     */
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

        // These sixteen values must be read in exactly this order: two strings, then fourteen
        // doubles. cashIn is declared right after the error fields, yet it arrives last on the
        // wire, after risk.
        this.tradingDay = getString(byteBuf);
        this.currencyID = getString(byteBuf);
        this.deposit = getDouble(byteBuf);
        this.withdraw = getDouble(byteBuf);
        this.preBalance = getDouble(byteBuf);
        this.positionProfit = getDouble(byteBuf);
        this.closeProfit = getDouble(byteBuf);
        this.commission = getDouble(byteBuf);
        this.fund = getDouble(byteBuf);
        this.currentMargin = getDouble(byteBuf);
        this.frozenMargin = getDouble(byteBuf);
        this.frozenCash = getDouble(byteBuf);
        this.frozenCommission = getDouble(byteBuf);
        this.available = getDouble(byteBuf);
        this.risk = getDouble(byteBuf);
        this.cashIn = getDouble(byteBuf);

        return true;
    }

    /**
     * Writes nothing into the buffer.
     */
    @Override
    protected void encodeRequestExecute(ByteBuf byteBuf) {

    }

    /**
     * There are no setters here, so these values change only through decodeResponseExecute. They
     * read as zero or null until a decode passes both error checks.
     */
    public double getAvailable() {
        return available;
    }

    public double getCloseProfit() {
        return closeProfit;
    }

    public double getCommission() {
        return commission;
    }

    public String getCurrencyID() {
        return currencyID;
    }

    public double getCurrentMargin() {
        return currentMargin;
    }

    public double getDeposit() {
        return deposit;
    }

    public double getFrozenCash() {
        return frozenCash;
    }

    public double getFrozenCommission() {
        return frozenCommission;
    }

    public double getFrozenMargin() {
        return frozenMargin;
    }

    public double getFund() {
        return fund;
    }

    public double getPositionProfit() {
        return positionProfit;
    }

    public double getPreBalance() {
        return preBalance;
    }

    public double getRisk() {
        return risk;
    }

    public String getTradingDay() {
        return tradingDay;
    }

    public double getWithdraw() {
        return withdraw;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public double getCashIn() {
        return cashIn;
    }
}
