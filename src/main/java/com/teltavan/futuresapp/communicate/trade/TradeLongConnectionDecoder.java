/*
 * Splits the trade connection's byte stream into frames and turns each frame into a trade message
 * object. A frame is a 7-byte header (command byte, two single-byte fields, big-endian int32 body
 * length) followed by the body. decode does this framing itself in place of the superclass's
 * length-field logic. It picks an empty message by command ID through getMessageInstance and lets
 * that message decode itself from the header bytes and the body. Incomplete frames are rewound to
 * wait for more data, and frames with unrecognised commands are consumed and dropped.
 */
package com.teltavan.futuresapp.communicate.trade;

import com.teltavan.futuresapp.communicate.trade.message.TradeHeartbeatMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradeLoginMessage;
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
import com.orhanobut.logger.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

/**
 * 交易长连接解码器。
 */
public class TradeLongConnectionDecoder extends LengthFieldBasedFrameDecoder {

    /**
     * 要读取的数据头部的总字节数。
     * 结构为 commandID(1) + 两个单字节字段(1 + 1) + 消息长度int32(4)
     */
    private static final int HEADER_SIZE = 7;


    public TradeLongConnectionDecoder(int maxFrameLength, int lengthFieldOffset, int lengthFieldLength, int lengthAdjustment, int initialBytesToStrip, boolean failFast) {
        super(maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment, initialBytesToStrip, failFast);
    }

    /**
     * @param ctx    上下文句柄
     * @param buffer 接收到的数据
     * @return Message
     */
    @Override
    protected Object decode(ChannelHandlerContext ctx, ByteBuf buffer) throws Exception {

        // Returning null tells the parent decoder that no frame was produced, so nothing is passed
        // down the pipeline for this call.
        if (null == buffer) {
            Logger.e("接收到ByteBuf参数为null的decode调用，直接返回null");
            return null;
        }

        int readCapacity = buffer.readableBytes();

        // With fewer than 7 bytes nothing has been read yet, so no rewind is needed, and decoding
        // is tried again when more bytes arrive.
        if (readCapacity < HEADER_SIZE) {
            Logger.e("可读信息字节数小于头部字节数。" + buffer.readableBytes());
            return null;
        }

        byte commandId = buffer.readByte();
        byte headerByte1 = buffer.readByte();
        byte headerByte2 = buffer.readByte();
        // readInt reads the four length bytes big-endian, and the length counts only the body
        // after the 7-byte header.
        int messageLength = buffer.readInt();

        // 如果可读字节数小于消息头部携带的字节数。证明消息没有全部接收到，需要等待全部接收后在解码。
        // 重置读取数据位置
        if (buffer.readableBytes() < messageLength) {
            Logger.e("可使用的字节数" + buffer.readableBytes() + "小于message头部字节数" + messageLength + ",复位原来的位置");
            // Example: the header says 100 and only 60 body bytes are readable, so the 7 header
            // bytes are made unread again and the whole frame is decoded on a later call once all
            // 100 have arrived.
            buffer.readerIndex(buffer.readerIndex() - HEADER_SIZE);
            return null;
        }

        // readBytes copies the body into a new buffer and moves the reader index past it, so the
        // next frame starts right after; this copy has to be released here.
        ByteBuf readBuffer = buffer.readBytes(messageLength);

        TradeMessageBase entity = getMessageInstance(commandId);

        if (null != entity) {
            try {
                // The body buffer is released as soon as decodeResponse returns or throws, so the
                // message must copy out everything it needs; an exception still propagates after
                // the release.
                entity.decodeResponse(commandId, headerByte1, headerByte2, readBuffer);
            } finally {
                readBuffer.release();
            }
            return entity;
        }

        // For an unknown command the body has already been consumed, so only this frame is skipped
        // and decoding goes on with the next one.
        readBuffer.release();
        Logger.e("出现无法识别的commandID" + commandId);

        return null;
    }

    /**
     * 根据commandID获取消息的实例。
     */
    private TradeMessageBase getMessageInstance(byte commandID) {
        // Each call creates a fresh, empty message for the matching TradeMessageConst command ID,
        // which decode then fills in; any other ID gives null.
        Logger.e("开始解析commandID" + commandID);
        if (commandID == TradeMessageConst.COMMAND_ID_TRADE_LOGIN) {
            // The login instance is built with client type 10 and null credentials because here it
            // only receives the decoded reply.
            return new TradeLoginMessage((byte) 10, null, null, null, (byte) 0, null);
        } else if (commandID == TradeMessageConst.COMMAND_ID_HEARTBEAT) {
            return new TradeHeartbeatMessage(0);
        }
        // 资金帐户变化
        else if (commandID == TradeMessageConst.COMMAND_ID_PUSH_TRADING_ACCOUNT) {
            return new TradePushTradingAccountMessage(0);
        }
        // 持仓变化
        else if (commandID == TradeMessageConst.COMMAND_ID_PUSH_INVESTOR_POSITION) {
            return new TradePushInvestorPositionMessage(0);
        }
        // 全部委托列表
        else if (commandID == TradeMessageConst.COMMAND_ID_PUSH_ORDER_LIST) {
            return new TradePushOrderListMessage(0);
        }
        // 成交列表
        else if (commandID == TradeMessageConst.COMMAND_ID_PUSH_TRADE_LIST) {
            return new TradePushTradeListMessage(0);
        }
        // 委托变化
        else if (commandID == TradeMessageConst.COMMAND_ID_PUSH_ORDER) {
            return new TradePushOrderMessage(0);
        }
        // 订单撤销变化
        else if (commandID == TradeMessageConst.COMMAND_ID_PUSH_ORDER_CANCEL) {
            return new TradePushOrderCancelMessage(0);
        }
        // 成交变化
        else if (commandID == TradeMessageConst.COMMAND_ID_PUSH_TRADE) {
            return new TradePushTradeMessage(0);
        }
        // 单笔持仓变化
        else if (commandID == TradeMessageConst.COMMAND_ID_PUSH_POSITION) {
            return new TradePushPositionMessage(0);
        }
        // 止损止盈变化
        else if (commandID == TradeMessageConst.COMMAND_ID_PUSH_STOP_LOSS_PROFIT) {
            return new TradePushStopLossProfitMessage(0);
        }
        // 条件单变化
        else if (commandID == TradeMessageConst.COMMAND_ID_PUSH_CONDITION_ORDER) {
            return new TradePushConditionOrderMessage(0);
        }
        // 合约信息
        else if (commandID == TradeMessageConst.COMMAND_ID_PUSH_INSTRUMENT_LIST) {
            return new TradePushInstrumentMessage(0);
        }

        return null;
    }
}
