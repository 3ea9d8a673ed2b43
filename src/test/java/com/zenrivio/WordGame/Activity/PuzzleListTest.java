/*
 * Checks the puzzle grid of volume 1 under Robolectric. There are three cells: the first is open
 * with a progress bar, and the third is locked behind a buy button. Tapping an open cell starts
 * ActivityGame with SCAN_ID and TOM_ID. Buying needs a network and a watched ad, and GameDatabase
 * marks puzzle 4 bought only once the ad closes. After that the grid redraws that cell without its
 * button.
 */
package com.zenrivio.WordGame.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.zenrivio.WordGame.Data.Database.GameDatabase;
import com.zenrivio.WordGame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PuzzleListTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * The fields are built anew for each test, so every test starts from a fresh activity and
     * grid.
     */
    private final ActivityPuzzleList mActivity = Robolectric.buildActivity(ActivityPuzzleList.class,
            new Intent(mContext, ActivityPuzzleList.class).putExtra("TOM_ID", 1)).setup().get();
    private final GridView mGrid = (GridView) mActivity.findViewById(R.id.ScanGridView);

    @Test
    public void openPuzzlesShowProgressLockedOnesBuyAndATapOpensTheGame() {
        assertEquals(3, mGrid.getAdapter().getCount());
        View open = mGrid.getChildAt(0);
        assertEquals("Сканворд 1", ((TextView) open.findViewById(R.id.TitleTextView)).getText().toString());
        assertNotNull(open.findViewById(R.id.PuzzleItemProgressBar));
        // An open cell has a progress bar and no buy button, while the locked third cell has one.
        assertNull(open.findViewById(R.id.BuyButton));
        assertNotNull(mGrid.getChildAt(2).findViewById(R.id.BuyButton));

        // Tapping the second cell opens puzzle 2 of volume 1.
        mGrid.performItemClick(mGrid.getChildAt(1), 1, 1);
        Intent game = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ActivityGame.class.getName(), game.getComponent().getClassName());
        assertEquals(2, game.getIntExtra("SCAN_ID", -1));
        assertEquals(1, game.getIntExtra("TOM_ID", -1));
    }

    @Test
    public void buyWithoutANetworkOnlyShowsTheInternetDialog() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);

        mGrid.getChildAt(2).findViewById(R.id.BuyButton).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(mContext.getString(R.string.adscreen_dialog_internet_message_get_puzzle), dialog.getMessage().toString());
        // The locked cell at position 2 is puzzle 4, and it stays unbought without a network.
        assertFalse(new GameDatabase(mContext).getPuzzleBuyed(4));
    }

    @Test
    public void watchingTheAdToItsEndUnlocksThePuzzle() throws Exception {
        mGrid.getChildAt(2).findViewById(R.id.BuyButton).performClick();
        // Confirming the dialog starts loading the interstitial, and idling lets it begin.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        InterstitialAd ad = (InterstitialAd) Fields.get(Fields.get(mActivity, "mAdScreen"), "mInterstitialAd");
        ad.finishLoading();
        assertTrue(ad.isShowing());
        // Showing the ad alone does not unlock the puzzle.
        assertFalse(new GameDatabase(mContext).getPuzzleBuyed(4));

        ad.close();
        // Closing the ad writes the purchase to the database.
        assertTrue(new GameDatabase(mContext).getPuzzleBuyed(4));
        // After idling the grid has redrawn, and the cell no longer has a buy button.
        ShadowLooper.idleMainLooper();
        assertNull(mGrid.getChildAt(2).findViewById(R.id.BuyButton));
    }
}
