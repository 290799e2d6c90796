package com.teltavan.futuresapp.model.common;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString over every field, including the two
 * leg instruments, so these recurse into the legs; a leg that refers back to its spread would
 * recurse without end.
 */
@Data
public class InstrumentModel {
    // 合约代码
    private String instrumentCode;
    // 品种代码
    private String productID;
    // 交易所代码
    private String exchangeID;
    // 合约名称
    private String instrumentName;
    // 合约数量乘数
    private double volumnMultiplier;
    // 最小变动价位
    private double priceTick;
    // 产品类型
    private byte productClass;
    // 最大下单量
    private int maxOrderVolumn;
    // 创建日
    private String createDate;
    // 上市日
    private String openDate;
    // 到期日
    private String expireDate;
    // 开始交付日
    private String startDelivDate;
    // 结束日
    private String endDelivDate;
    // 跨期套利-第一腿合约
    private InstrumentModel firstInstrument;
    // 跨期套利-第二腿合约
    private InstrumentModel secondInstrument;
    // 合约id
    private String realInstrumentID;
}
