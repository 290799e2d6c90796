/*
 * Reports a quote connection outcome: which quote source, and a boolean result.
 */
package com.teltavan.futuresapp.service;

import com.teltavan.futuresapp.type.QuoteType;

public interface QuoteLongConnectionCallback {
    public void onCallback(QuoteType quoteType, boolean res);
}
