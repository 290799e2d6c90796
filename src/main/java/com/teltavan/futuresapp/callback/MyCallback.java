/*
 * Lazily created singleton implementing CfmmcCallback; each result it receives is only logged with
 * its return code and value.
 */
package com.teltavan.futuresapp.callback;

import android.os.Handler;
import android.util.Log;

import com.cfmmc.app.cfmmckh.handle.CfmmcCallback;

import java.io.Serializable;

/**开户云接口回调*/
public class MyCallback implements CfmmcCallback, Serializable {
    private  static MyCallback callback;
    private  static Handler handler;
    private int code;
    private int jsonArray;

    /**
     * Not synchronized; the handler is kept only from the call that creates the instance, and
     * later arguments are ignored.
     */
    public static MyCallback getInstance(Handler handler1){
        if(callback==null){
            callback = new MyCallback();
            handler = handler1;
        }
        return callback;
    }

    @Override
    public void cfmmcBack(int retCode, String retValue) {
        Log.e("callback","开户云返回码："+retCode+"  返回值："+retValue);
    }

    public int getCode() {
        return code;
    }

    public int getJsonArray() {
        return jsonArray;
    }
}
