/*
 * Letter cell that keeps the solution letter (mValueLetter) apart from the player's letter
 * (mViewLetter) and derives done, blank and error from the pair. Entering a letter asks the
 * horizontal and vertical words through the cell to recheck completion. A cell with mTrue set
 * ignores input.
 */
package com.zenrivio.WordGame.Data.PuzzleItems;

public class ScanCellLetter extends ScanAbstractCell{
	
	public char mViewLetter;
	public char mValueLetter;
	public static char BLANK_CELL = ' ';
	public static char ASK_CELL = '-';
	
	public boolean mIsSelected;
	public boolean mIsCurrent;
	public boolean mTrue;
	
	public ScanWord mHWord;
	public ScanWord mVWord;
	public String mDir;
	public String mDir2;
	
	public ScanCellAsk mAsk;
	
	public ScanCellLetter(int left, int top, char value, char view) {
		super(left, top, 1, 1);
		mViewLetter = view;
		mValueLetter = value;
		mViewLetter = BLANK_CELL;
		mIsSelected = false;
		mIsCurrent = false;
		mTrue = false;
	}
	
	/**
	 * A value of ASK_CELL marks a position that holds a clue rather than a letter.
	 */
	public boolean isValid() {
		return isValidChar(mValueLetter); 
	}
	
	public boolean isBlank() {
		return isBlankChar(mViewLetter);
	}
	
	public boolean isSelected() {
		return mIsSelected;
	}
	
	public boolean isCurrent() {
		return mIsCurrent;
	}
	
	public boolean isDone() {
		return mViewLetter == mValueLetter;
	}
	
	public boolean isTrue() {
		return mTrue;
	}
	
	public boolean isError() {
		// An entered letter that differs from the solution is an error, for example 'а' against
		// 'о'; a blank cell is never an error.
		return !isDone() && !isBlank();
	}
	
	public void setValueLetter(char letter) {
		// Both setters fold 'ё' to 'е', so isDone matches either spelling.
		mValueLetter = letter == 'ё'? 'е': letter;
	}
	
	public char getValueLetter() {
		return mValueLetter;
	}
	
	public void setViewLetter(char letter) {
		if (mTrue) return;
		mViewLetter = letter == 'ё'? 'е': letter;
		// Runs after the letter is set, so the words check the new value.
		checkWords();
	}

	public char getViewLetter() {
		return mViewLetter;
	}
	
	public static boolean isValidChar(char letter) {
		return letter != ASK_CELL;
	}
	
	public static boolean isBlankChar(char letter) {
		return letter == BLANK_CELL;
	}
	
	private void checkWords() {		
		if (mHWord != null) mHWord.checkDone();
		if (mVWord != null) mVWord.checkDone();
	}
		
}
