package com.zaltetia.management;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.StandInServer;

/** Starts the stand-in server (version six) on a free loopback port for the test class. */
public abstract class StandInTestBase {

    protected static StandInServer server;
    protected static String path;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = new StandInServer(false).start(0);
        path = server.path();
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }
}
