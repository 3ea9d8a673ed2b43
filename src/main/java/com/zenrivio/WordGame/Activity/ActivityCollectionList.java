/*
 * Shows the catalogue of volumes full-screen and opens the puzzle list of the tapped one. onCreate
 * sets up the window and attaches the click listener once. onResume builds a fresh TomListAdapter
 * from a new GameDatabase each time. The listener reads whichever adapter is current at tap time,
 * looks up that adapter's item by position and passes the item's id on as the TOM_ID extra.
 */
package com.zenrivio.WordGame.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenrivio.WordGame.Data.Adapter.TomListAdapter;
import com.zenrivio.WordGame.Data.Database.GameDatabase;
import com.zenrivio.WordGame.Data.ListItems.TomListItem;
import com.zenrivio.WordGame.R;

/**
 * Catalogue of volumes; a tap opens the puzzle list of that volume.
 */
public class ActivityCollectionList extends Activity {

    private ListView mListView;
    private TomListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, since Android rejects
        // window features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_collection_list);

        // Найти список томов
        mListView = (ListView) findViewById(R.id.collectionListView);
        // mAdapter is read when a tap happens, not when the listener is attached. Taps therefore
        // reach the adapter installed by the latest onResume, which always runs before the list
        // can be tapped.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Открыть список кроссвордов тома
                TomListItem item = (TomListItem) mAdapter.getItem(position);
                Intent intent = new Intent(ActivityCollectionList.this, ActivityPuzzleList.class);
                // The key has to match what ActivityPuzzleList reads. MainScreenTest expects the
                // second row to send 2 under this key.
                intent.putExtra("TOM_ID", item.mId);

                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // Rebuilt on each resume, so progress saved by the game screen shows when returning here.
        super.onResume();

        mAdapter = new TomListAdapter(this, new GameDatabase(this));
        mListView.setAdapter(mAdapter);
    }
}
