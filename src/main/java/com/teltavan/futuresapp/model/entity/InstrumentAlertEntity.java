/*
 * Plain data holder for one price alert on a futures instrument: an id, the instrument code and
 * exchange ID, and two pairs of float thresholds, absolute limits and percentages. It has no logic
 * and no checks, so keeping the lower value below the upper one is up to whoever fills it.
 */
package com.teltavan.futuresapp.model.entity;

public class InstrumentAlertEntity {

    /**
     * Boxed Long, so it stays null when the no-arg constructor is used and no setter has been
     * called yet.
     */
    private Long id;
    private String instrumentCode;
    private String exchangeID;
    /**
     * All four thresholds are primitive floats and default to 0.0f when not set, so an unset limit
     * cannot be told apart from an explicit zero.
     */
    private float priceUpperLimit;
    private float priceLowerLimit;
    private float priceUpperPercentage;
    private float priceLowerPercentage;

    /**
     * Every threshold argument is a float, so a swap goes unnoticed by the compiler; the order is
     * upper limit, lower limit, upper percentage, lower percentage.
     */
    public InstrumentAlertEntity(Long id, String instrumentCode, String exchangeID, float priceUpperLimit, float priceLowerLimit, float priceUpperPercentage, float priceLowerPercentage) {
        this.id = id;
        this.instrumentCode = instrumentCode;
        this.exchangeID = exchangeID;
        this.priceUpperLimit = priceUpperLimit;
        this.priceLowerLimit = priceLowerLimit;
        this.priceUpperPercentage = priceUpperPercentage;
        this.priceLowerPercentage = priceLowerPercentage;
    }

    /**
     * Leaves every field at its default (null strings and id, 0.0f thresholds) for filling through
     * the setters.
     */
    public InstrumentAlertEntity(){}

    public String getExchangeID() {
        return exchangeID;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInstrumentCode() {
        return instrumentCode;
    }

    public void setInstrumentCode(String instrumentCode) {
        this.instrumentCode = instrumentCode;
    }

    public float getPriceLowerLimit() {
        return priceLowerLimit;
    }

    public void setPriceLowerLimit(float priceLowerLimit) {
        this.priceLowerLimit = priceLowerLimit;
    }

    public float getPriceLowerPercentage() {
        return priceLowerPercentage;
    }

    public void setPriceLowerPercentage(float priceLowerPercentage) {
        this.priceLowerPercentage = priceLowerPercentage;
    }

    public float getPriceUpperPercentage() {
        return priceUpperPercentage;
    }

    public void setPriceUpperPercentage(float priceUpperPercentage) {
        this.priceUpperPercentage = priceUpperPercentage;
    }

    public float getPriceUpperLimit() {
        return priceUpperLimit;
    }

    public void setPriceUpperLimit(float priceUpperLimit) {
        this.priceUpperLimit = priceUpperLimit;
    }
}
