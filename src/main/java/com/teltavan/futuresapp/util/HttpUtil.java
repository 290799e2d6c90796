/*
 * Static wrapper over one shared AsyncHttpClient, so every request uses the same 5-second timeouts
 * and one in-memory cookie store. Cookies set by one response, such as a session, are sent with
 * later requests until clearHttpUtilCookie empties the store. All calls are asynchronous and
 * report results only through the handler passed in.
 */
package com.teltavan.futuresapp.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.BasicCookieStore;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class HttpUtil {
    private static AsyncHttpClient client = new AsyncHttpClient();
    private static BasicCookieStore cookieStore = null;
    static
    {
        // The static block replaces the client created by the field initializer, so the configured
        // instance is the one every request uses; it runs once, when the class loads.
        client = new AsyncHttpClient();
        // All three limits are 5000 ms: waiting for a response, the overall socket timeout, and
        // establishing the connection.
        client.setResponseTimeout(5000);
        client.setTimeout(5000);
        client.setConnectTimeout(5000);
        // BasicCookieStore keeps cookies in memory only, so they last for the life of the process
        // or until cleared.
        cookieStore = new BasicCookieStore();
        client.setCookieStore(cookieStore);


    }
    public static void clearHttpUtilCookie()
    {
        cookieStore.clear();
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
      client.get(url, params, responseHandler);
    }
    public static void get(String url, TextHttpResponseHandler textHttpResponseHandler) {
        client.get(url, textHttpResponseHandler);
    }
    public static void get(String url, AsyncHttpResponseHandler responseHandler) {
        client.get(url, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(url, params, responseHandler);
    }
    /**
     * Serializes the object to a UTF-8 string body with a JSON content type.
     */
    public static void postJSON(String url,JSONObject jsonObject,JsonHttpResponseHandler jsonHttpResponseHandler,Context context) {
        try {
            StringEntity entity = new StringEntity(jsonObject.toString(), "application/json", "UTF-8");
            client.post(context, url, entity,  "application/json", jsonHttpResponseHandler);
        } catch (UnsupportedEncodingException e) {
            // If the entity cannot be built, the trace is printed, no request is sent and the
            // handler is never called.
            e.printStackTrace();
        }
    }

    /**
     * Posts the given entity with the given content type.
     */
    public static void post(String url, HttpEntity httpEntity, String contentType, AsyncHttpResponseHandler httpCallback, Context context) {
        // The context is passed through so requests can be grouped under it, which AsyncHttpClient
        // uses to cancel requests by context.
        client.post(context,url, httpEntity, contentType,httpCallback);
    }
}
