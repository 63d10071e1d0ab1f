/*
 * Bridges Unity script calls to the ad SDK through one lazily created instance, which starts the
 * SDK with the media id and application context on the activity's UI thread, and switches SDK
 * logging on or off.
 */
package com.tellalin.adpie.unity;

import com.tellalin.adpie.sdk.AdPieSDK;
import com.tellalin.adpie.sdk.util.AdPieSuperLog;
import com.unity3d.player.UnityPlayer;

public class UnityAdPieSDK {

    private static UnityAdPieSDK instance;

    public static UnityAdPieSDK getInstance() {

        if (instance == null) {
            instance = new UnityAdPieSDK();
        }

        return instance;
    }

    public void initialize(final String mediaId) {

        // When called off the UI thread this returns before the SDK initialization actually runs.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdPieSDK.getInstance().initialize(UnityPlayer.currentActivity.getApplicationContext(), mediaId);
            }
        });
    }

    public void setIsDebugEnabled(boolean isDebugEnabled) {

        if (isDebugEnabled) {
            AdPieSuperLog.setLogEnable(true);
        } else {
            AdPieSuperLog.setLogEnable(false);
        }
    }
}
