/*
 * Decodes a server reply that carries two instrument arrays, main and sub-main, into two lists of
 * JsonInstrumentModel. The constructor sets only the command and session, and encodeRequestExecute
 * adds nothing to the request. decodeResponseExecute checks the result code, unpacks the data
 * payload (GZIP-compressed or not) and passes it to innerParseImpl, which fills the main list and
 * then the sub-main list. getMainInstrumentModelList and getSubmainInstrumentModelList then turn
 * the stored entries into fresh InstrumentModel lists on each call, without changing any state.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get.outer;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.JsonInstrumentModel;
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
public class JsonOuterQuoteMainInstrumentListMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER =
            Logger.getLogger("JsonQuoteMainInstrumentListMessage");

    /**
     * Entries from the reply's mainInstrument array; innerParseImpl appends to it and
     * getMainInstrumentModelList reads it.
     */
    private List<JsonInstrumentModel> mainInstrumentList = new ArrayList<>();
    /**
     * Entries from the submainInstrument array, filled after the main list in the same parse.
     */
    private List<JsonInstrumentModel> submainInstrumentList = new ArrayList<>();

    public List<JsonInstrumentModel> getMainInstrumentList() {
        return mainInstrumentList;
    }

    public List<JsonInstrumentModel> getSubmainInstrumentList() {
        return submainInstrumentList;
    }

    /**
     * Only the inherited command and session are set; this request has no parameters of its own.
     */
    public JsonOuterQuoteMainInstrumentListMessage(int session) {
        command = 108;
        this.session = session;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject rootObj) throws JSONException {
        int nResult = rootObj.getInt("result");
        // A nonzero result returns false without reading data, leaving both lists untouched.
        if (nResult != 0) {
            return false;
        }

        // Compressed replies carry data as a GZIP string, which CompressUtil decodes and which is
        // then parsed as a JSON object. Uncompressed replies carry the object directly.
        if (getCompressed() > 0){
            String strData = rootObj.getString("data");
            // Failures here, including a missing key in either array, are logged without the
            // exception text and become false. Entries appended before the failure stay in the
            // lists.
            try {
                String strUnZipData = CompressUtil.decompressGZIP(strData);
                JSONObject dataObj = new JSONObject(strUnZipData);
                innerParseImpl(dataObj);
                return true;
            }
            catch (Exception e){
                LOGGER.severe("在解压数据时出现了异常，解码失败");
                return false;
            }
        }else{
            // This path has no catch, so a JSONException from a missing key reaches the caller.
            JSONObject dataObj = rootObj.getJSONObject("data");
            innerParseImpl(dataObj);
            return true;
        }
    }

    /**
     * getJSONArray throws if either array is absent. Because mainInstrument is parsed first, a
     * missing submainInstrument leaves a filled main list behind. Every key is read with get*, so
     * one entry lacking any field, such as a date, stops the parse. The lists are never cleared,
     * so repeated decodes pile up.
     */
    private void innerParseImpl(JSONObject dataObj) throws JSONException {
        JSONArray instArray = dataObj.getJSONArray("mainInstrument");
        JSONObject instObj = null;
        JsonInstrumentModel instrument = null;
        for (int i = 0; i < instArray.length(); ++i) {
            instObj = instArray.getJSONObject(i);
            instrument = new JsonInstrumentModel();
            // Builds the instrument code from ID and exchange joined by a pipe: ab2405 on EXA
            // gives "ab2405|EXA". JsonOuterQuoteInstrumentListMessage builds codes the same way.
            instrument.setInstrumentCode(instObj.getString("instrumentID")+"|"+instObj.getString("exchange"));
            instrument.setProductID(instObj.getString("productID"));
            instrument.setExchangeID(instObj.getString("exchange"));
            instrument.setInstrumentName(instObj.getString("instrumentName"));
            instrument.setVolumnMultiplier(instObj.getInt("volumeMultiple"));
            instrument.setPriceTick(instObj.getDouble("priceTick"));
            instrument.setDeliveryYear(instObj.getInt("deliveryYear"));
            instrument.setDeliveryMonth(instObj.getInt("deliveryMonth"));
            instrument.setMaxMarketOrderVolume(instObj.getInt("maxMarketOrderVolume"));
            instrument.setMinMarketOrderVolume(instObj.getInt("minMarketOrderVolume"));
            instrument.setMaxLimitOrderVolume(instObj.getInt("maxLimitOrderVolume"));
            instrument.setMinLimitOrderVolume(instObj.getInt("minLimitOrderVolume"));
            // Dates are kept as the raw strings from the reply, with no parsing or format check.
            instrument.setCreateDate(instObj.getString("createDate"));
            instrument.setOpenDate(instObj.getString("openDate"));
            instrument.setExpireDate(instObj.getString("expireDate"));
            instrument.setStartDelivDate(instObj.getString("startDelivDate"));
            instrument.setEndDelivDate(instObj.getString("endDelivDate"));
            mainInstrumentList.add(instrument);
        }

        // Reads the same fields as the main loop, from the second array into its own list.
        JSONArray submaininstArray = dataObj.getJSONArray("submainInstrument");
        JSONObject submaininstObj = null;
        JsonInstrumentModel submaininstrument = null;
        for (int i = 0; i < submaininstArray.length(); ++i) {
            submaininstObj = submaininstArray.getJSONObject(i);
            submaininstrument = new JsonInstrumentModel();
            submaininstrument.setInstrumentCode(submaininstObj.getString("instrumentID")+"|"+submaininstObj.getString("exchange"));
            submaininstrument.setProductID(submaininstObj.getString("productID"));
            submaininstrument.setExchangeID(submaininstObj.getString("exchange"));
            submaininstrument.setInstrumentName(submaininstObj.getString("instrumentName"));
            submaininstrument.setVolumnMultiplier(submaininstObj.getInt("volumeMultiple"));
            submaininstrument.setPriceTick(submaininstObj.getDouble("priceTick"));
            submaininstrument.setDeliveryYear(submaininstObj.getInt("deliveryYear"));
            submaininstrument.setDeliveryMonth(submaininstObj.getInt("deliveryMonth"));
            submaininstrument.setMaxMarketOrderVolume(submaininstObj.getInt("maxMarketOrderVolume"));
            submaininstrument.setMinMarketOrderVolume(submaininstObj.getInt("minMarketOrderVolume"));
            submaininstrument.setMaxLimitOrderVolume(submaininstObj.getInt("maxLimitOrderVolume"));
            submaininstrument.setMinLimitOrderVolume(submaininstObj.getInt("minLimitOrderVolume"));
            submaininstrument.setCreateDate(submaininstObj.getString("createDate"));
            submaininstrument.setOpenDate(submaininstObj.getString("openDate"));
            submaininstrument.setExpireDate(submaininstObj.getString("expireDate"));
            submaininstrument.setStartDelivDate(submaininstObj.getString("startDelivDate"));
            submaininstrument.setEndDelivDate(submaininstObj.getString("endDelivDate"));
            submainInstrumentList.add(submaininstrument);
        }
    }

    /**
     * Builds a new list on every call and keeps only exchange, product, code, multiplier and name
     * for each main entry. The order-volume limits, delivery year and month, and dates are
     * dropped. An empty mainInstrument array gives an empty list.
     */
    public List<InstrumentModel> getMainInstrumentModelList() {
        List<InstrumentModel> ins_list = new ArrayList<>();
        InstrumentModel im ;
        for (int i = 0; i < mainInstrumentList.toArray().length; i++) {
            im = new InstrumentModel();
            im.setExchangeID(mainInstrumentList.get(i).getExchangeID());
            im.setProductID(mainInstrumentList.get(i).getProductID());
            im.setInstrumentCode(mainInstrumentList.get(i).getInstrumentCode());
            im.setVolumnMultiplier(mainInstrumentList.get(i).getVolumnMultiplier());
            im.setInstrumentName(mainInstrumentList.get(i).getInstrumentName());
            ins_list.add(im);
        }
        return ins_list;
    }

    /**
     * Does the same copy as getMainInstrumentModelList for the sub-main entries. Callers get a new
     * list each time, so changing it leaves submainInstrumentList as it is.
     */
    public List<InstrumentModel> getSubmainInstrumentModelList() {
        List<InstrumentModel> sub_ins_list = new ArrayList<>();
        InstrumentModel im ;
        for (int i = 0; i < submainInstrumentList.toArray().length; i++) {
            im = new InstrumentModel();
            im.setExchangeID(submainInstrumentList.get(i).getExchangeID());
            im.setProductID(submainInstrumentList.get(i).getProductID());
            im.setInstrumentCode(submainInstrumentList.get(i).getInstrumentCode());
            im.setVolumnMultiplier(submainInstrumentList.get(i).getVolumnMultiplier());
            im.setInstrumentName(submainInstrumentList.get(i).getInstrumentName());
            sub_ins_list.add(im);
        }
        return sub_ins_list;
    }

    @Override
    protected void encodeRequestExecute(JSONObject rootObj) {
    }

}
