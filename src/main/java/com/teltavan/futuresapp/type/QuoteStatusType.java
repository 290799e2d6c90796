/*
 * Groups quote status constants; only the clearing flag is defined.
 */
package com.teltavan.futuresapp.type;

public class QuoteStatusType { //行情状态。有些行情是针对结算行情或者清算日长，并不是绝对指当前行情处于盘中或者盘后，盘前
    public static final int CLEARING_FLAG = 1;          //该合约是清算日长之类
}
