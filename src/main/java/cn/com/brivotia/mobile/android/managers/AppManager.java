/*
 * Asks the server for the current app version. An IMSAppAction built from the given Context
 * supplies the request parameters, which are posted to the getSysAppVersion endpoint under the
 * SDK's app name. The parsed reply or the failure reaches the caller's listener as a Result. The
 * listener is called at once when parameters cannot be built, otherwise later from the network
 * callback.
 */
package cn.com.brivotia.mobile.android.managers;

import android.content.Context;

import cn.com.brivotia.mobile.android.IMSAppAction;
import cn.com.brivotia.mobile.android.IMSSdk;
import cn.com.brivotia.mobile.android.net.NetworkInterface;
import cn.com.brivotia.mobile.android.result.Result;

import java.util.Map;
import java.util.logging.Level;

import org.json.JSONObject;

public class AppManager {
    private IMSAppAction imsAppAction;

    public AppManager(Context context) {
        imsAppAction = new IMSAppAction(context);
    }

    /**
     * 检测集成器的版本
     */
    public void checkIntegratorVersion(final Result.ResultListener listener) {
        Map<String, String> request = imsAppAction.buildCheckVersionParams();
        // A null parameter map means the action could not build the request. Its stored error
        // result is reported and nothing is sent.
        if (request == null) {
            listener.handleResult(imsAppAction.getErrorResult());
            return;
        }
        String url = "/".concat(IMSSdk.APP_NAME).concat("/mobile/getSysAppVersion.do");
        IMSSdk.networkInterface.httpPost(url, request, new NetworkInterface.NetworkCallback<JSONObject>() {

            @Override
            public void onSucceed(JSONObject response) {
                listener.handleResult(imsAppAction.handleCheckVersionResponse(response));
            }

            @Override
            public void onFailed(String exception) {
                // A network failure is reported with code IE1041 and the failure text, then logged
                // as severe.
                Result result = new Result("IE1041", exception);
                listener.handleResult(result);
                IMSSdk.mLogger.log(Level.SEVERE, "检查APP版本失败:".concat(exception));
            }
        });
    }
}
