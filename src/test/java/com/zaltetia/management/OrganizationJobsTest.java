/*
 * Checks the api OrganizationManager against the organization data on the test server: 100 alone
 * at level 1, 101 and 102 at level 2 and as the children of 100, and 103 at a lower level. It
 * covers lookups by id, level, name fragment, parent and user, the exceptions for bad arguments,
 * and organization types. Results are reduced to id lists, so one assertion checks both membership
 * and order.
 */
package com.zaltetia.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.zaltetia.management.api.OrganizationManager;
import com.zaltetia.management.unit.OrgType;
import com.zaltetia.management.unit.Organization;

public class OrganizationJobsTest extends StandInTestBase {

    private static List<String> ids(List<Organization> orgs) {
        List<String> ids = new ArrayList<String>();
        for (Organization o : orgs) {
            ids.add(o.getId());
        }
        return ids;
    }

    @Test
    public void queriesOrganizations() throws Exception {
        OrganizationManager om = new OrganizationManager(path);
        Organization org = om.findOrganizationById("101");
        assertEquals("研发部", org.getName());
        assertEquals("100", org.getSsjgdm());
        assertEquals("研发部研发一组", om.findOrganizationById("103").getZzjgqc());
        // An unknown id returns null.
        assertNull(om.findOrganizationById("999"));
        // queryOrganizations returns every organization in id order, each with its full name
        // filled in, as the entry for 103 shows.
        assertEquals(Arrays.asList("100", "101", "102", "103"), ids(om.queryOrganizations()));
        assertEquals("研发部研发一组", om.queryOrganizations().get(3).getZzjgqc());
        // Levels count from 1, so level 0 is refused in the next test.
        assertEquals(Arrays.asList("100"), ids(om.findOrganizationsByLevel(1)));
        assertEquals(Arrays.asList("101", "102"), ids(om.findOrganizationsByLevel(2)));
        // Searching for 研发 matches both 研发部 and 103, whose full name starts with 研发部.
        assertEquals(Arrays.asList("101", "103"), ids(om.findOrganizationsByName("研发")));
        assertEquals(Arrays.asList("101", "102"), ids(om.findChildrenOrganizations("100")));
        // The cascade lookup for u01 gives 101 and 103.
        assertEquals(Arrays.asList("101", "103"), ids(om.queryOrganizationsCascadeByuserid("u01")));
    }

    @Test
    public void levelZeroAndAnEmptyUserAreRefused() throws Exception {
        OrganizationManager om = new OrganizationManager(path);
        try {
            om.findOrganizationsByLevel(0);
            fail();
        } catch (Exception e) {
            assertEquals("组织机构级别从1开始", e.getMessage());
        }
        try {
            om.queryOrganizationsCascadeByuserid("");
            fail();
        } catch (Exception e) {
            assertEquals("userid不能为空", e.getMessage());
        }
    }

    @Test
    public void organizationTypes() throws Exception {
        OrganizationManager om = new OrganizationManager(path);
        // There are two types. The second is 工作组 with id 2, and an unknown type name gives null.
        List<OrgType> types = om.queryOrgtypes();
        assertEquals(2, types.size());
        assertEquals("工作组", types.get(1).getTypename());
        assertEquals("2", om.queryOrgtypeByName("工作组").getTypeid());
        assertNull(om.queryOrgtypeByName("其他"));
    }
}
