/*
 * Gives tests a shared StandInServers instance and its MarketView, started once before the first
 * test class runs and kept in static fields. Tests then drive the app with await and pause. Both
 * helpers repeatedly call step, which idles Robolectric's main looper by 10 ms and then sleeps 10
 * ms. This lets replies from the servers' threads arrive in real time while queued callbacks run.
 */
package standin;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;

/**
 * Base of the tests that run the app against the stand-in servers: starts them (once per JVM) on the host the app
 * is pointed at (futuresapp.server.host), with the market's random movement paused so that tests move prices with
 * {@link MarketView#setLastPrice}. Loaded outside the sandbox, so it touches no Android class directly.
 */
@RunWith(StandInTestRunner.class)
public abstract class StandInTest {
    protected static StandInServers servers;
    protected static MarketView market;

    @BeforeClass
    public static void startStandIns() {
        servers = StandInServers.start();
        market = servers.market;
        // A paused market keeps prices fixed, so any price move in a test comes from an explicit
        // call.
        market.setPaused(true);
    }

    /**
     * runs the main looper and its clock (where Volley, Handler and EventBus callbacks arrive, some of them delayed)
     * until done holds; fails after 10 s
     */
    protected static void await(BooleanSupplier done) throws Exception {
        // The deadline uses wall-clock time, so a failing test waits about 10 s at most, whatever
        // the looper clock reads.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); step()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
        }
    }

    /** runs the main looper and its clock for the given time */
    protected static void pause(long millis) throws Exception {
        // Time is counted in looper steps of 10 ms, so wall-clock time spent is at least as long
        // as millis.
        for (long ran = 0; ran < millis; ran += 10) {
            step();
        }
    }

    private static void step() throws Exception {
        // ShadowLooper is looked up through the context class loader, which gives the sandbox's
        // copy rather than one loaded with this class.
        Method idle = Class.forName("org.robolectric.shadows.ShadowLooper", true,
                Thread.currentThread().getContextClassLoader()).getMethod("idleMainLooper", long.class, TimeUnit.class);
        // idleMainLooper is static, so it is invoked with a null receiver.
        idle.invoke(null, 10L, TimeUnit.MILLISECONDS);
        Thread.sleep(10);
    }
}
