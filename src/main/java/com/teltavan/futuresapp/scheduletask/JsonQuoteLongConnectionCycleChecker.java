/*
 * Keeps the native quote long connection alive by running a check on a background thread every 5
 * seconds until it is interrupted. While the network is down, a check does nothing. Otherwise it
 * reconnects when JsonQuoteLongConnectionManager reports the connection disconnected, or stops and
 * reconnects it when the last heartbeat stored in FQTApplicationContext is older than three
 * quarters of the session timeout. Reconnecting fetches a fresh token over HTTP, stores the
 * decompressed token in FQTApplicationContext, then starts the native long connection. startTask
 * and stopTask manage the single check thread kept in runningTask.
 */
package com.teltavan.futuresapp.scheduletask;

import com.blankj.utilcode.util.NetworkUtils;
import com.teltavan.futuresapp.FQTApplicationContext;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteLongConnectionManager;
import com.teltavan.futuresapp.type.JsonLongConnectionStatus;
import com.teltavan.futuresapp.type.QuoteType;
import com.teltavan.futuresapp.util.CompressUtil;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行情Json长连接的周期检测任务
 */
public class JsonQuoteLongConnectionCycleChecker {
    private static final Logger LOGGER = Logger.getLogger("JsonQuoteLongConnectionCycleChecker");
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile JsonQuoteLongConnectionCycleChecker instance = null;

    //负载均衡的保留间隔
    private int loadBalanceReserveInterval = 5;
    public int getLoadBalanceReserveInterval() {
        return loadBalanceReserveInterval;
    }

    public void setLoadBalanceReserveInterval(int loadBalanceReserveInterval) {
        this.loadBalanceReserveInterval = loadBalanceReserveInterval;
    }

    //当前运行的任务
    private Thread runningTask;

    //负载均衡接口的任务
    private Thread loadBalanceSessionTask;

    public static JsonQuoteLongConnectionCycleChecker getInstance() {
        if (instance == null) {
            synchronized (JsonQuoteLongConnectionCycleChecker.class) {
                if (instance == null) {
                    instance = new JsonQuoteLongConnectionCycleChecker();
                }
            }
        }
        return instance;
    }

    //启动定时任务，成功后返回true,启动失败返回false
    public boolean startTask() {
        if (runningTask == null) {
            runningTask = new Thread() {
                @Override
                public void run() {
                    LOGGER.info("进入check线程");
                    // If the interrupt arrives while checkAndReconnect is running, the flag stays
                    // set, so the following sleep throws at once and the loop still ends.
                    while (!isInterrupted()) {
                        checkAndReconnect();
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            LOGGER.info("行情长连接的check线程在睡眠中被中断");
                            break;
                        }
                    }
                    LOGGER.info("退出check线程");
                }
            };
            runningTask.start();
            return true;
        }
        return false;
    }

    //中止定时任务，成功中止后返回true,不存在运行任务返回false
    public boolean stopTask() {
        if (runningTask != null) {
            try {
                runningTask.interrupt();
                // join blocks until run() returns, and clearing the field afterwards lets
                // startTask create a new thread. If join throws, the old thread stays in the field
                // and true is still returned.
                runningTask.join();
                runningTask = null;
            } catch (Exception e) {
                LOGGER.log(Level.SEVERE, "在等待check线程终止时出现异常", e);
            }
            return true;
        }
        return false;
    }

    /**
     * 检查连接状态，如果有异常会尝试重新获取token并重连服务器
     *
     * @return 网络断开时返回false，否则返回true
     */
    private boolean checkAndReconnect() {
        //检查网络
        if (NetworkUtils.isConnected() == false) {
            LOGGER.info("在长连接check线程中检测到网络断开，取消后续操作");
            return false;
        }

        //是否需要重新连接
        boolean bNeedReconnect = false;

        //检查long连接的状态
        if (JsonQuoteLongConnectionManager.getInstance().getLongConnectionStatus() == JsonLongConnectionStatus.LongConnectionStatus_Disconnected) {
            bNeedReconnect = true;
        } else {
            long currentTimestamp = System.currentTimeMillis();
            int sessionTimeout = FQTApplicationContext.getInstance().getSessionTimeoutUnit() * FQTApplicationContext.getInstance().getSessionTimeoutCount();
            //超时时效取设定超时时效的3/4
            sessionTimeout = sessionTimeout * 3 / 4;
            // Example: a unit of 1000 and a count of 20 give 20000, and 20000 * 3 / 4 = 15000. A
            // gap of 15000 or more in currentTimeMillis units then forces a reconnect. Multiplying
            // before dividing leaves integer truncation to the final step.
            if (currentTimestamp - FQTApplicationContext.getInstance().getLatestQuoteHeartbeatTimestamp() >= sessionTimeout) {
                // The stale native connection is stopped before a new token and connection are
                // requested below.
                JsonQuoteLongConnectionManager.getInstance().stopLongConnection(QuoteType.QuoteType_Native);
                bNeedReconnect = true;
            }
        }

        if (bNeedReconnect) {
            LOGGER.info("开始在check线程中实行重新连接");
            try {
                FutureQuoteHttpConnect.getToken(FQTApplicationContext.getInstance().getGlobalApplication(), new FutureQuoteHttpConnect.tokenCallBack() {
                    @Override
                    public void callback(JSONObject obj) throws JSONException, IOException {
                        // A non-zero result only writes a log line. The next cycle, 5 seconds
                        // later, checks the status and heartbeat again.
                        if (obj.getInt("result") != 0) {
                            //获取token失败
                            LOGGER.info("断线重连中获取token失败：" + obj.toString());
                        } else {
                            // The token field arrives GZIP-compressed and is stored decompressed
                            // before startLongConnection is called.
                            String tempToken = CompressUtil.decompressGZIP(obj.getString("token"));
                            FQTApplicationContext.getInstance().setCurrentToken(tempToken);
                            JsonQuoteLongConnectionManager.getInstance().startLongConnection(QuoteType.QuoteType_Native, FQTConst.QUOTESERVER_ADDRESS, FQTConst.QUOTESERVER_LONGCONN_PORT, null);
                            LOGGER.info("在check线程中完成重新连接的调用");
                        }
                    }
                });
            } catch (JSONException | IOException e) {
                // Rethrown unchecked. Neither checkAndReconnect nor the loop in run() catches it.
                throw new RuntimeException(e);
            }
        }

        return true;
    }
}
