/*
 * Rectangle shared by every grid cell: left and top position plus width and height, all assigned
 * by the constructor through init.
 */
package com.zenrivio.WordGame.Data.PuzzleItems;

public class ScanAbstractCell {
	
	public int mLeft;
	public int mTop;
	public int mWidth = 0;
	public int mHeight = 0;
	
	public ScanAbstractCell(int left, int top, int width, int height) {
		init(left, top, width, height);		
	}

	private void init(int left, int top, int width, int height) {
		mTop = top;
		mLeft = left;
		mWidth = width;
		mHeight = height;
	}		
	
}
