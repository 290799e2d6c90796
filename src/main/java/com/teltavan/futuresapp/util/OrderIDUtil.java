/*
 * Reads fields packed into the decimal digits of an integer order ID. The ID splits into an upper
 * and a lower part at 10000, the thousands digit selects the order type, and the units digit
 * selects the direction. For example, 123456 gives upper part 12, lower part 3456, thousands digit
 * 3 (StopLoss) and units digit 6 (Sell).
 */
package com.teltavan.futuresapp.util;

import com.teltavan.futuresapp.type.OrderType;
import com.teltavan.futuresapp.type.TradeDirectionType;

public class OrderIDUtil
{
    public static int getUpperIDPart(int orderID)
    {
        // Integer division truncates toward zero, so a negative ID yields a negative or zero upper
        // part.
        return orderID / 10000;
    }

    public static int getLowerIDPart(int orderID)
    {
        return orderID % 10000;
    }

    public static TradeDirectionType getPositionDirectionType(int orderID)
    {
        // Only a units digit of 0 means buy. Every other remainder means sell, including the
        // negative remainders Java gives for negative IDs, such as -11 % 10 = -1.
        if(orderID % 10 == 0)
        {
            return TradeDirectionType.TradeDirectionType_Buy;
        }
        else
        {
            return TradeDirectionType.TradeDirectionType_Sell;
        }
    }

    public static OrderType getOrderType(final int orderID)
    {
        // Digits 5 to 9, and the negative values that negative IDs produce, fall through to
        // OrderType_Unknown.
        int typeValue = (orderID / 1000) % 10;
        if(typeValue == 0)
        {
            return OrderType.OrderType_Normal;
        }
        else if(typeValue == 1)
        {
            return OrderType.OrderType_CTPConditionOrder;
        }
        else if(typeValue == 2)
        {
            return OrderType.OrderType_TargetProfit;
        }
        else if(typeValue == 3)
        {
            return OrderType.OrderType_StopLoss;
        }
        else if(typeValue == 4)
        {
            return OrderType.OrderType_BreakEven;
        }
        else
        {
            return OrderType.OrderType_Unknown;
        }
    }


}
