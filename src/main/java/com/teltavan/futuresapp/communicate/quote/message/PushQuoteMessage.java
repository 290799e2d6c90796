/*
 * Decodes a quote push (command 50) into an instrument code, a time of day and a list of typed
 * field values. After decodeResponse stores the header, decodeResponseExecute reads a 10-byte
 * code, three time bytes, a two-byte count and then that many entries. Each entry is a type byte
 * followed by a value whose width the type decides. The class writes no request body.
 */
package com.teltavan.futuresapp.communicate.quote.message;

import com.teltavan.futuresapp.communicate.quote.MessageBase;
import com.teltavan.futuresapp.communicate.quote.OldMessageConst;

import io.netty.buffer.ByteBuf;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时推送期货行情，消息序列号为50
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PushQuoteMessage extends MessageBase {

    public  String instrumentCode;

    private int hour;
    private int minute;
    private int second;

    /**
     * Each decode appends to this list without clearing it.
     */
    private List<PushQuoteData> pushDataList=new ArrayList<>();

    public PushQuoteMessage(int sessionID) {
        commandID = OldMessageConst.COMMAND_ID_PUSH_QUOTE;
        this.sessionID=sessionID;
    }

    public List<PushQuoteData> getPushDataList() {
        return pushDataList;
    }
    @Override
    protected boolean decodeResponseExecute(ByteBuf buffer) {
        // errorID was already set by decodeResponse. A nonzero value leaves the body unread and
        // marks decoding as failed.
        if(getErrorID()!=0){
            return false;
        }
        instrumentCode=getFixedLengthString(buffer,10);
        hour =getByte(buffer);
        minute=getByte(buffer);
        second=getByte(buffer);
        // The count is signed, so zero or a negative count reads no entries and still returns
        // true.
        short dataListCount=getShort(buffer);
        if(dataListCount>0){
            for(int i=0;i<dataListCount;++i){
                PushQuoteData pushQuoteData=new PushQuoteData();
                pushQuoteData.dataType=getByte(buffer);
                // The type decides the value width: a four-byte float for the listed prices, an
                // eight-byte double for turnover and a four-byte int otherwise. For example, type
                // 12 consumes 8 bytes and type 11 consumes 4. A wrong width misaligns every later
                // entry.
                switch (pushQuoteData.dataType)
                {
                    case OldMessageConst.ZIP_HQ_ID_CURRENTPRICE:
                    case OldMessageConst.ZIP_HQ_ID_AVERAGEPRICE:
                    case OldMessageConst.ZIP_HQ_ID_OPENPRICE:
                    case OldMessageConst.ZIP_HQ_ID_HIGHESTPRICE:
                    case OldMessageConst.ZIP_HQ_ID_LOWESTPRICE:
                    case OldMessageConst.ZIP_HQ_ID_PRECLOSEPRICE:
                    case OldMessageConst.ZIP_HQ_ID_SELL1PRICE:
                    case OldMessageConst.ZIP_HQ_ID_LOWERLIMITPRICE:
                    case OldMessageConst.ZIP_HQ_ID_UPPERLIMITPRICE:
                        pushQuoteData.dataValue=getFloat(buffer);
                        break;
                    case OldMessageConst.ZIP_HQ_ID_TOTALTURNOVER:
                        pushQuoteData.dataValue=getDouble(buffer);
                        break;
                    case OldMessageConst.ZIP_HQ_ID_PRECLOSESETTLEMENTPRICE:
                    case OldMessageConst.ZIP_HQ_ID_SETTLEMENTPRICE:
                    case OldMessageConst.ZIP_HQ_ID_BUY1PRICE:
                        pushQuoteData.dataValue=getFloat(buffer);
                        break;
                    default:
                        pushQuoteData.dataValue=getInt(buffer);
                        break;
                }
                pushDataList.add(pushQuoteData);
            }

        }
        return true;
    }

    /**
     * encodeRequest on this class still writes the 9-byte header, with a body length of 0.
     */
    @Override
    protected void encodeRequestExecute(ByteBuf buffer) {

    }

    /**
     * Lists the type codes only, not the values, for example code:5,11,12.
     */
    @Override
    public String toString() {
        String codeString="";
        for(int i=0;i<pushDataList.size();++i){
            if(codeString.length()>0){
                codeString+=",";
            }
            codeString+=pushDataList.get(i).dataType;
        }
        return "PushQuoteMessage "+" instrument:"+instrumentCode+" "+hour+":"+minute+":"+second+" code:"+codeString;
    }

    /**
     * dataValue holds the float, int or double read for dataType, widened to double.
     */
    public static class PushQuoteData{
        public byte dataType;

        public double dataValue;
    }
}
