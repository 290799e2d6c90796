/*
 * Holds a settlement-information query, sent with command 115, and the fields of its reply, such
 * as trading day, settlement number and content. Decoding needs result 0, then takes data as a
 * GZIP string or an inline object and passes it to innerParseImpl. Equality uses callSuper = true,
 * so Lombok's equals and hashCode also include the superclass's result.
 */
package com.teltavan.futuresapp.communicate.trade.json;

import com.teltavan.futuresapp.util.CompressUtil;

import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONException;
import org.json.JSONObject;

@Data
@EqualsAndHashCode(callSuper = true)
public class JsonTradeQuerySettlementInfoMessageEx extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger("JsonTradeQuerySettlementInfoMessageEx");
    /// 交易日
    private String tradingDay;
    /// 错误代码
    private int errorCode;
    /// 错误信息
    private String errorMessage;
    /// 结算编号
    private int settlementID;
    /// 经纪公司代码
    private String brokerID;
    /// 投资者代码
    private String investorID;
    /// 结算内容
    private String content;

    public JsonTradeQuerySettlementInfoMessageEx(int session) {
        this.command = 115;
        this.session = session;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject rootObject) throws JSONException {
        if (rootObject.getInt("result") == 0) {
            // The compressed flag comes from the inherited state, so it must be set before
            // decoding. Otherwise a string payload would be read with getJSONObject.
            if (getCompressed() > 0) {
                String data = rootObject.getString("data");
                try {
                    data = CompressUtil.decompressGZIP(data);
                    JSONObject subObject = new JSONObject(data);
                    innerParseImpl(subObject);
                    return true;
                } catch (Exception ex) {
                    LOGGER.severe("在解压数据时出现了异常，解码失败" + ex.toString());
                    return false;
                }
            } else {
                // An uncompressed reply must carry data as a JSON object. A string or missing
                // value makes getJSONObject throw, and that exception is not caught here.
                JSONObject dataObject = rootObject.getJSONObject("data");
                innerParseImpl(dataObject);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void encodeRequestExecute(JSONObject rootObject) throws JSONException {
    }

    private void innerParseImpl(JSONObject dataObject) throws JSONException {
    }
}
