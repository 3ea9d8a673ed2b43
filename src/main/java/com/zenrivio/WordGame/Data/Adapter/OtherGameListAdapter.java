/*
 * Lists other games from the string array otherGame, whose entries have the form
 * "name;description;icon;package". The entry whose package equals this app's own is left out.
 * getView fills a recycled row with the name, the description, an icon looked up by drawable name,
 * and an open button tagged with the package name, so one shared click listener can tell rows
 * apart. notifyDataSetChanged rebuilds the list from resources before refreshing.
 */
package com.zenrivio.WordGame.Data.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.WordGame.Data.ListItems.OtherGameListItem;
import com.zenrivio.WordGame.R;

import java.util.Vector;

public class OtherGameListAdapter extends BaseAdapter {
	private Context mContext;
	private Vector<OtherGameListItem> mItems;
	private View.OnClickListener mListener;
	
	public OtherGameListAdapter(Context context, View.OnClickListener listener){
		mContext = context;
		mListener = listener;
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
		View view = v;
		
		// A convertView is reused when given; only a null one is inflated.
		if(view == null){
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(R.layout.item_list_other_game, parent, false);
		}
		
		final Object data_obj = getItem(pos);		
		if(data_obj instanceof OtherGameListItem){
			OtherGameListItem data = (OtherGameListItem) data_obj;
					    			
			TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
			titleTextView.setText(data.mName);

			TextView descriptionTextView = (TextView) view.findViewById(R.id.descriptionTextView);
			descriptionTextView.setText(data.mDescription);			
			
			Button openButton = (Button) view.findViewById(R.id.openButton);
			// The listener reads the package string from the tag of the clicked button.
			openButton.setTag(data.mPackage);
			openButton.setOnClickListener(mListener);
			
			ImageView iconImage = (ImageView) view.findViewById(R.id.iconImage);
			// getIdentifier returns 0 when no drawable has the name in mIcon.
			int icon_id = mContext.getResources().getIdentifier(
					data.mIcon, 
					"drawable", 
					mContext.getPackageName());		
			iconImage.setImageResource(icon_id);
		}
		
		return view;
	}

	@Override
	public void notifyDataSetChanged() {				
		// Items are reloaded first so the base notification reports the rebuilt list.
		loadItems();
		super.notifyDataSetChanged();
	}


	//Загрузить список
	private void loadItems(){
		mItems = new Vector<OtherGameListItem>();
		
		String[] games = mContext.getResources().getStringArray(R.array.otherGame);
		
		String packageName = mContext.getApplicationContext().getPackageName();
		
		for (int pos = 0; pos < games.length; pos++) {
			// Each entry needs at least four fields, or sItems[3] throws
			// ArrayIndexOutOfBoundsException. Example: "a;b;c; d " splits into four parts and
			// gives package "d" after trim.
			String[] sItems = games[pos].split(";");
			
			OtherGameListItem item = new OtherGameListItem();
			item.mName = sItems[0];
			item.mDescription = sItems[1];
			item.mIcon = sItems[2];
			// Only the package is trimmed, so spaces around the name, description or icon stay in
			// place.
			item.mPackage = sItems[3].trim();
			

			Log.d("packageName", packageName);
			
			// Comparing with the application package name hides the running game from its own
			// list.
			if(!item.mPackage.equals(packageName))
				mItems.add(item);
		}		
	}	
}
