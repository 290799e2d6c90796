/*
 * Converts text or bytes to and from a Base64 string that holds GZIP data, so compressed payloads
 * can travel as text. The compress methods write the input through a GZIPOutputStream into memory
 * and then Base64-encode the result. decompressGZIP reverses this by Base64-decoding, then reading
 * the GZIP stream in 1 MiB chunks into a growing buffer. decompressGZIPWithBytes takes raw GZIP
 * bytes instead. Output from compressGZIPWithBytes is therefore read by decompressGZIP, or by
 * decompressGZIPWithBytes once it has been Base64-decoded.
 */
package com.teltavan.futuresapp.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressUtil {
    private static final Logger LOGGER = Logger.getLogger(CompressUtil.class.getSimpleName());
    /**
     * Read chunk size: 1024 * 1024 = 1,048,576 bytes, allocated anew on every decompress call.
     */
    private static final int GZIP_BUFFER_SIZE = 1024 * 1024;

    public static String compressGZIP(String source) throws IOException {
        // Null and empty input are returned unchanged rather than compressed, so an empty string
        // never turns into a GZIP header.
        if(null == source || source.isEmpty()) {
            return source;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Closing the GZIP stream at the end of try-with-resources writes the trailer (CRC and
        // length). Reading baos before the close would give truncated data.
        try(GZIPOutputStream os = new GZIPOutputStream(baos)) {
            // getBytes() uses the platform default charset, and decompressGZIP decodes with the
            // same default, so both ends must share it.
            os.write(source.getBytes());
        }

        return Base64.getEncoder().encodeToString(baos.toByteArray());
    }

    public static String decompressGZIP(String compressed) throws IOException {
        if(null == compressed) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = null;
        GZIPInputStream ginzip = null;
        String decompressed = null;

        try {
            byte[] compressed2 = Base64.getDecoder().decode(compressed);
            in = new ByteArrayInputStream(compressed2);
            ginzip = new GZIPInputStream(in);
            byte[] buffer = new byte[GZIP_BUFFER_SIZE];
            int offset = -1;
            // read returns how many bytes were inflated into buffer, or -1 once the end of the
            // GZIP data is reached.
            while ((offset = ginzip.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            // toString() decodes with the platform default charset, matching the getBytes() call
            // in compressGZIP.
            decompressed = out.toString();
        } finally {
            // Streams are closed in reverse order of creation. Close failures are ignored so they
            // never replace the decoded result or an exception already in flight.
            if (null != ginzip) {
                try {
                    ginzip.close();
                } catch (IOException e) {

                }
            }
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {

                }
            }
            try {
                out.close();
            } catch (IOException e) {

            }
        }
        return decompressed;
    }

    /**
     * Expects raw GZIP bytes, not Base64. A string from compressGZIPWithBytes must be
     * Base64-decoded before it is passed here.
     */
    public static byte[] decompressGZIPWithBytes(byte[] compressed) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = null;
        GZIPInputStream ginzip = null;
        byte[] uncompressed = null;

        try {
            in = new ByteArrayInputStream(compressed);
            ginzip = new GZIPInputStream(in);
            byte[] buffer = new byte[GZIP_BUFFER_SIZE];
            int offset = -1;
            // With a non-empty buffer, read never returns 0, so this ends at the same point as the
            // != -1 test in decompressGZIP.
            while ((offset = ginzip.read(buffer)) > 0) {
                out.write(buffer, 0, offset);
            }
            uncompressed = out.toByteArray();
        } finally {
            if (null != ginzip) {
                try {
                    ginzip.close();
                } catch (IOException e) {

                }
            }
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {

                }
            }
            try {
                out.close();
            } catch (IOException e) {

            }
        }
        return uncompressed;
    }

    public static String compressGZIPWithBytes(byte[] source) throws IOException {
        // Null or empty input yields an empty string, whereas compressGZIP hands back null for
        // null.
        if(null == source || source.length < 1) {
            return "";
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try(GZIPOutputStream os = new GZIPOutputStream(baos)) {
            os.write(source);
        }

        return Base64.getEncoder().encodeToString(baos.toByteArray());
    }

}
