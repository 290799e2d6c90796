/*
 * Handles one JSON quote long connection as a Netty inbound handler. On activation it writes a
 * login message carrying the current token. When the server's login reply arrives, it stores the
 * session id in this handler and in the application context, sends one heartbeat at once, and
 * starts a background thread that sends another about every three seconds. Each incoming buffer is
 * read as UTF-8 JSON and routed on its "opCode": most push messages are decoded and posted on the
 * EventBus, trade status updates go to InstrumentManager, and an instrument refresh shows a dialog
 * that ends the app. Going inactive, an exception, and waitHeartbeatThreadToStop all stop the
 * heartbeat thread by interrupting and joining it.
 */
package com.teltavan.futuresapp.communicate.quoteJson;

import android.content.Context;

import com.teltavan.futuresapp.FQTApplicationContext;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.quote.message.PushQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.message.JsonQuoteHeartBeatMessage;
import com.teltavan.futuresapp.communicate.quoteJson.message.JsonQuoteLoginInMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentPartialKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentStatusMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushProductTradeStatusMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonQuoteInstrumentALLMessage;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.service.FutureJsonQuoteService;
import com.teltavan.futuresapp.type.JsonLongConnectionStatus;
import com.teltavan.futuresapp.util.DialogUtil;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内盘长连接的处理器
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class JsonQuoteLongConnectionHandler extends SimpleChannelInboundHandler<ByteBuf>
{
    private static final Logger LOGGER = Logger.getLogger("JsonQuoteLongConnectionHandler");

    //Session的Id
    private Integer sessionID;

    //服务
    private FutureJsonQuoteService outerService;

    //心跳包轮询线程
    private Thread  heartBeatThread;

    //是否需要一直发送心跳包
    private volatile boolean continueFlag = true;

    public JsonQuoteLongConnectionHandler(FutureJsonQuoteService service)
    {
        outerService  = service;
    }

    /**
     * sessionID is still null here; it only becomes known once the login reply is handled in
     * handleJsonObjectMessage, and every later message is built with it.
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception
    {
        /*
            连接建立之后，先发送登录消息
         */
        LOGGER.info("接收到channelActive");

        // The token is read each time a channel becomes active, so a new connection logs in with
        // whatever token the context holds at that moment.
        JsonQuoteLoginInMessage resultLogin = new JsonQuoteLoginInMessage(FQTApplicationContext.getInstance().getCurrentToken());
        ctx.writeAndFlush(resultLogin);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception
    {
        LOGGER.info("接收到channelInactive");

        //1. 停止我们的心跳线程
        if(heartBeatThread != null)
        {
            // The interrupt below is what ends the heartbeat loop, because the loop returns only
            // from its InterruptedException branch; an interrupt that lands outside sleep stays
            // pending and makes the next sleep throw at once.
            continueFlag = false;
            try {
                heartBeatThread.interrupt();
                // join blocks the calling channel thread until the heartbeat thread has returned,
                // so no heartbeat is written after the disconnected event below.
                heartBeatThread.join();
                // Clearing the reference lets later stop calls see that there is no thread left to
                // stop.
                heartBeatThread = null;
            } catch (Exception e) {
                LOGGER.severe(e.toString() + "在等待心跳发送线程终止时出现异常");
            }
        }

        //2. 发送长连接的状态变更消息
        JsonLongConnectionUtil.sendLongConnectionEvent(JsonLongConnectionStatus.LongConnectionStatus_Disconnected);
    }

    /**
     * Unlike channelInactive, this also checks isAlive. Closing the channel afterwards normally
     * leads Netty to fire channelInactive, which then finds no thread and only publishes the
     * disconnected status.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {

        //1. 记录异常
        LOGGER.log(Level.SEVERE, "exceptionCaught", cause);

        //2. 如果心跳包的轮询线程在运行中, 即刻给它停止了
        if (heartBeatThread != null && heartBeatThread.isAlive()) {

            //1. 停止我们的心跳线程
            continueFlag = false;
            try {
                heartBeatThread.interrupt();
                // As in channelInactive, this waits for the heartbeat thread to exit before the
                // channel is closed.
                heartBeatThread.join();
                heartBeatThread = null;
            } catch (Exception e) {
                LOGGER.severe(e.toString() + "在等待心跳发送线程终止时出现异常");
            }
        }

        //3. 关闭通道
        ctx.channel().close();
    }

    /**
     * The empty-buffer check closes the whole connection, but JSON errors and any exception thrown
     * while handling a message are only logged, so a bad frame leaves the connection open. The
     * buffer is released by SimpleChannelInboundHandler after this returns.
     */
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) throws Exception {

        //0. 需要判断传输过来的ByteBuf是否有效和可读
        if(msg == null || !msg.isReadable())
        {
            LOGGER.info("收到了空的ByteBuf?");
            ctx.close();
            return ;
        }

        try
        {
            //取得JSON字符串,准备构建成JSONObject
            String jsonStr = msg.toString(StandardCharsets.UTF_8);
            // The whole readable content of the buffer is parsed as a single JSON object.
            JSONObject jsonObj = new JSONObject(jsonStr);
            handleJsonObjectMessage(ctx, jsonObj);
        }
        catch (Exception e)
        {
            LOGGER.severe("收到客户端消息转换成JSON出错:" + e);
        }



    }

    /**
     * 处理服务器JSON形式的消息
     * @param ctx 上下文,登录成功后用来发送心跳包
     * @param jsonObj 服务器的JSON形式的消息
     * @throws JSONException 消息解析异常
     * @throws java.text.ParseException 消息解析异常
     */
    private void handleJsonObjectMessage(ChannelHandlerContext ctx, JSONObject jsonObj) throws JSONException, java.text.ParseException {
        //取得指令头
        short opcode = (short)jsonObj.getInt("opCode");

        // A heartbeat reply is decoded, and its arrival time is recorded in the application
        // context.
        if (opcode == QuoteMessageConst.COMMAND_ID_HEARTBEAT) //收到了服务器的的心跳的回复
        {
            JsonQuoteHeartBeatMessage receivedHeartBeat = new JsonQuoteHeartBeatMessage(this.sessionID);
            receivedHeartBeat.decodeResponse(jsonObj);
            LOGGER.info("-----接收到内盘服务器传回的心跳应答----");

            //5. 更新Heatbeat的时间戳
            FQTApplicationContext.getInstance().setLatestQuoteHeartbeatTimestamp(System.currentTimeMillis());
        }
        else if(opcode == QuoteMessageConst.COMMAND_ID_QUOTE_LOGIN)//初次登陆成功返回给客户端的消息
        {
            // The login reply is decoded through a login message object; decodeResponse fills in
            // sessionId and the timeout fields read below.
            JsonQuoteLoginInMessage loginInMessage = new JsonQuoteLoginInMessage(FQTApplicationContext.getInstance().getCurrentToken());
            loginInMessage.decodeResponse(jsonObj);
            // The heartbeat thread reads this.sessionID at each send, so it always uses the value
            // stored here.
            this.sessionID = loginInMessage.sessionId;

            FQTApplicationContext.getInstance().setCurrentSessionID(this.sessionID);
            FQTApplicationContext.getInstance().setSessionTimeoutCount(loginInMessage.getSessionTimeoutCount());
            FQTApplicationContext.getInstance().setSessionTimeoutUnit(loginInMessage.getSessionTimeoutUnit());

            LOGGER.info("内盘长连接的Handler已经激活，开始发送心跳包");

            //1. 发送第一个心跳包
            ctx.writeAndFlush(new JsonQuoteHeartBeatMessage(this.sessionID));

            //2. 新建心跳发送的定时器线程
            heartBeatThread = new Thread(() ->
            {
                //控制SessionTime=3的时候才发送一个心跳包
                int sessionTimeCount = 0;

                // Timing: sleep 1 s, count to 3, send, reset to 0. Heartbeats therefore go out at
                // about 3 s, 6 s, 9 s after the one sent right after login.
                while (true) {
                    try
                    {
                        //每次休息1秒钟, 但是最多经过3秒种, 就会重新发送心跳包
                        Thread.sleep(1000);
                    } catch (InterruptedException e)
                    {
                        // Sleeping is the only point where this loop checks for interruption, so
                        // stopping the thread goes through here.
                        LOGGER.info("内盘心跳发送线程在睡眠中被中断，错误为：" + e.toString());
                        LOGGER.info("已经退出内盘心跳发送线程");
                        return;
                    }

                    sessionTimeCount++;
                    if(sessionTimeCount < 3)
                        continue;
                    sessionTimeCount = 0;

                    LOGGER.info("在内盘JsonQuoteLongConnectionHandler中发送心跳消息");
                    // writeAndFlush from this non-event-loop thread is handed to the channel's
                    // event loop by Netty.
                    ctx.writeAndFlush(new JsonQuoteHeartBeatMessage(this.sessionID));
                }
            });
            // The connected status is sent only after the first heartbeat has been written and the
            // thread has started.
            heartBeatThread.start();

            //7. 发送长连接的连接上消息
            JsonLongConnectionUtil.sendLongConnectionEvent(JsonLongConnectionStatus.LongConnectionStatus_Connected);
        }
        else if(opcode == QuoteMessageConst.COMMAND_ID_PUSH_INSTRUMENT_QUOTE) //服务器推送合约实时数据
        {
            // A quote push is copied into a PushQuoteMessage, keeping the instrument code, the
            // hour, minute and second, and every data entry.
            JsonPushInstrumentQuoteMessage pushInstrument = new JsonPushInstrumentQuoteMessage(sessionID);
            pushInstrument.decodeResponse(jsonObj);

            PushQuoteMessage pushQuoteMessage = new PushQuoteMessage(sessionID);

            List<PushQuoteMessage.PushQuoteData> pushQuoteDataList = new ArrayList<>();

            pushQuoteMessage.setInstrumentCode(pushInstrument.getInstrumentCode());
            pushQuoteMessage.setHour(pushInstrument.getHour());
            pushQuoteMessage.setMinute(pushInstrument.getMinute());
            pushQuoteMessage.setSecond(pushInstrument.getSecond());

            for (int i = 0; i < pushInstrument.getPushDataList().size(); ++i) {
                PushQuoteMessage.PushQuoteData pushQuoteData = new PushQuoteMessage.PushQuoteData();
                // Casting to byte keeps only the low 8 bits, so any dataType outside -128..127
                // wraps around.
                pushQuoteData.dataType = (byte) pushInstrument.getPushDataList().get(i).dataType;
                pushQuoteData.dataValue = pushInstrument.getPushDataList().get(i).dataValue;
                pushQuoteDataList.add(pushQuoteData);
            }

            pushQuoteMessage.setPushDataList(pushQuoteDataList);

            //发送一个行情的快速推送消息
            EventBus.getDefault().post(pushQuoteMessage);

        }
        else if(opcode == QuoteMessageConst.COMMAND_ID_PUSH_DEAL_DETAIL) //推送合约历史数据, 不做处理
        {
        }
        else if(opcode == QuoteMessageConst.COMMAND_ID_PUSH_PARTIAL_KLINE)//推送合约部分历史数据
        {
            // Partial K-line, full K-line and status pushes are each decoded into their own type
            // and posted unchanged on the EventBus.
            JsonPushInstrumentPartialKLineMessage pushPartialKLineMessage = new JsonPushInstrumentPartialKLineMessage(sessionID);
            pushPartialKLineMessage.decodeResponse(jsonObj);

            LOGGER.info("内盘推送部分K线，合约为" + pushPartialKLineMessage.getInstrumentID());
            EventBus.getDefault().post(pushPartialKLineMessage);
        }
        else if(opcode == QuoteMessageConst.COMMAND_ID_PUSH_KLINE)//推送K线
        {
            JsonPushInstrumentKLineMessage pushInstrument = new JsonPushInstrumentKLineMessage(sessionID);
            pushInstrument.decodeResponse(jsonObj);
            EventBus.getDefault().post(pushInstrument);


        }
        else if(opcode == QuoteMessageConst.COMMAND_ID_PUSH_STATUS) //服务器推送合约状态
        {
            JsonPushInstrumentStatusMessage pushStatusMessage = new JsonPushInstrumentStatusMessage(sessionID);
            pushStatusMessage.decodeResponse(jsonObj);

            EventBus.getDefault().post(pushStatusMessage);
        }
        else if(opcode == QuoteMessageConst.COMMAND_ID_PUSH_INSTRUMENT_REFRESH) //服务器推送合约变更
        {
            // The refresh message is decoded, but none of its content is used; its arrival alone
            // triggers the dialog.
            JsonQuoteInstrumentALLMessage refreshInstrument = new JsonQuoteInstrumentALLMessage(sessionID);
            refreshInstrument.decodeResponse(jsonObj);

            //合约发生了变更，弹框告知，然后退出APP
            Context context = FQTApplicationContext.getInstance().getGlobalApplication();
            // The callback ignores the DialogResult, so closing the dialog in any way ends the
            // app.
            DialogUtil.displayErrorMessageDialog(context, "合约变动", context.getResources().getString(R.string.fqt_quote_instrument_refresh),0, "确定", new DialogUtil.DialogCallback() {
                @Override
                public void onCallback(DialogUtil.DialogResult result) {
                    FuturesQuoteApp.getInstance().finishAPP();
                }
            });
        }
        else if(opcode == QuoteMessageConst.COMMAND_ID_PUSH_PRODUCT_TRADE_STATUS) //服务器推送产品交易状态
        {
            JsonPushProductTradeStatusMessage pushProductTradeStatusMessage = new JsonPushProductTradeStatusMessage(sessionID);
            pushProductTradeStatusMessage.decodeResponse(jsonObj);

            //多于一个状态时整体初始化, 否则只更新单个状态
            if(pushProductTradeStatusMessage.getTradeStatusMap().size() > 1)
                InstrumentManager.getInstance().initProductTradeStatus(pushProductTradeStatusMessage);
            else
                InstrumentManager.getInstance().setProductTradeStatus(pushProductTradeStatusMessage);
        }
    }

    /****
     * 停止心跳包发送线程
     */
    public boolean waitHeartbeatThreadToStop()
    {
        //1. 停止我们的心跳线程
        if(heartBeatThread!= null && heartBeatThread.isAlive())
        {
            // Returns true when no live thread exists or the join completes. If join throws, it
            // returns false and the field still refers to the thread.
            continueFlag = false;
            try {
                heartBeatThread.interrupt();
                heartBeatThread.join();
                heartBeatThread = null;
                return true;
            } catch (Exception e) {
                LOGGER.info(e + "在等待内盘心跳发送线程终止时出现异常");
                return false;
            }
        }
        else
            return true;

    }
}
