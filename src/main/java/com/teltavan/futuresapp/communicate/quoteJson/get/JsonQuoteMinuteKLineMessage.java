/*
 * Builds a k-line request carrying an instrument list, timestamp, minute unit and count, and
 * decodes the reply into a list of minute bars plus one in-progress bar. The base class fills the
 * request body through encodeRequestExecute and passes the reply body to decodeResponseExecute.
 * That method checks the result code, takes the data object either directly or from a
 * GZIP-decompressed string, and hands it to innerParseImpl. innerParseImpl fills kLineList,
 * partialklineModel and instrumentID, which callers read through the Lombok getters after
 * decoding.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Data
@EqualsAndHashCode(callSuper = true)
public class JsonQuoteMinuteKLineMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger("JsonQuoteMinuteKLineMessage");
    private List<String> instrumentList;
    private Long timestamp;
    private int minuteUnit;
    private int count;
    /**
     * Parsed bars are appended here in the order the reply lists them; the list starts empty and
     * decoding adds to it without clearing it first.
     */
    private List<InstrumentMinuteKLineModel> kLineList = new ArrayList<>();
    /**
     * Filled field by field only when the reply carries a non-null partialkline; otherwise it
     * keeps the values of a freshly constructed model.
     */
    private InstrumentMinuteKLineModel partialklineModel = new InstrumentMinuteKLineModel();
    private String instrumentID;

    /**
     * Stores the query arguments for encodeRequestExecute; instrumentList must be non-null by
     * encode time, since the loop there iterates it directly.
     */
    public JsonQuoteMinuteKLineMessage (int session, List<String> instrumentList, Long timestamp, int minuteUnit, int count){
        super();
        this.command = 110;
        this.session = session;
        this.instrumentList = instrumentList;
        this.timestamp = timestamp;
        this.minuteUnit = minuteUnit;
        this.count = count;
    }
    @Override
    protected void encodeRequestExecute(JSONObject object)throws JSONException {
        // Each instrument code is copied into a JSON array in list order, so an empty list sends
        // an empty array.
        JSONArray la = new JSONArray();
        for (String l : this.instrumentList)
            la.put(l);
        object.put("instrumentList",la);

        // timestamp is a boxed Long, so this resolves to put(String, Object); with org.json a null
        // value removes the key instead of sending null.
        object.put("timestamp", this.timestamp);
        object.put("minuteUnit",this.minuteUnit);
        object.put("count", this.count);
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject body) throws JSONException {
        int result = body.getInt("result");
        // Any non-zero result code means failure, and the body is not parsed further.
        if (result != 0)
            return false;

        // When the base class reports compression, data is a string that is unzipped and reparsed;
        // any failure here, including JSON errors thrown by innerParseImpl, is logged and turned
        // into false.
        if (getCompressed() > 0) {
            String data = body.getString("data");
            try {
                String d = CompressUtil.decompressGZIP(data);
                JSONObject og = new JSONObject(d);
                innerParseImpl(og);
                return true;
            }catch(Exception e)
            {
                LOGGER.severe("在解压数据时出现了异常，解码失败");
                return false;
            }
        }
        else
        {
            // In the plain path the data object is parsed directly, so JSON errors from missing
            // keys propagate to the caller instead of returning false.
            innerParseImpl(body.getJSONObject("data"));
            return true;
        }

    }

    private void innerParseImpl(JSONObject data)throws JSONException {
        // klinedata must hold at least one element; an empty array makes getJSONObject(0) throw
        // JSONException, which is then handled as decodeResponseExecute describes for its branch.
        JSONArray klinedata = data.getJSONArray("klinedata");
        // only the first instrument's k-line data is read
        JSONObject kline = klinedata.getJSONObject(0);
        this.instrumentID = kline.getString("instrumentID");


        JSONArray ary =  kline.getJSONArray("kline");
        for (int j = 0 ; j < ary.length() ; j ++){
            JSONObject ob = ary.getJSONObject(j);
            InstrumentMinuteKLineModel m = new InstrumentMinuteKLineModel();
            m.setTs(ob.getLong("ts"));
            m.setSDate(ob.getInt("startDate"));
            m.setSTime(ob.getInt("startTime"));
            m.setSIndex(ob.getInt("startIndex"));
            m.setEDate(ob.getInt("endDate"));
            m.setETime(ob.getInt("endTime"));
            m.setEIndex(ob.getInt("endIndex"));
            m.setTDay(ob.getInt("tradingDay"));
            // Prices and value are read as double and narrowed to float, so digits beyond float
            // precision are dropped.
            m.setOpen((float) ob.getDouble("open"));
            m.setHigh((float) ob.getDouble("high"));
            m.setLow((float) ob.getDouble("low"));
            m.setClose((float) ob.getDouble("close"));
            m.setVolumn(ob.getInt("vol"));
            m.setValue((float) ob.getDouble("val"));
            m.setOpenInterest(ob.getInt("oi"));
            m.setSettlementPrice((float) ob.getDouble("settlement"));
            // partial is the inverse of fin: fin true stores 0 for a finished bar, and fin false
            // stores 1.
            m.setPartial((byte)(ob.getBoolean("fin") ? 0 : 1));
            m.setSFlag(ob.getBoolean("startFlag"));
            m.setEFlag(ob.getBoolean("endFlag"));
            this.kLineList.add(m);
        }

        // isNull is true both when partialkline is absent and when it is JSON null, so either case
        // skips this block.
        if (!kline.isNull("partialkline")) {
            JSONObject part = kline.getJSONObject("partialkline");

            this.partialklineModel.setTs(part.getLong("ts"));
            this.partialklineModel.setSDate(part.getInt("startDate"));
            this.partialklineModel.setSTime(part.getInt("startTime"));
            this.partialklineModel.setSIndex(part.getInt("startIndex"));
            this.partialklineModel.setEDate(part.getInt("endDate"));
            this.partialklineModel.setETime(part.getInt("endTime"));
            this.partialklineModel.setEIndex(part.getInt("endIndex"));
            this.partialklineModel.setTDay(part.getInt("tradingDay"));
            this.partialklineModel.setOpen((float) part.getDouble("open"));
            this.partialklineModel.setHigh((float) part.getDouble("high"));
            this.partialklineModel.setLow((float) part.getDouble("low"));
            this.partialklineModel.setClose((float) part.getDouble("close"));
            this.partialklineModel.setVolumn(part.getInt("vol"));
            this.partialklineModel.setValue((float) part.getDouble("val"));
            this.partialklineModel.setOpenInterest(part.getInt("oi"));
            this.partialklineModel.setSettlementPrice((float) part.getDouble("settlement"));
            // Same inversion as for completed bars: a fin of false yields partial 1.
            this.partialklineModel.setPartial((byte) (part.getBoolean("fin") ? 0 : 1));
            this.partialklineModel.setSFlag(part.getBoolean("startFlag"));
            this.partialklineModel.setEFlag(part.getBoolean("endFlag"));
        }
    }

}
