/*
 * Builds a day K-line request for a list of instruments and decodes the reply into bar models.
 * encodeRequestExecute writes the instrument list, count and timestamp into the request body.
 * decodeResponseExecute checks the result code, takes data either as a GZIP-compressed string or
 * as a plain object, and passes it to innerParseImpl. Parsing reads only the first klinedata
 * entry: it stores that entry's IDs, appends each bar to kLineList and fills partialklineModel in
 * place.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get.outer;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.common.InstrumentInfoModel;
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

@Data
@EqualsAndHashCode(callSuper = true)
public class JsonOuterQuoteDayKLineMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger(JsonOuterQuoteDayKLineMessage.class.getSimpleName());

    /**
     * Sets the command code and the query parameters that encodeRequestExecute later writes out;
     * instrumentInfoList must be non-null by then, because the loop there iterates it directly.
     */
    public JsonOuterQuoteDayKLineMessage(int session, List<InstrumentInfoModel> instrumentInfoList, Long timestamp, int count) {
        this.command = 111;
        this.session = session;
        this.instrumentInfoList = instrumentInfoList;
        this.timestamp = timestamp;
        this.count = count;
    }

    //search data
    private List<InstrumentInfoModel> instrumentInfoList;
    private Long timestamp;
    private int count;

    //result data
    private List<InstrumentMinuteKLineModel> kLineList = new ArrayList<>();
    /**
     * Created up front so it is never null; it keeps its initial field values unless the reply
     * carries a non-null partialkline.
     */
    private InstrumentMinuteKLineModel partialklineModel = new InstrumentMinuteKLineModel();
    private String instrumentID;
    private String exchangeID;

    @Override
    protected void encodeRequestExecute(JSONObject body) throws JSONException {
        JSONArray jsonInstrumentList = new JSONArray();
        for (InstrumentInfoModel i : instrumentInfoList) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("instrumentID", i.getInstrumentID());
            jsonObject.put("exchangeID", i.getExchangeID());
            jsonInstrumentList.put(jsonObject);
        }
        body.put("instrumentList", jsonInstrumentList);
        body.put("count", count);
        body.put("timestamp", timestamp);
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject response) throws JSONException {
        // A nonzero result code fails the decode before data is read, leaving every result field
        // untouched.
        int result = response.getInt("result");
        if (result != 0) {
            return false;
        }

        // When compression is flagged, data holds a GZIP payload as a string; any exception from
        // decompressing, JSON parsing or innerParseImpl is caught here, logged and reported as
        // false.
        if (this.getCompressed() > 0) {
            String d = response.getString("data");
            try {
                String o = CompressUtil.decompressGZIP(d);
                JSONObject decompressed = new JSONObject(o);

                return innerParseImpl(decompressed);
            } catch (Exception ignore) {
                LOGGER.severe("在解压数据时出现了异常，解码失败");
                return false;
            }
        }


        // Without compression, data must be a JSON object, and a JSONException propagates to the
        // caller instead of returning false.
        JSONObject data = response.getJSONObject("data");
        return innerParseImpl(data);
    }

    private boolean innerParseImpl(JSONObject data) throws JSONException {
        // A missing or empty array, or a first element that is not an object, gives false; only
        // index 0 is read, so any further instruments are ignored.
        JSONArray klineList = data.optJSONArray("klinedata");
        if (klineList == null || klineList.length() == 0) {
            return false;
        }
        JSONObject klineItem = klineList.optJSONObject(0);
        if (klineItem == null) {
            return false;
        }

        // optString yields an empty string for an absent key, which counts as failure, while
        // exchangeID is required and getString throws when it is missing.
        this.instrumentID = klineItem.optString("instrumentID");
        if (this.instrumentID.isEmpty()) {
            return false;
        }
        this.exchangeID = klineItem.getString("exchangeID");
        JSONArray kline = klineItem.optJSONArray("kline");
        // A missing kline array throws NullPointerException here rather than returning false; an
        // empty one skips to the final return true without reading partialkline.
        if (Objects.requireNonNull(kline).length() > 0) {
            for (int i = 0; i < kline.length(); i++) {
                JSONObject o = kline.getJSONObject(i);
                InstrumentMinuteKLineModel iK = new InstrumentMinuteKLineModel();
                iK.setTs(o.getLong("ts"));
                iK.setSDate(o.getInt("startDate"));
                iK.setSTime(o.getInt("startTime"));
                iK.setEDate(o.getInt("endDate"));
                iK.setETime(o.getInt("endTime"));
                iK.setTDay(o.getInt("tradingDay"));
                iK.setOpen((float) o.getDouble("open"));
                iK.setHigh((float) o.getDouble("high"));
                iK.setLow((float) o.getDouble("low"));
                iK.setClose((float) o.getDouble("close"));
                iK.setVolumn(o.getInt("volume"));
                iK.setValue((float) o.getDouble("value"));
                iK.setOpenInterest(o.getInt("oi"));
                iK.setSettlementPrice((float) o.getDouble("settlement"));
                // Partial is the inverse of fin: a finished bar stores 0, an unfinished one 1.
                iK.setPartial((byte) (o.getBoolean("fin") ? 0 : 1));
                this.kLineList.add(iK);
            }
            // isNull covers both an absent key and an explicit JSON null, and either one leaves
            // partialklineModel unchanged.
            if (!klineItem.isNull("partialkline")) {
                JSONObject pk = klineItem.getJSONObject("partialkline");
                this.partialklineModel.setTs(pk.getLong("ts"));
                this.partialklineModel.setSDate(pk.getInt("startDate"));
                this.partialklineModel.setSTime(pk.getInt("startTime"));
                this.partialklineModel.setEDate(pk.getInt("endDate"));
                this.partialklineModel.setETime(pk.getInt("endTime"));
                this.partialklineModel.setTDay(pk.getInt("tradingDay"));
                this.partialklineModel.setOpen((float) pk.getDouble("open"));
                this.partialklineModel.setHigh((float) pk.getDouble("high"));
                this.partialklineModel.setLow((float) pk.getDouble("low"));
                this.partialklineModel.setClose((float) pk.getDouble("close"));
                this.partialklineModel.setVolumn(pk.getInt("volume"));
                this.partialklineModel.setValue((float) pk.getDouble("value"));
                this.partialklineModel.setOpenInterest(pk.getInt("oi"));
                this.partialklineModel.setSettlementPrice((float) pk.getDouble("settlement"));
                this.partialklineModel.setPartial((byte) (pk.getBoolean("fin") ? 0 : 1));
            }
            return true;
        }

        return true;
    }
}
