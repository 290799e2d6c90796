/*
 * Requests k-line bars for a list of instruments from a timestamp and count, then parses the reply
 * into a list of bar models plus one optional in-progress bar. decodeResponseExecute checks the
 * result code and takes the payload either as a GZIP-compressed string or as a plain JSON object,
 * depending on the inherited compressed flag. It then hands the payload to innerParseImpl. Parsed
 * values are stored in this message's fields and read back through the Lombok-generated getters.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EqualsAndHashCode(callSuper = true)
@Data
public class JsonQuoteWeekKLineMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger(JsonQuoteWeekKLineMessage.class.getSimpleName());
    private List<String> instrumentList;   //返回一周份K线，但是只选一个合约
    private Long timestamp;
    private int count;
    /**
     * Each parse appends to this list and nothing here clears it.
     */
    private List<InstrumentMinuteKLineModel> kLineList = new ArrayList<>();
    /**
     * Created up front and filled in place; if the reply has no partial bar it keeps its default
     * values.
     */
    private InstrumentMinuteKLineModel partialklineModel = new InstrumentMinuteKLineModel();
    private String instrumentID;
    public JsonQuoteWeekKLineMessage(int session,List<String> instrumentList,Long timestamp,int count) {
        command = 112;
        this.session = session;
        this.instrumentList = instrumentList;
        this.timestamp = timestamp;
        this.count = count;
    }
    @Override
    protected void encodeRequestExecute(JSONObject data) throws JSONException {
        JSONArray instrumentArrayData = new JSONArray();
        for (String instrument :
                instrumentList) {
            instrumentArrayData.put(instrument);
        }
        data.put("instrumentList", instrumentArrayData);
        data.put("count", count);
        data.put("timestamp", timestamp);
    }
    @Override
    protected boolean decodeResponseExecute(JSONObject data) throws JSONException {
        // getInt throws JSONException when "result" is absent; any nonzero code returns false
        // before the payload is touched.
        int statCode = data.getInt("result");
        if(statCode!=0)return false;
        if (getCompressed() > 0) {
            String tempData = data.getString("data");

            try {
                // The "data" string is decompressed with CompressUtil and then parsed as a JSON
                // object.
                String uncompressedData = CompressUtil.decompressGZIP(tempData);
                JSONObject jdata = new JSONObject(uncompressedData);
                return innerParseImpl(jdata);
            } catch (Exception e) {
                // Any exception from decompression, JSON parsing or innerParseImpl lands here, is
                // logged, and the method returns false.
                LOGGER.severe("在解压数据时出现了异常，解码失败");
            }
            return false;
        } else {
            JSONObject jdata = data.getJSONObject("data");
            innerParseImpl(jdata);
            return true;
        }
    }
    /**
     * Returns false when klinedata is missing or empty, when its first entry is not an object, or
     * when instrumentID is empty. Returns true when the kline array is empty, leaving kLineList
     * unchanged, and true after a full parse.
     */
    private boolean innerParseImpl(JSONObject jdata) throws JSONException {
        JSONArray klineData = jdata.optJSONArray("klinedata");
        if((klineData == null) || (klineData.length() == 0)) {
            return false;
        }
        // Only the first klinedata entry is read; any further entries are ignored.
        JSONObject object = klineData.optJSONObject(0);
        if (object == null) {
            return false;
        }
        // optString yields an empty string when the key is absent, so the isEmpty check also
        // covers a missing ID.
        instrumentID = object.optString("instrumentID");
        if (instrumentID.isEmpty()) {
            return false;
        }
        JSONArray kline = object.optJSONArray("kline");
        // A missing kline array makes requireNonNull throw NullPointerException instead of
        // returning false.
        if (Objects.requireNonNull(kline).length() <= 0) {
            return true;
        }
        for (int i = 0;i < kline.length();++i){
            // The getX calls throw JSONException on a missing field; bars added before that point
            // stay in kLineList.
            JSONObject klineobj = kline.getJSONObject(i);
            InstrumentMinuteKLineModel model = new InstrumentMinuteKLineModel();
            model.setTs(klineobj.getLong("ts"));
            model.setSDate(klineobj.getInt("startDate"));
            model.setSTime(klineobj.getInt("startTime"));
            model.setEDate(klineobj.getInt("endDate"));
            model.setETime(klineobj.getInt("endTime"));
            // Prices arrive as doubles and are narrowed to float.
            model.setOpen((float) klineobj.getDouble("open"));
            model.setHigh((float) klineobj.getDouble("high"));
            model.setLow((float) klineobj.getDouble("low"));
            model.setClose((float) klineobj.getDouble("close"));
            model.setVolumn(klineobj.getInt("volume"));
            model.setValue((float) klineobj.getDouble("value"));
            model.setOpenInterest(klineobj.getInt("oi"));
            model.setSettlementPrice((float) klineobj.getDouble("settlement"));
            // fin true stores partial 0 and fin false stores 1, so 1 marks a bar that is not
            // finished.
            model.setPartial((byte) (klineobj.getBoolean("fin") ? 0 : 1));
            this.kLineList.add(model);
        }
        // isNull is true both for an absent key and for JSON null, so either case skips the
        // partial bar.
        if (!object.isNull("partialkline")) {
            JSONObject partialklineModel = object.getJSONObject("partialkline");
            // The local JSON object shadows the field name, so the this prefix is needed to update
            // the existing model.
            this.partialklineModel.setTs(partialklineModel.getLong("ts"));
            this.partialklineModel.setSDate(partialklineModel.getInt("startDate"));
            this.partialklineModel.setSTime(partialklineModel.getInt("startTime"));
            this.partialklineModel.setEDate(partialklineModel.getInt("endDate"));
            this.partialklineModel.setETime(partialklineModel.getInt("endTime"));
            this.partialklineModel.setOpen((float) partialklineModel.getDouble("open"));
            this.partialklineModel.setHigh((float) partialklineModel.getDouble("high"));
            this.partialklineModel.setLow((float) partialklineModel.getDouble("low"));
            this.partialklineModel.setClose((float) partialklineModel.getDouble("close"));
            this.partialklineModel.setVolumn(partialklineModel.getInt("volume"));
            this.partialklineModel.setValue((float) partialklineModel.getDouble("value"));
            this.partialklineModel.setOpenInterest(partialklineModel.getInt("oi"));
            this.partialklineModel.setSettlementPrice((float) partialklineModel.getDouble("settlement"));
            this.partialklineModel.setPartial((byte) (partialklineModel.getBoolean("fin") ? 0 : 1));
        }
        return true;
    }

}
