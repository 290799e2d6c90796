/*
 * Stand-in for the IMS certificate SDK's app action (an outside SDK that no registry serves), with only what
 * managers.AppManager calls: without the SDK no version-check request can be built, so the build answers null and
 * the error result says so.
 */
package cn.com.brivotia.mobile.android;

import android.content.Context;

import cn.com.brivotia.mobile.android.result.Result;

import java.util.Map;

import org.json.JSONObject;

public class IMSAppAction {
    public IMSAppAction(Context context) {
    }

    public Map<String, String> buildCheckVersionParams() {
        return null;
    }

    public Result getErrorResult() {
        return new Result("IE1055", "IMS SDK not present");
    }

    public Result handleCheckVersionResponse(JSONObject response) {
        return getErrorResult();
    }
}
