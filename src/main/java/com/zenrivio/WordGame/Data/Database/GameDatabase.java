/*
 * Stores player state in the private "settings" SharedPreferences: puzzle progress, saved puzzle
 * data, purchase flags and zoom. It also reads tom and puzzle listings from raw text resources.
 * The list readers parse each "id;title;file" line and attach the stored progress, and for puzzles
 * the bought flag. setPuzzleProgress writes one puzzle's value, then averages the tom's puzzles
 * into a semicolon-joined string that is cached in mTomProgressString. Each write commits
 * synchronously.
 */
package com.zenrivio.WordGame.Data.Database;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.zenrivio.WordGame.Data.ListItems.PuzzleListItem;
import com.zenrivio.WordGame.Data.ListItems.TomListItem;
import com.zenrivio.WordGame.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

public class GameDatabase {

	public static final String TOM_PROGRESS = "TOM_PROGRESS";
	public static final String SCAN_PROGRESS = "SCAN_PROGRESS";
	public static final String SCAN_DATA = "SCAN_DATA";
	public static final String PUZZLE_BUY = "PUZZLE_BUY";

	private SharedPreferences mSharedPreferences;
	private String mTomProgressString;
	private Context mContext;

	public GameDatabase(Context context) {
		mContext = context;
		mSharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		// Tom progress is read only here and then kept in memory; later writes update this copy
		// and the preferences together, so an instance created earlier will not see them.
		mTomProgressString = mSharedPreferences.getString(TOM_PROGRESS, "");
	}

	public int getTomProgress(int id) {
		if (mTomProgressString.isEmpty()) {
			return 0;
		} else {
			// Entries are indexed by tom id minus one: for "40;0;100", id 2 gives 0.
			String[] progressArray = mTomProgressString.split(";");
			int tomProgress = Integer.parseInt(progressArray[id-1]);
			return tomProgress;
		}
	}
	
	private void setTomProgress(int id, int progress) {
		String[] progressArray = mTomProgressString.split(";");
		if (mTomProgressString.isEmpty()) {
			// The first save writes a "0" entry for every volume, so each id has its entry.
			progressArray = new String[getTomListItems(mContext).size()];
			Arrays.fill(progressArray, "0");
		}
		progressArray[id-1] = String.valueOf(progress);
		mTomProgressString = TextUtils.join(";", progressArray);

		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString(TOM_PROGRESS, mTomProgressString);
		editor.commit();
	}
	
	/**
	 * A volume's progress is the mean progress of its puzzles, locked ones counting as 0.
	 */
	private void updateTomProgress(int tomId) {
		Vector<PuzzleListItem> items = getPuzzleListItems(tomId, mContext);
		if (items.isEmpty()) return;
		int sum = 0;
		for (PuzzleListItem item: items) {
			sum += item.mProgress;
		}
		// Integer division truncates, so puzzle progress 100, 100 and 0 gives 66.
		setTomProgress(tomId, sum / items.size());
	}
	
	public Vector<TomListItem> getTomListItems(Context context) {
		Vector<TomListItem> result = new Vector<TomListItem>();
		
		try {
			InputStream inputStream = context.getResources().openRawResource(R.raw.collection);
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader br = new BufferedReader(inputStreamReader);
			String line = "";
			// Any read or parse failure lands in the empty catch, which returns the items gathered
			// so far.
			while ((line = br.readLine()) != null)  {
			    String[] sItems = line.split(";");
			    TomListItem item = new TomListItem();
			    int id = Integer.parseInt(sItems[0]);
			    item.mId = id;
			    item.mTitle = sItems[1];
			    item.mFileName = sItems[2];
			    // While no tom progress has been saved, this is 0, so building this list inside
			    // setTomProgress only counts the lines.
			    item.mProgress = getTomProgress(id);
			    result.add(item);
			}
			br.close();
		} catch (Exception e) { }
		
		return result;
	}
	
	private String getPuzzleProgressKeyById(int id) {
		// The key holds the scan id alone, such as SCAN_PROGRESS7, so two toms with the same scan
		// id would share one entry.
		return SCAN_PROGRESS + String.valueOf(id);
	}
	
	public int getPuzzleProgress(int id) {
		return mSharedPreferences.getInt(getPuzzleProgressKeyById(id), 0);
	}
	
	public void setPuzzleProgress(int tomId, int scanId, int progress) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		// The puzzle value is committed first because updateTomProgress reads it back through
		// getPuzzleListItems.
		editor.putInt(getPuzzleProgressKeyById(scanId), progress);
		editor.commit();

		updateTomProgress(tomId);
	}
	
	public Vector<PuzzleListItem> getPuzzleListItems(int tomId, Context context){
		Vector<PuzzleListItem> result = new Vector<PuzzleListItem>();
		
		try {
			// getIdentifier returns 0 when no collection_<tomId> raw resource exists;
			// openRawResource then throws, and the empty vector is returned.
			int resourceId = context.getResources().getIdentifier("collection_"+tomId, "raw", context.getPackageName());
            Resources res = context.getResources();
			InputStream inputStream = res.openRawResource(resourceId);
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader br = new BufferedReader(inputStreamReader);
			String line = "";
			while ((line = br.readLine()) != null)  {
			    result.add(getPuzzleItemFromString(line));
			}
			br.close();
		} catch (Exception e) { }
		
		return result;
	}
	
	/**
	 * Re-reads and parses the whole resource on each call, and returns null when no line has that
	 * id.
	 */
	public PuzzleListItem getPuzzleListItem(int tomId, int id, Context context) {
		Vector<PuzzleListItem> items = getPuzzleListItems(tomId, context);
		for (PuzzleListItem item: items) {
			if (item.mId==id)
				return item;
		}
		return null;
	}
	
	private PuzzleListItem getPuzzleItemFromString(String s) {
		String[] sItems = s.split(";");
		PuzzleListItem pi = new PuzzleListItem();
		int id = Integer.parseInt(sItems[0]); 
		pi.mId = id;
		pi.mTitle = sItems[1];
		pi.mFileName = sItems[2];
		pi.mProgress = getPuzzleProgress(id);
		pi.mIsBayed = getPuzzleBuyed(id);
		return pi;
	}

	private String getPuzzleSaveKeyById(int id) {
		return SCAN_DATA + String.valueOf(id);
	}
	
	public String getPuzzleSaveData(int scanId) {
		return mSharedPreferences.getString(getPuzzleSaveKeyById(scanId), "");
	}
	
	public void setPuzzleSavedData(int scanId, String data) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString(getPuzzleSaveKeyById(scanId), data);
		editor.commit();
	}

	private String getPuzzleBuyKeyById(int id) {
		return PUZZLE_BUY + String.valueOf(id);
	}
	
	public boolean getPuzzleBuyed(int scanId) {
		// the first three puzzles of every block of 20 are free
		int m = scanId % 20;
		if (m>0 && m<4) return true;
		return mSharedPreferences.getBoolean(getPuzzleBuyKeyById(scanId), false);
	}

	private void setPuzzleBuyed(int scanId, boolean value){
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean(getPuzzleBuyKeyById(scanId), value);
		editor.commit();
	}
	
	public void buyPuzzle(int scanId) {
		setPuzzleBuyed(scanId, true);
	}
	
	private static final String PREF_ZOOM = "zoom_new";
	
	public void saveZoom(float zoom){
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putFloat(PREF_ZOOM, zoom);
		editor.commit();
	}
	
}
