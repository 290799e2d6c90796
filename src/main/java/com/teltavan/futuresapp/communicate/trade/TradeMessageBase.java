/*
 * Base for trade protocol messages, reading and writing them on Netty ByteBufs. To send,
 * encodeRequest writes a fixed header (command ID, version, session ID and a length slot) and then
 * the subclass body, and fills the length in afterwards. To receive, decodeResponse stores the
 * response header values and records whether the subclass body decoder reported success.
 * Subclasses set commandID and use the typed get/put helpers, which read and write big-endian
 * values in stream order.
 */
package com.teltavan.futuresapp.communicate.trade;

import io.netty.buffer.ByteBuf;

import java.io.UnsupportedEncodingException;

public abstract class TradeMessageBase {

    protected byte opCode;

    protected byte commandID;

    /**
     * Version written into every request header; versionReturn holds what the response carried.
     */
    protected byte version = 4;

    protected byte versionReturn;

    protected byte errorID;

    protected int sessionID;

    private boolean isDecodeSucceeded;

    /**
     * Final, so every response records its header before the subclass decodes the body. An
     * exception thrown while decoding, such as from checkReadable, propagates and leaves
     * isDecodeSucceeded at its previous value.
     */
    public final void decodeResponse(byte opCode, byte ver, byte errorID, ByteBuf is) {
        this.opCode = opCode;
        this.versionReturn = ver;
        this.errorID = errorID;
        this.setDecodeSucceeded(this.decodeResponseExecute(is));
    }

    /**
     * The body length isn't known until the subclass has written it, so a zero placeholder is
     * written and then overwritten. Example: starting at writerIndex 0, the header takes 1+1+4
     * bytes, so lenIndex is 6 and lenStart is 10. A 12-byte body leaves encoded at 22, so 12 is
     * written at offset 6 and the writer is moved back to 22. The length counts only the body, not
     * the header.
     */
    public void encodeRequest(ByteBuf os) {
        this.putByte(os, this.commandID);
        this.putByte(os, this.version);
        this.putInt(os, this.sessionID);
        int len = 0;
        int lenIndex = os.writerIndex();
        this.putInt(os, 0);
        int lenStart = os.writerIndex();
        this.encodeRequestExecute(os);
        int encoded = os.writerIndex();
        os.writerIndex(lenIndex);
        len = encoded - lenStart;
        this.putInt(os, len);
        os.writerIndex(encoded);
    }

    protected abstract boolean decodeResponseExecute(ByteBuf is);

    protected abstract void encodeRequestExecute(ByteBuf os);

    public TradeMessageBase() {
    }

    public int getSessionID() {
        return sessionID;
    }

    public void setSessionID(int sessionID) {
        this.sessionID = sessionID;
    }

    public byte getErrorID() {
        return errorID;
    }

    public void setErrorID(byte errorID) {
        this.errorID = errorID;
    }

    public byte getOpCode() {
        return opCode;
    }

    public void setOpCode(byte opCode) {
        this.opCode = opCode;
    }

    public void setCommandID(byte commandId) {
        this.commandID = commandId;
    }

    public byte getVersion() {
        return version;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    public byte getVersionReturn() {
        return versionReturn;
    }

    public void setVersionReturn(byte versionReturn) {
        this.versionReturn = versionReturn;
    }

    protected byte getByte(ByteBuf is) {
        return is.readByte();
    }

    protected void putByte(ByteBuf os, byte v) {
        os.writeByte(v);
    }

    /**
     * readUnsignedByte yields 0 to 255, so a byte is widened to short without sign.
     */
    protected short getUByte(ByteBuf is) {
        return is.readUnsignedByte();
    }

    protected short getShort(ByteBuf is) {
        return is.readShort();
    }

    protected void putShort(ByteBuf os, short v) {
        os.writeShort(v);
    }

    protected int getUShort(ByteBuf is) {
        return is.readUnsignedShort();
    }

    protected int getInt(ByteBuf is) {
        return is.readInt();
    }

    protected void putInt(ByteBuf os, int v) {
        os.writeInt(v);
    }

    protected long getUInt(ByteBuf is) {
        return is.readUnsignedInt();
    }

    protected long getLong(ByteBuf is) {
        return is.readLong();
    }

    protected void putLong(ByteBuf os, long v) {
        os.writeLong(v);
    }

    protected float getFloat(ByteBuf is) {
        return is.readFloat();
    }

    protected void putFloat(ByteBuf os, float v) {
        os.writeFloat(v);
    }

    protected double getDouble(ByteBuf is) {
        return is.readDouble();
    }

    protected void putDouble(ByteBuf os, double v) {
        os.writeDouble(v);
    }

    /**
     * Fills the whole caller-supplied array, so its length decides how many bytes are read.
     */
    protected byte[] getByteArray(ByteBuf is, byte[] v) {
        is.readBytes(v);
        return v;
    }

    protected void putByteArray(ByteBuf os, byte[] v) {
        os.writeBytes(v);
    }

    /**
     * The length prefix is a signed short: 0 yields "", a negative value yields null with nothing
     * more read, and a positive value beyond the readable bytes throws before any allocation.
     * Example: prefix 3 followed by three UTF-8 bytes yields a three-byte string.
     */
    protected String getString(ByteBuf is) {
        short len = is.readShort();
        if (len > 0) {
            checkReadable(is, len);
            byte[] buf = new byte[len];
            is.readBytes(buf);
            String result = null;
            try {
                result = new String(buf, "utf-8");
                return result;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return null;
        } else if (len == 0) {
            return "";
        }
        return null;
    }

    /**
     * Same as getString but with a four-byte int length prefix.
     */
    protected String getLongString(ByteBuf is) {
        int len = is.readInt();
        if (len > 0) {
            checkReadable(is, len);
            byte[] buf = new byte[len];
            is.readBytes(buf);
            String result;
            try {
                result = new String(buf, "utf-8");
                return result;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return null;
        } else if (len == 0) {
            return "";
        }
        return null;
    }

    private static void checkReadable(ByteBuf is, int len) {
        if (len > is.readableBytes()) {
            throw new IndexOutOfBoundsException("length " + len + " exceeds readable bytes " + is.readableBytes());
        }
    }

    /**
     * Null and empty both encode as a zero length, so getString reads either back as "". The bytes
     * come from the platform default charset, and the length is cast to short.
     */
    protected void putString(ByteBuf os, String v) {
        if (v == null || v.length() == 0) {
            putShort(os, (short) 0);
        } else {
            byte[] values = v.getBytes();
            putShort(os, (short) values.length);
            putByteArray(os, values);
        }
    }

    public boolean isDecodeSucceeded() {
        return isDecodeSucceeded;
    }

    public void setDecodeSucceeded(boolean decodeSucceeded) {
        isDecodeSucceeded = decodeSucceeded;
    }

    public byte getCommandID() {
        return commandID;
    }
}
