/*
 * Sends a login request (command 100) carrying the token, then parses the assigned session id,
 * long-connection port and session timeout settings from the reply. The fields are read only after
 * a successful decode.
 */
package com.teltavan.futuresapp.communicate.quoteJson.message;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;

import java.util.logging.Logger;

import lombok.Data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lombok generates equals, hashCode and toString here, and adds accessors only where the explicit
 * getters and setters below do not already exist.
 */
@Data
public class JsonQuoteLoginInMessage extends JsonQuoteMessageBase {

    private static final Logger LOGGER = Logger.getLogger(JsonQuoteLoginInMessage.class.getSimpleName());

    public Integer sessionId;

    private int longConnectionPort;

    private int sessionTimeoutCount = 0;

    private int sessionTimeoutUnit = 0;

    private String checkToken = "";

    public void setCheckToken(String checkToken) {
        this.checkToken = checkToken;
    }

    public void setLongConnectionPort(int longConnectionPort) {
        this.longConnectionPort = longConnectionPort;
    }

    public void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionTimeoutCount(int sessionTimeoutCount) {
        this.sessionTimeoutCount = sessionTimeoutCount;
    }

    public void setSessionTimeoutUnit(int sessionTimeoutUnit) {
        this.sessionTimeoutUnit = sessionTimeoutUnit;
    }

    /**
     * The session is not set here, because the session id comes back in the login reply.
     */
    public JsonQuoteLoginInMessage(String token) {
        this.command = 100;
        checkToken = token;
    }

    public Integer getSessionId() {
        return (sessionId);
    }

    public int getLongConnectionPort() {
        return (longConnectionPort);
    }

    public int getSessionTimeoutCount() {
        return (sessionTimeoutCount);
    }

    public int getSessionTimeoutUnit() {
        return (sessionTimeoutUnit);
    }

    public String getCheckToken() {
        return (checkToken);
    }

    @Override
    protected void encodeRequestExecute(JSONObject jsonParam) throws JSONException {

        // The token is nested as {"data":{"token":...}}, not written at the top level of the
        // request.
        JSONObject data = new JSONObject();
        data.put("token", checkToken);
        jsonParam.put("data", data);
        LOGGER.info("checkToken set");
    }

    /**
     * The "result" code is not checked here. Every field is required, so a missing "data" object
     * or a missing key throws a JSONException instead of returning false.
     */
    @Override
    protected boolean decodeResponseExecute(JSONObject jsonParam) throws JSONException {
        JSONObject responseData = jsonParam.getJSONObject("data");
        this.sessionId = responseData.getInt("sessionId");
        this.longConnectionPort = responseData.getInt("port");
        this.sessionTimeoutCount = responseData.getInt("sessionTimeoutCount");
        this.sessionTimeoutUnit = responseData.getInt("sessionTimeoutUnit");
        return (true);
    }
}
