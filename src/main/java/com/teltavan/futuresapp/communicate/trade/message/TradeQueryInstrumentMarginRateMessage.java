/*
 * Queries the margin rates of one instrument. The constructor stores the instrument code with
 * hedge flag 0, encodeRequestExecute writes both, and decodeResponseExecute fills the returned
 * rate fields. Lombok @Data generates the accessors, so setHedgeType can change the flag before
 * encoding.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

import io.netty.buffer.ByteBuf;
import lombok.Data;

//1	Request 30
//15	InstrumentID	CharString	IT_InstrumentID	期货代码
//1	HedgeFlag	Int8	HT_HedgeFlag	请求中为投机保值		0	投机	1 保值
//Response 30
//4	ErrorCode	Int	m_ERRORCODE		错误码（0：成功， 130: 消息包长度不正确，  204：期货代码长度为零）	0
//50	ErrorMessage	CharString	m_ERRORMESSAGE	错误信息
//15	InstrumentID	CharString	IT_InstrumentID	合约代码（这里填交易账户信息）		中金所未返回

@Data
public class TradeQueryInstrumentMarginRateMessage extends TradeMessageBase {

    private byte hedgeType; // hedge flag
    private String instrumentCode;

    private int errorCode;
    private String errorMessage;

    /**
     * Response values are kept apart from the request fields, so decoding never overwrites
     * instrumentCode or hedgeType.
     */
    private String instrumentCodeRet;
    private byte investorRange;
    private String brokerID;
    private String investorID;
    private byte hedgeTypeRet; // hedge flag 投保设置。
    private double longMarginRatioByMoney; // 多头保证金率投资者杠杆设置。
    private double longMarginRatioByVolume; // 多头保证金费投资者杠杆设置资者杠与比上比例。
    private double shortMarginRatioByMoney; // 空头保证金率投资者杠杆设置。
    private double shortMarginRatioByVolume; // 空头保证金费投资者杠杆设置资者杠比。与上比例
    private int isRelative;

    public TradeQueryInstrumentMarginRateMessage(int sessionID, String instrumentCode) {
        commandID = 30;

        this.sessionID = sessionID;

        this.instrumentCode = instrumentCode;

        this.hedgeType = 0;
    }

    /**
     * Reads nothing when errorID is non-zero. It stops after the error pair when errorCode is
     * non-zero, leaving the rate fields at zero or null. Otherwise it reads ten values in wire
     * order: four strings and bytes, four doubles and a closing int.
     */
    @Override
    protected boolean decodeResponseExecute(ByteBuf byteBuf) {
        if(this.errorID != 0) {
            return true;
        }

        this.errorCode = getInt(byteBuf);
        this.errorMessage = getString(byteBuf);

        if(this.errorCode != 0) {
            return true;
        }

        this.instrumentCodeRet = getString(byteBuf);
        this.investorRange = getByte(byteBuf);
        this.brokerID = getString(byteBuf);
        this.investorID = getString(byteBuf);
        this.hedgeTypeRet = getByte(byteBuf);
        this.longMarginRatioByMoney = getDouble(byteBuf);
        this.longMarginRatioByVolume = getDouble(byteBuf);
        this.shortMarginRatioByMoney = getDouble(byteBuf);
        this.shortMarginRatioByVolume = getDouble(byteBuf);
        this.isRelative = getInt(byteBuf);

        return true;
    }

    /**
     * Writes the instrument code followed by the one-byte hedge flag, matching the two request
     * fields listed above the class.
     */
    @Override
    protected void encodeRequestExecute(ByteBuf byteBuf) {
        putString(byteBuf, this.instrumentCode);
        putByte(byteBuf, hedgeType);
    }
}
