/*
 * Runs the app's startup sequence and then hands off to EntranceActivity. It offers an app update
 * first and can download, verify and install the new package. Otherwise it connects the trade and
 * condition services, gets a quote token and opens the native quote long connection. A Connected
 * status event then triggers a batch of HTTP list requests, native and optionally outer, whose
 * callbacks fill InstrumentManager. Each successful list bumps a shared counter, and when the
 * counter reaches its target the activity schedules exactly one jump to the entrance screen. The
 * splash advertisement is fetched in parallel and stored in CommonDataManager for this screen and
 * later ones.
 */
package com.teltavan.futuresapp.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.loopj.android.http.TextHttpResponseHandler;
import com.teltavan.futuresapp.BuildConfig;
import com.teltavan.futuresapp.FQTApplicationContext;
import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.communicate.condition.ConditionLongConnectionManager;
import com.teltavan.futuresapp.communicate.impl.TradeServerCallback;
import com.teltavan.futuresapp.communicate.impl.TradeServerConnector;
import com.teltavan.futuresapp.communicate.quoteJson.JsonQuoteLongConnectionManager;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteContinuousMainInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteExchangeListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteMainInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteNightInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.JsonQuoteProductListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteMainInstrumentListMessage;
import com.teltavan.futuresapp.communicate.quoteJson.get.outer.JsonOuterQuoteProductListMessage;
import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionManager;
import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;
import com.teltavan.futuresapp.communicate.trade.message.TradeFetchBrokersMessage;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.manager.AlertManager;
import com.teltavan.futuresapp.manager.BrokerManager;
import com.teltavan.futuresapp.manager.CommonDataManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.QiquanInstrumentManager;
import com.teltavan.futuresapp.model.common.AdvertisementModel;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.common.QiquanInstrumentModel;
import com.teltavan.futuresapp.model.common.loginMenuModel;
import com.teltavan.futuresapp.scheduletask.JsonQuoteLongConnectionCycleChecker;
import com.teltavan.futuresapp.scheduletask.PhoneInfoMaintainceManager;
import com.teltavan.futuresapp.scheduletask.ProductCheckCycleChecker;
import com.teltavan.futuresapp.scheduletask.TradeServerCycleRefresher;
import com.teltavan.futuresapp.service.QuoteLongConnectionCallback;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.JsonLongConnectionStatus;
import com.teltavan.futuresapp.type.QuoteType;
import com.teltavan.futuresapp.util.CompressUtil;
import com.teltavan.futuresapp.util.FQTHttpCommunicationUtil;
import com.teltavan.futuresapp.util.FutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.HintUtil;
import com.teltavan.futuresapp.util.OuterFutureQuoteHttpConnect;
import com.teltavan.futuresapp.util.SecretKeyForUpdateUtil;
import com.teltavan.futuresapp.util.TimeDateUtil;
import com.teltavan.futuresapp.view.common.dialog.CustomYesNoDialog;
import com.youth.banner.Banner;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * app启动时到达的第一个Activity
 * 1、检查更新，并建立行情服务的长连接。
 * 2、进行公共行情信息的获取作为启动页面。当前共13个参数。
 * 3、参数信息加载完成后，跳转至EntranceActivity。
 */
public class SplashActivity extends BaseActivity {

    /**
     * Shows the splash advertisement page. Its WebViewClient sends every navigation to an external
     * viewer, so the page itself never leaves the ad.
     */
    @BindView(R.id.advertise)
    WebView advertisementWebView;
    /**
     * Its height is not taken from the layout; onCreate recomputes it from the screen width after
     * binding.
     */
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Holds the ad target URL read from CommonDataManager at the moment a navigation was
     * intercepted, not the URL the page tried to open.
     */
    private String webViewLink;

    /**
     * Acts as a running progress log. Each successful load appends a new line, so the text grows
     * with every step. The exchange handlers are the exception: they overwrite the whole text when
     * they fail.
     */
    @BindView(R.id.loading_hint)
    TextView loadingHint;
    /**
     * Stays hidden until goToMainActivity runs. After that, tapping it skips the one-second wait
     * before the entrance screen.
     */
    @BindView(R.id.quick_jump)
    TextView quickJump;
    @BindView(R.id.quote_server_total_layout)
    LinearLayout quoteServerTotalLayout;
    @BindView(R.id.version_bah)
    TextView versionBah;
    @BindView(R.id.version_info)
    TextView versionInfo;
    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    /**
     * The title bar, icon, title text and enter button are recoloured only by
     * resetAllUIColorOfQuoteServerSelectDialog, which picks colours by display style.
     */
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title_icon)
    ImageView titleIcon;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.enter)
    TextView enter;
    /**
     * Total number of successful loads needed when outer data is also loaded: nine native steps
     * plus four outer ones (exchange, product, instrument and main/submain lists), 9 + 4 = 13.
     */
    private static final int TOTAL_OPERATION_COUNT = 13;
    /**
     * Number of native steps: holidays, exchanges, products, options, single instruments,
     * combinations, main/submain, continuous main and night instruments, nine callbacks that call
     * increateCounter(0).
     */
    private static final int TOTAL_OPERATION_COUNT_NP = 9;
    private static final Logger LOGGER = Logger.getLogger(SplashActivity.class.getSimpleName());

    /**
     * Decides which target ends the wait. While false, reaching TOTAL_OPERATION_COUNT_NP native
     * steps is enough to leave the splash; otherwise the combined count must reach
     * TOTAL_OPERATION_COUNT.
     */
    private Boolean OUTER_CONNECTION = false;
    private String advertisement_type = "1";
    private volatile boolean advertisementGetData = false;
    /**
     * Counts every load that reported success, from both markets. Failed loads never increment it,
     * so a single failure keeps the splash screen waiting until the user restarts.
     */
    private Integer finishedOPCounter = 0;
    /**
     * Native-only share of the count, incremented by increateCounter(0).
     */
    private Integer finishedOPCounter_np = 0;
    /**
     * Outer-market share of the count, incremented by any non-zero state passed to
     * increateCounter.
     */
    private Integer finishedOPCounter_wp = 0;
    /**
     * Cleared by goToMainActivity, so increments that arrive after the target is reached do not
     * schedule a second jump.
     */
    private boolean firstIntoIncreateCounter = true;
    /**
     * Set once in jumpToMainActivity. After that, connection status events stop starting new data
     * loads and further jump attempts do nothing.
     */
    private boolean alreadyJumpToMainActivity = false;
    /**
     * Written by the progress dialogs' cancel listeners on the main thread and polled by the
     * download thread's read loop. volatile makes the change visible to that thread.
     */
    private volatile boolean isDownloadAPKCanceled = false;//是否取消下载
    //////////////////////////////////////////////////////////////////////////////////// 生命周期回调函数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent before any of the early-exit checks, so the ad request goes out even on the paths
        // that finish the activity at once. The async result lands in CommonDataManager, where the
        // WebView client and startupAfterAcquireAdvertisement read it.
        setAdvertisement();

        //disable alertManager
        AlertManager.getInstance().setEnabled(false);

        //判断APP是否多开
        Intent intent = getIntent();
        // The launcher sets this flag when it only brings an already running task to the front.
        // Finishing here returns the user to that instance instead of starting a second startup
        // run.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // If this activity is not the root of its task, something already lives below it.
        // Finishing avoids re-running the whole initialisation over an existing session.
        boolean isStaskRoot = isTaskRoot();
        if (!isStaskRoot) {
            finish();
            return;
        }
        // A non-null bundle means the system recreated this activity after it was destroyed. The
        // dialog asks for a full restart, but it does not stop the rest of onCreate; the app ends
        // only when the user confirms.
        if (null != savedInstanceState) {
            new AlertDialog.Builder(FuturesQuoteApp.getInstance().getCurrentActivity())
                    .setTitle(R.string.fqt_app_name)
                    .setMessage("请重新启动APP")
                    .setPositiveButton(R.string.fqt_fatal_error_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            FuturesQuoteApp.getInstance().finishAPP();
                        }
                    })
                    .show();
        }

        //服务已在运行时直接进入
        boolean is_service_running = JsonQuoteLongConnectionManager.getInstance().isServiceRunning(QuoteType.QuoteType_Native);
        // When the native quote service is still running, the data from a previous session is
        // already live, so loading is skipped and the entrance screen opens directly.
        if (is_service_running) {
            Intent in = new Intent(SplashActivity.this, EntranceActivity.class);
            startActivity(in);
            finish();
            return;
        }
        // The layout must be set before ButterKnife.bind; every @BindView field is null until the
        // bind call below.
        setContentView(R.layout.fqt_activity_splash);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);
        ButterKnife.bind(this);

        //清理数据
        clearAllGeneralData();

        // Installed before any URL is loaded, so even the first redirect inside the ad page is
        // caught.
        advertisementWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Whatever link the page follows, the configured ad target is opened instead. It
                // is read at click time, so it reflects advertisement data that arrived after
                // onCreate.
                webViewLink = CommonDataManager.getInstance().getAdvertisementData().kaipingGoToUrl;
                Uri uri = Uri.parse(webViewLink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // startActivity throws when no app can handle the Uri (for example a null or empty
                // target). The exception is caught so a bad ad link cannot crash startup.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true tells the WebView it must not load the URL itself, so the splash
                // page keeps showing the ad image.
                return true;
            }
        });


        //动态设置banner的高度
        int screenWidth = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth(); // 屏幕宽度（像素）
        // This relies on banner already being bound, since getLayoutParams reads the view inflated
        // by setContentView.
        ViewGroup.LayoutParams lp = banner.getLayoutParams();  //取banner当前的布局参数
        // Dividing by a value below 1 makes the banner taller than it is wide. For example, a
        // 1080-pixel-wide screen gives (int)(1080 / 0.618) = 1747 pixels.
        lp.height = (int) (screenWidth / 0.618);   // 高度设为屏幕宽度除以0.618
        banner.setLayoutParams(lp);          // 使设置好的布局参数应用到banner

        //确认APP版本号
        PackageManager manager = getPackageManager();
        // Keeps -1 and an empty name if the package lookup fails, and the version line then shows
        // -1.
        int code = -1;
        // The filing number comes from a string resource. Its row, and the click handler, are only
        // set up when the resource is non-empty.
        String bah = getResources().getString(R.string.APP_VSERISION_BAH);
        String mVersionName = "";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            code = info.versionCode;
            mVersionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            LOGGER.severe("在获取package信息时出现了异常:" + e);
        }
        // %d takes the integer version code and %s takes the version name from the same
        // PackageInfo read.
        versionInfo.setText(String.format("当前版本号:%d(%s)", code, mVersionName));
        if (!StringUtils.isEmpty(bah)) {
            versionBah.setText(String.format("备案号：%s", bah));
            versionBah.setVisibility(View.VISIBLE);
            versionBah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse("");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }
        // The update check gates everything else: the rest of startup only begins once
        // startUpdateCheck, or a dialog it opens, calls startupAfterAcquireAdvertisement.
        startUpdateCheck();
    }

    //更新检查结束后，加载开屏广告并初始化各组件
    private void startupAfterAcquireAdvertisement(List<AdvertisementModel> litems) {

        // Every update-check outcome that does not install or quit ends here: failure, an empty or
        // undecryptable reply, or declining an optional update.
        loadingHint.setText("正在获取行情服务器数据...");
        advertisementWebView.getSettings().setJavaScriptEnabled(true);
        advertisementWebView.getSettings().setDomStorageEnabled(true);
        advertisementWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Paired with the unregister in onDestroy. The early-finish paths in onCreate never reach
        // this call.
        DisplayStyleManager.getInstance().register(this);

        //加载开屏广告
        if (!StringUtils.isEmpty(CommonDataManager.getInstance().getAdvertisementData().kaipingImgUrl))
            advertisementWebView.loadUrl(CommonDataManager.getInstance().getAdvertisementData().kaipingImgUrl);
        // Startup continues automatically; nothing on this path makes the server layout visible
        // again.
        quoteServerTotalLayout.setVisibility(View.INVISIBLE);
        //初始化各组件
        executeAllComponentInit();
    }

    /**
     * Only the light and dark styles are handled; any other style leaves the current colours
     * untouched. Only the light branch also repaints bannerLayout.
     */
    private void resetAllUIColorOfQuoteServerSelectDialog(DisplayStyle displayStyle) {
        if (displayStyle == DisplayStyle.DisplayStyle_Light) {
            titleLayout.setBackgroundColor(getResourceColor(R.color.trade_broker_select_dialog_title_bg_color_light));
            titleIcon.setImageResource(R.drawable.fqt_ic_menu_about_light);
            titleText.setTextColor(getResourceColor(R.color.trade_common_text_color_light));
            enter.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            // Both branches build the same two-colour button; the pressed colour only shows while
            // the button is held down.
            Drawable btnBg = createCommonButtonBg(getResourceColor(R.color.trade_common_separator_line_color_light), getResourceColor(R.color.trade_common_pressdown_color_dark));
            enter.setBackground(btnBg);
            bannerLayout.setBackgroundColor(getResourceColor(R.color.trade_broker_select_dialog_title_bg_color_dark));


        }else if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
            titleLayout.setBackgroundColor(getResourceColor(R.color.trade_broker_select_dialog_title_bg_color_dark));
            titleIcon.setImageResource(R.drawable.fqt_ic_menu_about_dark);
            titleText.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            enter.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));
            Drawable btnBg = createCommonButtonBg(getResourceColor(R.color.trade_common_separator_line_color_light), getResourceColor(R.color.trade_common_pressdown_color_dark));
            enter.setBackground(btnBg);


        }

    }

    /**
     * Starts three independent async jobs: the broker fetch, the trade long connection and the
     * condition long connection. Then it requests the quote token, whose callback starts the quote
     * long connection. Quote data loading begins only later, from the Connected status event.
     */
    private void executeAllComponentInit() {
        loadingHint.setText("正在初始化系统");

        // 1.初始化交易相关

        // 1.1 获取券商信息
        final TradeFetchBrokersMessage fetchBrokersMessage = new TradeFetchBrokersMessage();
        // Opens a short connection to the forward server just to fetch the broker list. It runs
        // alongside the long-connection setup below and does not gate the jump to the entrance
        // screen.
        TradeServerConnector.getInstance().
                startConnection(BuildConfig.FORWARD_SERVER_IP, FQTConst.FIXED_TRADE_SERVER_SHORT_CONN_PORT, fetchBrokersMessage, new TradeServerCallback() {
                    @Override
                    public void onCallback(TradeMessageBase requestMessage) {
                        // A null reply or a failed decode both count as failure. Either way the
                        // periodic refresher and phone-info tasks below still start.
                        if (null != requestMessage && requestMessage.isDecodeSucceeded()) {
                            TradeFetchBrokersMessage castMessage = (TradeFetchBrokersMessage) requestMessage;
                            BrokerManager.getInstance().setBrokerInfoList(castMessage.getBrokerInfoList());
                        } else {
                            LOGGER.severe("获取券商信息失败");
                        }
                        //启动周期查询
                        TradeServerCycleRefresher.getInstance().startTask();
                        //手机信息维护
                        PhoneInfoMaintainceManager.getInstance().startTask();
                    }
                });

        // 1.2 初始化长连接
        TradeLongConnectionManager.getInstance().init(FuturesQuoteApp.getApplicationInstance(), new TradeLongConnectionManager.TradeLongConnectionInitCallback() {
            @Override
            public void bindCompleteCallback(boolean isBindSucceeded) {
                // A failed trade bind is only logged. Startup carries on and the entrance screen
                // still opens once the quote data is loaded.
                if (!isBindSucceeded) {
                    LOGGER.severe("初始化交易服务失败");
                }
            }
        });

        // 1.3 初始化条件单长连接
        ConditionLongConnectionManager.getInstance().init(FuturesQuoteApp.getApplicationInstance(), new ConditionLongConnectionManager.ConditionLongConnectionInitCallback() {
            @Override
            public void bindCompleteCallback(boolean isBindSucceeded) {
                // Same policy as the trade bind: a failure is only logged and never blocks
                // startup.
                if (!isBindSucceeded) {
                    LOGGER.severe("初始化条件单服务失败");
                }
            }
        });
        // Blocks the calling thread for 200 ms between starting the service binds and requesting
        // the token.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // 2.初始化行情相关
        loadingHint.setText("正在获取登录令牌");

        // Setup errors from the token request are rethrown unchecked, which ends startup with a
        // crash instead of leaving the splash screen hanging.
        try {
            FutureQuoteHttpConnect.getToken(this, new FutureQuoteHttpConnect.tokenCallBack() {
                @Override
                public void callback(JSONObject res) throws JSONException, IOException {
                    // Any non-zero result is fatal. The only way out of the alert kills the
                    // process, because nothing later can work without a token.
                    if (res.getInt("result") != 0) {
                        displayDefaultAlert("初始化服务失败，请退出APP重新启动", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    int index=0;
                                    // killProcess normally ends the process before System.exit is
                                    // reached. The catch falls back to exiting directly.
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(index);
                                } catch (Exception e) {
                                    System.exit(0);
                                }
                            }
                        });
                    } else {
                        // The token arrives as a gzip-compressed string and is decompressed before
                        // it is stored in FQTApplicationContext for the rest of the app.
                        String token = CompressUtil.decompressGZIP(res.getString("token"));
                        FQTApplicationContext.getInstance().setCurrentToken(token);

                        LOGGER.severe("获取到了行情服务器token:" + token);
                        // 2.1 初始化长连接
                        JsonQuoteLongConnectionManager.getInstance().init(FuturesQuoteApp.getApplicationInstance(), new JsonQuoteLongConnectionManager.LongConnectionInitCallback() {
                            @Override
                            public void onResult(int initResult) {
                                // Only result code 0 means the quote service initialised. Any
                                // other value takes the kill-process path below.
                                if (initResult == 0) {
                                    LOGGER.info("初始化服务成功");
                                    // Posting through loadingHint's handler runs
                                    // startQuoteLongConnection on the main thread 500 ms later,
                                    // after the service init has reported back.
                                    loadingHint.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startQuoteLongConnection();
                                        }
                                    }, 500);

                                } else {
                                    displayDefaultAlert("初始化服务失败了，请退出APP重新启动", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            int index=0;
                                            android.os.Process.killProcess(android.os.Process.myPid());
                                            System.exit(index);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Success here is only logged. The native data load starts from the Connected event handled in
     * onLongConnectionStatusChanged.
     */
    private void startQuoteLongConnection() {
        loadingHint.setText("已经获取到登录令牌，开始登录行情");
        // These are global static fields, overwritten before connecting. Any code that reads them
        // afterwards sees the forward server address and this fixed port.
        FQTConst.QUOTESERVER_ADDRESS=BuildConfig.FORWARD_SERVER_IP;
        FQTConst.QUOTESERVER_LONGCONN_PORT=31235;
        JsonQuoteLongConnectionManager.getInstance().startLongConnection(QuoteType.QuoteType_Native, FQTConst.QUOTESERVER_ADDRESS, FQTConst.QUOTESERVER_LONGCONN_PORT, new QuoteLongConnectionCallback() {
            @Override
            public void onCallback(QuoteType quoteType, boolean establishResult) {
                if (establishResult) {
                    LOGGER.info("行情长连接链接成功！");
                } else {
                    LOGGER.severe("无法进行行情长连接");
                    displayDefaultAlert("行情连接失败。请检查网络状态并重新启动APP。", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The foreground service is stopped before the app finishes, so it
                            // does not outlive the UI after a failed connect.
                            JsonQuoteLongConnectionManager.getInstance().stopForegroundService();
                            FuturesQuoteApp.getInstance().finishAPP();
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as the native connection, but it writes the separate OUTER_* constants and uses
     * QuoteType_Outer. Its Connected event arrives in onOuterLongConnectionStatusChanged and
     * starts initOuterData.
     */
    private void startOuterQuoteLongConnection() {
        loadingHint.setText("已经获取到登录令牌，开始登录外盘行情");
        FQTConst.OUTER_QUOTESERVER_ADDRESS=BuildConfig.FORWARD_SERVER_IP;
        FQTConst.OUTER_QUOTESERVER_LONGCONN_PORT=31235;
        JsonQuoteLongConnectionManager.getInstance().startLongConnection(QuoteType.QuoteType_Outer, FQTConst.OUTER_QUOTESERVER_ADDRESS, FQTConst.OUTER_QUOTESERVER_LONGCONN_PORT, new QuoteLongConnectionCallback() {
            @Override
            public void onCallback(QuoteType quoteType, boolean establishResult) {
                if (establishResult) {
                    LOGGER.info("外盘行情长连接链接成功！");
                } else {
                    LOGGER.severe("无法进行外盘行情长连接");
                    displayDefaultAlert("外盘行情连接失败。请检查网络状态并重新启动APP。", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            JsonQuoteLongConnectionManager.getInstance().stopForegroundService();
                            FuturesQuoteApp.getInstance().finishAPP();
                        }
                    });
                }
            }
        });
    }

    /**
     * The splash screen ignores display-style changes made while it is showing.
     */
    @Override
    protected void onDisplayChanged(DisplayStyle newDisplayStyle) {

    }

    @Override
    protected void onDestroy() {
        // Also runs for the activities finished early in onCreate, which never registered.
        super.onDestroy();
        DisplayStyleManager.getInstance().unregister(this);
    }

    /**
     * Needed because parts of the load append rather than replace: addExchangeList and the option
     * products added through getProductList().addAll would otherwise pile onto lists left from an
     * earlier run.
     */
    private void clearAllGeneralData() {
        InstrumentManager.getInstance().getExchangeList().clear();
        InstrumentManager.getInstance().getProductList().clear();
        InstrumentManager.getInstance().getInstrumentList().clear();
        InstrumentManager.getInstance().getMainInstrumentList().clear();
        InstrumentManager.getInstance().getNightInstrumentList().clear();
        CommonDataManager.getInstance().getHolidaySet().clear();
    }

    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent changeEvent) {
        // Only a Connected status before the jump starts the native load, so reconnects after the
        // entrance screen opens do not reload the lists here.
        if (!alreadyJumpToMainActivity && changeEvent.getConnectionStatus() == JsonLongConnectionStatus.LongConnectionStatus_Connected) {
            initGeneralData();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent changeEvent) {
        // Outer counterpart. It starts the four outer list requests whose successes are counted
        // with state 1.
        if (!alreadyJumpToMainActivity && changeEvent.getConnectionStatus() == JsonLongConnectionStatus.LongConnectionStatus_Connected) {
            initOuterData();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////// 回调函数

    private void initGeneralData() {

        //load holidays
        TimeDateUtil.loadHolidays(FutureQuoteHttpConnect.getHolidayFileUrl(), new TimeDateUtil.LoadHolidaysCallback() {
            // Holiday loading is a counted native step. On failure only a toast appears and the
            // counter stays short, so the splash screen waits until the user restarts.
            @Override
            public void onResult(boolean result) {
                if (result) {
                    increateCounter(0);
                    loadingHint.setText(loadingHint.getText() + "\n成功加载节假日信息");
                    LOGGER.info("成功加载节假日信息");
                } else {
                    HintUtil.displayToast("无法取得休息日数据，请退出重新启动");
                }
            }
        });

        // One callback object serves every native list request issued below. Each method stores
        // its list in InstrumentManager and counts one step only on success; an empty list counts
        // as failure and only leaves a note in loadingHint.
        FutureQuoteHttpConnect.futureQuoteHttpConnectCallBack callBack = new FutureQuoteHttpConnect.futureQuoteHttpConnectCallBack() {

            // Maps the price tick to a number of decimal places. A tick of 1 or more gives 0, 0.2
            // gives 1, 0.05 gives 2, and 0.005 or anything smaller gives 3.
            private byte getProductDot(ProductModel product) {
                if (product.getStep() < 1f) {
                    if (product.getStep() >= 0.1f) {
                        return 1;
                    } else if (product.getStep() >= 0.01f) {
                        return 2;
                    } else if (product.getStep() >= 0.001f) {
                        return 3;
                    } else {
                        return 3;
                    }
                } else {
                    return 0;
                }
            }

            @Override
            public void completedProductList(JsonQuoteProductListMessage message) {
                // An empty product list stops here, so the option request chained below is never
                // made and both steps stay uncounted.
                if (!message.getProductList().isEmpty()) {
                    List<ProductModel> productList = message.getProductList();
                    for (ProductModel productModel : productList) {
                        // The decimal places are set on each model before the list is stored, so
                        // every reader of the product list sees them.
                        productModel.setDot(getProductDot(productModel));
                    }
                    InstrumentManager.getInstance().setProductList(productList);
                    loadingHint.setText(loadingHint.getText() + "\n成功加载交易品种信息");
                    LOGGER.info("成功加载交易品种信息");
                    // The option request is chained inside this callback because building option
                    // products calls getProductByID and appends to the product list, which both
                    // need the list stored just above.
                    increateCounter(0);

                    //load 期权
                    FutureQuoteHttpConnect.instrumentOptionCallBack optionCallBack = new FutureQuoteHttpConnect.instrumentOptionCallBack() {
                        @Override
                        public void completedOptionInstrumentList(JsonQuoteInstrumentListMessage message) {
                            // optionListHandle prepares the result that getOptionList returns, so
                            // it has to run first.
                            message.optionListHandle();
                            if (!message.getOptionList().isEmpty()) {
                                //加载期权合约和期权品种
                                List<QiquanInstrumentModel> qiquanInstrumentModels = message.getOptionList();
                                // QiquanInstrumentManager gets the raw option contracts, while
                                // InstrumentManager gets copies converted to the common
                                // InstrumentModel below.
                                QiquanInstrumentManager.getInstance().initOptionManageData(qiquanInstrumentModels);
                                //加载期权合约
                                List<InstrumentModel> optionInstrumentList = new ArrayList<>();
                                for (QiquanInstrumentModel op : qiquanInstrumentModels) {
                                    InstrumentModel option = new InstrumentModel();
                                    option.setInstrumentCode(op.getOptionID());
                                    option.setProductID(op.getProductID());
                                    option.setExchangeID(op.getExchangetype());
                                    option.setInstrumentName(op.getOptionName());
                                    option.setVolumnMultiplier(op.getMultiple());
                                    option.setPriceTick(op.getPriceTick());
                                    // Product class '6' is used only for the exchange matching
                                    // FQTConst.EXCHANGE_CFFEX, compared without regard to case;
                                    // every other exchange gets '2'.
                                    if (option.getExchangeID().equalsIgnoreCase(FQTConst.EXCHANGE_CFFEX)) {
                                        option.setProductClass((byte) '6');
                                    } else {
                                        option.setProductClass((byte) '2');  //非中金所期权类型都为‘2’期货期权
                                    }
                                    option.setMaxOrderVolumn(op.getMaxLimitOrderVolume());
                                    option.setCreateDate(op.getCreatedate());
                                    option.setOpenDate(op.getOpendate());
                                    option.setExpireDate(op.getExpiredate());
                                    option.setStartDelivDate(op.getStartdeliverydate());
                                    option.setEndDelivDate(op.getEnddeliverydate());
                                    optionInstrumentList.add(option);
                                }
                                InstrumentManager.getInstance().setOptionInstrumentList(optionInstrumentList);

                                //加载期权品种
                                Map<String, ProductModel> optionProductList = new HashMap<>();
                                for (QiquanInstrumentModel op : qiquanInstrumentModels) {
                                    String optionProductID = op.getProductID();
                                    if (!optionProductList.containsKey(optionProductID)) {
                                        String underlyProductID = op.getUnderlyingProductID();
                                        // Finds the underlying futures product by ID and exchange
                                        // in the product list stored earlier in this chain.
                                        ProductModel productByID = InstrumentManager.getInstance().getProductByID(underlyProductID, op.getExchangetype());
                                        if (productByID != null) {
                                            ProductModel optionProduct = new ProductModel();
                                            optionProduct.setProductID(optionProductID);
                                            optionProduct.setExchangeID(op.getExchangetype());
                                            // The display name is the underlying product's name
                                            // with an option suffix, and the trading sessions are
                                            // inherited from it on the next lines.
                                            optionProduct.setProductName(productByID.getProductName() + "期权");
                                            optionProduct.setDot(op.getDot());

                                            optionProduct.setStep((float) op.getPriceTick());
                                            optionProduct.setValid((byte) 1);
                                            optionProduct.setTradeTimeList(productByID.getTradeTimeList());
                                            optionProductList.put(optionProductID, optionProduct);
                                        } else {
                                            // Without an underlying, the option product falls back
                                            // to its own ID as its name and gets no trading-time
                                            // list.
                                            LOGGER.severe("期权" + optionProductID + "未能找到对应的品种数据");
                                            ProductModel optionProduct = new ProductModel();
                                            optionProduct.setProductID(optionProductID);
                                            optionProduct.setExchangeID(op.getExchangetype());
                                            optionProduct.setProductName(optionProductID);
                                            optionProduct.setDot(op.getDot());
                                            optionProduct.setStep((float) op.getPriceTick());
                                            optionProduct.setValid((byte) 1);
                                            optionProductList.put(optionProductID, optionProduct);
                                        }
                                    }
                                }
                                if (!optionProductList.isEmpty()) {
                                    // Appended to the live product list set a moment ago, so from
                                    // here on that list holds both futures and option products.
                                    InstrumentManager.getInstance().getProductList().addAll(optionProductList.values());
                                }
                                loadingHint.setText(loadingHint.getText() + "\n成功加载期权合约信息");
                                LOGGER.info("成功加载期权合约信息");
                                increateCounter(0);
                            } else {
                                // A failed option load is not counted, so the native count cannot
                                // reach nine.
                                loadingHint.setText(loadingHint.getText() + "\n加载期权合约信息失败");
                            }
                        }
                    };
                    try {
                        FutureQuoteHttpConnect.getOptionInstrumentList(SplashActivity.this, optionCallBack);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                } else {
                    loadingHint.setText(loadingHint.getText() + "\n加载交易品种信息失败");
                }
            }

            @Override
            public void completedInstrumentList(JsonQuoteInstrumentListMessage message) {
                // instrumentListHandle prepares the result read by getSingleList.
                message.instrumentListHandle();
                if (!message.getSingleList().isEmpty()) {
                    List<InstrumentModel> instrumentList = message.getSingleList();
                    sortInstrumentList(instrumentList);
                    InstrumentManager.getInstance().setInstrumentList(instrumentList);
                    // Stored private settings drop entries for instruments missing from the fresh
                    // list.
                    PrivateSettingManager.getInstance().clearUnusedInstruments(instrumentList);
                    loadingHint.setText(loadingHint.getText() + "\n成功加载合约信息");
                    LOGGER.info("成功加载合约信息");
                    increateCounter(0);
                    // Runs after the instrument list is stored, so unused alerts are judged
                    // against the new list.
                    AlertManager.getInstance().clearUnusedAlerts();
                } else {
                    loadingHint.setText(loadingHint.getText() + "\n加载合约信息失败");
                }
            }

            @Override
            public void completedCombinateInstrumentList(JsonQuoteInstrumentListMessage message) {
                // combianteInstrumentListHandle prepares getCombinateList. Each entry then gets
                // its two leg instruments linked before sorting.
                message.combianteInstrumentListHandle();
                if (!message.getCombinateList().isEmpty()) {
                    List<InstrumentModel> combinateList = message.getCombinateList();
                    for (int i = 0; i < combinateList.size(); i++) {
                        // Legs are looked up through InstrumentManager by code, so only
                        // instruments already stored there can be linked; others are logged and
                        // stay unlinked.
                        setCombinationInstrumentModel(combinateList.get(i));
                    }
                    combinateList.sort(new Comparator<InstrumentModel>() {
                        @Override
                        public int compare(InstrumentModel instrumentModel, InstrumentModel instrumentModel2) {
                            return instrumentModel.getInstrumentName().compareTo(instrumentModel2.getInstrumentName());
                        }
                    });
                    InstrumentManager.getInstance().setCombinationInstrumentList(combinateList);
                    PrivateSettingManager.getInstance().clearUnusedCombinationInstruments(combinateList);
                    loadingHint.setText(loadingHint.getText() + "\n成功加载组合合约信息");
                    LOGGER.info("成功加载组合合约信息");
                    increateCounter(0);
                } else {
                    loadingHint.setText(loadingHint.getText() + "\n加载组合合约信息失败");
                }
            }

            @Override
            public void completedMainInstrumentList(JsonQuoteMainInstrumentListMessage message) {
                // Both the main and the submain list must be non-empty. If either is empty,
                // nothing is stored and the step is not counted.
                if (!message.getMainInstrumentModelList().isEmpty() && !message.getSubmainInstrumentModelList().isEmpty()) {
                    List<InstrumentModel> mainInstrumentModelList = message.getMainInstrumentModelList();
                    List<InstrumentModel> submainInstrumentModelList = message.getSubmainInstrumentModelList();
                    InstrumentManager.getInstance().setMainInstrumentList(mainInstrumentModelList);
                    InstrumentManager.getInstance().setSubmainInstrumentList(submainInstrumentModelList);
                    loadingHint.setText(loadingHint.getText() + "\n成功加载主力合约信息");
                    LOGGER.info("成功加载主力合约信息");
                    increateCounter(0);
                } else {
                    loadingHint.setText(loadingHint.getText() + "\n加载主力合约信息失败");
                }
            }

            @Override
            public void completedContinuousMainInstrumentList(JsonQuoteContinuousMainInstrumentListMessage message) {
                if (!message.getContinuousMainInstrumentModelList().isEmpty()) {
                    List<InstrumentModel> continuousMainInstrumentList = message.getContinuousMainInstrumentModelList();
                    InstrumentManager.getInstance().setContinuousMainInstrumentList(continuousMainInstrumentList);
                    PrivateSettingManager.getInstance().clearUnusedContinuousInstruments(continuousMainInstrumentList);
                    loadingHint.setText(loadingHint.getText() + "\n成功加载主连合约信息");
                    LOGGER.info("成功加载主连合约信息");
                    increateCounter(0);
                } else {
                    loadingHint.setText(loadingHint.getText() + "\n加载主连合约信息失败");
                }
            }

            @Override
            public void completedNightInstrumentList(JsonQuoteNightInstrumentListMessage message) {
                // Sorted by product ID first and then by name, so contracts of one product sit
                // together.
                if (!message.getInstrumentModelList().isEmpty()) {
                    List<InstrumentModel> nightInstrumentList = message.getInstrumentModelList();
                    sortInstrumentListByProductInstrumentName(nightInstrumentList);
                    InstrumentManager.getInstance().setNightInstrumentList(nightInstrumentList);
                    loadingHint.setText(loadingHint.getText() + "\n成功加载夜市合约信息");
                    LOGGER.info("成功加载夜市合约信息");
                    increateCounter(0);
                } else {
                    loadingHint.setText(loadingHint.getText() + "\n加载夜市合约信息失败");
                }
            }

            @Override
            public void completedExchangeInstrumentList(JsonQuoteExchangeListMessage message) {
                // addExchangeList appends, which is why clearAllGeneralData empties the exchange
                // list first. Unlike the other handlers, a failure here replaces the whole
                // loadingHint text instead of appending to it.
                if (!message.getExchangeList().isEmpty()) {
                    try {
                        InstrumentManager.getInstance().addExchangeList(message.getExchangeList());
                        loadingHint.setText(loadingHint.getText() + "\n成功加载交易所信息");
                        LOGGER.info("成功加载交易所信息");
                        increateCounter(0);
                    } catch (Exception e) {
                        loadingHint.setText("加载交易所信息失败");
                    }
                } else {
                    loadingHint.setText("加载交易所信息失败");
                }
            }
        };
        // Pauses 500 ms before the first request and 100 ms between the later ones, all on the
        // calling thread. The requests are issued in a fixed order: exchanges, products,
        // instruments, combinations, main, continuous main, night.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            // A setup error in any request is rethrown unchecked and aborts the rest of the
            // sequence.
            FutureQuoteHttpConnect.getExchangeInstrumentList(this, callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            FutureQuoteHttpConnect.getProductList(this, callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            // Requested before the combination list, whose legs are resolved from stored single
            // instruments.
            FutureQuoteHttpConnect.getInstrumentList(this, callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            FutureQuoteHttpConnect.getCombinaInstrumentList(this, callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            FutureQuoteHttpConnect.getMainInstrumentList(this, callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            FutureQuoteHttpConnect.getContinuousMainInstrumentList(this, callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            FutureQuoteHttpConnect.getNightInstrumentList(this, callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    private void initOuterData() {
        // Outer counterpart of the native callback. Its four successes each call
        // increateCounter(1), which only matters for the 13-step total.
        OuterFutureQuoteHttpConnect.futureOuterQuoteHttpConnectCallBack callBack = new OuterFutureQuoteHttpConnect.futureOuterQuoteHttpConnectCallBack() {
            // Like the native mapping, but with one more decimal: a tick of 0.0005 gives 4, as
            // does anything smaller, while 1 or more still gives 0.
            private byte getProductDot(ProductModel product) {
                if (product.getStep() < 1f) {
                    if (product.getStep() >= 0.1f) {
                        return 1;
                    } else if (product.getStep() >= 0.01f) {
                        return 2;
                    } else if (product.getStep() >= 0.001f) {
                        return 3;
                    } else if (product.getStep() >= 0.0001f) {
                        return 4;
                    } else {
                        return 4;
                    }
                } else {
                    return 0;
                }
            }

            @Override
            public void completedOuterExchangeInstrumentList(JsonQuoteExchangeListMessage message) {
                if (!message.getExchangeList().isEmpty()) {
                    try {
                        InstrumentManager.getInstance().addExchangeList(message.getExchangeList());
                        loadingHint.setText(loadingHint.getText() + "\n成功加载外盘交易所信息");
                        LOGGER.info("成功加载外盘交易所信息");
                        increateCounter(1);
                    } catch (Exception e) {
                        loadingHint.setText("加载外盘交易所信息失败");
                    }
                } else {
                    loadingHint.setText("加载外盘交易所信息失败");
                }
            }

            @Override
            public void completedOuterProductList(JsonOuterQuoteProductListMessage message) {
                if (!message.getProductList().isEmpty()) {
                    List<ProductModel> productList = message.getProductList();
                    for (ProductModel productModel : productList) {
                        productModel.setDot(getProductDot(productModel));
                    }
                    InstrumentManager.getInstance().setOuterProductList(productList);
                    loadingHint.setText(loadingHint.getText() + "\n成功加载外盘交易品种信息");
                    LOGGER.info("成功加载外盘交易品种信息");
                    increateCounter(1);
                } else {
                    loadingHint.setText(loadingHint.getText() + "\n加载外盘交易品种信息失败");
                }
            }

            @Override
            public void completedOuterInstrumentList(JsonOuterQuoteInstrumentListMessage message) {
                // instrumentListHandle prepares getSingleList, as in the native handler.
                message.instrumentListHandle();
                if (!message.getSingleList().isEmpty()) {
                    List<InstrumentModel> outerInstrumentList = message.getSingleList();
                    sortInstrumentList(outerInstrumentList);
                    InstrumentManager.getInstance().setOuterInstrumentList(outerInstrumentList);
                    // Outer private settings are pruned against the fresh outer list only.
                    PrivateSettingManager.getInstance().clearUnusedOuterInstruments(outerInstrumentList);
                    loadingHint.setText(loadingHint.getText() + "\n成功加载外盘合约信息");
                    LOGGER.info("成功加载合约信息");
                    increateCounter(1);
                    AlertManager.getInstance();
                } else {
                    loadingHint.setText(loadingHint.getText() + "\n加载外盘合约信息失败");
                }
            }

            @Override
            public void completedOuterMainInstrumentList(JsonOuterQuoteMainInstrumentListMessage message) {
                // As with the native main list, both parts must be non-empty for the step to
                // count.
                if (!message.getMainInstrumentModelList().isEmpty() && !message.getSubmainInstrumentModelList().isEmpty()) {
                    List<InstrumentModel> mainInstrumentModelList = message.getMainInstrumentModelList();
                    List<InstrumentModel> submainInstrumentModelList = message.getSubmainInstrumentModelList();
                    InstrumentManager.getInstance().setOuterMainInstrumentList(mainInstrumentModelList);
                    InstrumentManager.getInstance().setOuterSubmainInstrumentList(submainInstrumentModelList);
                    loadingHint.setText(loadingHint.getText() + "\n成功加载外盘主力合约信息");
                    LOGGER.info("成功加载外盘主力合约信息");
                    increateCounter(1);
                } else {
                    loadingHint.setText(loadingHint.getText() + "\n加载外盘主力合约信息失败");
                }
            }
        };
        // Requests go out in the order exchanges, products, instruments, main, with 100 ms pauses
        // on the calling thread between them.
        try {
            OuterFutureQuoteHttpConnect.getOuterExchangeInstrumentList(this, callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            OuterFutureQuoteHttpConnect.getOuterProductList(this, callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            OuterFutureQuoteHttpConnect.getOuterInstrumentList(this, callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            OuterFutureQuoteHttpConnect.getOuterMainInstrumentList(this, callBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void setCombinationInstrumentModel(InstrumentModel instrumentModel) {

        // The legs are read from the code. It is split on spaces and the last part is split on
        // '&'; for example "X a&b" gives the parts "X" and "a&b", then the legs "a" and "b".
        String cbId = instrumentModel.getInstrumentCode();
        String[] s1 = cbId.split(" ");
        // A code with no space cannot name legs, so it is only logged.
        if (s1.length > 1) {
            String[] s2 = s1[s1.length - 1].split("&");
            // Exactly two parts are required; "a&b&c" is logged and skipped.
            if (s2.length == 2) {
                InstrumentModel firstInstrument = InstrumentManager.getInstance().getInsideInstrumentByCode(s2[0]);
                InstrumentModel secondInstrument = InstrumentManager.getInstance().getInsideInstrumentByCode(s2[1]);
                // When the first leg is missing, the second lookup result is not logged. In either
                // case the model keeps no legs.
                if (firstInstrument == null) {
                    LOGGER.severe("合约" + s2[0] + "未能找到对应的基本数据");

                } else if (secondInstrument == null) {
                    LOGGER.severe("合约" + s2[1] + "未能找到对应的基本数据");
                } else {
                    // Legs are set only when both lookups succeed, so a model never ends up with
                    // just one leg.
                    instrumentModel.setFirstInstrument(firstInstrument);
                    instrumentModel.setSecondInstrument(secondInstrument);
                }
            } else {
                LOGGER.severe("合约id由&分隔后长度不为2:" + cbId);
            }
        } else {
            LOGGER.severe("合约id由空格分隔后长度小于等于1:" + cbId);
        }
    }

    private void sortInstrumentList(List<InstrumentModel> instrumentList) {
        // Sorts in place by name using String.compareTo, which compares character by character, so
        // a null name would throw.
        Collections.sort(instrumentList, new Comparator<InstrumentModel>() {
            @Override
            public int compare(InstrumentModel instrumentModel, InstrumentModel instrumentModel2) {
                return instrumentModel.getInstrumentName().compareTo(instrumentModel2.getInstrumentName());
            }
        });
    }

    private void sortInstrumentListByProductInstrumentName(List<InstrumentModel> instrumentList) {
        Collections.sort(instrumentList, new Comparator<InstrumentModel>() {
            @Override
            public int compare(InstrumentModel instrumentModel, InstrumentModel instrumentModel2) {
                // Orders by product ID, with name as the tie-breaker. For example, product "a"
                // comes before "b" whatever the names are.
                int first = instrumentModel.getProductID().compareTo(instrumentModel2.getProductID());
                if (first != 0) {
                    return first;
                } else {
                    return instrumentModel.getInstrumentName().compareTo(instrumentModel2.getInstrumentName());
                }
            }
        });
    }

    /**
     * State 0 counts a native step, and any other value an outer step. For example, with
     * OUTER_CONNECTION false, the ninth native success triggers the jump however many outer steps
     * have finished.
     */
    private void increateCounter(Integer state) {
        synchronized (finishedOPCounter) {
            finishedOPCounter++;
            if (state == 0) {
                finishedOPCounter_np++;
            } else {
                finishedOPCounter_wp++;
            }
            // The combined target of 13 applies when outer loading also runs. goToMainActivity
            // clears firstIntoIncreateCounter, so the native check just below cannot fire again in
            // the same call.
            if (finishedOPCounter >= TOTAL_OPERATION_COUNT && firstIntoIncreateCounter) {
                goToMainActivity();
            }
            // On the native-only path, InstrumentManager is told that no outer connection is in
            // use before the jump is scheduled.
            if (finishedOPCounter_np == TOTAL_OPERATION_COUNT_NP && OUTER_CONNECTION == false && firstIntoIncreateCounter) {
                InstrumentManager.getInstance().setOuterConnection(false);
                goToMainActivity();
            }
        }

    }

    /**
     * Called from increateCounter once a target count is reached. It only schedules the jump; the
     * actual switch happens in jumpToMainActivity.
     */
    public void goToMainActivity() {
        loadingHint.setText(loadingHint.getText() + "\n成功加载所有基本信息，即将进入...");
        quickJump.setVisibility(View.VISIBLE);
        // Lets the user skip the one-second wait. Both this click and the delayed runnable end in
        // jumpToMainActivity, whose guard lets only the first one through.
        quickJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToMainActivity();
            }
        });
        // Blocks any further scheduling from later increments of the counter.
        firstIntoIncreateCounter = false;

        // Posted on the WebView's handler, so the jump runs on the main thread about 1000 ms later
        // unless the quick-jump click gets there first.
        advertisementWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpToMainActivity();
            }
        }, 1000);
    }

    private void jumpToMainActivity() {
        // The guard makes the jump happen once even though the click and the delayed runnable can
        // both fire.
        if (!alreadyJumpToMainActivity) {
            alreadyJumpToMainActivity = true;
            // Stops the ad from loading further before the activity leaves.
            advertisementWebView.stopLoading();
            // The periodic connection and product checkers start only after all data has loaded,
            // and only once, because of the guard above.
            JsonQuoteLongConnectionCycleChecker.getInstance().startTask();
            ProductCheckCycleChecker.getInstance().startTask();
            Intent in = new Intent(SplashActivity.this, EntranceActivity.class);
            startActivity(in);
            // Finishing removes the splash from the back stack, so pressing back on the entrance
            // screen does not return here.
            finish();
        }
    }

    /**
     * Builds a rounded button background that switches colour while the button is pressed.
     */
    private Drawable createCommonButtonBg(int fillColor, int pressDownFillColor) {
        float outR = 3; // 外部矩形弧度
        // RoundRectShape takes eight values, an x and a y radius for each of the four corners, so
        // every corner here is rounded by 3 pixels. The null inset and inner radii mean a solid
        // shape with no hole.
        float[] outRArray = new float[]{outR, outR, outR, outR, outR, outR, outR, outR};
        RoundRectShape roundRectShape = new RoundRectShape(outRArray, null, null);

        ShapeDrawable shapeDrawable_normal = new ShapeDrawable();
        shapeDrawable_normal.setPadding(0, 0, 0, 0);
        shapeDrawable_normal.setShape(roundRectShape);
        shapeDrawable_normal.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable_normal.getPaint().setColor(fillColor);
        Drawable[] drawableS_normal = new Drawable[]{shapeDrawable_normal};
        LayerDrawable layerDrawable_normal = new LayerDrawable(drawableS_normal);

        ShapeDrawable shapeDrawable_selected = new ShapeDrawable();
        shapeDrawable_selected.setPadding(0, 0, 0, 0);
        shapeDrawable_selected.setShape(roundRectShape);
        shapeDrawable_selected.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable_selected.getPaint().setColor(pressDownFillColor);


        //设置state selector
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state that matches, so the pressed entry has to come
        // before the empty state set, which matches everything.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, shapeDrawable_selected);
        stateListDrawable.addState(new int[]{}, layerDrawable_normal);


        return stateListDrawable;
    }

    //检查版本升级
    private void startUpdateCheck() {

        // Reads the installed version code and sends it with the update request. The reply decides
        // whether an update is offered.
        PackageManager manager = getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            com.orhanobut.logger.Logger.e("在获取package信息时出现了异常", e);
            // The server then receives -1 as the current version.
            code = -1;   // read version info fail
        }
        loadingHint.setText("正在获取更新信息");
        // The inner response handler needs an effectively final copy for the version text in the
        // dialog.
        final int finalCode = code;
        // The request goes to the forward server address on port 9003. Every reply handled below
        // either continues startup or opens the update dialog.
        FQTHttpCommunicationUtil.getAppUpdateInfoFromDownloadServer("jinpanshou", code, "http://" + BuildConfig.FORWARD_SERVER_IP + ":9003/", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // A network failure is not fatal; startup simply goes on without updating.
                startupAfterAcquireAdvertisement(null);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String res) {
                if (StringUtils.isEmpty(res)) {
                    startupAfterAcquireAdvertisement(null);
                } else {
                    try {
                        // The reply is encrypted, so decrypt runs first. An exception here or in
                        // the JSON parsing lands in the catch below, which also continues startup.
                        String dataAfterDecompress = SecretKeyForUpdateUtil.decrypt(res);

                        if (!StringUtils.isEmpty(dataAfterDecompress)) {
                            JSONObject body = new JSONObject(dataAfterDecompress);
                            // optInt and optString give 0 and an empty string for missing keys. So
                            // a body without "updateFlg" is treated as an optional update.
                            int version = body.optInt("version");
                            final String newestAddress = body.optString("updateUrl");
                            final String newestCompressedAddress = body.optString("updateCompressedUrl");
                            final String updateLog = body.optString("updateLog");
                            final Integer updateFlag = body.optInt("updateFlg");
                            final CustomYesNoDialog dialog = new CustomYesNoDialog(SplashActivity.this, R.style.FQTCustomUpdateDialogStyle, R.layout.fqt_update_app_dialog_layout);
                            // The dialog cannot be dismissed with back, so the user has to pick
                            // yes or no.
                            dialog.setCancelable(false);
                            dialog.setCustonDialogListener(new CustomYesNoDialog.CustomDialogListener() {

                                @Override
                                public void onYesButtonClicked() {
                                    dialog.dismiss();
                                    // Accepting does not resume startup on this path; the app
                                    // moves forward only through the download and install.
                                    checkWIFI(newestAddress, newestCompressedAddress);
                                }

                                @Override
                                public void onNoButtonClicked() {
                                    dialog.dismiss();
                                    // Declining a forced update leads to an alert whose only
                                    // button ends the app. Declining an optional one continues
                                    // startup.
                                    if (updateFlag > 0) { //强制更新
                                        displayDefaultAlert("您必须更新版本才能使用", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                FuturesQuoteApp.getInstance().finishAPP();
                                            }
                                        });
                                    } else {
                                        startupAfterAcquireAdvertisement(null);
                                    }
                                }
                            });
                            dialog.show();
                            TextView updateContent = dialog.findViewById(R.id.update_content);
                            updateContent.setText(updateLog);
                            TextView currentVersion = dialog.findViewById(R.id.current_version);
                            // Shows the locally read version code next to the version reported by
                            // the server.
                            currentVersion.setText(String.format("当前版本：%s     待更新版本：%s", new Integer(finalCode).toString(), new Integer(version).toString()));
                        } else {
                            startupAfterAcquireAdvertisement(null);
                        }
                    } catch (Exception e) {
                        // Decryption and JSON errors are reported with a toast, and then startup
                        // continues as if no update were offered.
                        LOGGER.severe("解密字符串时出现了错误");
                        ToastUtils.showLong("在解析更新信息时出现了错误:" + e.getMessage());
                        startupAfterAcquireAdvertisement(null);
                    }
                }
            }
        });
    }

    private void checkWIFI(final String updateURL, final String updateCompressedURL) {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // No active network counts as not Wi-Fi, so the user is asked before downloading.
        boolean isWiFi = activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
        if (!isWiFi) {
            //弹出提示框，是否还要继续升级
            final CustomYesNoDialog dialog2 = new CustomYesNoDialog(this, R.style.FQTCustomUpdateDialogStyle, R.layout.fqt_custom_common_dialog_layout);
            dialog2.setCustonDialogListener(new CustomYesNoDialog.CustomDialogListener() {
                @Override
                public void onYesButtonClicked() {
                    dialog2.dismiss();
                    executeDownloadAPK(updateURL, updateCompressedURL);
                }

                @Override
                public void onNoButtonClicked() {
                    dialog2.dismiss();
                    // On this prompt, declining always ends the app, whatever updateFlg said.
                    displayDefaultAlert("您必须更新版本才能使用", (dialogInterface, i)->FuturesQuoteApp.getInstance().finishAPP());
                }
            });
            // A tap outside the dialog does not close it, so the user has to answer the prompt.
            dialog2.setCanceledOnTouchOutside(false);
            dialog2.show();
            TextView dialog_title = dialog2.findViewById(R.id.dialog_title);
            dialog_title.setVisibility(View.GONE);
            TextView dialog_content = dialog2.findViewById(R.id.dialog_content);
            dialog_content.setText("当前网络类型为2G/3G/4G，建议在WIFI下执行更新");
            Button cancelBtn = dialog2.findViewById(R.id.cancel_btn);
            cancelBtn.setText("取消下载");
            Button confirmBtn = dialog2.findViewById(R.id.confirm_btn);
            confirmBtn.setText("确认下载");

        } else {
            // On Wi-Fi the download starts without asking.
            executeDownloadAPK(updateURL, updateCompressedURL);
        }
    }

    private void executeDownloadAPK(final String updateURL, final String updateCompressedURL) {
        // Reset on every call, so cancelling an earlier download does not stop this one.
        isDownloadAPKCanceled = false;
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCancelable(true);
        // Cancelling only sets the flag; the read loop notices it after the read in progress and
        // then stops.
        pd.setOnCancelListener(d -> isDownloadAPKCanceled = true);
        pd.setCanceledOnTouchOutside(false);
        pd.setTitle("下载更新");
        // The bar runs from 0 to 100, matching the percentage worked out in the read loop.
        pd.setMax(100);

        pd.setMessage("正在下载更新APK，请稍候。");
        pd.show();

        // Network I/O cannot run on the main thread, so the download runs on its own thread, and
        // UI changes are posted back with runOnUiThread.
        new Thread() {
            private ProgressDialog pd2 = null;
            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    // Only the compressed package URL is downloaded here; the payload is gunzipped
                    // after the download finishes.
                    URL url = new URL(updateCompressedURL);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // 要求服务器不对传输内容再做压缩
                    conn.setRequestProperty("Accept-Encoding", "identity");

                    conn.connect();

                    // Returns -1 when the server sends no length, for example with chunked
                    // transfer.
                    int length = conn.getContentLength();
                    // With an unknown length, a percentage is impossible, so the bar is replaced
                    // by a spinner dialog that also sets the cancel flag.
                    if (length < 0) {
                        SplashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pd.dismiss();
                                pd2 = new ProgressDialog(SplashActivity.this);
                                pd2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                pd2.setCancelable(true);
                                pd2.setOnCancelListener(d -> isDownloadAPKCanceled = true);
                                pd2.setCanceledOnTouchOutside(false);
                                pd2.setTitle("下载更新");
                                pd2.setMessage("正在下载更新APK，请稍候。");
                                pd2.show();
                            }
                        });
                    } else if (length == 0) {
                        // A zero-length file is an error. The message stays up for 1.5 seconds,
                        // and the finally block then dismisses the dialog.
                        SplashActivity.this.runOnUiThread(() -> pd.setMessage("下载文件发生错误。"));
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        return;
                    }

                    is = conn.getInputStream();

                    int temp = 0;
                    int current = 0;
                    byte buf[] = new byte[1024];
                    // The whole compressed file is held in memory, because the gunzip below needs
                    // all of its bytes at once.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    do {
                        temp = is.read(buf);
                        // A positive count means more data. Otherwise the loop finishes when a
                        // known length has been fully read, or when an unknown-length stream
                        // reports end of stream with -1.
                        if (temp > 0) {
                            current += temp;
                            if (length > 0) {
                                // For example, 512000 bytes read out of 1024000 sets the bar to
                                // 50.
                                pd.setProgress((int) ((float) current / length * 100));
                            }
                            baos.write(buf, 0, temp);
                        } else if (current == length && length > 0 || temp < 0 && length < 0) {
                            //解压
                            byte[] updateDatas = CompressUtil.decompressGZIPWithBytes(baos.toByteArray());
                            // createTempFile already creates the file, and deleting and recreating
                            // it guarantees an empty file before the unpacked bytes are written.
                            File file = File.createTempFile("FutureQuoteApp", "UPDATE_SAVENAME");
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();
                            fos = new FileOutputStream(file);
                            fos.write(updateDatas);
                            fos.close();
                            // The package is installed only if its package name and signatures
                            // match this app. On a mismatch the file is deleted and the loop ends
                            // without installing.
                            if (!isSignedLikeThisApp(file.getAbsolutePath())) {
                                LOGGER.severe("更新文件的包名或签名与当前应用不一致");
                                ToastUtils.showLong("更新文件校验失败");
                                file.delete();
                                break;
                            }
                            try {
                                // Makes the file readable by other apps, such as the installer.
                                // The process is started and not waited on.
                                String[] command = {"chmod", "644", file.toString()};
                                ProcessBuilder builder = new ProcessBuilder(command);
                                builder.start();
                                String absolutePath = file.getAbsolutePath();
                                Intent install = new Intent(Intent.ACTION_VIEW);
                                //getUriForFile的第二个参数，和manifest的provider里面对应
                                Uri uri = FileProvider.getUriForFile(SplashActivity.this, "hg.jinpanshou.jithgbisdhiughsjdikfjgfdijjtweiurohgfdg.fileprovider", new File(absolutePath));
                                // setFlags replaces any existing flags with the read grant, and
                                // addFlags then adds the new-task flag on top.
                                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                install.setDataAndType(uri, "application/vnd.android.package-archive");
                                startActivity(install);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The file is removed when the process exits, after the installer has
                            // had a chance to read it.
                            file.deleteOnExit();
                            break;
                        }
                    } while (!isDownloadAPKCanceled);
                }catch (MalformedURLException e){
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Dismisses whichever dialog is showing: the spinner if the length was
                    // unknown, otherwise the progress bar.
                    if(pd2 != null){
                        pd2.dismiss();
                    }else {
                        pd.dismiss();
                    }
                    // Streams are closed even after an I/O failure. fos was already closed on the
                    // success path, and closing it again is harmless.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

    }

    private boolean isSignedLikeThisApp(String archivePath) {
        PackageManager manager = getPackageManager();
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package, which
        // counts as a failure here.
        PackageInfo archiveInfo = manager.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = manager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Compares the signature sets, ignoring order. A package signed by exactly the same
            // certificates as the installed app passes; any extra or different certificate fails.
            return installedInfo.signatures != null
                    && new HashSet<>(Arrays.asList(installedInfo.signatures)).equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //获取是否有广告的返回信息
    private void setAdvertisement() {
        // Turns the advertisement response into one AdvertisementData object that replaces the
        // stored data as a whole.
        FutureQuoteHttpConnect.CommonCallBack commonCallBack = new FutureQuoteHttpConnect.CommonCallBack() {
            @Override
            public void callback(JSONObject res) throws JSONException {
                CommonDataManager.AdvertisementData advertisementData = new CommonDataManager.AdvertisementData();

                //开屏广告
                if(!res.isNull("adv1")){
                    JSONObject adv1 = res.getJSONObject("adv1");
                    advertisementData.kaipingImgUrl = "http://" + BuildConfig.FORWARD_SERVER_IP+adv1.getString("wxg_adurl");
                    advertisementData.kaipingGoToUrl = adv1.getString("wxg_content");
                }

                //登录更多
                if(!res.isNull("adv2")){
                    JSONObject adv2 = res.getJSONObject("adv2");
                    List<loginMenuModel> loginMenuItems = new ArrayList<>();
                    // Builds eight entries. The first uses the bare keys, and entries 2 to 8 add
                    // their index, as in "wxg_adurl3". getString throws if any key is missing,
                    // which aborts the callback before anything is stored.
                    for(int i=1; i<9; i++){
                        loginMenuModel item = new loginMenuModel();
                        if(i ==1){
                            item.setImageUrl("http://" + BuildConfig.FORWARD_SERVER_IP+adv2.getString("wxg_adurl"));
                            item.setLinkUrl(adv2.getString("wxg_content"));
                        }else{
                            item.setImageUrl("http://" + BuildConfig.FORWARD_SERVER_IP+adv2.getString("wxg_adurl"+i));
                            item.setLinkUrl(adv2.getString("wxg_content"+i));
                        }
                        loginMenuItems.add(item);
                    }
                    advertisementData.loginMenuModelList = loginMenuItems;
                }

                //公告广告图
                if(!res.isNull("adv3")){
                    JSONObject adv3 = res.getJSONObject("adv3");
                    List<AdvertisementModel> advertisementModelList = new ArrayList<>();
                    // Builds up to three notice entries with the same key scheme, keeping only
                    // those with a non-empty title.
                    for(int i=1; i<4; i++){
                        AdvertisementModel item = new AdvertisementModel();
                        if(i ==1){
                            item.setLogo("http://" + BuildConfig.FORWARD_SERVER_IP+adv3.getString("wxg_adurl"));
                            item.setLinkUrl(adv3.getString("wxg_content"));
                            item.setTitle(adv3.getString("wxg_gg_title"));
                            item.setContent(adv3.getString("wxg_gg_content"));
                        }else{
                            item.setLogo("http://" + BuildConfig.FORWARD_SERVER_IP+adv3.getString("wxg_adurl"+i));
                            item.setLinkUrl(adv3.getString("wxg_content"+i));
                            item.setTitle(adv3.getString("wxg_gg_title"+i));
                            item.setContent(adv3.getString("wxg_gg_content"+i));
                        }
                        if(!item.getTitle().isEmpty()) {
                            advertisementModelList.add(item);
                        }
                    }
                    advertisementData.advertisementModelList = advertisementModelList;
                }

                // Stored even when none of the sections came back, so an empty object then
                // replaces any earlier advertisement data.
                CommonDataManager.getInstance().setAdvertisementData(advertisementData);
            }
        };
        try {
            // The request is async and its callback fills CommonDataManager later. Only setup
            // errors surface here, rethrown unchecked.
            FutureQuoteHttpConnect.getAdvertisement(this, commonCallBack);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
