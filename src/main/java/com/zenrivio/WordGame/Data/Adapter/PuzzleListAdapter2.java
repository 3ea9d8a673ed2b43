/*
 * Fills a list with the puzzles of the collection given by col_id, as returned by
 * GameDatabase.getPuzzleListItems. getView builds every row from scratch: an open layout with a
 * progress bar for bought puzzles, or a closed layout whose buy button carries the PuzzleListItem
 * as its tag for the shared click listener. Calling notifyDataSetChanged re-reads the collection
 * from the database, so locked and progress states update after a purchase or game.
 */
package com.zenrivio.WordGame.Data.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrivio.WordGame.Data.Database.GameDatabase;
import com.zenrivio.WordGame.Data.ListItems.PuzzleListItem;
import com.zenrivio.WordGame.R;

import java.util.Vector;

public class PuzzleListAdapter2 extends BaseAdapter{
	private Context mContext;
	private View.OnClickListener mOnClickListener;
	private GameDatabase mGameDatabase;
	
	private Vector<PuzzleListItem> mItems;
	
	private int mCollectionId;
	private int mCurrId;
	
	public PuzzleListAdapter2( int col_id, Context context, GameDatabase db, View.OnClickListener clickListener ){
		mContext = context;
		mOnClickListener = clickListener;
		mCurrId = -1;
		mGameDatabase = db;
		
		mCollectionId = col_id;
		
		loadItems();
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
		return id;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		// v is not reused since a recycled row may have the wrong layout. A non-PuzzleListItem
		// item makes this return null.
		View view = null;
		
		final Object data_obj = getItem(pos);		
		if(data_obj instanceof PuzzleListItem){
			PuzzleListItem data = (PuzzleListItem) data_obj;
			
			// lock is true when the puzzle has not been bought (mIsBayed false).
			boolean lock = data.mIsBayed == false;
			
			LayoutInflater inflater = LayoutInflater.from(mContext);
			if(lock == false){
				//Головоломка открыта				
				view = inflater.inflate(R.layout.item_list_puzzle_open, parent, false);
			}
			else{
				//Головоломка закрыта, нужно купить		
				view = inflater.inflate(R.layout.item_list_puzzle_close, parent, false);
			}
			
			String title = data.mTitle;
						
			TextView titleTextView = (TextView) view.findViewById(R.id.TitleTextView);
			titleTextView.setText(title);

			
			ImageView imageView = (ImageView) view.findViewById(R.id.PuzzleIcon);
			// res_id is 0 if no drawable is named mFileName.
			int res_id = mContext.getResources().getIdentifier(data.mFileName, "drawable", 
					mContext.getPackageName());	
			imageView.setImageResource(res_id);	
						
			if (lock == false){
				// Only the open layout has the progress bar, and only the closed one has
				// BuyButton, so these lookups depend on the branch above.
				ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.PuzzleItemProgressBar);
				progressBar.setProgress(data.mProgress);
			}
			else{
				Button button = (Button) view.findViewById(R.id.BuyButton);
				button.setOnClickListener(mOnClickListener);
				// The clicked button carries the PuzzleListItem itself for the listener.
				button.setTag(data_obj);
			}			
		}		
		
		return view;
	}
	
	@Override
	public void notifyDataSetChanged() {				
		loadItems();
		super.notifyDataSetChanged();
	}

	
	//Загрузить список
	private void loadItems(){
		// The vector is swapped for a new database result rather than updated in place.
		mItems = mGameDatabase.getPuzzleListItems( mCollectionId, mContext );
	}
}
