/*
 * Collects app-wide constants: exchange codes, quote and trade server addresses and ports,
 * preference file and key names, login result codes, price sentinels and bounds, service action
 * strings and HTTP path segments. Many fields are static but not final, so other code can reassign
 * them at runtime. The server-facing values come from BuildConfig.FORWARD_SERVER_IP, which is read
 * once at class initialization from the "futuresapp.server.host" system property, or its default
 * if that property is unset. The path segments have no leading slash, so callers must supply the
 * separator when they join them to a base.
 */
package com.teltavan.futuresapp;

public class FQTConst {

    public static final byte CLIENT_TYPE_ANDROID = 10;

    /**
     * These are plain mutable strings, and a field name can differ from its value: EXCHANGE_SHNY
     * holds "INE". The four CME variants append a Chinese category to "CME": energy, agriculture,
     * foreign exchange and metals.
     */
    public static String EXCHANGE_SHFE= "SHFE";
    public static String EXCHANGE_SHNY= "INE";
    public static String EXCHANGE_DCE= "DCE";
    public static String EXCHANGE_CZCE= "CZCE";
    public static String EXCHANGE_CFFEX= "CFFEX";
    public static String EXCHANGE_GFEX= "GFEX";
    public static String EXCHANGE_HKEX= "HKEX";
    public static String EXCHANGE_LME= "LME";
    public static String EXCHANGE_ICE= "ICE";
    public static String EXCHANGE_CME= "CME";
    public static String EXCHANGE_CME_NENGY= "CME能源";
    public static String EXCHANGE_CME_NONGY= "CME农业";
    public static String EXCHANGE_CME_WH= "CME外汇";
    public static String EXCHANGE_CME_JS= "CME金属";

    /**
     * These have no initializer, so each address reads as null and each port as 0 until some code
     * assigns them.
     */
    public static String QUOTESERVER_ADDRESS;
    public static int QUOTESERVER_LONGCONN_PORT;
    public static String OUTER_QUOTESERVER_ADDRESS;
    public static int OUTER_QUOTESERVER_LONGCONN_PORT;

    /**
     * Preference file names and the keys stored in them; changing any of these string values
     * leaves data saved under the old text unreachable.
     */
    public static final String PRIVATE_LOGIN_PREFERENCE_SPNAME = "PRIVATE_LOGIN_PREFERENCE_SPNAME";
    public static final String PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_BROKERID = "PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_BROKERID";
    public static final String PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_USERID = "PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_USERID";
    public static final String PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_PASSWORD = "PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_PASSWORD";
    public static final String PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_BROKERNAME = "PRIVATE_LOGIN_PREFERENCE_LOGIN_LAST_BROKERNAME";
    /**
     * 配置，熄屏
     */
    public static final String PRIVATE_OPERATION_PREFERENCE_SPNAME = "PRIVATE_OPERATION_PREFERENCE_SPNAME";
    public static final String PRIVATE_OPERATION_PREFERENCE_SCREEN_SLEEP = "PRIVATE_OPERATION_PREFERENCE_SCREEN_SLEEP";
    public static final String PRIVATE_OPERATION_PREFERENCE_AGREE_SERVICE_STATEMENT = "PRIVATE_OPERATION_PREFERENCE_AGREE_SERVICE_STATEMENT";
    public static final String PRIVATE_OPERATION_PREFERENCE_SELECTED_KLINE_PERIOD = "PRIVATE_OPERATION_PREFERENCE_SELECTED_KLINE_PERIOD";
    public static final String PRIVATE_OPERATION_PREFERENCE_SELECTED_ITEM_INDEX = "PRIVATE_OPERATION_PREFERENCE_SELECTED_ITEM_INDEX";
    public static final String PRIVATE_OPERATION_PREFERENCE_ENABLE_VIBRATE = "PRIVATE_OPERATION_PREFERENCE_ENABLE_VIBRATE";
    public static final String PRIVATE_OPERATION_PREFERENCE_HIGHLIGHT_VALUE_CHANGE = "PRIVATE_OPERATION_PREFERENCE_HIGHLIGHT_VALUE_CHANGE";
    public static final String PRIVATE_OPERATION_PREFERENCE_ENABLE_CLOSE_WITHOUT_CONFIRM = "PRIVATE_OPERATION_PREFERENCE_ENABLE_CLOSE_WITHOUT_CONFIRM";
    public static final String PRIVATE_OPERATION_PREFERENCE_ENABLE_KLINE_HIGHLOW = "PRIVATE_OPERATION_PREPRIVATE_OPERATION_PREFERENCE_MIDDLE_KLINE_MODEFERENCE_ENABLE_KLINE_HIGHLOW";
    public static final String PRIVATE_OPERATION_PREFERENCE_KLINE_HIGHLOW_PERCENTAGE = "PRIVATE_OPERATION_PREFERENCE_KLINE_HIGHLOW_PERCENTAGE";
    public static final String PRIVATE_OPERATION_PREFERENCE_UPPER_KLINE_MODE = "PRIVATE_OPERATION_PREFERENCE_UPPER_KLINE_MODE";
    public static final String PRIVATE_OPERATION_PREFERENCE_MIDDLE_KLINE_MODE = "PRIVATE_OPERATION_PREFERENCE_MIDDLE_KLINE_MODE";
    public static final String PRIVATE_OPERATION_PREFERENCE_LOWER_KLINE_MODE = "PRIVATE_OPERATION_PREFERENCE_LOWER_KLINE_MODE";

    public static final String TRADE_HEARTBEAT_TIMESTAMP_SPNAME = "TRADE_HEARTBEAT_TIMESTAMP_SPNAME";
    public static final String TRADE_HEARTBEAT_TIMESTAMP_LASTRECEIVETIME = "TRADE_HEARTBEAT_TIMESTAMP_LASTRECEIVETIME";

    /**
     * Zero means success and every failure is negative, so a caller can test "result < 0" as well
     * as compare against a single code.
     */
    public static final int LOGIN_RESULT_SUCCEEDED = 0;
    public static final int LOGIN_RESULT_WRONG_NAME_OR_PASSWORD = -1;
    public static final int LOGIN_RESULT_WRONG_BROKER = -2;
    public static final int LOGIN_RESULT_CANNOT_CONNECT_CTP = -3;
    public static final int LOGIN_RESULT_MULTI_LOGIN = -4;
    public static final int LOGIN_RESULT_REQUEST_REDIRECT = -10;
    public static final int LOGIN_RESULT_CTP_SPECIAL_ERROR = -20;

    /**
     * 100000000 (1e8) serves as the "invalid" marker here and in INVALID_COMMON_PRICE and
     * INVALID_COMBINATION_INSTRUMENT_PRICE; a float holds 1e8 exactly, so an equality check
     * against it does not lose precision.
     */
    public static int INVALID_VALUE_COMMON = 100000000;


    /**
     * The long and short connection ports are mutable, while FIXED_TRADE_SERVER_SHORT_CONN_PORT is
     * final and keeps 21003 even if the others are reassigned.
     */
    public static int TRADE_SERVER_LONG_CONN_PORT = 21003;

    public static int TRADE_SERVER_SHORT_CONN_PORT = 21002;

    public static final int FIXED_TRADE_SERVER_SHORT_CONN_PORT = 21003;

    public static int CONDITION_TRADE_ORDER_SERVER_CONNECTION_PORT = 7825;

    public static final byte TRADE_MESSAGE_VERSION_2 = 2;
    public static final byte TRADE_MESSAGE_VERSION_3 = 3;
    public static final byte TRADE_MESSAGE_VERSION_4 = 4;

    /**
     * The value is copied at class initialization, so changing the system property afterwards does
     * not update this field.
     */
    public static String TRADE_SERVER_ADDRESS = BuildConfig.FORWARD_SERVER_IP;
    public static final String PUBLIC_KEY = "YOUR_PUBLIC_KEY";

    /**
     * Sentinels for unset alerts; -1 lies below INSTRUMENT_PRICE_LOWER (0.001).
     */
    public static int INVALID_ALERT_PERCENTAGE = -10000;
    public static int INVALID_ALERT_PRICE = -1;

    public static final String FUTURE_CONDITION_SERVICE_ACTION = "com.teltavan.futuresapp.service.FutureConditionService";
    public static final String FUTURE_TRADE_SERVICE_ACTION = "com.teltavan.futuresapp.service.FutureTradeService";
    public static final String FUTURE_QUOTE_SERVICE_ACTION = "com.teltavan.futuresapp.service.FutureQuoteService";
    public static final String FUTURE_QUOTE_JSON_SERVICE_ACTION = "com.teltavan.futuresapp.service.FutureJsonQuoteService";

    public static final String FUTURE_QUOTE_BRINGTOFRONT_ACTION = "com.teltavan.futuresapp.BRINGTASKTOFRONT";
    public static float INVALID_COMBINATION_INSTRUMENT_PRICE = 100000000;
    /**
     * Price bounds run from 0.001 to 1e8, and the upper bound is the same number as the
     * invalid-price sentinels.
     */
    public static float INSTRUMENT_PRICE_LOWER = 0.001f;

    public static float INSTRUMENT_PRICE_UPPER = 100000000;

    public static int INVALID_COMMON_PRICE = 100000000;

    public static final String ADVERTISEMENT_URL = "http://" + BuildConfig.FORWARD_SERVER_IP;

    public static final String ADVERTISEMENT_MENU_URL = "futures-trade/loginmenuinfo/menuinfo";

    public static final String ADVERTISEMENT_SEGMENT_URL = "futures-trade/advertise/getadvertise";

    public static final String BROKERADVERTISE_SEGMENT_URL = "futures-trade/brokeradvertise/getbrokeradvertise";

    public static final String SEGMENTINFO_URL = "futures-trade/segment/segmentinfo_a";

    /**
     * Unlike the segments above, this is already an absolute https URL and is not joined to
     * ADVERTISEMENT_URL.
     */
    public static final String HOLIDAY_FILE_URL = "https://common-config.example/holiday.txt";

    /**
     * The trailing "?" lets query parameters be appended directly, as in AVAILABLE_HANDS_URL +
     * "key=value".
     */
    public static final String AVAILABLE_HANDS_URL = "futures-trade/availablehands/getavailablehands?";

    public static final String BROKERADVERTISE_SAVE_URL = "futures-trade/registuserinfo/add";

    /**
     * The trailing "/" lets either segment below be appended, giving
     * "h5condorder/pricecondorder_s" or "h5condorder/timecondorder_s".
     */
    public static final String CONDITION_SERVER_URL = "h5condorder/";
    public static final String CONDITION_SERVER_PRICE_URL = "pricecondorder_s";
    public static final String CONDITION_SERVER_TIME_URL = "timecondorder_s";

    /**
     * Tolerance for comparing floats, since values like 0.1f are not stored exactly; two prices
     * whose difference is smaller than 0.0001 fall within it.
     */
    public static float FLOATING_POINT_THRESHOLD = 0.0001f;
}
