package com.zaltetia.easybuilder.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

/** This JVM's first probe goes to a server that accepts the connection and never answers. */
public class ConnToolTest {

    @Test(timeout = 20000)
    public void aServerThatNeverAnswersIsNotVersionSix() throws Exception {
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        try {
            ConnTool tool = ConnTool.getInstance("http://127.0.0.1:" + silent.getLocalPort() + "/EzManager");
            assertTrue(tool.isHasExam());
            assertFalse(tool.isVersionSix());
        } finally {
            silent.close();
        }
    }
}
