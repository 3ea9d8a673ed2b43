/*
 * Checks volume progress in GameDatabase under Robolectric. Progress is set for one puzzle in each
 * volume. The 90 in volume 1 comes back as 30, matching an average over the three puzzles that
 * PuzzleListTest finds in that volume. The 60 in volume 2 stays 60, so neither volume's value
 * leaks into the other.
 */
package com.zenrivio.WordGame.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zenrivio.WordGame.Data.Database.GameDatabase;
import com.zenrivio.WordGame.Data.ListItems.TomListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class GameDatabaseTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void aVolumesProgressIsTheMeanOfItsPuzzlesAndLeavesTheOtherVolume() {
        // Each call uses a new GameDatabase, so the values have to pass through storage rather
        // than one instance's memory.
        new GameDatabase(mContext).setPuzzleProgress(2, 21, 60);
        new GameDatabase(mContext).setPuzzleProgress(1, 2, 90);

        Vector<TomListItem> toms = new GameDatabase(mContext).getTomListItems(mContext);
        assertEquals(2, toms.size());
        assertEquals(30, toms.get(0).mProgress);
        assertEquals(60, toms.get(1).mProgress);
    }
}
