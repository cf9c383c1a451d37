/*
 * Stand-in for Unity's UnityPlayerActivity, the activity that hosts the engine: it draws nothing
 * and only makes itself the activity that Unity's scripts reach through UnityPlayer.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
