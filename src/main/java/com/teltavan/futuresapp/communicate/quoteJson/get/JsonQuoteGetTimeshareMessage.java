package com.teltavan.futuresapp.communicate.quoteJson.get;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.quote.TimeShareModel;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Data
@EqualsAndHashCode(callSuper = true)
public class JsonQuoteGetTimeshareMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger("JsonQuoteGetTimeshareMessage");
    private List<String> instrumentCodeList = new ArrayList<>();
    @Setter
    private List<InstrumentTimeshareData> instrumentTimeshareDataList = new ArrayList<>();
    @Setter
    private int tradingDate;

    /**
     * The code list starts empty, so after construction it holds exactly this one code, and
     * encodeRequestExecute sends a one-element array.
     */
    public JsonQuoteGetTimeshareMessage(int session, String instrumentCode) {
        this.command = 0x84;
        this.session = session;
        instrumentCodeList.add(instrumentCode);
    }

    @Override
    protected void encodeRequestExecute(JSONObject obj) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (String t : instrumentCodeList) {
            jsonArray.put(t);
        }
        obj.put("instrumentList", jsonArray);
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject obj) throws JSONException {
        if (obj.getInt("result") != 0) {
            return false;
        }
        // A failure while decompressing or parsing compressed data is logged and returns false; in
        // the plain branch a JSONException reaches the caller.
        if (getCompressed() > 0) {
            String signals = obj.getString("data");
            try {
                String content = CompressUtil.decompressGZIP(signals);
                innerParseImpl(new JSONObject(content));
            } catch (Exception ex) {
                LOGGER.severe("在解压数据时出现了异常，解码失败");
                return false;
            }
        } else {
            JSONObject content = obj.getJSONObject("data");
            innerParseImpl(content);
        }
        return true;
    }

    /**
     * A missing "timeshare" or "tradingDay" key throws before any entry is added.
     */
    private void innerParseImpl(JSONObject content) throws JSONException {
        JSONArray signal_data_array = content.getJSONArray("timeshare");
        // tradingDate is overwritten on each decode, while the entry list keeps growing.
        tradingDate = content.getInt("tradingDay");

        for (int i = 0; i < signal_data_array.length(); i++) {
            // Each outer element has its own nested array, also keyed "timeshare", holding that
            // instrument's points.
            JSONArray signal_entries = signal_data_array.getJSONObject(i).getJSONArray("timeshare");

            String instrumentCode = signal_data_array.getJSONObject(i).getString("instrumentID");
            //创建不同合约的分时数据
            InstrumentTimeshareData timeshareData = new InstrumentTimeshareData();
            timeshareData.setInstrumentCode(instrumentCode);
            // Points are appended in reply order; a missing field in any point throws and drops
            // the instrument being built, along with all later ones.
            for (int j = 0; j < signal_entries.length(); j++) {
                JSONObject jo = signal_entries.getJSONObject(j);
                TimeShareModel ts = new TimeShareModel();
                ts.setDate(jo.getInt("date"));
                ts.setTime(jo.getInt("time"));
                ts.setAcceptVolumn(jo.getInt("volume"));
                ts.setOpenInterest(jo.getInt("oi"));
                ts.setLastPrice((float) jo.getDouble("lastPrice"));
                ts.setSettlementPrice((float) jo.getDouble("settlementPrice"));
                ts.setPartial(jo.getInt("partial"));
                timeshareData.getDataList().add(ts);
            }
            this.instrumentTimeshareDataList.add(timeshareData);
        }
    }

    /**
     * dataList starts as an empty list, which lets the parser add points through getDataList()
     * without a null check.
     */
    @Data
    public static class InstrumentTimeshareData {
        private String instrumentCode;
        private List<TimeShareModel> dataList = new ArrayList<>();
    }
}
