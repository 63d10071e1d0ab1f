/*
 * Checks two bridge switches: initializing with a media id decides whether a Unity banner can
 * load, and the debug flag turns the SDK logger on and off.
 */
package com.tellalin.adpie.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tellalin.adpie.sdk.AdPieSDK;
import com.tellalin.adpie.sdk.util.AdPieSuperLog;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnityAdPieSDKTest {

    @Before
    public void setUp() {
        // The bridge reads UnityPlayer.currentActivity, so a live activity is set before every
        // test.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void bannerLoadsOnlyAfterInitializeWithAMediaId() {
        RecordingListener listener = new RecordingListener("banner");
        UnityAdView adView = new UnityAdView("slot", 0, listener);

        UnityAdPieSDK.getInstance().initialize("media");
        adView.load();
        // An empty media id counts as not initialized, so the second load fails with
        // ERROR_NOT_INITIALIZED (100) instead of loading.
        UnityAdPieSDK.getInstance().initialize("");
        adView.load();

        // The listener hears one event per load, in call order.
        assertEquals(Arrays.asList("loaded", "failed " + AdPieSDK.ERROR_NOT_INITIALIZED), listener.events);
    }

    @Test
    public void debugSwitchTurnsTheLoggerOnAndOff() {
        UnityAdPieSDK.getInstance().setIsDebugEnabled(true);
        assertTrue(AdPieSuperLog.logEnable);
        UnityAdPieSDK.getInstance().setIsDebugEnabled(false);
        assertFalse(AdPieSuperLog.logEnable);
    }
}
