/*
 * Drives the SDK end to end through LaunchOverrideActivity under Robolectric and asserts on
 * FGLReceiver's log lines, which are the receiver's only output. Because the SDK state is static,
 * each test first replaces the networks and empties the ready map. Every press or broadcast is
 * followed by idle(), so queued broadcast delivery and posted dialogs have run before the asserts.
 */
package com.sysafen.sdk;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.sysafen.sdk.showRewarded.PollfishRewardNetwork;
import com.sysafen.sdk.showRewarded.SupersonicRewardNetwork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each button of the test screen, and the lifecycle, through LaunchOverrideActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchOverrideActivityTest {

    private ActivityController<LaunchOverrideActivity> m_controller;
    private LaunchOverrideActivity m_activity;

    @Before
    public void launch() {
        // The SDK's state is static, as in one app process: each test starts a fresh one.
        FGLReceiver.s_networks[0] = new PollfishRewardNetwork();
        FGLReceiver.s_networks[1] = new SupersonicRewardNetwork();
        // Ready entries left by an earlier test would let show find a network before init.
        FGLReceiver.s_readyNetworks.clear();
        // setup() runs create, start and resume, so the receiver is registered and the fresh
        // networks have had onResume.
        m_controller = Robolectric.buildActivity(LaunchOverrideActivity.class).setup();
        m_activity = m_controller.get();
    }

    /**
     * Public and static so RewardNetworksTest reuses it. Without it, a sent broadcast or a posted
     * dialog would still be queued when the asserts run.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns only the message texts, in order. ShadowLog keeps the whole test's entries, so setup
     * lines such as "onCreate" come first.
     */
    public static List<String> log(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    private List<String> receiverLog() {
        return log("FGLSDK::FGLReceiver");
    }

    /**
     * Clicks and then idles, so whatever the click sends or posts has run by the time this
     * returns.
     */
    private void press(int id) {
        m_activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void screenShowsFiveButtons() {
        for (int id : new int[] { R.id.resume_button, R.id.show_button, R.id.init_button, R.id.optin_button, R.id.settings_button }) {
            assertTrue(m_activity.findViewById(id).isShown());
        }
    }

    @Test
    public void initThenResumeMakeBothNetworksReady() {
        // Supersonic is expected ready right after init, but Pollfish only once resume_button has
        // run.
        press(R.id.init_button);
        assertTrue(receiverLog().containsAll(Arrays.asList("Success ready from supersonic", "Helper ready from supersonic")));
        assertFalse(receiverLog().contains("Success ready from pollfish"));

        press(R.id.resume_button);
        assertTrue(receiverLog().containsAll(Arrays.asList("Success ready from pollfish", "Helper ready from pollfish")));
    }

    @Test
    public void showAdOkGrantsRewardThenDismisses() {
        press(R.id.init_button);
        press(R.id.resume_button);
        // Pollfish answered ready last, so showAd picks it, and its dialog offers the Success
        // reward "100 coins".
        press(R.id.show_button);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Want 100 coins? Fill in a short survey in a minute or less and it is yours.",
                shadowOf(dialog).getMessage().toString());
        // Accepting must end the log with exactly reward granted followed by dismissed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        List<String> log = receiverLog();
        assertEquals(Arrays.asList("Success reward granted from pollfish", "Success dismissed from pollfish"),
                log.subList(log.size() - 2, log.size()));
    }

    @Test
    public void optInShowsHelperLabelAndCancelFails() {
        press(R.id.init_button);
        // Without resume, Supersonic is the only Helper ready, so its dialog carries the Helper
        // button label.
        press(R.id.optin_button);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Get hints", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Declining yields failed and no reward.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        assertTrue(receiverLog().contains("Helper failed from supersonic"));
        assertFalse(receiverLog().contains("Helper reward granted from supersonic"));
    }

    @Test
    public void settingsLogsEachNetworkAndChannel() {
        press(R.id.settings_button);
        List<String> settings = new ArrayList<String>();
        for (String line : receiverLog()) {
            if (line.startsWith("settings ")) {
                settings.add(line);
            }
        }
        // 2 networks times 3 channels.
        assertEquals(6, settings.size());
        assertTrue(settings.contains("settings supersonic Helper: type video, tags long, providesGUI true"));
    }

    @Test
    public void showBeforeInitFindsNoNetworkReady() {
        press(R.id.show_button);
        assertTrue(receiverLog().contains("Success show: no network ready"));
        // Nothing was loaded, so no dialog ever opened in this test.
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void unknownCommandIsOnlyLogged() {
        // A known command with an unknown function falls to the else branch. The whole receiver
        // log is then "onCreate" from setup plus two lines.
        m_activity.sendBroadcast(new Intent("com.sysafen.INVOKE").putExtra("command", "quickLaunch").putExtra("function", "reboot"));
        idle();
        assertEquals(Arrays.asList("onCreate", "onReceive command quickLaunch function reboot",
                "unknown command quickLaunch function reboot"), receiverLog());
    }

    @Test
    public void lifecycleReachesNetworksAndDestroyUnregisters() {
        press(R.id.init_button);
        // Destroy reaches FGLReceiver.onDestroy, which notifies the networks and unregisters the
        // receiver.
        m_controller.pause().stop().destroy();
        idle();
        assertTrue(log("FGLSDK::SupersonicRewardNetwork").containsAll(Arrays.asList("onPause", "onDestroy")));

        // Sent from the application context, so delivery does not depend on the destroyed
        // activity. The absence of an onReceive line shows the receiver is gone.
        m_activity.getApplicationContext().sendBroadcast(new Intent("com.sysafen.INVOKE").putExtra("command", "showAd"));
        idle();
        assertFalse(receiverLog().contains("onReceive command showAd function null"));
    }

    @Test
    public void backPressFinishesWhenNoNetworkConsumesIt() {
        // No network consumes the press, so Activity's default handling finishes the activity.
        m_activity.onBackPressed();
        assertTrue(m_activity.isFinishing());
    }
}
