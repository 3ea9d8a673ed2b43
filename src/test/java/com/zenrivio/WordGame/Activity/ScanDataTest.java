/*
 * Builds a tiny puzzle model in memory and checks how ScanData turns a clue that has two texts
 * into an ask cell: the second text is kept and the cell gets a vertical separator.
 */
package com.zenrivio.WordGame.Activity;

import static org.junit.Assert.assertEquals;

import com.zenrivio.WordGame.Data.PuzzleItems.ScanCellAsk;
import com.zenrivio.WordGame.Data.PuzzleItems.ScanData;
import com.zenrivio.WordGame.Data.Xml.XmlAsk;
import com.zenrivio.WordGame.Data.Xml.XmlScanData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class ScanDataTest {

    @Test
    public void aClueWithTwoTextsAndNoSeparatorIsSplitVertically() {
        XmlScanData puzzle = new XmlScanData();
        puzzle.mCells.add(new Vector<>(Arrays.asList('-', 'я')));
        XmlAsk ask = new XmlAsk();
        ask.mX = 0;
        ask.mY = 0;
        ask.mW = 1;
        ask.mH = 1;
        ask.mText = "Буква";
        // The ask sets no separator field, so the Vertical value asserted below has to come from
        // calculateElements.
        ask.mText2 = "Местоимение";
        puzzle.mAsks.add(ask);

        ScanData data = new ScanData();
        data.calculateElements(puzzle);
        // The puzzle has only one ask, so the first ask cell is the one built from it.
        ScanCellAsk cell = data.mAskCells.get(0);
        assertEquals("Местоимение", cell.mText2);
        assertEquals(ScanCellAsk.Separator.Vertical, cell.mSeparator);
    }
}
