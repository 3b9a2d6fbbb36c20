/*
 * Starts a server on local port 8080 and checks that admin cannot log in with password admin until
 * TestManagement.main has run, after which that login succeeds. The server is stopped in finally,
 * so the port is freed even when an assertion fails.
 */
package com.zaltetia.management;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.zaltetia.management.user.TestManagement;
import com.zaltetia.management.user.UserManager;

import standin.StandInServer;

/** TestManagement uses http://localhost:8080/EzManager, so this stand-in listens there. */
public class TestManagementTest {

    @Test
    public void resetsAdminsPassword() throws Exception {
        StandInServer server = new StandInServer(false).start(8080);
        try {
            UserManager um = new UserManager(server.path());
            assertFalse(um.validUser("admin", "admin"));
            TestManagement.main(new String[0]);
            assertTrue(um.validUser("admin", "admin"));
        } finally {
            server.stop();
        }
    }
}
