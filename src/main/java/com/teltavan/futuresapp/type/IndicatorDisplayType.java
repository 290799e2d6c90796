/*
 * Indicator display states: closed, normal or warning, with a variant of the last two that hides
 * the close icon.
 */
package com.teltavan.futuresapp.type;

public enum IndicatorDisplayType {
    IndicatorDisplayType_Close,                         //关闭
    IndicatorDisplayType_Normal,                        //正常
    IndicatorDisplayType_NormalWithoutCloseIcon,        //正常，但是没有关闭图标显示
    IndicatorDisplayType_Warning,                       //警告
    IndicatorDisplayType_WarningWithoutCloseIcon;       //警告，但是没有关闭图标显示
}
