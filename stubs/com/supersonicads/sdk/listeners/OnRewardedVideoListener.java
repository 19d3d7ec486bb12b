// Plain stand-in for the Supersonic SDK (an ad service, not rebuilt here): only what
// SupersonicRewardNetwork calls, so that its own code runs.
package com.supersonicads.sdk.listeners;

import com.supersonicads.sdk.data.AdUnitsReady;

public interface OnRewardedVideoListener {
    void onRVInitSuccess(AdUnitsReady adUnitsReady);
    void onRVInitFail(String description);
    void onRVNoMoreOffers();
    void onRVAdCredited(int credits);
    void onRVAdClosed();
    void onRVGeneric(String param1, String param2);
}
