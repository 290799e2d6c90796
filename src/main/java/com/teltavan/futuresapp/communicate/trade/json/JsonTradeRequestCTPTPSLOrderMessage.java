/*
 * Models a take-profit/stop-loss order request (request type, instrument, position direction,
 * trigger and order prices held as long values, volume and reserved fields) and decodes the
 * server's reply. It follows the same flow as the other request messages here: a result check,
 * then data read as a GZIP string or a plain object and passed to innerParseImpl. Unlike them, its
 * Lombok equality uses callSuper = false, so inherited state such as command and session is
 * ignored when comparing.
 */
package com.teltavan.futuresapp.communicate.trade.json;

import com.teltavan.futuresapp.type.CTPTPSLOrderPriceType;
import com.teltavan.futuresapp.type.CTPTPSLOrderType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易 止盈止损 预埋止盈止损单
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class JsonTradeRequestCTPTPSLOrderMessage extends JsonQuoteMessageBase {

    private static final Logger LOGGER = Logger.getLogger(JsonTradeRequestCTPTPSLOrderMessage.class.getSimpleName());

    /**
     * 止盈止损请求类型
     */

    public CTPTPSLOrderType requestType;

    /**
     * 合约代码
     */
    public String instrumentID;

    /**
     * 持仓类型
     */

    public TradeDirectionType positionType;

    /**
     * 止盈止损触发价格
     */
    public long targetPrice;

    /**
     * 止盈止损手数
     */
    public int volume;

    /**
     * 委托价格类型
     */
    public CTPTPSLOrderPriceType orderPriceType;

    /**
     * 委托价格
     */
    public long orderPrice;

    /**
     * 保留
     */
    public int rfu1;

    /**
     * 保留
     */
    private int rfu2;

    /**
     * 保留
     */
    private int rfu3;

    /**
     * 保留
     */
    private int rfu4;

    /**
     * <value>'0' 成功<br>
     * '-1' CTP 相关错误</value>
     */
    public int returnCode;

    public static final int RETURN_CODE_SESSION_STATUS_ERROR = -10;
    public static final int RETURN_CODE_CTP_COMMON_ERROR = -1;

    /**
     * Fixes the command code for this request type and records the session it belongs to.
     */
    public JsonTradeRequestCTPTPSLOrderMessage(int s) {
        this.command = 0x51;
        this.session = s;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject json) throws JSONException {
        // A nonzero result fails immediately, without touching data.
        if (json.getInt("result") != 0)
            return false;

        // Compressed responses carry data as a GZIP string, so it is decompressed and parsed into
        // a new JSONObject first.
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
            // On this branch, a JSONException from a missing or non-object data value propagates
            // to the caller.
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
