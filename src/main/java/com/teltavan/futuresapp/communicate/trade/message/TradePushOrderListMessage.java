/*
 * Decodes a push of the account's order list, including the conditional-order fields, into
 * OrderModel entries. Command ID 52 and the session ID are set at construction. The body is read
 * only when the inherited errorID is 0. It starts with an error code and message, and only a code
 * of 0 leads on to an int count and that many order records. Lombok's @Data generates the getters,
 * and @EqualsAndHashCode makes equals and hashCode include the superclass state. The hand-written
 * setters sit beside the generated methods.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.model.trade.OrderModel;
import com.teltavan.futuresapp.type.TradeContingentConditionType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeHedgeType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderStatus;
import com.teltavan.futuresapp.type.TradePriceType;
import com.orhanobut.logger.Logger;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 功能:推送委托列表
 */

@Data
@EqualsAndHashCode(callSuper = true)
public class TradePushOrderListMessage extends TradeMessageBase {

    /**
     * Stays at 0, with errorMessage null, when errorID is nonzero, since the whole body is then
     * skipped.
     */
    private int errorCode;
    private String errorMessage;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Replaces the list object. A later decode appends to whichever list is set at that moment.
     */
    public void setOrderList(List<OrderModel> orderList) {
        this.orderList = orderList;
    }

    public TradePushOrderListMessage(int sessionIDin) {
        super();
        commandID = 52;
        sessionID = sessionIDin;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf message) {

    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf message) {
        if (errorID == 0) {
            this.errorCode = getInt(message);
            this.errorMessage = getString(message);
            if (errorCode == 0) {
                int count = getInt(message);
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        OrderModel t = new OrderModel();
                        // custom ID, not used
                        getInt(message);
                        String orderID = getString(message);
                        t.setOrderID(orderID);
                        t.setInstrumentCode(getString(message));
                        t.setDirectionType(TradeDirectionType.valueOf(getByte(message)));
                        t.setOffsetType(TradeOffsetType.valueOf(getByte(message)));
                        t.setPrice(getDouble(message));
                        t.setAveragePrice(getDouble(message));
                        t.setInsertTime(getString(message));
                        t.setTradeTime(getString(message));
                        t.setTradeVolumn(getInt(message));
                        t.setVolumn(getInt(message));
                        t.setVolumnLeft(getInt(message));
                        t.setHedgeType(TradeHedgeType.valueOf(getByte(message)));
                        t.setOrderStatus(TradeOrderStatus.valueOf(getByte(message)));
                        t.setStatusMessage(getString(message));
                        // Any nonzero byte counts as local.
                        boolean isLocal = getByte(message) != 0;
                        t.setLocal(isLocal);
                        int custom = getInt(message);
                        t.setCustom(custom);
                        String sysID = getString(message);
                        t.setSysID(sysID);

                        //条件单相关信息
                        byte conditionCode = getByte(message);
                        // Logs the raw condition byte and then the enum it mapped to, both at
                        // error level through the Logger library.
                        Logger.e("收到conditionType的值为" + (int) conditionCode);
                        t.setConditionType(TradeContingentConditionType.valueOf(conditionCode));

                        Logger.e("解析出来的conditionType的值为" + t.getConditionType());
                        t.setStopPrice(getDouble(message));
                        t.setPriceType(TradePriceType.valueOf(getByte(message)));
                        orderList.add(t);
                    }
                }
            }
        }
        return true;
    }

    List<OrderModel> orderList = new ArrayList<OrderModel>();

}
