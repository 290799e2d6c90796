/*
 * An in-memory singleton cache of exchange, product and instrument lists for the inland and outer
 * markets, plus a per-product trade-status table. Lookups pick the inland or outer lists either by
 * exchange ID or by the shape of the instrument code, then scan them linearly. Combination product
 * IDs are split into two legs, and a merged product model is built from both legs. Trade statuses
 * live in an array whose slots are found through a map from product code to index. Inland init
 * fills slots from zero, and outer init and pushes then reuse a code's slot or append after the
 * existing rows.
 */
package com.teltavan.futuresapp.manager;

import android.util.Pair;

import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.communicate.quoteJson.push.JsonPushProductTradeStatusMessage;
import com.teltavan.futuresapp.communicate.quoteJson.push.outer.JsonOuterPushProductTradeStatusMessage;
import com.teltavan.futuresapp.model.common.ExchangeModel;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.type.ProductTradeStatus;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field below, so
 * callers can read or replace any of these lists directly.
 */
@Data
public class InstrumentManager {
    //作为内存数据库缓存所有的合约信息
    private static InstrumentManager instance = new InstrumentManager();

    /**
     * Only this list is wrapped as synchronized, and addExchangeList appends to it; the other
     * lists are plain ArrayLists.
     */
    private List<ExchangeModel> exchangeList = Collections.synchronizedList(new ArrayList<ExchangeModel>());
    /**
     * Inland products searched by getInsideProductByID, matched case-insensitively on product ID.
     */
    private List<ProductModel> productList = new ArrayList<ProductModel>();

    /**
     * getInsideInstrumentByCode searches this list first, then the combination, option and
     * continuous-main lists, returning the first code match.
     */
    private List<InstrumentModel> instrumentList = new ArrayList<InstrumentModel>();
    /**
     * Read by isMainInstrument, which needs both code and exchange to match.
     */
    private List<InstrumentModel> mainInstrumentList = new ArrayList<InstrumentModel>();
    private List<InstrumentModel> submainInstrumentList = new ArrayList<InstrumentModel>();
    private List<InstrumentModel> continuousMainInstrumentList = new ArrayList<InstrumentModel>();
    private List<InstrumentModel> nightInstrumentList = new ArrayList<InstrumentModel>();
    private List<InstrumentModel> combinationInstrumentList = new ArrayList<InstrumentModel>();
    private List<InstrumentModel> optionInstrumentList = new ArrayList<InstrumentModel>();

    //外盘合约列表
    private List<InstrumentModel> outerInstrumentList = new ArrayList<InstrumentModel>();
    /**
     * Outer products; decideOuterDataExist reports no outer data while this list or
     * outerInstrumentList is empty.
     */
    private List<ProductModel> outerProductList = new ArrayList<ProductModel>();
    private List<InstrumentModel> outerMainInstrumentList = new ArrayList<InstrumentModel>();
    private List<InstrumentModel> outerSubmainInstrumentList = new ArrayList<InstrumentModel>();

    /**
     * Must be true for decideOuterDataExist to return true, whatever the outer lists hold.
     */
    private Boolean OuterConnection = true;//外盘链接成功与否

    //记录品种交易状态
    private Map<String, Integer> productTradeStatusIndexMap = new HashMap<>();
    /**
     * Starts at 100 slots and grows through ensureProductTradeStatusCapacity whenever a slot index
     * reaches the length.
     */
    private ProductTradeStatusData[] productTradeStatusArray = new ProductTradeStatusData[100];

    /**
     * One row of the status table; the row object stays in its slot and pushes change only its
     * status.
     */
    private static class ProductTradeStatusData {
        String productCd;
        ProductTradeStatus productTradeStatus;
    }

    //初始化交易状态
    public void initProductTradeStatus(JsonPushProductTradeStatusMessage jsonPushProductTradeStatusMessage) {
        // Slots are assigned in the map's iteration order starting at zero, and the index map is
        // not cleared first. For example, three entries take slots 0, 1 and 2 and the log reports
        // 3.
        Map<String, ProductTradeStatus> tradeStatusMap = jsonPushProductTradeStatusMessage.getTradeStatusMap();
        int i = 0;
        for (Map.Entry<String, ProductTradeStatus> ent : tradeStatusMap.entrySet()) {
            ProductTradeStatusData data = new ProductTradeStatusData();
            data.productCd = ent.getKey();
            data.productTradeStatus = ent.getValue();
            productTradeStatusIndexMap.put(ent.getKey(), i);
            // Must run before the store below, or a 101st entry would overrun the initial array.
            ensureProductTradeStatusCapacity(i);
            productTradeStatusArray[i] = data;
            i++;
        }
        Logger.i("共收到了%d条品种交易状态信息", tradeStatusMap.size());
    }

    //初始化外盘品种交易状态
    public void initOuterProductTradeStatus(JsonOuterPushProductTradeStatusMessage jsonOuterPushProductTradeStatusMessage) {
        Map<String, ProductTradeStatus> tradeStatusMap = jsonOuterPushProductTradeStatusMessage.getTradeStatusMap();
        for (Map.Entry<String, ProductTradeStatus> ent : tradeStatusMap.entrySet()) {
            ProductTradeStatusData data = new ProductTradeStatusData();
            data.productCd = ent.getKey();
            data.productTradeStatus = ent.getValue();
            // Shares the index map and array with the inland statuses. A code already mapped keeps
            // its slot, and a new code is appended at the next free index after the existing rows.
            Integer index = productTradeStatusIndexMap.get(ent.getKey());
            // Example: with five codes already in slots 0 to 4, a new outer code gets slot 5 and
            // the map grows to six. This works because slots stay dense from zero.
            int i = index != null ? index : productTradeStatusIndexMap.size();
            productTradeStatusIndexMap.put(ent.getKey(), i);
            ensureProductTradeStatusCapacity(i);
            productTradeStatusArray[i] = data;
        }
        Logger.i("共收到了%d条品种交易状态信息", tradeStatusMap.size());
    }

    //更新品种交易状态
    public void setProductTradeStatus(JsonPushProductTradeStatusMessage jsonPushProductTradeStatusMessage) {
        Map<String, ProductTradeStatus> tradeStatusMap = jsonPushProductTradeStatusMessage.getTradeStatusMap();
        for (Map.Entry<String, ProductTradeStatus> ent : tradeStatusMap.entrySet()) {
            // A known code keeps its slot and only its status object is replaced in place.
            Integer index = productTradeStatusIndexMap.get(ent.getKey());
            if (index != null) {
                productTradeStatusArray[index].productTradeStatus = ent.getValue();
            } else {
                // An unknown code is logged as an error but still stored, so a later
                // getProductTradeStatus returns it.
                Logger.e("接收到了不存在的品种的交易状态推送:%s--%s", ent.getKey(), ent.getValue().toString());

                ProductTradeStatusData data = new ProductTradeStatusData();
                data.productCd = ent.getKey();
                data.productTradeStatus = ent.getValue();

                // New slot equals the current map size, the same append rule used by
                // initOuterProductTradeStatus.
                int i = productTradeStatusIndexMap.size();
                productTradeStatusIndexMap.put(ent.getKey(), i);
                ensureProductTradeStatusCapacity(i);
                productTradeStatusArray[i] = data;
            }
        }
    }


    //更新外盘品种交易状态
    public void setOuterProductTradeStatus(JsonOuterPushProductTradeStatusMessage jsonOuterPushProductTradeStatusMessage) {
        Map<String, ProductTradeStatus> tradeStatusMap = jsonOuterPushProductTradeStatusMessage.getTradeStatusMap();
        for (Map.Entry<String, ProductTradeStatus> ent : tradeStatusMap.entrySet()) {
            // Same table as the inland pushes, so an outer push for a code also used inland
            // overwrites that code's shared status.
            Integer index = productTradeStatusIndexMap.get(ent.getKey());
            if (index != null) {
                productTradeStatusArray[index].productTradeStatus = ent.getValue();
            } else {
                Logger.e("接收到了不存在的品种的交易状态推送:%s--%s", ent.getKey(), ent.getValue().toString());

                ProductTradeStatusData data = new ProductTradeStatusData();
                data.productCd = ent.getKey();
                data.productTradeStatus = ent.getValue();

                int i = productTradeStatusIndexMap.size();
                productTradeStatusIndexMap.put(ent.getKey(), i);
                ensureProductTradeStatusCapacity(i);
                productTradeStatusArray[i] = data;
            }
        }
    }

    public ProductTradeStatus getProductTradeStatus(String productCd) {
        // Returns null for a code that no init or push has stored yet.
        Integer i = productTradeStatusIndexMap.get(productCd);
        if (i != null) {
            return productTradeStatusArray[i].productTradeStatus;
        }
        return null;
    }

    private void ensureProductTradeStatusCapacity(int index) {
        // Grows to the larger of index + 1 and double the length. For example, a length of 100 and
        // an index of 100 give a new length of 200, and existing rows are copied over.
        if (index >= productTradeStatusArray.length) {
            productTradeStatusArray = Arrays.copyOf(productTradeStatusArray,
                    Math.max(index + 1, productTradeStatusArray.length * 2));
        }
    }

    private InstrumentManager() {
    }

    public static InstrumentManager getInstance() {
        return instance;
    }

    /**
     * Both code and exchange must match exactly, case-sensitively. Only mainInstrumentList is
     * scanned, so an empty list always gives false.
     */
    public boolean isMainInstrument(String exchangeId, String instrumentCode) {
        for (InstrumentModel instrumentModel : mainInstrumentList) {
            if (instrumentModel.getInstrumentCode().equals(instrumentCode) && instrumentModel.getExchangeID().equals(exchangeId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same exact two-field match as isMainInstrument, over submainInstrumentList.
     */
    public boolean isSubmainInstrument(String exchangeId, String instrumentCode) {
        for (InstrumentModel instrumentModel : submainInstrumentList) {
            if (instrumentModel.getInstrumentCode().equals(instrumentCode) && instrumentModel.getExchangeID().equals(exchangeId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @description 获取品种信息
     */
    public ProductModel getProductByID(String productID, String exChangeID) {
        // Outer exchanges match on both product ID and exchange. Inland lookups ignore the
        // exchange argument and match only the product ID.
        if (isOuterInstrument(exChangeID)) {
            return getOuterProductByID(productID, exChangeID);
        } else {
            return getInsideProductByID(productID);
        }
    }

    /**
     * @description 获取品种信息
     */
    public ProductModel getInsideProductByID(String productID) {
        ProductModel productModel = null;
        // Combination IDs are split into two leg product IDs by SymbolUtil. If the split returns
        // null, the method returns null.
        if (SymbolUtil.isCombinationProductID(productID)) {
            Pair<String, String> identifyCombinationProductID = SymbolUtil.splitCombinationProductID(productID);
            if (identifyCombinationProductID != null) {
                // When both legs name the same product, ignoring case, the method returns that
                // stored product itself rather than building a merged model.
                if (identifyCombinationProductID.first.equalsIgnoreCase(identifyCombinationProductID.second)) {
                    for (ProductModel pm : productList) {
                        if (pm.getProductID().toUpperCase().equals(identifyCombinationProductID.first.toUpperCase())) {
                            productModel = pm;
                            break;
                        }
                    }

                    //去掉下划线后再匹配
                    if (null == productModel) {
                        for (ProductModel pm : productList) {
                            // Fallback that strips underscores from stored IDs. For example, a
                            // stored "x_y" becomes "XY" and matches a leg of "xy".
                            if (pm.getProductID().replace("_", "").toUpperCase().equals(identifyCombinationProductID.first.toUpperCase())) {
                                productModel = pm;
                                break;
                            }
                        }
                    }

                    //对于同一个品种的特殊处理
                    if (null == productModel) {
                        for (ProductModel pm : productList) {
                            if (pm.getProductID().replace("_", "").toUpperCase().equals(identifyCombinationProductID.first.toUpperCase())) {
                                Logger.i("组合合约使用了相同的品种:%s", productID);
                                productModel = pm;
                                break;
                            }
                        }
                    }

                    return productModel;
                } else {
                    // Each leg is resolved on its own, first by a case-insensitive exact match and
                    // then by the underscore-stripped match. Both legs must be found.
                    ProductModel productModel1 = null, productModel2 = null;
                    for (ProductModel pm : productList) {
                        if (pm.getProductID().toUpperCase().equals(identifyCombinationProductID.first.toUpperCase())) {
                            productModel1 = pm;
                            break;
                        }
                    }
                    for (ProductModel pm : productList) {
                        if (pm.getProductID().toUpperCase().equals(identifyCombinationProductID.second.toUpperCase())) {
                            productModel2 = pm;
                            break;
                        }
                    }

                    //去掉下划线后再匹配
                    if (null == productModel1) {
                        for (ProductModel pm : productList) {
                            if (pm.getProductID().replace("_", "").toUpperCase().equals(identifyCombinationProductID.first.toUpperCase())) {
                                productModel1 = pm;
                                break;
                            }
                        }
                    }
                    if (null == productModel2) {
                        for (ProductModel pm : productList) {
                            if (pm.getProductID().replace("_", "").toUpperCase().equals(identifyCombinationProductID.second.toUpperCase())) {
                                productModel2 = pm;
                                break;
                            }
                        }
                    }

                    if (productModel1 != null && productModel2 != null) {
                        // Builds a new model on each call that is never added to productList. It
                        // takes its exchange from the first leg, the larger dot and the smaller
                        // step of the two legs. For example, dots 1 and 2 give 2, and steps 0.5
                        // and 1 give 0.5.
                        productModel = new ProductModel();
                        productModel.setExchangeID(productModel1.getExchangeID());
                        productModel.setDot(productModel1.getDot() >= productModel2.getDot() ? productModel1.getDot() : productModel2.getDot());
                        productModel.setProductName(productID);
                        productModel.setProductID(productID);
                        productModel.setStep(productModel1.getStep() <= productModel2.getStep() ? productModel1.getStep() : productModel2.getStep());
                        productModel.setValid((byte) 1);
                        //选用交易时间段较多的品种的交易时间
                        if (productModel1.getTradeTimeList().size() >= productModel2.getTradeTimeList().size())
                            productModel.setTradeTimeList(productModel1.getTradeTimeList());
                        else
                            productModel.setTradeTimeList(productModel2.getTradeTimeList());

                        return productModel;
                    } else {
                        return null;
                    }
                }
            } else {
                return null;
            }
        } else {
            // A plain product ID matches case-insensitively, and the first hit wins. The result is
            // null when nothing matches.
            for (ProductModel pm : productList) {
                if (pm.getProductID().toUpperCase().equals(productID.toUpperCase())) {
                    productModel = pm;
                    break;
                }
            }
        }
        return productModel;
    }

    /**
     * Ignores the exchange, so the first outer product with this ID in any outer exchange is
     * returned.
     */
    public ProductModel getOuterProductByID(String productID) {
        ProductModel productModel = null;
        for (ProductModel pm : outerProductList) {
            if (pm.getProductID().toUpperCase().equals(productID.toUpperCase())) {
                productModel = pm;
                break;
            }
        }
        return productModel;
    }

    public ProductModel getOuterProductByID(String productID, String exChangeID) {
        ProductModel productModel = null;
        for (ProductModel pm : outerProductList) {
            // Both product ID and exchange are compared ignoring case.
            if (pm.getProductID().equalsIgnoreCase(productID) && pm.getExchangeID().equalsIgnoreCase(exChangeID)) {
                productModel = pm;
                break;
            }
        }
        return productModel;
    }

    public Boolean isOuterInstrument(String exChangeID) {
        // Null or empty IDs count as inland. Otherwise the ID must exactly equal one of the four
        // outer exchange constants, case-sensitively.
        if (exChangeID == null || exChangeID.isEmpty()) {
            return false;
        }
        return exChangeID.equals(FQTConst.EXCHANGE_HKEX) || exChangeID.equals(FQTConst.EXCHANGE_CME) || exChangeID.equals(FQTConst.EXCHANGE_ICE) || exChangeID.equals(FQTConst.EXCHANGE_LME);
    }

    /**
     * @description 根据合约CODE获取合约模型
     */
    public InstrumentModel getInstrumentByCode(String instrumentCode) {
        // Routes by the form of the code as judged by SymbolUtil, not by any exchange ID.
        if (SymbolUtil.distinguishInstrumentIsWp(instrumentCode)) {
            return getOuterInstrumentByCode(instrumentCode);
        } else {
            return getInsideInstrumentByCode(instrumentCode);
        }
    }

    public InstrumentModel getInsideInstrumentByCode(String instrumentCode) {
        // Search order matters: a code present in several lists resolves to the earliest list
        // searched. The result is null when no list holds the code.
        InstrumentModel instrumentModel = null;
        for (InstrumentModel im : instrumentList) {
            if (im.getInstrumentCode().equals(instrumentCode)) {
                instrumentModel = im;
                return instrumentModel;
            }
        }
        for (InstrumentModel im : combinationInstrumentList) {
            if (im.getInstrumentCode().equals(instrumentCode)) {
                instrumentModel = im;
                return instrumentModel;
            }
        }
        for (InstrumentModel im : optionInstrumentList) {
            if (im.getInstrumentCode().equals(instrumentCode)) {
                instrumentModel = im;
                return instrumentModel;
            }
        }
        for (InstrumentModel im : continuousMainInstrumentList) {
            if (im.getInstrumentCode().equals(instrumentCode)) {
                instrumentModel = im;
                return instrumentModel;
            }
        }
        return instrumentModel;
    }

    public InstrumentModel getOuterInstrumentByCode(String instrumentCode) {
        InstrumentModel instrumentModel = null;
        for (InstrumentModel im : outerInstrumentList) {
            if (im.getInstrumentCode().equals(instrumentCode)) {
                instrumentModel = im;
                return instrumentModel;
            }
        }
        return instrumentModel;
    }

    public InstrumentModel getOuterSplitInstrumentByCode(String instrumentCode) {
        InstrumentModel instrumentModel = null;
        for (InstrumentModel im : outerInstrumentList) {
            // Each stored outer code is first passed through SymbolUtil.splitOuterInstrument, and
            // that result must equal the argument exactly.
            if (SymbolUtil.splitOuterInstrument(im.getInstrumentCode()).equals(instrumentCode)) {
                instrumentModel = im;
                return instrumentModel;
            }
        }
        return instrumentModel;
    }

    /**
     * @description 根据市场ID获取合约列表
     */
    public List<InstrumentModel> getSingleInstrumentByExchangeID(String exchangeID) {
        // Scans only instrumentList, so combination, option and continuous-main contracts are
        // never included. The exchange match here is case-sensitive, and the result is an empty
        // list, not null, when nothing matches.
        List<InstrumentModel> instrumentModelList = new ArrayList<InstrumentModel>();
        for (InstrumentModel im : instrumentList) {
            if (im.getExchangeID().equals(exchangeID)) {
                instrumentModelList.add(im);
            }
        }
        return instrumentModelList;
    }

    /**
     * @description 根据品种ID获取合约列表
     */
    public List<InstrumentModel> getSingleInstrumentByProductID(String productID) {
        // Exact, case-sensitive product ID match over plain instruments only.
        List<InstrumentModel> instrumentModelList = new ArrayList<InstrumentModel>();
        for (InstrumentModel im : instrumentList) {
            if (im.getProductID().equals(productID)) {
                instrumentModelList.add(im);
            }
        }
        return instrumentModelList;
    }

    /**
     * Exact exchange ID match; returns null when none is found.
     */
    public ExchangeModel getExchangeByID(String exchangeID) {
        for (ExchangeModel em : exchangeList) {
            if (em.getExchangeID().equals(exchangeID)) {
                return em;
            }
        }
        return null;
    }

    public List<InstrumentModel> getCombinationInstrumentByExchangeID(String exchangeID) {
        List<InstrumentModel> instrumentModelList = new ArrayList<InstrumentModel>();
        for (InstrumentModel im : combinationInstrumentList) {
            // Unlike the plain-instrument version, the exchange match here ignores case.
            if (im.getExchangeID().equalsIgnoreCase(exchangeID)) {
                instrumentModelList.add(im);
            }
        }
        return instrumentModelList;
    }

    public List<InstrumentModel> getOuterInstrumentByExchangeID(String exchangeID) {
        List<InstrumentModel> instrumentModelList = new ArrayList<InstrumentModel>();
        for (InstrumentModel im : outerInstrumentList) {
            if (im.getExchangeID().equalsIgnoreCase(exchangeID)) {
                instrumentModelList.add(im);
            }
        }
        return instrumentModelList;
    }

    public List<InstrumentModel> getOuterInstrumentByExchangeIDAndCME(String exchangeID, String columnName) {
        List<InstrumentModel> instrumentModelList = new ArrayList<InstrumentModel>();
        for (InstrumentModel im : outerInstrumentList) {
            if (im.getExchangeID().equals(exchangeID)) {
                // Each instrument's product is found in outerProductList by its product ID and
                // this exchange, and the instrument is kept only when that product's tab text
                // equals columnName.
                if (getOuterProductByID(im.getProductID(), exchangeID).getTabText().equals(columnName)) {
                    instrumentModelList.add(im);
                }
            }
        }
        return instrumentModelList;
    }

    public List<InstrumentModel> getContinuousMainInstrumentByExchangeID(String exchangeID) {
        List<InstrumentModel> instrumentModelList = new ArrayList<InstrumentModel>();
        for (InstrumentModel im : continuousMainInstrumentList) {
            // Case-insensitive exchange match over the continuous-main list only.
            if (im.getExchangeID().equalsIgnoreCase(exchangeID)) {
                instrumentModelList.add(im);
            }
        }
        return instrumentModelList;
    }

    public void addExchangeList(List<ExchangeModel> exchangeList) {
        // Appends without checking for duplicates, so passing the same exchanges twice doubles
        // their entries. An empty list changes nothing.
        if (!exchangeList.isEmpty()) {
            this.exchangeList.addAll(exchangeList);
        }
    }

    public Boolean decideOuterDataExist() {
        // Returns true only when both outer lists hold data and the connection flag is set.
        if (outerInstrumentList.isEmpty() || outerProductList.isEmpty() || !OuterConnection) {
            return false;
        } else {
            return true;
        }
    }
}
