/*
 * Holds the one-byte codes of the quote protocol in three groups: command IDs for requests,
 * command IDs of server pushes, and field-type codes that tag each value inside a quote push.
 * Field-type codes form their own number space, so a value shared with a command ID, such as 51 or
 * 60, does not clash. Codes above 127 appear as negative bytes; for example, -127 has the bit
 * pattern 0x81, which reads as 129 unsigned.
 */
package com.teltavan.futuresapp.communicate.quote;

public interface OldMessageConst {

    //下面是发送消息使用的命令号
    //登录
    byte COMMAND_ID_LOGIN                   = 100;
    //合约注册
    byte COMMAND_ID_REGIST_QUOTE            = 101;
    byte COMMAND_ID_FETCH_QIQUAN_INSTRUMENTS= 105;
    //请求期权注册合约
    byte COMMAND_ID_FETCH_INSTRUMENTS_EX    = 106;
    byte COMMAND_ID_FETCH_INSTRUMENTS       = 107;
    //请求交易主力合约
    byte COMMAND_ID_FETCH_MAIN_INSTRUMENTS  = 108;
    //请求交易夜盘合约(含主力合约等)
    byte COMMAND_ID_FETCH_NIGHT_INSTRUMENTS  = 109;
    //请求K线信息
    byte COMMAND_ID_FETCH_KLINE              = 110;
    //请求市场
    byte COMMAND_ID_FETCH_EXCHANGES         = -127;
    //请求品种
    byte COMMAND_ID_FETCH_PRODUCTS          = -126;
    //信令（LBS）
    byte COMMAND_ID_HEARTBEAT               = 120;
    //快照请求(dip,lbs)
    byte COMMAND_ID_FETCH_QUOTE             = 123;
    //分笔成交请求(dip)
    byte COMMAND_ID_FETCH_TRADE_DETAIL      = 122;
    //分时请求（客户端dip）
    byte COMMAND_ID_FETCH_TIME_SHARING      = -123;
    //备份行情信息请求
    byte COMMAND_ID_FETCH_BACKUP_QUOTE      = 124;

    //LBS会话确认
    byte MESSAGE_ID_LBS_SESSION_CONFIRM     = 90;

    //行情推送
    byte COMMAND_ID_PUSH_QUOTE              = 50;
    //K线推送
    byte COMMAND_ID_PUSH_KLINE              = 51;
    //成交明细推送
    byte COMMAND_ID_PUSH_TRADE_DETAIL       = 52;
    //合约状态变化
    byte COMMAND_ID_PUSH_STATUS_CHANGE      = 59;
    //组合合约行情推送
    byte COMMAND_ID_PUSH_COMBINATION_QUOTE  = 60;
    //期权推送
    byte COMMAND_ID_PUSH_OPTION_QUOTE       = 70;
    //下面是行情推送中的字段类型
    //最近成交价
    byte ZIP_HQ_ID_CURRENTPRICE             = 5;

    /**
     * PushQuoteMessage reads these three codes, like codes 4 and 5, as four-byte floats.
     */
    byte ZIP_HQ_ID_OPENPRICE                = 1;
    byte ZIP_HQ_ID_HIGHESTPRICE             = 2;
    byte ZIP_HQ_ID_LOWESTPRICE              = 3;


    /**
     * The depth codes follow one pattern. For level n, the buy price is 51 + 4(n-1), and the buy
     * volume, sell price and sell volume follow at +1, +2 and +3. So level 3's buy price is 59 and
     * level 5's sell volume is 70.
     */
    byte ZIP_HQ_ID_SELL5PRICE               = 69 ;
    byte ZIP_HQ_ID_SELL5VOLUMN              = 70 ;
    byte ZIP_HQ_ID_BUY5PRICE                = 67 ;
    byte ZIP_HQ_ID_BUY5VOLUMN               = 68 ;

    byte ZIP_HQ_ID_SELL4PRICE               = 65 ;
    byte ZIP_HQ_ID_SELL4VOLUMN              = 66 ;
    byte ZIP_HQ_ID_BUY4PRICE                = 63 ;
    byte ZIP_HQ_ID_BUY4VOLUMN               = 64 ;
    byte ZIP_HQ_ID_SELL3PRICE               = 61 ;
    byte ZIP_HQ_ID_SELL3VOLUMN              = 62 ;
    byte ZIP_HQ_ID_BUY3PRICE                = 59 ;
    byte ZIP_HQ_ID_BUY3VOLUMN               = 60 ;

    byte ZIP_HQ_ID_SELL2PRICE               = 57 ;
    byte ZIP_HQ_ID_SELL2VOLUMN              = 58 ;
    byte ZIP_HQ_ID_BUY2PRICE                = 55 ;
    byte ZIP_HQ_ID_BUY2VOLUMN               = 56 ;

    byte ZIP_HQ_ID_SELL1PRICE               = 53 ;
    byte ZIP_HQ_ID_SELL1VOLUMN              = 54 ;
    byte ZIP_HQ_ID_BUY1PRICE                = 51 ;
    byte ZIP_HQ_ID_BUY1VOLUMN               = 52 ;

    /**
     * Apart from turnover (12), which is read as an eight-byte double, PushQuoteMessage reads
     * these codes through its four-byte int default.
     */
    byte ZIP_HQ_ID_TOTALVOLUMN              = 11 ;
    byte ZIP_HQ_ID_TOTALTURNOVER            = 12 ;
    byte ZIP_HQ_ID_SELLVOLUMN               = 42 ;
    byte ZIP_HQ_ID_BUYVOLUMN                = 41 ;
    byte ZIP_HQ_ID_OPENINTEREST             = 13;
    byte ZIP_HQ_ID_PRECLOSEOPENINTEREST     = 14 ;

    //昨收
    byte ZIP_HQ_ID_PRECLOSEPRICE            = 4;
    //收盘价
    byte ZIP_HQ_ID_CLOSEPRICE               = 6;

    //均价
    byte ZIP_HQ_ID_AVERAGEPRICE             = 8 ;

    /**
     * PushQuoteMessage reads this code as a four-byte int as well.
     */
    byte ZIP_HQ_ID_LASTTRADEVOLUME          = 17 ;

    //上次结算
    byte ZIP_HQ_ID_PRECLOSESETTLEMENTPRICE  = 15 ;
    //结算价
    byte ZIP_HQ_ID_SETTLEMENTPRICE          = 16 ;

    /**
     * The limit prices sit outside the depth range 51 to 70, and PushQuoteMessage reads them as
     * four-byte floats.
     */
    byte ZIP_HQ_ID_UPPERLIMITPRICE          = 91 ;
    byte ZIP_HQ_ID_LOWERLIMITPRICE          = 92 ;

}
