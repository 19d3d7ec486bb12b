// Plain stand-in for the Pollfish SDK (an ad service, not rebuilt here): only what
// PollfishRewardNetwork calls, so that its own code runs.
package com.pollfish.interfaces;

public interface PollfishClosedListener {
    void onPollfishClosed();
}
