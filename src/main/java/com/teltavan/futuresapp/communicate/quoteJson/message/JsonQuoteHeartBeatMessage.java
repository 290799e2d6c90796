/*
 * Sends an empty heartbeat (command 120) and records the server clock from the reply in the
 * CommonDataManager singleton. A reply without "period" updates the outer quote server status. A
 * positive period updates the main quote server status together with tradingDay. Period 0 returns
 * success and stores nothing.
 */
package com.teltavan.futuresapp.communicate.quoteJson.message;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.manager.CommonDataManager;

import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonQuoteHeartBeatMessage  extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger(JsonQuoteHeartBeatMessage.class.getSimpleName());

    public JsonQuoteHeartBeatMessage(int sessionId) {
        this.command = 120;
        this.session = sessionId;
    }

    /**
     * A heartbeat carries no fields beyond what the base class writes.
     */
    @Override
    protected void encodeRequestExecute(JSONObject jsonParam) {

    }

    @Override
    protected boolean decodeResponseExecute(JSONObject jsonParam) throws JSONException {
        if (jsonParam.getInt("result") != 0)
            return (false);

        JSONObject data = jsonParam.getJSONObject("data");

        CommonDataManager.QuoteServerStatus status = new CommonDataManager.QuoteServerStatus();
        CommonDataManager.OuterQuoteServerStatus qossOuter = new CommonDataManager.OuterQuoteServerStatus();

        String timestamp = data.getString("timestamp");
        // The timestamp must have seven dash-separated parts: year, month, day, hour, minute,
        // second, millisecond. Fewer parts throws ArrayIndexOutOfBoundsException, and a byte part
        // above 127 throws NumberFormatException.
        String timestampParts[] = timestamp.split("-");
        short year = Short.parseShort(timestampParts[0]);
        byte month = Byte.parseByte(timestampParts[1]);
        byte day = Byte.parseByte(timestampParts[2]);
        byte hour = Byte.parseByte(timestampParts[3]);
        byte minute = Byte.parseByte(timestampParts[4]);
        byte second = Byte.parseByte(timestampParts[5]);
        short millisecond = Short.parseShort(timestampParts[6]);

        // -1 marks an absent "period", which is what routes the data to the outer status branch.
        int period = data.optInt("period", -1);

        if (period < 0) { //period字段不存在时，记录为外盘行情服务器状态
            qossOuter.year = year;
            qossOuter.month = month;
            qossOuter.day = day;
            qossOuter.hour = hour;
            qossOuter.minute = minute;
            qossOuter.second = second;
            qossOuter.millisecond = millisecond;
            CommonDataManager.getInstance().setQuoteOuterServerStatus(qossOuter);
        } else {//period >= 0
            status.year = year;
            status.month = month;
            status.day = day;
            status.hour = hour;
            status.minute = minute;
            status.second = second;
            status.millisecond = millisecond;
            status.quoteStatus = period;

            // Period 0 leaves the stored status unchanged and never reads tradingDay.
            if (status.quoteStatus == 0)
                return (true);

            String tradingDay = data.getString("tradingDay");
            status.tradingDay = tradingDay;
            CommonDataManager.getInstance().setQuoteServerStatus(status);

        }

        return (true);
    }
}
