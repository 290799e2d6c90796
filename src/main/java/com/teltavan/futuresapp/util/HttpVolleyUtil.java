/*
 * Sends conditional-order create, update, delete and list requests, and fetches trade-time hints,
 * available lot counts and an analysis-system token, all as JSON through one lazily created Volley
 * queue. Each method builds a URL, queues a JsonObjectRequest and returns at once; the response
 * arrives later in a listener that usually checks an integer "code", where 0 means success, before
 * passing data to a caller-implemented callback interface. Failures are logged. Only create and
 * update report failure to the caller, through endLoading; the other requests leave the caller
 * waiting with no callback.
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
import com.teltavan.futuresapp.manager.TradeCollectInfoManager;
import com.teltavan.futuresapp.scheduletask.PhoneInfoMaintainceManager;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpVolleyUtil {



    /**
     * Base address for the conditional-order endpoints; onGetListHistoryCondition rebuilds the
     * same host and port inline.
     */
    public static final String conditionurl = "http://" + BuildConfig.FORWARD_SERVER_IP + ":8090/";

    private static RequestQueue sQueue;

    /**
     * Synchronized so that concurrent first calls cannot create two queues; the application
     * context is used so the queue does not hold an Activity.
     */
    private static synchronized RequestQueue getQueue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }

    //新增条件单
    public static void onPostRequest(String contractId, JSONObject jsonObject, Context context, final ReturnBack returnBack) throws IOException {
        // Creation uses the same path form as update and delete, keyed here by contract id instead
        // of condition id.
        String url = conditionurl+"h5condorder/"+contractId;

        try
        {
            // The device and collection fields are written into the caller's own object. Any
            // exception while filling them is swallowed, and the request is still sent with
            // whichever fields were set.
            jsonObject.put("orderIp", PhoneInfoMaintainceManager.getInstance().getPhoneIP());

            jsonObject.put("orderPort", PhoneInfoMaintainceManager.getInstance().getPhonePort());

            jsonObject.put("tradeCollect",TradeCollectInfoManager.getInstance().getTradeCollectToStr());

            jsonObject.put("orderMacAddress",PhoneInfoMaintainceManager.getInstance().getPhoneMacAddress());

            jsonObject.put("clientAppId", "CLIENT_APP_ID_PLACEHOLDER");


        }
        catch (Exception e)
        {

        }



        // The request is sent even when the caller's object came back only partly filled from the
        // block above.
        RequestQueue queue = getQueue(context);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Logger.d("新增条件单：", response);

                        try {

                            // The server message is toasted before the code is checked, so the
                            // user sees it on both success and failure. endLoading runs before
                            // finishThis so the loading state is cleared before the screen closes.
                            // If "message" or "code" is missing, the catch still calls endLoading
                            // and the screen stays open.
                            HintUtil.displayToast(response.getString("message"));
                            returnBack.endLoading();
                            // Only code 0 closes the screen; any other code leaves it open after
                            // the toast.
                            if(response.getInt("code")==0)
                            {
                                returnBack.finishThis();

                            }

                        } catch (Exception e) {
                            Logger.d("新增条件单回传catch error：", response);

                            returnBack.endLoading();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.e("新增条件单回传Error:", error.getMessage());
                        // On a network or HTTP error, the loading state ends without a toast, so
                        // the user gets no message.
                        returnBack.endLoading();

                    }
                });
        queue.add(request);
    }

    //修改条件单
    public static void onPutRequest(String conditionId, JSONObject jsonObject, Context context, final ReturnBack returnBack)  {
        // Update is keyed by condition id and sends the caller's object unchanged, without the
        // device fields that creation adds.
        String url = conditionurl+"h5condorder/"+conditionId;
        RequestQueue queue = getQueue(context);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT,
                url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Logger.d("修改条件单：", response);

                        try {

                            // Same success handling as creation: toast the message, end loading,
                            // then close only on code 0.
                            HintUtil.displayToast(response.getString("message"));
                            returnBack.endLoading();
                            if(response.getInt("code")==0)
                            {
                                returnBack.finishThis();

                            }

                        } catch (Exception e) {
                            Logger.d("修改条件单回传catch error：", response);
                            returnBack.endLoading();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.e("修改条件单回传Error:", error.getMessage());
                        returnBack.endLoading();

                    }
                });
        queue.add(request);

    }

    //删除条件单
    public static void onDeleteRequest(String contractId, final Context context) {
        // Delete sends no body and takes no callback, so its outcome reaches the user only through
        // toasts.
        String url = conditionurl+"h5condorder/"+contractId;
        RequestQueue queue = getQueue(context);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.DELETE,
                url, null ,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Logger.d("删除条件单：", response.toString());
                        try {

                            // On success two toasts appear, the server message first and then the
                            // fixed success text.
                            HintUtil.displayToast(response.getString("message"));
                            if(response.getInt("code")==0)
                            {
                                HintUtil.displayToast("删除成功");

                            }
                        } catch (Exception e) {
                            Logger.d("删除条件单回传catch error：", response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Logger.e("删除条件单：", error.getMessage(),error);

                    }
                });
        queue.add(request);
    }

    //获取交易时间段提示
    public static void onGetTradeTimePeriod(String url, Context context, final ReturnBack returnBack) {

        // The caller supplies the full URL.
        RequestQueue queue = getQueue(context);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        try {

                            Logger.e("获取到交易时间段提示：", response);
                            // Only code 0 reaches the caller through setText; on any other code,
                            // or a missing field, nothing is reported and only setText of
                            // ReturnBack is used here.
                            if (response.getInt("code")==0)
                            {
                                returnBack.setText(response.getString("data"));
                            }


                        } catch (Exception e) {
                            Logger.d("获取到交易时间段提示catch error：", response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.e("获取到交易时间段提示Error:", error.getMessage());

                    }
                });
        queue.add(request);

    }

    //获取可开手数
    public static void onGetAvailableHandsNum(String url, Context context, final AvailableHandsReturnBack availableHandsReturnBack) {



        // Same shape as the trade-time request, with the caller again supplying the full URL.
        RequestQueue queue = getQueue(context);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        try {

                            if (response.getInt("code")==0)
                            {
                               // Android's getString turns a numeric value into text, so a data
                               // value of 5 reaches the callback as "5".
                               availableHandsReturnBack.setAvailableHandsNum(response.getString("data"));

                            }
                        } catch (Exception e) {
                            Logger.d("获取到交易时间段提示catch error：", response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.e("获取到交易时间段提示Error:", error.getMessage());

                    }
                });
        queue.add(request);
    }

    //获取历史条件单
    public static void onGetListHistoryCondition(String status, Context context, final ListHistoryConditionReturnBack listHistoryConditionReturnBack) {
        // Same host and port as conditionurl; the status is appended as the last path segment.
        String url = "http://" + BuildConfig.FORWARD_SERVER_IP + ":8090/h5condorder/"+status;

        RequestQueue queue = getQueue(context);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        try {

                            Logger.e("onGetListHistoryCondition："+response);
                            if (response.getInt("code")==0)
                            {
                                // Expects data.records as an array and data.total as an int. If
                                // either is missing, or the callback itself throws JSONException,
                                // the exception is caught and logged and the callback is not
                                // completed.
                                listHistoryConditionReturnBack.setListHistoryCondition(response.getJSONObject("data").getJSONArray("records"), response.getJSONObject("data").getInt("total"));

                            }
                        } catch (Exception e) {
                            Logger.e("onGetListHistoryCondition error："+e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.e("onGetListHistoryCondition error："+error.toString());

                    }
                });
        queue.add(request);
    }


    //获取分析系统URL
    public static void onGetFenXiXiTongUrl(String account, Context context, final FenXiXiTongUrlReturnBack fenXiXiTongUrlReturnBack) {
        RequestQueue queue = getQueue(context);
        // Targets the server's default HTTP port rather than 8090, with the account passed as a
        // query parameter.
        String url = "http://" + BuildConfig.FORWARD_SERVER_IP + "/index.php?ctl=peizi&act=apitoken&account=" + account;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        try {

                            // the response carries an api token, so its body is not logged
                            Logger.e("onGetFenXiXiTongUrl：response received");
                            // The whole response is handed over without a code check, so the
                            // callback must interpret it.
                            fenXiXiTongUrlReturnBack.setFenXiXiTongUrl(response);




                        } catch (Exception e) {
                            Logger.e("onGetFenXiXiTongUrl error："+e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.e("onGetFenXiXiTongUrl error："+error.toString());

                    }
                });
        queue.add(request);

    }





    /**
     * setText receives the trade-time hint. endLoading and finishThis are used by create and
     * update, which always call endLoading before finishThis.
     */
    public interface ReturnBack {
        void setText(String text);

        void finishThis();

        void endLoading();
    }


    /**
     * Receives the available lot count as text and only on code 0.
     */
    public interface AvailableHandsReturnBack {
        void setAvailableHandsNum(String text);

    }


    /**
     * Receives the history records and the total count; it may throw JSONException, which the
     * caller's listener catches and logs.
     */
    public interface ListHistoryConditionReturnBack {
        void setListHistoryCondition(JSONArray array, int total) throws JSONException;

    }


    /**
     * Receives the raw analysis-system response; a JSONException it throws is caught and logged.
     */
    public interface FenXiXiTongUrlReturnBack {
        void setFenXiXiTongUrl(JSONObject jsonObject) throws JSONException;

    }



}
