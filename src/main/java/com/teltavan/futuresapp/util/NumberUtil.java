/*
 * Range checks for prices, volumes, deltas and turnover, and formatting of a number to the decimal
 * count implied by a price tick. The price and volume checks treat anything at or above an
 * FQTConst invalid value minus one as invalid. getPriceTickDot and getFormattedNumber work as a
 * pair: the tick chooses the decimal count, and the decimal count chooses the format string.
 */
package com.teltavan.futuresapp.util;

import com.teltavan.futuresapp.FQTConst;

public class NumberUtil
{
    public static boolean isValidPriceNumberSingleInstrumentOption(final double numberValue)
    {
        // Zero and negative prices are rejected by the 0.0001 floor, and the upper bound is
        // exclusive.
        if((numberValue >= 0.0001) && (numberValue < (FQTConst.INVALID_COMMON_PRICE - 1)))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static boolean isValidPriceNumberCombinationInstrument(final double numberValue)
    {
        // Combination prices may be zero or negative; the bound is open and symmetric around zero.
        if((numberValue > -(FQTConst.INVALID_COMMON_PRICE - 1)) && (numberValue < (FQTConst.INVALID_COMMON_PRICE - 1)))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static boolean isValidVolumeNumber(final int numberValue)
    {
        // Zero volume counts as valid; negative values do not.
        if((numberValue >= 0) && (numberValue < (FQTConst.INVALID_VALUE_COMMON - 1)))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static boolean isValidDeltaNumber(final double numberValue)
    {
        // The sign is ignored: -0.5 is valid, while 0.00005 and 10000.0 are not.
        double absValue = Math.abs(numberValue);
        if((absValue >= 0.0001) && (absValue < (10000.0)))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static String getFormattedNumber(double number, int dotNum)
    {
        String formatString = getPriceFormatString(dotNum);

        if(dotNum == 0)
        {
            // With zero decimals the value is cast to long because %d rejects a double; the cast
            // truncates toward zero, so 12.7 gives "12".
            return String.format(formatString, (long)number);
        }
        else
        {
            // For example, 3.14159 with two decimals gives "3.14". String.format uses the default
            // locale, so the decimal separator may be a comma.
            return String.format(formatString, number);
        }
    }

    public static String getPriceFormatString(final int dotNum)
    {
        if(dotNum == 0)
        {
            return "%d";
        }
        else if(dotNum == 1)
        {
            return "%.1f";
        }
        else if(dotNum == 2)
        {
            return "%.2f";
        }
        else
        {
            // Every dotNum above 2, and any negative dotNum, gets three decimals.
            return "%.3f";
        }
    }

    public static byte getPriceTickDot(final double priceTick)
    {
        // Ticks of 1 or more give 0 decimals, 0.2 gives 1, 0.05 gives 2, and 0.001 or smaller
        // gives 3.
        if(priceTick < 1)
        {
            if(priceTick >= 0.1)
            {
                return 1;
            }
            else if(priceTick >= 0.01)
            {
                return 2;
            }
            else
            {
                return 3;
            }
        }
        else
        {
            return 0;
        }
    }

    public static boolean isValidTurnover(final double value)
    {
        // The upper bound is inclusive and negative turnover is rejected.
        if((value >= 0) && (value <= 9.99999995904E11))
        {
            return true;
        }
        else
        {
            return false;
        }
    }


}
