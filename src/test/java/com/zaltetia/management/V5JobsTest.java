/*
 * Runs the api UserManager and DataManager facades against a StandInServer built with v5 true,
 * which answers every /api/ path with 404 and serves only UserManager.api and DataManager.api. One
 * server is started on a free port before the class and stopped after it.
 * aLoginThatCannotReachTheServerFails stops that server and starts a new one in its finally block,
 * which also replaces path with the new port. The privileges helper flattens each privilege to one
 * line of text, so a whole list can be compared with a single string.
 */
package com.zaltetia.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zaltetia.management.api.DataManager;
import com.zaltetia.management.api.UserManager;
import com.zaltetia.management.data.FieldProperty;
import com.zaltetia.management.data.ThemeTree;
import com.zaltetia.management.user.FunctionPrivilege;
import com.zaltetia.management.user.User;

import standin.StandInServer;

/** The facades' V5 branch: this JVM's ConnTool probes a stand-in that has no /api/... paths. */
public class V5JobsTest {

    /**
     * Shared by all tests and replaced when a test restarts it; stopOlderServer stops whichever
     * server is current.
     */
    private static StandInServer server;
    /**
     * Rebuilt on each start, because port 0 gives a different free port each time.
     */
    private static String path;

    @BeforeClass
    public static void startOlderServer() throws Exception {
        // Port 0 makes the system choose a free port, and path() carries that port into the URL.
        server = new StandInServer(true).start(0);
        path = server.path();
    }

    @AfterClass
    public static void stopOlderServer() {
        server.stop();
    }

    /**
     * Builds application/module/functionId, then a space and the function name, for each
     * privilege, keeping the server's order.
     */
    private static List<String> privileges(List<FunctionPrivilege> list) {
        List<String> rows = new ArrayList<String>();
        for (FunctionPrivilege p : list) {
            rows.add(p.getDomainName() + "/" + p.getModuleName() + "/" + p.getFunction().getId() + " "
                    + p.getFunction().getName());
        }
        return rows;
    }

    @Test
    public void checksALogin() throws Exception {
        UserManager um = new UserManager(path);
        assertTrue(um.validUser("u01", "123"));
        assertFalse(um.validUser("u01", "wrong"));
        assertFalse(um.validUser("nobody", "123"));
    }

    @Test
    public void aLoginThatCannotReachTheServerFails() throws Exception {
        // Once the server is stopped nothing listens on path's port, so validUser must fail to
        // connect.
        server.stop();
        try {
            new UserManager(path).validUser("u01", "123");
            // Only ConnectException is caught; fail's AssertionError is an Error and still ends
            // the test as a failure.
            fail();
        } catch (ConnectException e) {
        } finally {
            // Starts a fresh server on a new free port and reassigns both static fields, so the
            // tests after this one use it.
            startOlderServer();
        }
    }

    @Test
    public void getsOneUser() throws Exception {
        User u = new UserManager(path).getUser("u02");
        assertEquals("李四", u.getName());
        assertEquals("103", u.getOrgId());
        assertEquals("研发一组", u.getOrgName());
        // In this protocol the password and the allowed addresses travel with the user record, so
        // both can be read back.
        assertEquals("123", u.getPassword());
        assertEquals("10.0.0.9", u.getIp());
        // An unknown id is expected to give null rather than an empty User.
        assertNull(new UserManager(path).getUser("nobody"));
    }

    @Test
    public void aUsersFunctionPrivileges() throws Exception {
        UserManager um = new UserManager(path);
        // u01 holds three functions, all under 地图应用: two in 图层管理 and one in 专题管理.
        List<String> all = privileges(um.getFunctionPrivilege("u01"));
        assertEquals("[地图应用/图层管理/111 图层查询, 地图应用/图层管理/112 图层编辑, 地图应用/专题管理/121 专题浏览]", all.toString());
        // u03 holds three functions in 办公应用, and only one of them is under 会议管理.
        assertEquals(3, um.getFunctionPrivilege("u03", "办公应用").size());
        assertEquals("[办公应用/会议管理/221 会议室]", privileges(um.getFunctionPrivilege("u03", "办公应用", "会议管理")).toString());
    }

    @Test
    public void doesAUserHoldAFunction() throws Exception {
        UserManager um = new UserManager(path);
        // Each overload adds one level of name: application, then module, then function.
        assertTrue(um.hasFunctionPrivilege("u01", "地图应用"));
        assertTrue(um.hasFunctionPrivilege("u01", "地图应用", "专题管理"));
        assertTrue(um.hasFunctionPrivilege("u01", "地图应用", "专题管理", "专题浏览"));
    }

    @Test
    public void hasFunctionPrivilegeIsFalseAtEachLevel() throws Exception {
        UserManager um = new UserManager(path);
        // Each case fails at the level it adds: u01 holds nothing in 办公应用, u02 nothing in 公文管理,
        // and u01 holds 专题浏览 but not 专题编辑.
        assertFalse(um.hasFunctionPrivilege("u01", "办公应用"));
        assertFalse(um.hasFunctionPrivilege("u02", "办公应用", "公文管理"));
        assertFalse(um.hasFunctionPrivilege("u01", "地图应用", "专题管理", "专题编辑"));
    }

    @Test
    public void aUsersThemeTree() throws Exception {
        UserManager um = new UserManager(path);
        List<ThemeTree> trees = um.getThemePrivilege("u01", "STD1", "地图应用");
        assertEquals("D1[L11,L12,E1],D2[L21,L22,E2],F2", ThemeJobsTest.tree(trees));
        // The first child of the first root is a layer node, so it carries a table name and a
        // layer id.
        ThemeTree roads = trees.get(0).getThemeTree().get(0);
        assertEquals("ROADS", roads.getTableName());
        assertEquals(101, roads.getLayerId());
        // Narrowing to 图层管理 keeps only the D1 part of the full tree, and 专题管理 keeps the D2 and F2
        // parts.
        assertEquals("D1[L11,L12,E1]", ThemeJobsTest.tree(um.getThemePrivilege("u01", "STD1", "地图应用", "图层管理")));
        assertEquals("D2[L21,L22,E2],F2", ThemeJobsTest.tree(um.getThemePrivilege("u01", "STD1", "地图应用", "专题管理")));
        assertEquals("D2[L21,L22,E2],F2",
                ThemeJobsTest.tree(um.getThemePrivilege("u01", "STD1", "地图应用", "专题管理", "专题浏览")));
        // u02 holds nothing under 地图应用, so the tree text is empty.
        assertEquals("", ThemeJobsTest.tree(um.getThemePrivilege("u02", "STD1", "地图应用")));
    }

    @Test
    public void fieldPropertiesOfALayer() throws Exception {
        // The third of ROADS's three fields is LENGTH, checked by name, size and parent code.
        List<FieldProperty> fields = new DataManager(path).getFieldProperty("ROADS", "GIS");
        assertEquals(3, fields.size());
        assertEquals("LENGTH", fields.get(2).getFieldName());
        assertEquals(12, fields.get(2).getFieldSize());
        // L11 is also the code of a node in u01's theme tree in aUsersThemeTree.
        assertEquals("L11", fields.get(2).getParentCode());
    }
}
