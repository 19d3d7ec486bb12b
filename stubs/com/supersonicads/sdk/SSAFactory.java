// Plain stand-in for the Supersonic SDK (an ad service, not rebuilt here): only what
// SupersonicRewardNetwork calls, so that its own code runs.
package com.supersonicads.sdk;

import android.app.Activity;

public class SSAFactory {

    public static SSAPublisher getPublisherInstance(Activity activity) {
        return new SSAPublisher();
    }
}
