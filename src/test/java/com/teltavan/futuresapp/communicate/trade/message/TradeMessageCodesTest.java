/*
 * Checks the binary trade messages against each other. The offset and hedge bytes come from
 * encoding a real order insert, are written into hand-built order and position push bodies, and
 * must decode back to the same enum values. Each push body is written field by field in the order
 * its decoder reads it, with a 2-byte length before each string, so any change to a message layout
 * must be mirrored here. The investor reply builder covers a good reply, a reply with an error
 * code and one with an error ID.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltavan.futuresapp.type.OrderType;
import com.teltavan.futuresapp.type.TradeHedgeType;
import com.teltavan.futuresapp.type.TradeOffsetType;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The offset and hedge codes an order is placed with come back as the same values in the order and position pushes
 * (the order list and the position list), and the investor query reads the account name only from a good reply.
 */
public class TradeMessageCodesTest {

    private static void putString(ByteBuf buf, String s) {
        // The prefix counts UTF-8 bytes, not characters, so "张三" is written with length 6.
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        buf.writeShort(b.length).writeBytes(b);
    }

    /** the offset and hedge bytes of an order insert request, in that order */
    private static byte[] placedCodes(TradeOffsetType offset, TradeHedgeType hedge) {
        TradeRequestOrderInsertMessage insert = new TradeRequestOrderInsertMessage(7);
        insert.setInstrumentCode("rb2405");
        insert.setTradeOffset(offset);
        insert.setTradeHedge(hedge);
        ByteBuf buf = Unpooled.buffer();
        insert.encodeRequest(buf);
        // Skips the first 10 bytes, then the instrument code with its length prefix (2 + 6 bytes
        // for "rb2405"), then one more byte, leaving the reader on the offset byte. After 17
        // further bytes the reader is on the hedge byte. These offsets follow encodeRequest's
        // field order exactly.
        buf.skipBytes(10);
        buf.skipBytes(buf.readShort());
        buf.readByte();
        byte offsetCode = buf.readByte();
        buf.skipBytes(8 + 4 + 4 + 1);
        return new byte[]{offsetCode, buf.readByte()};
    }

    private static TradePushOrderMessage orderPush(byte offsetCode, byte hedgeCode) {
        ByteBuf body = Unpooled.buffer();
        body.writeInt(0).writeByte(0);
        putString(body, "1001");
        putString(body, "rb2405");
        // The offset byte follows the instrument code and one zero byte, where the decoder reads
        // it.
        body.writeByte(0).writeByte(offsetCode).writeDouble(3500).writeDouble(0);
        putString(body, "09:00:01");
        putString(body, "");
        // The hedge byte follows three ints. The empty strings and zeros fill fields the
        // assertions do not look at.
        body.writeInt(0).writeInt(1).writeInt(1).writeByte(hedgeCode).writeByte(0);
        putString(body, "");
        body.writeByte(0).writeInt(0);
        putString(body, "");
        body.writeByte('1').writeDouble(0).writeByte('2');
        TradePushOrderMessage push = new TradePushOrderMessage(7);
        push.decodeResponse((byte) 70, (byte) 4, (byte) 0, body);
        return push;
    }

    private static TradePushPositionMessage positionPush(byte hedgeCode) {
        ByteBuf body = Unpooled.buffer();
        body.writeInt(0);
        putString(body, "rb2405");
        body.writeByte(0).writeDouble(3500).writeInt(1).writeInt(0).writeInt(1).writeByte(hedgeCode);
        // Eight zero doubles complete the position body after the hedge byte.
        for (int i = 0; i < 8; i++) {
            body.writeDouble(0);
        }
        TradePushPositionMessage push = new TradePushPositionMessage(7);
        push.decodeResponse((byte) 73, (byte) 4, (byte) 0, body);
        return push;
    }

    @Test
    public void placedOffsetAndHedgeReadBackFromThePushes() {
        // Every combination of offset and hedge is round-tripped. Because the codes come from the
        // encoder, the test holds without naming any byte value.
        for (TradeOffsetType offset : TradeOffsetType.values()) {
            for (TradeHedgeType hedge : TradeHedgeType.values()) {
                byte[] codes = placedCodes(offset, hedge);
                TradePushOrderMessage order = orderPush(codes[0], codes[1]);
                assertTrue(order.isDecodeSucceeded());
                assertEquals(offset, order.getOrderModel().getOffsetType());
                assertEquals(hedge, order.getOrderModel().getHedgeType());
                assertEquals(hedge, positionPush(codes[1]).getPositionData().getHedgeType());
            }
        }
    }

    /** an order whose ID has no type field (placed from another terminal) is of unknown type */
    @Test
    public void anOrderIdWithoutTheTypeFieldGivesTheUnknownType() {
        assertEquals(OrderType.OrderType_Unknown, orderPush((byte) 0, (byte) 0).getOrderModel().getOrderType());
    }

    private static TradeQueryInvestorMessage investorReply(byte errorID, int errorCode) {
        ByteBuf body = Unpooled.buffer();
        // With a nonzero error ID the body stays empty, so the decoder must fail without reading
        // it. With a nonzero error code, only the code and its message are written.
        if (errorID == 0) {
            body.writeInt(errorCode);
            putString(body, errorCode == 0 ? "" : "CTP:无此权限");
            if (errorCode == 0) {
                // The third string is read back as the investor ID and the fourth as the name.
                putString(body, "9999");
                putString(body, "");
                putString(body, "000123");
                putString(body, "张三");
            }
        }
        TradeQueryInvestorMessage reply = new TradeQueryInvestorMessage(7);
        reply.decodeResponse((byte) 113, (byte) 4, errorID, body);
        return reply;
    }

    @Test
    public void investorQueryReadsTheAccountOnlyFromAGoodReply() {
        TradeQueryInvestorMessage good = investorReply((byte) 0, 0);
        assertTrue(good.isDecodeSucceeded());
        assertEquals("张三", good.getInvestorName());
        assertEquals("000123", good.getInvestorID());

        assertFalse(investorReply((byte) 0, 3).isDecodeSucceeded());
        assertFalse(investorReply((byte) 1, 0).isDecodeSucceeded());
    }
}
