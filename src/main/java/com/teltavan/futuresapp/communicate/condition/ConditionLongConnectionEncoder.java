/*
 * Netty outbound encoder that lets each ConditionMessageBase write its own bytes into the outgoing
 * buffer; a null message is logged and nothing is written.
 */
package com.teltavan.futuresapp.communicate.condition;

import com.orhanobut.logger.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * 条件单的消息编码类，用于把各种发送给服务器的消息编码为可通过网络传输的类型
 */
public class ConditionLongConnectionEncoder extends MessageToByteEncoder<ConditionMessageBase> {

    @Override
    protected void encode(ChannelHandlerContext ctx, ConditionMessageBase msg, ByteBuf out) throws Exception {
        if (msg == null) {
            Logger.e("msg参数为null");
        } else {
            msg.encodeRequest(out);
        }
    }
}
