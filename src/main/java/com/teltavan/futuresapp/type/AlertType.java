/*
 * Alert conditions on an absolute price limit or a percentage move, identified only by name and
 * declaration order.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

public enum AlertType implements Serializable {
    AlertType_AboveUpperLimit,          //上涨超过上限
    AlertType_BelowLowerLimit,          //下跌超过下限
    AlertType_AboveUpperPercentage,    //涨幅超过上限百分比
    AlertType_BelowLowerPercentage;    //跌幅超过下限百分比
}
