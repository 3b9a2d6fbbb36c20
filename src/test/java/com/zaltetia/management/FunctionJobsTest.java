/*
 * Checks function, module, privilege and role calls against the server that StandInTestBase
 * starts, through both UserManager classes, both ApplicationManager classes, FunctionManager and
 * RoleManager. Each test compares results with that server's fixed data: applications 地图应用 (id 1)
 * and 办公应用 (id 2), modules such as 11 and 12 below them, and three-digit function codes below the
 * modules. Small helpers flatten results into lists of strings, so a single assertion checks a
 * whole list and its order. addsChangesAndRemovesFunctionsAndTheirServices writes functions 3 and
 * 31 and deletes them again at its end.
 */
package com.zaltetia.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.zaltetia.management.api.ApplicationManager;
import com.zaltetia.management.api.UserManager;
import com.zaltetia.management.application.Module;
import com.zaltetia.management.entity.FunService;
import com.zaltetia.management.entity.Function;
import com.zaltetia.management.entity.VOInfo;
import com.zaltetia.management.newapi.FunctionManager;
import com.zaltetia.management.newapi.RoleManager;
import com.zaltetia.management.user.FunctionPrivilege;
import com.zaltetia.management.user.Role;

public class FunctionJobsTest extends StandInTestBase {

    /**
     * Keeps the returned order, so each comparison also checks the order the server sends.
     */
    private static List<String> codes(List<Function> functions) {
        List<String> codes = new ArrayList<String>();
        for (Function f : functions) {
            codes.add(f.getCode());
        }
        return codes;
    }

    /**
     * Renders each privilege as application/module/code name, for example 地图应用/图层管理/111 图层查询, so
     * one list comparison covers all four parts.
     */
    private static List<String> privileges(List<FunctionPrivilege> list) {
        List<String> rows = new ArrayList<String>();
        for (FunctionPrivilege p : list) {
            rows.add(p.getDomainName() + "/" + p.getModuleName() + "/" + p.getFunction().getCode() + " "
                    + p.getFunction().getName());
        }
        return rows;
    }

    /**
     * Formats each role as id and name, for example 2 地图编辑.
     */
    private static List<String> roleNames(List<Role> roles) {
        List<String> names = new ArrayList<String>();
        for (Role r : roles) {
            names.add(r.getId() + " " + r.getName());
        }
        return names;
    }

    /**
     * Builds a Function whose name is 新功能 followed by its code, so function("3", ...) is named
     * 新功能3, which the save test reads back.
     */
    private static Function function(String code, String parent, String type, String appType) {
        Function f = new Function();
        f.setCode(code);
        f.setName("新功能" + code);
        f.setParentcode(parent);
        f.setType(type);
        f.setAppType(appType);
        return f;
    }

    @Test
    public void aUsersModulesInAnApplication() throws Exception {
        // Both UserManager classes return the user's modules within one named application, in the
        // order the server sends them.
        List<Module> modules = new UserManager(path).getModules("u01", "地图应用");
        assertEquals(2, modules.size());
        assertEquals("图层管理", modules.get(0).getName());
        assertEquals(12, modules.get(1).getId());
        List<Module> office = new com.zaltetia.management.user.UserManager(path).getModules("u03", "办公应用");
        assertEquals("公文管理", office.get(0).getName());
        assertEquals(2, office.size());
    }

    @Test
    public void aUsersFunctionPrivileges() throws Exception {
        UserManager um = new UserManager(path);
        // With no application given, all of u01's privileges come back. Naming an application and
        // then a module narrows the result, so u03 has 3 rows in 办公应用 but only one in 会议管理.
        assertEquals(Arrays.asList("地图应用/图层管理/111 图层查询", "地图应用/图层管理/112 图层编辑", "地图应用/专题管理/121 专题浏览"),
                privileges(um.getFunctionPrivilege("u01")));
        assertEquals(111, um.getFunctionPrivilege("u01").get(0).getFunction().getId());
        assertEquals(3, um.getFunctionPrivilege("u03", "办公应用").size());
        assertEquals(Arrays.asList("办公应用/会议管理/221 会议室"), privileges(um.getFunctionPrivilege("u03", "办公应用", "会议管理")));
        com.zaltetia.management.user.UserManager uum = new com.zaltetia.management.user.UserManager(path);
        assertEquals(Arrays.asList("办公应用/会议管理/221 会议室"), privileges(uum.getFunctionPrivilege("u02")));
        // u02 holds only 会议室 in 办公应用, so asking in 地图应用 gives an empty list rather than null.
        assertEquals(0, uum.getFunctionPrivilege("u02", "地图应用").size());
        // admin holds two functions under 专题管理, where u01's full list above has only 121.
        assertEquals(2, uum.getFunctionPrivilege("admin", "地图应用", "专题管理").size());
    }

    @Test
    public void doesAUserHoldAFunction() throws Exception {
        UserManager um = new UserManager(path);
        // The result is true when the user holds at least one function within the named
        // application, module or function. u01 holds 专题浏览 but not 专题编辑, and u02 holds 会议管理
        // functions but none under 公文管理.
        assertTrue(um.hasFunctionPrivilege("u01", "地图应用"));
        assertFalse(um.hasFunctionPrivilege("u01", "办公应用"));
        assertTrue(um.hasFunctionPrivilege("u01", "地图应用", "专题管理"));
        assertFalse(um.hasFunctionPrivilege("u02", "办公应用", "公文管理"));
        assertTrue(um.hasFunctionPrivilege("u01", "地图应用", "专题管理", "专题浏览"));
        assertFalse(um.hasFunctionPrivilege("u01", "地图应用", "专题管理", "专题编辑"));
        com.zaltetia.management.user.UserManager uum = new com.zaltetia.management.user.UserManager(path);
        assertTrue(uum.hasFunctionPrivilege("u02", "办公应用"));
        assertFalse(uum.hasFunctionPrivilege("u02", "办公应用", "公文管理"));
        assertTrue(uum.hasFunctionPrivilege("u02", "办公应用", "会议管理", "会议室"));
        FunctionManager fm = new FunctionManager(path);
        // hasFunction takes a function code rather than names: u01 holds 112 but not 122.
        assertTrue(fm.hasFunction("u01", "112"));
        assertFalse(fm.hasFunction("u01", "122"));
    }

    @Test
    public void applicationsModulesAndFunctionsByNameOrParent() throws Exception {
        // The api manager uses find* names and the application-package manager uses get*. Both
        // look things up by name or by parent id, and findDomainByName returns null for an unknown
        // name.
        ApplicationManager am = new ApplicationManager(path);
        assertEquals(2, am.findDomainByName("办公应用").getId());
        assertEquals("12", am.findModuleByName("专题管理").getCode());
        assertEquals(212, am.findFunctionByName("发文").getId());
        assertNull(am.findDomainByName("无此应用"));
        assertEquals(2, am.findModulesByDomainId(1).size());
        // Elements of the returned list are cast to application.Function to read their names;
        // module 22's second function is 日程.
        assertEquals("日程", ((com.zaltetia.management.application.Function) am.findFunctionsByModuleId(22).get(1)).getName());
        com.zaltetia.management.application.ApplicationManager pm = new com.zaltetia.management.application.ApplicationManager(path);
        assertEquals("1", pm.getDomainByName("地图应用").getCode());
        assertEquals(21, pm.getModuleByName("公文管理").getId());
        assertEquals("111", pm.getFunctionByName("图层查询").getCode());
        assertEquals("会议管理", ((Module) pm.getModulesByDomainId(2).get(1)).getName());
        assertEquals(2, pm.getFunctionsByModuleId(11).size());
    }

    @Test
    public void looksUpFunctions() throws Exception {
        FunctionManager fm = new FunctionManager(path);
        assertEquals("专题浏览", fm.getFunctionByCode("121").getName());
        // An unknown code returns null instead of throwing.
        assertNull(fm.getFunctionByCode("999"));
        assertEquals(Arrays.asList("11", "121"), codes(fm.getFunctionsByRoleId("2")));
        assertEquals(Arrays.asList("221"), codes(fm.getFunctionsByOrgId("102")));
        // The application, module and function rows of u01 come back together in one list, in this
        // exact order.
        assertEquals(Arrays.asList("1", "11", "111", "112", "12", "121"), codes(fm.getFunctionByUserId("u01")));
        // getRootFunction("2") lists the entries directly below application 2, while
        // getRootFunctions lists the applications themselves.
        assertEquals(Arrays.asList("21", "22"), codes(fm.getRootFunction("2")));
        assertEquals(Arrays.asList("1", "2"), codes(fm.getRootFunctions()));
        assertEquals(Arrays.asList("111", "112"), codes(fm.getFunctionByParentCode("11")));
    }

    @Test
    public void functionsOfARoleWithAndWithoutFunCode() throws Exception {
        FunctionManager fm = new FunctionManager(path);
        // A null or empty code returns the role's assigned functions unchanged (R1 holds 1 and 2).
        // A code returns the role's functions within that subtree, the node itself included, so
        // R1, which holds 2, gets 21, 211 and 212 for code 21, and R2 gets only 121 for 12.
        assertEquals(Arrays.asList("1", "2"), codes(fm.getFunctionByRoleCodeAndFunCode("R1", null)));
        assertEquals(Arrays.asList("11", "121"), codes(fm.getFunctionByRoleCodeAndFunCode("R2", "")));
        assertEquals(Arrays.asList("21", "211", "212"), codes(fm.getFunctionByRoleCodeAndFunCode("R1", "21")));
        assertEquals(Arrays.asList("121"), codes(fm.getFunctionByRoleCodeAndFunCode("R2", "12")));
    }

    @Test
    public void addsChangesAndRemovesFunctionsAndTheirServices() throws Exception {
        FunctionManager fm = new FunctionManager(path);
        // A top-level function takes an empty parent code and type APP. Its child 31 names 3 as
        // its parent and has type FUNCTION.
        VOInfo saved = fm.saveFunction(function("3", "", "APP", "NORMAL"));
        assertTrue(saved.isResult());
        assertTrue(fm.saveFunction(function("31", "3", "FUNCTION", "EXTERNAL")).isResult());
        assertEquals("新功能3", fm.getFunctionByCode("3").getName());
        assertEquals(Arrays.asList("31"), codes(fm.getFunctionByParentCode("3")));

        // Saving a code that already exists does not throw; it returns a VOInfo whose result is
        // false and whose message is 功能编码已存在.
        VOInfo again = fm.saveFunction(function("3", "", "APP", "NORMAL"));
        assertFalse(again.isResult());
        assertEquals("功能编码已存在", again.getMsg());

        Function changed = function("31", "3", "FUNCTION", "NORMAL");
        changed.setName("改名");
        changed.setSeq(5);
        // updateFunction replaces the stored name and seq for that code. getSeq returns an
        // Integer, so the expected value is boxed.
        fm.updateFunction(changed);
        Function read = fm.getFunctionByCode("31");
        assertEquals("改名", read.getName());
        assertEquals(Integer.valueOf(5), read.getSeq());

        FunService link = new FunService();
        link.setFuncode("31");
        link.setServiceid("S1");
        // Once saved, the link is visible from the other side through
        // ServiceManager.getServicesByFunCode.
        assertTrue(fm.saveFunctionService(Arrays.asList(link)).isResult());
        assertEquals("S1", new com.zaltetia.management.newapi.ServiceManager(path).getServicesByFunCode("31").get(0).getServiceid());

        // Deleting 3 also removes its child 31, as the two null lookups confirm.
        fm.deletFunction("3");
        assertNull(fm.getFunctionByCode("3"));
        assertNull(fm.getFunctionByCode("31"));
    }

    @Test
    public void functionWritesCheckTheirArguments() throws Exception {
        FunctionManager fm = new FunctionManager(path);
        // Each row holds a bad type and appType pair and the exact message that both saveFunction
        // (update 0) and updateFunction (update 1) must throw.
        String[][] bad = {{"MODULE", "NORMAL", "Function的type值只能是APP或FUNCTION"},
                {"APP", "INTERNAL", "Function的appType值只能是NORMAL或EXTERNAL"}};
        for (String[] b : bad) {
            for (int update = 0; update < 2; update++) {
                try {
                    if (update == 0) {
                        fm.saveFunction(function("4", "", b[0], b[1]));
                    } else {
                        fm.updateFunction(function("1", "", b[0], b[1]));
                    }
                    fail();
                } catch (Exception e) {
                    assertEquals(b[2], e.getMessage());
                }
            }
        }
        // The refused calls changed nothing: code 4 was never created and function 1 still has
        // type APP.
        assertNull(fm.getFunctionByCode("4"));
        assertEquals("APP", fm.getFunctionByCode("1").getType());
        try {
            // An empty link list is refused with an exception rather than with a false VOInfo.
            fm.saveFunctionService(Collections.<FunService>emptyList());
            fail();
        } catch (Exception e) {
            assertEquals("参数funservices为空", e.getMessage());
        }
    }

    @Test
    public void roles() throws Exception {
        RoleManager rm = new RoleManager(path);
        assertEquals("地图编辑", rm.getRoleByCode("R2").getName());
        assertNull(rm.getRoleByCode("R9"));
        // u03's own roles come back as 3 办公 and 4 会议, in that order.
        assertEquals(Arrays.asList("3 办公", "4 会议"), roleNames(rm.getOwnRolesByUserId("u03")));
        // geAllRoles returns all four roles.
        assertEquals(4, rm.geAllRoles().size());
        // Only role 2, 地图编辑, holds function 121; it is the same role as code R2.
        assertEquals(Arrays.asList("2 地图编辑"), roleNames(rm.getRolesByFunCode("121")));
    }
}
