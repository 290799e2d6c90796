package standin.trade;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the trade server's wire format, as the app's communicate/trade messages write and read it: big-endian
 * integers and doubles, strings as an i16 byte length and UTF-8 bytes. A request frame is u8 command, u8 version,
 * i32 session, i32 body length, body; a reply or push frame is u8 command, u8 version, u8 error id, i32 body length, body.
 */
final class Wire {

    private Wire() {
    }

    /** One request body. */
    static final class In {
        private final ByteBuffer b;

        In(byte[] body) {
            b = ByteBuffer.wrap(body);
        }

        int u8() {
            return b.get() & 0xff;
        }

        short i16() {
            return b.getShort();
        }

        int i32() {
            return b.getInt();
        }

        long i64() {
            return b.getLong();
        }

        /** a price the client sent as fixed point ×10000 */
        double price() {
            return b.getLong() / 10000.0;
        }

        String str() {
            int n = b.getShort();
            if (n <= 0) {
                return n == 0 ? "" : null;
            }
            byte[] a = new byte[n];
            b.get(a);
            return new String(a, StandardCharsets.UTF_8);
        }

        int size() {
            return b.limit();
        }

        /** the i16 at a byte offset, without moving */
        int i16At(int offset) {
            return b.limit() >= offset + 2 ? b.getShort(offset) : -1;
        }
    }

    /** One reply or push body. */
    static final class Out {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final DataOutputStream d = new DataOutputStream(bytes);

        Out u8(int v) {
            return run(() -> d.writeByte(v));
        }

        Out i16(int v) {
            return run(() -> d.writeShort(v));
        }

        Out i32(int v) {
            return run(() -> d.writeInt(v));
        }

        Out i64(long v) {
            return run(() -> d.writeLong(v));
        }

        Out f64(double v) {
            return run(() -> d.writeDouble(v));
        }

        Out price(double v) {
            return i64(Math.round(v * 10000));
        }

        Out str(String s) {
            byte[] a = s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
            return run(() -> {
                d.writeShort(a.length);
                d.write(a);
            });
        }

        /** a string with an i32 byte length */
        Out longStr(String s) {
            byte[] a = s.getBytes(StandardCharsets.UTF_8);
            return run(() -> {
                d.writeInt(a.length);
                d.write(a);
            });
        }

        /** the whole frame: header with this body */
        byte[] frame(int command, int version, int errorId) {
            byte[] body = bytes.toByteArray();
            return new Out().u8(command).u8(version).u8(errorId).i32(body.length).raw(body);
        }

        private byte[] raw(byte[] body) {
            run(() -> d.write(body));
            return bytes.toByteArray();
        }

        private interface Write {
            void run() throws IOException;
        }

        private Out run(Write w) {
            try {
                w.run();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }
    }
}
