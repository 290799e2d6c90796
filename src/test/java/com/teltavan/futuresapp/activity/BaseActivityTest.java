/*
 * Drives BaseActivity subclasses through Robolectric ActivityControllers and records each callback
 * in order, then compares the record with what was posted. Changes are posted through
 * DisplayStyleManager, JsonLongConnectionUtil and EventBusWrapper. Delivery happens only when the
 * main looper is idled, because the handlers use ThreadMode.MAIN. The first test also checks that
 * nothing arrives after destroy, and the second that a subscribed override is called once per
 * event.
 */
package com.teltavan.futuresapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.SelfInstrumentChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.type.JsonLongConnectionStatus;
import com.teltavan.futuresapp.util.JsonLongConnectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * From onCreate to onDestroy a BaseActivity is the app's current activity and gets the display-style and quote
 * connection changes in its hooks, besides its own @Subscribe methods; a subclass whose override subscribes itself
 * (as QuoteDetailMainActivity's) gets each change once.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class HookActivity extends BaseActivity {
        final List<Object> seen = new ArrayList<>();

        @Override
        protected void onDisplayChanged(DisplayStyle displayStyle) {
            seen.add(displayStyle);
        }

        @Override
        protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {
            seen.add(event.getConnectionStatus());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onSelfInstrumentChangeEvent(SelfInstrumentChangeEvent event) {
            seen.add(event);
        }
    }

    public static class SubscribingHookActivity extends HookActivity {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {
            super.onLongConnectionStatusChanged(event);
        }
    }

    @Test
    public void changesReachTheHooksWhileTheActivityLives() {
        ActivityController<HookActivity> controller = Robolectric.buildActivity(HookActivity.class).create();
        HookActivity activity = controller.get();
        assertSame(activity, FuturesQuoteApp.getInstance().getCurrentActivity());
        // as AlertListActivity does on top of the base's registration
        EventBusWrapper.register(activity);

        DisplayStyle before = DisplayStyleManager.getInstance().getDisplayStyle();
        // Picks whichever of Light and Dark is not current, so the call is a real change, e.g.
        // Dark when Light is set.
        DisplayStyle other = before == DisplayStyle.DisplayStyle_Light ? DisplayStyle.DisplayStyle_Dark : DisplayStyle.DisplayStyle_Light;
        DisplayStyleManager.getInstance().setDisplayStyle(other);
        JsonLongConnectionUtil.sendLongConnectionEvent(JsonLongConnectionStatus.LongConnectionStatus_Connected);
        SelfInstrumentChangeEvent own = new SelfInstrumentChangeEvent();
        EventBusWrapper.post(own);
        // Main-thread subscribers run only when the paused main looper is idled; asserting before
        // this would see an empty list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(other, JsonLongConnectionStatus.LongConnectionStatus_Connected, own), activity.seen);

        controller.destroy();
        assertFalse(FuturesQuoteApp.getInstance().getActivityList().contains(activity));
        // Restores the starting style for later tests, and the change also probes the destroyed
        // activity: the size must stay 3.
        DisplayStyleManager.getInstance().setDisplayStyle(before);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.seen.size());
    }

    @Test
    public void aSubscribingOverrideGetsEachChangeOnce() {
        ActivityController<SubscribingHookActivity> controller = Robolectric.buildActivity(SubscribingHookActivity.class).create();
        // Only this one status is sent, so a single entry proves no doubled delivery.
        JsonLongConnectionUtil.sendLongConnectionEvent(JsonLongConnectionStatus.LongConnectionStatus_Disconnected);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(JsonLongConnectionStatus.LongConnectionStatus_Disconnected), controller.get().seen);
        controller.destroy();
    }
}
