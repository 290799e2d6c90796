/*
 * Models a trade request that acts on an existing order, identified by orderID, and decodes the
 * server's reply. The constructor fixes the command code and session. The decodeResponseExecute
 * override checks result, then reads data as a GZIP string or as a plain object before passing it
 * to innerParseImpl.
 */
package com.teltavan.futuresapp.communicate.trade.json;

import com.teltavan.futuresapp.util.CompressUtil;

import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易 操作订单指令
 */

@Data
@EqualsAndHashCode(callSuper = true)
public class JsonTradeRequestOrderActionMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger(JsonTradeRequestOrderActionMessage.class.getSimpleName());

    private String orderID;

    /**
     * 返回码
     */
    private int returnCode;

    /**
     * Sets this request's command code and binds it to session s.
     */
    public JsonTradeRequestOrderActionMessage(int s) {
        this.command = 0x47;
        this.session = s;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject json) throws JSONException {
        // A nonzero result returns false before data is examined.
        if (json.getInt("result") != 0)
            return false;

        if (getCompressed() > 0) {
            String gzipMsg = json.getString("data");
            try {
                String msgStr = CompressUtil.decompressGZIP(gzipMsg);
                JSONObject jsonObject = new JSONObject(msgStr);
                this.innerParseImpl(jsonObject);
                return true;
            } catch (Exception e) {
                // Decompression or parse failures are logged and reported as false, whereas on the
                // uncompressed branch a JSONException would propagate instead.
                LOGGER.severe("在解压数据时出现了异常，解码失败" + e.toString());
                return false;
            }

        } else {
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
