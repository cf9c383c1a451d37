/* Stand-in for the Ares SDK's listener of a payment check. */
package com.zeus.sdk.base;

public interface AresPayListener {
    void onResult(int code, String message);
}
