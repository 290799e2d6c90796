/*
 * Builds requests for the app's server endpoints and hands them to HttpUtil together with the
 * caller's response handler, through which results come back. Most calls go to a forwarding server
 * at BuildConfig.FORWARD_SERVER_IP on port 10086 under /futures-trade/, with the broker code
 * passed as the segment parameter. The update check and the load-balance lookup use other
 * addresses. Text handlers receive raw strings and Json handlers receive parsed JSON.
 */
package com.teltavan.futuresapp.util;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import com.teltavan.futuresapp.BuildConfig;
import java.util.Random;

import org.apache.commons.lang3.RandomStringUtils;

public class FQTHttpCommunicationUtil {
    /**
     * requestUrl is joined directly to the generated path, so it must already end with a separator
     * for that path to start a new element.
     */
    public static void getAppUpdateInfoFromDownloadServer(String brokerCode, int versionCode, String requestUrl, TextHttpResponseHandler textHttpResponseHandler) {
        Random random = new Random();
        random.setSeed(System.currentTimeMillis());
        // Each random length is 4 plus nextInt(4), i.e. 4 to 7 letters.
        int rand_index = random.nextInt(4);
        int len = rand_index + 4;

        int len2 = random.nextInt(4) + 4;

        // randomAlphabetic returns mixed-case letters, which are lower-cased before the upper-case
        // SB suffix is added.
        String random_part_one = RandomStringUtils.randomAlphabetic(len).toLowerCase() + "SB";
        String random_part_two = RandomStringUtils.randomAlphabetic(len2).toLowerCase() + "SB";

        random_part_one += "_";

        // Example: requestUrl "base/", parts "abcdSB_" and "efghijSB", broker "X1" and version 42
        // give base/abcdSB_quotehub/efghijSB/tkn/X1/42.
        String url = requestUrl + random_part_one + "quotehub" + "/" + random_part_two + "/" + "tkn" + "/" + brokerCode + "/" + versionCode;

        HttpUtil.get(url, textHttpResponseHandler);
    }

    public static void getUserValidateInfo(String brokerCode, String username, TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.add("segment", brokerCode);
        params.add("username", username);
        // segment and username are sent as query parameters of a GET.
        HttpUtil.get("http://" + BuildConfig.FORWARD_SERVER_IP + ":10086/futures-trade/validate/checkusersegment", params, textHttpResponseHandler);
    }



    public static void getLoadBalanceInfo(TextHttpResponseHandler textHttpResponseHandler) {
        // A fixed address that does not depend on BuildConfig.FORWARD_SERVER_IP; the handler
        // receives the file's text.
        String loadBalanceDistributionUrl = "https://load-balance.example/loadbalance.txt";
        HttpUtil.get(loadBalanceDistributionUrl, textHttpResponseHandler);
    }

    public static void getForwardServerUrl(String url, TextHttpResponseHandler textHttpResponseHandler) {
        // The url is requested exactly as given, with no parameters added.
        HttpUtil.get(url, textHttpResponseHandler);
    }

    public static void getAdvertisementBySegment(String brokerCode, String type, JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.add("segment", brokerCode);
        params.add("type", type);
        // segment and type are sent as query parameters of a GET.
        HttpUtil.get("http://" + BuildConfig.FORWARD_SERVER_IP + ":10086/futures-trade/advertise/getadvertise", params, jsonHttpResponseHandler);
    }
    public static void getLoginMenu(String brokerCode, JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.add("segment", brokerCode);
        // Unlike the calls around it, this is a POST, so segment travels in the form body instead
        // of the query string.
        HttpUtil.post("http://" + BuildConfig.FORWARD_SERVER_IP + ":10086/futures-trade/loginmenuinfo/menuinfo", params, jsonHttpResponseHandler);
    }
    public static void getBrokeradvertiseBySegment(String brokerCode, JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.add("segment", brokerCode);
        HttpUtil.get("http://" + BuildConfig.FORWARD_SERVER_IP + ":10086/futures-trade/brokeradvertise/getbrokeradvertise", params, jsonHttpResponseHandler);
    }
    public static void postUserPhoneNumber(String phoneNumber,String brokerCode,String email, JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.add("phoneNumber", phoneNumber);
        // Here the broker code goes under the name brokerId, not segment, and all three values
        // travel in the POST body.
        params.add("brokerId", brokerCode);
        params.add("email", email);
        HttpUtil.post("http://" + BuildConfig.FORWARD_SERVER_IP + ":10086/futures-trade/registuserinfo/add", params, jsonHttpResponseHandler);
    }
    public static void getSegmentInfoBySegment(String brokerCode,JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.add("segment", brokerCode);
        // Same segment-only GET pattern as getBrokeradvertiseBySegment, against the segmentinfo_a
        // path.
        HttpUtil.get("http://" + BuildConfig.FORWARD_SERVER_IP + ":10086/futures-trade/segment/segmentinfo_a", params, jsonHttpResponseHandler);
    }
}
