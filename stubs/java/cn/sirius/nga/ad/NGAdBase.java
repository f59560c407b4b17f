// Stand-in for the channel's ad SDK, which cannot be had here:
// the loader; a load with a code id caches a reward video (load, then cached, on the main looper).
package cn.sirius.nga.ad;

import android.os.Handler;
import android.os.Looper;

import cn.sirius.nga.config.AdPlacement;

public class NGAdBase {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(NGRewardVideoAd ad);

        void onRewardVideoCached(NGRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdPlacement placement, RewardVideoAdListener listener) {
        Handler h = new Handler(Looper.getMainLooper());
        String codeId = placement.getCodeId();
        if (codeId == null || codeId.isEmpty()) {
            h.post(() -> listener.onError(-1, "empty code id"));
            return;
        }
        NGRewardVideoAd ad = new NGRewardVideoAd();
        h.post(() -> listener.onRewardVideoAdLoad(ad));
        h.post(() -> listener.onRewardVideoCached(ad));
    }
}
