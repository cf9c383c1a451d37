/* Stand-in for the Ares ad SDK's listener of ad events. */
package com.zeus.sdk.ad.base;

public interface IAdCallbackListener {
    void onAdCallback(AdType adType, AdCallbackType callbackType, String info);
}
