/*
 * Defines the shared vocabulary of the JSON quote protocol: string keys for fields in a message's
 * root object, and short command IDs. Each message class in this document stores one of these IDs
 * in its command field in its constructor. Those classes read the "result" and "data" keys through
 * these constants when decoding.
 */
package com.teltavan.futuresapp.communicate.quoteJson;

public interface QuoteMessageConst {
  String PROPERTY_SESSION = "session";
  String PROPERTY_MESSAGE = "message";
  String PROPERTY_COMMAND = "command";
  String PROPERTY_OPCODE = "opCode";
  String PROPERTY_RESULT = "result";
  /**
   * Unlike the other keys, this one is a single letter, so the JSON carries exactly this string
   * and not the constant's name.
   */
  String PROPERTY_COMPRESSED = "c";
  String PROPERTY_DATA = "data";
  /*  ***********************版本号请求相关字段*************************  */
  String PROPERTY_VERSION = "version";
  String PROPERTY_VERSIONRET = "versionRet";
  /*心跳命令 ID*/
  short COMMAND_ID_HEARTBEAT = 120;

  /*合约种类*/
  int INSTRUMENT = 0;//单一合约
  int COMBINATE = 1;//组合合约
  int OPTION = 2;//期权

  /*----------------------------推送部分--------------------------------*/
  short COMMAND_ID_PUSH_INSTRUMENT_QUOTE = 50;//推送合约行情
  short COMMAND_ID_PUSH_KLINE = 51;//推送合约实时K线
  short COMMAND_ID_PUSH_DEAL_DETAIL = 52;//推送合约成交详情
  short COMMAND_ID_PUSH_PARTIAL_KLINE = 55;//推送合约带状态的K线
  short COMMAND_ID_PUSH_STATUS = 59;//推送带状态的时间片
  short COMMAND_ID_PUSH_PRODUCT_TRADE_STATUS = 60;//推送品种交易状态

  /*请求API*/
  short COMMAND_ID_QUOTE_LOGIN = 100;//Quote登录
  short COMMAND_ID_REGIST_QUOTE = 101;//订阅行情

  short COMMAND_ID_CONTINUOUS_MAIN_INSTRUMENT = 106;//连续主力合约列表请求
  short COMMAND_ID_INSTRUMENT = 107;//所有合约信息
  short COMMAND_ID_MAIN_INSTRUMENT = 108;//主力合约列表请求
  short COMMAND_ID_NIGHT_INSTRUMENT = 109;//夜盘主力合约列表

  short COMMAND_ID_GET_MINUTE_KLINE = 110;//请求分钟Kline数据

  short COMMAND_ID_GET_DAY_KLINE = 111;//请求日Kline数据
  short COMMAND_ID_GET_WEEK_KLINE = 112;//请求周Kline数据
  short COMMAND_ID_GET_MONTH_KLINE = 113;//请求月Kline数据

  short COMMAND_ID_GET_TRADE_DETAIL = 122;//请求成交明细
  short COMMAND_ID_GET_INSTRUMENT_SNAPSHOT = 123;//获取合约行情快照
  short COMMAND_ID_GET_BACKUP_INSTRUMENT_SNAPSHOT = 124;//获取备用合约行情快照

  short COMMAND_ID_EXCHANGE_LIST = 128;
  short COMMAND_ID_PRODUCT_LIST = 129;

  short COMMAND_ID_GET_TIMESHARE = 132;
  /*服务器自己主推的返回码*/
  short COMMAND_ID_PUSH_INSTRUMENT_REFRESH = 200;//推送合约刷新
  /**
   * This ID sits in the server-push group, yet its value, 90, lies below the request range that
   * starts at 100.
   */
  short COMMAND_ID_LBS_SESSION_CONFIRM = 90;//身份认证确认

}
