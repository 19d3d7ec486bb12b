/*
 * Keys the per-channel tags, GUI flags, listener answers and FGLReceiver's ready map.
 */
package com.sysafen.sdk.showRewarded;

/**
 * The three places a game offers a rewarded ad: after a success, as help, or in a neutral spot.
 */
public enum ChannelType {
    Success,
    Helper,
    Neutral
}
