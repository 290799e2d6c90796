/*
 * Android service that owns one long-lived Netty TCP connection to the trade server and hands
 * itself to bound clients through FutureTradeBinder.getService. startTradeConnection starts a
 * background thread that connects. The channel initializer installs the encoder, the frame decoder
 * and the trade handler, then records the channel and marks the service running. A failed connect
 * resets that state and posts a failure result to the callback on the main looper, while
 * stopLongConnection and onDestroy tear down the connection and its event loop group. The
 * isRunning, tradeChannel, handler and group fields are written from the connect thread, the Netty
 * event loop and callers.
 */
package com.teltavan.futuresapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionDecoder;
import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionEncoder;
import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionHandler;
import com.teltavan.futuresapp.communicate.trade.message.TradeLoginMessage;
import com.orhanobut.logger.Logger;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;

//后台交易长连接服务，相当于交易中心，专门维护与交易服务器的长连接功能

public class FutureTradeService extends Service {

    public class FutureTradeBinder extends Binder {
        public FutureTradeService getService() {
            Logger.d("返回FutureTradeService");
            return FutureTradeService.this;
        }
    }
    /**
     * One binder is returned from every onBind, so all bound clients reach the same service
     * instance.
     */
    private FutureTradeBinder binder = new FutureTradeBinder();

    //与交易服务器交互的各种相关信息
    private EventLoopGroup clientEventGroup;
    private TradeLongConnectionEncoder encoder;
    private TradeLongConnectionDecoder decoder;
    private TradeLongConnectionHandler tradeHandler;
    /**
     * Framing settings passed, in this order, to the decoder constructor for every new channel.
     */
    private static final int MAX_FRAME_LENGTH = 10240;
    private static final int LENGTH_FIELD_OFFSET = 3;
    private static final int LENGTH_FIELD_LENGTH = 4;
    private static final int LENGTH_ADJUSTMENT = 0;
    private static final int INITIAL_BYTES_TO_STRIP = 0;
    /**
     * True from channel initialisation until a connect failure, a caught exception or
     * stopLongConnection; it gates both startTradeConnection and stopLongConnection.
     */
    private boolean isRunning = false;
    /**
     * Set in initChannel and cleared on connect failure, on a caught exception or on stop;
     * stopLongConnection and isChannelActive read it.
     */
    private SocketChannel tradeChannel = null;

    /**
     * Result of a connection attempt; the connect-failure path in this class passes res false,
     * zeros for status and session ID, and nulls for the rest, including loginMessage.
     */
    public interface TradeConnectionCallback {
        void onCallback(boolean res, int status,int sessionID, String lastSettlementDate, String lastSettlementTime, String settlementInfo, TradeLoginMessage loginMessage);
    }

    public FutureTradeService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks Android to recreate the service after its process is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d("FutureTradeService onBind");
        //返回一个Binder。在activity中的Connection里面收到这个binder，并且activity在自己保存一个FutureTradeService实例。
        //以达到绑定同一个Service
        return binder;
    }

    @Override
    public void onDestroy() {
        Logger.d("FutureTradeService onDestroy");
        // The group stays null until startTradeConnection has run its thread; shutdown is started
        // here but not awaited.
        if (clientEventGroup != null) {
            clientEventGroup.shutdownGracefully();
        }
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d("FutureTradeService onUnbind");
        super.onUnbind(intent);
        // Returning true makes Android call onRebind when clients bind again after all had
        // unbound.
        return true;
    }

    /**
     * Returns false only when a connection is already marked running; true means a connect attempt
     * was started on a new thread, not that it succeeded. The outcome arrives later through
     * callback: a connect failure is posted from here on the main looper, and the trade handler is
     * given the same callback, looper and login details. isRunning turns true only once the
     * channel is initialised, not when this method returns.
     */
    public boolean startTradeConnection(final String address, final int port, final String brokerID, final String userID,
                                             final String password, final byte forceRelogin, final String verifyCode, final TradeConnectionCallback callback) {
        if (isRunning) {
            Logger.d("与服务器端的交易已经启动，无需再次连接");
            return false;
        }

        //启动子线程
        final Looper looper = Looper.getMainLooper();      //将UI线程的looper作为回调callback的looper，通过handler进行回调
        // Connecting runs off the calling thread because bootstrap.connect().sync() blocks until
        // the TCP connect completes or fails.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A fresh group is built for each attempt and kept in the field so
                // stopLongConnection and onDestroy can shut it down.
                clientEventGroup = new NioEventLoopGroup();
                try {
                    Bootstrap bootstrap = new Bootstrap();
                    bootstrap.group(clientEventGroup)//绑定线程池
                            .channel(NioSocketChannel.class)//指定使用的channel
                            .remoteAddress(new InetSocketAddress(address, port))//绑定远程地址
                            .handler(new ChannelInitializer<SocketChannel>() {//绑定连接初始化器
                                @Override
                                protected void initChannel(SocketChannel ch) throws Exception {
                                    // A new encoder, decoder and handler are built for each
                                    // channel; the handler receives the login details, the
                                    // callback, the main looper and this service.
                                    encoder = new TradeLongConnectionEncoder();
                                    decoder = new TradeLongConnectionDecoder(
                                            MAX_FRAME_LENGTH, LENGTH_FIELD_OFFSET, LENGTH_FIELD_LENGTH, LENGTH_ADJUSTMENT, INITIAL_BYTES_TO_STRIP, false);
                                    tradeHandler = new TradeLongConnectionHandler(
                                            (byte)10, brokerID, userID, password, forceRelogin, verifyCode, callback, looper, FutureTradeService.this);

                                    // Order matters: inbound bytes pass the decoder before
                                    // reaching tradeHandler, and writes made from tradeHandler
                                    // travel back toward the head through the encoder.
                                    ch.pipeline().addLast(encoder);
                                    ch.pipeline().addLast(decoder);
                                    ch.pipeline().addLast(tradeHandler);

                                    // Running state and the channel reference are set only here,
                                    // after the pipeline is complete.
                                    isRunning = true;
                                    tradeChannel = ch;
                                }
                                // On an exception reaching the initializer, state is reset the
                                // same way as a stop: the heartbeat thread is handled before the
                                // channel closes, then the reference is dropped. No callback is
                                // made on this path.
                                @Override
                                public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                                    Logger.e("exceptionCaught in FutureTradeService, " + cause.getMessage());
                                    super.exceptionCaught(ctx, cause);
                                    isRunning = false;
                                    if (tradeHandler != null) {
                                        tradeHandler.waitHeartbeatThreadToStop();
                                    }
                                    ctx.close();
                                    tradeChannel = null;
                                }
                            });
                    //连接服务端
                    bootstrap.connect().sync();
                } catch (Exception e) {
                    //连接原始交易服务器失败
                    Logger.e(e, "在交易服务器进行长连接过程中发生错误");
                    // connect().sync() throws when the connection cannot be made; state is reset,
                    // the failure is posted to the callback, and then the group is shut down.
                    tradeChannel = null;
                    isRunning = false;
                    // Example: a refused connection reaches the callback on the main thread as
                    // onCallback(false, 0, 0, null, null, null, null).
                    callbackOnOriginalLoopFailed(
                            false,0, null, null, null, looper, callback);
                    try {
                        // sync waits until the group's threads have terminated; this connect
                        // thread ends right after.
                        clientEventGroup.shutdownGracefully().sync();
                    } catch (Exception e1) {
                        //在新线程池中什么都不做。然后会退出
                        Logger.e("在关闭线程池时发生错误");
                    }
                }
            }
        }).start();

        return true;
    }

    /**
     * Posts the result onto the looper's thread through a new Handler, so the callback runs there
     * and not on the connect thread. status is fixed to 0 and loginMessage to null, while res and
     * the other values are forwarded. Nothing happens when callback or looper is null.
     */
    private void callbackOnOriginalLoopFailed(final boolean res, final int sessionID, final String lastSettlementDate, final String lastSettlementTime,
            final String settlementInfo, Looper looper, final TradeConnectionCallback callback) {
        if (callback == null || looper == null) return;
        Handler handler = new Handler(looper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(res,
                        0,
                        sessionID,
                        lastSettlementDate,
                        lastSettlementTime,
                        settlementInfo,
                        null);
            }
        });
    }

    /**
     * Returns false when the service is not running or no channel is recorded. Otherwise it blocks
     * the calling thread until the channel has closed, then starts the group's shutdown without
     * waiting. The heartbeat is handled before the close. An interrupt during the wait is only
     * printed; the channel is still cleared and the group still shut down. A later
     * startTradeConnection builds a new group.
     */
    public boolean stopLongConnection() {
        if (!isRunning) {
            return false;
        }

        if (tradeChannel == null) {
            return false;
        }

        // Cleared before the close, so isRunning already reads false while the close is in
        // progress.
        isRunning = false;

        if (tradeHandler != null) {
            tradeHandler.waitHeartbeatThreadToStop();
        }

        try {
            //这么写会有个线程在等待channel关闭，等待过程还是阻塞的，并且one shot operation
            tradeChannel.close().sync();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        tradeChannel = null;
        if (clientEventGroup != null) {
            clientEventGroup.shutdownGracefully();
        }

        Logger.d("trade stopLongConnection 完成");

        return true;
    }

    /**
     * Reflects channel initialisation, not liveness; isChannelActive checks the socket itself.
     */
    public boolean isRunning() {
        return isRunning;
    }

    /**
     * False when no channel is recorded; otherwise Netty's isActive, which is true while the
     * channel is open and connected.
     */
    public boolean isChannelActive() {
        if (tradeChannel == null) return false;
        else {
            return tradeChannel.isActive();
        }
    }
}
