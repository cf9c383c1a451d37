/*
 * Stand-in for the Ares platform's sign-in and billing services, which are not rebuilt here. Each
 * call is logged under the tag "AresPlatform". With no sign-in server, login fails (code 5). Every
 * order is answered unpaid (code 11, with its productId in a JSON message); only a test's own call
 * to answerNextPay gives the next order another code or message.
 */
package com.zeus.sdk.base;

import android.app.Activity;
import android.util.Log;

import com.zeus.sdk.param.PayParams;

import org.json.JSONObject;

public class AresPlatform {
    private static final AresPlatform INSTANCE = new AresPlatform();

    private Activity activity;
    private AresInitListener listener;
    private int nextPayCode = 11;
    private String nextPayMessage;
    private String paidProductId;

    public static AresPlatform getInstance() {
        return INSTANCE;
    }

    private static void log(String call) {
        Log.i("AresPlatform", call);
    }

    public void init(Activity activity, AresInitListener listener) {
        log("init");
        this.activity = activity;
        this.listener = listener;
        listener.onInitResult(0, "init done");
        listener.onLoginResult(5, null);
    }

    /** Gives the next order this code, and this message where it is not null; a test's own call. */
    public void answerNextPay(int code, String message) {
        nextPayCode = code;
        nextPayMessage = message;
    }

    public void pay(Activity activity, PayParams params) {
        log("pay " + params);
        int code = nextPayCode;
        String message = nextPayMessage != null ? nextPayMessage
                : "{\"productId\":" + JSONObject.quote(params.getProductId()) + "}";
        nextPayCode = 11;
        nextPayMessage = null;
        if (code == 10) {
            paidProductId = params.getProductId();
        }
        listener.onPayResult(code, message);
    }

    public void checkPay(AresPayListener payListener) {
        log("checkPay");
        String productId = paidProductId;
        paidProductId = null;
        if (productId != null) {
            payListener.onResult(10, productId);
        } else {
            payListener.onResult(11, "no paid order");
        }
    }

    public void exitSDK() {
        log("exitSDK");
        activity.finish();
    }
}
