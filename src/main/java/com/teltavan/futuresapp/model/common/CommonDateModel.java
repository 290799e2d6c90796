/*
 * Plain year-month-day holder; Lombok @Data adds accessors, equals, hashCode and toString.
 */
package com.teltavan.futuresapp.model.common;

import lombok.Data;

/**
 * 日期（年、月、日）；月份从1开始
 */
@Data
public class CommonDateModel {
    private int year;
    private int month;
    private int day;
}
