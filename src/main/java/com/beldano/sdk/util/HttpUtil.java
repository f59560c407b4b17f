/*
 * Builds request strings and sends JSON posts. getParamStr joins a map in the map's own order, so
 * callers sort by key before signing. getBaseParamsMap supplies the common fields with a fresh
 * timestamp. sendPost posts a body with an Authorization header and reports only the status code.
 */
package com.beldano.sdk.util;

import com.beldano.sdk.ChannelManage;
import com.beldano.sdk.Constants;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HttpUtil {

    /**
     * "k1=v1&k2=v2" in the map's order, values not encoded.
     */
    public static String getParamStr(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            // A null value is appended as the text null; nothing is escaped, so a value containing
            // & or = changes how the string splits.
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    public static Map<String, String> getBaseParamsMap() {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", Constants.APP_ID);
        params.put("channel_id", ChannelManage.channelId);
        // Millisecond timestamp taken when the map is built, so each new map carries a new time.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("sdk_ver", Constants.SDKVersionName.VERSION_NAME);
        params.put("app_ver", Kits.Package.getVersionName());
        params.put("package_name", DeviceUtil.getPackageName());
        return params;
    }

    /**
     * POSTs the JSON and returns the HTTP status as a string, "-1" when the request fails.
     */
    public static String sendPost(String url, String authorization, String json) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Authorization", authorization);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Any status, 4xx and 5xx included, is returned as text; only an IOException produces
            // "-1".
            int code = conn.getResponseCode();
            conn.disconnect();
            return String.valueOf(code);
        } catch (IOException e) {
            // Only IOException is caught; other runtime exceptions, such as a null json, reach the
            // caller.
            LogTool.e("sendPost失败：" + e.getMessage());
            return "-1";
        }
    }
}
