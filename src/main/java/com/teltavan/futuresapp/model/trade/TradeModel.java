/*
 * Records one fill: its trade and order IDs, instrument, exchange, direction, open/close and hedge
 * flags, price, quantity, time and trading day.
 */
package com.teltavan.futuresapp.model.trade;

import com.teltavan.futuresapp.type.TradeDirectionType;
import com.teltavan.futuresapp.type.TradeExchangeType;
import com.teltavan.futuresapp.type.TradeHedgeType;
import com.teltavan.futuresapp.type.TradeOffsetType;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field; unset price
 * and volumn read as zero.
 */
@Data
public class TradeModel {

	/** 成交编号	*/
	private String tradeID;
	/** 合约代码	*/
	private String instrumentCode;
	/** 交易所	*/
	private TradeExchangeType exchangeType;
	/** 买卖方向	*/
	private TradeDirectionType directionType;
	/** 成交开平标志	*/
	private TradeOffsetType offsetType;
	/** 投机套保标志	*/
	private TradeHedgeType hedgeType;
	/** 成交价格	*/
	private double price;
	/** 数量	*/
	private int volumn;
	/** 成交时间	*/
	private String tradeTime;
	/** 交易日	*/
	private String tradeDay;
	/** 报单编号	*/
	private String orderID;
	/** 交易所交易员代码	*/
	private String sysID;

}
