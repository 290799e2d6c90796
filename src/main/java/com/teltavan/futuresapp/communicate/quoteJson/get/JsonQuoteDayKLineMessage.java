/*
 * Requests day K-line bars for a list of instruments and parses the reply into completed bars plus
 * one optional unfinished bar. The constructor stores instrumentList, timestamp and count, which
 * encodeRequestExecute writes into the root object. decodeResponseExecute checks the result and
 * unwraps GZIP or plain data. innerParseImpl then reads only the first "klinedata" entry: it sets
 * instrumentID, appends to kLineList and fills partialklineModel. Bars use
 * InstrumentMinuteKLineModel even though the command is the day K-line ID.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.communicate.quoteJson.QuoteMessageConst;
import com.teltavan.futuresapp.model.quote.InstrumentMinuteKLineModel;
import com.teltavan.futuresapp.util.CompressUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Data
@EqualsAndHashCode(callSuper = true)
public class JsonQuoteDayKLineMessage extends JsonQuoteMessageBase {
  private final static Logger LOGGER = Logger.getLogger("JsonQuoteDayKLineMessage");
  /**
   * Must be non-null before encoding, because encodeRequestExecute iterates over it; an empty list
   * sends an empty array.
   */
  private List<String> instrumentList;
  /**
   * Boxed, so it can be null; org.json's put with a null value removes the key, so a null
   * timestamp leaves the field out of the request.
   */
  private Long timestamp;
  private int count;
  private List<InstrumentMinuteKLineModel> kLineList = new ArrayList<>();
  /**
   * Created up front so it is never null. It keeps its default values when the reply has no
   * "partialkline", so a null check cannot show whether an unfinished bar arrived.
   */
  private InstrumentMinuteKLineModel partialklineModel = new InstrumentMinuteKLineModel();
  /**
   * Taken from the first klinedata entry during decoding; an empty value there makes
   * innerParseImpl return false.
   */
  private String instrumentID;

  public JsonQuoteDayKLineMessage(int session, List<String> instrumentList, Long timestamp, int count) {
    command = QuoteMessageConst.COMMAND_ID_GET_DAY_KLINE;
    this.session = session;
    this.instrumentList = instrumentList;
    this.timestamp = timestamp;
    this.count = count;
  }

  @Override
  protected void encodeRequestExecute(JSONObject root) throws JSONException {
    // IDs are sent in list order as a JSON array under "instrumentList".
    JSONArray subArray = new JSONArray();
    for (String instrumentID : instrumentList) {
      subArray.put(instrumentID);
    }
    root.put("instrumentList", subArray);
    root.put("count", count);
    root.put("timestamp", timestamp);

  }

  @Override
  protected boolean decodeResponseExecute(JSONObject root) throws JSONException {
    if (root.getInt(QuoteMessageConst.PROPERTY_RESULT) != 0) {
      return false;
    }
    if (getCompressed() > 0) {
      /*如果被压缩*/
      String toDecompress = root.getString(QuoteMessageConst.PROPERTY_DATA);
      String decodedString;
      try {
        decodedString = CompressUtil.decompressGZIP(toDecompress);
        JSONObject innerRoot = new JSONObject(decodedString);
        // On this path the boolean from innerParseImpl is returned, so an empty payload or one
        // without an ID yields false. Any exception is logged and also yields false, including the
        // NullPointerException for a missing "kline" array.
        return innerParseImpl(innerRoot);
      } catch (Exception e) {
        LOGGER.severe("在解压数据时出现了异常，解码失败");
        return false;
      }
    } else {
      /*也有没压缩的时候*/
      JSONObject innerRoot = root.getJSONObject(QuoteMessageConst.PROPERTY_DATA);
      innerParseImpl(innerRoot);
      return true;
    }

  }

  private boolean innerParseImpl(JSONObject innerRoot) throws JSONException {
    JSONObject kLineData;
    // optJSONArray and optJSONObject return null instead of throwing, so a missing or empty
    // klinedata array, or a first element that is not an object, gives a plain false. Only index 0
    // is read; entries for any further requested instruments are ignored.
    JSONArray klineArray = innerRoot.optJSONArray("klinedata");
    if (klineArray == null || klineArray.length() == 0) {
      return false;
    }
    kLineData = klineArray.optJSONObject(0);
    if (kLineData == null) {
      return false;
    }
    // optString gives an empty string when the key is missing, and the next check treats that as
    // failure.
    this.instrumentID = kLineData.optString("instrumentID");
    if (this.instrumentID.isEmpty()) {
      return false;
    }

    JSONObject kLineDataModel;
    InstrumentMinuteKLineModel instrumentMinuteKLineModel;

    JSONArray subJsonArray = kLineData.optJSONArray("kline");
    // Unlike the checks above, a missing "kline" array does not return false; requireNonNull
    // throws a NullPointerException. An empty array skips both the bars and the unfinished bar,
    // yet the method still returns true.
    if (Objects.requireNonNull(subJsonArray).length() > 0) {
      for (int i = 0; i < subJsonArray.length(); i++) {
        kLineDataModel = subJsonArray.getJSONObject(i);
        instrumentMinuteKLineModel = new InstrumentMinuteKLineModel();
        instrumentMinuteKLineModel.setTs(kLineDataModel.getLong("ts"));
        instrumentMinuteKLineModel.setSDate(kLineDataModel.getInt("startDate"));
        instrumentMinuteKLineModel.setSTime(kLineDataModel.getInt("startTime"));
        instrumentMinuteKLineModel.setEDate(kLineDataModel.getInt("endDate"));
        instrumentMinuteKLineModel.setETime(kLineDataModel.getInt("endTime"));
        instrumentMinuteKLineModel.setTDay(kLineDataModel.getInt("tradingDay"));
        // Prices, value and settlement arrive as doubles and are narrowed to float, keeping only
        // about seven significant digits.
        instrumentMinuteKLineModel.setOpen((float) kLineDataModel.getDouble("open"));
        instrumentMinuteKLineModel.setHigh((float) kLineDataModel.getDouble("high"));
        instrumentMinuteKLineModel.setLow((float) kLineDataModel.getDouble("low"));
        instrumentMinuteKLineModel.setClose((float) kLineDataModel.getDouble("close"));
        instrumentMinuteKLineModel.setVolumn(kLineDataModel.getInt("volume"));
        instrumentMinuteKLineModel.setValue((float) kLineDataModel
            .getDouble("value"));
        instrumentMinuteKLineModel.setOpenInterest(kLineDataModel
            .getInt("oi"));
        instrumentMinuteKLineModel.setSettlementPrice((float) kLineDataModel
            .getDouble("settlement"));
        // fin=true maps to partial 0 and fin=false to partial 1, so partial 1 marks a bar that is
        // still open.
        instrumentMinuteKLineModel
            .setPartial((byte) (kLineDataModel.getBoolean("fin") ? 0 : 1));
        kLineList.add(instrumentMinuteKLineModel);
      }
      // isNull is true both for a missing key and for an explicit JSON null, and either case
      // leaves partialklineModel at its defaults.
      if (!kLineData.isNull("partialkline")) {
        JSONObject partialKLineData = kLineData
            .getJSONObject("partialkline");
        partialklineModel.setTs(partialKLineData.getLong("ts"));
        partialklineModel.setSDate(partialKLineData
            .getInt("startDate"));
        partialklineModel.setSTime(partialKLineData
            .getInt("startTime"));
        partialklineModel.setEDate(partialKLineData
            .getInt("endDate"));
        partialklineModel.setETime(partialKLineData
            .getInt("endTime"));
        partialklineModel.setTDay(partialKLineData
            .getInt("tradingDay"));
        partialklineModel.setOpen((float) partialKLineData
            .getDouble("open"));
        partialklineModel.setHigh((float) partialKLineData
            .getDouble("high"));
        partialklineModel.setLow((float) partialKLineData
            .getDouble("low"));
        partialklineModel.setClose((float) partialKLineData
            .getDouble("close"));
        partialklineModel.setVolumn(partialKLineData.getInt("volume"));
        partialklineModel.setValue((float) partialKLineData
            .getDouble("value"));
        partialklineModel.setOpenInterest(partialKLineData
            .getInt("oi"));
        partialklineModel.setSettlementPrice((float) partialKLineData
            .getDouble("settlement"));
        partialklineModel.setPartial((byte) (partialKLineData
            .getBoolean("fin") ? 0 : 1));
      }
    }
    return true;
  }

}
