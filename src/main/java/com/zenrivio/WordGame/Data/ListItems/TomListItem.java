/*
 * Public-field holder for one tom row, filled by getTomListItems from a resource line plus stored
 * progress.
 */
package com.zenrivio.WordGame.Data.ListItems;

public class TomListItem {
	
	public String mTitle="";
	public String mFileName = "";
	public int mId = -1;
	public int mProgress = 0;

}
