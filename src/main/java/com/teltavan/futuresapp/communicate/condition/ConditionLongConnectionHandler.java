/*
 * Handles one long connection to the condition-order server. When the channel becomes active, it
 * sends a heartbeat message that also acts as login and starts a background thread that repeats
 * the heartbeat about every four seconds through the saved channel context. Each inbound buffer is
 * parsed as UTF-8 JSON, and objects are dispatched on their opCode. The first heartbeat reply
 * reports the session ID through the caller's callback, and every other known opcode is decoded
 * into a message object and posted on the event bus. Channel errors or closure tell the service to
 * stop the long connection.
 */
package com.teltavan.futuresapp.communicate.condition;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltavan.futuresapp.communicate.condition.message.ConditionHeartbeatMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonPriceConditionOrderDeletedMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonPriceConditionOrderInitMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonPriceConditionOrderLoadedMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonPriceConditionOrderStatusChangedMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonPriceConditionOrderTriggeredMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonPriceConditionOrderUpdatedMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonTimeConditionOrderDeletedMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonTimeConditionOrderInitMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonTimeConditionOrderLoadedMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonTimeConditionOrderStatusChangedMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonTimeConditionOrderTriggeredMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonTimeConditionOrderUpdatedMessage;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.service.FutureConditionService;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

/**
 * 条件单和隔夜条件单
 * */
public class ConditionLongConnectionHandler extends SimpleChannelInboundHandler<ByteBuf> {
    /**
     * java.util.logging logger for thread and dispatch messages; the fully qualified orhanobut
     * Logger is used for the other log lines in this class.
     */
    private static final Logger LOGGER = Logger.getLogger(ConditionLongConnectionHandler.class.getSimpleName());

    /**
     * Saved in channelActive and cleared on error or inactivity; the heartbeat thread writes
     * through it and skips sending while it is null.
     */
    private ChannelHandlerContext channelContext;
    /**
     * Ensures the connection callback fires only for the first heartbeat reply on this handler.
     */
    private boolean receivedHeartbeatReturnFlag = false;

    private Thread heartBeatThread;
    /**
     * Loop condition of the heartbeat thread; volatile so that a false written by
     * stopHeartbeatThread on another thread is seen by the loop.
     */
    private volatile boolean continueFlag = true;

    /**
     * Identity sent in every heartbeat, including the first one on activation.
     */
    private String brokerID;
    private String userID;
    private int sessionID;

    /**
     * Notified once, with true and the server's session ID, when the first heartbeat reply
     * arrives.
     */
    private FutureConditionService.ConditionConnectionCallback originalCallback;
    /**
     * Told to stop the long connection when the channel fails or closes, then dropped so that
     * channelInactive does not repeat the stop.
     */
    private FutureConditionService conditionService;

    private Looper originalLooper;

    public ConditionLongConnectionHandler(String brokerID, String userID, int sessionID,
                                          FutureConditionService.ConditionConnectionCallback originalCallback,
                                          Looper originalLooper,
                                          FutureConditionService conditionService){
        this.brokerID = brokerID;
        this.userID = userID;
        this.sessionID = sessionID;
        this.originalCallback = originalCallback;
        this.conditionService = conditionService;
        this.originalLooper = originalLooper;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) throws Exception {
        // A null or empty buffer closes the connection instead of being parsed.
        if(msg == null || !msg.isReadable()){
            ctx.close();
            return;
        }
        try{
            // The whole readable content is decoded as UTF-8 text at once, so each buffer must
            // hold exactly one complete JSON value for parsing to succeed.
            Object parsedObject = JSON.parse(msg.toString(StandardCharsets.UTF_8));
            // Only JSON objects are dispatched; arrays and plain values are parsed and then
            // ignored.
            if(parsedObject instanceof JSONObject){
                JSONObject jsonObject = (JSONObject)parsedObject;
                handleJsonObjectMessage(ctx, jsonObject);
            }else if(parsedObject instanceof JSONArray){
                //先不处理
            }
        }catch (Exception ex){
            // Parse or dispatch failures are only logged; the channel stays open.
            com.orhanobut.logger.Logger.e("消息转换成JSON出错:" + ex.getMessage(), ex);
        }
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // Must be set before the heartbeat thread starts, since that thread sends through this
        // field.
        channelContext = ctx;
        com.orhanobut.logger.Logger.i("条件单连接的Handler已经激活，开始发送登录消息");
        //激活后立刻发送一个登录消息
        ctx.writeAndFlush(
                new ConditionHeartbeatMessage(brokerID, userID, sessionID));
        //启动心跳包发送线程
        startHeartbeatThread();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // Stops the whole long connection on any pipeline error; the service is then dropped so
        // that a following channelInactive does not stop it again.
        conditionService.stopLongConnection();
        conditionService = null;
        channelContext = null;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // Null when exceptionCaught has already handled the stop.
        if(conditionService != null) {
            conditionService.stopLongConnection();
            conditionService = null;
        }

        channelContext = null;
    }

    /**
     * 中止交易发送心跳包的线程。外部调用此方法中止线程
     */
    public boolean stopHeartbeatThread(){
        // Returns true when no thread was running or when it ended; it returns false only when
        // waiting for the thread threw, in which case the thread reference is kept.
        LOGGER.info("stopHeartbeatThread开始执行");
        if(heartBeatThread != null){
            //设置为false后，心跳线程在接下来的循环中会退出
            continueFlag = false;
            try{
                //中断睡眠中的线程，并等待其结束
                heartBeatThread.interrupt();
                // Blocks the caller until run() has exited, so after a true return no more
                // heartbeats are sent.
                heartBeatThread.join();
                // Cleared only after a successful join, so a later call can still find the thread.
                heartBeatThread = null;
                return true;
            }catch (Exception ex){
                LOGGER.severe("在等待条件单心跳发送线程终止时出现异常:" + ex.getMessage());
            }
            LOGGER.info("stopHeartbeatThread执行结束");
            return false;
        }
        return true;
    }

    /**
     * 启动发送心跳包的线程
     */
    private void startHeartbeatThread(){
        // A new thread is started on each activation; it reads continueFlag, channelContext and
        // the identity fields directly from this handler.
        heartBeatThread = new Thread(new Runnable() {
            /**
             * 多少个1秒后发送心跳
             * 这里的设置是4个1秒
             */
            private int counter = 0;

            @Override
            public void run() {
                //这里让循环能停下来
                while(continueFlag){
                    // Sleeping in one-second steps lets a stop request take effect within about a
                    // second even without an interrupt.
                    try {
                        //每次循环睡眠1秒，以加快线程停止时间
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        //被中断后回到循环开头，检查是否需要结束
                        LOGGER.warning("交易心跳发送线程在睡眠中被中断");
                        // An interrupted sleep does not advance the counter, so the loop re-checks
                        // continueFlag and, if it is still set, starts the same wait again.
                        continue;
                    }
                    //因为上面使用1秒睡眠，所以这里用计数器决定发送心跳的时间间隔
                    counter += 1;
                    // Example: after sleeps 1 to 3 the counter is 1 to 3 and nothing is sent; on
                    // the fourth sleep it reaches 4 and a heartbeat goes out.
                    if(counter < 4){
                        //暂时不发送心跳
                        continue;
                    }
                    try {
                        // While the context is null the heartbeat is skipped, but the counter
                        // still resets, so the thread tries again every four seconds.
                        if (channelContext != null) {
                            ConditionHeartbeatMessage heartbeat =
                                    new ConditionHeartbeatMessage(brokerID, userID, sessionID);
                            LOGGER.info("在condition service中发送心跳消息:" + heartbeat.toString());
                            channelContext.writeAndFlush(heartbeat);
                        }else{
                            LOGGER.severe("在条件单的心跳线程中，channelContext已经被销毁");
                        }
                        //恢复计数器到默认状态
                        counter = 0;
                    } catch (Exception e) {
                        LOGGER.severe("条件单的心跳线程收到异常" + e.getMessage());
                        // Any failure while building or sending a heartbeat ends this thread; the
                        // connection itself is left open.
                        break;
                    }
                }
                LOGGER.finest("已经退出交易的心跳发送线程");
            }
        });
        heartBeatThread.start();
    }

    private void handleJsonObjectMessage(ChannelHandlerContext ctx, JSONObject jsonObject){
        // Fields are read as nullable wrappers, so a missing key yields null instead of a default
        // value.
        Byte opcode = jsonObject.getByte("opCode");
        Byte versionRet = jsonObject.getByte("versionRet");
        Integer result = jsonObject.getInteger("result");
        String message = jsonObject.getString("message");

        // Messages without an opCode are dropped silently.
        if (opcode != null) {
            if (opcode == ConditionMessageConst.COMMAND_ID_HEARTBEAT) {
                // Every branch follows the same pattern: it creates the matching message, lets it
                // decode the common fields plus the raw object, then acts on it.
                ConditionHeartbeatMessage msg = new ConditionHeartbeatMessage();

                msg.decodeResponse(opcode, versionRet, result, message, jsonObject);
                //第一次获得到心跳返回后，通过回调返回session ID
                if(!receivedHeartbeatReturnFlag){
                    // Set before calling back, so later heartbeat replies are decoded and
                    // otherwise ignored.
                    receivedHeartbeatReturnFlag = true;

                    if(originalCallback != null){
                        // Reports success with the session ID decoded from the reply; this handler
                        // passes only true to the callback.
                        originalCallback.onCallback(true, msg.getSession());
                    }
                }
            } else if (opcode == ConditionMessageConst.COMMAND_TIME_CONDITION_INIT) {
                JsonTimeConditionOrderInitMessage msg = new JsonTimeConditionOrderInitMessage();
                msg.decodeResponse(opcode, versionRet, result, message, jsonObject);
                // Time condition order messages reach their subscribers only through the event
                // bus; this handler keeps no copy.
                EventBusWrapper.post(msg);
            } else if (opcode == ConditionMessageConst.COMMAND_TIME_CONDITION_LOADED) {
                JsonTimeConditionOrderLoadedMessage msg = new JsonTimeConditionOrderLoadedMessage();
                msg.decodeResponse(opcode, versionRet, result, message, jsonObject);
                EventBusWrapper.post(msg);
            } else if (opcode == ConditionMessageConst.COMMAND_TIME_CONDITION_UPDATED) {
                JsonTimeConditionOrderUpdatedMessage msg = new JsonTimeConditionOrderUpdatedMessage();
                msg.decodeResponse(opcode, versionRet, result, message, jsonObject);
                EventBusWrapper.post(msg);
            } else if (opcode == ConditionMessageConst.COMMAND_TIME_CONDITION_TRIGGERED) {
                JsonTimeConditionOrderTriggeredMessage msg = new JsonTimeConditionOrderTriggeredMessage();
                msg.decodeResponse(opcode, versionRet, result, message, jsonObject);
                EventBusWrapper.post(msg);
            } else if (opcode == ConditionMessageConst.COMMAND_TIME_CONDITION_STATUSCHANGED) {
                JsonTimeConditionOrderStatusChangedMessage msg = new JsonTimeConditionOrderStatusChangedMessage();
                msg.decodeResponse(opcode, versionRet, result, message, jsonObject);
                EventBusWrapper.post(msg);
            } else if (opcode == ConditionMessageConst.COMMAND_TIME_CONDITION_DELETED) {
                JsonTimeConditionOrderDeletedMessage msg = new JsonTimeConditionOrderDeletedMessage();
                msg.decodeResponse(opcode, versionRet, result, message, jsonObject);
                EventBusWrapper.post(msg);
            } else if(opcode == ConditionMessageConst.COMMAND_PRICE_CONDITION_INIT){
                // Price condition orders use the same six kinds of event as time condition orders,
                // each with its own message class.
                JsonPriceConditionOrderInitMessage msg = new JsonPriceConditionOrderInitMessage();
                msg.decodeResponse(opcode, versionRet, result, message, jsonObject);
                EventBusWrapper.post(msg);
            } else if(opcode == ConditionMessageConst.COMMAND_PRICE_CONDITION_LOADED){
                JsonPriceConditionOrderLoadedMessage msg = new JsonPriceConditionOrderLoadedMessage();
                msg.decodeResponse(opcode, versionRet, result, message, jsonObject);
                EventBusWrapper.post(msg);
            } else if(opcode == ConditionMessageConst.COMMAND_PRICE_CONDITION_UPDATED){
                JsonPriceConditionOrderUpdatedMessage msg = new JsonPriceConditionOrderUpdatedMessage();
                msg.decodeResponse(opcode, versionRet, result, message, jsonObject);
                EventBusWrapper.post(msg);
            } else if(opcode == ConditionMessageConst.COMMAND_PRICE_CONDITION_TRIGGERED){
                JsonPriceConditionOrderTriggeredMessage msg = new JsonPriceConditionOrderTriggeredMessage();
                msg.decodeResponse(opcode, versionRet, result, message, jsonObject);
                EventBusWrapper.post(msg);
            } else if(opcode == ConditionMessageConst.COMMAND_PRICE_CONDITION_STATUSCHANGED){
                JsonPriceConditionOrderStatusChangedMessage msg = new JsonPriceConditionOrderStatusChangedMessage();
                msg.decodeResponse(opcode, versionRet, result, message, jsonObject);
                EventBusWrapper.post(msg);
            } else if(opcode == ConditionMessageConst.COMMAND_PRICE_CONDITION_DELETED){
                JsonPriceConditionOrderDeletedMessage msg = new JsonPriceConditionOrderDeletedMessage();
                msg.decodeResponse(opcode, versionRet, result, message, jsonObject);
                EventBusWrapper.post(msg);
            } else {
                // Unknown opcodes are logged and dropped without closing the connection.
                LOGGER.severe("无法处理的命令类型。opcode：" + opcode);
            }
        }

    }


}
