package com.teltavan.futuresapp.event.trade;

import lombok.Data;

/**
 * 交易登录完成事件
 */
@Data
public class TradeLoginEvent {
    /**
     * 登录是否成功
     */
    private boolean isSucceeded;

    /**
     * 登录结果
     */
    private int loginResult;

    /**
     * 会话ID
     */
    private int sessionID;
}
