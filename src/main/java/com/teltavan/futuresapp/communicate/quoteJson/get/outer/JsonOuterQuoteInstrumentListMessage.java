/*
 * Decodes a server reply listing instruments and copies it into the app's instrument models. The
 * constructor sets the command and session and stores the requested instrument type, which
 * encodeRequestExecute writes into the request. decodeResponseExecute checks the result code,
 * unpacks the data payload (GZIP-compressed or not) and hands it to innerParseImpl, which appends
 * one JsonInstrumentModel per array entry to instrumentList. A caller then runs one of the three
 * handle methods to copy instrumentList into single, combination or option form. Those methods see
 * an empty list unless a decode has succeeded first.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get.outer;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.JsonInstrumentModel;
import com.teltavan.futuresapp.model.common.QiquanInstrumentModel;
import com.teltavan.futuresapp.util.CompressUtil;
import com.teltavan.futuresapp.util.MathUtil;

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
public class JsonOuterQuoteInstrumentListMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER =
            Logger.getLogger(JsonOuterQuoteInstrumentListMessage.class.getSimpleName());

    /**
     * Raw parsed entries; only innerParseImpl adds to it, and the three handle methods read it.
     */
    private List<JsonInstrumentModel> instrumentList = new ArrayList<>();
    private List<InstrumentModel> singleList = new ArrayList<InstrumentModel>(); //单腿合约列表
    private List<InstrumentModel> combinateList = new ArrayList<InstrumentModel>(); //组合合约列表
    private List<QiquanInstrumentModel> optionList = new ArrayList<>(); //期权合约列表

    private int instrumentType;
    public List<JsonInstrumentModel> getInstrumentList() {
        return instrumentList;
    }

    public List<InstrumentModel> getSingleList() {
        return singleList;
    }

    public List<InstrumentModel> getCombinateList() {
        return combinateList;
    }

    public List<QiquanInstrumentModel> getOptionList() {
        return optionList;
    }

    public int getInstrumentType() {
        return instrumentType;
    }

    /**
     * Sets the inherited command and session fields; instType is only stored, for
     * encodeRequestExecute to send.
     */
    public JsonOuterQuoteInstrumentListMessage(int session, int instType) {
        command = 107;
        this.session = session;
        this.instrumentType = instType;
    }

    @Override
    protected void encodeRequestExecute(JSONObject rootObj) throws JSONException {
        // The only field this override adds to the request root.
        rootObj.put("instrumentType", instrumentType);
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject rootObj) throws JSONException {
        int nResult = rootObj.getInt("result");
        // A nonzero result rejects the reply before data is read, so instrumentList is left as it
        // was.
        if (nResult != 0) {
            return false;
        }

        // When compressed, data is a string that CompressUtil un-GZIPs into JSON text; otherwise
        // data is already a JSON object.
        if (getCompressed() > 0){
            String strData = rootObj.getString("data");
            // Any failure in this branch, including a missing required key inside innerParseImpl,
            // is logged and turned into false. Entries parsed before the failure stay in
            // instrumentList.
            try {
                String strUnZipData = CompressUtil.decompressGZIP(strData);
                JSONObject dataObj = new JSONObject(strUnZipData);
                innerParseImpl(dataObj);
                return true;
            }
            catch (Exception e){
                LOGGER.severe("在解压数据时出现了异常，解码失败" + e.toString());
                return false;
            }
        }else {
            // This path has no catch, so a missing key throws JSONException to the caller instead
            // of returning false.
            JSONObject dataObj = rootObj.getJSONObject("data");
            innerParseImpl(dataObj);
            return true;
        }
    }

    /**
     * Nothing is cleared first, so decoding a second reply adds to the earlier entries. Keys read
     * with get* throw JSONException when absent. The option and combination keys use opt*, so an
     * entry without them gets NaN for the doubles and an empty string for the texts.
     */
    private void innerParseImpl(JSONObject dataObj) throws JSONException {

        JSONArray instArray = dataObj.getJSONArray("instrumentList");
        JSONObject instObj;
        JsonInstrumentModel instrument;
        for (int i = 0; i < instArray.length(); ++i) {
            instObj = instArray.getJSONObject(i);
            instrument = new JsonInstrumentModel();
            // Joins instrument ID and exchange with a pipe: ab2405 on exchange EXA becomes
            // "ab2405|EXA". This keeps equal IDs on different exchanges apart.
            instrument.setInstrumentCode(instObj.getString("instrumentID")+"|"+instObj.getString("exchange"));
            instrument.setProductID(instObj.getString("productID"));
            instrument.setExchangeID(instObj.getString("exchange"));
            instrument.setVolumnMultiplier(instObj.getInt("volumeMultiple"));
            instrument.setPriceTick(instObj.getDouble("priceTick"));
            instrument.setInstrumentName(instObj.getString("instrumentName"));
            instrument.setProductClass(instObj.getString("productClass"));
            instrument.setDeliveryYear(instObj.getInt("deliveryYear"));
            instrument.setDeliveryMonth(instObj.getInt("deliveryMonth"));
            instrument.setStrikePrice(instObj.optDouble("strikePrice"));
            instrument.setOptionType(instObj.optString("optionType"));
            instrument.setUnderlyingInstrumentID(instObj.optString("underlyingInstrumentID"));
            instrument.setUnderlyingMultiple(instObj.optDouble("underlyingMultiple"));
            instrument.setUnderlyingProductID(instObj.optString("underlyingProductID"));
            instrument.setCombinationType(instObj.optString("combinationType"));
            instrument.setFormattedInstrumentID(instObj.optString("formattedInstrumentID"));
            instrumentList.add(instrument);
        }
    }

    /**
     * Copies every parsed entry into singleList with no check on productClass. It keeps only
     * exchange, product, code, multiplier and name, and appends on each call, so a second call
     * doubles the list.
     */
    public void instrumentListHandle(){
        // 根据json报文的解析，获取单腿合约列表
        JsonInstrumentModel jsonInstrumentModel;
        InstrumentModel instrumentModel;
        for (int i = 0; i < instrumentList.toArray().length; i++) {
            jsonInstrumentModel = instrumentList.get(i);
            instrumentModel = new InstrumentModel();
            instrumentModel.setExchangeID(jsonInstrumentModel.getExchangeID());
            instrumentModel.setProductID(jsonInstrumentModel.getProductID());
            instrumentModel.setInstrumentCode(jsonInstrumentModel.getInstrumentCode());
            instrumentModel.setVolumnMultiplier(jsonInstrumentModel.getVolumnMultiplier());
            instrumentModel.setInstrumentName(jsonInstrumentModel.getInstrumentName());
            singleList.add(instrumentModel);
        }
    }

    /**
     * Does the same copy as instrumentListHandle but into combinateList. Which list gets filled
     * depends only on which method the caller invokes, not on the entries' data.
     */
    public void combianteInstrumentListHandle(){
        // 根据json报文的解析，获取组合合约列表
        JsonInstrumentModel jsonInstrumentModel;
        InstrumentModel instrumentModel;
        for (int i = 0; i < instrumentList.toArray().length; i++) {
            jsonInstrumentModel = instrumentList.get(i);
            instrumentModel = new InstrumentModel();
            instrumentModel.setExchangeID(jsonInstrumentModel.getExchangeID());
            instrumentModel.setProductID(jsonInstrumentModel.getProductID());
            instrumentModel.setInstrumentCode(jsonInstrumentModel.getInstrumentCode());
            instrumentModel.setVolumnMultiplier(jsonInstrumentModel.getVolumnMultiplier());
            instrumentModel.setInstrumentName(jsonInstrumentModel.getInstrumentName());
            combinateList.add(instrumentModel);
        }
    }

    /**
     * Appends one QiquanInstrumentModel per parsed entry to optionList. Both the option ID and the
     * option name take the pipe-joined instrument code.
     */
    public void optionListHandle(){
        LOGGER.info("optionListHandle开始："+instrumentList.toArray().length);
        // 根据json报文的解析，获取期权合约列表
        JsonInstrumentModel jsonInstrumentModel;
        QiquanInstrumentModel qiquanInstrumentModel;
        for (int i = 0; i < instrumentList.toArray().length; i++) {
            jsonInstrumentModel = instrumentList.get(i);
            qiquanInstrumentModel = new QiquanInstrumentModel();
            qiquanInstrumentModel.setOptionID(jsonInstrumentModel.getInstrumentCode());
            qiquanInstrumentModel.setProductID(jsonInstrumentModel.getProductID());
            qiquanInstrumentModel.setOptionName(jsonInstrumentModel.getInstrumentCode());
            qiquanInstrumentModel.setOptionType(jsonInstrumentModel.getOptionType());
            qiquanInstrumentModel.setUnderlyingInstrumentID(jsonInstrumentModel.getUnderlyingInstrumentID());
            qiquanInstrumentModel.setUnderlyingProductID(jsonInstrumentModel.getUnderlyingProductID());
            qiquanInstrumentModel.setUnderlyingMultiple(jsonInstrumentModel.getUnderlyingMultiple());
            qiquanInstrumentModel.setExchangetype(jsonInstrumentModel.getExchangeID());
            qiquanInstrumentModel.setPriceTick(jsonInstrumentModel.getPriceTick());
            qiquanInstrumentModel.setStrikePrice(jsonInstrumentModel.getStrikePrice());
            qiquanInstrumentModel.setMultiple(jsonInstrumentModel.getVolumnMultiplier());
            qiquanInstrumentModel.setDeliverYear(jsonInstrumentModel.getDeliveryYear());
            qiquanInstrumentModel.setDeliverMonth(jsonInstrumentModel.getDeliveryMonth());
            // The dot value comes from MathUtil.numberDecimalPlaces applied to the price tick
            // narrowed to float; the reply has no field for it.
            qiquanInstrumentModel.setDot( MathUtil.numberDecimalPlaces((float) jsonInstrumentModel.getPriceTick()));
            optionList.add(qiquanInstrumentModel);
        }
        LOGGER.info("optionListHandle结束");
    }
}
