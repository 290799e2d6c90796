/*
 * Watches the trade long connection from a background thread and logs in again after it drops, as
 * long as a login is wanted. The thread calls check every five seconds. check starts a reconnect
 * when the channel is inactive, the status is Disconnected or the last heartbeat is too old. A
 * reconnect restarts the long connection with the stored credentials. On success it saves the
 * session, confirms the settlement statement over a short connection when needed, and then sends
 * the init message. On failure it counts attempts, and after ten it stops reconnecting and asks
 * the user to quit. reconnectFailCounter and tradeReconnectStatus are shared by check and the
 * login callbacks.
 */
package com.teltavan.futuresapp.scheduletask;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.condition.ConditionLongConnectionManager;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionManager;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeLoginMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradeLongConnectionInitMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradeSettlementInfoConfirmMessage;
import com.teltavan.futuresapp.event.trade.TradeLoginEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.manager.trade.TradeHeartbeatTimeManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.model.common.CommonDateModel;
import com.teltavan.futuresapp.service.FutureTradeService;
import com.teltavan.futuresapp.type.TradeLongConnectionStatus;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.TimeDateUtil;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.orhanobut.logger.Logger;

/**
 * One instance owns at most one checker thread. The settings manager passed in supplies the
 * credentials and the should-login flag; other state is read through singletons.
 */
public class TradeLongConnectionCycleChecker {
    private TradeSettingManager tradeSettingManager;

    /**
     * stopTask writes this and the checker thread reads it on every pass, hence volatile.
     */
    private volatile boolean continueFlag;
    /**
     * Non-null from startTask until stopTask's join finishes, and it is the only guard against
     * starting a second thread.
     */
    private Thread runningTask;

    /**
     * Normal lets check reconnect. NoNeedToReconnect is set after ten failed logins and disables
     * reconnecting until the next startTask.
     */
    private enum TradeReconnectStatus {
        TradeReconnectStatus_Normal,
        TradeReconnectStatus_NoNeedToReconnect
    }
    private TradeReconnectStatus tradeReconnectStatus = TradeReconnectStatus.TradeReconnectStatus_Normal;
    /**
     * Counts failed reconnect logins in a row. It is reset when a login leads on to trade init,
     * and again once it reaches ten.
     */
    private int reconnectFailCounter = 0;

    public TradeLongConnectionCycleChecker(TradeSettingManager tradeSettingManager) {
        this.tradeSettingManager = tradeSettingManager;
    }

    /**
     * Returns false with no side effects if a thread already runs. Otherwise it resets the
     * reconnect state, so a restart also lifts the ten-failure lockout, and then starts the loop.
     */
    public boolean startTask() {
        if (runningTask != null) {
            Logger.w("检查线程已经启动，无需再次启动");
            return false;
        }

        tradeReconnectStatus = TradeReconnectStatus.TradeReconnectStatus_Normal;
        reconnectFailCounter = 0;

        continueFlag = true;
        runningTask = new Thread() {
            @Override
            public void run() {
                Logger.w("进入trade check线程");
                // The loop ends when stopTask clears continueFlag or when the thread is
                // interrupted outside a sleep.
                while (continueFlag && !this.isInterrupted()) {
                    // check returns false only when the device has no network. It does not report
                    // whether the trade connection itself is up.
                    boolean connected = TradeLongConnectionCycleChecker.this.check();
                    try {
                        if (!connected) {
                            Thread.sleep(5000);
                        } else {
                            Thread.sleep(5000);
                        }
                    } catch (InterruptedException e) {
                        if (!connected) {
                            Logger.w("trade check线程在未连接睡眠中被中断");
                        } else {
                            Logger.w("trade check线程在已连接睡眠中被中断");
                        }
                        break;
                    }
                }
                Logger.w("退出trade check线程");
            }
        };
        runningTask.start();
        return true;
    }

    /**
     * Returns false if no thread runs. Otherwise it asks the loop to stop, interrupts any sleep
     * and blocks until the thread exits. If join throws, runningTask stays set and startTask keeps
     * refusing.
     */
    public boolean stopTask() {
        if (runningTask == null) {
            Logger.w("检查线程没有启动，无需关闭");
            return false;
        }

        continueFlag = false;

        try {
            runningTask.interrupt();
            runningTask.join();
            runningTask = null;
        } catch (Exception e) {
            Logger.e(e, "在等待trade check线程终止时出现异常");
        }

        return true;
    }

    /**
     * Decides whether the stored last settlement date lags the current trading day, so the
     * settlement statement must be confirmed. It must run after the login callback has stored the
     * date and set the logged-in flag; otherwise it returns false or reads a stale date.
     */
    private boolean needSettlementConfirm() {
        boolean loginStatus = TradeSettingManager.getInstance().isCurrentLogined();
        if (!loginStatus) {
            return false;
        }

        String lastTradingDate = TradeSettingManager.getInstance().getLastSettlementDate();
        // A missing date, an unparseable one, or zero all force a confirmation.
        if (lastTradingDate == null || lastTradingDate.length() == 0) {
            return true;
        }

        CommonDateModel currentTradingDate = TimeDateUtil.getCurrentTradingDate();
        // Packs the date as year*10000+month*100+day so that integer order matches calendar order;
        // for example, month 3 and day 7 contribute 307.
        int iCurrentTradingDate = currentTradingDate.getYear() * 10000 + currentTradingDate.getMonth() * 100 + currentTradingDate.getDay();

        int iLastTradingDate = 0;
        try {
            iLastTradingDate = Integer.parseInt(TradeSettingManager.getInstance().getLastSettlementDate());
            if (iLastTradingDate == 0) {
                return true;
            }
        } catch (Exception ex) {
            return true;
        }

        // The helper derives a trading day from the last settlement date and compares it with the
        // packed current date. Confirmation is needed only when the derived value is smaller.
        int iTradingDayFromLastTradingDate = TimeDateUtil.getTradingDayFromThisDay(iLastTradingDate);

        return !(iTradingDayFromLastTradingDate >= iCurrentTradingDate);
    }

    /**
     * Runs on the checker thread. With no network it returns false and skips every other test;
     * otherwise it may start a reconnect and returns true.
     */
    private boolean check() {
        if (!NetworkUtils.isConnected()) {
            Logger.w("cycle checker:网络断线");
            return false;
        }
        Looper.getMainLooper();

        long nowTime = System.currentTimeMillis();
        long lastHeartbeatTimeStamp = TradeHeartbeatTimeManager.getInstance().getLastHeartbeatTimestamp();
        // seconds since the last heartbeat; 16 or more counts as a lost connection
        long seconds = (nowTime - lastHeartbeatTimeStamp) / 1000;

        // Reconnects only while not locked out, and only if the user is meant to be logged in.
        if (tradeReconnectStatus == TradeReconnectStatus.TradeReconnectStatus_Normal) {
            if (tradeSettingManager.isCurrentShouldLogined()) {
                // Any one of three signs triggers a reconnect: an inactive channel, Disconnected
                // status, or the heartbeat gap. For example, a last heartbeat 20000 ms ago gives
                // 20 seconds and triggers.
                if (!TradeLongConnectionManager.getInstance().isTradeChannelActive() ||
                        (TradeLongConnectionManager.getInstance().getTradeLongConnectionStatus() == TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected) ||
                        seconds >= 16) {
                    Logger.w("开始进行后台重连！！！！！！");
                    // Resetting the heartbeat time and marking the status Connecting keep the gap
                    // and Disconnected tests on the next passes from starting another reconnect
                    // while this login is pending.
                    TradeHeartbeatTimeManager.getInstance().updateLastHeartbeatTimestamp();
                    TradeLongConnectionManager.getInstance().setTradeLongConnectionStatus(TradeLongConnectionStatus.TradeLongConnectionStatus_Connecting);

                    executeReconnectByCheck();
                }
            }
        }

        return true;
    }

    /**
     * Tears down any existing long connection and logs in again with the stored credentials at the
     * current FQTConst address; the callback decides what happens next. It calls itself after a
     * redirect, and only the callback touches reconnectFailCounter.
     */
    private void executeReconnectByCheck() {
        TradeLongConnectionManager.getInstance().stopTradeConnection();

        TradeLongConnectionManager.getInstance().startTradeConnection(FQTConst.TRADE_SERVER_ADDRESS, FQTConst.TRADE_SERVER_LONG_CONN_PORT,
                tradeSettingManager.getBrokerID(), tradeSettingManager.getUserID(), tradeSettingManager.getPassword(), (byte) 0, tradeSettingManager.getVerifyCode(),
                new FutureTradeService.TradeConnectionCallback() {
                    @Override
                    public void onCallback(boolean succeeded, int loginResult, int sessionID, String lastSettlementDate, String lastSettlementTime, String settlementInfo, TradeLoginMessage tradeLoginMessage) {
                        Logger.d("cycle checker:loginResult is %d, sessionID is %d", loginResult, sessionID);

                        // A login counts only if the transport succeeded, the result is success
                        // and a non-zero session ID came back.
                        if (succeeded && loginResult == FQTConst.LOGIN_RESULT_SUCCEEDED && sessionID != 0) {
                            // These values are stored, and logged-in is set, before
                            // needSettlementConfirm runs, because it reads them.
                            TradeSettingManager.getInstance().setSessionID(sessionID);
                            TradeSettingManager.getInstance().setLastSettlementDate(lastSettlementDate);
                            TradeSettingManager.getInstance().setLastSettlementTime(lastSettlementTime);
                            TradeSettingManager.getInstance().setSettlementInfo(settlementInfo);
                            TradeSettingManager.getInstance().setCurrentLogined(true);
                            TradeSettingManager.getInstance().setLoginResult(loginResult);

                            // A fresh timestamp keeps the heartbeat-gap test from firing right
                            // after login.
                            TradeHeartbeatTimeManager.getInstance().updateLastHeartbeatTimestamp();

                            if (needSettlementConfirm()) {
                                TradeLongConnectionUtil.sendTradeLongConnectionEvent(TradeLongConnectionStatus.TradeLongConnectionStatus_SettlementConfirming);
                                Logger.w("cycle checker:需要核算单确认，但是在这里试图发送核算单结算请求.lasttradingdate:%s", TradeSettingManager.getInstance().getLastSettlementDate());

                                // The confirmation goes over a separate short connection keyed by
                                // the new session ID. Trade init runs only after it succeeds.
                                TradeSettlementInfoConfirmMessage settlementConfirmMessage = new TradeSettlementInfoConfirmMessage(TradeSettingManager.getInstance().getSessionID());
                                TradeServerConnector.getInstance().startConnection(
                                        FQTConst.TRADE_SERVER_ADDRESS,
                                        FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                                        settlementConfirmMessage,
                                        new TradeServerCallback() {
                                            @Override
                                            public void onCallback(TradeMessageBase messageResponseWrapper) {
                                                if (messageResponseWrapper != null) {
                                                    TradeSettlementInfoConfirmMessage tsicm = (TradeSettlementInfoConfirmMessage) messageResponseWrapper;
                                                    // Success needs a decoded reply with both error ID
                                                    // and error code at zero. A decoded reply that
                                                    // carries a message puts that message into the
                                                    // failure event instead.
                                                    if (tsicm.isDecodeSucceeded() && tsicm.getErrorID() == 0 && tsicm.getErrorCode() == 0) {
                                                        reconnectFailCounter = 0;
                                                        executeTradeInitProcess(succeeded, loginResult, sessionID);

                                                    } else if (tsicm.isDecodeSucceeded() && tsicm.getErrorMessage() != null && tsicm.getErrorMessage().length() > 0) {
                                                        // Every confirmation failure tears down the same
                                                        // way: send the event, stop the connection, clear
                                                        // the login and mark Disconnected. A later check can
                                                        // then retry if the should-login flag is still set.
                                                        TradeLongConnectionUtil.sendTradeLongConnectionEvent(TradeLongConnectionStatus.TradeLongConnectionStatus_SettlementConfirmFailed, "确认核算单失败," + tsicm.getErrorMessage());
                                                        TradeLongConnectionManager.getInstance().stopTradeConnection();
                                                        TradeSettingManager.getInstance().clearTradeLogin();
                                                        TradeLongConnectionManager.getInstance().setTradeLongConnectionStatus(TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected);

                                                    } else {
                                                        TradeLongConnectionUtil.sendTradeLongConnectionEvent(TradeLongConnectionStatus.TradeLongConnectionStatus_SettlementConfirmFailed, "确认核算单失败");
                                                        TradeLongConnectionManager.getInstance().stopTradeConnection();
                                                        TradeSettingManager.getInstance().clearTradeLogin();
                                                        TradeLongConnectionManager.getInstance().setTradeLongConnectionStatus(TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected);
                                                    }

                                                } else {
                                                    // A null reply means no response arrived; the
                                                    // teardown is the same, with a hint to check the
                                                    // network.
                                                    TradeLongConnectionUtil.sendTradeLongConnectionEvent(TradeLongConnectionStatus.TradeLongConnectionStatus_SettlementConfirmFailed, "确认核算单失败。请检查网络通信");
                                                    TradeLongConnectionManager.getInstance().stopTradeConnection();
                                                    TradeSettingManager.getInstance().clearTradeLogin();
                                                    TradeLongConnectionManager.getInstance().setTradeLongConnectionStatus(TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected);

                                                }
                                            }
                                        });

                            } else {
                                reconnectFailCounter = 0;
                                executeTradeInitProcess(succeeded, loginResult, sessionID);
                            }

                        } else {
                            // Disconnected lets a later check retry unless the lockout below is
                            // reached.
                            TradeLongConnectionManager.getInstance().setTradeLongConnectionStatus(TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected);
                            if (loginResult == FQTConst.LOGIN_RESULT_WRONG_NAME_OR_PASSWORD) {
                                HintUtil.displayToast("自动登录时用户名或密码错误");
                            } else if (loginResult == FQTConst.LOGIN_RESULT_WRONG_BROKER) {
                                HintUtil.displayToast("自动登录时无法识别的期货公司代码");
                            } else if (loginResult == FQTConst.LOGIN_RESULT_CANNOT_CONNECT_CTP) {
                                HintUtil.displayToast("自动登录时无法连接CTP服务器");
                            } else if (loginResult == FQTConst.LOGIN_RESULT_MULTI_LOGIN) {
                                HintUtil.displayToast("自动登录时重复现有的CTP登录");
                            } else if (loginResult == FQTConst.LOGIN_RESULT_REQUEST_REDIRECT) {
                                // A redirect replaces the global server address and both ports, so
                                // every later connection, including the immediate retry below,
                                // goes to the new server.
                                String tradeServerAddress = tradeLoginMessage.getRedirectIPAddress();
                                int longConnPort = tradeLoginMessage.getRedirectTradePort();
                                int shortConnPort = tradeLoginMessage.getRedirectCommandPort();
                                FQTConst.TRADE_SERVER_ADDRESS = tradeServerAddress;
                                FQTConst.TRADE_SERVER_LONG_CONN_PORT = longConnPort;
                                FQTConst.TRADE_SERVER_SHORT_CONN_PORT = shortConnPort;
                            } else if (loginResult == FQTConst.LOGIN_RESULT_CTP_SPECIAL_ERROR) {
                                HintUtil.displayToast("登录失败，错误消息为" + (int) tradeLoginMessage.getErrorID() + ":" + tradeLoginMessage.getLoginMessage());
                            } else {
                                HintUtil.displayToast("自动登录失败，错误码为" + loginResult);
                            }

                            // Redirects also count as failures here.
                            reconnectFailCounter++;

                            // On the tenth failure in a row, reconnection is switched off and a
                            // dialog is shown.
                            if (reconnectFailCounter >= 10) {
                                reconnectFailCounter = 0;
                                tradeReconnectStatus = TradeReconnectStatus.TradeReconnectStatus_NoNeedToReconnect;

                                // The dialog must be built on the main thread, so it is posted to
                                // the main looper. With no current activity nothing is shown, but
                                // the lockout still holds.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    public void run() {
                                        Activity activity = FuturesQuoteApp.getInstance().getCurrentActivity();
                                        if (activity != null) {
                                            new MaterialDialog.Builder(activity)
                                                    .title(R.string.fqt_app_name)
                                                    .content("重复登录失败过多，请退出APP重新登录")
                                                    .positiveText(R.string.fqt_toast_confirm)
                                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                        @Override
                                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                                            // Confirming the dialog exits the app.
                                                            FuturesQuoteApp.getInstance().finishAPP();
                                                        }
                                                    }).show();
                                        }
                                    }
                                });

                            } else {
                                // Below the limit, the failed connection is closed. A redirect
                                // retries at once at the new address; any other result waits for
                                // the next check.
                                TradeLongConnectionManager.getInstance().stopTradeConnection();

                                if (loginResult == FQTConst.LOGIN_RESULT_REQUEST_REDIRECT) {
                                    executeReconnectByCheck();
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Finishes a reconnect in four steps: announce Reconnected, mark the login as wanted, hand the
     * login event to the condition connection before posting it on the event bus, then send the
     * long-connection init message over a short connection. Both callers sit in the login success
     * branch, so succeeded is true here.
     */
    private void executeTradeInitProcess(boolean succeeded, int loginResult, int sessionID) {
        TradeLongConnectionUtil.sendTradeLongConnectionEvent(TradeLongConnectionStatus.TradeLongConnectionStatus_Reconnected);
        TradeSettingManager.getInstance().setCurrentShouldLogined(true);
        TradeLoginEvent loginEvent = new TradeLoginEvent();
        loginEvent.setLoginResult(loginResult);
        loginEvent.setSessionID(sessionID);
        loginEvent.setSucceeded(succeeded);
        ConditionLongConnectionManager.getInstance().conditionLogin(loginEvent);
        EventBusWrapper.post(loginEvent);

        // Uses the session ID stored by the login callback.
        TradeLongConnectionInitMessage tlcim = new TradeLongConnectionInitMessage(TradeSettingManager.getInstance().getSessionID());
        TradeServerConnector.getInstance().startConnection(
                FQTConst.TRADE_SERVER_ADDRESS,
                FQTConst.TRADE_SERVER_SHORT_CONN_PORT,
                tlcim,
                new TradeServerCallback() {
                    @Override
                    public void onCallback(TradeMessageBase messageResponseWrapper) {
                        // A decoded reply needs no further action. A missing or undecodable reply
                        // tears the login down the same way as a failed confirmation.
                        if (messageResponseWrapper != null && messageResponseWrapper.isDecodeSucceeded()) {
                            TradeLongConnectionInitMessage tldim = (TradeLongConnectionInitMessage) messageResponseWrapper;
                            tldim.isDecodeSucceeded();

                        } else {
                            Logger.e("cycle checker:初始化长连接交易信息时发生错误，直接退出...");
                            TradeLongConnectionManager.getInstance().stopTradeConnection();
                            TradeSettingManager.getInstance().clearTradeLogin();
                            TradeLongConnectionManager.getInstance().setTradeLongConnectionStatus(TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected);
                        }
                    }
                });
    }

}
