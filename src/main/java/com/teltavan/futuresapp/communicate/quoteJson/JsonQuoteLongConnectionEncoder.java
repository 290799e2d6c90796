/*
 * Turns each outgoing JsonQuoteMessageBase into bytes by calling its encodeRequest and writing the
 * JSON text to the buffer. It keeps no per-connection state, so one shared instance can sit in
 * several pipelines.
 */
package com.teltavan.futuresapp.communicate.quoteJson;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.util.logging.Logger;

import org.json.JSONObject;

//把CS消息编码成字节流，联系CS编解码器使用
//@Sharable表示将此处理器共享,进而不用每次编码器初始化都创建一个对象。
@ChannelHandler.Sharable
public class JsonQuoteLongConnectionEncoder extends MessageToByteEncoder<JsonQuoteMessageBase> {

    private static final Logger LOGGER = Logger.getLogger("JsonQuoteLongConnectionEncoder");

    @Override
    protected void encode(ChannelHandlerContext ctx, JsonQuoteMessageBase msg, ByteBuf byteBuf)throws Exception{
        if(msg == null)
        {
            throw new Exception("msg参数为null");
        }
        JSONObject object = msg.encodeRequest();
        // Only the JSON text is written, with no length prefix or delimiter.
        byteBuf.writeBytes(object.toString().getBytes( ));
    }
}
