/*
 * Stand-in for the management server (stubs/ only): the real server cannot be had here. It serves
 * the /api/... endpoints that the library's facades reach and the V5 protocol at /UserManager.api
 * and /DataManager.api, answering from an in-memory copy of seed.json. Writes change that copy only.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zaltetia.easybuilder.util.Compart;

public class StandInServer {

    /** One endpoint: form pairs and the raw body in, a JsonElement, a String or null (empty body) out. */
    interface Handler {
        Object handle(Map<String, String> p, String body) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String[] USER_KEYS = {"userid", "username", "password", "phone", "fax", "email", "desp",
            "idcard", "ip", "usertype", "url"};
    private static final String[] NODE_COLUMNS = {"layerId", "schemeId", "stdId", "stdCode", "node", "parent",
            "themeId", "themeCode", "owner", "tableName", "aliasName", "compositepk", "morder", "queryFieldName",
            "spatialLayerId", "spatialLayerCode", "style", "mapServiceIP", "filter", "llevel", "sourceURI",
            "defaultFilter", "order_filter"};
    private static final String[] FIELD_COLUMNS = {"fieldId", "parentCode", "fieldName", "aliasName", "fieldType",
            "fieldSize", "decimalSize", "infomation", "defaultValueString", "defaultValueNumber", "isRequired",
            "isPrimary", "isUnique", "sequence", "usedinquery", "mainObjfield", "dispinquery", "parentId", "dbuser",
            "ruleType", "rule", "contentType", "groupName", "dispLevel"};

    private final JsonObject data;
    private final boolean v5;
    private final Map<String, Handler> api = new HashMap<String, Handler>();
    private final Map<String, Handler> ops = new HashMap<String, Handler>();
    private final JsonArray logs = new JsonArray();
    private HttpServer server;

    public StandInServer(boolean v5) throws IOException {
        this.v5 = v5;
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        try {
            data = new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        } finally {
            in.close();
        }
        users();
        orgs();
        functions();
        roles();
        layers();
        services();
        v5Operations();
    }

    /** Starts on 127.0.0.1 at port (0 takes a free one); the library's path is then path(). */
    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/EzManager/", this::exchange);
        server.start();
        return this;
    }

    public String path() {
        return "http://localhost:" + server.getAddress().getPort() + "/EzManager";
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: a port (8080 by default) and v5, for an older server with no /api/... paths. */
    public static void main(String[] args) throws IOException {
        int port = 8080;
        boolean v5 = false;
        for (String a : args) {
            if (a.equals("v5")) {
                v5 = true;
            } else {
                port = Integer.parseInt(a);
            }
        }
        StandInServer s = new StandInServer(v5).start(port);
        System.out.println("stand-in management server" + (v5 ? " (V5)" : "") + " at " + s.path());
    }

    private synchronized void exchange(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0;) {
            buf.write(b, 0, n);
        }
        String body = new String(buf.toByteArray(), "UTF-8");
        String name = ex.getRequestURI().getPath().substring("/EzManager/".length());
        Object reply;
        int status = 200;
        try {
            if (name.startsWith("api/")) {
                Handler h = v5 ? null : api.get(name.substring(4));
                if (h == null) {
                    status = 404;
                    reply = "not found";
                } else {
                    reply = h.handle(form(body), body);
                }
            } else if (name.equals("UserManager.api") || name.equals("DataManager.api")) {
                reply = v5Reply(name, body);
            } else {
                status = 404;
                reply = "not found";
            }
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e);
        }
        byte[] out = reply == null ? new byte[0]
                : (reply instanceof String ? (String) reply : GSON.toJson((JsonElement) reply)).getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "text/plain;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        if (body.startsWith("[") || body.startsWith("{")) {
            return p;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    // ---- shared helpers ----

    private List<JsonObject> all(String set) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray(set)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean has(JsonObject o, String key, String value) {
        return value != null && value.equals(s(o, key));
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<String>();
        if (o.get(key) != null && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    /** The codes of a user's organizations, in order. */
    private static List<String> orgCodes(JsonObject user) {
        List<String> list = new ArrayList<String>();
        if (user.get("orgs").isJsonArray()) {
            for (JsonElement org : user.getAsJsonArray("orgs")) {
                list.add(s(org.getAsJsonObject(), "orgcode"));
            }
        }
        return list;
    }

    private JsonObject find(String set, String key, String value) {
        for (JsonObject o : all(set)) {
            if (has(o, key, value)) {
                return o;
            }
        }
        return null;
    }

    private List<JsonObject> where(String set, String key, String value) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject o : all(set)) {
            if (has(o, key, value)) {
                list.add(o);
            }
        }
        return list;
    }

    private boolean remove(String set, String key, String value) {
        JsonObject o = find(set, key, value);
        return o != null && data.getAsJsonArray(set).remove(o);
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    private static JsonObject vo(boolean result, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.add("msg", msg == null ? JsonNull.INSTANCE : new JsonPrimitive(msg));
        return o;
    }

    /** A form value, with the text "null" that the client sends for a null value read back as null. */
    private static JsonElement value(String v) {
        return v == null || v.equals("null") ? JsonNull.INSTANCE : new JsonPrimitive(v);
    }

    /** An item of set and all below it (their parentKey names its code), in tree order. */
    private List<JsonObject> andBelow(String set, String parentKey, String code) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        JsonObject item = find(set, "code", code);
        if (item != null) {
            list.add(item);
            for (JsonObject child : where(set, parentKey, code)) {
                list.addAll(andBelow(set, parentKey, s(child, "code")));
            }
        }
        return list;
    }

    private List<JsonObject> orgAndBelow(String code) {
        return andBelow("orgs", "ssjgdm", code);
    }

    private List<JsonObject> functionAndBelow(String code) {
        return andBelow("functions", "parentcode", code);
    }

    /** The roles a user holds: those on the user and those on the user's organizations. */
    private List<JsonObject> heldRoles(String userid) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        JsonObject user = find("users", "userid", userid);
        if (user == null) {
            return list;
        }
        Set<String> codes = new LinkedHashSet<String>(strings(user, "roles"));
        for (String orgcode : orgCodes(user)) {
            JsonObject org = find("orgs", "code", orgcode);
            if (org != null) {
                codes.addAll(strings(org, "roles"));
            }
        }
        for (String code : codes) {
            JsonObject role = find("roles", "code", code);
            if (role != null) {
                list.add(role);
            }
        }
        return list;
    }

    /** The codes of the functions a user holds: what a held role lists, all below it, and all above it. */
    private Set<String> held(String userid) {
        Set<String> codes = new LinkedHashSet<String>();
        for (JsonObject role : heldRoles(userid)) {
            for (String listed : strings(role, "functions")) {
                for (JsonObject f : functionAndBelow(listed)) {
                    codes.add(s(f, "code"));
                }
                for (JsonObject up = find("functions", "code", listed); up != null;
                        up = find("functions", "code", s(up, "parentcode"))) {
                    codes.add(s(up, "code"));
                }
            }
        }
        return codes;
    }

    private List<JsonObject> heldFunctions(String userid) {
        Set<String> codes = held(userid);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject f : all("functions")) {
            if (codes.contains(s(f, "code"))) {
                list.add(f);
            }
        }
        return list;
    }

    /** The function named by application, module and function names (each may be null), or null. */
    private JsonObject named(String domain, String module, String function) {
        JsonObject f = null;
        String[] names = {domain, module, function};
        for (String name : names) {
            if (name == null) {
                break;
            }
            JsonObject next = null;
            for (JsonObject c : where("functions", "parentcode", f == null ? "" : s(f, "code"))) {
                if (has(c, "name", name)) {
                    next = c;
                    break;
                }
            }
            if (next == null) {
                return null;
            }
            f = next;
        }
        return f;
    }

    /** Does the user hold the function named by application, module and function names. */
    private boolean holds(String userid, String domain, String module, String function) {
        JsonObject f = named(domain, module, function);
        return f != null && held(userid).contains(s(f, "code"));
    }

    /** [application, module, code, name, desp] of each held function below a module, narrowed by names. */
    private List<List<String>> privileges(String userid, String domain, String module) {
        List<List<String>> rows = new ArrayList<List<String>>();
        for (JsonObject f : heldFunctions(userid)) {
            JsonObject m = find("functions", "code", s(f, "parentcode"));
            JsonObject app = m == null ? null : find("functions", "code", s(m, "parentcode"));
            if (app != null && s(app, "parentcode").isEmpty()
                    && (domain == null || has(app, "name", domain)) && (module == null || has(m, "name", module))) {
                rows.add(Arrays.asList(s(app, "name"), s(m, "name"), s(f, "code"), s(f, "name"), s(f, "desp")));
            }
        }
        return rows;
    }

    /**
     * The codes of the themes visible to a user: a held function grants them, narrowed to grants
     * within the application, module and function named (each may be null).
     */
    private Set<String> visibleThemes(String userid, String domain, String module, String function) {
        Set<String> held = held(userid);
        Set<String> within = null;
        if (domain != null) {
            within = new LinkedHashSet<String>();
            JsonObject top = named(domain, module, function);
            if (top != null) {
                for (JsonObject f : functionAndBelow(s(top, "code"))) {
                    within.add(s(f, "code"));
                }
            }
        }
        Set<String> themes = new LinkedHashSet<String>();
        for (JsonObject theme : all("themes")) {
            for (String grant : strings(theme, "functions")) {
                if (held.contains(grant) && (within == null || within.contains(grant))) {
                    themes.add(s(theme, "themeCode"));
                }
            }
        }
        return themes;
    }

    private List<JsonObject> nodesUnder(String themeCode, String parent) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject n : where("nodes", "themeCode", themeCode)) {
            if (has(n, "parent", parent)) {
                list.add(n);
            }
        }
        return list;
    }

    private static boolean isDirectory(JsonObject node) {
        String table = s(node, "tableName");
        return table == null || table.isEmpty() || table.equalsIgnoreCase("UNKNOWN");
    }

    private boolean hasLayerBelow(JsonObject node) {
        for (JsonObject child : nodesUnder(s(node, "themeCode"), s(node, "node"))) {
            if (!isDirectory(child) || hasLayerBelow(child)) {
                return true;
            }
        }
        return false;
    }

    /** A node, with its children nested in themeTree when deep, else without them. */
    private JsonObject tree(JsonObject node, boolean deep) {
        JsonObject copy = node.deepCopy();
        List<JsonObject> children = nodesUnder(s(node, "themeCode"), s(node, "node"));
        JsonArray nested = null;
        if (deep && !children.isEmpty()) {
            nested = new JsonArray();
            for (JsonObject child : children) {
                nested.add(tree(child, true));
            }
        }
        copy.add("themeTree", nested == null ? JsonNull.INSTANCE : nested);
        return copy;
    }

    /** The root nodes of the visible themes, with or without their children. */
    private JsonArray roots(Set<String> themes, boolean deep) {
        JsonArray a = new JsonArray();
        for (String theme : themes) {
            for (JsonObject root : nodesUnder(theme, "")) {
                a.add(tree(root, deep));
            }
        }
        return a;
    }

    /** The nodes directly under node code of theme themecode when it is visible; with filter, less empty directories. */
    private JsonArray children(Set<String> themes, Map<String, String> p, boolean filter) {
        JsonArray a = new JsonArray();
        if (themes.contains(p.get("themecode"))) {
            for (JsonObject child : nodesUnder(p.get("themecode"), p.get("code"))) {
                if (!filter || !isDirectory(child) || hasLayerBelow(child)) {
                    a.add(tree(child, false));
                }
            }
        }
        return a;
    }

    /** The themes that funcode grants, when the user holds funcode. */
    private List<JsonObject> themesByFuncode(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (held(p.get("userid")).contains(p.get("funcode"))) {
            for (JsonObject theme : all("themes")) {
                if (strings(theme, "functions").contains(p.get("funcode"))) {
                    list.add(theme);
                }
            }
        }
        return list;
    }

    // ---- /api/api_user ----

    private void users() {
        api.put("api_user/saveUser", (p, body) -> {
            JsonObject user = new JsonObject();
            for (String key : USER_KEYS) {
                user.add(key, value(p.get(key)));
            }
            JsonObject org = new JsonObject();
            org.add("orgcode", value(p.get("orgs[0].orgcode")));
            org.add("orgname", value(p.get("orgs[0].orgname")));
            JsonArray orgs = new JsonArray();
            orgs.add(org);
            user.add("orgs", orgs);
            data.getAsJsonArray("users").add(user);
            return vo(true, null);
        });
        api.put("api_user/saveUsers", (p, body) -> {
            for (JsonElement e : new JsonParser().parse(body).getAsJsonArray()) {
                JsonObject user = new JsonObject();
                for (String key : USER_KEYS) {
                    JsonElement v = e.getAsJsonObject().get(key);
                    user.add(key, v == null ? JsonNull.INSTANCE : v);
                }
                user.add("orgs", JsonNull.INSTANCE);
                data.getAsJsonArray("users").add(user);
            }
            return vo(true, null);
        });
        api.put("api_user/delUserByid", (p, body) -> vo(remove("users", "userid", p.get("userid")), null));
        api.put("api_user/delUsersByid", (p, body) -> {
            String list = p.get("userids");
            for (String id : list.substring(1, list.length() - 1).split(", ")) {
                remove("users", "userid", id);
            }
            return vo(true, null);
        });
        api.put("api_user/updateUser", (p, body) -> {
            JsonObject user = find("users", "userid", p.get("userid"));
            if (user == null) {
                return vo(false, "用户不存在");
            }
            for (String key : USER_KEYS) {
                if (p.containsKey(key) && !(key.equals("usertype") && p.get(key).equals("noupdate"))) {
                    user.add(key, value(p.get(key)));
                }
            }
            return vo(true, null);
        });
        api.put("api_user/updateUserPassword", (p, body) -> {
            JsonObject user = find("users", "userid", p.get("userid"));
            if (user != null) {
                user.addProperty("password", p.get("password"));
            }
            return vo(user != null, null);
        });
        api.put("api_user/updateAdmin", (p, body) -> {
            JsonObject user = find("users", "userid", p.get("userid"));
            if (user != null) {
                user.addProperty("usertype", p.get("admintype"));
            }
            return vo(user != null, null);
        });
        api.put("api_user/queryAllUser", (p, body) -> data.getAsJsonArray("users"));
        api.put("api_user/getUserById", (p, body) -> find("users", "userid", p.get("userid")));
        api.put("api_user/getUserByUserIdAndPassWord", (p, body) -> {
            JsonObject user = find("users", "userid", p.get("userid"));
            return user != null && has(user, "password", p.get("password")) ? user : null;
        });
        api.put("api_user/getUsersByOrgCode", (p, body) -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject user : all("users")) {
                if (orgCodes(user).contains(p.get("orgcode"))) {
                    list.add(user);
                }
            }
            return array(list);
        });
        api.put("api_user/getUsersByCascadeOrgCode", (p, body) -> {
            Set<String> codes = new LinkedHashSet<String>();
            for (JsonObject org : orgAndBelow(p.get("orgcode"))) {
                codes.add(s(org, "code"));
            }
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject user : all("users")) {
                for (String code : orgCodes(user)) {
                    if (codes.contains(code)) {
                        list.add(user);
                        break;
                    }
                }
            }
            return array(list);
        });
        api.put("api_user/getUserByName", (p, body) -> array(where("users", "username", p.get("username"))));
        api.put("api_user/bIsAccess", (p, body) -> {
            JsonObject user = find("users", "userid", p.get("userid"));
            if (user == null) {
                return vo(false, "用户不存在");
            }
            String ips = s(user, "ip");
            return vo(ips != null && Arrays.asList(ips.split(",")).contains(p.get("ip")), null);
        });
    }

    // ---- /api/api_org ----

    private void orgs() {
        api.put("api_org/getOrgsByType", (p, body) -> p.get("type").equals("null") ? data.getAsJsonArray("orgs")
                : array(where("orgs", "jglx", p.get("type"))));
        api.put("api_org/getOrgsByUserid", (p, body) -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            JsonObject user = find("users", "userid", p.get("userid"));
            for (String code : user == null ? new ArrayList<String>() : orgCodes(user)) {
                JsonObject org = find("orgs", "code", code);
                if (org != null) {
                    list.add(org);
                }
            }
            return array(list);
        });
        api.put("api_org/getOrgByCode", (p, body) -> find("orgs", "code", p.get("code")));
        api.put("api_org/getAllOrgs", (p, body) -> data.getAsJsonArray("orgs"));
        api.put("api_org/getOrgsByLevel", (p, body) -> array(where("orgs", "level", p.get("level"))));
        api.put("api_org/getOrgsByName", (p, body) -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject org : all("orgs")) {
                if (s(org, "name").contains(p.get("name"))) {
                    list.add(org);
                }
            }
            return array(list);
        });
        api.put("api_org/getNextOrgs", (p, body) -> array(where("orgs", "ssjgdm", p.get("code"))));
        api.put("api_org/getCascadeOrgsByUserid", (p, body) -> {
            Set<JsonObject> set = new LinkedHashSet<JsonObject>();
            JsonObject user = find("users", "userid", p.get("userid"));
            for (String code : user == null ? new ArrayList<String>() : orgCodes(user)) {
                set.addAll(orgAndBelow(code));
            }
            return array(new ArrayList<JsonObject>(set));
        });
    }

    // ---- /api/api_function ----

    private void functions() {
        api.put("api_function/getFunctionByUserIdAndFunName", (p, body) -> {
            JsonObject app = named(p.get("funName"), null, null);
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject f : app == null ? list : heldFunctions(p.get("userid"))) {
                if (has(f, "parentcode", s(app, "code"))) {
                    list.add(f);
                }
            }
            return array(list);
        });
        api.put("api_function/getFunctionPrivilegeByUserId",
                (p, body) -> GSON.toJsonTree(privileges(p.get("userid"), null, null)));
        api.put("api_function/getFunctionPrivilegeByUserIdAndDomainName",
                (p, body) -> GSON.toJsonTree(privileges(p.get("userid"), p.get("domainName"), null)));
        api.put("api_function/getFunctionPrivilegeByUserIdAndDomainAndModule",
                (p, body) -> GSON.toJsonTree(privileges(p.get("userid"), p.get("domainName"), p.get("moduleName"))));
        api.put("api_function/hasFunctionPrivilegeByUD",
                (p, body) -> String.valueOf(holds(p.get("userid"), p.get("domainName"), null, null)));
        api.put("api_function/hasFunctionPrivilegeByUDM", (p, body) -> String.valueOf(
                holds(p.get("userid"), p.get("domainName"), p.get("moduleName"), null)));
        api.put("api_function/hasFunctionPrivilegeByUDMF", (p, body) -> String.valueOf(
                holds(p.get("userid"), p.get("domainName"), p.get("moduleName"), p.get("functionName"))));
        api.put("api_function/getFunctionByName", (p, body) -> find("functions", "name", p.get("name")));
        api.put("api_function/getFunctionByParentCode",
                (p, body) -> array(where("functions", "parentcode", p.get("code"))));
        api.put("api_function/getFunctionByCode", (p, body) -> find("functions", "code", p.get("code")));
        api.put("api_function/getFunctionsByRoleId", (p, body) -> {
            JsonObject role = find("roles", "id", p.get("roleid"));
            return listed(role == null ? new ArrayList<JsonObject>() : Arrays.asList(role));
        });
        api.put("api_function/getFunctionsByOrgId", (p, body) -> {
            JsonObject org = find("orgs", "code", p.get("orgid"));
            List<JsonObject> roles = new ArrayList<JsonObject>();
            for (String code : org == null ? new ArrayList<String>() : strings(org, "roles")) {
                roles.add(find("roles", "code", code));
            }
            return listed(roles);
        });
        api.put("api_function/getFunctionByUserId", (p, body) -> array(heldFunctions(p.get("userid"))));
        api.put("api_function/getParentFunction", (p, body) -> array(where("functions", "parentcode", p.get("userid"))));
        api.put("api_function/getRootFunctions", (p, body) -> array(where("functions", "parentcode", "")));
        api.put("api_function/getFunctionByRoleCodeAndFunCode", (p, body) -> {
            JsonObject role = find("roles", "code", p.get("roleCode"));
            if (role == null || p.get("funCode") == null) {
                return listed(role == null ? new ArrayList<JsonObject>() : Arrays.asList(role));
            }
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject f : functionAndBelow(p.get("funCode"))) {
                for (JsonObject up = f; up != null; up = find("functions", "code", s(up, "parentcode"))) {
                    if (strings(role, "functions").contains(s(up, "code"))) {
                        list.add(f);
                        break;
                    }
                }
            }
            return array(list);
        });
        api.put("api_function/hasFunction",
                (p, body) -> String.valueOf(held(p.get("userid")).contains(p.get("funCode"))));
        api.put("api_function/saveFunction", (p, body) -> {
            if (find("functions", "code", p.get("code")) != null) {
                return vo(false, "功能编码已存在");
            }
            data.getAsJsonArray("functions").add(function(new JsonObject(), p));
            return vo(true, null);
        });
        api.put("api_function/updateFunction", (p, body) -> {
            JsonObject f = find("functions", "code", p.get("code"));
            if (f == null) {
                return vo(false, "功能不存在");
            }
            function(f, p);
            return vo(true, null);
        });
        api.put("api_function/deletFunction", (p, body) -> {
            for (JsonObject f : functionAndBelow(p.get("funcode"))) {
                data.getAsJsonArray("functions").remove(f);
            }
            return vo(true, null);
        });
        api.put("api_function/saveFunctionService", (p, body) -> {
            data.getAsJsonArray("links").addAll(new JsonParser().parse(body).getAsJsonArray());
            return vo(true, null);
        });
    }

    /** The functions that the roles list. */
    private JsonArray listed(List<JsonObject> roles) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject role : roles) {
            for (String code : strings(role, "functions")) {
                JsonObject f = find("functions", "code", code);
                if (f != null && !list.contains(f)) {
                    list.add(f);
                }
            }
        }
        return array(list);
    }

    /** Writes the function fields sent into f. */
    private static JsonObject function(JsonObject f, Map<String, String> p) {
        for (String key : new String[] {"code", "name", "parentcode", "type", "desp", "appType", "owner", "url"}) {
            if (p.containsKey(key)) {
                f.add(key, value(p.get(key)));
            }
        }
        if (p.containsKey("seq")) {
            f.addProperty("seq", Integer.valueOf(p.get("seq")));
        }
        return f;
    }

    // ---- /api/api_role ----

    private void roles() {
        api.put("api_role/getRoleByCode", (p, body) -> find("roles", "code", p.get("code")));
        api.put("api_role/getOwnRolesByUserId", (p, body) -> array(heldRoles(p.get("userid"))));
        api.put("api_role/getAllRoles", (p, body) -> data.getAsJsonArray("roles"));
        api.put("api_role/getRolesByFunCode", (p, body) -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject role : all("roles")) {
                if (strings(role, "functions").contains(p.get("funcode"))) {
                    list.add(role);
                }
            }
            return array(list);
        });
    }

    // ---- /api/api_layer ----

    private void layers() {
        String[] suffixes = {"UD", "UDM", "UDMF"};
        for (int i = 0; i < suffixes.length; i++) {
            final int depth = i + 1;
            String by = "By" + suffixes[i];
            api.put("api_layer/getOwnThemeTree" + by, (p, body) -> roots(themes(p, depth), true));
            api.put("api_layer/getOwnThemeTreeRootNodes" + by, (p, body) -> roots(themes(p, depth), false));
            api.put("api_layer/getOwnThemeTreeChildNodes" + by,
                    (p, body) -> children(themes(p, depth), p, false));
            api.put("api_layer/getOwnThemeTreeChildNodesWithFilter" + by,
                    (p, body) -> children(themes(p, depth), p, true));
        }
        api.put("api_layer/getOwnThemeTreeByUseridAndFuncode", (p, body) -> {
            Set<String> codes = new LinkedHashSet<String>();
            for (JsonObject theme : themesByFuncode(p)) {
                codes.add(s(theme, "themeCode"));
            }
            return roots(codes, true);
        });
        api.put("api_layer/getOwnThemesByUseridAndFuncode", (p, body) -> array(themesByFuncode(p)));
        api.put("api_layer/getOwnLayersByUseridAndFuncode", (p, body) -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject theme : themesByFuncode(p)) {
                list.addAll(where("layers", "themeid", s(theme, "themeId")));
            }
            return array(list);
        });
        api.put("api_layer/getThemeLayers", (p, body) -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject node : all("nodes")) {
                if (!isDirectory(node)) {
                    list.add(node);
                }
            }
            return array(list);
        });
        api.put("api_layer/getFieldProperty", (p, body) -> array(fields(p.get("enname"))));
        api.put("api_layer/getTableColums", (p, body) -> {
            JsonObject owner = data.getAsJsonObject("columns").getAsJsonObject(p.get("owner"));
            JsonElement columns = owner == null ? null : owner.get(p.get("tablename"));
            return columns == null ? new JsonArray() : columns;
        });
    }

    /** The themes visible to the user sent, narrowed by the first depth names of application, module, function. */
    private Set<String> themes(Map<String, String> p, int depth) {
        return visibleThemes(p.get("userid"), p.get("domainName"), depth > 1 ? p.get("moduleName") : null,
                depth > 2 ? p.get("functionName") : null);
    }

    /** The field rows of the layer whose enname it is. */
    private List<JsonObject> fields(String enname) {
        JsonObject layer = find("layers", "enname", enname);
        return layer == null ? new ArrayList<JsonObject>() : where("fields", "parentCode", s(layer, "code"));
    }

    // ---- /api/api_serice, api_log, api_pos, api_orgpos ----

    private void services() {
        api.put("api_serice/save", (p, body) -> {
            remove("services", "serviceid", p.get("serviceid"));
            JsonObject service = new JsonObject();
            for (String key : new String[] {"serviceid", "name", "methodname", "parentServiceId", "url",
                    "originServiceId", "themecode", "tablecode", "info", "type"}) {
                service.add(key, value(p.get(key)));
            }
            data.getAsJsonArray("services").add(service);
            return vo(true, null);
        });
        api.put("api_serice/getServicesByFunCode", (p, body) -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject link : where("links", "funcode", p.get("funcode"))) {
                JsonObject service = find("services", "serviceid", s(link, "serviceid"));
                if (service != null) {
                    list.add(service);
                }
            }
            return array(list);
        });
        api.put("api_serice/getServiceById", (p, body) -> find("services", "serviceid", p.get("serviceid")));
        api.put("api_serice/getServiceByUrl", (p, body) -> array(where("services", "url", p.get("serviceurl"))));
        api.put("api_serice/hasAuthority", (p, body) -> {
            for (JsonObject link : where("links", "funcode", p.get("appkey"))) {
                JsonObject service = find("services", "serviceid", s(link, "serviceid"));
                if (service != null && has(service, "url", p.get("serviceurl"))) {
                    return vo(true, null);
                }
            }
            return vo(false, null);
        });
        Handler log = (p, body) -> {
            logs.add(GSON.toJsonTree(p));
            return vo(true, null);
        };
        api.put("api_log/setLogBy4Params", log);
        api.put("api_log/setLogBy10Params", log);
        api.put("api_pos/getPositionByCode", (p, body) -> find("positions", "code", p.get("code")));
        api.put("api_pos/getAllPosition", (p, body) -> data.getAsJsonArray("positions"));
        api.put("api_orgpos/getOrgPosById", (p, body) -> find("orgpos", "id", p.get("id")));
        api.put("api_orgpos/getOrgPosByOrgCode", (p, body) -> array(where("orgpos", "orgcode", p.get("orgCode"))));
        api.put("api_orgpos/getOrgPosByUserId", (p, body) -> array(orgPosOf(p.get("userid"), null)));
        api.put("api_orgpos/getOrgPosByUserIdAndOrgPosCode",
                (p, body) -> array(orgPosOf(p.get("userid"), p.get("orgCode"))));
    }

    /** The log entries written so far, each the fields that were sent. */
    public JsonArray logs() {
        return logs;
    }

    private List<JsonObject> orgPosOf(String userid, String poscode) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject op : all("orgpos")) {
            if (strings(op, "users").contains(userid) && (poscode == null || has(op, "poscode", poscode))) {
                list.add(op);
            }
        }
        return list;
    }

    // ---- V5: /UserManager.api and /DataManager.api ----

    /** Reads "$" count, operation name, arguments; answers one Compart record. */
    private String v5Reply(String endpoint, String body) throws Exception {
        List<?> request = (List<?>) new Compart(body).next();
        Handler op = request == null || request.isEmpty() ? null : ops.get(endpoint + "/" + request.get(0));
        if (op == null) {
            return Compart.encode(Arrays.asList("", "-1", "未知的操作: " + (request == null ? "" : request.get(0))));
        }
        Map<String, String> args = new HashMap<String, String>();
        for (int i = 1; i < request.size(); i++) {
            args.put(String.valueOf(i), (String) request.get(i));
        }
        @SuppressWarnings("unchecked")
        List<List<String>> rows = (List<List<String>>) op.handle(args, body);
        List<Object> set = new ArrayList<Object>();
        List<String> header = new ArrayList<String>();
        if (endpoint.equals("DataManager.api")) {
            for (String column : FIELD_COLUMNS) {
                header.add(column.toUpperCase());
            }
        }
        set.add(header);
        set.addAll(rows);
        return Compart.encode(Arrays.asList("", "0", "", set));
    }

    private static List<String> row(JsonObject o, String... keys) {
        List<String> row = new ArrayList<String>();
        for (String key : keys) {
            row.add(s(o, key));
        }
        return row;
    }

    private static List<List<String>> rows(List<String> row) {
        List<List<String>> rows = new ArrayList<List<String>>();
        if (row != null) {
            rows.add(row);
        }
        return rows;
    }

    /** The visible theme nodes as rows, each parent before its children. */
    private List<List<String>> themeRows(Set<String> themes) {
        List<List<String>> rows = new ArrayList<List<String>>();
        for (String theme : themes) {
            for (JsonObject root : nodesUnder(theme, "")) {
                addNodeRows(root, rows);
            }
        }
        return rows;
    }

    private void addNodeRows(JsonObject node, List<List<String>> rows) {
        rows.add(row(node, NODE_COLUMNS));
        for (JsonObject child : nodesUnder(s(node, "themeCode"), s(node, "node"))) {
            addNodeRows(child, rows);
        }
    }

    private void v5Operations() {
        ops.put("UserManager.api/getUserByUserId", (a, body) -> {
            JsonObject user = find("users", "userid", a.get("1"));
            if (user == null) {
                return rows(null);
            }
            FirstOrg org = new FirstOrg(user);
            return rows(Arrays.asList(s(user, "userid"), s(user, "username"), org.code, org.name, s(user, "phone"),
                    s(user, "fax"), s(user, "email"), s(user, "desp"), s(user, "password"), s(user, "idcard"),
                    s(user, "ip"), s(user, "usertype")));
        });
        ops.put("UserManager.api/validUser", (a, body) -> {
            JsonObject user = find("users", "userid", a.get("1"));
            if (user == null || !has(user, "password", a.get("2"))) {
                return rows(null);
            }
            FirstOrg org = new FirstOrg(user);
            return rows(Arrays.asList(s(user, "userid"), s(user, "username"), org.code, org.name, s(user, "phone"),
                    s(user, "fax"), s(user, "email"), s(user, "desp"), s(user, "idcard"), s(user, "ip")));
        });
        ops.put("UserManager.api/getFunctionPrivilegeById", (a, body) -> privileges(a.get("1"), null, null));
        ops.put("UserManager.api/getFunctionPrivilegeByIdAndDomainName", (a, body) -> privileges(a.get("1"), a.get("2"), null));
        ops.put("UserManager.api/getFunctionPrivilegeByIdAndDomainNameAndModuleName",
                (a, body) -> privileges(a.get("1"), a.get("2"), a.get("3")));
        String yes = "1";
        ops.put("UserManager.api/hasFunctionPrivilegeByIdAndDommainName",
                (a, body) -> rows(holds(a.get("1"), a.get("2"), null, null) ? Arrays.asList(yes) : null));
        ops.put("UserManager.api/hasFunctionPrivilegeByIdAndDommainNameAndModuleName",
                (a, body) -> rows(holds(a.get("1"), a.get("2"), a.get("3"), null) ? Arrays.asList(yes) : null));
        ops.put("UserManager.api/hasFunctionPrivilegeByIdAndDommainNameAndModuleNameAndFunctionName",
                (a, body) -> rows(holds(a.get("1"), a.get("2"), a.get("3"), a.get("4")) ? Arrays.asList(yes) : null));
        ops.put("UserManager.api/getThemePrivilegeByIdAndStdcodeAndDomainame",
                (a, body) -> themeRows(visibleThemes(a.get("2"), a.get("3"), null, null)));
        ops.put("UserManager.api/getThemePrivilegeByIdAndStdcodeAndDomainameAndModuleName",
                (a, body) -> themeRows(visibleThemes(a.get("2"), a.get("3"), a.get("4"), null)));
        ops.put("UserManager.api/getThemePrivilegeByIdAndStdcodeAndDomainameAndModuleNameAndFunctionName",
                (a, body) -> themeRows(visibleThemes(a.get("2"), a.get("3"), a.get("4"), a.get("5"))));
        ops.put("DataManager.api/getFieldProperty", (a, body) -> {
            List<List<String>> rows = new ArrayList<List<String>>();
            for (JsonObject field : fields(a.get("1"))) {
                rows.add(row(field, FIELD_COLUMNS));
            }
            return rows;
        });
    }

    /** The first of a user's organizations. */
    private static class FirstOrg {
        String code;
        String name;

        FirstOrg(JsonObject user) {
            JsonElement orgs = user.get("orgs");
            if (orgs != null && orgs.isJsonArray() && orgs.getAsJsonArray().size() > 0) {
                code = s(orgs.getAsJsonArray().get(0).getAsJsonObject(), "orgcode");
                name = s(orgs.getAsJsonArray().get(0).getAsJsonObject(), "orgname");
            }
        }
    }
}
