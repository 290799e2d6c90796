/*
 * Keeps the client's cached time and price condition orders in two lists and passes every change
 * on to registered listeners. The lists change only through the @Subscribe handlers, which
 * EventBus runs on the main thread once init() has registered the singleton. An init message
 * replaces a whole list and sorts it by id, highest first. Loaded, updated, triggered and
 * status-changed messages replace the entry with the same id or add the model if none matches, and
 * deleted messages remove an entry by id. Each handler ends by calling every listener of its kind,
 * and the static lookups search the singleton's lists by id.
 */
package com.teltavan.futuresapp.manager.trade;

import com.teltavan.futuresapp.communicate.condition.message.JsonPriceConditionOrderDeletedMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonPriceConditionOrderInitMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonPriceConditionOrderLoadedMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonPriceConditionOrderStatusChangedMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonPriceConditionOrderTriggeredMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonPriceConditionOrderUpdatedMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonTimeConditionOrderDeletedMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonTimeConditionOrderInitMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonTimeConditionOrderLoadedMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonTimeConditionOrderStatusChangedMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonTimeConditionOrderTriggeredMessage;
import com.teltavan.futuresapp.communicate.condition.message.JsonTimeConditionOrderUpdatedMessage;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.listener.PriceConditionListListener;
import com.teltavan.futuresapp.listener.TimeConditionListListener;
import com.teltavan.futuresapp.model.trade.PriceConditionOrderModel;
import com.teltavan.futuresapp.model.trade.TimeConditionOrderModel;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeAndPriceConditionOrderManager {

    /**
     * Created eagerly when the class loads, and the constructor is private, so getInstance() hands
     * out this one object and all callers share one cache.
     */
    private static TimeAndPriceConditionOrderManager instance = new TimeAndPriceConditionOrderManager();

    // 客户端本地条件单数据
    private List<TimeConditionOrderModel> timeConditionOrderList = new ArrayList<>();
    /**
     * Both cache lists are changed in place, never reassigned, so a list reference a caller got
     * from a getter or a listener callback keeps showing the current contents.
     */
    private List<PriceConditionOrderModel> priceConditionOrderList = new ArrayList<>();

    /**
     * Listeners are called in the order they were added; contains() compares by equals, so an
     * equal listener is registered at most once.
     */
    private List<TimeConditionListListener> timeConditionOrderListenerList = new ArrayList<>();
    private List<PriceConditionListListener> priceConditionOrderListenerList = new ArrayList<>();

    /**
     * Construction does not subscribe to the bus; until init() runs, no message reaches the
     * handlers and both lists stay empty.
     */
    private TimeAndPriceConditionOrderManager() {

    }

    public static TimeAndPriceConditionOrderManager getInstance() {
        return instance;
    }

    public void init() {
        // Registers the @Subscribe methods below with EventBus, so this call has to happen before
        // the server messages it should receive are posted.
        EventBusWrapper.register(this);
    }

    // 获得本地条件单列表缓存
    public List<TimeConditionOrderModel> getTimeConditionOrderList() {
        // Returns the live cache list rather than a copy, so a caller who edits it changes the
        // data every listener sees.
        return timeConditionOrderList;
    }

    public List<PriceConditionOrderModel> getPriceConditionOrderList() {
        return priceConditionOrderList;
    }

    public void addConditionOrderListener(TimeConditionListListener listener) {
        // A repeated add is ignored and does not replay the list to that listener.
        if (!timeConditionOrderListenerList.contains(listener)) {
            timeConditionOrderListenerList.add(listener);
            // A new listener gets the current list at once instead of waiting for the next init
            // message; the list may still be empty if no init message has arrived.
            listener.onTimeConditionOrderInit(this, timeConditionOrderList);
        }
    }

    public void addPriceConditionOrderListener(PriceConditionListListener listener) {
        if (!priceConditionOrderListenerList.contains(listener)) {
            priceConditionOrderListenerList.add(listener);
            listener.onPriceConditionOrderInit(this, priceConditionOrderList);
        }
    }

    public boolean removeConditionOrderListener(TimeConditionListListener listener) {
        // Returns true only when the listener was registered and has now been removed, and false
        // for a listener that was never added.
        if (timeConditionOrderListenerList.contains(listener)) {
            timeConditionOrderListenerList.remove(listener);
            return true;
        }
        return false;
    }

    public boolean removePriceConditionOrderListener(PriceConditionListListener listener) {
        if (priceConditionOrderListenerList.contains(listener)) {
            priceConditionOrderListenerList.remove(listener);
            return true;
        }
        return false;
    }

    // region 时间条件单接收处理
    // 1，初始化报单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsonTimeConditionOrderInitMessage(JsonTimeConditionOrderInitMessage message) {
        // Handles a full snapshot of the time condition orders, running on the main thread as the
        // subscription's thread mode requires.
        Logger.i("接收到JsonTimeConditionOrderInitMessage" + message.toString());
        // clear() then addAll() swaps the contents while keeping the same list object, so
        // references handed out earlier show the new snapshot.
        timeConditionOrderList.clear();
        timeConditionOrderList.addAll(message.getTimeConditionOrderModelList());

        // Sorts by descending id: the comparator negates the id difference, so for ids 3, 7 and 5,
        // comparing 7 with 3 gives -(7-3) = -4, which puts 7 first, and the order becomes 7, 5, 3.
        timeConditionOrderList.sort(new Comparator<TimeConditionOrderModel>() {
            @Override
            public int compare(TimeConditionOrderModel timeConditionOrderModel, TimeConditionOrderModel timeConditionOrderModel1) {
                return (-(int) (timeConditionOrderModel.id - timeConditionOrderModel1.id)); // 倒序排列
            }
        });

        if (timeConditionOrderListenerList.size() > 0) {
            // Each listener is given the whole sorted list rather than a per-order change.
            for (TimeConditionListListener temp : timeConditionOrderListenerList) {
                temp.onTimeConditionOrderInit(this, timeConditionOrderList);
            }
        }
    }

    // 2，报单已提走
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsonTimeConditionOrderLoadedMessage(JsonTimeConditionOrderLoadedMessage message) {
        Logger.i("接收到JsonTimeConditionOrderLoadedMessage" + message.toString());

        // The incoming model replaces the cached entry as a whole, so no field from the old entry
        // is kept.
        TimeConditionOrderModel timeConditionOrderModel = message.getTimeConditionOrderModel();

        // 查找结果
        boolean isExist = false;
        // 查找当前列表中，相同ID的数据，直接使用新数据覆盖掉
        for (int i = 0; i < timeConditionOrderList.size(); i++) {
            // The ids are compared with equals(), so entries match by id value and not by object
            // identity.
            if (timeConditionOrderList.get(i).id.equals(timeConditionOrderModel.id)) {
                // 查找到了,则替换
                timeConditionOrderList.set(i, timeConditionOrderModel);
                isExist = true;
                break;
            }
        }

        // 若未找到直接插入
        if (isExist == false) {
            // An order the cache has not seen yet goes to index 0, the same end where the
            // descending sort puts the highest ids; the list is not sorted again.
            timeConditionOrderList.add(0, timeConditionOrderModel); // 新增加的单子，插入到表头
        }

        // 执行通知
        if (timeConditionOrderListenerList.size() > 0) {
            for (TimeConditionListListener temp : timeConditionOrderListenerList) {
                // Listeners are told Add even when the loop replaced an existing entry with the
                // same id.
                temp.onTimeConditionOrderChanged(this, timeConditionOrderModel, TimeConditionListListener.ConditionOrderChangeType.ConditionOrderChangeType_Add);
            }
        }

    }

    // 3，报单已修正
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsonTimeConditionOrderUpdatedMessage(JsonTimeConditionOrderUpdatedMessage message) {
        Logger.i("接收到JsonTimeConditionOrderUpdatedMessage" + message.toString());
        // Same lookup-and-replace as the loaded handler; only the way an unknown id is handled and
        // the change type differ.
        TimeConditionOrderModel timeConditionOrderModel = message.getTimeConditionOrderModel();

        // 查找结果
        boolean isExist = false;
        // 查找当前列表中，相同ID的数据，直接使用新数据覆盖掉
        for (int i = 0; i < timeConditionOrderList.size(); i++) {
            if (timeConditionOrderList.get(i).id.equals(timeConditionOrderModel.id)) {
                // 查找到了,则替换
                timeConditionOrderList.set(i, timeConditionOrderModel);
                isExist = true;
                break;
            }
        }

        // 若未找到打印错误日志
        if (isExist == false) {
            Logger.e("收到时间条件单的修正请求:%s，然而现有时间条件单没有对应数据", timeConditionOrderModel.toString());
            // Unlike the loaded handler, an unknown order is added at the end of the list, and
            // listeners still receive Updated rather than Add.
            timeConditionOrderList.add(timeConditionOrderModel); // 新增加的单子，插入到表尾
        }

        // 执行通知
        if (timeConditionOrderListenerList.size() > 0) {
            for (TimeConditionListListener temp : timeConditionOrderListenerList) {
                temp.onTimeConditionOrderChanged(this, timeConditionOrderModel, TimeConditionListListener.ConditionOrderChangeType.ConditionOrderChangeType_Updated);
            }
        }
    }

    // 4，时间条件单触发的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsonTimeConditionOrderTriggeredMessage(JsonTimeConditionOrderTriggeredMessage message) {
        Logger.i("接收到JsonTimeConditionOrderTriggeredMessage" + message.toString());

        // A triggered order replaces the cached entry with the same id, so listeners read the
        // state carried by the message.
        TimeConditionOrderModel timeConditionOrderModel = message.getTimeConditionOrderModel();

        // 查找结果
        boolean isExist = false;
        // 查找当前列表中，相同ID的数据，直接使用新数据覆盖掉
        for (int i = 0; i < timeConditionOrderList.size(); i++) {
            if (timeConditionOrderList.get(i).id.equals(timeConditionOrderModel.id)) {
                // 查找到了,则替换
                timeConditionOrderList.set(i, timeConditionOrderModel);
                isExist = true;
                break;
            }
        }

        // 若未找到打印错误日志
        if (isExist == false) {
            Logger.e("收到时间条件单的触发通知:%s，然而现有价格条件单没有对应数据", timeConditionOrderModel.toString());
            // An unknown triggered order is appended at the end, and listeners receive Triggered.
            timeConditionOrderList.add(timeConditionOrderModel); // 新增加的单子，插入到表尾
        }

        // 执行通知
        if (timeConditionOrderListenerList.size() > 0) {
            for (TimeConditionListListener temp : timeConditionOrderListenerList) {
                temp.onTimeConditionOrderChanged(this, timeConditionOrderModel, TimeConditionListListener.ConditionOrderChangeType.ConditionOrderChangeType_Triggered);
            }
        }
    }

    // 5，时间条件单删除的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsonTimeConditionOrderDeletedMessage(JsonTimeConditionOrderDeletedMessage message) {
        Logger.i("接收到JsonTimeConditionOrderDeletedMessage" + message.toString());

        // The message carries only an id, so the cached model, when found, is the one handed to
        // listeners.
        long id = message.getId();

        TimeConditionOrderModel timeConditionOrderModel = null;

        // 查找结果
        boolean isExist = false;
        // 查找当前列表中相同ID的数据并删除
        for (int i = 0; i < timeConditionOrderList.size(); i++) {
            // The primitive long is boxed to Long for equals(), so it matches a Long id of the
            // same value.
            if (timeConditionOrderList.get(i).id.equals(id)) {
                // 查找到了,则删除
                timeConditionOrderModel = timeConditionOrderList.get(i);
                // remove(i) takes an int, so it removes by position; the break right after means
                // the shift of later elements never affects the loop.
                timeConditionOrderList.remove(i);
                isExist = true;
                break;
            }
        }

        // 若未找到打印错误日志
        if (isExist == false) {
            Logger.e("收到时间条件单的删除通知" + id + "然而现有时间条件单没有对应数据");
        }

        // 执行通知，未找到时通知的单子为null
        if (timeConditionOrderListenerList.size() > 0) {
            for (TimeConditionListListener temp : timeConditionOrderListenerList) {
                temp.onTimeConditionOrderChanged(this, timeConditionOrderModel, TimeConditionListListener.ConditionOrderChangeType.ConditionOrderChangeType_Deleted);
            }
        }
    }

    // 6，时间条件单触发后状态变化的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsonTimeConditionOrderStatusChangedMessage(JsonTimeConditionOrderStatusChangedMessage message) {

        Logger.i("接收到JsonTimeConditionOrderStatusChangedMessage" + message.toString());

        // Status changes that follow a trigger use the same replace-or-append path, reported as
        // StatusChanged.
        TimeConditionOrderModel timeConditionOrderModel = message.getTimeConditionOrderModel();

        // 查找结果
        boolean isExist = false;
        // 查找当前列表中，相同ID的数据，直接使用新数据覆盖掉
        for (int i = 0; i < timeConditionOrderList.size(); i++) {
            if (timeConditionOrderList.get(i).id.equals(timeConditionOrderModel.id)) {
                // 查找到了,则替换
                timeConditionOrderList.set(i, timeConditionOrderModel);
                isExist = true;
                break;
            }
        }

        // 若未找到打印错误日志
        if (isExist == false) {
            Logger.e("收到时间条件单的触发后状态变化通知:%s，然而现有时间条件单没有对应数据", timeConditionOrderModel.toString());
            // An unknown order is appended at the end, as in the updated and triggered handlers.
            timeConditionOrderList.add(timeConditionOrderModel); // 新增加的单子，插入到表尾
        }

        // 执行通知
        if (timeConditionOrderListenerList.size() > 0) {
            for (TimeConditionListListener temp : timeConditionOrderListenerList) {
                temp.onTimeConditionOrderChanged(this, timeConditionOrderModel, TimeConditionListListener.ConditionOrderChangeType.ConditionOrderChangeType_StatusChanged);
            }
        }
    }
    // endregion

    // region 价格条件单接收处理
    // 1，初始化报单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsonPriceConditionOrderInitMessage(JsonPriceConditionOrderInitMessage message) {
        // Mirrors the time-order init handler for the price list: in-place replacement, descending
        // id sort, then the whole list goes to each listener.
        Logger.i("接收到JsonPriceConditionOrderInitMessage" + message.toString());
        priceConditionOrderList.clear();
        priceConditionOrderList.addAll(message.getPriceConditionOrderModelList());
        priceConditionOrderList.sort(new Comparator<PriceConditionOrderModel>() {
            @Override
            public int compare(PriceConditionOrderModel priceConditionOrderModel, PriceConditionOrderModel priceConditionOrderModel1) {
                // Same negated-difference comparison as for time orders: ids 2 and 9 give -(2-9) =
                // 7, so 9 sorts ahead of 2.
                return (-(int) (priceConditionOrderModel.id - priceConditionOrderModel1.id)); // 倒序排列
            }
        });

        if (priceConditionOrderListenerList.size() > 0) {
            for (PriceConditionListListener temp : priceConditionOrderListenerList) {
                temp.onPriceConditionOrderInit(this, priceConditionOrderList);
            }
        }
    }

    // 2，报单已提走
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsonPriceConditionOrderLoadedMessage(JsonPriceConditionOrderLoadedMessage message) {
        Logger.i("接收到JsonPriceConditionOrderLoadedMessage" + message.toString());

        // The price handlers below follow the same replace-or-insert rules as the time handlers,
        // but notify PriceConditionListListener instances.
        PriceConditionOrderModel priceConditionOrderModel = message.getPriceConditionOrderModel();

        // 查找结果
        boolean isExist = false;
        // 查找当前列表中，相同ID的数据，直接使用新数据覆盖掉
        for (int i = 0; i < priceConditionOrderList.size(); i++) {
            if (priceConditionOrderList.get(i).id.equals(priceConditionOrderModel.id)) {
                // 查找到了,则替换
                priceConditionOrderList.set(i, priceConditionOrderModel);
                isExist = true;
                break;
            }
        }

        // 若未找到直接插入
        if (isExist == false) {
            // A new price order goes to the head of the list, and listeners are told Add whether
            // or not an entry was replaced.
            priceConditionOrderList.add(0, priceConditionOrderModel); // 新增加的单子，插入到表头
        }

        // 执行通知
        if (priceConditionOrderListenerList.size() > 0) {
            for (PriceConditionListListener temp : priceConditionOrderListenerList) {
                temp.onPriceConditionOrderChanged(this, priceConditionOrderModel, PriceConditionListListener.ConditionOrderChangeType.ConditionOrderChangeType_Add);
            }
        }

    }

    // 3，报单已修正
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsonPriceConditionOrderUpdatedMessage(JsonPriceConditionOrderUpdatedMessage message) {
        Logger.i("接收到JsonPriceConditionOrderUpdatedMessage" + message.toString());

        // A price order that matches an id replaces the cached one, and listeners receive Updated.
        PriceConditionOrderModel priceConditionOrderModel = message.getPriceConditionOrderModel();

        // 查找结果
        boolean isExist = false;
        // 查找当前列表中，相同ID的数据，直接使用新数据覆盖掉
        for (int i = 0; i < priceConditionOrderList.size(); i++) {
            if (priceConditionOrderList.get(i).id.equals(priceConditionOrderModel.id)) {
                // 查找到了,则替换
                priceConditionOrderList.set(i, priceConditionOrderModel);
                isExist = true;
                break;
            }
        }

        // 若未找到打印错误日志
        if (isExist == false) {
            Logger.e("收到价格条件单的修正请求:%s，然而现有时间条件单没有对应数据", priceConditionOrderModel.toString());
            // An unknown price order is appended at the end rather than the head.
            priceConditionOrderList.add(priceConditionOrderModel); // 新增加的单子，插入到表尾
        }

        // 执行通知
        if (priceConditionOrderListenerList.size() > 0) {
            for (PriceConditionListListener temp : priceConditionOrderListenerList) {
                temp.onPriceConditionOrderChanged(this, priceConditionOrderModel, PriceConditionListListener.ConditionOrderChangeType.ConditionOrderChangeType_Updated);
            }
        }
    }

    // 4，价格条件单触发的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsonPriceConditionOrderTriggeredMessage(JsonPriceConditionOrderTriggeredMessage message) {
        Logger.i("接收到JsonPriceConditionOrderTriggeredMessage" + message.toString());

        // A triggered price order replaces the cached entry with the same id.
        PriceConditionOrderModel priceConditionOrderModel = message.getPriceConditionOrderModel();

        // 查找结果
        boolean isExist = false;
        // 查找当前列表中，相同ID的数据，直接使用新数据覆盖掉
        for (int i = 0; i < priceConditionOrderList.size(); i++) {
            if (priceConditionOrderList.get(i).id.equals(priceConditionOrderModel.id)) {
                // 查找到了,则替换
                priceConditionOrderList.set(i, priceConditionOrderModel);
                isExist = true;
                break;
            }
        }

        // 若未找到打印错误日志
        if (isExist == false) {
            Logger.e("收到价格条件单的触发通知:%s，然而现有价格条件单没有对应数据", priceConditionOrderModel.toString());
            // An unknown triggered price order is appended at the end, and listeners receive
            // Triggered.
            priceConditionOrderList.add(priceConditionOrderModel); // 新增加的单子，插入到表尾
        }

        // 执行通知
        if (priceConditionOrderListenerList.size() > 0) {
            for (PriceConditionListListener temp : priceConditionOrderListenerList) {
                temp.onPriceConditionOrderChanged(this, priceConditionOrderModel, PriceConditionListListener.ConditionOrderChangeType.ConditionOrderChangeType_Triggered);
            }
        }
    }

    // 5，价格条件单删除的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsonPriceConditionOrderDeletedMessage(JsonPriceConditionOrderDeletedMessage message) {
        Logger.i("接收到JsonPriceConditionOrderDeletedMessage" + message.toString());

        // As with time orders, the primitive id is boxed to Long when compared with equals().
        long id = message.getId();

        PriceConditionOrderModel priceConditionOrderModel = null;

        // 查找结果
        boolean isExist = false;
        // 查找当前列表中相同ID的数据并删除
        for (int i = 0; i < priceConditionOrderList.size(); i++) {
            if (priceConditionOrderList.get(i).id.equals(id)) {
                // 查找到了,则删除
                priceConditionOrderModel = priceConditionOrderList.get(i);
                // Removal by index is followed at once by break, so the loop stops before any
                // shifted element is skipped.
                priceConditionOrderList.remove(i);
                isExist = true;
                break;
            }
        }

        // 若未找到打印错误日志
        if (isExist == false) {
            Logger.e("收到价格条件单的删除通知" + id + "然而现有价格条件单没有对应数据");
        }

        // 执行通知，未找到时通知的单子为null
        if (priceConditionOrderListenerList.size() > 0) {
            for (PriceConditionListListener temp : priceConditionOrderListenerList) {
                temp.onPriceConditionOrderChanged(this, priceConditionOrderModel, PriceConditionListListener.ConditionOrderChangeType.ConditionOrderChangeType_Deleted);
            }
        }
    }

    // 6，价格条件单触发后状态变化的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsonPriceConditionOrderStatusChangedMessage(JsonPriceConditionOrderStatusChangedMessage message) {
        Logger.i("接收到JsonPriceConditionOrderStatusChangedMessage" + message.toString());

        // Status changes for price orders use the same replace-or-append path, reported as
        // StatusChanged.
        PriceConditionOrderModel priceConditionOrderModel = message.getPriceConditionOrderModel();

        // 查找结果
        boolean isExist = false;
        // 查找当前列表中，相同ID的数据，直接使用新数据覆盖掉
        for (int i = 0; i < priceConditionOrderList.size(); i++) {
            if (priceConditionOrderList.get(i).id.equals(priceConditionOrderModel.id)) {
                // 查找到了,则替换
                priceConditionOrderList.set(i, priceConditionOrderModel);
                isExist = true;
                break;
            }
        }

        // 若未找到打印错误日志
        if (isExist == false) {
            Logger.e("收到价格条件单的触发后状态变化通知:%s，然而现有价格条件单没有对应数据", priceConditionOrderModel.toString());
            // An unknown price order is appended at the end of the cache.
            priceConditionOrderList.add(priceConditionOrderModel); // 新增加的单子，插入到表尾
        }

        // 执行通知
        if (priceConditionOrderListenerList.size() > 0) {
            for (PriceConditionListListener temp : priceConditionOrderListenerList) {
                temp.onPriceConditionOrderChanged(this, priceConditionOrderModel, PriceConditionListListener.ConditionOrderChangeType.ConditionOrderChangeType_StatusChanged);
            }
        }

    }
    // endregion


    public static TimeConditionOrderModel getTimeConditionOrderByID(Long ID) {

        // Static convenience lookup that reads through the singleton and scans the cache in list
        // order, returning the first entry whose id equals the argument, or null when none does; a
        // null argument matches nothing, because equals(null) is false.
        List<TimeConditionOrderModel> timeConditionOrderModelList = TimeAndPriceConditionOrderManager.getInstance().getTimeConditionOrderList();
        for (int i = 0; i < timeConditionOrderModelList.size(); i++) {
            TimeConditionOrderModel tempItem = timeConditionOrderModelList.get(i);
            if (tempItem.getId().equals(ID)) {
                return tempItem;
            }
        }
        return null;
    }

    public static PriceConditionOrderModel getPriceConditionOrderByID(Long ID) {

        // Same linear scan over the price cache, returning the first match by id value or null.
        List<PriceConditionOrderModel> priceConditionOrderModelList = TimeAndPriceConditionOrderManager.getInstance().getPriceConditionOrderList();
        for (int i = 0; i < priceConditionOrderModelList.size(); i++) {
            PriceConditionOrderModel tempItem = priceConditionOrderModelList.get(i);
            if (tempItem.getId().equals(ID)) {
                return tempItem;
            }
        }
        return null;
    }

}
