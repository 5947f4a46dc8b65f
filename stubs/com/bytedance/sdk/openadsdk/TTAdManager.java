package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ad network's ad manager. Its loader answers on the main looper: an error before
 * init, else a reward video that is loaded and cached at once.
 */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return (adSlot, listener) -> new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("TTAdSdk", "loadRewardVideoAd " + adSlot.getCodeId());
            if (!TTAdSdk.isInitSuccess()) {
                listener.onError(4000, "SDK not initialised");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }
}
