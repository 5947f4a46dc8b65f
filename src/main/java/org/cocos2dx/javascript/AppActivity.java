package org.cocos2dx.javascript;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;

import org.cocos2dx.javascript.TapTapchannels.ads.TTAdManagerHolder;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's Activity, launched by Android. The ad code reaches it through the statics below.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Overwritten by every onCreate, so after a recreate both statics belong to the newest
     * Activity.
     */
    public static AppActivity _activity;
    public static TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        // Set before RewardVideoActivity is first used, since that class copies it only once.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }
}
