/*
 * For every test method this takes Robolectric's default class-loader configuration and rebuilds
 * it with the package prefix standin. marked as not acquired. The sandbox loader then hands those
 * classes to its parent loader, and every other setting of the default stays as it was.
 */
package standin;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that leaves the stand-in servers (package standin) to the JVM's own class loader: they load
 * once per JVM, outside the sandbox, and keep their state (market, sessions, accounts) across test classes.
 */
public class StandInTestRunner extends RobolectricTestRunner {
    public StandInTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.")
                .build();
    }
}
