/*
 * Requests the exchange list and parses the reply into ExchangeModel entries. encodeRequestExecute
 * adds no fields. decodeResponseExecute rejects a nonzero result, then reads data either as a GZIP
 * string to decompress and parse or as a plain object. innerParseImpl maps each element's "code"
 * and "name" into exchangeList.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.communicate.quoteJson.QuoteMessageConst;
import com.teltavan.futuresapp.model.common.ExchangeModel;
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
public class JsonQuoteExchangeListMessage extends JsonQuoteMessageBase {
  private final static Logger LOGGER = Logger.getLogger("JsonQuoteExchangeListMessage");
  /**
   * Appended to in server order on each parse, and never cleared within this class.
   */
  private List<ExchangeModel> exchangeList = new ArrayList<>();

  public JsonQuoteExchangeListMessage(int session) {
    command = QuoteMessageConst.COMMAND_ID_EXCHANGE_LIST;
    this.session = session;
  }

  @Override
  protected void encodeRequestExecute(JSONObject root) {
    /*无额外请求参数*/
  }

  @Override
  protected boolean decodeResponseExecute(JSONObject root) throws JSONException {
    if (root.getInt(QuoteMessageConst.PROPERTY_RESULT) != 0) {
      return false;
    }
    // On the compressed path, exceptions including parse or missing-field errors are logged and
    // return false; on the plain path, a JSONException goes to the caller.
    if (getCompressed() > 0) {
      /*如果被压缩*/
      String toDecompress = root.getString(QuoteMessageConst.PROPERTY_DATA);
      String decodedString;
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
      JSONObject innerRoot = root.getJSONObject(QuoteMessageConst.PROPERTY_DATA);
      innerParseImpl(innerRoot);
      return true;
    }
  }

  private void innerParseImpl(JSONObject innerRoot) throws JSONException {
    // A missing "exchangeList" array, or an element lacking "code" or "name", throws and leaves
    // the earlier elements already in the list.
    JSONArray jsonArray = innerRoot.getJSONArray("exchangeList");
    for (int index = 0; index < jsonArray.length(); index++) {
      JSONObject jsonObject = jsonArray.getJSONObject(index);
      ExchangeModel exchangeModel = new ExchangeModel();
      exchangeModel.setExchangeID(jsonObject.getString("code"));
      exchangeModel.setExchangeName(jsonObject.getString("name"));
      exchangeList.add(exchangeModel);
    }
  }
}
