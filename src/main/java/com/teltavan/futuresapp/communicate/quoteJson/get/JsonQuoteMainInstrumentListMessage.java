/*
 * Requests the main and sub-main instrument lists with an empty request body, and decodes the
 * reply's two arrays into separate lists of JsonInstrumentModel. When the compressed flag is set,
 * it first inflates a GZIP data string. Two getters then convert either decoded list into a fresh
 * InstrumentModel list on each call. Decoding appends to the stored lists without clearing them.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get;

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
public class JsonQuoteMainInstrumentListMessage extends JsonQuoteMessageBase{
    private static final Logger LOGGER = Logger.getLogger(JsonQuoteMainInstrumentListMessage.class.getSimpleName());

    /**
     * Filled from the mainInstrument array; submainInstrumentList is filled from
     * submainInstrument.
     */
    private List<JsonInstrumentModel> mainInstrumentList=new ArrayList<>();
    private List<JsonInstrumentModel> submainInstrumentList=new ArrayList<>();
    public JsonQuoteMainInstrumentListMessage(int session) {
        // Command code 108 takes no request parameters; only the session is supplied.
        command = 108;
        this.session = session;
    }


    /**
     * Adds no fields to the request JSON.
     */
    @Override
    protected void encodeRequestExecute(JSONObject json) {

    }

    @Override
    protected boolean decodeResponseExecute(JSONObject json) throws JSONException {
        // A non-zero result returns false before any parsing.
        int result = json.getInt("result");
        if (result != 0) {
            return false;
        }

        // Compressed data arrives as a GZIP string. A failure there is logged without the
        // exception detail and returns false, while the uncompressed branch propagates
        // JSONException. Both successful branches fall through to return true.
        if (getCompressed() > 0) {
            // 已压缩
            String zipString = json.getString("data");
            try {
                String unzipString = CompressUtil.decompressGZIP(zipString);
                JSONObject dataJson = new JSONObject(unzipString);
                innerParseImpl(dataJson);
            } catch (Exception e) {
                LOGGER.severe("在解压数据时出现了异常，解码失败");
                return false;
            }
        } else {
            // 未压缩
            JSONObject dataJson = json.getJSONObject("data");

            innerParseImpl(dataJson);
        }
        return true;
    }

    /**
     * Both arrays are required, and every field is read with get*, so one missing key in any
     * element throws JSONException. The main list is filled first, so a failure in the sub-main
     * array leaves the main entries already added.
     */
    private void innerParseImpl(JSONObject json) throws JSONException {

        JSONArray instrumentArrayJson = json.getJSONArray("mainInstrument");
        for (int i = 0; i < instrumentArrayJson.length(); i++) {

            JSONObject o = instrumentArrayJson.getJSONObject(i);

            JsonInstrumentModel model = new JsonInstrumentModel();

            model.setInstrumentCode(o.getString("instrumentID"));
            model.setProductID(o.getString("productID"));
            // The wire key exchange maps to exchangeID, and volumeMultiple maps to
            // volumnMultiplier.
            model.setExchangeID(o.getString("exchange"));
            model.setInstrumentName(o.getString("instrumentName"));
            model.setVolumnMultiplier(o.getInt("volumeMultiple"));
            model.setPriceTick(o.getDouble("priceTick"));
            model.setDeliveryYear(o.getInt("deliveryYear"));
            model.setDeliveryMonth(o.getInt("deliveryMonth"));
            // The order volume limits and the create, open, expiry and delivery dates stay only in
            // the raw model; the conversion getters do not copy them.
            model.setMaxMarketOrderVolume(o.getInt("maxMarketOrderVolume"));
            model.setMinMarketOrderVolume(o.getInt("minMarketOrderVolume"));
            model.setMaxLimitOrderVolume(o.getInt("maxLimitOrderVolume"));
            model.setMinLimitOrderVolume(o.getInt("minLimitOrderVolume"));
            model.setCreateDate(o.getString("createDate"));
            model.setOpenDate(o.getString("openDate"));
            model.setExpireDate(o.getString("expireDate"));
            model.setStartDelivDate(o.getString("startDelivDate"));
            model.setEndDelivDate(o.getString("endDelivDate"));


            mainInstrumentList.add(model);
        }

        // Same field mapping as the main array, applied to the sub-main entries.
        JSONArray submaininstrumentArray = json.getJSONArray("submainInstrument");
        for (int i = 0; i < submaininstrumentArray.length(); i++) {

            JSONObject o = submaininstrumentArray.getJSONObject(i);

            JsonInstrumentModel model = new JsonInstrumentModel();

            model.setInstrumentCode(o.getString("instrumentID"));
            model.setProductID(o.getString("productID"));
            model.setExchangeID(o.getString("exchange"));
            model.setInstrumentName(o.getString("instrumentName"));
            model.setVolumnMultiplier(o.getInt("volumeMultiple"));
            model.setPriceTick(o.getDouble("priceTick"));
            model.setDeliveryYear(o.getInt("deliveryYear"));
            model.setDeliveryMonth(o.getInt("deliveryMonth"));
            model.setMaxMarketOrderVolume(o.getInt("maxMarketOrderVolume"));
            model.setMinMarketOrderVolume(o.getInt("minMarketOrderVolume"));
            model.setMaxLimitOrderVolume(o.getInt("maxLimitOrderVolume"));
            model.setMinLimitOrderVolume(o.getInt("minLimitOrderVolume"));
            model.setCreateDate(o.getString("createDate"));
            model.setOpenDate(o.getString("openDate"));
            model.setExpireDate(o.getString("expireDate"));
            model.setStartDelivDate(o.getString("startDelivDate"));
            model.setEndDelivDate(o.getString("endDelivDate"));

            submainInstrumentList.add(model);
        }

    }

    /**
     * Builds a new list on every call, copying exchange, product, code, multiplier and name from
     * each main entry. For two decoded entries it returns two new models, and changing them does
     * not touch mainInstrumentList.
     */
    public List<InstrumentModel> getMainInstrumentModelList(){
        InstrumentModel instrument=null;
        List<InstrumentModel> modelList=new ArrayList<>();
        for (int i = 0; i < mainInstrumentList.toArray().length; i++) {
            instrument = new InstrumentModel();
            //赋值
            instrument.setExchangeID(mainInstrumentList.get(i).getExchangeID());
            instrument.setProductID(mainInstrumentList.get(i).getProductID());
            instrument.setInstrumentCode(mainInstrumentList.get(i).getInstrumentCode());
            instrument.setVolumnMultiplier(mainInstrumentList.get(i).getVolumnMultiplier());
            instrument.setInstrumentName(mainInstrumentList.get(i).getInstrumentName());
            modelList.add(instrument);
        }
        return modelList;
    }

    /**
     * Same five-field copy for the sub-main list; an empty or undecoded list gives an empty
     * result.
     */
    public List<InstrumentModel> getSubmainInstrumentModelList(){
        InstrumentModel instrument=null;
        List<InstrumentModel> modelList=new ArrayList<>();
        for (int i = 0; i < submainInstrumentList.toArray().length; i++) {
            instrument = new InstrumentModel();
            //赋值
            instrument.setExchangeID(submainInstrumentList.get(i).getExchangeID());
            instrument.setProductID(submainInstrumentList.get(i).getProductID());
            instrument.setInstrumentCode(submainInstrumentList.get(i).getInstrumentCode());
            instrument.setVolumnMultiplier(submainInstrumentList.get(i).getVolumnMultiplier());
            instrument.setInstrumentName(submainInstrumentList.get(i).getInstrumentName());
            modelList.add(instrument);
        }
        return modelList;
    }

}
