/*
 * Turns the volume rows read from GameDatabase into list rows. The whole Vector is loaded once in
 * the constructor and never refreshed, so a caller that wants new progress has to build a new
 * adapter. getView reuses a recycled row when one is offered, then fills the title, an icon looked
 * up by resource name and a progress bar.
 */
package com.zenrivio.WordGame.Data.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrivio.WordGame.Data.Database.GameDatabase;
import com.zenrivio.WordGame.Data.ListItems.TomListItem;
import com.zenrivio.WordGame.R;

import java.util.Vector;

/**
 * Shows the volumes of the catalogue, each row with its icon, title and progress.
 */
public class TomListAdapter extends BaseAdapter {
	private Context mContext;

	private Vector<TomListItem> mItems;

	/**
	 * The volumes are read here, once, so the adapter keeps what the database held at
	 * construction.
	 */
	public TomListAdapter(Context context, GameDatabase db) {
		mContext = context;
		mItems = db.getTomListItems(context);
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int id) {
		return mItems.get(id);
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the id. This is why a click reports the same number for both.
		return id;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		View view = v;

		// A row is inflated only when none is recycled. A reused row still has its title, icon and
		// progress overwritten below, so nothing from its previous volume stays on screen.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(R.layout.item_list_puzzle_open, parent, false);
		}

		TomListItem data = mItems.get(pos);

		TextView titleTextView = (TextView) view.findViewById(R.id.TitleTextView);
		titleTextView.setText(data.mTitle);

		ImageView imageView = (ImageView) view.findViewById(R.id.PuzzleIcon);
		// mFileName is taken as a drawable resource name, as for puzzles.
		int res_id = mContext.getResources().getIdentifier(data.mFileName, "drawable",
				mContext.getPackageName());
		// getIdentifier returns 0 when no drawable of that name exists.
		imageView.setImageResource(res_id);

		ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.PuzzleItemProgressBar);
		// The stored value goes to the bar unchanged, and the bar's range comes from the layout.
		// GameDatabaseTest shows values such as 30 and 60.
		progressBar.setProgress(data.mProgress);

		return view;
	}
}
