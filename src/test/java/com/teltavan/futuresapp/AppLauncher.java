package com.teltavan.futuresapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.teltavan.futuresapp.activity.EntranceActivity;
import com.teltavan.futuresapp.activity.SplashActivity;
import com.teltavan.futuresapp.service.FutureConditionService;
import com.teltavan.futuresapp.service.FutureJsonQuoteService;
import com.teltavan.futuresapp.service.FutureTradeService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the program as Android does: Robolectric has created FuturesQuoteApplication from the manifest; the app's
 * services answer bindService (one instance each per sandbox, as in one process); the launcher intent starts
 * SplashActivity, and the main looper runs (with the chain's HTTP and socket threads) until Splash starts
 * EntranceActivity, which is then created while the finished Splash is destroyed. A later call first destroys the
 * screens of the one before (the user left the app; its services and connections live on).
 */
public final class AppLauncher {
    private static final Map<Class<?>, IBinder> BINDERS = new HashMap<>();
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    private AppLauncher() {
    }

    /** launches the app to its main screen; fails after 20 s */
    public static EntranceActivity launch() throws InterruptedException {
        Application app = start().getApplication();
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && EntranceActivity.class.getName().equals(started.getComponent().getClassName())) {
                SCREENS.add(Robolectric.buildActivity(EntranceActivity.class, started).setup());
                SCREENS.remove(0).close();
                return (EntranceActivity) SCREENS.get(0).get();
            }
        }
        throw new AssertionError("the app did not reach EntranceActivity");
    }

    /** taps the launcher icon: SplashActivity is created, started and resumed */
    public static SplashActivity start() {
        while (!SCREENS.isEmpty()) {
            SCREENS.remove(0).close();
        }
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : Arrays.asList(FutureJsonQuoteService.class, FutureTradeService.class, FutureConditionService.class)) {
            Intent bind = new Intent(app, type).setAction(type.getName());
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                    BINDERS.computeIfAbsent(type, t -> Robolectric.setupService(type).onBind(bind)));
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SCREENS.add(Robolectric.buildActivity(SplashActivity.class, launcher).setup());
        return (SplashActivity) SCREENS.get(0).get();
    }
}
