package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad network's constants. */
public class TTAdConstant {
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
