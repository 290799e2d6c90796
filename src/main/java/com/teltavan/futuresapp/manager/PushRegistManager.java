/*
 * Keeps a shared, reference-counted record of which instruments are subscribed for pushed quotes,
 * with separate simple and full counts, and a cache of the latest push data per instrument keyed
 * by data type. registQuote (domestic codes) and outerRegistQuote (outer codes) update the counts
 * under the instance lock and collect the codes whose server subscription must change. They then
 * send one HTTP registration outside the lock, with codes that fall back to simple-only going in a
 * second list under the simple push type. Event-bus handlers on the main thread fill the cache
 * from PushQuoteMessage, drop an instrument's cache on a clear flag, and wipe all counts and cache
 * on disconnect. Re-subscribing a code that is already counted replays the cached snapshot as a
 * PushQuoteMessage instead of asking the server.
 */
package com.teltavan.futuresapp.manager;

import com.teltavan.futuresapp.FQTApplicationContext;
import com.teltavan.futuresapp.communicate.impl.OuterQuoteServerCallback;
import com.teltavan.futuresapp.communicate.impl.QuoteServerCallback;
import com.teltavan.futuresapp.communicate.quote.message.PushQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushInstrumentStatusMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.outer.JsonOuterPushInstrumentStatusMessage;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.type.JsonLongConnectionStatus;
import com.teltavan.futuresapp.type.QuoteRegistType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.OuterFutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.SymbolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class PushRegistManager {
    private static final Logger LOGGER = Logger.getLogger("PushRegistManager");
    /**
     * Eager singleton: the private constructor runs at class load and registers the event-bus
     * handlers below, so the cache starts filling before any registration call.
     */
    private static PushRegistManager instance = new PushRegistManager();

    /**
     * One entry per instrument code, found by linear search in getRegistData. Entries are only
     * added after that search returns null, which keeps codes unique. Outer instruments are stored
     * under the code returned by SymbolUtil.splitOuterInstrument, not the raw code.
     */
    private List<PushRegistData> registDataList = new ArrayList<>();
    /**
     * Instrument code to (push data type to latest data). Filled by onQuoteMessage for every
     * pushed code, whether or not it is counted in registDataList. Emptied per code on full
     * unregister or a clear flag, and entirely on disconnect.
     */
    private Map<String, Map<Byte, PushQuoteMessage.PushQuoteData>> quoteMap = new HashMap<>();

    private PushRegistManager(){
        EventBusWrapper.register(this);
    }

    public static PushRegistManager getInstance(){
        return instance;
    }

    /**
     * Reads the list without taking the instance lock.
     */
    public void printAllRegistData()
    {
        for(PushRegistData data:registDataList)
        {
            LOGGER.info(data.toString());
        }
    }

    /**
     * 内盘注册推送行情
     * @param type 注册类别
     * @param instruments 注册的期货code(merchId-code)方式
     * @param callback 回调
     */
    public void registQuote(final QuoteRegistType type, final boolean sendSnapshot, final List<String> instruments, final QuoteServerCallback callback)
    {

        // registerList holds codes sent with the push type of this call's type (0 for both
        // unregister types). simpleOnlyList holds codes whose full count reached zero while simple
        // subscribers remain, which are sent with the simple push type.
        List<String> registerList = new ArrayList<>();
        List<String> simpleOnlyList = new ArrayList<>();
        // Only the counting is locked. The HTTP request below runs after the lock is released, so
        // one slow request does not block other callers.
        synchronized (this)
        {
            for (String instrumentCode : instruments)
            {
                // A code containing the string form of either trade direction is logged and
                // skipped, so it is neither counted nor sent.
                if(instrumentCode.contains(TradeDirectionType.TradeDirectionType_Buy.toString()) || instrumentCode.contains(TradeDirectionType.TradeDirectionType_Sell.toString()))
                {
                    LOGGER.warning("\u51fa\u73b0\u4e86\u9519\u8bef\u7684\u8ba2\u9605instrumentID:"+instrumentCode+",\u4e0d\u505a\u5904\u7406\uff01\uff01\uff01\uff01\uff01");
                    continue;
                }
                PushRegistData registData = getRegistData(instrumentCode);
                if(registData == null)
                {
                    // Unregistering a simple subscription that was never registered only logs. An
                    // unregister-full on an unknown code falls through to the else branch and is
                    // sent to the server with push type 0 without keeping a local entry.
                    if(type == QuoteRegistType.QuoteRegistType_NoRegist_Simple)
                    {
                        LOGGER.severe("\u5728\u6ca1\u6709\u6ce8\u518c\u7684\u60c5\u51b5\u4e0b\u63a5\u6536\u5230\u4e86\u63a8\u9001\u6ce8\u9500\u8bf7\u6c42");
                    }
                    else
                    {
                        // For QuoteRegistType_NoRegist_Full both counters stay 0 and the entry is
                        // discarded by the check below. Only the code reaches the server.
                        PushRegistData data = new PushRegistData();
                        data.instrumentCode = instrumentCode;
                        if(type == QuoteRegistType.QuoteRegistType_Simple)
                        {
                            data.simpleCounter = 1;
                        }
                        else if(type == QuoteRegistType.QuoteRegistType_Full)
                        {
                            data.fullCounter = 1;
                        }
                        if(type != QuoteRegistType.QuoteRegistType_NoRegist_Full)
                        {
                            registDataList.add(data);
                        }
                        // Any first-time registration of a code goes to the server with this
                        // call's type.
                        registerList.add(instrumentCode);
                    }
                    continue;
                }
                if(type == QuoteRegistType.QuoteRegistType_NoRegist_Full || type == QuoteRegistType.QuoteRegistType_NoRegist_Simple)
                {
                    if(type == QuoteRegistType.QuoteRegistType_NoRegist_Full)
                    {
                        registData.fullCounter--;
                        // Extra unregisters clamp the counter at 0 rather than letting it go
                        // negative. For example, full 0 followed by NoRegist_Full gives -1, which
                        // is reset to 0.
                        if(registData.fullCounter<0)
                        {
                            LOGGER.warning("\u591a\u6b21\u8981\u6c42\u6ce8\u9500\uff0c\u5c06\u5176\u6062\u590d\u52300\u3002code:"+registData.instrumentCode+" \u7c7b\u522b:"+type);
                            registData.fullCounter = 0;
                        }
                    }
                    if(type == QuoteRegistType.QuoteRegistType_NoRegist_Simple)
                    {
                        registData.simpleCounter--;
                        if(registData.simpleCounter<0)
                        {
                            LOGGER.warning("\u591a\u6b21\u8981\u6c42\u6ce8\u9500\uff0c\u5c06\u5176\u6062\u590d\u52300\u3002code:"+registData.instrumentCode+" \u7c7b\u522b:"+type);
                            registData.simpleCounter = 0;
                        }
                    }
                    // Decides the server action after a decrement. Simple 1, full 1, then
                    // NoRegist_Full gives 0 and 1, so the code is re-sent as simple (push type 5).
                    // Simple 2, full 0, then NoRegist_Simple gives 1 and 0, which also lands here.
                    // Simple 1, full 1, then NoRegist_Simple gives 0 and 1, which matches neither
                    // case, so nothing is sent.
                    if(registData.fullCounter==0 && registData.simpleCounter>0)
                    {
                        simpleOnlyList.add(registData.instrumentCode);
                    }
                    else if(registData.simpleCounter==0 && registData.fullCounter==0)
                    {
                        //全部都没有注册了
                        registDataList.remove(registData);
                        // The cached quotes go with the last subscriber. A later subscription
                        // starts with an empty cache until new pushes arrive.
                        quoteMap.remove(instrumentCode);

                        // This code is sent with push type 0 from changePushType.
                        registerList.add(instrumentCode);
                    }
                }
                else if(type == QuoteRegistType.QuoteRegistType_Simple)
                {
                    // No server request is made here, even when the code so far only had full
                    // subscribers. The existing server subscription already covers it.
                    registData.simpleCounter++;
                    //处理快照行情
                    if(sendSnapshot && quoteMap.containsKey(instrumentCode))
                    {
                        // The replayed message also reaches onQuoteMessage in this class, which
                        // writes the same values back into quoteMap.
                        PushQuoteMessage message = new PushQuoteMessage(0);
                        message.setInstrumentCode(instrumentCode);
                        message.getPushDataList().addAll(quoteMap.get(instrumentCode).values());
                        EventBusWrapper.post(message);
                    }
                }
                else if(type == QuoteRegistType.QuoteRegistType_Full)
                {
                    registData.fullCounter++;
                    // A full count of exactly 1 means the entry existed only for simple
                    // subscribers, so the server must be asked to upgrade it to full. Higher
                    // counts already have full push and only get the cached snapshot.
                    if(registData.fullCounter == 1)
                    {
                        registerList.add(instrumentCode);
                    }
                    //处理快照行情
                    else if(sendSnapshot && quoteMap.containsKey(instrumentCode))
                    {
                        PushQuoteMessage message = new PushQuoteMessage(0);
                        message.setInstrumentCode(instrumentCode);
                        message.getPushDataList().addAll(quoteMap.get(instrumentCode).values());
                        EventBusWrapper.post(message);
                    }
                }
            }
        }

        // Adapts the HTTP layer's callback to the caller's QuoteServerCallback, passing the server
        // reply through unchanged.
        FutureQuoteHttpConnect.quoteRegistQuoteCallBack quoteCallBack = new FutureQuoteHttpConnect.quoteRegistQuoteCallBack() {
            @Override
            public void callback(JsonQuoteRegistQuoteMessage message) {
                callback.onCallback(message);
            }
        };
        // At most one request is sent. When both lists are empty, no request is made and the
        // caller's callback is never invoked. simpleOnlyList is only filled on unregister calls,
        // so the mixed case below only happens when unregistering.
        if(!registerList.isEmpty() && simpleOnlyList.isEmpty())
        {
            try
            {
                //发布注册请求
                FutureQuoteHttpConnect.quoteRegistQuote(FQTApplicationContext.getInstance().getGlobalApplication(), changePushType(type), sendSnapshot, registerList,quoteCallBack);
            } catch (JSONException e)
            {
                // JSONException from building the request is rethrown unchecked to the caller.
                throw new RuntimeException(e);
            }
        }
        else if(!simpleOnlyList.isEmpty() && registerList.isEmpty())
        {
            try
            {
                //发布注册请求
                FutureQuoteHttpConnect.quoteRegistQuote(FQTApplicationContext.getInstance().getGlobalApplication(), changePushType(QuoteRegistType.QuoteRegistType_Simple), sendSnapshot, simpleOnlyList,quoteCallBack);
            } catch (JSONException e)
            {
                throw new RuntimeException(e);
            }
        }
        else if(!simpleOnlyList.isEmpty() && !registerList.isEmpty())
        {
            // A single request carries both groups: registerList with this call's push type and
            // simpleOnlyList with the simple push type.
            try
            {
                //发布注册请求
                FutureQuoteHttpConnect.quoteRegistQuote(FQTApplicationContext.getInstance().getGlobalApplication(), changePushType(type), sendSnapshot, registerList, changePushType(QuoteRegistType.QuoteRegistType_Simple), sendSnapshot, simpleOnlyList,quoteCallBack);
            } catch (JSONException e)
            {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 外盘注册推送行情
     * @param type 注册类别
     * @param instruments 注册的期货code(merchId-code)方式
     * @param callback 回调
     */
    public void outerRegistQuote(final QuoteRegistType type, final boolean sendSnapshot, final List<String> instruments, final OuterQuoteServerCallback callback)
    {

        // Same counting as registQuote, but these lists hold the raw outer codes the server
        // expects.
        List<String> registerList = new ArrayList<>();
        List<String> simpleOnlyList = new ArrayList<>();
        synchronized (this)
        {
            for (String instrumentRawCode : instruments)
            {
                if(instrumentRawCode.contains(TradeDirectionType.TradeDirectionType_Buy.toString()) || instrumentRawCode.contains(TradeDirectionType.TradeDirectionType_Sell.toString()))
                {
                    LOGGER.warning("\u5916\u76d8\u51fa\u73b0\u4e86\u9519\u8bef\u7684\u8ba2\u9605instrumentID:"+instrumentRawCode+",\u4e0d\u505a\u5904\u7406\uff01\uff01\uff01\uff01\uff01");
                    continue;
                }
                //外盘要解析InsturmentCode
                String instrumentCode = SymbolUtil.splitOuterInstrument(instrumentRawCode);
                // Counts and cache are keyed by the split code, while the server lists below get
                // instrumentRawCode. Two raw codes that split to the same code therefore share one
                // counter entry.
                PushRegistData registData = getRegistData(instrumentCode);
                if(registData == null)
                {
                    if(type == QuoteRegistType.QuoteRegistType_NoRegist_Simple)
                    {
                        LOGGER.severe("\u5728\u6ca1\u6709\u6ce8\u518c\u7684\u60c5\u51b5\u4e0b\u63a5\u6536\u5230\u4e86\u63a8\u9001\u6ce8\u9500\u8bf7\u6c42");
                    }
                    else
                    {
                        PushRegistData data = new PushRegistData();
                        data.instrumentCode = instrumentCode;
                        if(type == QuoteRegistType.QuoteRegistType_Simple)
                        {
                            data.simpleCounter = 1;
                        }
                        else if(type == QuoteRegistType.QuoteRegistType_Full)
                        {
                            data.fullCounter = 1;
                        }
                        if(type != QuoteRegistType.QuoteRegistType_NoRegist_Full)
                        {
                            registDataList.add(data);
                        }
                        registerList.add(instrumentRawCode);
                    }
                    continue;
                }
                if(type == QuoteRegistType.QuoteRegistType_NoRegist_Full || type == QuoteRegistType.QuoteRegistType_NoRegist_Simple)
                {
                    if(type == QuoteRegistType.QuoteRegistType_NoRegist_Full)
                    {
                        registData.fullCounter--;
                        if(registData.fullCounter<0)
                        {
                            LOGGER.warning("\u591a\u6b21\u8981\u6c42\u6ce8\u9500\uff0c\u5c06\u5176\u6062\u590d\u52300\u3002code:"+registData.instrumentCode+" \u7c7b\u522b:"+type);
                            registData.fullCounter = 0;
                        }
                    }
                    if(type == QuoteRegistType.QuoteRegistType_NoRegist_Simple)
                    {
                        registData.simpleCounter--;
                        if(registData.simpleCounter<0)
                        {
                            LOGGER.warning("\u591a\u6b21\u8981\u6c42\u6ce8\u9500\uff0c\u5c06\u5176\u6062\u590d\u52300\u3002code:"+registData.instrumentCode+" \u7c7b\u522b:"+type);
                            registData.simpleCounter = 0;
                        }
                    }
                    if(registData.fullCounter==0 && registData.simpleCounter>0)
                    {
                        simpleOnlyList.add(instrumentRawCode);
                    }
                    else if(registData.simpleCounter==0 && registData.fullCounter==0)
                    {
                        //全部都没有注册了
                        registDataList.remove(registData);
                        quoteMap.remove(instrumentCode);

                        registerList.add(instrumentRawCode);
                    }
                }
                else if(type == QuoteRegistType.QuoteRegistType_Simple)
                {
                    registData.simpleCounter++;
                    //处理快照行情
                    if(sendSnapshot && quoteMap.containsKey(instrumentCode))
                    {
                        PushQuoteMessage message = new PushQuoteMessage(0);
                        // The replayed snapshot carries the split code, matching the quoteMap key.
                        message.setInstrumentCode(instrumentCode);
                        message.getPushDataList().addAll(quoteMap.get(instrumentCode).values());
                        EventBusWrapper.post(message);
                    }
                }
                else if(type == QuoteRegistType.QuoteRegistType_Full)
                {
                    registData.fullCounter++;
                    if(registData.fullCounter == 1)
                    {
                        registerList.add(instrumentRawCode);
                    }
                    //处理快照行情
                    else if(sendSnapshot && quoteMap.containsKey(instrumentCode))
                    {
                        PushQuoteMessage message = new PushQuoteMessage(0);
                        message.setInstrumentCode(instrumentCode);
                        message.getPushDataList().addAll(quoteMap.get(instrumentCode).values());
                        EventBusWrapper.post(message);
                    }
                }
            }
        }

        // Same forwarding adapter as in registQuote, for the outer HTTP client.
        OuterFutureQuoteHttpConnect.outerQuoteRegistQuoteCallBack quoteCallBack = new OuterFutureQuoteHttpConnect.outerQuoteRegistQuoteCallBack() {
            @Override
            public void callback(JsonOuterQuoteRegistQuoteMessage message) {
                callback.onCallback(message);
            }
        };
        // Same three-way dispatch as registQuote, sent through OuterFutureQuoteHttpConnect.
        if(!registerList.isEmpty() && simpleOnlyList.isEmpty())
        {
            try
            {
                //发布注册请求
                OuterFutureQuoteHttpConnect.outerQuoteRegistQuote(FQTApplicationContext.getInstance().getGlobalApplication(), changePushType(type), sendSnapshot, registerList,quoteCallBack);
            } catch (JSONException e)
            {
                throw new RuntimeException(e);
            }
        }
        else if(!simpleOnlyList.isEmpty() && registerList.isEmpty())
        {
            try
            {
                //发布注册请求
                OuterFutureQuoteHttpConnect.outerQuoteRegistQuote(FQTApplicationContext.getInstance().getGlobalApplication(), changePushType(QuoteRegistType.QuoteRegistType_Simple), sendSnapshot, simpleOnlyList,quoteCallBack);
            } catch (JSONException e)
            {
                throw new RuntimeException(e);
            }
        }
        else if(!simpleOnlyList.isEmpty() && !registerList.isEmpty())
        {
            try
            {
                //发布注册请求
                OuterFutureQuoteHttpConnect.outerQuoteRegistQuote(FQTApplicationContext.getInstance().getGlobalApplication(), changePushType(type), sendSnapshot, registerList, changePushType(QuoteRegistType.QuoteRegistType_Simple), sendSnapshot, simpleOnlyList,quoteCallBack);
            } catch (JSONException e)
            {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Maps QuoteRegistType_Simple to 5 and QuoteRegistType_Full to 10. Every other type, including
     * both unregister types, keeps the default 0.
     */
    private int changePushType(QuoteRegistType type)
    {
        int pushType = 0;
        switch (type)
        {
            case QuoteRegistType_Simple:
                pushType = 5;
                break;
            case QuoteRegistType_Full:
                pushType = 10;
                break;
        }
        return pushType;
    }


    /**
     * Linear exact-match search over registDataList. Returns null when the code is unknown, which
     * the callers treat as a first registration.
     */
    private PushRegistData getRegistData(String instrumentCode)
    {
        for(PushRegistData data:registDataList)
        {
            if(data.instrumentCode.equals(instrumentCode))
                return data;
        }
        return null;
    }

    /**
     * 连接状态改变事件
     * @param event
     *            事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event)
    {
        // Other connection states are ignored. After a disconnect every code counts as new, so the
        // next registration of each one is sent to the server again.
        if (event.getConnectionStatus() == JsonLongConnectionStatus.LongConnectionStatus_Disconnected)
        {
            //断线，清空所有注册
            registDataList.clear();
            quoteMap.clear();
        }
    }

    /**
     * Runs for every PushQuoteMessage on the bus, including snapshots this class replays itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuoteMessage(PushQuoteMessage message)
    {
        String instrumentCode = message.instrumentCode;
        Map<Byte, PushQuoteMessage.PushQuoteData> map = null;
        // A key that maps to null is treated like a missing key and gets a fresh map.
        if(quoteMap.containsKey(instrumentCode) && quoteMap.get(instrumentCode)!=null)
        {
            map = quoteMap.get(instrumentCode);
        }
        else
        {
            map = new HashMap<>();
            quoteMap.put(instrumentCode, map);
        }

        for(PushQuoteMessage.PushQuoteData data : message.getPushDataList())
        {
            // Merges by data type. A newer item of the same type replaces the older one, and types
            // absent from this message keep their earlier values.
            map.put(data.dataType, data);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageStatusChangeEvent(JsonPushInstrumentStatusMessage message)
    {
        //如何处理合约的清理工作
        if(message.isClearFlag())
        {
            // Domestic instrument IDs are used as the cache key unchanged.
            String instrumentID = message.getInstrumentID();
            if(quoteMap.containsKey(instrumentID))
            {
                quoteMap.remove(instrumentID);
            }
        }
    }

    /**
     * 合约状态改变事件
     * @param message
     *            事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOuterMessageStatusChangeEvent(JsonOuterPushInstrumentStatusMessage message)
    {
        //如何处理合约的清理工作
        if(message.isClearFlag())
        {
            // Outer IDs arrive in pipe-separated form and are converted to the dash form before
            // the cache lookup.
            String instrumentCode = constructInstrumentStr(message.getInstrumentID());
            if(quoteMap.containsKey(instrumentCode))
            {
                quoteMap.remove(instrumentCode);
            }
        }
    }

    /**
     * 根据指定pattern截取处码和代码构造为一个字符串
     * @param combineInstrument
     * @return
     */
    public String constructInstrumentStr(String combineInstrument)
    {
        // split takes a regex, so the pipe is escaped to split on a literal '|'. For example,
        // "A|B|C" gives "A-B" and extra parts are dropped. An input without '|' makes items[1]
        // throw ArrayIndexOutOfBoundsException.
        String[] items = combineInstrument.split("\\|");
        return items[0]+"-"+items[1];

    }


    /**
     * Mutable per-code counters changed only inside registQuote and outerRegistQuote under the
     * instance lock. The entry is removed when an unregister leaves both counters at 0.
     */
    private static class PushRegistData{
        public String instrumentCode;
        public int simpleCounter = 0;
        public int fullCounter = 0;

        @Override
        public String toString() {
            return "PushRegistData "+" code:"+instrumentCode+" simple:"+simpleCounter+" full:"+fullCounter;
        }
    }
}
