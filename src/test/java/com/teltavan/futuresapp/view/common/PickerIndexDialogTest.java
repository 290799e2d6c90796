package com.teltavan.futuresapp.view.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.common.dialog.CustomYesNoDialog;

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
 * The time picker, the broker index bar and the yes/no dialog report what the user picked.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerIndexDialogTest {

    private Activity activity;

    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void touch(View view, int action, long time, float y) {
        MotionEvent event = MotionEvent.obtain(0, time, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pickerMovesToAnIndexAndADragSettlesOnTheNearestItem() {
        EasyPickerView picker = new EasyPickerView(activity);
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add("" + i);
        }
        picker.setDataList(hours);
        picker.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        float itemHeight = picker.getMeasuredHeight() / 5f;
        picker.layout(0, 0, 200, picker.getMeasuredHeight());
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

        picker.moveTo(5);
        picker.moveTo(24);
        // A slow upward drag of 2.4 items, then release: it settles on item 7.
        long t = SystemClock.uptimeMillis();
        touch(picker, MotionEvent.ACTION_DOWN, t, 300);
        touch(picker, MotionEvent.ACTION_MOVE, t + 1000, 300 - 1.2f * itemHeight);
        touch(picker, MotionEvent.ACTION_MOVE, t + 2000, 300 - 2.4f * itemHeight);
        touch(picker, MotionEvent.ACTION_UP, t + 3000, 300 - 2.4f * itemHeight);
        for (int i = 0; i < 5; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(300));
            picker.computeScroll();
        }

        assertEquals(Arrays.asList("changed 5", "finished 5", "changed 6", "changed 7", "finished 7"), events);
    }

    @Test
    public void indexBarReportsTheLetterUnderTheFingerWhenItChanges() {
        IndexBar indexBar = new IndexBar(activity);
        indexBar.setIndexs(new String[]{"A", "B", "C", "D"});
        indexBar.layout(0, 0, 40, 400);
        indexBar.setOnIndexChangedListener(new IndexBar.OnIndexChangedListener() {
            @Override
            public void onIndexChanged(String index) {
                events.add(index);
            }
        });

        touch(indexBar, MotionEvent.ACTION_DOWN, 0, 150);
        touch(indexBar, MotionEvent.ACTION_MOVE, 10, 180);
        touch(indexBar, MotionEvent.ACTION_MOVE, 20, 390);
        touch(indexBar, MotionEvent.ACTION_UP, 30, 390);

        assertEquals(Arrays.asList("B", "D"), events);
    }

    @Test
    public void yesNoDialogButtonsCallTheirHandlers() {
        CustomYesNoDialog dialog = new CustomYesNoDialog(activity, R.style.FQTCustomUpdateDialogStyle, R.layout.fqt_custom_common_dialog_layout);
        dialog.setCustonDialogListener(new CustomYesNoDialog.CustomDialogListener() {
            @Override
            public void onYesButtonClicked() {
                events.add("yes");
            }

            @Override
            public void onNoButtonClicked() {
                events.add("no");
            }
        });
        dialog.show();

        dialog.findViewById(R.id.confirm_btn).performClick();
        dialog.findViewById(R.id.cancel_btn).performClick();

        assertEquals(Arrays.asList("yes", "no"), events);
    }
}
