/*
 * Receives a JsonQuoteRegistQuoteMessage; QuoteServerConnector may call it with null after a
 * failed decode.
 */
package com.teltavan.futuresapp.communicate.impl;

import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteRegistQuoteMessage;

public interface QuoteServerCallback {
    void onCallback(JsonQuoteRegistQuoteMessage msg);
}
