/*
 * Runs the opt-in step before a rewarded ad and routes the player's answer to exactly one of two
 * callbacks. Either the game has already asked, or a system dialog asks now and later.
 */
package com.sysafen.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Helpers the reward networks share.
 */
public class AdsorbUtils {

    /**
     * Asks the player to opt in to a rewarded ad. With useGameGUI the game has already asked with
     * its own GUI, so onAccept runs at once. Otherwise a dialog on the UI thread shows title and
     * message; buttonLabel runs onAccept, Cancel or back runs onDecline.
     */
    public static void showRewardedAdDialog(final Activity activity, final String title, final String message,
                                            final String buttonLabel, final Runnable onAccept,
                                            final Runnable onDecline, boolean useGameGUI) {
        // On this path onAccept runs on the caller's thread, before the method returns, and
        // onDecline is never called.
        if (useGameGUI) {
            onAccept.run();
            return;
        }

        // The dialog must be built and shown on the UI thread. runOnUiThread runs at once when
        // already on it and otherwise posts, so the method may return before the dialog even
        // appears, and always before the player answers.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(buttonLabel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onAccept.run();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onDecline.run();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                onDecline.run();
                            }
                        })
                        .show();
            }
        });
    }
}
