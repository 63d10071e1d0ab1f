/*
 * Checks that the logger writes nothing when the secret key it is given does not match, even with
 * logging on at VERBOSE.
 */
package com.tellalin.adpie.sdk;

import static org.junit.Assert.assertTrue;

import com.tellalin.adpie.sdk.util.AdPieSuperLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdPieSuperLogTest {

    @Test
    public void wrongKeyLogsNothingEvenWhenEnabled() {
        AdPieSuperLog.setSecretKey("not the key");
        AdPieSuperLog.setLogEnable(true);
        AdPieSuperLog.setLogLevel(android.util.Log.VERBOSE);

        AdPieSuperLog.d("Test", "debug");
        // A null tag is passed as well, so this call must not throw.
        AdPieSuperLog.i(null, "info");
        AdPieSuperLog.e("Test", new Exception("error"));

        // Any recorded tag starting with AdPieSDK.TAG, "AdPie", fails the test.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.tag.startsWith(AdPieSDK.TAG)));
    }
}
