/*
 * Decodes a pushed partial set of K-line bars for one instrument. It records the instrument ID,
 * its type string, the bar period taken from the payload key, and the bars themselves as
 * PushInstrumentMinuteKLineModel entries. decodeResponseExecute checks the result code and logs
 * and rejects failures. It then unpacks the data object either through CompressUtil.decompressGZIP
 * or directly, and innerParseImpl fills the fields. Callers read the outcome through the Lombok
 * getters once decode has returned true.
 */
package com.teltavan.futuresapp.communicate.quoteJson.push;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.quote.PushInstrumentMinuteKLineModel;
import com.teltavan.futuresapp.type.KLineType;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import lombok.Getter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回合约的部分K线数据
 */
public class JsonPushInstrumentPartialKLineMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger("JsonPushInstrumentPartialKLineMessage");

    /**
     * Sets command code 55 and the session in inherited fields.
     */
    public JsonPushInstrumentPartialKLineMessage(int session){
        super();
        command = 55;
        this.session = session;
    }

    @Getter
    private String instrumentID;

    @Getter
    private String instrumentType;

    @Getter
    private KLineType partialKLineType;

    /**
     * Final and never cleared, so each successful decode on the same instance appends further
     * bars.
     */
    @Getter
    private final List<PushInstrumentMinuteKLineModel> partialKLineDataList = new ArrayList<>();

    @Override
    protected void encodeRequestExecute(JSONObject request) {
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject response) throws JSONException {
        int errorCode = response.getInt("result");
        if (errorCode != 0) {
            // Both the result code and the whole response are logged before the message is
            // rejected.
            LOGGER.severe("JsonPushInstrumentPartialKLineMessage中收到错误消息，result为:" + response.getInt("result"));
            LOGGER.severe("收到错误的JSONObject:" + response);
            return false;
        } else {
            if (getCompressed() > 0) {
                // 解压缩数据
                String data = response.getString("data");
                try {
                    // Exceptions from decompression, JSON parsing, the key lookup or the KLineType
                    // conversion are all caught here and turned into false.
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
        // optString yields an empty string when type is absent, so a missing type does not fail
        // the decode.
        instrumentType = data.optString("type");
        JSONObject kLines = data.getJSONObject("partialkline");
        Iterator<String> keys = kLines.keys();
        // The period is given as the first key of partialkline. A key "5" is parsed to 5 and
        // mapped through KLineType.valueOf. A non-numeric key throws NumberFormatException, and an
        // empty object throws NoSuchElementException.
        String key = keys.next();
        this.partialKLineType = KLineType.valueOf(Integer.parseInt(key));

        JSONArray klineDatas = kLines.getJSONArray(key);
        for (int i = 0; i < klineDatas.length(); i++) {
            JSONObject klineData = klineDatas.getJSONObject(i);
            PushInstrumentMinuteKLineModel kline = new PushInstrumentMinuteKLineModel();
            // The date and time parts are narrowed to short, so values above 32767 would wrap.
            kline.setKLineType((short) klineData.getInt("kLineType"));
            kline.setCustomValue((short) klineData.getInt("customValue"));
            kline.setYear((short) klineData.getInt("year"));
            kline.setMonth((short) klineData.getInt("month"));
            kline.setDay((short) klineData.getInt("day"));
            kline.setHour((short) klineData.getInt("hour"));
            kline.setMinute((short) klineData.getInt("minute"));
            kline.setSecond((short) klineData.getInt("second"));
            kline.setEDate(klineData.getInt("endDate"));
            kline.setETime(klineData.getInt("endTime"));
            kline.setMinuteDataIndex(klineData.getInt("minuteDataIndex"));
            kline.setTradingDay(klineData.getInt("tradingDay"));
            kline.setHigh(klineData.getDouble("high"));
            kline.setOpen(klineData.getDouble("open"));
            kline.setLow(klineData.getDouble("low"));
            kline.setClose(klineData.getDouble("close"));
            kline.setSettlement(klineData.getDouble("settlement"));
            kline.setVolume(klineData.getInt("volume"));
            kline.setTurnover(klineData.getDouble("turnover"));
            // Open interest is passed on as the double read from the payload, with no truncation.
            kline.setOi(klineData.getDouble("oi"));
            partialKLineDataList.add(kline);
        }
    }
}
