/*
 * Opens the app under Robolectric with logs echoed to standard output, then replays the
 * comma-separated press property one entry at a time. It idles the main looper after the launch
 * and after each press. Empty entries are skipped, so with no property only the launch runs.
 */
package com.sysafen.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command, not a test: starts the manifest's launcher activity and presses the views
 * named in -Dpress (ids, or ok / cancel for the open dialog), printing the log and each dialog.
 * mvn -q test -Dtest=RunLaunchScreen -Dpress=init_button,resume_button,show_button,ok
 */
@RunWith(RobolectricTestRunner.class)
public class RunLaunchScreen {

    @Test
    public void run() {
        // From here on, every Log call also prints, so the SDK's log lines appear between the
        // "press" lines.
        ShadowLog.stream = System.out;
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // The class built is always LaunchOverrideActivity. The launch intent is only handed to it
        // as its intent.
        Activity activity = Robolectric.buildActivity(LaunchOverrideActivity.class, launch).setup().get();
        System.out.println("opened " + activity.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();

        // For example, "init_button,,ok" gives init_button, an empty entry that is skipped, and
        // then ok. A missing property gives one empty entry.
        for (String press : System.getProperty("press", "").split(",")) {
            if (press.isEmpty()) {
                continue;
            }
            System.out.println("press " + press);
            if (press.equals("ok") || press.equals("cancel")) {
                // Only the most recent dialog is answered; a dismissed one counts as none.
                AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
                if (dialog == null || !dialog.isShowing()) {
                    System.out.println("no dialog open");
                    continue;
                }
                System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / "
                        + ((TextView) dialog.findViewById(android.R.id.message)).getText());
                dialog.getButton(press.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            } else {
                // The name is resolved to an id at run time. An unknown name gives id 0, which no
                // view carries, so the click then throws.
                activity.findViewById(activity.getResources().getIdentifier(press, "id", pkg)).performClick();
            }
            // Lets the click's broadcast and any posted dialog finish before the next press looks
            // for them.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
