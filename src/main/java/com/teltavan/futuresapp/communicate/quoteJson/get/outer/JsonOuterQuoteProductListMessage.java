/*
 * Requests the product list with command code 129 and an empty parameter set, then converts the
 * reply into ProductModel entries carrying tick size, decimal places and trading sessions.
 * decodeResponseExecute accepts either a compressed "data" string or a plain "data" object and
 * passes the parsed object to innerParseImpl, which appends each product to productList.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get.outer;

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
public class JsonOuterQuoteProductListMessage extends JsonQuoteMessageBase{
    private static final Logger LOGGER = Logger.getLogger("JsonOuterQuoteProductListMessage");

    public JsonOuterQuoteProductListMessage(int session)
    {
        this.command = 129;
        this.session = session;
    }

    /**
     * Appended to on every decode and never cleared.
     */
    private List<ProductModel> productList = new ArrayList<>();

    @Override
    protected void encodeRequestExecute(JSONObject param) {
        //data is null
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject resp) throws JSONException {
        if(resp.getInt("result")!=0)
        {
            return false;
        }
        // A compressed payload is decompressed by CompressUtil; any exception here or in parsing
        // is logged and reported as false instead of being thrown.
        if(this.getCompressed()>0)
        {
            String strBase64zip = resp.getString("data");
            String strJson = "";
            try {
                strJson = CompressUtil.decompressGZIP(strBase64zip);
                JSONObject jsonObject1 = new JSONObject(strJson);
                innerParseImpl(jsonObject1);
                return true;
            } catch (Exception e) {
                LOGGER.severe("在解压数据时出现了异常，解码失败");
                return false;
            }
        }
        else {
            JSONObject data = resp.getJSONObject("data");
            innerParseImpl(data);
            return true;
        }
    }

    private void innerParseImpl(JSONObject data) throws JSONException {
        JSONArray jsonArray = data.getJSONArray("productList");
        for(int i=0; i<jsonArray.length(); ++i)
        {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            ProductModel productModel = new ProductModel();
            productModel.setProductID(jsonObject.getString("productID"));
            productModel.setProductName(jsonObject.getString("name"));
            productModel.setExchangeID(jsonObject.getString("exchange"));
            productModel.setDstFlg(jsonObject.getInt("dstFlag"));
            // The tick is narrowed from double to float. It is stored as the price step, and the
            // decimal-place count MathUtil derives from it is stored as dot after a cast to byte.
            float tick = (float)jsonObject.getDouble("tick");
            int dot = MathUtil.numberDecimalPlaces(tick);
            productModel.setDot((byte) dot);
            productModel.setStep(tick);
            // Every product parsed from the reply is marked valid.
            productModel.setValid((byte)1);
            productModel.setTabText(jsonObject.getString("tabText"));
            JSONArray tradeTimeArray = jsonObject.getJSONArray("tradeTime");
            for(int j=0; j<tradeTimeArray.length(); ++j)
            {
                // Each tradeTime entry is a comma-separated string: field 0 is a start-end time
                // range, field 1 the night flag, and field 2 the call-auction minutes. For
                // example, "21:00-23:00,1,5" becomes start 2100, end 2300, isNight 1 and
                // callAuctionMinute 5.
                String[] strItems = tradeTimeArray.getString(j).split(",");
                String[] strItems1 = strItems[0].split("-");
                ProductModel.TradeTimeRange timeRange = new ProductModel.TradeTimeRange();
                // Removing the colon turns each time into an HHMM integer, so "09:00" parses to
                // 900. A malformed entry throws NumberFormatException or
                // ArrayIndexOutOfBoundsException, which is caught only in the compressed path.
                String strStartTime = strItems1[0].replace(":","");
                String strEndTime = strItems1[1].replace(":","");
                timeRange.setStartTime(Short.parseShort(strStartTime));
                timeRange.setEndTime(Short.parseShort(strEndTime));
                // The minutes are cast to byte, so values above 127 wrap around.
                timeRange.setCallAuctionMinute((byte)Integer.parseInt(strItems[2]));
                // Only the exact value 1 marks a night session; any other number stores 0.
                timeRange.setIsNight((byte)(Integer.parseInt(strItems[1])==1?1:0));
                productModel.getTradeTimeList().add(timeRange);
            }

            this.productList.add(productModel);
        }
    }
}
