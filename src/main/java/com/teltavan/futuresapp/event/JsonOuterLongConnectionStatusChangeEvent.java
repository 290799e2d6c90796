/*
 * Holds one JsonLongConnectionStatus, defaulting to LongConnectionStatus_Disconnected. It has the
 * same shape as JsonLongConnectionStatusChangeEvent but is a distinct class, so receivers can tell
 * the two sources apart by type.
 */
package com.teltavan.futuresapp.event;

import com.teltavan.futuresapp.type.JsonLongConnectionStatus;

public class JsonOuterLongConnectionStatusChangeEvent {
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
