/*
 * Application entry point. At creation it loads the encryption key and installs a process-wide
 * uncaught-exception handler. It then asks the server for segment settings that decide whether
 * crash reporting starts, and finally sets up logging and the shared startup work in
 * FuturesQuoteApp. The handler uses FuturesQuoteApp's activity list to choose between showing a
 * fatal-error dialog and passing the exception on.
 */
package com.teltavan.futuresapp;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.teltavan.futuresapp.util.FQTHttpCommunicationUtil;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.SecretKeyUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.uqm.crashsight.crashreport.CrashReport;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class FuturesQuoteApplication extends Application {
    private static final String LOGTAG = "com.teltavan.futuresapp.FuturesQuoteApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        Object key = SecretKeyUtil.loadKey();
        // A missing key is only logged; startup continues regardless.
        if(key==null)
        {
            Logger.e("无法初始化加密解密用数据");
        }

        // For a background thread with an activity open, shows a dialog on the main thread whose
        // button ends the process; otherwise the exception goes to the previous default handler.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Logger.e(e, "uncaught exception");
                // The dialog is built on the main looper because the failing thread cannot touch
                // views. Its host is getCurrentActivity, the newest listed activity, which the
                // size check has just shown to exist.
                if(t != Looper.getMainLooper().getThread() && FuturesQuoteApp.getInstance().getActivityList().size()>0) {
                    new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(
                            FuturesQuoteApp.getInstance().getCurrentActivity())
                            .setTitle(R.string.fqt_app_name)
                            .setMessage(R.string.fqt_fatal_error)
                            .setPositiveButton(R.string.fqt_fatal_error_confirm, (dialog, which) -> {
                                // Finishes every listed activity and kills the process, so the
                                // failed thread's work never resumes.
                                FuturesQuoteApp.getInstance().finishAPP();
                            })
                            .show());
                } else if (previousHandler != null) {
                    previousHandler.uncaughtException(t, e);
                }
            }
        });
        // Crash reporting is enabled only when this request succeeds with crashReportFlag equal to
        // 1; any other value or a failed request leaves it off.
        FQTHttpCommunicationUtil.getSegmentInfoBySegment("jinpanshou", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try{
                    if (response != null) {
                        // getInt throws JSONException when the key is absent or not numeric, and
                        // the catch below turns that into a toast.
                        int crashSightFlag = response.getInt("crashReportFlag");
                        if(crashSightFlag==1)//通过服务器配置动态决定是否上传crashsight
                        {
                            CrashReport.setServerUrl("https://android.crashsight.qq.com/pb/async");
                            CrashReport.initCrashReport(getApplicationContext(), "YOUR_CRASHSIGHT_APP_ID", false);
                        }
                    }
                }
                catch (Exception ex)
                {
                    HintUtil.displayToast("在验证用户名时出现了异常，请检查服务器");
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                HintUtil.displayToast("用户名验证失败。请检查通信网络");
            }
        });

        // Runs after the handler is installed, so exceptions thrown during startup reach the new
        // handler first.
        init();
    }


    /**
     * Adds the pretty-format log adapter tagged with LOGTAG, then runs FuturesQuoteApp's startup
     * with this Application.
     */
    private void init()
    {
        // 1. 准备策略
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag(LOGTAG)         // (Optional) Global tag for every log. Default PRETTY_LOGGER
                .build();

        // 2. 创建打印机
        AndroidLogAdapter androidLogAdapter = new AndroidLogAdapter(formatStrategy);
        // 3. 设置打印机
        Logger.addLogAdapter(androidLogAdapter);

        FuturesQuoteApp.getInstance().init(this);
    }
}
