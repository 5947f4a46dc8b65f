package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad network's SDK entry point. There is no ad network here: init succeeds on the
 * main looper, and the ad manager's loads answer from this process.
 */
public class TTAdSdk {
    private static boolean initSuccess;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        Runnable done = () -> {
            initSuccess = true;
            callback.success();
        };
        if (config.asyncInit) {
            new Handler(Looper.getMainLooper()).post(done);
        } else {
            done.run();
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
