/*
 * Watch-list row; Lombok's all-args constructor takes fields in declared order: id, instrument
 * code, exchange ID, product ID.
 */
package com.teltavan.futuresapp.model.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 一条自选合约记录（表SELF_INSTRUMENT_ENTITY）；id在insert后由数据库填入
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SelfInstrumentEntity {
    private Long id;
    private String instrumentCode;
    private String exchangeID;
    private String productID;
}
