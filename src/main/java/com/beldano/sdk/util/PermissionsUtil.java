package com.beldano.sdk.util;

public class PermissionsUtil {
    /**
     * Set once consent and SDK config are both in place.
     */
    public static boolean hasPermission;
}
