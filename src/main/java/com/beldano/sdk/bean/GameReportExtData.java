/*
 * Names a custom event and holds its properties as an untyped map.
 */
package com.beldano.sdk.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * ext of a "custom" game report.
 */
public class GameReportExtData implements Serializable {
    public String event_name;
    public Map<String, Object> event_properties;
}
