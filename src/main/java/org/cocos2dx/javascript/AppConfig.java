package org.cocos2dx.javascript;

/**
 * The game's ad settings: the ad network's app id, the app's name and the reward video's code id.
 */
public class AppConfig {
    public static String APPID = "5100001";
    public static String APPName = "Cocos TapTap";
    /**
     * The code id that RewardVideoActivity requests; the ad tests expect exactly this value.
     */
    public static String RewardVideoId = "951000001";
}
