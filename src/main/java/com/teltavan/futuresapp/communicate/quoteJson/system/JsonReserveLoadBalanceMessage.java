/*
 * Quote message with command 90 that carries only the session ID given to the constructor; it adds
 * nothing to the request body.
 */
package com.teltavan.futuresapp.communicate.quoteJson.system;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;

import java.util.logging.Logger;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维持负载均衡连接消息
 */
@EqualsAndHashCode(callSuper = true)
@ToString
public class JsonReserveLoadBalanceMessage extends JsonQuoteMessageBase {

    private static final Logger LOGGER = Logger.getLogger("JsonReserveLoadBalanceMessage");

    public JsonReserveLoadBalanceMessage(int sessionID) {
        this.command = 90;
        this.session = sessionID;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject obj) throws JSONException {
        // Reports success without reading any field of the response object.
        return true;
    }

    @Override
    protected void encodeRequestExecute(JSONObject obj) throws JSONException {

    }
}
