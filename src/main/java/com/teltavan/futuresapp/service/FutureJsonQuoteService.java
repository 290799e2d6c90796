/*
 * Runs an Android service that is both bound and started, and holds up to two separate Netty TCP
 * client links that receive JSON quote frames: a native link and an outer link. Each link has its
 * own encoder, handler, running flag, channel and event loop group. A client gets the service
 * through the binder that onBind returns, and onBind also puts the service in the foreground with
 * a minimum-importance notification. The client then calls startLongConnection or
 * stopLongConnection with a QuoteType to choose a link. Each start connects on a new thread and
 * reports its result through a callback posted to the calling thread's looper, and onDestroy stops
 * both links and shuts down their event loop groups.
 */
package com.teltavan.futuresapp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.teltavan.futuresapp.communicate.quoteJson.JsonOuterQuoteLongConnectionHandler;
import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteLongConnectionEncoder;
import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteLongConnectionHandler;
import com.teltavan.futuresapp.receiver.FutureQuoteBroadcastReceiver;
import com.teltavan.futuresapp.type.QuoteType;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.json.JsonObjectDecoder;

import java.net.InetSocketAddress;
import java.util.logging.Logger;

import lombok.Data;

/**
 * 接收JSON格式数据的长连接Service
 */
@Data
public class FutureJsonQuoteService extends Service
{
    /**
     * A java.util.logging logger shared by the lifecycle callbacks, the connect threads and the
     * Netty event loops.
     */
    private static final Logger LOGGER = Logger.getLogger("FutureJsonQuoteService");
    // 初始化Binder
    private FutureJsonQuoteService.FutureJsonQuoteBinder binder = new FutureJsonQuoteService.FutureJsonQuoteBinder();
    // 内盘行情长连接
    private JsonQuoteLongConnectionEncoder encoder;
    /**
     * A new instance is created for each native channel in initChannel and given this service as
     * its constructor argument. stopLongConnection and exceptionCaught use it to wait for its
     * heartbeat thread.
     */
    private JsonQuoteLongConnectionHandler longConnectionHandler;
    /**
     * Native link flag. It is set to true in initChannel and cleared on stop, on connect failure
     * or on a pipeline exception, and a native start is refused while it is true. The connect
     * thread and the event loop write it, and the caller's thread reads it.
     */
    private boolean isRunning = false;
    /**
     * The native socket channel, captured in initChannel. It is null before the first connect and
     * after a stop or failure, and stopLongConnection returns false while it is null.
     */
    private SocketChannel channel;
    /**
     * The group of the latest native connect attempt, replaced on every start. stopLongConnection
     * and onDestroy shut it down, as does the connect-failure path.
     */
    private EventLoopGroup clientEventGroup;
    /**
     * One id is used for every startForeground call, so each bind replaces the same notification
     * instead of adding another.
     */
    private static final int FUTURE_QUOTE_SERVICE_NOTIFICATION_ID = 159;

    // 外盘行情长连接
    private JsonQuoteLongConnectionEncoder outerEncoder;
    /**
     * Outer counterpart of longConnectionHandler, created per outer channel in initChannel.
     */
    private JsonOuterQuoteLongConnectionHandler outerLongConnectionHandler;
    /**
     * Outer counterpart of isRunning, and it blocks a repeated outer start in the same way.
     */
    private boolean isOuterRunning = false;
    private SocketChannel outerChannel;
    /**
     * The outer group is shut down on an outer connect failure and in onDestroy.
     * stopLongConnection does not touch it.
     */
    private EventLoopGroup outerClientEventGroup;

    /**
     * Field-by-field equality in Lombok style. super.equals must hold first, and then every field,
     * including both running flags, is compared with null-safe equals. canEqual lets a subclass
     * refuse to compare with a plain instance.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FutureJsonQuoteService)) return false;
        FutureJsonQuoteService other = (FutureJsonQuoteService) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        Object this$binder = this.getBinder();
        Object other$binder = other.getBinder();
        if (this$binder == null ? other$binder != null : !this$binder.equals(other$binder)) return false;
        Object this$encoder = this.getEncoder();
        Object other$encoder = other.getEncoder();
        if (this$encoder == null ? other$encoder != null : !this$encoder.equals(other$encoder)) return false;
        Object this$longConnectionHandler = this.getLongConnectionHandler();
        Object other$longConnectionHandler = other.getLongConnectionHandler();
        if (this$longConnectionHandler == null ? other$longConnectionHandler != null : !this$longConnectionHandler.equals(other$longConnectionHandler))
            return false;
        if (this.isRunning() != other.isRunning()) return false;
        Object this$channel = this.getChannel();
        Object other$channel = other.getChannel();
        if (this$channel == null ? other$channel != null : !this$channel.equals(other$channel)) return false;
        Object this$clientEventGroup = this.getClientEventGroup();
        Object other$clientEventGroup = other.getClientEventGroup();
        if (this$clientEventGroup == null ? other$clientEventGroup != null : !this$clientEventGroup.equals(other$clientEventGroup))
            return false;
        Object this$outerEncoder = this.getOuterEncoder();
        Object other$outerEncoder = other.getOuterEncoder();
        if (this$outerEncoder == null ? other$outerEncoder != null : !this$outerEncoder.equals(other$outerEncoder))
            return false;
        Object this$outerLongConnectionHandler = this.getOuterLongConnectionHandler();
        Object other$outerLongConnectionHandler = other.getOuterLongConnectionHandler();
        if (this$outerLongConnectionHandler == null ? other$outerLongConnectionHandler != null : !this$outerLongConnectionHandler.equals(other$outerLongConnectionHandler))
            return false;
        if (this.isOuterRunning() != other.isOuterRunning()) return false;
        Object this$outerChannel = this.getOuterChannel();
        Object other$outerChannel = other.getOuterChannel();
        if (this$outerChannel == null ? other$outerChannel != null : !this$outerChannel.equals(other$outerChannel))
            return false;
        Object this$outerClientEventGroup = this.getOuterClientEventGroup();
        Object other$outerClientEventGroup = other.getOuterClientEventGroup();
        if (this$outerClientEventGroup == null ? other$outerClientEventGroup != null : !this$outerClientEventGroup.equals(other$outerClientEventGroup))
            return false;
        return true;
    }

    /**
     * Starts from super.hashCode and folds in each field in declaration order with multiplier 59.
     * A null field adds 43, and a flag adds 79 when true or 97 when false. For example, result r
     * followed by a null encoder gives r*59+43. The value changes as links start and stop, because
     * channels and flags are part of it.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        Object $binder = this.getBinder();
        result = result * PRIME + ($binder == null ? 43 : $binder.hashCode());
        Object $encoder = this.getEncoder();
        result = result * PRIME + ($encoder == null ? 43 : $encoder.hashCode());
        Object $longConnectionHandler = this.getLongConnectionHandler();
        result = result * PRIME + ($longConnectionHandler == null ? 43 : $longConnectionHandler.hashCode());
        result = result * PRIME + (this.isRunning() ? 79 : 97);
        Object $channel = this.getChannel();
        result = result * PRIME + ($channel == null ? 43 : $channel.hashCode());
        Object $clientEventGroup = this.getClientEventGroup();
        result = result * PRIME + ($clientEventGroup == null ? 43 : $clientEventGroup.hashCode());
        Object $outerEncoder = this.getOuterEncoder();
        result = result * PRIME + ($outerEncoder == null ? 43 : $outerEncoder.hashCode());
        Object $outerLongConnectionHandler = this.getOuterLongConnectionHandler();
        result = result * PRIME + ($outerLongConnectionHandler == null ? 43 : $outerLongConnectionHandler.hashCode());
        result = result * PRIME + (this.isOuterRunning() ? 79 : 97);
        Object $outerChannel = this.getOuterChannel();
        result = result * PRIME + ($outerChannel == null ? 43 : $outerChannel.hashCode());
        Object $outerClientEventGroup = this.getOuterClientEventGroup();
        result = result * PRIME + ($outerClientEventGroup == null ? 43 : $outerClientEventGroup.hashCode());
        return result;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof FutureJsonQuoteService;
    }

    /**
     * Prints every field through its getter, so the channel and group entries show the Netty
     * objects' own toString.
     */
    @Override
    public String toString() {
        return "FutureJsonQuoteService(binder=" + this.getBinder() + ", encoder=" + this.getEncoder() + ", longConnectionHandler=" + this.getLongConnectionHandler() + ", isRunning=" + this.isRunning() + ", channel=" + this.getChannel() + ", clientEventGroup=" + this.getClientEventGroup() + ", outerEncoder=" + this.getOuterEncoder() + ", outerLongConnectionHandler=" + this.getOuterLongConnectionHandler() + ", isOuterRunning=" + this.isOuterRunning() + ", outerChannel=" + this.getOuterChannel() + ", outerClientEventGroup=" + this.getOuterClientEventGroup() + ")";
    }

    /**
     * Binder for in-process binding. getService returns the enclosing instance, so a bound client
     * calls the public methods directly, with no IPC interface in between.
     */
    public class FutureJsonQuoteBinder extends Binder
    {
        /**
         * 获取FutureQuoteService对象
         * @return FutureQuoteService
         */
        public FutureJsonQuoteService getService()
        {
            LOGGER.info("返回FutureQuoteService");
            return FutureJsonQuoteService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after killing it. The recreated
        // call can then bring a null intent, which this method ignores.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        LOGGER.info("FutureQuoteService onBind");
        // Every bind promotes the service to the foreground before it returns the single binder
        // created with the service.
        notifyAppReEntering();
        return binder;
    }

    /**
     * Builds the notification and calls startForeground. Tapping the notification sends a
     * broadcast with action BRINGTASKTOFRONT to FutureQuoteBroadcastReceiver instead of opening an
     * activity.
     */
    private void notifyAppReEntering()
    {
        int notifyIconId;
        String notifyContentTitle = "金盘手模拟";
        String notifyContentText = "点击返回";
        String notifyChannelId = "com.teltavan.futuresapp1";
        String notifyChannelName = "Channel One";

        // The icon is looked up by resource name at run time. getIdentifier returns 0 when this
        // package has no mipmap with that name.
        notifyIconId = this.getResources().getIdentifier("jinpanshou", "mipmap", this.getPackageName());

        Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
        Intent notificationIntent = new Intent(this, FutureQuoteBroadcastReceiver.class);
        notificationIntent.setAction("com.teltavan.futuresapp.BRINGTASKTOFRONT");
        // Request code 0 with the same intent makes repeated calls share one PendingIntent.
        // FLAG_IMMUTABLE stops the sender from filling in or changing the intent.
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(contentIntent)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), notifyIconId))
                .setContentTitle(notifyContentTitle)
                .setSmallIcon(notifyIconId)
                .setContentText(notifyContentText)
                .setWhen(System.currentTimeMillis());

        // Both branches build the same channel and differ only in how startForeground is called.
        // SDK 34 and above passes FOREGROUND_SERVICE_TYPE_SPECIAL_USE, and 33 and below uses the
        // two-argument form.
        if (Build.VERSION.SDK_INT <= 33) {
            // Android 13使用如下方式创建前台服务
            // 创建通知渠道(如果需要)
            NotificationChannel channel = new NotificationChannel(notifyChannelId,
                    notifyChannelName, NotificationManager.IMPORTANCE_MIN);    // 不显示
            // Lights, badge and lock-screen display are all turned off, so the notification stays
            // as quiet as the channel importance allows.
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel with an id that already exists does not add a second channel, so
            // repeating this on every bind leaves one channel.
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(notifyChannelId);

            // 设置为前台服务
            startForeground(FUTURE_QUOTE_SERVICE_NOTIFICATION_ID, builder.build());
        }
        else
        {
            // Android 14使用如下方式创建前台服务
            NotificationChannel channel = new NotificationChannel(notifyChannelId,
                    notifyChannelName, NotificationManager.IMPORTANCE_MIN);    // 不显示
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(notifyChannelId);

            // 设置为前台服务
            startForeground(FUTURE_QUOTE_SERVICE_NOTIFICATION_ID, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
        }
    }

    @Override
    public void onDestroy()
    {
        LOGGER.info("FutureQuoteService onDestroy");
        // Each stop returns false and does nothing for a link that is not running. The group
        // shutdowns below still run for any group that was created, including the outer group that
        // stopLongConnection leaves up.
        stopLongConnection(QuoteType.QuoteType_Native);
        stopLongConnection(QuoteType.QuoteType_Outer);
        if (clientEventGroup != null) {
            clientEventGroup.shutdownGracefully();
        }
        if (outerClientEventGroup != null) {
            outerClientEventGroup.shutdownGracefully();
        }
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        LOGGER.info("FutureQuoteService onUnbind");
        super.onUnbind(intent);
        // Returning true makes the system call onRebind for later binds. onRebind is not
        // overridden here, so notifyAppReEntering runs only through onBind.
        return true;
    }

    /**
     * 开始内盘或外盘行情长连接。
     * @return 启动是否成功
     */
    public boolean startLongConnection(QuoteType quoteType, String host, int port, QuoteLongConnectionCallback callback)
    {
        // A true return means only that a connect thread was started, and the real outcome arrives
        // through the callback. A false return means the chosen link's flag is already set. Any
        // QuoteType other than QuoteType_Native takes the outer branch.
        if (quoteType == QuoteType.QuoteType_Native)
        {
            // 内盘行情
            if (isRunning)
            {
                LOGGER.info("与服务器端的长连接已经启动，无需再次连接");
                return false;
            }

            // 保存原始线程的Looper实例。
            Looper originalLooper = Looper.myLooper();
            // Looper.myLooper is null on a thread without a looper, and then
            // callbackOnOriginalLoop drops every result. The blocking connect runs on this plain
            // thread, so the caller is not held up.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A fresh event loop group is created on every start, so the group from an
                    // earlier connection is not reused here; stopLongConnection closes the
                    // channel and shuts this group down.
                    clientEventGroup = new NioEventLoopGroup();
                    try {
                        // Client bootstrap for an NIO socket to host:port. Every failure during
                        // connect, such as a refused connection or an unresolvable host, ends in
                        // the catch block below.
                        Bootstrap bootstrap = new Bootstrap()
                                .group(clientEventGroup)
                                .channel(NioSocketChannel.class)
                                .remoteAddress(new InetSocketAddress(host, port))
                                .handler(new ChannelInitializer<SocketChannel>() {
                                    @Override
                                    protected void initChannel(SocketChannel socketChannel) throws Exception {
                                        encoder = new JsonQuoteLongConnectionEncoder();
                                        longConnectionHandler = new JsonQuoteLongConnectionHandler(FutureJsonQuoteService.this);
                                        // Inbound bytes pass through JsonObjectDecoder, which cuts
                                        // the stream into one buffer per complete top-level JSON
                                        // object, and then reach the handler. Writes from the
                                        // handler travel toward the head through the encoder added
                                        // before it.
                                        socketChannel.pipeline().addLast(new JsonObjectDecoder());
                                        socketChannel.pipeline().addLast(encoder);
                                        socketChannel.pipeline().addLast(longConnectionHandler);

                                        // The running flag is set here, before connect().sync()
                                        // returns, so a second start made while connecting is
                                        // refused; the success callback is posted only after it.
                                        isRunning = true;
                                        // The channel is kept so that stopLongConnection can close
                                        // it later.
                                        channel = socketChannel;
                                    }

                                    // ChannelInitializer removes itself from the pipeline once
                                    // initChannel completes, so this override only sees exceptions
                                    // raised while it is still there. Later exceptions reach the
                                    // handler added above instead.
                                    @Override
                                    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                                        LOGGER.severe("内盘JSON行情长连接中接收到异常。 " + cause.getMessage());
                                        super.exceptionCaught(ctx, cause);

                                        // The flag is cleared first so that a new start is
                                        // accepted. The heartbeat wait happens before the context
                                        // is closed, and the stored channel is dropped last.
                                        isRunning = false;
                                        if (longConnectionHandler != null) {
                                            longConnectionHandler.waitHeartbeatThreadToStop();
                                        }

                                        ctx.close();
                                        channel = null;
                                    }
                                });

                        // 连接到远程节点并等待连接完成
                        bootstrap.connect().sync();
                        // Reached only after connect().sync() has returned, so a native success is
                        // reported after the TCP connection is established.
                        callbackOnOriginalLoop(QuoteType.QuoteType_Native, true, originalLooper, callback);
                    } catch (Exception e) {
                        // Any exception from the bootstrap or from sync, including interruption,
                        // resets the native state and posts false before the group is torn down.
                        LOGGER.severe("在进行内盘服务器长连接过程中发生错误:" + e.toString());
                        channel = null;
                        isRunning = false;
                        callbackOnOriginalLoop(QuoteType.QuoteType_Native, false, originalLooper, callback);

                        try {
                            // sync blocks this connect thread until the group has terminated, and
                            // then the thread ends.
                            clientEventGroup.shutdownGracefully().sync();
                        } catch (Exception e1) {
                            LOGGER.severe("在关闭内盘线程池时发生错误:" + e.toString());
                        }
                    }
                }
            }).start();
        }
        else
        {
            // 外盘行情
            if (isOuterRunning)
            {
                LOGGER.info("与外盘行情服务器端的长连接已经启动，无需再次连接");
                return false;
            }

            // 保存原始线程的Looper实例。
            Looper originalLooper = Looper.myLooper();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The outer flow follows the native one with its own fields. The one
                    // difference is where the success callback is posted.
                    outerClientEventGroup = new NioEventLoopGroup();
                    try {
                        Bootstrap bootstrap = new Bootstrap()
                                .group(outerClientEventGroup)
                                .channel(NioSocketChannel.class)
                                .remoteAddress(new InetSocketAddress(host, port))
                                .handler(new ChannelInitializer<SocketChannel>() {
                                    @Override
                                    protected void initChannel(SocketChannel socketChannel) throws Exception {
                                        outerEncoder = new JsonQuoteLongConnectionEncoder();
                                        outerLongConnectionHandler = new JsonOuterQuoteLongConnectionHandler(FutureJsonQuoteService.this);
                                        socketChannel.pipeline().addLast(new JsonObjectDecoder());
                                        socketChannel.pipeline().addLast(outerEncoder);
                                        socketChannel.pipeline().addLast(outerLongConnectionHandler);

                                        isOuterRunning = true;
                                        // The outer success is posted here, while the pipeline of
                                        // the registered channel is being built, and not after
                                        // connect().sync() returns.
                                        callbackOnOriginalLoop(QuoteType.QuoteType_Outer, true, originalLooper, callback);
                                        outerChannel = socketChannel;
                                    }

                                    @Override
                                    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                                        LOGGER.severe("JSON外盘行情长连接中接收到异常。 " + cause.getMessage());
                                        super.exceptionCaught(ctx, cause);

                                        isOuterRunning = false;
                                        if (outerLongConnectionHandler != null) {
                                            outerLongConnectionHandler.waitHeartbeatThreadToStop();
                                        }

                                        ctx.close();
                                        outerChannel = null;
                                    }
                                });

                        // 连接到远程节点并等待连接完成
                        bootstrap.connect().sync();
                    } catch (Exception e) {
                        // On failure the outer state is reset, false is posted, and the outer
                        // group is shut down and awaited, as in the native branch.
                        LOGGER.severe("在进行外盘服务器长连接过程中发生错误:" + e.toString());
                        outerChannel = null;
                        isOuterRunning = false;
                        callbackOnOriginalLoop(QuoteType.QuoteType_Outer, false, originalLooper, callback);

                        try {
                            outerClientEventGroup.shutdownGracefully().sync();
                        } catch (Exception e1) {
                            LOGGER.severe("在关闭线程池时发生错误:" + e.toString());
                        }
                    }
                }
            }).start();
        }
        // Both branches reach this line once their thread has been started, without waiting for
        // it.
        return true;
    }

    /**
     * 停止长连接
     * @return 停止是否成功
     */
    public boolean stopLongConnection(QuoteType quoteType)
    {
        // Returns false when the chosen link is not marked running or has no channel. Otherwise it
        // clears the flag, waits for the heartbeat thread, and closes the channel.
        if (quoteType == QuoteType.QuoteType_Native)
        {
            // 内盘行情
            if (!isRunning) {
                return false;
            }

            if (channel == null) {
                return false;
            }

            // 断开长连接
            isRunning = false;
            if (longConnectionHandler != null) {
                longConnectionHandler.waitHeartbeatThreadToStop();
            }

            // The channel is closed and the event loop group shut down; a later start
            // creates a new one.
            channel.close();
            // shutdownGracefully is not awaited here, so the group finishes its shutdown in the
            // background.
            clientEventGroup.shutdownGracefully();
            // With the channel set to null, a second stop call returns false.
            channel = null;
            LOGGER.info("stopLongConnection 完成");
        }
        else
        {
            // 外盘行情
            if (!isOuterRunning) {
                return false;
            }

            if (outerChannel == null) {
                return false;
            }

            // 断开长连接
            isOuterRunning = false;
            // The outer stop clears the flag, waits for the outer heartbeat thread and closes the
            // outer channel. It leaves outerClientEventGroup running until onDestroy.
            if (outerClientEventGroup != null) {
                outerLongConnectionHandler.waitHeartbeatThreadToStop();
            }

            outerChannel.close();
            outerChannel = null;
            LOGGER.info("stopLongConnection 完成");
        }
        return true;
    }

    /**
     * 在原始线程中发出回调
     * @param quoteType 行情类型
     * @param res 目标参数
     * @param originalLooper 原始线程的Looper实例
     * @param callback 回调引用
     */
    private void callbackOnOriginalLoop(final QuoteType quoteType, final boolean res, final Looper originalLooper, final QuoteLongConnectionCallback callback)
    {
        // If the callback or the looper is null, the result is dropped without notice.
        if (callback == null) return;
        if (originalLooper == null) return;

        // A new Handler bound to the caller's looper is made for each call. The posted runnable
        // runs onCallback on that thread, never on the connect thread or the Netty thread.
        Handler handler = new Handler(originalLooper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(quoteType, res);
            }
        });
    }
}
