/* Stand-in for the Ares SDK's award callback. */
package com.zeus.sdk.base;

public interface AresAwardCallback {
    void onAward(String award);
}
