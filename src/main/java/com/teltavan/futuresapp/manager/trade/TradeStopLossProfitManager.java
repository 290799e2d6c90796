/*
 * Keeps the in-memory list of stop-loss/take-profit orders and a list of observers, and keeps the
 * orders in step with TradePushStopLossProfitMessage pushes. Once init subscribes the singleton to
 * the event bus, each push is handled on the main thread. A List message replaces the whole list
 * and sends each observer an init callback, while Add, Modify and Delete messages change entries
 * matched by entity ID and pass only the affected models to onStopLossProfitChanged. Observers get
 * an init callback when added, so they can read the current list through getStopLossProfitList and
 * then follow the change callbacks.
 */
package com.teltavan.futuresapp.manager.trade;

import com.teltavan.futuresapp.communicate.trade.message.TradePushStopLossProfitMessage;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.listener.StopLossProfitListener;
import com.teltavan.futuresapp.model.trade.StopLossProfitModel;
import com.teltavan.futuresapp.type.StopLossProfitMessageType;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 存储当前的止盈止损单的全部内容
 */
public class TradeStopLossProfitManager {
    /**
     * Built when the class loads; the constructor only creates the two empty lists and leaves bus
     * subscription to init.
     */
    private static TradeStopLossProfitManager instance = new TradeStopLossProfitManager();

    /**
     * 当前的止盈止损单单内容
     */
    private List<StopLossProfitModel> stopLossProfitList;
    /**
     * 监听当前止盈止损单变化的观察者们
     */
    private List<StopLossProfitListener> stopLossProfitListenerList;

    private TradeStopLossProfitManager() {
        stopLossProfitList = new ArrayList<StopLossProfitModel>();
        stopLossProfitListenerList = new ArrayList<StopLossProfitListener>();
    }

    public static TradeStopLossProfitManager getInstance() {
        return instance;
    }

    /**
     * This is the class's only bus registration, so push messages are not applied until init has
     * been called.
     */
    public void init() {
        EventBusWrapper.register(this);
    }

    /**
     * 获取止盈止损单列表
     */
    public List<StopLossProfitModel> getStopLossProfitList() {
        // Returns the stored list itself, so callers see later pushes change it, and any change a
        // caller makes alters the stored orders.
        return stopLossProfitList;
    }

    /**
     * 添加观察者
     */
    public void addStopLossProfitListener(StopLossProfitListener listener) {
        // A listener already present is neither added twice nor sent a second init callback.
        if (stopLossProfitListenerList.contains(listener))
            return;
        stopLossProfitListenerList.add(listener);
        // The new listener is told at once, so it can load the current list without waiting for
        // the next push.
        listener.onStopLossProfitInit(this);
    }

    /**
     * 删除观察者
     *
     * @return 是否找到当前观察者
     */
    public boolean removeStopLossProfitListener(StopLossProfitListener listener) {
        // contains and remove both compare with equals, so the result reports whether an equal
        // listener was registered.
        if (stopLossProfitListenerList.contains(listener)) {
            stopLossProfitListenerList.remove(listener);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据唯一ID获取相应的止盈止损单内容
     */
    public StopLossProfitModel getStopLossProfitModel(int entityID) {
        // Linear scan that returns the first entry with that ID, or null when none matches,
        // including when the list is empty.
        for (StopLossProfitModel model : stopLossProfitList) {
            if (model.getEntityID() == entityID)
                return model;
        }
        return null;
    }

    /**
     * 收到止盈止损单推送消息时会得到此事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongConnectionStatusChanged(TradePushStopLossProfitMessage event) {
        // 如果是列表消息，则清空原有记录，再添加新的记录
        if (event.getMessageType() == StopLossProfitMessageType.StopLossProfitMessageType_List) {
            // Clearing comes before the decode check, so every List message drops the old
            // contents.
            stopLossProfitList.clear();
        }
        // 如果解析成功
        if (event.isDecodeSucceeded()) {
            // Messages that failed to decode change nothing further and trigger no listener
            // callback.
            if (event.getMessageType() == StopLossProfitMessageType.StopLossProfitMessageType_Add) {
                // 如果是新增，则只新增
                stopLossProfitList.addAll(event.getStopLossProfitList());

                // 通知止盈止损单列表变化
                if (stopLossProfitListenerList.size() > 0) {
                    // Add appends without checking for existing entity IDs, and listeners receive
                    // the message's own list.
                    for (StopLossProfitListener listener : stopLossProfitListenerList) {
                        listener.onStopLossProfitChanged(this,
                                event.getStopLossProfitList(),
                                StopLossProfitListener.StopLossProfitChangeType.StopLossProfitChangeType_Add);
                    }
                }
            } else if (event.getMessageType() == StopLossProfitMessageType.StopLossProfitMessageType_Modify) {
                // temp gathers only the incoming models that matched a stored entry, so listeners
                // hear only about real replacements.
                List<StopLossProfitModel> temp = new ArrayList<StopLossProfitModel>();
                // 如果是修改，则按照entityID对比修改
                for (int index = 0; index < event.getStopLossProfitList().size(); index++) {
                    StopLossProfitModel model = event.getStopLossProfitList().get(index);
                    boolean found = false;
                    for (int cindex = 0; cindex < stopLossProfitList.size(); cindex++) {
                        // Only the first stored entry with the same entity ID is replaced, by the
                        // incoming object itself. Example: stored IDs [3, 5], message [5, 9] gives
                        // 5 replaced, 9 logged as not found, and listeners get [5] as an Update.
                        if (stopLossProfitList.get(cindex).getEntityID() == model.getEntityID()) {
                            stopLossProfitList.set(cindex, model);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        Logger.e("无法找到对应修改的止盈止损单内容，EntityID为" + model.getEntityID());
                    } else {
                        temp.add(model);
                    }
                }
                // 通知止盈止损单列表变化
                if (temp.size() > 0 && stopLossProfitListenerList.size() > 0) {
                    // Reached only when at least one incoming model matched; if none matched,
                    // listeners are not called.
                    for (StopLossProfitListener listener : stopLossProfitListenerList) {
                        listener.onStopLossProfitChanged(this,
                                temp,
                                StopLossProfitListener.StopLossProfitChangeType.StopLossProfitChangeType_Update);
                    }
                }
            } else if (event.getMessageType() == StopLossProfitMessageType.StopLossProfitMessageType_Delete) {
                // Delete mirrors Modify: temp collects the incoming models whose IDs were found,
                // and these, not the removed stored objects, are passed to listeners.
                List<StopLossProfitModel> temp = new ArrayList<StopLossProfitModel>();
                // 如果是删除，则按照entityID对比删除
                for (int index = 0; index < event.getStopLossProfitList().size(); index++) {
                    StopLossProfitModel model = event.getStopLossProfitList().get(index);
                    boolean found = false;
                    for (int cindex = 0; cindex < stopLossProfitList.size(); cindex++) {
                        if (stopLossProfitList.get(cindex).getEntityID() == model.getEntityID()) {
                            // Breaking right after removal means the shifted indexes are never
                            // visited and at most one stored entry is removed per incoming ID.
                            // Example: stored [3, 5, 5] with message [5] leaves [3, 5].
                            stopLossProfitList.remove(cindex);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        Logger.e("无法找到对应删除的止盈止损单内容，EntityID为" + model.getEntityID());
                    } else {
                        temp.add(model);
                    }
                }
                // 通知止盈止损单列表变化
                if (temp.size() > 0 && stopLossProfitListenerList.size() > 0) {
                    for (StopLossProfitListener listener : stopLossProfitListenerList) {
                        listener.onStopLossProfitChanged(this,
                                temp,
                                StopLossProfitListener.StopLossProfitChangeType.StopLossProfitChangeType_Delete);
                    }
                }
            } else if (event.getMessageType() == StopLossProfitMessageType.StopLossProfitMessageType_List) {
                // 如果是列表，则直接复制进入止盈止损单列表
                if (event.isDecodeSucceeded())
                    stopLossProfitList.addAll(event.getStopLossProfitList());
                // 通知止盈止损单列表变化
                if (stopLossProfitListenerList.size() > 0) {
                    // After a List message observers get onStopLossProfitInit rather than a change
                    // list, and reload the full contents through getStopLossProfitList.
                    for (StopLossProfitListener listener : stopLossProfitListenerList) {
                        listener.onStopLossProfitInit(this);
                    }
                }
            }
        }
    }
}
