/*
 * Builds a snapshot request for a list of instrument codes and turns the server's reply into
 * InstrumentQuoteModel objects. The request writes the codes as a JSON array under
 * "instrumentList". On the reply side, a nonzero "result" rejects the message. Otherwise "data" is
 * read either as a GZIP-compressed string or as a plain JSON object, chosen by getCompressed(),
 * and both paths feed innerParseImpl. Parsed quotes are appended to instrumentQuoteList, which is
 * never cleared here, so decoding a second reply on the same object adds to the earlier entries.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get;

import com.blankj.utilcode.util.StringUtils;
import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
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
public class JsonQuoteGetBackupSnapshotMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger("JsonQuoteGetBackupSnapshotMessage");
    //请求
    private List<String> instrumentList;
    //反馈
    @Setter
    private List<InstrumentQuoteModel> instrumentQuoteList = new ArrayList<>();

    /**
     * The caller's list is stored by reference, not copied; encodeRequestExecute iterates it, so a
     * null list would throw a NullPointerException there.
     */
    public JsonQuoteGetBackupSnapshotMessage(int session, List<String> instrumentList) {
        this.command = 0x7C;
        this.session = session;
        this.instrumentList = instrumentList;
    }

    @Override
    protected void encodeRequestExecute(JSONObject obj) throws JSONException {
        JSONArray instruments = new JSONArray();
        for (String sc : instrumentList) {
            instruments.put(sc);
        }
        obj.put("instrumentList", instruments);
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject obj) throws JSONException {
        // Any nonzero result returns false before "data" is read, leaving instrumentQuoteList
        // unchanged.
        if (obj.getInt("result") != 0) {
            return false;
        }
        // Only the compressed branch catches exceptions: a GZIP or JSON failure there is logged
        // and gives false, while a JSONException in the plain branch propagates to the caller.
        if (getCompressed() > 0) {
            String signals = obj.getString("data");
            try {
                String content = CompressUtil.decompressGZIP(signals);
                innerParseImpl(new JSONObject(content));
            } catch (Exception ex) {
                LOGGER.severe("在在解码数据时出现了异常，解码失败");
                return false;
            }
        } else {
            JSONObject content = obj.getJSONObject("data");
            innerParseImpl(content);
        }
        return true;
    }

    /**
     * Each element of "backupSnapshot" holds instrumentID, valid, clearFlag and a nested
     * snapshotData object carrying the prices and volumes.
     */
    private void innerParseImpl(JSONObject content) throws JSONException {
        JSONArray ss = content.getJSONArray("backupSnapshot");
        for (int i = 0; i < ss.length(); i++) {
            JSONObject jo = ss.getJSONObject(i);
            JSONObject sd = jo.optJSONObject("snapshotData");       // 每一个合约的详细信息
            // optInt yields 0 for a missing key, so an element without "valid" is skipped and one
            // without "clearFlag" gets the status bit cleared.
            int cf = jo.optInt("clearFlag");
            if (jo.optInt("valid") == 0 || sd == null) {      //valid=0或没有快照
                continue;
            }
            InstrumentQuoteModel quoteModel = new InstrumentQuoteModel();
            quoteModel.setInstrumentCode(jo.getString("instrumentID"));
            // Bit 0x01 of status mirrors clearFlag; other bits of the new model are left
            // untouched.
            if (cf != 0) {
                quoteModel.setStatus(quoteModel.getStatus() | 0x01);
            } else {
                quoteModel.setStatus(quoteModel.getStatus() & (~0x01));
            }
            // The colons are dropped and the digits parsed, e.g. "04:43:22" becomes "044322" and
            // then 44322; the fixed offsets rely on the HH:MM:SS layout, and an empty string
            // yields 0.
            String ut = sd.getString("updateTime");    // 04:43:22
            if (!StringUtils.isEmpty(ut)) {
                quoteModel.setUpdateTime(Integer.parseInt(ut.substring(0, 2) + ut.substring(3, 5) + ut.substring(6, 8)));
            } else {
                quoteModel.setUpdateTime(0);
            }

            // Prices arrive as doubles and are narrowed to float; every getter here throws
            // JSONException on a missing field, which aborts the whole parse instead of skipping
            // one instrument.
            quoteModel.setOpenPrice((float) (sd.getDouble("openPrice")));
            quoteModel.setHighPrice((float) (sd.getDouble("highestPrice")));
            quoteModel.setLowPrice((float) (sd.getDouble("lowestPrice")));
            quoteModel.setPreClosePrice((float) (sd.getDouble("preClosePrice")));
            quoteModel.setLastPrice((float) (sd.getDouble("lastPrice")));
            quoteModel.setAcceptVolumn(sd.getInt("volume"));
            quoteModel.setAcceptMoney((sd.getDouble("turnover")));

            // Open interest is read as a double and truncated toward zero by the int cast, e.g.
            // 1234.9 becomes 1234.
            quoteModel.setOpenInterest((int) (sd.getDouble("openInterest")));
            quoteModel.setPreSettlementPrice((float) sd.getDouble("preSettlementPrice"));
            quoteModel.setBuyNumber(sd.getInt("buyVolume"));
            quoteModel.setSellNumber(sd.getInt("sellVolume"));
            quoteModel.setPreOpenInterest(sd.getInt("preOpenInterest"));      // 昨持仓
            quoteModel.setUpperLimitPrice((float) sd.getDouble("upperLimitPrice"));
            quoteModel.setLowerLimitPrice((float) sd.getDouble("lowerLimitPrice"));
            quoteModel.setSettlementPrice((float) sd.getDouble("settlementPrice"));
            quoteModel.setBuy1Price((float) sd.getDouble("bidPrice1"));
            quoteModel.setBuy1Volume(sd.getInt("bidVolume1"));
            quoteModel.setSell1Price((float) sd.getDouble("askPrice1"));
            quoteModel.setSell1Volume(sd.getInt("askVolume1"));
            instrumentQuoteList.add(quoteModel);
        }
    }
}
