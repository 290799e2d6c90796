/*
 * Polls device system information once a minute on a background thread and keeps the latest
 * snapshot for upload. startTask launches the single worker thread, whose loop calls
 * getTradeCollect to fill a 265-byte buffer through DeviceInfoManager.CTP_GetSystemInfo using the
 * application context. stopTask clears the shared flag, interrupts the thread and waits for it to
 * end. getTradeCollectToStr returns the GZIP-compressed form of the latest snapshot as a string.
 */
package com.teltavan.futuresapp.manager;

import android.content.Context;

import com.teltavan.futuresapp.FQTApplicationContext;
import com.teltavan.futuresapp.util.CompressUtil;
import com.orhanobut.logger.Logger;
import com.alvoto.ctp.info.DeviceInfoManager;

import java.io.IOException;

/**
 * 定时采集设备系统信息
 */

public class TradeCollectInfoManager {
    /**
     * Written by the caller of stopTask and read by the worker loop; volatile makes the cleared
     * value visible to the worker thread.
     */
    private volatile boolean continueFlag = false;

    private static TradeCollectInfoManager instance = new TradeCollectInfoManager();

    private TradeCollectInfoManager() {
    }

    public static TradeCollectInfoManager getInstance() {
        return instance;
    }

    private Thread runningTask;

    byte[] tradeCollect;

    public boolean startTask() {

        // Only one worker may exist at a time, so a second start returns false until stopTask has
        // joined and cleared the thread.
        if (runningTask != null) {
            return false;
        }
        continueFlag = true;

        runningTask = new Thread() {

            @Override
            public void run() {

                // An interrupt during sleep is caught and logged, and the loop then re-checks the
                // flag, which stopTask has already cleared, so the thread exits.
                while (continueFlag && !isInterrupted()) {
                    try {
                        getTradeCollect();
                        // Re-checked after collecting so that a stop requested during collection
                        // skips the 60-second sleep.
                        if (!continueFlag) {
                            break;
                        }
                        sleep(1000 * 60);
                    } catch (Exception e) {
                        Logger.i("TradeCollectInfoManager线程在睡眠中被中断:" + e.toString());
                    }
                }
                Logger.i("退出TradeCollectInfoManager线程");
            }
        };
        runningTask.start();

        return true;
    }

    public boolean stopTask() {

        if (runningTask == null) {
            return false;
        }
        continueFlag = false;

        try {
            runningTask.interrupt();

            // Blocks the caller until the worker exits; the field is reset only after the join, so
            // startTask cannot start a second thread while the first still runs.
            runningTask.join();
            runningTask = null;
        } catch (Exception e) {
            Logger.e(e, "在等待TradeCollectInfoManager线程终止时出现异常");
        }

        return true;
    }

    public void getTradeCollect() {
        // A new array is filled on each call and then assigned to the field, which always refers
        // to the latest snapshot.
        byte[] tradeCollect = new byte[265];
        Context applicationContext = FQTApplicationContext.getInstance().getGlobalApplication().getApplicationContext();
        DeviceInfoManager.CTP_GetSystemInfo(applicationContext, tradeCollect);

        this.tradeCollect = tradeCollect;
    }

    public String getTradeCollectToStr() throws IOException {
        return CompressUtil.compressGZIPWithBytes(tradeCollect);
    }
}
