// Stand-in for the device-id service, which cannot be had here: it reports support and an id kept
// per install (a UUID in SharedPreferences), calling back on a new thread.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MdidSdkHelper {

    public interface Listener {
        void onResult(boolean supported, IdSupplier supplier);
    }

    public interface IdSupplier {
        boolean isSupported();

        String getOAID();
    }

    public static int InitSdk(Context context, boolean debug, Listener listener) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            SharedPreferences sp = app.getSharedPreferences("mdid_stub", Context.MODE_PRIVATE);
            String id = sp.getString("oaid", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString("oaid", id).commit();
            }
            String oaid = id;
            listener.onResult(true, new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return true;
                }

                @Override
                public String getOAID() {
                    return oaid;
                }
            });
        }).start();
        return 0;
    }
}
