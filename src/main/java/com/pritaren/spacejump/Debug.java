/*
 * Thin wrappers over Android's Log at info, warning and error levels, all under one shared tag,
 * with a few string key constants kept alongside.
 */
package com.pritaren.spacejump;

import android.util.Log;

public class Debug
{
	public final static String PowerStrengthPs="PowerStrengthPs";
	public final static String PhysicalKey = "PowerStrength";
	public final static String TitleKey = "GameTitle";
	public final static String LeaveGameForLongTimeKey="LeaveGameForLongTimeKey";
	public final static String LeaveGameForOneDayKey = "LeaveGameForOneDayKey";

	/**
	 * Every helper below logs with this one tag, so all three levels show up together when logcat
	 * is filtered by it.
	 */
	public final static String TAG = "Unity android";

	public static void Log(String msg){
		Log.i(TAG,  msg);
	}

	public static void Warning(String msg){
		Log.w(TAG,  msg);
	}

	public static void Error(String msg){
		Log.e(TAG,  msg);
	}
}
