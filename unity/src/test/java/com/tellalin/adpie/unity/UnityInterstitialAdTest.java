/*
 * Drives the Unity interstitial bridge, built from a thread other than the main one, through load,
 * a single full-screen show and closing. One recorder serves as both the ad listener and the video
 * listener, so all events land in one ordered list.
 */
package com.tellalin.adpie.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UnityInterstitialAdTest {

    private RecordingListener listener;
    private UnityInterstitialAd interstitialAd;

    @Before
    public void setUp() throws InterruptedException {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityAdPieSDK.getInstance().initialize("media");
        listener = new RecordingListener("interstitial");
        // The game calls the bridge from its own thread, not the UI thread.
        Thread game = new Thread(() -> {
            interstitialAd = new UnityInterstitialAd("slot", listener);
            interstitialAd.setVideoAdPlaybackListener(listener);
        });
        game.start();
        game.join();
        // Idling the main looper runs anything the game-thread calls queued on the UI thread
        // before a test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadedAdShowsFullScreenOnceAndCloses() {
        interstitialAd.load();
        assertTrue(interstitialAd.isLoaded());

        interstitialAd.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("loaded", "shown", "video started"), listener.events);
        // Showing consumes the load, so another show would do nothing until the next load.
        assertFalse(interstitialAd.isLoaded());

        // The content frame's first child is the ad layout, and its child 1 is the close button,
        // added after the creative.
        View content = dialog.findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) content).getChildAt(0)).getChildAt(1).performClick();
        // Idling lets the queued dismissal run, and the dismiss listener reports "video stopped"
        // before "dismissed".
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("loaded", "shown", "video started", "video stopped", "dismissed"),
                listener.events);
    }

    @Test
    public void showBeforeLoadDoesNothing() {
        interstitialAd.show();
        // Without a load, no dialog is created and no event is sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Collections.emptyList(), listener.events);
    }
}
