/*
 * Implements all four ad listener interfaces in one recorder, so a single instance can serve as a
 * banner, interstitial, video or native listener. Each callback becomes a short event string that
 * is printed with the instance's name and appended to events.
 */
package com.tellalin.adpie.unity;

import com.tellalin.adpie.sdk.AdView;
import com.tellalin.adpie.sdk.InterstitialAd;
import com.tellalin.adpie.sdk.nativeads.NativeAd;
import com.tellalin.adpie.sdk.videoads.VideoAdPlaybackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game's part: listens as a Unity game's C# would, and prints and keeps what it hears.
 */
class RecordingListener implements AdView.AdListener, InterstitialAd.InterstitialAdListener,
        VideoAdPlaybackListener, NativeAd.AdListener {

    /**
     * Callbacks append here in call order, and tests read the list directly, so changing an event
     * string breaks their expected lists.
     */
    final List<String> events = new ArrayList<>();
    private final String name;

    RecordingListener(String name) {
        this.name = name;
    }

    private void hear(String event) {
        System.out.println(name + ": " + event);
        events.add(event);
    }

    @Override
    public void onAdLoaded() {
        hear("loaded");
    }

    @Override
    public void onAdLoaded(NativeAd ad) {
        hear("loaded " + ad.getSlotId());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A load before initialization gives "failed 100", from AdPieSDK.ERROR_NOT_INITIALIZED.
        hear("failed " + errorCode);
    }

    @Override
    public void onAdShown() {
        hear("shown");
    }

    @Override
    public void onAdClicked() {
        hear("clicked");
    }

    @Override
    public void onAdDismissed() {
        hear("dismissed");
    }

    @Override
    public void onVideoAdStarted() {
        hear("video started");
    }

    @Override
    public void onVideoAdStopped() {
        hear("video stopped");
    }
}
