package com.teltavan.futuresapp.type;

/**
 * Interface style choices; Unknown comes first, so its ordinal is 0.
 */
public enum DisplayStyle {
    //界面样式类型枚举
    DisplayStyle_Unknown,               //未知
    DisplayStyle_Dark,                  //深色模式
    DisplayStyle_Light                  //浅色模式
}
