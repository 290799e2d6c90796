/*
 * Tracks the app's activities and foreground state, and sets up shared services at startup. init
 * stores the Application and initializes the utility, settings, image-loading and trading
 * singletons. It registers this object as the lifecycle callback last. onActivityStarted and
 * onActivityStopped share the activityActive counter. When the counter falls to zero, the quote,
 * trade-check, server-refresh and phone-info tasks stop; when a later start lifts it from zero,
 * they restart, the quote checker only once the network is connected. finishAPP finishes every
 * listed activity and then kills the process.
 */
package com.teltavan.futuresapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.manager.CTPErrorManager;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.manager.trade.ConditionOrderManager;
import com.teltavan.futuresapp.manager.trade.TimeAndPriceConditionOrderManager;
import com.teltavan.futuresapp.manager.trade.TradeAccountManager;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.manager.trade.TradeStopLossProfitManager;
import com.teltavan.futuresapp.scheduletask.JsonQuoteLongConnectionCycleChecker;
import com.teltavan.futuresapp.scheduletask.JsonQuoteOuterLongConnectionCycleChecker;
import com.teltavan.futuresapp.scheduletask.PhoneInfoMaintainceManager;
import com.teltavan.futuresapp.scheduletask.TradeServerCycleRefresher;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class FuturesQuoteApp implements Application.ActivityLifecycleCallbacks {

    private static final Logger LOGGER = Logger.getLogger("FuturesQuoteApp");


    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private  static volatile FuturesQuoteApp instance = null;

    public static FuturesQuoteApp getInstance()
    {
        if(instance==null)
        {
            synchronized (FuturesQuoteApp.class)
            {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if(instance==null)
                {
                    instance = new FuturesQuoteApp();
                }
            }
        }
        return instance;
    }

    /**
     * Set at the start of init; the lifecycle registration at the end of init reads it, so it must
     * be set first.
     */
    private static Application applicationInstance = null;
    public static Application getApplicationInstance() {
        return applicationInstance;
    }

    public static void setApplicationInstance(Application applicationInstance) {
        FuturesQuoteApp.applicationInstance = applicationInstance;
    }


    /**
     * Ordered oldest to newest: getCurrentActivity treats the last element as the current
     * activity.
     */
    private final List<Activity> activityList = new ArrayList<Activity>();

    public List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * Returns null when the list is empty, so callers must handle that case.
     */
    public Activity getCurrentActivity()
    {
        if(!activityList.isEmpty())
        {
            return activityList.get(activityList.size()-1);
        }
        return null;
    }

    public void clearActivityList() {
        // 通过循环，把集合中的所有Activity销毁
        for (int i = activityList.size()-1; i >=0 ; i--) {
            Activity activity = activityList.get(i);
            activity.finish();
        }
        // Emptied only after the loop, so getCurrentActivity returns null from here on.
        activityList.clear();

    }

    /**
     * Exceptions from finishing activities are only printed, so the process is always killed
     * afterwards.
     */
    public void finishAPP()
    {
        try
        {
            clearActivityList();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Must run once with the Application before any activity starts, because it prepares the
     * managers that the lifecycle callbacks below stop and restart.
     */
    public void init(Application application)
    {
        setApplicationInstance(application);
        Utils.init(application);
        PrivateSettingManager.getInstance().initAllData();
        CTPErrorManager.getInstance();
        //加载配置
        DisplayImageOptions defaultOptions = DisplayImageOptions.createSimple();
        // 获取到配置builder
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(application);
        // 配置内存缓存大小为2M
        long maxMemory = 2 * 1024 * 1024;
        // Image limits: decoded size at most 480x800, 5 loader threads, a 2 MB LRU memory cache
        // (2*1024*1024 = 2,097,152 bytes), and a disk cache capped at 50 MB or 100 files.
        config.memoryCacheExtraOptions(480, 800)// 内存缓存图片的最大宽高
        .diskCacheExtraOptions(480, 800, null) // 磁盘缓存图片的最大宽高，不做额外处理
        .threadPoolSize(5)
        .denyCacheImageMultipleSizesInMemory()// 同一图片在内存中只缓存一种尺寸
        .memoryCache(new LruMemoryCache(2 * 1024 * 1024)) // LRU内存缓存
        .memoryCacheSize((int) maxMemory) // 配置内存缓存大小，这里配置为2M

        .diskCacheSize(50 * 1024 * 1024) // 磁盘缓存的最大值为50M
        .diskCacheFileCount(100) // 缓存的File数量
         .defaultDisplayImageOptions(defaultOptions).writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
        // Both caches are cleared right after setup, so each launch starts with no cached images.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();

        DisplayStyleManager.getInstance().init(application);
        FQTApplicationContext.getInstance().init(application);
        TradeAccountManager.getInstance().init();
        TimeAndPriceConditionOrderManager.getInstance().init();
        ConditionOrderManager.getInstance().init();
        TradeStopLossProfitManager.getInstance().init();
        // Registered last, so activity counting begins only after every manager above is
        // initialized.
        applicationInstance.registerActivityLifecycleCallbacks(getInstance());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * Counts onActivityStarted calls minus onActivityStopped calls; its moves to and from zero
     * pause and resume the background tasks.
     */
    private int activityActive = 0;

    @Override
    public void onActivityStarted(final Activity activity) {
        // Restarts work only on the 0 to 1 move and only after an earlier drop to zero; on first
        // launch needCheckReconnect is still false, so nothing starts here. Example: starting A (0
        // to 1) and B (1 to 2), then stopping A (2 to 1), changes only the count.
        if(activityActive==0 && needCheckReconnect)
        {
            Looper.myLooper();
            // 等待网络恢复后重新启动行情长连接检查
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Polls every 500 ms; an interrupt is printed and waiting goes on, so the
                    // quote checker starts only once the network reports connected.
                    while(!NetworkUtils.isConnected())
                    {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    JsonQuoteLongConnectionCycleChecker.getInstance().startTask();


                }
            }).start();
            // These three resume at once on the calling thread, without waiting for the network.
            TradeSettingManager.getInstance().resumeCheckThread();
            TradeServerCycleRefresher.getInstance().startTask();

            PhoneInfoMaintainceManager.getInstance().startTask();
        }
        activityActive++;
        LOGGER.info("当前activityActive计数为"+activityActive);

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }
    /**
     * Only ever set to true, at the first drop of activityActive to zero, and stays true
     * afterwards.
     */
    private boolean needCheckReconnect = false;
    @Override
    public void onActivityStopped(Activity activity) {
        // Decrements before testing, so the tasks stop when the last started activity stops, e.g.
        // 1 to 0 when the user leaves the app.
        if(--activityActive==0)
        {
            LOGGER.info("断行情心跳：开始");
            needCheckReconnect = true;
            JsonQuoteLongConnectionCycleChecker.getInstance().stopTask();
            JsonQuoteOuterLongConnectionCycleChecker.getInstance().stopTask();
            TradeSettingManager.getInstance().pauseCheckThread();
            TradeServerCycleRefresher.getInstance().stopTask();
            PhoneInfoMaintainceManager.getInstance().stopTask();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }



}
