/*
 * Stand-in for the Ares ad SDK, an ad service that is not rebuilt here: no ad is fetched or
 * shown. Each call is logged under the tag "AresAdSdk". A video is played to its end and an
 * interstitial is tapped at once, and hasAwardAd answers the ad kind that loadAd loaded for a
 * placement.
 */
package com.zeus.sdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;

import java.util.HashMap;
import java.util.Map;

public class AresAdSdk {
    private static final AresAdSdk INSTANCE = new AresAdSdk();

    private final Map<String, AdType> loaded = new HashMap<>();
    private IAdCallbackListener callbackListener;

    public static AresAdSdk getInstance() {
        return INSTANCE;
    }

    private static void log(String call) {
        Log.i("AresAdSdk", call);
    }

    public void init(Activity activity, IAdListener listener) {
        log("init");
        listener.onInitResult(0, "init done");
    }

    public void setAdCallbackListener(IAdCallbackListener listener) {
        log("setAdCallbackListener");
        callbackListener = listener;
    }

    /** Loads an ad of that kind for the placement; a test's own call. */
    public void loadAd(String placement, AdType type) {
        log("loadAd " + placement + " " + type);
        loaded.put(placement, type);
    }

    public AdType hasAwardAd(String placement) {
        log("hasAwardAd " + placement);
        return loaded.get(placement);
    }

    public void showVideo(Activity activity, String placement, boolean award) {
        log("showVideo " + placement + " " + award);
        report(AdType.VIDEO, AdCallbackType.PLAY_FINISH, placement);
    }

    public void showInterstitial(Activity activity, String placement, boolean custom) {
        log("showInterstitial " + placement + " " + custom);
        report(AdType.INTERSTITIAL, AdCallbackType.CLICK_AD, placement);
    }

    private void report(AdType type, AdCallbackType event, String placement) {
        if (callbackListener != null) {
            callbackListener.onAdCallback(type, event, placement);
        }
    }

    public void showBanner(Activity activity, int position, String placement) {
        log("showBanner " + position + " " + placement);
    }

    public void closeAd(AdType type) {
        log("closeAd " + type);
    }

    public void closeAd() {
        log("closeAd");
    }

    public boolean showAdTip() {
        log("showAdTip");
        return false;
    }

    public void exit() {
        log("exit");
        callbackListener = null;
    }
}
