/*
 * An Android bound service that keeps one Netty TCP long connection to the condition-order trading
 * server. A client binds, gets the service from the binder and calls startConditionConnection,
 * which connects on a new thread through a pipeline of JSON object framing, the encoder and the
 * connection handler. A failed connect is reported to the callback on the main looper. The
 * isRunning, conditionChannel and conditionHandler fields are written by the caller's thread, the
 * connect thread and the Netty event loop; stopLongConnection resets them and closes the channel.
 */
package com.teltavan.futuresapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.teltavan.futuresapp.communicate.condition.ConditionLongConnectionEncoder;
import com.teltavan.futuresapp.communicate.condition.ConditionLongConnectionHandler;
import com.orhanobut.logger.Logger;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.json.JsonObjectDecoder;

import java.net.InetSocketAddress;

/**
 * 条件单交易类
 */
public class FutureConditionService extends Service {
    /**
     * A single binder instance is created with the service and returned on every bind.
     */
    private FutureConditionBinder binder = new FutureConditionBinder();
    /**
     * 当前与条件单交易服务器的连接是否处于开始状态
     */
    private boolean isRunning = false;
    /**
     * Replaced by a new handler each time a channel is initialized; kept here so its heartbeat
     * thread can be stopped on close or error.
     */
    private ConditionLongConnectionHandler conditionHandler;
    /**
     * Set in initChannel and cleared to null after a close or a failed connect; isChannelActive
     * and stopLongConnection depend on this null check.
     */
    private SocketChannel conditionChannel;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed for memory.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 系统会在服务停止之前首先调用此方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 系统会在服务上解除绑定的时候调用此方法
     *
     * @return 若返回true,则系统会在下一次service绑定的时候调用onRebind方法, 否则下一次绑定, onServiceConnected会执行, 但onBind方法不会被执行
     */
    @Override
    public boolean onUnbind(Intent intent) {
        super.onUnbind(intent);
        return true;
    }

    /**
     * 返回当前与条件单交易服务器的连接是否处于开始状态
     */
    public boolean isRunning() {
        return isRunning;
    }


    /**
     * 在后台线程中与条件单交易服务器建立长连接
     *
     * @return 是否成功发起了请求
     */
    public boolean startConditionConnection(final String address, final int port, final String brokerID, final String userID, final int sessionID, ConditionConnectionCallback longConnectionCallback) {
        // True only means a connect attempt was launched; a connect failure is reported later
        // through the callback.
        boolean res = true;
        if (isRunning) {
            res = false;
            Logger.d("与服务器端的交易已经启动，无需再次连接");
        } else {
            res = true;
            // Captured on the caller's side so the failure callback is posted to the main thread,
            // not run on the worker thread.
            final Looper looper = Looper.getMainLooper();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each attempt owns its own event loop group, shut down either when the
                    // channel closes or in the catch block.
                    final NioEventLoopGroup group = new NioEventLoopGroup();
                    try {
                        Bootstrap bootstrap = new Bootstrap().group(group);
                        bootstrap.channel(NioSocketChannel.class).remoteAddress(new InetSocketAddress(address, port))
                                .handler(new ChannelInitializer<SocketChannel>() {
                                    @Override
                                    protected void initChannel(SocketChannel ch) throws Exception {
                                        ChannelPipeline cp = ch.pipeline();
                                        // Splits the incoming byte stream into whole JSON objects,
                                        // so the handler never sees a partial or merged message.
                                        cp.addLast(new JsonObjectDecoder());
                                        cp.addLast(new ConditionLongConnectionEncoder());
                                        conditionHandler = new ConditionLongConnectionHandler(brokerID, userID, sessionID, longConnectionCallback, looper, FutureConditionService.this);
                                        cp.addLast(conditionHandler);
                                        Logger.i("设定isRunning为true");
                                        // Set as soon as the channel is initialized, before the
                                        // connect has finished; a failed connect resets it in the
                                        // catch block below.
                                        isRunning = true;
                                        conditionChannel = ch;
                                    }

                                    @Override
                                    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                                        Logger.e("exceptionCaught in FutureConditionService, " + cause.getMessage());
                                        super.exceptionCaught(ctx, cause);
                                        // Clears the same state that stopLongConnection clears, so
                                        // a later startConditionConnection call is not rejected as
                                        // already running.
                                        isRunning = false;
                                        if (null != conditionHandler) {
                                            conditionHandler.stopHeartbeatThread();
                                        }
                                        ctx.close();
                                        conditionChannel = null;
                                    }
                                });
                        // Blocks this worker thread until the TCP connect finishes; a refused or
                        // timed-out connect throws and lands in the catch below. On success the
                        // group is shut down once the channel closes, so its event loop keeps the
                        // connection alive after this thread ends until then.
                        bootstrap.connect().sync().channel().closeFuture().addListener(new ChannelFutureListener() {
                            @Override
                            public void operationComplete(ChannelFuture future) throws Exception {
                                // Frees the event loop threads whenever the channel closes,
                                // whether through stopLongConnection or from the server side.
                                group.shutdownGracefully();
                            }
                        });
                    } catch (Exception e) {
                        Logger.e(e, "在条件单交易服务器进行长连接过程中发生错误");
                        conditionChannel = null;
                        isRunning = false;
                        // Failure is reported as res false with 0 as the error code, since no
                        // session result exists yet.
                        callbackOnOriginalLoopFailed(false, 0, looper, longConnectionCallback);
                        try {
                            // Waiting here blocks only the worker thread, which ends right after.
                            group.shutdownGracefully().sync();
                        } catch (Exception ex) {
                            Logger.e("在关闭线程池时发生错误");
                        }
                    }
                }
            }).start();
        }
        return res;
    }


    private void callbackOnOriginalLoopFailed(final boolean res, final int sessionID, Looper looper, final ConditionConnectionCallback longConnectionCallback) {
        // With a null callback or looper, nothing is posted and the failure goes unreported.
        if (null != longConnectionCallback && null != looper) {
            Handler handler = new Handler(looper);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    longConnectionCallback.onCallback(res, sessionID);
                }
            });
        }
    }

    /**
     * 停止长连接
     */
    public boolean stopLongConnection() {
        Logger.i("condition stopLongConnection 开始");
        // Returns false when no connection was started or no channel exists; returns true only
        // after the close has completed.
        if (!isRunning) {
            Logger.i("FutureConditionService.stopLongConnection isRunning中途返回");
            return false;
        }
        if (null == conditionChannel) {
            return false;
        }
        isRunning = false;
        if (null != conditionHandler) {
            conditionHandler.stopHeartbeatThread();
        }
        try {
            // Blocks the calling thread until the channel is closed. If interrupted, the stack
            // trace is printed and the channel reference is still cleared.
            conditionChannel.close().sync();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        conditionChannel = null;
        Logger.d("condition stopLongConnection 完成");
        return true;
    }


    public boolean isChannelActive() {
        if (null == conditionChannel) {
            return false;
        } else {
            // Unlike isRunning, which turns true at channel init, isActive is true only while the
            // socket is actually connected.
            return conditionChannel.isActive();
        }
    }

    /**
     * 用于绑定服务与activity的中间类
     */
    public class FutureConditionBinder extends Binder {
        /**
         * Hands bound clients the service instance itself, so they call its methods directly in
         * the same process.
         */
        public FutureConditionService getService() {
            Logger.d("返回FutureConditionService");
            return FutureConditionService.this;
        }
    }

    /**
     * 连接请求回调接口
     */
    public interface ConditionConnectionCallback {
        /**
         * On the connect-failure path in this service, res is false and errorID is 0.
         */
        public void onCallback(boolean res, int errorID);
    }

}
