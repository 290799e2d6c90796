/*
 * Holds one process-wide copy of shared data: a set of holiday strings, two quote-server status
 * snapshots and advertisement data. The single instance is created eagerly and reached through
 * getInstance. Readers and writers then share it through plain getters and setters with no
 * locking. The holiday set and advertisement data start non-null, while both status fields stay
 * null until their setters run. Equality, hashing and text form are all built from the same four
 * getters.
 */
package com.teltavan.futuresapp.manager;

import com.teltavan.futuresapp.model.common.AdvertisementModel;
import com.teltavan.futuresapp.model.common.loginMenuModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommonDataManager {
    /**
     * Keeps equals symmetric with subclasses, because both sides must accept the other as a
     * CommonDataManager before any field is compared.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CommonDataManager;
    }


    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CommonDataManager)) return false;
        final CommonDataManager other = (CommonDataManager) o;
        if (!other.canEqual(this)) return false;
        // Fields are compared through their getters, and a null field matches only null. The
        // nested status classes declare no equals, so two status objects match only when they are
        // the same reference.
        final java.lang.Object this$holidaySet = this.getHolidaySet();
        final java.lang.Object other$holidaySet = other.getHolidaySet();
        if (this$holidaySet == null ? other$holidaySet != null : !this$holidaySet.equals(other$holidaySet))
            return false;
        final java.lang.Object this$quoteServerStatus = this.getQuoteServerStatus();
        final java.lang.Object other$quoteServerStatus = other.getQuoteServerStatus();
        if (this$quoteServerStatus == null ? other$quoteServerStatus != null : !this$quoteServerStatus.equals(other$quoteServerStatus))
            return false;
        final java.lang.Object this$quoteOuterServerStatus = this.getQuoteOuterServerStatus();
        final java.lang.Object other$quoteOuterServerStatus = other.getQuoteOuterServerStatus();
        if (this$quoteOuterServerStatus == null ? other$quoteOuterServerStatus != null : !this$quoteOuterServerStatus.equals(other$quoteOuterServerStatus))
            return false;
        final java.lang.Object this$advertisementData = this.getAdvertisementData();
        final java.lang.Object other$advertisementData = other.getAdvertisementData();
        if (this$advertisementData == null ? other$advertisementData != null : !this$advertisementData.equals(other$advertisementData))
            return false;
        return true;
    }

    public int hashCode() {
        // Mixes each field into a running value with multiplier 59 and uses 43 for a null field.
        // With all four fields null the steps are 1, 102, 6061, 357642 and 21100921, which fits in
        // an int.
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $holidaySet = this.getHolidaySet();
        result = result * PRIME + ($holidaySet == null ? 43 : $holidaySet.hashCode());
        final java.lang.Object $quoteServerStatus = this.getQuoteServerStatus();
        result = result * PRIME + ($quoteServerStatus == null ? 43 : $quoteServerStatus.hashCode());
        final java.lang.Object $quoteOuterServerStatus = this.getQuoteOuterServerStatus();
        result = result * PRIME + ($quoteOuterServerStatus == null ? 43 : $quoteOuterServerStatus.hashCode());
        final java.lang.Object $advertisementData = this.getAdvertisementData();
        result = result * PRIME + ($advertisementData == null ? 43 : $advertisementData.hashCode());
        return result;
    }

    /**
     * A quote-server time split into separate numeric fields, plus a trading-day string and an
     * integer status. All fields are public and are filled in directly by whoever builds the
     * object.
     */
    public static class QuoteServerStatus {
        public String tradingDay;
        public int quoteStatus;
        public short year;
        public byte month;
        public byte day;
        public byte hour;
        public byte minute;
        public byte second;
        public short millisecond;
    }

    /**
     * The same split timestamp as QuoteServerStatus, but without the trading day or status.
     */
    public static class OuterQuoteServerStatus{
        public short year;
        public byte month;
        public byte day;
        public byte hour;
        public byte minute;
        public byte second;
        public short millisecond;
    }

    /**
     * Every field starts as an empty string or an empty list, so readers get no null unless a
     * field is reassigned.
     */
    public static class AdvertisementData{
        public String kaipingImgUrl = "";
        public String kaipingGoToUrl = "";
        public List<loginMenuModel> loginMenuModelList = new ArrayList<>();
        public List<AdvertisementModel> advertisementModelList = new ArrayList<>();
    }
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static CommonDataManager instance = new CommonDataManager();

    private OuterQuoteServerStatus quoteOuterServerStatus;
    private QuoteServerStatus quoteServerStatus;
    private Set<String> holidaySet;
    private AdvertisementData advertisementData;

    /**
     * Private so that only the static instance exists. The two quote-status fields are left null
     * here.
     */
    private CommonDataManager() {
        super();
        this.holidaySet = new HashSet<>();
        this.advertisementData = new AdvertisementData();
    }


    public static CommonDataManager getInstance() {
        return CommonDataManager.instance;
    }


    public Set<String> getHolidaySet() {
        return this.holidaySet;
    }


    public QuoteServerStatus getQuoteServerStatus() {
        return this.quoteServerStatus;
    }


    public OuterQuoteServerStatus getQuoteOuterServerStatus() {
        return this.quoteOuterServerStatus;
    }


    public AdvertisementData getAdvertisementData() {
        return this.advertisementData;
    }


    /**
     * Replaces the reference outright, so passing null makes getAdvertisementData return null from
     * then on.
     */
    public void setAdvertisementData(final AdvertisementData advertisementData) {
        this.advertisementData = advertisementData;
    }


    public void setHolidaySet(final Set<String> holidaySet) {
        this.holidaySet = holidaySet;
    }


    public void setQuoteOuterServerStatus(final OuterQuoteServerStatus quoteOuterServerStatus) {
        this.quoteOuterServerStatus = quoteOuterServerStatus;
    }


    public void setQuoteServerStatus(final QuoteServerStatus quoteServerStatus) {
        this.quoteServerStatus = quoteServerStatus;
    }


    /**
     * The nested types declare no toString, so they print in Object's default class-name-and-hash
     * form.
     */
    public String toString() {
        return "CommonDataManager(holidaySet=" + this.getHolidaySet() + ", quoteServerStatus=" + this.getQuoteServerStatus() + ", quoteOuterServerStatus=" + this.getQuoteOuterServerStatus() + ", advertisementData=" + this.getAdvertisementData() + ")";
    }
}
