/*
 * Sends a batch of condition orders, together with one command type, to the server under command
 * 0x56. encodeRequestExecute writes the type byte, a short count and then a fixed sequence of
 * fields for each order. The reply is a result code followed by a message string.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.model.trade.ConditionOrderModel;
import com.teltavan.futuresapp.type.ConditionOrderMessageType;

import io.netty.buffer.ByteBuf;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Lombok generates accessors, toString and an equals/hashCode that also compares the base-class
 * fields.
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class TradeConditionOrderMessage extends TradeMessageBase {

    private ConditionOrderMessageType commandType;
    private List<ConditionOrderModel> conditionOrderList = new ArrayList<>();

    private int returnCode;
    private String returnMessage;

    public TradeConditionOrderMessage(int sessionID) {
        super();
        this.commandID = 0x56;
        this.sessionID = sessionID;
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf buf) {
        this.returnCode = getInt(buf);
        this.returnMessage = getString(buf);
        return true;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf buf) {
        // Each enum field is sent as its value() cast to a byte. The short count written next must
        // equal the number of entries that follow.
        putByte(buf, (byte)this.commandType.value());
        putShort(buf, (short)getConditionOrderList().size());
        for (int i=0; i<getConditionOrderList().size(); i++) {
            ConditionOrderModel entity = getConditionOrderList().get(i);
            putInt(buf, entity.getEntityID());
            putByte(buf, (byte)entity.getConditionOrderType().value());
            putString(buf, entity.getInstrumentCode());
            putByte(buf, (byte)entity.getPrice1Mode().value());
            // Prices are sent as fixed-point longs scaled by 10000; the 0.1 offset stops floating
            // error from truncating down, so 3.1415 × 10000 = 31414.9999… becomes 31415.0999… and
            // casts to 31415.
            putLong(buf, (long)(entity.getPrice1() * 10000.0 + 0.1));
            putByte(buf, (byte)entity.getPrice2Mode().value());
            putLong(buf, (long)(entity.getPrice2() * 10000.0 + 0.1));
            putInt(buf, entity.getTime1());
            putByte(buf, (byte)entity.getTime2Mode().value());
            putLong(buf, (long)(entity.getPriceTime2() * 10000.0 + 0.1));
            putByte(buf, (byte)entity.getOrderOp1Mode().value());
            putByte(buf, (byte)entity.getOrderOp2Mode().value());
            putByte(buf, (byte)entity.getOrderOp3Mode().value());
            putLong(buf, (long)(entity.getOrderPrice() * 10000.0 + 0.1));
            putInt(buf, entity.getVolumn());
            putByte(buf, (byte)entity.getValidType().value());
            putByte(buf, entity.getStatus());
            putByte(buf, entity.getIsTriggered());
        }
    }
}
