/*
 * Writes ad impressions and their events to the debug log under one tag. logImpression builds the
 * ImpressionTracker and logs it, and the caller later passes that tracker back to logEvent for
 * each event of the impression.
 */
package com.sysafen.sdk;

import android.util.Log;

import com.sysafen.adsorb.tracking.ImpressionTracker;

/**
 * Logs ad impressions and their events, one log line each.
 */
public class AdsorbEvent {

    private static String CLASS_TAG = "FGLSDK::AdsorbEvent";

    public static ImpressionTracker logImpression(String type, String network) {
        ImpressionTracker tracker = new ImpressionTracker(type, network);
        Log.d(CLASS_TAG, "impression " + tracker);
        return tracker;
    }

    public static void logEvent(ImpressionTracker tracker, String event) {
        // With no param, the line reads "param null".
        logEvent(tracker, event, null);
    }

    /**
     * A null tracker stands for an event that came before any load; it is logged as such.
     */
    public static void logEvent(ImpressionTracker tracker, String event, String param) {
        // String concatenation turns a null event or param into "null". A tracker gives its
        // "type/network#id" text, so the line looks like "event neutral_display_success param null
        // impression none" when there is no tracker.
        Log.d(CLASS_TAG, "event " + event + " param " + param + " impression "
                + (tracker != null ? tracker.toString() : "none"));
    }
}
