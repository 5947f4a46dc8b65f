/*
 * Requests a rewarded video ad from the ad SDK, shows it as soon as its video is cached, and
 * reports the result to the Cocos JavaScript layer. loadAd checks that TTAdManagerHolder finished
 * initializing and then posts the request to the UI thread. When the ad object arrives,
 * onRewardVideoAdLoad stores it and attaches the play, play-again and download listeners. The
 * cached callback then shows it through showAds. The callbacks share static fields: videoPlayFlag
 * blocks overlapping requests, mRewardVerify carries the reward check to onAdClose, and isloaded
 * is polled through videoloadstate. Results reach JavaScript on the GL thread as
 * FMJava.listener_Video_finish or FMJava.listener_Video_Error.
 */
package org.cocos2dx.javascript.TapTapchannels.ads;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 激励视频广告
 */
public class RewardVideoActivity {
    public static RewardVideoActivity _activity;
    /**
     * Copied once, when this class is initialized; later assignments to AppActivity.mTTAdNative
     * are not seen through this field.
     */
    public static TTAdNative mTTAdNative = AppActivity.mTTAdNative;
    /**
     * showAds resets this to false before each show; nothing else in this class sets it.
     */
    public static boolean rewardVerifya;
    /**
     * Set true by both cached callbacks and false when onRewardVideoAdLoad delivers the ad object,
     * so it is true only after the video file is cached.
     */
    public static boolean mIsLoaded;
    /**
     * Set true by loadAd when a request starts and cleared only by onError, onAdClose or
     * onVideoError of the main listener; if none of these fires, loadAd returns early forever.
     */
    private static boolean videoPlayFlag=false;//正在加载或播放广告
    /**
     * Reset to false at the start of each request and set by the main listener's onRewardVerify;
     * onAdClose reads it to decide whether JavaScript hears about a finished video.
     */
    private static boolean mRewardVerify = false;
    /**
     * Cleared by onIdle and set by the first onDownloadActive after that.
     */
    private static boolean mHasShowDownloadActive = false;
    /**
     * Set in onRewardVideoAdLoad and cleared in showAds right after the show call, so each ad
     * object is shown at most once.
     */
    public static TTRewardVideoAd mttRewardVideoAd;
    /**
     * Either 0 or 1: 0 from the start of each request and 1 once the video is cached; showing or
     * closing the ad does not reset it.
     */
    public static int isloaded=0;
    public static String TTstate;

    /**
     * Starts one request-and-show cycle; when the SDK is not initialized or an ad is already
     * loading or playing, it returns without any JavaScript callback.
     */
    public static void loadAd() {
        Log.e("穿山甲","TTAdManagerHolder.IsInit:"+TTAdManagerHolder.IsInit);
    if(!TTAdManagerHolder.IsInit)
    {
        return;
    }
    // The flag is set on the caller's thread right after the check, so a second quick call is
    // turned away before the posted request runs.
    if(videoPlayFlag)
    {
        Log.e("穿山甲","正在播放广告！");
        return;
    }
    videoPlayFlag = true;
        // The request and its setup run on the UI thread; the SDK callbacks that follow drive the
        // rest of the cycle.
        AppActivity._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cached callbacks set isloaded to 1, which videoloadstate reports.
                isloaded=0;
                mRewardVerify = false;
                Log.e("穿山甲","穿山甲加载广告loadAd");
                // Only the code id comes from AppConfig.RewardVideoId; the size, user id, media
                // extra, orientation and PRELOAD load type are the same fixed values on every
                // request.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(AppConfig.RewardVideoId)
                        .setExpressViewAcceptedSize(500,500)
                        .setUserID("user123")//用户id
                        .setMediaExtra("media_extra") //附加参数
                        .setOrientation(2) //期望视频的播放方向
                        .setAdLoadType(TTAdLoadType.PRELOAD)//预加载
                        .build();
                //请求广告，调用激励视频异步请求接口
                mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {


                //广告数据加载成功回调
                    @Override
                    public void onRewardVideoCached() {
                        // This overload only marks the ad as cached and does not show anything.
                        Log.e("穿山甲","onRewardVideoCached Callback --> onRewardVideoCached");
                        mIsLoaded = true;
                        isloaded = 1;
                    }


                    //视频文件缓存到本地之后回调，随即展示广告
                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                        Log.e("穿山甲","onRewardVideoCached Callback --> onRewardVideoCached");
                        mIsLoaded = true;
                        isloaded = 1;
                        // Shows the ad as soon as the video is cached, so the game does not call a
                        // separate show step. showAds needs the ad object stored earlier by
                        // onRewardVideoAdLoad; if that is still null it only logs.
                        showAds();
                    }

                    //广告物料加载失败回调
                    @Override
                    public void onError(int code, String message) {
                        // Clearing the flag lets a later loadAd try again; a load failure shows a
                        // toast but sends nothing to JavaScript.
                        videoPlayFlag = false;
                        Log.e("穿山甲","onError Callback --> onError: " + code + ", " + message);
                        Toast.makeText(AppActivity._activity, "广告资源不足", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        Log.e("穿山甲","onRewardVideoAdLoad Callback --> onRewardVideoAdLoad");
                        // The ad object exists at this point, but its video is not cached yet.
                        mIsLoaded = false;
                         mttRewardVideoAd = ad;
                        // Only this main listener changes videoPlayFlag or mRewardVerify, and only
                        // it talks to JavaScript.
                        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            //激励视频广告页面展示
                            @Override
                            public void onAdShow() {
                                Log.d("穿山甲","onAdShow Callback --> rewardVideoAd show");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                Log.d("穿山甲","onAdVideoBarClick Callback --> rewardVideoAd bar click");
                            }

                            //视频播放完成回调
                            @Override
                            public void onVideoComplete() {
                                Log.d("穿山甲","onVideoComplete Callback --> rewardVideoAd complete");
                            }

                            //穿山甲已发送奖励
                            @Override
                            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            }

                            //视频播放关闭回调
                            @Override
                            public void onAdClose() {
                                Log.d("穿山甲","onAdClose Callback --> rewardVideoAd close");
                                // Cleared before the reward check, so a new loadAd is accepted
                                // whether or not a reward is reported.
                                videoPlayFlag = false;
                                // JS is told the video finished only when the reward was
                                // verified; a skip or close before that grants nothing.
                                // JavaScript must be evaluated on the GL thread, not on the UI
                                // thread where SDK callbacks arrive.
                                if (mRewardVerify) {
                                    AppActivity._activity.runOnGLThread(new Runnable() {   //  cocos回调回去
                                        public void run() {
                                            try {
                                                // Exceptions from the bridge are caught and ignored,
                                                // so a failed evaluation leaves JavaScript without a
                                                // finish call.
                                                Cocos2dxJavascriptJavaBridge.evalString("FMJava.listener_Video_finish();");

                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                }
                            }

                            //视频播放出错回调
                            @Override
                            public void onVideoError() {
                                Log.e("穿山甲","onVideoError Callback --> rewardVideoAd error");
                                // The error is reported regardless of mRewardVerify, and nothing
                                // more follows from this ad.
                                videoPlayFlag = false;
                                AppActivity._activity.runOnGLThread(new Runnable() {   //  cocos回调回去
                                    @Override
                                    public void run() {
                                        try {
                                            Cocos2dxJavascriptJavaBridge.evalString("FMJava.listener_Video_Error();");
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }


                            //视频校验奖励回调
                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                        " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                                Log.e("穿山甲","onRewardVerify Callback --> " + logString);
                                // Only the latest verification result counts, and it is read when
                                // onAdClose fires.
                                mRewardVerify = rewardVerify;//赋值给全局变量

                            }

                            //跳过视频回调
                            @Override
                            public void onSkippedVideo() {
                                Log.e("穿山甲","onSkippedVideo Callback --> rewardVideoAd has onSkippedVideo");
                            }
                        });
                        // The play-again listener only logs; a second ad watched through it
                        // changes no flags and sends nothing to JavaScript.
                        mttRewardVideoAd.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                            //再看一个广告页面展示
                            @Override
                            public void onAdShow() {
                                Log.d("穿山甲","onAdShow Callback --> rewardPlayAgain show");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                Log.d("穿山甲","onAdVideoBarClick Callback --> rewardPlayAgain bar click");
                            }

                            //视频播放完成回调
                            @Override
                            public void onVideoComplete() {
                                Log.d("穿山甲","onVideoComplete Callback --> rewardPlayAgain complete");
                            }

                            //穿山甲已发送奖励
                            @Override
                            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                            }


                            //视频播放关闭回调
                            @Override
                            public void onAdClose() {
                                Log.d("穿山甲","onAdClose Callback --> rewardPlayAgain close");
                            }

                            //视频播放出错回调
                            @Override
                            public void onVideoError() {
                                Log.e("穿山甲","onVideoError Callback --> rewardPlayAgain error");
                            }


                            //视频校验奖励回调
                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                String logString = "rewardPlayAgain verify:" + rewardVerify + " amount:" + rewardAmount +
                                        " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                                Log.e("穿山甲","Callback --> " + logString);

                            }

                            //跳过视频回调
                            @Override
                            public void onSkippedVideo() {
                                Log.e("穿山甲","Callback --> rewardPlayAgain has onSkippedVideo");
                            }
                        });

                        // Download events only update mHasShowDownloadActive and write log lines;
                        // they do not affect videoPlayFlag or the JavaScript callbacks.
                        mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                            @Override
                            public void onIdle() {
                                mHasShowDownloadActive = false;
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                Log.d("穿山甲","onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                                // Only the first active event after idle flips the flag; later
                                // progress events just log.
                                if (!mHasShowDownloadActive) {
                                    mHasShowDownloadActive = true;

                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                Log.d("穿山甲","onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                Log.d("穿山甲","onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                Log.d("穿山甲","onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                                Log.d("穿山甲","onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);

                            }
                        });
                    }

                });
            }
        });
    }


    /**
     * 在GL线程通知cocos视频播放完成
     */
    private static void sendReward() {
        // Sends the same JavaScript call as the verified-close path in onAdClose, on the GL
        // thread, and any exception from the bridge is ignored.
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("FMJava.listener_Video_finish();");
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 展示已加载的激励视频广告
     */
    private static void showAds() {
        // mttRewardVideoAd is null when no ad object has arrived yet or when this ad was already
        // shown.
        if (mttRewardVideoAd != null) {
            rewardVerifya = false;
            AppActivity._activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Called on the UI thread with the app's activity and a custom scene name.
                    mttRewardVideoAd.showRewardVideoAd(AppActivity._activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    // Cleared right after the show call, so showing again needs a new loadAd.
                    mttRewardVideoAd = null;
                    Log.e("穿山甲","mttRewardVideoAd不为空，开始播放");
                }
            });
        } else {
            Log.e("穿山甲","mttRewardVideoAd为空");
        }
    }
    /**
     * The JavaScript side can poll this: 0 while a request is pending and 1 once a video has been
     * cached since the last loadAd.
     */
    public static int videoloadstate()
    {
        return isloaded;
    }

}
