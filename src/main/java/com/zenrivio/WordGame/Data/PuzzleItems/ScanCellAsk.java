/*
 * Clue cell holding one or two texts and an enum that says how two texts are split. The four
 * constructors differ in whether they give an explicit size or a 1×1 cell, and in whether they
 * take a second text and separator.
 */
package com.zenrivio.WordGame.Data.PuzzleItems;

public class ScanCellAsk extends ScanAbstractAsk {
	
	public String mText1;
	public String mText2;
	public Separator mSeparator = Separator.Null;
	public static enum Separator {
		Null, Horizontal, Vertical
	}
	
	public ScanCellAsk(int left, int top, int width, int height, String text1, String text2, Separator separator) {
		super(left, top, width, height);
		init(text1, text2);
		mSeparator = separator;
	}	
	
	public ScanCellAsk(int left, int top, String text1, String text2, Separator separator) {
		super(left, top, 1, 1);
		init(text1, text2);
		mSeparator = separator;
	}	
	
	/**
	 * The single-text constructors leave mText2 empty and mSeparator at its Null default.
	 */
	public ScanCellAsk(int left, int top, int width, int height, String text) {
		super(left, top, width, height);
		init(text, "");
	}		
	
	public ScanCellAsk(int left, int top, String text) {
		super(left, top, 1, 1);
		init(text, "");
	}	
	

	private void init(String text1, String text2) {
		mText1 = text1;
		mText2 = text2;
	}
		
}
