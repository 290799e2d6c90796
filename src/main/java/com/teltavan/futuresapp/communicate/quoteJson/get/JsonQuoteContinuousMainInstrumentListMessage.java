/*
 * Requests the continuous-main contract list and turns the reply into contract models.
 * encodeRequestExecute adds nothing to the root object. On decode, a nonzero result aborts;
 * otherwise the data is either a GZIP string that is decompressed and parsed, or a plain JSON
 * object. Both paths feed innerParseImpl, which fills continuousMainInstrumentList.
 * getContinuousMainInstrumentModelList then copies part of each parsed entry into InstrumentModel
 * objects for callers.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.communicate.quoteJson.QuoteMessageConst;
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
public class JsonQuoteContinuousMainInstrumentListMessage extends JsonQuoteMessageBase {
  private final static Logger LOGGER = Logger.getLogger("JsonQuoteContinuousMainInstrumentListMessage");
  /**
   * Only innerParseImpl adds to this list, and it appends without clearing, so each successful
   * decode on one instance adds its entries after any already present.
   */
  private List<JsonInstrumentModel> continuousMainInstrumentList = new ArrayList<>();

  /**
   * Both command and session belong to the base class; the constructor only assigns them, with
   * command fixed to the continuous-main ID.
   */
  public JsonQuoteContinuousMainInstrumentListMessage(int session) {
    command = QuoteMessageConst.COMMAND_ID_CONTINUOUS_MAIN_INSTRUMENT;
    this.session = session;
  }

  @Override
  protected void encodeRequestExecute(JSONObject root) {
    /*无额外请求参数*/
  }

  @Override
  protected boolean decodeResponseExecute(JSONObject root) throws JSONException {
    // Any nonzero result code returns false before the data field is touched, so the list stays
    // unchanged.
    if (root.getInt(QuoteMessageConst.PROPERTY_RESULT) != 0) {
      return false;
    }
    // A positive compressed flag means data holds a GZIP string rather than an object; zero or a
    // negative value takes the plain path.
    if (getCompressed() > 0) {
      /*如果被压缩*/
      String toDecompress = root.getString(QuoteMessageConst.PROPERTY_DATA);
      String decodedString;
      // Every exception in this block is logged and turned into false, including malformed inner
      // JSON or a missing field inside innerParseImpl. Entries appended before the failure stay in
      // the list.
      try {
        decodedString = CompressUtil.decompressGZIP(toDecompress);
        JSONObject innerRoot = new JSONObject(decodedString);
        innerParseImpl(innerRoot);
        return true;
      } catch (Exception e) {
        LOGGER.severe("在解压数据时出现了异常，解码失败");
      }
      return false;
    } else {
      // On the plain path, a JSONException from getJSONObject or innerParseImpl is not caught and
      // reaches the caller instead of producing false.
      JSONObject innerRoot = root.getJSONObject(QuoteMessageConst.PROPERTY_DATA);
      innerParseImpl(innerRoot);
      return true;
    }
  }

  private void innerParseImpl(JSONObject innerRoot) throws JSONException {
    // getJSONArray throws if "continuousMainInstrument" is absent. Each typed getter below throws
    // on a missing or mistyped field, so one bad entry stops the loop with the earlier entries
    // already added.
    JSONArray jsonArray = innerRoot.getJSONArray("continuousMainInstrument");
    for (int index = 0; index < jsonArray.length(); index++) {
      JSONObject jsonObject = jsonArray.getJSONObject(index);
      JsonInstrumentModel instrumentModel = new JsonInstrumentModel();
      instrumentModel.setInstrumentCode(jsonObject.getString("instrumentID"));
      instrumentModel.setProductID(jsonObject.getString("productID"));
      instrumentModel.setExchangeID(jsonObject.getString("exchange"));
      instrumentModel.setInstrumentName(jsonObject.getString("instrumentName"));
      instrumentModel.setVolumnMultiplier(jsonObject.getInt("volumeMultiple"));
      instrumentModel.setPriceTick(jsonObject.getDouble("priceTick"));
      instrumentModel.setDeliveryYear(jsonObject.getInt("deliveryYear"));
      instrumentModel.setDeliveryMonth(jsonObject.getInt("deliveryMonth"));
      instrumentModel.setMaxMarketOrderVolume(jsonObject.getInt("maxMarketOrderVolume"));
      instrumentModel.setMinMarketOrderVolume(jsonObject.getInt("minMarketOrderVolume"));
      instrumentModel.setMaxLimitOrderVolume(jsonObject.getInt("maxLimitOrderVolume"));
      instrumentModel.setMinLimitOrderVolume(jsonObject.getInt("minLimitOrderVolume"));
      instrumentModel.setCreateDate(jsonObject.getString("createDate"));
      instrumentModel.setOpenDate(jsonObject.getString("openDate"));
      instrumentModel.setExpireDate(jsonObject.getString("expireDate"));
      instrumentModel.setStartDelivDate(jsonObject.getString("startDelivDate"));
      instrumentModel.setEndDelivDate(jsonObject.getString("endDelivDate"));
      instrumentModel.setRealInstrumentID(jsonObject.getString("realInstrumentID"));
      continuousMainInstrumentList.add(instrumentModel);
    }
  }

  /**
   * Returns a new list on each call, with one InstrumentModel per parsed entry in the same order.
   * Only exchange, product, code, multiplier, name and real instrument ID are carried over; price
   * tick, delivery fields, order-volume limits and dates are dropped. A message that was never
   * decoded gives an empty list.
   */
  public List<InstrumentModel> getContinuousMainInstrumentModelList() {
    InstrumentModel instrumentModel;
    List<InstrumentModel> instrumentModelList = new ArrayList<>();
    for (int i = 0; i < continuousMainInstrumentList.toArray().length; i++) {
      instrumentModel = new InstrumentModel();
      instrumentModel.setExchangeID(continuousMainInstrumentList.get(i).getExchangeID());
      instrumentModel.setProductID(continuousMainInstrumentList.get(i).getProductID());
      instrumentModel.setInstrumentCode(continuousMainInstrumentList.get(i).getInstrumentCode());
      instrumentModel.setVolumnMultiplier(continuousMainInstrumentList.get(i).getVolumnMultiplier());
      instrumentModel.setInstrumentName(continuousMainInstrumentList.get(i).getInstrumentName());
      instrumentModel.setRealInstrumentID(continuousMainInstrumentList.get(i).getRealInstrumentID());
      instrumentModelList.add(instrumentModel);
    }
    return instrumentModelList;
  }

}
