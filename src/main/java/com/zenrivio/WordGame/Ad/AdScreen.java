/*
 * Drives one interstitial ad unit in two ways: timed ads paced by AdConfig through showTimeAd, and
 * a pay flow where showPay shows an ad and the PayListener runs after it closes. The constructor
 * loads an ad at once, and every close or load failure requests another, so one is usually ready.
 * The mIsPay flag links showPay to the ad callbacks. showPay sets it; onAdLoaded and onAdClosed
 * act on it; cancelling the spinner or finishing the pay clears it. The class also shows a cached
 * dialog that opens Wi‑Fi settings.
 */
package com.zenrivio.WordGame.Ad;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenrivio.WordGame.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdScreen {
    private Context mContext;

    private InterstitialAd mInterstitialAd;
    private PayListener mPayListener;

    private AdConfig mAdConfig;

    /**
     * While true, a finished load shows the ad immediately and closing the ad fires the
     * PayListener.
     */
    private boolean mIsPay; // Ожидание показа платной рекламы

    private ProgressDialog mProgressDialog;

    private AlertDialog mInternetDialog;

    /**
     * uid is a string resource id; the actual ad unit id is read from resources.
     */
    public AdScreen(Context context, int uid) {
        mContext = context;

        mAdConfig = new AdConfig(mContext);

        mIsPay = false;

        createProgressDialog();

        String sUid = context.getResources().getString(uid);
        createInterstitialAd(sUid);
        requestNewInterstitial();
    }

    private void createProgressDialog() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle(R.string.adscreen_dialog_progress_title);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the spinner abandons the wait, so a load that finishes later does not
                // pop the ad up.
                mIsPay = false;
            }
        });
    }

    private void createInterstitialAd(String uid) {
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(uid);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A close rewards the user only while mIsPay is set. Ads shown by showTimeAd close
                // without calling onPay unless a pay wait is pending.
                if (mIsPay) {
                    onPay();
                }

                // A shown interstitial cannot be shown again, so a new one is requested for the
                // next show.
                requestNewInterstitial();
            }

            @Override
            public void onAdLoaded() {
                if (mIsPay) {
                    startPay();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retries immediately, with no delay or retry count.
                requestNewInterstitial();
            }
        });
    }

    public void showPay() {
        mIsPay = true;

        // Loaded shows the ad now. Loading shows the spinner and lets onAdLoaded show the ad.
        // Otherwise a load starts and onAdLoaded shows the ad later, without the spinner.
        if (mInterstitialAd.isLoaded()) {
            startPay();
        } else if (mInterstitialAd.isLoading()) {
            mProgressDialog.show();
        } else {
            requestNewInterstitial();
        }
    }

    /*
     * Время от времени показыаем рекламу
     */
    public void showTimeAd() {
        if (mAdConfig.isCanShowInterstitial() && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // After each timed ad, the four-minute interval restarts and the win counter goes back
            // to 0.
            mAdConfig.startInterstitial();
        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("302F82E771F555887C86451F9359A9C1")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    private void startPay() {
        // hide() keeps the dialog object for the next showPay instead of dismissing it.
        mProgressDialog.hide();

        mInterstitialAd.show();
    }

    private void onPay() {
        // The flag is reset before the listener runs, so a listener that calls showPay again
        // starts a new wait that is not overwritten.
        mIsPay = false;

        if (mPayListener != null) {
            mPayListener.onPay();
        }
    }

    public void setPayListener(PayListener payListener) {
        mPayListener = payListener;
    }

    public void showInternetDialog(int r_string) {
        // The dialog is built once; later calls reuse it with the message from the first r_string
        // they were given.
        if (mInternetDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.adscreen_dialog_internet_title);
            builder.setMessage(r_string);
            builder.setPositiveButton(R.string.adscreen_dialog_internet_on_button,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mContext.startActivity(new Intent(
                                    android.provider.Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
            builder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            mInternetDialog = builder.create();
        }

        mInternetDialog.show();
    }

    public interface PayListener {
        void onPay();
    }
}
