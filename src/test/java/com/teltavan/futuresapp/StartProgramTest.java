/*
 * Starts the main screen through the inherited MainScreenTest setup and moves one quote. It waits
 * until the first visible row shows that quote, and waits until the last shown row has a price.
 * Then it prints the header and up to eight rows, and renders the window's decor view into a PNG.
 * The waits come first so that the printout and the image show pushed prices rather than an empty
 * start.
 */
package com.teltavan.futuresapp;

import static com.teltavan.futuresapp.AppLauncher.text;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.teltavan.futuresapp.activity.MainScreenTest;
import com.teltavan.futuresapp.manager.InstrumentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * J1, and the README's start command: starts the program against the stand-ins, prints what the main screen shows
 * and writes it as a PNG (system property main.screen.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgramTest extends MainScreenTest {
    @Test
    public void launchesToTheMainScreenWithLivePrices() throws Exception {
        assertFalse(InstrumentManager.getInstance().getMainInstrumentList().isEmpty());
        ListView list = main.findViewById(R.id.outline_list);
        // The row's code is looked up in the main instrument list at the list's first visible
        // position, so this relies on the list showing that list in the same order.
        String code = InstrumentManager.getInstance().getMainInstrumentList().get(list.getFirstVisiblePosition()).getInstrumentCode();
        // Moving the last price two ticks gives a value the row cannot already show, so the wait
        // below ends only once an update has been pushed through to the view.
        market.setLastPrice(code, market.quote(code).lastPrice + 2 * market.instrument(code).priceTick);
        await(() -> Math.abs(price(list, code) - market.quote(code).lastPrice) < 1e-6);
        // a row is as tall with its data as without, so the rows that the start subscribes are all the rows shown
        await(() -> !Double.isNaN(price(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.current_price))));

        System.out.println(text(main, R.id.exchange_title));
        // Math.min caps the printout at eight rows; with fewer children only those rows are
        // printed.
        for (int i = 0; i < Math.min(8, list.getChildCount()); i++) {
            View row = list.getChildAt(i);
            System.out.printf("%-12s %10s %8s %10s%n", text(row, R.id.instrument_name), text(row, R.id.current_price),
                    text(row, R.id.price_delta_percentage), text(row, R.id.hold_delta));
        }
        View screen = main.getWindow().getDecorView();
        // The path comes from the main.screen.png system property, else target/main-screen.png
        // relative to the working directory.
        File png = new File(System.getProperty("main.screen.png", "target/main-screen.png"));
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("main screen written to " + png);
        } catch (Throwable e) {
            png.delete();
            System.out.println("no PNG: Robolectric's native graphics could not draw the screen here (" + e + ")");
        }
    }
}
