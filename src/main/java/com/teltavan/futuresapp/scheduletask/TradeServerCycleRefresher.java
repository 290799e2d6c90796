/*
 * Refreshes the broker list every 30 seconds from a single background thread owned by a singleton.
 * Each pass posts a broker-fetch request to the main looper, aimed at the forward server's fixed
 * short-connection port. On a decoded reply it posts the received list into BrokerManager on the
 * main looper; failures are only logged. startTask and stopTask start and join that one thread.
 */
package com.teltavan.futuresapp.scheduletask;

import android.os.Handler;
import android.os.Looper;

import com.teltavan.futuresapp.BuildConfig;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeFetchBrokersMessage;
import com.teltavan.futuresapp.manager.BrokerManager;
import com.orhanobut.logger.Logger;

public class TradeServerCycleRefresher {
    /**
     * Created eagerly, so every caller shares one thread slot through it.
     */
    private static TradeServerCycleRefresher instance = new TradeServerCycleRefresher();

    /**
     * Volatile because stopTask writes it from another thread while the loop reads it.
     */
    private volatile boolean continueFlag;
    private Thread runningTask;

    private TradeServerCycleRefresher() {
    }

    public static TradeServerCycleRefresher getInstance() {
        return instance;
    }

    /**
     * Returns false if a thread already runs. Otherwise the first request goes out right away,
     * before the first sleep.
     */
    public boolean startTask() {
        if (runningTask != null) {
            return false;
        }

        continueFlag = true;
        runningTask = new Thread() {
            @Override
            public void run() {
                Logger.d("进入Trade Server Refresh线程");
                while (continueFlag && !this.isInterrupted()) {
                    // A new message is built on each pass, and it is final so the posted runnable
                    // can capture it.
                    final TradeFetchBrokersMessage tfbm = new TradeFetchBrokersMessage();
                    // TradeServerConnector answers on the looper that started the request, and this
                    // thread has none, so the request is started on the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            TradeServerConnector.getInstance().startConnection(
                                    BuildConfig.FORWARD_SERVER_IP,
                                    FQTConst.FIXED_TRADE_SERVER_SHORT_CONN_PORT,
                                    tfbm,
                                    new TradeServerCallback() {
                                        @Override
                                        public void onCallback(TradeMessageBase messageResponseWrapper) {
                                            if (messageResponseWrapper != null && messageResponseWrapper.isDecodeSucceeded()) {
                                                // The reply is a separate object from the request
                                                // and shadows its name; only the reply carries the
                                                // broker list.
                                                TradeFetchBrokersMessage tfbm = (TradeFetchBrokersMessage) messageResponseWrapper;
                                                Handler handler = new Handler(Looper.getMainLooper());
                                                handler.post(new Runnable() {
                                                    public void run() {
                                                        BrokerManager.getInstance().setBrokerInfoList(tfbm.getBrokerInfoList());
                                                    }
                                                });

                                            } else {
                                                Logger.e("Trade Server Refresh中，获取券商信息失败");
                                            }
                                        }
                                    });
                        }
                    });

                    // Skips the sleep when a stop arrived during this pass.
                    if (!continueFlag) {
                        break;
                    }

                    try {
                        // An interrupt from stopTask lands here. Catching it clears the flag, so
                        // the loop must break.
                        Thread.sleep(30 * 1000);
                    } catch (InterruptedException e) {
                        Logger.i("Trade Server Refresh线程在睡眠中被中断");
                        break;
                    }
                }
                Logger.i("退出Trade Server Refresh线程");
            }
        };
        runningTask.start();

        return true;
    }

    /**
     * Returns false if no thread runs; otherwise it clears the flag, interrupts, joins and drops
     * the thread. If join throws, runningTask stays set and startTask keeps refusing.
     */
    public boolean stopTask() {
        if (runningTask == null) {
            return false;
        }

        continueFlag = false;

        try {
            runningTask.interrupt();
            runningTask.join();
            runningTask = null;
        } catch (Exception e) {
            Logger.e(e, "在等待Trade Server Refresh线程终止时出现异常");
        }

        return true;
    }
}
