/*
 * Carries available funds, long and short margin rates by money and by volume, and the number of
 * hands that can be opened.
 */
package com.teltavan.futuresapp.model.trade;

import lombok.Data;

/**
 * Unset Double fields stay null, the validity flag stays false and the hands count starts at zero.
 */
@Data
public class TradeMarginRateModel {
	/**
	 * 可用资金（含平仓盈亏，不含持仓盈亏，但除去保证金）
	 */
	public Double currentAvailable;
	/**
	 * 多头保证金率(按金额)
	 */
	public Double longMarginRatioByMoney;
	/**
	 * 多头保证金费(按手数)
	 */
	public Double longMarginRatioByVolume;
	/**
	 * 空头保证金率(按金额)
	 */
	public Double shortMarginRatioByMoney;
	/**
	 * 空头保证金费(按手数)
	 */
	public Double shortMarginRatioByVolume;

	/** 是否有效	*/
	public boolean marginRatioAvailable;
	/**
	 * 开仓可用手数
	 */
	public Integer availableHandsNum = 0;
}
