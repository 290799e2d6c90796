/*
 * Sends outer-market quote requests as Volley JSON POSTs and hands each reply to a callback
 * interface declared at the end of the class. For most calls a message object is built from a
 * session ID and the inputs, encodes the request body, and is then filled in place by
 * decodeResponse before being passed to the callback. Each kind of request is added to its own
 * static queue. The token call differs: it builds a random, gzip-compressed payload itself and
 * passes the raw JSON reply through. Transport errors are only logged, so a callback runs only
 * when a response arrives and decodes without an exception.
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
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteExchangeListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteGetBackupSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteDayKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteGetBackupSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteGetSnapshotMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteGetTimeshareMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteMainInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteMinuteKLineMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteProductListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteWeekKLineMessage;
import com.teltavan.futuresapp.model.common.InstrumentInfoModel;
import com.teltavan.futuresapp.type.KLineType;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class OuterFutureQuoteHttpConnect {
    private static final Logger LOGGER = Logger.getLogger(OuterFutureQuoteHttpConnect.class.getSimpleName());
    /**
     * Every endpoint constant below appends a path to this base, so changing the host or port here
     * moves all outer-quote calls together.
     */
    private static final String OUTER_QUOTE_SERVER_COMMON_ADDRESS = "http://" + BuildConfig.FORWARD_SERVER_IP + ":9033/";
    private static final String OUTER_GET_TOKEN = OUTER_QUOTE_SERVER_COMMON_ADDRESS + "login/token";
    private static final String OUTER_GET_EXCHANGE_INSTRUMENT_LIST = OUTER_QUOTE_SERVER_COMMON_ADDRESS + "exchange/list";
    private static final String OUTER_GET_EXCHANGE_PRODUCT_LIST = OUTER_QUOTE_SERVER_COMMON_ADDRESS + "product/list";
    private static final String OUTER_GET_EXCHANGE_INSTRUMENT_LIKER_LIST = OUTER_QUOTE_SERVER_COMMON_ADDRESS + "instrument/list";
    private static final String OUTER_GET_EXCHANGE_MAIN_INSTRUMENT_LIST = OUTER_QUOTE_SERVER_COMMON_ADDRESS + "maininstrument/list";
    private static final String OUTER_GET_INSTRUMENT_SNAP_SHOP =  OUTER_QUOTE_SERVER_COMMON_ADDRESS + "instrument/snapshot";
    private static final String OUTER_GET_INSTRUMENT_BACKUP_SNAP_SHOP =  OUTER_QUOTE_SERVER_COMMON_ADDRESS + "instrument/backupsnapshot";
    private static final String OUTER_GET_INSTRUMENT_TIMESHARE =  OUTER_QUOTE_SERVER_COMMON_ADDRESS + "instrument/timeshare";
    private static final String OUTER_KLINE_TYPE = OUTER_QUOTE_SERVER_COMMON_ADDRESS + "instrument/minutekline";
    private static final String OUTER_DAY_KLINE_TYPE = OUTER_QUOTE_SERVER_COMMON_ADDRESS + "instrument/daykline";
    private static final String OUTER_WEEK_KLINE_TYPE = OUTER_QUOTE_SERVER_COMMON_ADDRESS + "instrument/weekkline";
    private static final String OUTER_QUOTE_REGIST = OUTER_QUOTE_SERVER_COMMON_ADDRESS + "quote/regist";


    //外盘行情请求队列
    static RequestQueue outerTokenQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance().getGlobalApplication());
    /**
     * All queues are created during class initialization from the global application held by
     * FQTApplicationContext. Each request kind, including the two registration overloads, is added
     * to its own queue.
     */
    static RequestQueue outerExchangeInstrumentListQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance().getGlobalApplication());
    static RequestQueue outerProductListQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance().getGlobalApplication());
    static RequestQueue outerInstrumentListQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance().getGlobalApplication());
    static RequestQueue outerMainInstrumentListQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance().getGlobalApplication());
    static RequestQueue outerInstrumentSnapShotQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance().getGlobalApplication());
    static RequestQueue outerInstrumentBackupSnapShotQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance().getGlobalApplication());
    static RequestQueue outerInstrumentTimeshareQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance().getGlobalApplication());
    static RequestQueue quoteOuterKLineQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance().getGlobalApplication());
    static RequestQueue quoteDayKLineQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance().getGlobalApplication());
    static RequestQueue quoteWeekKLineQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance().getGlobalApplication());
    static RequestQueue outerRegistQuoteQueue = Volley.newRequestQueue(FQTApplicationContext.getInstance().getGlobalApplication());
    static RequestQueue outerRegistQuoteQueue2 = Volley.newRequestQueue(FQTApplicationContext.getInstance().getGlobalApplication());

    /**
     * 获取外盘token
     */
    public static void getOuterToken(Context context, final outerTokenCallBack outerTokenCallBack) throws JSONException, IOException {
        // Random.nextInt(51) yields 0 to 50, so i1 falls in 50 to 100 inclusive and sets the
        // length of the random field sent below.
        int i1 = new Random().nextInt(51) + 50; // 在50-100之间生成随机数
        // A UUID without dashes is 32 hex characters, and the loop appends more until there are at
        // least 105. That is 32, 64, 96, then 128 characters, enough for substring(0, i1) even
        // when i1 is 100.
        StringBuilder randomStr = new StringBuilder(UUID.randomUUID().toString().replaceAll("-", ""));
        while (randomStr.length() < 105) {
            randomStr.append(UUID.randomUUID().toString().replaceAll("-", ""));
        }
        // The plain payload holds the truncated random string, a fixed segment name and the
        // current epoch milliseconds. For example, with i1 = 73 the random field is the first 73
        // hex characters.
        JSONObject jsonString = new JSONObject();
        jsonString.put("random", randomStr.substring(0, i1));
        jsonString.put("segment", "quotedesk");
        jsonString.put("datetime", System.currentTimeMillis());
        // The JSON text is gzip-compressed by CompressUtil. The result is sent as the single field
        // "s" in place of the plain payload.
        String compressedString = CompressUtil.compressGZIP(jsonString.toString());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("s", compressedString);
        // Unlike the other calls, no message class is involved, so the callback receives the
        // server's JSON object undecoded.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, OUTER_GET_TOKEN, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // The callback may throw checked JSONException or IOException, but a Volley
                    // listener cannot. Such failures are rethrown unchecked, out of onResponse.
                    outerTokenCallBack.callback(jsonObject);
                } catch (JSONException | IOException e) {
                    throw new RuntimeException(e);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed token request is only logged, and the callback never runs, so callers
                // get no signal that the token is missing.
                LOGGER.info("获取外盘token出错了:" + error.getMessage());
            }
        });
        // Volley performs the request asynchronously, so this method returns before any reply, and
        // any callback arrives later.
        outerTokenQueue.add(jsonObjectRequest);
    }
    /**
     * 获取外盘交易所合约列表
     */
    public static void getOuterExchangeInstrumentList(Context context, final futureOuterQuoteHttpConnectCallBack callBack) throws JSONException {
        // Uses the outer-market session ID. The same message instance is captured by the listener
        // below, so decodeResponse fills the object that encoded the request.
        JsonQuoteExchangeListMessage message = new JsonQuoteExchangeListMessage(FQTApplicationContext.getInstance().getCurrentOuterSessionID());
        JSONObject jsonObject = message.encodeRequest();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, OUTER_GET_EXCHANGE_INSTRUMENT_LIST, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // The message is decoded first so that the callback receives a populated
                    // object. If decoding throws, the callback is skipped, the error is logged and
                    // then rethrown as a RuntimeException.
                    message.decodeResponse(jsonObject);
                    callBack.completedOuterExchangeInstrumentList(message);
                } catch (JSONException | ParseException e) {
                    LOGGER.info("获取外盘ExchangeInstrumentList一览出错了:" + e.getMessage());
                    throw new RuntimeException(e);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport or HTTP errors are logged only. completedOuterExchangeInstrumentList
                // is not called in that case.
                LOGGER.info("获取外盘ExchangeInstrumentList一览出错了:" + error.getMessage());
            }
        });
        outerExchangeInstrumentListQueue.add(jsonObjectRequest);
    }

    /**
     * 获取外盘Product一览
     */
    public static void getOuterProductList(Context context, final futureOuterQuoteHttpConnectCallBack callBack) throws JSONException {
        // Built from the outer session ID, which the next line also logs so the session used for
        // the product list can be seen.
        JsonOuterQuoteProductListMessage message = new JsonOuterQuoteProductListMessage(FQTApplicationContext.getInstance().getCurrentOuterSessionID());
        LOGGER.info("sessionId:" + FQTApplicationContext.getInstance().getCurrentOuterSessionID());
        JSONObject jsonObject = message.encodeRequest();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, OUTER_GET_EXCHANGE_PRODUCT_LIST, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    message.decodeResponse(jsonObject);
                    // Only completedOuterProductList of the shared callback interface is invoked
                    // here. Implementers must still supply the other three methods.
                    callBack.completedOuterProductList(message);
                } catch (JSONException | ParseException e) {
                    LOGGER.info("获取外盘product一览出错了:" + e.getMessage());
                    throw new RuntimeException(e);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LOGGER.info("获取外盘product一览出错了:" + error.getMessage());
            }
        });
        outerProductListQueue.add(jsonObjectRequest);
    }

    /**
     * 获取外盘交易品种Instrument列表
     */
    public static void getOuterInstrumentList(Context context, final futureOuterQuoteHttpConnectCallBack callBack) throws JSONException {
        // Built from the outer session ID with a fixed second argument of 0. Every call requests
        // the same list.
        JsonOuterQuoteInstrumentListMessage message = new JsonOuterQuoteInstrumentListMessage(FQTApplicationContext.getInstance().getCurrentOuterSessionID(), 0);
        JSONObject jsonObject = message.encodeRequest();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, OUTER_GET_EXCHANGE_INSTRUMENT_LIKER_LIST, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    message.decodeResponse(jsonObject);
                    // Decoded results reach completedOuterInstrumentList. On a decode failure the
                    // callback is skipped and the exception is rethrown after logging.
                    callBack.completedOuterInstrumentList(message);
                } catch (JSONException | ParseException e) {
                    LOGGER.info("获取外盘instrumentList一览出错了:" + e.getMessage());
                    throw new RuntimeException(e);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LOGGER.info("获取外盘instrumentList一览出错了:" + error.getMessage());
            }
        });
        outerInstrumentListQueue.add(jsonObjectRequest);
    }

    /**
     * 获取外盘交易品种列表-主力合约
     */
    public static void getOuterMainInstrumentList(Context context, final futureOuterQuoteHttpConnectCallBack callBack) throws JSONException {
        // This request is built with getCurrentSessionID rather than the outer session ID used by
        // the exchange, product and instrument list calls.
        JsonOuterQuoteMainInstrumentListMessage message = new JsonOuterQuoteMainInstrumentListMessage(FQTApplicationContext.getInstance().getCurrentSessionID());
        JSONObject jsonObject = message.encodeRequest();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, OUTER_GET_EXCHANGE_MAIN_INSTRUMENT_LIST, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    message.decodeResponse(jsonObject);
                    // Reports through completedOuterMainInstrumentList of the same four-method
                    // callback interface used by the other list calls.
                    callBack.completedOuterMainInstrumentList(message);
                } catch (JSONException | ParseException e) {
                    LOGGER.info("获取MainInstrumentList一览出错了:" + e.getMessage());
                    throw new RuntimeException(e);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LOGGER.info("获取MainInstrumentList一览出错了:" + error.getMessage());
            }
        });
        outerMainInstrumentListQueue.add(jsonObjectRequest);
    }

    /**
     * 获取外盘交易品种行情快照
     */
    public static void getOuterInstrumentSnapShot(Context context, List<InstrumentInfoModel> instrument, final outerInstrumentSnapShotCallBack snapShotCallBack) throws JSONException {
        // The caller's instrument list goes into the request unchanged, so all of its instruments
        // are requested in one POST.
        JsonOuterQuoteGetSnapshotMessage message = new JsonOuterQuoteGetSnapshotMessage(FQTApplicationContext.getInstance().getCurrentOuterSessionID(), instrument);
        JSONObject jsonObject = message.encodeRequest();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, OUTER_GET_INSTRUMENT_SNAP_SHOP, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // The reply is decoded only when its "result" field is 0. Any other value
                    // returns silently without calling the callback. A reply with no "result"
                    // makes getInt throw JSONException, which is logged and rethrown.
                    if(jsonObject.getInt("result") == 0){
                        message.decodeResponse(jsonObject);
                        snapShotCallBack.callback(message);
                    }
                } catch (JSONException | ParseException e) {
                    LOGGER.info("获取InstrumentSnapShot一览出错了:" + e.getMessage());
                    throw new RuntimeException(e);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LOGGER.info("获取InstrumentSnapShot一览出错了:" + error.getMessage());
            }
        });
        outerInstrumentSnapShotQueue.add(jsonObjectRequest);
    }

    /**
     * 获取外盘交易品种备用行情快照
     */
    public static void getOuterInstrumentBackupSnapShot(Context context, List<InstrumentInfoModel> instrument, final outInstrumentBackupSnapShotCallBack backupSnapShotCallBack) throws JSONException {
        // Uses getCurrentSessionID and, unlike the primary snapshot, decodes and calls back
        // without checking the result code.
        JsonOuterQuoteGetBackupSnapshotMessage message = new JsonOuterQuoteGetBackupSnapshotMessage(FQTApplicationContext.getInstance().getCurrentSessionID(), instrument);
        JSONObject jsonObject = message.encodeRequest();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, OUTER_GET_INSTRUMENT_BACKUP_SNAP_SHOP, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    message.decodeResponse(jsonObject);
                    // Receives the outer backup snapshot message type. The similarly named
                    // outerInstrumentBackupSnapShotCallBack takes a different message class and is
                    // not used by this method.
                    backupSnapShotCallBack.callback(message);
                } catch (JSONException | ParseException e) {
                    LOGGER.info("获取InstrumentBackupSnapShot一览出错了:" + e.getMessage());
                    throw new RuntimeException(e);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LOGGER.info("获取InstrumentBackupSnapShot一览出错了:" + error.getMessage());
            }
        });
        outerInstrumentBackupSnapShotQueue.add(jsonObjectRequest);

    }

    /**
     * 获取外盘交易品种分时线
     */
    public static void getOuterInstrumentTimeshare(Context context, String instrument, final outerInstrumentTimeshareCallBack timeshareCallBack) throws JSONException {
        // The single symbol string is turned into an InstrumentInfoModel by
        // SymbolUtil.combinedOuter and wrapped in a one-element list, because the message takes a
        // list.
        List<InstrumentInfoModel> instrumentList = new ArrayList<>();
        instrumentList.add(SymbolUtil.combinedOuter(instrument));

        // Built from getCurrentSessionID, not the outer session ID.
        JsonOuterQuoteGetTimeshareMessage message = new JsonOuterQuoteGetTimeshareMessage(FQTApplicationContext.getInstance().getCurrentSessionID(), instrumentList);
        JSONObject jsonObject = message.encodeRequest();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, OUTER_GET_INSTRUMENT_TIMESHARE, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    message.decodeResponse(jsonObject);
                    // Receives the same message object that encoded the request, now filled with
                    // the timeshare reply.
                    timeshareCallBack.callback(message);
                } catch (JSONException | ParseException e) {
                    LOGGER.info("获取InstrumentTimeshare一览出错了:" + e.getMessage());
                    throw new RuntimeException(e);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LOGGER.info("获取InstrumentTimeshare一览出错了:" + error.getMessage());
            }
        });
        outerInstrumentTimeshareQueue.add(jsonObjectRequest);

    }
    /**
     * 外盘行情
     * KLineList
     */
    public static void getOuterQuoteKLineMessage(Context context, List<InstrumentInfoModel> instrumentList, Long EndTime, KLineType type, int length, final outerKLineCallBack kLineCallBack)throws JSONException {
        // Maps the K-line type to a bar length in minutes. For example, KLineType_15Minute gives
        // 15. Any type not listed, such as a daily type, falls to the default and is sent as 1.
        int duration = 1;
        switch (type) {
            case KLineType_5Minute:
                duration = 5;
                break;
            case KLineType_10Minute:
                duration = 10;
                break;
            case KLineType_15Minute:
                duration = 15;
                break;
            case KLineType_20Minute:
                duration = 20;
                break;
            case KLineType_30Minute:
                duration = 30;
                break;
            case KLineType_60Minute:
                duration = 60;
                break;
            default:
                duration = 1;
                break;
        }
        // EndTime and length pass straight into the message with the computed duration. Daily and
        // weekly bars have their own methods and endpoints below.
        final JsonOuterQuoteMinuteKLineMessage kLineMessage = new JsonOuterQuoteMinuteKLineMessage(FQTApplicationContext.getInstance().getCurrentSessionID(), instrumentList,EndTime,duration,length);
        JSONObject jsonObject = kLineMessage.encodeRequest();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, OUTER_KLINE_TYPE, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    kLineMessage.decodeResponse(jsonObject);
                    // The callback gets the decoded minute K-line message. On a decode failure it
                    // is skipped and the error is logged and rethrown.
                    kLineCallBack.callback(kLineMessage);
                } catch (JSONException | ParseException e) {
                    LOGGER.info("获取KlineList一览出错了:" + e.getMessage());
                    throw new RuntimeException(e);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LOGGER.info("获取KlineList一览出错了:" + error.getMessage());
            }
        });
        quoteOuterKLineQueue.add(jsonObjectRequest);
    }

    /**
     * 外盘行情
     * DayKLineList
     */
    public static void getOuterQuoteDayKLineMessage(Context context, List<InstrumentInfoModel> instrumentList, Long EndTime, int length, final DayKLineCallBack kLineCallBack)throws JSONException {
       // 日K线
        final JsonOuterQuoteDayKLineMessage kLineMessage = new JsonOuterQuoteDayKLineMessage(FQTApplicationContext.getInstance().getCurrentSessionID(), instrumentList,EndTime,length);
        // Same flow as the minute K-line call, but with no duration mapping: the endpoint itself
        // selects daily bars.
        JSONObject jsonObject = kLineMessage.encodeRequest();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, OUTER_DAY_KLINE_TYPE, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    kLineMessage.decodeResponse(jsonObject);
                    // Decoded daily bars go to DayKLineCallBack. A network error is only logged
                    // and this callback does not run.
                    kLineCallBack.callback(kLineMessage);
                } catch (JSONException | ParseException e) {
                    LOGGER.info("获取dayKlineList一览出错了:" + e.getMessage());
                    throw new RuntimeException(e);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LOGGER.info("获取dayKlineList一览出错了:" + error.getMessage());
            }
        });
        quoteDayKLineQueue.add(jsonObjectRequest);
    }

    /**
     * 外盘行情
     * WeekKLineList
     */
    public static void getOuterQuoteWeekKLineMessage(Context context, List<InstrumentInfoModel> instrumentList, Long EndTime, int length,final WeekKLineCallBack kLineCallBack)throws JSONException {
        // 周K线
        final JsonOuterQuoteWeekKLineMessage kLineMessage = new JsonOuterQuoteWeekKLineMessage(FQTApplicationContext.getInstance().getCurrentSessionID(), instrumentList,EndTime,length);
        // Mirrors the daily request against the weekly endpoint, with the same EndTime and length
        // inputs.
        JSONObject jsonObject = kLineMessage.encodeRequest();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, OUTER_WEEK_KLINE_TYPE, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    kLineMessage.decodeResponse(jsonObject);
                    // Decoded weekly bars go to WeekKLineCallBack. Decode failures are logged and
                    // then rethrown as RuntimeException.
                    kLineCallBack.callback(kLineMessage);
                } catch (JSONException | ParseException e) {
                    LOGGER.info("获取weekKlineList一览出错了:" + e.getMessage());
                    throw new RuntimeException(e);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LOGGER.info("获取weekKlineList一览出错了:" + error.getMessage());
            }
        });
        quoteWeekKLineQueue.add(jsonObjectRequest);
    }

    /**
     * 注册外盘行情
     */
    public static void outerQuoteRegistQuote(Context context, int quoteReal, boolean bTime, List<String> instrument, int quoteBackup, boolean bBackupTime, List<String> instrumentBackup, final outerQuoteRegistQuoteCallBack registQuoteCallBack) throws JSONException {
        // Each string is split by SymbolUtil into an instrument part and an exchange ID. Both
        // lists are iterated directly, so neither may be null. An empty list just adds no entries.
        List<InstrumentInfoModel> realList = new ArrayList<InstrumentInfoModel>();
        for(String item : instrument){
            realList.add(new InstrumentInfoModel(SymbolUtil.splitOuterInstrument(item), SymbolUtil.splitExchangeID(item)));
        }
        List<InstrumentInfoModel> backupList = new ArrayList<InstrumentInfoModel>();
        // The backup list is converted the same way as the primary list and kept separate, so the
        // message can carry its own quoteBackup and bBackupTime settings.
        for(String item : instrumentBackup){
            backupList.add(new InstrumentInfoModel(SymbolUtil.splitOuterInstrument(item), SymbolUtil.splitExchangeID(item)));
        }
        // Uses the outer session ID and the seven-argument constructor, so primary and backup
        // registrations go to the server in one request.
        JsonOuterQuoteRegistQuoteMessage registQuoteMessage = new JsonOuterQuoteRegistQuoteMessage(FQTApplicationContext.getInstance().getCurrentOuterSessionID(), quoteReal, bTime,realList,quoteBackup,bBackupTime,backupList);
        JSONObject jsonObject = registQuoteMessage.encodeRequest();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, OUTER_QUOTE_REGIST, jsonObject, new Response.Listener<JSONObject>() {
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
            public void onErrorResponse(VolleyError error) {
                LOGGER.info("获取JsonQuoteRegistQuoteMessage一览出错了:" + error.getMessage());
            }
        });
        // This overload uses outerRegistQuoteQueue. The primary-only overload below posts to the
        // same endpoint but through outerRegistQuoteQueue2.
        outerRegistQuoteQueue.add(jsonObjectRequest);
    }

    /**
     * 注册外盘行情
     */
    public static void outerQuoteRegistQuote(Context context, int quoteReal, boolean bTime, List<String> instrument, final outerQuoteRegistQuoteCallBack registQuoteCallBack) throws JSONException {
        // Same conversion as the overload above, but only the primary list is built and no backup
        // settings are sent.
        List<InstrumentInfoModel> realList = new ArrayList<InstrumentInfoModel>();
        for(String item : instrument){
            realList.add(new InstrumentInfoModel(SymbolUtil.splitOuterInstrument(item), SymbolUtil.splitExchangeID(item)));
        }
        // The four-argument constructor carries only the primary registration. What it sends for
        // the backup part is set inside the message class.
        JsonOuterQuoteRegistQuoteMessage registQuoteMessage = new JsonOuterQuoteRegistQuoteMessage(FQTApplicationContext.getInstance().getCurrentOuterSessionID(), quoteReal, bTime,realList);
        JSONObject jsonObject = registQuoteMessage.encodeRequest();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, OUTER_QUOTE_REGIST, jsonObject, new Response.Listener<JSONObject>() {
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
            public void onErrorResponse(VolleyError error) {
                LOGGER.info("获取JsonQuoteRegistQuoteMessage一览出错了:" + error.getMessage());
            }
        });
        // Added to the second registration queue, so calls to this overload are queued apart from
        // the backup-capable overload.
        outerRegistQuoteQueue2.add(jsonObjectRequest);
    }



    /**
     * getToken 接口
     */
    public interface outerTokenCallBack {
        /**
         * Declared to throw checked exceptions. getOuterToken rethrows them as RuntimeException
         * from inside the Volley listener.
         */
        void callback(JSONObject jsonObject) throws JSONException, IOException;
    }

    /**
     * getExchangeInstrumentList，Product一览，InstrumentList一览，mainInstrumentList一览
     */
    public interface futureOuterQuoteHttpConnectCallBack {
        /**
         * The four list requests share this interface, and each calls exactly one method on it:
         * exchange list, product list, instrument list or main instrument list.
         */
        void completedOuterExchangeInstrumentList(JsonQuoteExchangeListMessage quoteMessage);
        void completedOuterProductList(JsonOuterQuoteProductListMessage quoteMessage);
        void completedOuterInstrumentList(JsonOuterQuoteInstrumentListMessage quoteMessage);
        void completedOuterMainInstrumentList(JsonOuterQuoteMainInstrumentListMessage quoteMessage);
    }

    /**
     * getInstrumentSnapShot 接口
     */
    public interface outerInstrumentSnapShotCallBack {
        /**
         * Called only when the snapshot reply has result 0 and decoding succeeded.
         */
        void callback(JsonOuterQuoteGetSnapshotMessage snapshotMessage);
    }

    /**
     * getInstrumentBackupSnapShot 接口
     */
    public interface outInstrumentBackupSnapShotCallBack {
        /**
         * Used by getOuterInstrumentBackupSnapShot, which calls it after every reply that decodes,
         * whatever its result code.
         */
        void callback(JsonOuterQuoteGetBackupSnapshotMessage backupSnapshotMessage);
    }

    /**
     * getInstrumentBackupSnapShot 接口
     */
    public interface outerInstrumentBackupSnapShotCallBack {
        void callback(JsonQuoteGetBackupSnapshotMessage backupSnapshotMessage);
    }

    /**
     * getInstrumentTimeshare 接口
     */
    public interface outerInstrumentTimeshareCallBack {
        /**
         * Receives the message for the single instrument requested by getOuterInstrumentTimeshare.
         */
        void callback(JsonOuterQuoteGetTimeshareMessage timeshareMessage);
    }


    /**
     * getQuoteOuterKLineCallBack接口
     */
    public interface outerKLineCallBack {
        /**
         * Receives minute bars whose duration was mapped from the requested KLineType.
         */
        void callback(JsonOuterQuoteMinuteKLineMessage kLineMessage);
    }

    /**
     * DayKLineCallBack
     */
    public interface DayKLineCallBack {
        /**
         * Used only by getOuterQuoteDayKLineMessage.
         */
        void callback(JsonOuterQuoteDayKLineMessage kLineMessage);
    }

    /**
     * WeekKLineCallBack接口
     */
    public interface WeekKLineCallBack {
        /**
         * Used only by getOuterQuoteWeekKLineMessage.
         */
        void callback(JsonOuterQuoteWeekKLineMessage kLineMessage);
    }

    /**
     * JsonQuoteRegistQuoteMessage接口
     */
    public interface outerQuoteRegistQuoteCallBack {
        /**
         * Both registration overloads report through this interface. They differ only in whether
         * backup instruments were included in the request.
         */
        void callback(JsonOuterQuoteRegistQuoteMessage registQuoteMessage);
    }

}
