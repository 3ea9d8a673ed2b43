package com.zenrivio.WordGame.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zenrivio.WordGame.Data.Adapter.OtherGameListAdapter;
import com.zenrivio.WordGame.R;

/**
 * Lists the maker's other games; each Open button carries the game's package in its tag.
 */
public class OtherGameActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_game);

        ListView listView = (ListView) findViewById(R.id.otherGameListView);
        // The activity passes itself as the listener, so every row's Open button calls onClick
        // below.
        listView.setAdapter(new OtherGameListAdapter(this, this));
    }

    @Override
    public void onClick(View v) {
        // Открыть страницу игры в магазине
        String packageName = (String) v.getTag();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
