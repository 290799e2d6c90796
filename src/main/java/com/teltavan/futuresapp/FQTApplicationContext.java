/*
 * Holds the process-wide quote connection state in two parallel sets, a primary one and an "Outer"
 * one, plus the Application object, all inside one eagerly created instance reached through
 * getInstance. Each set has a port, a session ID, a token, timeout count and unit, and the last
 * heartbeat time. Lombok @Data generates the getters and setters used to read and write these
 * fields. Until init runs, globalApplication is null.
 */
package com.teltavan.futuresapp;

import android.app.Application;

import lombok.Data;

@Data
public class FQTApplicationContext {

    private static FQTApplicationContext instance = new FQTApplicationContext();

    /**
     * 连接行情长连接服务器端口
     */
    private int currentLongConnectionPort;
    /**
     * 连接行情服务器会话ID
     */
    private int currentSessionID;
    /**
     * 连接行情服务器凭证
     */
    private String currentToken;

    /**
     * 会话超时时间
     */
    private int sessionTimeoutCount = 0;
    /**
     * 超时单位
     */
    private int sessionTimeoutUnit = 0;
    /**
     * 最近行情心跳数据返回时戳
     */
    private long latestQuoteHeartbeatTimestamp = -1;

    /**
     * 连接行情长连接服务器端口
     */
    private int currentOuterLongConnectionPort;
    /**
     * 连接行情服务器会话ID
     */
    private int currentOuterSessionID;
    /**
     * 连接行情服务器凭证
     */
    private String currentOuterToken;

    /**
     * 会话超时时间
     */
    private int sessionOuterTimeoutCount = 0;
    /**
     * 超时单位
     */
    private int sessionOuterTimeoutUnit = 0;
    /**
     * 最近行情心跳数据返回时戳
     */
    private long latestQuoteOuterHeartbeatTimestamp = -1;

    /**
     * 应用全局Context对象
     */
    private Application globalApplication;

    public static FQTApplicationContext getInstance() {
        return instance;
    }

    /**
     * Being private, the only instance built in this code is the one in the static field.
     */
    private FQTApplicationContext() { }

    public void init(Application application) {
        globalApplication = application;
    }
}
