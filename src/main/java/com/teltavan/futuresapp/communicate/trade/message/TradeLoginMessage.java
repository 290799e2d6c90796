/*
 * Builds the login request under command 10 and session 0 from client type, credentials, broker
 * ID, a force-relogin flag and a verify code. It decodes a reply whose layout depends on the
 * result code. The fields filled in for each result are then exposed through plain getters and
 * setters.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

import io.netty.buffer.ByteBuf;

public class TradeLoginMessage extends TradeMessageBase {

    private byte clientType;
    private String userID;
    private String password;
    private String brokerID;
    private byte forceRelogin;
    private String verifyCode;

    /**
     * Response fields; those not present in the server's reply for a given result keep their Java
     * defaults (0 or null).
     */
    private int loginResult;
    private int newSessionID;
    private String lastSettlementDate;
    private String lastSettlementTime;
    private String settlementInfo;
    private String redirectIPAddress;
    private int redirectTradePort;
    private int redirectCommandPort;
    private int loginErrorID;
    private String loginMessage;

    /**
     * The verify code and the force flag travel in the same request as the credentials, in the
     * order encodeRequestExecute writes them.
     */
    public TradeLoginMessage(byte clientType, String userID, String password, String brokerID, byte forceRelogin, String verifyCode) {
        super();
        this.clientType = clientType;
        this.userID = userID;
        this.password = password;
        this.brokerID = brokerID;
        this.forceRelogin = forceRelogin;
        this.verifyCode = verifyCode;
        this.commandID = 10;
        this.sessionID = 0;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf buf) {
        // Wire order is byte, three strings, byte, string; it must match what the server expects.
        putByte(buf, this.clientType);
        putString(buf, this.userID);
        putString(buf, this.password);
        putString(buf, this.brokerID);
        putByte(buf, this.forceRelogin);
        putString(buf, this.verifyCode);
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf buf) {
        // The result and the new session ID are always read first, whatever the outcome.
        this.loginResult = getInt(buf);
        this.newSessionID = getInt(buf);

        // A zero or positive result carries three settlement strings, for example a result of 0
        // reads the date, the time and the info text.
        if (this.loginResult >= 0) {
            this.lastSettlementDate = getString(buf);
            this.lastSettlementTime = getString(buf);
            this.settlementInfo= getString(buf);
        }
        else if (loginResult == -20) {
            this.loginErrorID = getInt(buf);
            this.loginMessage = getString(buf);
        }
        else if (loginResult == -10) {
            // server asks the client to reconnect elsewhere
            if (this.getVersionReturn() >= 2) {
                // When the server version is below 2, a -10 reply carries no redirect data and
                // these fields stay null/0; any other negative result reads nothing further.
                this.redirectIPAddress = getString(buf);
                this.redirectTradePort = getInt(buf);
                this.redirectCommandPort = getInt(buf);
            }
        }

        return true;
    }

    @Override
    public String toString() {
        // Prints only the result and the session ID; the other fields, including the credentials,
        // are left out.
        return String.format("loginResult:%d newSessionID:%d", this.loginResult, this.newSessionID);
    }

    public String getBrokerID() {
        return brokerID;
    }

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }

    public byte getClientType() {
        return clientType;
    }

    public void setClientType(byte clientType) {
        this.clientType = clientType;
    }

    public int getNewSessionID() {
        return newSessionID;
    }

    public void setNewSessionID(int newSessionID) {
        this.newSessionID = newSessionID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(int loginResult) {
        this.loginResult = loginResult;
    }

    public String getLastSettlementDate() {
        return lastSettlementDate;
    }

    public void setLastSettlementDate(String lastSettlementDate) {
        this.lastSettlementDate = lastSettlementDate;
    }

    public String getLastSettlementTime() {
        return lastSettlementTime;
    }

    public void setLastSettlementTime(String lastSettlementTime) {
        this.lastSettlementTime = lastSettlementTime;
    }

    public String getSettlementInfo() {
        return settlementInfo;
    }

    public void setSettlementInfo(String settlementInfo) {
        this.settlementInfo = settlementInfo;
    }

    public String getRedirectIPAddress() {
        return redirectIPAddress;
    }

    public void setRedirectIPAddress(String redirectIPAddress) {
        this.redirectIPAddress = redirectIPAddress;
    }

    public int getRedirectTradePort() {
        return redirectTradePort;
    }

    public void setRedirectTradePort(int redirectTradePort) {
        this.redirectTradePort = redirectTradePort;
    }

    public int getRedirectCommandPort() {
        return redirectCommandPort;
    }

    public void setRedirectCommandPort(int redirectCommandPort) {
        this.redirectCommandPort = redirectCommandPort;
    }

    public int getLoginErrorID() {
        return loginErrorID;
    }

    public void setLoginErrorID(int loginErrorID) { this.loginErrorID = loginErrorID; }

    public String getLoginMessage() { return loginMessage; }

    public void setLoginMessage(String loginMessage) {
        this.loginMessage = loginMessage;
    }
}
