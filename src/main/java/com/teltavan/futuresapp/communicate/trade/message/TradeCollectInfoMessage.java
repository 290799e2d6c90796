/*
 * Collects device system information when the message is constructed and sends it with an app ID
 * string. It uses command 0x10 and session 0.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import android.content.Context;

import com.teltavan.futuresapp.FQTApplicationContext;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.alvoto.ctp.info.DeviceInfoManager;

import io.netty.buffer.ByteBuf;

public class TradeCollectInfoMessage extends TradeMessageBase {
    private byte information[];
    private String appID = "YOUR_APP_ID";

    public TradeCollectInfoMessage() {
        super();
        Context context = FQTApplicationContext.getInstance().getGlobalApplication().getApplicationContext();
        // A fixed 265-byte buffer that the device-info call fills in place; the constructor needs
        // a global application context to exist.
        byte[] array = new byte[265];
        DeviceInfoManager.CTP_GetSystemInfo(context, array);
        this.information = array;

        this.commandID = 0x10;
        this.sessionID = 0;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf buf) {
        putByteArray(buf, this.information);
        putString(buf, this.appID);
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf buf) {
        // Unlike the other messages in this package, decoding returns false and reads nothing from
        // the buffer.
        return false;
    }
}
