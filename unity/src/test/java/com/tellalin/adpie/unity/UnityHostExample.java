package com.tellalin.adpie.unity;

import android.app.Activity;

import com.tellalin.adpie.sdk.nativeads.NativeAd;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example, not a test: plays the Unity game's part on Robolectric, the Android host. Unity sets the
 * activity and the game's C# calls the bridge; each listener prints what it hears.
 * Run: mvn -B test -Dtest=UnityHostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void playTheGame() {
        // Unity normally sets this activity; it must be in place before the first bridge call,
        // which has no other way to reach one.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityAdPieSDK.getInstance().setIsDebugEnabled(true);
        UnityAdPieSDK.getInstance().initialize("media-id");

        UnityAdView banner = new UnityAdView("banner-slot", 1, new RecordingListener("banner"));
        banner.load();

        UnityInterstitialAd interstitial = new UnityInterstitialAd("interstitial-slot", new RecordingListener("interstitial"));
        // Set before load and show, so the video events of this ad reach their own listener.
        interstitial.setVideoAdPlaybackListener(new RecordingListener("video"));
        interstitial.load();
        interstitial.show();

        NativeAd nativeAd = new NativeAd(UnityPlayer.currentActivity, "native-slot");
        nativeAd.setAdListener(new RecordingListener("native ad"));
        nativeAd.loadAd();
    }
}
