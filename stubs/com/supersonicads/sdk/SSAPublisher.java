// Plain stand-in for the Supersonic SDK (an ad service, not rebuilt here): only what
// SupersonicRewardNetwork calls, so that its own code runs.
package com.supersonicads.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.supersonicads.sdk.data.AdUnitsReady;
import com.supersonicads.sdk.listeners.OnRewardedVideoListener;

import java.util.Map;

/**
 * Every init finds one video; every show is a user who watches it to the end. Callbacks arrive on
 * the main looper, as the service's do, and stop once the publisher is released.
 */
public class SSAPublisher {

    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private OnRewardedVideoListener m_listener;
    private boolean m_released;

    /**
     * The key, user and extra parameters are ignored, and init never fails, unlike the service,
     * which can report failure or no offers.
     */
    public void initRewardedVideo(String appKey, String userId, Map<String, String> extraParams,
                                  OnRewardedVideoListener listener) {
        m_listener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                m_listener.onRVInitSuccess(new AdUnitsReady(1));
            }
        });
    }

    public void showRewardedVideo() {
        post(new Runnable() {
            @Override
            public void run() {
                m_listener.onRVAdCredited(1);
                m_listener.onRVAdClosed();
            }
        });
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void release(Activity activity) {
        m_released = true;
    }

    private void post(final Runnable callback) {
        m_handler.post(new Runnable() {
            @Override
            public void run() {
                if (!m_released) {
                    callback.run();
                }
            }
        });
    }
}
