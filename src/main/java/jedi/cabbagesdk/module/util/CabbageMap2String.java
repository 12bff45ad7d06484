/*
 * Builds the query string that follows "?": entries come in the map's own iteration order, keys
 * are left as given, and values are UTF-8 URL-encoded.
 */
package jedi.cabbagesdk.module.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 参数 map 转成 url 查询串 k=v&k=v（值做 UTF-8 编码），由调用方拼在 "?" 后面
 */
public class CabbageMap2String {

    public static String mapToString(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // A null map gives an empty string, and a null value below becomes an empty value.
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            Object value = entry.getValue();
            String str = value == null ? "" : value.toString();
            try {
                // Form encoding applies: "a b&c" becomes "a+b%26c".
                str = URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                CabbageLog.error("CabbageMap2String", e.getLocalizedMessage());
            }
            sb.append(entry.getKey()).append("=").append(str);
        }
        return sb.toString();
    }
}
