/*
 * Runs both UserManager facades, the one in com.zaltetia.management.api and the older one in
 * com.zaltetia.management.user, against the server that the inherited path points to, and checks
 * ConnTool's version probe. Each test builds its own facade from path, so tests share only the
 * server's data. The write tests delete the users they add once their assertions pass, which
 * listsUsers relies on when it expects exactly the four seeded users. The ids and orgIds helpers
 * turn result lists into id lists, so one assertEquals checks both membership and order.
 * anUnknownOrganizationTypeGivesNull stops the shared server and brings it back through
 * startStandIn in a finally block.
 */
package com.zaltetia.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.zaltetia.easybuilder.util.ConnTool;
import com.zaltetia.management.api.UserManager;
import com.zaltetia.management.user.Organization;
import com.zaltetia.management.user.User;

public class UserJobsTest extends StandInTestBase {

    /**
     * Keeps list order, so comparing with Arrays.asList checks order as well as membership.
     */
    private static List<String> ids(List<User> users) {
        List<String> ids = new ArrayList<String>();
        for (User u : users) {
            ids.add(u.getId());
        }
        return ids;
    }

    /**
     * Typed List<?> so that lists of either organization type can be passed in; an element that is
     * not the imported user Organization is cast to the unit Organization, so any other type
     * throws ClassCastException.
     */
    private static List<String> orgIds(List<?> orgs) {
        List<String> ids = new ArrayList<String>();
        for (Object o : orgs) {
            ids.add(o instanceof Organization ? ((Organization) o).getId()
                    : ((com.zaltetia.management.unit.Organization) o).getId());
        }
        return ids;
    }

    @Test
    public void probeFindsVersionSix() throws Exception {
        // ConnTool.main reports only by printing, so System.out is swapped for a UTF-8 buffer; the
        // finally restores the real stream even when main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            ConnTool.main(new String[] {path});
        } finally {
            System.setOut(out);
        }
        // Two lines reading true are expected; carriage returns are stripped so the check holds
        // whether println ends lines with \r\n or with \n.
        assertEquals("true\ntrue\n", printed.toString("UTF-8").replace("\r", ""));
    }

    @Test
    public void checksALogin() throws Exception {
        UserManager um = new UserManager(path);
        assertTrue(um.validUser("u01", "123"));
        // A matching id and password give the whole user, so the name can be read from the result.
        assertEquals("张三", um.findUserByUserIdAndPassWord("u01", "123").getName());
        // The older facade is built on the same path and must accept the seeded admin account as
        // well.
        assertTrue(new com.zaltetia.management.user.UserManager(path).validUser("admin", "111111"));
    }

    @Test
    public void aWrongPasswordIsNotAValidLogin() throws Exception {
        UserManager um = new UserManager(path);
        assertFalse(um.validUser("u01", "wrong"));
        // An unknown id gives null rather than an exception.
        assertNull(um.findUserByUserIdAndPassWord("nobody", "123"));
        assertFalse(new com.zaltetia.management.user.UserManager(path).validUser("u02", "wrong"));
        User u = new User();
        u.setId("n04");
        u.setName("丙");
        u.setPassword("p_1");
        // The password p_1 contains an underscore on purpose; the check further down depends on
        // it.
        um.save(u);
        assertTrue(um.validUser("n04", "p_1"));
        // Joined with an underscore, this pair and n04/p_1 would both read n04_p_1, so this fails
        // if the id and password are matched as one joined string.
        assertFalse(um.validUser("n04_p", "1"));
        // Removes n04 so that listsUsers still sees only the seeded users; this is skipped if an
        // assertion above fails.
        um.delete("n04");
    }

    @Test
    public void getsOneUser() throws Exception {
        UserManager um = new UserManager(path);
        User u = um.getUser("u02");
        assertEquals("李四", u.getName());
        assertEquals("103", u.getOrgId());
        assertEquals("研发一组", u.getOrgName());
        assertEquals(2, u.getOrgs().size());
        assertEquals("u01@example.com", um.getUserById("u01").getEmail());
        assertEquals("总部", new com.zaltetia.management.user.UserManager(path).getUser("admin").getOrgName());
        // An unknown id gives null here too, as with findUserByUserIdAndPassWord.
        assertNull(um.getUserById("nobody"));
    }

    @Test
    public void addsChangesAndRemovesUsers() throws Exception {
        UserManager um = new UserManager(path);
        User u = new User();
        u.setId("n01");
        u.setName("新用户");
        u.setPassword("p1");
        u.setOrgId("102");
        u.setOrgName("测试工作组");
        u.setUsertype("0");
        um.save(u);
        User saved = um.getUserById("n01");
        assertEquals("新用户", saved.getName());
        assertEquals("102", saved.getOrgId());
        // A phone that was never set is expected to read back as null, not as empty text.
        assertNull(saved.getPhone());

        saved.setPhone("5678");
        // A null usertype sent with update must leave the stored 0 in place, as the assertion
        // after the update checks.
        saved.setUsertype(null);
        um.update(saved);
        User updated = um.getUserById("n01");
        assertEquals("5678", updated.getPhone());
        assertEquals("0", updated.getUsertype());

        // A true result alone is not enough, so the new password is also checked by logging in
        // with it.
        assertTrue(um.updateUserPassword(updated, "p2"));
        assertEquals("p2", um.findUserByUserIdAndPassWord("n01", "p2").getPassword());
        // The older facade changes the same record again, from p2 to p3, using the same User
        // object.
        assertTrue(new com.zaltetia.management.user.UserManager(path).updateUserPassword(updated, "p3"));
        assertTrue(um.findUserByUserIdAndPassWord("n01", "p3") != null);
        // updateAdmin takes an int, which reads back as the text 2 in usertype.
        assertTrue(um.updateAdmin("n01", 2));
        assertEquals("2", um.getUserById("n01").getUsertype());

        um.delete("n01");
        assertNull(um.getUserById("n01"));

        User a = new User();
        a.setId("n02");
        a.setName("甲");
        a.setPassword("x");
        User b = new User();
        b.setId("n03");
        b.setName("乙");
        b.setPassword("y");
        // saveList stores both users in one call; deleteList below takes their ids and removes
        // both.
        um.saveList(Arrays.asList(a, b));
        assertEquals("乙", um.getUserById("n03").getName());
        // Both users must be gone afterwards, so that a later listsUsers does not see them.
        um.deleteList(Arrays.asList("n02", "n03"));
        assertNull(um.getUserById("n02"));
        assertNull(um.getUserById("n03"));
    }

    @Test
    public void listsUsers() throws Exception {
        UserManager um = new UserManager(path);
        // The whole list is expected in stored order, so a user left behind by a write test makes
        // this fail.
        assertEquals(Arrays.asList("admin", "u01", "u02", "u03"), ids(um.queryUsers()));
        assertEquals(Arrays.asList("u02"), ids(um.findUsersByName("李四")));
        assertEquals(Arrays.asList("u02", "u03"), ids(um.getUserByOrgId("102")));
        // Both lookups by organization id must agree: u02 and u03 are in 102.
        assertEquals(Arrays.asList("u02", "u03"), ids(um.findUsersByOrganizationId("102")));
        Organization org = new Organization();
        org.setId("101");
        // Only the id is set on org, and that is enough for getUserByUnit to find the users of
        // 101.
        assertEquals(Arrays.asList("u01"), ids(um.getUserByUnit(org)));
        // The cascade query for 101 also reaches organizations below it: u01 is in 101 directly,
        // and u02, which getUserByUnit did not return for 101, is reached through a lower
        // organization.
        assertEquals(Arrays.asList("u01", "u02"), ids(um.queryUserByCascadeOrgid("101")));
        com.zaltetia.management.user.UserManager uum = new com.zaltetia.management.user.UserManager(path);
        assertEquals(Arrays.asList("u02"), ids(uum.getUserByOrgId("103")));
        assertEquals(Arrays.asList("u01"), ids(uum.getUserByUnit(org)));
    }

    @Test
    public void organizationsByTypeAndAUsersOrganizations() throws Exception {
        UserManager um = new UserManager(path);
        // Type 2 yields only 102, whose type name is checked next.
        List<Organization> workGroups = um.getOrganizationsByType("2");
        assertEquals(Arrays.asList("102"), orgIds(workGroups));
        assertEquals("工作组", workGroups.get(0).getTypename());
        assertEquals(Arrays.asList("100", "101", "103"), orgIds(um.getStandardOrganizationsByType("1")));
        assertEquals("研发一组", um.getOrganization("u02").getName());
        // For u02 the standard organization is 103, whose full name is expected to be 研发部 followed
        // by 研发一组.
        assertEquals("研发部研发一组", um.getStandarOrganization("u02").getZzjgqc());
        // Order matters: 103 comes first, matching the getOrgId of 103 that getsOneUser expects
        // for u02.
        assertEquals(Arrays.asList("103", "102"), orgIds(um.getStandarOrganizations("u02")));
        assertEquals(3, um.getStandarOrganizations("u02").get(1).getPxfield());
        com.zaltetia.management.user.UserManager uum = new com.zaltetia.management.user.UserManager(path);
        // The older facade's getOrganizationsByType for type 1 must match the api facade's
        // getStandardOrganizationsByType.
        assertEquals(Arrays.asList("100", "101", "103"), orgIds(uum.getOrganizationsByType("1")));
        assertEquals("研发部", uum.getOrganization("u01").getName());
    }

    @Test
    public void anUnknownOrganizationTypeGivesNull() throws Exception {
        // With the server stopped, all three calls must return null rather than throw.
        server.stop();
        try {
            assertNull(new UserManager(path).getOrganizationsByType("3"));
            assertNull(new UserManager(path).getStandardOrganizationsByType("0"));
            assertNull(new com.zaltetia.management.user.UserManager(path).getOrganizationsByType("x"));
        } finally {
            // Restarts the server even if an assertion fails, so the tests after this one can
            // still connect.
            startStandIn();
        }
    }

    @Test
    public void mayAUserComeFromThisIp() throws Exception {
        UserManager um = new UserManager(path);
        // The allowed address depends on the user: u01 is accepted from the first address but not
        // from the second, while u02 is accepted from the second.
        assertTrue(um.bIsAccess("10.0.0.8", "u01"));
        assertFalse(um.bIsAccess("10.0.0.9", "u01"));
        assertTrue(new com.zaltetia.management.user.UserManager(path).bIsAccess("10.0.0.9", "u02"));
    }

    @Test
    public void ipAccessRejectsAMalformedIpAndAnUnknownUser() throws Exception {
        UserManager um = new UserManager(path);
        try {
            um.bIsAccess("10.0.0", "u01");
            // fail throws AssertionError, which is an Error, so the catch (Exception) below cannot
            // swallow it; only an Exception with the exact message passes.
            fail();
        } catch (Exception e) {
            assertEquals("ip参数值不是IP", e.getMessage());
        }
        try {
            um.bIsAccess("10.0.0.8", "nobody");
            fail();
        } catch (Exception e) {
            assertEquals("用户不存在", e.getMessage());
        }
    }
}
