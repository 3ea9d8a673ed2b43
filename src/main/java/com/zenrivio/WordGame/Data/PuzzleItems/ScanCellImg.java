/*
 * Clue cell carrying an image name in mPng; the constructor leaves mNum null.
 */
package com.zenrivio.WordGame.Data.PuzzleItems;

public class ScanCellImg extends ScanAbstractAsk {
	
	public String mPng;
	public String mNum;
	
	public ScanCellImg(int left, int top, int width, int height, String png) {
		super(left, top, width, height);
		mPng = png;
	}


}
