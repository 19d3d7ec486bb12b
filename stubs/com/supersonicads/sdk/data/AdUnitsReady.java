// Plain stand-in for the Supersonic SDK (an ad service, not rebuilt here): only what
// SupersonicRewardNetwork calls, so that its own code runs.
package com.supersonicads.sdk.data;

public class AdUnitsReady {

    private final int m_numOfAdUnits;

    public AdUnitsReady(int numOfAdUnits) {
        m_numOfAdUnits = numOfAdUnits;
    }

    public int getNumOfAdUnits() {
        return m_numOfAdUnits;
    }
}
