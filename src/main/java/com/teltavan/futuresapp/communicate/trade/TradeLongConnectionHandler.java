/*
 * Netty inbound handler that runs one trade session over a channel. When the channel becomes
 * active it sends phone info, collection info and a login request. The login reply is handed to
 * the caller's callback on the caller's Looper, and on success a background thread starts sending
 * heartbeats with the new session ID. Push messages from the decoder are posted to the default
 * EventBus, and heartbeat replies refresh the shared heartbeat timestamp. On login failure,
 * exception or an inactive channel it asks FutureTradeService to stop the long connection and then
 * drops its reference so the null checks skip later calls.
 */
package com.teltavan.futuresapp.communicate.trade;

import android.os.Handler;
import android.os.Looper;

import com.teltavan.futuresapp.communicate.trade.message.TradeCollectInfoMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradeFundamentalPhoneInfoMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradeHeartbeatMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradeLoginMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePhoneSignMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushConditionOrderMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushInstrumentMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushInvestorPositionMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushOrderCancelMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushOrderListMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushOrderMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushPositionMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushStopLossProfitMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushTradeListMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushTradeMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradePushTradingAccountMessage;
import com.teltavan.futuresapp.manager.TradeCollectInfoManager;
import com.teltavan.futuresapp.manager.trade.TradeHeartbeatTimeManager;
import com.teltavan.futuresapp.service.FutureTradeService;
import com.teltavan.futuresapp.type.TradeLongConnectionStatus;
import com.teltavan.futuresapp.util.TradeLongConnectionUtil;
import com.orhanobut.logger.Logger;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 交易的长连接Handler。
 */
public class TradeLongConnectionHandler extends ChannelInboundHandlerAdapter {
    /**
     * 是否继续循环。
     */
    private volatile boolean continueFlag = true;

    /**
     * Heartbeat sender started after a successful login; it loops while continueFlag is true, and
     * since continueFlag is only ever set to false, heartbeats from this handler stop for good
     * once it is cleared.
     */
    private Thread heartBeatThread;

    /**
     * Set in channelActive and used by the heartbeat thread for each write; it is cleared on login
     * failure, exception and inactivity, after which a heartbeat write throws and ends that thread
     * through its outer catch.
     */
    private ChannelHandlerContext channelContext;

    // 登陆时需要的信息。
    private byte clientType;
    private String brokerID;
    private String userID;
    private String password;
    private byte forceRelogin;
    private String verifyCode;

    /**
     * 在等待执行的调用方。
     */
    private FutureTradeService.TradeConnectionCallback originalCallback;

    /**
     * The login callback is posted to this Looper so the caller gets the result on its own thread
     * rather than on Netty's event loop.
     */
    private Looper originalLooper;
    /**
     * Set to null once it has been asked to stop, which the null checks in exceptionCaught and
     * channelInactive rely on.
     */
    private FutureTradeService tradeService;

    /**
     * Session ID from a successful login, carried by every heartbeat and by the phone-sign
     * message; reset to 0 when login fails.
     */
    private int sessionID;

    public TradeLongConnectionHandler(byte clientType, String brokerID, String userID, String password, byte forceRelogin, String verifyCode, FutureTradeService.TradeConnectionCallback originalCallback, Looper originalLooper, FutureTradeService tradeService) {
        this.clientType = clientType;
        this.brokerID = brokerID;
        this.userID = userID;
        this.password = password;
        this.forceRelogin = forceRelogin;
        this.verifyCode = verifyCode;
        this.originalCallback = originalCallback;
        this.tradeService = tradeService;
        this.originalLooper = originalLooper;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        if (null == msg) {
            Logger.e("交易连接的msg为null");
            return;
        }

        // The cast relies on the decoder ahead in the pipeline producing TradeMessageBase objects;
        // dispatch is by opcode, and opcodes without a branch below are ignored.
        TradeMessageBase entity = (TradeMessageBase) msg;

        // 如果是心跳相应。
        if (entity.getOpCode() == TradeMessageConst.COMMAND_ID_HEARTBEAT) {
            // 把收到的trade心跳时间传给TradeHeartbeatManager
            TradeHeartbeatTimeManager.getInstance().updateLastHeartbeatTimestamp();
        }
        // 如果是登陆响应。
        else if (entity.getOpCode() == TradeMessageConst.COMMAND_ID_TRADE_LOGIN) {
            TradeLoginMessage tempMsg = (TradeLoginMessage) entity;
            Logger.i("接收到登录消息" + msg);
            // A login counts as successful only when decoding succeeded, the result code is 0 and
            // the server gave a nonzero session ID; every other case shuts the connection down.
            if (tempMsg.isDecodeSucceeded()) {
                // 如果登录成功，回调并启动心跳线程。
                if (tempMsg.getLoginResult() == 0 && tempMsg.getNewSessionID() != 0) {
                    Logger.i("登录成功");
                    // Stored before the heartbeat thread starts so that its first heartbeat and
                    // phone-sign message carry this ID.
                    sessionID = tempMsg.getNewSessionID();
                    callbackOnOriginalLoop(tempMsg.getLoginResult(), tempMsg.getNewSessionID(), tempMsg.getLastSettlementDate(), tempMsg.getLastSettlementTime(), tempMsg.getSettlementInfo(), originalLooper, originalCallback, tempMsg);
                    startHeartbeatThread();
                } else {
                    Logger.i("登录失败");
                    sessionID = 0;
                    // The connection is stopped before the callback is posted; the service is then
                    // dropped so later exception or inactivity handling does not stop it again.
                    tradeService.stopLongConnection();
                    tradeService = null;
                    callbackOnOriginalLoop(tempMsg.getLoginResult(), tempMsg.getNewSessionID(), tempMsg.getLastSettlementDate(), tempMsg.getLastSettlementTime(), tempMsg.getSettlementInfo(), originalLooper, originalCallback, tempMsg);
                    this.channelContext = null;
                }
            }
            // 如果登录消息解析失败
            else {
                Logger.i("登录消息解析失败");
                tradeService.stopLongConnection();
                tradeService = null;
                // For an undecodable reply the session ID and settlement fields are reported as 0
                // and null instead of being read from the message.
                callbackOnOriginalLoop(tempMsg.getLoginResult(), 0, null, null, null, originalLooper, originalCallback, tempMsg);
                this.channelContext = null;
            }

        }

        //'50'
        else if (entity.getOpCode() == TradeMessageConst.COMMAND_ID_PUSH_TRADING_ACCOUNT) {
            // This and each push type below is logged and posted unchanged to the default
            // EventBus, where subscribers for that message class receive it.
            TradePushTradingAccountMessage tempMsg = (TradePushTradingAccountMessage) entity;
            Logger.i("接收到消息" + tempMsg);
            EventBus.getDefault().post(tempMsg);
        }

        //'51'
        else if (entity.getOpCode() == TradeMessageConst.COMMAND_ID_PUSH_INVESTOR_POSITION) {
            TradePushInvestorPositionMessage tempMsg = (TradePushInvestorPositionMessage) entity;
            Logger.i("接收到消息" + tempMsg);
            EventBus.getDefault().post(tempMsg);
        }
        //'52'
        else if (entity.getOpCode() == TradeMessageConst.COMMAND_ID_PUSH_ORDER_LIST) {
            TradePushOrderListMessage tempMsg = (TradePushOrderListMessage) entity;
            Logger.i("接收到消息" + tempMsg);
            EventBus.getDefault().post(tempMsg);
        }
        //'53'
        else if (entity.getOpCode() == TradeMessageConst.COMMAND_ID_PUSH_TRADE_LIST) {
            TradePushTradeListMessage tempMsg = (TradePushTradeListMessage) entity;
            Logger.i("接收到消息" + tempMsg);
            EventBus.getDefault().post(tempMsg);
        }
        //'70'
        else if (entity.getOpCode() == TradeMessageConst.COMMAND_ID_PUSH_ORDER) {
            TradePushOrderMessage tempMsg = (TradePushOrderMessage) entity;
            Logger.i("接收到消息" + tempMsg);
            EventBus.getDefault().post(tempMsg);
        }
        //'71'
        else if (entity.getOpCode() == TradeMessageConst.COMMAND_ID_PUSH_ORDER_CANCEL) {
            TradePushOrderCancelMessage tempMsg = (TradePushOrderCancelMessage) entity;
            Logger.i("接收到消息" + tempMsg);
            EventBus.getDefault().post(tempMsg);
        }
        //'72'
        else if (entity.getOpCode() == TradeMessageConst.COMMAND_ID_PUSH_TRADE) {
            TradePushTradeMessage tempMsg = (TradePushTradeMessage) entity;
            Logger.i("接收到消息" + tempMsg);
            EventBus.getDefault().post(tempMsg);
        }
        //'73'
        else if (entity.getOpCode() == TradeMessageConst.COMMAND_ID_PUSH_POSITION) {
            TradePushPositionMessage tempMsg = (TradePushPositionMessage) entity;
            Logger.i("接收到消息" + tempMsg);
            EventBus.getDefault().post(tempMsg);
        }
        //'80'
        else if (entity.getOpCode() == TradeMessageConst.COMMAND_ID_PUSH_STOP_LOSS_PROFIT) {
            TradePushStopLossProfitMessage tempMsg = (TradePushStopLossProfitMessage) entity;
            Logger.i("接收到消息" + tempMsg);
            EventBus.getDefault().post(tempMsg);
        }
        //'85'
        else if (entity.getOpCode() == TradeMessageConst.COMMAND_ID_PUSH_CONDITION_ORDER) {
            TradePushConditionOrderMessage tempMsg = (TradePushConditionOrderMessage) entity;
            Logger.i("接收到消息" + tempMsg);
            EventBus.getDefault().post(tempMsg);
        }
        //'55'
        else if (entity.getOpCode() == TradeMessageConst.COMMAND_ID_PUSH_INSTRUMENT_LIST) {
            TradePushInstrumentMessage tempMsg = (TradePushInstrumentMessage) entity;
            Logger.i("接收到消息" + tempMsg);
            EventBus.getDefault().post(tempMsg);
        }
    }

    /**
     * 连接激活后发送手机信息、采集信息和登录消息。
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // Kept for the heartbeat thread, which writes through this context once login succeeds.
        this.channelContext = ctx;

        Logger.d("交易连接的Handler已经激活，开始发送登录消息2.0");

        // 发送本地端口号，获取不到时使用随机端口号
        SocketAddress localSocketAddress = ctx.channel().localAddress();
        // The socket's local port goes into the phone info message; when the address is not an
        // InetSocketAddress, a random port is used instead.
        if (localSocketAddress instanceof InetSocketAddress) {
            int port = ((InetSocketAddress) localSocketAddress).getPort();
            ctx.writeAndFlush(new TradeFundamentalPhoneInfoMessage(port));
        } else {

            Random rand = new Random();
            // [50000, 65533]
            int port = 50000 + rand.nextInt(15534);

            ctx.writeAndFlush(new TradeFundamentalPhoneInfoMessage(port));
        }

        // Writes on one channel go out in the order they are queued, so the server gets phone
        // info, then collection info, then the login request.
        ctx.writeAndFlush(new TradeCollectInfoMessage());

        // Trade信息采集开始。
        TradeCollectInfoManager.getInstance().startTask();

        TradeLoginMessage tempLoginMessage = new TradeLoginMessage(this.clientType, this.userID, this.password, this.brokerID, this.forceRelogin, this.verifyCode);
        // The Connected event that follows is sent as soon as these writes are queued, before any
        // login reply has arrived.
        ctx.writeAndFlush(tempLoginMessage);

        // 将trade的长连接事件发送端EventBus上
        TradeLongConnectionUtil.sendTradeLongConnectionEvent(TradeLongConnectionStatus.TradeLongConnectionStatus_Connected);
    }

    /**
     * 连接出现异常时停止长连接并清空service。
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // Unlike channelInactive, this does not stop the heartbeat thread; it only stops the
        // service and clears the context.
        Logger.e("在交易service的长连接中接收到异常信息 " + cause.getMessage());

        if (tradeService != null) {
            tradeService.stopLongConnection();
        }
        tradeService = null;
        this.channelContext = null;
    }

    /**
     * 告诉用户连接停止
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // 停止自身发送的心跳的发送

        Logger.d("接收到channelInactive");

        // Clearing the flag ends the loop at its next check, and the interrupt wakes a thread
        // sleeping in its 1 s tick at once, so join does not wait out the tick; join blocks this
        // callback until the thread exits.
        if (null != heartBeatThread) {
            continueFlag = false;
            try {
                heartBeatThread.interrupt();
                heartBeatThread.join();
                heartBeatThread = null;
            } catch (Exception e) {
                Logger.e(e, "在等待trade心跳发送线程终止时出现异常");
            }
        }
        this.channelContext = null;

        // The service is stopped here only if a failed login or an exception has not already done
        // so and cleared it; the Disconnected event is sent either way.
        if (tradeService != null) {
            tradeService.stopLongConnection();
            tradeService = null;
        }

        // 将trade的长连接事件发送端EventBus上
        TradeLongConnectionUtil.sendTradeLongConnectionEvent(TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected);

    }

    /**
     * 阻塞并等待心跳发送线程停止工作。
     *
     * @return 是否在等待心跳发送程序停止工作的主程序中成功执行了
     */
    public boolean waitHeartbeatThreadToStop() {
        // Nothing to wait for when no thread was started or it has already ended; in that case the
        // field is left as it is.
        if (null == heartBeatThread || !heartBeatThread.isAlive()) {
            return true;
        }
        continueFlag = false;
        try {
            heartBeatThread.interrupt();
            heartBeatThread.join();
            heartBeatThread = null;
            return true;
        } catch (Exception e) {
            Logger.e(e, "在等待trade心跳发送线程终止时出现异常");
        }
        // False means interrupt or join threw, for example because the calling thread was
        // interrupted during join; heartBeatThread then stays set and the thread may still be
        // running.
        return false;
    }

    /**
     * 登录成功后启动心跳线程。
     */
    private void startHeartbeatThread() {
        // Each call replaces heartBeatThread with a new thread that sends one heartbeat and one
        // phone-sign message at once, then a heartbeat on every third tick.
        this.heartBeatThread = new Thread(new Runnable() {

            /**
             * 实际的心跳时间是一个循环计数。
             */
            private int counter = 0;

            @Override
            public void run() {
                // Example: with 1000 ms ticks and the counter firing at 3, heartbeats go out about
                // every 3 s after the first one.
                int singleTickTime = 1000;
                try {
                    channelContext.writeAndFlush(new TradeHeartbeatMessage(sessionID));
                    channelContext.writeAndFlush(new TradePhoneSignMessage(sessionID));

                    while (continueFlag) {
                        try {

                            Thread.sleep(singleTickTime);
                        } catch (InterruptedException e) {
                            // An interrupt during sleep leaves the loop at once instead of waiting
                            // for the next continueFlag check.
                            Logger.w("交易心跳发送线程在睡眠中被中断");
                            break;
                        }

                        counter++;
                        // The counter goes 1, 2, 3 and is then reset, so a heartbeat is sent on
                        // every third tick.
                        if (counter >= 3) {
                            Logger.d("在trade service中发送心跳消息");
                            channelContext.writeAndFlush(new TradeHeartbeatMessage(sessionID));

                            // 重置counter
                            counter = 0;
                        }

                    }
                    Logger.d("已经退出交易的心跳发送线程");
                } catch (Exception exp) {
                    // Any exception from a write, such as one caused by channelContext having been
                    // cleared, ends the thread here after it is logged.
                    Logger.e("收到交易心跳线程中的异常", exp);
                }
            }
        });
        // 开始启动
        heartBeatThread.start();
    }

    /**
     * Builds a Handler on the given Looper and posts the callback to it, so onCallback runs later
     * on that Looper's thread; its first argument is always true, and the login result code is
     * what tells success from failure.
     */
    private void callbackOnOriginalLoop(final int tradeLoginResult, final int sessionId, final String lastSettlementDate, final String tempLastSettlementTime, final String tempSettlementInfo, final Looper originalLooper, final FutureTradeService.TradeConnectionCallback callback, final TradeLoginMessage loginMessage) {
        Handler handler = new Handler(originalLooper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(true, tradeLoginResult, sessionId, lastSettlementDate, tempLastSettlementTime, tempSettlementInfo, loginMessage);
            }
        });
    }
}
