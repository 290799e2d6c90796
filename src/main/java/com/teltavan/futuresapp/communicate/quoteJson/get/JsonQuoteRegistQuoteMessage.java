/*
 * Builds a quote-registration request that carries either one or two groups of push settings, each
 * with a snapshot flag and a list of instrument codes. Each constructor sets the inherited command
 * and session and records which shape was chosen in type. encodeRequestExecute writes the first
 * group into the JSON object it is given, and adds the second group only when type is 1. The
 * response decoder accepts any reply without reading it.
 */
package com.teltavan.futuresapp.communicate.quoteJson.get;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;
import com.teltavan.futuresapp.model.common.ProductModel;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EqualsAndHashCode(callSuper = true)
@Data

public class JsonQuoteRegistQuoteMessage extends JsonQuoteMessageBase{
    private static final Logger LOGGER = Logger.getLogger(JsonQuoteRegistQuoteMessage.class.getSimpleName());
    private List<ProductModel> productList = new ArrayList<>();
    private int pushType1;
    private int needSnapshot1;
    private List<String> instrumentList1;
    private int pushType2;
    private int needSnapshot2;
    private List<String> instrumentList2;
    private int type=0;   //类型 1代表发送两组，0代表只发送第一组数据

    public JsonQuoteRegistQuoteMessage(int session, int pushType,boolean needSnapshot, List<String> instrumentList) {
        command = 101;
        this.session = session;
        this.pushType1 = pushType;
        // The boolean is stored as 1 or 0, so the JSON carries an integer flag rather than true or
        // false.
        this.needSnapshot1 = (needSnapshot? 1 : 0);
        this.instrumentList1 = instrumentList;
        this.type=0;
    }
    /**
     * This constructor sets type to 1, so encoding also emits pushType2, needSnapshot2 and
     * instrumentList2.
     */
    public JsonQuoteRegistQuoteMessage(int session, int pushType1,boolean needSnapshot1, List<String> instrumentList1,int pushType2,boolean needSnapshot2,List<String> instrumentList2) {
        command = 101;
        this.session = session;
        this.pushType1 = pushType1;
        this.needSnapshot1 = (needSnapshot1? 1 : 0);
        this.instrumentList1 = instrumentList1;
        this.pushType2 = pushType2;
        this.needSnapshot2 = (needSnapshot2? 1 : 0);
        this.instrumentList2 = instrumentList2;
        this.type=1;
    }
    @Override
    protected void encodeRequestExecute(JSONObject data) throws JSONException {
        // instrumentList1 must be non-null for this loop to run; an empty list produces an empty
        // instrumentList1 array.
        JSONArray instrumentArrayData = new JSONArray();
        for (String instrument :
                instrumentList1) {
            instrumentArrayData.put(instrument);
        }
        data.put("pushType1", pushType1);
        data.put("needSnapshot1", needSnapshot1);
        data.put("instrumentList1", instrumentArrayData);

        // After the single-group constructor, instrumentList2 is still null and the second-group
        // ints are 0, so this check keeps encoding away from them.
        if(type==1){
            JSONArray instrumentArrayData2 = new JSONArray();
            for (String instrument :
                    instrumentList2) {
                instrumentArrayData2.put(instrument);
            }
            data.put("pushType2", pushType2);
            data.put("needSnapshot2", needSnapshot2);
            data.put("instrumentList2", instrumentArrayData2);
        }

    }

    @Override
    protected boolean decodeResponseExecute(JSONObject data) throws JSONException {
        // The reply body is not inspected, so any response counts as decoded.
        return true;
    }
}
