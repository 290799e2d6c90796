/*
 * Decodes a pushed instrument quote (command 50) into header fields for instrument, quote type,
 * date and time, plus a list of numeric quote entries. decodeResponseExecute checks the result
 * code and unwraps the data object, either from a compressed string or directly. innerParseImpl
 * fills the header, splits the time text into hour, minute and second, and turns each member of
 * the nested quote object into a PushQuoteData whose numeric key selects how the value is stored.
 */
package com.teltavan.futuresapp.communicate.quoteJson.push.outer;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合约行情
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class JsonOuterPushInstrumentQuoteMessage extends JsonQuoteMessageBase {

    private static final Logger LOGGER = Logger.getLogger("JsonOuterPushInstrumentQuoteMessage");

    /**
     * Appended to on each decode and never cleared, so one instance reused for several pushes
     * collects all their entries.
     */
    private List<PushQuoteData> pushDataList = new ArrayList<>();
    private String instrumentCode;
    private String quoteType;
    private String date;
    private String time;
    private int hour;
    private int minute;
    private int second;

    public JsonOuterPushInstrumentQuoteMessage(int session) {
        this.command = 50;
        this.session = session;
    }


    @Override
    protected boolean decodeResponseExecute(JSONObject jsonObject) throws JSONException {
        int result = jsonObject.getInt("result");
        if (result != 0) {
            LOGGER.severe("JsonPushInstrumentQuoteMessage中收到错误消息，result为:" + jsonObject.getInt("result"));
            LOGGER.severe("收到错误的JSONObject:" + jsonObject);
            return false;
        }

        if (getCompressed() > 0) {
            String data = jsonObject.getString("data");
            try {
                data = CompressUtil.decompressGZIP(data);
                jsonObject = new JSONObject(data);
                innerParseImpl(jsonObject);
            } catch (Exception e) {
                LOGGER.severe("在解压数据时出现了异常，解码失败");
                return false;
            }
            return true;
        } else {
            jsonObject = jsonObject.getJSONObject("data");
            innerParseImpl(jsonObject);
            return true;
        }

    }

    private void innerParseImpl(JSONObject data) throws JSONException {
        instrumentCode = data.getString("instrumentID");
        date = data.getString("date");
        time = data.getString("time");
        this.quoteType = data.getString("quoteType");

        //13:45:16
        hour = Integer.parseInt(time.substring(0, 2));
        minute = Integer.parseInt(time.substring(3, 5));
        second = Integer.parseInt(time.substring(6, 8));

        JSONObject quote = data.getJSONObject("quote");
        Iterator<String> iterator = quote.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = quote.get(key);
            PushQuoteData d = new PushQuoteData();
            // Keys must be decimal integer text; the byte cast wraps values outside -128..127, so
            // key "300" becomes type 44 and key "200" becomes -56, which falls to the default
            // branch.
            d.dataType = (byte) Integer.parseInt(key);

            // This cast throws ClassCastException if the JSON value is not a number.
            double valueDouble = ((Number) value).doubleValue();
            // Listed codes keep float precision (0.1 is stored as 0.10000000149011612), code 12
            // keeps the full double, and every other code is truncated toward zero, so 3.7 becomes
            // 3.0 and -3.7 becomes -3.0.
            switch (d.dataType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 8:
                case 15:
                case 16:
                case 51:
                case 53:
                case 55:
                case 57:
                case 59:
                case 61:
                case 63:
                case 65:
                case 67:
                case 69:
                case 91:
                case 92:
                    d.dataValue = (float) valueDouble;
                    break;
                case 12:
                    d.dataValue = valueDouble;
                    break;
                default:
                    d.dataValue = (int) valueDouble;
            }
            pushDataList.add(d);
        }
    }

    @Override
    protected void encodeRequestExecute(JSONObject root)  {

    }

    /**
     * One quote entry: the key code and its value, widened back to double whatever precision the
     * switch applied.
     */
    public static class PushQuoteData{
        public int dataType;
        public double dataValue;
    }

}
