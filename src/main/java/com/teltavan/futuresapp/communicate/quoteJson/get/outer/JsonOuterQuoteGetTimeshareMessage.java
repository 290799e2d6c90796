/*
 * Requests intraday timeshare series for a list of instruments and parses the reply into one
 * InstrumentTimeshareData per entry, each holding its points in reply order. Decoding checks the
 * result code, optionally unpacks GZIP data, then hands the object to innerParseImpl. The trading
 * date and exchange ID are single fields kept beside the per-instrument list.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get.outer;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.common.InstrumentInfoModel;
import com.teltavan.futuresapp.model.quote.TimeShareModel;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类用于完成请求分时图的协议
 */

@Data
@EqualsAndHashCode(callSuper = true)
public class JsonOuterQuoteGetTimeshareMessage extends JsonQuoteMessageBase {

    private static final Logger LOGGER = Logger.getLogger("JsonOuterQuoteGetTimeshareMessage");

    private List<InstrumentInfoModel> instrumentInfoList = new ArrayList<InstrumentInfoModel>();
    private List<InstrumentTimeshareData> instrumentTimeshareDataList = new ArrayList<InstrumentTimeshareData>();

    /**
     * Both fields are overwritten by every entry in the reply, so after decoding they hold the
     * last instrument's values, or keep their earlier values if the reply has no entries.
     */
    private int tradingDate;
    private String exchangeID;

    public JsonOuterQuoteGetTimeshareMessage(int session, List<InstrumentInfoModel> instrumentInfoList) {
        this.command = 132;
        this.session = session;
        this.instrumentInfoList = instrumentInfoList;
    }

    @Override
    protected void encodeRequestExecute(JSONObject jsonObject) throws JSONException {
        JSONArray arr = new JSONArray();
        for (InstrumentInfoModel ii : this.instrumentInfoList) {
            JSONObject job = new JSONObject();
            job.put("instrumentID", ii.getInstrumentID());
            job.put("exchangeID", ii.getExchangeID());
            arr.put(job);
        }
        jsonObject.put("instrumentList", arr);
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject jsonObject) throws JSONException {
        int result = jsonObject.getInt("result");
        if (result != 0) {
            return false;
        }
        // Failures while unpacking or parsing compressed data are logged and turned into false; on
        // the uncompressed path a JSONException reaches the caller instead.
        if (this.getCompressed() > 0) {
            String tempStr = jsonObject.getString("data");
            try {
                String recMessage = CompressUtil.decompressGZIP(tempStr);
                JSONObject mms = new JSONObject(recMessage);
                innerParseImpl(mms);
            } catch (Exception e) {
                LOGGER.severe("在解压数据时出现了异常，解码失败");
                return false;
            }
        } else {
            JSONObject mms = jsonObject.getJSONObject("data");
            innerParseImpl(mms);
        }
        return true;
    }

    private void innerParseImpl(JSONObject mms) throws JSONException {
        JSONArray tempArr = mms.getJSONArray("timeshare");
        for (int idx = 0; idx < tempArr.length(); idx++) {
            // Each outer entry carries its own nested array under the same key, timeshare, as the
            // outer list.
            JSONArray tempArr2 = tempArr.getJSONObject(idx).getJSONArray("timeshare");
            String instrumentID = tempArr.getJSONObject(idx).getString("instrumentID");
            this.tradingDate = tempArr.getJSONObject(idx).getInt("tradingDay");
            this.exchangeID = tempArr.getJSONObject(idx).getString("exchangeID");

            InstrumentTimeshareData instrumentTimeshareData = new InstrumentTimeshareData();
            instrumentTimeshareData.setInstrumentCode(instrumentID);

            // Points are copied in array order with no sorting or duplicate check; an empty inner
            // array still yields an entry with an empty dataList.
            for (int i = 0; i < tempArr2.length(); i++) {
                JSONObject curObject = tempArr2.getJSONObject(i);
                TimeShareModel timeShareModel = new TimeShareModel();

                timeShareModel.setDate(curObject.getInt("date"));
                timeShareModel.setTime(curObject.getInt("time"));
                timeShareModel.setAcceptVolumn(curObject.getInt("volume"));
                timeShareModel.setOpenInterest(curObject.getInt("oi"));
                // Prices are narrowed from double to float, while volume, open interest and
                // partial are read with getInt, which truncates any fractional value.
                timeShareModel.setLastPrice((float) curObject.getDouble("lastPrice"));
                timeShareModel.setSettlementPrice((float) curObject.getDouble("settlementPrice"));
                timeShareModel.setPartial(curObject.getInt("partial"));
                instrumentTimeshareData.getDataList().add(timeShareModel);
            }
            // Entries accumulate across decodes because nothing here clears this list.
            this.instrumentTimeshareDataList.add(instrumentTimeshareData);
        }
    }

    /**
     * Pairs an instrument code with its points; dataList starts empty so the parser can add to it
     * directly.
     */
    @Data
    public static class InstrumentTimeshareData {
        private String instrumentCode;
        private List<TimeShareModel> dataList = new ArrayList<TimeShareModel>();
    }

}
