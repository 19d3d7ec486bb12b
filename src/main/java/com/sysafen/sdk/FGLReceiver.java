/*
 * Keeps one static receiver and a fixed array of reward networks for the whole process. Activity
 * hooks fan out to every network in array order, Pollfish first. Broadcasts reach onReceive, which
 * dispatches to init, show or logSettings. Networks answer through the listener methods, and the
 * ready answers fill s_readyNetworks, which show reads. onCreate must come before any command: it
 * registers the receiver and sets s_activity, which init and show hand to the networks.
 */
package com.sysafen.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.sysafen.sdk.showRewarded.ChannelType;
import com.sysafen.sdk.showRewarded.PollfishRewardNetwork;
import com.sysafen.sdk.showRewarded.RewardNetwork;
import com.sysafen.sdk.showRewarded.RewardNetworkListener;
import com.sysafen.sdk.showRewarded.SupersonicRewardNetwork;

import java.util.EnumMap;
import java.util.Map;

/**
 * The SDK's entry point. The activity's lifecycle reaches it through FGLInjectionTemplate, and
 * "com.sysafen.INVOKE" broadcasts with a "command" extra (and for quickLaunch a "function" extra)
 * drive it: quickLaunch/init starts the networks and loads their ads, showAd and quickLaunch/optin
 * show the Success and Helper ad, quickLaunch/settings logs each network's settings.
 */
public class FGLReceiver extends BroadcastReceiver implements RewardNetworkListener {

    private static String CLASS_TAG = "FGLSDK::FGLReceiver";

    // Test texts for the quickLaunch loads.
    private static final String SUCCESS_ACHIEVEMENT = "Level complete!";
    private static final String SUCCESS_REWARD = "100 coins";
    private static final String HELPER_CAPTION = "Stuck?";
    private static final String HELPER_ENTICE_TEXT = "Get some help.";
    private static final String HELPER_REWARD = "3 hints";
    private static final String HELPER_BUTTON_LABEL = "Get hints";

    /**
     * The instance that is both registered for broadcasts and set as every network's listener by
     * init. Because it is the same object, onDestroy can unregister what onCreate registered.
     */
    private static final FGLReceiver s_receiver = new FGLReceiver();

    /**
     * The SDK's state is static, shared by every activity of the process. The map holds, per
     * channel, the network that last reported a video ready.
     */
    static final RewardNetwork[] s_networks = { new PollfishRewardNetwork(), new SupersonicRewardNetwork() };
    /**
     * Entries are only ever put in this class, never removed, so a network stays listed after it
     * reports unavailable or failed. Every access locks the map itself.
     */
    static final Map<ChannelType, RewardNetwork> s_readyNetworks = new EnumMap<ChannelType, RewardNetwork>(ChannelType.class);
    /**
     * The activity from the latest onCreate or onResume. It is null until onCreate runs, and
     * onPause and onDestroy leave it set.
     */
    private static Activity s_activity;

    // Activity hooks

    public static void onCreate(Activity activity) {
        Log.d(CLASS_TAG, "onCreate");
        s_activity = activity;
        IntentFilter filter = new IntentFilter("com.sysafen.INVOKE");
        // From API 33 registerReceiver takes an export flag. RECEIVER_NOT_EXPORTED accepts
        // broadcasts only from this app, which is what the tests send.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(s_receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(s_receiver, filter);
        }
    }

    public static void onResume(Activity activity) {
        // Recording the activity again means commands after a recreate reach the live activity.
        s_activity = activity;
        for (RewardNetwork network : s_networks) {
            network.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        for (RewardNetwork network : s_networks) {
            network.onPause(activity);
        }
    }

    public static void onDestroy(Activity activity) {
        for (RewardNetwork network : s_networks) {
            network.onDestroy(activity);
        }
        // Runs after the networks have been told. A second onDestroy without a new onCreate throws
        // IllegalArgumentException, because the receiver is no longer registered.
        activity.unregisterReceiver(s_receiver);
    }

    /**
     * Returns true when a network consumed the back press. Every network hears it.
     */
    public static boolean onBackPressed(Activity activity) {
        boolean consumed = false;
        for (RewardNetwork network : s_networks) {
            // Uses |= rather than || so every network hears the press even after one consumed it.
            // For example, answers false then true give true, with both networks called.
            consumed |= network.onBackPressed(activity);
        }
        return consumed;
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        for (RewardNetwork network : s_networks) {
            network.onConfigurationChanged(activity, newConfig);
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (RewardNetwork network : s_networks) {
            network.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    // Commands

    @Override
    public void onReceive(Context context, Intent intent) {
        // Either extra may be missing and is then null. Comparing with the constant first keeps
        // null from throwing and sends it to the unknown branch.
        String command = intent.getStringExtra("command");
        String function = intent.getStringExtra("function");
        Log.d(CLASS_TAG, "onReceive command " + command + " function " + function);

        // showAd ignores the function extra.
        if ("showAd".equals(command)) {
            show(ChannelType.Success);
        } else if ("quickLaunch".equals(command) && "init".equals(function)) {
            init();
        } else if ("quickLaunch".equals(command) && "optin".equals(function)) {
            show(ChannelType.Helper);
        } else if ("quickLaunch".equals(command) && "settings".equals(function)) {
            logSettings();
        } else {
            Log.d(CLASS_TAG, "unknown command " + command + " function " + function);
        }
    }

    /**
     * Each call sets the listener, runs onCreate, and loads Success and Helper with the test texts
     * through the dialog path (useGameGUI false). Calling it again repeats all of this. Neutral is
     * not loaded here.
     */
    private void init() {
        for (RewardNetwork network : s_networks) {
            // The listener goes first, so answers given during onCreate or during the loads still
            // reach this receiver. In the tests, Supersonic answers ready within init.
            network.setListener(this);
            network.onCreate(s_activity);
            network.loadSuccessAd(s_activity, SUCCESS_ACHIEVEMENT, SUCCESS_REWARD, false);
            network.loadHelperAd(s_activity, HELPER_CAPTION, HELPER_ENTICE_TEXT, HELPER_REWARD, HELPER_BUTTON_LABEL, false);
        }
    }

    private void show(ChannelType channel) {
        RewardNetwork network;
        // Only the lookup holds the lock; the network's show runs after it is released.
        synchronized (s_readyNetworks) {
            network = s_readyNetworks.get(channel);
        }
        // No ready answer has come for this channel, so nothing opens. For example, showAd before
        // init logs "Success show: no network ready".
        if (network == null) {
            Log.d(CLASS_TAG, channel + " show: no network ready");
        } else if (channel == ChannelType.Helper) {
            // The channel's current tags travel as the tag logged with the impression.
            network.showHelperAd(s_activity, network.tags(channel));
        } else {
            network.showSuccessAd(s_activity, network.tags(channel));
        }
    }

    private void logSettings() {
        for (RewardNetwork network : s_networks) {
            // Writes one line per network and channel: 2 networks times 3 channels gives 6 lines,
            // whether or not init ran.
            for (ChannelType channel : ChannelType.values()) {
                Log.d(CLASS_TAG, "settings " + network.name() + " " + channel + ": type " + network.type(channel)
                        + ", tags " + network.tags(channel) + ", providesGUI " + network.providesGUI(channel));
            }
        }
    }

    // RewardNetworkListener

    private void ready(ChannelType channel, RewardNetwork network) {
        // A later ready answer replaces the earlier network. For example, Supersonic ready at init
        // and then Pollfish ready after resume leaves Pollfish under Success, so showAd shows
        // Pollfish.
        synchronized (s_readyNetworks) {
            s_readyNetworks.put(channel, network);
        }
        report(channel, "ready", network);
    }

    private void report(ChannelType channel, String event, RewardNetwork network) {
        // Every answer becomes one line, "<channel> <event> from <name>", such as "Helper failed
        // from supersonic". The tests match these lines exactly.
        Log.d(CLASS_TAG, channel + " " + event + " from " + network.name());
    }

    /**
     * Only the ready answers change state. The rest only log, so a granted reward has no effect
     * here beyond its log line.
     */
    public void successVideoReady(RewardNetwork network) { ready(ChannelType.Success, network); }
    public void successVideoUnavailable(RewardNetwork network) { report(ChannelType.Success, "unavailable", network); }
    public void successVideoFailed(RewardNetwork network) { report(ChannelType.Success, "failed", network); }
    public void successVideoRewardGranted(RewardNetwork network) { report(ChannelType.Success, "reward granted", network); }
    public void successVideoDismissed(RewardNetwork network) { report(ChannelType.Success, "dismissed", network); }

    public void helperVideoReady(RewardNetwork network) { ready(ChannelType.Helper, network); }
    public void helperVideoUnavailable(RewardNetwork network) { report(ChannelType.Helper, "unavailable", network); }
    public void helperVideoFailed(RewardNetwork network) { report(ChannelType.Helper, "failed", network); }
    public void helperVideoRewardGranted(RewardNetwork network) { report(ChannelType.Helper, "reward granted", network); }
    public void helperVideoDismissed(RewardNetwork network) { report(ChannelType.Helper, "dismissed", network); }

    public void neutralVideoReady(RewardNetwork network) { ready(ChannelType.Neutral, network); }
    public void neutralVideoUnavailable(RewardNetwork network) { report(ChannelType.Neutral, "unavailable", network); }
    public void neutralVideoFailed(RewardNetwork network) { report(ChannelType.Neutral, "failed", network); }
    public void neutralVideoRewardGranted(RewardNetwork network) { report(ChannelType.Neutral, "reward granted", network); }
    public void neutralVideoDismissed(RewardNetwork network) { report(ChannelType.Neutral, "dismissed", network); }
}
