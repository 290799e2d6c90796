/*
 * Holds a margin-rate query for one instrument and the fields of its reply. The constructor sets
 * the inherited command and session and the instrument code. decodeResponseExecute checks the
 * reply's result code, then reads data either as a GZIP-compressed string or as a nested JSON
 * object, depending on getCompressed(), and passes the resulting object to innerParseImpl. Lombok
 * generates the accessors, and because callSuper is false, equality ignores inherited fields such
 * as command and session.
 */
package com.teltavan.futuresapp.communicate.trade.json;

import com.teltavan.futuresapp.util.CompressUtil;

import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONException;
import org.json.JSONObject;

@Data
@EqualsAndHashCode(callSuper = false)
public class JsonTradeQueryInstrumentMarginRateMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger("JsonTradeQueryInstrumentMarginRateMessage");
    /// 投机套保标志
    private byte hedgeType;
    /// 合约代码
    private String instrumentCode;
    /// 错误代码
    private int errorCode;
    /// 错误信息
    private String errorMessage;
    /// 合约代码
    private String instrumentCodeRet;
    /// 投资者范围
    private byte investorRange;
    /// 经纪公司代码
    private String brokerID;
    /// 投资者代码
    private String investorID;
    /// 投机套保标志
    private byte hedgeTypeRet;
    /// 多头保证金率
    private double longMarginRatioByMoney;
    /// 多头保证金费
    private double longMarginRatioByVolume;
    /// 空头保证金率
    private double shortMarginRatioByMoney;
    /// 空头保证金费
    private double shortMarginRatioByVolume;
    /// 是否相对交易所收取
    private int isRelative;

    /**
     * The hedge type starts at 0. The request values and the reply values are kept in separate
     * fields: hedgeType and instrumentCode for the request, hedgeTypeRet and instrumentCodeRet for
     * the reply.
     */
    public JsonTradeQueryInstrumentMarginRateMessage(int session, String instrumentCode) {
        this.command = 30;
        this.session = session;
        this.instrumentCode = instrumentCode;
        this.hedgeType = 0;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject rootObject) throws JSONException {
        // A result other than 0 returns false without reading data. A missing or non-integer
        // result throws JSONException to the caller.
        if (rootObject.getInt("result") == 0) {
            if (getCompressed() > 0) {
                // getString is outside the try, so a missing data key throws JSONException instead
                // of returning false. Inside the try, any failure in decompressing, parsing or
                // innerParseImpl is logged and reported as false.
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
