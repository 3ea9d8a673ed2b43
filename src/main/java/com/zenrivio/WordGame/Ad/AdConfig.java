/*
 * Stores the interstitial pacing state in the private "settings" preferences: the start time of
 * the current ad interval and a win counter. startInterstitial resets both. Callers raise the
 * counter with incWinCountPerSession. isCanShowInterstitial allows an ad when the counter is
 * exactly 5 or when more than 240000 ms (four minutes) have passed since the stored start.
 */
package com.zenrivio.WordGame.Ad;

import android.content.Context;
import android.content.SharedPreferences;

public class AdConfig {
	private SharedPreferences mSharedPreferences;
	
	public static final String START_TIME_INTERSTITIAL = "START_TIME_INTERSTITIAL";	
	
	public static final String WIN_COUNT_PER_SESSION = "WIN_COUNT_PER_SESSION";
	
	public AdConfig(Context context) {
		mSharedPreferences = context.getSharedPreferences(
				"settings",
				Context.MODE_PRIVATE);  
	}
		
	public void startInterstitial(){
		//таймер
		startTimerInterstitial();
		
		startWinCountPerSession();		
	}
		
	public int getWinCountPerSession(){
		return mSharedPreferences.getInt(WIN_COUNT_PER_SESSION, 0);
	}
	public void startWinCountPerSession(){
		setWinCountPerSession(0);
	}
	public void setWinCountPerSession(int win_count){
		SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(WIN_COUNT_PER_SESSION, win_count);
        // commit() writes synchronously before returning, so the next getWinCountPerSession
        // already reads the new value.
        editor.commit();
	}
	public void incWinCountPerSession(){
		int win_count = getWinCountPerSession() + 1;
		setWinCountPerSession(win_count);
	}
	
	public boolean isCanShowInterstitial(){
		return isFullWin() || isTimerInterstitial();
	}
	
	public boolean isFullWin(){
		int win_count = getWinCountPerSession();
		// Only exactly 5 passes; at 6 or more this is false until startWinCountPerSession sets the
		// counter back to 0.
		return win_count == 5;
	}
	//интервальная
	public void startTimerInterstitial(){
		long start_time = System.currentTimeMillis();
		setTimerInterstitial(start_time);
	}
	
	public void setTimerInterstitial(long start_time){
		SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(START_TIME_INTERSTITIAL, start_time);
        editor.commit();
	}
	
	public long getTimerInterstitial(){
		// With no saved start, the default is the current time, so past comes out near 0 and the
		// timer cannot fire until startTimerInterstitial has stored a value.
		long default_start_time = System.currentTimeMillis();
		return mSharedPreferences.getLong(START_TIME_INTERSTITIAL, default_start_time);
	}
	
	public boolean isTimerInterstitial(){
		// 4 минуты		
		// 240000
		
		//текущее время
		long curent = System.currentTimeMillis();
		//начало отчета
		long start = getTimerInterstitial();
		
		long past = curent - start;
		
		// Example: start 1000000 and now 1250000 give past 250000, which is above 240000, so the
		// result is true.
		return past > 240000L;
	}
}
