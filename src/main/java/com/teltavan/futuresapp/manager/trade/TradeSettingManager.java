/*
 * Holds the single shared trade-login state (broker, user, credentials, session ID, settlement
 * fields, login result) and controls the periodic connection checker built around it. The eagerly
 * created singleton subscribes to the event bus and hands itself to a
 * TradeLongConnectionCycleChecker, so the checker and the event handler both work on this same
 * object. A disconnect event wipes the session fields, while clearTradeLogin wipes the same fields
 * plus the should-login flag and also stops the checker. The needCheckTradeConnection flag is set
 * only by startCheckThread and cleared only by stopCheckThread, and pause and resume act only
 * while it is set.
 */
package com.teltavan.futuresapp.manager.trade;

import com.teltavan.futuresapp.event.trade.TradeLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.scheduletask.TradeLongConnectionCycleChecker;
import com.teltavan.futuresapp.type.TradeLongConnectionStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeSettingManager {
    /**
     * Built when the class loads, so the constructor's bus registration and checker creation
     * happen once, before any caller can reach getInstance.
     */
    private static TradeSettingManager instance = new TradeSettingManager();
    /**
     * 交易经纪ID
     */
    private String brokerID;
    /**
     * 是否当前已登录，如果通讯中断设置为false
     */
    private boolean isCurrentLogined = false;
    /**
     * 登录交易的密码
     */
    private String password;
    /**
     * 登录交易的用户ID
     */
    private String userID;
    /**
     * 会话ID
     */
    private int sessionID;
    /**
     * 上一交易日
     */
    private String lastSettlementDate;
    /**
     * 上一交易时间
     */
    private String lastSettlementTime;
    /**
     * 结算信息
     */
    private String settlementInfo;
    /**
     * 登录交易的结果
     */
    private int loginResult = -1;
    /**
     * 当前尝试登录交易
     */
    private boolean isCurrentShouldLogined = false;
    /**
     * 是否就需要检查交易连接
     */
    private boolean needCheckTradeConnection = false;
    /**
     * 循环检查线程
     */
    private TradeLongConnectionCycleChecker checker;
    /**
     * 登录交易的用户姓名
     */
    private String userName;
    /**
     * 验证码
     */
    private String verifyCode;

    private TradeSettingManager() {
        // Registering here means status events reach onTradeLongConnectionStatusChanged as soon as
        // the singleton exists.
        EventBusWrapper.register(this);
        // The checker receives this instance, so it shares the same login state that the getters
        // and setters expose.
        checker = new TradeLongConnectionCycleChecker(this);
    }

    public static TradeSettingManager getInstance() {
        return instance;
    }

    public String getBrokerID() {
        return brokerID;
    }

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }

    public boolean isCurrentLogined() {
        return isCurrentLogined;
    }

    public void setCurrentLogined(boolean currentLogined) {
        isCurrentLogined = currentLogined;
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

    public int getSessionID() {
        return sessionID;
    }

    public void setSessionID(int sessionID) {
        this.sessionID = sessionID;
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

    /**
     * 获取结算信息
     */
    public String getSettlementInfo() {
        return settlementInfo;
    }

    /**
     * 设置结算信息
     */
    public void setSettlementInfo(String settlementInfo) {
        this.settlementInfo = settlementInfo;
    }

    /**
     * 获取登录结果
     */
    public int getLoginResult() {
        return loginResult;
    }

    /**
     * 设置登录结果
     */
    public void setLoginResult(int loginResult) {
        this.loginResult = loginResult;
    }

    /**
     * 清除登录状态
     */
    public void clearTradeLogin() {
        // The reset and the checker stop run under this object's lock; the plain setters and
        // getters take no lock.
        synchronized (this) {
            isCurrentLogined = false;
            sessionID = 0;
            lastSettlementDate = null;
            lastSettlementTime = null;
            settlementInfo = null;
            // -1 is also the field's initial value, so after a reset getLoginResult reads the same
            // as before any login attempt.
            loginResult = -1;
            // Unlike the disconnect handler, this also drops the intent to log in.
            isCurrentShouldLogined = false;
            // stopCheckThread clears needCheckTradeConnection, so later resumeCheckThread calls do
            // nothing until startCheckThread runs again.
            stopCheckThread();
        }
    }

    /**
     * EventBus delivers this on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeLongConnectionStatusChanged(
            TradeLongConnectionStatusChangeEvent event) {
        // Only Disconnected changes state: the session fields return to their reset values, but
        // isCurrentShouldLogined, brokerID, userID, password and the checker are left as they are.
        // A Connected status changes nothing here.
        if (event.getConnectionStatus() == TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected) {
            isCurrentLogined = false;
            sessionID = 0;
            lastSettlementDate = null;
            lastSettlementTime = null;
            settlementInfo = null;
            loginResult = -1;
        } else if (event.getConnectionStatus() == TradeLongConnectionStatus.TradeLongConnectionStatus_Connected) {
        }
    }

    public boolean isCurrentShouldLogined() {
        return isCurrentShouldLogined;
    }

    public void setCurrentShouldLogined(boolean currentShouldLogined) {
        isCurrentShouldLogined = currentShouldLogined;
    }

    /**
     * 启动循环、定时监测登录状态的线程
     */
    public void startCheckThread() {
        // The flag is set before starting, so a later pauseCheckThread and resumeCheckThread pair
        // can stop and restart the task.
        needCheckTradeConnection = true;
        checker.startTask();
    }

    /**
     * 恢复监测登录状态的循环，仅在允许监视连通性时启动
     */
    public void resumeCheckThread() {
        // Example: after startCheckThread, pause then resume stops and restarts the task; after
        // stopCheckThread, resume does nothing because the flag is false.
        if (needCheckTradeConnection)
            checker.startTask();
    }

    /**
     * 暂停监测登录状态的循环，仅在允许监视连通性时暂停
     */
    public void pauseCheckThread() {
        if (needCheckTradeConnection)
            checker.stopTask();
    }

    /**
     * 停止循环、定时监测登录状态的线程
     */
    public void stopCheckThread() {
        // Clearing the flag means pause and resume do nothing until the next startCheckThread.
        needCheckTradeConnection = false;
        checker.stopTask();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
