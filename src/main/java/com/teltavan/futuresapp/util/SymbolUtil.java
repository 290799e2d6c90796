/*
 * Classifies and takes apart instrument and product ID strings using plain text rules. Combination
 * IDs are recognised by an "&" plus a known prefix, outer IDs by an underscore, and
 * continuous-main IDs by a trailing "0000" once QiquanInstrumentManager has ruled out an option. A
 * second group of methods handles the "instrument|exchange" form. It sorts lists by whether the
 * exchange part is present, splits single strings, builds InstrumentInfoModel objects and joins
 * the two parts back together. All methods are static and keep no state.
 */
package com.teltavan.futuresapp.util;

import android.util.Pair;

import com.blankj.utilcode.util.StringUtils;
import com.teltavan.futuresapp.manager.QiquanInstrumentManager;
import com.teltavan.futuresapp.model.common.InstrumentInfoModel;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SymbolUtil {
    /**
     * Returns true only for a non-empty ID that contains "&" and starts with "SP" or "IPS". The
     * "SP" test already covers "SPD" and "SPC". An "&" with any other prefix is logged as an error
     * and yields false.
     */
    public static boolean isCombinationProductID(String productID) {
        if (StringUtils.isEmpty(productID)) {
            return false;
        }

        if (productID.contains("&")) {
            if (productID.startsWith("SP")
                || productID.startsWith("SPD")
                || productID.startsWith("SPC")
                || productID.startsWith("IPS")) {
                return true;
            } else {
                Logger.e("品种的首字母无法判断:%s", productID);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Takes the last space-separated token and splits it on "&", so "SP x&y" gives the pair ("x",
     * "y") and "SP x&y&z" gives null. It also returns null when there is no space at all.
     * productID must not be null, since split is called on it directly.
     */
    public static Pair<String, String> splitCombinationProductID(String productID) {
        String[] items = productID.split(" ");
        if (items.length > 1) {
            String[] productIDs = items[items.length - 1].split("&");
            if (productIDs.length == 2) {
                return new Pair<>(productIDs[0], productIDs[1]);
            } else {
                Logger.e("品种id由&分隔后长度不为2:%s", productID);
                return null;
            }
        } else {
            Logger.e("合约id由空格分隔后长度小于等于1:%s", productID);
            return null;
        }
    }

    /***
     * 判断是否为组合合约，目前以包含&及其前缀来判断
     */
    public static boolean isCombinationInstrumentID(String instrumentID) {
        if (StringUtils.isEmpty(instrumentID)) {
            return false;
        }

        if (instrumentID.contains("&")) {
            if (instrumentID.startsWith("SP") || instrumentID.startsWith("SPD")
                || instrumentID.startsWith("SPC")
                || instrumentID.startsWith("IPS")) {
                return true;
            } else {
                Logger.e("合约的首字母无法判断:{}", instrumentID);
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isOuterInstrumentID(String instrumentID) {
        if (StringUtils.isEmpty(instrumentID)) {
            return false;
        }

        // An underscore anywhere in the ID is enough to mark it as outer.
        if (instrumentID.contains("_")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isContinuousMainInstrumentID(String instrumentID) {
        if (StringUtils.isEmpty(instrumentID)) {
            return false;
        }

        // Options are checked first, so an option ID ending in "0000" is never reported as
        // continuous-main.
        boolean isQiquan = QiquanInstrumentManager.getInstance().isQiquanInstrument(instrumentID);
        if (isQiquan) {
            return false;
        } else {
            return instrumentID.endsWith("0000");
        }
    }

    /**
     * Scans from the end for the last non-digit and keeps everything up to and including it,
     * upper-cased: "ab123" gives "AB" and "a1b2" gives "A1B". An all-digit or empty ID logs an
     * error and returns "", and a null ID throws.
     */
    public static String getSingleProductIDFromSingleInstrumentID(String singleInstrumentID) {
        String productID = null;
        for (int i = singleInstrumentID.length() - 1; i >= 0; i--) {
            if (Character.isDigit(singleInstrumentID.charAt(i)) == false) {
                productID = singleInstrumentID.substring(0, i + 1);
                break;
            }
        }

        if (productID != null) {
            return productID.toUpperCase();
        } else {
            Logger.e("未能获取到单一合约{}的productID", singleInstrumentID);
            return "";
        }
    }

    //按是否带有交易所ID（以|分隔）区分合约
    public static Map<String,List<String>> distinguishInstrumentList(List<String> instrumentStringList) {
        List<String> nplist = new ArrayList<String>();
        List<String> wplist = new ArrayList<String>();
        for (String model : instrumentStringList) {
            // The pipe is escaped because split takes a regex. String.split drops trailing empty
            // parts, so "abc|" gives one part and goes into the no-exchange list.
            String[] tempString = model.split("\\|");
            if (tempString.length > 1) {  //带交易所ID
                wplist.add(model);
            } else {  //不带交易所ID
                nplist.add(model);
            }
        }
        // Callers read the lists by the keys "nplist" (no exchange) and "wplist" (with exchange).
        // Both keys are always present, though either list may be empty.
        Map<String, List<String>> listMap = new HashMap<String, List<String>>();
        listMap.put("nplist", nplist);
        listMap.put("wplist", wplist);
        return listMap;
    }

    //判断合约是否带有交易所ID（以|分隔）
    public static Boolean distinguishInstrumentIsWp(String instrumentString) {
            // Uses the same split rule as distinguishInstrumentList, so the two always agree on
            // which strings carry an exchange.
            if (instrumentString.split("\\|").length > 1) {  //带交易所ID
                return true;
            } else {  //不带交易所ID
                return false;
        }
    }
    /**
     * Returns the text before the first "|", or the whole string when there is none.
     */
    public static  String splitOuterInstrument(String ouInSt){
        String[] tempoOuInSt = ouInSt.split("\\|");
        return  tempoOuInSt[0];
    }

    /**
     * Requires an exchange part after "|". Without one, index 1 is out of bounds and an
     * ArrayIndexOutOfBoundsException is thrown. Any further "|" parts are ignored.
     */
    public static  String splitExchangeID(String ouInSt){
        String[] tempoOuInSt = ouInSt.split("\\|");
        return  tempoOuInSt[1];
    }



    /**
     * Every entry must be in "instrument|exchange" form. One entry without the exchange part
     * throws, and no list is returned.
     */
    public static List<InstrumentInfoModel> combinedOuter(List<String> ouInStList) {
        List<InstrumentInfoModel> allInstrument = new ArrayList<InstrumentInfoModel>();
        for (String ouInSt : ouInStList) {
            String[] tempoOuInSt = ouInSt.split("\\|");
            allInstrument.add(new InstrumentInfoModel(tempoOuInSt[0], tempoOuInSt[1]));
        }
        return allInstrument;
    }
    public static InstrumentInfoModel combinedOuter(String ouInSt) {
        String[] tempoOuInSt = ouInSt.split("\\|");
        return new InstrumentInfoModel(tempoOuInSt[0], tempoOuInSt[1]) ;
    }

    /**
     * Builds the "instrument|exchange" form that splitOuterInstrument, splitExchangeID and
     * combinedOuter take apart.
     */
    public static String combinedOuterString(String instrument, String exchange) {
        return instrument + "|" + exchange;
    }

}
