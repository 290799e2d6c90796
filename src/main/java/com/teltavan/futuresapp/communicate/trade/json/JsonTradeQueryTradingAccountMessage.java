/*
 * Queries the trading account's funds with command 110 and keeps the reply as a nested
 * TradingAccountInfo plus an error code and message. Accessors for the holder field are written by
 * hand, while the nested class uses Lombok; errorCode and errorMessage have getters only. Decoding
 * follows the same pattern: result 0 is required, getCompressed() chooses between a GZIP string
 * and an inline object, and the resulting object goes to innerParseImpl.
 */
package com.teltavan.futuresapp.communicate.trade.json;

import com.teltavan.futuresapp.util.CompressUtil;

import java.util.logging.Logger;

import lombok.Getter;
import lombok.Setter;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTradeQueryTradingAccountMessage extends JsonQuoteMessageBase {
    /**
     * Returns null until setTradingAccountInfo supplies a value, since neither an initializer nor
     * the constructor sets the field.
     */
    public TradingAccountInfo getTradingAccountInfo() {
        return tradingAccountInfo;
    }

    public void setTradingAccountInfo(TradingAccountInfo tradingAccountInfo) {
        this.tradingAccountInfo = tradingAccountInfo;
    }

    /**
     * Value holder for one account snapshot. Lombok generates a getter and setter for each field,
     * every amount is a double, and the day and currency are strings.
     */
    @Getter
    @Setter
    public static class TradingAccountInfo {
        private String tradingDay;
        /// 期货结算准备金
        private double preBalance;
        /// 可用资金
        private double available;
        /// 平仓盈亏
        private double closeProfit;
        /// 持仓盈亏
        private double positionProfit;
        /// 静态权益
        private double fund;
        /// 当前保证金总额
        private double currentMargin;
        /// 冻结的保证金
        private double frozenMargin;
        /// 手续费
        private double commission;
        /// 冻结的手续费
        private double frozenCommission;
        /// 资金差额
        private double cashIn;
        /// 质押金额
        private double deposit;
        /// 取现金额
        private double withdraw;
        /// 资金冻结
        private double frozenCash;
        /// 风险度
        private double risk;
        /// 币种代码
        private String currencyID;
    }

    private static final Logger LOGGER = Logger.getLogger("JsonTradeQueryTradingAccountMessage");
    private TradingAccountInfo tradingAccountInfo;
    /// 错误代码
    private int errorCode;
    /// 错误信息
    private String errorMessage;

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Only command and session are set. tradingAccountInfo, errorCode and errorMessage keep their
     * defaults of null and 0.
     */
    public JsonTradeQueryTradingAccountMessage(int session) {
        this.command = 110;
        this.session = session;
    }

    // 服务器返回信息类型执行，返回是否正确解码
    @Override
    protected boolean decodeResponseExecute(JSONObject rootObject) throws JSONException {
        if (rootObject.getInt("result") == 0) {
            if (getCompressed() > 0) {
                String data = rootObject.getString("data");
                try {
                    // Exceptions from decompression, from building the JSON object or from
                    // innerParseImpl are caught as Exception and logged at severe level, and the
                    // method returns false.
                    data = CompressUtil.decompressGZIP(data);
                    JSONObject subObject = new JSONObject(data);
                    innerParseImpl(subObject);
                    return true;
                } catch (Exception ex) {
                    LOGGER.severe("在解压数据时出现了异常，解码失败" + ex.toString());
                    return false;
                }
            } else {
                // In this branch JSONException from a missing or non-object data value propagates
                // to the caller instead of producing false.
                JSONObject dataObject = rootObject.getJSONObject("data");
                innerParseImpl(dataObject);
                return true;
            }
        }

        return false;
    }

    // 请求所要发送的数据
    @Override
    protected void encodeRequestExecute(JSONObject rootObject) throws JSONException {
    }

    private void innerParseImpl(JSONObject dataObject) throws JSONException {
    }
}
