// Stand-in for the device-id service's library loader, which cannot be had here: the stand-in
// service (MdidSdkHelper) needs no native library, so there is nothing to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
