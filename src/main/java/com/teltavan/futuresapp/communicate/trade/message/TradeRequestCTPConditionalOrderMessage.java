package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.type.CTPConditionalOrderOP1Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderOP2Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderOP3Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderPrice1Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderValidMode;

import io.netty.buffer.ByteBuf;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/*
 *message code 86 Trade Command
 *param 1: InstrumentCode
 *param 2: Price1 Mode
 *param 3: Price1
 *param 4: OP1 Mode
 *param 5: OP2 Mode
 *param 6: OP3 Mode
 *param 7: Order Price
 *param 8: Volumn
 *param 9: Valid Mode
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class TradeRequestCTPConditionalOrderMessage extends TradeMessageBase {
    @Getter
    private String instrumentCode;
    @Getter
    private CTPConditionalOrderPrice1Mode price1Mode;
    @Getter
    private double price1;
    @Getter
    private CTPConditionalOrderOP1Mode orderOp1Mode;
    @Getter
    private CTPConditionalOrderOP2Mode orderOp2Mode;
    @Getter
    private CTPConditionalOrderOP3Mode orderOp3Mode;
    @Getter
    private double orderPrice;
    @Getter
    private int volumn;
    @Getter
    private CTPConditionalOrderValidMode validMode;


    /*
    *  return code of execute result
    */
    public static final int RETURN_CODE_SESSION_STATUS_ERROR = -10;
    public static final int RETURN_CODE_CTP_COMMON_ERROR = -1;

    @Getter
    private int returnCode;

    public TradeRequestCTPConditionalOrderMessage(int sessionID) {
        this.commandID = 86;
        this.sessionID = sessionID;
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf buf) {
        // Only a return code comes back; the class defines -10 for a session status error and -1
        // for a common CTP error.
        this.returnCode = getInt(buf);
        return true;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf buf) {
        putString(buf, instrumentCode);
        // All mode enums and the prices must be set before encoding, and each mode value must fit
        // in one byte.
        putByte(buf, (byte)price1Mode.value());
        // Prices travel as fixed-point longs scaled by 10000, so 3521.5 becomes 35215000, rounded
        // to the nearest 1/10000, so a double such as 0.29 * 10000 = 2899.9999 is sent as 2900.
        putLong(buf, Math.round(this.price1 * 10000));// so simple error process for double value
        putByte(buf, (byte)orderOp1Mode.value());
        putByte(buf, (byte)orderOp2Mode.value());
        orderOp3Mode.value();
        putByte(buf, (byte)orderOp3Mode.value());
        //put order price only when orderOp3Mode is General
        if (orderOp3Mode == CTPConditionalOrderOP3Mode.CTPConditionalOrderOP3Mode_General)
            putLong(buf, Math.round(orderPrice*10000));
        else
            putLong(buf, 0l);
        putInt(buf, volumn);
        putByte(buf, (byte)validMode.value());
    }
}
