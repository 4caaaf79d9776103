// Shop server replacement: starts the server once before the tests run (named in pom.xml's surefire config);
// it runs until the test JVM exits.
package com.valrilor.etshop.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class ServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        ShopServer.start();
    }
}
