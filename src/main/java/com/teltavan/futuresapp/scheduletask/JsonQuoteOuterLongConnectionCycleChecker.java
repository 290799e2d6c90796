/*
 * Does for the outer (foreign-market) quote connection what the native checker does: a background
 * thread checks every 5 seconds until it is interrupted. Each check skips work while the network
 * is down. It reconnects when JsonQuoteLongConnectionManager reports the outer connection
 * disconnected, or stops and reconnects it when the outer heartbeat timestamp in
 * FQTApplicationContext is older than three quarters of the outer session timeout. Reconnecting
 * requests an outer token through OuterFutureQuoteHttpConnect, stores the decompressed token as
 * the current outer token, then starts the outer long connection.
 */
package com.teltavan.futuresapp.scheduletask;

import com.blankj.utilcode.util.NetworkUtils;
import com.teltavan.futuresapp.FQTApplicationContext;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteLongConnectionManager;
import com.teltavan.futuresapp.type.JsonLongConnectionStatus;
import com.teltavan.futuresapp.type.QuoteType;
import com.teltavan.futuresapp.util.CompressUtil;
import com.teltavan.futuresapp.util.OuterFutureQuoteHttpConnect;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行情Json长连接的(外盘)周期检测任务
 */
public class JsonQuoteOuterLongConnectionCycleChecker {
    private static final Logger LOGGER = Logger.getLogger("JsonQuoteOuterLongConnectionCycleChecker");
    /**
     * volatile makes the double-checked locking in getInstance publish the instance safely across
     * threads.
     */
    private static volatile JsonQuoteOuterLongConnectionCycleChecker instance = null;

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

    public static JsonQuoteOuterLongConnectionCycleChecker getInstance() {
        if (instance == null) {
            synchronized (JsonQuoteOuterLongConnectionCycleChecker.class) {
                if (instance == null) {
                    instance = new JsonQuoteOuterLongConnectionCycleChecker();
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
                    LOGGER.info("进入外盘check线程");
                    // An interrupt that lands during checkAndReconnect keeps the interrupt flag
                    // set, so the sleep throws immediately and the loop breaks.
                    while (!isInterrupted()) {
                        checkAndReconnect();
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            LOGGER.info("外盘行情长连接的check线程在睡眠中被中断");
                            break;
                        }
                    }
                    LOGGER.info("退出外盘check线程");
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
                // Waits for run() to finish before clearing the field, which lets a later
                // startTask build a fresh thread. When join throws, the field keeps the old thread
                // and true is still returned.
                runningTask.join();
                runningTask = null;
            } catch (Exception e) {
                LOGGER.log(Level.SEVERE, "在等待外盘check线程终止时出现异常", e);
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
            LOGGER.info("在外盘长连接check线程中检测到网络断开，取消后续操作");
            return false;
        }

        //是否需要重新连接
        boolean bNeedReconnect = false;

        //检查long连接的状态
        if (JsonQuoteLongConnectionManager.getInstance().getOuterLongConnectionStatus() == JsonLongConnectionStatus.LongConnectionStatus_Disconnected) {
            bNeedReconnect = true;
        } else {
            long currentTimestamp = System.currentTimeMillis();
            int sessionTimeout = FQTApplicationContext.getInstance().getSessionOuterTimeoutUnit() * FQTApplicationContext.getInstance().getSessionOuterTimeoutCount();
            //超时时效取设定超时时效的3/4
            sessionTimeout = sessionTimeout * 3 / 4;
            // Example: an outer unit of 1000 and a count of 8 give 8000, and 8000 * 3 / 4 = 6000.
            // A heartbeat gap of 6000 or more then stops the outer connection and reconnects it.
            // The division truncates toward zero.
            if (currentTimestamp - FQTApplicationContext.getInstance().getLatestQuoteOuterHeartbeatTimestamp() >= sessionTimeout) {
                // Only the outer connection is stopped here. The native one is left to the native
                // checker.
                JsonQuoteLongConnectionManager.getInstance().stopLongConnection(QuoteType.QuoteType_Outer);
                bNeedReconnect = true;
            }
        }

        if (bNeedReconnect) {
            LOGGER.info("开始在外盘check线程中实行重新连接");
            try {
                OuterFutureQuoteHttpConnect.getOuterToken(FQTApplicationContext.getInstance().getGlobalApplication(), new OuterFutureQuoteHttpConnect.outerTokenCallBack() {
                    @Override
                    public void callback(JSONObject obj) throws JSONException, IOException {
                        // A failed token request is only logged. The next 5-second cycle
                        // re-evaluates the status and heartbeat.
                        if (obj.getInt("result") != 0) {
                            //获取token失败
                            LOGGER.info("外盘断线重连中获取token失败：" + obj.toString());
                        } else {
                            // The token is GZIP-decompressed and saved as the outer token before
                            // the outer connection is started.
                            String tempToken = CompressUtil.decompressGZIP(obj.getString("token"));
                            FQTApplicationContext.getInstance().setCurrentOuterToken(tempToken);
                            JsonQuoteLongConnectionManager.getInstance().startLongConnection(QuoteType.QuoteType_Outer, FQTConst.OUTER_QUOTESERVER_ADDRESS, FQTConst.OUTER_QUOTESERVER_LONGCONN_PORT, null);
                            LOGGER.info("在外盘check线程中完成重新连接的调用");
                        }
                    }
                });
            } catch (JSONException | IOException e) {
                // Wrapped in an unchecked exception. Nothing in checkAndReconnect or run() catches
                // it.
                throw new RuntimeException(e);
            }
        }

        return true;
    }
}
