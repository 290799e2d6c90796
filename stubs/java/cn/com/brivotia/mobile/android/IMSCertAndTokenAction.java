/*
 * Stand-in for the IMS certificate SDK's certificate/token action (an outside SDK that no registry serves), with
 * only what managers.CertAndTokenManager calls: without the SDK no request can be built (null) and every response
 * handler answers the error result.
 */
package cn.com.brivotia.mobile.android;

import android.content.Context;

import cn.com.brivotia.mobile.android.result.Result;

import java.util.Map;

import org.json.JSONObject;

public class IMSCertAndTokenAction {
    public IMSCertAndTokenAction(Context context) {
    }

    public Result getErrorResult() {
        return new Result("IE1055", "IMS SDK not present");
    }

    public boolean isServerGeneratedP10() {
        return false;
    }

    public boolean isServerKeyGeneration() {
        return false;
    }

    public Map<String, String> buildGenerateKeyParams(String alias) {
        return null;
    }

    public Map<String, String> buildCertRequestParams(String alias, String p1, String p2, String p3, String secret) {
        return null;
    }

    public Result handleCertResponse(String alias, String secret, JSONObject response) {
        return getErrorResult();
    }

    public Map<String, String> buildSignedValueParams(String alias, String secret, JSONObject response) {
        return null;
    }

    public Map<String, String> buildCollaborativeCertParams(String alias, String p1, String p2, String p3, String secret, JSONObject response) {
        return null;
    }

    public Result handleCollaborativeCertResponse(String alias, String secret, JSONObject response) {
        return getErrorResult();
    }
}
