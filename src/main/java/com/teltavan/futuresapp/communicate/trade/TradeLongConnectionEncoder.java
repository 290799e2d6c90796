/*
 * Netty outbound encoder that has each outgoing TradeMessageBase write its own request bytes into
 * the buffer Netty sends; a null message is logged and writes nothing.
 */
package com.teltavan.futuresapp.communicate.trade;

import com.orhanobut.logger.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * 交易长连接的Encoder，把请求消息编码后发送。
 */
public class TradeLongConnectionEncoder extends MessageToByteEncoder<TradeMessageBase> {
    @Override
    protected void encode(ChannelHandlerContext ctx, TradeMessageBase msg, ByteBuf out) throws Exception {
        if(null == msg){
            Logger.e("msg参数为null");
            return;
        }
        msg.encodeRequest(out);
    }
}
