/*
 * Provides one shared manager for the JSON quote service, holding a binding to the service and the
 * last known status of the native and outer connections. init starts and binds the service; once
 * it is bound, the start, stop, foreground and query methods pass through to it, and most return
 * false while it is unbound. Subscribers registered in the constructor receive status change
 * events on the main thread, store the new status, and stop the matching connection when the
 * status is Disconnected.
 */
package com.teltavan.futuresapp.communicate.quoteJson;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.service.FutureJsonQuoteService;
import com.teltavan.futuresapp.service.QuoteLongConnectionCallback;
import com.teltavan.futuresapp.type.JsonLongConnectionStatus;
import com.teltavan.futuresapp.type.QuoteType;

import java.util.logging.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 内盘/外盘JSON行情长连接服务的管理器
 *
 * 这个类是一个单例
 */
public class JsonQuoteLongConnectionManager {

    private final static Logger LOGGER = Logger.getLogger("JsonQuoteLongConnectionManager");
    /**
     * The instance is created eagerly when the class loads, so EventBus registration happens
     * exactly once.
     */
    private static JsonQuoteLongConnectionManager instance = new JsonQuoteLongConnectionManager();

    /**
     * The service reference and the bound flag are set and cleared only by the ServiceConnection
     * callbacks in init.
     */
    private FutureJsonQuoteService futureQuoteService;
    private boolean isFutureQuoteServiceBound = false;

    //内盘/外盘长连接当前的状态信息
    private JsonLongConnectionStatus longConnectionStatus = JsonLongConnectionStatus.LongConnectionStatus_Disconnected;
    private JsonLongConnectionStatus outerLongConnectionStatus = JsonLongConnectionStatus.LongConnectionStatus_Disconnected;


    //一个私有的构造函数，并在里面注册事件订阅者
    private JsonQuoteLongConnectionManager()
    {
        EventBusWrapper.register(this);
    }

    public static JsonQuoteLongConnectionManager getInstance()
    {
        return instance;
    }

    /**
     * 初始化的回调函数
     *
     */
    public interface LongConnectionInitCallback
    {
        /****
         * 初始化的结果
         * @param resultCode 初始化的返回值
         */
        public void onResult(int resultCode);
    }

    /****
     * 启动并绑定行情服务
     * @param callback 初始化完成后的异步回调
     */
    public void init(Context context, final LongConnectionInitCallback callback)
    {
        // The callback is delivered on the looper of the thread that calls init. If that thread
        // has no looper, myLooper returns null and the callback is never invoked.
        final Looper looper = Looper.myLooper();

        // The intent names the service class explicitly and also sets an action string.
        final Intent quoteIntent =  new Intent(context, FutureJsonQuoteService.class);
        quoteIntent.setAction("com.teltavan.futuresapp.service.FutureJsonQuoteService");
        final ServiceConnection conn = new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder)
            {
                // A null binder counts as a failed bind: the result code is -1, while a successful
                // bind reports 0.
                if(iBinder != null)
                {
                    futureQuoteService = ((FutureJsonQuoteService.FutureJsonQuoteBinder)iBinder).getService();
                    isFutureQuoteServiceBound = true;

                    if(callback != null && looper != null)
                    {
                        // Posting keeps the callback asynchronous even when init was called on the
                        // main thread.
                        Handler futureQuoteAsyncHandler = new Handler(looper);
                        futureQuoteAsyncHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                callback.onResult(0);
                            }
                        });
                    }
                }
                else    //绑定失败
                {
                    if(callback != null && looper != null)
                    {
                        Handler futureQuoteAsyncHandler = new Handler(looper);
                        futureQuoteAsyncHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(-1);
                            }
                        });
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // After a disconnect, start, stop and foreground calls return false until the
                // service is bound again.
                futureQuoteService = null;
                isFutureQuoteServiceBound = false;
            }
        };

        // Starting the service before binding keeps it running even after it is unbound, because
        // Android does not destroy a started service just because it is unbound.
        context.startService(quoteIntent);
        context.bindService(quoteIntent, conn, Context.BIND_AUTO_CREATE);
    }

    /****
     * 返回内盘长连接的状态
     * @return 内盘长连接的状态
     */
    public JsonLongConnectionStatus getLongConnectionStatus() {
        // The value reflects only the latest status event and starts as Disconnected.
        return longConnectionStatus;
    }

    /****
     * 返回外盘长连接的状态
     * @return 外盘长连接的状态
     */
    public JsonLongConnectionStatus getOuterLongConnectionStatus() {
        return outerLongConnectionStatus;
    }

    /****
     * 启动内盘/外盘的长连接
     * @param quoteType 服务类型
     * @param serverIP 行情服务器的IP
     * @param serverPort 行情服务器的Port
     * @param quoteLongConnectionCallback 该服务链接的回调
     */
    public boolean startLongConnection(QuoteType quoteType, String serverIP, int serverPort, QuoteLongConnectionCallback quoteLongConnectionCallback)
    {
        // A false result can mean either that the service is not bound or that the service itself
        // returned false.
        if(isFutureQuoteServiceBound && futureQuoteService != null)
        {
            return futureQuoteService.startLongConnection(quoteType, serverIP, serverPort, quoteLongConnectionCallback);
        }
        else
            return false;
    }

    /****
     * 停止内盘/外盘的长连接
     * @param quoteType 服务类型
     */
    public boolean stopLongConnection(QuoteType quoteType)
    {
        if(isFutureQuoteServiceBound && futureQuoteService != null)
            return futureQuoteService.stopLongConnection(quoteType);
        else
            return false;
    }


    /****
     * 在内盘长连接断开的时候，停掉内盘长连接
     * @param connectionStatusChangeEvent 内盘长连接状态变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent connectionStatusChangeEvent)
    {
        //更新内盘长连接的当前状态
        longConnectionStatus = connectionStatusChangeEvent.getConnectionStatus();

        //如果状态是挂了的状态
        if(longConnectionStatus == JsonLongConnectionStatus.LongConnectionStatus_Disconnected)
        {
            // Any Disconnected status triggers a native stop, whatever the source of the event.
            futureQuoteService.stopLongConnection(QuoteType.QuoteType_Native);
        }
    }

    /****
     * 在外盘长连接断开的时候，停掉外盘长连接
     * @param outerConnectionStatusChangeEvent 外盘长连接状态变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent outerConnectionStatusChangeEvent)
    {
        //更新外盘长连接的当前状态
        outerLongConnectionStatus = outerConnectionStatusChangeEvent.getConnectionStatus();

        // The outer connection follows the same rule: a Disconnected status stops QuoteType_Outer.
        if(outerLongConnectionStatus == JsonLongConnectionStatus.LongConnectionStatus_Disconnected)
        {
            futureQuoteService.stopLongConnection(QuoteType.QuoteType_Outer);
        }
    }


    /****
     * 停止行情服务的前台状态
     */
    public boolean stopForegroundService()
    {
        if(isFutureQuoteServiceBound && futureQuoteService != null)
        {
            // Passing true also removes the service's foreground notification.
            futureQuoteService.stopForeground(true);
            return true;
        }
        else
            return false;
    }

    /**
     * 判断某个类型的服务是否在运行
     * @param quoteType 服务类型
     * @return 是否有服务在运行
     */
    public boolean isServiceRunning(QuoteType quoteType)
    {
        // Any type other than QuoteType_Native is treated as the outer connection.
        if(!isFutureQuoteServiceBound)
            return false;

        if(quoteType == QuoteType.QuoteType_Native)
            return futureQuoteService.isRunning();
        else
            return futureQuoteService.isOuterRunning();
    }

    /****
     * 返回内盘/外盘登录是否已经连接上了
     * @param quoteType 内盘/外盘登录服务类型
     * @return 如果指定品种登陆了,返回true,否则false
     */
    public boolean isLongConnectionConnected(QuoteType quoteType)
    {
        // "Connected" here means only that the service returns a non-null channel for that type;
        // the channel's state is not checked.
        if(!isFutureQuoteServiceBound || futureQuoteService == null)
            return false;

        if(quoteType == QuoteType.QuoteType_Native)
            return futureQuoteService.getChannel() == null? false:true;
        else
            return futureQuoteService.getOuterChannel() == null? false:true;
    }
}
