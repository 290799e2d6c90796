/*
 * Keeps, in one shared instance, the millisecond time of the last heartbeat from the trade
 * backend. Construction loads a value saved through SPUtils, and the current time is used if none
 * is stored. The setters change only the in-memory field.
 */
package com.teltavan.futuresapp.manager.trade;

import com.blankj.utilcode.util.SPUtils;

public class TradeHeartbeatTimeManager {

    private static TradeHeartbeatTimeManager instance = new TradeHeartbeatTimeManager();

    // 最后一次接收到后端的心跳时间
    private long lastHeartbeatTimestamp = System.currentTimeMillis();

    private TradeHeartbeatTimeManager() {
        initHeartbeatTimeManager();
    }

    public static TradeHeartbeatTimeManager getInstance() {
        return instance;
    }

    private void initHeartbeatTimeManager() {
        // 从本地读取上次接收到交易后端的心跳时间戳
        SPUtils timestampSharePreference = SPUtils.getInstance("TRADE_HEARTBEAT_TIMESTAMP_SPNAME");
        // Runs once, in the private constructor; if no key is stored, the first read of the
        // timestamp gives the creation time.
        lastHeartbeatTimestamp = timestampSharePreference.getLong("TRADE_HEARTBEAT_TIMESTAMP_LASTRECEIVETIME", System.currentTimeMillis());
    }

    public long getLastHeartbeatTimestamp() {
        return lastHeartbeatTimestamp;
    }

    public void setLastHeartbeatTimestamp(long lastHeartbeatTimestamp) {
        this.lastHeartbeatTimestamp = lastHeartbeatTimestamp;
    }

    public void updateLastHeartbeatTimestamp() {
        this.lastHeartbeatTimestamp = System.currentTimeMillis();
    }

}
