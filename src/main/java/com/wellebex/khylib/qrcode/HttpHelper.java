/*
 * Fetches a web page as text. downloadViaHttp first resolves one redirect step with a HEAD request
 * through unredirect. It then connects through open, which rejects non-http(s) schemes and sets
 * both timeouts. The body is decoded with the charset that charsetOf reads from the Content-Type
 * header.
 */
package com.wellebex.khylib.qrcode;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * HTTP helpers for the supplemental info retrievers: a capped text download and one redirect step.
 */
public final class HttpHelper {

    /**
     * Kind of content asked for; it sets the Accept header.
     */
    public enum ContentType {
        /**
         * Accept list, from the most wanted type to any type.
         */
        HTML("text/html,application/xhtml+xml,text/*,*/*");

        private final String accept;

        ContentType(String accept) {
            this.accept = accept;
        }
    }

    /**
     * Applies separately to connecting and to each read.
     */
    private static final int TIMEOUT_MILLIS = 10000;

    private HttpHelper() {
    }

    /**
     * Downloads the body of uri (following redirects) as text, at most maxChars characters, decoded
     * with the charset of the Content-Type header (UTF-8 when none is given).
     */
    public static CharSequence downloadViaHttp(String uri, ContentType type, int maxChars) throws IOException {
        // A non-http URI makes open throw IOException here, while unredirect swallows the same
        // case and returns the URI unchanged.
        HttpURLConnection connection = open(unredirect(URI.create(uri)));
        try {
            // Must be set before getResponseCode, which sends the request.
            connection.setRequestProperty("Accept", type.accept);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Bad HTTP response: " + connection.getResponseCode());
            }
            Reader in = new InputStreamReader(connection.getInputStream(), charsetOf(connection.getContentType()));
            StringBuilder result = new StringBuilder();
            char[] buffer = new char[1024];
            int read;
            // Each read asks for at most what is still missing below maxChars, so the result never
            // exceeds it; with maxChars 1500 the reads ask for 1024 and then at most 476, and the
            // loop stops early at end of stream.
            while (result.length() < maxChars && (read = in.read(buffer, 0, Math.min(buffer.length, maxChars - result.length()))) > 0) {
                result.append(buffer, 0, read);
            }
            in.close();
            return result;
        } finally {
            // Runs on every path, errors included.
            connection.disconnect();
        }
    }

    /**
     * Returns where uri redirects to (one step), or uri itself when it does not redirect, is not
     * http(s) or cannot be reached.
     */
    public static URI unredirect(URI uri) {
        try {
            HttpURLConnection connection = open(uri);
            try {
                // Redirects are not followed, so the Location header stays readable.
                connection.setInstanceFollowRedirects(false);
                // HEAD asks for the headers only, with no body.
                connection.setRequestMethod("HEAD");
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                // 304 is a 3xx code with no target, so it is excluded.
                if (code >= 300 && code < 400 && code != HttpURLConnection.HTTP_NOT_MODIFIED && location != null) {
                    // A relative Location is resolved against uri, after trimming any surrounding
                    // spaces.
                    return uri.resolve(location.trim());
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | IllegalArgumentException e) {
            // not reachable or not http(s): keep the original
        }
        return uri;
    }

    private static HttpURLConnection open(URI uri) throws IOException {
        URL url = uri.toURL();
        // toURL throws IllegalArgumentException for a relative URI, which unredirect also catches.
        if (!"http".equals(url.getProtocol()) && !"https".equals(url.getProtocol())) {
            throw new IOException("Not an HTTP URI: " + uri);
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        return connection;
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                // The "charset=" prefix is matched case-insensitively and quotes are removed, so
                // text/html; Charset="ISO-8859-1" gives ISO-8859-1.
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", ""));
                    } catch (IllegalArgumentException e) {
                        break;
                    }
                }
            }
        }
        return Charset.forName("UTF-8");
    }
}
