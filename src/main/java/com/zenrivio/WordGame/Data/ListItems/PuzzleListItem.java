/*
 * Public-field holder for one puzzle row; GameDatabase fills id, title and file name from a
 * resource line, and progress and mIsBayed from preferences.
 */
package com.zenrivio.WordGame.Data.ListItems;

public class PuzzleListItem {
	
	public String mTitle="";
	public String mFileName = "";
	public String mIconFileName = "";
	public int mId = -1;
	public int mProgress = 0;
	public boolean mIsBayed = false;
	
}
