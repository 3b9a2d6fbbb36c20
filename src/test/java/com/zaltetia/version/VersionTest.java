/*
 * Checks what Version reports. main prints the current version, and both UserManager facades must
 * give the same text from getVersion. The test then walks the history list, where index 0 is the
 * current entry, and the two layouts of getReleaseInfo. true puts the current entry on one line;
 * false lists every entry newest first with \r\n line ends.
 */
package com.zaltetia.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.zaltetia.management.user.UserManager;

public class VersionTest {

    @Test
    public void reportsTheCurrentVersionAndTheHistoryNewestFirst() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Version.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Compared exactly, so main must print no line end.
        assertEquals("V6.0.5.201609091100", printed.toString("UTF-8"));
        assertEquals("V6.0.5.201609091100", new UserManager("http://localhost:8080/EzManager").getVersion());
        assertEquals("V6.0.5.201609091100",
                new com.zaltetia.management.api.UserManager("http://localhost:8080/EzManager").getVersion());
        // Thirty entries: index 0 is the current version, 1 the one before it and 29 the oldest.
        assertEquals(30, Version.getVersionCount());
        assertEquals("V6.0.4.201601271100", Version.getVersion(1));
        assertEquals("V2.2.3.20100120", Version.getVersion(29));
        assertEquals("beta", Version.getVersionType(0));
        // The first item is a heading, so the item whose text starts with 2、 sits at index 2 and
        // carries the label [3] in the release text.
        assertEquals(4, Version.getVersionDescription(0).length);
        assertEquals("2、增加缓存支持", Version.getVersionDescription(0)[2]);
        // An entry with no errors gives an empty array, not null.
        assertEquals(0, Version.getVersionErrors(0).length);

        String min = Version.getReleaseInfo(true);
        // With true, the version, its type and each [n]-labelled item follow one another with no
        // line breaks.
        assertTrue(min.startsWith("V6.0.5.201609091100 beta[1]发布新版本，主要有以下功能：[2]1、"));
        assertTrue(min.endsWith("[4]3、增加hasAuthority权限接口认证"));

        String full = Version.getReleaseInfo(false);
        // With false, the current entry is marked with (*当前版本*) and its items start on the next
        // line.
        assertTrue(full.startsWith("V6.0.5.201609091100 beta(*当前版本*)\r\n[1]发布新版本"));
        // The marker appears only once, on the current entry.
        assertEquals(full.indexOf("(*当前版本*)"), full.lastIndexOf("(*当前版本*)"));
        // Between entries come the last item's \r\n plus two empty lines, and the older version
        // carries no marker.
        assertTrue(full.contains("[4]3、增加hasAuthority权限接口认证\r\n\r\n\r\nV6.0.4.201601271100 beta\r\n"));
        // Newest first: 3.1.14 must come before 3.1.2, which holds because the text keeps the
        // list's order and not a text sort of the version strings.
        assertTrue(full.indexOf("V3.1.14.") < full.indexOf("V3.1.2."));
        // The oldest entry ends the text, with its items laid out as desc rebuilds them.
        assertTrue(full.endsWith("V2.2.3.20100120 beta\r\n" + desc(29)));
    }

    /**
     * Rebuilds one entry's item block in the layout expected from getReleaseInfo(false): labels
     * [1], [2] and so on, with each item ending in \r\n.
     */
    private static String desc(int index) {
        StringBuilder sb = new StringBuilder();
        String[] d = Version.getVersionDescription(index);
        for (int i = 0; i < d.length; i++) {
            sb.append("[").append(i + 1).append("]").append(d[i]).append("\r\n");
        }
        return sb.toString();
    }
}
