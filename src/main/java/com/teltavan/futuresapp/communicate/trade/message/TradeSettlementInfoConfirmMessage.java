/*
 * Sends the settlement-confirmation request, command 111, with an empty body, and parses a layered
 * reply. The reply's result code and message are read only when the inherited errorID is 0, and
 * the four confirmation strings only when that result code is also 0; getters expose the parsed
 * values.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

import io.netty.buffer.ByteBuf;
import lombok.Getter;
import lombok.Setter;

/**
 * @Describe 确认客户结算信息
 */
public class TradeSettlementInfoConfirmMessage extends TradeMessageBase {
    private SettlementInfoConfirmInfo confirmInfo;
    private int errorCode;
    private String errorMessage;

    public TradeSettlementInfoConfirmMessage(int sessionID) {
        commandID = 111;

        this.sessionID = sessionID;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public SettlementInfoConfirmInfo getConfirmInfo() {
        return confirmInfo;
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf That) {
        // When errorID is nonzero nothing is read, so on a fresh message errorCode stays 0 and
        // confirmInfo stays null; callers should check errorID before trusting errorCode.
        if (errorID == 0) {
            errorCode = getInt(That);
            errorMessage = getString(That);

            if (errorCode == 0) {
                confirmInfo = new SettlementInfoConfirmInfo();
                confirmInfo.setBrokerID(getString(That));
                confirmInfo.setInvestorID(getString(That));
                confirmInfo.setConfirmDate(getString(That));
                confirmInfo.setConfirmTime(getString(That));
            }
        }

        return true;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf To) {

    }

    @Setter
    @Getter
    public static class SettlementInfoConfirmInfo {
        private String brokerID;
        private String investorID;
        private String confirmDate;
        private String confirmTime;
    }
}
