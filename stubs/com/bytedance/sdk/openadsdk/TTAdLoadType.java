package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad network's load types. */
public enum TTAdLoadType {
    PRELOAD
}
