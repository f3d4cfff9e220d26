/*
 * Checks StringDecoder.decode. A base64 input holding text between two copies of a marker yields
 * that text, with \' turned into '. Each listed bad input, including null, comes back unchanged.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringDecoderTest {

    @Test
    public void takesTheMarkedPartOrGivesTheInputBack() {
        String mark = "c\u00fa\u010b";
        String code = Base64.encodeToString(("a" + mark + "it\\'s" + mark + "b").getBytes(), Base64.NO_WRAP);
        assertEquals("it's", StringDecoder.decode(code));
        for (String bad : new String[]{"", "%%%", "aGVsbG8=", null}) {
            assertEquals(bad, StringDecoder.decode(bad));
        }
    }
}
