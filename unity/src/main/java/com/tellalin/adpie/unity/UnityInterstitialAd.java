/*
 * Wraps an interstitial ad for Unity, running each action on the activity's UI thread against one
 * shared ad object. load, show, destroy and the playback listener setter each skip their work
 * while the ad is null. show also skips when the ad has not finished loading.
 */
package com.tellalin.adpie.unity;

import com.tellalin.adpie.sdk.InterstitialAd;
import com.tellalin.adpie.sdk.videoads.VideoAdPlaybackListener;
import com.unity3d.player.UnityPlayer;

public class UnityInterstitialAd {

    /**
     * volatile because isLoaded reads this directly on the caller's thread, while the UI thread
     * writes it.
     */
    private volatile InterstitialAd mInterstitialAd;

    /**
     * The interstitial is created later on the UI thread; the other calls post after that runnable,
     * and isLoaded returns false until it runs.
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

    /**
     * After this runs the field is null, so every later call does nothing and isLoaded returns
     * false.
     */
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

    public void show() {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A show request made before loading completes is dropped rather than queued.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
    }

    /**
     * Runs on the calling thread, unlike the other methods, so its answer can lag behind a load or
     * destroy still waiting on the UI thread.
     */
    public boolean isLoaded() {
        if (mInterstitialAd != null) {
            return mInterstitialAd.isLoaded();
        }

        return false;
    }

    /**
     * Posted to the UI thread after the constructor's runnable, so the ad exists when it runs.
     */
    public void setVideoAdPlaybackListener(final VideoAdPlaybackListener videoAdPlaybackListener) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mInterstitialAd != null) {
                    mInterstitialAd.setVideoAdPlaybackListener(videoAdPlaybackListener);
                }
            }
        });
    }
}
