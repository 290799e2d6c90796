/*
 * Runs one request-and-reply exchange with a trade server over its own CommonNioClient, using the
 * same 7-byte header framing as the quote connector with a version byte in place of the zip byte.
 * The listener sends the request on CONNECTED, buffers chunks until the header and then the stated
 * body length are present, decodes into the request object, posts it to the captured looper and
 * disconnects. Close or exception statuses before decoding finishes post null instead.
 */
package com.teltavan.futuresapp.communicate.impl;

import android.os.Handler;
import android.os.Looper;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.orhanobut.logger.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * 交易服务器交互，提供连接、断开、发送请求然后在回调接口中接收应答。
 */

public class TradeServerConnector {
    // 全局单例
    private static TradeServerConnector instance = new TradeServerConnector();

    public static TradeServerConnector getInstance() {
        return instance;
    }

    private TradeServerConnector() {
    }

    // 连接交易服务器，成功后自动发送请求，然后等待应答
    public CommonNioClient startConnection(String host, int port, TradeMessageBase msg, TradeServerCallback callback) {
        // Returns null for a null host or non-positive port; otherwise returns the started client
        // right away. Results are posted only to the calling thread's looper captured below, so a
        // thread without a looper gets no callback at all.
        if (host == null || port <= 0)
            return null;

        final Looper looper = Looper.myLooper();

        final CommonNioClient connector = new CommonNioClient(host, port);
        connector.setListener(new CommonNioClientListener() {
            private TradeServerConnector.DataReceivePhase receivePhase = TradeServerConnector.DataReceivePhase.DataReceivePhase_ReceivingHead;
            // 400 KiB starting capacity for larger trade replies; the buffer can still grow.
            private ByteBuf byteBuf = Unpooled.buffer(1024 * 400);
            private byte commandID = 0;
            private byte versionReturn = 0;
            private byte errorID = 0;
            private int remainLength = 0;

            @Override
            public void onDataReceived(byte[] data) {
                // 收取到的数据整理
                byteBuf.writeBytes(data);

                if (receivePhase == TradeServerConnector.DataReceivePhase.DataReceivePhase_ReceivingHead) {
                    if (byteBuf.readableBytes() >= MESSAGE_HEADER_LENGTH) {
                        receivePhase = TradeServerConnector.DataReceivePhase.DataReceivePhase_ReceivingBody;

                        // Same header order as the quote connector, with the second byte read as
                        // versionReturn.
                        commandID = byteBuf.readByte();
                        versionReturn = byteBuf.readByte();
                        errorID = byteBuf.readByte();
                        remainLength = byteBuf.readInt();
                    }
                }

                if (receivePhase == TradeServerConnector.DataReceivePhase.DataReceivePhase_ReceivingBody) {
                    if (byteBuf.readableBytes() >= remainLength) {
                        try {
                            msg.decodeResponse(commandID, versionReturn, errorID, byteBuf);

                            // Set before posting so a later CLOSED or EXCEPTION_THROWN status does
                            // not post a second, null result.
                            receivePhase = TradeServerConnector.DataReceivePhase.DataReceivePhase_DecodeFinished;

                            if (looper != null) {
                                if (callback != null) {
                                    callbackOnOriginalLoop(msg, looper, callback);
                                }
                            }
                        } catch (Exception e) {
                            Logger.e(e, "解析应答时发生错误" + String.valueOf(msg));

                            receivePhase = TradeServerConnector.DataReceivePhase.DataReceivePhase_DecodeFinished;

                            if (looper != null) {
                                if (callback != null) {
                                    callbackOnOriginalLoop(null, looper, callback);
                                }
                            }
                        }

                        // 释放内部的字节缓冲区
                        byteBuf.release();
                        // Released once the reply is handled; disconnect then lets the NIO loop
                        // close the socket.
                        byteBuf = null;

                        // 断开连接
                        connector.disconnect();
                    }
                }
            }

            @Override
            public void onStatusChanged(int status) {
                // Sends the request from the loop thread once the connect completes.
                if (status == CommonNioClient.CONNECTED) {
                    // 连接成功，发送请求
                    connector.sendMsg(msg);
                } else if (status == CommonNioClient.CLOSED) {
                    // Posts null only while the reply is still outstanding.
                    if (receivePhase != TradeServerConnector.DataReceivePhase.DataReceivePhase_DecodeFinished) {
                        // 连接被关闭，如果当前还未解析完应答数据，可能会收不到数据了
                        if (msg != null) {
                            if (looper != null) {
                                if (callback != null) {
                                    callbackOnOriginalLoop(null, looper, callback);
                                }
                            }
                        }
                    }

                    receivePhase = TradeServerConnector.DataReceivePhase.DataReceivePhase_DecodeFinished;
                } else if (status == CommonNioClient.EXCEPTION_THROWN) {
                    if (receivePhase != TradeServerConnector.DataReceivePhase.DataReceivePhase_DecodeFinished) {
                        // 发生异常，如果当前还未解析完应答数据，可能会收不到数据了
                        if (msg != null) {
                            if (looper != null) {
                                if (callback != null) {
                                    callbackOnOriginalLoop(null, looper, callback);
                                }
                            }
                        }
                    }

                    receivePhase = TradeServerConnector.DataReceivePhase.DataReceivePhase_DecodeFinished;
                }
            }
        });
        connector.connect();

        return connector;
    }

    /**
     * Creates a Handler on the target looper for each call and posts the callback there, so it
     * runs on that looper's thread rather than on the NIO loop thread.
     */
    private void callbackOnOriginalLoop(final TradeMessageBase msg, Looper looper, final TradeServerCallback callback) {
        Handler callbackHandler = new Handler(looper);
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(msg);
            }
        });
    }

    /**
     * Three one-byte fields plus the 4-byte length.
     */
    private static final int MESSAGE_HEADER_LENGTH = 7;
    private enum DataReceivePhase {
        DataReceivePhase_ReceivingHead, // 收取头部字节
        DataReceivePhase_ReceivingBody, // 根据头部字节中，第3-6的长度，收取余下的字节
        DataReceivePhase_DecodeFinished; // 收取完毕，解析完毕
    }
}
