/*
 * Drives the app inside a Robolectric test and gives its steps one way of showing and tapping
 * screens. Every screen shown through show or showNext is tracked in SCREENS, oldest first, so
 * closeScreens and the next start destroy exactly those; screens built any other way are not
 * cleaned up. BINDERS persists across calls, so the services and their state survive from one
 * launch to the next. The tap helpers idle the main looper after each click, so a test sees a
 * tap's effect before its next step.
 */
package com.teltavan.futuresapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.teltavan.futuresapp.activity.EntranceActivity;
import com.teltavan.futuresapp.activity.SplashActivity;
import com.teltavan.futuresapp.service.FutureConditionService;
import com.teltavan.futuresapp.service.FutureJsonQuoteService;
import com.teltavan.futuresapp.service.FutureTradeService;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program as Android does: Robolectric has created FuturesQuoteApplication from the manifest; the app's
 * services answer bindService (one instance each per sandbox, as in one process); the launcher intent starts
 * SplashActivity, and the main looper runs (with the chain's HTTP and socket threads) until Splash starts
 * EntranceActivity, which is then created while the finished Splash is destroyed. A later call first destroys the
 * screens of the one before (the user left the app; its services and connections live on).
 * Also the helpers the job tests share inside the sandbox: screens shown as Android shows them, taps, keypads,
 * dialogs and the views' texts.
 */
public final class AppLauncher {
    /**
     * Static, so a service class is created and bound only on the first start and reused
     * afterwards.
     */
    private static final Map<Class<?>, IBinder> BINDERS = new HashMap<>();
    /**
     * Kept in the order shown; launch relies on Splash being at index 0.
     */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();
    /**
     * Indexed by digit value, which keys reaches through c - '0'.
     */
    private static final int[] DIGITS = {R.id.keyboard_0, R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_3, R.id.keyboard_4,
            R.id.keyboard_5, R.id.keyboard_6, R.id.keyboard_7, R.id.keyboard_8, R.id.keyboard_9};

    private AppLauncher() {
    }

    /** launches the app to its main screen; fails after 20 s */
    public static EntranceActivity launch() throws InterruptedException {
        Application app = start().getApplication();
        // Polls every 10 ms of real time; each round lets the main looper run 50 ms of simulated
        // time, so posted and delayed work moves on while the background threads answer.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent started = shadowOf(app).getNextStartedActivity();
            // Other started activities are taken off the queue and ignored.
            if (started != null && EntranceActivity.class.getName().equals(started.getComponent().getClassName())) {
                EntranceActivity main = show(EntranceActivity.class, started);
                // Index 0 is Splash, because start cleared SCREENS before showing it; it is closed
                // only after Entrance exists, as on Android.
                SCREENS.remove(0).close();
                return main;
            }
        }
        throw new AssertionError("the app did not reach EntranceActivity");
    }

    /** taps the launcher icon: SplashActivity is created, started and resumed */
    public static SplashActivity start() {
        closeScreens();
        // Must run before Splash posts its first events.
        resumeMainThreadEvents();
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : Arrays.asList(FutureJsonQuoteService.class, FutureTradeService.class, FutureConditionService.class)) {
            // Robolectric answers bindService with this binder when the app binds with an equal
            // intent.
            Intent bind = new Intent(app, type).setAction(type.getName());
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                    BINDERS.computeIfAbsent(type, t -> Robolectric.setupService(type).onBind(bind)));
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return show(SplashActivity.class, launcher);
    }

    /**
     * An event posted to the main thread just before Robolectric cleared the main looper at the end of the test
     * before leaves EventBus's main-thread poster waiting for a message that is gone, so that it delivers nothing
     * more: one more message to it delivers what waits and lets it post again.
     */
    private static void resumeMainThreadEvents() {
        try {
            // Reaches private fields by name, so a renamed field fails the test with an
            // AssertionError.
            Field field = EventBus.class.getDeclaredField("mainThreadPoster");
            field.setAccessible(true);
            Handler poster = (Handler) field.get(EventBus.getDefault());
            Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            synchronized (poster) {
                active.setBoolean(poster, true);
                poster.sendMessage(poster.obtainMessage());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** the activity of the intent, created, started and resumed; the next launch or closeScreens destroys it */
    public static <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Added only after setup succeeds, so a screen whose setup throws is not tracked.
        SCREENS.add(controller);
        return controller.get();
    }

    /** the next activity that from started, checked to be of the type, and shown */
    public static <T extends Activity> T showNext(Activity from, Class<T> type) {
        Intent intent = next(from);
        // Fails with both class names when the app started something else.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return show(type, intent);
    }

    /** the controller of a shown screen (to stop it while another covers it) */
    public static ActivityController<?> controller(Activity screen) {
        // Throws NoSuchElementException for a screen that was not shown through show.
        return SCREENS.stream().filter(c -> c.get() == screen).findFirst().get();
    }

    /** destroys the shown screens, so that their listeners leave the app's singletons */
    public static void closeScreens() {
        // Destroys the oldest screen first.
        while (!SCREENS.isEmpty()) {
            SCREENS.remove(0).close();
        }
    }

    /** the next activity the app started, taken from both of Robolectric's lists (all starts, starts for a result) */
    public static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ShadowActivity.IntentForResult forResult = shadowOf(from).peekNextStartedActivityForResult();
        // A start for a result is also kept in a second list; the matching entry is dropped so it
        // cannot turn up later.
        if (intent != null && forResult != null && forResult.intent.filterEquals(intent)) {
            shadowOf(from).getNextStartedActivityForResult();
        }
        return intent;
    }

    /**
     * taps the view and lets the main looper run. ButterKnife takes one click until a runnable it posts sets
     * DebouncingOnClickListener.enabled again; Robolectric drops that runnable when a test ends, so a click that
     * ended an earlier test would swallow this one.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the owner is null.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Fails when the view has no click listener to run.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** taps the view with this id in the activity's window (side menus included) */
    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView().findViewById(id));
    }

    /** taps the shown view of this id (the screens' keypads share their key ids) */
    public static void key(Activity screen, int id) {
        // The first shown match in depth-first order wins, so hidden keypads with the same ids are
        // passed over.
        click(find(screen.getWindow().getDecorView(), v -> v.getId() == id && v.isShown()));
    }

    /** clears the field of the shown keypad and types the text (digits and a dot) */
    public static void type(Activity screen, String text) {
        // Ten deletes clear a field of up to ten characters.
        for (int i = 0; i < 10; i++) {
            key(screen, R.id.keyboard_del);
        }
        keys(screen, text);
    }

    /** types the text (digits and a dot) on the shown keypad */
    public static void keys(Activity screen, String text) {
        for (char c : text.toCharArray()) {
            // Only '0' to '9' and '.' are valid; any other character falls outside DIGITS.
            key(screen, c == '.' ? R.id.keyboard_dot : DIGITS[c - '0']);
        }
    }

    /** the price as the screens show and take it, without trailing zeros */
    public static String plain(double price) {
        // Example: 1234.50 gives "1234.5" and 100.0 gives "100".
        return BigDecimal.valueOf(price).stripTrailingZeros().toPlainString();
    }

    /**
     * Depth-first and pre-order, testing root itself first; returns null when nothing matches.
     */
    public static <T extends View> T find(View root, Predicate<View> which) {
        if (which.test(root)) {
            @SuppressWarnings("unchecked") T found = (T) root;
            return found;
        }
        // The loop condition doubles as the type check, so a view that is not a group has no
        // children to visit.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), which);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String text(View parent, int id) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** the message of the dialog shown last */
    public static String dialog() {
        // String.valueOf turns a missing message into "null".
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    /** taps a button (AlertDialog.BUTTON_POSITIVE / _NEGATIVE / _NEUTRAL) of the dialog shown last */
    public static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Lets the work that the button's handler posted run before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** checks the question of the dialog shown last and answers yes */
    public static void confirm(String question) {
        assertEquals(question, dialog());
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    /** a private field of the object or of a class it extends */
    public static Object field(Object owner, String name) {
        // The subclass is searched first, so a field declared lower down hides one of the same
        // name higher up.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
