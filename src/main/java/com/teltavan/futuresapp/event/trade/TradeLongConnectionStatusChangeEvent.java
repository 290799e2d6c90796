/*
 * Carries a TradeLongConnectionStatus together with a free-text additionalMessage. Both fields
 * start null, so receivers must handle an event whose status or message was never set.
 */
package com.teltavan.futuresapp.event.trade;

import com.teltavan.futuresapp.type.TradeLongConnectionStatus;

public class TradeLongConnectionStatusChangeEvent {
    //region 成员变量
    //长连接状态
    private TradeLongConnectionStatus connectionStatus ;

    //补充消息
    private String additionalMessage ;
    //endregion

    //region 成员变量访问方法
    public TradeLongConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(TradeLongConnectionStatus connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public String getAdditionalMessage() {
        return additionalMessage;
    }

    public void setAdditionalMessage(String additionalMessage) {
        this.additionalMessage = additionalMessage;
    }
    //endregion
}
