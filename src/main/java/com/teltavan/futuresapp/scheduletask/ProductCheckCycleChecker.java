/*
 * Polls the outer-market product list every 20 seconds on a background thread and compares each
 * locally held product's trading sessions with the server's. The first check runs as soon as the
 * thread starts. Products whose sessions differ are collected as the server's versions and posted
 * together in one ProductChangedEvent through EventBusWrapper. startTask and stopTask manage the
 * single thread kept in runningTask.
 */
package com.teltavan.futuresapp.scheduletask;

import android.app.Application;
import android.content.Context;

import com.teltavan.futuresapp.FQTApplicationContext;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteExchangeListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteMainInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteProductListMessage;
import com.teltavan.futuresapp.event.ProductChangedEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.util.OuterFutureQuoteHttpConnect;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;

/**
 * 检查品种列表是否发生变更
 */
public class ProductCheckCycleChecker {
    private static final Logger LOGGER = Logger.getLogger("ProductCheckCycleChecker");
    /**
     * volatile supports the double-checked locking in getInstance.
     */
    private static volatile ProductCheckCycleChecker instance = null;

    //当前运行的任务
    private Thread runningTask;

    public static ProductCheckCycleChecker getInstance() {
        if (instance == null) {
            synchronized (ProductCheckCycleChecker.class) {
                if (instance == null) {
                    instance = new ProductCheckCycleChecker();
                }
            }
        }
        return instance;
    }

    //启动定时任务，成功后返回true,启动失败返回false
    public boolean startTask() {
        if (runningTask == null) {
            runningTask = new Thread() {
                @Override
                public void run() {
                    LOGGER.info("进入check线程");
                    // An interrupt during getAndCheckProductList leaves the flag set, so the next
                    // sleep throws at once and the loop breaks.
                    while (!isInterrupted()) {
                        getAndCheckProductList();
                        try {
                            Thread.sleep(20000);
                        } catch (InterruptedException e) {
                            LOGGER.info("品种的check线程在睡眠中被中断");
                            break;
                        }
                    }
                    LOGGER.info("退出check线程");
                }
            };
            runningTask.start();
            return true;
        }
        return false;
    }

    //中止定时任务，成功中止后返回true,不存在运行任务返回false
    public boolean stopTask() {
        if (runningTask != null) {
            try {
                runningTask.interrupt();
                // join waits for run() to return. Nulling the field afterwards allows startTask to
                // start a new thread, but if join throws, the field is not cleared.
                runningTask.join();
                runningTask = null;
            } catch (Exception e) {
                LOGGER.log(Level.SEVERE, "在等待check线程终止时出现异常", e);
            }
            return true;
        }
        return false;
    }

    //读取品种列表
    private void getAndCheckProductList() {
        Application applicationContext = FQTApplicationContext.getInstance().getGlobalApplication();

        //品种列表
        try {
            // Only completedOuterProductList does work in this check. The other callback methods
            // are left empty.
            OuterFutureQuoteHttpConnect.getOuterProductList(applicationContext, new OuterFutureQuoteHttpConnect.futureOuterQuoteHttpConnectCallBack() {
                @Override
                public void completedOuterProductList(JsonOuterQuoteProductListMessage msg) {
                    List<ProductModel> productList = InstrumentManager.getInstance().getOuterProductList();
                    // If either the server list or the local list is empty, nothing is compared
                    // and no event is posted.
                    if (!msg.getProductList().isEmpty() && !productList.isEmpty()) {
                        List<ProductModel> modifiedList = new ArrayList<>();
                        for (ProductModel productModel : productList) {//逐个品种对比交易时间，跳过dstFlg为9的品种
                            // Products with a dstFlg of 9 are left out of the comparison, so they
                            // never appear in modifiedList.
                            if (productModel.getDstFlg() != 9) {
                                ProductModel modifiedProduct = compareTradeTime(productModel, msg, applicationContext);
                                if (modifiedProduct != null) {
                                    // Collects the server's version of each changed product, not
                                    // the local one.
                                    modifiedList.add(modifiedProduct);
                                }
                            }
                        }
                        if (!modifiedList.isEmpty()) {
                            // Posts at most one event per cycle, and only when at least one
                            // product changed.
                            showToast(modifiedList);
                        }
                    }
                }

                @Override
                public void completedOuterExchangeInstrumentList(JsonQuoteExchangeListMessage msg) {
                }

                @Override
                public void completedOuterInstrumentList(JsonOuterQuoteInstrumentListMessage message) {
                }

                @Override
                public void completedOuterMainInstrumentList(JsonOuterQuoteMainInstrumentListMessage message) {
                }
            });
        } catch (JSONException e) {
            // Rethrown unchecked. The loop in run() does not catch it.
            throw new RuntimeException(e);
        }
    }

    /**
     * 请求网络与本地数据对比
     *
     * @param productModel 存在本地的数据
     * @param msg          最新的网络请求数据
     * @param context      上下文
     * @return 交易时间有变化时返回最新的品种，无变化返回null
     */
    public ProductModel compareTradeTime(ProductModel productModel, JsonOuterQuoteProductListMessage msg, Context context) {
        List<ProductModel> netProductList = msg.getProductList();
        for (ProductModel netProductModel : netProductList) {//先根据品种id和交易所id找到对应的品种，再对比交易时间
            // A server product matches only when both productID and exchangeID are equal. A local
            // product with no match yields null, so products missing from the server are not
            // reported.
            if (netProductModel.getProductID().equals(productModel.getProductID()) && netProductModel.getExchangeID().equals(productModel.getExchangeID())) {
                List<ProductModel.TradeTimeRange> localTimeList = productModel.getTradeTimeList();
                List<ProductModel.TradeTimeRange> netTimeList = netProductModel.getTradeTimeList();
                // Example: local sessions (a,b),(c,d) against server sessions (a,b),(c,e) have
                // equal counts, so they are compared by index, and the server product is returned
                // at index 1 because the end values differ. A different number of sessions returns
                // the server product without comparing.
                if (localTimeList.size() != netTimeList.size()) {//交易时段数量不同则直接返回最新品种
                    return netProductModel;
                } else {//逐个对比交易时段是否存在差异
                    for (int i = 0; i < localTimeList.size(); i++) {
                        if (localTimeList.get(i).getStartTime() != netTimeList.get(i).getStartTime() || localTimeList.get(i).getEndTime() != netTimeList.get(i).getEndTime()) {
                            return netProductModel;
                        }
                    }
                }
            }
        }
        // Reached when no server product with the same ids differs, including when a match had
        // identical sessions.
        return null;
    }

    /**
     * 有产品的交易时间和服务器不同则显示弹窗
     * @param modifiedList 交易时间发生变化的品种列表
     */
    public void showToast(List<ProductModel> modifiedList) {
        // Nothing is displayed here. The changed list is handed on as a ProductChangedEvent posted
        // through EventBusWrapper.
        ProductChangedEvent event = new ProductChangedEvent();
        event.setProductList(modifiedList);
        EventBusWrapper.post(event);
    }
}
