/*
 * Runs the client side of the outer-market quote connection: it logs in when the channel opens,
 * turns each server JSON frame into a typed message by its "opCode", and passes the results to the
 * app. The login response stores the session id and timeout settings in FQTApplicationContext,
 * sends one heartbeat at once, starts a background thread that sends another every three seconds,
 * and then reports Connected. Pushed quotes, K-lines and instrument status are decoded with the
 * current session id and posted on the default EventBus. Product trade status goes to
 * InstrumentManager, and an instrument refresh shows a dialog that ends the app. When the channel
 * goes inactive or the pipeline fails, the heartbeat thread is interrupted and joined before
 * Disconnected is reported or the channel is closed.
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
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonQuoteInstrumentALLMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.outer.JsonOuterPushInstrumentQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.outer.JsonOuterPushInstrumentStatusMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.outer.JsonOuterPushProductTradeStatusMessage;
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

@Data
@EqualsAndHashCode(callSuper = true)
public class JsonOuterQuoteLongConnectionHandler extends SimpleChannelInboundHandler<ByteBuf> {

    private static final Logger LOGGER = Logger.getLogger("JsonQuoteLongConnectionHandler");

    /**
     * Null until the login response arrives; heartbeats and every decoded push message are built
     * with it, so anything decoded before login carries null.
     */
    private Integer sessionID;

    private FutureJsonQuoteService outerService;

    /**
     * Assigned in the login branch and set back to null after a successful join in
     * channelInactive, exceptionCaught or waitHeartbeatThreadToStop.
     */
    private Thread heartBeatThread;
    /**
     * Set to false before each interrupt, but the heartbeat loop ends only through the
     * InterruptedException from sleep, so the interrupt is what stops it.
     */
    private volatile boolean continueFlag = true;

    public JsonOuterQuoteLongConnectionHandler(FutureJsonQuoteService outerService)
    {
        this.outerService = outerService;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        LOGGER.info("接收到channelActive");
        // The token is read when the channel opens; the server's reply is handled in the
        // COMMAND_ID_QUOTE_LOGIN branch of handleJsonObjectMessage.
        JsonQuoteLoginInMessage loginMessage = new JsonQuoteLoginInMessage(FQTApplicationContext.getInstance().getCurrentOuterToken());
        ctx.writeAndFlush(loginMessage);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx)throws Exception{
        LOGGER.info("接收到channelInactive");
        if(heartBeatThread != null)
        {
            continueFlag = false;
            try {
                heartBeatThread.interrupt();//中断线程，重置，不管是睡眠还是运行的
                // join blocks the calling Netty thread until the heartbeat thread exits; this is
                // short because the interrupt makes the current or next sleep throw at once.
                heartBeatThread.join(); //等待线程终止

                heartBeatThread = null;
            }
            catch (Exception e)
            {
                LOGGER.severe(e.toString() + "在等待心跳发送线程终止时出现异常");
            }
        }

        // Posted on every inactive event, even when login never finished and no heartbeat thread
        // was started.
        JsonLongConnectionUtil.sendOuterLongConnectionEvent(JsonLongConnectionStatus.LongConnectionStatus_Disconnected);
    }

    //当处理过程中在pipeline发生异常时
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause){
        LOGGER.log(Level.SEVERE, "exceptionCaught", cause);
        // Unlike channelInactive, this checks isAlive, so a thread that has already finished stays
        // referenced here.
        if(heartBeatThread != null && heartBeatThread.isAlive())
        {
            continueFlag = false;
            try {
                heartBeatThread.interrupt();//中断线程，重置，不管是睡眠还是运行的
                heartBeatThread.join(); //等待线程终止

                heartBeatThread = null;
            }
            catch (Exception e)
            {
                LOGGER.severe(e.toString() + "在等待心跳发送线程终止时出现异常");
            }
        }

        //关闭连接
        ctx.channel().close();
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf byteBuf)throws Exception{
        // An empty buffer closes the connection instead of being skipped.
        if(byteBuf == null || !byteBuf.isReadable()) {
            LOGGER.info("收到了空的ByteBuf?");
            ctx.close();
        }
        else
        {
            try {
                // The whole readable buffer is parsed as one JSON document, so a partial or
                // concatenated frame fails here and is logged and dropped.
                String jsonString = byteBuf.toString(StandardCharsets.UTF_8);
                JSONObject obj = new JSONObject(jsonString);
                handleJsonObjectMessage(ctx, obj);
            }
            catch (Exception e)
            {
                // Parse and dispatch errors, such as a missing "opCode", are swallowed here, so
                // the channel stays open and exceptionCaught is not triggered.
                LOGGER.severe("收到客户端消息转换成JSON出错:" + e);
            }
        }
    }

    private void handleJsonObjectMessage(ChannelHandlerContext ctx, JSONObject obj) throws JSONException, ParseException {
        // The int is narrowed to short, so values outside the short range wrap, e.g. 65537 becomes
        // 1 and matches the command with id 1.
        short opCode = (short)obj.getInt("opCode");

        if(opCode == QuoteMessageConst.COMMAND_ID_HEARTBEAT) {
            JsonQuoteHeartBeatMessage lastMessage = new JsonQuoteHeartBeatMessage(sessionID);
            lastMessage.decodeResponse(obj);

            LOGGER.info("-----接收到外盘服务器传回的心跳应答----");
            // The heartbeat reply's only effect is to record when it arrived.
            FQTApplicationContext.getInstance().setLatestQuoteOuterHeartbeatTimestamp(System.currentTimeMillis());
        }
        else if(opCode == QuoteMessageConst.COMMAND_ID_QUOTE_LOGIN)
        {
            //登陆成功后才进行心跳处理
            JsonQuoteLoginInMessage lastMessage = new JsonQuoteLoginInMessage(FQTApplicationContext.getInstance().getCurrentOuterToken());
            lastMessage.decodeResponse(obj);

            // Later heartbeats and push decoding read this field, so it must be set before the
            // heartbeat thread starts.
            sessionID = lastMessage.sessionId;
            FQTApplicationContext.getInstance().setCurrentOuterSessionID(sessionID);
            FQTApplicationContext.getInstance().setSessionOuterTimeoutCount(lastMessage.getSessionTimeoutCount());
            FQTApplicationContext.getInstance().setSessionOuterTimeoutUnit(lastMessage.getSessionTimeoutUnit());

            LOGGER.info("外盘长连接的Handler已经激活，开始发送心跳包");

            //先发一个心跳包
            JsonQuoteHeartBeatMessage heartBeatMessage = new JsonQuoteHeartBeatMessage(sessionID);
            // Sent right away so the server gets a heartbeat without waiting for the thread's
            // first three-second cycle.
            ctx.writeAndFlush(heartBeatMessage);

            //启动外盘心跳包发送线程
            this.heartBeatThread = new Thread(()-> {
                // 线程要执行的代码
                while (true) {
                    //3秒
                    try {
                        // The counter restarts at 0 on each outer pass: after sleeps at 1 s and 2
                        // s the loop continues, and at 3 s ++timeoutCount is 3, so a heartbeat is
                        // sent and the inner loop breaks.
                        int timeoutCount = 0;
                        while (true) {
                            Thread.sleep(1000);
                            if(++timeoutCount < 3)
                                continue;

                            //马上立刻发送一个心跳包过去看看
                            LOGGER.info("在外盘JsonOuterQuoteLongConnectionHandler中发送心跳消息");
                            // sessionID is read from the field on each send, so a later login
                            // response changes what the running thread sends.
                            JsonQuoteHeartBeatMessage quoteHeartBeatMessage = new JsonQuoteHeartBeatMessage(sessionID);
                            ctx.writeAndFlush(quoteHeartBeatMessage);
                            break;
                        }
                    } catch (InterruptedException e) {
                        // 如果Thread.sleep()被中断，会抛出InterruptedException异常
                        LOGGER.info("外盘心跳发送线程在睡眠中被中断，错误为：" + e.toString());
                        LOGGER.info("已经退出外盘心跳发送线程");
                        break;
                    }
                }
            });

            this.heartBeatThread.start();

            // Connected is reported only after a login response, not in channelActive.
            JsonLongConnectionUtil.sendOuterLongConnectionEvent(JsonLongConnectionStatus.LongConnectionStatus_Connected);

        }
        else if(opCode == QuoteMessageConst.COMMAND_ID_PUSH_INSTRUMENT_QUOTE)
        {
            JsonOuterPushInstrumentQuoteMessage pushQuote = new JsonOuterPushInstrumentQuoteMessage(sessionID);
            pushQuote.decodeResponse(obj);

            LOGGER.info("收到外盘instrumentQUOTE消息：" + pushQuote.getInstrumentCode());

            //先转换下，以便于兼容现有内盘代码
            PushQuoteMessage quoteMessage = new PushQuoteMessage(sessionID);
            // Copies the outer push into the PushQuoteMessage form: instrument code,
            // hour/minute/second and each data item in order.
            List<PushQuoteMessage.PushQuoteData> pushDataList = new ArrayList<>();

            quoteMessage.setInstrumentCode(pushQuote.getInstrumentCode());

            quoteMessage.setHour(pushQuote.getHour());
            quoteMessage.setMinute(pushQuote.getMinute());
            quoteMessage.setSecond(pushQuote.getSecond());

            for(int i = 0; i < pushQuote.getPushDataList().size(); i++)
            {
                PushQuoteMessage.PushQuoteData quoteData = new PushQuoteMessage.PushQuoteData();
                // dataType is narrowed to byte, so a value such as 300 arrives as 44.
                quoteData.dataType =  (byte)pushQuote.getPushDataList().get(i).dataType;
                quoteData.dataValue = pushQuote.getPushDataList().get(i).dataValue;
                pushDataList.add(quoteData);
            }
            quoteMessage.setPushDataList(pushDataList);


            // Subscribers receive the converted PushQuoteMessage, not the outer message.
            EventBus.getDefault().post(quoteMessage);
        }
        else if(opCode == QuoteMessageConst.COMMAND_ID_PUSH_KLINE)
        {
            //  推送指定合约品种最近最新的 K 线数据
            JsonPushInstrumentKLineMessage message = new JsonPushInstrumentKLineMessage(sessionID);
            message.decodeResponse(obj);
            EventBus.getDefault().post(message);

        }
        else if(opCode == QuoteMessageConst.COMMAND_ID_PUSH_DEAL_DETAIL)
        {
            //外盘不使用CTP方式
        }
        else if(opCode == QuoteMessageConst.COMMAND_ID_PUSH_PARTIAL_KLINE)
        {
            //   推送指定合约品种最近最新的部分 K 线数据
            JsonPushInstrumentPartialKLineMessage pushKLineMessage = new JsonPushInstrumentPartialKLineMessage(sessionID);
            pushKLineMessage.decodeResponse(obj);

            LOGGER.info("推送部分K线，合约为" + pushKLineMessage.getInstrumentID());

            EventBus.getDefault().post(pushKLineMessage);
        }
        else if(opCode == QuoteMessageConst.COMMAND_ID_PUSH_STATUS)
        {
            //pushInstrumentStatusMessage   cmdPushInstrumentStatus
            JsonOuterPushInstrumentStatusMessage pushInstrumentStatusMessage = new JsonOuterPushInstrumentStatusMessage(sessionID);
            pushInstrumentStatusMessage.decodeResponse(obj);

            EventBus.getDefault().post(pushInstrumentStatusMessage);
        }
        else if(opCode == QuoteMessageConst.COMMAND_ID_PUSH_INSTRUMENT_REFRESH)
        {
            //品种ID发生变化
            JsonQuoteInstrumentALLMessage instrumentAllMessage = new JsonQuoteInstrumentALLMessage(sessionID);
            instrumentAllMessage.decodeResponse(obj);

            // The dialog uses the global application context because this code runs on a network
            // thread with no Activity; confirming it calls finishAPP.
            Context ctex = FQTApplicationContext.getInstance().getGlobalApplication();

            DialogUtil.displayErrorMessageDialog(ctex, "合约变动",
                    ctex.getResources().getString(R.string.fqt_quote_instrument_refresh),
                    0, "确定", new DialogUtil.DialogCallback() {
                        @Override
                        public void onCallback(DialogUtil.DialogResult result)
                        {
                            FuturesQuoteApp.getInstance().finishAPP();
                        }
                    });
        }
        else if(opCode == QuoteMessageConst.COMMAND_ID_PUSH_PRODUCT_TRADE_STATUS)
        {
            //cmdPushProductTradeStatus

            //服务器会把所有的品种都返回回来的，所以要添加保存进去
            JsonOuterPushProductTradeStatusMessage productTradeStatusMessage = new JsonOuterPushProductTradeStatusMessage(sessionID);
            productTradeStatusMessage.decodeResponse(obj);

            // A map with more than one entry is treated as a full snapshot and replaces the stored
            // state; 0 or 1 entries update a single product, so a snapshot that holds only one
            // product is handled as an update.
            if(productTradeStatusMessage.getTradeStatusMap().size() > 1)
            {
                //服务器把所有的品种都返回了，所以直接在这就拿到结果
                InstrumentManager.getInstance().initOuterProductTradeStatus(productTradeStatusMessage);
            }
            else
            {
                //仅仅是单独变化的某一个品种状态而已
                InstrumentManager.getInstance().setOuterProductTradeStatus(productTradeStatusMessage);
            }
        }
    }

    /**
     * Returns true when there is no thread, it has already finished, or it was joined after
     * interruption; returns false only if interrupt or join threw, for example when the caller
     * itself is interrupted while joining.
     */
    public boolean waitHeartbeatThreadToStop()
    {
        if(this.heartBeatThread == null || !this.heartBeatThread.isAlive())
            return true;

        continueFlag = false;
        try {
            heartBeatThread.interrupt();//中断线程，重置，不管是睡眠还是运行的
            heartBeatThread.join(); //等待线程终止

            // A thread that was already dead returns early above and is not cleared.
            heartBeatThread = null;
            return true;
        }
        catch (Exception e)
        {
            LOGGER.info(e + "在等待心跳发送线程终止时出现异常");
        }
        return false;
    }
}
