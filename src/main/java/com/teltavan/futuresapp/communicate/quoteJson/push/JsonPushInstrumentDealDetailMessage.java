/*
 * Decodes a server push of per-instrument snapshot quotes into InstrumentQuoteModel objects. The
 * base class drives the exchange: this subclass adds nothing to an outgoing request. In
 * decodeResponseExecute it checks the result code, then gets the data object either by passing the
 * "data" string through CompressUtil.decompressGZIP or by reading it directly, and hands that
 * object to innerParseImpl. innerParseImpl turns each entry of the instrumentSnapshot array into
 * one model and appends it to instrumentQuoteList. That list is never cleared, so repeated decodes
 * on one instance accumulate.
 */
package com.teltavan.futuresapp.communicate.quoteJson.push;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPushInstrumentDealDetailMessage extends JsonQuoteMessageBase  {
    private static final Logger LOGGER = Logger.getLogger("JsonPushInstrumentDealDetailMessage");
    private List<String> instrumentList;
    private List<InstrumentQuoteModel> instrumentQuoteList = new ArrayList<>();

    /**
     * Stores command code 52 and the session in inherited fields; the instrument list reference is
     * kept as given.
     */
    public JsonPushInstrumentDealDetailMessage(int session, List<String> instrumentList){
        super();
        command = 52;
        this.session = session;
        this.instrumentList = instrumentList;
    }

    @Override
    protected void encodeRequestExecute(JSONObject request) {
        return ;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject response) throws JSONException {
        // A non-zero result stops decoding before the data field is read, leaving the list as it
        // was.
        int errorCode = response.getInt("result");
        if (errorCode != 0) {
            return false;
        } else {
            if (getCompressed() > 0) {
                // 解压缩数据
                String data = response.getString("data");
                // The catch covers decompression and parsing alike, so a malformed payload in the
                // compressed branch yields false, whereas the uncompressed branch lets a
                // JSONException propagate to the caller.
                try {
                    String decompressData = CompressUtil.decompressGZIP(data);
                    JSONObject json = new JSONObject(decompressData);
                    innerParseImpl(json);
                } catch (Exception e) {
                    LOGGER.severe("在解压数据时出现了异常，解码失败");
                    return false;
                }
            } else {
                innerParseImpl(response.getJSONObject("data"));
            }
        }

        return true;
    }

    /**
     * Any missing key or wrong type throws JSONException part-way through the loop; models built
     * before the failing entry stay in instrumentQuoteList.
     */
    private void innerParseImpl(JSONObject data) throws JSONException {
        JSONArray snapshots = data.getJSONArray("instrumentSnapshot");
        for (int i = 0; i< snapshots.length(); i++) {
            JSONObject snapshotData = snapshots.getJSONObject(i);
            JSONObject snpshotDetial =  snapshotData.getJSONObject("snapshotData");
            InstrumentQuoteModel quoteData = new InstrumentQuoteModel();
            quoteData.setInstrumentCode(snapshotData.getString("instrumentID"));
            // Status is fixed at 0 for every pushed snapshot rather than read from the payload.
            quoteData.setStatus(0);
            quoteData.setUpdateTime(snpshotDetial.getInt("updateTime"));
            quoteData.setOpenPrice(snpshotDetial.getLong("openPrice"));
            quoteData.setHighPrice(snpshotDetial.getLong("highPrice"));
            quoteData.setLowPrice(snpshotDetial.getLong("lowPrice"));
            quoteData.setPreClosePrice(snpshotDetial.getLong("preClosePrice"));
            quoteData.setLastPrice(snpshotDetial.getLong("lastPrice"));
            quoteData.setAcceptVolumn(snpshotDetial.getInt("acceptVolumn"));
            quoteData.setAcceptMoney(snpshotDetial.getDouble("acceptMoney"));
            quoteData.setOpenInterest(snpshotDetial.getInt("openInterest"));
            quoteData.setPreSettlementPrice(snpshotDetial.getLong("preSettlementPrice"));
            quoteData.setBuyNumber(snpshotDetial.getInt("buyNumber"));
            quoteData.setSellNumber(snpshotDetial.getInt("sellNumber"));
            quoteData.setPreOpenInterest(snpshotDetial.getInt("preOpenInterest"));
            quoteData.setUpperLimitPrice(snpshotDetial.getLong("upperLimitPrice"));
            quoteData.setLowerLimitPrice(snpshotDetial.getLong("lowerLimitPrice"));
            quoteData.setSettlementPrice(snpshotDetial.getLong("settlementPrice"));
            quoteData.setBuy1Price(snpshotDetial.getLong("buy1Price"));
            // The payload keys are spelled buy1Volumn and sell1Volumn, and these strings must
            // match the server's exactly.
            quoteData.setBuy1Volume(snpshotDetial.getInt("buy1Volumn"));
            quoteData.setSell1Price(snpshotDetial.getLong("sell1Price"));
            quoteData.setSell1Volume(snpshotDetial.getInt("sell1Volumn"));
            instrumentQuoteList.add(quoteData);
        }
    }
}
