/*
 * Holds the ordered letter cells of one clue and tracks whether they are selected, which cell
 * holds the cursor (mIsCurrent), and whether the word is complete. ScanData builds it with addCell
 * and setAsk, then drives it with setSelected, switchToCell, inputLetter and deleteLetter. After
 * each change, checkMe recomputes mFull and, when the word is full, mDone. A word turning done
 * marks all its cells mTrue, and a done word that stops being done clears them again.
 */
package com.zenrivio.WordGame.Data.PuzzleItems;

import java.util.Vector;

public class ScanWord {

    public boolean getSelected() {
        return mSelected;
    }

    /**
     * Returns false for an empty word. On selection, the cursor goes to the first blank cell, or
     * to the first cell if none is blank; e.g. cells A, blank, blank put it on index 1.
     */
    public boolean setSelected(boolean value)
    {
        if (!setSelected(null,value))        {
            return false;
        }
        else
        {
            if (value) {
                mCells.get(0).mIsCurrent = true;

                for (int i=0; i < mCells.size(); i++) {
                    ScanCellLetter c=mCells.get(i);
                    if (c.isBlank()) {
                        mCells.get(0).mIsCurrent=false;
                        c.mIsCurrent=true;
                        break;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Only the given cell keeps the cursor, so a null cell, or deselection through
     * setSelected(false), clears it on every cell.
     */
    public boolean setSelected(ScanCellLetter cell, boolean value) {
        if (mCells.isEmpty()) {
            return false;
        } else {
            mSelected = value;
            for (int i=0; i < mCells.size(); i++) {
                ScanCellLetter c=mCells.get(i);
                c.mIsSelected = mSelected;
                c.mIsCurrent = (cell == c);
            }
            return true;
        }
    }

    /**
     * Ignored unless the word is selected, so an unselected word never gets a cursor here.
     */
    public void switchToCell(ScanCellLetter sCurrent) {
        if(mSelected) {
            for (int i=0; i < mCells.size(); i++) {
                ScanCellLetter c = mCells.get(i);
                c.mIsCurrent = (sCurrent == c);
            }
        }
    }

    private ScanAbstractAsk mAsk;

    private Vector<ScanCellLetter> mCells = new Vector<ScanCellLetter>();

    public Vector<ScanCellLetter> getCells() {
        return mCells;
    }

    public void setCells(Vector<ScanCellLetter> value) {
        mCells = value;
        checkMe();
    }

    public void addCell(ScanCellLetter value) {
        mCells.add(value);
        checkMe();
    }

    public ScanCellLetter getCell(int i) {
        return mCells.get(i);
    }

    /**
     * Writes at the cursor, then moves the cursor to the next cell not yet solved. For example,
     * with cell 2 solved and the cursor on 1, it lands on 3. On the last such cell the cursor
     * stays put.
     */
    public void inputLetter(char text) {
        if (!mSelected) return;

        for (int i=0; i < mCells.size(); i++) {
            ScanCellLetter c = mCells.get(i);
            if (c.mIsCurrent) {
                c.setViewLetter(text);
                for (int i2 = i+1; i2 < mCells.size(); i2++) {
                    final ScanCellLetter c2 = mCells.get(i2);
                    if (!c2.isTrue()) {
                        c.mIsCurrent = false;
                        c2.mIsCurrent = true;
                        break;
                    }
                }
                break;
            }
        }

        checkMe();
    }

    /**
     * Blocked once the word is done. It blanks the cursor cell and steps back exactly one cell,
     * without skipping solved cells, and at index 0 the cursor stays.
     */
    public void deleteLetter() {
        if (!mSelected || mDone) return;

        for (int i=0; i < mCells.size(); i++) {
            ScanCellLetter c = mCells.get(i);
            if (c.mIsCurrent) {
                c.setViewLetter(ScanCellLetter.BLANK_CELL);
                if (i > 0) {
                    ScanCellLetter c2=mCells.get(i-1);
                    c.mIsCurrent = false;
                    c2.mIsCurrent = true;
                }
                break;
            }
        }
        checkMe();
    }

    private boolean mSelected = false;
    private boolean mFull = false;
    private boolean mDone = false;

    private void checkFull()
    {
        for (int i=0; i < mCells.size(); i++)
        {
            if (mCells.get(i).isBlank())
            {
                mFull = false;
                return;
            }
        }
        mFull = true;
    }

    /**
     * Clearing the mTrue marks happens only when the word was previously done, so a word that was
     * never done leaves cells solved by other means alone.
     */
    public void checkDone() {
        for (int i=0; i < mCells.size(); i++) {
            if (!mCells.get(i).isDone())
            {
                if (mDone)
                {
                    mDone = false;
                    setCellsTrue(false);
                }
                return;
            }
        }
        mDone = true;
        setCellsTrue(true);
    }

    private void setCellsTrue(boolean value){
        for (int i=0; i < mCells.size(); i++) {
            mCells.get(i).mTrue=value;
        }
    }

    /**
     * checkDone runs only when every cell is filled, so partial words never change mDone.
     */
    private void checkMe() {
        checkFull();
        if (mFull) {
            checkDone();
        }
    }

    public boolean isFull() {
        return mFull;
    }

    /**
     * Computed from the cells rather than from mDone, so it stays current even if checkMe has not
     * run. An empty word counts as done.
     */
    public boolean isDone() {
        for (int i=0; i < mCells.size(); i++)        {
            if (!mCells.get(i).isDone())            {
                return false;
            }
        }
        return true;
    }

    public ScanAbstractAsk getAsk() {
        return mAsk;
    }

    public void setAsk(ScanAbstractAsk value) {
        mAsk = value;
    }

    /**
     * Reveals the correct letter at the cursor, marks the cell solved and advances like
     * inputLetter. It returns false when the word is unselected or the cursor cell is already
     * solved. It returns true if no cell holds the cursor.
     */
    public boolean showLetter() {
        if (!mSelected) return false;
        for (int i=0; i < mCells.size(); i++) {
            ScanCellLetter c = mCells.get(i);
            if (c.mIsCurrent) {
                if (!c.mTrue){
                    c.setViewLetter(c.getValueLetter());
                    c.mTrue = true;
                    for (int i2 = i+1; i2 < mCells.size(); i2++) {
                        final ScanCellLetter c2 = mCells.get(i2);
                        if (!c2.isTrue()) {
                            c.mIsCurrent = false;
                            c2.mIsCurrent = true;
                            break;
                        }
                    }
                    break;
                }
                else{
                    return false;
                }
            }
        }
        checkMe();
        return true;
    }
}
