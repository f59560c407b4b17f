// Stand-in for the channel's ad SDK, which cannot be had here:
// a loaded reward video; a show plays it through on the main looper (show, complete, reward, close).
package cn.sirius.nga.ad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class NGRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    NGRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        Handler h = new Handler(Looper.getMainLooper());
        h.post(l::onAdShow);
        h.post(l::onVideoComplete);
        h.post(() -> l.onRewardArrived(true, 0, new Bundle()));
        h.post(l::onAdClose);
    }
}
