/*
 * Stand-in for Unity's UnityPlayer, the engine that hosts the game: the project's code runs
 * without it. It holds the activity that Unity's scripts call, and logs each message sent to the
 * scripts as one line under the tag "Unity": "<object> <method> <message>".
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    /**
     * Real Unity calls the method on that scene object; this stub only logs it.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
