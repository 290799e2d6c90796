/*
 * Process-wide singleton that owns the binding to FutureConditionService and forwards
 * condition-connection requests to it. init must run first: it starts and binds the service and
 * stores the bound instance, and the delegating calls return false or do nothing until that
 * binding completes. conditionLogin starts the connection after a successful trade login, using
 * the forward server address and the stored trade identity. A Disconnected trade long connection
 * status received over the event bus stops the connection.
 */
package com.teltavan.futuresapp.communicate.condition;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.teltavan.futuresapp.BuildConfig;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.event.trade.TradeLoginEvent;
import com.teltavan.futuresapp.event.trade.TradeLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.service.FutureConditionService;
import com.teltavan.futuresapp.type.TradeLongConnectionStatus;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConditionLongConnectionManager {
    /**
     * Created eagerly at class load, so its constructor registers it with the event bus before any
     * caller asks for it.
     */
    private static ConditionLongConnectionManager instance = new ConditionLongConnectionManager();

    private FutureConditionService futureConditionService;
    /**
     * Set true on service connection and false on disconnection; checked together with the service
     * field before delegating.
     */
    private boolean isFutureConditionServiceBound = false;

    private ConditionLongConnectionManager(){
        EventBusWrapper.register(this);
    }

    public static ConditionLongConnectionManager getInstance(){
        return instance;
    }

    /**
     * 启动条件单的长连接服务，并绑定到此类
     */
    public void init(Context context, ConditionLongConnectionInitCallback callback){
        Intent conditionServiceIntent = new Intent(context, FutureConditionService.class);
        conditionServiceIntent.setAction("com.teltavan.futuresapp.service.FutureConditionService");
        ServiceConnection conditionServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A null binder counts as a failed bind and is reported to the callback as false.
                if(service != null){
                    try{
                        // If the cast throws, the stack trace is printed and the service field
                        // stays null; startConditionConnection and isConditionChannelActive check
                        // that field as well as the bound flag.
                        futureConditionService = ((FutureConditionService.FutureConditionBinder)service).getService();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    isFutureConditionServiceBound = true;
                    Logger.d("获取到了条件单服务对象");
                    if(callback != null){
                        callback.bindCompleteCallback(true);
                    }
                }else{
                    Logger.e("无法绑定条件单服务对象");
                    if(callback != null) {
                        callback.bindCompleteCallback(false);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clearing both fields makes later delegating calls return false instead of using
                // a disconnected service.
                futureConditionService = null;
                isFutureConditionServiceBound = false;
                Logger.d("断开条件单服务对象");
            }
        };
        // Starting the service before binding keeps it running on its own after the binding ends,
        // under standard Android service rules.
        context.startService(conditionServiceIntent);
        context.bindService(conditionServiceIntent, conditionServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 为条件单服务设置要连接的服务器地址
     * 在条件单开始连接到时间单服务时，会先执行登录协议
     * @param servAddress 服务器地址
     * @param servPort 服务器端口
     * @param brokerID 经纪公司ID
     * @param userID 用户ID
     * @param sessionID 交易sessionID
     * @param callback 初始化连接结果的回调
     */
    public boolean startConditionConnection(String servAddress, int servPort,
                                            String brokerID, String userID, int sessionID,
                                            FutureConditionService.ConditionConnectionCallback callback) {
        // Returns false without connecting while the service is not yet bound, so calling this
        // before init's callback reports true has no effect.
        if(isFutureConditionServiceBound && futureConditionService != null){
            return futureConditionService.startConditionConnection(servAddress, servPort, brokerID, userID, sessionID, callback);
        }else{
            return false;
        }
    }

    /**
     * 停止条件单的长连接服务
     */
    private boolean stopConditionConnection(){
        // Private: called only when a Disconnected status event arrives.
        if(isFutureConditionServiceBound && futureConditionService != null){
            return futureConditionService.stopLongConnection();
        }else{
            return false;
        }
    }

    /**
     * 获取条件单服务是否正在运行
     * @return
     * false:未运行，或是service未绑定
     * true:条件单服务正在运行
     */
    public boolean isConditionServiceRunning(){
        // Checks the bound flag only, then asks the service itself.
        if(!isFutureConditionServiceBound){
            return false;
        }else{
            return futureConditionService.isRunning();
        }
    }

    /**
     * 获取条件单连接是否激活
     * @return
     * true:正在和条件交易单服务连接中
     * false: 条件单服务未连接
     */
    public boolean isConditionChannelActive(){
        if(isFutureConditionServiceBound && futureConditionService != null){
            return futureConditionService.isChannelActive();
        }else{
            return false;
        }
    }

    /**
     * 在登录成功后，调用此方法启动条件单服务
     */
    public void conditionLogin(TradeLoginEvent event){
        // Both the event's success flag and its login result code must indicate success; any other
        // login event is ignored.
        if(event.isSucceeded() && event.getLoginResult() == FQTConst.LOGIN_RESULT_SUCCEEDED){
            //登录交易成功后，启动条件单的登录
            Logger.i("启动条件单的长链接");
            // The condition server is reached through the build's forward server address and a
            // fixed port constant, with the identity read from the trade settings.
            String conditionServAddress = BuildConfig.FORWARD_SERVER_IP;
            int conditionServListeningPort = FQTConst.CONDITION_TRADE_ORDER_SERVER_CONNECTION_PORT;
            String brokerID = TradeSettingManager.getInstance().getBrokerID();
            String userID = TradeSettingManager.getInstance().getUserID();
            int sessionID = TradeSettingManager.getInstance().getSessionID();
            // Goes through the singleton, which is this same instance, so an unbound service makes
            // this call do nothing.
            ConditionLongConnectionManager.getInstance().startConditionConnection(
                    conditionServAddress, conditionServListeningPort, brokerID, userID, sessionID,
                    new FutureConditionService.ConditionConnectionCallback() {
                        @Override
                        public void onCallback(boolean successed, int sessionID) {
                            // The callback only logs the outcome and the session ID.
                            Logger.i("收到条件单连接的回调。successed:" + successed + " sessionID:" + sessionID);
                        }
                    });
        }
    }

    /**
     * The event bus delivers this on the main thread because the constructor registered this
     * instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeLongConnectionStatusChanged(TradeLongConnectionStatusChangeEvent event) {
        TradeLongConnectionStatus status = event.getConnectionStatus();
        Logger.i("接收到交易长链接状态变化:" + status);
        // Only the Disconnected status acts; any other status is only logged.
        if (status == TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected) {
            Logger.i("断开条件单连接");
            if(isConditionServiceRunning()){
                stopConditionConnection();
            }
        }
    }

    /**
     * Receives the outcome of init's bind: true once the service object arrives, false when the
     * binder is null.
     */
    public interface ConditionLongConnectionInitCallback{

        /**
         * 绑定service结束时回调
         * @param successed 绑定service成功时为true，绑定失败时为false
         */
        void bindCompleteCallback(boolean successed);
    }


}
