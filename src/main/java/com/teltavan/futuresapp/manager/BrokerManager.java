/*
 * Caches the broker list delivered in TradeFetchBrokersMessage and prepares it for display in
 * sections keyed by the first pinyin letter of each broker name. setBrokerInfoList is the only
 * writer: it splits the brokers by their simulation flag into "0", "1" and all other values, then
 * sortBrokerInfoByPinYin sorts each group and builds its section list. The getters return the live
 * lists, which are cleared and refilled on every call to setBrokerInfoList.
 */
package com.teltavan.futuresapp.manager;

import com.github.promeg.pinyinhelper.Pinyin;
import com.teltavan.futuresapp.communicate.trade.message.TradeFetchBrokersMessage;
import com.teltavan.futuresapp.communicate.trade.message.TradeFetchBrokersMessage.BrokerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BrokerManager {
    //单例
    private static BrokerManager instance = new BrokerManager();

    //缓存的公司总列表（期货公司、模拟账户）
    private List<BrokerInfo> commonBrokerInfoList = new ArrayList<>();
    /**
     * Brokers whose simulation flag is "1".
     */
    private List<BrokerInfo> simuBrokerInfoList = new ArrayList<>();
    /**
     * Brokers whose simulation flag is neither "0" nor "1".
     */
    private List<BrokerInfo> outerBrokerInfoList = new ArrayList<>();

    //缓存的公司列表总列表
    private List<BrokerInfo> totalBrokerInfoList = new ArrayList<>();

    //按拼音首字母归类后的集合
    public static class BrokerInfoByPinYin {
        private String pinyinFirst;
        private List<TradeFetchBrokersMessage.BrokerInfo> brokerInfoList = new ArrayList<>();

        public void setBrokerInfoList(List<BrokerInfo> brokerInfoList) {
            this.brokerInfoList = brokerInfoList;
        }

        public void setPinyinFirst(String pinyinFirst) {
            this.pinyinFirst = pinyinFirst;
        }

        public String getPinyinFirst() {
            return pinyinFirst;
        }

        public List<BrokerInfo> getBrokerInfoList() {
            return brokerInfoList;
        }
    }

    /**
     * Section lists for the "0", "1" and other groups respectively, each ordered by letter.
     */
    private List<BrokerInfoByPinYin> pinyinList = new ArrayList<>();
    private List<BrokerInfoByPinYin> simuPinyinList = new ArrayList<>();
    private List<BrokerInfoByPinYin> outerPinyinList = new ArrayList<>();


    public static BrokerManager getInstance() {
        return instance;
    }

    private BrokerManager() {

    }

    public List<BrokerInfo> getTotalBrokerInfoList() {
        return totalBrokerInfoList;
    }

    public List<BrokerInfoByPinYin> getPinyinList() {
        return pinyinList;
    }

    public List<BrokerInfoByPinYin> getSimuPinyinList() {
        return simuPinyinList;
    }

    public List<BrokerInfoByPinYin> getOuterPinyinList() {
        return outerPinyinList;
    }

    /**
     * All lists are cleared first so that repeated calls replace the data instead of adding to it.
     */
    public void setBrokerInfoList(List<BrokerInfo> brokerInfoList) {
        commonBrokerInfoList.clear();
        simuBrokerInfoList.clear();
        outerBrokerInfoList.clear();
        pinyinList.clear();
        simuPinyinList.clear();
        outerPinyinList.clear();

        totalBrokerInfoList = brokerInfoList;

        for (int i = 0; i < brokerInfoList.size(); i++) {
            if (brokerInfoList.get(i).getSimulation().equals("0")) {
                commonBrokerInfoList.add(brokerInfoList.get(i));
            } else if (brokerInfoList.get(i).getSimulation().equals("1")) {
                simuBrokerInfoList.add(brokerInfoList.get(i));
            } else {
                outerBrokerInfoList.add(brokerInfoList.get(i));
            }
        }

        //拿到数据后，就开始进行拼音首字母归类
        sortBrokerInfoByPinYin();
    }

    /**
     * 根据公司名称的首字母拼音进行归类
     */
    private void sortBrokerInfoByPinYin() {
        BrokerInfoByPinYin currentItem;

        //归类
        if (commonBrokerInfoList.size() > 0) {
            //归类前，先按名字的拼音从小到大进行排列
            Collections.sort(commonBrokerInfoList, new Comparator<BrokerInfo>() {
                @Override
                public int compare(BrokerInfo lhs, BrokerInfo rhs) {
                    String pinyinFirstLhs = Pinyin.toPinyin(lhs.getBrokerName().charAt(0));
                    String pinyinFirstRhs = Pinyin.toPinyin(rhs.getBrokerName().charAt(0));

                    return pinyinFirstLhs.compareTo(pinyinFirstRhs);
                }
            });

            // Because the list is sorted, brokers sharing a first letter are adjacent, so one pass
            // opens a new section at each change: first-character pinyin "an", "bei", "bo" gives
            // section "a" with one broker and "b" with two.
            currentItem = null;
            for (BrokerInfo brokerInfo : commonBrokerInfoList) {
                if (currentItem == null) {
                    currentItem = new BrokerInfoByPinYin();
                    currentItem.setPinyinFirst(Pinyin.toPinyin(brokerInfo.getBrokerName().charAt(0)).substring(0, 1));
                    currentItem.getBrokerInfoList().add(brokerInfo);
                } else {
                    String pinyinFirst = Pinyin.toPinyin(brokerInfo.getBrokerName().charAt(0)).substring(0, 1);
                    if (pinyinFirst.equals(currentItem.getPinyinFirst())) {
                        currentItem.getBrokerInfoList().add(brokerInfo);
                    } else {
                        pinyinList.add(currentItem);
                        currentItem = new BrokerInfoByPinYin();
                        currentItem.setPinyinFirst(pinyinFirst);
                        currentItem.getBrokerInfoList().add(brokerInfo);
                    }
                }
            }

            // The last open section is never closed inside the loop, so it is added here.
            if (currentItem != null) {
                pinyinList.add(currentItem);
            }
        }

        //归类
        if (simuBrokerInfoList.size() > 0) {
            //归类前，先按名字的拼音从小到大进行排列
            Collections.sort(simuBrokerInfoList, new Comparator<BrokerInfo>() {
                @Override
                public int compare(BrokerInfo lhs, BrokerInfo rhs) {
                    String pinyinFirstLhs = Pinyin.toPinyin(lhs.getBrokerName().charAt(0));
                    String pinyinFirstRhs = Pinyin.toPinyin(rhs.getBrokerName().charAt(0));

                    return pinyinFirstLhs.compareTo(pinyinFirstRhs);
                }
            });

            currentItem = null;
            for (BrokerInfo brokerInfo : simuBrokerInfoList) {
                if (currentItem == null) {
                    currentItem = new BrokerInfoByPinYin();
                    currentItem.setPinyinFirst(Pinyin.toPinyin(brokerInfo.getBrokerName().charAt(0)).substring(0, 1));
                    currentItem.getBrokerInfoList().add(brokerInfo);
                } else {
                    String pinyinFirst = Pinyin.toPinyin(brokerInfo.getBrokerName().charAt(0)).substring(0, 1);
                    if (pinyinFirst.equals(currentItem.getPinyinFirst())) {
                        currentItem.getBrokerInfoList().add(brokerInfo);
                    } else {
                        simuPinyinList.add(currentItem);
                        currentItem = new BrokerInfoByPinYin();
                        currentItem.setPinyinFirst(pinyinFirst);
                        currentItem.getBrokerInfoList().add(brokerInfo);
                    }
                }
            }

            if (currentItem != null) {
                simuPinyinList.add(currentItem);
            }
        }

        //归类
        if (outerBrokerInfoList.size() > 0) {
            //归类前，先按名字的拼音从小到大进行排列
            Collections.sort(outerBrokerInfoList, new Comparator<BrokerInfo>() {
                @Override
                public int compare(BrokerInfo lhs, BrokerInfo rhs) {
                    String pinyinFirstLhs = Pinyin.toPinyin(lhs.getBrokerName().charAt(0));
                    String pinyinFirstRhs = Pinyin.toPinyin(rhs.getBrokerName().charAt(0));

                    return pinyinFirstLhs.compareTo(pinyinFirstRhs);
                }
            });

            currentItem = null;
            for (BrokerInfo brokerInfo : outerBrokerInfoList) {
                if (currentItem == null) {
                    currentItem = new BrokerInfoByPinYin();
                    currentItem.setPinyinFirst(Pinyin.toPinyin(brokerInfo.getBrokerName().charAt(0)).substring(0, 1));
                    currentItem.getBrokerInfoList().add(brokerInfo);
                } else {
                    String pinyinFirst = Pinyin.toPinyin(brokerInfo.getBrokerName().charAt(0)).substring(0, 1);
                    if (pinyinFirst.equals(currentItem.getPinyinFirst())) {
                        currentItem.getBrokerInfoList().add(brokerInfo);
                    } else {
                        outerPinyinList.add(currentItem);
                        currentItem = new BrokerInfoByPinYin();
                        currentItem.setPinyinFirst(pinyinFirst);
                        currentItem.getBrokerInfoList().add(brokerInfo);
                    }
                }
            }

            if (currentItem != null) {
                outerPinyinList.add(currentItem);
            }
        }
    }

    /**
     * Linear scan of the full list; returns the first broker with an equal ID, or null.
     */
    public BrokerInfo findBrokerInfoByBrokerID(String brokerID) {
        for (BrokerInfo brokerInfo : totalBrokerInfoList) {
            if (brokerInfo.getBrokerID().equals(brokerID)) {
                return brokerInfo;
            }
        }

        return null;
    }
}
