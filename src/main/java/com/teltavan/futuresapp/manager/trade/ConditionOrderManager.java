/*
 * Keeps an in-memory list of condition orders in step with pushed TradePushConditionOrderMessage
 * events and tells registered listeners about each change. init registers the singleton on the
 * event bus, and the handler then runs on the main thread. A List message replaces the whole list.
 * Add, Modify and Delete messages patch the list, matching orders by entity ID. Listeners receive
 * onConditionOrderInit when they register and after each List message, and onConditionOrderChanged
 * with the affected orders after each patch.
 */
package com.teltavan.futuresapp.manager.trade;

import com.teltavan.futuresapp.communicate.trade.message.TradePushConditionOrderMessage;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.listener.ConditionOrderListener;
import com.teltavan.futuresapp.model.trade.ConditionOrderModel;
import com.teltavan.futuresapp.type.ConditionOrderMessageType;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConditionOrderManager {

        private static ConditionOrderManager instance = new ConditionOrderManager();

        private ConditionOrderManager() {

        }

        public static ConditionOrderManager getInstance() {
            return instance;
        }

        /**
         * The getter returns this same list instance, so callers see later changes made by the
         * handler.
         */
        private List<ConditionOrderModel> conditionOrderList = new ArrayList<ConditionOrderModel>();

        /**
         * Kept free of duplicates by the contains check in addConditionOrderListener.
         */
        private List<ConditionOrderListener> conditionOrderListenerList = new ArrayList<ConditionOrderListener>();

        /**
         * Must be called before messages arrive; until then the handler receives nothing.
         */
        public void init() {
            EventBusWrapper.register(this);
        }

        public List<ConditionOrderModel> getConditionOrderList() {
            return conditionOrderList;
        }

        public void addConditionOrderListener(ConditionOrderListener listener) {
            if (conditionOrderListenerList.contains(listener)) {
                return;
            }

            conditionOrderListenerList.add(listener);

            // Called right away, so a new listener can read the current list without waiting for
            // the next push; a duplicate registration returns early and gets no second call.
            listener.onConditionOrderInit(this);
        }

        /**
         * Returns true only when the listener was registered and has now been removed.
         */
        public boolean removeConditionOrderListener(ConditionOrderListener listener) {
            if (conditionOrderListenerList.contains(listener)) {
                conditionOrderListenerList.remove(listener);
                return true;
            } else {
                return false;
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLongConnectionStatusChanged(TradePushConditionOrderMessage conditionOrderMessage) {

            // The clear runs before the decode check, so a List message that failed to decode
            // leaves the list empty and notifies no listener.
            if (conditionOrderMessage.getMessageType() == ConditionOrderMessageType.ConditionOrderMessageType_List) {
                conditionOrderList.clear();
            }

            // Any message that failed to decode leaves the list unchanged and notifies no one.
            if (conditionOrderMessage.isDecodeSucceeded() == false) {
                return;
            }

            if (conditionOrderMessage.getMessageType() == ConditionOrderMessageType.ConditionOrderMessageType_Add) {
                // Appended without checking for entity IDs that are already present, so a repeated
                // Add leaves duplicate entries.
                conditionOrderList.addAll(conditionOrderMessage.getConditionOrderList());

                // 通知订阅者已经有新条件单发生
                if (conditionOrderListenerList.size() > 0) {
                    for (ConditionOrderListener listener : conditionOrderListenerList) {
                        // Listeners receive the message's own list of new orders, not the
                        // manager's full list.
                        listener.onConditionOrderChanged(this, conditionOrderMessage.getConditionOrderList(), ConditionOrderListener.ConditionOrderChangeType.ConditionOrderChangeType_Add);
                    }
                }

            } else if (conditionOrderMessage.getMessageType() == ConditionOrderMessageType.ConditionOrderMessageType_Modify) {

                List<ConditionOrderModel> modifiedConditionOrderList = new ArrayList<ConditionOrderModel>();

                // Each incoming order replaces the first stored order with the same entity ID; for
                // example, with stored IDs [3, 7] and a message of [7, 9], index 1 is replaced, 9
                // is logged and dropped, and listeners get only [7].
                for (int i = 0; i < conditionOrderMessage.getConditionOrderList().size(); i++) {
                    ConditionOrderModel modifiedConditionOrder = conditionOrderMessage.getConditionOrderList().get(i);

                    boolean modifySucceeded = false;
                    // 在列表中找到当前的条件单
                    for (int j = 0; j < conditionOrderList.size(); j++) {
                        ConditionOrderModel oldCondition = conditionOrderList.get(j);

                        if (oldCondition.getEntityID() == modifiedConditionOrder.getEntityID()) {
                            conditionOrderList.set(j, modifiedConditionOrder);
                            modifySucceeded = true;
                            break;
                        }
                    }

                    if (modifySucceeded == false) {
                        Logger.e("无法找到对应修改的条件单内容，EntityID为" + modifiedConditionOrder.getEntityID());
                    } else {
                        modifiedConditionOrderList.add(modifiedConditionOrder);
                    }
                }

                if (modifiedConditionOrderList.size() > 0) {
                    // The replacement keeps the list's size, so after at least one successful
                    // match this check always holds.
                    if (conditionOrderList.size() > 0) {
                        // 通知订阅者已经有条件单修改
                        for (ConditionOrderListener listener : conditionOrderListenerList) {
                            listener.onConditionOrderChanged(this, modifiedConditionOrderList, ConditionOrderListener.ConditionOrderChangeType.ConditionOrderChangeType_Update);
                        }
                    }
                }

            } else if (conditionOrderMessage.getMessageType() == ConditionOrderMessageType.ConditionOrderMessageType_Delete) {
                List<ConditionOrderModel> deletedConditionOrderList = new ArrayList<ConditionOrderModel>();

                for (int i = 0; i < conditionOrderMessage.getConditionOrderList().size(); i++) {
                    ConditionOrderModel modifyConditionOrder = conditionOrderMessage.getConditionOrderList().get(i);

                    boolean deleteSucceeded = false;

                    // After the remove, the loop breaks, so index shifting never skips an element;
                    // only the first stored match is removed.
                    for (int j = 0; j < getConditionOrderList().size(); j++) {
                        ConditionOrderModel condition = getConditionOrderList().get(j);

                        if (condition.getEntityID() == modifyConditionOrder.getEntityID()) {
                            conditionOrderList.remove(j);
                            deleteSucceeded = true;
                            break;
                        }
                    }

                    if (deleteSucceeded == false) {
                        Logger.e("无法找到对应删除的条件单内容，EntityID为" + modifyConditionOrder.getEntityID());
                    } else {
                        // The order reported to listeners is the one from the message, not the
                        // stored instance that was removed.
                        deletedConditionOrderList.add(modifyConditionOrder);
                    }
                }

                if (deletedConditionOrderList.size() > 0) {
                    // 通知订阅者已经有条件单删除
                    if (conditionOrderListenerList.size() > 0) {
                        for (ConditionOrderListener listener : conditionOrderListenerList) {
                            listener.onConditionOrderChanged(this, deletedConditionOrderList, ConditionOrderListener.ConditionOrderChangeType.ConditionOrderChangeType_Delete);
                        }
                    }
                }

            } else if (conditionOrderMessage.getMessageType() == ConditionOrderMessageType.ConditionOrderMessageType_List) {
                // Decoding is already known to have succeeded here, so the freshly cleared list is
                // refilled with the message's orders.
                if (conditionOrderMessage.isDecodeSucceeded()) {
                    conditionOrderList.addAll(conditionOrderMessage.getConditionOrderList());
                }

                // 通知订阅者条件单列表已经返回
                if (conditionOrderListenerList.size() > 0) {
                    for (ConditionOrderListener listener : conditionOrderListenerList) {
                        // The whole list was replaced, so listeners get an init call and should
                        // reread getConditionOrderList rather than expect a change set.
                        listener.onConditionOrderInit(this);
                    }
                }
            }
        }
    }
