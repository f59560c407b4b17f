package com.beldano.sdk.util.fastjson;

import com.alibaba.fastjson.JSON;
import com.beldano.sdk.util.LogTool;

import java.util.List;
import java.util.Map;

/**
 * JSON on fastjson; public fields are read and filled by name. Parse errors give null.
 */
public class FastJsonUtils {

    public static String toJson(Object obj) {
        return JSON.toJSONString(obj);
    }

    public static <T> T toObj(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogTool.e(e);
            return null;
        }
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            LogTool.e(e);
            return null;
        }
    }

    public static Map<String, Object> toMap(String json) {
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            LogTool.e(e);
            return null;
        }
    }
}
