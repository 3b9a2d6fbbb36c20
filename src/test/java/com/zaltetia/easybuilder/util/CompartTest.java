/*
 * Fixes Compart's text format: encode writes each list and string with a short header, and
 * repeated next calls on new Compart(text) return the values until they give null.
 */
package com.zaltetia.easybuilder.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CompartTest {

    @Test
    public void nestedListsRoundTrip() {
        List<Object> value = Arrays.<Object>asList("", "0", Arrays.<Object>asList(Arrays.asList("张三", "u01"), "x"));
        String text = Compart.encode(value);
        // A list is written as $ and its element count, a string as its length and then its text.
        // So "" becomes 0, "0" becomes 10 and 张三 becomes 2张三.
        assertEquals("$3010$2$22张三3u011x", text);
        Compart c = new Compart(text);
        assertEquals(value, c.next());
        assertNull(c.next());
    }

    @Test
    public void longStringHasAMultiDigitHeader() {
        char[] chars = new char[100];
        Arrays.fill(chars, 'a');
        String s = new String(chars);
        String text = Compart.encode(s);
        assertEquals("X43" + s, text);
        assertEquals(s, new Compart(text).next());
    }

    @Test
    public void nullIsReadBackAsEmpty() {
        Compart c = new Compart(Compart.encode(Arrays.asList(null, "a")));
        assertEquals(Arrays.asList("", "a"), c.next());
    }
}
