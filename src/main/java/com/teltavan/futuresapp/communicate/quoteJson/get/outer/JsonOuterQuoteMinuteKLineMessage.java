/*
 * Builds a minute K-line query for a list of instruments and turns the reply into finished bars
 * plus an optional in-progress bar. The constructor sets command code 110 and stores the query
 * fields, and encodeRequestExecute writes them into the request parameters. decodeResponseExecute
 * checks the result code, gets the payload either by decompressing a "data" string with
 * CompressUtil or by reading "data" as an object, and hands it to innerParseImpl. Parsing appends
 * to kLineList and overwrites partialklineModel in place, so decoding the same instance twice
 * accumulates bars from both replies.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get.outer;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.common.InstrumentInfoModel;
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
public class JsonOuterQuoteMinuteKLineMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger("JsonOuterQuoteMinuteKLineMessage");

    private List<InstrumentInfoModel> instrumentInfoList;//合约信息
    private Long                      timestamp;//基准时间戳
    private int                       minuteUnit;//分钟单位
    private int                       count;//返回多少K线
    /**
     * Starts empty and is only ever appended to by innerParseImpl, never cleared.
     */
    private List<InstrumentMinuteKLineModel> kLineList = new ArrayList<>();
    /**
     * Never null: when the reply carries no partial bar, this keeps its default-constructed
     * values, so a null check can't tell absence apart.
     */
    private InstrumentMinuteKLineModel partialklineModel = new InstrumentMinuteKLineModel();

    /**
     * These two are set only by parsing, from the first klinedata entry, not from the instruments
     * passed to the constructor.
     */
    private String instrumentID;
    private String exchangeID;

    /**
     * instrumentInfoList is stored as given and must be non-null before encoding, because
     * encodeRequestExecute iterates it.
     */
    public JsonOuterQuoteMinuteKLineMessage(int session, List<InstrumentInfoModel> instrumentInfoList, Long timestamp, int minuteUnit, int count) {
        this.command = 110;
        this.session = session;
        this.instrumentInfoList = instrumentInfoList;
        this.timestamp = timestamp;
        this.minuteUnit = minuteUnit;
        this.count = count;
    }

    @Override
    protected void encodeRequestExecute(JSONObject param) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        // Only the instrument ID and exchange ID of each instrument are sent, one JSON object per
        // instrument.
        for(InstrumentInfoModel item : instrumentInfoList)
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("instrumentID", item.getInstrumentID());
            jsonObject.put("exchangeID", item.getExchangeID());
            jsonArray.put(jsonObject);
        }
        param.put("instrumentList", jsonArray);
        // timestamp is a Long, and org.json's put leaves the key out when the value is null rather
        // than sending an explicit null.
        param.put("timestamp", timestamp);
        param.put("minuteUnit", minuteUnit);
        param.put("count", count);
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject resp) throws JSONException {
        // Any nonzero result counts as failure, and the payload is not read at all.
        if(resp.getInt("result")!=0)
        {
            return false;
        }
        // In the compressed path any exception is caught, logged and turned into false, including
        // a decompression error, bad JSON text or a missing field inside innerParseImpl. Bars
        // appended before the exception stay in kLineList.
        if(this.getCompressed()>0)
        {
            String strBase64zip = resp.getString("data");
            String strJson = "";
            try {
                strJson = CompressUtil.decompressGZIP(strBase64zip);
                JSONObject jsonObject1 = new JSONObject(strJson);
                innerParseImpl(jsonObject1);
                return true;
            } catch (Exception e) {
                LOGGER.severe("在解压数据时出现了异常，解码失败");
                return false;
            }
        }
        else {
            // In the uncompressed path a JSONException from a missing or mistyped field is not
            // caught here and propagates to the caller.
            JSONObject data = resp.getJSONObject("data");
            this.innerParseImpl(data);
            return true;
        }

    }

    private void innerParseImpl(JSONObject data) throws JSONException {
        JSONArray jsonArray = data.getJSONArray("klinedata");
        // Only the first klinedata element is read and any further entries are ignored; an empty
        // array makes getJSONObject(0) throw JSONException.
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        instrumentID = jsonObject.getString("instrumentID");
        exchangeID = jsonObject.getString("exchangeID");
        JSONArray jsonArrayKLineModel = jsonObject.getJSONArray("kline");
        for(int i=0; i<jsonArrayKLineModel.length(); ++i)
        {
            JSONObject jsonObject1 = jsonArrayKLineModel.getJSONObject(i);
            InstrumentMinuteKLineModel kLineModel = new InstrumentMinuteKLineModel();
            kLineModel.setTs(jsonObject1.getLong("ts"));
            kLineModel.setSDate(jsonObject1.getInt("startDate"));
            kLineModel.setSTime(jsonObject1.getInt("startTime"));
            kLineModel.setSIndex(jsonObject1.getInt("startIndex"));
            kLineModel.setEDate(jsonObject1.getInt("endDate"));
            kLineModel.setETime(jsonObject1.getInt("endTime"));
            kLineModel.setEIndex(jsonObject1.getInt("endIndex"));
            kLineModel.setTDay(jsonObject1.getInt("tradingDay"));
            kLineModel.setOpen((float)jsonObject1.getDouble("open"));
            kLineModel.setHigh((float)jsonObject1.getDouble("high"));
            kLineModel.setLow((float)jsonObject1.getDouble("low"));
            kLineModel.setClose((float)jsonObject1.getDouble("close"));
            kLineModel.setVolumn(jsonObject1.getInt("vol"));
            kLineModel.setValue((float)jsonObject1.getDouble("val"));
            kLineModel.setOpenInterest(jsonObject1.getInt("oi"));
            kLineModel.setSettlementPrice((float)jsonObject1.getDouble("settlement"));
            // The flag is inverted: "fin": true stores partial 0 and "fin": false stores partial
            // 1, so partial 1 marks an unfinished bar.
            kLineModel.setPartial((byte)((jsonObject1.getBoolean("fin"))?0:1));

            kLineModel.setSFlag(jsonObject1.getBoolean("startFlag"));
            kLineModel.setEFlag(jsonObject1.getBoolean("endFlag"));

            this.kLineList.add(kLineModel);
        }

        // isNull is true both for a missing key and for a JSON null, and either case leaves
        // partialklineModel unchanged.
        if(!jsonObject.isNull("partialkline"))
        {
            // Uses the same field mapping as the loop above, including the inverted fin flag, but
            // writes into the shared model instead of adding a new one.
            JSONObject jsonObject1 = jsonObject.getJSONObject("partialkline");
            this.partialklineModel.setTs(jsonObject1.getLong("ts"));
            this.partialklineModel.setSDate(jsonObject1.getInt("startDate"));
            this.partialklineModel.setSTime(jsonObject1.getInt("startTime"));
            this.partialklineModel.setSIndex(jsonObject1.getInt("startIndex"));
            this.partialklineModel.setEDate(jsonObject1.getInt("endDate"));
            this.partialklineModel.setETime(jsonObject1.getInt("endTime"));
            this.partialklineModel.setEIndex(jsonObject1.getInt("endIndex"));
            this.partialklineModel.setTDay(jsonObject1.getInt("tradingDay"));
            this.partialklineModel.setOpen((float)jsonObject1.getDouble("open"));
            this.partialklineModel.setHigh((float)jsonObject1.getDouble("high"));
            this.partialklineModel.setLow((float)jsonObject1.getDouble("low"));
            this.partialklineModel.setClose((float)jsonObject1.getDouble("close"));
            this.partialklineModel.setVolumn(jsonObject1.getInt("vol"));
            this.partialklineModel.setValue((float)jsonObject1.getDouble("val"));
            this.partialklineModel.setOpenInterest(jsonObject1.getInt("oi"));
            this.partialklineModel.setSettlementPrice((float)jsonObject1.getDouble("settlement"));
            this.partialklineModel.setPartial((byte)((jsonObject1.getBoolean("fin"))?0:1));
            this.partialklineModel.setSFlag(jsonObject1.getBoolean("startFlag"));
            this.partialklineModel.setEFlag(jsonObject1.getBoolean("endFlag"));
        }
    }


}
