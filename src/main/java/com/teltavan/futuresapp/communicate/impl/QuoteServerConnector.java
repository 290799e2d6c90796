/*
 * Runs a single request-and-reply exchange with a quote server over its own CommonNioClient.
 * startConnection attaches a listener, then connects; on CONNECTED the listener sends the request,
 * gathers incoming chunks into a Netty buffer, splits off a 7-byte header and, once the stated
 * body length is buffered, has the same message object decode the reply and disconnects. Close or
 * exception statuses that arrive before decoding finishes pass null on instead. The two overloads
 * differ in where the looper comes from and in the starting buffer size.
 */
package com.teltavan.futuresapp.communicate.impl;

import android.os.Handler;
import android.os.Looper;

import com.teltavan.futuresapp.communicate.quote.MessageBase;
import com.orhanobut.logger.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * 行情服务器交互，提供连接、断开、发送请求然后在回调接口中接收应答。
 */

public class QuoteServerConnector {
    // 全局单例
    private static QuoteServerConnector instance = new QuoteServerConnector();

    /**
     * Eagerly created; it holds no per-request state, since each startConnection call builds its
     * own client and listener.
     */
    public static QuoteServerConnector getInstance() {
        return instance;
    }

    private QuoteServerConnector() {
    }

    // 连接服务器，成功后自动发送请求，然后等待应答
    public CommonNioClient startConnection(String host, int port, MessageBase msg, QuoteServerCallback callback) {
        // Returns null without connecting for a null host or non-positive port; otherwise returns
        // the client at once, before the exchange runs, so the caller can disconnect it early. The
        // looper is the calling thread's, and Looper.myLooper gives null on a thread without one.
        if (host == null || port <= 0)
            return null;

        final Looper looper = Looper.myLooper();

        final CommonNioClient connector = new CommonNioClient(host, port);
        connector.setListener(new CommonNioClientListener() {
            // Per-exchange parse state, touched only from the NIO loop thread, since every
            // listener call comes from there.
            private DataReceivePhase receivePhase = DataReceivePhase.DataReceivePhase_ReceivingHead;
            // 160 KiB is only the starting capacity; the buffer grows as chunks of up to 8192
            // bytes are appended.
            private ByteBuf byteBuf = Unpooled.buffer(1024 * 160);
            private byte commandID = 0;
            private byte zipMode = 0;
            private byte errorID = 0;
            private int remainLength = 0;

            @Override
            public void onDataReceived(byte[] data) {
                // 收取到的数据整理
                byteBuf.writeBytes(data);

                // Header and body checks run in the same call, so one chunk holding the whole
                // reply is parsed at once. Example: a 5-byte chunk leaves the phase at head; a
                // next 600-byte chunk makes 605 buffered, the header read consumes 7, and with
                // remainLength 598 the 598 readable bytes let the body decode right away.
                if (receivePhase == DataReceivePhase.DataReceivePhase_ReceivingHead) {
                    if (byteBuf.readableBytes() >= MESSAGE_HEADER_LENGTH) {
                        receivePhase = DataReceivePhase.DataReceivePhase_ReceivingBody;

                        // One byte each for commandID, zipMode and errorID, then a 4-byte
                        // big-endian length, read in this order.
                        commandID = byteBuf.readByte();
                        zipMode = byteBuf.readByte();
                        errorID = byteBuf.readByte();
                        remainLength = byteBuf.readInt();
                    }
                }

                if (receivePhase == DataReceivePhase.DataReceivePhase_ReceivingBody) {
                    // Until the whole body is buffered nothing is read, so later chunks simply
                    // append behind it.
                    if (byteBuf.readableBytes() >= remainLength) {
                        try {
                            // The request object also receives the reply, reading from the buffer
                            // positioned just after the header.
                            msg.decodeResponse(commandID, zipMode, errorID, byteBuf);

                            receivePhase = DataReceivePhase.DataReceivePhase_DecodeFinished;

                            if (looper != null && callback != null) {
                                callbackOnOriginalLoop(msg, looper, callback);
                            }
                        } catch (Exception e) {
                            Logger.e(e, "解析应答时发生错误" + String.valueOf(msg));

                            // Marking decode finished even on failure keeps the later CLOSED or
                            // EXCEPTION_THROWN status from reporting a second failure.
                            receivePhase = DataReceivePhase.DataReceivePhase_DecodeFinished;

                            if (looper != null && callback != null) {
                                callbackOnOriginalLoop(null, looper, callback);
                            } else if (callback != null) {
                                // With no looper the null result goes straight to the callback on
                                // the NIO loop thread.
                                callback.onCallback(null);
                            }
                        }

                        // 释放内部的字节缓冲区
                        byteBuf.release();
                        byteBuf = null;

                        // 断开连接
                        connector.disconnect();
                    }
                }
            }

            @Override
            public void onStatusChanged(int status) {
                // The request goes out only after the connection completes, from the loop thread.
                if (status == CommonNioClient.CONNECTED) {
                    // 连接成功，发送请求
                    connector.sendMsg(msg);
                } else if (status == CommonNioClient.CLOSED) {
                    // A close before decoding means the reply will not come, so null is handed to
                    // callbackOnOriginalLoop when a looper and callback exist; after decoding this
                    // branch does nothing more.
                    if (receivePhase != DataReceivePhase.DataReceivePhase_DecodeFinished) {
                        // 连接被关闭，如果当前还未解析完应答数据，可能会收不到数据了
                        if (msg != null) {
                            if (looper != null && callback != null) {
                                callbackOnOriginalLoop(null, looper, callback);
                            }
                        }
                    }

                    receivePhase = DataReceivePhase.DataReceivePhase_DecodeFinished;
                } else if (status == CommonNioClient.EXCEPTION_THROWN) {
                    // As with a close, but without a looper the null result goes straight to the
                    // callback on the loop thread.
                    if (receivePhase != DataReceivePhase.DataReceivePhase_DecodeFinished) {
                        // 发生异常，如果当前还未解析完应答数据，可能会收不到数据了
                        if (msg != null) {
                            if (looper != null && callback != null) {
                                callbackOnOriginalLoop(null, looper, callback);
                            } else if (callback != null) {
                                callback.onCallback(null);
                            }
                        }
                    }

                    receivePhase = DataReceivePhase.DataReceivePhase_DecodeFinished;
                }
            }
        });
        connector.connect();

        return connector;
    }

    // 连接服务器，成功后自动发送请求，然后等待应答
    // 在指定loop上进行回调
    public CommonNioClient startConnection(String host, int port, MessageBase msg, final Looper callbackLooper, QuoteServerCallback callback) {
        // Same exchange as the overload above, with the looper given by the caller and an 8 KiB
        // starting buffer; when callbackLooper is null, no result or failure is handed off at all.
        if (host == null || port <= 0) {
            return null;
        }

        final CommonNioClient connector = new CommonNioClient(host, port);
        connector.setListener(new CommonNioClientListener() {
            private DataReceivePhase receivePhase = DataReceivePhase.DataReceivePhase_ReceivingHead;
            private ByteBuf byteBuf = Unpooled.buffer(1024 * 8);
            private byte commandID = 0;
            private byte zipMode = 0;
            private byte errorID = 0;
            private int remainLength = 0;

            @Override
            public void onDataReceived(byte[] data) {
                // 收取到的数据整理
                byteBuf.writeBytes(data);

                if (receivePhase == DataReceivePhase.DataReceivePhase_ReceivingHead) {
                    if (byteBuf.readableBytes() >= MESSAGE_HEADER_LENGTH) {
                        receivePhase = DataReceivePhase.DataReceivePhase_ReceivingBody;

                        commandID = byteBuf.readByte();
                        zipMode = byteBuf.readByte();
                        errorID = byteBuf.readByte();
                        remainLength = byteBuf.readInt();
                    }
                }

                if (receivePhase == DataReceivePhase.DataReceivePhase_ReceivingBody) {
                    if (byteBuf.readableBytes() >= remainLength) {
                        try {
                            msg.decodeResponse(commandID, zipMode, errorID, byteBuf);

                            receivePhase = DataReceivePhase.DataReceivePhase_DecodeFinished;

                            if (callbackLooper != null) {
                                if (callback != null) {
                                    callbackOnOriginalLoop(msg, callbackLooper, callback);
                                }
                            }
                        } catch (Exception e) {
                            Logger.e(e, "解析应答时发生错误" + String.valueOf(msg));

                            receivePhase = DataReceivePhase.DataReceivePhase_DecodeFinished;

                            if (callbackLooper != null) {
                                if (callback != null) {
                                    callbackOnOriginalLoop(null, callbackLooper, callback);
                                }
                            }
                        }

                        // 释放内部的字节缓冲区
                        byteBuf.release();
                        byteBuf = null;

                        // 断开连接
                        connector.disconnect();
                    }
                }
            }

            @Override
            public void onStatusChanged(int status) {
                if (status == CommonNioClient.CONNECTED) {
                    // 连接成功，发送请求
                    connector.sendMsg(msg);
                } else if (status == CommonNioClient.CLOSED) {
                    if (receivePhase != DataReceivePhase.DataReceivePhase_DecodeFinished) {
                        // 连接被关闭，如果当前还未解析完应答数据，可能会收不到数据了
                        if (msg != null) {
                            if (callbackLooper != null) {
                                if (callback != null) {
                                    callbackOnOriginalLoop(null, callbackLooper, callback);
                                }
                            }
                        }
                    }

                    receivePhase = DataReceivePhase.DataReceivePhase_DecodeFinished;
                } else if (status == CommonNioClient.EXCEPTION_THROWN) {
                    if (receivePhase != DataReceivePhase.DataReceivePhase_DecodeFinished) {
                        // 发生异常，如果当前还未解析完应答数据，可能会收不到数据了
                        if (msg != null) {
                            if (callbackLooper != null) {
                                if (callback != null) {
                                    callbackOnOriginalLoop(null, callbackLooper, callback);
                                }
                            }
                        }
                    }

                    receivePhase = DataReceivePhase.DataReceivePhase_DecodeFinished;
                }
            }
        });
        connector.connect();

        return connector;
    }

    private void callbackOnOriginalLoop(final MessageBase msg, Looper looper, final QuoteServerCallback callback) {
        Handler callbackHandler = new Handler(looper);
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Three one-byte fields plus the 4-byte length make 7, the size the head phase waits for.
     */
    private static final int MESSAGE_HEADER_LENGTH = 7;
    /**
     * Phases only move forward; DecodeFinished also marks that the exchange's outcome was already
     * handled.
     */
    private enum DataReceivePhase {
        DataReceivePhase_ReceivingHead, // 收取头部字节
        DataReceivePhase_ReceivingBody, // 根据头部字节中，第3-6的长度，收取余下的字节
        DataReceivePhase_DecodeFinished; // 收取完毕，解析完毕
    }
}
