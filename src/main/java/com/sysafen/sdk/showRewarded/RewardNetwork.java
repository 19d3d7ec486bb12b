/*
 * Covers what FGLReceiver needs from a network: a name and per-channel settings, the activity
 * callbacks it forwards, a listener, and a load and show pair for each channel. The listener must
 * be set and onCreate called before any load, and a show is meant to follow that channel's ready
 * answer.
 */
package com.sysafen.sdk.showRewarded;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * A rewarded-ad network that serves the three channels. Load answers the listener with ready or
 * unavailable; show runs the opt-in dialog and then the ad.
 */
public interface RewardNetwork {

    /** Short lower-case name of the network, used in logs and impressions. */
    String name();

    /** Kind of ad the network shows on the channel, such as "survey" or "video". */
    String type(ChannelType channel);

    /** True when the network shows its own opt-in dialog, false when the game shows its GUI. */
    boolean providesGUI(ChannelType channel);

    /** Tags of the channel, naming which placements the network's ads go to; "" for no channel. */
    String tags(ChannelType channel);

    /** Replaces the channel's tags; other channels are ignored. */
    void setTags(ChannelType channel, String tags);

    /** Reads the network's key from the manifest and configures it. */
    void onCreate(Activity activity);

    /**
     * FGLReceiver calls this before it unregisters its receiver.
     */
    void onDestroy(Activity activity);

    void onPause(Activity activity);

    /**
     * Called on every resume of the activity, not only after init. In the tests Pollfish reports
     * ready only after this call, so an implementation may hold back its load answers until then.
     */
    void onResume(Activity activity);

    /** Returns true when the network consumed the back press. */
    boolean onBackPressed(Activity activity);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    /**
     * FGLReceiver hands every result to every network unfiltered, so each network must check
     * requestCode itself.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Must come before onCreate and any load; answers go only to the listener given here.
     */
    void setListener(RewardNetworkListener listener);

    /** Loads the Success ad; the dialog offers strReward for strAchievement. */
    void loadSuccessAd(Activity activity, String strAchievement, String strReward, boolean useGameGUI);

    /** Shows the loaded Success ad; tag is logged with the impression. */
    void showSuccessAd(Activity activity, String tag);

    /** Loads the Helper ad; the dialog carries the caller's caption, reward and button label. */
    void loadHelperAd(Activity activity, String strCaption, String strEnticeText, String strReward,
                      String strButtonLabel, boolean useGameGUI);

    /** Shows the loaded Helper ad; tag is logged with the impression. */
    void showHelperAd(Activity activity, String tag);

    /** Loads the Neutral ad; the dialog shows strCaption and strBody as given. */
    void loadNeutralAd(Activity activity, String strCaption, String strBody, boolean useGameGUI);

    /** Shows the loaded Neutral ad; tag is logged with the impression. */
    void showNeutralAd(Activity activity, String tag);
}
