/*
 * Holds an investor-details query, sent with command 113 on a given session, and the fields of its
 * reply. decodeResponseExecute accepts only a reply whose result is 0. It then reads data as a
 * compressed string or a plain JSON object, according to getCompressed(), and passes that object
 * to innerParseImpl. Lombok Getter and Setter add accessors but no equals or hashCode.
 */
package com.teltavan.futuresapp.communicate.trade.json;

import com.teltavan.futuresapp.util.CompressUtil;

import java.util.logging.Logger;

import lombok.Getter;
import lombok.Setter;

import org.json.JSONException;
import org.json.JSONObject;

@Getter
@Setter
public class JsonTradeQueryInvestorMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger("JsonTradeQueryInvestorMessage");
    /// 错误代码
    private int errorCode;
    /// 错误信息
    private String errorMessage;
    /// 经纪公司代码
    private String brokerID;
    /// 投资者分组代码
    private String investorGroupID;
    /// 投资者代码
    private String investorID;
    /// 投资者名称
    private String investorName;

    public JsonTradeQueryInvestorMessage(int session) {
        this.command = 113;
        this.session = session;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject rootObject) throws JSONException {
        if (rootObject.getInt("result") == 0) {
            // Example: with getCompressed() at 1 and result 0, the data string is decompressed,
            // parsed and used. With getCompressed() at 0, data is read directly as an object, and
            // the method returns true.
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
                JSONObject dataObject = rootObject.getJSONObject("data");
                innerParseImpl(dataObject);
                return true;
            }
        }
        // Reached for any non-zero result. No reply field is touched.
        return false;
    }

    @Override
    protected void encodeRequestExecute(JSONObject rootObject) throws JSONException {
    }

    private void innerParseImpl(JSONObject dataObject) throws JSONException {
    }
}
