/*
 * Stand-in for the Ares SDK's analytics service: each event is logged with its arguments under
 * the tag "AresAnalyticsAgent" and sent nowhere.
 */
package com.zeus.sdk;

import android.util.Log;

import java.util.Map;

public class AresAnalyticsAgent {
    private static void log(String call) {
        Log.i("AresAnalyticsAgent", call);
    }

    public static void onEvent(String eventId) {
        log("onEvent " + eventId);
    }

    public static void onEvent(String eventId, Map<String, String> attributes) {
        log("onEvent " + eventId + " " + attributes);
    }

    public static void onEventValue(String eventId, Map<String, String> attributes, int counter) {
        log("onEventValue " + eventId + " " + attributes + " " + counter);
    }

    public static void startLevel(String level) {
        log("startLevel " + level);
    }

    public static void finishLevel(String level) {
        log("finishLevel " + level);
    }

    public static void failLevel(String level) {
        log("failLevel " + level);
    }

    public static void onPlayerLevel(int level) {
        log("onPlayerLevel " + level);
    }

    public static void bonus(double amount, int source) {
        log("bonus " + amount + " " + source);
    }

    public static void bonus(String item, int amount, double price, int source) {
        log("bonus " + item + " " + amount + " " + price + " " + source);
    }

    public static void use(String item, int amount, double price) {
        log("use " + item + " " + amount + " " + price);
    }

    public static void buy(String item, int amount, double price) {
        log("buy " + item + " " + amount + " " + price);
    }
}
