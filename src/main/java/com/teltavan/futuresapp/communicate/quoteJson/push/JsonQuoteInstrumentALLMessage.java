/*
 * Command 200 message whose decode step returns false for every input and whose request encoding
 * writes nothing into the root object; it has no fields of its own, so the Lombok-generated
 * accessors and equality cover only inherited state.
 */
package com.teltavan.futuresapp.communicate.quoteJson.push;

import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;

import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONException;
import org.json.JSONObject;

@Data
@EqualsAndHashCode(callSuper = true)
public class JsonQuoteInstrumentALLMessage extends JsonQuoteMessageBase {

    private static final Logger LOGGER = Logger.getLogger("JsonQuoteInstrumentALLMessage");

    public JsonQuoteInstrumentALLMessage(int session) {
        this.command = 200;
        this.session = session;
    }

    @Override
    protected boolean decodeResponseExecute(JSONObject jsonObject) throws JSONException {
        return false;
    }

    @Override
    protected void encodeRequestExecute(JSONObject root) throws JSONException {

    }

}
