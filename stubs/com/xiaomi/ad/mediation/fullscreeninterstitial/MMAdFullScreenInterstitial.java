// Stand-in for the Xiaomi ad SDK: a full-screen interstitial slot, whose load hands a ready ad to the main thread.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    private final String tagId;

    public MMAdFullScreenInterstitial(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    /**
     * Always reports a ready ad, unlike the real SDK, whose load can fail through
     * onFullScreenInterstitialAdLoadError.
     */
    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        Log.i("MMAdFullScreenInterstitial", "load " + tagId + " " + config.videoOrientation);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
            }
        });
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
