package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's own UnityPlayer, which the engine supplies to a game at run time: only the
 * activity that Unity sets and the bridge reads.
 */
public class UnityPlayer {

    /**
     * Stays null until a test assigns it, unlike Unity, where the player sets it.
     */
    public static Activity currentActivity;
}
