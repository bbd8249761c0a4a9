package support;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs requests for the backend: encrypt gives the checksum of a string, sign the signature of a
 * parameter map (its pairs sorted by name, then the key when there is one).
 */
public class SignUtils {

    /** The lower-case hex MD5 digest of the text's UTF-8 bytes. */
    public static String encrypt(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The checksum of "name=value&..." over the pairs sorted by name, followed by "&key=" + key if key is given. */
    public static String sign(Map<String, ?> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        if (key != null) {
            text.append("&key=").append(key);
        }
        return encrypt(text.toString());
    }
}
