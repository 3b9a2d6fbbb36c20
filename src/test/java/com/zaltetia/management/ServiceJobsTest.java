/*
 * Checks log writing, services, positions and organization positions against the test server,
 * using server.logs() to read back the entries each call recorded. The log tests count entries
 * before and after, so they hold even when other tests in the class have logged already. The
 * refused helper runs a lambda and requires it to throw an exact message; it drives the argument
 * checks of both LogManagers, saveService, getServiceByUrl and hasAuthority.
 */
package com.zaltetia.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.google.gson.JsonObject;
import com.zaltetia.management.api.LogManager;
import com.zaltetia.management.data.OrgPos;
import com.zaltetia.management.entity.FunService;
import com.zaltetia.management.entity.Service;
import com.zaltetia.management.newapi.FunctionManager;
import com.zaltetia.management.newapi.OrgPosManager;
import com.zaltetia.management.newapi.PosManager;
import com.zaltetia.management.newapi.ServiceManager;

public class ServiceJobsTest extends StandInTestBase {

    /**
     * Collects OrgPos ids in the returned order.
     */
    private static List<Integer> ids(List<OrgPos> list) {
        List<Integer> ids = new ArrayList<Integer>();
        for (OrgPos p : list) {
            ids.add(p.getId());
        }
        return ids;
    }

    /**
     * Lets the lambdas passed to refused throw checked exceptions, which Runnable would not allow.
     */
    private interface Call {
        void run() throws Exception;
    }

    /**
     * fail throws an AssertionError, which is an Error, so the catch below does not swallow it. A
     * call that returns normally fails the test, and any Exception must carry exactly the expected
     * message.
     */
    private static void refused(String message, Call call) {
        try {
            call.run();
            fail();
        } catch (Exception e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void writesALogEntry() throws Exception {
        Date date = new Date(System.currentTimeMillis());
        // server.logs() is shared by every test in the class, so the checks below count from here.
        int before = server.logs().size();
        new LogManager(path).setLog(3, "u01", "张三", "登录");
        new LogManager(path).setLog(3, "u01", "张三", "查询", date, "10.0.0.8", "图层管理", "图层查询", "Cls", "name=a&b 50%");
        new com.zaltetia.management.newapi.LogManager(path).setLog("u02", "李四", "token2", "111");
        new com.zaltetia.management.newapi.LogManager(path).setLog("u02", "李四", "token2", "111", date, "11", "图层管理",
                "10.0.0.9", "Res", "ROADS");
        // The four calls add exactly four entries, and each is read back by its offset from
        // before.
        assertEquals(before + 4, server.logs().size());
        JsonObject first = server.logs().get(before).getAsJsonObject();
        // These asserts fix which JSON field the server records each argument in: 3 goes to
        // domainid, u01 to userxm and 登录 to sszzjgdm.
        assertEquals("3", first.get("domainid").getAsString());
        assertEquals("u01", first.get("userxm").getAsString());
        assertEquals("登录", first.get("sszzjgdm").getAsString());
        // The value containing &, a space and % must arrive exactly as given, which checks that
        // reserved characters survive the request.
        assertEquals("name=a&b 50%", server.logs().get(before + 1).getAsJsonObject().get("data").getAsString());
        // For the newapi LogManager, the third argument ends up in userID.
        assertEquals("token2", server.logs().get(before + 2).getAsJsonObject().get("userID").getAsString());
        assertEquals("ROADS", server.logs().get(before + 3).getAsJsonObject().get("data").getAsString());
    }

    @Test
    public void aLogNeedsALoginNameAndAUserName() throws Exception {
        final Date date = new Date(System.currentTimeMillis());
        final LogManager lm = new LogManager(path);
        final com.zaltetia.management.newapi.LogManager nlm = new com.zaltetia.management.newapi.LogManager(path);
        // An empty third argument is refused with 登录名为空 and a null second argument with 用户名为空, for
        // both managers and both argument lists. The unchanged count then shows that nothing was
        // logged.
        int before = server.logs().size();
        refused("登录名为空", () -> lm.setLog(1, "u01", "", "x"));
        refused("用户名为空", () -> lm.setLog(1, null, "张三", "x", date, "", "", "", "", ""));
        refused("登录名为空", () -> nlm.setLog("u01", "张三", "", "x"));
        refused("用户名为空", () -> nlm.setLog("u01", null, "t", "x", date, "", "", "", "", ""));
        assertEquals(before, server.logs().size());
    }

    @Test
    public void services() throws Exception {
        ServiceManager sm = new ServiceManager(path);
        // Function 111 is linked to two services, and 河流查询 is second.
        List<Service> linked = sm.getServicesByFunCode("111");
        assertEquals(2, linked.size());
        assertEquals("河流查询", linked.get(1).getName());
        assertEquals("/office/send", sm.getServiceByServiceid("S3").getUrl());
        assertNull(sm.getServiceByServiceid("S9"));
        // getServiceByUrl returns a list even when a single service matches.
        assertEquals("S1", sm.getServiceByUrl("/map/roads").get(0).getServiceid());

        Service s = new Service();
        s.setServiceid("S4");
        s.setName("会议预约");
        s.setUrl("/office/meeting");
        // Saving sets the type of the passed Service object to Res, so saveService changes its
        // argument.
        assertTrue(sm.saveService(s).isResult());
        assertEquals("Res", s.getType());
        assertEquals("会议预约", sm.getServiceByServiceid("S4").getName());
        assertEquals("S4", sm.getServiceByUrl("/office/meeting").get(0).getServiceid());
        // The new service S4 has no function link until saveFunctionService adds one. After that,
        // hasAuthority accepts its URL with code 221.
        assertEquals(0, sm.getServicesByFunCode("221").size());
        FunService link = new FunService();
        link.setFuncode("221");
        link.setServiceid("S4");
        new FunctionManager(path).saveFunctionService(Arrays.asList(link));
        assertEquals("S4", sm.getServicesByFunCode("221").get(0).getServiceid());
        assertTrue(sm.hasAuthority("/office/meeting", "221"));
    }

    @Test
    public void aServiceNeedsAnIdAndAName() throws Exception {
        final ServiceManager sm = new ServiceManager(path);
        final Service s = new Service();
        s.setName("无编号");
        // A missing id is refused first, then an empty name. The refused save stores nothing, so
        // S5 stays unknown.
        refused("服务ID不能为空", () -> sm.saveService(s));
        s.setServiceid("S5");
        s.setName("");
        refused("服务名称不能为空", () -> sm.saveService(s));
        assertNull(sm.getServiceByServiceid("S5"));
        // An empty URL is refused rather than matching nothing.
        refused("serviceurl参数为空", () -> sm.getServiceByUrl(""));
    }

    @Test
    public void mayAnApplicationCallAService() throws Exception {
        final ServiceManager sm = new ServiceManager(path);
        // The second argument is a function code, checked under the name appkey. /map/rivers is
        // allowed for 111, but /office/send is not allowed for 111 and /map/roads is not allowed
        // for 212.
        assertTrue(sm.hasAuthority("/map/rivers", "111"));
        assertFalse(sm.hasAuthority("/office/send", "111"));
        assertFalse(sm.hasAuthority("/map/roads", "212"));
        refused("serviceurl参数为空", () -> sm.hasAuthority(null, "111"));
        // A null URL and an empty second argument each throw their own message.
        refused("appkey参数为空", () -> sm.hasAuthority("/map/roads", ""));
    }

    @Test
    public void positions() throws Exception {
        PosManager pm = new PosManager(path);
        // P2 is 工程师, and there are two positions in all.
        assertEquals("工程师", pm.getPositionByCode("P2").getName());
        assertEquals(2, pm.getAllPosition().size());
    }

    @Test
    public void positionsHeldInOrganizations() throws Exception {
        OrgPosManager om = new OrgPosManager(path);
        assertEquals("研发部工程师", om.getOrgPosById(2).getName());
        // Organization 101 holds entries 1 and 2, and u02 holds only entry 2.
        assertEquals(Arrays.asList(1, 2), ids(om.getOrgPosByOrgCode("101")));
        assertEquals(Arrays.asList(2), ids(om.getOrgPosByUserId("u02")));
        assertEquals(Arrays.asList(1), ids(om.getOrgPosByUserIdAndOrgCode("u01", "P1")));
        assertEquals(0, om.getOrgPosByUserIdAndOrgCode("u03", "P1").size());
    }
}
