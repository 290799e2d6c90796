/*
 * Builds a request that names instruments by instrument and exchange ID, and turns the reply into
 * one quote snapshot for each valid entry. The constructor sets the command and session.
 * encodeRequestExecute writes the instrument list into the outgoing JSON. decodeResponseExecute
 * checks the result code, unpacks the data object (GZIP-compressed text or a plain nested object)
 * and passes it to innerParseImpl, which appends quotes to instrumentQuoteList for callers to read
 * after a successful decode.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get.outer;

import com.blankj.utilcode.util.StringUtils;
import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.common.InstrumentInfoModel;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.util.CompressUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类用于完成获取行情快照请求和响应的协议处理
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class JsonOuterQuoteGetSnapshotMessage extends JsonQuoteMessageBase {

    private static final Logger LOGGER = Logger.getLogger("JsonOuterQuoteGetSnapshotMessage");

    private List<InstrumentInfoModel> instrumentInfoList;
    /**
     * Filled only by decoding and never cleared here, so decoding the same message twice appends a
     * second set of quotes.
     */
    private List<InstrumentQuoteModel> instrumentQuoteList = new ArrayList<InstrumentQuoteModel>();

    /**
     * The list is kept by reference and walked only when the request is encoded, so it must be
     * non-null by then.
     */
    public JsonOuterQuoteGetSnapshotMessage(int session, List<InstrumentInfoModel> instrumentInfoList) {
        this.command = 123;
        this.session = session;
        this.instrumentInfoList = instrumentInfoList;
    }

    @Override
    protected void encodeRequestExecute(JSONObject jsonObject) throws JSONException {
        // Each instrument becomes an object holding just its instrument and exchange IDs, in list
        // order; an empty list sends an empty instrumentList array.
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
    protected boolean decodeResponseExecute(JSONObject jsonObject)
            throws JSONException, ParseException {
        int result = jsonObject.getInt("result");
        // A nonzero result returns false before the data field is read, leaving the quote list
        // untouched.
        if (result != 0) {
            return false;
        }
        // On the compressed path any failure, malformed JSON included, is logged and reported as
        // false, while on the plain path a JSONException reaches the caller; quotes parsed before
        // a failure stay in the list.
        if (this.getCompressed() > 0) {
            String zipData = jsonObject.getString("data");
            try {
                String recMessage = CompressUtil.decompressGZIP(zipData);
                JSONObject innerJobject = new JSONObject(recMessage);
                innerParseImpl(innerJobject);
            } catch (Exception e) {
                LOGGER.severe("在解码数据时出现了异常，解码失败");
                return false;
            }
        } else {
            JSONObject innerJobject = jsonObject.getJSONObject("data");
            innerParseImpl(innerJobject);
        }
        return true;
    }

    private void innerParseImpl(JSONObject innerJobject) throws JSONException {
        JSONArray tempArr = innerJobject.getJSONArray("instrumentSnapshot");
        for (int idx = 0; idx < tempArr.length(); idx++) {
            JSONObject tempJobject = tempArr.getJSONObject(idx);
            JSONObject snapshotObject = tempJobject.optJSONObject("snapshotData");
            // Both flags are read before the valid check, so an entry missing either one throws
            // even if it would have been skipped.
            int clearFlag = tempJobject.getInt("clearFlag");
            int valid = tempJobject.getInt("valid");
            if (valid == 0) {
                continue;
            }
            InstrumentQuoteModel quote = new InstrumentQuoteModel();
            quote.setInstrumentCode(tempJobject.getString("instrumentID"));
            quote.setExchangeID(tempJobject.getString("exchangeID"));
            // Only the lowest status bit follows clearFlag; the other bits keep whatever the new
            // model starts with.
            if (clearFlag != 0) {
                quote.setStatus(quote.getStatus() |  0x0001);
            } else {
                quote.setStatus(quote.getStatus() & ~0x0001);
            }
            // Without snapshotData the quote is still added, carrying only its IDs and that status
            // bit.
            if (snapshotObject != null) {
                String updateTimeStr = snapshotObject.getString("updateTime");
                // A time is parsed only when it is exactly eight characters long. The characters
                // at positions 2 and 5 are dropped and the rest are read as one number, so
                // "09:30:15" becomes "093015", stored as 93015; any other length stores 0.
                if (StringUtils.isEmpty(updateTimeStr) || updateTimeStr.length() != 8) {
                    quote.setUpdateTime(0);
                } else {
                    quote.setUpdateTime(
                            Integer.parseInt(updateTimeStr.substring(0, 2)
                                    + updateTimeStr.substring(3, 5)
                                    + updateTimeStr.substring(6, 8)));
                }
                // Prices arrive as doubles and are narrowed to float, keeping only about seven
                // significant digits.
                quote.setOpenPrice((float) snapshotObject.getDouble("openPrice"));
                quote.setHighPrice((float) snapshotObject.getDouble("highestPrice"));
                quote.setLowPrice((float) snapshotObject.getDouble("lowestPrice"));
                quote.setPreClosePrice((float) snapshotObject.getDouble("preClosePrice"));
                quote.setLastPrice((float) snapshotObject.getDouble("lastPrice"));
                quote.setAcceptVolumn(snapshotObject.getInt("volume"));
                quote.setAcceptMoney(snapshotObject.getDouble("turnover"));
                // Open interest is read as a double and truncated toward zero, so 1234.9 becomes
                // 1234.
                quote.setOpenInterest((int) snapshotObject.getDouble("openInterest"));
                quote.setPreSettlementPrice((float) snapshotObject.getDouble("preSettlementPrice"));
                quote.setPreOpenInterest(snapshotObject.getInt("preOpenInterest"));
                quote.setUpperLimitPrice((float) snapshotObject.getDouble("upperLimitPrice"));
                quote.setLowerLimitPrice((float) snapshotObject.getDouble("lowerLimitPrice"));
                quote.setSettlementPrice((float) snapshotObject.getDouble("settlementPrice"));
                quote.setBuy1Price((float) snapshotObject.getDouble("bidPrice1"));
                quote.setBuy1Volume(snapshotObject.getInt("bidVolume1"));
                quote.setSell1Price((float) snapshotObject.getDouble("askPrice1"));
                quote.setSell1Volume(snapshotObject.getInt("askVolume1"));
            }
            this.instrumentQuoteList.add(quote);
        }
    }

}
