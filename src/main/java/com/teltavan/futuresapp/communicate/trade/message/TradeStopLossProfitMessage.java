/*
 * Encodes a request that adds, modifies or deletes a batch of stop-loss and take-profit orders,
 * and reads the reply as a return code and message. The caller sets commandType and fills
 * stopLossProfitList before encoding. Each model then becomes one record whose fields are written
 * in a fixed order.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.model.trade.StopLossProfitModel;
import com.teltavan.futuresapp.type.StopLossProfitMessageType;
import com.teltavan.futuresapp.type.StopLossProfitStyle;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class TradeStopLossProfitMessage extends TradeMessageBase {
    private StopLossProfitMessageType commandType;
    private List<StopLossProfitModel> stopLossProfitList = new ArrayList<>();
    private int returnCode;
    private String returnMessage;

    public TradeStopLossProfitMessage(int sessionId) {
        commandID = 0x51;
        sessionID = sessionId;

    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf res) {

        // The code is read before the message to match the reply's field order, and the method
        // returns true whatever values arrive.
        returnCode = getInt(res);
        returnMessage = getString(res);

        return true;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf res) {

        // Add, Modify and Delete map to 0, 1 and 2. Any other value, including null, writes no
        // operation byte before the count.
        if (commandType == StopLossProfitMessageType.StopLossProfitMessageType_Add) {
            putByte(res, (byte) 0);
        } else if (commandType == StopLossProfitMessageType.StopLossProfitMessageType_Modify) {
            putByte(res, (byte) 1);
        } else if (commandType == StopLossProfitMessageType.StopLossProfitMessageType_Delete) {
            putByte(res, (byte) 2);
        }
        putShort(res, (short) getStopLossProfitList().size());
        for (int i = 0; i < getStopLossProfitList().size(); i++) {
            StopLossProfitModel model = getStopLossProfitList().get(i);
            putInt(res, model.getEntityID());
            putByte(res, (byte) model.getStopLossProfitType().value());
            putString(res, model.getInstrumentCode());
            putByte(res, (byte) model.getDirectionType().value());
            // Prices go out as longs scaled by 10000. The added 0.1 lifts a product that lands
            // just under a whole number, such as 34567799.9999, to 34567800 before the cast
            // truncates it.
            putLong(res, (long) (model.getOpenPrice() * 10000 + 0.1));
            // Dynamic trace writes 1 and both fixed-price styles write 0. Any other style writes
            // no byte here.
            if (model.getStopStyle() == StopLossProfitStyle.StopLossProfitStyle_StopLoss_DynamicTrace)
                putByte(res, (byte) 1);
            else if (model.getStopStyle() == StopLossProfitStyle.StopLossProfitStyle_StopLoss_Price)
                putByte(res, (byte) 0);
            else if (model.getStopStyle() == StopLossProfitStyle.StopLossProfitStyle_StopProfit_Price)
                putByte(res, (byte) 0);
            putLong(res, (long) (model.getPrice() * 10000 + 0.1));
            putInt(res, model.getVolumn());
            putInt(res, -1);
            putByte(res, (byte) model.getOrderType().value());
            putByte(res, (byte) model.getValidType().value());
            putByte(res, model.getStatus());
            putByte(res, model.getIsTriggered());
        }
    }
}
