package com.sysafen.sdk.showRewarded;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import com.sysafen.adsorb.tracking.ImpressionTracker;
import com.sysafen.sdk.AdsorbEvent;
import com.sysafen.sdk.AdsorbUtils;
import com.supersonicads.sdk.SSAFactory;
import com.supersonicads.sdk.SSAPublisher;
import com.supersonicads.sdk.data.AdUnitsReady;
import com.supersonicads.sdk.listeners.OnRewardedVideoListener;

/**
 * Adapts the Supersonic rewarded-video SDK to RewardNetwork. A single rewarded video serves three
 * channels: Success, Helper and Neutral. Each channel keeps its own dialog text, GUI flag,
 * pending-load flag and impression tracker. Video availability is tracked once for all of them.
 */
public class SupersonicRewardNetwork implements RewardNetwork, OnRewardedVideoListener {
	
	private final static String CLASS_TAG = "FGLSDK::SupersonicRewardNetwork";

	@Override
	public String name() {
		return "supersonic";
	}

	@Override
	public String type(ChannelType channel) {
		return "video";
	}

	@Override
	public boolean providesGUI(ChannelType channel) {
		// Any channel other than Neutral or Helper answers from the Success flag. The network
		// provides the GUI exactly when the game's own GUI is not used.
		if (channel == ChannelType.Neutral) {
			return !m_neutralVideoUsesGameGUI;
		} else if (channel == ChannelType.Helper) {
			return !m_helperVideoUsesGameGUI;
		} else {
			return !m_successVideoUsesGameGUI;
		}
	}

	/*
	 * This function retrieves the list of tags associated with a channel. See
	 * {@link RewardNetwork#tags}
	 */
	@Override
	public String tags( ChannelType channel ){
		// Unknown channels have no tags. Each known channel defaults to "long".
		return channel == ChannelType.Success ? m_successTags
			 : channel == ChannelType.Helper  ? m_helperTags
			 : channel == ChannelType.Neutral ? m_neutralTags
			 : "";
	}

	/* The value passed in to this function defines which channels the network will place its videos in. See
	 * {@link RewardNetwork#setTags} for more information.
	 */
    @Override
    public void setTags( ChannelType channel, String tags ){
    	// Tags for any other channel are ignored.
    	if (channel == ChannelType.Success) {
    		m_successTags = tags;
    	} else if (channel == ChannelType.Helper) {
    		m_helperTags = tags;
    	} else if (channel == ChannelType.Neutral) {
    		m_neutralTags = tags;
    	}
    }

	@Override
	public void onCreate(Activity activity) {
		Log.d(CLASS_TAG, "onCreate");

		// Retrieve the config values from AndroidManifest.xml
		m_appKey = null;
		// The app key comes from the manifest meta-data "fgl.supersonic.app_key". If the package
		// lookup fails or there is no meta-data, the key stays null and the network is never configured.
		try {
			ApplicationInfo app = activity.getPackageManager().getApplicationInfo(
					activity.getPackageName(),
					PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES );
			if (app.metaData != null) {
				m_appKey = app.metaData.getString("fgl.supersonic.app_key" );
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		// Initialize the library if we found our key.
		if (m_appKey != null) {
			// Stored only when a key was found; the runnable below reads it.
			m_activity = activity;
			
			// Initialization runs on the UI thread
			m_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// m_configured becomes true only after initRewardedVideo returns without
					// throwing. An exception leaves the network unconfigured, so every load
					// reports unavailable.
					try {
						Log.d(CLASS_TAG, "initialize Supersonic");
						
						// Initialize the Video component
						m_ssaPub = SSAFactory.getPublisherInstance(
								m_activity);
						m_ssaPub.initRewardedVideo(m_appKey,"adsorb",null,SupersonicRewardNetwork.this);

						// Taken under the lock because the load and show methods read m_configured
						// while holding it.
						synchronized (SupersonicRewardNetwork.this) {
							m_configured = true;
							Log.d(CLASS_TAG, "Supersonic initialized");
						}
					} catch (Exception e) {
						Log.d(CLASS_TAG, "exception while initializing Supersonic: " + e.toString() );
					}
				}
			});
		} else {
			Log.d(CLASS_TAG, "missing app key, not configured");
		}
	}

	@Override
	public void onDestroy(final Activity activity) {
		Log.d(CLASS_TAG, "onDestroy");

		// The release runs on the UI thread. Clearing m_ssaPub afterwards makes later pause,
		// resume and show calls skip the SDK.
		if (m_ssaPub != null && activity != null) {
			/* runs on UI thread */
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					m_ssaPub.release(activity);
					m_ssaPub = null;
				}
			});
		}
	}
	
	@Override
	public void onPause(final Activity activity) {
		Log.d(CLASS_TAG, "onPause");
		
		// Tell the Supersonic SDK we have paused.
		if (m_ssaPub != null) {
			// Forwarded only once a publisher exists. onCreate without an app key never creates
			// one.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					m_ssaPub.onPause(activity);
				}
			});
		}
	}

	@Override
	public void onResume(final Activity activity) {
		Log.d(CLASS_TAG, "onResume");

		// Tell the Supersonic SDK we have resumed.
		if (m_ssaPub != null) {
			// Same condition as onPause.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					m_ssaPub.onResume(activity);
				}
			});
		}
	}

	@Override
	public boolean onBackPressed(Activity activity) {
		return false;
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		// Nothing to do on configuration changes
	}

	@Override
	public void onActivityResult(Activity activity, int request, int result, Intent data) {
		// Nothing to do on activity results
	}

	@Override
	public void setListener(RewardNetworkListener listener) {
		m_listener = listener;
	}

	/*
	 * This function starts loading an ad for the Success channel. See
	 * {@link RewardNetwork#loadSuccessAd} for description.
	 */
	@Override
	public void loadSuccessAd(Activity activity, String strAchievement, String strReward, boolean hasGUI) {
		synchronized (this) {
			// Loads made before the init runnable has finished, or when no app key was found,
			// report unavailable immediately. Only loads made after configure but before the SDK's
			// init callback are queued.
			if (m_configured) {
				m_strSuccessAchievement = strAchievement;
				// Null text is stored as empty, so the dialog text never contains the word "null".
				if (m_strSuccessAchievement == null) {
					m_strSuccessAchievement = "";
				}
				
				m_strSuccessReward = strReward;
				if (m_strSuccessReward == null) {
					m_strSuccessReward = "";
				}
				
				m_successVideoUsesGameGUI = hasGUI;
				// Every load replaces the previous tracker, so later present, grant and close
				// events log against the most recent load.
				m_successImpressionTracker = AdsorbEvent.logImpression("rewarded",this.name());
				if (m_videoAvailabilityKnown) {
					m_successLoadPending = false;
					if (m_videoAvailable) {
						if (m_listener != null) {
							Log.d(CLASS_TAG, "loadSuccessAd: video ad ready" );
							m_listener.successVideoReady(SupersonicRewardNetwork.this);
						}
					} else {
						if (m_listener != null) {
							Log.d(CLASS_TAG, "loadSuccessAd: video ad unavailable" );
							m_listener.successVideoUnavailable(SupersonicRewardNetwork.this);
						}
						// Unavailability is logged at load time; a later show for this channel
						// then reports failure without a dialog.
						AdsorbEvent.logEvent(m_successImpressionTracker, "reward_display_fail", "Unavailable");
					}
				} else {
					// The answer is deferred. onRVInitSuccess, onRVInitFail or onRVNoMoreOffers
					// later fires the ready or unavailable event and clears this flag.
					m_successLoadPending = true;
				}
			} else {
				if (m_listener != null) {
					Log.d(CLASS_TAG, "loadSuccessAd: not configured" );
					m_listener.successVideoUnavailable(SupersonicRewardNetwork.this);
				}
			}
		}
	}

	/*
	 * This function presents a loaded video in the Success spot. See
	 * {@link RewardNetwork#showSuccessAd} for description.
	 */
	@Override
	public void showSuccessAd(final Activity activity, final String tag) {
		synchronized (this) {
			// Showing needs the publisher, a finished configure and an init answer that said
			// videos are available. Otherwise failure is reported at once and no dialog appears.
			if (m_ssaPub != null && m_configured && m_videoAvailabilityKnown && m_videoAvailable) {
				try {
					Log.d(CLASS_TAG, "showSuccessAd: video ad ready" );
					// The video only starts from the first runnable. The second runnable, the
					// decline path, reports this channel as failed. The last argument passes the
					// channel's game-GUI flag.
					AdsorbUtils.showRewardedAdDialog(
							activity,
							m_strSuccessAchievement,
							"Want " + m_strSuccessReward + "? Watch a short video and it is yours.",
							"Ok",
							new Runnable() {
								@Override
								public void run() {
									// Runs under the lock, so the channel switch and reward reset
									// cannot interleave with a credit or close callback.
									synchronized (SupersonicRewardNetwork.this) {
										// Try to show the ad
										try {
											Log.d(CLASS_TAG, "showSuccessAd: show video ad now" );
											// m_showingAs and m_rewardReported must be set before
											// showRewardedVideo. The credit and close callbacks
											// route by m_showingAs, and a credit is only reported
											// while m_rewardReported is false. Set afterwards, an
											// early callback would be sent to the previously shown
											// channel.
											m_showingAs = ChannelType.Success;
											m_rewardReported = false;
											AdsorbEvent.logEvent(m_successImpressionTracker, "reward_display_present", tag);
											m_ssaPub.showRewardedVideo();
										} catch (Exception e) {
											Log.d(CLASS_TAG, "showSuccessAd: exception attempting to show video" );
											if (m_listener != null) {
												m_listener.successVideoFailed(SupersonicRewardNetwork.this);
											}
										}
									}
								}
							},
							new Runnable() {
								@Override
								public void run() {
									Log.e(CLASS_TAG,
											"user opted out");
									if (m_listener != null) {
										m_listener.successVideoFailed(SupersonicRewardNetwork.this);
									}
								}
							},
							m_successVideoUsesGameGUI);
				} catch (Exception e) {
					// Failure to build the dialog is reported like any other failed show.
					Log.e(CLASS_TAG,
							"exception in showSuccessAd: " + e.toString());
					if (m_listener != null) {
						m_listener.successVideoFailed(SupersonicRewardNetwork.this);
					}
				}
			} else {
				Log.d(CLASS_TAG, "showSuccessAd: video ad unavailable" );
				if (m_listener != null) {
					m_listener.successVideoFailed(SupersonicRewardNetwork.this);
				}
			}
		}
	}

	/*
	 * This function starts loading an ad for the Helper channel. See
	 * {@link RewardNetwork#loadHelperAd} for description.
	 */
	@Override
	public void loadHelperAd(Activity activity, String strCaption, String strEnticeText, String strReward, String strButtonLabel, boolean hasVideoGUI) {
		synchronized (this) {
			if (m_configured) {
				m_strHelperCaption = strCaption;
				if (m_strHelperCaption == null) {
					m_strHelperCaption = "";
				}
				
				m_strHelperEnticeText = strEnticeText;
				if (m_strHelperEnticeText == null) {
					m_strHelperEnticeText = "";
				}
				
				m_strHelperReward = strReward;
				if (m_strHelperReward == null) {
					m_strHelperReward = "";
				}
				
				m_strHelperButtonLabel = strButtonLabel;
				if (m_strHelperButtonLabel == null) {
					m_strHelperButtonLabel = "";
				}
				
				m_helperVideoUsesGameGUI = hasVideoGUI;
				m_helperImpressionTracker = AdsorbEvent.logImpression("rewarded",this.name());
				if (m_videoAvailabilityKnown) {
					m_helperLoadPending = false;
					if (m_videoAvailable) {
						if (m_listener != null) {
							Log.d(CLASS_TAG, "loadHelperAd: video ad ready" );
							m_listener.helperVideoReady(SupersonicRewardNetwork.this);
						}
					} else {
						if (m_listener != null) {
							Log.d(CLASS_TAG, "loadHelperAd: video ad unavailable" );
							m_listener.helperVideoUnavailable(SupersonicRewardNetwork.this);
						}
						// Same as the Success channel, logged under the helper event name.
						AdsorbEvent.logEvent(m_helperImpressionTracker, "helper_display_fail", "Unavailable");
					}
				} else {
					m_helperLoadPending = true;
				}
			} else {
				if (m_listener != null) {
					Log.d(CLASS_TAG, "loadHelperAd: not configured" );
					m_listener.helperVideoUnavailable(SupersonicRewardNetwork.this);
				}
			}
		}
	}

	/*
	 * This function presents a loaded video in the Helper spot. See
	 * {@link RewardNetwork#showHelperAd} for description.
	 */
	@Override
	public void showHelperAd(Activity activity, final String tag) {
		synchronized (this) {
			if (m_ssaPub != null && m_configured && m_videoAvailabilityKnown && m_videoAvailable) {
				try {
					Log.d(CLASS_TAG, "showHelperAd: video ad ready" );
					AdsorbUtils.showRewardedAdDialog(
							activity,
							m_strHelperCaption,
							"Watch a short video and get " + m_strHelperReward + "!",
							m_strHelperButtonLabel,
							new Runnable() {
								@Override
								public void run() {
									synchronized (SupersonicRewardNetwork.this) {
										// Try to show the ad
										try {
											Log.d(CLASS_TAG, "showHelperAd: show video ad now" );
											// Set before showing for the same reason as in
											// showSuccessAd.
											m_showingAs = ChannelType.Helper;
											m_rewardReported = false;
											AdsorbEvent.logEvent(m_helperImpressionTracker, "helper_display_present", tag);
											m_ssaPub.showRewardedVideo();
										} catch (Exception e) {
											Log.d(CLASS_TAG, "showHelperAd: exception attempting to show video: " + e.toString() );
											if (m_listener != null) {
												m_listener.helperVideoFailed(SupersonicRewardNetwork.this);
											}
										}
									}
								}
							},
							new Runnable() {
								@Override
								public void run() {
									Log.e(CLASS_TAG,
											"user opted out");
									if (m_listener != null) {
										m_listener.helperVideoFailed(SupersonicRewardNetwork.this);
									}
								}
							},
							m_helperVideoUsesGameGUI);
				} catch (Exception e) {
					Log.e(CLASS_TAG,
							"exception in showHelperAd: " + e.toString());
					if (m_listener != null) {
						m_listener.helperVideoFailed(SupersonicRewardNetwork.this);
					}
				}
			} else {
				Log.d(CLASS_TAG, "showHelperAd: video ad unavailable" );
				if (m_listener != null) {
					m_listener.helperVideoFailed(SupersonicRewardNetwork.this);
				}
			}
		}
	}

	/*
	 * This function starts loading an ad for the Neutral channel. See
	 * {@link RewardNetwork#loadNeutralAd} for description.
	 */
	@Override
	public void loadNeutralAd(Activity activity, String strCaption,
			String strBody, boolean hasVideoGUI) {
		synchronized (this) {
			if (m_configured) {
				m_strNeutralCaption = strCaption;
				if (m_strNeutralCaption == null) {
					m_strNeutralCaption = "";
				}
				
				m_strNeutralBody = strBody;
				if (m_strNeutralBody == null) {
					m_strNeutralBody = "";
				}
				
				m_neutralVideoUsesGameGUI = hasVideoGUI;
				m_neutralImpressionTracker = AdsorbEvent.logImpression("rewarded",this.name());
				if (m_videoAvailabilityKnown) {
					m_neutralLoadPending = false;
					if (m_videoAvailable) {
						if (m_listener != null) {
							Log.d(CLASS_TAG, "loadNeutralAd: video ad ready" );
							m_listener.neutralVideoReady(SupersonicRewardNetwork.this);
						}
					} else {
						if (m_listener != null) {
							Log.d(CLASS_TAG, "loadNeutralAd: video ad unavailable" );
							m_listener.neutralVideoUnavailable(SupersonicRewardNetwork.this);
						}
						// Same as the Success channel, logged under the neutral event name.
						AdsorbEvent.logEvent(m_neutralImpressionTracker, "neutral_display_fail", "Unavailable");
					}
				} else {
					m_neutralLoadPending = true;
				}
			} else {
				if (m_listener != null) {
					Log.d(CLASS_TAG, "loadNeutralAd: not configured" );
					m_listener.neutralVideoUnavailable(SupersonicRewardNetwork.this);
				}
			}
		}
	}

	/*
	 * This function presents a loaded video in the Neutral spot. See
	 * {@link RewardNetwork#showNeutralAd} for description.
	 */
	@Override
	public void showNeutralAd(Activity activity, final String tag) {
		synchronized (this) {
			if (m_ssaPub != null && m_configured && m_videoAvailabilityKnown && m_videoAvailable) {
				try {
					Log.d(CLASS_TAG, "showNeutralAd: video ad ready" );
					AdsorbUtils.showRewardedAdDialog(
							activity,
							m_strNeutralCaption,
							m_strNeutralBody,
							"Ok",
							new Runnable() {
								@Override
								public void run() {
									synchronized (SupersonicRewardNetwork.this) {
										// Try to show the ad
										try {
											Log.d(CLASS_TAG, "showNeutralAd: show video ad now" );
											// Set before showing for the same reason as in
											// showSuccessAd.
											m_showingAs = ChannelType.Neutral;
											m_rewardReported = false;
											AdsorbEvent.logEvent(m_neutralImpressionTracker, "neutral_display_present", tag);
											m_ssaPub.showRewardedVideo();
										} catch (Exception e) {
											Log.d(CLASS_TAG, "showNeutralAd: exception attempting to show video: " + e.toString() );
											if (m_listener != null) {
												m_listener.neutralVideoFailed(SupersonicRewardNetwork.this);
											}
										}
									}
								}
							},
							new Runnable() {
								@Override
								public void run() {
									Log.e(CLASS_TAG,
											"user opted out");
									if (m_listener != null) {
										m_listener.neutralVideoFailed(SupersonicRewardNetwork.this);
									}
								}
							},
							m_neutralVideoUsesGameGUI);
				} catch (Exception e) {
					Log.e(CLASS_TAG,
							"exception in showNeutralAd: " + e.toString());
					if (m_listener != null) {
						m_listener.neutralVideoFailed(SupersonicRewardNetwork.this);
					}
				}
			} else {
				Log.d(CLASS_TAG, "showNeutralAd: video ad unavailable" );
				if (m_listener != null) {
					m_listener.neutralVideoFailed(SupersonicRewardNetwork.this);
				}
			}
		}
	}

	/********** Listeners **********/

	/*
	 * This function's parent is called when the Supersonic library finishes initialization.
	 */
	public void onRVInitSuccess(AdUnitsReady adUnitsReady) {
		// The AdUnitsReady object is only used for logging here.
		
		if (adUnitsReady != null) {
			// The ad-unit count is only logged; it does not affect availability.
			Log.d(CLASS_TAG, "onRVInitSuccess with ad units: " + adUnitsReady.getNumOfAdUnits());	
		} else {
			Log.d(CLASS_TAG, "onRVInitSuccess");
		}
		
		// Availability is one answer for all three channels, so every queued load is released with
		// a ready event.
		// If the loads for any channel are pending, dispatch them now.
		synchronized (this) {
			m_videoAvailabilityKnown = true;
			m_videoAvailable = true;
		
			if (m_successLoadPending) {
				m_successLoadPending = false;
				Log.d(CLASS_TAG, "dispatch pending event: success video ready" );
				if (m_listener != null) {
					m_listener.successVideoReady(SupersonicRewardNetwork.this);
				}
			}
			if (m_helperLoadPending) {
				m_helperLoadPending = false;
				Log.d(CLASS_TAG, "dispatch pending event: helper video ready" );
				if (m_listener != null) {
					m_listener.helperVideoReady(SupersonicRewardNetwork.this);
				}
			}
			if (m_neutralLoadPending) {
				m_neutralLoadPending = false;
				Log.d(CLASS_TAG, "dispatch pending event: neutral video ready" );
				if (m_listener != null) {
					m_listener.neutralVideoReady(SupersonicRewardNetwork.this);
				}
			}
		}
	}
	
	/*
	 * This function's parent is called on any initialization failure.
	 */
	public void onRVInitFail(final String description) {
		Log.d(CLASS_TAG, "onRVInitFail: " + description );
		// Failure is a final answer as well. Queued loads get unavailable, and later loads are
		// answered unavailable immediately.
		// Dispatch any pending loads.
		synchronized (this) {
			m_videoAvailabilityKnown = true;
			m_videoAvailable = false;
	
			if (m_successLoadPending) {
				m_successLoadPending = false;
				Log.d(CLASS_TAG, "dispatch pending event: success video unavailable" );
				if (m_listener != null) {
					m_listener.successVideoUnavailable(SupersonicRewardNetwork.this);
				}
			}
			if (m_helperLoadPending) {
				m_helperLoadPending = false;
				Log.d(CLASS_TAG, "dispatch pending event: helper video unavailable" );
				if (m_listener != null) {
					m_listener.helperVideoUnavailable(SupersonicRewardNetwork.this);
				}
			}
			if (m_neutralLoadPending) {
				m_neutralLoadPending = false;
				Log.d(CLASS_TAG, "dispatch pending event: neutral video unavailable" );
				if (m_listener != null) {
					m_listener.neutralVideoUnavailable(SupersonicRewardNetwork.this);
				}
			}
		}
	}
	
	/*
	 * This function's parent is called when there are no more offers for this reward.
	 */
	public void onRVNoMoreOffers() {
		Log.d(CLASS_TAG, "onRVNoMoreOffers" );
		// From here on, availability stays false until onRVInitSuccess sets it again.
		// If the loads for any channel are pending, dispatch them now.
		synchronized (this) {
			m_videoAvailabilityKnown = true;
			m_videoAvailable = false;
		
			if (m_successLoadPending) {
				m_successLoadPending = false;
				Log.d(CLASS_TAG, "dispatch pending event: success video unavailable" );
				if (m_listener != null) {
					m_listener.successVideoUnavailable(SupersonicRewardNetwork.this);
				}
			}
			if (m_helperLoadPending) {
				m_helperLoadPending = false;
				Log.d(CLASS_TAG, "dispatch pending event: helper video unavailable" );
				if (m_listener != null) {
					m_listener.helperVideoUnavailable(SupersonicRewardNetwork.this);
				}
			}
			if (m_neutralLoadPending) {
				m_neutralLoadPending = false;
				Log.d(CLASS_TAG, "dispatch pending event: neutral video unavailable" );
				if (m_listener != null) {
					m_listener.neutralVideoUnavailable(SupersonicRewardNetwork.this);
				}
			}
		}
		
	}
	
	/*
	 * This function's parent is called when credit has been awarded by the network provider.
	 */
	public void onRVAdCredited(int credits) {
		Log.d(CLASS_TAG, "onRVAdCredited, credits : " + credits );
		
		// Report the reward once per presented video.
		synchronized (this) {
			// m_rewardReported starts true, so credits that arrive before any video was presented
			// are dropped. Each show resets it, so repeated credit callbacks for one video grant
			// the reward only once.
			if (m_listener != null && !m_rewardReported) {
				m_rewardReported = true;
				// Any value other than Success or Helper, including null before the first show, is
				// reported as Neutral.
				if (m_showingAs == ChannelType.Success) {
					m_listener.successVideoRewardGranted( SupersonicRewardNetwork.this );
					AdsorbEvent.logEvent(m_successImpressionTracker, "reward_grant");
				} else if (m_showingAs == ChannelType.Helper) {
					m_listener.helperVideoRewardGranted( SupersonicRewardNetwork.this );
					AdsorbEvent.logEvent(m_helperImpressionTracker, "helper_grant");
				} else {
					m_listener.neutralVideoRewardGranted( SupersonicRewardNetwork.this );
					AdsorbEvent.logEvent(m_neutralImpressionTracker, "neutral_grant");
				}
			}
		}
	}
	
	/*
	 * This function's parent is called when a video ad is closed.
	 */
	public void onRVAdClosed() {
		Log.d(CLASS_TAG, "onRVAdClosed" );
		
		synchronized(this){
			if(m_listener != null ) {
				// This uses the same routing as credits, but there is no once-per-video guard
				// here: every close callback is forwarded.
				if (m_showingAs == ChannelType.Success) {
					m_listener.successVideoDismissed(SupersonicRewardNetwork.this);
					AdsorbEvent.logEvent(m_successImpressionTracker, "reward_display_success");
				} else if (m_showingAs == ChannelType.Helper) {
					m_listener.helperVideoDismissed(SupersonicRewardNetwork.this);
					AdsorbEvent.logEvent(m_helperImpressionTracker, "helper_display_success");
				} else {
					m_listener.neutralVideoDismissed(SupersonicRewardNetwork.this);
					AdsorbEvent.logEvent(m_neutralImpressionTracker, "neutral_display_success");
				}
			}
		}
	}
	
	/*
	 * Generic callback from the Supersonic library; only logged.
	 */
	public void onRVGeneric(String param1, String param2) {
		Log.d(CLASS_TAG, "onRVGeneric " + param1 + "," + param2);
	}

	// Configuration options
	private String m_appKey;
	/**
	 * Channel of the video being shown or most recently shown; null until the first show.
	 */
	private ChannelType m_showingAs;

	// Callback to Adsorb SDK
	private RewardNetworkListener m_listener;
	
	// Supersonic SDK Objects
	private SSAPublisher m_ssaPub;
	private Activity m_activity;
	
	// Reward tags for our Slots
	private String m_successTags = "long";
	private String m_helperTags = "long";
	private String m_neutralTags = "long";

	// When a video is presented, we should only reward the player with a credit once.
	private boolean m_rewardReported = true;
	
	// True after successful configure.
	private boolean m_configured;
	
	// Supersonic sends us the result of an initialization in a callback. Those events
	// need to be conveyed to the Adsorb listener later.
	//
	// Our solution is:
	//
	//     - In the callback, just take note of the success of Supersonic's operation; save
	//       the answer in shared variables.
	//
	//     - Before any request to Supersonic, check the status of Supersonic's initialization.
	//       If we don't yet know, save the request in a variable so we can play it back later.
	//
	//     - In the callback, fire a completion event for each pending load.
	private boolean m_videoAvailabilityKnown;		// callback from initialization has arrived
	/**
	 * Set only by the init and no-more-offers callbacks; it applies to all three channels.
	 */
	private boolean m_videoAvailable;				// initialization was successful and offers are available
	/**
	 * Set only by a load that arrives while availability is unknown; cleared by the first answer.
	 */
	private boolean m_successLoadPending;			// Call back is pending for success action
	private boolean m_helperLoadPending;			// Call back is pending for helper action
	private boolean m_neutralLoadPending;			// Call back is pending for neutral action
	
	// True if the video in question uses the host game's GUI
	private boolean m_successVideoUsesGameGUI;	
	private boolean m_helperVideoUsesGameGUI;
	private boolean m_neutralVideoUsesGameGUI;
	
	// Strings for the various ad dialog boxes.
	private String m_strSuccessAchievement;
	private String m_strSuccessReward;
	private String m_strHelperCaption;
	private String m_strHelperEnticeText;
	private String m_strHelperReward;
	private String m_strHelperButtonLabel;
	private String m_strNeutralCaption;
	private String m_strNeutralBody;
	
	// Impression trackers
	private ImpressionTracker m_successImpressionTracker = null;
	private ImpressionTracker m_helperImpressionTracker = null;
	private ImpressionTracker m_neutralImpressionTracker = null;
}
