/*
 * Plain holder of four public string fields with no behavior.
 */
package com.zenrivio.WordGame.Data.ListItems;

public class OtherGameListItem {
	
	public String mPackage;
	public String mName;
	public String mDescription;
	public String mIcon;

}
