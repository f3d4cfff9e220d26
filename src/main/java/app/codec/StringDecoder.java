package app.codec;

import android.util.Base64;

/**
 * 负责对混淆加密后的字符串进行base64解码
 */
public class StringDecoder {
    public static String decode(String s) {
        String result;
        try {
            result = new String(Base64.decode(s, Base64.DEFAULT)).split("c\u00fa\u010b")[1];
        } catch (Exception e) {
            return s;
        }
        result = result.replace("\\'", "'");
        return result;
    }
}
