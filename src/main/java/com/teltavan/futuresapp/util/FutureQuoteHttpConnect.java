/*
 * Sends the app's market-quote requests to the quote server over HTTP with Volley and returns the
 * decoded results through small callback interfaces. Most request methods follow one path: build a
 * quote message object with the session ID current at call time, encode it to a JSON body, POST it
 * to a path under a shared base URL, and, in the response listener, let that same message object
 * decode the reply and pass itself to the caller's callback. Each endpoint owns a static
 * RequestQueue, and all of them are created when the class loads, so a slow request of one kind
 * never holds up another kind. Network and HTTP errors are only logged and never reach a callback.
 * getToken and getAdvertisement skip the message objects and hand raw JSON to their callbacks.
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
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteContinuousMainInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteDayKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteExchangeListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetBackupSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetTimeshareMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteMainInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteMinuteKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteNightInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteProductListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteWeekKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.system.JsonReserveLoadBalanceMessage;
import com.teltavan.futuresapp.type.KLineType;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class FutureQuoteHttpConnect {
    /**
     * Shared by every listener in the class. Decode failures and Volley errors are written here at
     * INFO level rather than being reported to callers, so this log is the only trace a failed
     * request leaves.
     */
    private static final Logger LOGGER = Logger.getLogger("FutureQuoteHttpConnect");

    /**
     * Base for every quote endpoint and for the holiday file location. Each request method appends
     * its own path to it. The host comes from the build configuration, so the target server is
     * chosen per build and needs no change in this class.
     */
    private static final String NEW_QUOTE_SERVER_COMMON_ADDRESS = "http://" + BuildConfig.FORWARD_SERVER_IP + ":9002/quote2/";


    /**
     * This class never requests this location itself. It is only returned by getHolidayFileUrl for
     * other code to download.
     */
    private static final String HOLIDAY_FILE_URL = NEW_QUOTE_SERVER_COMMON_ADDRESS + "downloadholiday";

    /**
     * Every queue is built during static initialization from the global application.
     * FQTApplicationContext must therefore already hold that application before anything touches
     * this class; otherwise class initialization fails and no method here can run.
     * Volley.newRequestQueue starts the queue at once, and each field below adds its own cache and
     * network dispatcher threads.
     */
    static RequestQueue productListQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());
    static RequestQueue instrumentListQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());
    /**
     * Combination and option lists post to the same path as the plain instrument list, but each
     * uses its own queue, so all three can be in flight at the same time.
     */
    static RequestQueue combinaInstrumentListQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());
    static RequestQueue optionInstrumentListQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());
    static RequestQueue mainInstrumentListQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());
    static RequestQueue continuousMainInstrumentListQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());
    static RequestQueue nightInstrumentListQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());
    static RequestQueue exchangeInstrumentListQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());
    /**
     * Used only by getInstrumentSnapShot. The backup snapshot has a separate queue below, so a
     * slow backup request never delays the primary one.
     */
    static RequestQueue instrumentSnapShotQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());
    static RequestQueue instrumentBackupSnapShotQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());
    static RequestQueue instrumentTimeshareQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());
    /**
     * Serves the two-group quoteRegistQuote overload. The one-group overload uses
     * registQuoteQueue2, so the two kinds of registration never wait behind each other.
     */
    static RequestQueue registQuoteQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());

    static RequestQueue registQuoteQueue2 = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());

    /**
     * Minute K-lines of every interval share this one queue, so a 5-minute and a 60-minute request
     * are dispatched through the same threads. Day and week K-lines have their own queues.
     */
    static RequestQueue quoteKLineQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());
    static RequestQueue quoteDayKLineQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());
    static RequestQueue quoteWeekKLineQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());
    /**
     * Used only by getToken.
     */
    static RequestQueue tokenQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());
    /**
     * Used only by reserveLoadBalance.
     */
    static RequestQueue reserverLoadBalanceQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());
    /**
     * Used only by getAdvertisement, the one request that is not sent under the common base.
     */
    static RequestQueue advertisementQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance()
            .getGlobalApplication());


    /**
     * 获取产品列表
     */
    public static void getProductList(Context context, final futureQuoteHttpConnectCallBack callback) throws JSONException {
        // The session ID is read when the request is built, not when it is sent, so a later
        // session change does not affect a request that is already queued. The final local is
        // captured by the listener, which is what lets the same object both encode the request and
        // later decode the reply.
        final JsonQuoteProductListMessage productMessage = new JsonQuoteProductListMessage(FQTApplicationContext.getInstance().getCurrentSessionID());
        // encodeRequest runs synchronously on the caller's thread, so a JSONException from it
        // reaches the caller before anything is queued.
        JSONObject message = productMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest getProductList = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "product/list", message,
                new Response.Listener<JSONObject>() {
                    // Runs only after an HTTP success. Volley delivers it on the main thread by
                    // default, not on the thread that called getProductList.
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // decodeResponse fills the object that built the request, so the
                            // callback receives that same instance with the reply decoded into it.
                            productMessage.decodeResponse(jsonObject);
                            callback.completedProductList(productMessage);
                        } catch (JSONException | ParseException e) {
                            // The exception is logged first because the rethrow below escapes the
                            // listener and never reaches the caller of getProductList.
                            LOGGER.info("获取product一览出错了:" + e.getMessage());
                            // The checked exception is wrapped unchecked and thrown from the
                            // delivery thread, so completedProductList is not called for a reply
                            // that fails to decode. The same pattern repeats in the list,
                            // snapshot, timeshare, registration and K-line listeners below.
                            throw new RuntimeException(e);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Nothing else is done: the callback has no error method, so a caller waiting for
                // completedProductList gets no notification at all when the request fails.
                LOGGER.info("获取product一览出错了:" + volleyError.getMessage());

            }
        });
        // Adding to the queue returns at once. The callback fires later, after the reply arrives,
        // so callers must not expect a result when this method returns.
        productListQueue.add(getProductList);
    }


    /**
     * 获取合约列表
     */
    public static void getInstrumentList(Context context, final futureQuoteHttpConnectCallBack callback) throws JSONException {
        // The second constructor argument, 0 here, is the only difference from
        // getCombinaInstrumentList (1) and getOptionInstrumentList (2). All three use the same
        // message class and the same server path.
        final JsonQuoteInstrumentListMessage instrumentListMessage = new JsonQuoteInstrumentListMessage(FQTApplicationContext.getInstance().getCurrentSessionID(), 0);
        JSONObject message = instrumentListMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest getInstrumentList = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "instrument/list", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            instrumentListMessage.decodeResponse(jsonObject);
                            // The result goes to completedInstrumentList. The combination variant
                            // uses completedCombinateInstrumentList on the same interface, so one
                            // callback object can tell the two replies apart even though both
                            // carry the same message type.
                            callback.completedInstrumentList(instrumentListMessage);
                        } catch (JSONException | ParseException e) {
                            LOGGER.info("获取instrumentList一览出错了:" + e.getMessage());
                            throw new RuntimeException(e);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LOGGER.info("获取instrumentList一览出错了:" + volleyError.getMessage());
            }
        });
        // The queue is separate from combinaInstrumentListQueue, so a plain and a combination list
        // request made back to back are dispatched independently and may complete in either order.
        instrumentListQueue.add(getInstrumentList);
    }

    /**
     * 获取组合合约列表
     */
    public static void getCombinaInstrumentList(Context context, final futureQuoteHttpConnectCallBack callback) throws JSONException {
        // The same request as getInstrumentList, with 1 in place of 0 as the second argument.
        final JsonQuoteInstrumentListMessage instrumentListMessage = new JsonQuoteInstrumentListMessage(FQTApplicationContext.getInstance().getCurrentSessionID(), 1);
        JSONObject message = instrumentListMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest getInstrumentList = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "instrument/list", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            instrumentListMessage.decodeResponse(jsonObject);
                            // The result is routed to completedCombinateInstrumentList, not
                            // completedInstrumentList.
                            callback.completedCombinateInstrumentList(instrumentListMessage);
                        } catch (JSONException | ParseException e) {
                            LOGGER.info("获取CombinaInstrumentList一览出错了:" + e.getMessage());
                            throw new RuntimeException(e);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LOGGER.info("获取CombinaInstrumentList一览出错了:" + volleyError.getMessage());

            }
        });
        combinaInstrumentListQueue.add(getInstrumentList);
    }

    /**
     * 获取期权合约列表
     */
    public static void getOptionInstrumentList(Context context, final instrumentOptionCallBack callback) throws JSONException {
        // The same message class with 2 as the second argument. The result goes to
        // instrumentOptionCallBack rather than futureQuoteHttpConnectCallBack, so callers
        // implement only the single option method.
        final JsonQuoteInstrumentListMessage instrumentListMessage = new JsonQuoteInstrumentListMessage(FQTApplicationContext.getInstance().getCurrentSessionID(), 2);
        JSONObject message = instrumentListMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest getInstrumentList = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "instrument/list", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            instrumentListMessage.decodeResponse(jsonObject);
                            callback.completedOptionInstrumentList(instrumentListMessage);
                        } catch (JSONException | ParseException e) {
                            LOGGER.info("获取OptionInstrumentList一览出错了:" + e.getMessage());
                            throw new RuntimeException(e);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LOGGER.info("获取OptionInstrumentList一览出错了:" + volleyError.getMessage());

            }
        });
        // The option queue is used by this method alone.
        optionInstrumentListQueue.add(getInstrumentList);
    }

    /**
     * 获取主力合约列表
     */
    public static void getMainInstrumentList(Context context, final futureQuoteHttpConnectCallBack callback) throws JSONException {
        // Uses its own message class and path. Nothing here depends on the instrument list
        // requests, so the two may be issued in any order.
        final JsonQuoteMainInstrumentListMessage mainInstrumentListMessage = new JsonQuoteMainInstrumentListMessage(FQTApplicationContext.getInstance().getCurrentSessionID());
        JSONObject message = mainInstrumentListMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest getMainInstrumentList = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "maininstrument/list", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            mainInstrumentListMessage.decodeResponse(jsonObject);
                            callback.completedMainInstrumentList(mainInstrumentListMessage);
                        } catch (JSONException | ParseException e) {
                            LOGGER.info("获取MainInstrumentList一览出错了:" + e.getMessage());
                            throw new RuntimeException(e);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LOGGER.info("获取MainInstrumentList一览出错了:" + volleyError.getMessage());

            }
        });
        mainInstrumentListQueue.add(getMainInstrumentList);
    }

    /**
     * 获取连续主力合约列表
     */
    public static void getContinuousMainInstrumentList(Context context, final futureQuoteHttpConnectCallBack callback) throws JSONException {
        // Like getMainInstrumentList, but with its own message class, path, callback method and
        // queue.
        final JsonQuoteContinuousMainInstrumentListMessage continuousMainInstrumentListMessage = new JsonQuoteContinuousMainInstrumentListMessage(FQTApplicationContext.getInstance().getCurrentSessionID());
        JSONObject message = continuousMainInstrumentListMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest getContinuousMainInstrumentList = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "continuousmaininstrument/list", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            continuousMainInstrumentListMessage.decodeResponse(jsonObject);
                            callback.completedContinuousMainInstrumentList(continuousMainInstrumentListMessage);
                        } catch (JSONException | ParseException e) {
                            LOGGER.info("获取continuousMainInstrumentList一览出错了:" + e.getMessage());
                            throw new RuntimeException(e);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LOGGER.info("获取continuousMainInstrumentList一览出错了:" + volleyError.getMessage());

            }
        });
        continuousMainInstrumentListQueue.add(getContinuousMainInstrumentList);
    }

    /**
     * 获取夜盘合约列表
     */
    public static void getNightInstrumentList(Context context, final futureQuoteHttpConnectCallBack callback) throws JSONException {
        // This message class takes only the session ID, and the path alone selects the night list.
        final JsonQuoteNightInstrumentListMessage nightInstrumentListMessage = new JsonQuoteNightInstrumentListMessage(FQTApplicationContext.getInstance().getCurrentSessionID());
        JSONObject message = nightInstrumentListMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest getNightInstrumentList = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "nightinstrument/list", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            nightInstrumentListMessage.decodeResponse(jsonObject);
                            callback.completedNightInstrumentList(nightInstrumentListMessage);
                        } catch (JSONException | ParseException e) {
                            LOGGER.info("获取NightInstrumentList一览出错了:" + e.getMessage());
                            throw new RuntimeException(e);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LOGGER.info("获取NightInstrumentList一览出错了:" + volleyError.getMessage());

            }
        });
        nightInstrumentListQueue.add(getNightInstrumentList);
    }

    /**
     * 获取交易所列表
     */
    public static void getExchangeInstrumentList(Context context, final futureQuoteHttpConnectCallBack callback) throws JSONException {
        // Despite the method name, this builds an exchange list message and posts to the exchange
        // list path. The result is reported through completedExchangeInstrumentList.
        final JsonQuoteExchangeListMessage exchangeListMessage = new JsonQuoteExchangeListMessage(FQTApplicationContext.getInstance().getCurrentSessionID());
        JSONObject message = exchangeListMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest getExchangeInstrumentList = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "exchange/list", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            exchangeListMessage.decodeResponse(jsonObject);
                            callback.completedExchangeInstrumentList(exchangeListMessage);
                        } catch (JSONException | ParseException e) {
                            LOGGER.info("获取ExchangeInstrumentList一览出错了:" + e.getMessage());
                            throw new RuntimeException(e);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LOGGER.info("获取ExchangeInstrumentList一览出错了:" + volleyError.getMessage());

            }
        });
        exchangeInstrumentListQueue.add(getExchangeInstrumentList);
    }


    /**
     * 获取合约快照，仅在 result 为 0 时回调
     */
    public static void getInstrumentSnapShot(Context context, final List<String> codeList, final instrumentSnapShotCallBack callBack) throws JSONException {
        // codeList is handed to the message unchanged. This method does not check for an empty or
        // null list.
        final JsonQuoteGetSnapshotMessage snapshotMessage = new JsonQuoteGetSnapshotMessage(FQTApplicationContext.getInstance().getCurrentSessionID(), codeList);
        JSONObject message = snapshotMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest instrumentSnapShot = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "instrument/snapshot", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // getInt throws JSONException when result is missing or not a number,
                            // and that is rethrown unchecked below. For any non-zero value, for
                            // example 1, the listener returns silently: no decode, no callback and
                            // no log line.
                            int result = jsonObject.getInt("result");
                            if (result == 0) {
                                // Decoding happens only after the check, so the message is never
                                // filled from a reply whose result is non-zero.
                                snapshotMessage.decodeResponse(jsonObject);
                                callBack.callback(snapshotMessage);
                            }
                        } catch (JSONException | ParseException e) {
                            LOGGER.info("获取InstrumentSnapShot一览出错了:" + e.getMessage());
                            throw new RuntimeException(e);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LOGGER.info("获取InstrumentSnapShot一览出错了:" + volleyError.getMessage());

            }
        });
        instrumentSnapShotQueue.add(instrumentSnapShot);
    }

    /**
     * 获取合约备份快照
     */
    public static void getInstrumentBackupSnapShot(Context context, final List<String> codeList, final instrumentBackupSnapShotCallBack backupSnapShotCallBack) throws JSONException {
        // Unlike getInstrumentSnapShot, this method makes no result check: every successful HTTP
        // reply is decoded and passed to the callback, whatever its result field holds.
        final JsonQuoteGetBackupSnapshotMessage backupSnapshotMessage = new JsonQuoteGetBackupSnapshotMessage(FQTApplicationContext.getInstance().getCurrentSessionID(), codeList);
        JSONObject message = backupSnapshotMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest instrumentBackupSnapShot = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "instrument/backupsnapshot", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            backupSnapshotMessage.decodeResponse(jsonObject);
                            // The callback is reached only when decodeResponse returns without
                            // throwing.
                            backupSnapShotCallBack.callback(backupSnapshotMessage);
                        } catch (JSONException | ParseException e) {
                            LOGGER.info("获取InstrumentBackupSnapShot一览出错了:" + e.getMessage());
                            throw new RuntimeException(e);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LOGGER.info("获取InstrumentBackupSnapShot一览出错了:" + volleyError.getMessage());

            }

        });
        instrumentBackupSnapShotQueue.add(instrumentBackupSnapShot);
    }

    /**
     * 获取合约分时数据
     */
    public static void getInstrumentTimeshare(Context context, String code, final instrumentTimeshareCallBack timeshareCallBack) throws JSONException {
        // Takes a single instrument code rather than a list, so fetching timeshare data for
        // several instruments means several calls, all through instrumentTimeshareQueue.
        final JsonQuoteGetTimeshareMessage timeshareMessage = new JsonQuoteGetTimeshareMessage(FQTApplicationContext.getInstance().getCurrentSessionID(), code);
        JSONObject message = timeshareMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest instrumentTimeshare = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "instrument/timeshare", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            timeshareMessage.decodeResponse(jsonObject);
                            timeshareCallBack.callback(timeshareMessage);
                        } catch (JSONException | ParseException e) {
                            LOGGER.info("获取InstrumentTimeshare一览出错了:" + e.getMessage());
                            throw new RuntimeException(e);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LOGGER.info("获取InstrumentTimeshare一览出错了:" + volleyError.getMessage());

            }

        });
        instrumentTimeshareQueue.add(instrumentTimeshare);
    }

    /**
     * 注册报价组（两组合约）
     */
    public static void quoteRegistQuote(Context context,
                                        final int realQuoteTimeSeconds,
                                        final boolean dataDiscrete,
                                        final List<String> instrumentList,
                                        final int realQuoteTimeTwinkleSeconds,
                                        final boolean dataDiscrete2,
                                        final List<String> instrumentList2,
                                        final quoteRegistQuoteCallBack registQuoteCallBack) throws JSONException {
        // Two instrument groups travel in one message, each with its own refresh value in seconds
        // and its own dataDiscrete flag. The one-group overload below uses the shorter constructor
        // and posts to the same path.
        final JsonQuoteRegistQuoteMessage registQuoteMessage = new JsonQuoteRegistQuoteMessage(FQTApplicationContext.getInstance().getCurrentSessionID(), realQuoteTimeSeconds, dataDiscrete, instrumentList, realQuoteTimeTwinkleSeconds, dataDiscrete2, instrumentList2);
        JSONObject message = registQuoteMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest quoteRegistQuote = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "quote/regist", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            registQuoteMessage.decodeResponse(jsonObject);
                            // Both overloads report through quoteRegistQuoteCallBack, so the
                            // callback cannot tell from its type which overload was used.
                            registQuoteCallBack.callback(registQuoteMessage);
                        } catch (JSONException | ParseException e) {
                            LOGGER.info("获取JsonQuoteRegistQuoteMessage一览出错了:" + e.getMessage());
                            throw new RuntimeException(e);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LOGGER.info("获取JsonQuoteRegistQuoteMessage一览出错了:" + volleyError.getMessage());

            }
        });
        // Two-group registrations go through registQuoteQueue. The one-group overload deliberately
        // uses registQuoteQueue2 instead.
        registQuoteQueue.add(quoteRegistQuote);
    }

    /**
     * 注册报价组（一组合约）
     */
    public static void quoteRegistQuote(Context context,
                                        final int realQuoteTimeSeconds,
                                        final boolean dataDiscrete,
                                        final List<String> instrumentList,
                                        final quoteRegistQuoteCallBack registQuoteCallBack) throws JSONException {
        // The four-argument constructor carries only the first group's settings.
        final JsonQuoteRegistQuoteMessage registQuoteMessage = new JsonQuoteRegistQuoteMessage(FQTApplicationContext.getInstance().getCurrentSessionID(), realQuoteTimeSeconds, dataDiscrete, instrumentList);
        JSONObject message = registQuoteMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest quoteRegistQuote = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "quote/regist", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            registQuoteMessage.decodeResponse(jsonObject);
                            registQuoteCallBack.callback(registQuoteMessage);
                        } catch (JSONException | ParseException e) {
                            LOGGER.info("获取JsonQuoteRegistQuoteMessage一览出错了:" + e.getMessage());
                            throw new RuntimeException(e);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LOGGER.info("获取JsonQuoteRegistQuoteMessage一览出错了:" + volleyError.getMessage());

            }
        });
        // A separate queue from the two-group overload, so the two forms are dispatched
        // independently and their replies may arrive in either order.
        registQuoteQueue2.add(quoteRegistQuote);
    }


    /**
     * 分钟K线数据，未列出的K线类型按1分钟请求
     */
    public static void JsonQuoteKLineMessage(Context context,
                                             final List<String> instruments,
                                             final Long startDateTime,
                                             final KLineType type,
                                             final int kcount,
                                             final KLineCallBack kLineCallBack) throws JSONException {
        // The value sent is an interval in minutes. It stays 1 unless a case below overrides it.
        int klineType = 1;
        // Example: KLineType_15Minute sets klineType to 15, and the request asks the server for
        // 15-minute bars. A KLineType with no case here falls to default and is sent as 1.
        switch (type) {
            case KLineType_5Minute:
                klineType = 5;
                break;
            case KLineType_10Minute:
                klineType = 10;
                break;
            case KLineType_15Minute:
                klineType = 15;
                break;
            case KLineType_20Minute:
                klineType = 20;
                break;
            case KLineType_30Minute:
                klineType = 30;
                break;
            case KLineType_60Minute:
                klineType = 60;
                break;
            // Keeps 1. Day and week K-lines are not produced through this switch; they have their
            // own methods below.
            default:
                break;
        }

        // startDateTime, a boxed Long, and kcount go into the message unchanged. Only the interval
        // is derived here.
        final JsonQuoteMinuteKLineMessage kLineMessage = new JsonQuoteMinuteKLineMessage(FQTApplicationContext.getInstance().getCurrentSessionID(), instruments, startDateTime, klineType, kcount);
        JSONObject message = kLineMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest minuteKline = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "instrument/minutekline", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            kLineMessage.decodeResponse(jsonObject);
                            // The callback is not told which KLineType was requested, so a caller
                            // issuing several intervals must match replies to requests itself.
                            kLineCallBack.callback(kLineMessage);
                        } catch (JSONException | ParseException e) {
                            LOGGER.info("获取KlineList一览出错了:" + e.getMessage());
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LOGGER.info("获取KlineList一览出错了:" + volleyError.getMessage());

            }

        });
        //将请求加入全局请求队列
        quoteKLineQueue.add(minuteKline);
    }

    /**
     * 日K线数据
     */
    public static void JsonQuoteDayKLineMessage(Context context,
                                                final List<String> instruments,
                                                final Long startDateTime,
                                                final int kcount,
                                                final DayKLineCallBack kLineCallBack
    ) throws JSONException {
        // There is no interval parameter: the endpoint path alone selects daily bars, and the
        // reply goes to DayKLineCallBack.
        final JsonQuoteDayKLineMessage kLineMessage = new JsonQuoteDayKLineMessage(FQTApplicationContext.getInstance().getCurrentSessionID(), instruments, startDateTime, kcount);
        JSONObject message = kLineMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest minuteKline = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "instrument/daykline", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            kLineMessage.decodeResponse(jsonObject);
                            // Shares the error handling of the minute K-line listener but logs
                            // under a separate text, so daily failures can be told apart in the
                            // log.
                            kLineCallBack.callback(kLineMessage);
                        } catch (JSONException | ParseException e) {
                            LOGGER.info("获取dayKlineList一览出错了:" + e.getMessage());
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LOGGER.info("获取dayKlineList一览出错了:" + volleyError.getMessage());

            }

        });
        //将请求加入全局请求队列
        quoteDayKLineQueue.add(minuteKline);
    }

    /**
     * 周K线数据
     */
    public static void JsonQuoteWeekKLineMessage(Context context,
                                                 final List<String> instruments,
                                                 final Long startDateTime,
                                                 final int kcount,
                                                 final WeekKLineCallBack kLineCallBack
    ) throws JSONException {
        // Mirrors JsonQuoteDayKLineMessage, with the weekly message class, path, callback type and
        // queue.
        final JsonQuoteWeekKLineMessage kLineMessage = new JsonQuoteWeekKLineMessage(FQTApplicationContext.getInstance().getCurrentSessionID(), instruments, startDateTime, kcount);
        JSONObject message = kLineMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest minuteKline = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "instrument/weekkline", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            kLineMessage.decodeResponse(jsonObject);
                            // Reaches WeekKLineCallBack only after decodeResponse succeeds.
                            kLineCallBack.callback(kLineMessage);
                        } catch (JSONException | ParseException e) {
                            LOGGER.info("获取weekKlineList一览出错了:" + e.getMessage());
                            throw new RuntimeException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LOGGER.info("获取weekKlineList一览出错了:" + volleyError.getMessage());

            }

        });
        //将请求加入全局请求队列
        quoteWeekKLineQueue.add(minuteKline);
    }

    //获取登录token
    public static void getToken(Context context, final tokenCallBack tokenCallBack) throws JSONException, IOException {
        //随机长度 50~100
        Random random = new Random();
        // nextInt(51) yields 0 to 50, so randomLength ranges from 50 to 100 inclusive. For
        // example, a draw of 23 gives 73.
        int randomLength = random.nextInt(51) + 50;

        //生成随机字符串
        StringBuilder randomFactor = new StringBuilder(UUID.randomUUID().toString().replaceAll("-", ""));
        // A dash-free UUID string is 32 hex characters, so the builder grows through 32, 64 and 96
        // and stops at 128. It always exceeds the largest randomLength of 100, so the substring
        // below never runs past the end.
        while (randomFactor.length() < 105) {
            randomFactor.append(UUID.randomUUID().toString().replaceAll("-", ""));
        }

        //构造json对象
        JSONObject jsonObject = new JSONObject();
        // Takes the first randomLength characters, for example 73 of the 128, so both the length
        // and the content of this field differ on every call.
        jsonObject.put("random", randomFactor.substring(0, randomLength));
        jsonObject.put("segment", "YOUR_APP_KEY");
        // The client's current time in epoch milliseconds, taken when the request is built.
        jsonObject.put("datetime", System.currentTimeMillis());

        //压缩
        String msg = CompressUtil.compressGZIP(jsonObject.toString());
        // The output of CompressUtil.compressGZIP is sent under the single key s instead of as the
        // readable JSON. An IOException from compression reaches the caller before anything is
        // queued.
        JSONObject message = new JSONObject();
        message.put("s", msg);
        // No message object is involved, so the reply is not decoded here and goes to the callback
        // as raw JSON.
        JsonObjectRequest getToken = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "login/token", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // The callback parses the token itself. Its checked JSONException or
                            // IOException is rethrown unchecked on the delivery thread, with no
                            // log line first.
                            tokenCallBack.callback(jsonObject);
                        } catch (JSONException | IOException e) {
                            throw new RuntimeException(e);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only Volley errors are logged here. Exceptions thrown by the callback above
                // leave the listener without being logged.
                LOGGER.info("获取token出错了:" + volleyError.getMessage());

            }
        });
        tokenQueue.add(getToken);
    }

    //保持负载的消息
    public static void reserveLoadBalance(Context context, final GeneralMessageCallBack callback) throws JSONException {
        // Built like the other quote messages from the current session ID, but reported through
        // GeneralMessageCallBack.
        final JsonReserveLoadBalanceMessage reserveLoadBalanceMessage = new JsonReserveLoadBalanceMessage(FQTApplicationContext.getInstance().getCurrentSessionID());
        JSONObject message = reserveLoadBalanceMessage.encodeRequest();
        //构造一个POST方式请求
        JsonObjectRequest reserveLoadBalance = new JsonObjectRequest(Request.Method.POST, NEW_QUOTE_SERVER_COMMON_ADDRESS + "reserveloadbalance", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // Unlike the other listeners, a decode failure here is logged and
                            // swallowed rather than rethrown, so a bad reply neither throws on the
                            // delivery thread nor reaches the callback.
                            reserveLoadBalanceMessage.decodeResponse(jsonObject);
                            callback.callback(reserveLoadBalanceMessage);
                        } catch (JSONException | ParseException e) {
                            LOGGER.info("保持负载的消息返回时出现了异常" + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // As elsewhere, a network failure is only logged, and the callback is not told.
                LOGGER.info("保持负载的消息返回时出现了错误：" + volleyError.getMessage());
            }

        });
        //将请求加入全局请求队列
        reserverLoadBalanceQueue.add(reserveLoadBalance);
    }

    /**
     * 获取广告
     *
     * @throws JSONException
     */
    public static void getAdvertisement(Context context, final CommonCallBack commonCallBack) throws JSONException {
        // No fields are set: every input to this request is carried in the URL.
        JSONObject message = new JSONObject();
        // The only request not built on the common base. It goes with GET to the forward server
        // host on the scheme's default port, to a path that includes the app key.
        JsonObjectRequest getAdvertisement = new JsonObjectRequest(Request.Method.GET, "http://" + BuildConfig.FORWARD_SERVER_IP + "/group.php/index/apiadv/key/YOUR_APP_KEY", message,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // The raw reply is handed over undecoded, and the callback does its
                            // own parsing.
                            commonCallBack.callback(jsonObject);
                        } catch (JSONException e) {
                            // A JSONException from the callback is logged only, so a malformed
                            // advertisement reply neither throws nor retries.
                            LOGGER.info("获取广告一览出错了:" + e.getMessage());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LOGGER.info("获取广告一览出错了:" + volleyError.getMessage());

            }
        });
        advertisementQueue.add(getAdvertisement);
    }


    /**
     * Returns the holiday download location, built on the same base and host as the quote
     * endpoints.
     */
    public static String getHolidayFileUrl() {
        return HOLIDAY_FILE_URL;
    }

    /**
     * 产品、合约、交易所列表回调
     */
    public interface futureQuoteHttpConnectCallBack {
        /**
         * Called only by getProductList, after decodeResponse has succeeded.
         */
        void completedProductList(JsonQuoteProductListMessage quoteProductListMessage);

        /**
         * Called only by getInstrumentList, for the request built with 0.
         */
        void completedInstrumentList(JsonQuoteInstrumentListMessage quoteInstrumentListMessage);

        /**
         * Called only by getCombinaInstrumentList. It receives the same message type as
         * completedInstrumentList.
         */
        void completedCombinateInstrumentList(JsonQuoteInstrumentListMessage quoteInstrumentListMessage);

        /**
         * Called only by getMainInstrumentList.
         */
        void completedMainInstrumentList(JsonQuoteMainInstrumentListMessage quoteMainInstrumentListMessage);

        /**
         * Called only by getContinuousMainInstrumentList.
         */
        void completedContinuousMainInstrumentList(JsonQuoteContinuousMainInstrumentListMessage quoteContinuousMainInstrumentListMessage);

        /**
         * Called only by getNightInstrumentList.
         */
        void completedNightInstrumentList(JsonQuoteNightInstrumentListMessage quoteNightInstrumentListMessage);

        /**
         * Called only by getExchangeInstrumentList.
         */
        void completedExchangeInstrumentList(JsonQuoteExchangeListMessage quoteExchangeListMessage);

    }

    /**
     * 合约快照回调
     */
    public interface instrumentSnapShotCallBack {
        /**
         * Called only when the reply's result field is 0 and decoding succeeded. Any other result
         * leaves this uncalled.
         */
        void callback(JsonQuoteGetSnapshotMessage snapshotMessage);
    }

    /**
     * 合约备份快照回调
     */
    public interface instrumentBackupSnapShotCallBack {
        /**
         * Called for every backup snapshot reply that decodes, with no result check first.
         */
        void callback(JsonQuoteGetBackupSnapshotMessage backupSnapshotMessage);
    }

    /**
     * 合约分时数据回调
     */
    public interface instrumentTimeshareCallBack {
        /**
         * Receives the decoded timeshare data for the single code passed to
         * getInstrumentTimeshare.
         */
        void callback(JsonQuoteGetTimeshareMessage timeshareMessage);
    }

    /**
     * 注册报价组回调
     */
    public interface quoteRegistQuoteCallBack {
        /**
         * Shared by both quoteRegistQuote overloads.
         */
        void callback(JsonQuoteRegistQuoteMessage registQuoteMessage);
    }

    /**
     * A separate interface so that callers of getOptionInstrumentList need not implement every
     * futureQuoteHttpConnectCallBack method.
     */
    public interface instrumentOptionCallBack {
        /**
         * Receives the list requested with 2 as the second constructor argument.
         */
        void completedOptionInstrumentList(JsonQuoteInstrumentListMessage optionInstrumentListMessage);
    }

    /**
     * 分钟K线回调
     */
    public interface KLineCallBack {
        /**
         * Receives replies for every minute interval sent through JsonQuoteKLineMessage.
         */
        void callback(JsonQuoteMinuteKLineMessage jsonQuoteMinuteKLineMessage);
    }

    /**
     * 日K线回调
     */
    public interface DayKLineCallBack {
        /**
         * Receives replies from JsonQuoteDayKLineMessage only.
         */
        void callback(JsonQuoteDayKLineMessage jsonQuoteDayKLineMessage);
    }

    /**
     * 周K线回调
     */
    public interface WeekKLineCallBack {
        /**
         * Receives replies from JsonQuoteWeekKLineMessage only.
         */
        void callback(JsonQuoteWeekKLineMessage jsonQuoteWeekKLineMessage);
    }

    /**
     * token回调
     */
    public interface tokenCallBack {
        /**
         * May throw checked exceptions. getToken's listener wraps them in RuntimeException.
         */
        void callback(JSONObject jsonToken) throws JSONException, IOException;
    }

    /**
     * Typed on the base message class. In this class only reserveLoadBalance uses it, passing a
     * JsonReserveLoadBalanceMessage.
     */
    public interface GeneralMessageCallBack {
        /**
         * Called only after decodeResponse succeeds. Decode failures never reach it.
         */
        void callback(JsonQuoteMessageBase quoteMessageBase);
    }

    /**
     * Hands over raw JSON for callers that parse replies themselves. In this class only
     * getAdvertisement uses it.
     */
    public interface CommonCallBack {
        /**
         * getAdvertisement catches and logs a JSONException thrown from here instead of rethrowing
         * it.
         */
        void callback(JSONObject result) throws JSONException;
    }


}
