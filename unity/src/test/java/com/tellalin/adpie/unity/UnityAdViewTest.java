/*
 * Drives the Unity banner bridge on an xxhdpi screen, three pixels per dp, and checks the popup
 * window it places: its size, its gravity, its clicks and what destroy does.
 */
package com.tellalin.adpie.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class UnityAdViewTest {

    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Tests here call load after this, so the SDK is already initialized and load reports
        // "loaded" rather than a failure.
        UnityAdPieSDK.getInstance().initialize("media");
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int gravityOf(PopupWindow popup) {
        return ((WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams()).gravity;
    }

    @Test
    public void sizedBannerShowsLoadsAndHearsClicks() {
        RecordingListener listener = new RecordingListener("banner");
        UnityAdView adView = new UnityAdView("slot", 6, 320, 50, listener);
        adView.load();

        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        // 320 x 50 dp at density 3 gives 960 x 150 px, and position code 6 centers the popup.
        assertEquals(960, popup.getWidth());
        assertEquals(150, popup.getHeight());
        assertEquals(Gravity.CENTER, gravityOf(popup));

        ((ViewGroup) popup.getContentView()).getChildAt(0).performClick();
        // Clicking the first child of the popup content reaches the listener as "clicked", after
        // "loaded".
        assertEquals(Arrays.asList("loaded", "clicked"), listener.events);
    }

    @Test
    public void positionCodeSetsGravityAndUnknownFallsBackToTop() {
        // No load is needed, because constructing the view already shows the popup, and code 5
        // places it at the bottom right.
        new UnityAdView("slot", 5, new RecordingListener("banner"));
        PopupWindow popup = latestPopup();
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, gravityOf(popup));
        // Running the main looper lets layout finish; with no size given, the content still
        // measures 960 x 150, matching AdView's 320 x 50 dp minimum.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(960, popup.getContentView().getWidth());
        assertEquals(150, popup.getContentView().getHeight());

        // 9 is not a known code, so the gravity falls back to TOP.
        new UnityAdView("slot", 9, new RecordingListener("banner"));
        assertEquals(Gravity.TOP, gravityOf(latestPopup()));
    }

    @Test
    public void destroyDismissesAndLaterLoadCallsNothing() {
        RecordingListener listener = new RecordingListener("banner");
        UnityAdView adView = new UnityAdView("slot", 1, listener);
        PopupWindow popup = latestPopup();

        // After destroy the popup is dismissed, and a later load reaches no listener, not even
        // with a failure.
        adView.destroy();
        adView.load();

        assertFalse(popup.isShowing());
        assertEquals(Collections.emptyList(), listener.events);
    }
}
