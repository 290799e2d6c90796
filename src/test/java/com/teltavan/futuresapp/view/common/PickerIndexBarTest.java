/*
 * Drives two custom views with MotionEvents in a Robolectric activity and records their listener
 * callbacks as strings in events. Each assertion then compares that list with the exact expected
 * sequence. For the picker, the test dispatches a slow drag and then pumps the shadow clock and
 * computeScroll by hand so that the settling scroll can finish. For the index bar, it checks that
 * only changes of letter are reported.
 */
package com.teltavan.futuresapp.view.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * What the job tests do not reach: the time picker settling on the item nearest where a drag lets go (the
 * condition order screens set it with moveTo), and the broker list's index bar reporting the letter under the finger
 * (the login tests pick the broker without the list).
 */
@RunWith(RobolectricTestRunner.class)
public class PickerIndexBarTest {

    /**
     * Used only as a Context for building the views.
     */
    private Activity activity;

    /**
     * Shared by both listeners. JUnit creates a new instance for each test, so the list starts
     * empty each time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * x is fixed at 10 and down time at 0, because only y and the event time matter to these
     * vertical views.
     */
    private static void touch(View view, int action, long time, float y) {
        MotionEvent event = MotionEvent.obtain(0, time, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aDragOfThePickerSettlesOnTheNearestItem() {
        EasyPickerView picker = new EasyPickerView(activity);
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add("" + i);
        }
        picker.setDataList(hours);
        // Width is exactly 200 and height is left unspecified, so the picker chooses its own
        // height. The test takes one fifth of that height as one item.
        picker.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        float itemHeight = picker.getMeasuredHeight() / 5f;
        picker.layout(0, 0, 200, picker.getMeasuredHeight());
        // Called before the listener is attached, so moving to item 5 adds nothing to events.
        picker.moveTo(5);
        picker.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int curIndex) {
                events.add("changed " + curIndex);
            }

            @Override
            public void onScrollFinished(int curIndex) {
                events.add("finished " + curIndex);
            }
        });

        // A slow upward drag of 2.4 items, then release: it settles on item 7.
        long t = SystemClock.uptimeMillis();
        // Moves are spaced one second apart so the release speed is low and the settle comes from
        // position rather than a fling.
        touch(picker, MotionEvent.ACTION_DOWN, t, 300);
        touch(picker, MotionEvent.ACTION_MOVE, t + 1000, 300 - 1.2f * itemHeight);
        touch(picker, MotionEvent.ACTION_MOVE, t + 2000, 300 - 2.4f * itemHeight);
        touch(picker, MotionEvent.ACTION_UP, t + 3000, 300 - 2.4f * itemHeight);
        // Each pass advances the clock 300 ms and calls computeScroll by hand, 1.5 s in all, so
        // the scroll reaches its end.
        for (int i = 0; i < 5; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(300));
            picker.computeScroll();
        }

        // From item 5 a drag of 2.4 items rounds to 7. One change is reported per item crossed,
        // then a single finish.
        assertEquals(Arrays.asList("changed 6", "changed 7", "finished 7"), events);
    }

    @Test
    public void indexBarReportsTheLetterUnderTheFingerWhenItChanges() {
        IndexBar indexBar = new IndexBar(activity);
        indexBar.setIndexs(new String[]{"A", "B", "C", "D"});
        // With four letters over 400 px, each letter spans 100 px: A from 0, B from 100, D from
        // 300.
        indexBar.layout(0, 0, 40, 400);
        indexBar.setOnIndexChangedListener(new IndexBar.OnIndexChangedListener() {
            @Override
            public void onIndexChanged(String index) {
                events.add(index);
            }
        });

        touch(indexBar, MotionEvent.ACTION_DOWN, 0, 150);
        // Both 150 and 180 fall within B, so this move adds no event, and 390 falls within D.
        touch(indexBar, MotionEvent.ACTION_MOVE, 10, 180);
        touch(indexBar, MotionEvent.ACTION_MOVE, 20, 390);
        touch(indexBar, MotionEvent.ACTION_UP, 30, 390);

        assertEquals(Arrays.asList("B", "D"), events);
    }
}
