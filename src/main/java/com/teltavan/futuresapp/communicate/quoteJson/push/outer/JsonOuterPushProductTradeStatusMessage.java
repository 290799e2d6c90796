/*
 * Decodes a pushed array of product trading states (command 60) into a map keyed by product code
 * joined with exchange ID. decodeResponseExecute rejects a non-zero result and obtains the array
 * either from a compressed string or directly from data. innerParseImpl adds one entry per
 * element, and the map is never cleared between decodes.
 */
package com.teltavan.futuresapp.communicate.quoteJson.push.outer;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.type.ProductTradeStatus;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//推送产品交易状态
@Data
@EqualsAndHashCode(callSuper = true)
public class JsonOuterPushProductTradeStatusMessage extends JsonQuoteMessageBase {


    private static final Logger LOGGER = Logger.getLogger("JsonOuterPushProductTradeStatusMessage");
    private Map<String, ProductTradeStatus> tradeStatusMap = new HashMap<>();

    public JsonOuterPushProductTradeStatusMessage(int session) {
        this.command = 60;
        this.session = session;
    }


    @Override
    protected boolean decodeResponseExecute(JSONObject jsonObject) throws JSONException {
        int result = jsonObject.getInt("result");
        if (result != 0) {
            LOGGER.severe("JsonPushProductTradeStatusMessage中收到错误消息，result为:" + jsonObject.getInt("result"));
            LOGGER.severe("收到错误的JSONObject:" + jsonObject);
            return false;
        }

        // On the compressed path any exception gives false; entries stored before the failing
        // element remain.
        if (getCompressed() > 0) {
            String data = jsonObject.getString("data");
            try {
                data = CompressUtil.decompressGZIP(data);
                JSONArray jsonArray = new JSONArray(data);
                innerParseImpl(jsonArray);
            } catch (Exception e) {
                LOGGER.severe("在解压数据时出现了异常，解码失败");
                return false;
            }
            return true;
        } else {
            // Here a malformed element throws JSONException out of the method instead of returning
            // false.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            innerParseImpl(jsonArray);
            return true;
        }

    }

    private void innerParseImpl(JSONArray jsonArray) throws JSONException {
        for (int i = 0, ii = jsonArray.length(); i < ii; i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            String exchangeID = json.getString("exchangeID");
            // Joining with a hyphen keeps the same product on different exchanges apart: productCd
            // "AB" with exchangeID "X1" gives key "AB-X1", and a repeated pair keeps the last
            // element's status.
            String product = json.getString("productCd") + "-" + exchangeID;
            int tradeStatus = json.getInt("tradeStatus");
            tradeStatusMap.put(product, ProductTradeStatus.valueOf(tradeStatus));
        }
    }

    @Override
    protected void encodeRequestExecute(JSONObject root) {

    }
}
