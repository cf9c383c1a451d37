/* Stand-in for the Ares SDK's callback type: the answer of a call that returns data. */
package com.zeus.sdk;

public interface DataCallback<T> {
    void onSuccess(T data);

    void onFailed(int errorCode, String errorMsg);
}
