/*
 * Requests or renews a certificate and token from the server for an alias and secret. request and
 * update only set the isUpdate flag and then share doGet. doGet rejects unsupported SDK modes and
 * then takes one of two paths: a single post of certificate parameters, or, when the server
 * generates keys, a chain of three posts in which each success callback builds the next request
 * from the previous reply. Every outcome, success or error, reaches the caller's listener as a
 * Result.
 */
package cn.com.brivotia.mobile.android.managers;

import android.content.Context;

import cn.com.brivotia.mobile.android.IMSCertAndTokenAction;
import cn.com.brivotia.mobile.android.IMSSdk;
import cn.com.brivotia.mobile.android.net.NetworkInterface;
import cn.com.brivotia.mobile.android.result.Result;

import java.util.Map;
import java.util.logging.Level;

import org.json.JSONObject;

public class CertAndTokenManager {
    private IMSCertAndTokenAction imsCertAndTokenAction;
    /**
     * Chooses between the request and update endpoints. It is written by request and update, and
     * read only when a certificate URL is built. On the server-key path that happens after two
     * earlier replies have arrived.
     */
    private boolean isUpdate;

    public CertAndTokenManager(Context context) {
        imsCertAndTokenAction = new IMSCertAndTokenAction(context);
    }


    private void doGet(final String alias, final String secret, final Result.ResultListener listener) {
        // The checks run in a fixed order, and the first one that fails decides the result.
        // Missing certificate or token support gives IE1055. Paired-certificate, collaborative and
        // server-generated-P10 modes each give IE1013, each with its own message.
        if (!IMSSdk.isCertAvailable() || !IMSSdk.isTokenAvailable()) {
            listener.handleResult(new Result("IE1055"));
            return;
        }
        if (IMSSdk.isPairedCert()) {
            IMSSdk.mLogger.log(Level.SEVERE, "获取服务器公钥失败:不支持双证模式", new String[]{alias});
            Result result = new Result("IE1013", "不支持双证模式");
            listener.handleResult(result);
            return;
        }
        /**
         * 如果开启了协同模式，则不往下继续执行
         */
        if (IMSSdk.isCollaborative()) {
            IMSSdk.mLogger.log(Level.SEVERE, "获取服务器公钥失败:不支持协同模式", new String[]{alias});
            Result result = new Result("IE1013", "不支持协同模式");
            listener.handleResult(result);
            return;
        }
        if (imsCertAndTokenAction.isServerGeneratedP10()) {
            IMSSdk.mLogger.log(Level.SEVERE, "获取服务器公钥失败:不支持服务器端生成P10模式", new String[]{alias});
            Result result = new Result("IE1013", "不支持服务器端生成P10模式");
            listener.handleResult(result);
            return;
        }
        // When the server generates the key, the chain runs genenrateKey, then getSignedValNew in
        // collaborateP10, then the certificate endpoint in collaborateCert. A failed step reports
        // IE1028 and stops the chain.
        if (imsCertAndTokenAction.isServerKeyGeneration()) {
            Map<String, String> request = imsCertAndTokenAction.buildGenerateKeyParams(alias);
            if (request == null) {
                Result result = imsCertAndTokenAction.getErrorResult();
                listener.handleResult(result);
                return;
            }
            IMSSdk.networkInterface.httpPost("/".concat(IMSSdk.APP_NAME).concat("/user/genenrateKey.do"), request,
                    new NetworkInterface.NetworkCallback<JSONObject>() {
                        @Override
                        public void onSucceed(JSONObject response) {
                            collaborateP10(alias, secret, response, listener);
                        }

                        @Override
                        public void onFailed(String exception) {
                            Result result = new Result("IE1028", exception);
                            listener.handleResult(result);
                            IMSSdk.mLogger.log(Level.SEVERE, "获取服务器公钥失败:"
                                    .concat(exception));
                        }
                    });
        } else {
            // On the direct path only alias and secret are filled in, and the three middle
            // arguments are null. One post to the request or update endpoint finishes the call.
            Map<String, String> request = imsCertAndTokenAction.buildCertRequestParams(alias, null, null, null, secret);
            if (request == null) {
                Result result = imsCertAndTokenAction.getErrorResult();
                listener.handleResult(result);
                return;
            }
            NetworkInterface networkInterface = IMSSdk.networkInterface;
            String url = "/".concat(IMSSdk.APP_NAME)
                    .concat(isUpdate ? "/cert/updateCertAndUpdateOptKey.do" : "/cert/requestCertAndGetOptKey.do");
            NetworkInterface.NetworkCallback<JSONObject> callback =
                    new NetworkInterface.NetworkCallback<JSONObject>() {

                        @Override
                        public void onSucceed(JSONObject response) {
                            // The reply, alias and secret go to handleCertResponse, and its Result
                            // is passed to the listener as is.
                            listener.handleResult(imsCertAndTokenAction.handleCertResponse(alias, secret, response));
                        }

                        @Override
                        public void onFailed(String exception) {
                            Result result = new Result("IE1028", exception);
                            listener.handleResult(result);
                            IMSSdk.mLogger.log(Level.SEVERE, "申请证书失败:".concat(exception));
                        }
                    };
            networkInterface.httpPost(url, request, callback);
        }
    }

    /**
     * Clears isUpdate so that doGet and its callbacks use the requestCertAndGetOptKey endpoint.
     */
    public void request(final String alias, final String secret, final Result.ResultListener listener) {
        isUpdate = false;
        doGet(alias, secret, listener);
    }

    /**
     * Sets isUpdate so that the updateCertAndUpdateOptKey endpoint is used. The flag stays set
     * until the next call to request.
     */
    public void update(final String alias, final String secret, final Result.ResultListener listener) {
        isUpdate = true;
        doGet(alias, secret, listener);
    }

    /**
     * Second step of the server-key chain. It turns the genenrateKey reply into signed-value
     * parameters and, on success, hands the getSignedValNew reply on to collaborateCert.
     */
    private void collaborateP10(final String alias, final String secret, final JSONObject response,
                                final Result.ResultListener listener) {
        Map<String, String> request = imsCertAndTokenAction.buildSignedValueParams(alias, secret, response);
        if (request == null) {
            listener.handleResult(imsCertAndTokenAction.getErrorResult());
            return;
        }
        String url = "/".concat(IMSSdk.APP_NAME).concat("/user/getSignedValNew.do");
        NetworkInterface networkInterface = IMSSdk.networkInterface;
        NetworkInterface.NetworkCallback<JSONObject> callback = new NetworkInterface.NetworkCallback<JSONObject>() {

            @Override
            public void onSucceed(JSONObject response) {
                collaborateCert(alias, secret, response, listener);
            }

            @Override
            public void onFailed(String exception) {
                Result result = new Result("IE1028", exception);
                listener.handleResult(result);
                IMSSdk.mLogger.log(Level.SEVERE, "协同P10失败:".concat(exception));
            }
        };
        networkInterface.httpPost(url, request, callback);
    }

    /**
     * Final step of the chain. It builds certificate parameters from the signed-value reply,
     * passing the same null middle arguments as the direct path. It picks the endpoint from
     * isUpdate as it stands when this runs, which is the value left by the most recent request or
     * update call.
     */
    private void collaborateCert(final String alias, final String secret, final JSONObject response,
                                 final Result.ResultListener listener) {
        Map<String, String> request = imsCertAndTokenAction.buildCollaborativeCertParams(alias, null, null, null, secret, response);
        if (request == null) {
            listener.handleResult(imsCertAndTokenAction.getErrorResult());
            return;
        }
        NetworkInterface networkInterface = IMSSdk.networkInterface;
        String url = "/".concat(IMSSdk.APP_NAME)
                .concat(isUpdate ? "/cert/updateCertAndUpdateOptKey.do" : "/cert/requestCertAndGetOptKey.do");
        NetworkInterface.NetworkCallback<JSONObject> callback =
                new NetworkInterface.NetworkCallback<JSONObject>() {

                    @Override
                    public void onSucceed(JSONObject response) {
                        // This path turns the reply into a Result with
                        // handleCollaborativeCertResponse rather than handleCertResponse.
                        listener.handleResult(imsCertAndTokenAction.handleCollaborativeCertResponse(alias, secret, response));
                    }

                    @Override
                    public void onFailed(String exception) {
                        Result result = new Result("IE1028", exception);
                        listener.handleResult(result);
                        IMSSdk.mLogger.log(Level.SEVERE, "协同证书失败:".concat(exception));
                    }
                };
        networkInterface.httpPost(url, request, callback);
    }
}
