package com.tapsdk.bootstrap.tracker;

import com.tapsdk.bootstrap.utils.BootstrapLogger;

/**
 * Records the steps of the login funnel. There is no tracking server here, so each event goes to
 * the log.
 */
public class LoginTrackerHelper {
    public static void authorizationStart() {
        // Every step logs at error level under BootstrapLogger's tag, successes included.
        BootstrapLogger.e("login funnel: authorization start");
    }

    public static void authorizationSuccess() {
        BootstrapLogger.e("login funnel: authorization success");
    }

    /**
     * A null message is logged as the text null.
     */
    public static void authorizationFail(String message) {
        BootstrapLogger.e("login funnel: authorization fail: " + message);
    }

    public static void authorizationCancel() {
        BootstrapLogger.e("login funnel: authorization cancel");
    }
}
