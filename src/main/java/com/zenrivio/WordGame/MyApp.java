/*
 * Application class with multidex support; at process start it creates an AdConfig and starts
 * interstitial handling before any activity opens.
 */
package com.zenrivio.WordGame;

import android.support.multidex.MultiDexApplication;

import com.zenrivio.WordGame.Ad.AdConfig;

public class MyApp extends MultiDexApplication {
 
    public MyApp(){
    }
 
    @Override
    public void onCreate() {
        super.onCreate();

        AdConfig adConfig = new AdConfig(this);
        adConfig.startInterstitial();
    }
 
}
