/*
 * Configures AdColony for one app and zone with the given activity and lets the game reward a
 * watched video. buyByWatch plays a zone ad and calls OnBuyByWatchListener when the attempt
 * finishes. The owning activity must forward its onPause and onResume here so the SDK follows the
 * activity lifecycle.
 */
package com.zenrivio.WordGame.Ad.Video;

import android.app.Activity;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

public class AdVideo {
	private String mAdColonyApiKey  = "YOUR_ADCOLONY_APP_ID";
	private String mAdColonyZoneId  = "YOUR_ADCOLONY_ZONE_ID";

	private Activity mActivity;
	
	private OnBuyByWatchListener mOnBuyByWatchListener;
	
	public AdVideo(Activity activity){
		mActivity = activity;

		AdColony.configure(activity, "version:2.1,store:google", mAdColonyApiKey , mAdColonyZoneId );
	}
	
	public void setOnBuyByWatchListener(OnBuyByWatchListener listener){
		mOnBuyByWatchListener = listener;
	}
	
	private void onBuyByWatch(){
		// With no listener set, a finished attempt has no effect.
		if(mOnBuyByWatchListener != null){
			mOnBuyByWatchListener.onBuyByWatch();
		}
	}
	
	public void buyByWatch(){
    	AdColonyVideoAd ad = new AdColonyVideoAd(mAdColonyZoneId);
    		    	
    	ad.show();
    	
    	ad.withListener(new AdColonyAdListener() {					
			@Override
			public void onAdColonyAdStarted(AdColonyAd ad) {}
			
			@Override
			public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
				onBuyByWatch();
			}
		});    	
	}
		
	public void onPause(){
		AdColony.pause();
	}
	
	public void onResume(){
		// resume needs the activity passed to the constructor.
		AdColony.resume(mActivity);
	}
	
	public interface OnBuyByWatchListener{
		public void onBuyByWatch();
	}
}
