/*
 * Holds a position's instrument, direction, volumes, prices, profit and cost figures as a Lombok
 * @Data bean with generated accessors; only the positionProfit setter is written by hand.
 */
package com.teltavan.futuresapp.model.trade;

import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeHedgeType;

import lombok.Data;

@Data
public class InvestorPositionModel {
    private String instrumentCode;
    private TradeDirectionType directionType;
    private double price;
    private int position;
    private int ydPosition;
    private int tdPosition;
    private TradeHedgeType hedgeType;

    private double closeProfit;
    private double positionProfit;
    private double commission;
    private double margin;
    private double positionCost;
    private double openCost;
    private double tdPrice;
    private double ydPrice;


    /**
     * Starts false and turns true on each setPositionProfit call; the generated setter for this
     * flag can also set it back.
     */
    private boolean hasUpdatedPositionCost = false;
    private double positionAccumProfit;
    private double optionValue;

    public void setPositionProfit(double positionProfit) {
        hasUpdatedPositionCost = true;
        this.positionProfit = positionProfit;
    }
}
