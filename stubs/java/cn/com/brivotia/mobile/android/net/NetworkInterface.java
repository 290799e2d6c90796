/*
 * Stand-in for the IMS certificate SDK's network hook (an outside SDK that no registry serves): the POST the
 * integrator supplies, with its callback, as managers.AppManager and managers.CertAndTokenManager use them.
 */
package cn.com.brivotia.mobile.android.net;

import java.util.Map;

import org.json.JSONObject;

public interface NetworkInterface {
    void httpPost(String url, Map<String, String> params, NetworkCallback<JSONObject> callback);

    interface NetworkCallback<T> {
        void onSucceed(T response);

        void onFailed(String exception);
    }
}
