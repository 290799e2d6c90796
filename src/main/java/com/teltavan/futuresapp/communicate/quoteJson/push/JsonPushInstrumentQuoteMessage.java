/*
 * Decodes a pushed real-time quote for one instrument into header fields and a list of type-code
 * and value pairs. decodeResponseExecute checks and logs the result code, then unpacks the data
 * object either via CompressUtil.decompressGZIP or directly. innerParseImpl then reads the
 * instrument ID, date, time, type and quote type, and splits the time into hour, minute and
 * second. It also converts every entry of the quote object into a PushQuoteData. Lombok @Data
 * supplies accessors for all of these fields.
 */
package com.teltavan.futuresapp.communicate.quoteJson.push;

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

@Data
@EqualsAndHashCode(callSuper = true)
public class JsonPushInstrumentQuoteMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger("JsonPushInstrumentQuoteMessage");
    /**
     * Grows with each decode on this instance, and entries follow the iteration order of the quote
     * object's keys.
     */
    private List<PushQuoteData> pushDataList = new ArrayList<>();

    private String instrumentCode;

    /**
     * One quote field: dataType is the numeric key from the payload and dataValue is its value
     * after the precision rule in innerParseImpl.
     */
    public static class PushQuoteData {
        public int dataType;
        public double dataValue;
    }

    public JsonPushInstrumentQuoteMessage(int session){
        super();
        // Command code 50 and the session go into inherited fields.
        command = 50;
        this.session = session;
    }

    private String quoteType;

    private String instrumentType;

    private String date;

    private String time;

    private int hour;

    private int minute;

    private int second;

    @Override
    protected void encodeRequestExecute(JSONObject request) {
        return ;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject response) throws JSONException {
        int errorCode = response.getInt("result");
        if (errorCode != 0) {
            LOGGER.severe("JsonPushInstrumentQuoteMessage中收到错误消息，result为:"+response.getInt("result"));
            LOGGER.severe("收到错误的JSONObject:"+response);
            return false;
        } else {
            if (getCompressed() > 0) {
                // 解压缩数据
                String data = response.getString("data");
                try {
                    // A failure anywhere in decompression or parsing, including the time split
                    // below, returns false here, whereas the uncompressed branch propagates
                    // JSONException and runtime exceptions.
                    String decompressData = CompressUtil.decompressGZIP(data);
                    JSONObject json = new JSONObject(decompressData);
                    innerParseImpl(json);
                } catch (Exception e) {
                    LOGGER.severe("在解压数据时出现了异常，解码失败");
                    return false;
                }
            } else {
                innerParseImpl(response.getJSONObject("data"));
            }
        }

        return true;
    }

    private void innerParseImpl(JSONObject data) throws JSONException {
        instrumentCode = data.getString("instrumentID");
        date = data.getString("date");
        time = data.getString("time");
        instrumentType = data.getString("type");
        quoteType = data.getString("quoteType");
        // The time must hold two-digit fields at positions 0, 3 and 6 over at least eight
        // characters. For example "09:30:15" gives hour 9, minute 30 and second 15, while a
        // shorter string throws StringIndexOutOfBoundsException.
        hour = Integer.parseInt(time.substring(0,2));
        minute = Integer.parseInt(time.substring(3,5));
        second = Integer.parseInt(time.substring(6,8));

        JSONObject quoteDatas = data.getJSONObject("quote");
        Iterator<String> keys = quoteDatas.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object val = quoteDatas.get(key);
            PushQuoteData quoteData = new PushQuoteData();
            // The key is parsed and narrowed to byte, so "7" stays 7 while "200" becomes -56 and
            // falls into the default case.
            quoteData.dataType = (byte) Integer.parseInt(key);
            // The value must be a JSON number; any other type throws
            // ClassCastException, and a failure part-way leaves earlier entries in the list.
            double dbVal = ((Number) val).doubleValue();
            // Price-like types are narrowed to float, type 12 keeps full precision, the rest are integral
            switch (quoteData.dataType) {
                // For example, key 1 with 3512.37 is stored as the nearest float widened back to
                // double, while key 7 with 1520.9 falls to default and becomes 1520.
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
                    quoteData.dataValue = (float)dbVal;
                    break;
                case 12:
                    quoteData.dataValue = dbVal;
                    break;
                default:
                    quoteData.dataValue = (int)dbVal;
                    break;
            }
            pushDataList.add(quoteData);
        }

    }
}
