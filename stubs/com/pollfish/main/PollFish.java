// Plain stand-in for the Pollfish SDK (an ad service, not rebuilt here): only what
// PollfishRewardNetwork calls, so that its own code runs.
package com.pollfish.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;

/**
 * Every init receives one short survey; every show is a user who fills it in. Callbacks arrive
 * on the main looper, as the service's do.
 */
public class PollFish {

    private static final Handler s_handler = new Handler(Looper.getMainLooper());

    private static PollfishSurveyCompletedListener s_completedListener;
    private static PollfishOpenedListener s_openedListener;
    private static PollfishClosedListener s_closedListener;

    /**
     * The activity, key, position and padding are ignored, and a survey is always received, priced
     * 0, whereas the service can instead report none available or an ineligible user.
     */
    public static void customInit(Activity activity, String apiKey, Position position, int padding,
                                  final PollfishSurveyReceivedListener receivedListener,
                                  PollfishSurveyNotAvailableListener notAvailableListener,
                                  PollfishSurveyCompletedListener completedListener,
                                  PollfishUserNotEligibleListener notEligibleListener,
                                  PollfishOpenedListener openedListener,
                                  PollfishClosedListener closedListener) {
        s_completedListener = completedListener;
        s_openedListener = openedListener;
        s_closedListener = closedListener;
        s_handler.post(new Runnable() {
            @Override
            public void run() {
                receivedListener.onPollfishSurveyReceived(true, 0);
            }
        });
    }

    /**
     * The stand-in shows nothing until show(), so there is nothing to hide.
     */
    public static void hide() {
    }

    public static void show() {
        s_handler.post(new Runnable() {
            @Override
            public void run() {
                // The service lets a user close a survey unfinished; here completion always comes
                // between opened and closed.
                s_openedListener.onPollfishOpened();
                s_completedListener.onPollfishSurveyCompleted(true, 0);
                s_closedListener.onPollfishClosed();
            }
        });
    }
}
