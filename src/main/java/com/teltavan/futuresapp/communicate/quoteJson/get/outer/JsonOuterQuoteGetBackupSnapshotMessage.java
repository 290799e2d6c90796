/*
 * Requests backup quote snapshots for a list of instruments and turns each usable reply entry into
 * an InstrumentQuoteModel appended to instrumentQuoteList. encodeRequestExecute sends only the
 * instrument list. decodeResponseExecute checks the result code, decompresses data when flagged,
 * and delegates to innerParseImpl. Entries marked invalid or lacking snapshotData are skipped, so
 * the output can be shorter than the request.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get.outer;

import com.blankj.utilcode.util.StringUtils;
import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.common.InstrumentInfoModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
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
public class JsonOuterQuoteGetBackupSnapshotMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger(JsonOuterQuoteGetBackupSnapshotMessage.class.getSimpleName());

    private List<InstrumentInfoModel> instrumentInfoList;

    /**
     * Starts empty and is only appended to, so repeated decodes on one instance accumulate
     * entries.
     */
    private List<InstrumentQuoteModel> instrumentQuoteList = new ArrayList<>();

    public JsonOuterQuoteGetBackupSnapshotMessage(int session, List<InstrumentInfoModel> instrumentInfoList) {
        this.command = 124;
        this.session = session;
        this.instrumentInfoList = instrumentInfoList;
    }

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
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject response) throws JSONException {
        int result = response.getInt("result");
        if (result != 0) {
            return false;
        }

        // In the compressed path any exception, including one raised while parsing an entry,
        // returns false, yet models added before the failure remain in instrumentQuoteList.
        if (this.getCompressed() > 0) {
            String d = response.getString("data");
            try {
                String o = CompressUtil.decompressGZIP(d);
                JSONObject decompressed = new JSONObject(o);
                innerParseImpl(decompressed);
                return true;
            } catch (Exception ignore) {
                LOGGER.severe("在在解码数据时出现了异常，解码失败");
                return false;
            }
        }

        // In the uncompressed path, JSONException and runtime errors from innerParseImpl propagate
        // to the caller instead of producing false.
        JSONObject data = response.getJSONObject("data");

        innerParseImpl(data);

        return true;
    }

    private void innerParseImpl(JSONObject data) throws JSONException {
        JSONArray backupSnapshot = data.getJSONArray("backupSnapshot");
        for (int i = 0; i < backupSnapshot.length(); i++) {
            JSONObject object = backupSnapshot.getJSONObject(i);
            JSONObject snapshotData = object.optJSONObject("snapshotData");
            // Both flags default to 0 when absent, so an entry without a valid field is dropped.
            int clearFlag = object.optInt("clearFlag");
            int valid = object.optInt("valid");
            if (valid == 0) {
                continue;
            }
            if (snapshotData == null) {
                continue;
            }
            InstrumentQuoteModel model = new InstrumentQuoteModel();
            model.setInstrumentCode(object.getString("instrumentID"));
            // Bit 0 of status mirrors clearFlag: nonzero sets it, zero clears it, and the other
            // bits keep the new model's initial value.
            if (clearFlag != 0) {
                model.setStatus(model.getStatus() | 0B1);
            } else {
                model.setStatus(model.getStatus() & ~0B1);
            }
            String updateTime = snapshotData.getString("updateTime");
            // Expects HH:MM:SS and joins characters 0-1, 3-4 and 6-7; for example 09:30:15 gives
            // "093015", parsed as 93015. A non-empty string shorter than eight characters throws.
            if (!StringUtils.isEmpty(updateTime)) {
                model.setUpdateTime(Integer.parseInt(updateTime.substring(0, 2) + updateTime.substring(3, 5) + updateTime.substring(6, 8)));
            } else {
                model.setUpdateTime(0);
            }
            model.setOpenPrice((float) snapshotData.getDouble("openPrice"));
            model.setHighPrice((float) snapshotData.getDouble("highestPrice"));
            model.setLowPrice((float) snapshotData.getDouble("lowestPrice"));
            model.setPreClosePrice((float) snapshotData.getDouble("preClosePrice"));
            model.setLastPrice((float) snapshotData.getDouble("lastPrice"));
            model.setAcceptVolumn(snapshotData.getInt("volume"));
            model.setAcceptMoney(snapshotData.getDouble("turnover"));
            // Open interest is read as a double and the cast truncates it toward zero, so 1523.7
            // becomes 1523.
            model.setOpenInterest((int) snapshotData.getDouble("openInterest"));
            model.setPreSettlementPrice((float) snapshotData.getDouble("preSettlementPrice"));
            model.setPreOpenInterest(snapshotData.getInt("preOpenInterest"));
            model.setUpperLimitPrice((float) snapshotData.getDouble("upperLimitPrice"));
            model.setLowerLimitPrice((float) snapshotData.getDouble("lowerLimitPrice"));
            model.setSettlementPrice((float) snapshotData.getDouble("settlementPrice"));
            // Only the first bid level and the first ask level are copied into the model.
            model.setBuy1Price((float) snapshotData.getDouble("bidPrice1"));
            model.setBuy1Volume(snapshotData.getInt("bidVolume1"));
            model.setSell1Price((float) snapshotData.getDouble("askPrice1"));
            model.setSell1Volume(snapshotData.getInt("askVolume1"));
            instrumentQuoteList.add(model);
        }
    }

}
