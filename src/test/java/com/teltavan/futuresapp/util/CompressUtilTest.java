/*
 * Checks that CompressUtil's gzip text round-trips, that an empty string compresses to an empty
 * string and that null decompresses to null.
 */
package com.teltavan.futuresapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CompressUtilTest {
    @Test
    public void gzipBase64RoundTripsTextAndPassesEmptyThrough() throws Exception {
        String json = "{\"instrumentID\":\"rb2510\",\"lastPrice\":3512.0}";
        String packed = CompressUtil.compressGZIP(json);
        assertEquals(json, CompressUtil.decompressGZIP(packed));
        assertEquals("", CompressUtil.compressGZIP(""));
        assertNull(CompressUtil.decompressGZIP(null));
    }
}
