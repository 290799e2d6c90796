/*
 * Base of the quote protocol messages: it frames outgoing requests and hands incoming response
 * bodies to subclasses. encodeRequest writes commandID, sessionID, a four-byte body length and
 * then the body from encodeRequestExecute. decodeResponse stores the header bytes it is given
 * before decodeResponseExecute reads the body. The protected helpers read and write big-endian
 * primitives and strings through Netty's ByteBuf.
 */
package com.teltavan.futuresapp.communicate.quote;

import io.netty.buffer.ByteBuf;

import lombok.Getter;
import lombok.Setter;

import java.io.UnsupportedEncodingException;

public abstract class MessageBase {

    protected byte errorID;
    protected byte opCode;//消息编码，在响应时需要
    protected byte zipMode;
    protected byte commandID;
    protected int sessionID;

    /**
     * Holds the result of the last decodeResponseExecute call; Lombok names the accessors
     * isDecodeSucceeded and setDecodeSucceeded.
     */
    @Getter
    @Setter
    private boolean isDecodeSucceeded;

    public MessageBase() {

    }

    /**
     * The header fields are stored before the subclass runs, so decodeResponseExecute can already
     * test errorID, as PushQuoteMessage does.
     */
    public final void decodeResponse(byte opCode,byte zipMode,byte errorID,ByteBuf message) {
        this.opCode = opCode;
        this.zipMode = zipMode;
        this.errorID = errorID;
        setDecodeSucceeded(decodeResponseExecute(message));
    }

    public void encodeRequest(ByteBuf buffer){
        putByte(buffer, commandID);
        putInt(buffer, sessionID);
        // The body length is unknown until the body is written, so a zero placeholder is reserved
        // here and filled in afterwards. Example: a 6-byte body gives a length field of 6 and
        // 1+4+4+6 = 15 bytes in all, because the length counts only the body.
        int lengthIndex = buffer.writerIndex();
        putInt(buffer, 0);
        int srcWriterIndex = buffer.writerIndex();
        encodeRequestExecute(buffer);
        int dstWriterIndex = buffer.writerIndex();
        buffer.writerIndex(lengthIndex);
        putInt(buffer, dstWriterIndex - srcWriterIndex);
        // Moves the writer index back past the body; leaving it at the length field would let the
        // next write overwrite the body.
        buffer.writerIndex(dstWriterIndex);
    }
    protected abstract boolean decodeResponseExecute(ByteBuf message);
    protected abstract void encodeRequestExecute(ByteBuf buffer);

    public int getSessionID() {
        return sessionID;
    }
    public void setSessionID(int sessionID) {
        this.sessionID = sessionID;
    }

    public byte getZipMode()
    {
        return zipMode;
    }
    public void setZipMode(byte zipMode){
        this.zipMode = zipMode;
    }
    public byte getErrorID()
    {
        return errorID;
    }

    public void setErrorID(byte errorID) {
        this.errorID = errorID;
    }

    public byte getOpCode() {
        return opCode;
    }
    public void setOpCode(byte opCode){
        this.opCode=opCode;
    }

    public void setCommandID(byte commandID) {
        this.commandID = commandID;
    }

    /**
     * Every helper below advances the reader or writer index, so subclasses must call them in
     * exact wire order.
     */
    protected byte getByte(ByteBuf buffer)
    {
        return buffer.readByte();
    }
    protected void putByte(ByteBuf buffer,byte value)
    {
        buffer.writeByte(value);
    }

    /**
     * The return type is widened so the unsigned range fits: 0 to 255 here, 0 to 65535 in
     * getUShort and 0 to 4294967295 in getUInt.
     */
    protected short getUByte(ByteBuf buffer)
    {
        return buffer.readUnsignedByte();
    }

    protected short getShort(ByteBuf buffer)
    {
        return buffer.readShort();
    }

    protected void putShort(ByteBuf buffer,short value)
    {
        buffer.writeShort(value);
    }

    protected int getUShort(ByteBuf buffer)
    {
        return buffer.readUnsignedShort();
    }

    protected int getInt(ByteBuf buffer)
    {
        return buffer.readInt();
    }

    protected void putInt(ByteBuf buffer,int value)
    {
        buffer.writeInt(value);
    }

    protected long getUInt(ByteBuf buffer)
    {
        return buffer.readUnsignedInt();
    }

    protected long getLong(ByteBuf buffer)
    {
        return buffer.readLong();
    }

    protected void putLong(ByteBuf buffer,long value)
    {
        buffer.writeLong(value);
    }

    protected float getFloat(ByteBuf buffer)
    {
        return buffer.readFloat();
    }

    protected void putFloat(ByteBuf buffer,float value){
        buffer.writeFloat(value);
    }

    protected double getDouble(ByteBuf buffer)
    {
        return buffer.readDouble();
    }

    protected void putDouble(ByteBuf buffer,double value)
    {
        buffer.writeDouble(value);
    }

    protected byte[] getByteArray(ByteBuf buffer,byte[] buff)
    {
        buffer.readBytes(buff);
        return buff;
    }

    protected void putByteArray(ByteBuf buffer, byte[] buff) { buffer.writeBytes(buff); }

    /** 获取字符串 */
    protected String getString(ByteBuf buffer) {
        // The two-byte length is signed. A positive length reads that many bytes as UTF-8, zero
        // gives an empty string, and a negative length gives null without consuming any bytes.
        // Example: 00 03 61 62 63 yields "abc".
        String result;
        int size = buffer.readShort();
        if(size>0) {
            byte[] strbuff=new byte[size];
            buffer.readBytes(strbuff);
            try {
                result = new String(strbuff, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                result = null;
            }
        }else if(size==0)
        {
            result="";
        }else {
            result=null;
        }
        return result;
    }

    protected void putString(ByteBuf buffer,String value) {

        // Null and empty both write a zero length, so getString reads both back as an empty
        // string, not null.
        if(value==null||value.length()==0) {//两字节表示字节长度
            putShort(buffer,(short)0);
        } else {
            byte[] strbuff = value.getBytes();
            putShort(buffer,(short)strbuff.length);
            putByteArray(buffer,strbuff);
        }
    }

    /**
     * Always consumes exactly len bytes. Trailing zero padding becomes spaces, and trim then drops
     * them; for example, len 10 holding AB12 and six zero bytes gives AB12.
     */
    protected String getFixedLengthString(ByteBuf buf, int len) {
        byte[] base = new byte[len];
        buf.readBytes(base);

        for (int i = len - 1; i >= 0; i--) {
            if (base[i] == 0) {
                base[i] = 32;
            } else {
                break;
            }
        }
        String s = null;
        try {
            s = new String(base, 0, len, "utf-8").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;
    }

    protected void putFixedLengthString(ByteBuf buf, String value,int len) {

        // Always writes exactly len bytes. Shorter values are padded with zero bytes and longer
        // ones are cut to their first len bytes; for example, len 10 and AB12 give four value
        // bytes plus six zeros.
        byte[] temp = new byte[len];
        //初始化
        for (int i = 0; i < len; i++) {
            temp[i] = 0;
        }
        byte[] valueb = null;
        try {
            valueb = value.getBytes("utf-8");

            if (valueb.length < len) {
                for (int i = 0; i < valueb.length; i++) {
                    temp[i] = valueb[i];
                }
            } else {
                for (int i = 0; i < len; i++) {
                    temp[i] = valueb[i];
                }
            }
            putByteArray(buf, temp);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
