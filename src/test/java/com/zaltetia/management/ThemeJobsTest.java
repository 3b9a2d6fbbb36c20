/*
 * Checks theme trees, layers, themes, field properties and table columns on the test server,
 * through both UserManager classes, LayerManager and both DataManager classes. tree renders a list
 * of nodes into one string, so nesting, order and pruning are compared in a single assertion. In
 * the fixed data, root D1 holds leaves L11, L12 and E1 and belongs to 图层管理, while D2 (L21, L22,
 * E2) and the childless root F2 belong to 专题管理 and its function 专题浏览. Tests that need a parent
 * node either take a root that was returned or build D1 with theme code T1 and D2 with T2 through
 * node.
 */
package com.zaltetia.management;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.zaltetia.management.api.DataManager;
import com.zaltetia.management.api.UserManager;
import com.zaltetia.management.data.FieldProperty;
import com.zaltetia.management.data.Theme;
import com.zaltetia.management.data.ThemeLayer;
import com.zaltetia.management.data.ThemeTree;
import com.zaltetia.management.entity.Layer;
import com.zaltetia.management.newapi.LayerManager;

public class ThemeJobsTest extends StandInTestBase {

    /** Nodes as node[children], e.g. D1[L11,L12,E1]. */
    static String tree(List<ThemeTree> nodes) {
        // Recursion turns D1 with three leaves into D1[L11,L12,E1]. A null child list prints no
        // brackets and an empty list prints []. Each call starts its own builder, so the comma
        // check only looks at siblings.
        StringBuilder sb = new StringBuilder();
        for (ThemeTree t : nodes) {
            sb.append(sb.length() > 0 ? "," : "").append(t.getNode());
            if (t.getThemeTree() != null) {
                sb.append("[").append(tree(t.getThemeTree())).append("]");
            }
        }
        return sb.toString();
    }

    /**
     * Builds a node that carries only a node name and a theme code, to pass to the child-node
     * queries as a parent.
     */
    private static ThemeTree node(String node, String themeCode) {
        ThemeTree t = new ThemeTree();
        t.setNode(node);
        t.setThemeCode(themeCode);
        return t;
    }

    @Test
    public void aUsersThemeTree() throws Exception {
        UserManager um = new UserManager(path);
        // u01 sees the full three-root tree in 地图应用, and D1's first leaf carries table name ROADS.
        List<ThemeTree> trees = um.getThemePrivilege("u01", "STD1", "地图应用");
        assertEquals("D1[L11,L12,E1],D2[L21,L22,E2],F2", tree(trees));
        assertEquals("ROADS", trees.get(0).getThemeTree().get(0).getTableName());
        com.zaltetia.management.user.UserManager uum = new com.zaltetia.management.user.UserManager(path);
        // admin gets the same tree through the user-package UserManager.
        assertEquals("D1[L11,L12,E1],D2[L21,L22,E2],F2", tree(uum.getThemePrivilege("admin", "STD1", "地图应用")));
        // getOwnThemePrivilege takes a function code; 121 (专题浏览) keeps only D2 and F2.
        assertEquals("D2[L21,L22,E2],F2", tree(new LayerManager(path).getOwnThemePrivilege("u01", "121")));
    }

    @Test
    public void treesNarrowedByApplicationModuleAndFunction() throws Exception {
        UserManager um = new UserManager(path);
        // An application holding none of the themes' functions returns an empty list. tree would
        // throw on null, so these asserts also show that a list is returned.
        assertEquals("", tree(um.getThemePrivilege("u01", "STD1", "办公应用")));
        assertEquals("D1[L11,L12,E1]", tree(um.getThemePrivilege("u01", "STD1", "地图应用", "图层管理")));
        assertEquals("D2[L21,L22,E2],F2", tree(um.getThemePrivilege("u01", "STD1", "地图应用", "专题管理", "专题浏览")));
        // u01 does not hold 专题编辑, so narrowing to that function removes everything.
        assertEquals("", tree(um.getThemePrivilege("u01", "STD1", "地图应用", "专题管理", "专题编辑")));
        com.zaltetia.management.user.UserManager uum = new com.zaltetia.management.user.UserManager(path);
        assertEquals("D2[L21,L22,E2],F2", tree(uum.getThemePrivilege("admin", "STD1", "地图应用", "专题管理")));
        assertEquals("D1[L11,L12,E1]", tree(uum.getThemePrivilege("admin", "STD1", "地图应用", "图层管理", "图层查询")));
    }

    @Test
    public void aUserHoldingNoneOfAThemesFunctionsSeesNone() throws Exception {
        UserManager um = new UserManager(path);
        // u02 and u03 get nothing from the root, tree or child-node queries, and u02 gets no
        // layers for 111.
        assertEquals("", tree(um.getThemePrivilege("u02", "STD1", "办公应用")));
        assertEquals("", tree(um.getThemePrivilegeRootNodes("u03", "STD1", "办公应用")));
        assertEquals("", tree(um.getThemePrivilegeChildNodes("u02", "地图应用", node("D1", "T1"))));
        assertEquals(0, new LayerManager(path).getOwnLayersByUseridAndFuncode("u02", "111").size());
    }

    @Test
    public void aUsersThemeTreeLevelByLevel() throws Exception {
        UserManager um = new UserManager(path);
        List<ThemeTree> roots = um.getThemePrivilegeRootNodes("u01", "STD1", "地图应用");
        // Root nodes come back without child lists, so tree prints no brackets.
        assertEquals("D1,D2,F2", tree(roots));
        assertEquals("D1", tree(um.getThemePrivilegeRootNodes("u01", "STD1", "地图应用", "图层管理")));
        assertEquals("D2,F2", tree(um.getThemePrivilegeRootNodes("u01", "STD1", "地图应用", "专题管理", "专题浏览")));
        // Child queries take a root from the call above. The plain form returns L11, L12 and E1,
        // and the WithFilter form leaves out E1 (and E2 under D2).
        assertEquals("L11,L12,E1", tree(um.getThemePrivilegeChildNodes("u01", "地图应用", roots.get(0))));
        assertEquals("L11,L12", tree(um.getThemePrivilegeChildNodesWithFilter("u01", "地图应用", roots.get(0))));
        assertEquals("L11,L12,E1", tree(um.getThemePrivilegeChildNodes("u01", "地图应用", "图层管理", roots.get(0))));
        // D1 lies under 图层管理, so asking for its children under 专题管理 gives an empty list.
        assertEquals("", tree(um.getThemePrivilegeChildNodes("u01", "地图应用", "专题管理", roots.get(0))));
        assertEquals("L21,L22", tree(um.getThemePrivilegeChildNodesWithFilter("u01", "地图应用", "专题管理", roots.get(1))));
        assertEquals("L21,L22,E2", tree(um.getThemePrivilegeChildNodes("u01", "地图应用", "专题管理", "专题浏览", roots.get(1))));
        assertEquals("L21,L22", tree(um.getThemePrivilegeChildNodesWithFilter("u01", "地图应用", "专题管理", "专题浏览", roots.get(1))));
        com.zaltetia.management.user.UserManager uum = new com.zaltetia.management.user.UserManager(path);
        assertEquals("D1,D2,F2", tree(uum.getThemePrivilegeRootNodes("admin", "STD1", "地图应用")));
        assertEquals("D1", tree(uum.getThemePrivilegeRootNodes("admin", "STD1", "地图应用", "图层管理")));
        assertEquals("D1", tree(uum.getThemePrivilegeRootNodes("admin", "STD1", "地图应用", "图层管理", "图层查询")));
        // The user-package manager also accepts parents built locally by node instead of nodes it
        // returned.
        assertEquals("L11,L12,E1", tree(uum.getThemePrivilegeChildNodes("admin", "地图应用", node("D1", "T1"))));
        assertEquals("L11,L12", tree(uum.getThemePrivilegeChildNodesWithFilter("admin", "地图应用", node("D1", "T1"))));
        assertEquals("L21,L22,E2", tree(uum.getThemePrivilegeChildNodes("admin", "地图应用", "专题管理", node("D2", "T2"))));
        assertEquals("L21,L22", tree(uum.getThemePrivilegeChildNodesWithFilter("admin", "地图应用", "专题管理", node("D2", "T2"))));
        // D1 is not under 专题浏览, so its children come back empty, while D2's filtered children are
        // still returned.
        assertEquals("", tree(uum.getThemePrivilegeChildNodes("admin", "地图应用", "专题管理", "专题浏览", node("D1", "T1"))));
        assertEquals("L21,L22", tree(uum.getThemePrivilegeChildNodesWithFilter("admin", "地图应用", "专题管理", "专题浏览", node("D2", "T2"))));
    }

    @Test
    public void aUsersLayersAndThemesForOneFunction() throws Exception {
        LayerManager lm = new LayerManager(path);
        // u01 gets the two layers of function 111, and the second has getEnname RIVERS.
        List<Layer> layers = lm.getOwnLayersByUseridAndFuncode("u01", "111");
        assertEquals(2, layers.size());
        assertEquals("RIVERS", layers.get(1).getEnname());
        // admin sees one theme, T2, for 121. u01 gets none for 122, a function that u01 does not
        // hold.
        List<Theme> themes = lm.getOwnThemesByUserid("admin", "121");
        assertEquals(1, themes.size());
        assertEquals("T2", themes.get(0).getThemeCode());
        assertEquals(0, lm.getOwnThemesByUserid("u01", "122").size());
    }

    @Test
    public void fieldPropertiesOfALayer() throws Exception {
        // The api DataManager takes ROADS before GIS, while the data-package one takes GIS before
        // RIVERS. The third ROADS field is LENGTH, and its parent code is L11, the leaf that
        // carries table ROADS.
        List<FieldProperty> fields = new DataManager(path).getFieldProperty("ROADS", "GIS");
        assertEquals(3, fields.size());
        assertEquals("LENGTH", fields.get(2).getFieldName());
        assertEquals("L11", fields.get(2).getParentCode());
        assertEquals(2, new com.zaltetia.management.data.DataManager(path).getFieldProperty("GIS", "RIVERS").size());
    }

    @Test
    public void allThemeLayers() throws Exception {
        List<ThemeLayer> layers = new DataManager(path).getThemeLayers();
        List<String> tables = new ArrayList<String>();
        for (ThemeLayer l : layers) {
            tables.add(l.getTableName());
        }
        // All four theme layers come back in this order, identified by table name.
        assertEquals(Arrays.asList("ROADS", "RIVERS", "PLAN_ZONE", "LAND_USE"), tables);
        assertEquals(4, new com.zaltetia.management.data.DataManager(path).getThemeLayers().size());
    }

    @Test
    public void columnsOfATable() throws Exception {
        // Both classes take GIS before the table name, and an unknown table gives an empty list
        // rather than null.
        assertEquals(Arrays.asList("ID", "NAME", "LENGTH", "SHAPE"), new DataManager(path).getTableColums("GIS", "ROADS"));
        com.zaltetia.management.data.DataManager dm = new com.zaltetia.management.data.DataManager(path);
        assertEquals(Arrays.asList("ID", "NAME", "SHAPE"), dm.getTableColums("GIS", "RIVERS"));
        assertEquals(0, dm.getTableColums("GIS", "NONE").size());
    }
}
