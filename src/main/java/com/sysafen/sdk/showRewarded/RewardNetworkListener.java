/*
 * Five answers per channel, each naming the network that gave it. Ready and unavailable answer a
 * load. Failed, reward granted and dismissed follow a show: in the tests a declined dialog gives
 * failed, and a completed ad gives reward granted and then dismissed.
 */
package com.sysafen.sdk.showRewarded;

/**
 * What a RewardNetwork reports for each channel's load and show.
 */
public interface RewardNetworkListener {

    void successVideoReady(RewardNetwork network);
    void successVideoUnavailable(RewardNetwork network);
    void successVideoFailed(RewardNetwork network);
    void successVideoRewardGranted(RewardNetwork network);
    void successVideoDismissed(RewardNetwork network);

    void helperVideoReady(RewardNetwork network);
    void helperVideoUnavailable(RewardNetwork network);
    void helperVideoFailed(RewardNetwork network);
    void helperVideoRewardGranted(RewardNetwork network);
    void helperVideoDismissed(RewardNetwork network);

    void neutralVideoReady(RewardNetwork network);
    void neutralVideoUnavailable(RewardNetwork network);
    void neutralVideoFailed(RewardNetwork network);
    void neutralVideoRewardGranted(RewardNetwork network);
    void neutralVideoDismissed(RewardNetwork network);
}
