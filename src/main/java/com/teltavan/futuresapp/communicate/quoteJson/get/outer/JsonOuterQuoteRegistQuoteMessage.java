/*
 * Builds a quote subscription request with command code 101 for one or two instrument groups, each
 * with its own push type and snapshot flag. The constructor used sets type, and
 * encodeRequestExecute writes the second group only when type is 1. The reply is not inspected:
 * decodeResponseExecute returns true for any response.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get.outer;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.common.InstrumentInfoModel;
import com.teltavan.futuresapp.model.common.ProductModel;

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
public class JsonOuterQuoteRegistQuoteMessage extends JsonQuoteMessageBase {
    private static final Logger LOGGER = Logger.getLogger("JsonQuoteRegistQuoteMessage");

    /**
     * No code in this class fills or reads productList.
     */
    private List<ProductModel>  productList = new ArrayList<>();
    private int                 pushType1;//推送品种1
    /**
     * The snapshot flags are kept as 1 or 0 because those integers are what the request sends.
     */
    private int                 needSnapshot1;//是否需要请求快照数据1
    private List<InstrumentInfoModel> instrumentList1;//合约列表1

    private int                 pushType2;//推送品种2
    private int                 needSnapshot2;//是否需要请求快照数据2
    private List<InstrumentInfoModel> instrumentList2;//合约列表2

    /**
     * Selects the encoding: 0 sends group 1 only, and 1 also sends group 2.
     */
    private int                 type = 0;//请求类型,0:订阅1单独模式,1:订阅1,2模式

    //订阅1,2模式
    public JsonOuterQuoteRegistQuoteMessage(int session, int pushType1, boolean needSnapshot1, List<InstrumentInfoModel> instrumentList1, int pushType2, boolean needSnapshot2, List<InstrumentInfoModel> instrumentList2) {
        this.command = 101;
        this.session = session;
        this.pushType1 = pushType1;
        this.needSnapshot1 = (needSnapshot1 ? 1 : 0);
        this.instrumentList1 = instrumentList1;
        this.pushType2 = pushType2;
        this.needSnapshot2 = (needSnapshot2 ? 1 : 0);
        this.instrumentList2 = instrumentList2;
        // With type 1, encoding iterates instrumentList2, so that list must be non-null.
        this.type = 1;
    }

    //订阅1单独模式
    public JsonOuterQuoteRegistQuoteMessage(int session, int pushType1, boolean needSnapshot1, List<InstrumentInfoModel> instrumentList1) {
        this.command = 101;
        this.session = session;
        this.pushType1 = pushType1;
        this.needSnapshot1 = (needSnapshot1 ? 1 : 0);
        this.instrumentList1 = instrumentList1;
        // In this mode the group-2 fields keep their defaults (0 and null) and are never written
        // to the request.
        this.type = 0;
    }

    @Override
    protected void encodeRequestExecute(JSONObject param) throws JSONException {
        JSONArray jsonArray1 = new JSONArray();
        // instrumentList1 is iterated in both modes and must be non-null; each instrument
        // contributes only its ID and exchange ID.
        for(InstrumentInfoModel item : instrumentList1)
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("instrumentID", item.getInstrumentID());
            jsonObject.put("exchangeID", item.getExchangeID());
            jsonArray1.put(jsonObject);
        }
        param.put("pushType1", pushType1);
        param.put("needSnapshot1", needSnapshot1);
        param.put("instrumentList1", jsonArray1);


        // The group-2 keys are added only in two-group mode, so a single-group request omits them
        // entirely instead of sending empty values.
        if(type==1)
        {
            JSONArray jsonArray2 = new JSONArray();
            for(InstrumentInfoModel item : instrumentList2)
            {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("instrumentID", item.getInstrumentID());
                jsonObject.put("exchangeID", item.getExchangeID());
                jsonArray2.put(jsonObject);
            }

            param.put("pushType2", pushType2);
            param.put("needSnapshot2", needSnapshot2);
            param.put("instrumentList2", jsonArray2);
        }

    }

    @Override
    protected boolean decodeResponseExecute(JSONObject resp) throws JSONException {
        // The result code and payload are ignored, so a subscription is reported as decoded even
        // when the server returns a nonzero result.
        return true;
    }
}
