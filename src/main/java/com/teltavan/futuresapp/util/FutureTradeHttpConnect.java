/*
 * Fetches an advertisement list with Volley and hands the parsed JSON response to a
 * caller-supplied CommonCallBack. One request queue is created during static initialization from
 * the global application held by FQTApplicationContext, so that application must be set before any
 * member of this class is first used. The request is asynchronous: getAdvertisement only queues it
 * and returns. Network and parse errors, and a JSONException thrown by the callback, are only
 * logged, so the caller gets no signal when a fetch fails.
 */
package com.teltavan.futuresapp.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.teltavan.futuresapp.BuildConfig;
import com.teltavan.futuresapp.FQTApplicationContext;
import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteMessageBase;

import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class FutureTradeHttpConnect {

    /**
     * Built once at class load from the build-time server IP plus a fixed port and path.
     */
    private static final String NEW_QUOTE_SERVER_COMMON_ADDRESS = "http://" + BuildConfig.FORWARD_SERVER_IP + ":9002/quoteservice2/";


    private static final Logger LOGGER = Logger.getLogger("FutureTradeHttpConnect");


    /**
     * Initialized when the class loads, so it depends on FQTApplicationContext already returning
     * the application; every advertisement request shares this queue.
     */
    static RequestQueue advertisementQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance().getGlobalApplication());



    public interface GeneralMessageCallBack
    {
        void callback(JsonQuoteMessageBase message);
    }

    public interface CommonCallBack
    {
        void callback(JSONObject jsonObject) throws JSONException;
    }

    /**
     * The request goes to a fixed endpoint on the shared queue; the callback runs later on
     * Volley's delivery thread, which is the main thread by default.
     */
    public static void getAdvertisement(Context context, final CommonCallBack commonCallBack) throws JSONException {


        JSONObject jsonBody = new JSONObject();



        JsonObjectRequest mStringRequest = new JsonObjectRequest(Request.Method.GET,
                "http://adv.futures-vendor.example/group.php/index/apiadv/key/ADV_KEY_PLACEHOLDER",
                jsonBody,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try
                        {
                            // The callback may throw JSONException while reading fields; it is
                            // caught here so it never escapes the Volley listener.
                            commonCallBack.callback(response);
                        }
                        catch (JSONException e)
                        {
                            LOGGER.info("获取广告一览出错了:" + e.getMessage());
                        }



                    }
                },

                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // method to handle errors.

                        LOGGER.info("获取广告一览出错了:" + error.getMessage());

                    }
                });

        advertisementQueue.add(mStringRequest);

    }

}
