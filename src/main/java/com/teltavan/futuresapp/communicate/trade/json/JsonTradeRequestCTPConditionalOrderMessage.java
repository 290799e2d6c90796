/*
 * Models a trade request for a combined conditional order (instrument, price mode and price, three
 * operation modes, order price, volume and validity mode) and decodes the server's reply. The
 * constructor fixes the command code and session. The decodeResponseExecute override checks the
 * result field first, then reads data either as a GZIP-compressed string or as a plain JSON
 * object, and hands the parsed object to innerParseImpl. Lombok generates the accessors, and its
 * equality also compares the inherited base-class fields.
 */
package com.teltavan.futuresapp.communicate.trade.json;

import com.teltavan.futuresapp.type.CTPConditionalOrderOP1Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderOP2Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderOP3Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderPrice1Mode;
import com.teltavan.futuresapp.type.CTPConditionalOrderValidMode;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易 发送组合条件预埋单
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class JsonTradeRequestCTPConditionalOrderMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger(JsonTradeRequestCTPConditionalOrderMessage.class.getSimpleName());

    /**
     * 合约代码
     */
    private String instrumentCode;

    /**
     * 价格1模式
     */
    private CTPConditionalOrderPrice1Mode price1Mode;

    /**
     * 价格1
     */
    private double price1;


    /**
     * 操作模式1
     */
    private CTPConditionalOrderOP1Mode orderOp1Mode;

    /**
     * 操作模式2
     */
    private CTPConditionalOrderOP2Mode orderOp2Mode;

    /**
     * 操作模式3
     */
    private CTPConditionalOrderOP3Mode orderOp3Mode;

    /**
     * 委托价格
     */
    private double orderPrice;

    /**
     * 下单手数
     */
    private int volumn;


    /**
     * 条件单生效状态
     */
    private CTPConditionalOrderValidMode validMode;

    /**
     * 返回码
     */
    private int returnCode;

    /**
     * Return-code constants meant to be compared against returnCode; the take-profit/stop-loss
     * message defines the same two values.
     */
    public static final int RETURN_CODE_SESSION_STATUS_ERROR = -10;
    public static final int RETURN_CODE_CTP_COMMON_ERROR = -1;

    /**
     * Sets the command code that identifies this request type and binds the message to session s;
     * both fields are inherited from JsonQuoteMessageBase.
     */
    public JsonTradeRequestCTPConditionalOrderMessage(int s) {
        this.command = 0x56;
        this.session = s;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject json) throws JSONException {
        // Any nonzero result counts as failure, and data is not read at all; a missing result key
        // makes getInt throw JSONException to the caller.
        if (json.getInt("result") != 0)
            return false;

        // When the message is flagged as compressed, data holds a GZIP-compressed string rather
        // than a nested object, so it must be decompressed and reparsed before innerParseImpl can
        // use it.
        if (getCompressed() > 0) {
            String gzipMsg = json.getString("data");
            try {
                String msgStr = CompressUtil.decompressGZIP(gzipMsg);
                JSONObject jsonObject = new JSONObject(msgStr);
                this.innerParseImpl(jsonObject);
                return true;
            } catch (Exception e) {
                LOGGER.severe("在解压数据时出现了异常，解码失败" + e.toString());
                return false;
            }

        } else {
            // Uncompressed path: a missing or non-object data value throws JSONException out of
            // this method rather than returning false.
            JSONObject data = json.getJSONObject("data");
            this.innerParseImpl(data);
        }
        return true;
    }

    private void innerParseImpl(JSONObject json) throws JSONException {
    }

    @Override
    protected void encodeRequestExecute(JSONObject jsonObject) throws JSONException {

    }
}
