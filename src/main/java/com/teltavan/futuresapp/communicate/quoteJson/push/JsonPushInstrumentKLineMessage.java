/*
 * Decodes a pushed batch of K-line bars for one instrument into PushInstrumentMinuteKLineModel
 * objects kept in KlineList. decodeResponseExecute logs the raw message and rejects a non-zero
 * result. It then gets the data object either by decompressing the "data" string with
 * CompressUtil.decompressGZIP or by reading it directly, and innerParseImpl records instrumentID
 * and converts each bar. Lombok @Data generates accessors for the list and instrumentID, and the
 * generated equality also includes base-class state.
 */
package com.teltavan.futuresapp.communicate.quoteJson.push;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.quote.PushInstrumentMinuteKLineModel;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Data
@EqualsAndHashCode(callSuper = true)
public class JsonPushInstrumentKLineMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger("JsonPushInstrumentKLineMessage");
    /**
     * Command code 51 and the session go into inherited fields.
     */
    public JsonPushInstrumentKLineMessage (int session){
        super();
        command = 51;
        this.session = session;
    }
    /**
     * Appended to on every successful parse and never cleared, so an instance reused across pushes
     * keeps earlier bars.
     */
    private List<PushInstrumentMinuteKLineModel> KlineList = new ArrayList<>();
    private String instrumentID;


    @Override
    protected void encodeRequestExecute(JSONObject request) {
        return ;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject response) throws JSONException {
        // Logs the whole response, which may still be compressed, at INFO level before any
        // validation.
        LOGGER.info("收到JSONObject:"+response.toString());
        int errorCode = response.getInt("result");
        if (errorCode != 0) {
            return false;
        } else {
            if (getCompressed() > 0) {
                // 解压缩数据
                String data = response.getString("data");
                // Any exception during decompression or parsing is reported as a failed decode;
                // the uncompressed branch instead propagates JSONException.
                try {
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
        instrumentID = data.getString("instrumentID");
        String type = data.optString("type");
        JSONObject kLines = data.getJSONObject("klines");
        // Only the array under the first key the iterator yields is read, and an empty klines
        // object makes next() throw NoSuchElementException.
        Iterator<String> keys = kLines.keys();
        JSONArray klineDatas = kLines.getJSONArray(keys.next());
        for (int i = 0; i < klineDatas.length(); i++) {
            JSONObject klineData = klineDatas.getJSONObject(i);
            PushInstrumentMinuteKLineModel kline = new PushInstrumentMinuteKLineModel();
            // Calendar fields are narrowed to short, which holds a value such as year 2024 but
            // would wrap anything above 32767.
            kline.setKLineType((short) klineData.getInt("kLineType"));
            kline.setCustomValue((short) klineData.getInt("customValue"));
            kline.setYear((short) klineData.getInt("year"));
            kline.setMonth((short) klineData.getInt("month"));
            kline.setDay((short) klineData.getInt("day"));
            kline.setHour((short) klineData.getInt("hour"));
            kline.setMinute((short) klineData.getInt("minute"));
            kline.setSecond((short) klineData.getInt("second"));
            kline.setMinuteDataIndex(klineData.getInt("minuteDataIndex"));
            kline.setTradingDay(klineData.getInt("tradingDay"));
            kline.setHigh(klineData.getDouble("high"));
            kline.setOpen(klineData.getDouble("open"));
            kline.setLow(klineData.getDouble("low"));
            kline.setClose(klineData.getDouble("close"));
            kline.setSettlement(klineData.getDouble("settlement"));
            kline.setVolume(klineData.getInt("volume"));
            kline.setTurnover(klineData.getDouble("turnover"));
            // Open interest is read as a double and truncated toward zero, so 1234.7 becomes 1234.
            kline.setOi((int) klineData.getDouble("oi"));
            kline.setEDate(klineData.getInt("endDate"));
            kline.setETime(klineData.getInt("endTime"));
            this.KlineList.add(kline);
        }

    }


}
