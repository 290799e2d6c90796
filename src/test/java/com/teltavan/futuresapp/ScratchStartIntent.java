package com.teltavan.futuresapp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class ScratchStartIntent {
    @Test public void t() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("LAUNCHER " + app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }
}
