/*
 * Sends a request for the session's investor information and decodes the reply into fields that
 * Lombok getters expose. The reply is read in a fixed order: errorCode as an i32, then
 * errorMessage, then brokerID, investorGroupID, investorID and investorName as strings.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageConst;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

import io.netty.buffer.ByteBuf;
import lombok.Getter;

/*
 *message code 113 Trade Command: 查询投资者信息
 *no request params
 */
@Getter
public class TradeQueryInvestorMessage extends TradeMessageBase {
    /*
     * error code of CTP
     */
    private int errorCode;
    private String errorMessage;
    private String brokerID;
    private String investorGroupID;
    private String investorID;
    private String investorName;

    public TradeQueryInvestorMessage(int sessionID) {
        this.commandID = TradeMessageConst.COMMAND_ID_INVESTOR;
        this.sessionID = sessionID;
    }

    /**
     * Decoding fails when the header errorID or the CTP errorCode is non-zero, so the caller shows
     * its failure hint instead of empty fields.
     */
    @Override
    protected boolean decodeResponseExecute(ByteBuf buf) {
        // When the header reports an error nothing is read, so errorCode stays 0 and every string
        // stays null.
        if (this.errorID != 0)
            return false;
        this.errorCode = getInt(buf);
        // errorMessage is read before errorCode is checked, so getErrorMessage still returns the
        // server's text when the check then fails.
        this.errorMessage = getString(buf);
        if (this.errorCode != 0)
            return false;
        // These four are read only on success; on a CTP failure they stay null.
        this.brokerID = getString(buf);
        this.investorGroupID = getString(buf);
        this.investorID = getString(buf);
        this.investorName = getString(buf);
        return true;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf buf) {
    }
}
