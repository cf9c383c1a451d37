/*
 * Stand-in for the Ares SDK's platform tools, whose switches, channel and redemption codes live on
 * a server that is not rebuilt here. Each call is logged under the tag "SdkTools". Switches, the
 * channel, the custom parameter and valid redemption codes are what a test's own call set.
 */
package com.zeus.sdk.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.zeus.sdk.DataCallback;
import com.zeus.sdk.base.AresAwardCallback;

import java.util.HashMap;
import java.util.Map;

public class SdkTools {
    private static final Map<String, Boolean> switches = new HashMap<>();
    private static final Map<String, String> redemptionCodes = new HashMap<>();
    private static String channelName = "";
    private static String customParam = "";

    private static void log(String call) {
        Log.i("SdkTools", call);
    }

    /** Switches a key on or off; a test's own call. */
    public static void setSwitch(String key, boolean on) {
        switches.put(key, on);
    }

    /** Sets the channel and its custom parameter; a test's own call. */
    public static void setChannel(String name, String param) {
        channelName = name;
        customParam = param;
    }

    /** Makes a code valid once, answering data; a test's own call. */
    public static void registerRedemptionCode(String code, String data) {
        redemptionCodes.put(code, data);
    }

    public static long getStandardTime() {
        log("getStandardTime");
        return System.currentTimeMillis();
    }

    public static boolean isTestEnv() {
        log("isTestEnv");
        return true;
    }

    public static boolean swichState(String key) {
        log("swichState " + key);
        return switches.getOrDefault(key, false);
    }

    public static String getChannelName() {
        log("getChannelName");
        return channelName;
    }

    public static String getCustomParam() {
        log("getCustomParam");
        return customParam;
    }

    public static boolean skipQQChat(String key) {
        log("skipQQChat " + key);
        return view("mqqopensdkapi://bizAgent/qm/qr?url=" + Uri.encode(
                "http://qm.qq.com/cgi-bin/qm/qr?from=app&p=android&k=" + key));
    }

    public static void gotoMarket(AresAwardCallback callback) {
        log("gotoMarket");
        if (view("market://details?id=" + UnityPlayer.currentActivity.getPackageName())) {
            callback.onAward("market");
        }
    }

    private static boolean view(String uri) {
        Activity activity = UnityPlayer.currentActivity;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void useRedemptionCode(String code, DataCallback<String> callback) {
        log("useRedemptionCode " + code);
        String data = redemptionCodes.remove(code);
        if (data != null) {
            callback.onSuccess(data);
        } else {
            callback.onFailed(404, "invalid redemption code");
        }
    }
}
