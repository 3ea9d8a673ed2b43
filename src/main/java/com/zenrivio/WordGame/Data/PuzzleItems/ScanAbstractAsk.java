/*
 * Clue cell that adds a current flag and a link to a ScanWord; select and setSelected both write
 * mIsCurrent, and getText returns empty unless a subclass overrides it.
 */
package com.zenrivio.WordGame.Data.PuzzleItems;

public class ScanAbstractAsk extends ScanAbstractCell {
	
	public boolean mIsCurrent = false;
	public ScanWord mWord;
	
	public ScanAbstractAsk(int left, int top, int width, int height) {
		super(left, top, width, height);
	}
	
	public void select() {
		mIsCurrent = true;
	}
	
	public boolean isCurrent() {
		return mIsCurrent;
	}
	
	public void setSelected(boolean value) {
		mIsCurrent = value;
	}

	public String getText() {
		return "";
	}
	
}
