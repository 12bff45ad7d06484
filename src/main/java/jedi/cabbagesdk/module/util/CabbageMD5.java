/*
 * Signs requests: parameters sorted by key are joined as k=v with &, the key is appended with no
 * separator, and the MD5 of the UTF-8 bytes is returned as lowercase hex. Both public methods
 * share this routine.
 */
package jedi.cabbagesdk.module.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按 key 排序拼成 k=v&k=v，末尾接上 key，取 MD5（小写十六进制）
 */
public class CabbageMD5 {

    /**
     * 接口请求签名
     */
    public static String md5(Map<String, Object> params, String key) {
        return sign(params, key);
    }

    /**
     * 客服中心签名，规则与接口签名相同
     */
    public static String customerServiceMd5(Map<String, Object> params, String key) {
        return sign(params, key);
    }

    private static String sign(Map<String, Object> params, String key) {
        // Sorting makes the signature independent of the caller's map order: {b=2, a=1} with key K
        // signs "a=1&b=2K".
        TreeMap<String, Object> sorted = new TreeMap<>(params);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            Object value = entry.getValue();
            // Values are not URL-encoded here, and a null value signs as an empty one, giving
            // "a=".
            sb.append(entry.getKey()).append("=").append(value == null ? "" : value.toString());
        }
        sb.append(key == null ? "" : key);
        return md5Hex(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String md5Hex(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // The mask lifts each signed byte to 0..255, so byte -1 prints as "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            CabbageLog.error("CabbageMD5", e.getLocalizedMessage());
            // Returns an empty signature when the runtime offers no MD5 digest.
            return "";
        }
    }
}
