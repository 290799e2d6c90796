/*
 * Builds a quote request that asks for K-line bars for a list of instruments, then parses the
 * reply into bar models. The constructor fixes command 112 and the session, and the encode hook
 * writes the instruments, bar count and timestamp into the request. The decode hook checks the
 * result code, optionally gunzips the "data" payload, and hands the JSON to innerParseImpl.
 * innerParseImpl fills instrumentID, exchangeID, kLineList and partialklineModel from the first
 * "klinedata" entry only. Callers read those fields through the getters after decoding.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonOuterQuoteWeekKLineMessage extends JsonQuoteMessageBase {

    private static final Logger LOGGER = Logger.getLogger(JsonOuterQuoteWeekKLineMessage.class.getSimpleName());

    private String instrumentID;

    private String exchangeID;

    private List<InstrumentInfoModel> instrumentInfoList;

    private Long timestamp;

    /**
     * Sent unchanged as the "count" request field.
     */
    private int count;

    /**
     * Starts empty so decoding can append straight away; decoding adds to whatever the list
     * already holds and never clears it.
     */
    private List<InstrumentMinuteKLineModel> kLineList = new ArrayList<>();

    /**
     * Pre-allocated and filled in place. When the reply has no "partialkline", it keeps its
     * default-constructed values instead of becoming null.
     */
    private InstrumentMinuteKLineModel partialklineModel = new InstrumentMinuteKLineModel();

    /**
     * Lets equals reject a subclass instance that overrides canEqual, so a.equals(b) and
     * b.equals(a) give the same answer.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof JsonOuterQuoteWeekKLineMessage;
    }

    /**
     * Two messages are equal only if the base-class state and all seven fields match, including
     * the IDs and bars filled in by decoding.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return (true);
        }
        if (!(other instanceof JsonOuterQuoteWeekKLineMessage)) {
            return (false);
        }
        JsonOuterQuoteWeekKLineMessage message = (JsonOuterQuoteWeekKLineMessage) other;
        if (!message.canEqual(this)) {
            return (false);
        }
        if (!super.equals(other)) {
            return (false);
        }
        if (!Objects.equals(getInstrumentInfoList(), message.getInstrumentInfoList())) {
            return (false);
        }
        if (!Objects.equals(getTimestamp(), message.getTimestamp())) {
            return (false);
        }
        if (getCount() != message.getCount()) {
            return (false);
        }
        if (!Objects.equals(getKLineList(), message.getKLineList())) {
            return (false);
        }
        if (!Objects.equals(getPartialklineModel(), message.getPartialklineModel())) {
            return (false);
        }
        if (!Objects.equals(getInstrumentID(), message.getInstrumentID())) {
            return (false);
        }
        return Objects.equals(getExchangeID(), message.getExchangeID());
    }

    /**
     * Each field folds in as result*59 plus its hash, with 43 standing in for null. For example, a
     * base hash of 1 and a null instrumentInfoList give 1*59+43 = 102 before the timestamp is
     * added.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        List<InstrumentInfoModel> instrumentInfoList = getInstrumentInfoList();
        result = result * 59 + (instrumentInfoList == null ? 43 : instrumentInfoList.hashCode());
        Long timestamp = getTimestamp();
        result = result * 59 + (timestamp == null ? 43 : timestamp.hashCode());
        result = result * 59 + getCount();
        List<InstrumentMinuteKLineModel> kLineList = getKLineList();
        result = result * 59 + (kLineList == null ? 43 : kLineList.hashCode());
        InstrumentMinuteKLineModel partialklineModel = getPartialklineModel();
        result = result * 59 + (partialklineModel == null ? 43 : partialklineModel.hashCode());
        String instrumentID = getInstrumentID();
        result = result * 59 + (instrumentID == null ? 43 : instrumentID.hashCode());
        String exchangeID = getExchangeID();
        result = result * 59 + (exchangeID == null ? 43 : exchangeID.hashCode());
        return (result);
    }

    @Override
    public String toString() {
        return "JsonOuterQuoteWeekKLineMessage(instrumentInfoList=" + getInstrumentInfoList() + ", timestamp="
                + getTimestamp() + ", count=" + getCount() + ", kLineList=" + getKLineList() + ", partialklineModel="
                + getPartialklineModel() + ", instrumentID=" + getInstrumentID() + ", exchangeID=" + getExchangeID()
                + ")";
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public void setInstrumentInfoList(List<InstrumentInfoModel> instrumentInfoList) {
        this.instrumentInfoList = instrumentInfoList;
    }

    public void setKLineList(List<InstrumentMinuteKLineModel> kLineList) {
        this.kLineList = kLineList;
    }

    public void setPartialklineModel(InstrumentMinuteKLineModel partialklineModel) {
        this.partialklineModel = partialklineModel;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public List<InstrumentInfoModel> getInstrumentInfoList() {
        return instrumentInfoList;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }

    /**
     * instrumentID and exchangeID stay null until a reply is decoded. Passing a null list makes
     * encoding throw a NullPointerException in its for-each loop.
     */
    public JsonOuterQuoteWeekKLineMessage(int sessionId, List<InstrumentInfoModel> instrumentInfoModelList, Long timestamp, int count) {
        this.command = 112;
        this.session = sessionId;
        this.instrumentInfoList = instrumentInfoModelList;
        this.timestamp = timestamp;
        this.count = count;
    }

    public List<InstrumentMinuteKLineModel> getKLineList() {
        return (kLineList);
    }

    public InstrumentMinuteKLineModel getPartialklineModel() {
        return (partialklineModel);
    }

    public String getInstrumentID() {
        return (instrumentID);
    }

    public String getExchangeID() {
        return (exchangeID);
    }

    /**
     * The output has the shape
     * {"instrumentList":[{"instrumentID":..,"exchangeID":..}],"count":n,"timestamp":t}. In
     * org.json, putting a null value removes the key, so a null timestamp leaves "timestamp" out.
     */
    @Override
    protected void encodeRequestExecute(JSONObject jsonParam) throws JSONException {

        JSONArray instrumentArray = new JSONArray();
        for (InstrumentInfoModel instrumentInfoModel : instrumentInfoList) {
            JSONObject item = new JSONObject();
            item.put("instrumentID", instrumentInfoModel.getInstrumentID());
            item.put("exchangeID", instrumentInfoModel.getExchangeID());
            instrumentArray.put(item);
        }

        jsonParam.put("instrumentList", instrumentArray);
        jsonParam.put("count", count);
        jsonParam.put("timestamp", timestamp);
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject jsonParam) throws JSONException {
        // Any non-zero result rejects the reply before "data" is touched.
        if (jsonParam.getInt("result") != 0) {
            return false;
        }

        // When compression is flagged, "data" is a string that must be gunzipped and parsed again.
        // Any exception here, including a JSONException thrown inside innerParseImpl, is logged
        // and turned into false.
        if (this.getCompressed() > 0) {
            String compressedData = jsonParam.getString("data");
            try {
                String responseString = CompressUtil.decompressGZIP(compressedData);
                JSONObject jo = new JSONObject(responseString);
                return innerParseImpl(jo);
            } catch (Exception ex) {
                LOGGER.severe("在解压数据时出现了异常，解码失败");
                return (false);
            }
        }

        // On the uncompressed path, "data" must already be an object. JSON errors on this path
        // propagate to the caller instead of returning false.
        JSONObject paramData = jsonParam.getJSONObject("data");
        return innerParseImpl(paramData);
    }

    // 解析 "klinedata" 中第一个品种的K线及未完成K线（partialkline）
    private boolean innerParseImpl(JSONObject jo) throws JSONException {
        // Only element 0 of "klinedata" is read, so with several instruments requested, the rest
        // are ignored.
        JSONArray paramInstrumentArray = jo.optJSONArray("klinedata");
        if (paramInstrumentArray == null || paramInstrumentArray.length() == 0) {
            return (false);
        }

        JSONObject instrument = paramInstrumentArray.optJSONObject(0);
        if (instrument == null) {
            return (false);
        }

        // optString returns "" for a missing key, so the isEmpty check rejects a reply that has no
        // instrumentID.
        this.instrumentID = instrument.optString("instrumentID");
        if (this.instrumentID.isEmpty()) {
            return (false);
        }

        // Unlike instrumentID, exchangeID is required: getString throws a JSONException when it is
        // missing.
        this.exchangeID = instrument.getString("exchangeID");

        JSONArray subKlineArray = instrument.optJSONArray("kline");
        // A missing "kline" array throws a NullPointerException. An empty array returns true
        // without reading "partialkline".
        if (Objects.requireNonNull(subKlineArray).length() > 0) {
            for (int j = 0; j < subKlineArray.length(); j++) {
                JSONObject subKline = subKlineArray.getJSONObject(j);

                InstrumentMinuteKLineModel klineModel = new InstrumentMinuteKLineModel();
                // Every bar field is required. A missing key throws a JSONException and stops the
                // loop, leaving earlier bars already added.
                klineModel.setTs(subKline.getLong("ts"));
                klineModel.setSDate(subKline.getInt("startDate"));
                klineModel.setSTime(subKline.getInt("startTime"));
                klineModel.setEDate(subKline.getInt("endDate"));
                klineModel.setETime(subKline.getInt("endTime"));
                klineModel.setOpen((float) subKline.getDouble("open"));
                klineModel.setHigh((float) subKline.getDouble("high"));
                klineModel.setLow((float) subKline.getDouble("low"));
                klineModel.setClose((float) subKline.getDouble("close"));
                klineModel.setVolumn(subKline.getInt("volume"));
                klineModel.setValue((float) subKline.getDouble("value"));
                klineModel.setOpenInterest(subKline.getInt("oi"));
                klineModel.setSettlementPrice((float) subKline.getDouble("settlement"));
                boolean fin = subKline.getBoolean("fin");
                // This inverts the flag: fin=true stores 0 (finished) and fin=false stores 1
                // (still forming).
                klineModel.setPartial((byte) (fin ? 0 : 1));
                kLineList.add(klineModel);
            }

            // isNull is true both when the key is absent and when its value is JSON null, so both
            // cases skip the partial bar.
            if (!instrument.isNull("partialkline")) {
                JSONObject partialKline = instrument.getJSONObject("partialkline");

                partialklineModel.setTs(partialKline.getLong("ts"));
                partialklineModel.setSDate(partialKline.getInt("startDate"));
                partialklineModel.setSTime(partialKline.getInt("startTime"));
                partialklineModel.setEDate(partialKline.getInt("endDate"));
                partialklineModel.setETime(partialKline.getInt("endTime"));
                partialklineModel.setOpen((float) partialKline.getDouble("open"));
                partialklineModel.setHigh((float) partialKline.getDouble("high"));
                partialklineModel.setLow((float) partialKline.getDouble("low"));
                partialklineModel.setClose((float) partialKline.getDouble("close"));
                partialklineModel.setVolumn(partialKline.getInt("volume"));
                partialklineModel.setValue((float) partialKline.getDouble("value"));
                partialklineModel.setOpenInterest(partialKline.getInt("oi"));
                partialklineModel.setSettlementPrice((float) partialKline.getDouble("settlement"));
                boolean fin = partialKline.getBoolean("fin");
                partialklineModel.setPartial((byte) (fin ? 0 : 1));
            }
            return (true);
        }
        // An empty bar list still counts as a successful decode.
        return (true);
    }
}
