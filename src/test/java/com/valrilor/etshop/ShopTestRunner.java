package com.valrilor.etshop;

import org.junit.runners.model.FrameworkMethod;
import org.robolectric.internal.bytecode.Sandbox;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric runner whose sandbox shares the shop server replacement's classes with the JVM that runs it,
 * so that a test can read the server's state (accounts, carts, SMS outbox) directly. Before each test it re-arms
 * ButterKnife's static click guard and clears ButtonUtils' time of the last click, either of which a test that
 * ends right after a click would leave shut for the next one,
 * and turns on Robolectric's check that a started activity is declared, as a phone would. After each test it
 * runs the main looper's due work: a layout pass still scheduled when Robolectric clears the looper keeps its
 * window waiting for a barrier that is gone, and a later test that closes that window (a reply arriving late
 * dismisses a dialog) would fail on it.
 */
public class ShopTestRunner extends RobolectricTestRunner {

    public ShopTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.valrilor.etshop.server")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        Field enabled = sandbox.bootstrappedClass(Class.forName("butterknife.internal.DebouncingOnClickListener"))
                .getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field lastClick = sandbox.bootstrappedClass(Class.forName("com.valrilor.etshop.utils.ButtonUtils"))
                .getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        Object application = sandbox.bootstrappedClass(RuntimeEnvironment.class).getMethod("getApplication").invoke(null);
        Object shadowApplication = sandbox.bootstrappedClass(Shadow.class).getMethod("extract", Object.class).invoke(null, application);
        shadowApplication.getClass().getMethod("checkActivities", boolean.class).invoke(shadowApplication, true);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass("org.robolectric.shadows.ShadowLooper")
                    .getMethod("idleMainLooper").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }
}
