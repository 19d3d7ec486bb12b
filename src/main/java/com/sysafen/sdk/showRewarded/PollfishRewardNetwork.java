/*
 * Adapts Pollfish surveys to the SDK's RewardNetwork contract across three channels, Success,
 * Helper and Neutral, each with its own texts, GUI flag, tags, pending-load flag and impression
 * tracker. onCreate reads the API key from manifest metadata, and the first onResume after that
 * initializes Pollfish with this object as all six listeners. The Pollfish callbacks then record
 * whether a survey is available. A load call either answers at once from that known availability
 * or marks its channel pending until the received or not-available callback flushes it. A show
 * call puts up a dialog whose accept path records which channel is showing, so the completion and
 * close callbacks route the reward and the dismissal to that channel, each at most once per show.
 * The load, show and callback paths change this state inside synchronized blocks on this instance.
 */
package com.sysafen.sdk.showRewarded;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.sysafen.adsorb.tracking.ImpressionTracker;
import com.sysafen.sdk.AdsorbEvent;
import com.sysafen.sdk.AdsorbUtils;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.main.PollFish;

public class PollfishRewardNetwork implements RewardNetwork, PollfishSurveyReceivedListener, PollfishSurveyNotAvailableListener,
        PollfishSurveyCompletedListener, PollfishUserNotEligibleListener,
        PollfishOpenedListener, PollfishClosedListener
{
    private static String CLASS_TAG = "FGLSDK::PollfishRewardNetwork";

    /**
     * Static, so every instance shares these trackers; each load call replaces its channel's
     * tracker, and later fail, present, grant and success events for that channel go to the newest
     * one.
     */
    private static ImpressionTracker successImpressionTracker = null;
    private static ImpressionTracker helperImpressionTracker = null;
    private static ImpressionTracker neutralImpressionTracker = null;

    /**
     * Each call site checks this for null, so listener calls made before setListener are skipped
     * while the AdsorbEvent logging beside them still happens.
     */
    private RewardNetworkListener m_listener;

    /**
     * Set once Pollfish reports a survey or its absence, and also in onCreate when no key is
     * found; while it is false, load calls defer through the pending flags.
     */
    private boolean m_surveyAvailabilityKnown;
    /**
     * Meaningful only once availability is known; cleared after a survey completes, so a further
     * show needs a fresh onPollfishSurveyReceived first.
     */
    private boolean m_surveyAvailable;
    /**
     * Guards PollFish.customInit, so repeated onResume calls initialize only once.
     */
    private boolean m_initialized;
    /**
     * This flag and m_rewardReported are reset each time a dialog is accepted; they make
     * onPollfishClosed and onPollfishSurveyCompleted report at most once per show.
     */
    private boolean m_resultReported;
    private boolean m_rewardReported;
    private boolean m_showingSurvey;
    /**
     * Channel of the last accepted survey; null before any accept, in which case completion and
     * close fall through to the Success branch.
     */
    private ChannelType m_showingAs;

    /**
     * Each channel block holds the texts captured by its load call, whether the game draws the
     * dialog, the deferred-load flag, and the tags returned by tags().
     */
    private boolean m_successVideoUsesGameGUI;
    private String m_strSuccessAchievement;
    private String m_strSuccessReward;
    private boolean m_successSurveyLoadPending;
    /**
     * Every channel starts with this tag until setTags replaces it.
     */
    private String m_successTags = "highvalue";

    private boolean m_helperVideoUsesGameGUI;
    private String m_strHelperCaption;
    private String m_strHelperEnticeText;
    private String m_strHelperReward;
    private String m_strHelperButtonLabel;
    private boolean m_helperSurveyLoadPending;
    private String m_helperTags = "highvalue";

    private boolean m_neutralVideoUsesGameGUI;
    private String m_strNeutralCaption;
    private String m_strNeutralBody;
    private boolean m_neutralSurveyLoadPending;
    private String m_neutralTags = "highvalue";

    /**
     * Null means not configured: load calls then report their channel unavailable, and onResume
     * never initializes Pollfish.
     */
    private String m_apiKey = null;

    // RewardNetwork interface

    public String name()
    {
        return "pollfish";
    }

    public String type(ChannelType channel)
    {
        // The channel is ignored; every channel reports the same type.
        return "survey";
    }

    public boolean providesGUI(ChannelType channel)
    {
        // Inverts the useGameGUI flag stored by the channel's last load call; before any load that
        // flag is false, so the answer is true.
        if (channel == ChannelType.Neutral) {
            return !m_neutralVideoUsesGameGUI;
        }

        if (channel == ChannelType.Helper) {
            return !m_helperVideoUsesGameGUI;
        }

        // Any channel other than Neutral or Helper, including null, is answered from the Success
        // flag.
        return !m_successVideoUsesGameGUI;
    }
    
    public String tags(ChannelType channel) {
        // An unknown or null channel yields an empty string rather than null.
        return
            (channel == ChannelType.Success) ? m_successTags :
            (channel == ChannelType.Helper) ? m_helperTags :
            (channel == ChannelType.Neutral) ? m_neutralTags :
            "";
    }
    
    /**
     * A channel outside the three leaves all tags unchanged.
     */
    public void setTags(ChannelType channel, String tags) {
        if (channel == ChannelType.Success) {
            m_successTags = tags;
        } else if (channel == ChannelType.Helper) {
            m_helperTags = tags;
        } else if (channel == ChannelType.Neutral) {
            m_neutralTags = tags;
        }
    }

    public void onCreate(Activity activity) {
        Log.d(CLASS_TAG, "onCreate");

        String api_key = null;

        try {
            // GET_META_DATA is what makes metaData get filled; without it the bundle below would
            // be null and no key would be found.
            ApplicationInfo app = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            if (bundle != null) {
                api_key = bundle.getString("fgl.pollfish.api_key");
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // A missing package, a missing metadata bundle or a missing key all end in the else branch
        // with m_apiKey still null.
        if (api_key != null) {
            m_apiKey = api_key;
            Log.d(CLASS_TAG, "configured");
        }
        else {
            Log.d(CLASS_TAG, "missing parameters in manifest, error");
            m_surveyAvailabilityKnown = true;
        }
    }

    public void onDestroy(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity)
    {
        Log.d(CLASS_TAG, "onResume");

        // Initialization waits for a resumed activity and a key; m_initialized is set before
        // customInit, so later resumes never call it again even if this call throws.
        if (m_apiKey != null && m_initialized == false)
        {
            Log.d(CLASS_TAG, "initialize Pollfish");

            m_initialized = true;
            // Registers this object in all six Pollfish listener slots; the position and the
            // number are passed to Pollfish as given.
            PollFish.customInit(activity, m_apiKey, Position.BOTTOM_LEFT, 50,
                    this, this, this, this, this, this);

            // Hides Pollfish right after init unless m_showingSurvey is set, so nothing appears
            // until a show method calls PollFish.show.
            synchronized (this) {
                if (m_showingSurvey == false) {
                    PollFish.hide();
                }
            }
        }
    }

    public boolean onBackPressed(Activity activity) {
        // Never consumes the back key.
        return false;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.d(CLASS_TAG, "onConfigurationChanged");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
    }

    public void setListener(RewardNetworkListener listener) {
        m_listener = listener;
    }

    // Ad interface 

    public void loadSuccessAd(Activity activity, String strAchievement, String strReward, boolean useGameGUI) {

        // Stores the dialog texts and a fresh tracker, then answers from known availability or
        // defers. Example: called before any Pollfish callback, it sets m_successSurveyLoadPending
        // and returns without notifying; a later onPollfishSurveyReceived then calls
        // successVideoReady.
        synchronized (this) {
            
            if (m_apiKey != null)
            {
                m_strSuccessAchievement = strAchievement;
                // Null becomes empty, so the offer text built in showSuccessAd never contains the
                // word null.
                if (m_strSuccessAchievement == null) {
                    m_strSuccessAchievement = "";
                }

                m_strSuccessReward = strReward;
                if (m_strSuccessReward == null) {
                    m_strSuccessReward = "";
                }

                m_successVideoUsesGameGUI = useGameGUI;

                // Logged on every configured load, before availability is known, so a deferred
                // load's later fail event is recorded against this tracker.
                successImpressionTracker = AdsorbEvent.logImpression("rewarded", "pollfish");

                // Clearing the pending flag here stops a still-pending earlier load from being
                // reported a second time by the availability callbacks.
                if (m_surveyAvailabilityKnown) {
                    m_successSurveyLoadPending = false;
                    if (m_surveyAvailable) {
                        Log.d(CLASS_TAG, "loadSuccessAd: survey ready");
                        if (m_listener != null) {
                            m_listener.successVideoReady(this);
                        }
                    } else {
                        Log.d(CLASS_TAG, "loadSuccessAd: survey not ready");
                        if (m_listener != null) {
                            m_listener.successVideoUnavailable(this);
                        }
                        AdsorbEvent.logEvent(successImpressionTracker, "reward_display_fail", "Unavailable");
                    }
                } else {
                    Log.d(CLASS_TAG, "service not started yet, wait on service to load success video");
                    m_successSurveyLoadPending = true;
                }
            } else {
                // Without a key no tracker is created and nothing is logged; only the listener
                // hears of it.
                if (m_listener != null) {
                    Log.d(CLASS_TAG, "loadSuccessAd: not configured");
                    m_listener.successVideoUnavailable(this);
                }
            }
        }
    }

    public void showSuccessAd(final Activity activity, final String tag) {

        synchronized (this) {

            // Checks only m_surveyAvailable and not the pending flag, so a show before any
            // Pollfish callback fails at once.
            if (m_surveyAvailable)
            {
                Log.d(CLASS_TAG, "showSuccessAd: survey available, show");

                // The first Runnable starts the survey, and the second reports failure for the
                // opt-out path; the last argument is the GUI flag stored by loadSuccessAd.
                AdsorbUtils.showRewardedAdDialog(
                        activity,
                        m_strSuccessAchievement,
                        "Want " + m_strSuccessReward + "? Fill in a short survey in a minute or less and it is yours.",
                        "Ok",
                        new Runnable() {
                            public void run() {

                                // Runs after the enclosing block has returned, so it takes the
                                // lock on the outer instance again before touching shared state.
                                synchronized (PollfishRewardNetwork.this) {

                                    try {
                                        Log.d(CLASS_TAG, "showSuccessAd: PollFish.show()");
                                        m_showingSurvey = true;
                                        m_resultReported = false;
                                        // Resetting both report flags lets the completion and
                                        // close callbacks report once for this show, and
                                        // m_showingAs then routes them to the Success listener
                                        // methods.
                                        m_rewardReported = false;
                                        m_showingSurvey = false;
                                        m_showingAs = ChannelType.Success;
                                        // Logged before PollFish.show, so a present event is
                                        // recorded even when show throws and the catch reports
                                        // failure.
                                        AdsorbEvent.logEvent(successImpressionTracker, "reward_display_present", tag);
                                        PollFish.show();
                                    } catch (Exception e) {
                                        // Any exception from show becomes successVideoFailed
                                        // instead of escaping the dialog callback.
                                        Log.d(CLASS_TAG, "showSuccessAd: exception attempting to show survey: " + e.toString());
                                        if (m_listener != null) {
                                            m_listener.successVideoFailed(PollfishRewardNetwork.this);
                                        }
                                    }
                                }
                            }
                        },
                        new Runnable() {
                            public void run() {
                                Log.e(CLASS_TAG, "user opted out");
                                if (m_listener != null) {
                                    m_listener.successVideoFailed(PollfishRewardNetwork.this);
                                }
                            }
                        },
                        m_successVideoUsesGameGUI
                );
            }
            else
            {
                // No dialog and no tracker event; only the listener learns of the failure.
                Log.d(CLASS_TAG, "showSuccessAd: no survey available");
                if (m_listener != null) {
                    m_listener.successVideoFailed(this);
                }
            }
        }
    }

    public void loadHelperAd(Activity activity,
                             String strCaption,
                             String strEnticeText,
                             String strReward,
                             String strButtonLabel,
                             boolean useGameGUI)
    {
        // Same flow as loadSuccessAd, but with four texts, each turned from null into an empty
        // string, and with helper listener methods, tracker and fail event.
        synchronized (this) {

            if (m_apiKey != null) {

                m_strHelperCaption = strCaption;
                if (m_strHelperCaption == null) {
                    m_strHelperCaption = "";
                }

                m_strHelperEnticeText = strEnticeText;
                if (m_strHelperEnticeText == null) {
                    m_strHelperEnticeText = "";
                }

                m_strHelperReward = strReward;
                if (m_strHelperReward == null) {
                    m_strHelperReward = "";
                }

                m_strHelperButtonLabel = strButtonLabel;
                if (m_strHelperButtonLabel == null) {
                    m_strHelperButtonLabel = "";
                }

                m_helperVideoUsesGameGUI = useGameGUI;

                helperImpressionTracker = AdsorbEvent.logImpression("rewarded", "pollfish");

                if (m_surveyAvailabilityKnown) {
                    m_helperSurveyLoadPending = false;
                    if (m_surveyAvailable) {
                        Log.d(CLASS_TAG, "loadHelperAd: survey ready");
                        if (m_listener != null) {
                            m_listener.helperVideoReady(this);
                        }
                    } else {
                        Log.d(CLASS_TAG, "loadHelperAd: survey not ready");
                        if (m_listener != null) {
                            m_listener.helperVideoUnavailable(this);
                        }
                        AdsorbEvent.logEvent(helperImpressionTracker, "helper_display_fail", "Unavailable");
                    }
                } else {
                    Log.d(CLASS_TAG, "service not started yet, wait on service to load helper video");
                    // Flushed by whichever of the two availability callbacks arrives first.
                    m_helperSurveyLoadPending = true;
                }
            } else {
                if (m_listener != null) {
                    Log.d(CLASS_TAG, "loadHelperAd: not configured");
                    m_listener.helperVideoUnavailable(this);
                }
            }
        }
    }

    public void showHelperAd(final Activity activity, final String tag) {

        synchronized (this) {

            if (m_surveyAvailable) {
                Log.d(CLASS_TAG, "showHelperAd: survey available, show");

                // Helper passes its own stored button label where the other channels pass Ok, and
                // wraps the reward in a fixed sentence.
                AdsorbUtils.showRewardedAdDialog(
                        activity,
                        m_strHelperCaption,
                        "Fill in a short survey in a minute or less and get " + m_strHelperReward + "!",
                        m_strHelperButtonLabel,
                        new Runnable() {
                            public void run() {

                                synchronized (PollfishRewardNetwork.this) {

                                    try {
                                        Log.d(CLASS_TAG, "showHelperAd: PollFish.show()");
                                        m_showingSurvey = true;
                                        m_resultReported = false;
                                        m_rewardReported = false;
                                        m_showingSurvey = false;
                                        // Routes the later completion and close callbacks to
                                        // helperVideoRewardGranted and helperVideoDismissed.
                                        m_showingAs = ChannelType.Helper;
                                        AdsorbEvent.logEvent(helperImpressionTracker, "helper_display_present", tag);
                                        PollFish.show();
                                    } catch (Exception e) {
                                        Log.d(CLASS_TAG, "showHelperAd: exception attempting to show survey: " + e.toString());
                                        if (m_listener != null) {
                                            m_listener.helperVideoFailed(PollfishRewardNetwork.this);
                                        }
                                    }
                                }
                            }
                        },
                        new Runnable() {
                            public void run() {
                                Log.e(CLASS_TAG, "user opted out");
                                if (m_listener != null) {
                                    m_listener.helperVideoFailed(PollfishRewardNetwork.this);
                                }
                            }
                        },
                        m_helperVideoUsesGameGUI
                );
            }
            else
            {
                Log.d(CLASS_TAG, "showHelperAd: no survey available");
                if (m_listener != null) {
                    m_listener.helperVideoFailed(this);
                }
            }
        }
    }

    public void loadNeutralAd(Activity activity, String strCaption, String strBody, boolean useGameGUI) {

        // Same flow as loadSuccessAd, with a caption and a body instead of an achievement and a
        // reward.
        synchronized (this) {
            if (m_apiKey != null)
            {
                m_strNeutralCaption = strCaption;
                if (m_strNeutralCaption == null) {
                    m_strNeutralCaption = "";
                }

                m_strNeutralBody = strBody;
                if (m_strNeutralBody == null) {
                    m_strNeutralBody = "";
                }

                m_neutralVideoUsesGameGUI = useGameGUI;

                neutralImpressionTracker = AdsorbEvent.logImpression("rewarded", "pollfish");

                if (m_surveyAvailabilityKnown) {
                    m_neutralSurveyLoadPending = false;
                    if (m_surveyAvailable) {
                        Log.d(CLASS_TAG, "loadNeutralAd: survey ready");
                        if (m_listener != null) {
                            m_listener.neutralVideoReady(this);
                        }
                    } else {
                        Log.d(CLASS_TAG, "loadNeutralAd: survey not ready");
                        if (m_listener != null) {
                            m_listener.neutralVideoUnavailable(this);
                        }
                        AdsorbEvent.logEvent(neutralImpressionTracker, "neutral_display_fail", "Unavailable");
                    }
                } else {
                    Log.d(CLASS_TAG, "service not started yet, wait on service to load neutral video");
                    m_neutralSurveyLoadPending = true;
                }
            } else {
                if (m_listener != null) {
                    Log.d(CLASS_TAG, "loadNeutralAd: not configured");
                    m_listener.neutralVideoUnavailable(this);
                }
            }
        }
    }

    public void showNeutralAd(final Activity activity, final String tag) {

        synchronized (this) {

            if (m_surveyAvailable)
            {
                Log.d(CLASS_TAG, "showNeutralAd: survey available, show");

                // The stored body is shown verbatim rather than built around a reward text.
                AdsorbUtils.showRewardedAdDialog(
                        activity,
                        m_strNeutralCaption,
                        m_strNeutralBody,
                        "Ok",
                        new Runnable() {
                            public void run() {

                                synchronized (PollfishRewardNetwork.this) {

                                    try {
                                        Log.d(CLASS_TAG, "showNeutralAd: PollFish.show()");
                                        m_showingSurvey = true;
                                        m_resultReported = false;
                                        m_rewardReported = false;
                                        m_showingSurvey = false;
                                        // Routes the later completion and close callbacks to the
                                        // neutral listener methods.
                                        m_showingAs = ChannelType.Neutral;
                                        AdsorbEvent.logEvent(neutralImpressionTracker, "neutral_display_present", tag);
                                        PollFish.show();
                                    } catch (Exception e) {
                                        Log.d(CLASS_TAG, "showNeutralAd: exception attempting to show survey: " + e.toString());
                                        if (m_listener != null) {
                                            m_listener.neutralVideoFailed(PollfishRewardNetwork.this);
                                        }
                                    }
                                }
                            }
                        },
                        new Runnable() {
                            public void run() {
                                Log.e(CLASS_TAG, "user opted out");
                                if (m_listener != null) {
                                    m_listener.neutralVideoFailed(PollfishRewardNetwork.this);
                                }
                            }
                        },
                        m_neutralVideoUsesGameGUI
                );
            }
            else
            {
                Log.d(CLASS_TAG, "showNeutralAd: no survey available");
                if (m_listener != null) {
                    m_listener.neutralVideoFailed(this);
                }
            }
        }
    }

    @Override
    public void onPollfishSurveyReceived(boolean shortSurveys, int surveyPrice) {
        Log.d(CLASS_TAG, "onPollfishSurveyReceived - Short survey: " + shortSurveys + " with price: " + surveyPrice);
        // Sets availability first, so loads made after this answer immediately; it then flushes
        // the deferred channels in the order Success, Helper, Neutral, clearing each flag before
        // notifying. Example: if loadSuccessAd and loadNeutralAd were both called before init,
        // this issues successVideoReady then neutralVideoReady, and Helper is untouched.
        synchronized (this) {

            m_surveyAvailable = true;
            m_surveyAvailabilityKnown = true;

            if (m_successSurveyLoadPending) {
                Log.d(CLASS_TAG, "dispatch pending event: success video ready");
                m_successSurveyLoadPending = false;
                if (m_listener != null) {
                    m_listener.successVideoReady(this);
                }
            }

            if (m_helperSurveyLoadPending) {
                Log.d(CLASS_TAG, "dispatch pending event: helper video ready");
                m_helperSurveyLoadPending = false;
                if (m_listener != null) {
                    m_listener.helperVideoReady(this);
                }
            }

            if (m_neutralSurveyLoadPending) {
                Log.d(CLASS_TAG, "dispatch pending event: neutral video ready");
                m_neutralSurveyLoadPending = false;
                if (m_listener != null) {
                    m_listener.neutralVideoReady(this);
                }
            }
        }
    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        Log.d(CLASS_TAG, "onPollfishSurveyNotAvailable");
        // Mirrors onPollfishSurveyReceived, but each deferred channel gets its unavailable call
        // plus a fail event on the tracker from its load; later shows fail until a survey is
        // received.
        synchronized (this) {

            m_surveyAvailable = false;
            m_surveyAvailabilityKnown = true;

            if (m_successSurveyLoadPending) {
                Log.d(CLASS_TAG, "dispatch pending event: success video unavailable");
                m_successSurveyLoadPending = false;
                if (m_listener != null) {
                    m_listener.successVideoUnavailable(this);
                }
                AdsorbEvent.logEvent(successImpressionTracker, "reward_display_fail", "Unavailable");
            }

            if (m_helperSurveyLoadPending) {
                Log.d(CLASS_TAG, "dispatch pending event: helper video unavailable");
                m_helperSurveyLoadPending = false;
                if (m_listener != null) {
                    m_listener.helperVideoUnavailable(this);
                }
                AdsorbEvent.logEvent(helperImpressionTracker, "helper_display_fail", "Unavailable");
            }

            if (m_neutralSurveyLoadPending) {
                Log.d(CLASS_TAG, "dispatch pending event: neutral video unavailable");
                m_neutralSurveyLoadPending = false;
                if (m_listener != null) {
                    m_listener.neutralVideoUnavailable(this);
                }
                AdsorbEvent.logEvent(neutralImpressionTracker, "neutral_display_fail", "Unavailable");
            }
        }
    }

    @Override
    public void onPollfishSurveyCompleted(boolean shortSurveys, int surveyPrice) {
        Log.d(CLASS_TAG, "onPollfishSurveyCompleted - Short survey: " + shortSurveys + " with price: " + surveyPrice);
        synchronized (this) {
            // Grants once per accepted show; m_showingAs picks the listener method and tracker,
            // with Success as the fallback when no channel was recorded.
            if (m_rewardReported == false) {
                m_rewardReported = true;
                if (m_showingAs == ChannelType.Helper) {
                    Log.d(CLASS_TAG, "grant reward for helper video");
                    if (m_listener != null) {
                        m_listener.helperVideoRewardGranted(this);
                    }
                    AdsorbEvent.logEvent(helperImpressionTracker, "helper_grant");
                } else if (m_showingAs == ChannelType.Neutral) {
                    Log.d(CLASS_TAG, "grant reward for neutral video");
                    if (m_listener != null) {
                        m_listener.neutralVideoRewardGranted(this);
                    }
                    AdsorbEvent.logEvent(neutralImpressionTracker, "neutral_grant");
                } else {
                    Log.d(CLASS_TAG, "grant reward for success video");
                    if (m_listener != null) {
                        m_listener.successVideoRewardGranted(this);
                    }
                    AdsorbEvent.logEvent(successImpressionTracker, "reward_grant");
                }
            }
            // Cleared even when the reward was already reported, so every later show fails until
            // Pollfish announces a new survey.
            m_surveyAvailable = false;
        }
    }

    @Override
    public void onUserNotEligible() {
        // Only logged; availability and pending loads are unaffected.
        Log.d(CLASS_TAG, "onUserNotEligible");
    }

    @Override
    public void onPollfishOpened() {
        Log.d(CLASS_TAG, "onPollfishOpened");
    }

    @Override
    public void onPollfishClosed() {
        Log.d(CLASS_TAG, "onPollfishClosed");
        // Reports a dismissal once per accepted show and logs that channel's success event,
        // whether or not onPollfishSurveyCompleted fired, so closing without finishing still
        // counts as a dismissal.
        synchronized (this) {
            m_showingSurvey = false;
            if (m_resultReported == false) {
                m_resultReported = true;
                if (m_showingAs == ChannelType.Helper) {
                    if (m_listener != null) {
                        m_listener.helperVideoDismissed(this);
                    }
                    AdsorbEvent.logEvent(helperImpressionTracker, "helper_display_success");
                } else if (m_showingAs == ChannelType.Neutral) {
                    if (m_listener != null) {
                        m_listener.neutralVideoDismissed(this);
                    }
                    AdsorbEvent.logEvent(neutralImpressionTracker, "neutral_display_success");
                } else {
                    if (m_listener != null) {
                        m_listener.successVideoDismissed(this);
                    }
                    AdsorbEvent.logEvent(successImpressionTracker, "reward_display_success");
                }
            }
        }
    }
}
