package start;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import standin.server.GameServer;

/**
 * Robolectric runner for the start and the tests: it starts the game server stand-in on loopback
 * once per JVM and points CabbageConf at it through the cabbage.host setting before the
 * application (and so CabbageConf) is loaded. The stand-in's classes are shared by every sandbox.
 */
public class StandInRunner extends RobolectricTestRunner {
    public StandInRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        if (System.getProperty("cabbage.host") == null) {
            System.setProperty("cabbage.host", GameServer.start());
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.server")
                .build();
    }
}
