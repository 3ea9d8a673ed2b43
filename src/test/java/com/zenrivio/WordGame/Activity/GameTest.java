package com.zenrivio.WordGame.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.zenrivio.WordGame.Data.Database.GameDatabase;
import com.zenrivio.WordGame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private ActivityController<ActivityGame> mController;
    private ActivityGame mActivity;

    /** Opens puzzle 2 of volume 1: rows "-сок", "-ы-о", "-рот"; its first word is "сок". */
    private void open() {
        mController = Robolectric.buildActivity(ActivityGame.class, new Intent(mContext, ActivityGame.class)
                .putExtra("TOM_ID", 1).putExtra("SCAN_ID", 2)).setup();
        mActivity = mController.get();
        ShadowLooper.idleMainLooper();
    }

    /** Presses the on-screen keys labelled with these letters ("←" is delete). */
    private void type(String labels) {
        KeyboardView keyboardView = (KeyboardView) mActivity.findViewById(R.id.keyboard);
        for (char label : labels.toCharArray()) {
            for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
                if (key.label.toString().equals(String.valueOf(label))) {
                    press(keyboardView, key.x + key.width / 2f, key.y + key.height / 2f);
                }
            }
        }
    }

    private void press(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(mActivity.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the middle of grid cell (column, row) of the 4x4 puzzle, as laid out at zoom 1. */
    private void tap(int column, int row) {
        View view = mActivity.findViewById(R.id.ScanView);
        float width = view.getWidth() - 5, height = view.getHeight() - 5;
        float size = Math.min(width / 4, height / 4);
        float left = width / 4 < height / 4 ? 0 : width / 2 - 2 * size;
        press(view, left + (column + 0.5f) * size, (row + 0.5f) * size);
    }

    private String clue() {
        return ((TextView) mActivity.findViewById(R.id.askTextView)).getText().toString();
    }

    private String helpCount() {
        return ((TextView) mActivity.findViewById(R.id.helpCountTextView)).getText().toString();
    }

    @Test
    public void typingOnTheKeyboardFillsTheSelectedWordAndDeleteClears() {
        open();
        assertEquals("Выжат из фруктов", clue());
        type("сон");
        mController.pause();
        assertEquals("сон     ", new GameDatabase(mContext).getPuzzleSaveData(2));

        mController.resume();
        type("←");
        mController.pause();
        assertEquals("со      ", new GameDatabase(mContext).getPuzzleSaveData(2));
    }

    @Test
    public void tapSelectsAWordAndTappingItsLetterAgainSelectsTheCrossingWord() {
        open();
        tap(2, 2);
        assertEquals("Им едят и говорят", clue());
        tap(1, 1);
        assertEquals("Выжат из фруктов", clue());
        tap(1, 1);
        assertEquals("Бывает с дырками", clue());
        type("сыр");
        mController.pause();
        assertEquals("с  ы р  ", new GameDatabase(mContext).getPuzzleSaveData(2));
    }

    @Test
    public void addHintsWithoutANetworkOnlyShowsTheInternetDialog() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        open();
        mActivity.findViewById(R.id.addHelpButton).performClick();
        assertEquals(mContext.getString(R.string.adscreen_dialog_internet_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("10", helpCount());
    }

    @Test
    public void watchingTheAdToItsEndEarnsAHint() throws Exception {
        open();
        mActivity.findViewById(R.id.addHelpButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        InterstitialAd ad = (InterstitialAd) Fields.get(Fields.get(mActivity, "mAdScreen"), "mInterstitialAd");
        ad.finishLoading();
        assertTrue(ad.isShowing());
        assertEquals("10", helpCount());
        ad.close();
        assertEquals("11", helpCount());
    }
}
