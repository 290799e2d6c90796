/*
 * Publishes status changes for the native and outer quote long connections as events on the app's
 * event bus, and asks JsonQuoteLongConnectionManager whether each connection is up. The native and
 * outer channels use separate event classes, so a subscriber can follow one channel without
 * filtering the other.
 */
package com.teltavan.futuresapp.util;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteLongConnectionManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.type.JsonLongConnectionStatus;
import com.teltavan.futuresapp.type.QuoteType;

public class JsonLongConnectionUtil
{

    public static void sendLongConnectionEvent(JsonLongConnectionStatus connectionStatus)
    {

        JsonLongConnectionStatusChangeEvent event = new JsonLongConnectionStatusChangeEvent();
        event.setConnectionStatus(connectionStatus);

        // The event reaches subscribers registered for JsonLongConnectionStatusChangeEvent;
        // outer-channel subscribers do not receive it.
        EventBusWrapper.post(event);

    }

    public static void sendOuterLongConnectionEvent(JsonLongConnectionStatus connectionStatus)
    {

        JsonOuterLongConnectionStatusChangeEvent event = new JsonOuterLongConnectionStatusChangeEvent();
        event.setConnectionStatus(connectionStatus);

        EventBusWrapper.post(event);

    }


    public static boolean isLongConnectionConnected()
    {

        // Delegates to the manager with QuoteType_Native; the outer variant below differs only in
        // passing QuoteType_Outer.
        return JsonQuoteLongConnectionManager.getInstance().isLongConnectionConnected(QuoteType.QuoteType_Native);
    }

    public static boolean isOuterLongConnectionConnected()
    {

        return JsonQuoteLongConnectionManager.getInstance().isLongConnectionConnected(QuoteType.QuoteType_Outer);
    }



}
