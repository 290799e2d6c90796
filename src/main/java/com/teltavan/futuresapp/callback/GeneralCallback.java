/*
 * Single-method callback that hands one untyped value to its receiver.
 */
package com.teltavan.futuresapp.callback;

public interface GeneralCallback {
    void onCallback(Object parameter);
}
