/*
 * Holds the trade protocol's message property key names and its one-byte command IDs; a command ID
 * is what a message sets as commandID, and TradeMessageBase.encodeRequest writes it as the first
 * header byte. Several request and push names share one value, so a command ID alone does not tell
 * these names apart.
 */
package com.teltavan.futuresapp.communicate.trade;

public interface TradeMessageConst {

	String PROPERTY_RESULT = "result";
	String PROPERTY_COMMAND = "command";
	String PROPERTY_VERSION = "version";
	String PROPERTY_VERSIONRET = "versionRet";
	String PROPERTY_SESSION = "session";
	String PROPERTY_COMPRESSED = "c";
	String PROPERTY_OPCODE = "opCode";
	String PROPERTY_MESSAGE = "message";
	String PROPERTY_DATA = "data";

	/**
	 * Each ID is cast to byte so it fits the one-byte commandID field.
	 */
	byte COMMAND_ID_FUNDAMENTAL_PHONE_INFO = (byte) 0x0f;
	byte COMMAND_ID_COLLECT_INFO = (byte) 0x10;
	byte COMMAND_ID_TRADE_LOGIN = (byte) 0x0a;
	byte COMMAND_ID_FETCH_BROKERS = (byte) 0x64;
	byte COMMAND_ID_LONG_CONNECTION_INIT = (byte) 0x69;
	byte COMMAND_ID_HEARTBEAT = (byte) 0x0b;
	byte COMMAND_ID_QUERY_SETTLEMENT_INFO = (byte) 0x72;
	byte COMMAND_ID_QUERY_SETTLEMENT_INFO_EX = (byte) 0x73;
	byte COMMAND_ID_SETTLEMENT_INFO_CONFIRM = (byte) 0x6f;
	byte COMMAND_ID_QUERY_TRADING_ACCOUNT = (byte) 0x6e;
	byte COMMAND_ID_INVESTOR = (byte) 0x71;
	byte COMMAND_ID_INVESTOR_POSITION = (byte) 0x70;
	byte COMMAND_ID_REQUEST_ORDER_ACTION = (byte) 0x47;
	byte COMMAND_ID_STOP_LOSS_PROFIT_ORDER = (byte) 0x50;
	byte COMMAND_ID_CTP_STOP_LOSS_PROFIT_ORDER = (byte) 0x51;
	byte COMMAND_ID_CONDITION_ORDER = (byte) 0x55;
	byte COMMAND_ID_CTP_CONDITION_ORDER = (byte) 0x56;
	byte COMMAND_ID_REQUEST_ORDER_INSERT = (byte) 0x46;
	/**
	 * Same value as COMMAND_ID_STOP_LOSS_PROFIT_ORDER, as COMMAND_ID_PUSH_CONDITION_ORDER is with
	 * COMMAND_ID_CONDITION_ORDER.
	 */
	byte COMMAND_ID_PUSH_STOP_LOSS_PROFIT = (byte) 0x50;
	byte COMMAND_ID_PUSH_CONDITION_ORDER = (byte) 0x55;

	byte COMMAND_ID_QUERY_INSTRUMENT_MARGIN_RATE = (byte) 0x1e;
	// 密码相关
	byte COMMAND_ID_USER_PASSWORD_UPDATE = (byte) 0x5a;
	byte COMMAND_ID_TRADE_ACCOUNT_PASSWORD_UPDATE = (byte) 0x5b;
	byte COMMAND_ID_TRADE_ACCOUNT_PASSWORD_SIGN = (byte) 0x0c;

	// 推送消息
	byte COMMAND_ID_PUSH_ORDER = (byte) 0x46;
	byte COMMAND_ID_PUSH_ORDER_CANCEL = (byte) 0x47;
	byte COMMAND_ID_PUSH_TRADE = (byte) 0x48;
	byte COMMAND_ID_PUSH_POSITION = (byte) 0x49;
	byte COMMAND_ID_PUSH_INSTRUMENT_LIST = (byte) 0x37;
	byte COMMAND_ID_PUSH_TRADING_ACCOUNT = (byte) 0x32;
	byte COMMAND_ID_PUSH_INVESTOR_POSITION = (byte) 0x33;
	byte COMMAND_ID_PUSH_ORDER_LIST = (byte) 0x34;
	byte COMMAND_ID_PUSH_TRADE_LIST = (byte) 0x35;

	byte MESSAGE_ID_CLOSE_AND_BACKHAND = (byte) 0x4b;
}
