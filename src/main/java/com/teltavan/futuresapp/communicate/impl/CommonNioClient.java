/*
 * Runs one non-blocking TCP connection on a thread from a shared cached pool and reports its
 * progress through a CommonNioClientListener. connect opens the selector and channel on the
 * caller's thread, then the pooled thread starts the connect, waits for OP_CONNECT, switches to
 * OP_READ and loops, passing each read chunk to onDataReceived and each state change to
 * onStatusChanged. sendMsg encodes a message with Netty and writes it on the same channel, so
 * connect must have run first. disconnect only clears the started flag; the loop sees it after its
 * current select pass, then closes the channel and selector.
 */
package com.teltavan.futuresapp.communicate.impl;

import com.teltavan.futuresapp.communicate.quote.MessageBase;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.orhanobut.logger.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonNioClient {
    /**
     * Values passed to onStatusChanged: CONNECTED once the connect completes, READABLE after each
     * read that did not hit end of stream, CLOSED at end of stream, and EXCEPTION_THROWN when
     * connect, register or select throws.
     */
    public static final int CONNECTED = 1;    // 连接成功

    public static final int READABLE = 2;    // 读取到数据

    public static final int CLOSED = 3;    // 连接被关闭

    public static final int EXCEPTION_THROWN = 4;    // 发生异常

    /**
     * Shared by every client; each connect call holds one pooled thread for the whole life of its
     * loop, and idle threads are reused by later connections.
     */
    private static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    private String host = null;
    private int port = -1;
    private Selector selector;
    private SocketChannel socketChannel;
    /**
     * Reused for every read, so one onDataReceived call carries at most 8192 bytes; longer replies
     * arrive over several calls and the listener must join them.
     */
    private ByteBuffer buffer = ByteBuffer.allocate(8192);

    private CommonNioClientListener listener;

    /**
     * Set by the loop thread when it starts and cleared by disconnect or by the loop itself;
     * volatile so a clear from another thread is seen by the loop's while check.
     */
    private volatile boolean started;

    public CommonNioClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Returns false without starting a thread when host or port is unusable or the selector or
     * channel cannot be opened. True only means the loop was submitted; whether the connection
     * succeeds is reported later as CONNECTED or EXCEPTION_THROWN.
     */
    public boolean connect() {
        if (host == null || port <= 0)
            return false;
        try {
            selector = Selector.open();
            socketChannel = SocketChannel.open();
            socketChannel.configureBlocking(false);
        } catch (IOException e) {
            Logger.e(e, "在打开选择器时发生错误，直接退出");
            return false;
        }

        Runnable run = new Runnable() {
            @Override
            public void run() {
                started = true;

                try {
                    // 连接
                    socketChannel.connect(new InetSocketAddress(host, port));
                    // A non-blocking connect usually returns before the handshake ends, so the key
                    // waits for OP_CONNECT and handleInput finishes the connect.
                    socketChannel.register(selector, SelectionKey.OP_CONNECT);

                    while (started) {
                        // 选择通道
                        selector.select(1000);
                        Iterator<SelectionKey> keyIter = selector.selectedKeys().iterator();
                        while (keyIter.hasNext()) {
                            SelectionKey key = keyIter.next();
                            // 由于下面在处理异常时直接中断，这里把key删除
                            keyIter.remove();

                            // 针对选择通道，处理事件
                            try {
                                boolean isContinued = handleInput(key);
                                if (!isContinued) {
                                    // 需要中断，退出整个线程
                                    started = false;
                                    break;
                                }
                            } catch (Exception e) {
                                // Errors while handling one key, such as finishConnect failing,
                                // close that channel and end the loop but call no listener method;
                                // only the outer handler reports EXCEPTION_THROWN.
                                Logger.e(e, "在执行socket处理时发生错误，关闭socket");
                                if (key != null) {
                                    key.cancel();
                                    if (key.channel() != null) {
                                        key.channel().close();
                                    }
                                }
                                started = false;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e, "在注册socket处理时发生错误");
                    if (listener != null) {
                        listener.onStatusChanged(CommonNioClient.EXCEPTION_THROWN);
                    }
                } finally {
                    // Runs on every exit path, so the channel and selector are closed however the
                    // loop ends; closing a channel already closed in the key handler has no
                    // further effect.
                    if (socketChannel != null) {
                        try {
                            socketChannel.close();
                        } catch (IOException e) {
                            Logger.e(e, "在关闭socketChannel时发生错误");
                        } finally {
                            socketChannel = null;
                        }
                    }

                    if (selector != null && selector.isOpen()) {
                        try {
                            selector.close();
                            selector = null;
                        } catch (Exception e) {
                            Logger.e(e, "在关闭selector时发生错误");
                        } finally {
                            selector = null;
                        }
                    }
                }
            }
        };
        cachedThreadPool.execute(run);

        return true;
    }

    /**
     * Encodes into a Netty heap buffer whose 2048 bytes are only the starting capacity, copies the
     * readable bytes to an array and writes them. Returns false when encoding yields no bytes or
     * any step throws. The connectors call it from the CONNECTED status, which runs on the loop
     * thread.
     */
    public boolean sendMsg(MessageBase msgBase) {
        ByteBuf internalBuffer = Unpooled.buffer(2048);
        try {
            // Registering a channel already on this selector only resets its interest to OP_READ,
            // so replies keep being selected.
            socketChannel.register(selector, SelectionKey.OP_READ);

            // 编码
            msgBase.encodeRequest(internalBuffer);

            // 获取数据
            if (internalBuffer.readableBytes() <= 0) {
                return false;
            }

            byte[] data = new byte[internalBuffer.readableBytes()];
            internalBuffer.readBytes(data);

            // 写入输出缓冲区
            doWrite(socketChannel, data);
        } catch (Exception e) {
            Logger.e(e, "在发送message时发生错误" + msgBase);

            return false;
        } finally {
            // Released on every path, including the early return for empty output.
            if (internalBuffer != null) {
                internalBuffer.release();
            }
        }

        return true;
    }

    /**
     * Same steps as the MessageBase overload, for trade messages.
     */
    public boolean sendMsg(TradeMessageBase msgBase) {
        ByteBuf internalBuffer = Unpooled.buffer(2048);
        try {
            socketChannel.register(selector, SelectionKey.OP_READ);

            // 编码
            msgBase.encodeRequest(internalBuffer);

            // 获取数据
            if (internalBuffer.readableBytes() <= 0) {
                return false;
            }

            byte[] data = new byte[internalBuffer.readableBytes()];
            internalBuffer.readBytes(data);

            // 写入输出缓冲区
            doWrite(socketChannel, data);
        } catch (Exception e) {
            Logger.e(e, "在发送TradeMessage时发生错误" + msgBase);

            return false;
        } finally {
            if (internalBuffer != null) {
                internalBuffer.release();
            }
        }

        return true;
    }

    /**
     * Closes nothing itself; the loop thread ends after its current pass and its finally block
     * closes the channel and selector.
     */
    public void disconnect() {
        started = false;
    }

    /**
     * Copies the request into a new buffer sized to fit and makes one write call on the channel.
     */
    private void doWrite(SocketChannel sc, byte[] request) throws IOException {
        ByteBuffer writeBuffer = ByteBuffer.allocate(request.length);
        writeBuffer.put(request);
        writeBuffer.flip();
        sc.write(writeBuffer);
    }

    /**
     * Returns true to keep looping. A connectable key finishes the connect and reports CONNECTED;
     * a readable key copies the bytes read into a new array for onDataReceived, then reports
     * READABLE, or at end of stream cancels the key, closes the channel and reports CLOSED. Other
     * ready keys are ignored but keep the loop going.
     */
    private boolean handleInput(SelectionKey key) throws IOException {
        boolean ret = false;

        if (key.isValid()) {
            // 处理连接或读取事件
            SocketChannel sc = (SocketChannel) key.channel();
            if (key.isConnectable()) {
                // 完成连接
                if (sc.isConnectionPending()) {
                    sc.finishConnect();
                }
                // 注册读事件
                sc.register(selector, SelectionKey.OP_READ);

                if (listener != null) {
                    listener.onStatusChanged(CommonNioClient.CONNECTED);
                }
                ret = true;
            } else if (key.isReadable()) {
                int status = CommonNioClient.READABLE;

                // 从通道中读数据
                buffer.clear();
                int readBytes = sc.read(buffer);
                if (readBytes > 0) {
                    // 将limit设为当前position，position置0，用于后续对缓冲区的读取操作
                    buffer.flip();
                    // 根据缓冲区可读字节数创建字节数组
                    byte[] bytes = new byte[buffer.remaining()];
                    // 将缓冲区可读字节数组复制到新建的数组中
                    buffer.get(bytes);
                    if (listener != null) {
                        listener.onDataReceived(bytes);
                    }
                    ret = true;
                } else if (readBytes < 0) {
                    // 链路已经关闭，释放资源并退出
                    status = CommonNioClient.CLOSED;
                    key.cancel();
                    sc.close();
                }

                // Comes after onDataReceived, so a listener that disconnects inside onDataReceived
                // still receives this status.
                if (listener != null) {
                    listener.onStatusChanged(status);
                }
            } else {
                ret = true;
            }
        }

        // 返回false时结束处理循环（无效key、读到0字节或链路关闭）
        return ret;
    }

    public CommonNioClientListener getListener() {
        return listener;
    }

    /**
     * The connectors set this before calling connect, so the first status from the loop thread
     * reaches it.
     */
    public void setListener(CommonNioClientListener listener) {
        this.listener = listener;
    }
}
