/*
 * Stand-in for the IMS certificate SDK's result (an outside SDK that no registry serves): a code such as "IE1041"
 * with an optional message, and the listener that receives it, as managers.AppManager and
 * managers.CertAndTokenManager use them.
 */
package cn.com.brivotia.mobile.android.result;

public class Result {
    private final String code;
    private final String message;

    public Result(String code) {
        this(code, null);
    }

    public Result(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public interface ResultListener {
        void handleResult(Result result);
    }
}
