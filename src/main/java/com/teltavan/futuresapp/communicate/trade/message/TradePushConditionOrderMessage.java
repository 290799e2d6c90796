/*
 * Decodes condition orders pushed by the server under command 0x55 into ConditionOrderModel
 * objects. The reply holds a result code that is discarded, a message-type byte, a short count and
 * that many entries. The entry layout mirrors what TradeConditionOrderMessage sends, with an extra
 * time string at the end. There is no request body to encode.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.model.trade.ConditionOrderModel;
import com.teltavan.futuresapp.type.ConditionOrderMessageType;
import com.teltavan.futuresapp.type.ConditionOrderOp1Mode;
import com.teltavan.futuresapp.type.ConditionOrderOp2Mode;
import com.teltavan.futuresapp.type.ConditionOrderOp3Mode;
import com.teltavan.futuresapp.type.ConditionOrderPrice1Mode;
import com.teltavan.futuresapp.type.ConditionOrderPrice2Mode;
import com.teltavan.futuresapp.type.ConditionOrderTime2Mode;
import com.teltavan.futuresapp.type.ConditionOrderType;
import com.teltavan.futuresapp.type.ConditionOrderValidMode;

import io.netty.buffer.ByteBuf;
import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lombok adds getters and setters for the message type and the decoded list.
 */
@Getter
@Setter
public class TradePushConditionOrderMessage extends TradeMessageBase {
    private ConditionOrderMessageType messageType;
    private List<ConditionOrderModel> conditionOrderList = new ArrayList<>();

    public TradePushConditionOrderMessage(int sessionID) {
        this.commandID = 0x55;
        this.sessionID = sessionID;
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf buf) {
        // When the base class reports a nonzero error ID, the body is not read, and messageType
        // stays null while the list stays empty.
        if (getErrorID() != 0) {
            return true;
        }

        // return code, not used
        getInt(buf);
        // The integer read just before this line only advances the buffer past the return code.
        this.messageType = ConditionOrderMessageType.valueOf(getByte(buf));
        short count = getShort(buf);
        // A zero or negative count ends decoding with an empty list but with messageType already
        // set.
        if (count <= 0) {
            return true;
        }

        for (int i=0; i<count; i++) {
            ConditionOrderModel entity = new ConditionOrderModel();
            entity.setEntityID(getInt(buf));
            entity.setConditionOrderType(ConditionOrderType.valueOf(getByte(buf)));
            entity.setInstrumentCode(getString(buf));
            entity.setPrice1Mode(ConditionOrderPrice1Mode.valueOf(getByte(buf)));
            // Fixed-point longs are divided by 10000.0, so 31415 decodes to 3.1415; each read must
            // stay in the server's field order, because any shift corrupts every following field.
            entity.setPrice1(getLong(buf) / 10000.0);
            entity.setPrice2Mode(ConditionOrderPrice2Mode.valueOf(getByte(buf)));
            entity.setPrice2(getLong(buf) / 10000.0);
            entity.setTime1(getInt(buf));
            entity.setTime2Mode(ConditionOrderTime2Mode.valueOf(getByte(buf)));
            entity.setPriceTime2(getLong(buf) / 10000.0);
            entity.setOrderOp1Mode(ConditionOrderOp1Mode.valueOf(getByte(buf)));
            entity.setOrderOp2Mode(ConditionOrderOp2Mode.valueOf(getByte(buf)));
            entity.setOrderOp3Mode(ConditionOrderOp3Mode.valueOf(getByte(buf)));
            entity.setOrderPrice(getLong(buf) / 10000.0);
            entity.setVolumn(getInt(buf));
            entity.setValidType(ConditionOrderValidMode.valueOf(getByte(buf)));
            entity.setStatus(getByte(buf));
            entity.setIsTriggered(getByte(buf));
            // This trailing string is the only field that the outgoing condition-order request
            // does not carry.
            entity.setAddTime(getString(buf));
            // Entries are appended, so decoding into the same instance twice keeps the earlier
            // orders.
            this.conditionOrderList.add(entity);
        }
        return true;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf buf) {
    }
}
