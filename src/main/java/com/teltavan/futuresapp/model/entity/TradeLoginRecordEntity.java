/*
 * Saved trade login row; Lombok's all-args constructor takes id, broker ID, broker name, user ID
 * and password in that order.
 */
package com.teltavan.futuresapp.model.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 一条交易登录记录（表TRADE_LOGIN_RECORD_ENTITY）；id在insert后由数据库填入
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TradeLoginRecordEntity {
    private Long id;
    private String brokerID;
    private String brokerName;
    private String userID;
    private String password;
}
