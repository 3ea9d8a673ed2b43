/*
 * Drives ActivityGame under Robolectric through puzzle 2 of volume 1. Its save string holds one
 * character per letter cell in row order, eight in all, with a space for each empty cell. Helpers
 * open the game, press on-screen keys by label, tap grid cells at computed positions, and read the
 * clue, hint count and private fields through Fields. Saves are read back only after pause. Ad
 * tests call finishLoading, close and failLoading on the interstitial and banner to check hints,
 * interstitial timing and banner visibility.
 */
package com.zenrivio.WordGame.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zenrivio.WordGame.Ad.AdConfig;
import com.zenrivio.WordGame.Data.Database.GameDatabase;
import com.zenrivio.WordGame.Data.PuzzleItems.ScanData;
import com.zenrivio.WordGame.R;
import com.zenrivio.WordGame.View.ScanSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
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
        // setup runs create, start and resume. Idling the main looper then lets work the activity
        // posted run before the test looks.
        mController = Robolectric.buildActivity(ActivityGame.class, new Intent(mContext, ActivityGame.class)
                .putExtra("TOM_ID", 1).putExtra("SCAN_ID", 2)).setup();
        mActivity = mController.get();
        ShadowLooper.idleMainLooper();
    }

    /** Presses the on-screen keys labelled with these letters ("←" is delete). */
    private void type(String labels) {
        KeyboardView keyboardView = (KeyboardView) mActivity.findViewById(R.id.keyboard);
        // Every key whose label matches is pressed, so a label present on two keys would be typed
        // twice.
        for (char label : labels.toCharArray()) {
            for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
                if (key.label.toString().equals(String.valueOf(label))) {
                    // Pressing the key's centre goes through KeyboardView's own touch handling,
                    // which reports the key to its listener.
                    press(keyboardView, key.x + key.width / 2f, key.y + key.height / 2f);
                }
            }
        }
    }

    private void press(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling 500 ms lets delayed messages run. This includes GestureDetector's single-tap
        // confirmation, which waits out the double-tap timeout.
        shadowOf(mActivity.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the middle of grid cell (column, row) of the 4x4 puzzle, as laid out at zoom 1. */
    private void tap(int column, int row) {
        View view = mActivity.findViewById(R.id.ScanView);
        // This assumes the grid fits four cells into the view less 5 pixels, centred horizontally
        // when wider than tall. For example, a 480x320 view gives width 475 and height 315, size
        // min(118.75, 78.75) = 78.75, and left = 237.5 − 157.5 = 80.
        float width = view.getWidth() - 5, height = view.getHeight() - 5;
        float size = Math.min(width / 4, height / 4);
        float left = width / 4 < height / 4 ? 0 : width / 2 - 2 * size;
        // The cell centre is left + (column + 0.5) × size across and (row + 0.5) × size down from
        // the top, with no vertical centring.
        press(view, left + (column + 0.5f) * size, (row + 0.5f) * size);
    }

    private void save(String letters) {
        // It must be stored before open(), which loads the saved letters.
        new GameDatabase(mContext).setPuzzleSavedData(2, letters);
    }

    private String saved() {
        return new GameDatabase(mContext).getPuzzleSaveData(2);
    }

    /** Two fingers on a horizontal line through the view's middle, the given span apart. */
    private static MotionEvent fingers(int action, int count, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer 0 sits span/2 left of x 160 and pointer 1 span/2 right of it. For example,
            // span 200 puts them at 60 and 260, both at y 150.
            coords[i].x = 160 + (i == 0 ? -span : span) / 2;
            coords[i].y = 150;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private String clue() {
        return ((TextView) mActivity.findViewById(R.id.askTextView)).getText().toString();
    }

    private String helpCount() {
        return ((TextView) mActivity.findViewById(R.id.helpCountTextView)).getText().toString();
    }

    private float cellWidth() throws Exception {
        // Reflection reaches the drawable's private cell width, the number the zoom test compares.
        return (Float) Fields.get(Fields.get(mActivity.findViewById(R.id.ScanView), "mScanDrawable"), "mCellWidth");
    }

    @Test
    public void typingOnTheKeyboardFillsTheSelectedWordAndDeleteClears() {
        open();
        // The first word is selected on open, so its clue shows before any tap.
        assertEquals("Выжат из фруктов", clue());
        // Typing "сон" over "сок" stores the letters as typed, so wrong letters are saved too.
        type("сон");
        // Letters are saved on pause, so the database is read only after it.
        mController.pause();
        assertEquals("сон     ", new GameDatabase(mContext).getPuzzleSaveData(2));

        mController.resume();
        // Delete removes 'н' and leaves "со".
        type("←");
        mController.pause();
        assertEquals("со      ", new GameDatabase(mContext).getPuzzleSaveData(2));
        // Two of eight cells filled gives 25, so the progress is the filled share in percent.
        assertEquals(25, ScanData.getSaveProgress(saved()));
    }

    @Test
    public void aGameOpenedWithoutItsIdsClosesAtOnce() {
        // Without TOM_ID and SCAN_ID the activity finishes during create, and destroy then
        // releases it.
        ActivityController<ActivityGame> controller = Robolectric.buildActivity(ActivityGame.class,
                new Intent(mContext, ActivityGame.class)).create();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void tapSelectsAWordAndTappingItsLetterAgainSelectsTheCrossingWord() {
        open();
        tap(2, 2);
        assertEquals("Им едят и говорят", clue());
        tap(1, 1);
        assertEquals("Выжат из фруктов", clue());
        // The second tap on the same cell switches to the column word. Its letters land at save
        // positions 0, 3 and 5.
        tap(1, 1);
        assertEquals("Бывает с дырками", clue());
        type("сыр");
        mController.pause();
        assertEquals("с  ы р  ", new GameDatabase(mContext).getPuzzleSaveData(2));
    }

    @Test
    public void addHintsWithoutANetworkOnlyShowsTheInternetDialog() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, InternetConnection.isConnected returns false.
        shadowOf(manager).setActiveNetworkInfo(null);
        open();
        mActivity.findViewById(R.id.addHelpButton).performClick();
        assertEquals(mContext.getString(R.string.adscreen_dialog_internet_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The hint count stays at its starting 10.
        assertEquals("10", helpCount());
    }

    @Test
    public void watchingTheAdToItsEndEarnsAHint() throws Exception {
        open();
        mActivity.findViewById(R.id.addHelpButton).performClick();
        // Confirming the dialog starts the ad, and idling lets the load begin.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        InterstitialAd ad = (InterstitialAd) Fields.get(Fields.get(mActivity, "mAdScreen"), "mInterstitialAd");
        // Once the ad finishes loading the game shows it at once, but the hint is credited only on
        // close: 10 before, 11 after.
        ad.finishLoading();
        assertTrue(ad.isShowing());
        assertEquals("10", helpCount());
        ad.close();
        assertEquals("11", helpCount());
    }

    @Test
    public void openLetterRevealsItAtOnceUsesAHintAndIsDisabledWithoutHints() {
        open();
        View scanView = mActivity.findViewById(R.id.ScanView);
        // Clearing the flag first proves the later invalidation comes from the button.
        shadowOf(scanView).clearWasInvalidated();
        mActivity.findViewById(R.id.openLetterButton).performClick();
        assertTrue(shadowOf(scanView).wasInvalidated());
        assertEquals("9", helpCount());
        mController.pause();
        // The revealed letter is the first cell of the selected word.
        assertEquals("с       ", saved());

        // The second field of PLAYER_INFO holds the hints, as "0;11" after the win test shows.
        // With 0 hints the button starts disabled.
        mContext.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("PLAYER_INFO", "0;0").commit();
        open();
        assertFalse(mActivity.findViewById(R.id.openLetterButton).isEnabled());
    }

    @Test
    public void theLastLetterWinsAHintAndCountsTheWin() {
        // Every letter but the first is filled, so typing 'с' completes the puzzle.
        save(" окыорот");
        open();
        type("с");
        assertEquals(mContext.getString(R.string.text_congratulations),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("11", helpCount());
        // A new AdConfig reads the per-session win count from storage.
        assertEquals(1, new AdConfig(mContext).getWinCountPerSession());
        mController.pause();
        // The player info is written on pause, with the hint count second.
        assertEquals("0;11", mContext.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("PLAYER_INFO", ""));
    }

    /** The game's interstitial, answered with an ad by the test's own call. */
    private InterstitialAd loadedInterstitial() throws Exception {
        // Loading finishes before the win, so the ad is ready when the game decides to show it.
        InterstitialAd ad = (InterstitialAd) Fields.get(Fields.get(mActivity, "mAdScreen"), "mInterstitialAd");
        ad.finishLoading();
        return ad;
    }

    /** Wins puzzle 2 with its interstitial loaded, and presses OK on the congratulations. */
    private InterstitialAd winAndPressOk() throws Exception {
        save(" окыорот");
        open();
        InterstitialAd ad = loadedInterstitial();
        type("с");
        // Pressing OK on the congratulations dialog is where the interstitial may show.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return ad;
    }

    @Test
    public void theInterstitialShowsOnTheFifthWinOrOnLeavingAfterFourMinutesAndOtherwiseNot() throws Exception {
        AdConfig adConfig = new AdConfig(mContext);
        InterstitialAd ad = winAndPressOk();
        // One win leaves the count at 1, below five, so no ad shows. Destroying ends this activity
        // before the next open.
        mController.pause().stop().destroy();
        assertFalse(ad.isShowing());

        // Setting the count to 4 makes the next win the fifth. Showing the ad resets the count to
        // 0.
        adConfig.setWinCountPerSession(4);
        ad = winAndPressOk();
        assertTrue(ad.isShowing());
        assertEquals(0, adConfig.getWinCountPerSession());
        mController.pause().stop().destroy();

        // 240001 ms ago is just over four minutes (4 × 60000 = 240000), so leaving shows the ad
        // without a win.
        adConfig.setTimerInterstitial(System.currentTimeMillis() - 240001L);
        open();
        ad = loadedInterstitial();
        mController.pause().stop().destroy();
        assertTrue(ad.isShowing());
    }

    @Test
    public void theBannerIsHiddenUntilItsAdLoadsAndGoneAfterAFailedLoad() {
        open();
        AdView banner = (AdView) mActivity.findViewById(R.id.adView);
        // The banner is GONE, not merely INVISIBLE, until it loads.
        assertEquals(View.GONE, banner.getVisibility());
        banner.finishLoading();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A failed load after a success hides the banner again.
        banner.failLoading(3);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void clearingASolvedPuzzleBlanksTheGridAtOnceForPlayingAgain() {
        // A fully solved save makes the game ask on open, and the positive button clears the
        // puzzle.
        save("сокыорот");
        open();
        View scanView = mActivity.findViewById(R.id.ScanView);
        shadowOf(scanView).clearWasInvalidated();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(scanView).wasInvalidated());
        mController.pause();
        // Eight spaces: every cell is empty, but the save string still exists.
        assertEquals("        ", saved());

        mController.resume();
        type("с");
        mController.pause();
        // After clearing, typing starts again from the first cell.
        assertEquals("с       ", saved());
    }

    @Test
    public void aPinchZoomIsKeptAndShownWhenThePuzzleOpensAgain() throws Exception {
        open();
        // Cell width at zoom 1, before any pinch.
        float fitted = cellWidth();
        View scanView = mActivity.findViewById(R.id.ScanView);
        scanView.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 1, 200));
        // The second finger's index, 1, is packed into the action's pointer-index bits. The span
        // then grows from 200 to 300 in steps of 10.
        scanView.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 200));
        for (int span = 210; span <= 300; span += 10) {
            scanView.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 2, span));
        }
        float zoom = ((ScanSurfaceView) scanView).getZoomValue();
        assertTrue(zoom > 1.2f);
        mController.pause().stop().destroy();

        open();
        assertEquals(zoom, ((ScanSurfaceView) mActivity.findViewById(R.id.ScanView)).getZoomValue(), 0.001f);
        // The reopened cell width is the fitted width times the restored zoom, for example 78.75 ×
        // 1.3 = 102.375.
        assertEquals(fitted * zoom, cellWidth(), 0.01f);
    }

    /**
     * Native graphics mode makes drawing into the Bitmap produce real pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureClueIsDrawnIntoItsCells() {
        mController = Robolectric.buildActivity(ActivityGame.class, new Intent(mContext, ActivityGame.class)
                .putExtra("TOM_ID", 1).putExtra("SCAN_ID", 1)).setup();
        View scanView = mController.get().findViewById(R.id.ScanView);
        Bitmap bitmap = Bitmap.createBitmap(scanView.getWidth(), scanView.getHeight(), Bitmap.Config.ARGB_8888);
        scanView.draw(new Canvas(bitmap));
        // Cell column 0 holds the picture of puzzle 1 over all four rows; pic_cat is orange.
        float size = Math.min((scanView.getWidth() - 5) / 4f, (scanView.getHeight() - 5) / 4f);
        float left = scanView.getWidth() - 5 > scanView.getHeight() - 5 ? (scanView.getWidth() - 5) / 2f - 2 * size : 0;
        // The pixel in the middle of column 0, halfway down the grid, must have the picture's
        // colour.
        assertEquals(Color.rgb(239, 108, 0), bitmap.getPixel((int) (left + size / 2), (int) (2 * size)));
    }
}
