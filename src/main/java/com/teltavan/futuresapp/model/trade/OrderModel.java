/*
 * Holds an order's fields as a Lombok @Data bean and derives extra facts from the order ID string.
 * Each derived getter splits orderID on "|" and parses the third field as an integer. getOrderType
 * maps the lower part of that integer through OrderIDUtil. The other two getters first require a
 * target-profit, break-even or stop-loss type, then each reads one decimal digit of the same
 * integer. A parse failure is logged and yields the unknown type or null.
 */
package com.teltavan.futuresapp.model.trade;

import com.teltavan.futuresapp.type.CTPTPSLOrderPriceType;
import com.teltavan.futuresapp.type.OrderType;
import com.teltavan.futuresapp.type.TradeContingentConditionType;
import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeHedgeType;
import com.teltavan.futuresapp.type.TradeOffsetType;
import com.teltavan.futuresapp.type.TradeOrderStatus;
import com.teltavan.futuresapp.type.TradePriceType;
import com.teltavan.futuresapp.util.OrderIDUtil;
import com.orhanobut.logger.Logger;

import lombok.Data;

@Data
public class OrderModel {
    private String orderID;
    private String instrumentCode;
    private TradeDirectionType directionType;
    private TradeOffsetType offsetType;
    private double price;
    private double averagePrice;
    private String insertTime;
    private String tradeTime;
    private int tradeVolumn;
    private int volumn;
    private int volumnLeft;
    private TradeHedgeType hedgeType;
    private TradeOrderStatus orderStatus;
    private String statusMessage;
    private boolean isLocal;
    private int custom;
    private String sysID;

    // 条件单
    private TradeContingentConditionType conditionType = TradeContingentConditionType.TradeContingentConditionType_Immediately;
    private double stopPrice;
    /**
     * Defaults to a limit price, just as conditionType above defaults to immediate.
     */
    private TradePriceType priceType = TradePriceType.TradePriceType_LimitPrice;


    public OrderType getOrderType() {
        // The order ID is split on "|" and its third field must be an integer; an ID with fewer
        // than three fields gives the unknown type.
        String[] orderids = orderID.split("\\|");
        int id;
        try {
            id = Integer.parseInt(orderids[2]);
        } catch (Exception e) {
            Logger.e("\u5728parseInt\u65f6\u51fa\u73b0\u4e86\u9519\u8bef:" + orderID, e);
            return OrderType.OrderType_Unknown;
        }
        // Only the lower part of the parsed number, as OrderIDUtil defines it, decides the order
        // type.
        int lower = OrderIDUtil.getLowerIDPart(id);
        OrderType orderType = OrderIDUtil.getOrderType(lower);
        return orderType;
    }

    public TradeDirectionType getOrderPositionDirectionType() {
        OrderType orderType = getOrderType();
        // Only these three conditional types carry a side digit, so any other order gets null.
        if (orderType != OrderType.OrderType_TargetProfit && orderType != OrderType.OrderType_BreakEven && orderType != OrderType.OrderType_StopLoss) {
            return null;
        }
        String[] orderids = orderID.split("\\|");
        int id;
        try {
            id = Integer.parseInt(orderids[2]);
        } catch (Exception e) {
            Logger.e("\u5728parseInt\u65f6\u51fa\u73b0\u4e86\u9519\u8bef:" + orderids[2], e);
            return null;
        }
        // The units digit gives the position side: for example, third field 1230 gives 0, which is
        // Buy, and 1231 gives 1, which is Sell. Any other digit gives null, including the negative
        // remainder of a negative number such as -1231.
        int custom = id % 10;
        if (custom == 0) {
            return TradeDirectionType.TradeDirectionType_Buy;
        } else if (custom == 1) {
            return TradeDirectionType.TradeDirectionType_Sell;
        }
        return null;
    }

    public CTPTPSLOrderPriceType getCTPTPLSOrderPriceType() {
        OrderType orderType = getOrderType();
        if (orderType != OrderType.OrderType_TargetProfit && orderType != OrderType.OrderType_BreakEven && orderType != OrderType.OrderType_StopLoss) {
            return null;
        }
        String[] orderids = orderID.split("\\|");
        int id;
        try {
            // Dividing by 10 drops the units digit, so the tens digit is read next: for example,
            // 1210 becomes 121, whose digit 1 means Rival, while 1200 gives 0, which means Market.
            id = Integer.parseInt(orderids[2]) / 10;
        } catch (Exception e) {
            Logger.e("\u5728parseInt\u65f6\u51fa\u73b0\u4e86\u9519\u8bef:" + orderids[2], e);
            return null;
        }
        int custom = id % 10;
        if (custom == 0) {
            return CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Market;
        } else if (custom == 1) {
            return CTPTPSLOrderPriceType.CTPTPSLOrderPriceType_Rival;
        }
        return null;
    }
}
