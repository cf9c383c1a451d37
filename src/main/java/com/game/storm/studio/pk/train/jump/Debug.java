/*
 * Static helpers that write messages to the Android log at info, error and warning level under one
 * shared tag, alongside a few string key constants.
 */
package com.game.storm.studio.pk.train.jump;

public class Debug
{
    public static final String LeaveGameForOneDayKey = "LeaveGameForOneDayKey";
    public static final String LeaveGameForLongTimeKey = "LeaveGameForLongTimeKey";
    public static final String TitleKey = "GameTitle";
    public static final String PhysicalKey = "PowerStrength";
    public static final String PowerStrengthPs = "PowerStrengthPs";
    /**
     * Log, Error and Warning all file their lines under this tag, so filtering logcat on it shows
     * every one of them.
     */
    public static final String TAG = "Unity android";


    public static void Log(String msg)
    {
        android.util.Log.i(TAG, msg);
    }

    public static void Error(String msg)
    {
        android.util.Log.e(TAG, msg);
    }
    public static void Warning(String msg){

        android.util.Log.w(TAG,msg);
    }


}
