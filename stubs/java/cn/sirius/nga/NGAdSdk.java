// Stand-in for the channel's ad SDK, which cannot be had here:
// init and start succeed (answered on the main looper) and the ad manager makes reward video loaders.
package cn.sirius.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.sirius.nga.ad.NGAdBase;
import cn.sirius.nga.config.NGAdConfig;

public class NGAdSdk {
    private static volatile boolean ready;
    private static final AdManager AD_MANAGER = new AdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /** Makes the loaders for ads. */
    public static class AdManager {
        public NGAdBase createAdNative(Activity activity) {
            return new NGAdBase();
        }
    }

    public static void init(Activity activity, NGAdConfig config, Callback callback) {
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static void start(Callback callback) {
        ready = true;
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static AdManager getAdManager() {
        return AD_MANAGER;
    }
}
