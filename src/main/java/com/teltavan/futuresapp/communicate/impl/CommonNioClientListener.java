/*
 * Receives CommonNioClient's raw read chunks and status codes on its connection thread.
 */
package com.teltavan.futuresapp.communicate.impl;

public interface CommonNioClientListener {
    void onDataReceived(byte[] data);

    void onStatusChanged(int status);
}
