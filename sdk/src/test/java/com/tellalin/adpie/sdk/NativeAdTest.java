/*
 * Checks that NativeAd.loadAd reports to whichever listener is set when it is called, passing the
 * ad itself, and reports nothing once the listener is cleared.
 */
package com.tellalin.adpie.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.tellalin.adpie.sdk.nativeads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @Test
    public void loadAdTellsTheListenerSetAtThatMoment() {
        final List<NativeAd> loaded = new ArrayList<>();
        NativeAd nativeAd = new NativeAd(RuntimeEnvironment.getApplication(), "slot");
        nativeAd.setAdListener(new NativeAd.AdListener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                loaded.add(ad);
            }

            // Every callback other than onAdLoaded adds a null, so any other call changes the
            // count or the entry checked below.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loaded.add(null);
            }

            @Override
            public void onAdShown() {
                loaded.add(null);
            }

            @Override
            public void onAdClicked() {
                loaded.add(null);
            }
        });

        nativeAd.loadAd();
        assertEquals(1, loaded.size());
        assertSame(nativeAd, loaded.get(0));

        // With the listener cleared, a second load must not throw and must not reach the old
        // listener, so the count stays at 1.
        nativeAd.setAdListener(null);
        nativeAd.loadAd();
        assertEquals(1, loaded.size());
    }
}
