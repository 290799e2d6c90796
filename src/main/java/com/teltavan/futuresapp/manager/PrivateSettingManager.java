/*
 * Keeps the user's per-device settings and watch list in memory and mirrors each change to local
 * preferences and to the SelfInstrumentBusiness store. initAllData must run first: it loads the
 * watch list from the store, then the operation preferences, then the saved login values. Until it
 * runs, getters return the field initializers, and some of these differ from the defaults used on
 * load. Every setter assigns its field and then persists it at once under a fixed key. The watch
 * list is one shared mutable list that the clearUnused methods prune against a supplied instrument
 * list.
 */
package com.teltavan.futuresapp.manager;

import com.blankj.utilcode.util.SPUtils;
import com.teltavan.futuresapp.business.SelfInstrumentBusiness;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.entity.SelfInstrumentEntity;
import com.teltavan.futuresapp.type.KLineType;
import com.teltavan.futuresapp.util.SymbolUtil;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PrivateSettingManager {

    private static PrivateSettingManager instance = new PrivateSettingManager();

    /**
     * Fills the watch list, the operation settings and the login values in turn. Each step
     * overwrites only its own fields, so calling this again reloads everything from storage.
     */
    public void initAllData() {
        setSelfInstrumentList(SelfInstrumentBusiness.getAllEntity());
        initPrivateSP();
        initPrivateLogin();
    }

    /**
     * Removes watch-list entries whose code is absent from instruments. It spares combination
     * codes, continuous-main codes and codes for which distinguishInstrumentIsWp is true. Example:
     * with list [A, B, X] and instruments [A], B and X are removed unless they pass one of those
     * three checks.
     */
    public void clearUnusedInstruments(List<InstrumentModel> instruments) {
        // Codes go into a set so that each membership test is a hash lookup; duplicate codes in
        // instruments collapse into one.
        Set<String> filterSet = new HashSet<>();
        for (InstrumentModel im: instruments) {
            filterSet.add(im.getInstrumentCode());
        }
        // Walking from the end means that removing an entry never shifts the entries still to be
        // visited.
        for (int i = selfInstrumentList.size() - 1; i >= 0; i--) {
            SelfInstrumentEntity e = selfInstrumentList.get(i);
            if (SymbolUtil.isCombinationInstrumentID(e.getInstrumentCode())
                    || SymbolUtil.isContinuousMainInstrumentID(e.getInstrumentCode())) {
                continue;
            }
            if (!filterSet.contains(e.getInstrumentCode())
                    && !SymbolUtil.distinguishInstrumentIsWp(e.getInstrumentCode())) {
                // The store entry is deleted first and the in-memory entry second, so both drop
                // the same object.
                SelfInstrumentBusiness.deleteEntity(e);
                selfInstrumentList.remove(e);
            }
        }
    }

    /**
     * Mirror of clearUnusedInstruments. It removes only absent codes for which
     * distinguishInstrumentIsWp is true, and it still skips combination and continuous-main codes.
     */
    public void clearUnusedOuterInstruments(List<InstrumentModel> instruments) {
        Set<String> filterSet = new HashSet<>();
        for (InstrumentModel im: instruments) {
            filterSet.add(im.getInstrumentCode());
        }
        for (int i = selfInstrumentList.size() - 1; i >= 0; i--) {
            SelfInstrumentEntity e = selfInstrumentList.get(i);
            if (SymbolUtil.isCombinationInstrumentID(e.getInstrumentCode())
                    || SymbolUtil.isContinuousMainInstrumentID(e.getInstrumentCode())) {
                continue;
            }
            if (!filterSet.contains(e.getInstrumentCode())
                    && SymbolUtil.distinguishInstrumentIsWp(e.getInstrumentCode())) {
                SelfInstrumentBusiness.deleteEntity(e);
                selfInstrumentList.remove(e);
            }
        }
    }

    /**
     * Removes combination codes absent from instruments. Every other entry is kept, whatever its
     * code.
     */
    public void clearUnusedCombinationInstruments(List<InstrumentModel> instruments) {
        Set<String> filterSet = new HashSet<>();
        for (InstrumentModel im: instruments) {
            filterSet.add(im.getInstrumentCode());
        }
        for (int i = selfInstrumentList.size() - 1; i >= 0; i--) {
            SelfInstrumentEntity e = selfInstrumentList.get(i);
            if (SymbolUtil.isCombinationInstrumentID(e.getInstrumentCode())
                    && !filterSet.contains(e.getInstrumentCode())) {
                SelfInstrumentBusiness.deleteEntity(e);
                selfInstrumentList.remove(e);
            }
        }
    }

    /**
     * Removes continuous-main codes absent from instruments. Codes present in instruments are
     * skipped before the type test, and entries of every other kind are kept.
     */
    public void clearUnusedContinuousInstruments(List<InstrumentModel> instruments) {
        Set<String> filterSet = new HashSet<>();
        for (InstrumentModel im: instruments) {
            filterSet.add(im.getInstrumentCode());
        }
        for (int i = selfInstrumentList.size() - 1; i >= 0; i--) {
            SelfInstrumentEntity e = selfInstrumentList.get(i);
            if (filterSet.contains(e.getInstrumentCode())) {
                continue;
            }
            if (SymbolUtil.isContinuousMainInstrumentID(e.getInstrumentCode())) {
                SelfInstrumentBusiness.deleteEntity(e);
                selfInstrumentList.remove(e);
            }
        }
    }

    // login
    private static final String PRIVATE_LOGIN_PREFERENCE_SPNAME = "PRIVATE_LOGIN_PREFERENCE_SPNAME";
    private static final String PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_BROKERID = "PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_BROKERID";
    private static final String PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_USERID = "PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_USERID";
    private static final String PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_PASSWORD = "PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_PASSWORD";
    private static final String PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_BROKERNAME = "PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_BROKERNAME";
    /**
     * These hold the last saved login values. Each is null until initPrivateLogin reads it, and
     * afterwards it tracks the matching setter.
     */
    private String lastLoginBrokerID;
    private String lastLoginUserID;
    private String lastLoginPassword;
    private String lastLoginBrokerName;

    /**
     * Reads the four login values from their own preferences file. A missing key gives an empty
     * string, so after loading none of the four is null.
     */
    private void initPrivateLogin() {
        SPUtils sp = SPUtils.getInstance(PRIVATE_LOGIN_PREFERENCE_SPNAME);
        lastLoginBrokerID = sp.getString(PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_BROKERID, "");
        lastLoginBrokerName = sp.getString(PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_BROKERNAME, "");
        lastLoginUserID = sp.getString(PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_USERID, "");
        lastLoginPassword = sp.getString(PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_PASSWORD, "");
    }

    // operation
    private static final String PRIVATE_OPERATION_PREFERENCE_SPNAME = "PRIVATE_OPERATION_PREFERENCE_SPNAME";
    private static final String PRIVATE_OPERATION_PREFERENCE_SELECTED_ITEM_INDEX = "PRIVATE_OPERATION_PREFERENCE_SELECTED_ITEM_INDEX";
    private static final String PRIVATE_OPERATION_PREFERENCE_SELECTED_KLINE_PERIOD = "PRIVATE_OPERATION_PREFERENCE_SELECTED_KLINE_PERIOD";
    private static final String PRIVATE_OPERATION_PREFERENCE_SCREEN_SLEEP = "PRIVATE_OPERATION_PREFERENCE_SCREEN_SLEEP";
    private static final String PRIVATE_OPERATION_PREFERENCE_UPPER_KLINE_MODE = "PRIVATE_OPERATION_PREFERENCE_UPPER_KLINE_MODE";
    private static final String PRIVATE_OPERATION_PREFERENCE_LOWER_KLINE_MODE = "PRIVATE_OPERATION_PREFERENCE_LOWER_KLINE_MODE";
    private static final String PRIVATE_OPERATION_PREFERENCE_MIDDLE_KLINE_MODE = "PRIVATE_OPERATION_PREFERENCE_MIDDLE_KLINE_MODE";
    private static final String PRIVATE_OPERATION_PREPRIVATE_OPERATION_PREFERENCE_MIDDLE_KLINE_MODEFERENCE_ENABLE_KLINE_HIGHLOW = "PRIVATE_OPERATION_PREPRIVATE_OPERATION_PREFERENCE_MIDDLE_KLINE_MODEFERENCE_ENABLE_KLINE_HIGHLOW";
    private static final String PRIVATE_OPERATION_PREFERENCE_KLINE_HIGHLOW_PERCENTAGE = "PRIVATE_OPERATION_PREFERENCE_KLINE_HIGHLOW_PERCENTAGE";
    private static final String PRIVATE_OPERATION_PREFERENCE_HIGHLIGHT_VALUE_CHANGE = "PRIVATE_OPERATION_PREFERENCE_HIGHLIGHT_VALUE_CHANGE";
    private static final String PRIVATE_OPERATION_PREFERENCE_ENABLE_VIBRATE = "PRIVATE_OPERATION_PREFERENCE_ENABLE_VIBRATE";
    private static final String PRIVATE_OPERATION_PREFERENCE_ENABLE_CLOSE_WITHOUT_CONFIRM = "PRIVATE_OPERATION_PREFERENCE_ENABLE_CLOSE_WITHOUT_CONFIRM";
    private static final String PRIVATE_OPERATION_PREFERENCE_AGREE_SERVICE_STATEMENT = "PRIVATE_OPERATION_PREFERENCE_AGREE_SERVICE_STATEMENT";

    /**
     * Index of the chosen detail item; loading keeps it within 0 to 4.
     */
    private int currentSelectedDetailItem = 1;

    private KLineType currentSelectedKLineType = KLineType.KLineType_1Minute;

    private boolean enableAutoSleep = false;

    /**
     * These initial modes apply only before initPrivateSP runs. If nothing was stored, loading
     * sets upperDisplayMode to MA rather than KLine.
     */
    private QuoteKLineView.UpperDisplayMode upperDisplayMode = QuoteKLineView.UpperDisplayMode.UpperDisplayMode_KLine;
    private QuoteKLineView.LowerDisplayMode lowerDisplayMode = QuoteKLineView.LowerDisplayMode.LowerDisplayMode_MACD;
    private QuoteKLineView.MiddleDisplayMode middleDisplayMode = QuoteKLineView.MiddleDisplayMode.MiddleDisplayMode_CJL;

    private boolean highlightValueChange = true;
    /**
     * These initial values also differ from the load defaults. After initPrivateSP on a fresh
     * install, enableKLineHighLow is true, kLineHighLowPercentage is 20 and enableVibrate is true.
     */
    private boolean enableKLineHighLow = false;
    private int kLineHighLowPercentage = 50;
    private boolean enableVibrate = false;
    private boolean enableCloseWithoutConfirm = false;

    private boolean agreeServiceStatement = false;

    /**
     * Reads every operation setting from its preferences file, each with its own default for a key
     * that was never written. The stored ints for the period and the display modes are the value()
     * numbers the setters save. Unlike the period, the three display modes get no null fallback
     * after valueOf.
     */
    private void initPrivateSP() {

        SPUtils sp = SPUtils.getInstance(PRIVATE_OPERATION_PREFERENCE_SPNAME);

        /* 读取上一次选中的Item */
        currentSelectedDetailItem = sp.getInt(PRIVATE_OPERATION_PREFERENCE_SELECTED_ITEM_INDEX, 1);
        // Out-of-range indexes fall back to 1. A stored 7 or -1 becomes 1, while 0 through 4 are
        // kept.
        if (currentSelectedDetailItem > 4 || currentSelectedDetailItem < 0) {
            currentSelectedDetailItem = 1;
        }

        /* 读取上一次选中的K线周期 */
        currentSelectedKLineType = KLineType.valueOf(sp.getInt(PRIVATE_OPERATION_PREFERENCE_SELECTED_KLINE_PERIOD, KLineType.KLineType_1Minute.value()));
        // If valueOf gives null for the stored number, the one-minute period is used instead.
        if (currentSelectedKLineType == null) {
            currentSelectedKLineType = KLineType.KLineType_1Minute;
        }

        /* 读取屏幕自动休眠的配置 */
        enableAutoSleep = sp.getBoolean(PRIVATE_OPERATION_PREFERENCE_SCREEN_SLEEP, false);

        /* 上方K线显示模式 */
        upperDisplayMode = QuoteKLineView.UpperDisplayMode.valueOf(sp.getInt(PRIVATE_OPERATION_PREFERENCE_UPPER_KLINE_MODE, QuoteKLineView.UpperDisplayMode.UpperDisplayMode_MA.value()));

        /* 下方K线显示模式 */
        lowerDisplayMode = QuoteKLineView.LowerDisplayMode.valueOf(sp.getInt(PRIVATE_OPERATION_PREFERENCE_LOWER_KLINE_MODE, QuoteKLineView.LowerDisplayMode.LowerDisplayMode_MACD.value()));

        /* 中间K线显示模式 */
        middleDisplayMode = QuoteKLineView.MiddleDisplayMode.valueOf(sp.getInt(PRIVATE_OPERATION_PREFERENCE_MIDDLE_KLINE_MODE, QuoteKLineView.MiddleDisplayMode.MiddleDisplayMode_CJL.value()));

        // Uses exactly the same key name as setEnableKLineHighLow, so the saved and loaded values
        // match.
        enableKLineHighLow = sp.getBoolean(PRIVATE_OPERATION_PREPRIVATE_OPERATION_PREFERENCE_MIDDLE_KLINE_MODEFERENCE_ENABLE_KLINE_HIGHLOW, true);

        // Read as stored, with no range check.
        kLineHighLowPercentage = sp.getInt(PRIVATE_OPERATION_PREFERENCE_KLINE_HIGHLOW_PERCENTAGE, 20);

        highlightValueChange  = sp.getBoolean(PRIVATE_OPERATION_PREFERENCE_HIGHLIGHT_VALUE_CHANGE, true);

        enableVibrate = sp.getBoolean(PRIVATE_OPERATION_PREFERENCE_ENABLE_VIBRATE, true);

        enableCloseWithoutConfirm = sp.getBoolean(PRIVATE_OPERATION_PREFERENCE_ENABLE_CLOSE_WITHOUT_CONFIRM, false);

        agreeServiceStatement = sp.getBoolean(PRIVATE_OPERATION_PREFERENCE_AGREE_SERVICE_STATEMENT, false);
    }

    public boolean isEnableKLineHighLow() {
        return enableKLineHighLow;
    }

    /**
     * Assigns the field and then writes the same value to the operation preferences file. Every
     * operation setter below follows this update-then-persist pattern.
     */
    public void setEnableKLineHighLow(boolean enableKLineHighLow) {
        this.enableKLineHighLow = enableKLineHighLow;
        SPUtils sp = SPUtils.getInstance(PRIVATE_OPERATION_PREFERENCE_SPNAME);
        sp.put(PRIVATE_OPERATION_PREPRIVATE_OPERATION_PREFERENCE_MIDDLE_KLINE_MODEFERENCE_ENABLE_KLINE_HIGHLOW, this.enableKLineHighLow);
    }

    public int getkLineHighLowPercentage() {
        return kLineHighLowPercentage;
    }

    /**
     * Any int is saved, including negatives and values above 100.
     */
    public void setkLineHighLowPercentage(int kLineHighLowPercentage) {
        this.kLineHighLowPercentage = kLineHighLowPercentage;
        SPUtils sp = SPUtils.getInstance(PRIVATE_OPERATION_PREFERENCE_SPNAME);
        sp.put(PRIVATE_OPERATION_PREFERENCE_KLINE_HIGHLOW_PERCENTAGE, this.kLineHighLowPercentage);
    }

    public boolean isEnableVibrate() {
        return enableVibrate;
    }

    public void setEnableVibrate(boolean enableVibrate) {
        this.enableVibrate = enableVibrate;
        SPUtils sp = SPUtils.getInstance(PRIVATE_OPERATION_PREFERENCE_SPNAME);
        sp.put(PRIVATE_OPERATION_PREFERENCE_ENABLE_VIBRATE, this.enableVibrate);
    }

    public boolean isEnableCloseWithoutConfirm() {
        return enableCloseWithoutConfirm;
    }

    public void setEnableCloseWithoutConfirm(boolean enableCloseWithoutConfirm) {
        this.enableCloseWithoutConfirm = enableCloseWithoutConfirm;
        SPUtils sp = SPUtils.getInstance(PRIVATE_OPERATION_PREFERENCE_SPNAME);
        sp.put(PRIVATE_OPERATION_PREFERENCE_ENABLE_CLOSE_WITHOUT_CONFIRM, this.enableCloseWithoutConfirm);
    }

    public boolean isAgreeServiceStatement() {
        return agreeServiceStatement;
    }

    /**
     * Stored under its own key. Loading defaults it to false, so it reads false until it is set.
     */
    public void setAgreeServiceStatement(boolean agreeServiceStatement) {
        this.agreeServiceStatement = agreeServiceStatement;
        SPUtils sp = SPUtils.getInstance(PRIVATE_OPERATION_PREFERENCE_SPNAME);
        sp.put(PRIVATE_OPERATION_PREFERENCE_AGREE_SERVICE_STATEMENT, this.agreeServiceStatement);
    }

    public String getLastLoginBrokerID() {
        return lastLoginBrokerID;
    }

    /**
     * The login setters write to the login preferences file rather than the operation one, with
     * the same update-then-persist order.
     */
    public void setLastLoginBrokerID(String lastLoginBrokerID) {
        this.lastLoginBrokerID = lastLoginBrokerID;

        SPUtils sp = SPUtils.getInstance(PRIVATE_LOGIN_PREFERENCE_SPNAME);
        sp.put(PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_BROKERID, this.lastLoginBrokerID);
    }

    public String getLastLoginBrokerName() {
        return lastLoginBrokerName;
    }

    public void setLastLoginBrokerName(String lastLoginBrokerName) {
        this.lastLoginBrokerName = lastLoginBrokerName;

        SPUtils sp = SPUtils.getInstance(PRIVATE_LOGIN_PREFERENCE_SPNAME);
        sp.put(PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_BROKERNAME, this.lastLoginBrokerName);
    }

    public String getLastLoginPassword() {
        return lastLoginPassword;
    }

    public void setLastLoginPassword(String lastLoginPassword) {
        this.lastLoginPassword = lastLoginPassword;

        SPUtils sp = SPUtils.getInstance(PRIVATE_LOGIN_PREFERENCE_SPNAME);
        sp.put(PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_PASSWORD, this.lastLoginPassword);
    }

    public String getLastLoginUserID() {
        return lastLoginUserID;
    }

    public void setLastLoginUserID(String lastLoginUserID) {
        this.lastLoginUserID = lastLoginUserID;

        SPUtils sp = SPUtils.getInstance(PRIVATE_LOGIN_PREFERENCE_SPNAME);
        sp.put(PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_USERID, this.lastLoginUserID);
    }

    /**
     * The watch list shared by every list method. setSelfInstrumentList replaces this reference,
     * so anyone still holding the old list stops seeing later changes.
     */
    private List<SelfInstrumentEntity> selfInstrumentList = new ArrayList<>();


    /**
     * Returns the live list, so changes a caller makes to it do not reach the store.
     */
    public List<SelfInstrumentEntity> getSelfInstrumentList() {
        return selfInstrumentList;
    }

    /**
     * Keeps the given reference without copying, so later removals here also change the caller's
     * list.
     */
    public void setSelfInstrumentList(List<SelfInstrumentEntity> selfInstruments) {
        selfInstrumentList = selfInstruments;
    }



    /**
     * Matches on instrument code alone. productCode and exchangeCode are never consulted, so a
     * code already listed under any exchange counts.
     */
    public boolean isSelfInstrument(String instrumentCode, String productCode, String exchangeCode) {
        for (SelfInstrumentEntity si : selfInstrumentList) {
            //判断自选合约中是否包含合约代码
            if (si.getInstrumentCode().equals(instrumentCode)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Persists the new entry and then appends it. Nothing checks for an existing entry with the
     * same code, so repeated calls store duplicates.
     */
    public void addSelfInstrument(String instrumentCode, String productCode, String exchangeCode) {
        SelfInstrumentEntity si = new SelfInstrumentEntity();
        si.setExchangeID(exchangeCode);
        si.setInstrumentCode(instrumentCode);
        si.setProductID(productCode);

        SelfInstrumentBusiness.addEntity(si);
        selfInstrumentList.add(si);
    }

    /**
     * Removes only the first entry matching all three codes, deleting it from the list before the
     * store. If none match, nothing changes.
     */
    public void deleteSelfInstrument(String instrumentCode, String productCode, String exchangeCode) {
        for (SelfInstrumentEntity si : selfInstrumentList) {
            if ((si.getExchangeID().equals(exchangeCode))
                    && (si.getInstrumentCode().equals(instrumentCode))
                    && (si.getProductID().equals(productCode))) {
                // leaving the loop right after removal keeps the iteration valid
                selfInstrumentList.remove(si);
                SelfInstrumentBusiness.deleteEntity(si);
                break;
            }
        }
    }

    /**
     * Replaces the whole watch list. Stored entries are wiped only when the list is non-empty;
     * then each item is copied, in order, into a new entity. A null or empty items leaves the list
     * empty.
     */
    public void resetSelfInstrumentList(List<InstrumentModel> items) {
        if (selfInstrumentList.size() > 0) {
            SelfInstrumentBusiness.deleteAllEntity();
            selfInstrumentList.clear();
        }

        if (items != null && items.size() > 0) {
            for (InstrumentModel im : items) {
                SelfInstrumentEntity si = new SelfInstrumentEntity();
                si.setExchangeID(im.getExchangeID());
                si.setInstrumentCode(im.getInstrumentCode());
                si.setProductID(im.getProductID());
                // Each entity goes into the list before the store, the reverse of
                // addSelfInstrument; either way both end up holding it.
                selfInstrumentList.add(si);

                SelfInstrumentBusiness.addEntity(si);
            }
        }
    }

    /**
     * Private, so the eagerly built instance returned by getInstance is the only one.
     */
    private PrivateSettingManager() {
    }

    public static PrivateSettingManager getInstance() {
        return instance;
    }

    public int getCurrentSelectedDetailItem() {
        return currentSelectedDetailItem;
    }

    /**
     * Any index is saved. On the next load, a value outside 0 to 4 reverts to 1.
     */
    public void setCurrentSelectedDetailItem(int currentSelectedDetailItem) {
        this.currentSelectedDetailItem = currentSelectedDetailItem;
        SPUtils sp = SPUtils.getInstance(PRIVATE_OPERATION_PREFERENCE_SPNAME);
        sp.put(PRIVATE_OPERATION_PREFERENCE_SELECTED_ITEM_INDEX, this.currentSelectedDetailItem);
    }

    public KLineType getCurrentSelectedKLineType() {
        return currentSelectedKLineType;
    }

    /**
     * The argument must be non-null, because value() is called on it to get the number saved.
     * initPrivateSP turns that number back into a type.
     */
    public void setCurrentSelectedKLineType(KLineType currentSelectedKLineType) {
        this.currentSelectedKLineType = currentSelectedKLineType;
        SPUtils sp = SPUtils.getInstance(PRIVATE_OPERATION_PREFERENCE_SPNAME);
        sp.put(PRIVATE_OPERATION_PREFERENCE_SELECTED_KLINE_PERIOD, this.currentSelectedKLineType.value());
    }

    public boolean isEnableAutoSleep() {
        return enableAutoSleep;
    }

    public void setEnableAutoSleep(boolean enableAutoSleep) {
        this.enableAutoSleep = enableAutoSleep;
        SPUtils sp = SPUtils.getInstance(PRIVATE_OPERATION_PREFERENCE_SPNAME);
        sp.put(PRIVATE_OPERATION_PREFERENCE_SCREEN_SLEEP, this.enableAutoSleep);
    }

    public QuoteKLineView.UpperDisplayMode getUpperDisplayMode() {
        return upperDisplayMode;
    }

    /**
     * The display-mode setters save value() numbers that initPrivateSP reads back with each mode's
     * valueOf, so each argument must be non-null.
     */
    public void setUpperDisplayMode(QuoteKLineView.UpperDisplayMode upperDisplayMode) {
        this.upperDisplayMode = upperDisplayMode;
        SPUtils sp = SPUtils.getInstance(PRIVATE_OPERATION_PREFERENCE_SPNAME);
        sp.put(PRIVATE_OPERATION_PREFERENCE_UPPER_KLINE_MODE, this.upperDisplayMode.value());
    }

    public QuoteKLineView.LowerDisplayMode getLowerDisplayMode() {
        return lowerDisplayMode;
    }

    public void setLowerDisplayMode(QuoteKLineView.LowerDisplayMode lowerDisplayMode) {
        this.lowerDisplayMode = lowerDisplayMode;
        SPUtils sp = SPUtils.getInstance(PRIVATE_OPERATION_PREFERENCE_SPNAME);
        sp.put(PRIVATE_OPERATION_PREFERENCE_LOWER_KLINE_MODE, this.lowerDisplayMode.value());
    }

    public QuoteKLineView.MiddleDisplayMode getMiddleDisplayMode() {
        return middleDisplayMode;
    }

    public void setMiddleDisplayMode(QuoteKLineView.MiddleDisplayMode middleDisplayMode) {
        this.middleDisplayMode = middleDisplayMode;
        SPUtils sp = SPUtils.getInstance(PRIVATE_OPERATION_PREFERENCE_SPNAME);
        sp.put(PRIVATE_OPERATION_PREFERENCE_MIDDLE_KLINE_MODE, this.middleDisplayMode.value());
    }

    public boolean isHighlightValueChange() {
        return highlightValueChange;
    }

    /**
     * Like every other setter it saves at once, so a change survives even if initAllData is never
     * called again.
     */
    public void setHighlightValueChange(boolean highlightValueChange) {
        this.highlightValueChange = highlightValueChange;
        SPUtils sp = SPUtils.getInstance(PRIVATE_OPERATION_PREFERENCE_SPNAME);
        sp.put(PRIVATE_OPERATION_PREFERENCE_HIGHLIGHT_VALUE_CHANGE, this.highlightValueChange);
    }
}
