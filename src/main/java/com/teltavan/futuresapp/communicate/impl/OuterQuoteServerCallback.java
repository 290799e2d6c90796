/*
 * Single-method callback that hands one JsonOuterQuoteRegistQuoteMessage to its implementer.
 */
package com.teltavan.futuresapp.communicate.impl;

import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteRegistQuoteMessage;

public interface OuterQuoteServerCallback {
    void onCallback(JsonOuterQuoteRegistQuoteMessage msg);
}
