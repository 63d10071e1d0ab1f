package com.tellalin.adpie.unity;

import com.tellalin.adpie.sdk.InterstitialAd;
import com.tellalin.adpie.sdk.videoads.VideoAdPlaybackListener;
import com.unity3d.player.UnityPlayer;

public class UnityInterstitialAd {

    private InterstitialAd mInterstitialAd;

    /**
     * The interstitial is created later on the UI thread, so calls made before that runnable runs
     * find it null and are ignored.
     */
    public UnityInterstitialAd(final String slotId, final InterstitialAd.InterstitialAdListener adListener) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mInterstitialAd = new InterstitialAd(UnityPlayer.currentActivity, slotId);
                mInterstitialAd.setAdListener(adListener);
            }
        });
    }

    public void destroy() {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mInterstitialAd != null) {
                    mInterstitialAd.destroy();
                    mInterstitialAd = null;
                }
            }
        });
    }

    public void load() {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mInterstitialAd != null) {
                    mInterstitialAd.load();
                }
            }
        });
    }

    /**
     * Shows only when loaded; otherwise the call is silently dropped.
     */
    public void show() {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
    }

    /**
     * Runs on the calling thread rather than the UI thread, and returns false until the ad object
     * exists.
     */
    public boolean isLoaded() {
        if (mInterstitialAd != null) {
            return mInterstitialAd.isLoaded();
        }

        return false;
    }

    /**
     * Also runs on the calling thread; if called before the constructor's runnable has created the
     * ad, the listener is dropped.
     */
    public void setVideoAdPlaybackListener(VideoAdPlaybackListener videoAdPlaybackListener) {

        if (mInterstitialAd != null) {
            mInterstitialAd.setVideoAdPlaybackListener(videoAdPlaybackListener);
        }
    }
}
