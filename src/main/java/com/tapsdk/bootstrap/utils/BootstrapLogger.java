/*
 * Sends each of the bootstrap module's messages to the Android log at error level under one fixed
 * tag.
 */
package com.tapsdk.bootstrap.utils;

import android.util.Log;

/**
 * The bootstrap module's log.
 */
public class BootstrapLogger {
    public static final String TAG = "TapBootstrap";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
