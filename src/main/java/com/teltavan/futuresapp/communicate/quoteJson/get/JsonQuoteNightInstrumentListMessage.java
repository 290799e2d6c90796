/*
 * Requests the list of night-session instruments with an empty body, decodes the reply into
 * JSON-shaped instrument models, and offers a reduced copy as InstrumentModel objects.
 * decodeResponseExecute rejects a non-zero result and takes the data object either directly or
 * from a GZIP-decompressed string. It passes that object to innerParseImpl, which appends to
 * nightInstrumentList. getInstrumentModelList only returns entries after that decode has run.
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
public class JsonQuoteNightInstrumentListMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger("JsonQuoteNightInstrumentListMessage");
    /**
     * Filled by innerParseImpl in reply order; it starts empty and is appended to, not replaced.
     */
    private List<JsonInstrumentModel> nightInstrumentList = new ArrayList<>();
    public JsonQuoteNightInstrumentListMessage(int session) {
        super();
        this.command = 109;
        this.session = session;
    }
    /**
     * No fields are added to the request body here.
     */
    @Override
    protected void encodeRequestExecute(JSONObject object) {

    }

    @Override
    protected boolean decodeResponseExecute(JSONObject body) throws JSONException {
        int result = body.getInt("result");
        // A non-zero result stops decoding and reports failure.
        if (result != 0) return false;
        // In the compressed path every exception, including a missing key inside innerParseImpl,
        // is logged and reported as false; in the plain path below, JSON errors propagate.
        if (getCompressed() > 0) {
            String data = body.getString("data");
            try {
                String d = CompressUtil.decompressGZIP(data);
                JSONObject og = new JSONObject(d);
                innerParseImpl(og);
                return true;
            }catch(Exception e)
            {
                LOGGER.severe("在解压数据时出现了异常，解码失败");
                return false;
            }
        }else
        {
            innerParseImpl(body.getJSONObject("data"));
            return true;
        }
    }

    private void innerParseImpl(JSONObject data)throws JSONException {
        JSONArray ary = data.getJSONArray("nightInstrument");
        // Every listed field is read with a throwing getter, so one instrument missing any key
        // aborts the parse, while instruments already appended stay in the list.
        for(int i=0;i<ary.length();i++)
        {
            JSONObject i0 = ary.getJSONObject(i);
            JsonInstrumentModel model = new JsonInstrumentModel();
            model.setInstrumentCode(i0.getString("instrumentID"));
            model.setProductID(i0.getString("productID"));

            model.setExchangeID(i0.getString("exchange"));

            model.setInstrumentName(i0.getString("instrumentName"));

            // The JSON key volumeMultiple maps onto the model's volumnMultiplier setter.
            model.setVolumnMultiplier(i0.getInt("volumeMultiple"));

            model.setPriceTick(i0.getDouble("priceTick"));

            model.setDeliveryYear(i0.getInt("deliveryYear"));

            model.setDeliveryMonth(i0.getInt("deliveryMonth"));

            model.setMaxMarketOrderVolume(i0.getInt("maxMarketOrderVolume"));

            model.setMinMarketOrderVolume(i0.getInt("minMarketOrderVolume"));

            model.setMaxLimitOrderVolume(i0.getInt("maxLimitOrderVolume"));

            model.setMinLimitOrderVolume(i0.getInt("minLimitOrderVolume"));

            model.setCreateDate(i0.getString("createDate"));

            model.setOpenDate(i0.getString("openDate"));

            model.setExpireDate(i0.getString("expireDate"));

            model.setStartDelivDate(i0.getString("startDelivDate"));

            model.setEndDelivDate(i0.getString("endDelivDate"));

            model.setFormattedInstrumentID(i0.getString("formattedInstrumentID"));

            this.nightInstrumentList.add(model);
        }
    }

    /**
     * Builds a new list on each call, copying only exchange, product, instrument code, multiplier
     * and name; the other parsed fields, such as dates and order limits, are not carried over.
     */
    public List<InstrumentModel> getInstrumentModelList() {
        List<InstrumentModel> models = new ArrayList<InstrumentModel>();
        // toArray().length equals the list size, so the loop visits each parsed instrument once.
        for(int i=0;i<nightInstrumentList.toArray().length;i++)
        {
            InstrumentModel model = new InstrumentModel();
            model.setExchangeID(nightInstrumentList.get(i).getExchangeID());
            model.setProductID(nightInstrumentList.get(i).getProductID());
            model.setInstrumentCode(nightInstrumentList.get(i).getInstrumentCode());
            model.setVolumnMultiplier(nightInstrumentList.get(i).getVolumnMultiplier());
            model.setInstrumentName(nightInstrumentList.get(i).getInstrumentName());
            models.add(model);
        }
        return models;
    }
}
