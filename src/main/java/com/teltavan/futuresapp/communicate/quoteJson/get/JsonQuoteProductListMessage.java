/*
 * Requests the product list with an empty body and decodes the reply into ProductModel objects,
 * including each product's trading time ranges. Decoding fails on a non-zero result, takes data
 * directly or from a GZIP-decompressed string, and innerParseImpl appends each product to
 * productList.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.common.ProductModel;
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
public class JsonQuoteProductListMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger("JsonQuoteProductListMessage");
    private List<ProductModel> productList = new ArrayList<>();
    public JsonQuoteProductListMessage(int session) {
        super();
        this.command = 129;
        this.session = session;
    }
    @Override
    protected void encodeRequestExecute(JSONObject object) {

    }

    @Override
    protected boolean decodeResponseExecute(JSONObject body) throws JSONException {
        int result = body.getInt("result");
        // A non-zero result means failure, with nothing parsed.
        if (result != 0) return false;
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
        JSONArray ary = data.getJSONArray("productList");
        for(int i=0;i<ary.length();i++)
        {
            JSONObject i0 = ary.getJSONObject(i);
            ProductModel model = new ProductModel();
            model.setProductID(i0.getString("productID"));
            model.setProductName(i0.getString("name"));
            model.setExchangeID(i0.getString("exchange"));
            float tick = (float) i0.getDouble("tick");
            // The decimal-place count is derived from the tick by MathUtil.numberDecimalPlaces,
            // and the tick itself is kept as the price step.
            model.setDot(MathUtil.numberDecimalPlaces(tick));
            model.setStep(tick);
            // Every decoded product is marked valid.
            model.setValid((byte) 1);

            JSONArray tradeTimeData = i0.getJSONArray("tradeTime");
            for(int k=0; k < tradeTimeData.length();k++)
            {
                // Each entry is a comma-separated string holding a start-end range, a night flag
                // and a call auction minute count; for 21:00-23:00,1,5 the times become 2100 and
                // 2300, isNight becomes 1 and callAuctionMinute becomes 5.
                String trade = tradeTimeData.getString(k);
                String[] trades = trade.split(",");
                String[] times = trades[0].split("-");
                ProductModel.TradeTimeRange timeRange = new ProductModel.TradeTimeRange();
                String s = times[0].replace(":", "");
                String e = times[1].replace(":", "");
                // Removing colons turns HH:MM into an HHMM number that fits in a short; a
                // non-numeric part throws NumberFormatException, which the compressed path turns
                // into false.
                timeRange.setStartTime(Short.parseShort(s));
                timeRange.setEndTime(Short.parseShort(e));
                // Casting to byte keeps only the low eight bits, so minute counts above 127 wrap.
                timeRange.setCallAuctionMinute((byte) Integer.parseInt(trades[2]));
                // Only a flag of exactly 1 counts as night; any other integer stores 0.
                timeRange.setIsNight((byte) (Integer.parseInt(trades[1]) == 1 ? 1 : 0));
                model.getTradeTimeList().add(timeRange);
            }
            this.productList.add(model);
        }
    }
}
