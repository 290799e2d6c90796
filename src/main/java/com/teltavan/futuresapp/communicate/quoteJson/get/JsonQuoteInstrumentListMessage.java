/*
 * Builds the instrument-list request, which carries only the requested instrument type, and
 * decodes the reply into a flat list of JsonInstrumentModel objects. When the compressed flag is
 * set, it first inflates a GZIP data string. After a successful decode, the caller picks one of
 * three conversion methods to copy that raw list into single-instrument, combination or option
 * models, each held in its own field. Decoding and every conversion append to their lists without
 * clearing them, so repeating a call adds duplicate entries.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.JsonInstrumentModel;
import com.teltavan.futuresapp.model.common.QiquanInstrumentModel;
import com.teltavan.futuresapp.util.CompressUtil;
import com.teltavan.futuresapp.util.MathUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lombok equality and hashing include the base-class fields. The explicit getters return the list
 * objects themselves, and the setters swap in the caller's list.
 */
@EqualsAndHashCode(callSuper = true)
@ToString
public class JsonQuoteInstrumentListMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger(JsonQuoteInstrumentListMessage.class.getSimpleName());
    /**
     * Filled only by decoding, and the sole source for all three conversion methods.
     */
    private List<JsonInstrumentModel> instrumentList = new ArrayList<>();
    private List<InstrumentModel> singleList=new ArrayList<>();//单个品种的合约代码
    private List<InstrumentModel> combinateList=new ArrayList<>();//组合合约代码
    private List<QiquanInstrumentModel> optionList=new ArrayList<>();//期权
    /**
     * Written into the request as its only field; decoding never reads it back from the response.
     */
    private int instrumentType;

    /**
     * Command code 107 and the session go into inherited fields, while instrumentType is kept for
     * the request body.
     */
    public JsonQuoteInstrumentListMessage(int session,int instrumentType) {
        command = 107;
        this.session = session;
        this.instrumentType = instrumentType;
    }

    public int getInstrumentType() {
        return instrumentType;
    }

    public void setInstrumentType(int instrumentType) {
        this.instrumentType = instrumentType;
    }

    public List<JsonInstrumentModel> getInstrumentList() {
        return instrumentList;
    }

    public void setInstrumentList(List<JsonInstrumentModel> instrumentList) {
        this.instrumentList = instrumentList;
    }

    public List<InstrumentModel> getSingleList() {
        return singleList;
    }

    public void setSingleList(List<InstrumentModel> singleList) {
        this.singleList = singleList;
    }

    public List<InstrumentModel> getCombinateList() {
        return combinateList;
    }

    public void setCombinateList(List<InstrumentModel> combinateList) {
        this.combinateList = combinateList;
    }

    public List<QiquanInstrumentModel> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<QiquanInstrumentModel> optionList) {
        this.optionList = optionList;
    }

    @Override
    protected void encodeRequestExecute(JSONObject json) throws JSONException {

        json.put("instrumentType", instrumentType);

    }

    @Override
    protected boolean decodeResponseExecute(JSONObject json) throws JSONException {

        // A non-zero result returns false before anything is parsed, leaving instrumentList
        // untouched.
        int result = json.getInt("result");
        if (result != 0) {
            return false;
        }

        // Compressed data arrives as a GZIP string that is inflated and parsed again. Any
        // exception there, JSON errors included, is logged and turned into false, whereas the
        // uncompressed branch lets JSONException escape to the caller.
        if (getCompressed() > 0) {
            // 已压缩
            String zipString = json.getString("data");
            try {
                String unzipString = CompressUtil.decompressGZIP(zipString);
                JSONObject dataJson = new JSONObject(unzipString);
                // Models parsed before a failing element stay in instrumentList even though false
                // is returned.
                innerParseImpl(dataJson);
                return true;
            } catch (Exception e) {
                LOGGER.severe("在解压数据时出现了异常，解码失败" + e.toString());
                return false;
            }
        } else {
            // 未压缩
            JSONObject dataJson = json.getJSONObject("data");
            innerParseImpl(dataJson);
            return true;
        }

    }

    private void innerParseImpl(JSONObject json) throws JSONException {

        JSONArray instrumentArrayJson = json.getJSONArray("instrumentList");
        for (int i = 0; i < instrumentArrayJson.length(); i++) {

            JSONObject o = instrumentArrayJson.getJSONObject(i);

            JsonInstrumentModel model = new JsonInstrumentModel();

            // Keys read with get* are required, and a missing one throws JSONException, which
            // aborts the whole list.
            model.setInstrumentCode(o.getString("instrumentID"));
            model.setProductID(o.getString("productID"));
            // The wire key exchange feeds exchangeID, and volumeMultiple feeds the
            // volumnMultiplier field.
            model.setExchangeID(o.getString("exchange"));
            model.setVolumnMultiplier(o.getInt("volumeMultiple"));
            model.setPriceTick(o.getDouble("priceTick"));
            model.setInstrumentName(o.getString("instrumentName"));
            model.setProductClass(o.getString("productClass"));
            model.setDeliveryYear(o.getInt("deliveryYear"));
            model.setDeliveryMonth(o.getInt("deliveryMonth"));
            model.setExpireDate(o.getString("expireDate"));

            // These option and combination extras are optional: opt* gives NaN for a missing
            // number and an empty string for missing text. A futures entry without strikePrice
            // therefore gets NaN and optionType "".
            model.setStrikePrice(o.optDouble("strikePrice"));
            model.setOptionType(o.optString("optionType"));
            model.setUnderlyingInstrumentID(o.optString("underlyingInstrumentID"));
            model.setUnderlyingMultiple(o.optDouble("underlyingMultiple"));
            model.setUnderlyingProductID(o.optString("underlyingProductID"));

            model.setCombinationType(o.optString("combinationType"));
            model.setFormattedInstrumentID(o.optString("formattedInstrumentID"));

            instrumentList.add(model);
        }

    }

    /**
     * Call after a successful decode. It copies exchange, product, code, multiplier, name and
     * expiry from every raw model into a new InstrumentModel appended to singleList.
     * toArray().length equals the list size, so three raw models give three entries.
     */
    public void instrumentListHandle() {
        for (int i = 0; i < instrumentList.toArray().length; i++) {
            JsonInstrumentModel jsonInstrumentModel = instrumentList.get(i);
            InstrumentModel instrument = new InstrumentModel();
            //赋值
            instrument.setExchangeID(jsonInstrumentModel.getExchangeID());
            instrument.setProductID(jsonInstrumentModel.getProductID());
            instrument.setInstrumentCode(jsonInstrumentModel.getInstrumentCode());
            instrument.setVolumnMultiplier(jsonInstrumentModel.getVolumnMultiplier());
            instrument.setInstrumentName(jsonInstrumentModel.getInstrumentName());
            instrument.setExpireDate(jsonInstrumentModel.getExpireDate());
            singleList.add(instrument);
        }
    }
    /**
     * Same copy as instrumentListHandle, but into combinateList and without the expiry date.
     */
    public void combianteInstrumentListHandle() {
        for (int i = 0; i < instrumentList.toArray().length; i++) {
            JsonInstrumentModel jsonInstrumentModel = instrumentList.get(i);
            InstrumentModel instrument = new InstrumentModel();
            //赋值
            instrument.setExchangeID(jsonInstrumentModel.getExchangeID());
            instrument.setProductID(jsonInstrumentModel.getProductID());
            instrument.setInstrumentCode(jsonInstrumentModel.getInstrumentCode());
            instrument.setVolumnMultiplier(jsonInstrumentModel.getVolumnMultiplier());
            instrument.setInstrumentName(jsonInstrumentModel.getInstrumentName());
            combinateList.add(instrument);
        }
    }

    /**
     * Maps each raw model to an option model. The option name is taken from the instrument code,
     * not the instrument name, and the strike price stays NaN when the response omitted it.
     */
    public void optionListHandle() {
        LOGGER.info("optionListHandle开始："+instrumentList.toArray().length);
        for (int i = 0; i < instrumentList.toArray().length; i++) {
            JsonInstrumentModel jsonInstrumentModel = instrumentList.get(i);
            QiquanInstrumentModel instrument = new QiquanInstrumentModel();
            //赋值
            instrument.setOptionID(jsonInstrumentModel.getInstrumentCode());
            instrument.setProductID(jsonInstrumentModel.getProductID());
            instrument.setOptionName(jsonInstrumentModel.getInstrumentCode());
            instrument.setOptionType(jsonInstrumentModel.getOptionType());
            instrument.setUnderlyingInstrumentID(jsonInstrumentModel.getUnderlyingInstrumentID());
            instrument.setUnderlyingProductID(jsonInstrumentModel.getUnderlyingProductID());
            instrument.setUnderlyingMultiple(jsonInstrumentModel.getUnderlyingMultiple());

            instrument.setExchangetype(jsonInstrumentModel.getExchangeID());
            instrument.setPriceTick(jsonInstrumentModel.getPriceTick());
            instrument.setStrikePrice(jsonInstrumentModel.getStrikePrice());
            instrument.setMultiple(jsonInstrumentModel.getVolumnMultiplier());
            instrument.setDeliverYear(jsonInstrumentModel.getDeliveryYear());
            instrument.setDeliverMonth(jsonInstrumentModel.getDeliveryMonth());
            instrument.setExpiredate(jsonInstrumentModel.getExpireDate());

            //计算小数位数
            instrument.setDot(MathUtil.numberDecimalPlaces((float) jsonInstrumentModel.getPriceTick()));

            optionList.add(instrument);

        }
        LOGGER.info("optionListHandle结束");

    }
}
