/*
 * Carries a single JsonLongConnectionStatus to listeners. It starts as
 * LongConnectionStatus_Disconnected, so an event posted without calling setConnectionStatus
 * reports a disconnected state.
 */
package com.teltavan.futuresapp.event;

import com.teltavan.futuresapp.type.JsonLongConnectionStatus;

public class JsonLongConnectionStatusChangeEvent {
    //region 成员变量
    private JsonLongConnectionStatus connectionStatus = JsonLongConnectionStatus.LongConnectionStatus_Disconnected ;
    //endregion

    //region 成员变量访问方法
    public JsonLongConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(JsonLongConnectionStatus connectionStatus) {
        this.connectionStatus = connectionStatus;
    }
    //endregion
}
