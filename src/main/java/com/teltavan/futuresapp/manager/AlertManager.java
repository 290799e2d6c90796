/*
 * Keeps the saved per-instrument price alerts in memory, keeps the quote push subscription for
 * their instruments in step with them, and checks each pushed quote against them. The singleton
 * loads every stored alert and registers on the event bus when first used. Add, update and delete
 * write through InstrumentAlertBusiness and, while the long connection is up, subscribe or
 * unsubscribe just that one code. Connection events on the main thread switch isRunning and
 * resubscribe the whole list on reconnect. A quote is checked only when alerts exist, the
 * connection is running and setEnabled(true) has been called; an alert that triggers is deleted
 * before its dialog opens.
 */
package com.teltavan.futuresapp.manager;

import android.content.Intent;

import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.activity.AlertDialogActivity;
import com.teltavan.futuresapp.business.InstrumentAlertBusiness;
import com.teltavan.futuresapp.communicate.impl.QuoteServerCallback;
import com.teltavan.futuresapp.communicate.quote.message.PushQuoteMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteRegistQuoteMessage;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.entity.InstrumentAlertEntity;
import com.teltavan.futuresapp.type.AlertType;
import com.teltavan.futuresapp.type.JsonLongConnectionStatus;
import com.teltavan.futuresapp.type.QuoteRegistType;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlertManager {
    /**
     * Created eagerly, so the constructor's database read and event bus registration happen the
     * first time the class is used.
     */
    private static AlertManager instance = new AlertManager();

    /**
     * Mirrors the persisted alerts; getAllAlert returns this same list, so callers see the live
     * state, not a snapshot.
     */
    private List<InstrumentAlertEntity> alertList = new ArrayList<>();

    /**
     * True only while the long connection is known to be connected; pushes are ignored while
     * false.
     */
    private boolean isRunning = false;

    /**
     * Starts false, so no alert is checked until setEnabled(true) is called.
     */
    private boolean isEnabled = false;

    /**
     * Latest dataType 4 value seen for each alerted instrument, used as the base for the
     * percentage rules. A push that carries no such value leaves it as it was.
     */
    private Map<String, Double> yesterdaySettlementMap = new HashMap<>();

    public static AlertManager getInstance() {
        return instance;
    }

    private AlertManager() {
        isRunning = false;
        // Loaded before registerAlerts so that the initial subscription covers every saved code.
        alertList = InstrumentAlertBusiness.getAllEntity();
        registerAlerts();
    }

    /**
     * 检查list中的数据是否在当前合约列表中，若不存在，则删除；合约列表加载完成后调用
     */
    public void clearUnusedAlerts() {
        // If this runs while the instrument list is still empty, the code set is empty and every
        // alert is deleted, which is why it must follow loading of the instrument list.
        List<InstrumentModel> instrumentModelList = InstrumentManager.getInstance().getInstrumentList();
        Set<String> instrumentCodeSet = new HashSet<>();
        for (InstrumentModel instrumentModel : instrumentModelList) {
            instrumentCodeSet.add(instrumentModel.getInstrumentCode());
        }

        // Walks from the end so that removing the current entry does not shift the indices still
        // to be visited.
        for (int i = alertList.size() - 1; i >= 0; i--) {
            InstrumentAlertEntity entity = alertList.get(i);
            if (!instrumentCodeSet.contains(entity.getInstrumentCode())) {
                deleteInstrumentAlertSetting(entity.getInstrumentCode(), entity.getExchangeID());
                alertList.remove(entity);
            }
        }
    }

    private void registerAlerts() {
        // Registers even when disconnected so that a later Connected event can still reach
        // onLongConnectionStatusChanged and subscribe the alert codes.
        EventBusWrapper.register(this);

        if (JsonLongConnectionUtil.isLongConnectionConnected()) {
            isRunning = true;

            List<String> instrumentCodeList = new ArrayList<>();
            for (InstrumentAlertEntity entity : alertList) {
                instrumentCodeList.add(entity.getInstrumentCode());
            }
            // The reply is ignored; the callback body is empty.
            PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_Simple, true, instrumentCodeList, new QuoteServerCallback() {
                @Override
                public void onCallback(JsonQuoteRegistQuoteMessage resultMessage) {

                }
            });
        }

        // With the map empty, the percentage rules stay inactive until a push carrying dataType 4
        // arrives for that code.
        yesterdaySettlementMap.clear();
    }

    /**
     * 获取指定合约的预警设置
     */
    public InstrumentAlertEntity getInstrumentAlertSetting(String code, String exchangeID) {
        // Needs both code and exchange to match; returns the first such entry, or null when none
        // matches.
        for (InstrumentAlertEntity entity : alertList) {
            if (entity.getInstrumentCode().equals(code) && entity.getExchangeID().equals(exchangeID)) {
                return entity;
            }
        }

        return null;
    }

    public List<InstrumentAlertEntity> getAllAlert() {
        return alertList;
    }

    /**
     * 新增或修改一个预警设置
     */
    public InstrumentAlertEntity addOrUpdateInstrumentAlertSetting(InstrumentAlertEntity entity) {
        // On a match only the four limit fields are copied onto the existing entry and persisted;
        // the passed entity itself is not kept.
        for (InstrumentAlertEntity entityTemp : alertList) {
            if (entityTemp.getInstrumentCode().equals(entity.getInstrumentCode()) && entityTemp.getExchangeID().equals(entity.getExchangeID())) {
                entityTemp.setPriceLowerLimit(entity.getPriceLowerLimit());
                entityTemp.setPriceUpperLimit(entity.getPriceUpperLimit());
                entityTemp.setPriceLowerPercentage(entity.getPriceLowerPercentage());
                entityTemp.setPriceUpperPercentage(entity.getPriceUpperPercentage());

                InstrumentAlertBusiness.updateEntity(entityTemp);

                return entityTemp;
            }
        }

        //保存新的预警设置，若长连接可用，则立即订阅这个合约
        InstrumentAlertBusiness.addEntity(entity);
        // Re-reads the stored row so the list holds the entity returned by findEntity, not the
        // caller's object.
        InstrumentAlertEntity resultEntity = InstrumentAlertBusiness.findEntity(entity.getInstrumentCode(), entity.getExchangeID());
        alertList.add(resultEntity);

        if (JsonLongConnectionUtil.isLongConnectionConnected()) {
            List<String> instrumentCodeList = new ArrayList<>();
            instrumentCodeList.add(resultEntity.getInstrumentCode());
            // Subscribes only the newly added code, unlike the full-list call in registerAlerts.
            PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_Simple, false, instrumentCodeList, new QuoteServerCallback() {
                @Override
                public void onCallback(JsonQuoteRegistQuoteMessage resultMessage) {

                }
            });
        }

        return resultEntity;
    }

    /**
     * 删除合约预警设置
     */
    public boolean deleteInstrumentAlertSetting(String code, String exchangeID) {
        // Looks up the stored row rather than alertList; returns false when nothing is stored, and
        // removal from alertList relies on that entity matching an element by equals.
        InstrumentAlertEntity entity = InstrumentAlertBusiness.findEntity(code, exchangeID);
        if (entity != null) {
            InstrumentAlertBusiness.deleteEntity(entity);
            alertList.remove(entity);

            if (JsonLongConnectionUtil.isLongConnectionConnected()) {
                List<String> instrumentCodeList = new ArrayList<>();
                instrumentCodeList.add(entity.getInstrumentCode());
                // Sends the removed code with QuoteRegistType_NoRegist_Simple instead of the
                // Simple type used when adding.
                PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_NoRegist_Simple, false, instrumentCodeList, new QuoteServerCallback() {
                    @Override
                    public void onCallback(JsonQuoteRegistQuoteMessage resultMessage) {

                    }
                });
            }

            return true;
        } else {
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {
        // Any status other than these two leaves isRunning unchanged.
        if (event.getConnectionStatus() == JsonLongConnectionStatus.LongConnectionStatus_Disconnected) {
            isRunning = false;
        } else if (event.getConnectionStatus() == JsonLongConnectionStatus.LongConnectionStatus_Connected) {
            isRunning = true;

            List<String> instrumentCodeList = new ArrayList<>();
            for (InstrumentAlertEntity entity : alertList) {
                instrumentCodeList.add(entity.getInstrumentCode());
            }
            // Resubscribes every alert code after a reconnect, the same call that registerAlerts
            // makes at start-up.
            PushRegistManager.getInstance().registQuote(QuoteRegistType.QuoteRegistType_Simple, true, instrumentCodeList, new QuoteServerCallback() {
                @Override
                public void onCallback(JsonQuoteRegistQuoteMessage resultMessage) {

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PushQuoteMessage myEvent) {
        //若没有设置任何预警，则直接返回
        if (alertList.size() == 0) {
            return;
        }

        if (!isRunning) {
            return;
        }

        if (!isEnabled) {
            return;
        }


        //将这条message中的昨日结算价找出来
        List<PushQuoteMessage.PushQuoteData> dataList = myEvent.getPushDataList();
        // -1 marks "no dataType 4 entry in this push"; a real value of -1 would be treated as
        // absent too.
        double yesterdaySettlement = -1;
        for (PushQuoteMessage.PushQuoteData itemTemp : dataList) {
            if (itemTemp.dataType == 4) {
                yesterdaySettlement = itemTemp.dataValue;

                break;
            }
        }
        // This loop only checks that some alert exists for the pushed code before storing its base
        // value.
        for (InstrumentAlertEntity itemTemp : alertList) {
            if (yesterdaySettlement != -1 && itemTemp.getInstrumentCode().equals(myEvent.getInstrumentCode())) {
                // Recorded only for codes that have an alert, and only from a push that carries
                // dataType 4.
                yesterdaySettlementMap.put(myEvent.getInstrumentCode(), yesterdaySettlement);

                break;
            }
        }

        //从该条quote中找出最新价
        PushQuoteMessage.PushQuoteData quoteData = null;
        // The dataType 5 entry's value is the price the rules compare; a push without it is
        // dropped here, after the base value has already been updated.
        for (PushQuoteMessage.PushQuoteData dataItem : dataList) {
            if (dataItem.dataType == 5) {
                quoteData = dataItem;

                break;
            }
        }

        if (quoteData == null) {
            return;
        }

        String instrumentCode = myEvent.getInstrumentCode();

        //进行预警
        for (InstrumentAlertEntity alertEntity : alertList) {
            Logger.d("测试预警数据" + instrumentCode);
            // Alerts for other codes are skipped, and every break below leaves the whole loop, so
            // a push opens at most one dialog.
            if (!alertEntity.getInstrumentCode().equals(instrumentCode)) {
                continue;
            }

            //若当前价比下沿低，则报警
            if (alertEntity.getPriceLowerLimit() > 0 && alertEntity.getPriceLowerLimit() - quoteData.dataValue > 0.01) {
                displayAlertDialog(AlertType.AlertType_BelowLowerLimit, alertEntity);

                break;
            }

            //若当前价比上沿高，则报警
            if (alertEntity.getPriceUpperLimit() > 0 && quoteData.dataValue - alertEntity.getPriceUpperLimit() > 0.01) {
                displayAlertDialog(AlertType.AlertType_AboveUpperLimit, alertEntity);

                break;
            }

            //若当前价比上涨行情比例高，则报警
            if (alertEntity.getPriceUpperPercentage() > -1000 && yesterdaySettlementMap.containsKey(alertEntity.getInstrumentCode()) &&
                    (quoteData.dataValue - yesterdaySettlementMap.get(alertEntity.getInstrumentCode())) / yesterdaySettlementMap.get(alertEntity.getInstrumentCode()) * 100 > alertEntity.getPriceUpperPercentage()) {
                displayAlertDialog(AlertType.AlertType_AboveUpperPercentage, alertEntity);

                break;
            }

            //若当前价比下沿行情比例低，则报警
            if (alertEntity.getPriceLowerPercentage() > -1000 && yesterdaySettlementMap.containsKey(alertEntity.getInstrumentCode()) &&
                    (quoteData.dataValue - yesterdaySettlementMap.get(alertEntity.getInstrumentCode())) / yesterdaySettlementMap.get(alertEntity.getInstrumentCode()) * 100 < alertEntity.getPriceLowerPercentage()) {
                displayAlertDialog(AlertType.AlertType_BelowLowerPercentage, alertEntity);

                break;
            }
        }
    }

    /**
     * 弹出预警Dialog
     */
    private void displayAlertDialog(AlertType alertType, InstrumentAlertEntity entity) {
        //将合约的设定值清空
        InstrumentModel instrument = InstrumentManager.getInstance().getInstrumentByCode(entity.getInstrumentCode());
        // When the code is not in the instrument list, no dialog is shown and the alert is kept,
        // so it is tested again on the next push.
        if (instrument == null) {
            return;
        }

        // Deleted before the dialog opens so that later pushes cannot trigger the same alert
        // again.
        deleteInstrumentAlertSetting(entity.getInstrumentCode(), entity.getExchangeID());

        Intent intent = new Intent(FuturesQuoteApp.getApplicationInstance(), AlertDialogActivity.class);
        intent.putExtra("ALERT_DIALOG_INSTRUMENT_CODE_KEY", entity.getInstrumentCode());
        intent.putExtra("ALERT_DIALOG_INSTRUMENT_NAME_KEY", instrument.getInstrumentName());
        intent.putExtra("ALERT_DIALOG_VARIATION_TYPE", alertType);

        // The value sent matches the rule that fired: a price for the limit types, a percentage
        // for the percentage types.
        if (alertType == AlertType.AlertType_BelowLowerLimit) {
            intent.putExtra("ALERT_DIALOG_VARIATION_VALUE", entity.getPriceLowerLimit());
        } else if (alertType == AlertType.AlertType_AboveUpperLimit) {
            intent.putExtra("ALERT_DIALOG_VARIATION_VALUE", entity.getPriceUpperLimit());
        } else if (alertType == AlertType.AlertType_AboveUpperPercentage) {
            intent.putExtra("ALERT_DIALOG_VARIATION_VALUE", entity.getPriceUpperPercentage());
        } else if (alertType == AlertType.AlertType_BelowLowerPercentage) {
            intent.putExtra("ALERT_DIALOG_VARIATION_VALUE", entity.getPriceLowerPercentage());
        }

        // Required because the activity is started from the application context rather than from
        // an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        FuturesQuoteApp.getApplicationInstance().startActivity(intent);
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Gate read by onMessageEvent; it does not touch subscriptions or isRunning.
     */
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
