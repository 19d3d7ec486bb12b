/*
 * Drives PollfishRewardNetwork and SupersonicRewardNetwork directly, calling their SDK callbacks
 * by hand. FGLReceiver instances act as listeners, and their log lines and AdsorbEvent's lines are
 * what the tests assert. Each test builds a plain activity, so the manifest meta-data can be
 * edited through the package manager shadow before a network's onCreate reads it.
 */
package com.sysafen.sdk.showRewarded;

import android.app.Activity;
import android.os.Bundle;

import com.sysafen.sdk.FGLReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import static com.sysafen.sdk.LaunchOverrideActivityTest.idle;
import static com.sysafen.sdk.LaunchOverrideActivityTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the two networks' comments state, with FGLReceiver, the SDK's own listener.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardNetworksTest {

    private Activity m_activity;
    private PollfishRewardNetwork m_pollfish;
    private SupersonicRewardNetwork m_supersonic;

    @Before
    public void setUp() {
        // A plain Activity, so FGLReceiver's static hooks never run and no receiver is registered.
        m_activity = Robolectric.buildActivity(Activity.class).setup().get();
        m_pollfish = new PollfishRewardNetwork();
        m_supersonic = new SupersonicRewardNetwork();
        // New instances rather than the static receiver, but they log under the same tag that
        // RECEIVER names.
        m_pollfish.setListener(new FGLReceiver());
        m_supersonic.setListener(new FGLReceiver());
    }

    private static int count(String tag, String line) {
        // Counts exact matches, so an answer given twice counts as 2.
        return Collections.frequency(log(tag), line);
    }

    private static final String RECEIVER = "FGLSDK::FGLReceiver";
    private static final String EVENTS = "FGLSDK::AdsorbEvent";

    @Test
    public void loadWithoutManifestKeyAnswersUnavailable() {
        // Edits the installed package's meta-data in place, so onCreate afterwards finds no key
        // for either network.
        Bundle metaData = shadowOf(m_activity.getPackageManager())
                .getInternalMutablePackageInfo(m_activity.getPackageName()).applicationInfo.metaData;
        metaData.remove("fgl.pollfish.api_key");
        metaData.remove("fgl.supersonic.app_key");

        m_pollfish.onCreate(m_activity);
        m_pollfish.onResume(m_activity);
        m_supersonic.onCreate(m_activity);
        idle();
        // Without a key the load answers unavailable at once and logs no impression or event, so
        // EVENTS stays empty.
        m_pollfish.loadSuccessAd(m_activity, "Level complete!", "100 coins", false);
        m_supersonic.loadHelperAd(m_activity, "Stuck?", "Get some help.", "3 hints", "Get hints", false);

        assertEquals(Arrays.asList("Success unavailable from pollfish", "Helper unavailable from supersonic"), log(RECEIVER));
        assertTrue(log(EVENTS).isEmpty());
    }

    @Test
    public void manifestWithoutMetaDataLeavesSupersonicUnconfigured() {
        // Here the whole meta-data Bundle is null, not just a key. Supersonic's onCreate must
        // still leave its loads answering unavailable.
        shadowOf(m_activity.getPackageManager())
                .getInternalMutablePackageInfo(m_activity.getPackageName()).applicationInfo.metaData = null;

        m_supersonic.onCreate(m_activity);
        idle();
        m_supersonic.loadSuccessAd(m_activity, "Level complete!", "100 coins", false);

        assertEquals(Arrays.asList("Success unavailable from supersonic"), log(RECEIVER));
    }

    @Test
    public void loadWaitsForTheNetworksAnswerAndIsAnsweredOnce() {
        m_pollfish.onCreate(m_activity);
        m_pollfish.loadHelperAd(m_activity, "Stuck?", "Get some help.", "3 hints", "Get hints", false);
        // Nothing has answered yet: the load waits for the network's callback.
        assertTrue(log(RECEIVER).isEmpty());
        m_pollfish.onPollfishSurveyNotAvailable();
        // The second not-available callback must not produce a second listener answer.
        m_pollfish.onPollfishSurveyNotAvailable();
        assertEquals(1, count(RECEIVER, "Helper unavailable from pollfish"));
        // Index 1 is the second AdsorbEvent line. The id after "#" depends on how many trackers
        // the process built before, so only the prefix is compared.
        assertTrue(log(EVENTS).get(1).startsWith("event helper_display_fail param Unavailable impression rewarded/pollfish#"));

        m_supersonic.onCreate(m_activity);
        m_supersonic.loadNeutralAd(m_activity, "Bonus", "Watch a video for a bonus.", false);
        // No-more-offers after a Neutral load gives unavailable, and no ready follows even after
        // idling.
        m_supersonic.onRVNoMoreOffers();
        idle();
        assertEquals(1, count(RECEIVER, "Neutral unavailable from supersonic"));
        assertEquals(0, count(RECEIVER, "Neutral ready from supersonic"));
    }

    @Test
    public void gameGuiSkipsTheDialogAndRewardGoesOnceToTheShownChannel() {
        m_pollfish.onCreate(m_activity);
        m_pollfish.onResume(m_activity);
        idle();
        // With useGameGUI true, show goes straight to the ad, so getLatestDialog stays null.
        m_pollfish.loadHelperAd(m_activity, "Stuck?", "Get some help.", "3 hints", "Get hints", true);
        m_pollfish.showHelperAd(m_activity, "highvalue");
        idle();
        // A completed survey credits the channel that was shown, Helper, exactly once; Success
        // gets nothing.
        m_pollfish.onPollfishSurveyCompleted(true, 0);
        m_pollfish.onPollfishClosed();
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(1, count(RECEIVER, "Helper reward granted from pollfish"));
        assertEquals(1, count(RECEIVER, "Helper dismissed from pollfish"));
        assertEquals(0, count(RECEIVER, "Success reward granted from pollfish"));

        m_supersonic.onCreate(m_activity);
        idle();
        m_supersonic.loadNeutralAd(m_activity, "Bonus", "Watch a video for a bonus.", true);
        m_supersonic.showNeutralAd(m_activity, "long");
        idle();
        // For Supersonic the credit callback alone yields both reward granted and dismissed.
        m_supersonic.onRVAdCredited(1);
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(1, count(RECEIVER, "Neutral reward granted from supersonic"));
        assertEquals(1, count(RECEIVER, "Neutral dismissed from supersonic"));
    }

    @Test
    public void supersonicDropsCreditBeforeAnyShowAndLogsEventsWithoutImpression() {
        m_supersonic.onCreate(m_activity);
        idle();
        // With nothing shown, the credit is dropped. The close still reports Neutral dismissed and
        // logs its event with no tracker, as "impression none".
        m_supersonic.onRVAdCredited(1);
        m_supersonic.onRVAdClosed();
        assertEquals(Arrays.asList("Neutral dismissed from supersonic"), log(RECEIVER));
        assertEquals(Arrays.asList("event neutral_display_success param null impression none"), log(EVENTS));
    }

    @Test
    public void tagsAndProvidesGuiArePerChannel() {
        // Setting one channel leaves the others at their defaults, such as Pollfish Success
        // "highvalue" and Supersonic Neutral "long". A null channel is ignored by setTags and
        // reads back as "".
        m_pollfish.setTags(ChannelType.Helper, "short");
        m_pollfish.setTags(null, "ignored");
        assertEquals("short", m_pollfish.tags(ChannelType.Helper));
        assertEquals("highvalue", m_pollfish.tags(ChannelType.Success));
        assertEquals("", m_pollfish.tags(null));
        assertEquals("long", m_supersonic.tags(ChannelType.Neutral));

        m_supersonic.onCreate(m_activity);
        // A load with useGameGUI true makes providesGUI false for that channel only; other
        // channels and null stay true.
        m_supersonic.loadHelperAd(m_activity, "Stuck?", "Get some help.", "3 hints", "Get hints", true);
        assertFalse(m_supersonic.providesGUI(ChannelType.Helper));
        assertTrue(m_supersonic.providesGUI(ChannelType.Success));
        assertTrue(m_supersonic.providesGUI(null));
    }
}
