/*
 * Builds a crossword-style grid model from parsed XML puzzle data and handles the player's taps
 * and typing on it. calculateElements must run first. It fills mCells row by row with letter
 * cells, leaving null elsewhere, then overlays ask and image cells across their rectangles. Last,
 * it attaches arrow directions to letter cells and builds horizontal and vertical ScanWord
 * objects, each linked to its ask cell. After that, tap, inputLetter and deleteLetter act through
 * mCurrentWord and mCurrentAsk, and a registered OnWinListener is told when the current word
 * changes or every word is done. toValueString and applySave keep one char per letter cell, in
 * mLetterCells order.
 */
package com.zenrivio.WordGame.Data.PuzzleItems;

import android.util.Log;

import com.zenrivio.WordGame.Data.Xml.XmlArr;
import com.zenrivio.WordGame.Data.Xml.XmlAsk;
import com.zenrivio.WordGame.Data.Xml.XmlImg;
import com.zenrivio.WordGame.Data.Xml.XmlScanData;

import java.util.Vector;

public class ScanData {
    /**
     * Callbacks fired by checkWin and by every change of the current word made through selectWord
     * or setSelectedWord.
     */
    public interface OnWinListener{
        void onWin();
        void onCurrentWordChanged(ScanWord word);
    }

    public String mName;

    public int mWidth=0;
    public int mHeight=0;

    /**
     * Filled by prepareWordsFromDir in the order the arrows appear in the puzzle data; the last
     * part of an arrow's direction string picks the list.
     */
    public Vector<ScanWord> mHWords = new Vector<ScanWord>();
    public Vector<ScanWord> mVWords = new Vector<ScanWord>();
    /**
     * Holds letter cells in row-major order, so index i here is position i of the save string.
     */
    public Vector<ScanCellLetter> mLetterCells = new Vector<ScanCellLetter>();
    public Vector<ScanCellAsk> mAskCells = new Vector<ScanCellAsk>();
    public Vector<ScanCellImg> mImgCells = new Vector<ScanCellImg>();
    /**
     * Indexed as [y][x]; a slot is null unless it holds a letter or is covered by an ask or image
     * rectangle.
     */
    public Vector<Vector<ScanAbstractCell>> mCells = new Vector<Vector<ScanAbstractCell>>();
    public Vector<ScanAbstractCell> mAllCells = new Vector<ScanAbstractCell>();

    /**
     * Writes the same cell object into every slot of the rectangle, e.g. x=1, y=2, w=2, h=1 sets
     * (1,2) and (2,2); the rows must already exist, and a rectangle past the grid makes Vector.get
     * throw.
     */
    public void insertInCells(int x, int y, int w, int h, ScanAbstractCell value){
        for (int j=y; j < y+h; j++) {
            for (int i=x; i < x+w; i++) {
                mCells.get(j).set(i, value);
            }
        }
    }

    public void calculateElements(XmlScanData puzzle) {
        Vector<XmlAsk>  asks = puzzle.mAsks;
        Vector<XmlImg> imgs = puzzle.mImgs;
        Vector<XmlArr> arrs = puzzle.mArrs;
        Vector<Vector<Character>> aCells = puzzle.mCells;

        int x,y,w,h;
        // The width is taken from the first row, so every row is expected to have at least that
        // many entries.
        mHeight=aCells.size();
        mWidth=aCells.get(0).size();

        for (int j=0; j < mHeight; j++) {
            Vector<ScanAbstractCell> temp=new Vector<ScanAbstractCell>();
            for (int i=0; i < mWidth; i++) {
                char value = aCells.get(j).get(i);

                ScanAbstractCell c = null;
                // A char rejected here still adds a null slot, which keeps each row mWidth wide
                // for the overlays below.
                if (ScanCellLetter.isValidChar(value)) {
                    c = new ScanCellLetter(i, j, value, ScanCellLetter.BLANK_CELL);

                    mLetterCells.add((ScanCellLetter) c);
                    mAllCells.add(c);
                }
                temp.add(c);
            }

            mCells.add(temp);
        }

        for (int i=0; i < asks.size(); i++) {
            XmlAsk a=asks.get(i);
            x=a.mX;
            y=a.mY;
            w=a.mW;
            h=a.mH;

            ScanCellAsk c;
            if (a.mText2 == null|| a.mText2.isEmpty()) {
                c=new ScanCellAsk(x, y, w, h, a.mText);
            }
            else {
                if (XmlAsk.Separator_H.equals(a.mSeparator)) {
                    c=new ScanCellAsk(x, y, w, h, a.mText, a.mText2, ScanCellAsk.Separator.Horizontal);
                }
                else {
                    c=new ScanCellAsk(x, y, w, h, a.mText, a.mText2, ScanCellAsk.Separator.Vertical);
                }
            }

            // Asks are placed after letters, so their rectangles overwrite whatever slots they
            // cover.
            insertInCells(x, y, w, h, c);
            mAllCells.add(c);
            mAskCells.add(c);
        }

        ScanCellImg ci;
        for (int i=0; i < imgs.size(); i++) {
            XmlImg img =imgs.get(i);
            x=img.mX;
            y=img.mY;
            w=img.mW;
            h=img.mH;

            ci=new ScanCellImg(x, y, w, h, img.mSrc);
            insertInCells(x, y, w, h, ci);
            mAllCells.add(ci);
            mImgCells.add(ci);
        }

        // Arrows run last because prepareWordsFromDir looks up the ask or image cell that owns
        // each word in the finished mCells.
        for (int i=0; i < arrs.size(); i++) {
            XmlArr dir =arrs.get(i);
            x=dir.mX;
            y=dir.mY;

            ScanAbstractCell cl = mCells.get(y).get(x);
            // An arrow that lands on a non-letter slot is skipped.
            if (cl instanceof ScanCellLetter) {
                ScanCellLetter letter = (ScanCellLetter) cl;
                letter.mDir=dir.mDir;
                letter.mDir2=dir.mDir2;

                // mDir is read without a null check, unlike mDir2, so every arrow needs a first
                // direction.
                if (!letter.mDir.isEmpty()) {
                    prepareWordsFromDir(letter.mDir, letter, x, y);
                }

                if (letter.mDir2 != null && !letter.mDir2.isEmpty()) {
                    prepareWordsFromDir(letter.mDir2, letter, x, y);
                }
            }
        }
    }

    /**
     * Links a new word to the ask cell found at askOffset, then walks right or down from the
     * starting letter, collecting consecutive letter cells until a non-letter or the grid edge.
     * The cell at the offset must be an ask or image cell for the cast to succeed. A direction
     * ending in neither "r" nor "d" leaves the word linked to its ask but in neither list.
     */
    private void prepareWordsFromDir(String dir, ScanCellLetter letter, int x, int y) {
        ScanWord word = new ScanWord();

        int[] askOffset = askOffset(dir);
        Log.d("2121121", "y="+y+" x="+x+" askOffset="+askOffset[0]+","+askOffset[1]+" dir="+dir);
        // Example: dir "u:r" at x=4, y=5 gives offset {0,1}, so the ask sits at (4,6) and the word
        // runs right from (4,5).
        ScanAbstractCell askCell=mCells.get(y+askOffset[1]).get(x+askOffset[0]);
        ScanAbstractAsk ask = (ScanAbstractAsk) askCell;
        word.setAsk(ask);
        ask.mWord = word;

        ScanAbstractCell cell;
        ScanCellLetter tempCL;
        if (isHWord(dir)) {
            for (int xx2 = x; xx2 != mWidth; xx2++ ) {
                cell=mCells.get(y).get(xx2);
                if (cell instanceof ScanCellLetter){
                    tempCL=(ScanCellLetter) cell;
                    tempCL.mHWord=word;
                    word.addCell(tempCL);
                }
                else {
                    break;
                }
            }
            mHWords.add(word);
        } else if (isVWord(dir)) {
            for (int yy2 = y; yy2 != mHeight; yy2++ ) {
                cell=mCells.get(yy2).get(x);
                if (cell instanceof ScanCellLetter){
                    tempCL=(ScanCellLetter) cell;
                    tempCL.mVWord=word;
                    word.addCell(tempCL);
                }
                else {
                    break;
                }
            }
            mVWords.add(word);
        }
    }

    // Offset {dx, dy} from a word's first letter to the cell holding its ask
    private int[] askOffset(String dir) {
        // A one-part direction maps only "r" and "d". Any other direction, including one with
        // three or more parts, keeps {0,0}, which points at the letter's own cell.
        int[] s={0,0};
        Log.d("wwwwww", "1");
        int partCount =dir.split(":").length;
        switch (partCount) {
            case 1:
                Log.d("wwwwww", "2");
             if (dir.split(":")[0].equals("r")) {
                 Log.d("wwwwww", "3");
                 s = new int[]{-1, 0};
             }
             else if (dir.equals("d")) {
                 Log.d("wwwwww", "4");
                 s=new int[] {0,-1};
             }
             break;

            // The first part gives the side the ask sits on, as an offset from the letter. For
            // example, "lu" gives {1,1}, one cell right and one below.
            case 2:
                String dir0 =dir.split(":")[0];
                Log.d("wwwwww", "5 dir0="+dir0);
                if (dir0.equals("r")) { s=new int[]{-1,0}; }
                else if (dir0.equals("d")) { s=new int[]{0,-1}; }
                else if (dir0.equals("l")) { s=new int[]{1,0}; }
                else if (dir0.equals("u")) { Log.d("wwwwww", "6");
                    s=new int[] {0,1}; }

                else if (dir0.equals("lu")) { s=new int[]{1,1}; }
                else if (dir0.equals("ld")) { s=new int[]{1,-1}; }
                else if (dir0.equals("ru")) { s=new int[]{-1,1}; }
                else if (dir0.equals("rd")) { s=new int[]{-1,-1}; }
                break;
        }
        return s;
    }

    /**
     * Only the last part decides orientation, so "u:r" is horizontal and "r:d" is vertical.
     */
    private boolean isHWord(String dir) {
        final String[] dirs=dir.split(":");
        final String lastD=dirs[dirs.length-1];
        return lastD.equals("r");
    }

    private boolean isVWord(String dir) {
        final String[] dirs=dir.split(":");
        final String lastD=dirs[dirs.length-1];
        return lastD.equals("d");
    }

    /**
     * Takes (y, x), the reverse of tap's (x, y). It returns null for out-of-range coordinates as
     * well as for empty slots.
     */
    public ScanAbstractCell getCell(int y, int x) {
        if (y < 0 || y >= mHeight || x < 0 || x >= mWidth) {
            return null;
        } else {
            return mCells.get(y).get(x);
        }
    }

    /**
     * Tapping the letter already under the cursor switches to the crossing word, if there is one.
     * Tapping another letter of the selected word only moves the cursor. Any other letter selects
     * its horizontal word first, falling back to the vertical one. Ask and image taps select the
     * word they own.
     */
    public void tap(int x, int y) {
        if (x < 0 || x >= mWidth || y < 0 || y >= mHeight) return;

        ScanAbstractCell cell = getCell(y, x);
        if (cell instanceof ScanCellAsk) {
            ScanCellAsk cAsk=(ScanCellAsk)cell;
            selectWord(cAsk.mWord);
            setSelectedAsk(cAsk);
        } else if (cell instanceof ScanCellImg) {
            ScanAbstractAsk cAsk=(ScanAbstractAsk)cell;
            selectWord(cAsk.mWord);
            setSelectedAsk(cAsk);
        } else if (cell instanceof ScanCellLetter) {
            ScanCellLetter cLetter=(ScanCellLetter)cell;
            if (cLetter.isValid()) {
                if (cLetter.isCurrent()) {
                    if (cLetter.mHWord==mCurrentWord && cLetter.mVWord!=null) {
                        setSelectedWord(cLetter.mVWord, cLetter);
                        setSelectedAsk(cLetter.mVWord.getAsk());
                    }
                    else if (cLetter.mVWord==mCurrentWord && cLetter.mHWord!=null) {
                        setSelectedWord(cLetter.mHWord, cLetter);
                        setSelectedAsk(cLetter.mHWord.getAsk());
                    }
                }
                else if (cLetter.isSelected()) {
                    mCurrentWord.switchToCell(cLetter);
                }
                else if (cLetter.mHWord!=null) {
                    setSelectedWord(cLetter.mHWord, cLetter);
                    setSelectedAsk(cLetter.mHWord.getAsk());
                }
                else {
                    setSelectedWord(cLetter.mVWord, cLetter);
                    setSelectedAsk(cLetter.mVWord.getAsk());
                }
            }
        }
    }

    /**
     * Needs mCurrentWord and, through setSelectedAsk, mCurrentAsk already set, for example by
     * selectFirstWord. The cursor goes to the tapped cell rather than to the first blank.
     */
    private void setSelectedWord(ScanWord word, ScanCellLetter sc) {
        if (word!=null) {
            mCurrentWord.setSelected(false);
            mCurrentWord = word;
            if (sc==null)
                word.setSelected(true);
            else
                word.setSelected(sc, true);
            onCurrentWordChanged();
        }
    }

    /**
     * Unlike setSelectedWord, it tolerates no previous word. setSelected(true) puts the cursor on
     * the word's first blank cell.
     */
    public void selectWord(ScanWord word) {
        if (mCurrentWord!=null)
            mCurrentWord.setSelected(false);

        mCurrentWord=word;
        mCurrentWord.setSelected(true);
        onCurrentWordChanged();
    }

    /**
     * Like selectAsk, but it skips a null ask and expects a previous ask to exist.
     */
    private void setSelectedAsk(ScanAbstractAsk ask) {
        if (ask!=null) {
            mCurrentAsk.setSelected(false);
            mCurrentAsk=ask;
            mCurrentAsk.setSelected(true);
        }
    }
    public void selectAsk(ScanAbstractAsk ask) {
        if (mCurrentAsk!=null)
            mCurrentAsk.setSelected(false);

        mCurrentAsk=ask;
        mCurrentAsk.setSelected(true);
    }
    public void clear() {
        for (int i=0; i < mLetterCells.size(); i++) {
            ScanCellLetter c = mLetterCells.get(i);
            // The solved mark goes first, since a cell marked true ignores new letters.
            c.mTrue = false;
            c.setViewLetter(ScanCellLetter.BLANK_CELL);
        }
    }

    /**
     * Needs a current word; ScanWord.deleteLetter itself does nothing when the word is unselected
     * or done.
     */
    public void deleteLetter() {
        mCurrentWord.deleteLetter();
    }

    /**
     * The win check runs after every typed letter, since typing is the way a word can become done
     * here.
     */
    public void inputLetter(char text) {
        mCurrentWord.inputLetter(text);
        checkWin();
    }

    public void onTapAsk(ScanCellAsk sc) {
        selectWord(sc.mWord);
    }

    /**
     * Every word in both lists must report isDone. With no words at all, it returns true.
     */
    public boolean isWin() {
        for (int i=0; i < mHWords.size(); i++) {
            if (!mHWords.get(i).isDone()) {
                Log.d("ScanData", "1");
                return false;
            }
        }

        for (int i=0; i < mVWords.size(); i++) {
            if (!mVWords.get(i).isDone()) {
                Log.d("ScanData", "2");
                return false;
            }
        }

        Log.d("ScanData", "3");
        return true;
    }

    private void checkWin() {
        if (isWin()) onWin();
    }

    OnWinListener mOnWinListener;

    public void setOnWinListener(OnWinListener l) {
        mOnWinListener=l;
    }

    private void onWin() {
        if (mOnWinListener!=null)
            mOnWinListener.onWin();
    }

    private void onCurrentWordChanged() {
        if (mOnWinListener!=null)
            mOnWinListener.onCurrentWordChanged(mCurrentWord);
    }

    /**
     * Example: three letter cells showing A, blank and C give those three chars in order. With no
     * letter cells it returns null rather than an empty string.
     */
    public String toValueString() {
        StringBuilder result=new StringBuilder();
        for (int i=0; i < mLetterCells.size(); i++) {
            result.append(mLetterCells.get(i).getViewLetter());
        }
        if (result.length()>0)
            return result.toString();
        else
            return null;
    }
    /**
     * Extra chars beyond the letter count are ignored, and a shorter string leaves the remaining
     * cells unchanged.
     */
    public void applySave(String value) {
        if (value!=null) {
            for (int i=0; (i < value.length()) && (i < mLetterCells.size()); i++) {
                mLetterCells.get(i).setViewLetter(value.charAt(i));
            }
        }
    }

    public ScanWord mCurrentWord;
    public ScanAbstractAsk mCurrentAsk;

    public ScanWord getCurrentWord() {
        return mCurrentWord;
    }

    /**
     * Returns the current word's ask, which can differ from mCurrentAsk after setSelectedAsk or
     * selectAsk.
     */
    public ScanAbstractAsk getCurrentAsk() {
        return mCurrentWord.getAsk();
    }

    /**
     * Needs at least one horizontal word. selectWord places the cursor on that word's first blank
     * cell.
     */
    public void selectFirstWord() {
        mHWords.get(0).setSelected(true);
        selectWord(mHWords.get(0));
        selectAsk(mHWords.get(0).getAsk());
    }

    /**
     * Rounds up, e.g. 7 filled of 9 gives 77.8, which returns 78. With no letter cells, 0/0 is NaN
     * and the int cast yields 0.
     */
    public int getProgress(){
        int all=mLetterCells.size();
        int fill=0;

        for (int i=0; i < mLetterCells.size(); i++) {
            ScanCellLetter c=mLetterCells.get(i);
            if (!c.isBlank()){
                fill++;
            }
        }
        float res=((float)fill/all)*100;
        return (int)Math.ceil(res);
    }

    /**
     * Works from a save string alone, so it can rate a puzzle without building its grid. Chars
     * rejected by isValidChar are left out of both counts. If none are valid, the NaN result casts
     * to 0.
     */
    public static int getSaveProgress(String save){
        if (save==null || save.isEmpty()) return 0;

        int all=0;

        int fill=0;

        for (int i=0; i < save.length(); i++) {
            char cur=save.charAt(i);
            if (!ScanCellLetter.isValidChar(cur)) continue;
            all++;
            // Counts non-blank cells as filled, as getProgress does.
            if (!ScanCellLetter.isBlankChar(cur))
                fill++;
        }
        float res=((float)fill/all)*100;
        return (int)Math.ceil(res);
    }
}
