/*
 * Starts the ad SDK with the app id and name from AppConfig and records whether it started. Init
 * hands the app activity to doInit, and sInit limits it to one TTAdSdk.init call. The asynchronous
 * callback later sets IsInit, which RewardVideoActivity.loadAd checks before each request. get
 * returns the SDK's ad manager.
 */
package org.cocos2dx.javascript.TapTapchannels.ads;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;

/**
 * 穿山甲SDK初始化及TTAdManager获取
 */
public class TTAdManagerHolder {

    /**
     * Set as soon as init is started, not on success, so later Init calls never retry a failed
     * start.
     */
    private static boolean sInit;
    /**
     * Stays false until the SDK reports success, and goes back to false on failure.
     */
    public static boolean IsInit;
    public static boolean GetInit()
    {
        return IsInit;
    }
    public static void Init()
    {
        doInit(AppActivity._activity);
    }

    private static TTAdConfig buildConfig(Context context) {
        // With asyncInit on, the result comes through the callback later, so IsInit can still be
        // false just after Init returns.
        return new TTAdConfig.Builder()
                .appId(AppConfig.APPID)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(AppConfig.APPName)
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false) //关闭调试日志
                .directDownloadNetworkType(4)
                .supportMultiProcess(true) //是否支持多进程，true支持
                .asyncInit(true)  //异步初始化
                .build();
    }

    private static void doInit(Context context) {
        Log.e("穿山甲","doInit"+sInit);
        if (!sInit)
        {
            TTAdSdk.init(AppActivity._activity, buildConfig(AppActivity._activity), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    Log.i("穿山甲","doInit success: "+ TTAdSdk.isInitSuccess());
                    IsInit=true;
                }


                @Override
                public void fail(int code, String msg) {
                    Log.i("穿山甲","doInit fail:  code = "+code+" msg = "+msg);
                    IsInit=false;

                }
            });
            sInit=true;
        }

    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }




}
